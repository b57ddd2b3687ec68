/*
 * Gives PostFilterFragment's pickers their custom layout wiring and their selection callbacks.
 * customLayout attaches ExamClickListener instances to the dialog buttons, and those listeners act
 * on the owner's pickers. onTimeSelect and onOptionsSelect each write the chosen value into the
 * owner's shared valueView and into an owner field, year or workAddress respectively.
 */
package app.exam.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.listener.CustomListener;
import com.college.examination.phone.R;

import app.common.AreaUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public final class ExamDialogListener implements CustomListener, OnTimeSelectListener, OnOptionsSelectListener {
    public final int type;
    public final PostFilterFragment owner;

    public ExamDialogListener(PostFilterFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void customLayout(View v) {
        // The default branch covers every type other than 1 and wires only the confirm button, to
        // the options picker (ExamClickListener type 0). Type 1 covers the time picker, wiring
        // close to type 1 and confirm to type 2. Case order does not matter because the default
        // branch breaks.
        switch (this.type){
            default: {
                Objects.requireNonNull(owner);
                v.findViewById(R.id.tv_time_confirm).setOnClickListener(new ExamClickListener(owner, 0));
                break;
            }
            case 1: {
                Objects.requireNonNull(owner);
                final ImageView cancelBtn = (ImageView) v.findViewById(R.id.iv_time_close);
                final TextView submitBtn = (TextView) v.findViewById(R.id.tv_time_confirm);
                //点击事件
                cancelBtn.setOnClickListener(new ExamClickListener(owner, 1));
                submitBtn.setOnClickListener(new ExamClickListener(owner, 2));
            }
        }
    }

    //时间选择回调
    @Override
    public void onTimeSelect(Date date, View input) {
        Objects.requireNonNull(owner);
        // The pattern yyyy keeps only the year, so any two dates in the same year give the same
        // four-digit string. That string is both shown and stored in owner.year.
        DateFormat format = new SimpleDateFormat("yyyy");
        final String formattedTime = format.format(date);
        owner.valueView.setText(formattedTime);
        owner.year = formattedTime;
    }

    //前两个参数为用户选择的省、市下标
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //拼装当前选择的地址
        String address = owner.provinces.get(options1).getName();
        // cityLists must run parallel to provinces: options2 indexes the city list of province
        // options1. options3 is not used.
        String cityTxt = owner.cityLists.get(options1).get(options2).getName();
        // workAddress receives the form built by AreaUtils.join, while the label below shows
        // province and city concatenated with no separator.
        owner.workAddress = AreaUtils.join(address, cityTxt);
        //展示选择的地址
        owner.valueView.setText(address + cityTxt);
    }
}
