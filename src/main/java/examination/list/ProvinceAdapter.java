/*
 * Binds province names and colors each name by its selection flag.
 */
package examination.list;

import com.college.examination.phone.student.entity.ProvinceEntity;

import java.util.List;
import com.college.examination.phone.student.R;

public class ProvinceAdapter extends app.adapter2.BaseQuickAdapter<ProvinceEntity.ListBean, app.adapter2.ItemViewHolder> {
    public ProvinceAdapter(List<ProvinceEntity.ListBean> data) {
        super(R.layout.item_province, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, ProvinceEntity.ListBean item) {
        helper.setText(R.id.tv_province_name,item.getName());
        // Both branches set a color, so a reused row never keeps the other state's color. The
        // value passed in is a resolved color int from mContext, not a resource id.
        if (item.isSelect()){
            helper.setTextColorRes(R.id.tv_province_name,mContext.getResources().getColor(R.color.province_selected));
        } else{
            // 未被选中状态
            helper.setTextColorRes(R.id.tv_province_name,mContext.getResources().getColor(R.color.province_normal));}
    }
}
