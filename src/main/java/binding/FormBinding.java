/*
 * Holds a scrolling form under a ScrollView root, with a title bar, three text inputs, a
 * RecyclerView and several labels. The constructor stores several views under two field names
 * each, so both names reach the same view.
 */
package binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public final AppCompatEditText firstInput;
    public final AppCompatTextView firstLabel;
    public final TitleBarBinding innerBinding;
    public final RecyclerView list;
    public final ScrollView rootView;
    public final AppCompatTextView secondLabel;
    /** The names the feedback screen reads: the title bar, the three inputs, the picture list and submit. */
    public final TitleBarBinding titleBar;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText contentInput;
    public final AppCompatEditText phoneInput;
    public final RecyclerView imageList;
    public final AppCompatTextView submit;

    /**
     * Pairs of fields share one argument: titleBar and innerBinding take innerBinding, nameInput
     * and firstInput take input, contentInput and secondInput take secondInput, phoneInput and
     * thirdInput take thirdInput, and imageList and list take list.
     */
    public FormBinding(ScrollView rootView, TitleBarBinding innerBinding, AppCompatEditText input, AppCompatEditText secondInput, AppCompatEditText thirdInput, View dividerLine, RecyclerView list, AppCompatTextView titleLabel, AppCompatTextView secondary, AppCompatTextView body, AppCompatTextView innerLabel, AppCompatTextView extraLabel, AppCompatTextView fourthLabel) {
        this.rootView = rootView;
        this.innerBinding = innerBinding;
        this.firstInput = input;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.list = list;
        this.firstLabel = titleLabel;
        this.secondLabel = extraLabel;
        this.titleBar = innerBinding;
        this.nameInput = input;
        this.contentInput = secondInput;
        this.phoneInput = thirdInput;
        this.imageList = list;
        // submit and secondLabel both take extraLabel, so text or listeners set through either
        // name affect the same view.
        this.submit = extraLabel;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
    /**
     * These are declared after getRoot but are still final fields, assigned once in the
     * constructor like the others.
     */
    public final AppCompatEditText secondInput;
    public final AppCompatEditText thirdInput;
}
