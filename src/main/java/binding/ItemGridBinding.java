/*
 * Stores views handed in by its caller and exposes them as public final fields. Nothing is looked
 * up here, and getRoot returns the RelativeLayout given first.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import content.QuestionContentBinding;

/**
 * Binds a list, a question content binding, an option container and four text views under a RelativeLayout
 * root.
 */
public final class ItemGridBinding implements ViewBinding {
    public final TitleBarBinding titleBar;
    public final RecyclerView list;
    public final RelativeLayout rootView;
    public final QuestionContentBinding questionContent;
    public final RelativeLayout container;
    public final TextView fourth;
    /**
     * first and second are declared on one line, and both are final and set once in the
     * constructor.
     */
    public final TextView first;public final TextView second;
    public final TextView third;


    /**
     * The four texts map in order: first takes message, second takes subtitle, third takes body
     * and fourth takes summary. container takes optionLayout.
     */
    public ItemGridBinding(RelativeLayout rootView, RecyclerView list, TitleBarBinding titleBar, QuestionContentBinding questionContent, RelativeLayout optionLayout, TextView message, TextView subtitle, TextView body, TextView summary) {
        this.rootView = rootView;
        this.list = list;
        this.titleBar = titleBar;
        this.questionContent = questionContent;
        this.container = optionLayout;
        this.first=message;
        this.second=subtitle;
        this.third=body;
        this.fourth=summary;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

}
