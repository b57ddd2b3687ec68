package examination.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.PracticeTypeEntity;

import java.util.List;

/**
 * The practice type tabs of the practice home: one picture per type, in the order of
 * PracticeFragment's pages (its tabTitleIds), with the word of the page it opens, the selected
 * type (status true) at full strength and the others dimmed.
 */
public class PracticeTypeAdapter extends app.adapter2.BaseQuickAdapter {
    public static final int[] TAB_PICTURES = {R.mipmap.practice_type_6, R.mipmap.practice_type_3,
            R.mipmap.practice_type_5, R.mipmap.practice_type_2, R.mipmap.practice_type_1, R.mipmap.practice_type_4};
    public static final String[] TAB_WORDS = {"行测", "申论", "国考", "省考", "错题本", "记录"};

    public PracticeTypeAdapter(Context context, List<PracticeTypeEntity.ListDTO> data) {
        super(R.layout.item_practice_type, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        PracticeTypeEntity.ListDTO item = (PracticeTypeEntity.ListDTO) o;
        ImageView picture = (ImageView) helper.findChildView(R.id.iv_icon);
        int position = helper.getLayoutPosition();
        picture.setImageResource(TAB_PICTURES[position % TAB_PICTURES.length]);
        picture.setAlpha(item.isStatus() ? 1f : 0.45f);
        ((TextView) helper.findChildView(R.id.tv_title)).setText(TAB_WORDS[position % TAB_WORDS.length]);
    }
}
