/*
 * Binds service questions to a card with an icon-prefixed title and an optional three-column
 * picture grid. An answer section shows the teacher, the answer text and the answer pictures.
 * Visibility of the answer section depends on status and on any additional doubts. Picture grids
 * get a new layout manager and adapter on every bind, but their spacing decoration is added only
 * once.
 */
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
import com.college.examination.phone.student.R;

public class ServiceQuestionAdapter extends app.adapter2.BaseQuickAdapter {

    /**
     * Used for the grid layout managers, the image adapters and teacher image loading. The title
     * icon uses the application context instead.
     */
    public Context context;
    public ServiceQuestionAdapter(Context context, List<ServiceQuestionEntity.ListDTO> data) {
        super(R.layout.item_service_question, data);
        this.context=context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ServiceQuestionEntity.ListDTO item = (ServiceQuestionEntity.ListDTO) o;
        TextView title = (TextView) helper.findChildView(R.id.service_question_title);
        RecyclerView pictureList = (RecyclerView) helper.findChildView(R.id.question_image_list);
        RelativeLayout answerLayout = (RelativeLayout) helper.findChildView(R.id.answer_layout_rl);
        RecyclerView answerPictureList = (RecyclerView) helper.findChildView(R.id.answer_image_list);
        Application application = Utils.getApp();
        // Loaded through the Application from Utils.getApp(), so it does not depend on the
        // adapter's context.
        Drawable drawable=ContextCompat.getDrawable(application,R.mipmap.ic_question_type);
        Drawable wrappedDrawable=new GravityDrawable(drawable,1);
        // setCompoundDrawables does not size drawables itself, so both bounds are set to the
        // icon's intrinsic size first.
        drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        wrappedDrawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        title.setCompoundDrawables(wrappedDrawable,null,null,null);
        title.setText(item.getTitle());
        // A null or empty list uses GONE, so the grid takes no space in the card.
        if (item.getPicture()==null||item.getPicture().size()==0){
            pictureList.setVisibility(View.GONE);
        }else {
            pictureList.setVisibility(View.VISIBLE);
            pictureList.setLayoutManager(new GridLayoutManager(context,3));
            MultiTypeImageAdapter adapter=new MultiTypeImageAdapter(context,item.getPicture(),1);
            pictureList.setAdapter(adapter);
            // A recycled RecyclerView keeps its decorations. Adding one on every bind would stack
            // the spacing.
            if (pictureList.getItemDecorationCount()==0){
                pictureList.addItemDecoration(new GridSpaceDecoration());
            }
        }
        //状态为1且没有补充疑问时隐藏布局
        if (item.getStatus()==1&&(item.getAdditionalDoubt()==null||item.getAdditionalDoubt().size()==0)){
            answerLayout.setVisibility(View.GONE);
        }else if (item.getStatus()==2||item.getStatus()==4){
            answerLayout.setVisibility(View.VISIBLE);
            // The teacher's image and name are loaded even when the answer itself is null.
            ImageLoader.loadImage(context,item.getTeacherImage(),(ImageView) helper.findChildView(R.id.teacher_image));
            helper.setText(R.id.teacher_name_text,item.getTeacherName());
            // A null answer leaves the time and content views empty.
            helper.setText(R.id.answer_time_text,item.getAnswer()==null?"":item.getAnswer().getCreatedAt());
            helper.setText(R.id.answer_content_text,item.getAnswer()==null?"":item.getAnswer().getContent());
            //判断老师回答是否有附件
            if (item.getAnswer()==null||item.getAnswer().getPicture()==null||item.getAnswer().getPicture().size()==0){
                answerPictureList.setVisibility(View.GONE);
            }else {
                answerPictureList.setVisibility(View.VISIBLE);
                answerPictureList.setLayoutManager(new GridLayoutManager(context,3));
                MultiTypeImageAdapter answerPictureAdapter=new MultiTypeImageAdapter(context,item.getAnswer().getPicture(),1);
                answerPictureList.setAdapter(answerPictureAdapter);
                // The same one-time decoration rule as the question grid above.
                if (answerPictureList.getItemDecorationCount()==0){
                    answerPictureList.addItemDecoration(new GridSpaceDecoration());
                }
            }
        }
    }
}
