/*
 * Adds an 8dp right offset, scaled by screen density, after every RecyclerView item regardless of
 * position. The activity passed to the constructor is not kept.
 */
package app.ui2;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.college.examination.phone.student.activity.CourseDetailActivity;

public class CourseRightSpacingDecoration extends RecyclerView.ItemDecoration {
    public CourseRightSpacingDecoration(CourseDetailActivity activity) {
    }

    @Override
    public void getItemOffsets(Rect rect, int position, RecyclerView parent) {
        // 同时设置右边间距（所有项）
        rect.right = com.blankj.utilcode.util.SizeUtils.dp2px(8.0F); // 间距可调整
    }
}
