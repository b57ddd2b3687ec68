package examination.list;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only the right offset is set. Every course label, the last included, gets a gap after it.
 */
public class MineCourseSpaceDecoration extends RecyclerView.ItemDecoration {

    public MineCourseSpaceDecoration(MineCourseAdapter adapter) {
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.right = com.blankj.utilcode.util.k_2.a(8F);//右边间距
    }
}
