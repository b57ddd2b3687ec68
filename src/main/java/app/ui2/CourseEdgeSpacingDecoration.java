/*
 * Spaces the items of a RecyclerView with density-scaled offsets. Every item gets 25dp on its
 * right, and the item at position 0 also gets 20dp on its left, which separates the row from the
 * start edge. The activity passed to the constructor is not kept.
 */
package app.ui2;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.college.examination.phone.student.activity.CourseDetailActivity;

public class CourseEdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public CourseEdgeSpacingDecoration(CourseDetailActivity activity) {
    }

    @Override
    public void getItemOffsets(Rect rect, int position, RecyclerView parent) {
        // 第一项设置左边间距
        if (position == 0) {
            // dp2px scales by screen density, so the offset is the same physical size on every
            // screen.
            rect.left = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F); // 左边间距 20dp，可根据需要调整
        }
        // 每一项设置右边间距
        rect.right = com.blankj.utilcode.util.SizeUtils.dp2px(25.0F); // 右边间距 25dp，可根据需要调整
    }
}
