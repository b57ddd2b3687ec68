// Stand-in for the html-text library (com.github.wangchenyan:html-text), which no registry serves:
// the image getter of Html.fromHtml. Each <img> gets a drawable at once, sized from the tag's
// width/height (imageSizes, in tag order) when given; the picture is loaded through imageLoader,
// fitted to the text width, and the text view is laid out again to show it. Made with a context and
// a text view, it loads the pictures itself with Glide.
package htmltext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class HtmlImageGetter implements Html.ImageGetter {
    /** An img tag; group 2 holds its attributes. */
    public static final Pattern IMAGE_TAG_PATTERN = Pattern.compile("<(img|IMG)([^>]*)>");
    /** A width attribute; group 2 holds its value. */
    public static final Pattern WIDTH_PATTERN = Pattern.compile("(width|WIDTH)\\s*=\\s*[\"']?([^\"'\\s>/]*)");
    /** A height attribute; group 2 holds its value. */
    public static final Pattern HEIGHT_PATTERN = Pattern.compile("(height|HEIGHT)\\s*=\\s*[\"']?([^\"'\\s>/]*)");

    public TextView textView;
    public ImageLoader imageLoader;
    /** The declared size of each img tag in document order; -1 where not given. */
    public final List<ImageSize> imageSizes = new ArrayList<>();
    private int index;

    /** textView and imageLoader are set by the caller. */
    public HtmlImageGetter() {
    }

    public HtmlImageGetter(final Context context, TextView textView) {
        this.textView = textView;
        this.imageLoader = new ImageLoader() {
            @Override
            public void loadImage(String url, final Callback callback) {
                Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        post(HtmlImageGetter.this, new BitmapLoadedRunnable(callback, resource));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        post(HtmlImageGetter.this, new BitmapClearedRunnable(callback));
                    }
                });
            }
        };
    }

    @Override
    public Drawable getDrawable(String source) {
        ImageSize size = index < imageSizes.size() ? imageSizes.get(index) : null;
        index++;
        ImageDrawable drawable = new ImageDrawable();
        if (size != null && size.width > 0 && size.height > 0) {
            // Keeps the declared room free while the picture loads, so the text does not jump.
            fit(drawable, size.width * density(), size.height * density());
        }
        if (imageLoader != null && source != null) {
            imageLoader.loadImage(source, new ImageCallback(this, drawable, size));
        }
        return drawable;
    }

    /** Runs action on the text view's thread; dropped when there is no text view. */
    public static void post(HtmlImageGetter getter, Runnable action) {
        if (getter.textView != null) {
            getter.textView.post(action);
        }
    }

    private float density() {
        return textView == null ? 1f : textView.getResources().getDisplayMetrics().density;
    }

    /** Sizes the drawable to width x height, scaled down to fit the text's width. */
    private void fit(ImageDrawable drawable, float width, float height) {
        int maxWidth = 0;
        if (textView != null) {
            maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (maxWidth <= 0) {
                maxWidth = textView.getResources().getDisplayMetrics().widthPixels;
            }
        }
        if (maxWidth > 0 && width > maxWidth) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        drawable.setBounds(0, 0, Math.round(width), Math.round(height));
        if (drawable.image != null) {
            drawable.image.setBounds(drawable.getBounds());
        }
    }

    public static class ImageSize {
        public final int width;
        public final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Puts a loaded picture into its drawable and lays the text out again. */
    public static class ImageCallback implements ImageLoader.Callback {
        public final HtmlImageGetter outer;
        public final ImageDrawable drawable;
        public final ImageSize size;

        public ImageCallback(HtmlImageGetter outer, ImageDrawable drawable, ImageSize size) {
            this.outer = outer;
            this.drawable = drawable;
            this.size = size;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            if (outer.textView == null || bitmap == null) {
                return;
            }
            drawable.image = new BitmapDrawable(outer.textView.getResources(), bitmap);
            if (size != null && size.width > 0 && size.height > 0) {
                outer.fit(drawable, size.width * outer.density(), size.height * outer.density());
            } else {
                outer.fit(drawable, bitmap.getWidth(), bitmap.getHeight());
            }
            refresh();
        }

        @Override
        public void onBitmapCleared() {
            drawable.image = null;
            if (outer.textView != null) {
                outer.textView.invalidate();
            }
        }

        private void refresh() {
            // Setting the same text again measures the image spans anew with the new bounds.
            outer.textView.setText(outer.textView.getText());
        }
    }

    /** The drawable an img tag shows: empty until its picture arrives. */
    public static class ImageDrawable extends Drawable {
        public Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
