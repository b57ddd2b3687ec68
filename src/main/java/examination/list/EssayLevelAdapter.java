/*
 * Renders essay practice progress for two levels of question categories, which share one row
 * layout registered as item types 1 and 2. For either level, convert fills a progress bar, the
 * category name, an answered/total count and a study-status label. Second-level rows also set the
 * blue check icon. Both branches apply the same rules to their own entity class.
 */
package examination.list;

import android.widget.ImageView;
import android.widget.TextView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.defined.HorizontalProgressBarView;
import com.college.examination.phone.student.entity.EssayLevelEntity;
import com.college.examination.phone.student.entity.EssaySecondLevelEntity;

import java.util.List;

public class EssayLevelAdapter extends app.adapter2.MultiItemAdapter {
    public EssayLevelAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_essay_level);
        addItemType(2, R.layout.item_essay_level);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        app.adapter2.MultiItemEntity data = (app.adapter2.MultiItemEntity) item;
        if (data instanceof EssayLevelEntity.ListDTO) {
            HorizontalProgressBarView progressBar = (HorizontalProgressBarView) helper.findChildView(R.id.leave_progress_arc);
            EssayLevelEntity.ListDTO essayLevel = (EssayLevelEntity.ListDTO) data;
            // A total of 0 would give the bar a zero maximum, so 1 is used instead. For example, 0
            // answered out of 0 draws an empty bar with a maximum of 1.
            progressBar.setMax(essayLevel.getTotalNum() != 0 ? essayLevel.getTotalNum() : 1);
            // Progress is capped at the total. With 12 answered out of 10, the bar is drawn full
            // at 10 while the text still reads 12/10.
            progressBar.setProgress(essayLevel.getAnswerNum() > essayLevel.getTotalNum() ?
                    essayLevel.getTotalNum() : essayLevel.getAnswerNum());
            helper.setText(R.id.essay_type_tv, essayLevel.getQuestionCateName());
            helper.setText(R.id.essay_nums_tv, essayLevel.getAnswerNum() + "/" + essayLevel.getTotalNum()
            );
            TextView studyStatus = (TextView) helper.findChildView(R.id.study_status_tv);
            // Answered from 1 up to total minus 1 means in study, and answered at or above the
            // total means finished. Everything else counts as not started. With a total of 0 and 0
            // answered, 0 >= 0 marks the row finished.
            if (essayLevel.getAnswerNum() > 0 && essayLevel.getAnswerNum() < essayLevel.getTotalNum()) {
                studyStatus.setText(R.string.in_study);
            } else if (essayLevel.getAnswerNum() >= essayLevel.getTotalNum()) {
                studyStatus.setText(R.string.finished);
            } else {
                studyStatus.setText(R.string.no_start_study);
            }
        } else if (data instanceof EssaySecondLevelEntity) {
            HorizontalProgressBarView progressBar = (HorizontalProgressBarView) helper.findChildView(R.id.leave_progress_arc);
            EssaySecondLevelEntity essaySecondLevel = (EssaySecondLevelEntity) data;
            helper.setText(R.id.essay_type_tv, essaySecondLevel.getQuestionCateName());
            // Applies the same zero guard and the same cap at the total as the first-level branch.
            progressBar.setMax(essaySecondLevel.getTotalNum() != 0 ? essaySecondLevel.getTotalNum() : 1);
            progressBar.setProgress(essaySecondLevel.getAnswerNum() > essaySecondLevel.getTotalNum() ?
                    essaySecondLevel.getTotalNum() : essaySecondLevel.getAnswerNum());
            helper.setText(R.id.essay_nums_tv, essaySecondLevel.getAnswerNum() + "/" + essaySecondLevel.getTotalNum());
            ((ImageView) helper.findChildView(R.id.select_level_iv)).setImageResource(R.mipmap.ic_blue_check);
            TextView studyStatus = (TextView) helper.findChildView(R.id.study_status_tv);
            if (essaySecondLevel.getAnswerNum() > 0 && essaySecondLevel.getAnswerNum() < essaySecondLevel.getTotalNum()) {
                studyStatus.setText(R.string.in_study);
            } else if (essaySecondLevel.getAnswerNum() >= essaySecondLevel.getTotalNum()) {
                studyStatus.setText(R.string.finished);
            } else {
                studyStatus.setText(R.string.no_start_study);
            }
        }
    }

}
