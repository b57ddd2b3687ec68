package refreshlistener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A list screen's pull-to-refresh and load-more callbacks under the names the screens implement,
 * handed to SmartRefreshLayout as its OnRefreshLoadMoreListener.
 */
public interface RefreshLoadMoreListener extends OnRefreshLoadMoreListener {

    void refresh(RefreshLayout refreshLayout);

    void loadMore(RefreshLayout refreshLayout);

    @Override
    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh(refreshLayout);
    }

    @Override
    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore(refreshLayout);
    }
}
