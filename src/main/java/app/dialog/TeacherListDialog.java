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
import com.college.examination.phone.student.entity.CourseTypeEntity;
import examination.list.TeacherIntroAdapter;
import util.ViewFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TeacherListDialog extends BaseBindingDialog {
    public static final int DEFAULT_INDEX = 0;
    public List<CourseTypeEntity.ListBean.TeachersBean> teachers;
    public TeacherIntroAdapter adapter;

    public TeacherListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131558503, null, false);
        // Tracks the view being looked up so the exception names the first one not found.
        int missingId = 2131362155;
        ImageView image = (ImageView) ViewFinder.findChildViewById(view, 2131362155);
        if (image != null) {
            missingId = 2131362341;
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(view, 2131362341);
            if (list != null) {
                missingId = 2131362725;
                View line = ViewFinder.findChildViewById(view, 2131362725);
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
        // A fresh empty list is handed to the adapter each time initView runs, replacing any
        // earlier one.
        teachers = new ArrayList<>();
        adapter = new TeacherIntroAdapter(context, teachers);
        ((RelativeImageBinding) binding).list.setAdapter(adapter);
        // 添加FooterView
        View footerView = getLayoutInflater().inflate(2131558561, null, false);
        Objects.requireNonNull(footerView, "rootView");
        // The footer layout's root must be a TextView, or this cast throws ClassCastException.
        TextView footer = (TextView) footerView;
        adapter.addFooterView(footer);
        ((RelativeImageBinding) binding).image.setOnClickListener(new ClickHandler(this, 5));
    }
}
