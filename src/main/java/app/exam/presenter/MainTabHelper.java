package app.exam.presenter;

import app.api.UserProfileApi;
import contract.MainDataView;
import com.college.examination.phone.R;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.MineDetailEntity;
import com.college.examination.phone.student.entity.MineEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The student's mine tab: its menu rows, the profile load, and (through apiServer and
 * MineCallback) the enrolled courses.
 */
public class MainTabHelper extends BasePresenter<MainDataView> {
    public UserProfileApi apiServer;

    public MainTabHelper(MainDataView mainDataView) {
        super(mainDataView);
        this.apiServer = RetrofitManager.getInstance().create(UserProfileApi.class);
    }

    /**
     * The menu rows, in order: my courses, feedback, and last the service phone row, whose
     * content the caller fills in.
     */
    public List<MineEntity> getMineList() {
        List<MineEntity> list = new ArrayList<>();
        list.add(new MineEntity(R.mipmap.ic_menu_arrow, "我的课程", 2, ""));
        list.add(new MineEntity(R.mipmap.ic_menu_arrow, "问题反馈", 2, ""));
        list.add(new MineEntity(R.mipmap.ic_menu_arrow, "服务电话", 3, ""));
        return list;
    }

    public void getUserInfo(long id, long userId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("userId", userId);
        addDisposable(this.apiServer.getUserDetail(hashMap), new BaseObserver<MineDetailEntity>() {
            @Override
            public void onError(String code, String msg) {
                MainTabHelper.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(MineDetailEntity mineDetailEntity) {
                MainTabHelper.this.baseView.showUserInfo(mineDetailEntity);
            }
        });
    }
}
