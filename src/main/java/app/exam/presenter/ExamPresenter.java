/*
 * Searches exam papers and lists them in an ExamView. searchExams puts the chapter, keyword, page,
 * province code and page size into a fresh map, then passes the listPapers call to addDisposable.
 * Its observer hands the ExamEntity to showExamList, or the error to showErrorMsg.
 */
package app.exam.presenter;

import app.api.PaperApi;
import contract.ExamView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.ExamEntity;

import java.util.HashMap;

public class ExamPresenter extends BasePresenter<ExamView> {
    public PaperApi api;

    public ExamPresenter(ExamView examView) {
        super(examView);
        this.api = RetrofitManager.getInstance().create(PaperApi.class);
    }

    public void searchExams(int chapterId, String keyword, int page, String provinceCode, int size) {
        // A new map is built on each call, so no filter carries over between searches. A null
        // keyword or provinceCode stays in the map as a null value.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("chapterId", chapterId);
        hashMap.put("keyword", keyword);
        hashMap.put("page", page);
        hashMap.put("provinceCode", provinceCode);
        hashMap.put("size", size);
        addDisposable(this.api.listPapers(hashMap), new BaseObserver<ExamEntity>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                ExamPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(ExamEntity examEntity) {
                ExamPresenter.this.baseView.showExamList(examEntity);
            }
        });
    }
}
