/*
 * Keeps the answering screen's views as final fields, filled once by the constructor and never
 * reassigned. getRoot returns the RelativeLayout root.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.student.defined.NoScrollViewPager;

/**
 * The answering screen: its head, the previous/next buttons under the question pager.
 */
public final class ActivityQuestionBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final QuestionHeadBinding head;
    public final RelativeLayout rlBottom;
    /**
     * rlNext and rlPrev are TextViews despite sharing the rl prefix with the RelativeLayout
     * rlBottom.
     */
    public final TextView rlNext;
    public final TextView rlPrev;
    /**
     * NoScrollViewPager is a project view type, and the field keeps that type so callers reach its
     * own methods without a cast.
     */
    public final NoScrollViewPager vpQuestions;

    public ActivityQuestionBinding(RelativeLayout rootView, QuestionHeadBinding head, RelativeLayout rlBottom, TextView rlNext, TextView rlPrev, NoScrollViewPager vpQuestions) {
        this.rootView = rootView;
        this.head = head;
        this.rlBottom = rlBottom;
        this.rlNext = rlNext;
        this.rlPrev = rlPrev;
        this.vpQuestions = vpQuestions;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
