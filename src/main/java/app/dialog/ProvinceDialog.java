/*
 * Bottom dialog with a wheel of provinces that adds the chosen one to a JobFilterDialog's region
 * filter. initView reads the province list saved under provinceList, drops its first entry and
 * shows the rest. Confirm inserts the selected province's name at the top of the filter adapter's
 * region list and its numeric code at the top of selectedRegionCodes, so the two lists stay in the
 * same order.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.utils.AppUtils;

import binding.DialogProvinceBinding;

import com.college.examination.phone.R;
import com.college.examination.phone.student.defined.WheelRecyclerView;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.college.examination.phone.student.entity.ScreenEntity;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ProvinceDialog extends BaseBindingDialog implements View.OnClickListener {

    public JobFilterDialog filterDialog;
    public List<ProvinceEntity.ListBean> provinces;

    public ProvinceDialog(Context context, int themeResId, JobFilterDialog dialog) {
        super(context, themeResId);
        // Assigned only after the base constructor has run initView, so filterDialog is null there
        // and is used only from onClick.
        this.filterDialog = dialog;
    }

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.dialog_province, null, false);
        int missingId = R.id.iv_time_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_time_close);
        if (ivClose != null) {
            missingId = R.id.tv_province_confirm;
            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(root, R.id.tv_province_confirm);
            if (tvConfirm != null) {
                missingId = R.id.wheel_view;
                WheelRecyclerView wheelView = (WheelRecyclerView) ViewBindings.findChildViewById(root, R.id.wheel_view);
                if (wheelView != null) {
                    return binding = new DialogProvinceBinding((RelativeLayout) root, ivClose, tvConfirm, wheelView);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        Gson gson = new Gson();
        AppUtils.getInstance();
        String provinceJson = AppUtils.getString("provinceList");
        provinces = gson.fromJson(provinceJson, new TypeToken<List<ProvinceEntity.ListBean>>() {}.getType());
        // A saved list with at least one entry is required; an empty list makes remove(0) throw.
        provinces.remove(0);
        ((DialogProvinceBinding) binding).wheelView.setData(provinces);
        ((DialogProvinceBinding) binding).ivClose.setOnClickListener(this);
        ((DialogProvinceBinding) binding).tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // close
            case R.id.iv_time_close:
                dismiss();
                break;
            // confirm: prepend the chosen province to the filter's regions
            case R.id.tv_province_confirm:
                ProvinceEntity.ListBean provinceBean = provinces.get(((DialogProvinceBinding) binding).wheelView.getSelected());
                List<ScreenEntity.ScreenList> cache = new ArrayList<>();
                ScreenEntity.ScreenList screenList = new ScreenEntity.ScreenList();
                screenList.setItemName(provinceBean.getName());
                cache.add(screenList);
                // addData takes a collection, hence the one-item list; index 0 puts the new name
                // before the existing ones.
                filterDialog.adapter.filterAdapter.addData(0, cache);
                // The code string must be an integer; for example, "12" becomes 12. Anything else
                // throws before the dialog closes.
                filterDialog.selectedRegionCodes.add(0, Integer.parseInt(provinceBean.getCode()));
                dismiss();
                break;
        }
    }
}
