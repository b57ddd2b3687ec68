/*
 * Binds each follow-up question entry to an item row: a title with a leading icon, the asker's
 * avatar, name, time, the answer text, and a control that depends on the status. The status
 * decides whether the clickable tv_additional or the tv_have_raised label is shown, and sets the
 * label to unresolved or solved text. Only the final row of the list keeps either view; every
 * earlier row hides both. Clicks on tv_additional go to the base adapter's child-click handling.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import app.util.VisibilityUtils;
import app.utils.GravityDrawable;

import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;

import java.util.List;

public class AdditionalDoubtAdapter extends app.adapter2.BaseQuickAdapter {
    public Context context;
    /**
     * The same list that is handed to the base adapter; convert compares each row position against
     * its size.
     */
    public List<ServiceQuestionEntity.ListDTO> items;

    public AdditionalDoubtAdapter(Context context, List<ServiceQuestionEntity.ListDTO> items) {
        super(R.layout.item_additional_doubt, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ServiceQuestionEntity.ListDTO item = (ServiceQuestionEntity.ListDTO) o;
        TextView tv_title = (TextView) helper.findChildView(R.id.tv_title);
        Drawable drawableRight = context.getDrawable(R.mipmap.icon_recycler);
        Drawable wrappedDrawable = new GravityDrawable(drawableRight, 1);
        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        // setCompoundDrawables draws the drawables with the bounds they already have, so both the
        // icon and its wrapper get the icon's intrinsic size here.
        wrappedDrawable.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        tv_title.setCompoundDrawables(wrappedDrawable, null, null, null);
        tv_title.setText(item.getTitle());
        ImageView iv_icon = (ImageView) helper.findChildView(R.id.iv_icon);
        ImageLoader.loadImage(context, item.getUserImage(), iv_icon);
        helper.setText(R.id.tv_name, "学员：" + item.getUserName());
        helper.setText(R.id.tv_time, "提问时间：" + item.getCreatedAt());
        // An entry with no answer object shows fixed placeholder text, so getContent() is never
        // called on null.
        if (item.getAnswer() != null) {
            helper.setText(R.id.tv_answer, "答：" + item.getAnswer().getContent());
        } else {
            helper.setText(R.id.tv_answer, "答：暂无回答");
        }
        helper.addChildClick(R.id.tv_additional);
        // Statuses other than 1, 2 and 4 change neither view, so a recycled row keeps the
        // visibility it had for its previous item.
        switch (item.getStatus()) {
            case 1:
                VisibilityUtils.setVisibilities(helper, R.id.tv_additional, View.VISIBLE, R.id.tv_have_raised, View.INVISIBLE);
                break;
            case 2:
                VisibilityUtils.setVisibilities(helper, R.id.tv_have_raised, View.VISIBLE, R.id.tv_additional, View.INVISIBLE);
                helper.setTextRes(R.id.tv_have_raised, R.string.unresolved);
                break;
            case 4:
                VisibilityUtils.setVisibilities(helper, R.id.tv_have_raised, View.VISIBLE, R.id.tv_additional, View.INVISIBLE);
                helper.setTextRes(R.id.tv_have_raised, R.string.solved);
                break;
        }
        // This overrides the switch. With 3 items, rows 0 and 1 set both views to GONE, and row 2
        // keeps what the status chose.
        if (helper.getLayoutPosition() != items.size() - 1) {
            VisibilityUtils.setVisibilities(helper, R.id.tv_additional, View.GONE, R.id.tv_have_raised, View.GONE);
        }
    }

}
