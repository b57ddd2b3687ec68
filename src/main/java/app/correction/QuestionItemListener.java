/*
 * Handles taps on the question list. A row tap opens the question detail route with the item id. A
 * child-view tap opens a new CorrectionDialog bound to that item and wired to the fragment's
 * dialogListener.
 */
package app.correction;

import app.adapter2.BaseQuickAdapter;
import app.dialog.CorrectionDialog;

import android.os.Bundle;
import android.view.View;

import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;

public final class QuestionItemListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public final QuestionFragment fragment;

    public QuestionItemListener(final QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the data of fragment.adapter rather than the adapter argument.
        final long id = ((ServiceQuestionEntity.ListDTO) fragment.adapter.getData().get(position)).getId();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        ARouterManager.startActivity("/activity/question_detail", bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each child tap creates a new dialog and stores it on the fragment, where onClose and
        // onDoubtSubmitted later dismiss it.
        fragment.dialog = new CorrectionDialog(fragment.getContext(), R.style.dialog_style);
        fragment.imageList.clear(); // files picked in a dialog closed unsent go with it
        fragment.dialog.bindQuestion(((ServiceQuestionEntity.ListDTO) fragment.adapter.getData().get(position)).getId(),
                (ServiceQuestionEntity.ListDTO) fragment.adapter.getData().get(position));
        fragment.dialog.show();
        // Routes the dialog's close, image and submit callbacks to the fragment.
        fragment.dialog.setListener(fragment.dialogListener);
    }
}
