/*
 * Binds message-center entries to rows, showing an unread marker, a type label, the trimmed
 * message text and an avatar. A status of 1 shows the marker and any other value hides it. For
 * types 1 to 3, the label is the system-message string, a space, and a string chosen by type.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.ImageLoader;

import com.college.examination.phone.R;
import com.college.examination.phone.teacher.entity.MessageCenterEntity;

import java.util.List;

/**
 * 描述：消息中心适配器
 */

public class MessageCenterAdapter extends app.adapter2.BaseQuickAdapter {
    public Context context;

    public MessageCenterAdapter(Context context, List<MessageCenterEntity.MessageBean> list) {
        super(R.layout.item_message_center, list);
        this.context = context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        MessageCenterEntity.MessageBean item = (MessageCenterEntity.MessageBean) o;
        // A null entry is skipped entirely, so its row keeps the views from its last bind.
        if (item != null) {
            if (item.getStatus() == 1) {
                helper.findChildView(R.id.unread_view).setVisibility(View.VISIBLE);
            } else {
                helper.findChildView(R.id.unread_view).setVisibility(View.GONE);
            }
            // Types other than 1, 2 and 3 set no label, so a reused row keeps its earlier text.
            switch (item.getType()) {
                case 1:
                    helper.setText(R.id.tv_message_type, context.getString(R.string.tv_system_message) + " " + context.getString(R.string.tv_automatic_new_message));
                    break;
                case 2:
                    helper.setText(R.id.tv_message_type, context.getString(R.string.tv_system_message) + " " + context.getString(R.string.notice));
                    break;
                case 3:
                    helper.setText(R.id.tv_message_type, context.getString(R.string.tv_system_message) + " " + context.getString(R.string.tv_real_name_verification));
                    break;
            }
            // getContent() must be non-null, because trim() is called on it directly.
            helper.setText(R.id.tv_message, item.getContent().trim());
            AppCompatImageView avatar = (AppCompatImageView) helper.findChildView(R.id.iv_icon);
            // The image source is a constant and is not taken from the message, so every row makes
            // the same load request.
            ImageLoader.loadImage(context, "",avatar);
        }
    }

}
