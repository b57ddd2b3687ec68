/*
 * Handles a pick in one of CorrectionFragment's two popups. pickerType 0 sets the order filter and
 * any other value sets the status filter. Each pick writes the item's id into the owner's filter
 * field, shows the item's name in the matching header text, and reruns the correction query from
 * page 1 with keyword, status and order together. items must be the same ProvinceEntity.ListBean
 * list that backs the clicked adapter, because position indexes into it directly.
 */
package app.exam.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.college.examination.phone.student.entity.ProvinceEntity;

import java.util.List;

import app.adapter2.BaseQuickAdapter;
import app.exam.presenter.CorrectionPresenter;
import binding.ConstraintRefreshBinding;

public final class CorrectionPopupListener implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Zero selects the order branch; every other value falls to the status branch.
     */
    private final int pickerType;
    private final CorrectionFragment owner;
    /**
     * Raw list. A non-ListBean element fails with ClassCastException when it is cast.
     */
    private final List items;

    public CorrectionPopupListener(CorrectionFragment owner, List items, int pickerType){
        this.pickerType = pickerType;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onItemClick(final app.adapter2.BaseQuickAdapter adapter, View view, int position) {
        switch (pickerType) {
            case 0:
                // A new filter restarts paging, so the first page is fetched.
                owner.pageIndex = 1;
                // Only the order id changes here; selectStatus keeps its current value, so both
                // filters apply to the query.
                owner.selectOrder = ((ProvinceEntity.ListBean) items.get(position)).getId();
                ((AppCompatTextView) ((ConstraintRefreshBinding) owner.binding).secondContent.orderText)
                        .setText(((ProvinceEntity.ListBean) items.get(position)).getName());
                ((CorrectionPresenter) owner.mPresenter).queryCorrections(owner.pageIndex,
                        owner.pageSize,
                        owner.selectStatus,
                        owner.keyword,
                        null, owner.selectOrder);
                // Only the order popup closes here. The other branch closes statusPopup.
                owner.orderPopup.dismiss();
                break;
            default:
                owner.pageIndex = 1;
                // Status id replaces selectStatus, while selectOrder is carried over unchanged
                // into the query.
                owner.selectStatus = ((ProvinceEntity.ListBean) items.get(position)).getId();
                ((AppCompatTextView) ((ConstraintRefreshBinding) owner.binding).secondContent.statusText)
                        .setText(((ProvinceEntity.ListBean) items.get(position)).getName());
                ((CorrectionPresenter) owner.mPresenter).queryCorrections(owner.pageIndex,
                        owner.pageSize,
                        owner.selectStatus,
                        owner.keyword,
                        null,
                        owner.selectOrder);
                owner.statusPopup.dismiss();
                break;
        }
    }
}
