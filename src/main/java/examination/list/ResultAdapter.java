package examination.list;

import android.widget.ImageView;

import com.college.examination.phone.student.entity.ResultEntity;

import java.util.List;

public class ResultAdapter extends app.adapter2.BaseQuickAdapter {
    public ResultAdapter(List<ResultEntity.ListDTO> data) {
        super(2131558570, data);
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object o) {
        ResultEntity.ListDTO item = (ResultEntity.ListDTO) o;
        // Numbering starts at one. The +1 happens before string concatenation, so position 4 shows
        // "5", not "41".
        helper.setText(2131362618,helper.getAdapterPosition()+1+"");
        ImageView imageView = (ImageView) helper.findChildView(2131362170);
        // Types other than 0 to 2 set no image.
        switch (item.getCorrectType()){
            case 0:
                imageView.setImageResource(2131230981);
                break;
            case 1:
                imageView.setImageResource(2131230982);
                break;
            case 2:
                imageView.setImageResource(2131230983);
                break;
        }
    }
}
