/*
 * Stores the form's edit fields, its tick image and its text buttons as public final fields, all
 * handed in by the caller. Nothing is looked up or checked.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * The login form: phone or account, code, password, the agreement tick and the two buttons.
 */
public final class RelativeHeaderBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatEditText codeEdit;
    public final AppCompatEditText passwordEdit;
    public final AppCompatEditText phoneEdit;
    public final ImageView agreeCheck;
    public final TextView agreementText;
    public final TextView sendCodeText;
    public final TextView loginText;

    /**
     * The arguments map to the fields of the same name. The three edit fields come in the order
     * code, password, phone, and because all three share one type the compiler will not catch a
     * swapped pair.
     */
    public RelativeHeaderBinding(RelativeLayout rootView, AppCompatEditText codeEdit, AppCompatEditText passwordEdit,
                                 AppCompatEditText phoneEdit, ImageView agreeCheck, TextView agreementText,
                                 TextView sendCodeText, TextView loginText) {
        this.rootView = rootView;
        this.codeEdit = codeEdit;
        this.passwordEdit = passwordEdit;
        this.phoneEdit = phoneEdit;
        this.agreeCheck = agreeCheck;
        this.agreementText = agreementText;
        this.sendCodeText = sendCodeText;
        this.loginText = loginText;
    }

    /**
     * Returns RelativeLayout rather than View, a covariant override that ViewBinding allows, so
     * callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
