/*
 * Handles a tap on a row of the gender dialog's list. When the dialog has a listener, the listener
 * must be a PersonalInfoUploadCallback. The tapped row then sets the activity's gender code and
 * the shown gender title, and the dialog closes. With no listener the tap does nothing, and the
 * dialog stays open.
 */
package app.dialog;

import android.view.View;

import com.college.examination.phone.student.activity.PersonalInfoActivity;
import com.college.examination.phone.student.entity.CurrencyDialogEntity;

import java.util.List;

import binding.PersonalInfoBinding;
import app.upload.UploadCallback;
import app.ui2.PersonalInfoUploadCallback;

public class CurrencyItemClickListener implements app.adapter2.BaseQuickAdapter.OnItemClickListener {
    public final GenderDialog dialog;

    public CurrencyItemClickListener(GenderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(app.adapter2.BaseQuickAdapter adapter, View view, int position) {
        UploadCallback callback = dialog.listener;
        if (callback != null) {
            PersonalInfoUploadCallback personalInfoUploadCallback = (PersonalInfoUploadCallback) callback;
            List<CurrencyDialogEntity> data = adapter.getData();
            PersonalInfoActivity activity = personalInfoUploadCallback.activity;
            // Row 0 maps to 1 and every other row to 2, so tapping row 1 stores 2.
            activity.gender = position == 0 ? 1 : 2;
            CurrencyDialogEntity currencyDialogEntity = data.get(position);
            ((PersonalInfoBinding) activity.binding).genderText.setText(currencyDialogEntity.getTitle());
            dialog.dismiss();
        }
    }

}
