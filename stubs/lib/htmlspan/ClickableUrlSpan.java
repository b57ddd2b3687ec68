// Stand-in for the html-text library (com.github.wangchenyan:html-text), which no registry serves:
// a link of rendered HTML whose tap goes to a listener, or opens the URL when none is set.
package htmlspan;

import android.content.Context;
import android.text.style.URLSpan;
import android.view.View;

import htmltext.OnHtmlClickListener;

public class ClickableUrlSpan extends URLSpan {
    public OnHtmlClickListener listener;

    public ClickableUrlSpan(Context context, String url) {
        super(url);
    }

    public void setListener(OnHtmlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClickLink(getURL());
        } else {
            super.onClick(widget);
        }
    }
}
