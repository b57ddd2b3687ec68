/*
 * Provides a form of post-filter conditions for a provincial exam, with one row per condition and
 * a submit gated by an agreement toggle. lazyLoad builds the rows from a bundled JSON file,
 * requests the saved filter record and loads the province and dictionary lists. showPostRecord
 * then copies that record into the rows and the filter fields. initData creates a year-only time
 * picker and an options picker, and starts ProvinceLoadThread to build the province, city and area
 * lists in the background. A pick goes through pickerType: onDictLoaded opens a DictPickerDialog
 * whose callback writes the chosen value into a field and into selectedText. onClick submits the
 * collected fields, and onChooseSonLoaded passes the returned list to the screening activity.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

import examination.list.ChoosePostAdapter;
import contract.PostRecordView;
import binding.LinearItemBinding;
import binding.PickerDialogBinding;
import app.dialog.DictPickerDialog;
import util.ViewFinder;
import callback.OnPickedListener;
import app.exam.presenter.PostRecordPresenter;
import app.utils.AppUtils;

public class ProvincialPostFilterFragment extends BaseFragment implements PostRecordView, View.OnClickListener {
    public ChoosePostAdapter postAdapter;
    /**
     * Form rows in file order; showPostRecord addresses them by fixed indexes 0 to 10, so the
     * bundled JSON must hold at least 11 rows.
     */
    public List<ChoosePostEntity> postItems;
    public com.bigkoo.pickerview.view.OptionsPickerView optionPicker;
    public com.bigkoo.pickerview.view.TimePickerView datePicker;
    /**
     * Sex and fitness choices are read from bundled JSON in lazyLoad, not from a request.
     */
    public List<DictEntity.ListDTO> sexItems;
    public List<DictEntity.ListDTO> fitnessItems;
    /**
     * Each successful onDictLoaded appends to one of these lists, so repeated loads of the same
     * type add duplicates.
     */
    public List<DictEntity.ListDTO> educationItems = new ArrayList<>();
    public List<DictEntity.ListDTO> identityItems = new ArrayList<>();
    public List<DictEntity.ListDTO> postTypeItems = new ArrayList<>();
    public List<DictEntity.ListDTO> majorItems = new ArrayList<>();
    public List<DictEntity.ListDTO> freshItems = new ArrayList<>();
    /**
     * Replaced by each showPickerDialog call; the callback dismisses whichever dialog is stored
     * here.
     */
    public DictPickerDialog pickerDialog;
    /**
     * Must be non-null when a pick arrives, because the picker callback writes the chosen text
     * into it.
     */
    public TextView selectedText;

    /**
     * Current filter values; showPostRecord and the picker callback fill them, and the
     * tv_agreement click sends them.
     */
    public String year;
    public String provinceCode;
    public String postAttribute;
    public String education;
    /**
     * Stored as long but narrowed to int when submitted.
     */
    public long genderId;
    public String identity;
    public String politicalOutlook;
    public String major;
    public long fitnessTypeId;

    /**
     * Selects which field the picker callback and onDictLoaded act on. The callback handles 3, 4,
     * 5, 6, 7, 8 and 10, and onDictLoaded handles 3, 4, 5, 7 and 8.
     */
    public int pickerType;
    /**
     * Flipped by the image view; submission is refused while it is false.
     */
    public boolean agreeChecked;
    public boolean provinceOnly;
    /**
     * Filled from the stored provinceList preference; each lazyLoad call appends again.
     */
    public List<JsonBean> provinceItems = new ArrayList<>();
    /**
     * Written by ProvinceLoadThread on a background thread, so they may still be empty while
     * initData returns.
     */
    public List<JsonBean> cityItems = new ArrayList<>();
    public List<List<String>> cityNames = new ArrayList<>();
    /**
     * areaNames[i][j] lists the areas of city j in province i, matching cityNames[i][j].
     */
    public List<List<List<String>>> areaNames = new ArrayList<>();
    public static final int ZERO = 0;


    @Override
    public BasePresenter createPresenter() {
        return new PostRecordPresenter(this);
    }

    @Override
    public androidx.viewbinding.ViewBinding getViewBinding() {
        return binding = LinearItemBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        postItems = new ArrayList<>();
        postAdapter = new ChoosePostAdapter(getContext(), postItems);
        ((LinearItemBinding) binding).list.setAdapter(postAdapter);
        ((LinearItemBinding) binding).list.setNestedScrollingEnabled(false);
        // Row clicks and row text edits are handled by separate listener objects that hold this
        // fragment.
        postAdapter.setOnItemClickListener(new FilterItemClickListener(this));
        postAdapter.setOnEditTextChangeListener(new EditTextListener(this));

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        com.bigkoo.pickerview.configure.PickerOptions timeOptions = new com.bigkoo.pickerview.configure.PickerOptions(2);
        timeOptions.context = getContext();
        // One listener class serves as both the select listener and the custom-layout listener;
        // the second argument tells the two uses apart.
        timeOptions.timeSelectListener = new RegionPickerListener(this, 2);
        timeOptions.selectedDate = selectedDate;
        timeOptions.layoutRes = R.layout.picker_view_time;
        timeOptions.customListener = new RegionPickerListener(this, 3);
        timeOptions.textSize = 18;
        timeOptions.itemsVisibleCount = 5;
        // Only the first wheel, the year, is shown.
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
        timeOptions.dividerColor = -6710887;
        // The wheel wraps around past its first and last entries.
        timeOptions.cyclic = true;
        datePicker = new com.bigkoo.pickerview.view.TimePickerView(timeOptions);

        //选项选择器
        com.bigkoo.pickerview.configure.PickerOptions optionOptions = new com.bigkoo.pickerview.configure.PickerOptions(1);
        optionOptions.context = getContext();
        // The options picker uses the same listener class, with different second arguments from
        // the time picker.
        optionOptions.optionsSelectListener = new RegionPickerListener(this, 0);
        optionOptions.layoutRes = R.layout.picker_view_options;
        optionOptions.customListener = new RegionPickerListener(this, 1);
        optionPicker = new com.bigkoo.pickerview.view.OptionsPickerView<>(optionOptions);
        // 地区选择器
        new ProvinceLoadThread().start();
        ((LinearItemBinding) binding).secondText.setOnClickListener(this);
        ((LinearItemBinding) binding).firstText.setOnClickListener(this);
        ((LinearItemBinding) binding).image.setOnClickListener(this);
        ((LinearItemBinding) binding).thirdText.setOnClickListener(this);
        // The tag text gets two trailing spaces, which the orange span also covers.
        String first = getContext().getResources().getString(R.string.common_train_form_gz_tag) + "  ";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (first != null) {
            builder.clear();
            builder.append(first);
        }
        int firstStart = 0;
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_orange));
        // Colors everything appended so far, that is the tag and its spaces.
        builder.setSpan(foregroundColorSpan, firstStart, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(foregroundColorSpan, firstStart, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        String second = "" + getContext().getResources().getString(R.string.ndtk_desc);
        int secondStart = 0;
        if (second != null) {
            // The second span starts where the first text ends; a 4-character tag plus 2 spaces
            // puts it at 6.
            secondStart = builder.length();
            builder.append(second);
        }
        ForegroundColorSpan secondSpan = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black_tran_54));
        builder.setSpan(secondSpan, secondStart, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(secondSpan, secondStart, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ((LinearItemBinding) binding).secondText.setText(builder);
    }

    @Override
    public void lazyLoad() {
        String json = ViewFinder.readJson(getContext(), "choose_post_province_exam.json");
        // Replaces the list given to the adapter in initData with the rows parsed from the bundled
        // file.
        postItems = new Gson().fromJson(json, new TypeToken<List<ChoosePostEntity>>() {
        }.getType());
        postAdapter.setNewData(postItems);
        ((PostRecordPresenter) mPresenter).loadPostRecord(1);

        Gson gson = new Gson();
        AppUtils.getInstance();
        List<ProvinceEntity.ListBean> beans = gson.fromJson(AppUtils.getString("provinceList"),
                new TypeToken<List<ProvinceEntity.ListBean>>() {
                }.getType());
        // Each stored province is copied into a JsonBean holding only its code and name.
        for (ProvinceEntity.ListBean item : beans) {
            JsonBean bean = new JsonBean();
            bean.setCode(item.getCode());
            bean.setName(item.getName());
            provinceItems.add(bean);
        }

        String sex = ViewFinder.readJson(getContext(), "choose_sex.json");
        sexItems = new Gson().fromJson(sex, new TypeToken<List<DictEntity.ListDTO>>() {
        }.getType());
        String fitness = ViewFinder.readJson(getContext(), "fitness_type.json");
        fitnessItems = new Gson().fromJson(fitness, new TypeToken<List<DictEntity.ListDTO>>() {
        }.getType());
        String fresh = ViewFinder.readJson(getContext(), "choose_fresh.json");
        List<DictEntity.ListDTO> freshList = new Gson().fromJson(fresh, new TypeToken<List<DictEntity.ListDTO>>() {
        }.getType());
    }

    public final void showPickerDialog(String title, List<DictEntity.ListDTO> items) {
        // A new dialog is made on each call; the callback is attached after show() but before any
        // item can be picked.
        pickerDialog = new DictPickerDialog(getContext(), R.style.dialog_style);
        ((PickerDialogBinding) pickerDialog.binding).titleText.setText(title);
        pickerDialog.setItems(items);
        pickerDialog.show();
        pickerDialog.callback = new OnPickedListener() {
            @Override
            public void onPicked(int i, String text) {
                // Types 6 and 10 store the picked item's id, while the other handled types store
                // its text.
                switch (pickerType) {
                    case 3:
                        postAttribute = text;
                        break;
                    case 4:
                        major = text;
                        break;
                    case 5:
                        education = text;
                        break;
                    case 6:
                        // i indexes items, the same list the dialog shows, so the id matches the
                        // row picked.
                        genderId = items.get(i).getId();
                        break;
                    case 7:
                        identity = text;
                        break;
                    case 8:
                        politicalOutlook = text;
                        break;
                    case 10:
                        fitnessTypeId = items.get(i).getId();
                        break;
                }
                // The picked text is shown for every pickerType, even one the switch ignores.
                selectedText.setText(text);
                pickerDialog.dismiss();
            }
        };
    }

    @Override
    public void onDictLoaded(DictEntity data) {
        // Each case rejects a null or empty reply with a toast and opens no dialog; otherwise it
        // keeps a copy in a field and opens the picker on the reply's own list.
        switch (pickerType) {
            case 3:
                if (data == null || data.getList() == null || data.getList().size() == 0) {
                    ToastUtils.showShort(R.string.error_no_data);
                    return;
                }
                postTypeItems.addAll(data.getList());
                showPickerDialog(getContext().getResources().getString(R.string.filter_post_type), data.getList());
                break;
            case 4:
                if (data == null || data.getList() == null || data.getList().size() == 0) {
                    ToastUtils.showShort(R.string.error_no_data);
                    return;
                }
                majorItems.addAll(data.getList());
                showPickerDialog(getContext().getResources().getString(R.string.filter_major), data.getList());
                break;
            case 5:
                if (data == null || data.getList() == null || data.getList().size() == 0) {
                    ToastUtils.showShort(R.string.error_no_data);
                    return;
                }
                educationItems.addAll(data.getList());
                showPickerDialog(getContext().getResources().getString(R.string.filter_identity), data.getList());
                break;
            case 7:
                if (data == null || data.getList() == null || data.getList().size() == 0) {
                    ToastUtils.showShort(R.string.error_no_data);
                    return;
                }
                freshItems.addAll(data.getList());
                showPickerDialog(getContext().getResources().getString(R.string.filter_fresh), data.getList());
                break;
            case 8:
                if (data == null || data.getList() == null || data.getList().size() == 0) {
                    ToastUtils.showShort(R.string.error_no_data);
                    return;
                }
                identityItems.addAll(data.getList());
                showPickerDialog(getContext().getResources().getString(R.string.filter_education), data.getList());

                break;
        }
    }

    @Override
    public void showPostRecord(PostRecordEntity recordEntity) {
        // Each non-empty field sets both the filter value and the title of its fixed row; row 2 is
        // never touched here.
        if (!TextUtils.isEmpty(recordEntity.getYear())) {
            year = recordEntity.getYear();
            postItems.get(0).setTitle(recordEntity.getYear());
        }
        if (!TextUtils.isEmpty(recordEntity.getProvince())) {
            provinceCode = recordEntity.getProvinceCode();
            postItems.get(1).setTitle(recordEntity.getProvince());
        }
        if (!TextUtils.isEmpty(recordEntity.getPostAttribute())) {
            postAttribute = recordEntity.getPostAttribute();
            postItems.get(3).setTitle(recordEntity.getPostAttribute());
        }
        if (!TextUtils.isEmpty(recordEntity.getPostType())) {
            recordEntity.getPostType();
            postItems.get(4).setTitle(recordEntity.getPostType());
        }
        if (!TextUtils.isEmpty(recordEntity.getEducation())) {
            education = recordEntity.getEducation();
            postItems.get(5).setTitle(recordEntity.getEducation());
        }
        // Only gender codes 1 and 2 change the row title, but genderId is always copied, so a 0
        // keeps the old title and stores 0.
        if (recordEntity.getGender() == 1) {
            postItems.get(6).setTitle("男");
        } else if (recordEntity.getGender() == 2) {
            postItems.get(6).setTitle("女");
        }
        genderId = recordEntity.getGender();
        if (!TextUtils.isEmpty(recordEntity.getIdentity())) {
            identity = recordEntity.getIdentity();
            postItems.get(7).setTitle(recordEntity.getIdentity());
        }
        if (!TextUtils.isEmpty(recordEntity.getPoliticalOutlook())) {
            politicalOutlook = recordEntity.getPoliticalOutlook();
            postItems.get(8).setTitle(recordEntity.getPoliticalOutlook());
        }
        if (!TextUtils.isEmpty(recordEntity.getMajor())) {
            major = recordEntity.getMajor();
            postItems.get(9).setTitle(recordEntity.getMajor());
        }
        // Fitness codes 1 and 2 work the same way as gender: other codes leave the title and still
        // set fitnessTypeId.
        if (recordEntity.getFitnessType() == 1) {
            postItems.get(10).setTitle("是");
        } else if (recordEntity.getFitnessType() == 2) {
            postItems.get(10).setTitle("否");
        }
        fitnessTypeId = recordEntity.getFitnessType();
        // Redraws every row, since several titles may have changed.
        postAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProvinceLoaded(ProvinceAndCityEntity entity) {

    }

    @Override
    public void onChooseSonLoaded(ChooseSonEntity sonEntity) {
        Bundle bundle = new Bundle();
        // The list is handed to the screening route under the key "list" and relies on being
        // Serializable.
        bundle.putSerializable("list", (Serializable) sonEntity.getList());
        ARouterManager.startActivity("/activity/service_screening", bundle);
    }

    @Override
    public void showErrorMsg(String code, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.thirdText:
                Bundle bundle = new Bundle();
                // Opens the web page with type 1 and the firm website title.
                bundle.putInt("type", 1);
                bundle.putString("title", getResources().getString(R.string.firm_website));
                ARouterManager.startActivity("/activity/web", bundle);
                break;
            case R.id.image:
                // The image's selected state mirrors agreeChecked after each tap.
                if (agreeChecked) {
                    ((LinearItemBinding) binding).image.setSelected(false);
                    agreeChecked = false;
                } else {
                    ((LinearItemBinding) binding).image.setSelected(true);
                    agreeChecked = true;
                }
                break;
            case R.id.secondText:
                Bundle noticeBundle = new Bundle();
                // Opens the web page with type 7 and the service notice title.
                noticeBundle.putInt("type", 7);
                noticeBundle.putString("title", getResources().getString(R.string.service_notice));
                ARouterManager.startActivity("/activity/web", noticeBundle);
                break;
            case R.id.tv_agreement:
                if (!agreeChecked) {
                    ToastUtils.showShort(R.string.select_agree);
                    return;
                }
                ((PostRecordPresenter) mPresenter).submitFilter("", education, "", (int) fitnessTypeId, (int) genderId, identity, ZERO, major, "", "", 1, politicalOutlook, postAttribute, provinceCode, "", 100, "", 1, "", year);
                break;
        }
    }

    /**
     * Parses province.json into cityItems and the parallel name lists used by a three-level
     * picker.
     */
    public class ProvinceLoadThread extends Thread {

        @Override
        public void run() {
            super.run();
            String json = ViewFinder.readJson(getContext(), "province.json");
            ArrayList<JsonBean> items = new ArrayList();
            // A parse error is printed and leaves whatever provinces were parsed before it.
            try {
                JSONArray data = new JSONArray(json);
                Gson gson = new Gson();
                for (int i = 0; i < data.length(); i++) {
                    JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                    items.add(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Assigned before the name lists are built, so cityItems can be complete while
            // cityNames and areaNames are still growing.
            cityItems = items;
            for (int i = 0; i < items.size(); i++) {//遍历省份
                ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<List<String>> area = new ArrayList<>();//该省所有城市的地区列表

                for (int j = 0; j < items.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                    String cityName = items.get(i).getCityList().get(j).getName();
                    cityList.add(cityName);
                    //该城市的所有地区
                    ArrayList<String> cityAreaList = new ArrayList<>();
                    // A city with no areas gets one empty string, so every city has at least one
                    // area entry and the three levels stay aligned; a city with a null area list
                    // still yields [""].
                    if (items.get(i).getCityList().get(j).getArea() == null
                            || items.get(i).getCityList().get(j).getArea().size() == ZERO) {
                        cityAreaList.add("");
                    } else {
                        cityAreaList.addAll(items.get(i).getCityList().get(j).getArea());
                    }
                    area.add(cityAreaList);
                }
                cityNames.add(cityList);
                areaNames.add(area);
            }
        }
    }
}
