/*
 * Bottom dialog that collects job search filters and hands them to a listener. initView parses the
 * filter groups from the choose_job.json asset and builds a year-month-day picker whose
 * DatePickerCallback writes startTime or endTime, and ProvinceDialog prepends region codes to
 * selectedRegionCodes. Reset and confirm both pack the adapter state, dates and regions into a
 * RequestChooseJobEntity and differ only in the reset flag. Each passes that request to the
 * listener, then clears the regions and adapter data and closes.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.DialogJobFilterBinding;

import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.RequestChooseJobEntity;
import com.college.examination.phone.student.entity.ScreenEntity;
import com.google.common.base.Joiner;
import com.google.gson.Gson;

import examination.list.ScreenAdapter;
import util.ViewFinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class JobFilterDialog extends BaseBindingDialog implements View.OnClickListener {

    public List<ScreenEntity> screens;
    public ScreenAdapter adapter;
    /**
     * Fields with initializers here are set after the base constructor has run initView, so
     * initView must not write selectedScreens, selectedRegionCodes or pickerType.
     */
    public List<ScreenEntity.ScreenList> selectedScreens = new ArrayList<>();
    public JobFilterListener listener;
    /**
     * Region codes, newest first because ProvinceDialog inserts at index 0; they line up with the
     * names it inserts at the top of the adapter's region list.
     */
    public List<Integer> selectedRegionCodes = new ArrayList<>();
    public JobFilterDialog parent;
    public com.bigkoo.pickerview.view.TimePickerView pickerView;
    /**
     * Which time field the next picked date goes to: 1 is start, 2 is end, and -1 is neither.
     */
    public int pickerType = -1;
    /**
     * DatePickerCallback writes the formatted date into these views, so they need to be set before
     * a date is picked.
     */
    public TextView startTimeView;
    public TextView endTimeView;
    /**
     * Formatted dates from the picker, or null while none has been picked. They are sent in the
     * request as they are and kept across reset and close.
     */
    public String startTime;
    public String endTime;

    public JobFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.dialog_job_filter, null, false);
        int missingId = R.id.iv_time_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_time_close);
        if (ivClose != null) {
            missingId = R.id.recycler_view;
            RecyclerView rvScreen = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
            if (rvScreen != null) {
                missingId = R.id.tv_reset;
                TextView tvReset = (TextView) ViewBindings.findChildViewById(root, R.id.tv_reset);
                if (tvReset != null) {
                    missingId = R.id.tv_time_confirm;
                    TextView tvConfirm = (TextView) ViewBindings.findChildViewById(root, R.id.tv_time_confirm);
                    if (tvConfirm != null) {
                        return binding = new DialogJobFilterBinding((RelativeLayout) root, ivClose, rvScreen,
                                tvReset, tvConfirm);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        String jsonData = ViewFinder.readAsset(getContext(), "choose_job.json");
        // The token's type is List<ScreenEntity>, so Gson builds ScreenEntity objects instead of
        // generic maps.
        screens = new Gson().fromJson(jsonData, new ScreenListToken(this).getType());
        ((DialogJobFilterBinding) binding).ivClose.setOnClickListener(this);
        ((DialogJobFilterBinding) binding).tvReset.setOnClickListener(this);
        ((DialogJobFilterBinding) binding).tvConfirm.setOnClickListener(this);
        ((DialogJobFilterBinding) binding).rvScreen.addItemDecoration(new BottomSpaceDecoration(this));
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        // date picker with year, month and day columns on a custom layout
        com.bigkoo.pickerview.configure.PickerOptions timeOptions = new com.bigkoo.pickerview.configure.PickerOptions(2);
        // context is set by the base constructor before createBinding, so it is already available
        // here.
        timeOptions.context = context;
        // Two separate callbacks point back to this dialog: one receives the picked date, and the
        // other wires the custom layout's buttons.
        timeOptions.timeSelectListener = new DatePickerCallback(this);
        timeOptions.selectedDate = selectedDate;
        timeOptions.layoutRes = R.layout.picker_view_time;
        timeOptions.customListener = new DatePickerCallback(this);
        timeOptions.textSize = 18;
        timeOptions.itemsVisibleCount = 5;
        timeOptions.fieldsShown = new boolean[]{true, true, true, false, false, false};
        timeOptions.labelYear = "年";
        timeOptions.labelMonth = "月";
        timeOptions.labelDay = "日";
        timeOptions.labelHour = "时";
        timeOptions.labelMinute = "分";
        timeOptions.labelSecond = "秒";
        timeOptions.lineSpacing = 2.0f;
        timeOptions.offsetYear = 0;
        timeOptions.offsetMonth = 0;
        timeOptions.offsetDay = 0;
        timeOptions.offsetHour = 40;
        timeOptions.offsetMinute = 0;
        timeOptions.offsetSecond = -40;
        timeOptions.centerLabel = false;
        timeOptions.dividerColor = 0xFF999999;
        timeOptions.cyclic = true;
        // The picker is only built here; DialogClickListener closes it, and its confirm path
        // applies the date.
        pickerView = new com.bigkoo.pickerview.view.TimePickerView(timeOptions);
    }

    /**
     * Requires adapter to be set. Both the region codes and the adapter's data list are emptied in
     * place, so the next opening starts without earlier selections.
     */
    public final void clearAndDismiss() {
        selectedRegionCodes.clear();
        adapter.getData().clear();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // close
            case R.id.iv_time_close:
                clearAndDismiss();
                break;
            // reset
            case R.id.tv_reset: {
                RequestChooseJobEntity params = new RequestChooseJobEntity();
                params.setEndTime(endTime);
                params.setGender(adapter.selectedIndex);
                params.setPost(adapter.keyword);
                // Regions are joined by commas only when present; for example, codes [12, 3] give
                // "12,3". With none, regionJson stays unset.
                if (selectedRegionCodes.size() > 0) {
                    String join = Joiner.on(",").join(selectedRegionCodes);
                    params.setRegionJson(join);
                }
                params.setReset(1);
                params.setSignUpStatus(adapter.selectedTab);
                params.setStartTime(startTime);
                // The listener gets the filter through onFilter.
                // Without a listener the filter is dropped, but the dialog still closes.
                if (listener != null) {
                    listener.onFilter(params);
                }
                clearAndDismiss();
                break;
            }
            // confirm
            case R.id.tv_time_confirm: {
                RequestChooseJobEntity params = new RequestChooseJobEntity();
                params.setEndTime(endTime);
                params.setGender(adapter.selectedIndex);
                params.setPost(adapter.keyword);
                if (selectedRegionCodes.size() > 0) {
                    String join = Joiner.on(",").join(selectedRegionCodes);
                    params.setRegionJson(join);
                }
                // Builds the same request as reset, except the reset flag is 0.
                params.setReset(0);
                params.setSignUpStatus(adapter.selectedTab);
                params.setStartTime(startTime);
                if (listener != null) {
                    listener.onFilter(params);
                }
                clearAndDismiss();
                break;
            }
        }
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setJobFilterListener(JobFilterListener listener) {
        this.listener = listener;
    }

    public interface JobFilterListener {
        void onFilter(RequestChooseJobEntity entity);
    }
}
