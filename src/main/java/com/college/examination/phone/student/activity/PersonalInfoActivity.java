/*
 * Lets a student or a teacher edit a profile: name, gender, avatar and, for students only, an
 * address row with a province/city picker. initData reads the stored identity into userType, fills
 * the form from the cached profile, builds the picker and requests the province/city list, and
 * onProvinceLoaded feeds that list to the picker. Saving first uploads a newly chosen avatar when
 * imageFile is set, and onImageUploaded passes the returned path to saveInfo, which sends the
 * update for the current userType. onSaveSuccess then posts UserInfoEvent(1) and closes the
 * screen; gender, imageFile, userType and the cached profile objects are the state these steps
 * share.
 */
package com.college.examination.phone.student.activity;

import com.college.examination.phone.R;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.CurrencyDialogEntity;
import com.college.examination.phone.student.entity.MineDetailEntity;
import com.college.examination.phone.student.entity.ProvinceAndCityEntity;
import com.college.examination.phone.student.event.UserInfoEvent;
import com.college.examination.phone.teacher.entity.TeacherInfoEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;

import app.dialog.ConfirmDialog;
import app.dialog.GenderDialog;

import app.exam.presenter.ProvinceCityObserver;
import app.exam.presenter.QuestionPresenter;
import app.exam.presenter.DoneObserver;
import app.exam.presenter.UploadResultObserver;

import app.image.ImageLoader;

import app.utils.AppUtils;
import app.utils.UriFileUtils;

import app.view.PersonalInfoView;

import util.ViewFinder;

import binding.PersonalInfoBinding;
import binding.TitleBarBinding;

import app.ui2.PersonalInfoCallbacks;
import app.ui2.PersonalInfoPermissionCallback;
import app.ui2.PersonalInfoUploadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/mine_personal")
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, PersonalInfoView {
    /**
     * Cached student profile read from AppUtils under "userInfo". It is only loaded when userType
     * is 1, and while it is null saveInfo sends nothing for students.
     */
    public MineDetailEntity userDetail;
    /**
     * Cached teacher profile read from AppUtils under "teacherInfo". It is only loaded when
     * userType is 2, and while it is null saveInfo sends nothing for teachers.
     */
    public TeacherInfoEntity teacherInfo;
    /**
     * Recreated on every gender tap in onClick, with a PersonalInfoUploadCallback bound to this
     * activity as its listener.
     */
    public GenderDialog genderDialog;
    /**
     * Gender code as read by setGenderText: 1 shows 男, 2 shows 女, and anything else shows a blank.
     * It is seeded from the cached profile in initData and sent by saveInfo as sex or gender.
     */
    public int gender;

    /**
     * Avatar file chosen in onActivityResult. When it is non-null, saving uploads it before
     * saveInfo runs; otherwise saveInfo keeps the cached image URL.
     */
    public File imageFile;
    // 1 = student, 2 = teacher
    public int userType;

    /**
     * Parallel picker data: cities.get(i) holds the cities of provinces.get(i). Both lists are
     * appended to in onProvinceLoaded.
     */
    public List<ProvinceAndCityEntity.ListDTO> provinces = new ArrayList<>();
    public List<List<ProvinceAndCityEntity.ListDTO.ListBean>> cities = new ArrayList<>();
    /**
     * Built in initData and shown when the address row is tapped. Its options are only set in
     * onProvinceLoaded.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView picker;

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_personal_info, null, false);
        // Each lookup sets id before searching, so a null result leaves id naming the missing view
        // for the exception at the end.
        int id = R.id.address_layout;
        ConstraintLayout addressLayout = (ConstraintLayout) ViewFinder.findView(view, R.id.address_layout);
        if (addressLayout != null) {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findView(view, R.id.content_layout);
            if (contentLayout != null) {
                id = R.id.title_bar;
                View titleBarView = ViewFinder.findView(view, R.id.title_bar);
                if (titleBarView != null) {
                    // The included title bar gets its own binding, which initData uses for the
                    // back and save views and the title text.
                    TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                    id = R.id.first_arrow_image;
                    AppCompatImageView firstArrowImage = (AppCompatImageView) ViewFinder.findView(view, R.id.first_arrow_image);
                    if (firstArrowImage != null) {
                        id = R.id.second_arrow_image;
                        AppCompatImageView secondArrowImage = (AppCompatImageView) ViewFinder.findView(view, R.id.second_arrow_image);
                        if (secondArrowImage != null) {
                            id = R.id.avatar_image;
                            AppCompatImageView avatarImage = (AppCompatImageView) ViewFinder.findView(view, R.id.avatar_image);
                            if (avatarImage != null) {
                                id = R.id.avatar_arrow_image;
                                AppCompatImageView avatarArrowImage = (AppCompatImageView) ViewFinder.findView(view, R.id.avatar_arrow_image);
                                if (avatarArrowImage != null) {
                                    id = R.id.gender_arrow_image;
                                    AppCompatImageView genderArrowImage = (AppCompatImageView) ViewFinder.findView(view, R.id.gender_arrow_image);
                                    if (genderArrowImage != null) {
                                        id = R.id.address_line;
                                        View lineView = ViewFinder.findView(view, R.id.address_line);
                                        if (lineView != null) {
                                            id = R.id.label_text;
                                            AppCompatTextView labelText = (AppCompatTextView) ViewFinder.findView(view, R.id.label_text);
                                            if (labelText != null) {
                                                id = R.id.label_value_text;
                                                AppCompatTextView labelValueText = (AppCompatTextView) ViewFinder.findView(view, R.id.label_value_text);
                                                if (labelValueText != null) {
                                                    id = R.id.info_text;
                                                    AppCompatTextView infoText = (AppCompatTextView) ViewFinder.findView(view,
                                                            R.id.info_text);
                                                    if (infoText != null) {
                                                        id = R.id.info_value_text;
                                                        AppCompatTextView infoValueText = (AppCompatTextView) ViewFinder.findView(view,
                                                                R.id.info_value_text);
                                                        if (infoValueText != null) {
                                                            id = R.id.name_edit;
                                                            AppCompatEditText nameEdit = (AppCompatEditText) ViewFinder.findView(view,
                                                                    R.id.name_edit);
                                                            if (nameEdit != null) {
                                                                id = R.id.hint_text;
                                                                AppCompatTextView hintText = (AppCompatTextView) ViewFinder.findView(view,
                                                                        R.id.hint_text);
                                                                if (hintText != null) {
                                                                    id = R.id.tip_text;
                                                                    AppCompatTextView tipText = (AppCompatTextView) ViewFinder.findView(view,
                                                                            R.id.tip_text);
                                                                    if (tipText != null) {
                                                                        id = R.id.gender_text;
                                                                        AppCompatTextView genderText = (AppCompatTextView) ViewFinder.findView(view,
                                                                                R.id.gender_text);
                                                                        if (genderText != null) {
                                                                            id = R.id.extra_text;
                                                                            AppCompatTextView extraText = (AppCompatTextView) ViewFinder.findView(view,
                                                                                    R.id.extra_text);
                                                                            if (extraText != null) {
                                                                                // The binding is built and stored in binding only
                                                                                // when every lookup succeeded. Every other method
                                                                                // casts binding to PersonalInfoBinding and so
                                                                                // depends on this.
                                                                                return binding = new PersonalInfoBinding((ConstraintLayout) view,
                                                                                        addressLayout, contentLayout, titleBar, firstArrowImage, secondArrowImage,
                                                                                        avatarImage, avatarArrowImage, genderArrowImage, lineView, labelText,
                                                                                        labelValueText, infoText, infoValueText, nameEdit, hintText,
                                                                                        tipText, genderText, extraText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, a layout without gender_text fails
        // with id still set to R.id.gender_text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after a profile update succeeds. It posts UserInfoEvent(1) on the default EventBus so
     * subscribers can react, then finishes the screen.
     */
    @Override
    public void onSaveSuccess() {
        ToastUtils.showShort("保存成功");
        EventBus.getDefault().post(new UserInfoEvent(1));
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        // initData, onClick and saveInfo cast mPresenter to QuestionPresenter, so they depend on
        // this being the presenter in use.
        return new QuestionPresenter(this);
    }

    @Override
    public void initData() {
        ((PersonalInfoBinding) binding).titleBar.backView.setOnClickListener(this);
        ((PersonalInfoBinding) binding).titleBar.rightView.setOnClickListener(this);
        ((PersonalInfoBinding) binding).avatarImage.setOnClickListener(this);
        ((PersonalInfoBinding) binding).avatarArrowImage.setOnClickListener(this);
        ((PersonalInfoBinding) binding).nameEdit.setOnClickListener(this);
        ((PersonalInfoBinding) binding).arrowImage.setOnClickListener(this);
        ((PersonalInfoBinding) binding).genderText.setOnClickListener(this);
        ((PersonalInfoBinding) binding).genderArrowImage.setOnClickListener(this);
        ((PersonalInfoBinding) binding).addressLayout.setOnClickListener(this);
        // One PersonalInfoCallbacks instance is the options-select listener. A second instance is
        // the custom listener for the picker_view_options layout.
        PersonalInfoCallbacks personalInfoCallbacks = new PersonalInfoCallbacks(this);
        com.bigkoo.pickerview.configure.PickerOptions pickerOptions = new com.bigkoo.pickerview.configure.PickerOptions(
                com.bigkoo.pickerview.configure.PickerOptions.TYPE_PICKER_OPTIONS);
        pickerOptions.context = this;
        pickerOptions.optionsSelectListener = personalInfoCallbacks;
        pickerOptions.layoutRes = R.layout.picker_view_options;
        pickerOptions.customListener = new PersonalInfoCallbacks(this);
        picker = new com.bigkoo.pickerview.view.OptionsPickerView<>(pickerOptions);

        QuestionPresenter presenter = (QuestionPresenter) mPresenter;
        // Requests the province/city list through the presenter, tracked with addDisposable.
        // onProvinceLoaded builds the picker data from such a result.
        presenter.addDisposable(presenter.api.getProvinceCity(), new ProvinceCityObserver(presenter, presenter.baseView));

        AppUtils.getInstance();
        // identity picks the branch below: 1 fills the student form and 2 fills the teacher form.
        // Any other value leaves the form unfilled, and saveInfo then sends nothing.
        userType = AppUtils.getInt("identity");
        ((PersonalInfoBinding) binding).titleBar.titleView.setText("个人资料");
        ((PersonalInfoBinding) binding).titleBar.rightView.setText("保存");
        ((PersonalInfoBinding) binding).titleBar.rightView.setVisibility(View.VISIBLE);
        switch (userType){
            // Students see the address row and its divider, and the form is filled from the cached
            // student profile, including phone and address.
            case 1: // student
                ((PersonalInfoBinding) binding).addressLayout.setVisibility(View.VISIBLE);
                ((PersonalInfoBinding) binding).addressLine.setVisibility(View.VISIBLE);
                AppUtils.getInstance();
                userDetail = (MineDetailEntity) AppUtils.getParcelable("userInfo", MineDetailEntity.class);
                if(null != userDetail){
                    ImageLoader.loadUrl(this, userDetail.getUserImg(), ((PersonalInfoBinding) binding).avatarImage);
                    ((PersonalInfoBinding) binding).nameEdit.setText(userDetail.getUserName());
                    ((PersonalInfoBinding) binding).phoneText.setText(""+userDetail.getPhone());
                    ((PersonalInfoBinding) binding).addressText.setText(userDetail.getAddress());
                    // gender is seeded from the stored value, so saving without opening the gender
                    // dialog resends the existing gender.
                    gender = userDetail.getSex();
                    setGenderText(userDetail.getSex());
                }
                break;
            // Teachers have no address field, so the address row and its divider are hidden and
            // saveInfo sends no address for them.
            case 2: // teacher
                ((PersonalInfoBinding) binding).addressLayout.setVisibility(View.GONE);
                ((PersonalInfoBinding) binding).addressLine.setVisibility(View.GONE);
                AppUtils.getInstance();
                teacherInfo = (TeacherInfoEntity) AppUtils.getParcelable("teacherInfo", TeacherInfoEntity.class);
                if(null != teacherInfo){
                    ImageLoader.loadUrl(this, teacherInfo.getUserImg(), ((PersonalInfoBinding) binding).avatarImage);
                    ((PersonalInfoBinding) binding).nameEdit.setText(teacherInfo.getUserName());
                    ((PersonalInfoBinding) binding).phoneText.setText(String.valueOf(teacherInfo.getPhone()));
                    // Teachers store gender through getGender, while students use getSex; both
                    // feed the same gender field and label.
                    gender = teacherInfo.getGender();
                    setGenderText(teacherInfo.getGender());
                }
                break;
            default:
                break;
        }
    }



    @Override
    public void onProvinceLoaded(ProvinceAndCityEntity entity) {
        // Appends the new provinces, then builds one city list per province in the same order, so
        // index i of cities lines up with index i of provinces.
        provinces.addAll(entity.getList());
        for(int i =0; i<provinces.size();i++){
            List<ProvinceAndCityEntity.ListDTO.ListBean> cityList = new ArrayList<>();
            for(int j=0;j<provinces.get(i).getList().size();j++){
                // Each city is copied into a new ListBean that carries only its code and name.
                ProvinceAndCityEntity.ListDTO.ListBean city = new ProvinceAndCityEntity.ListDTO.ListBean();
                String name = provinces.get(i).getList().get(j).getName();
                city.setCode(provinces.get(i).getList().get(j).getCode());
                city.setName(name);
                cityList.add(city);
            }
            cities.add(cityList);
        }
        // No third level is passed, so the picker offers a province and a city only.
        picker.setPicker(provinces, cities, null);
    }

    @Override
    public void onImageUploaded(UploadImageEntity url) {
        // Second step of a save with a new avatar: the uploaded path replaces the cached avatar
        // URL in saveInfo.
        saveInfo(url.getImgPath());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches turn the image into a File for the later upload and preview it in the
        // avatar view. On any failure a toast is shown and imageFile keeps its previous value.
        switch (requestCode){
            case 0: // picked from album
                // The album branch does not check resultCode; a missing intent or URI counts as a
                // failure.
                if(null != data && null != data.getData()){
                    Uri uri = data.getData();
                    File file = null;
                    try {
                        file = UriFileUtils.uriToFile(uri, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("照片获取失败");
                        return;
                    }
                    // imageFile is set only after the conversion succeeds, so a failed pick leaves
                    // any earlier choice in place.
                    imageFile = file;
                    ImageLoader.loadUri(this, data.getData(), ((PersonalInfoBinding) binding).avatarImage);
                }else{
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                break;
            case 1: // taken with camera
                if (resultCode != RESULT_OK) return; // the capture was cancelled
                // mUri must already point at the capture output; without it no photo can be read.
                if(null != mUri){
                    File file = null;
                    try {
                        file = UriFileUtils.uriToFile(mUri, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("照片获取失败");
                        return;
                    }
                    imageFile = file;
                    ImageLoader.loadUri(this, mUri, ((PersonalInfoBinding) binding).avatarImage);
                }else{
                    ToastUtils.showShort("照片获取失败");
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // These case IDs must match the view IDs looked up in getViewBinding. For example,
        // R.id.avatar_image is avatarImage and R.id.address_layout is addressLayout.
        switch (v.getId()){
            case R.id.back://返回
                finish();
                break;
            case R.id.avatar_image:
            case R.id.avatar_arrow_image:
                // The avatar and its arrow share one path: a ConfirmDialog whose confirm action is
                // handled by a PersonalInfoPermissionCallback holding this activity.
                ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.dialog_style);
                confirmDialog.show();
                confirmDialog.setOnConfirmListener(new PersonalInfoPermissionCallback(this));
                break;
            case R.id.tv_right://保存
                // With a new avatar, saving takes two requests: the file is uploaded as multipart
                // field "file", and onImageUploaded then calls saveInfo with the returned path.
                // Without one, saveInfo runs at once with an empty path, so the cached image URL
                // is kept.
                if(null != imageFile){
                    QuestionPresenter presenter = (QuestionPresenter) mPresenter;
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                    builder.addFormDataPart("file", imageFile.getName(), body);
                    // Only the single file part is taken from the built multipart body and sent.
                    MultipartBody.Part part = builder.build().parts().get(0);
                    presenter.addDisposable(presenter.api.uploadImage(part), new UploadResultObserver(presenter, presenter.baseView));
                }else{
                    saveInfo("");
                }
                break;
            case R.id.address_layout:
                // The options come from onProvinceLoaded.
                picker.show();
                break;
            case R.id.gender_arrow_image:
            case R.id.gender_text: //性别弹框
                // A new dialog is built on each tap, listing 男 then 女, and the choice is handled
                // by a PersonalInfoUploadCallback holding this activity.
                genderDialog = new GenderDialog(this);

                List<CurrencyDialogEntity> genders = new ArrayList<>();
                genders.add(new CurrencyDialogEntity("男"));
                genders.add(new CurrencyDialogEntity("女"));
                genderDialog.adapter.setNewData(genders);
                genderDialog.adapter.notifyDataSetChanged();
                genderDialog.show();
                genderDialog.listener = new PersonalInfoUploadCallback(this);
                break;
            default:
                break;
        }
    }



    /**
     * Maps a gender code to its label. For example, 2 shows 女, while 0 or any other unknown code
     * clears the text.
     */
    public final void setGenderText(int genderId){
        if(genderId == 1){
            ((PersonalInfoBinding) binding).genderText.setText("男");
        }else if(genderId == 2){
            ((PersonalInfoBinding) binding).genderText.setText("女");
        }else{
            ((PersonalInfoBinding) binding).genderText.setText("");
        }
    }

    /**
     * Sends the profile update for the current userType. imgPath is either the uploaded avatar
     * path or empty, and an empty or null value falls back to the cached URL; for example,
     * saveInfo("") for a student sends userDetail.getUserImg(). Any other userType sends nothing.
     */
    public final void saveInfo(String imgPath){
        switch (userType){
            case 1:
                // Without the cached profile there is no userId or phone to send, so the save is
                // skipped.
                if(null == userDetail)
                    return;
                String studentImage = TextUtils.isEmpty(imgPath) ? userDetail.getUserImg() : imgPath;
                QuestionPresenter studentPresenter = (QuestionPresenter) mPresenter;
                // Address and name come from the form, phone and userId from the cached profile,
                // and sex from the gender field.
                String address = ((PersonalInfoBinding) binding).addressText.getText().toString().trim();
                long phone = userDetail.getPhone();
                int sex = gender;
                long userId = userDetail.getUserId();
                String studentName = ((PersonalInfoBinding) binding).nameEdit.getText().toString().trim();
                // params lives on the shared presenter, so it is cleared first to drop keys left
                // by earlier requests.
                studentPresenter.params.clear();
                studentPresenter.params.put("address", address);
                studentPresenter.params.put("phone", phone);
                studentPresenter.params.put("sex", sex);
                studentPresenter.params.put("userId", userId);
                studentPresenter.params.put("userImg", studentImage);
                studentPresenter.params.put("userName", studentName);
                studentPresenter.params.put("address", address);
                // The presenter tracks the update request, and DoneObserver handles the reply with
                // the presenter's view.
                studentPresenter.addDisposable(studentPresenter.api.updateStudentInfo(studentPresenter.params),
                        new DoneObserver(studentPresenter, studentPresenter.baseView));
                break;
            case 2:
                if(null == teacherInfo)
                    return;
                // The same fallback as for students: an empty imgPath keeps the teacher's cached
                // avatar URL.
                String teacherImage = TextUtils.isEmpty(imgPath) ? teacherInfo.getUserImg() : imgPath;
                QuestionPresenter teacherPresenter = (QuestionPresenter) mPresenter;
                // account, introduce and position are resent unchanged from the cache; only name,
                // gender and avatar come from this screen.
                String account = teacherInfo.getAccount();
                int teacherGender = gender;
                String introduce = teacherInfo.getIntroduce();
                String position = teacherInfo.getPosition();
                String teacherName = ((PersonalInfoBinding) binding).nameEdit.getText().toString().trim();
                // Cleared for the same reason as in the student branch, so student keys never leak
                // into a teacher update.
                teacherPresenter.params.clear();
                teacherPresenter.params.put("account", account);
                teacherPresenter.params.put("gender", teacherGender);
                teacherPresenter.params.put("introduce", introduce);
                teacherPresenter.params.put("password", "");
                teacherPresenter.params.put("position", position);
                teacherPresenter.params.put("userImg", teacherImage);
                teacherPresenter.params.put("userName", teacherName);
                // The teacher update uses updateTeacherInfo with the same DoneObserver handling as
                // the student branch.
                teacherPresenter.addDisposable(teacherPresenter.api.updateTeacherInfo(teacherPresenter.params),
                        new DoneObserver(teacherPresenter, teacherPresenter.baseView));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the error message from a failed request as a short toast; errorCode is not used.
     */
    @Override
    public void showErrorMsg(String errorCode, String errorMsg) {
        ToastUtils.showShort(errorMsg);

    }
}
