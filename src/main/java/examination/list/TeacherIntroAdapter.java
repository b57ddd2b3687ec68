/*
 * Shows one teacher introduction per row: avatar, name, position and teaching description. The
 * avatar is loaded with Glide using a combined transformation and a default teacher icon, so each
 * image is cropped, made round and given a border.
 */
package examination.list;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.CourseTypeEntity;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

public class TeacherIntroAdapter extends app.adapter2.BaseQuickAdapter {
    public Context context;

    public TeacherIntroAdapter(Context context, List<CourseTypeEntity.ListBean.TeachersBean> list) {
        super(R.layout.item_teacher_intro, list);
        this.context = context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        CourseTypeEntity.ListBean.TeachersBean data = (CourseTypeEntity.ListBean
                .TeachersBean) item;

        String userImg = data.getUserImg();
        ImageView avatarIv = (ImageView) helper.findChildView(R.id.teacher_avatar_iv);
        int borderColor = context.getResources().getColor(R.color.color_ff770d);
        // 头像裁剪并加边框，加载中与失败时显示默认图
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CropCircleWithBorderTransformation(SizeUtils.dp2px(10F), borderColor)))
                .placeholder(R.mipmap.teacher_default_icon).error(R.mipmap.teacher_default_icon);
        // asBitmap matches the bitmap transformations. Because no fallback drawable is set, a null
        // URL ends in the error image, which is the default teacher icon.
        Glide.with(context).asBitmap().load(userImg).apply(options).into(avatarIv);
        helper.setText(R.id.teacher_name_tv, data.getUserName());
        helper.setText(R.id.title_type_tv, data.getPosition());
        helper.setText(R.id.teach_subject_desc_tv, data.getIntroduce());
    }

}
