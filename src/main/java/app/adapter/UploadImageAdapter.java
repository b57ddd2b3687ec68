/*
 * Binds an image-upload grid in which position 0 is always the add cell and each later position
 * shows the entity's bitmap. Later cells load the bitmap through Glide, center-cropped with
 * rounded corners and with no disk caching. A loading icon shows while the load is pending and on
 * error. Every row registers both the image and the delete icon for child clicks.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.college.examination.phone.R;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class UploadImageAdapter extends app.adapter2.BaseQuickAdapter {

    public UploadImageAdapter(List updateText) {
        super(R.layout.item_upload_image, updateText);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        UploadImageEntity item = (UploadImageEntity) o;
        // Position 0 ignores its entity. It hides the delete icon with INVISIBLE rather than GONE,
        // so the icon's space in the layout is kept.
        if (helper.getLayoutPosition() == 0) {
            ImageView civ_add = (ImageView) helper.findChildView(R.id.civ_add);
            civ_add.setImageResource(R.mipmap.icon_upload_image);
            helper.findChildView(R.id.iv_delete).setVisibility(View.INVISIBLE);
        } else {
            // mContext is supplied by the base adapter.
            Context context = this.mContext;
            Bitmap bitmap = item.getBitmap();
            ImageView civ_add = (ImageView) helper.findChildView(R.id.civ_add);
            // The corner radius is 50 dp converted to pixels for the screen density, with a margin
            // of 0. CenterCrop runs first, so the rounding is applied to the cropped image.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(50.0F), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .placeholder(R.mipmap.icon_loading).error(R.mipmap.icon_loading);
            // DiskCacheStrategy.NONE keeps the in-memory bitmap out of Glide's disk cache.
            Glide.with(context).asBitmap().load(bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).apply(options).into(civ_add);
        }
        helper.addChildClick(R.id.iv_delete);
        helper.addChildClick(R.id.civ_add);
    }
}
