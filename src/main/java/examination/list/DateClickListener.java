package examination.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FilterCallback;
import app.dialog.JobFilterDialog;

import com.youth.banner.adapter.BannerAdapter;

/**
 * action selects the case in onClick and fixes what owner and target must be at runtime.
 */
public final class DateClickListener implements View.OnClickListener {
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
            // Action 0 needs a ScreenAdapter owner and a TextView target; anything else throws
            // ClassCastException.
            case 0:
                ScreenAdapter screenAdapter = (ScreenAdapter) this.owner;
                TextView textView = (TextView) this.target;
                ScreenAdapter.OnAddClickListener listener = screenAdapter.addClickListener;
                // With no add-click listener set, the tap does nothing. dateType 1 pairs with
                // startTimeView, and dateType 2 with endTimeView.
                if (listener != null) {
                    JobFilterDialog dialog = ((FilterCallback) listener).dialog;
                    dialog.pickerType = 1;
                    dialog.startTimeView = textView;
                    dialog.pickerView.show();
                }
                return;
            case 1:
                ScreenAdapter screenAdapter2 = (ScreenAdapter) this.owner;
                TextView textView2 = (TextView) this.target;
                ScreenAdapter.OnAddClickListener listener2 = screenAdapter2.addClickListener;
                if (listener2 != null) {
                    JobFilterDialog dialog2 = ((FilterCallback) listener2).dialog;
                    dialog2.pickerType = 2;
                    dialog2.endTimeView = textView2;
                    dialog2.pickerView.show();
                }
                return;
            // Any other action needs a BannerAdapter owner and a RecyclerView.ViewHolder target.
            default:
                ((RecyclerView.ViewHolder) this.target).itemView.performClick();
                return;
        }
    }
}
