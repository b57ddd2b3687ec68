/*
 * Keeps the web screen's views as final fields: a LinearLayout root, the title bar, a ProgressBar
 * and an android.webkit.WebView. The constructor stores each argument unchanged and getRoot
 * returns the LinearLayout.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * The web page screen: title bar, loading bar and the page.
 */
public final class ActivityWebBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TitleBarBinding titleBar;
    public final ProgressBar progressBar;
    public final WebView webView;

    public ActivityWebBinding(LinearLayout rootView, TitleBarBinding titleBar, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
