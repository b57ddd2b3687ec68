// Stand-in for the html-text library (com.github.wangchenyan:html-text), which no registry serves:
// how HtmlImageGetter has the pictures of <img> tags loaded. Written from the app's callers.
package htmltext;

import android.graphics.Bitmap;

public interface ImageLoader {

    /** Loads the picture at url and answers through callback (HtmlImageGetter.post it back). */
    void loadImage(String url, Callback callback);

    interface Callback {
        void onBitmapLoaded(Bitmap bitmap);

        /** The loaded picture was released: nothing is shown in its place. */
        void onBitmapCleared();
    }
}
