/*
 * Connects the job filter's date picker back to the dialog. customLayout wires the picker's close
 * and confirm buttons to DialogClickListener with actions 0 and 1, and onTimeSelect stores the
 * chosen date.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.college.examination.phone.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DatePickerCallback implements com.bigkoo.pickerview.listener.OnTimeSelectListener, com.bigkoo.pickerview.listener.CustomListener {
    public final JobFilterDialog dialog;

    public DatePickerCallback(JobFilterDialog jobFilterDialog) {
        this.dialog = jobFilterDialog;
    }

    @Override
    public void customLayout(View view) {
        JobFilterDialog dialog = this.dialog;
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_time_close);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_time_confirm);
        ivClose.setOnClickListener(new DialogClickListener(dialog, 0));
        tvConfirm.setOnClickListener(new DialogClickListener(dialog, 1));
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        JobFilterDialog dialog = this.dialog;
        // Produces a zero-padded year-month-day string, the form the filter request sends as its
        // start or end time.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String text = format.format(date);
        // pickerType picks the target: 1 is the start field and 2 the end field. Any other value,
        // including the initial -1, drops the date.
        int pickerType = dialog.pickerType;
        if (pickerType == 1) {
            dialog.startTimeView.setText(text);
            dialog.startTime = text;
        } else if (pickerType == 2) {
            dialog.endTimeView.setText(text);
            dialog.endTime = text;
        }
    }
}
