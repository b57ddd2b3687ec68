/*
 * Shows a list of teachers with a close icon. createBinding checks that the close image, list and
 * divider line exist. initView gives a TeacherIntroAdapter a new empty list, adds a footer view
 * and sends close-icon clicks to ClickHandler with code 5.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui2.ClickHandler;
import binding.RelativeImageBinding;
import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.CourseTypeEntity;
import examination.list.TeacherIntroAdapter;
import util.ViewFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TeacherListDialog extends BaseBindingDialog {
    /**
     * Created empty in initView and passed to the adapter there.
     */
    public List<CourseTypeEntity.ListBean.TeachersBean> teachers;
    public TeacherIntroAdapter adapter;

    public TeacherListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.dialog_teacher_list, null, false);
        // missingId follows the current lookup so the exception below names the missing view.
        int missingId = R.id.iv_time_close;
        ImageView image = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_time_close);
        if (image != null) {
            missingId = R.id.recycler_view;
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
            if (list != null) {
                missingId = R.id.course_line;
                View line = ViewFinder.findChildViewById(view, R.id.course_line);
                if (line != null) {
                    return binding = new RelativeImageBinding((RelativeLayout) view, image, list, line);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        teachers = new ArrayList<>();
        adapter = new TeacherIntroAdapter(context, teachers);
        ((RelativeImageBinding) binding).list.setAdapter(adapter);
        // 添加FooterView
        View footerView = getLayoutInflater().inflate(R.layout.item_list_footer, null, false);
        // If inflation returns null, this throws with the message rootView; the cast below
        // requires the footer layout's root to be a TextView.
        Objects.requireNonNull(footerView, "rootView");
        TextView footer = (TextView) footerView;
        // The footer is added to the new adapter on each initView call.
        adapter.addFooterView(footer);
        ((RelativeImageBinding) binding).image.setOnClickListener(new ClickHandler(this, 5));
    }
}
