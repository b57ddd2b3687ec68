/*
 * Builds the "mine" tab screen: a binding over the profile layout, a menu list, a user header and
 * a single course card with a progress bar. The binding is assembled by hand, and building stops
 * with an exception naming the first view that is not found. initData, lazyLoad and the display
 * callbacks cast the inherited binding to MineCourseBinding and mPresenter to MainTabHelper, so
 * they rely on getViewBinding and createPresenter having produced those. lazyLoad reads the stored
 * user id and asks the presenter for the user info and for one page of courses. showUserInfo and
 * showCourse then fill the header and the course card, and the click handler uses what they
 * stored.
 */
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

public class MineCourseFragment extends BaseFragment implements MainDataView, View.OnClickListener {

    /**
     * Sent as the page and size query values in lazyLoad, so only page 1 with one course is
     * requested, and showCourse only reads the first course anyway.
     */
    public int pageNum = 1, pageSize = 1;

    public MineMenuAdapter adapter;

    /**
     * The course shown on the card, taken from the last non-empty showCourse call and read by the
     * course-detail click; it is null until then.
     */
    public MineCourseEntity.UserCourseDTO userCourse;

    /**
     * Turned true by showCourse once a course is shown; onClick checks it before reading
     * userCourse.
     */
    public boolean hasCourse;

    public static final int DEFAULT_TYPE;
    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Avatar address from the last user info, passed to the image preview when the avatar is
     * tapped; null until showUserInfo has run.
     */
    public String userImg;
    /**
     * Read from stored values in lazyLoad and reused when a UserInfoEvent asks for a refresh; it
     * stays 0 if an event arrives before lazyLoad.
     */
    public long userId;

    /**
     * Presenter errors are dropped here, so a failed request leaves the screen as it was.
     */
    @Override
    public void showErrorMsg(String code, String msg) {

    }

    /**
     * The presenter gets this fragment as its view; the rest of the class casts mPresenter back to
     * MainTabHelper.
     */
    @Override
    public BasePresenter createPresenter() {
        return new MainTabHelper(this);
    }

    /**
     * Each lookup assigns id before testing the result, so a break out of the labeled block leaves
     * id holding the view that was not found. If every view is found, the block returns instead
     * and the throw below is never reached.
     */
    @Override
    public ViewBinding getViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.fragment_mine, null, false);
        // Holds the resource id of the lookup in progress; the error message is built from it.
        int id;
        // Looks up every bound view; the first missing one is reported by its resource name
        missingId:
        {
            id = R.id.user_layout;
            ConstraintLayout userLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (userLayout == null) {
                break missingId;
            }
            id = R.id.albProtocol_1;
            ConstraintLayout callLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (callLayout == null) {
                break missingId;
            }
            id = R.id.first_layout;
            ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.no_course_layout;
            ConstraintLayout noCourseLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (noCourseLayout == null) {
                break missingId;
            }
            id = R.id.content_layout;
            ConstraintLayout courseLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, id);
            if (courseLayout == null) {
                break missingId;
            }
            id = R.id.mine_line;
            View line = ViewFinder.findChildViewById(root, id);
            if (line == null) {
                break missingId;
            }
            id = R.id.course_cover;
            AppCompatImageView courseCover = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (courseCover == null) {
                break missingId;
            }
            id = R.id.empty_image;
            AppCompatImageView emptyImage = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (emptyImage == null) {
                break missingId;
            }
            id = R.id.call_icon;
            AppCompatImageView callIcon = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (callIcon == null) {
                break missingId;
            }
            id = R.id.call_arrow;
            AppCompatImageView callArrow = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (callArrow == null) {
                break missingId;
            }
            id = R.id.menu_icon;
            AppCompatImageView menuIcon = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (menuIcon == null) {
                break missingId;
            }
            id = R.id.albUserHead;
            AppCompatImageView userHeadImage = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (userHeadImage == null) {
                break missingId;
            }
            id = R.id.iMineSetting;
            AppCompatImageView settingImage = (AppCompatImageView) ViewFinder.findChildViewById(root, id);
            if (settingImage == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView menuRecycler = (RecyclerView) ViewFinder.findChildViewById(root, id);
            if (menuRecycler == null) {
                break missingId;
            }
            id = R.id.user_address;
            AppCompatTextView addressText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (addressText == null) {
                break missingId;
            }
            id = R.id.user_name;
            AppCompatTextView userNameText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (userNameText == null) {
                break missingId;
            }
            id = R.id.course_title_text;
            AppCompatTextView courseTitleText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (courseTitleText == null) {
                break missingId;
            }
            id = R.id.tvCourseDetail;
            AppCompatTextView courseDetailText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (courseDetailText == null) {
                break missingId;
            }
            id = R.id.course_name_text;
            AppCompatTextView courseNameText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (courseNameText == null) {
                break missingId;
            }
            id = R.id.btMineAccount;
            AppCompatTextView accountText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (accountText == null) {
                break missingId;
            }
            id = R.id.course_progress_text;
            AppCompatTextView courseProgressText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (courseProgressText == null) {
                break missingId;
            }
            id = R.id.name_edit;
            AppCompatTextView nameText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.call_text;
            AppCompatTextView callText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (callText == null) {
                break missingId;
            }
            id = R.id.call_phone_text;
            AppCompatTextView callPhoneText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (callPhoneText == null) {
                break missingId;
            }
            id = R.id.menu_title_text;
            AppCompatTextView menuTitleText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (menuTitleText == null) {
                break missingId;
            }
            id = R.id.menu_hint_text;
            AppCompatTextView menuHintText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (menuHintText == null) {
                break missingId;
            }
            id = R.id.cconstraintDemoPlay;
            AppCompatTextView mineCourseText = (AppCompatTextView) ViewFinder.findChildViewById(root, id);
            if (mineCourseText == null) {
                break missingId;
            }
            id = R.id.line_view;
            View lineView = ViewFinder.findChildViewById(root, id);
            if (lineView == null) {
                break missingId;
            }
            id = R.id.course_progress;
            HorizontalProgressBarView courseProgressBar = (HorizontalProgressBarView) ViewFinder.findChildViewById(root, id);
            if (courseProgressBar == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the binding is also stored in the
            // inherited binding field. The layout root must be a NestedScrollView, or the cast
            // throws ClassCastException.
            return binding = new MineCourseBinding((NestedScrollView) root,
                    userLayout, callLayout, firstLayout, noCourseLayout,
                    courseLayout, line, courseCover, emptyImage, callIcon,
                    callArrow, menuIcon, userHeadImage, settingImage, menuRecycler,
                    addressText, userNameText, courseTitleText, courseDetailText, courseNameText,
                    accountText, courseProgressText, nameText, callText, callPhoneText,
                    menuTitleText, menuHintText, mineCourseText, lineView, courseProgressBar);
        }
        // Reached only through a break. For example, if course_cover is absent, id is still
        // R.id.course_cover, and the message ends with its full resource name in
        // package:type/entry form.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        ((MineCourseBinding) binding).courseProgressBar.setMax(1);
        // The menu list is fetched again just below, and the adapter is then given that second
        // list through setNewData.
        adapter = new MineMenuAdapter(getContext(), ((MainTabHelper) mPresenter).getMineList());
        ((MineCourseBinding) binding).menuRecycler.setAdapter(adapter);
        List<MineEntity> menus = ((MainTabHelper) mPresenter).getMineList();
        AppUtils.getInstance();
        // The last menu entry shows the stored service_phone string. The list must not be empty:
        // with no entries, get(-1) throws IndexOutOfBoundsException.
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
        // Menu row taps go to a shared listener; the header, account, course and settings views
        // route to onClick.
        adapter.setOnItemClickListener(ItemClickListeners.MINE_MENU);
    }

    @Override
    public void lazyLoad() {
        AppUtils.getInstance();
        // The stored user id is kept in userId so the event handler can request the same user
        // later.
        userId = AppUtils.getLong("user_id");
        ((MainTabHelper) mPresenter).getUserInfo(0L, userId);
        MainTabHelper presenter = (MainTabHelper) mPresenter;
        // The course query asks for page pageNum of size pageSize (page 1, size 1); the response
        // goes to a MineCallback built around the same presenter.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("size", pageSize);
        presenter.addDisposable(presenter.apiServer.getMineCourse(params), new MineCallback(presenter));
    }

    @Override
    public void showUserInfo(MineDetailEntity data) {
        // Null data leaves both the cached copy and the header views unchanged.
        if (data == null) {
            return;
        }
        AppUtils.getInstance();
        // The whole entity is cached under "userInfo" before the views are updated.
        AppUtils.kvStore.encode("userInfo", data);
        ImageLoader.load(getContext(), data.getUserImg(), ((MineCourseBinding) binding).userHeadImage);
        // Kept for the avatar preview in onClick.
        userImg = data.getUserImg();
        ((MineCourseBinding) binding).userNameText.setText(data.getUserName());
        ((MineCourseBinding) binding).addressText.setText(data.getAddress());
    }

    @Override
    public void showCourse(MineCourseEntity data) {
        // A null entity, a null course list or an empty list all fall through to the no-course
        // layout.
        if (data != null && data.getUserCourse() != null && data.getUserCourse().size() > 0) {
            ((MineCourseBinding) binding).noCourseLayout.setVisibility(View.GONE);
            ((MineCourseBinding) binding).courseLayout.setVisibility(View.VISIBLE);

            // Only the first course is shown, matching the page size of 1.
            userCourse = data.getUserCourse().get(0);
            ((MineCourseBinding) binding).courseNameText.setText(userCourse.getCourseName());
            ((MineCourseBinding) binding).courseProgressBar.setMax(userCourse.getTotalNum() == 0 ? 1 : userCourse.getTotalNum());
            ((MineCourseBinding) binding).courseProgressBar.setProgress(userCourse.getViewedNum());
            ((MineCourseBinding) binding).courseProgressText.setText(userCourse.getViewedNum() + "/" + (userCourse.getTotalNum() == 0 ? 1 : userCourse.getTotalNum()) + "章节");
            // Unlocks the course-detail tap, which reads userCourse.
            hasCourse = true;
        } else {
            ((MineCourseBinding) binding).noCourseLayout.setVisibility(View.VISIBLE);
            ((MineCourseBinding) binding).courseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each view registered in initData routes here by id; the menu rows are handled elsewhere.
        switch (v.getId()) {
            case R.id.albUserHead:
                ImagePreviewHelper.show(getContext(), userImg, false, false, 500);
                break;
            case R.id.albProtocol_1:
                // Shows a toast only; no call is placed.
                ToastUtils.showShort("点击了拨打电话");
                break;
            case R.id.btMineAccount:
                ARouterManager.startActivity("/activity/mine_personal");
                break;
            case R.id.iMineSetting:
                ARouterManager.startActivity("/activity/mine_setting");
                break;
            case R.id.tvCourseDetail:
                // Before a course has been shown, userCourse is null, so the tap is ignored rather
                // than reading it.
                if (!hasCourse) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail screen receives the course id under the key "courseId".
                bundle.putLong("courseId", userCourse.getCourseId());
                ARouterManager.startActivity("/activity/detail", bundle);
                break;
            case R.id.cconstraintDemoPlay:
                ARouterManager.startActivity("/activity/mine_course");
                break;
        }
    }

    /**
     * Runs on the main thread, so the presenter call starts from the UI thread. Only userRefresh
     * equal to 1 triggers a new user-info request, using the cached userId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent event) {
        if (event.userRefresh == 1) {
            ((MainTabHelper) mPresenter).getUserInfo(0L, userId);
        }
    }
}
