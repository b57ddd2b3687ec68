package app.exam.ui;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;

import binding.BannerListBinding;

public class PracticeTabScrollListener extends RecyclerView.OnScrollListener {

    public final PracticeFragment fragment;

    public PracticeTabScrollListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int scrollRange = ((BannerListBinding) fragment.binding).recycler.computeHorizontalScrollRange();
        // Scrollable width plus 10dp and 100px of slack. For example, at density 3 with content
        // 1500px wide on a 1080px screen, the range is 30 + 420 + 100 = 550.
        float range = Resources.getSystem().getDisplayMetrics().density * 10f
                + (scrollRange - ScreenUtils.getScreenWidth()) + 100f;
        // Moves the divider by the share of the range scrolled so far
        fragment.tabOffsets[0] += dx;
        float progress = fragment.tabOffsets[0] / range;

        // travel is how far the divider can travel inside its parent. The divider is shifted by that
        // distance times the scrolled share.
        int travel = ((ViewGroup) ((BannerListBinding) fragment.binding).divider.getParent()).getWidth() - ((BannerListBinding) fragment.binding).divider.getWidth();
        ((BannerListBinding) fragment.binding).divider.setTranslationX(travel * progress);

    }
}
