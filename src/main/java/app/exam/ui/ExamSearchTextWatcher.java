/*
 * Reloads the exam list without a keyword when the search field is emptied after a keyword search.
 */
package app.exam.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.exam.presenter.ExamPresenter;

public class ExamSearchTextWatcher implements TextWatcher {
    public final ExamListFragment owner;

    public ExamSearchTextWatcher(ExamListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Only a fully empty field counts; deleting part of the keyword does nothing. isFiltering
        // is cleared before searching, so this reload happens once per keyword search.
        if(s.length() == 0){
            if(owner.isFiltering){
                owner.keyword = "";
                owner.isFiltering = false;
                ExamPresenter presenter = (ExamPresenter) owner.mPresenter;
                // The search restarts at page 1 with the current filterCode and categoryId; only
                // the keyword is reset.
                presenter.searchExams(owner.categoryId, owner.keyword, owner.pageNum = 1, owner.filterCode, owner.pageSize);
            }
        }
    }
}
