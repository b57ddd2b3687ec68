/*
 * Reloads the doubt list when the search field is emptied after a keyword search.
 * QuestionKeyListener sets searchActive when Enter runs a search, and afterTextChanged clears it
 * on reload. Both reset currentPage to 1.
 */
package app.correction;

import android.text.Editable;
import android.text.TextWatcher;

public class QuestionSearchWatcher implements TextWatcher {
    public final QuestionFragment fragment;

    public QuestionSearchWatcher(final QuestionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The first two callbacks do nothing, since only the finished text is checked.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reloads only when the field is emptied after a keyword search. Resetting searchActive keeps
        // later clears from querying again.
        if (editable.length() == 0) {
            if (fragment.searchActive) {
                fragment.currentPage = 1;
                fragment.keyword = "";
                fragment.searchActive = false;
                // Sends the same pageSize, type and null last argument as the Enter search, so
                // only the keyword differs.
                fragment.mPresenter.queryDoubts(fragment.currentPage, fragment.pageSize, fragment.type, fragment.keyword, null);
            }
        }

    }
}
