package app.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * Shows a drawable at its own size inside larger bounds, placed by a Gravity value (an icon with
 * room beside it as a TextView compound drawable). The wrapped drawable needs its bounds set.
 */
public class GravityDrawable extends Drawable {
    public final Drawable drawable;
    public final int gravity;
    private final Rect place = new Rect();

    public GravityDrawable(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect own = drawable.getBounds();
        Gravity.apply(gravity, own.width(), own.height(), getBounds(), place);
        int count = canvas.save();
        canvas.translate(place.left - own.left, place.top - own.top);
        drawable.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
