// Stand-in for an outside image preview library: the small utility members that AppUtils calls, and
// show, which opens pictures full screen (Glide loads them; swipe between them, tap to close).
package preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Collections;
import java.util.List;

public class ImagePreviewHelper {
    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Shows one picture full screen, as show(context, urls, position, ...) does. */
    public static void show(Context context, String url, boolean showIndicator, boolean savable, int fadeMillis) {
        show(context, Collections.singletonList(url), 0, showIndicator, savable, fadeMillis);
    }

    /**
     * Shows the pictures full screen from position on, one page each. showIndicator adds an
     * "n / total" label, savable lets a long press save the shown picture to the gallery, and the
     * pictures fade in over fadeMillis.
     */
    public static void show(final Context context, final List<String> urls, int position,
                            boolean showIndicator, final boolean savable, int fadeMillis) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        RecyclerView pages = new RecyclerView(context);
        final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pages.setLayoutManager(manager);
        new PagerSnapHelper().attachToRecyclerView(pages);
        pages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
                ImageView image = (ImageView) holder.itemView;
                final String url = urls.get(index);
                Glide.with(image).load(url).into(image);
                image.setOnClickListener(v -> dialog.dismiss());
                if (savable) {
                    image.setOnLongClickListener(v -> {
                        save(context, url);
                        return true;
                    });
                }
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        int start = Math.max(0, Math.min(position, urls.size() - 1));
        pages.scrollToPosition(start);
        root.addView(pages, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showIndicator) {
            final TextView indicator = new TextView(context);
            indicator.setTextColor(Color.WHITE);
            indicator.setText((start + 1) + " / " + urls.size());
            pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    int shown = manager.findFirstCompletelyVisibleItemPosition();
                    if (shown != RecyclerView.NO_POSITION) {
                        indicator.setText((shown + 1) + " / " + urls.size());
                    }
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.bottomMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
            root.addView(indicator, params);
        }
        dialog.setContentView(root);
        root.setAlpha(0f);
        dialog.show();
        root.animate().alpha(1f).setDuration(Math.max(0, fadeMillis));
    }

    /** Loads the picture and adds it to the device's gallery. */
    private static void save(final Context context, String url) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                        "preview_" + System.currentTimeMillis(), null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
