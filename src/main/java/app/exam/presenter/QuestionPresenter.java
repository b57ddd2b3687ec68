package app.exam.presenter;

import app.api.UserProfileApi;
import app.view.ChapterView;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class QuestionPresenter extends BasePresenter<ChapterView> {
    public UserProfileApi api;
    public Map<String, Object> params = new HashMap<>();

    public QuestionPresenter(ChapterView chapterView) {
        super(chapterView);
        this.api = RetrofitManager.getInstance().create(UserProfileApi.class);
    }
}
