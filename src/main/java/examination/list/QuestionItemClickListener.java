package examination.list;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AskQuestionDialog;
import app.exam.ui.QuestionChildClickListener;
import app.exam.ui.ServiceQuestionFragment;

import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;

/**
 * There is one instance per row. j opens the question detail page, and p opens the ask dialog for
 * that question.
 */
public final class QuestionItemClickListener implements app.adapter2.BaseQuickAdapter.OnItemChildClickListener, app.adapter2.BaseQuickAdapter.OnItemClickListener {
    public final ServiceQuestionAdapter2 adapter;
    public final app.adapter2.ItemViewHolder holder;

    public QuestionItemClickListener(ServiceQuestionAdapter2 serviceQuestionAdapter2, app.adapter2.ItemViewHolder holder) {
        this.adapter = serviceQuestionAdapter2;
        this.holder = holder;
    }

    @Override
    public void onItemClick(app.adapter2.BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ServiceQuestionAdapter2 serviceQuestionAdapter2 = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        ServiceQuestionAdapter2.ItemChildClickListener listener = serviceQuestionAdapter2.itemChildClickListener;
        if (listener != null) {
            // This uses the captured holder's layout position, not the position argument, to index
            // fragment.questionAdapter's data. That data must be the list this row shows.
            int layoutPosition = viewHolder.getLayoutPosition();
            // The listener must be a QuestionChildClickListener or the cast throws.
            QuestionChildClickListener clickListener = (QuestionChildClickListener) listener;
            Bundle bundle = new Bundle();
            // The question id travels as a long under the key "id".
            bundle.putLong("id", ((ServiceQuestionEntity.ListDTO) clickListener.fragment.adapter.getData().get(layoutPosition)).getId());
            ARouterManager.startActivity("/activity/question_detail", bundle);
        }
    }

    @Override
    public void onItemChildClick(app.adapter2.BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ServiceQuestionAdapter2 serviceQuestionAdapter2 = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        ServiceQuestionAdapter2.ItemChildClickListener listener = serviceQuestionAdapter2.itemChildClickListener;
        if (listener != null) {
            int layoutPosition = viewHolder.getLayoutPosition();
            QuestionChildClickListener clickListener = (QuestionChildClickListener) listener;
            // Each tap builds a new dialog, replacing the fragment's previous one.
            clickListener.fragment.askDialog = new AskQuestionDialog(clickListener.fragment.getContext(), 2131886358);
            Log.d("testInfo", "onItemChildClick: "
                    + ((ServiceQuestionEntity.ListDTO) clickListener.fragment.adapter.getData().get(layoutPosition)).getDoubtType()
                    + " "
                    + ((ServiceQuestionEntity.ListDTO) clickListener.fragment.adapter.getData().get(layoutPosition)).getDoubtSortId());
            ServiceQuestionFragment fragment = clickListener.fragment;
            // Every field comes from the same entry; an out-of-range layout position throws
            // IndexOutOfBoundsException.
            fragment.askDialog.showSubmitState(true, ((ServiceQuestionEntity.ListDTO) fragment.adapter.getData().get(layoutPosition)).getId());
            ServiceQuestionFragment fragment2 = clickListener.fragment;
            fragment2.askDialog.doubtType = ((ServiceQuestionEntity.ListDTO) fragment2.adapter.getData().get(layoutPosition)).getDoubtType();
            ServiceQuestionFragment fragment3 = clickListener.fragment;
            fragment3.askDialog.doubtSortId = ((ServiceQuestionEntity.ListDTO) fragment3.adapter.getData().get(layoutPosition)).getDoubtSortId();
            AskQuestionDialog dialog = clickListener.fragment.askDialog;
            // type 2, the question id, doubtType and doubtSortId are all set before show(); the
            // click listeners are attached only after it.
            dialog.questionType = 2;
            dialog.show();
            ServiceQuestionFragment fragment4 = clickListener.fragment;
            fragment4.askDialog.setOnSubmitListener(fragment4.askDialogListener);
            ServiceQuestionFragment fragment5 = clickListener.fragment;
            fragment5.askDialog.setOnImageActionListener(fragment5.imageDialogListener);
        }
    }
}
