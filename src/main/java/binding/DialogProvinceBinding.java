/*
 * Keeps the province dialog's views as final fields set once by the constructor. The wheel is the
 * project's WheelRecyclerView, kept with its own type and passed last after the close ImageView
 * and the confirm TextView; getRoot returns the RelativeLayout root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.student.defined.WheelRecyclerView;

/**
 * The province dialog: close, confirm and the province wheel.
 */
public final class DialogProvinceBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView ivClose;
    public final TextView tvConfirm;
    public final WheelRecyclerView wheelView;

    public DialogProvinceBinding(RelativeLayout rootView, ImageView ivClose, TextView tvConfirm, WheelRecyclerView wheelView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.wheelView = wheelView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
