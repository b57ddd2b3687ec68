/*
 * Receives the result of a Glide bitmap load for an HTML image and passes it back to the
 * HtmlImageGetter that asked for it. Both outcomes are posted through HtmlImageGetter.post with
 * the callback's outer getter: a ready bitmap as a BitmapLoadedRunnable and a cleared load as a
 * BitmapClearedRunnable.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import htmltext.BitmapClearedRunnable;
import htmltext.BitmapLoadedRunnable;
import htmltext.HtmlImageGetter;
import htmltext.ImageLoader;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageTarget extends CustomTarget {

    /**
     * Must be an HtmlImageGetter.ImageCallback, since both callbacks cast it to reach its outer
     * getter.
     */
    public final ImageLoader.Callback callback;
    public ImageTarget(ImageLoader owner, ImageLoader.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        HtmlImageGetter.post(((HtmlImageGetter.ImageCallback) callback).outer, new BitmapLoadedRunnable(callback, bitmap));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        HtmlImageGetter.post(((HtmlImageGetter.ImageCallback) callback).outer, new BitmapClearedRunnable(callback));
    }
}
