/*
 * Keeps the settings screen's views as final fields: a ScrollView root, two ConstraintLayout
 * sections, the title bar, two lists and the logout text. getRoot returns the ScrollView.
 */
package binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The settings screen: title bar, the menu list, the feedback/about list and the logout button.
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final TitleBarBinding titleBar;
    public final RecyclerView menuList;
    public final RecyclerView feedbackList;
    public final AppCompatTextView logoutView;

    /**
     * The parameters firstList and secondList are stored as menuList and feedbackList, so the
     * fifth argument fills menuList and the sixth fills feedbackList; both are RecyclerViews and a
     * swap compiles.
     */
    public ActivitySettingBinding(ScrollView rootView, ConstraintLayout firstLayout, ConstraintLayout secondLayout, TitleBarBinding titleBar, RecyclerView firstList, RecyclerView secondList, AppCompatTextView logoutView) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.titleBar = titleBar;
        this.menuList = firstList;
        this.feedbackList = secondList;
        this.logoutView = logoutView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
