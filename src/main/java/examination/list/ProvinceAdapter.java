package examination.list;

import com.college.examination.phone.student.entity.ProvinceEntity;

import java.util.List;

public class ProvinceAdapter extends app.adapter2.BaseQuickAdapter<ProvinceEntity.ListBean, app.adapter2.ItemViewHolder> {
    public ProvinceAdapter(List<ProvinceEntity.ListBean> data) {
        super(2131558566, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, ProvinceEntity.ListBean o) {
        ProvinceEntity.ListBean item = (ProvinceEntity.ListBean) o;
        helper.setText(2131362641,item.getName());
        // Both branches target the same view id, so a recycled row is always rewritten for the new
        // item's selection state.
        if (item.isSelect()){
            helper.setTextColorRes(2131362641,mContext.getResources().getColor(2131099704));
        } else{
            // 未被选中状态
            helper.setTextColorRes(2131362641,mContext.getResources().getColor(2131099706));}
    }
}
