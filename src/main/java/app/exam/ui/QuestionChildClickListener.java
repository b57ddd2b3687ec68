/*
 * Holds a ServiceQuestionFragment and implements StudentQuestionAdapter's child-click interface;
 * ServiceQuestionFragment registers one with its question adapter.
 */
package app.exam.ui;

import examination.list.StudentQuestionAdapter;

public  class QuestionChildClickListener implements StudentQuestionAdapter.ItemChildClickListener{
    public final ServiceQuestionFragment  fragment;
    public QuestionChildClickListener(ServiceQuestionFragment fragment){
        this.fragment = fragment;
    }
    
}
