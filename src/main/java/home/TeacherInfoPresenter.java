/*
 * Creates two API services from the shared RetrofitManager and loads the teacher's info by user
 * id, sending the reply to the TeacherMineView given at construction. Only loadTeacherInfo sends a
 * request from here. apiServer is just created, for the push-token upload whose reply
 * PushTokenObserver handles.
 */
package home;

import app.api.DeviceConfigApi;
import app.api.UserProfileApi;
import mine.TeacherMineView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.teacher.entity.TeacherInfoEntity;

import java.util.HashMap;

/**
 * The teacher's own info, for the teacher home and profile; apiServer uploads the push token.
 */
public class TeacherInfoPresenter extends BasePresenter<TeacherMineView> {
    public UserProfileApi api;
    public DeviceConfigApi apiServer;

    public TeacherInfoPresenter(TeacherMineView teacherMineView) {
        super(teacherMineView);
        this.api = RetrofitManager.getInstance().create(UserProfileApi.class);
        this.apiServer = RetrofitManager.getInstance().create(DeviceConfigApi.class);
    }

    /**
     * Loads the info of the teacher with this user id.
     */
    public void loadTeacherInfo(long userId) {
        // The service takes its arguments as a map, so the id goes in under the key userId, boxed
        // as a Long.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        // Errors reach the view's showErrorMsg unchanged, and a success hands the whole entity to
        // showTeacherInfo.
        addDisposable(this.api.getTeacherInfo(hashMap), new BaseObserver<TeacherInfoEntity>() {
            @Override
            public void onError(String code, String msg) {
                TeacherInfoPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(TeacherInfoEntity teacherInfoEntity) {
                TeacherInfoPresenter.this.baseView.showTeacherInfo(teacherInfoEntity);
            }
        });
    }
}
