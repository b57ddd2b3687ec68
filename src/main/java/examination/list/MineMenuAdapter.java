/*
 * Builds the personal-centre menu rows from MineEntity items, choosing the row's look from its
 * type. Type 1 is a title only, with no icon and an invisible divider. Type 2 adds an icon and
 * shows the divider. Type 3 also shows the icon, then builds a two-colour service-phone line with
 * spans. A null item, or a type outside 1 to 3, leaves the row as it was.
 */
package examination.list;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.MineEntity;

import java.util.List;

public class MineMenuAdapter extends app.adapter2.BaseQuickAdapter {
    public Context context;

    public MineMenuAdapter(Context context, List<MineEntity> list) {
        super(R.layout.item_mine_menu, list);
        this.context = context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        MineEntity data = (MineEntity) item;
        if (data != null) {
            AppCompatImageView photoIv = (AppCompatImageView) helper.findChildView(R.id.target_iv);
            View lineView = helper.findChildView(R.id.line_v);
            AppCompatTextView menuName = (AppCompatTextView) helper.findChildView(R.id.base_content_tv);
            switch (data.getType()) {
                case 1:
                    // GONE removes the icon's space from the layout, while INVISIBLE keeps the
                    // divider's space.
                    photoIv.setVisibility(View.GONE);
                    lineView.setVisibility(View.INVISIBLE);
                    menuName.setText(data.getTitle());
                    break;
                case 2:
                    photoIv.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    // getIcon must return a drawable resource id; Resources.getDrawable throws
                    // Resources.NotFoundException for an unknown id.
                    photoIv.setBackground(context.getResources().getDrawable(data
                                    .getIcon()));
                    menuName.setText(data.getTitle());
                    break;
                case 3:
                    photoIv.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    photoIv.setBackground(context.getResources().getDrawable(data
                                    .getIcon()));
                    // The prefix is coloured dark grey, and the phone number appended after it
                    // takes the theme colour. The six-character prefix puts the number at offset
                    // 6.
                    SpannableStringBuilder style = new SpannableStringBuilder();
                    style.clear();
                    style.append("服务电话: ");
                    int textColor = ContextCompat.getColor(context, R.color.color_333333);
                    ForegroundColorSpan textColorSpan = new ForegroundColorSpan(textColor);
                    style.setSpan(textColorSpan, 0, style.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Setting a span object that is already attached moves it rather than adding a
                    // copy, so one grey span covers the prefix.
                    style.setSpan(textColorSpan, 0, style.length(), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    String telephone = data.getContent();
                    // When content is null, start stays 0 and the theme-colour span covers the
                    // whole prefix instead.
                    int start = 0;
                    if (telephone != null) {
                        start = style.length();
                        style.append(telephone);// 获取电话号码
                    }
                    int themeColor = ContextCompat.getColor(context, R.color.color_2962fb);
                    ForegroundColorSpan themeColorSpan = new ForegroundColorSpan(themeColor);
                    style.setSpan(themeColorSpan, start, style.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(themeColorSpan, start, style.length(), Spanned
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    menuName.setText(style);
                    break;
            }
        }


    }
}
