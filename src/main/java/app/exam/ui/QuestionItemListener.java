/*
 * Handles taps on the question list in ServiceQuestionFragment. A tap on a child view of a row
 * opens a new AskQuestionDialog. That dialog is seeded with the row's id, doubt type and sort id,
 * and it uses the fragment's submit and image listeners. A tap on the whole row opens the question
 * detail screen with the row's id.
 */
package app.exam.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.adapter2.BaseQuickAdapter;
import app.dialog.AskQuestionDialog;

import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;

public  final class QuestionItemListener implements BaseQuickAdapter.OnItemClickListener, 
BaseQuickAdapter.OnItemChildClickListener{
    
    public final ServiceQuestionFragment  fragment;
    
    
    public QuestionItemListener(ServiceQuestionFragment fragment){
    
        this.fragment = fragment;
    }
    
    
    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter,View view,int position){
    
        //针对点击的子项
        fragment.askDialog = new AskQuestionDialog(fragment.getContext(),R.style.Theme_MaterialComponents_Light_Dialog);
        // Debug log of the three values about to be copied into the dialog.
        Log.d("testInfo","initRecycleView: 走这了" + fragment.adapter.getData().get(position).getId() + " " +
        fragment.adapter.getData().get(position).getDoubtType() + " "
        + fragment.adapter.getData().get(position).getDoubtSortId());
        
        // The dialog is stored on the fragment so that the fragment's later callbacks, such as
        // onSubmitSuccess and showErrorMsg, can dismiss it.
        fragment.askDialog.showSubmitState(true,fragment.adapter.getData().get(position).getId());
        fragment.askDialog.doubtType = fragment.adapter.getData().get(position).getDoubtType();
        fragment.askDialog.doubtSortId = fragment.adapter.getData().get(position).getDoubtSortId();
        // 2 marks a reply to an existing question; the fragment's own ask button uses 1.
        fragment.askDialog.questionType = 2;
        fragment.askDialog.show();
        // Both listeners are the fragment's shared ones, so replies go through the same submit and
        // image-upload path as new questions.
        fragment.askDialog.setOnSubmitListener(fragment.askDialogListener);
        fragment.askDialog.setOnImageActionListener(fragment.imageDialogListener);
            
    }
    
    
    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter,View view,int position){
    
        //针对正个单项的点击事件
        Bundle bundle = new Bundle();
        // The detail screen takes the question's id from the Bundle key "id".
        bundle.putLong("id",fragment.adapter.getData().get(position).getId());
        ARouterManager.startActivity("/activity/question_detail",bundle);
    }
}
