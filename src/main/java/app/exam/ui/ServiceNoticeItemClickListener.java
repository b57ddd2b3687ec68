/*
 * Opens the notice detail screen when a notice row is tapped, passing the tapped notice's ID.
 */
package app.exam.ui;

import android.os.Bundle;
import android.view.View;

import app.adapter2.BaseQuickAdapter;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.student.entity.ServiceNoticeEntity;

/**
 * 通知项点击监听器
 *
 * 跳转通知详情时传递id
 */
public class ServiceNoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ServiceNoticeFragment fragment;

    public ServiceNoticeItemClickListener(ServiceNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the fragment's adapter rather than from the adapter argument, and
        // is cast to ServiceNoticeEntity.ListDTO.
        ServiceNoticeEntity.ListDTO item = (ServiceNoticeEntity.ListDTO) fragment.noticeAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        // The detail activity is reached by route path and receives the ID as a long under the key
        // "id".
        bundle.putLong("id", item.getId());
        ARouterManager.startActivity("/activity/service_notice", bundle);
    }
}
