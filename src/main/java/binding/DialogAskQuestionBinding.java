/*
 * Keeps the ask-a-question dialog's views as final fields of AppCompat widget types, set once by
 * the constructor. getRoot returns rootView, which is passed separately from the inner
 * ConstraintLayout named layout.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The ask-a-question dialog: title, the subject and type pickers, title and content inputs, pictures and submit.
 */
public final class DialogAskQuestionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout layout;
    /**
     * contentEdit comes before titleEdit; both are AppCompatEditText, so swapping them compiles
     * and the title would then be read from the content box.
     */
    public final AppCompatEditText contentEdit;
    public final AppCompatEditText titleEdit;
    public final AppCompatImageView imageAdd;
    public final RecyclerView recyclerView;
    /**
     * submit, condition, courseType and title are four AppCompatTextViews taken in this order, so
     * a swap among them goes unnoticed by the compiler.
     */
    public final AppCompatTextView submit;
    public final AppCompatTextView condition;
    public final AppCompatTextView courseType;
    public final AppCompatTextView title;

    public DialogAskQuestionBinding(ConstraintLayout rootView, ConstraintLayout layout, AppCompatEditText contentEdit, AppCompatEditText titleEdit, AppCompatImageView imageAdd, RecyclerView recyclerView, AppCompatTextView submit, AppCompatTextView condition, AppCompatTextView courseType, AppCompatTextView title) {
        this.rootView = rootView;
        this.layout = layout;
        this.contentEdit = contentEdit;
        this.titleEdit = titleEdit;
        this.imageAdd = imageAdd;
        this.recyclerView = recyclerView;
        this.submit = submit;
        this.condition = condition;
        this.courseType = courseType;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
