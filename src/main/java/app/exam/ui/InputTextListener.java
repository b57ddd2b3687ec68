/*
 * Copies each edit of the watched text field into the form's major field, trimmed of surrounding
 * whitespace, so the form holds the latest entry.
 */
package app.exam.ui;

import android.text.Editable;
import android.widget.EditText;

import examination.list.ChoosePostAdapter;

public class InputTextListener implements ChoosePostAdapter.OnEditTextChangeListener {

    public final PostFilterFragment form;

    public InputTextListener(PostFilterFragment form) {
        this.form = form;
    }

    @Override
    public void onTextChanged(EditText editText, Editable s) {
        form.major = editText.getText().toString().trim();
    }
}
