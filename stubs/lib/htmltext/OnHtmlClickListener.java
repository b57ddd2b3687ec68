// Stand-in for the html-text library (com.github.wangchenyan:html-text), which no registry serves:
// taps on the pictures and links of rendered HTML.
package htmltext;

import java.util.List;

public interface OnHtmlClickListener {
    /** urls holds every picture of the text, position the tapped one's index. */
    void onClickImage(List<String> urls, int position);

    void onClickLink(String url);
}
