/*
 * Handles a tap in one of AskQuestionDialog's dropdown lists. It reads the tapped
 * ProvinceEntity.ListBean from the list it was built with, stores its id in the host, shows its
 * name on the matching label and dismisses the host's current popup. Mode 0 targets the answer
 * type; every other mode targets the course classify.
 */
package app.dialog;

import android.view.View;

import binding.DialogAskQuestionBinding;
import com.college.examination.phone.student.entity.ProvinceEntity;

import java.util.List;

public final class SelectItemClickListener implements app.adapter2.BaseQuickAdapter.OnItemClickListener {
    public final AskQuestionDialog host;
    /**
     * Raw list; each element is cast to ProvinceEntity.ListBean when used, so it must hold only
     * that type.
     */
    public final List items;
    public final int mode;

    public SelectItemClickListener(AskQuestionDialog host, List items, int mode) {
        this.mode = mode;
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onItemClick(app.adapter2.BaseQuickAdapter adapter, View view, int position) {
        switch (mode) {
            case 0:
                // Answer types use getId, while the classify branch uses getClassifyId, matching
                // how each list was filled.
                host.doubtType = ((ProvinceEntity.ListBean) items.get(position)).getId();
                ((DialogAskQuestionBinding) host.binding).condition
                        .setText(((ProvinceEntity.ListBean) items.get(position)).getName());
                // Dismisses host.popup, which holds the dropdown opened most recently.
                host.popup.dismiss();
                return;
            default:
                host.doubtSortId = ((ProvinceEntity.ListBean) items.get(position)).getClassifyId();
                ((DialogAskQuestionBinding) host.binding).courseType
                        .setText(((ProvinceEntity.ListBean) items.get(position)).getName());
                host.popup.dismiss();
                return;
        }
    }
}
