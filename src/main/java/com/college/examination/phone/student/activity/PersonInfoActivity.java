/*
 * Shows a profile screen with an avatar and three rows. getViewBinding inflates
 * activity_person_info, looks up the four required child views and wraps them with the root in a
 * PersonInfoBinding stored in binding. initData then attaches PersonInfoClickListener constants to
 * the avatar and the first two rows. No presenter is created and reported errors are ignored.
 */
package com.college.examination.phone.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.R;

import binding.PersonInfoBinding;

import app.ui2.PersonInfoClickListener;

import util.ViewFinder;

/**
 * app个人信息页
 */
@Route(path = "/activity/person_info")
public class PersonInfoActivity extends BaseActivity {
    @Override
    public void showErrorMsg(String errorCode, String errorMsg) {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_person_info, null, false);
        // id always holds the view being looked up, so when a lookup returns null the thrown
        // message names that view. For example, a missing second_item_layout stops the chain with
        // id set to it.
        int id = R.id.avatar_image;
        ImageView avatarImage = (ImageView) ViewFinder.findView(view, R.id.avatar_image);
        if (avatarImage != null) {
            id = R.id.first_item_layout;
            RelativeLayout firstItemLayout = (RelativeLayout) ViewFinder.findView(view, R.id.first_item_layout);
            if (firstItemLayout != null) {
                id = R.id.second_item_layout;
                RelativeLayout secondItemLayout = (RelativeLayout) ViewFinder.findView(view, R.id.second_item_layout);
                if (secondItemLayout != null) {
                    id = R.id.third_item_layout;
                    RelativeLayout thirdItemLayout = (RelativeLayout) ViewFinder.findView(view, R.id.third_item_layout);
                    if (thirdItemLayout != null) {
                        return binding = new PersonInfoBinding((RelativeLayout) view, avatarImage, firstItemLayout,
                                secondItemLayout, thirdItemLayout);
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the exception stops screen setup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Casts binding to PersonInfoBinding, so it relies on getViewBinding having run first. The
     * third row gets no listener.
     */
    @Override
    public void initData() {
        ((PersonInfoBinding) binding).secondItemLayout.setOnClickListener(PersonInfoClickListener.CLICK_NOOP);
        ((PersonInfoBinding) binding).avatarImage.setOnClickListener(PersonInfoClickListener.CLICK_NICKNAME);
        ((PersonInfoBinding) binding).firstItemLayout.setOnClickListener(PersonInfoClickListener.CLICK_PHONE);
    }
}
