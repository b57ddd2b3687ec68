/*
 * Gathers the result report's views into one object of final fields so the screen code reaches
 * each by name. The constructor takes all 32 views positionally and copies each to the field of
 * the same name, except rootLayout, which becomes rootView. Nothing is created, measured or
 * checked here, and getRoot returns that root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.student.defined.SemicircleView;

/**
 * The result report: score gauge, counts and times, the answer card and the per-category list.
 */
public final class ActivityResultBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /**
     * Five ImageViews in all, these four plus avatarImage, so any two of them can be passed in
     * each other's place without a compile error.
     */
    public final ImageView backButton;
    public final ImageView bgImage;
    public final ImageView logoImage;
    public final ImageView shareImage;
    public final LinearLayout countLayout;
    public final NestedScrollView scrollView;
    /**
     * answerRecycler and cateRecycler share a type, so the constructor cannot tell them apart if
     * their arguments are swapped.
     */
    public final RecyclerView answerRecycler;
    public final RelativeLayout exerciseLayout;
    public final RelativeLayout headerLayout;
    public final RelativeLayout infoLayout;
    public final RelativeLayout contentLayout;
    public final RelativeLayout scoreLayout;
    public final RelativeLayout bottomLayout;
    public final SemicircleView semicircleView;
    public final RecyclerView cateRecycler;
    /**
     * Fifteen of the fields are TextViews, taken by the constructor in this same order, so two
     * swapped TextView arguments still compile and put text in the wrong place on screen.
     */
    public final TextView allParseText;
    public final TextView paperTimeText;
    public final TextView wrongCountText;
    public final TextView answerCardText;
    public final TextView cateTitleText;
    public final TextView scoreText;
    public final TextView errorParseText;
    public final TextView paperTypeText;
    public final TextView userNameText;
    public final TextView rankText;
    public final TextView tipText;
    /**
     * avatarImage sits among the TextViews in both declaration and parameter order, so the 28th
     * constructor argument is an ImageView, not text.
     */
    public final ImageView avatarImage;
    public final TextView correctCountText;
    public final TextView totalCountText;
    public final TextView useTimeText;
    public final TextView unitText;

    /**
     * Arguments must follow the field order above; the first is named rootLayout but is stored as
     * rootView, and the other 31 map by name.
     */
    public ActivityResultBinding(RelativeLayout rootLayout, ImageView backButton, ImageView bgImage, ImageView logoImage, ImageView shareImage, LinearLayout countLayout, NestedScrollView scrollView, RecyclerView answerRecycler, RelativeLayout exerciseLayout, RelativeLayout headerLayout, RelativeLayout infoLayout, RelativeLayout contentLayout, RelativeLayout scoreLayout, RelativeLayout bottomLayout, SemicircleView semicircleView, RecyclerView cateRecycler, TextView allParseText, TextView paperTimeText, TextView wrongCountText, TextView answerCardText, TextView cateTitleText, TextView scoreText, TextView errorParseText, TextView paperTypeText, TextView userNameText, TextView rankText, TextView tipText, ImageView avatarImage, TextView correctCountText, TextView totalCountText, TextView useTimeText, TextView unitText) {
        this.rootView = rootLayout;
        this.backButton = backButton;
        this.bgImage = bgImage;
        this.logoImage = logoImage;
        this.shareImage = shareImage;
        this.countLayout = countLayout;
        this.scrollView = scrollView;
        this.answerRecycler = answerRecycler;
        this.exerciseLayout = exerciseLayout;
        this.headerLayout = headerLayout;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.scoreLayout = scoreLayout;
        this.bottomLayout = bottomLayout;
        this.semicircleView = semicircleView;
        this.cateRecycler = cateRecycler;
        this.allParseText = allParseText;
        this.paperTimeText = paperTimeText;
        this.wrongCountText = wrongCountText;
        this.answerCardText = answerCardText;
        this.cateTitleText = cateTitleText;
        this.scoreText = scoreText;
        this.errorParseText = errorParseText;
        this.paperTypeText = paperTypeText;
        this.userNameText = userNameText;
        this.rankText = rankText;
        this.tipText = tipText;
        this.avatarImage = avatarImage;
        this.correctCountText = correctCountText;
        this.totalCountText = totalCountText;
        this.useTimeText = useTimeText;
        this.unitText = unitText;
    }

    /**
     * Returns the stored root without building anything, so every call gives the same
     * RelativeLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
