/*
 * Resets the search when the search box becomes empty after a search. It clears the keyword, the
 * searching flag and the saved value, then reruns the current tab's query without a keyword.
 */
package app.exam.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.utils.AppUtils;

public class SearchTextWatcher implements TextWatcher{
    private final ServiceFragment owner;

    public SearchTextWatcher(ServiceFragment owner) {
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
        // The searching flag limits this to one reset per search. Emptying the box before any
        // search does nothing.
        if (s.length() == 0 && owner.searching) {
            Log.d("ServiceFragment", "afterTextChanged: ");
            owner.searchKeyword = "";
            owner.searching = false;
            AppUtils.putValue("searchServicesContent", "");
            owner.searchCurrentTab();
        }
    }
}
