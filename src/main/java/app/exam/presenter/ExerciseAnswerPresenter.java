/*
 * Sends exercise answers through ExerciseAnswerApi and reports the outcome to the
 * ExerciseAnswerView. submitAnswer posts an answer with the time used and hands the returned
 * AnswerAddEntity to onAddAnswerSuccess. saveAnswer posts an answer for a mistake question and
 * calls onSaveSuccess. Both methods reuse the params map, clearing it first, and both send
 * failures to showErrorMsg. Observers elsewhere in this package read this presenter's baseView for
 * their callbacks.
 */
package app.exam.presenter;

import app.api.ExerciseAnswerApi;
import i6.ExerciseAnswerView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.AnswerAddEntity;

import java.util.HashMap;
import java.util.Map;

public class ExerciseAnswerPresenter extends BasePresenter<ExerciseAnswerView> {

    public ExerciseAnswerApi exerciseApi;
    public Map<String, Object> params;

    public ExerciseAnswerPresenter(ExerciseAnswerView baseView) {
        super(baseView);
        exerciseApi = RetrofitManager.getInstance().create(ExerciseAnswerApi.class);
        params = new HashMap<>();
    }

    public void submitAnswer(long exercisesAnswerId, String answer, int useTime) {
        // Cleared so a questionAnswerId left by an earlier saveAnswer is not sent with this
        // request.
        params.clear();
        params.put("exercisesAnswerId", exercisesAnswerId);
        params.put("answer", answer);
        params.put("useTime", useTime);

        this.addDisposable(exerciseApi.addAnswer(params), new BaseObserver<Object>(baseView) {
            @Override
            public void onError(String code, String msg) {
                ExerciseAnswerPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                AnswerAddEntity entity = (AnswerAddEntity) data;
                ExerciseAnswerPresenter.this.baseView.onAddAnswerSuccess(entity);
            }
        });
    }

    public void saveAnswer(String answer, long questionAnswerId) {
        // Cleared so the exercisesAnswerId and useTime left by submitAnswer are not carried into
        // this request.
        params.clear();
        params.put("answer", answer);
        params.put("questionAnswerId", questionAnswerId);

        this.addDisposable(exerciseApi.addMistakeAnswer(params), new BaseObserver<Object>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                ExerciseAnswerPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                ExerciseAnswerPresenter.this.baseView.onSaveSuccess();
            }
        });
    }
}
