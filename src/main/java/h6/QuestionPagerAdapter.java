package h6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.QuestionListEntity;
import com.college.examination.phone.student.question.activity.QuestionActivity;
import com.college.examination.phone.student.question.defined.BaseHomeworkQuestionWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The answering screen's pages: one question view per question, chosen by its type (1 single
 * choice, 2 multiple choice, 3 essay), built up front and kept in itemViews, so the screen can
 * reach any page's views when it comes back to it.
 */
public class QuestionPagerAdapter extends PagerAdapter {
    public final List<View> itemViews = new ArrayList<>();

    public QuestionPagerAdapter(QuestionActivity activity, List<QuestionListEntity.ListDTO> questions, int type,
                                boolean isRecord, boolean isError, boolean isShowErrorParse, boolean isShowAllParse) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0, size = questions.size(); i < size; i++) {
            QuestionListEntity.ListDTO question = questions.get(i);
            BaseHomeworkQuestionWidget page = (BaseHomeworkQuestionWidget) inflater.inflate(
                    layoutFor(question.getQuestionType()), null, false);
            // The widgets send their answer under index position - 1, so the position is one-based.
            page.bindData(question, i + 1, size, type, isRecord, isError, isShowErrorParse, isShowAllParse);
            itemViews.add(page);
        }
    }

    private static int layoutFor(int questionType) {
        switch (questionType) {
            case 2:
                return R.layout.question_multiple_choice;
            case 3:
                return R.layout.question_essay;
            default:
                return R.layout.question_single_choice;
        }
    }

    @Override
    public int getCount() {
        return itemViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = itemViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
