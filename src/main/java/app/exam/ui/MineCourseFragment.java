package app.exam.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.defined.HorizontalProgressBarView;
import com.college.examination.phone.student.entity.MineCourseEntity;
import com.college.examination.phone.student.entity.MineDetailEntity;
import com.college.examination.phone.student.entity.MineEntity;
import com.college.examination.phone.student.event.UserInfoEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import binding.MineCourseBinding;
import contract.MainDataView;
import app.exam.presenter.MainTabHelper;
import app.exam.presenter.MineCallback;
import examination.list.MineMenuAdapter;
import app.utils.AppUtils;
import app.image.ImageLoader;
import app.ui.ItemClickListeners;
import preview.ImagePreviewHelper;
import util.ViewFinder;

/**
 * Profile tab: shows the user's header, first enrolled course and menu list. MainTabHelper reports
 * results back through the MainDataView methods.
 */
public class MineCourseFragment extends BaseFragment implements MainDataView, View.OnClickListener {

    /**
     * Sent as "page" and "size". A size of 1 fits showCourse, which only reads the first course
     * anyway.
     */
    public int pageNum = 1, pageSize = 1;

    public MineMenuAdapter adapter;

    public MineCourseEntity.UserCourseDTO userCourse;

    /**
     * Becomes true only when showCourse receives at least one course. Until then, taps on the
     * course-detail view are ignored, because userCourse is still null.
     */
    public boolean hasCourse;

    public static final int DEFAULT_TYPE;
    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Null until showUserInfo runs. The head-image preview uses whatever value is here at tap
     * time.
     */
    public String userImg;
    public long userId;

    @Override
    public void showErrorMsg(String msg, String url) {

    }

    @Override
    public BasePresenter createPresenter() {
        return new MainTabHelper(this);
    }

    @Override
    public ViewBinding getViewBinding() {
        // Inflated without a parent. The root must be a NestedScrollView, because the binding
        // constructor below casts it.
        View root = getLayoutInflater().inflate(R.layout.fragment_mine, null, false);
        // Holds the ID of the lookup in progress, so that after a break the error message names
        // exactly the view that was missing.
        int id;
        // Looks up every bound view; the first missing one is reported by its resource name
        missingId:
        {
            id = R.id.user_layout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.albProtocol_1;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (constraintLayout2 == null) {
                break missingId;
            }
            id = R.id.first_layout;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (constraintLayout3 == null) {
                break missingId;
            }
            id = R.id.no_course_layout;
            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (constraintLayout4 == null) {
                break missingId;
            }
            id = R.id.content_layout;
            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (constraintLayout5 == null) {
                break missingId;
            }
            id = R.id.mine_line;
            View line = ViewFinder.findChildViewById(root, id);
            if (line == null) {
                break missingId;
            }
            id = R.id.course_cover;
            AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.empty_image;
            AppCompatImageView imageView2 = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = R.id.call_icon;
            AppCompatImageView imageView3 = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (imageView3 == null) {
                break missingId;
            }
            id = R.id.call_arrow;
            AppCompatImageView imageView4 = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (imageView4 == null) {
                break missingId;
            }
            id = R.id.menu_icon;
            AppCompatImageView imageView5 = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (imageView5 == null) {
                break missingId;
            }
            id = R.id.albUserHead;
            AppCompatImageView imageView6 = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (imageView6 == null) {
                break missingId;
            }
            id = R.id.iMineSetting;
            AppCompatImageView imageView7 = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (imageView7 == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.user_address;
            AppCompatTextView textView = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.user_name;
            AppCompatTextView textView2 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.course_title_text;
            AppCompatTextView textView3 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.tvCourseDetail;
            AppCompatTextView textView4 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.course_name_text;
            AppCompatTextView textView5 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView5 == null) {
                break missingId;
            }
            id = R.id.btMineAccount;
            AppCompatTextView textView6 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView6 == null) {
                break missingId;
            }
            id = R.id.course_progress_text;
            AppCompatTextView textView7 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView7 == null) {
                break missingId;
            }
            id = R.id.name_edit;
            AppCompatTextView textView8 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView8 == null) {
                break missingId;
            }
            id = R.id.call_text;
            AppCompatTextView textView9 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView9 == null) {
                break missingId;
            }
            id = R.id.call_phone_text;
            AppCompatTextView textView10 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView10 == null) {
                break missingId;
            }
            id = R.id.menu_title_text;
            AppCompatTextView textView11 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView11 == null) {
                break missingId;
            }
            id = R.id.menu_hint_text;
            AppCompatTextView textView12 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView12 == null) {
                break missingId;
            }
            id = R.id.cconstraintDemoPlay;
            AppCompatTextView textView13 = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (textView13 == null) {
                break missingId;
            }
            id = R.id.line_view;
            View line2 = ViewFinder.findChildViewById(root, id);
            if (line2 == null) {
                break missingId;
            }
            id = R.id.course_progress;
            HorizontalProgressBarView progressBarView = (HorizontalProgressBarView) ViewFinder.findChildViewById(root, id);
            if (progressBarView == null) {
                break missingId;
            }
            // Arguments must stay in the order MineCourseBinding expects. The result is also
            // stored in the inherited binding field that every other method casts.
            return binding = new MineCourseBinding((NestedScrollView) root,
                    constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4,
                    constraintLayout5, line, imageView, imageView2, imageView3,
                    imageView4, imageView5, imageView6, imageView7, recyclerView,
                    textView, textView2, textView3, textView4, textView5,
                    textView6, textView7, textView8, textView9, textView10,
                    textView11, textView12, textView13, line2, progressBarView);
        }
        // Reached only through a break above, with id set to the first view not found.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        ((MineCourseBinding) binding).courseProgressBar.setMax(1);
        adapter = new MineMenuAdapter(getContext(), ((MainTabHelper) mPresenter).getMineList());
        ((MineCourseBinding) binding).menuRecycler.setAdapter(adapter);
        // The last menu entry shows the service phone read from stored strings. An empty menu list
        // would throw an index exception here.
        List<MineEntity> menus = ((MainTabHelper) mPresenter).getMineList();
        AppUtils.getInstance();
        menus.get(menus.size() - 1).setContent(AppUtils.getString("service_phone"));
        adapter.setNewData(menus);
        // Only the last row changed, so only that row is redrawn.
        adapter.notifyItemChanged(menus.size() - 1);

        ((MineCourseBinding) binding).userHeadImage.setOnClickListener(this);
        ((MineCourseBinding) binding).accountText.setOnClickListener(this);
        ((MineCourseBinding) binding).courseDetailText.setOnClickListener(this);
        ((MineCourseBinding) binding).mineCourseText.setOnClickListener(this);
        ((MineCourseBinding) binding).callLayout.setOnClickListener(this);
        ((MineCourseBinding) binding).settingImage.setOnClickListener(this);
        adapter.setOnItemClickListener(ItemClickListeners.MINE_MENU);
    }

    @Override
    public void lazyLoad() {
        AppUtils.getInstance();
        // Read again on every lazy load. The value is also reused by onMessageEvent, so a refresh
        // event before the first lazy load sends 0.
        userId = AppUtils.getLong("user_id");
        ((MainTabHelper) mPresenter).getUserInfo(0L, userId);
        MainTabHelper presenter = (MainTabHelper) mPresenter;
        HashMap<String, Integer> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("size", pageSize);
        presenter.addDisposable(presenter.apiServer.getMineCourse(params), new MineCallback(presenter));
    }

    @Override
    public void showUserInfo(MineDetailEntity data) {
        // A null response leaves the current profile views and the cached "userInfo" unchanged.
        if (data == null) {
            return;
        }
        AppUtils.getInstance();
        // The whole profile is cached under "userInfo" before any view is updated.
        AppUtils.kvStore.encode("userInfo", data);
        ImageLoader.load(getContext(), data.getUserImg(), ((MineCourseBinding) binding).userHeadImage);
        // Kept so a tap on the head image previews the same picture that was loaded.
        userImg = data.getUserImg();
        ((MineCourseBinding) binding).userNameText.setText(data.getUserName());
        ((MineCourseBinding) binding).addressText.setText(data.getAddress());
    }

    @Override
    public void showCourse(MineCourseEntity data) {
        // A null response, a null course list and an empty list all show the no-course layout.
        if (data != null && data.getUserCourse() != null && data.getUserCourse().size() > 0) {
            ((MineCourseBinding) binding).noCourseLayout.setVisibility(View.GONE);
            ((MineCourseBinding) binding).courseLayout.setVisibility(View.VISIBLE);

            // Only the first course is displayed; any others are ignored.
            userCourse = data.getUserCourse().get(0);
            ((MineCourseBinding) binding).courseNameText.setText(userCourse.getCourseName());
            ((MineCourseBinding) binding).courseProgressBar.setMax(userCourse.getTotalNum() == 0 ? 1 : userCourse.getTotalNum());
            ((MineCourseBinding) binding).courseProgressBar.setProgress(userCourse.getViewedNum());
            ((MineCourseBinding) binding).courseProgressText.setText(userCourse.getViewedNum() + "/" + (userCourse.getTotalNum() == 0 ? 1 : userCourse.getTotalNum()) + "章节");
            hasCourse = true;
        } else {
            ((MineCourseBinding) binding).noCourseLayout.setVisibility(View.VISIBLE);
            ((MineCourseBinding) binding).courseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a case here do nothing when clicked, even if this fragment is their
        // listener.
        switch (v.getId()) {
            case R.id.albUserHead:
                ImagePreviewHelper.show(getContext(), userImg, false, false, 500);
                break;
            case R.id.albProtocol_1:
                ToastUtils.showShort("点击了拨打电话");
                break;
            case R.id.btMineAccount:
                ARouterManager.startActivity("/activity/mine_personal");
                break;
            case R.id.iMineSetting:
                ARouterManager.startActivity("/activity/mine_setting");
                break;
            case R.id.tvCourseDetail:
                // Guards the userCourse access below, which stays null until a course has loaded.
                if (!hasCourse) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The course ID travels as a long under the key "courseId".
                bundle.putLong("courseId", userCourse.getCourseId());
                ARouterManager.startActivity("/activity/detail", bundle);
                break;
            case R.id.cconstraintDemoPlay:
                ARouterManager.startActivity("/activity/mine_course");
                break;
        }
    }

    /**
     * Delivered on the main thread, so views may be touched. Only userRefresh == 1 triggers a
     * reload, using the userId from the last lazy load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent event) {
        if (event.userRefresh == 1) {
            ((MainTabHelper) mPresenter).getUserInfo(0L, userId);
        }
    }
}
