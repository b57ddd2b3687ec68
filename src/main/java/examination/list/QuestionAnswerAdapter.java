package examination.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.util.VisibilityUtils;
import app.utils.GravityDrawable;

import com.college.examination.phone.student.entity.ServiceQuestionEntity;

import java.util.List;

public class QuestionAnswerAdapter extends app.adapter2.BaseQuickAdapter {
    public List<ServiceQuestionEntity.ListDTO> questions;

    public QuestionAnswerAdapter(List<ServiceQuestionEntity.ListDTO> data) {
        super(2131558457, data);
        this.questions=data;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ServiceQuestionEntity.ListDTO item = (ServiceQuestionEntity.ListDTO) o;
        TextView text = (TextView) helper.findChildView(2131362545);
        text.setText(item.getTitle());
        // A null answer shows a placeholder reply instead of throwing.
        if (item.getAnswer() != null) {
            helper.setText(2131362535, "答：" + item.getAnswer().getContent());
        } else {
            helper.setText(2131362535, "答：暂无回答");
        }
        helper.setText(2131362678, "提问时间：" + item.getCreatedAt());

        Drawable drawable = mContext.getDrawable(2131689483);
        Drawable drawable1 = new GravityDrawable(drawable, 1);
        // Compound drawables need bounds to draw, so the wrapper takes the source's intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable1.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        text.setCompoundDrawables(drawable1, null, null, null);


        // Statuses other than 1, 2 and 4 leave these views as the previous bind left them.
        switch (item.getStatus()) {
            case 1:
                VisibilityUtils.setVisibilities(helper,2131362708, View.VISIBLE,2131362668, View.INVISIBLE);
                helper.findChildView(2131362555).setVisibility(View.INVISIBLE);
                break;
            case 2:
                VisibilityUtils.setVisibilities(helper,2131362708, View.INVISIBLE,2131362668, View.INVISIBLE);
                helper.findChildView(2131362555).setVisibility(View.VISIBLE);
                break;
            case 4:
                VisibilityUtils.setVisibilities(helper,2131362708, View.INVISIBLE,2131362668, View.VISIBLE);
                helper.findChildView(2131362555).setVisibility(View.INVISIBLE);
                break;
        }

        helper.addChildClick(2131362555);

        //除最后一项外，其余item隐藏这些控件
        if (helper.getLayoutPosition() != questions.size() - 1) {
            VisibilityUtils.setVisibilities(helper,2131362708, View.INVISIBLE,2131362668, View.INVISIBLE);
            helper.findChildView(2131362555).setVisibility(View.INVISIBLE);

        }
    }
}
