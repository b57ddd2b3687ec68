/*
 * Adds an 8 dp gap to the right of each label chip in a course's horizontal label list. SizeUtils
 * converts dp to pixels on every call.
 */
package examination.list;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class CourseLabelSpaceDecoration extends RecyclerView.ItemDecoration {

    public CourseLabelSpaceDecoration(CourseListAdapter adapter) {
    }

    /**
     * RecyclerView's default newer getItemOffsets overload delegates to this older one, so this
     * override is the one that runs.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.right = SizeUtils.dp2px(8F);//右边间距
    }
}
