package com.college.examination.phone.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;

import binding.PersonInfoBinding;

import app.ui2.PersonInfoClickListener;

import util.ViewFinder;

/**
 * app个人信息页
 */
@Route(path = "/activity/person_info")
public class PersonInfoActivity extends BaseActivity {
    /**
     * Error callbacks are ignored, so nothing is shown to the user from this page.
     */
    @Override
    public void showErrorMsg(String errorCode, String errorMsg) {

    }

    @Override
    public BasePresenter createPresenter() {
        // This page has no presenter and only wires click listeners.
        return null;
    }

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(2131558440, null, false);
        // The id holds the view currently being looked up, so the exception below names the first
        // view that is missing.
        int id = 2131362175;
        ImageView avatarImage = (ImageView) ViewFinder.findView(view, 2131362175);
        if (avatarImage != null) {
            id = 2131362374;
            RelativeLayout firstItemLayout = (RelativeLayout) ViewFinder.findView(view, 2131362374);
            if (firstItemLayout != null) {
                id = 2131362375;
                RelativeLayout secondItemLayout = (RelativeLayout) ViewFinder.findView(view, 2131362375);
                if (secondItemLayout != null) {
                    id = 2131362376;
                    RelativeLayout thirdItemLayout = (RelativeLayout) ViewFinder.findView(view, 2131362376);
                    if (thirdItemLayout != null) {
                        return binding = new PersonInfoBinding((RelativeLayout) view, avatarImage, firstItemLayout,
                                secondItemLayout, thirdItemLayout);
                    }
                }
            }
        }
        // Reached only when one of the four views above is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * thirdItemLayout is bound but gets no listener here.
     */
    @Override
    public void initData() {
        ((PersonInfoBinding) binding).secondItemLayout.setOnClickListener(PersonInfoClickListener.CLICK_NOOP);
        ((PersonInfoBinding) binding).avatarImage.setOnClickListener(PersonInfoClickListener.CLICK_NICKNAME);
        ((PersonInfoBinding) binding).firstItemLayout.setOnClickListener(PersonInfoClickListener.CLICK_PHONE);
    }
}
