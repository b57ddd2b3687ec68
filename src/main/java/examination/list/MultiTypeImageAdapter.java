/*
 * Serves three kinds of image lists with one adapter, and the constructor picks the row layout
 * from type. Type 1 uses the backdrop layout, type 2 the banner layout, and any other value the
 * image-notice layout. convert(Object) treats the item as a String URL for every type except 0,
 * which expects a CurrencyDialogEntity and shows only its title. URL items go on to the String
 * overload, which loads the image.
 */
package examination.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.CurrencyDialogEntity;

import app.image.ImageLoader;

import java.util.List;

public class MultiTypeImageAdapter extends app.adapter2.BaseQuickAdapter {
    /**
     * Fixed at construction, because the layout chosen in the super call must match how items are
     * cast later.
     */
    public final int viewType;
    public Context context;

    public MultiTypeImageAdapter(Context context, List list, int type) {
        super(type == 1 ? R.layout.item_shop_andpop : (type == 2 ? R.layout.item_home_banner : R.layout.item_image_notice), list);
        this.viewType = type;
        this.context = context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        // In Java, case labels match regardless of where they appear, so type 0 reaches its own
        // branch even though it comes after default.
        switch (viewType) {
            case 1:
                String backdropUrl = (String) item;
                convert(helper, backdropUrl);
                break;
            default:
                String imageUrl = (String) item;
                convert(helper, imageUrl);
                break;
            case 0:
                CurrencyDialogEntity dialogItem = (CurrencyDialogEntity) item;
                if (dialogItem != null) {
                    helper.setText(R.id.title_tv, dialogItem.getTitle());
                }
                break;
        }

    }

    public void convert(app.adapter2.ItemViewHolder helper, String data) {
        switch (viewType) {
            case 1:
                // For type 1 the item_layout block is hidden and only the backdrop image is shown.
                helper.findChildView(R.id.item_layout).setVisibility(View.GONE);
                ImageLoader.loadImage(context, data, (ImageView) helper.findChildView(R.id.back_drop_iv));
                break;
            default:
                // Loading is skipped for a null or empty URL, so the view keeps whatever image it
                // already had.
                if (!TextUtils.isEmpty(data)) {
                    ImageLoader.loadImage(context, data, (AppCompatImageView) helper.findChildView(R.id.target_iv));
                }
                break;
        }
    }

}
