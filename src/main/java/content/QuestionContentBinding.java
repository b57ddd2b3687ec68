/*
 * Holds direct references to the views of a question-and-answer item, so callers can set the text,
 * avatar and picture lists without looking the views up again. getRoot returns the LinearLayout
 * root.
 */
package content;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A question with its teacher's answer: title and pictures, the teacher's avatar, name, time, text and pictures.
 */
public final class QuestionContentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView answerPictureList;
    public final RecyclerView questionPictureList;
    public final ImageView teacherAvatar;
    public final RelativeLayout answerLayout;
    public final RelativeLayout questionLayout;
    public final TextView answerContent;
    public final TextView answerTime;
    public final TextView questionTitle;
    public final TextView teacherName;

    /**
     * Stores each view exactly as it is passed, with no null check. The caller decides which view
     * fills each field, and a null passed here only surfaces when a screen uses that field.
     */
    public QuestionContentBinding(LinearLayout rootView, RecyclerView answerPictureList, RecyclerView questionPictureList, ImageView teacherAvatar, RelativeLayout answerLayout, RelativeLayout questionLayout, TextView answerContent, TextView answerTime, TextView questionTitle, TextView teacherName) {
        this.rootView = rootView;
        this.answerPictureList = answerPictureList;
        this.questionPictureList = questionPictureList;
        this.teacherAvatar = teacherAvatar;
        this.answerLayout = answerLayout;
        this.questionLayout = questionLayout;
        this.answerContent = answerContent;
        this.answerTime = answerTime;
        this.questionTitle = questionTitle;
        this.teacherName = teacherName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
