/*
 * Turns a Drawable resource into another resource type by delegating on the drawable's class. A
 * BitmapDrawable's bitmap is wrapped in a pooled BitmapResource and passed to bitmapTranscoder. A
 * GifDrawable resource goes unchanged to drawableTranscoder. Any other drawable yields null.
 */
package app.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public class DrawableTranscoder implements ResourceTranscoder{
    /**
     * The three collaborators are held as Object and cast back at each use in transcode, so they
     * must be of the types the constructor accepts.
     */
    public Object bitmapPool;
    public Object bitmapTranscoder;
    public Object drawableTranscoder;
    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder bitmapTranscoder, ResourceTranscoder drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }
    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if(drawable instanceof BitmapDrawable){
            // Only the bitmap is passed on, wrapped with bitmapPool so that recycling the wrapper
            // goes through that pool; the original drawable resource is not recycled here.
            return ((ResourceTranscoder) bitmapTranscoder).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) bitmapPool), options);
        }else if(drawable instanceof GifDrawable){
            // The GIF path passes the original resource rather than its drawable, so the delegate
            // receives the resource exactly as it came in.
            return ((ResourceTranscoder) drawableTranscoder).transcode(toTranscode, options);
        }
        return null;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
