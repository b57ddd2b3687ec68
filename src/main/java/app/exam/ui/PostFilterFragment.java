/*
 * Builds a form for choosing post filters from several parts: rows read from a bundled JSON asset,
 * a year wheel, dictionary option pickers, a province and city picker, and an agreement checkbox
 * that must be ticked before the filter is submitted. FilterClickListener records the tapped row
 * in dictType and valueView, then opens a picker. Dictionary lists that are not yet cached are
 * fetched by PostRecordPresenter and come back through onDictLoaded, which caches them and calls
 * showOptionPicker. Picked values are kept in string fields that onClick passes to submitFilter,
 * and fillPostRecord preloads those fields and the row titles from a saved record requested in
 * lazyLoad.
 */
package app.exam.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BaseObserver;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.ChoosePostEntity;
import com.college.examination.phone.student.entity.ChooseSonEntity;
import com.college.examination.phone.student.entity.DictEntity;
import com.college.examination.phone.student.entity.PostRecordEntity;
import com.college.examination.phone.student.entity.ProvinceAndCityEntity;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.college.examination.phone.student.entity.bean.JsonBean;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import app.dialog.DictPickerDialog;
import app.exam.presenter.PostRecordObserver;
import app.exam.presenter.PostRecordPresenter;
import app.utils.AppUtils;
import binding.LinearItemBinding;
import binding.PickerDialogBinding;
import callback.OnPickedListener;
import androidx.core.content.ContextCompat;
import contract.PostRecordView;
import examination.list.ChoosePostAdapter;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.configure.PickerOptions;
import util.ViewFinder;
import androidx.viewbinding.ViewBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 描述：岗位筛选
 */
public class PostFilterFragment extends BaseFragment implements PostRecordView, View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public List<ChoosePostEntity> postList;
    public ChoosePostAdapter adapter;
    public TimePickerView timePicker;
    public OptionsPickerView optionsPicker;
    /**
     * Position of the row last tapped, set by FilterClickListener; onDictLoaded and the picker
     * callback read it to route values, so it must be set before a load or picker starts.
     */
    public int dictType;
    public DictPickerDialog dialog;
    /**
     * Value TextView of the row last tapped; showOptionPicker's callback writes the picked text
     * into it.
     */
    public TextView valueView;
    /**
     * Per-row option caches: each starts empty and is filled by onDictLoaded, after which
     * FilterClickListener shows it without a new request.
     */
    public List<DictEntity.ListDTO> politicalOptions = new ArrayList<>();
    public List<DictEntity.ListDTO> ageOptions = new ArrayList<>();
    public List<DictEntity.ListDTO> experienceOptions = new ArrayList<>();
    public List<DictEntity.ListDTO> testTypeOptions = new ArrayList<>();
    public List<DictEntity.ListDTO> educationOptions = new ArrayList<>();
    /**
     * Code and name pairs copied from the stored province list in lazyLoad.
     */
    public List<JsonBean> provinceBeans = new ArrayList<>();
    /**
     * provinces and cityLists are parallel: cityLists.get(i) holds the cities of provinces.get(i),
     * matching the two wheels of optionsPicker.
     */
    public List<ProvinceAndCityEntity.ListDTO> provinces = new ArrayList<>();
    public List<List<ProvinceAndCityEntity.ListDTO.ListBean>> cityLists = new ArrayList<>();
    /**
     * Mirrors the selected state of the agreement image; submitting is refused while it is false.
     */
    public boolean isChecked;

    /**
     * education and experience, like the fields declared further down, hold the values sent by
     * submitFilter, and stay null until picked or preloaded.
     */
    public String education;
    public String experience;

    @Override
    public ViewBinding getViewBinding() {
        binding = LinearItemBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initData() {
        postList = new ArrayList<>();
        // The adapter starts on this empty list; lazyLoad later hands it the list read from the
        // asset.
        adapter = new ChoosePostAdapter(getContext(), postList);
        ((LinearItemBinding) binding).list.setAdapter(adapter);
        ((LinearItemBinding) binding).list.setNestedScrollingEnabled(false);
        // Row taps choose a picker, while edits in text rows go to InputTextListener.
        adapter.setOnItemClickListener(new FilterClickListener(this));
        adapter.setOnEditTextChangeListener(new InputTextListener(this));

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        // The time picker callbacks are ExamDialogListener instances told apart by their second
        // argument, 0 for the selection and 1 for the custom layout; the options picker below uses
        // 2 and 3.
        PickerOptions timeOptions = new PickerOptions(2);
        timeOptions.context = getContext();
        timeOptions.timeSelectListener = new ExamDialogListener(this, 0);
        timeOptions.selectedDate = selectedDate;
        timeOptions.layoutRes = R.layout.picker_view_time;
        timeOptions.customListener = new ExamDialogListener(this, 1);
        timeOptions.textSize = 18;
        timeOptions.itemsVisibleCount = 5;
        // Only the first field, the year, is shown on the wheel.
        timeOptions.fieldsShown = new boolean[]{true, false, false, false, false, false};
        timeOptions.labelYear = "年";
        timeOptions.labelMonth = "月";
        timeOptions.labelDay = "日";
        timeOptions.labelHour = "时";
        timeOptions.labelMinute = "分";
        timeOptions.labelSecond = "秒";
        timeOptions.lineSpacing = 2.0f;
        timeOptions.offsetYear = 0;
        timeOptions.offsetMonth = 0;
        timeOptions.offsetDay = 0;
        timeOptions.offsetHour = 40;
        timeOptions.offsetMinute = 0;
        timeOptions.offsetSecond = -40;
        timeOptions.centerLabel = false;
        timeOptions.dividerColor = 0xFF999999;
        // The wheel wraps around at its ends.
        timeOptions.cyclic = true;
        timePicker = new TimePickerView(timeOptions);
        ((LinearItemBinding) binding).secondText.setOnClickListener(this);
        ((LinearItemBinding) binding).firstText.setOnClickListener(this);
        ((LinearItemBinding) binding).image.setOnClickListener(this);
        ((LinearItemBinding) binding).thirdText.setOnClickListener(this);
        // The second text shows an orange tag followed by a grey description, built as one
        // spannable string.
        TextView agreementText = ((LinearItemBinding) binding).secondText;
        int spanStart = 0;
        final int tagStart = 0;

        // The two trailing spaces separate the tag from the description inside the same string.
        final String tag = getContext().getResources().getString(R.string.common_train_form_gz_tag) + "  ";
        final String description = "" + getContext().getResources().getString(R.string.ndtk_desc);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tag != null) {
            builder.clear();
            builder.append(tag);
        }
        int tagColor = ContextCompat.getColor(getContext(), R.color.text_orange);
        ForegroundColorSpan tagSpan = new ForegroundColorSpan(tagColor);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later at the span end from taking the orange
        // colour, so description below starts uncoloured.
        builder.setSpan(tagSpan, spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(tagSpan, tagStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (description != null) {
            // Captured before the append so the grey span starts right after tag. For example, a
            // 4-character tag plus two spaces gives orange over 0–6 and grey from 6 to the end.
            spanStart = builder.length();
            builder.append(description);
        }
        int descriptionColor = ContextCompat.getColor(getContext(), R.color.black_tran_54);

        ForegroundColorSpan descriptionSpan = new ForegroundColorSpan(descriptionColor);
        // Covers only the description, from the tag's end to the end of the text.
        builder.setSpan(descriptionSpan, spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(descriptionSpan, spanStart, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText.setText(builder);
        // Two-level picker for province and city; its data arrives later through
        // onProvinceListLoaded.
        PickerOptions cityOptions = new PickerOptions(1);
        cityOptions.context = getContext();
        cityOptions.optionsSelectListener = new ExamDialogListener(this, 2);
        cityOptions.layoutRes = R.layout.picker_view_options;
        cityOptions.customListener = new ExamDialogListener(this, 3);
        optionsPicker = new OptionsPickerView<>(cityOptions);

    }

    @Override
    public void lazyLoad() {
        // fillPostRecord and FilterClickListener address rows by position, so the asset must hold
        // at least nine rows in the order they assume: 0 year, 2 test type, 3 major, 4 education,
        // 5 political outlook, 6 minimum age, 7 experience, 8 work address.
        String json = ViewFinder.readAsset(getContext(), "choose_post_notional_exam.json");
        postList = new Gson().fromJson(json, new TypeToken<List<ChoosePostEntity>>() {
        }.getType());
        // postList is reassigned before the record request below starts, so fillPostRecord, which
        // runs when that request answers, edits the list the adapter shows.
        adapter.setNewData(postList);
        PostRecordPresenter presenter = (PostRecordPresenter) mPresenter;
        presenter.addDisposable(presenter.api.getPostRecord(presenter.params), new PostRecordObserver(presenter, presenter.baseView));
        // Row 8's province/city picker is filled from the full area list.
        presenter.addDisposable(presenter.api.listAreas(), new BaseObserver<ProvinceAndCityEntity>(presenter.baseView) {
            // Area load failures are shown as a toast, the same way as other errors.
            @Override
            public void onError(String code, String msg) {
                showErrorMsg(code, msg);
            }

            @Override
            public void onSuccess(ProvinceAndCityEntity entity) {
                onProvinceListLoaded(entity);
            }
        });
        ((PostRecordPresenter) mPresenter).loadDictType(2);
        Gson gson = new Gson();
        AppUtils.getInstance();
        // Parses the same stored provinceList JSON string as the exam list and appends each entry
        // to provinceBeans as a code and name pair.
        List<ProvinceEntity.ListBean> provinceList = gson.fromJson(AppUtils.getString("provinceList"), new TypeToken<List<ProvinceEntity.ListBean>>() {
        }.getType());
        for (ProvinceEntity.ListBean listBean : provinceList) {
            JsonBean jsonBean = new JsonBean();
            jsonBean.setCode(listBean.getCode());
            jsonBean.setName(listBean.getName());
            provinceBeans.add(jsonBean);
        }
    }

    @Override
    public void onDictLoaded(DictEntity list) {
        // dictType still holds the row tapped when the load was requested, and it decides the
        // cache and picker title; a type outside 2 and 4 to 7 drops the result.
        switch (dictType) {
            case 2:
                // A null result, a null list or an empty list shows a no-data toast and caches
                // nothing, so the next tap on that row requests again.
                if (list != null && list.getList() != null && list.getList().size() != 0) {
                    testTypeOptions.addAll(list.getList());
                    showOptionPicker(getContext().getResources().getString(R.string.test_type), list.getList());
                } else {
                    ToastUtils.showShort(R.string.error_no_data);
                }
                break;
            case 4:
                if (list != null && list.getList() != null && list.getList().size() != 0) {
                    educationOptions.addAll(list.getList());
                    showOptionPicker(getContext().getResources().getString(R.string.education), list.getList());
                } else {
                    ToastUtils.showShort(R.string.error_no_data);
                }
                break;
            case 5:
                if (list != null && list.getList() != null && list.getList().size() != 0) {
                    politicalOptions.addAll(list.getList());
                    showOptionPicker(getContext().getResources().getString(R.string.political_outlook), list.getList());
                } else {
                    ToastUtils.showShort(R.string.error_no_data);
                }
                break;
            case 6:
                if (list != null && list.getList() != null && list.getList().size() != 0) {
                    ageOptions.addAll(list.getList());
                    showOptionPicker(getContext().getResources().getString(R.string.min_age), list.getList());
                } else {
                    ToastUtils.showShort(R.string.error_no_data);
                }
                break;
            case 7:
                if (list != null && list.getList() != null && list.getList().size() != 0) {
                    experienceOptions.addAll(list.getList());
                    showOptionPicker(getContext().getResources().getString(R.string.work_year), list.getList());
                } else {
                    ToastUtils.showShort(R.string.error_no_data);
                }
                break;
        }

    }

    public long selectedId;
    public String testType;
    public String major;
    public String minAge;
    public String politicalOutlook;
    public String year;
    public String workAddress;

    @Override
    public void fillPostRecord(PostRecordEntity postRecordEntity) {
        // Each field is taken only when non-empty and then updates both the value sent on submit
        // and that row's title; empty fields leave the current value and title as they were.
        if (!TextUtils.isEmpty(postRecordEntity.getYear())) {
            year = postRecordEntity.getYear();
            postList.get(0).setTitle(postRecordEntity.getYear());
        }
        if (!TextUtils.isEmpty(postRecordEntity.getTestType())) {
            testType = postRecordEntity.getTestType();
            postList.get(2).setTitle(postRecordEntity.getTestType());
        }
        if (!TextUtils.isEmpty(postRecordEntity.getMajor())) {
            major = postRecordEntity.getMajor();
            postList.get(3).setTitle(postRecordEntity.getMajor());
        }
        if (!TextUtils.isEmpty(postRecordEntity.getEducation())) {
            education = postRecordEntity.getEducation();
            postList.get(4).setTitle(postRecordEntity.getEducation());
        }
        if (!TextUtils.isEmpty(postRecordEntity.getPoliticalOutlook())) {
            politicalOutlook = postRecordEntity.getPoliticalOutlook();
            postList.get(5).setTitle(postRecordEntity.getPoliticalOutlook());
        }
        if (!TextUtils.isEmpty(postRecordEntity.getMinAge())) {
            minAge = postRecordEntity.getMinAge();
            postList.get(6).setTitle(postRecordEntity.getMinAge());
        }
        if (!TextUtils.isEmpty(postRecordEntity.getExperience())) {
            experience = postRecordEntity.getExperience();
            postList.get(7).setTitle(postRecordEntity.getExperience());
        }
        if (!TextUtils.isEmpty(postRecordEntity.getWorkAddress())) {
            workAddress = postRecordEntity.getWorkAddress();
            postList.get(8).setTitle(postRecordEntity.getWorkAddress());
        }
        // A single refresh after all titles are set.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showServiceScreen(ChooseSonEntity entity) {
        Bundle bundle = new Bundle();
        // The cast succeeds only if the returned list's class implements Serializable; otherwise
        // it throws ClassCastException.
        bundle.putSerializable("list", (Serializable) entity.getList());
        ARouterManager.startActivity("/activity/service_screening", bundle);
    }

    @Override
    public BasePresenter createPresenter() {
        return new PostRecordPresenter(this);
    }

    /**
     * Handles the fragment's own views, not the list rows.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {

            case R.id.secondText:
                bundle = new Bundle();
                // Both links open the same web route, told apart by type 1 or 7 and their title.
                bundle.putInt("type", 1);
                bundle.putString("title", getResources().getString(R.string.firm_website));
                ARouterManager.startActivity("/activity/web", bundle);
                break;
            case R.id.thirdText:
                bundle = new Bundle();
                bundle.putInt("type", 7);
                bundle.putString("title", getResources().getString(R.string.service_notice));
                ARouterManager.startActivity("/activity/web", bundle);
                break;
            case R.id.image:
                // Toggles the checkbox image and isChecked together so they stay in step.
                if (isChecked) {
                    ((LinearItemBinding) binding).image.setSelected(false);
                    isChecked = false;
                } else {
                    ((LinearItemBinding) binding).image.setSelected(true);
                    isChecked = true;
                }
                break;
            case R.id.tv_agreement:
                // Submission is blocked with a toast until the agreement box is ticked; after
                // that, the picked and preloaded values go to submitFilter with fixed values in
                // the other slots.
                if (!isChecked) {
                    ToastUtils.showShort(R.string.select_agree);
                    return;
                } else {
                    ((PostRecordPresenter) mPresenter).submitFilter("", education, experience, 2, (int) selectedId, "", 0, major, minAge, "", 1, politicalOutlook, "", "", "", 100, testType, 2, workAddress, year);
                }
                break;
        }
    }

    /**
     * Builds a new dialog on each call and sets the callback after show; the callback runs only
     * when an item is picked, so it is in place by then.
     */
    public final void showOptionPicker(String title, List<DictEntity.ListDTO> list) {
        dialog = new DictPickerDialog(getContext(), R.style.dialog_style);
        ((PickerDialogBinding) dialog.binding).title.setText(title);
        dialog.setItems(list);
        dialog.show();
        dialog.callback = new OnPickedListener() {
            @Override
            public void onPicked(int position, String text) {
                // dictType is read when the item is picked, so the value goes to the row that
                // opened the dialog; case 3 stores the id of the picked item from list rather than
                // its text.
                switch (dictType) {
                    case 2:
                        testType = text;
                        break;

                    case 3:
                        selectedId = list.get(position).getId();
                        break;
                    case 4:
                        education = text;
                        break;
                    case 5:
                        politicalOutlook = text;
                        break;
                    case 6:
                        minAge = text;
                        break;
                    case 7:
                        experience = text;
                        break;
                }
                // Every pick, whatever the row, shows the text in the tapped row and closes the
                // dialog.
                valueView.setText(text);
                dialog.dismiss();
            }
        };
    }


    @Override
    public void onProvinceListLoaded(ProvinceAndCityEntity provinceAndCityList) {
        // Appends to provinces and cityLists rather than replacing them.
        provinces.addAll(provinceAndCityList.getList());
        for (int i = 0; i < provinces.size(); i++) {//遍历省份
            ArrayList<ProvinceAndCityEntity.ListDTO.ListBean> cityList = new ArrayList<>();//该省的城市列表（第二级）

            // Copies each city's code and name into a new bean; for example, a province with 3
            // cities gives a 3-item list at the same index i in cityLists.
            for (int c = 0; c < provinces.get(i).getList().size(); c++) {//遍历该省份的所有城市
                ProvinceAndCityEntity.ListDTO.ListBean listBean = new ProvinceAndCityEntity.ListDTO.ListBean();
                String cityName = provinces.get(i).getList().get(c).getName();
                listBean.setCode(provinces.get(i).getList().get(c).getCode());
                listBean.setName(cityName);
                cityList.add(listBean);//添加城市
            }
            cityLists.add(cityList);//添加城市列表
        }
        // A null third level gives a two-wheel picker, province then city.
        optionsPicker.setPicker(provinces, cityLists, null);
    }

    @Override
    public void showErrorMsg(String code, String msg) {
        // Only the message is shown; the code is ignored.
        ToastUtils.showShort(msg);
    }
}
