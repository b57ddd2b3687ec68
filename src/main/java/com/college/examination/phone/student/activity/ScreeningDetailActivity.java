/*
 * Shows the requirements of one posting whose id arrives as the "id" Intent extra. initData puts
 * that id in a map and sends it to getPostDetail through the presenter, with a
 * ScreeningDetailObserver built from the presenter. showDetail writes the response fields into the
 * text views through format string resources, and a failed request shows its message and closes
 * the screen. Both initData and showDetail cast the inherited binding that getViewBinding stores.
 */
package com.college.examination.phone.student.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.ScreeningDetailEntity;

import presenter.ScreeningDetailObserver;
import presenter.ScreeningDetailPresenter;

import contract.ScreeningDetailView;

import java.util.HashMap;

import binding.ActivityScreeningDetailBinding;
import binding.TitleBarBinding;

import util.ViewFinder;

@Route(path = "/activity/post_detail")
public class ScreeningDetailActivity extends BaseActivity implements ScreeningDetailView {


    /**
     * Set by the ARouter injector; when the extra is missing it stays 0 and the request asks for
     * posting 0.
     */
    @Autowired
    public long id;

    @Override
    public BasePresenter createPresenter() {
        return new ScreeningDetailPresenter(this);
    }

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_screening_detail, null, false);
        // id of the view being looked up, reported if it is missing
        int viewId = R.id.title_bar;
        // Each id is stored before its lookup, so a break leaves viewId naming the first missing
        // view and skips the remaining lookups.
        missingView:
        {
            View titleView = ViewFinder.findChildViewById(view, viewId);
            if (titleView == null) break missingView;
            // The title bar is an included layout bound through its own TitleBarBinding.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleView);
            viewId = R.id.min_age_text;
            TextView minAgeText = (TextView) ViewFinder.findChildViewById(view, viewId);
            if (minAgeText == null) break missingView;
            viewId = R.id.education_text;
            TextView educationText = (TextView) ViewFinder.findChildViewById(view, viewId);
            if (educationText == null) break missingView;
            viewId = R.id.amount_text;
            TextView amountText = (TextView) ViewFinder.findChildViewById(view, viewId);
            if (amountText == null) break missingView;
            viewId = R.id.major_text;
            TextView majorText = (TextView) ViewFinder.findChildViewById(view, viewId);
            if (majorText == null) break missingView;
            viewId = R.id.post_code_text;
            TextView postCodeText = (TextView) ViewFinder.findChildViewById(view, viewId);
            if (postCodeText == null) break missingView;
            viewId = R.id.post_name_text;
            TextView nameText = (TextView) ViewFinder.findChildViewById(view, viewId);
            if (nameText == null) break missingView;
            viewId = R.id.mark_text;
            TextView markText = (TextView) ViewFinder.findChildViewById(view, viewId);
            if (markText == null) break missingView;
            viewId = R.id.experience_text;
            TextView experienceText = (TextView) ViewFinder.findChildViewById(view, viewId);
            if (experienceText == null) break missingView;
            viewId = R.id.note_text;
            TextView noteText = (TextView) ViewFinder.findChildViewById(view, viewId);
            if (noteText == null) break missingView;
            viewId = R.id.tv_tip;
            TextView tipText = (TextView) ViewFinder.findChildViewById(view, viewId);
            if (tipText == null) break missingView;
            // The root is cast to LinearLayout, and the binding is stored in the inherited field
            // as well as returned.
            return binding = new ActivityScreeningDetailBinding((LinearLayout) view, titleBar, minAgeText,
                    educationText, amountText, majorText, postCodeText, nameText, markText, experienceText,
                    noteText, tipText);
        }
        // Reached only through a break out of the block above.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        ((ActivityScreeningDetailBinding) binding).titleBar.titleText.setText(R.string.get_post_details);

        ScreeningDetailPresenter presenter = (ScreeningDetailPresenter) mPresenter;
        // The request body is a map with the single key "id" holding the long posting id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The subscription is added to the presenter's disposables, and the observer receives only
        // the presenter.
        presenter.addDisposable(presenter.apiServer.getPostDetail(map), new ScreeningDetailObserver(presenter));

        ((ActivityScreeningDetailBinding) binding).titleBar.backButton.setOnClickListener(v -> finish());
    }

    /**
     * Each field goes into its own string resource through String.format; amount is joined to ""
     * first so the resource receives a String, e.g. 3000 becomes "3000", while the name is set
     * without formatting.
     */
    @Override
    public void showDetail(ScreeningDetailEntity detailEntity) {
        ((ActivityScreeningDetailBinding) binding).nameText.setText(detailEntity.getName());
        ((ActivityScreeningDetailBinding) binding).postCodeText.setText(String.format(getResources().getString(R.string.post_code), detailEntity.getPostCode()));
        ((ActivityScreeningDetailBinding) binding).minAgeText.setText(String.format(getResources().getString(R.string.min_age), detailEntity.getMinAge()));
        ((ActivityScreeningDetailBinding) binding).amountText.setText(String.format(getResources().getString(R.string.payment), ""+detailEntity.getAmount()));
        ((ActivityScreeningDetailBinding) binding).experienceText.setText(String.format(getResources().getString(R.string.years_of_experience_desc),detailEntity.getExperience()));
        ((ActivityScreeningDetailBinding) binding).educationText.setText(String.format(getResources().getString(R.string.education), detailEntity.getEducation() ));
        ((ActivityScreeningDetailBinding) binding).majorText.setText(String.format(getResources().getString(R.string.major), detailEntity.getMajor()));
        ((ActivityScreeningDetailBinding) binding).markText.setText(String.format(getResources().getString(R.string.remark), detailEntity.getMark() ));
    }

    @Override
    public void showErrorMsg(String errorCode, String message) {
        // The detail screen has nothing to show without a response, so a failure shows the message
        // and finishes.
        ToastUtils.showShort(message);
        finish();
    }
}
