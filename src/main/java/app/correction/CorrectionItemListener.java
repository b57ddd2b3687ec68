/*
 * Handles taps on the correction list. A row tap opens the detail route only for items whose
 * status is 2, while a tap on a registered child view opens it for any item. Both pass the item id
 * in a Bundle under "id".
 */
package app.correction;

import app.adapter2.BaseQuickAdapter;

import android.os.Bundle;
import android.view.View;

import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.student.entity.CorrectionEntity;

public final class CorrectionItemListener implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public final CorrectionListFragment fragment;

    public CorrectionItemListener(final CorrectionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the data of fragment.adapter, not the adapter argument.
        CorrectionEntity.ListDTO dto = (CorrectionEntity.ListDTO) fragment.adapter.getData().get(position);
        if (dto.getStatus() == 2) {
            Bundle bundle = new Bundle();
            bundle.putLong("id", ((CorrectionEntity.ListDTO) fragment.adapter.getData().get(position)).getId());
            ARouterManager.startActivity("/activity/arguement_detail", bundle);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", ((CorrectionEntity.ListDTO) fragment.adapter.getData().get(position)).getId());
        ARouterManager.startActivity("/activity/arguement_detail", bundle);
    }
}
