package app.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.college.examination.phone.R;

/**
 * Loads network and local pictures into image views with Glide: plain pictures show the loading
 * icon until they arrive, people's pictures are cropped round with the default avatar meanwhile.
 */
public class ImageLoader {

    /** A picture by URL, with the loading icon while it loads and when it fails. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_loading).error(R.mipmap.icon_loading))
                .into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /** A picture that seldom changes (the QR code): kept on disk in full. */
    public static void loadCached(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).error(R.mipmap.icon_loading))
                .into(imageView);
    }

    /** A picture the user just picked or took, by its content or file Uri. */
    public static void loadUri(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri)
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_loading).error(R.mipmap.icon_loading))
                .into(imageView);
    }

    /** A person's picture, cropped round, with the default avatar while it loads or if it fails. */
    public static void loadUserImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.teacher_default_icon).error(R.mipmap.teacher_default_icon))
                .into(imageView);
    }
}
