/*
 * Builds request parameters in one shared map and sends them through two APIs: reportApi for paged
 * answer records, and api for the saved post filter, dictionaries and post search. Each public
 * method clears the map before filling it, so only that call's keys are sent. loadDictType and
 * loadOptions fill the map and then call loadDict. Each result goes to a PostRecordView method,
 * and each error goes to showErrorMsg.
 */
package app.exam.presenter;

import app.api.CommonDataApi;
import app.api.ReportAnswerApi;
import contract.PostRecordView;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.base.net.RetrofitManager;
import com.college.examination.phone.student.entity.AnswerRecordEntity;
import com.college.examination.phone.student.entity.ChooseSonEntity;
import com.college.examination.phone.student.entity.DictEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The practice and exam records, and the post filters: the last saved filter, the option
 * dictionaries, and the posts matching a filter.
 */
public class PostRecordPresenter extends BasePresenter<PostRecordView> {
    public CommonDataApi api;
    public ReportAnswerApi reportApi;
    /**
     * Shared by all request methods. Clearing it first keeps one call's keys out of the next, for
     * example name from loadOptions out of a later loadDictType request.
     */
    public Map<String, Object> params = new HashMap<>();

    public PostRecordPresenter(PostRecordView postRecordView) {
        super(postRecordView);
        this.api = RetrofitManager.getInstance().create(CommonDataApi.class);
        this.reportApi = RetrofitManager.getInstance().create(ReportAnswerApi.class);
    }

    /**
     * One page of records; type 1 is practice, 2 is exams.
     */
    public void loadRecords(int type, int page, int size) {
        // Without this clear, a page request made after submitFilter would carry all twenty of its
        // filter keys along with page, size and type.
        this.params.clear();
        this.params.put("page", page);
        this.params.put("size", size);
        this.params.put("type", type);
        // type is sent unchanged, and the returned records go to showRecords.
        addDisposable(this.reportApi.listAnswerRecords(this.params), new BaseObserver<AnswerRecordEntity>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                PostRecordPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(AnswerRecordEntity answerRecordEntity) {
                PostRecordPresenter.this.baseView.showRecords(answerRecordEntity);
            }
        });
    }

    /**
     * The filter last submitted for this exam type.
     */
    public void loadPostRecord(int type) {
        this.params.clear();
        this.params.put("type", type);
        // This is the only request here that uses the named PostRecordObserver rather than an
        // anonymous observer.
        addDisposable(this.api.getPostRecord(this.params), new PostRecordObserver(this, this.baseView));
    }

    /**
     * Dictionary lookup by numeric type. It shares loadDict with loadOptions, so both results
     * arrive at onDictLoaded with nothing that says which call produced them.
     */
    public void loadDictType(int type) {
        this.params.clear();
        this.params.put("type", type);
        loadDict();
    }

    /**
     * The options of the dictionary with this name.
     */
    public void loadOptions(String name) {
        this.params.clear();
        this.params.put("name", name);
        loadDict();
    }

    /**
     * Sends whatever params holds at the moment it is called, so it depends on the caller having
     * cleared and filled the map just before.
     */
    private void loadDict() {
        addDisposable(this.api.listDicts(this.params), new BaseObserver<DictEntity>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                PostRecordPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(DictEntity dictEntity) {
                PostRecordPresenter.this.baseView.onDictLoaded(dictEntity);
            }
        });
    }

    /**
     * The posts matching the filter; the server keeps the filter as the user's post record.
     */
    public void submitFilter(String department, String education, String experience, int fitnessType, int gender,
                             String identity, int level, String major, String minAge, String name, int page,
                             String politicalOutlook, String postAttribute, String provinceCode, String remark,
                             int size, String testType, int type, String workAddress, String year) {
        // Every argument is stored as given, including empty strings and zero. The fragment, for
        // example, passes empty department, name and remark, level 0, page 1, size 100 and type 1.
        this.params.clear();
        this.params.put("department", department);
        this.params.put("education", education);
        this.params.put("experience", experience);
        this.params.put("fitnessType", fitnessType);
        this.params.put("gender", gender);
        this.params.put("identity", identity);
        this.params.put("level", level);
        this.params.put("major", major);
        this.params.put("minAge", minAge);
        this.params.put("name", name);
        this.params.put("page", page);
        this.params.put("politicalOutlook", politicalOutlook);
        this.params.put("postAttribute", postAttribute);
        this.params.put("provinceCode", provinceCode);
        this.params.put("remark", remark);
        this.params.put("size", size);
        this.params.put("testType", testType);
        this.params.put("type", type);
        this.params.put("workAddress", workAddress);
        this.params.put("year", year);
        // The matching posts are returned as a ChooseSonEntity and go to showServiceScreen.
        addDisposable(this.api.listMobilePosts(this.params), new BaseObserver<ChooseSonEntity>(this.baseView) {
            @Override
            public void onError(String code, String msg) {
                PostRecordPresenter.this.baseView.showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(ChooseSonEntity chooseSonEntity) {
                PostRecordPresenter.this.baseView.showServiceScreen(chooseSonEntity);
            }
        });
    }
}
