/*
 * Runs a keyword search when Enter is released in ExamListFragment's search field. It hides the
 * soft keyboard, then trims the input. An empty keyword gets a warning; otherwise the list is
 * marked as filtering and page 1 is requested with the current category, region code and page
 * size. The isFiltering flag set here is what lets ExamSearchTextWatcher reload the unfiltered
 * list once the field is cleared.
 */
package app.exam.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.exam.presenter.ExamPresenter;

import app.utils.AppUtils;

import binding.ExamSearchBinding;

import com.blankj.utilcode.util.ToastUtils;

public class ExamSearchKeyListener implements View.OnKeyListener {
    public final ExamListFragment owner;

    public ExamSearchKeyListener(ExamListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP keeps one Enter press from searching twice, once on key down
        // and once on key up.
        if(event.getAction() == KeyEvent.ACTION_UP){
            if(keyCode == KeyEvent.KEYCODE_ENTER){
                ((InputMethodManager)owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .
                                hideSoftInputFromWindow(owner.getActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                owner.keyword = ((ExamSearchBinding) owner.binding).searchInput.getText().toString().trim();
                if(TextUtils.isEmpty(owner.keyword)){
                    // An empty or all-whitespace entry clears the stored searchContent value and
                    // shows a toast instead of searching.
                    AppUtils.putValue("searchContent", "");
                    ToastUtils.showShort("请先输入!");
                }
                else{
                    owner.isFiltering = true;
                    owner.pageNum = 1;
                    ExamPresenter presenter = (ExamPresenter) owner.mPresenter;
                    presenter.searchExams(owner.categoryId, owner.keyword, owner.pageNum, owner.filterCode, owner.pageSize);
                }
            }
        }
        // Returning false leaves the key event unconsumed, so any other handling of it still runs.
        return false;
    }
}
