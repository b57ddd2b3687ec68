/*
 * Runs a search when Enter is released in ServiceFragment's search box. It hides the keyboard,
 * stores the trimmed input as searchKeyword, and then either clears the saved search and shows a
 * toast, or marks a search as active, saves the keyword and queries the current tab.
 */
package app.exam.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.ToastUtils;

import app.utils.AppUtils;
import binding.SearchTabBinding;

public class SearchKeyListener implements View.OnKeyListener{
    private final ServiceFragment owner;

    public SearchKeyListener(ServiceFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Matching only ACTION_UP gives one search per press, not one for the down event and one
        // for the up event.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            /* 隐藏软键盘 */
            InputMethodManager imm = (InputMethodManager)
                    owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    owner.getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            /* 获取搜索内容 */
            owner.searchKeyword =
                    ((SearchTabBinding) owner.binding).input.getText().toString().trim();
            // Input of only spaces counts as empty once trimmed.
            if (TextUtils.isEmpty(owner.searchKeyword)) {
                AppUtils.putValue("searchServicesContent", "");
                ToastUtils.showShort("请先输入!");
            }  else {
                // This flag lets SearchTextWatcher reset the search when the box is later emptied.
                owner.searching = true;
                AppUtils.putValue("searchServicesContent", owner.searchKeyword);
                owner.searchCurrentTab();
            }
        }
        // Returning false leaves the key event unconsumed, so the default handling still runs.
        return false;
    }
}
