/*
 * Binds the user's submitted questions. Each row shows the title with a leading type icon, the
 * answer or a no-answer placeholder, and the time asked. The status decides whether the waiting
 * label, the answer block and the follow-up button are visible. When follow-up doubts exist, a
 * nested list shows them and hides those three views whatever the status set; clicks in it go
 * through QuestionItemClickListener, built from this adapter and the row holder.
 */
package examination.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;

import java.util.List;

import app.util.VisibilityUtils;
import app.utils.GravityDrawable;

public class StudentQuestionAdapter extends app.adapter2.BaseQuickAdapter<ServiceQuestionEntity.ListDTO, app.adapter2.ItemViewHolder> {
    /**
     * Assigned only through setOnItemChildClickListener below.
     */
    public ItemChildClickListener itemChildClickListener;

    public StudentQuestionAdapter(List list) {
        super(R.layout.item_question, list);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, ServiceQuestionEntity.ListDTO data) {
        TextView questionTitle = (TextView) helper.findChildView(R.id.question_title_tv);
        questionTitle.setText(data.getTitle());

        // A null answer falls back to the fixed no-answer placeholder text.
        if (data.getAnswer() != null) {
            helper.setText(R.id.answer_describe_tv, "答：" + data.getAnswer().getContent());
        } else {
            helper.setText(R.id.answer_describe_tv, "答：暂无回答");
        }
        helper.setText(R.id.time_tv, "提问时间：" + data.getCreatedAt());
        helper.addChildClick(R.id.again_question);
        Drawable drawable = mContext.getDrawable(R.mipmap.ic_question_type);
        Drawable wrappedDrawable = new GravityDrawable(drawable, 1);
        // setCompoundDrawables draws with the bounds it is given, so both the icon and its wrapper
        // are sized to the icon's intrinsic dimensions before being attached.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        wrappedDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        questionTitle.setCompoundDrawables(wrappedDrawable, null, null, null);
        // Status 1 shows only the waiting label, 2 only the follow-up button, and 4 only the
        // answer block. Any other status leaves these views as a previous bind set them.
        switch (data.getStatus()) {
            case 1:
                VisibilityUtils.setVisibilities(helper, R.id.waite_reply_tv, View.VISIBLE, R.id.answer_describe_ll, View.INVISIBLE);

                helper.findChildView(R.id.again_question).setVisibility(View.INVISIBLE);
                break;
            case 2:
                VisibilityUtils.setVisibilities(helper, R.id.waite_reply_tv, View.INVISIBLE, R.id.answer_describe_ll, View.INVISIBLE);
                helper.findChildView(R.id.again_question).setVisibility(View.VISIBLE);
                break;
            case 4:
                VisibilityUtils.setVisibilities(helper, R.id.waite_reply_tv, View.INVISIBLE, R.id.answer_describe_ll, View.VISIBLE);
                helper.findChildView(R.id.again_question).setVisibility(View.INVISIBLE);
                break;
        }
        RecyclerView questionRlv = (RecyclerView) helper.findChildView(R.id.question_rlv);
        // A non-empty doubt list overrides the status layout above and hides the waiting label,
        // the answer block and the follow-up button.
        if (data.getAdditionalDoubt() != null && data.getAdditionalDoubt().size() > 0) {
            questionRlv.setVisibility(View.VISIBLE);
            helper.findChildView(R.id.waite_reply_tv).setVisibility(View.INVISIBLE);
            helper.findChildView(R.id.answer_describe_ll).setVisibility(View.INVISIBLE);
            helper.findChildView(R.id.again_question).setVisibility(View.INVISIBLE);

            QuestionAnswerAdapter adapter = new QuestionAnswerAdapter(data.getAdditionalDoubt());
            questionRlv.setAdapter(adapter);
            // Each bind creates a new nested adapter and two new listeners, one for child clicks
            // and one for item clicks, both tied to this row's holder.
            adapter.setOnItemChildClickListener(new QuestionItemClickListener(this, helper));
            adapter.setOnItemClickListener(new QuestionItemClickListener(this, helper));
        } else {
            questionRlv.setVisibility(View.GONE);
        }
    }

    public interface ItemChildClickListener {

    }

    public void setOnItemChildClickListener(ItemChildClickListener onItemChildClickListener) {
        this.itemChildClickListener = onItemChildClickListener;
    }
}
