/*
 * Refreshes the feedback screen's counter label and its too-long flag after every edit, both taken
 * from the activity's maximum length. The two callbacks that run before and during a change do
 * nothing.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import binding.FormBinding;

import com.college.examination.phone.student.activity.FeedBackActivity;

/**
 * Shows the feedback length counter and flags content that is too long.
 */
public class FeedBackTextWatcher implements TextWatcher {

    public final FeedBackActivity activity;

    public FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts UTF-16 chars, so a character outside the BMP counts as two.
        int length = s.toString().length();
        ((FormBinding) activity.binding).firstLabel
                .setText(length + "/" + activity.maxContentLength);
        // Only a length strictly above the maximum sets the flag. With a maximum of 200, a length
        // of 200 shows "200/200" and stays false, while 205 shows "205/200" and turns the flag on.
        activity.isContentTooLong = length > activity.maxContentLength;
    }
}
