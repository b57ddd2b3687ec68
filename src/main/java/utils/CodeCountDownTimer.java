package utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.college.examination.phone.R;

/**
 * Counts down on the send-code button, which can be tapped again once the time is up.
 */
public class CodeCountDownTimer extends CountDownTimer {

    public TextView targetView;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        targetView.setText(targetView.getContext().getString(R.string.code_countdown,
                (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        targetView.setText(R.string.send_code_again);
        targetView.setClickable(true);
    }
}
