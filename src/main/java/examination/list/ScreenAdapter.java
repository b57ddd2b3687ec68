/*
 * Builds the job filter list. Type 1 is a start/end time row, type 2 a region list, and type 3 a
 * single-choice option group. Each bind creates a fresh inner adapter and stores it in shared
 * fields. The dialog and ScreenItemClickListener read those fields back. Picks in type-3 groups
 * are stored in selectedTab, selectedIndex or keyword, depending on which entry of screens the
 * group came from.
 */
package examination.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.JobFilterDialog;

import com.college.examination.phone.student.entity.QueryNoticeRecordEntity;
import com.college.examination.phone.student.entity.ScreenEntity;

import java.util.ArrayList;
import java.util.List;
import com.college.examination.phone.student.R;

public class ScreenAdapter extends app.adapter2.MultiItemAdapter {

    /**
     * This is the most recently bound type-2 adapter. ScreenItemClickListener uses its size to
     * find the last option.
     */
    public ScreenOptionAdapter filterAdapter;
    /**
     * This is the same list as the data. The type-3 handler compares groups by identity with
     * entries 2 and 3, so it needs at least four entries.
     */
    public List<ScreenEntity> screens;
    /**
     * The type of the option picked in screens entry 3.
     */
    public int selectedIndex;
    /**
     * The type of the option picked in screens entry 2.
     */
    public int selectedTab;

    /**
     * The item name picked in any type-3 group other than entries 2 and 3. It starts empty.
     */
    public String keyword = "";

    /**
     * Each type-3 bind appends its new adapter. A rebind adds another adapter rather than
     * replacing the old one.
     */
    public List<ScreenFilterAdapter> childAdapters = new ArrayList<>();
    public ScreenFilterAdapter singleFilterAdapter;
    /**
     * When set, the time row is pre-filled with its start and end times.
     */
    public QueryNoticeRecordEntity noticeRecord;
    /**
     * These are prepended to the region list on the next type-2 bind and then cleared, so they are
     * inserted once.
     */
    public List<ScreenEntity.ScreenList> selectedLists;
    /**
     * Both click listeners cast this to FilterCallback to reach the JobFilterDialog.
     */
    public OnAddClickListener addClickListener;

    public ScreenAdapter(Context context, List<ScreenEntity> data, JobFilterDialog listener) {
        super(data);
        this.screens=data;
        // Types 2 and 3 share a layout and differ only in the inner adapter that convert attaches.
        addItemType(1, R.layout.item_screen_time);
        addItemType(2, R.layout.item_screen_options);
        addItemType(3, R.layout.item_screen_options);
    }


    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ScreenEntity item = (ScreenEntity) o;
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.title_text,item.getTitle());
                TextView startTime=(TextView) helper.findChildView(R.id.tv_start_time);
                TextView endTime=(TextView) helper.findChildView(R.id.tv_end_time);
                if (noticeRecord!=null){
                    startTime.setText(noticeRecord.getStartTime());
                    endTime.setText(noticeRecord.getEndTime());
                }
                // Each listener holds its own TextView, so the picker writes back to the view that
                // was tapped.
                startTime.setOnClickListener(new DateClickListener(this,startTime,0));
                helper.findChildView(R.id.tv_end_time).setOnClickListener(new DateClickListener(this,endTime,1));
                break;
            case 2:
                helper.setText(R.id.title_text,item.getTitle());
                RecyclerView optionList=(RecyclerView) helper.findChildView(R.id.recycler_view);
                // A new adapter is built on every bind and replaces filterAdapter. It is given the
                // row's layout position.
                filterAdapter = new ScreenOptionAdapter(helper.getLayoutPosition(),item.getList());
                optionList.setAdapter(filterAdapter);
                if (selectedLists!=null){
                    // Index 0 puts the earlier selections ahead of the item's own options.
                    filterAdapter.addData(0,selectedLists);
                    selectedLists=null; // now in the item's own list, which later binds show
                }
                // Two separate instances handle row taps and child taps. Both read the same
                // ScreenAdapter.
                filterAdapter.setOnItemClickListener(new ScreenItemClickListener(this));
                filterAdapter.setOnItemChildClickListener(new ScreenItemClickListener(this));
                break;
            case 3:
                helper.setText(R.id.title_text,item.getTitle());
                RecyclerView filterList=(RecyclerView) helper.findChildView(R.id.recycler_view);
                singleFilterAdapter = new ScreenFilterAdapter(item.getList());
                filterList.setAdapter(singleFilterAdapter);
                childAdapters.add(singleFilterAdapter);
                singleFilterAdapter.setOnItemClickListener(new app.adapter2.BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(app.adapter2.BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // Single choice: every option is unchecked, then only the tapped one is
                        // checked.
                        for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                            ((ScreenEntity.ScreenList) baseQuickAdapter.getData().get(i)).setCheck(false);
                        }
                        ((ScreenEntity.ScreenList) baseQuickAdapter.getData().get(position)).setCheck(true);
                        // the dialog sends these: group 2 the sign-up status, 3 the gender, 4 the post
                        ScreenEntity.ScreenList picked = (ScreenEntity.ScreenList) baseQuickAdapter.getData().get(position);
                        // Identity comparison, so it matches only the exact entry objects held in
                        // screens, not equal copies.
                        if (item == screens.get(2)) {
                            selectedTab = picked.getType();
                        } else if (item == screens.get(3)) {
                            selectedIndex = picked.getType();
                        } else {
                            keyword = picked.getItemName();
                        }
                        // A full refresh is needed because the uncheck loop can change any row,
                        // not just the tapped one.
                        baseQuickAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }



    public void setOnAddClickListener(OnAddClickListener listener) {
        this.addClickListener=listener;
    }
    /**
     * It has no methods. The listeners treat any instance as a FilterCallback, so other
     * implementations would fail the cast.
     */
    public interface OnAddClickListener{
    }


}
