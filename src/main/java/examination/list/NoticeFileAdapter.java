package examination.list;

import android.content.Context;

import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.NoticeDetailEntity;

import java.util.List;

/**
 * Notice attachment row. The context argument is not kept.
 */
public class NoticeFileAdapter extends m5.b_2 {
    public NoticeFileAdapter(Context context, List<NoticeDetailEntity.FileBean> data2) {
        super(R.layout.item_interaction, data2);
    }

    @Override
    public void convert(m5.c_2 helper, Object item) {
        NoticeDetailEntity.FileBean data = (NoticeDetailEntity.FileBean) item;
        helper.d(R.id.base_content_tv, data.getName());
        helper.a(R.id.base_btn_tv);
    }
}
