/*
 * Spaces a row of tabs: every item except the first gets 25dp on its left, and the item at the
 * last index of fragment.tabTitleIds also gets 18dp on its right. With a single tab, that tab is
 * both first and last, so it gets only the right inset.
 */
package app.exam.ui;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class PracticeTabItemDecoration extends RecyclerView.ItemDecoration {

    public final PracticeFragment fragment;

    public PracticeTabItemDecoration(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
        if (itemPosition != 0) {
            outRect.left = SizeUtils.dp2px(25f);
        }
        if (itemPosition == fragment.tabTitleIds.length - 1) {
            outRect.right = SizeUtils.dp2px(18f);
        }
    }
}
