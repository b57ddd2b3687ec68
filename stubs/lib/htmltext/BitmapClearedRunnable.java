// Stand-in for the html-text library (com.github.wangchenyan:html-text), which no registry serves:
// tells an image callback on the text view's thread that its picture was released.
package htmltext;

public class BitmapClearedRunnable implements Runnable {
    public final ImageLoader.Callback callback;

    public BitmapClearedRunnable(ImageLoader.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onBitmapCleared();
    }
}
