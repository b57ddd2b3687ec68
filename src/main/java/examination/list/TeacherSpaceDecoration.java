/*
 * Adds an 8 dp gap to the right of each avatar in a course row's horizontal teacher list.
 * SizeUtils converts dp to pixels on every call.
 */
package examination.list;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class TeacherSpaceDecoration extends RecyclerView.ItemDecoration {

    public TeacherSpaceDecoration(CourseListAdapter adapter) {
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.right = SizeUtils.dp2px(8F);//右边间距
    }
}
