/*
 * Shows one correction record: a text block plus a list of pictures. theoryId arrives through
 * ARouter injection and is read in initData. initData sends that id to the presenter's getTheory
 * request, handled by TheoryObserver. showTheory then puts the text and pictures into the views.
 * Only the back button has a click handler.
 */
package com.college.examination.phone.student.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.student.R;
import com.college.examination.phone.student.entity.TheoryEntity;

import app.exam.presenter.TheoryObserver;
import app.exam.presenter.TheoryPresenter;

import contract.TheoryCorrectionView;

import java.util.ArrayList;

import binding.ConstraintTextBinding;
import binding.TitleBarBinding;

import examination.list.MultiTypeImageAdapter;

import util.ViewFinder;

//理论批改
@Route(path = "/activity/service_theory")
public class TheoryCorrectionActivity extends BaseActivity<TheoryPresenter, ConstraintTextBinding> implements View.OnClickListener, TheoryCorrectionView {

    /**
     * Filled from the "id" intent extra. It stays 0 if the extra is missing, and 0 is then the id
     * sent in the request.
     */
    @Autowired
    public long theoryId;
    /**
     * Starts empty. showTheory replaces its contents with the record's pictures.
     */
    public MultiTypeImageAdapter pictureAdapter;

    @Override
    public TheoryPresenter createPresenter() {
        return new TheoryPresenter(this);
    }

    @Override
    public ConstraintTextBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_theory_correction, null, false);
        // id always holds the view being looked up, so the exception names the first view found
        // missing.
        int id = R.id.theory_layout;
        ConstraintLayout theoryLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.theory_layout);
        if (theoryLayout != null) {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.content_layout);
            if (contentLayout != null) {
                id = R.id.title_bar;
                View titleView = ViewFinder.findChildViewById(view, R.id.title_bar);
                if (titleView != null) {
                    TitleBarBinding titleBar = TitleBarBinding.bind(titleView);
                    id = R.id.recycler_view;
                    RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                    if (list != null) {
                        id = R.id.theory_label;
                        AppCompatTextView theoryLabel = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.theory_label);
                        if (theoryLabel != null) {
                            id = R.id.theory_content;
                            AppCompatTextView theoryContent = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.theory_content);
                            if (theoryContent != null) {
                                id = R.id.theory_image_label;
                                AppCompatTextView theoryImageLabel = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.theory_image_label);
                                if (theoryImageLabel != null) {
                                    // The root of activity_theory_correction must be a
                                    // ConstraintLayout for this cast to succeed.
                                    return binding = new ConstraintTextBinding((ConstraintLayout) view, theoryLayout,
                                            contentLayout, titleBar, list, theoryLabel, theoryContent, theoryImageLabel);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        //申论批改
        AppCompatTextView titleText = binding.titleBar.titleText;
        titleText.setText("申论批改");

        binding.titleBar.backButton.setOnClickListener(this);

        pictureAdapter = new MultiTypeImageAdapter(this, new ArrayList<>(), 2);
        binding.list.setAdapter(pictureAdapter);

        // params is a map held by the presenter. Clearing it first drops keys left over from any
        // earlier request, so only id is sent.
        mPresenter.params.clear();
        mPresenter.params.put("id", theoryId);
        // The observer receives both the presenter and its view. showTheory, below, is this view's
        // handler for a loaded TheoryEntity.
        mPresenter.addDisposable(mPresenter.api.getTheory(mPresenter.params),
                new TheoryObserver(mPresenter, mPresenter.baseView));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the back id does anything. Other ids are ignored.
        if (viewId == R.id.back) {
            finish();
        }
    }

    @Override
    public void showTheory(TheoryEntity entity) {
        binding.text.setText(entity.getContent());
        // setNewData swaps in the record's picture list. notifyDataSetChanged then redraws the
        // list with it.
        pictureAdapter.setNewData(entity.getPicture());
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMsg(String code, String msg) {

    }
}
