/*
 * Keeps the course info block's views as final fields, set once by the constructor. The root and
 * infoLayout are both RelativeLayouts passed as separate arguments, line is a plain View, and
 * download is a TextView rather than a Button.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The course detail's info block: labels, name, price, sign-ups and the download button.
 */
public final class CourseInfoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout infoLayout;
    public final RecyclerView labelList;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView numberText;
    public final TextView download;
    public final View line;

    /**
     * Argument order is root, infoLayout, labelList, then four TextViews and line; the four
     * TextViews can be swapped without a compile error.
     */
    public CourseInfoBinding(RelativeLayout rootView, RelativeLayout infoLayout, RecyclerView labelList, TextView nameText, TextView priceText, TextView numberText, TextView download, View line) {
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.labelList = labelList;
        this.nameText = nameText;
        this.priceText = priceText;
        this.numberText = numberText;
        this.download = download;
        this.line = line;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
