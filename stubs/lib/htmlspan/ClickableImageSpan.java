// Stand-in for the html-text library (com.github.wangchenyan:html-text), which no registry serves:
// a tap on a picture of rendered HTML, reported with all the text's picture URLs.
package htmlspan;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

import htmltext.OnHtmlClickListener;

public class ClickableImageSpan extends ClickableSpan {
    public final List<String> urls;
    public final int position;
    public OnHtmlClickListener listener;

    public ClickableImageSpan(Context context, List<String> urls, int position) {
        this.urls = urls;
        this.position = position;
    }

    public void setListener(OnHtmlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClickImage(urls, position);
        }
    }

    /** The picture is drawn as it is: no link colour or underline. */
    @Override
    public void updateDrawState(TextPaint ds) {
    }
}
