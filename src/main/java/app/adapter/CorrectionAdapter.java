/*
 * Binds correction entries to rows: title, content, avatar, name, time, a status control, and an
 * optional grid of attached pictures. A row with pictures gets its own MultiTypeImageAdapter in a
 * three-column grid. Clicks on a grid item go to PictureClickListener, which reads this adapter's
 * context to open a preview. Clicks on tv_status go to the base adapter's child-click handling.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.util.VisibilityUtils;

import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.CorrectionEntity;

import java.util.List;

import examination.list.MultiTypeImageAdapter;

public class CorrectionAdapter extends app.adapter2.BaseQuickAdapter {
    /**
     * Public because PictureClickListener reads it when it opens the preview.
     */
    public Context context;

    public CorrectionAdapter(Context context, List<CorrectionEntity.ListDTO> listDTOList) {
        super(R.layout.item_correction, listDTOList);
        this.context = context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        CorrectionEntity.ListDTO item = (CorrectionEntity.ListDTO) o;
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_message, item.getContent());
        ImageView iv_icon = (ImageView) helper.findChildView(R.id.iv_icon);
        ImageLoader.loadImage(context, item.getUserImage(), iv_icon);
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, item.getCreatedAt());
        // Status 1 shows tv_status and hides tv_completed, and status 2 does the reverse. Any
        // other value leaves both as the recycled view had them.
        switch (item.getStatus()) {
            case 1:
                VisibilityUtils.setVisibilities(helper, R.id.tv_status, View.VISIBLE, R.id.tv_completed, View.INVISIBLE);
                break;
            case 2:
                VisibilityUtils.setVisibilities(helper, R.id.tv_status, View.INVISIBLE, R.id.tv_completed, View.VISIBLE);
                break;
        }
        helper.addChildClick(R.id.tv_status);
        RecyclerView rv_image = (RecyclerView) helper.findChildView(R.id.rv_additional);
        // A null or empty picture list hides the grid. Otherwise a new layout manager and a new
        // adapter are set on every bind, replacing those left from the row's previous item.
        if (item.getPicture() != null && item.getPicture().size() > 0) {
            rv_image.setVisibility(View.VISIBLE);
            rv_image.setLayoutManager(new GridLayoutManager(context, 3));
            MultiTypeImageAdapter adapter = new MultiTypeImageAdapter(context, item.getPicture(), 1);
            rv_image.setAdapter(adapter);
            adapter.setOnItemClickListener(new PictureClickListener(this));
        } else {
            rv_image.setVisibility(View.GONE);
        }
    }
}
