/*
 * Binds question entries with a title icon, an answer or a placeholder, and the time asked. Status
 * picks which of the waiting, finished and ask-again controls show. The last row is the only one
 * that keeps them, and this check uses the questions list to find it.
 */
package examination.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.util.VisibilityUtils;
import app.utils.GravityDrawable;

import com.college.examination.phone.student.entity.ServiceQuestionEntity;

import java.util.List;
import com.college.examination.phone.student.R;

public class QuestionAnswerAdapter extends app.adapter2.BaseQuickAdapter {
    /**
     * This is the same list passed to super. It is used only to find the last row's index.
     */
    public List<ServiceQuestionEntity.ListDTO> questions;

    public QuestionAnswerAdapter(List<ServiceQuestionEntity.ListDTO> data) {
        super(R.layout.adapter_question_answer, data);
        this.questions=data;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ServiceQuestionEntity.ListDTO item = (ServiceQuestionEntity.ListDTO) o;
        TextView text = (TextView) helper.findChildView(R.id.question_title);
        text.setText(item.getTitle());
        // A null answer shows the fixed "暂无回答" text after the 答： prefix.
        if (item.getAnswer() != null) {
            helper.setText(R.id.answer_text, "答：" + item.getAnswer().getContent());
        } else {
            helper.setText(R.id.answer_text, "答：暂无回答");
        }
        helper.setText(R.id.tv_date, "提问时间：" + item.getCreatedAt());

        // setCompoundDrawables uses the bounds as given. Both the icon and its GravityDrawable
        // wrapper are therefore sized to the icon's intrinsic size before being attached.
        Drawable drawable = mContext.getDrawable(R.mipmap.ic_question_type);
        Drawable wrappedDrawable = new GravityDrawable(drawable, 1);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        wrappedDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        text.setCompoundDrawables(wrappedDrawable, null, null, null);


        // Status 1 shows only the waiting label, 2 shows only ask-again, and 4 shows only the
        // finished label. Any other value leaves the three views as they were.
        switch (item.getStatus()) {
            case 1:
                VisibilityUtils.setVisibilities(helper,R.id.tv_wait_reply, View.VISIBLE,R.id.tv_finished, View.INVISIBLE);
                helper.findChildView(R.id.tv_ask_again).setVisibility(View.INVISIBLE);
                break;
            case 2:
                VisibilityUtils.setVisibilities(helper,R.id.tv_wait_reply, View.INVISIBLE,R.id.tv_finished, View.INVISIBLE);
                helper.findChildView(R.id.tv_ask_again).setVisibility(View.VISIBLE);
                break;
            case 4:
                VisibilityUtils.setVisibilities(helper,R.id.tv_wait_reply, View.INVISIBLE,R.id.tv_finished, View.VISIBLE);
                helper.findChildView(R.id.tv_ask_again).setVisibility(View.INVISIBLE);
                break;
        }

        // This is registered on every row. On rows where the view is invisible, it still gets no
        // taps.
        helper.addChildClick(R.id.tv_ask_again);

        //除最后一项外，其余item隐藏这些控件
        if (helper.getLayoutPosition() != questions.size() - 1) {
            VisibilityUtils.setVisibilities(helper,R.id.tv_wait_reply, View.INVISIBLE,R.id.tv_finished, View.INVISIBLE);
            helper.findChildView(R.id.tv_ask_again).setVisibility(View.INVISIBLE);

        }
    }
}
