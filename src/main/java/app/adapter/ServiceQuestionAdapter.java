/*
 * Binds each service question to a row with the same title, avatar, name, time, answer and status
 * handling as AdditionalDoubtAdapter, then nests that adapter for any follow-up questions. When
 * follow-ups exist, the nested list is shown and this row's tv_additional and tv_have_raised are
 * hidden. In that case only the last follow-up row can show those controls. Child clicks in the
 * nested list are routed through a ListenerDispatcher built from this adapter, the outer row
 * holder and 5.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.ui.ListenerDispatcher;
import app.util.VisibilityUtils;
import app.utils.GravityDrawable;

import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;

import java.util.List;

public class ServiceQuestionAdapter extends app.adapter2.BaseQuickAdapter {
    /**
     * Set by setOnItemChildClickListener below; nothing in this class reads it.
     */
    public OnChildClickListener listener;
    public Context context;

    public ServiceQuestionAdapter(Context context, List<ServiceQuestionEntity.ListDTO> listDTOList) {
        super(R.layout.item_serivce_question, listDTOList);
        this.context = context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ServiceQuestionEntity.ListDTO item = (ServiceQuestionEntity.ListDTO) o;
        TextView tv_title = (TextView) helper.findChildView(R.id.tv_title);
        Drawable drawableRight = context.getDrawable(R.mipmap.icon_garland);
        Drawable wrappedDrawable = new GravityDrawable(drawableRight, 1);
        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        // Both drawables need bounds here, because setCompoundDrawables draws them with whatever
        // bounds they already have.
        wrappedDrawable.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        tv_title.setCompoundDrawables(wrappedDrawable, null, null, null);
        tv_title.setText(item.getTitle());
        ImageView iv_icon = (ImageView) helper.findChildView(R.id.iv_icon);
        ImageLoader.loadImage(context, item.getUserImage(), iv_icon);
        helper.setText(R.id.tv_name, "学员：" + item.getUserName());
        helper.setText(R.id.tv_time, "提问时间：" + item.getCreatedAt());
        // Without an answer object, fixed placeholder text is shown instead of dereferencing null.
        if (item.getAnswer() != null) {
            helper.setText(R.id.tv_answer, "答：" + item.getAnswer().getContent());
        } else {
            helper.setText(R.id.tv_answer, "答：暂无回答");
        }
        helper.addChildClick(R.id.tv_additional);
        // Statuses outside 1, 2 and 4 leave both views as the recycled row had them.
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
        // This runs after the switch and overrides it. For example, status 1 with two follow-ups
        // ends with tv_additional and tv_have_raised GONE and rv_additional VISIBLE.
        if (item.getAdditionalDoubt() != null && item.getAdditionalDoubt().size() > 0) {
            VisibilityUtils.setVisibilities(helper, R.id.rv_additional, View.VISIBLE, R.id.tv_have_raised, View.GONE);
            helper.findChildView(R.id.tv_additional).setVisibility(View.GONE);
            // A new nested adapter is built on every bind. No layout manager is set in this
            // method, and a RecyclerView shows no items without one.
            AdditionalDoubtAdapter adapter = new AdditionalDoubtAdapter(context, item.getAdditionalDoubt());
            RecyclerView rv_additional = (RecyclerView) helper.findChildView(R.id.rv_additional);
            rv_additional.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new ListenerDispatcher(this, helper, 5));
        } else {
            helper.findChildView(R.id.rv_additional).setVisibility(View.GONE);
        }
    }

    /**
     * A marker interface with no methods.
     */
    public interface OnChildClickListener {

    }

    /**
     * Only stores the listener; convert does not use it.
     */
    public void setOnItemChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

}
