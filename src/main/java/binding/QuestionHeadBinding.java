/*
 * Stores the answering head's views as fields set by the constructor, without lookups or null
 * checks. Everything but the back ImageView is a TextView, rlCard included, so each can show text
 * and take clicks itself. getRoot returns the outer RelativeLayout.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The answering screen's head: back button, answer-card and note buttons, exam title, position, timer and total.
 */
public final class QuestionHeadBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView btnBack;
    public final TextView rlCard;
    public final TextView tvNote;
    public final TextView tvExamTitle;
    public final TextView tvIndex;
    /**
     * Only a TextView: whatever counts the time writes its text here, and nothing in this class
     * ticks.
     */
    public final TextView tvTime;
    public final TextView tvTotalNum;

    public QuestionHeadBinding(RelativeLayout rootView, ImageView btnBack, TextView rlCard, TextView tvNote, TextView tvExamTitle, TextView tvIndex, TextView tvTime, TextView tvTotalNum) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rlCard = rlCard;
        this.tvNote = tvNote;
        this.tvExamTitle = tvExamTitle;
        this.tvIndex = tvIndex;
        this.tvTime = tvTime;
        this.tvTotalNum = tvTotalNum;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
