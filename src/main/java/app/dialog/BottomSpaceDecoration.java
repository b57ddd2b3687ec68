/*
 * Gives every item in a RecyclerView a 27 dp bottom gap, converted to pixels for the current
 * screen; the dialog argument is ignored.
 */
package app.dialog;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    public BottomSpaceDecoration(JobFilterDialog dialog) {
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.bottom = com.blankj.utilcode.util.SizeUtils.dp2px(27.0F);
    }
}
