/*
 * Shows an answer card as a 5-column grid. createBinding checks that the close image, list, title
 * and submit text exist. initView does nothing, so all set-up happens in show, which builds a new
 * AnswerCardAdapter from questions and answers on each call; both must therefore be assigned
 * before show. The close image dismisses, the submit text goes to ActionClickListener with code 1,
 * and grid item taps go to ItemClickDispatcher with code 7.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import answer.AnswerCardAdapter;
import app.ui.ItemClickDispatcher;
import binding.DialogGridPickerBinding;
import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.QuestionListEntity;
import com.college.examination.phone.student.question.entity.HomeworkAnswerEntity;
import util.ViewFinder;

import java.util.List;

/**
 * 网格问答弹窗
 */
public class GridPickerDialog extends BaseBindingDialog {
    /**
     * Read only in show, where it is passed to the adapter together with questions.
     */
    public List<HomeworkAnswerEntity> answers;
    public List<QuestionListEntity.ListDTO> questions;
    /**
     * Replaced on every call to show.
     */
    public AnswerCardAdapter adapter;

    /**
     * Stored by setOnItemClickListener; the interface declares no methods.
     */
    public OnItemClickListener itemClickListener;

    public GridPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.dialog_grid_picker, null, false);
        // missingId follows the current lookup so the exception below names the missing view.
        int missingId = R.id.iv_time_close;
        ImageView image = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_time_close);
        if (image != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.tv_card_title;
                TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_card_title);
                if (titleText != null) {
                    missingId = R.id.tv_card_submit;
                    TextView submitText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_card_submit);
                    if (submitText != null) {
                        return binding = new DialogGridPickerBinding((RelativeLayout) view, image, recyclerView,
                                titleText, submitText);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Rebuilds the layout manager, adapter and click handlers on every call, then hands off to the
     * base show.
     */
    @Override
    public void show() {
        // 初始化 5 列的网格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);

        // 设置列表的布局管理器
        ((DialogGridPickerBinding) binding).recyclerView.setLayoutManager(layoutManager);

        // 设置样式和数据集合
        adapter = new AnswerCardAdapter(questions, answers,false);
        ((DialogGridPickerBinding) binding).recyclerView.setAdapter(adapter);
        ((DialogGridPickerBinding) binding).image.setOnClickListener(view ->{
            // The image closes the dialog; the text view (交卷) hands in the exercise.
            dismiss();
        });
        ((DialogGridPickerBinding) binding).text.setOnClickListener(new ActionClickListener(this, 1));
        // Registered after setAdapter on the newly created adapter, so earlier adapters keep no
        // listener from this call.
        adapter.setOnItemClickListener(new ItemClickDispatcher(this, 7));
        // Called last, so the grid has its data and handlers before the dialog appears.
        super.show();
    }

    public interface OnItemClickListener {
    }
}
