/*
 * Keeps ProvincialPostFilterFragment.major in step with the editable field in the post list, on
 * every text change.
 */
package app.exam.ui;

import android.text.Editable;
import android.widget.EditText;

import examination.list.ChoosePostAdapter;

/** Copies the edited text, trimmed, into the fragment. */
public class EditTextListener implements ChoosePostAdapter.OnEditTextChangeListener{
    private final ProvincialPostFilterFragment owner;

    public EditTextListener(ProvincialPostFilterFragment owner
    ) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(EditText editText, Editable s) {
        // Reads from editText rather than s, and the trim turns whitespace-only input into an
        // empty string.
        owner.major = editText.getText().toString().trim();
    }
}
