/*
 * Bottom dialog that offers a course for purchase. bindCourse copies one course item's name,
 * price, buyer count and exam types into the views and the horizontal exam type list. The buy
 * button then looks up the name of the course's exam type and opens the order screen with these
 * values in a Bundle. bindCourse has to run before buy is tapped, because onClick reads the course
 * it stores.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.DialogCourseOrderBinding;

import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import examination.list.ExamTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseOrderDialog extends BaseBindingDialog implements View.OnClickListener {

    public ExamTypeAdapter adapter;
    public String courseName;
    public double price;
    public long courseId;
    public int number;
    public CourseTypeEntity.ListBean course;
    public List<CourseTypeEntity.ListBean.ExamTypeListBean> examTypes;
    /**
     * Name of the exam type matched on the last buy tap; it keeps its old value when no entry
     * matches.
     */
    public String examName;

    public CourseOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.dialog_course_order, null, false);
        // missingId always holds the view currently being looked up, so when a lookup returns null
        // the exception below names the first view absent from the layout.
        int missingId = R.id.iv_time_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_time_close);
        if (ivClose != null) {
            missingId = R.id.recycler_view;
            RecyclerView rvExamType = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
            if (rvExamType != null) {
                missingId = R.id.tv_buy_count;
                TextView tvBuyCount = (TextView) ViewBindings.findChildViewById(root, R.id.tv_buy_count);
                if (tvBuyCount != null) {
                    missingId = R.id.price_text;
                    TextView tvPrice = (TextView) ViewBindings.findChildViewById(root, R.id.price_text);
                    if (tvPrice != null) {
                        missingId = R.id.number_text;
                        TextView tvCourseName = (TextView) ViewBindings.findChildViewById(root, R.id.number_text);
                        if (tvCourseName != null) {
                            missingId = R.id.tv_exam_type;
                            TextView tvExamTypeTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_exam_type);
                            if (tvExamTypeTitle != null) {
                                missingId = R.id.tv_buy;
                                TextView tvBuy = (TextView) ViewBindings.findChildViewById(root, R.id.tv_buy);
                                if (tvBuy != null) {
                                    // The layout's root must be a RelativeLayout. The field is set
                                    // here as well as by the base constructor, which stores the
                                    // returned value.
                                    return binding = new DialogCourseOrderBinding((RelativeLayout) root, ivClose,
                                            rvExamType, tvBuyCount, tvPrice, tvCourseName, tvExamTypeTitle, tvBuy);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ((DialogCourseOrderBinding) binding).ivClose.setOnClickListener(this);
        ((DialogCourseOrderBinding) binding).tvBuy.setOnClickListener(this);
        examTypes = new ArrayList<>();
        // Expects the layout to give the RecyclerView a LinearLayoutManager; without one, the cast
        // or the call on null fails.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((DialogCourseOrderBinding) binding).rvExamType.getLayoutManager();
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter starts on an empty list; bindCourse later hands it the course's own exam
        // type list.
        adapter = new ExamTypeAdapter(examTypes);
        ((DialogCourseOrderBinding) binding).rvExamType.setAdapter(adapter);
    }

    /**
     * The argument must be a CourseTypeEntity.ListBean or the cast throws. For price 99.0 and
     * number 12 the views show ￥99.0 and 12人购买.
     */
    public void bindCourse(Object courseItem) {
        course = (CourseTypeEntity.ListBean) courseItem;
        courseName = course.getCourseName();
        price = course.getPrice();
        number = course.getNumber();
        courseId = course.getCourseId();
        ((DialogCourseOrderBinding) binding).tvCourseName.setText(courseName);
        ((DialogCourseOrderBinding) binding).tvPrice.setText("￥" + price);
        ((DialogCourseOrderBinding) binding).tvBuyCount.setText(number + "人购买");
        adapter.selectedExamTypeId = course.getExamType();
        adapter.setNewData(course.getExamTypeList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // close
            case R.id.iv_time_close:
                dismiss();
                break;
            // buy
            case R.id.tv_buy:
                // The course's exam type is a numeric string id. For "3" and list ids 1 and 3, the
                // loop stops at the second entry and takes its name. An empty id skips the search,
                // and a non-numeric one throws.
                if (!TextUtils.isEmpty(course.getExamType())) {
                    long examType = Long.parseLong(course.getExamType());
                    for (CourseTypeEntity.ListBean.ExamTypeListBean examTypeListBean : course.getExamTypeList()) {
                        if (examType == examTypeListBean.getExamTypeId()) {
                            examName = examTypeListBean.getExamName();
                            break;
                        }
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("courseName", courseName);
                bundle.putString("examType", examName);
                bundle.putString("coursePrice", "￥" + price);
                bundle.putLong("courseId", courseId);
                // The order screen receives the course name, the exam name (possibly null), the
                // price text in the same ￥ format as the dialog, and the id; the dialog closes
                // after the screen is started.
                ARouterManager.startActivity("/activity/order", bundle);
                dismiss();
                break;
        }
    }
}
