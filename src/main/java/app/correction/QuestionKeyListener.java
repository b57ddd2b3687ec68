/*
 * On an Enter key-up in the question search field, hides the soft keyboard and reads the trimmed
 * input into the fragment's keyword. If the keyword is non-empty, it queries page 1 of the
 * question list with the current type.
 */
package app.correction;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.ToastUtils;

public class QuestionKeyListener implements View.OnKeyListener {
    public final QuestionFragment fragment;

    public QuestionKeyListener(final QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-down is ignored, so each Enter press searches once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                ((InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                fragment.keyword = fragment.binding.input.getText().toString().trim();
                if (TextUtils.isEmpty(fragment.keyword)) {
                    ToastUtils.showShort("请输入搜索内容!");
                    // Blank input only shows a toast. The keyword is left empty, searchActive is
                    // unchanged and no query runs.
                    return false;
                }
                fragment.currentPage = 1;
                // Marks a keyword search as active for QuestionSearchWatcher.
                fragment.searchActive = true;
                fragment.mPresenter.queryDoubts(fragment.currentPage, fragment.pageSize, fragment.type, fragment.keyword, null);
            }
        }
        // Returning false lets the field go on handling the key.
        return false;
    }
}
