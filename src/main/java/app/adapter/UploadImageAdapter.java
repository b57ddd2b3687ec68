package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.college.examination.phone.R;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

import java.util.List;

public class UploadImageAdapter extends app.adapter2.BaseQuickAdapter {

    public UploadImageAdapter(List updateText) {
        super(R.layout.item_upload_image, updateText);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        // The cast runs before the position check, so position 0 must also hold an
        // UploadImageEntity or null.
        UploadImageEntity item = (UploadImageEntity) o;
        // Position 0 is always the add tile. Its delete icon is INVISIBLE, so it keeps its space,
        // and the other positions show the entity's bitmap.
        if (helper.getLayoutPosition() == 0) {
            ImageView civ_add = (ImageView) helper.findChildView(R.id.civ_add);
            civ_add.setImageResource(R.mipmap.icon_upload_image);
            helper.findChildView(R.id.iv_delete).setVisibility(View.INVISIBLE);
        } else {
            Context context = this.mContext;
            Bitmap bitmap = item.getBitmap();
            ImageView civ_add = (ImageView) helper.findChildView(R.id.civ_add);
            g5.g_2 options = g5.g_2.s(new o4.g_2<>(new x4.i_2(), new v8.b_2(com.blankj.utilcode.util.k_2.c(50.0F), 0, 1)))
                    .i(R.mipmap.icon_loading).e(R.mipmap.icon_loading);
            com.bumptech.glide.b_2.e(context).m().B(bitmap).a(g5.g_2.t(q4.k_2.a)).a(options).z(civ_add);
        }
        // Done for every row, including the add tile.
        helper.addChildClick(R.id.iv_delete);
        helper.addChildClick(R.id.civ_add);
    }
}
