package examination.list;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.utils.GravityDrawable;

import com.blankj.utilcode.util.Utils;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;

import java.util.List;

import decoration.GridSpaceDecoration;

public class ServiceQuestionAdapter extends app.adapter2.BaseQuickAdapter {

    public Context context;
    public ServiceQuestionAdapter(Context context, List<ServiceQuestionEntity.ListDTO> data) {
        super(2131558583, data);
        this.context=context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ServiceQuestionEntity.ListDTO item = (ServiceQuestionEntity.ListDTO) o;
        TextView title = (TextView) helper.findChildView(2131362642);
        RecyclerView recyclerView = (RecyclerView) helper.findChildView(2131362145);
        RelativeLayout rl = (RelativeLayout) helper.findChildView(2131362351);
        RecyclerView recyclerView2 = (RecyclerView) helper.findChildView(2131361890);
        Application application = Utils.getApp();
        Drawable drawable=ContextCompat.getDrawable(application,2131689483);
        Drawable drawable1=new GravityDrawable(drawable,1);
        // setCompoundDrawables draws nothing without bounds, so both drawables get the source's
        // intrinsic size.
        drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable1.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Only the left slot is set; passing null clears any top, right or bottom drawable.
        title.setCompoundDrawables(drawable1,null,null,null);
        title.setText(item.getTitle());
        // A null or empty picture list hides the question's image grid.
        if (item.getPicture()==null||item.getPicture().size()==0){
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(context,3));
            MultiTypeImageAdapter adapter=new MultiTypeImageAdapter(context,item.getPicture(),1);
            recyclerView.setAdapter(adapter);
            // The decoration is added only on the first bind; otherwise rebinding a recycled row
            // would stack another decoration.
            if (recyclerView.getItemDecorationCount()==0){
                recyclerView.addItemDecoration(new GridSpaceDecoration());
            }
        }
        //状态为1且没有补充疑问时隐藏布局
        if (item.getStatus()==1&&(item.getAdditionalDoubt()==null||item.getAdditionalDoubt().size()==0)){
            rl.setVisibility(View.GONE);
        }else if (item.getStatus()==2||item.getStatus()==4){
            rl.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context,item.getTeacherImage(),(ImageView) helper.findChildView(2131362189));
            helper.setText(2131362674,item.getTeacherName());
            // A null answer falls back to empty strings instead of throwing NullPointerException.
            helper.setText(2131362540,item.getAnswer()==null?"":item.getAnswer().getCreatedAt());
            helper.setText(2131362536,item.getAnswer()==null?"":item.getAnswer().getContent());
            //判断老师回答是否有附件
            if (item.getAnswer()==null||item.getAnswer().getPicture()==null||item.getAnswer().getPicture().size()==0){
                recyclerView2.setVisibility(View.GONE);
            }else {
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView2.setLayoutManager(new GridLayoutManager(context,3));
                MultiTypeImageAdapter adapter2=new MultiTypeImageAdapter(context,item.getAnswer().getPicture(),1);
                recyclerView2.setAdapter(adapter2);
                if (recyclerView2.getItemDecorationCount()==0){
                    recyclerView2.addItemDecoration(new GridSpaceDecoration());
                }
            }
        }
    }
}
