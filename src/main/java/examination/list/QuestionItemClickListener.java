/*
 * Turns taps on a student question row into navigation. The adapter's itemChildClickListener must
 * be a QuestionChildClickListener, and its ServiceQuestionFragment supplies the data and the ask
 * dialog. Both handlers look up the question at the captured holder's layout position in that
 * fragment's adapter. Neither uses the position argument.
 */
package examination.list;

import android.os.Bundle;
import android.util.Log;
import android.view.View;


import app.dialog.AskQuestionDialog;
import app.exam.ui.QuestionChildClickListener;
import app.exam.ui.ServiceQuestionFragment;

import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;
import com.college.examination.phone.student.R;

/**
 * There is one instance per row. onItemClick opens the question detail page, and onItemChildClick
 * opens the ask dialog for that question.
 */
public final class QuestionItemClickListener implements app.adapter2.BaseQuickAdapter.OnItemChildClickListener, app.adapter2.BaseQuickAdapter.OnItemClickListener {
    /**
     * Its itemChildClickListener is read at tap time, so a listener set after construction still
     * takes effect.
     */
    public final StudentQuestionAdapter adapter;
    public final app.adapter2.ItemViewHolder holder;

    public QuestionItemClickListener(StudentQuestionAdapter questionAdapter, app.adapter2.ItemViewHolder holder) {
        this.adapter = questionAdapter;
        this.holder = holder;
    }

    @Override
    public void onItemClick(app.adapter2.BaseQuickAdapter baseQuickAdapter, View view, int position) {
        StudentQuestionAdapter.ItemChildClickListener listener = adapter.itemChildClickListener;
        // With no listener set, the tap is ignored.
        if (listener != null) {
            // This uses the captured holder's layout position, not the position argument, to index
            // fragment.adapter's data. That data must be the list this row shows.
            int layoutPosition = holder.getLayoutPosition();
            QuestionChildClickListener clickListener = (QuestionChildClickListener) listener;
            Bundle bundle = new Bundle();
            // The question id is passed as a long under "id" to the detail route.
            bundle.putLong("id", ((ServiceQuestionEntity.ListDTO) clickListener.fragment.adapter.getData().get(layoutPosition)).getId());
            ARouterManager.startActivity("/activity/question_detail", bundle);
        }
    }

    @Override
    public void onItemChildClick(app.adapter2.BaseQuickAdapter baseQuickAdapter, View view, int position) {
        StudentQuestionAdapter.ItemChildClickListener listener = adapter.itemChildClickListener;
        if (listener != null) {
            // The same layout-position lookup as onItemClick. All reads below use this one index.
            int layoutPosition = holder.getLayoutPosition();
            QuestionChildClickListener clickListener = (QuestionChildClickListener) listener;
            // Every tap builds a fresh dialog and replaces the fragment's askDialog. The dialog's
            // state therefore starts empty each time.
            clickListener.fragment.askDialog = new AskQuestionDialog(clickListener.fragment.getContext(), R.style.dialog_style);
            Log.d("testInfo", "onItemChildClick: "
                    + ((ServiceQuestionEntity.ListDTO) clickListener.fragment.adapter.getData().get(layoutPosition)).getDoubtType()
                    + " "
                    + ((ServiceQuestionEntity.ListDTO) clickListener.fragment.adapter.getData().get(layoutPosition)).getDoubtSortId());
            ServiceQuestionFragment fragment = clickListener.fragment;
            // The dialog gets the question id, its doubtType, its doubtSortId and questionType 2
            // before show(), so it opens with them in place.
            fragment.askDialog.showSubmitState(true, ((ServiceQuestionEntity.ListDTO) fragment.adapter.getData().get(layoutPosition)).getId());
            fragment.askDialog.doubtType = ((ServiceQuestionEntity.ListDTO) fragment.adapter.getData().get(layoutPosition)).getDoubtType();
            fragment.askDialog.doubtSortId = ((ServiceQuestionEntity.ListDTO) fragment.adapter.getData().get(layoutPosition)).getDoubtSortId();
            AskQuestionDialog dialog = clickListener.fragment.askDialog;
            dialog.questionType = 2;
            dialog.show();
            // The submit and image listeners come from the fragment and are attached after show().
            fragment.askDialog.setOnSubmitListener(fragment.askDialogListener);
            fragment.askDialog.setOnImageActionListener(fragment.imageDialogListener);
        }
    }
}
