/*
 * Backs an EssayView that picks question categories and a question count for an exercise.
 * loadEssayLevel fetches the categories of one chapter for showEssayLevels, and setQuestionCount
 * posts the chosen count. Both requests go through addDisposable with observers that send failures
 * to showErrorMsg.
 */
package app.exam.presenter;

import app.api.ExerciseCreateApi;
import contract.EssayView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.EssayLevelEntity;

import java.util.HashMap;

public class EssayPresenter extends BasePresenter<EssayView> {
    public ExerciseCreateApi api;

    public EssayPresenter(EssayView essayView) {
        super(essayView);
        this.api = RetrofitManager.getInstance().create(ExerciseCreateApi.class);
    }

    public void loadEssayLevel(int chapterId) {
        // The value type is Integer because chapterId is the only entry; for example, chapter 12
        // puts chapterId with the value 12.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("chapterId", chapterId);
        addDisposable(this.api.listQuestionCategories(hashMap), new BaseObserver<EssayLevelEntity>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                EssayPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(EssayLevelEntity essayLevelEntity) {
                EssayPresenter.this.baseView.showEssayLevels(essayLevelEntity);
            }
        });
    }

    /**
     * Sets the question count of a random (0) or custom (1) test; on success the view creates the
     * exercise for its chosen category.
     */
    public void setQuestionCount(int exercisesType, int questionNum) {
        // For example, a custom test of 20 questions puts exercisesType 1 and questionNum 20 into
        // this map.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("exercisesType", exercisesType);
        hashMap.put("questionNum", questionNum);
        addDisposable(this.api.setQuestionNum(hashMap), new BaseObserver<Object>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                EssayPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                // No body is read from the reply; success alone tells the view to go on.
                EssayPresenter.this.baseView.submitSelection();
            }
        });
    }
}
