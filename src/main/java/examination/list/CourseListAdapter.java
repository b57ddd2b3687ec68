/*
 * Binds one purchasable course per row: name, creation time, a price prefixed with a yuan sign,
 * the buyer count, and a buy button whose label depends on ownership. Each row also holds two
 * nested horizontal lists, course labels and teachers. On every bind, each nested list gets a new
 * adapter built from the row's data.
 */
package examination.list;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import java.util.List;

public class CourseListAdapter extends app.adapter2.BaseQuickAdapter {
    public Context context;

    public CourseListAdapter(Context context, List<CourseTypeEntity.ListBean> list) {
        super(R.layout.item_course_list, list);
        this.context = context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        CourseTypeEntity.ListBean data = (CourseTypeEntity.ListBean) item;
        helper.setText(R.id.good_title_tv, data.getCourseName());
        helper.setText(R.id.good_time_title_tv, data.getCreatedAt());
        helper.setText(R.id.shop_price_tv, "￥" + data.getPrice());
        helper.setText(R.id.sell_number_tv, data.getNumber() + "人购买");
        TextView buyTv = (TextView) helper.findChildView(R.id.shop_buy_tv);
        // A course the user does not own shows the add-to-cart label; an owned course shows the
        // free-study label.
        if (!data.isHave()) {
            buyTv.setText(R.string.add_shop);
        } else {
            buyTv.setText(R.string.free_study);
        }
        RecyclerView labelList = (RecyclerView) helper.findChildView(R.id.label_list);
        // The cast requires the row layout to give label_list a LinearLayoutManager, and the
        // orientation is forced to horizontal on every bind.
        LinearLayoutManager labelLayoutManager = (LinearLayoutManager) labelList.getLayoutManager();
        labelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        CourseColorLabelAdapter colorLabelAdapter = new CourseColorLabelAdapter(context, data.getCourseLabel());
        labelList.setAdapter(colorLabelAdapter);
        // Recycled rows keep their decorations, so the count check adds spacing only the first
        // time. Without it, each rebind would stack another 8 dp gap.
        if (labelList.getItemDecorationCount() == 0) {
            labelList.addItemDecoration(new CourseLabelSpaceDecoration(this));
        }

        RecyclerView roleList = (RecyclerView) helper.findChildView(R.id.role_list);
        LinearLayoutManager roleLayoutManager = (LinearLayoutManager) roleList.getLayoutManager();
        roleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        TeacherAdapter teacherAdapter = new TeacherAdapter(context, data.getTeachers());
        roleList.setAdapter(teacherAdapter);
        if (roleList.getItemDecorationCount() == 0) {
            roleList.addItemDecoration(new TeacherSpaceDecoration(this));
        }
        // Taps on the buy button go to the host through the base adapter's child-click mechanism.
        helper.addChildClick(R.id.shop_buy_tv);
    }

}
