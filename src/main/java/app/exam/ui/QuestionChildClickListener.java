package app.exam.ui;

import examination.list.ServiceQuestionAdapter2;

/**
 * Keeps a reference to the owning fragment; no callback bodies are declared here.
 */
public  class QuestionChildClickListener implements ServiceQuestionAdapter2.ItemChildClickListener{
    public final ServiceQuestionFragment  fragment;
    public QuestionChildClickListener(ServiceQuestionFragment fragment){
        this.fragment = fragment;
    }
    
}
