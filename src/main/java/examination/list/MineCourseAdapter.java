/*
 * Binds each of the user's enrolled courses: the name, a viewed/total chapter count, a progress
 * bar, and a horizontal list of course labels. The study button is registered as a child click
 * target for the host screen.
 */
package examination.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.defined.HorizontalProgressBarView;
import com.college.examination.phone.student.entity.MineCourseEntity;

import java.util.List;

public class MineCourseAdapter extends app.adapter2.BaseQuickAdapter {
    public MineCourseAdapter(Context context, List<MineCourseEntity.UserCourseDTO> data) {
        super(R.layout.item_mine_course, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        MineCourseEntity.UserCourseDTO data = (MineCourseEntity.UserCourseDTO) item;

        helper.setText(R.id.base_content_tv, data.getCourseName());  //课程名称
        // The displayed total replaces 0 with 1, so a course with no chapters and none viewed
        // reads 0/1.
        helper.setText(R.id.chapter_tv, data.getViewedNum() + "/" + (data.getTotalNum() == 0 ? 1 : data.getTotalNum()) + "章节");
       helper.addChildClick(R.id.study_btn_tv);
        HorizontalProgressBarView progressBar = (HorizontalProgressBarView) helper.findChildView(R.id.course_progress_arc); //进度条
        // Uses the same zero guard as the text, so the bar's maximum is always at least 1.
        progressBar.setMax(data.getTotalNum() != 0 ? data.getTotalNum() : 1);  // 取完最大值
        progressBar.setProgress(data.getViewedNum());

        // 课程标签
        RecyclerView labelList = (RecyclerView) helper.findChildView(R.id.course_label_list);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) labelList.getLayoutManager();
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // mContext is not declared in this class; it comes from the base adapter.
        CourseColorLabelAdapter labelAdapter = new CourseColorLabelAdapter(mContext, data.getCourseLabelList());
        labelList.setAdapter(labelAdapter);
        // The label list keeps its decoration across recycling, so the spacing is added only once.
        if (labelList.getItemDecorationCount() == 0) {
            labelList.addItemDecoration(new MineCourseSpaceDecoration(this));
        }

    }

}
