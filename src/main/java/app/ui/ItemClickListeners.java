package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapter2.BaseQuickAdapter;
import app.dialog.CallPhoneDialog;
import app.exam.ui.ServiceFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.student.entity.CorrectionEntity;

/**
 * Row listeners shared by lists whose rows need no screen state: the mine menu, the settings menus,
 * the student's essay corrections and the catalogue of a course not yet bought.
 */
public final class ItemClickListeners implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /** MainTabHelper.getMineList()'s rows: 0 my courses, 1 feedback, 2 service phone. */
    public static final ItemClickListeners MINE_MENU = new ItemClickListeners(0);
    /** The settings menu: 0 privacy policy, 1 user agreement, 2 account cancellation. */
    public static final ItemClickListeners SETTINGS_MENU = new ItemClickListeners(1);
    /** The settings feedback row. */
    public static final ItemClickListeners SETTINGS_FEEDBACK = new ItemClickListeners(2);
    /** A student's essay correction row: a corrected essay (status 2) opens its correction. */
    public static final ItemClickListeners ESSAY_CORRECTION = new ItemClickListeners(3);
    /** The study button of a catalogue row of a course not yet bought. */
    public static final ItemClickListeners UNBOUGHT_LESSON = new ItemClickListeners(4);
    public final int mode;

    public ItemClickListeners(int mode) {
        this.mode = mode;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (mode) {
            case 0:
                if (position == 0) {
                    ARouterManager.startActivity("/activity/mine_course");
                } else if (position == 1) {
                    ARouterManager.startActivity("/activity/mine_feedback");
                } else if (position == 2) {
                    // The service tab's call dialog dials through that tab, once the home has added it.
                    Fragment service = ((FragmentActivity) view.getContext()).getSupportFragmentManager()
                            .findFragmentByTag(ServiceFragment.class.getName());
                    if (service != null) {
                        ((ServiceFragment) service).showCallDialog();
                    } else {
                        // Before that, a tab not added dials through this screen in the same way.
                        ServiceFragment dialer = new ServiceFragment() {
                            @Override
                            public void startActivity(Intent intent) {
                                view.getContext().startActivity(intent);
                            }
                        };
                        CallPhoneDialog dialog = new CallPhoneDialog(view.getContext());
                        dialog.show();
                        dialog.setListener(dialer.new PhoneListener());
                    }
                }
                return;
            case 1:
                if (position == 2) {
                    ARouterManager.startActivity("/activity/cancellation");
                    return;
                }
                // The same web pages as the login screen's links: type 1 privacy, type 7 agreement.
                Bundle bundle = new Bundle();
                bundle.putInt("type", position == 0 ? 1 : 7);
                bundle.putString("title", view.getContext().getString(position == 0 ? R.string.privacy_policy : R.string.user_agreement));
                ARouterManager.startActivity("/activity/web", bundle);
                return;
            case 2:
                ARouterManager.startActivity("/activity/mine_feedback");
                return;
            default:
                CorrectionEntity.ListDTO item = (CorrectionEntity.ListDTO) adapter.getData().get(position);
                if (item.getStatus() == 2) {
                    Bundle theory = new Bundle();
                    theory.putLong("id", item.getId());
                    ARouterManager.startActivity("/activity/service_theory", theory);
                }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a bought course plays its lessons.
        ToastUtils.showShort("您还未购买课程");
    }
}
