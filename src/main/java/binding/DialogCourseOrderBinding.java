/*
 * Keeps the order dialog's views as final fields: a RelativeLayout root, a close ImageView, the
 * exam type RecyclerView and five TextViews. The constructor stores each argument unchanged;
 * getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The course order dialog: close, exam types, count, price, course name and buy.
 */
public final class DialogCourseOrderBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView ivClose;
    public final RecyclerView rvExamType;
    public final TextView tvBuyCount;
    public final TextView tvPrice;
    public final TextView tvCourseName;
    public final TextView tvExamTypeTitle;
    public final TextView tvBuy;

    /**
     * The five TextViews arrive as tvBuyCount, tvPrice, tvCourseName, tvExamTypeTitle and tvBuy,
     * and the compiler cannot catch them swapped.
     */
    public DialogCourseOrderBinding(RelativeLayout rootView, ImageView ivClose, RecyclerView rvExamType, TextView tvBuyCount, TextView tvPrice, TextView tvCourseName, TextView tvExamTypeTitle, TextView tvBuy) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvExamType = rvExamType;
        this.tvBuyCount = tvBuyCount;
        this.tvPrice = tvPrice;
        this.tvCourseName = tvCourseName;
        this.tvExamTypeTitle = tvExamTypeTitle;
        this.tvBuy = tvBuy;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
