/*
 * Opens pages from the personal profile by mode, and offers shared instances for modes 0 to 4.
 * Because the constructor is public, other modes can be created as well. Mode 0 does nothing, and
 * modes 1 and 2 route to the nickname and phone update pages. Mode 3 and the default both open the
 * question page with isError set to true and differ only in mistakesType, 1 or 2.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import com.college.examination.phone.base.ARouterManager;

public final class PersonInfoClickListener implements View.OnClickListener {
    public static final PersonInfoClickListener CLICK_NOOP = new PersonInfoClickListener(0);
    public static final PersonInfoClickListener CLICK_NICKNAME = new PersonInfoClickListener(1);
    public static final PersonInfoClickListener CLICK_PHONE = new PersonInfoClickListener(2);
    public static final PersonInfoClickListener CLICK_ERROR_QUESTIONS = new PersonInfoClickListener(3);
    /**
     * Any mode other than 0 to 3 behaves like this constant, since mode 4 has no case of its own.
     */
    public static final PersonInfoClickListener CLICK_WRONG_QUESTIONS = new PersonInfoClickListener(4);
    public final int mode;

    public PersonInfoClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // nothing to do
                return;
            case 1:
                ARouterManager.startActivity("/activity/update_nickname");
                return;
            case 2:
                ARouterManager.startActivity("/activity/update_phone");
                return;
            case 3: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isError", true);
                // The question page receives mistakesType 1 here and 2 in the default branch,
                // which is the only difference between the two question routes.
                bundle.putInt("mistakesType", 1);
                ARouterManager.startActivity("/activity/question", bundle);
                return;
            }
            default: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isError", true);
                bundle.putInt("mistakesType", 2);
                ARouterManager.startActivity("/activity/question", bundle);
                return;
            }
        }
    }
}
