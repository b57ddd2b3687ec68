// Stand-in for the html-text library (com.github.wangchenyan:html-text), which no registry serves:
// hands a loaded picture to its image callback on the text view's thread.
package htmltext;

import android.graphics.Bitmap;

public class BitmapLoadedRunnable implements Runnable {
    public final ImageLoader.Callback callback;
    public final Bitmap bitmap;

    public BitmapLoadedRunnable(ImageLoader.Callback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        callback.onBitmapLoaded(bitmap);
    }
}
