/*
 * Handles taps from the filter screen. Actions 0 and 1 open the JobFilterDialog time picker for
 * the start or end time view. Any other action forwards the tap to a row's item view. The dialog
 * is reached through the ScreenAdapter's addClickListener, which must be a FilterCallback.
 */
package examination.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FilterCallback;
import app.dialog.JobFilterDialog;

import com.youth.banner.adapter.BannerAdapter;

public final class DateClickListener implements View.OnClickListener {
    /**
     * For actions 0 and 1, owner must be a ScreenAdapter and target a TextView. For any other
     * action, target must be a RecyclerView.ViewHolder, or the cast in onClick throws.
     */
    public final int action;
    public final Object owner;
    public final Object target;

    public DateClickListener(RecyclerView.Adapter adapter, Object target, int action) {
        this.action = action;
        this.owner = adapter;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // 0：开始时间，1：结束时间，其余为轮播图条目点击
        switch (this.action) {
            case 0:
                ScreenAdapter startAdapter = (ScreenAdapter) this.owner;
                TextView startTimeText = (TextView) this.target;
                ScreenAdapter.OnAddClickListener startListener = startAdapter.addClickListener;
                // With no listener set, the tap does nothing.
                if (startListener != null) {
                    JobFilterDialog startDialog = ((FilterCallback) startListener).dialog;
                    // pickerType and the target view are set before show(), so the dialog already
                    // holds them when the picker opens. Value 1 goes with startTimeView here, and
                    // 2 goes with endTimeView below.
                    startDialog.pickerType = 1;
                    startDialog.startTimeView = startTimeText;
                    startDialog.pickerView.show();
                }
                return;
            case 1:
                ScreenAdapter endAdapter = (ScreenAdapter) this.owner;
                TextView endTimeText = (TextView) this.target;
                ScreenAdapter.OnAddClickListener endListener = endAdapter.addClickListener;
                if (endListener != null) {
                    JobFilterDialog endDialog = ((FilterCallback) endListener).dialog;
                    endDialog.pickerType = 2;
                    endDialog.endTimeView = endTimeText;
                    endDialog.pickerView.show();
                }
                return;
            default:
                ((RecyclerView.ViewHolder) this.target).itemView.performClick();
                return;
        }
    }
}
