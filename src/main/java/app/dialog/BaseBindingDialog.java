/*
 * Base for bottom-sheet dialogs built from a view binding. The constructor asks the subclass for
 * its binding and makes its root the content. It turns the window into a transparent, full-width
 * sheet pinned to the bottom that ignores outside taps, then calls initView.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingDialog<V extends ViewBinding> extends Dialog {

    public V binding;
    public Context context;

    public BaseBindingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // This runs inside the subclass's super call, so the subclass's field initializers and
        // extra constructor arguments have not been applied yet when createBinding and initView
        // execute.
        binding = createBinding();
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setBackground(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    public abstract V createBinding();

    public abstract void initView();
}
