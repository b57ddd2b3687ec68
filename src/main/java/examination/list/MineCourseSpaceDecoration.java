package examination.list;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Only the right offset is set. Every course label, the last included, gets a gap after it.
 */
public class MineCourseSpaceDecoration extends RecyclerView.ItemDecoration {

    public MineCourseSpaceDecoration(MineCourseAdapter adapter) {
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.right = SizeUtils.dp2px(8F);//右边间距
    }
}
