package answer;

import android.widget.ImageView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.QuestionListEntity;
import com.college.examination.phone.student.question.entity.HomeworkAnswerEntity;

import java.util.List;

/**
 * The answer card's cells: one numbered dot per question, filled when the answer at the same
 * index is marked answered.
 */
public class AnswerCardAdapter extends app.adapter2.BaseQuickAdapter<QuestionListEntity.ListDTO, app.adapter2.ItemViewHolder> {
    public final List<HomeworkAnswerEntity> answers;

    /**
     * The answers are read by the questions' positions. The card only marks answered or not, so
     * the last argument (false from the answer card) changes nothing here.
     */
    public AnswerCardAdapter(List<QuestionListEntity.ListDTO> questions, List<HomeworkAnswerEntity> answers, boolean showResult) {
        super(R.layout.item_result_answer, questions);
        this.answers = answers;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, QuestionListEntity.ListDTO item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_answer_index, String.valueOf(position + 1));
        boolean answered = answers != null && position >= 0 && position < answers.size()
                && answers.get(position) != null && answers.get(position).isAnswer;
        ((ImageView) helper.findChildView(R.id.iv_answer_state))
                .setImageResource(answered ? R.drawable.shape_solid_mainblue_all_100dp : R.drawable.bg_answer_none);
    }
}
