/*
 * Shows one course's detail screen. The screen inflates and checks its layout, asks
 * CourseTypePresenter to load the course for the injected courseId, and fills labels, teachers,
 * price and two tabs (introduction and catalogue) when the presenter calls showCourseDetail back.
 * For a bought course it records one status per catalogue and hands the course to a CourseDataTask
 * on a new thread. A VideoPlayEvent reaching onMessageEvent selects a lesson and starts a
 * CourseDetailTask. playVideo configures the shared GSY player, and its callbacks, onDestroy and
 * reloadCourse report or refresh progress through the presenter's shared paramsMap. Because
 * selectedPosition, catalogueId, userCourseId and catalogueStatuses are read across these
 * callbacks, selectedPosition has to stay a valid index into catalogueStatuses whenever a video
 * prepares or finishes.
 */
package com.college.examination.phone.student.activity;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.dialog.CourseOrderDialog;
import app.dialog.QrCodeDialog;
import app.dialog.TeacherListDialog;
import app.exam.presenter.CourseActionObserver;
import app.exam.presenter.CourseRefreshObserver;
import app.exam.presenter.CourseReloadObserver;
import app.exam.presenter.CourseTypePresenter;
import app.exam.ui.CourseCatalogFragment;
import app.exam.ui.QuestionDetailFragment;
import app.ui2.CourseDataTask;
import app.ui2.CourseDetailTask;
import app.ui2.CourseEdgeSpacingDecoration;
import app.ui2.CourseRightSpacingDecoration;
import app.utils.AppUtils;
import app.utils.DownloadManager;
import app.utils.DownloadSubscriber;
import examination.list.CourseLabelAdapter;
import examination.list.FragmentTabAdapter;
import examination.list.TeacherCardAdapter;
import binding.CourseInfoBinding;
import binding.MainLayoutBinding;
import binding.IncludedHeaderBinding;
import com.flyco.tablayout.listener.OnTabSelectListener;
import contract.CourseDetailView;
import dao.VideoDao;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.RequestBuilder;
import com.college.examination.phone.MyApp;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.defined.NoScrollViewPager;
import com.college.examination.phone.student.defined.video.LandLayoutVideo;
import com.college.examination.phone.student.entity.CourseTypeEntity;
import com.college.examination.phone.student.entity.file.DownloadInfo;
import com.college.examination.phone.student.event.SpeedEvent;
import com.college.examination.phone.student.event.VideoPlayEvent;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.material.appbar.AppBarLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;

/**
 * Registered with ARouter under "/activity/detail". Callers pass the course as a long extra named
 * "courseId", which the companion injector copies into courseId.
 */
@Route(path = "/activity/detail")
public class CourseDetailActivity extends BaseActivity implements
        View.OnClickListener,
        OnTabSelectListener,
        CourseDetailView {
    /**
     * Holds the two page fragments that setupTabs rebuilds on each call. Their order must match
     * tabTitles, because the tab strip pairs titles and pages by index.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index 0 is the introduction page and index 1 the catalogue page, which is what onTabSelect
     * assumes when it switches the toolbar views.
     */
    public final String[] tabTitles = {"课程介绍", "课程目录"};
    /**
     * Last tab the user selected, written by onTabSelect and re-applied at the end of setupTabs,
     * so rebuilding the tabs after a reload keeps the same page showing.
     */
    public int currentTab;

    // Presenter
    @Override
    public BasePresenter createPresenter() {
        // The rest of the class casts mPresenter back to CourseTypePresenter to load courses and
        // send watch reports, so returning any other type here breaks those casts.
        return new CourseTypePresenter(this);
    }

    // 绑定器（逐个查找必需视图，缺失时抛出异常）
    @Override
    public ViewBinding getViewBinding() {
        // Inflated with no parent and no attachment; the root is cast to RelativeLayout when the
        // binding is built, so the layout root must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_course_detail, null, false);
        // id tracks the top-level view currently being looked up, so that if it is missing, the
        // exception after the labeled block can name it.
        int id = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
        // missingId is what the final throw reports. Its starting value of teacher_info covers the
        // one path that breaks out without setting it: the teacher include itself not being found.
        int missingId = R.id.teacher_info;
        // Every break leaves this block with missingId set and falls through to the throw below
        // it; only the path where every view is found returns. For example, a null app_bar skips
        // straight to the assignment of missingId from id, which is still app_bar.
        missing: {
            if (appBar != null) {
                id = R.id.video;
                LandLayoutVideo video = (LandLayoutVideo) ViewBindings.findChildViewById(view, R.id.video);
                if (video != null) {
                    id = R.id.course_info;
                    // course_info is an include whose children are looked up inside it. A missing
                    // child is reported through courseInfoId, using that view's resources, rather
                    // than through missingId.
                    View courseInfoView = ViewBindings.findChildViewById(view, R.id.course_info);
                    if (courseInfoView != null) {
                        RelativeLayout courseInfoRoot = (RelativeLayout) courseInfoView;
                        int courseInfoId = R.id.label_list;
                        RecyclerView labelList = (RecyclerView) ViewBindings.findChildViewById(courseInfoView, R.id.label_list);
                        if (labelList != null) {
                            courseInfoId = R.id.name_text;
                            TextView nameText = (TextView) ViewBindings.findChildViewById(courseInfoView, R.id.name_text);
                            if (nameText != null) {
                                courseInfoId = R.id.price_text;
                                TextView priceText = (TextView) ViewBindings.findChildViewById(courseInfoView, R.id.price_text);
                                if (priceText != null) {
                                    courseInfoId = R.id.number_text;
                                    TextView numberText = (TextView) ViewBindings.findChildViewById(courseInfoView, R.id.number_text);
                                    if (numberText != null) {
                                        courseInfoId = R.id.download;
                                        TextView download = (TextView) ViewBindings.findChildViewById(courseInfoView, R.id.download);
                                        if (download != null) {
                                            courseInfoId = R.id.course_line;
                                            View courseLine = ViewBindings.findChildViewById(courseInfoView, R.id.course_line);
                                            if (courseLine != null) {
                                                // The include's RelativeLayout root is passed twice,
                                                // once as the binding root and once as the layout
                                                // field, matching how CourseInfoBinding is
                                                // constructed.
                                                CourseInfoBinding courseInfoBinding = new CourseInfoBinding(courseInfoRoot,
                                                        courseInfoRoot, labelList, nameText, priceText, numberText,
                                                        download, courseLine);
                                                // If the teacher include is missing, control reaches
                                                // the break after this nested block with missingId
                                                // still teacher_info.
                                                View teacherView = ViewBindings.findChildViewById(view, R.id.teacher_info);
                                                if (teacherView != null) {
                                                    // teacherId names whichever child of the teacher
                                                    // include is being checked, so a missing one is
                                                    // reported from inside that include.
                                                    int teacherId = R.id.recycler_view;
                                                    RecyclerView teacherList = (RecyclerView) ViewBindings.findChildViewById(teacherView, R.id.recycler_view);
                                                    if (teacherList != null) {
                                                        teacherId = R.id.firstText;
                                                        TextView firstText = (TextView) ViewBindings.findChildViewById(teacherView, R.id.firstText);
                                                        if (firstText != null) {
                                                            teacherId = R.id.teacher_title;
                                                            TextView teacherTitle = (TextView) ViewBindings.findChildViewById(teacherView, R.id.teacher_title);
                                                            if (teacherTitle != null) {
                                                                teacherId = R.id.teacher_line;
                                                                View teacherLine = ViewBindings.findChildViewById(teacherView, R.id.teacher_line);
                                                                if (teacherLine != null) {
                                                                    IncludedHeaderBinding teacherInfoBinding = new IncludedHeaderBinding(
                                                                            (RelativeLayout) teacherView, teacherList, firstText,
                                                                            teacherTitle, teacherLine);
                                                                    // The remaining views hang directly off the root;
                                                                    // each null one sets its own id into missingId
                                                                    // before breaking, and the throw at the end names
                                                                    // it.
                                                                    AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                                            R.id.back);
                                                                    if (back == null) {
                                                                        missingId = R.id.back;
                                                                        break missing;
                                                                    }
                                                                    ImageView quesList = (ImageView) ViewBindings.findChildViewById(view, R.id.quesList);
                                                                    if (quesList == null) {
                                                                        missingId = R.id.quesList;
                                                                        break missing;
                                                                    }
                                                                    ImageView toTop = (ImageView) ViewBindings.findChildViewById(view, R.id.toTop);
                                                                    if (toTop == null) {
                                                                        missingId = R.id.toTop;
                                                                        break missing;
                                                                    }
                                                                    RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                            R.id.course_header);
                                                                    if (header == null) {
                                                                        missingId = R.id.course_header;
                                                                        break missing;
                                                                    }
                                                                    SlidingTabLayout tabs = (SlidingTabLayout) ViewBindings.findChildViewById(view,
                                                                            R.id.tabs);
                                                                    if (tabs == null) {
                                                                        missingId = R.id.tabs;
                                                                        break missing;
                                                                    }
                                                                    TextView buy = (TextView) ViewBindings.findChildViewById(view, R.id.buy);
                                                                    if (buy == null) {
                                                                        missingId = R.id.buy;
                                                                        break missing;
                                                                    }
                                                                    NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(view,
                                                                            R.id.viewPager);
                                                                    if (viewPager == null) {
                                                                        missingId = R.id.viewPager;
                                                                        break missing;
                                                                    }
                                                                    // Also stores the binding in the inherited binding
                                                                    // field; every other method casts that field to
                                                                    // MainLayoutBinding, so it must be set before
                                                                    // initData runs.
                                                                    return binding = new MainLayoutBinding((RelativeLayout) view,
                                                                            appBar, video, courseInfoBinding, teacherInfoBinding,
                                                                            back, quesList, toTop, header, tabs, buy, viewPager);
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Reached when any teacher child is null; for
                                                    // example, with recycler_view found but firstText
                                                    // null, teacherId is firstText and the message names
                                                    // it.
                                                    String resourceName = teacherView.getResources().getResourceName(teacherId);
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(resourceName));
                                                }
                                                // Reached only when the teacher include view itself
                                                // was not found.
                                                break missing;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when any course_info child is null; courseInfoId holds the last
                        // id tried, such as price_text when label_list and name_text exist but
                        // price_text does not.
                        String resourceName = courseInfoView.getResources().getResourceName(courseInfoId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
            // Reached when app_bar, video or course_info is null; id holds the one that failed,
            // for example video when app_bar was found but video was not.
            missingId = id;
        }
        // getResourceName returns the full resource name, package and type included, so the
        // message identifies the view unambiguously.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // 注入参数
    @Autowired
    public long courseId;
    @Override
    public void initData() {

        // Video DAO from the app database, kept in dataManager.
        dataManager = MyApp.database.videoDao();

        // The adapter is built over this list; showCourseDetail later replaces its contents
        // through setNewData.
        courseLabels = new ArrayList<>();
        courseLabelAdapter = new CourseLabelAdapter(courseLabels);
        ((LinearLayoutManager) (((MainLayoutBinding) binding).toolbarBinding.labelList.getLayoutManager())).setOrientation(LinearLayoutManager.HORIZONTAL);
        ((MainLayoutBinding) binding).toolbarBinding.labelList.setAdapter(courseLabelAdapter);
        // 间距
        int itemDecorationCount = ((MainLayoutBinding) binding).toolbarBinding.labelList.getItemDecorationCount();
        // Adds the spacing decoration only when none is present, so running initData again does
        // not stack extra spacing between labels.
        if(itemDecorationCount == 0) {
            ((MainLayoutBinding) binding).toolbarBinding.labelList.addItemDecoration(new CourseRightSpacingDecoration(this));
        }

        /* ----- 老师 ----- */
        teachers = new ArrayList<>();
        // Assumes the layout already gives the teacher RecyclerView a LinearLayoutManager; the
        // cast fails otherwise. The course load is requested only after both lists have adapters,
        // so the callback always finds them ready.
        LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) ((MainLayoutBinding) binding).contentBinding.layout).getLayoutManager();
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Teacher cards read the same teachers list that the firstText click later hands to
        // TeacherListDialog.
        teacherAdapter = new TeacherCardAdapter(this, teachers);
        ((RecyclerView) ((MainLayoutBinding) binding).contentBinding.layout).setAdapter(teacherAdapter);
        ((RecyclerView) ((MainLayoutBinding) binding).contentBinding.layout).addItemDecoration(new CourseEdgeSpacingDecoration(this));

        // 加载页面
        ((CourseTypePresenter) mPresenter).loadCourseTypes(courseId);

        ((MainLayoutBinding) binding).back.setOnClickListener(this);

        ((MainLayoutBinding) binding).contentBinding.firstText.setOnClickListener(this); // 老师列表
        ((MainLayoutBinding) binding).toolbarBinding.download.setOnClickListener(this); // 下载附件
        ((MainLayoutBinding) binding).toTop.setOnClickListener(this);
        ((MainLayoutBinding) binding).quesList.setOnClickListener(this);
        ((MainLayoutBinding) binding).buy.setOnClickListener(this);
    }

    /* ---------- ---------- */
    public CourseTypeEntity.ListBean courseInfo;
    /**
     * Course labels shown in the horizontal strip under the course name.
     */
    public List<CourseTypeEntity.ListBean.CourseLabelBean> courseLabels;
    public CourseLabelAdapter courseLabelAdapter;
    /**
     * Kept in step with the teacher adapter in showCourseDetail and passed whole to the teacher
     * list dialog.
     */
    public List<CourseTypeEntity.ListBean.TeachersBean> teachers;
    public TeacherCardAdapter teacherAdapter;
    public VideoDao dataManager;
    /**
     * Called by the presenter with the loaded course, and again after reloadCourse. courseInfo is
     * stored first because setupTabs, onTabSelect and onClick all read it.
     */
    @Override
    public void showCourseDetail(CourseTypeEntity.ListBean courseInfo) {

        // 课程信息
        this.courseInfo = courseInfo;
        // 显示课程类目
        courseLabelAdapter.setNewData(courseInfo.getCourseLabel());
        // 显示老师
        teacherAdapter.setNewData(courseInfo.getTeachers());
        teachers.clear(); // a reload after a lesson ends lists them anew
        // Copies the teachers into this list as well as the adapter, since the dialog reads this
        // list rather than the adapter's data.
        teachers.addAll(courseInfo.getTeachers());
        // 课程信息
        ((MainLayoutBinding) binding).toolbarBinding.nameText.setText(courseInfo.getCourseName());
        ((MainLayoutBinding) binding).toolbarBinding.priceText.setText(String.format("￥%s", courseInfo.getPrice()));
        ((MainLayoutBinding) binding).toolbarBinding.numberText.setText(String.format("%s人购买", courseInfo.getNumber()));

        // 已购买课程单独显示
        CourseTypeEntity.ListBean.UserCourseBean userCourse = courseInfo.getUserCourse();

        // 设置课程目录
        if(userCourse == null) {
            // Not bought: the public catalogue goes straight into the tabs, with no status
            // tracking and with the buy header left visible.
            List<CourseTypeEntity.ListBean.CourseCatalogueBean> catalogues = courseInfo.getCourseCatalogue();
            setupTabs(catalogues, null, false);
        } else {
            // Bought: the header is hidden and setupTabs is not called here. A CourseDataTask is
            // started on a new thread with DEFAULT_INDEX only when the user catalogue list is
            // non-empty.
            List<CourseTypeEntity.ListBean.UserCourseBean.UserCourseCatalogueListDTO> catalogues = courseInfo.getUserCourse().getUserCourseCatalogueList();
            catalogueStatuses.clear(); // a reload after a lesson ends replaces them
            // Statuses are added in catalogue order, so entry i belongs to catalogue position i;
            // playVideo and onCatalogueFinished index the list this way. A null list leaves it
            // empty.
            if (catalogues != null) for(CourseTypeEntity.ListBean.UserCourseBean.UserCourseCatalogueListDTO catalogue : catalogues)
                catalogueStatuses.add(catalogue.getStatus());
            // 刷新视图
            ((MainLayoutBinding) binding).header.setVisibility(View.GONE);

            // 有进度
            if(userCourse.getUserCourseCatalogueList() != null &&
                    userCourse.getUserCourseCatalogueList().size() != 0) {
                // 异步处理
                new Thread(new CourseDataTask(this, courseInfo, DEFAULT_INDEX)).start();
            }
        }
    }

    // 显示 Tabs 类目界面
    public final void setupTabs(List<CourseTypeEntity.ListBean.CourseCatalogueBean> courseCatalogue,
                           List<CourseTypeEntity.ListBean.UserCourseBean.UserCourseCatalogueListDTO> userCourseCatalogue,
                           boolean isBuy) {

        // 清除原有类目标签
        fragments.clear();

        // 课程介绍
        String courseIntroduce = courseInfo.getCourseIntroduce();
        // Both intro values come from courseInfo, so courseInfo has to be set before setupTabs
        // runs, as showCourseDetail does.
        String courseIntroducePic = courseInfo.getCourseIntroducePic();

        // 设置课程介绍
        QuestionDetailFragment courseIntroFragment = new QuestionDetailFragment();
        // The introduction page receives the HTML text and picture URL through public fields
        // before it is added to the pager.
        courseIntroFragment.htmlContent = courseIntroduce;
        courseIntroFragment.imageUrl = courseIntroducePic;

        // 课程目录
        int scroll = selectedPosition;
        // The current lesson's position and id are handed to the new catalogue page, so a rebuilt
        // tab list scrolls to and marks the lesson that was selected before.
        long selectedCatalogue = catalogueId;
        CourseCatalogFragment courseCatalogFragment = new CourseCatalogFragment();
        courseCatalogFragment.locationPosition = scroll;
        courseCatalogFragment.showCatalog = isBuy;
        courseCatalogFragment.mSelectUserCatalogueId = selectedCatalogue;
        // isBuy decides which list the catalogue page receives; the other list field stays unset.
        // It also sets showCatalog on that page.
        if (isBuy) {
            courseCatalogFragment.userCatalogues = userCourseCatalogue;
        } else {
            courseCatalogFragment.catalogues = courseCatalogue;
        }

        // 添加 Tab
        if (!courseIntroFragment.isAdded()) { // Fragment 未被添加
            // Both fragments are created just above and so are not yet added. The intro therefore
            // always sits at index 0 and the catalogue at 1, matching tabTitles and the positions
            // onTabSelect checks.
            fragments.add(courseIntroFragment);
        }
        if (!courseCatalogFragment.isAdded()) {
            fragments.add(courseCatalogFragment);
        }

        // 绑定新的 Tabs 数据
        FragmentTabAdapter itemFragmentAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // A new adapter is made on each call over the shared fragments list. The tab strip is then
        // rebound with tabTitles, and currentTab (0 or 1) is restored.
        itemFragmentAdapter.fragments = fragments;
        ((MainLayoutBinding) binding).viewPager.setAdapter(itemFragmentAdapter);
        ((MainLayoutBinding) binding).viewPager.setScrollable(false);
        ((MainLayoutBinding) binding).viewPager.smoothScroll = false;
        ((MainLayoutBinding) binding).tabs.setViewPager(((MainLayoutBinding) binding).viewPager, tabTitles);
        ((MainLayoutBinding) binding).tabs.setOnTabSelectListener(this);

        // 恢复当前选中的标签
        if(currentTab == 0) ((MainLayoutBinding) binding).tabs.setCurrentTab(0);
        else if(currentTab == 1) ((MainLayoutBinding) binding).tabs.setCurrentTab(1);
    }

    // ---------- 播放视频 ----------

    // 视频对象
    public final GSYVideoPlayer getVideoPlayer() {
        // While fullscreen is active, the fullscreen copy of the player is the one on screen, so
        // pause, resume and release are sent to it rather than to the inline view.
        if (((MainLayoutBinding) binding).video.getFullWindowPlayer() != null) {
            return ((MainLayoutBinding) binding).video.getFullWindowPlayer();
        }
        return ((MainLayoutBinding) binding).video;
    }
    /**
     * Used as the starting index for CourseDataTask and as the format index inside a track group
     * in onPrepared.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Recreated on each playVideo call; the previous instance's listener is released first so two
     * helpers do not react to the same rotation.
     */
    public OrientationUtils orientationUtils;
    /**
     * Set to true in onPrepared. It gates the release in playVideo and onDestroy and the rotation
     * handling in onConfigurationChanged.
     */
    public boolean videoPrepared = false;
    /**
     * Mirrors onPause and onResume, so rotation is forwarded to the player only while the screen
     * is in the foreground.
     */
    public boolean paused = false;
    /**
     * Request headers for the video stream, rebuilt on each playVideo call.
     */
    public Map<String, String> videoHeaders;
    public long seekPosition;
    /**
     * cataloguePosition indexes catalogueStatuses, so it must be a valid catalogue position of a bought
     * course. startPosition is the position the player seeks to once prepared.
     */
    public final void playVideo(int cataloguePosition, String cover, String url, String title, long startPosition) {

        // 视频未释放时释放视频
        if (videoPrepared) {
            // Releases the previous stream before the view is reconfigured for the new URL.
            getVideoPlayer().release();
        }
        // 释放按钮点击监听
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        // GSYVideoManager is process-wide; giving it the application context means it holds no
        // reference to this activity after the screen closes.
        GSYVideoBaseManager manager = GSYVideoManager.instance();
        Context applicationContext = getApplicationContext();
        // Fails here with a NullPointerException if instance() ever returned null, rather than
        // later on the field write.
        Objects.requireNonNull(manager);
        manager.context = applicationContext.getApplicationContext();

        // 精准 seek 选项
        VideoOptionModel playerOption = new VideoOptionModel(
                4,
                "enable-accurate-seek",
                1
        );
        // The new list replaces the manager's option list, so only the accurate-seek option is in
        // effect for this and later players.
        ArrayList<VideoOptionModel> options = new ArrayList<>();
        options.add(playerOption);
        GSYVideoManager.instance().setOptionModelList(options);

        // 标题栏显示控制
        ((MainLayoutBinding) binding).video.getTitleTextView().setVisibility(View.VISIBLE);
        ((MainLayoutBinding) binding).video.getBackButton().setVisibility(View.GONE); // 返回键 View

        // 外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, ((MainLayoutBinding) binding).video);
        // 初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // A fresh map for each video, passed to the builder through setMapHeadData.
        videoHeaders = new HashMap<>();
        videoHeaders.put("ee", "33");
        videoHeaders.put("allowCrossProtocolRedirects", "true");
        videoHeaders.put("User-Agent", "GSY");

        // ----- 初始化 -----
        // 封面图
        ImageView ivCover = new ImageView(this);
        // Loads the cover as a bitmap into a new ImageView that becomes the player's thumbnail;
        // the load is asynchronous, so the thumbnail fills in when the image arrives.
        RequestBuilder<Bitmap> thumbnail = Glide.with(this).asBitmap().load(cover);
        BitmapImageViewTarget target = new BitmapImageViewTarget(ivCover) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Sets the bitmap directly on the captured ImageView, which is the same view this
                // target wraps.
                ivCover.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // When Glide clears the request, the bitmap is dropped and the placeholder is
                // shown, so a recycled bitmap does not stay on screen.
                setResource(null);
                view.setImageDrawable(placeholder);
            }
        };
        thumbnail.into(target);
        ivCover.setScaleType(ImageView.ScaleType.FIT_XY);

        // The builder gathers every player option and applies them together when build is called
        // on the inline view.
        GSYVideoOptionBuilder builder = new GSYVideoOptionBuilder();

        // Touch gestures are on, automatic rotation is off, fullscreen locks to landscape and is
        // chosen by video size, and playback does not cache while playing.
        builder.setThumbImageView(ivCover)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setRotateWithSystem(false)
                .setLockLand(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setMapHeadData(videoHeaders)
                .setCacheWithPlay(false)
                .setSurfaceErrorPlay(false)
                .setVideoTitle(title)
                .setVideoAllCallBack(new AppUtils(null) {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // Runs when a video plays to its end. It starts a CourseDetailTask with 1
                        // on a new thread, then reports the full duration as stopTime through
                        // endWatch.
                        new Thread(new CourseDetailTask(CourseDetailActivity.this, 1)).start();
                        // 上报播放进度（视频时长）
                        CourseTypePresenter presenter = (CourseTypePresenter) mPresenter;
                        String stopTime = String.valueOf(((MainLayoutBinding) binding).video.getDuration());
                        // paramsMap is shared by every request this screen sends, so it is cleared
                        // and refilled right before each call to keep keys from an earlier request
                        // out.
                        presenter.paramsMap.clear();
                        presenter.paramsMap.put("catalogueId", catalogueId);
                        presenter.paramsMap.put("courseId", courseId);
                        presenter.paramsMap.put("stopTime", stopTime);
                        presenter.paramsMap.put("userCourseId", userCourseId);
                        // CourseReloadObserver receives this screen as baseView; the reloadCourse
                        // callback further down reloads the course after a finished lesson.
                        presenter.addDisposable(presenter.api.endWatch(presenter.paramsMap),
                                new CourseReloadObserver(presenter, presenter.baseView));
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // 退出全屏界面
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        // 视频界面旋转回竖屏
                        if (orientationUtils != null) {
                            // Returns the screen to portrait when fullscreen ends.
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        // Rotation helper is enabled only once the video is ready, following the
                        // view's rotate-with-system flag, which the builder set to false.
                        orientationUtils.setEnable(((MainLayoutBinding) binding).video.isRotateWithSystem());
                        // From here on, replacing or closing the video releases the player.
                        videoPrepared = true;
                        ((MainLayoutBinding) binding).video.seekTo(startPosition);
                        // 未学习的目录记录学习
                        if (catalogueStatuses.get(cataloguePosition) == 0) {
                            // Status 0 at cataloguePosition sends startWatch. For example, with
                            // statuses [1, 0], position 1 reports a start and position 0 sends
                            // nothing. A position outside the list throws
                            // IndexOutOfBoundsException after the seek has already happened.
                            CourseTypePresenter presenter = (CourseTypePresenter) mPresenter;
                            presenter.paramsMap.clear();
                            presenter.paramsMap.put("catalogueId", catalogueId);
                            presenter.paramsMap.put("courseId", courseId);
                            presenter.paramsMap.put("userCourseId", userCourseId);
                            // Added to the presenter's disposables, so the request is tied to the
                            // presenter's lifetime.
                            presenter.addDisposable(presenter.api.startWatch(presenter.paramsMap),
                                    new CourseActionObserver(presenter));
                        }
                        // 设置 seek 参数
                        if (((MainLayoutBinding) binding).video.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                            ((Exo2PlayerManager) ((MainLayoutBinding) binding).video.getGSYVideoManager().getPlayer()).setSeekParameter(SeekParameters.NEXT_SYNC);
                            // NEXT_SYNC moves seeks to the next sync frame when the
                            // ExoPlayer-based player is in use.
                            Debuger.printfError("***** setSeekParameter **** ");
                        }
                        // 打印渲染器类型为 1 的轨道格式
                        if (((MainLayoutBinding) binding).video.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                            // Assumes the Exo2PlayerManager's media player is an
                            // IjkExo2MediaPlayer; the cast fails for any other type.
                            IjkExo2MediaPlayer player = (IjkExo2MediaPlayer) ((MainLayoutBinding) binding).video.getGSYVideoManager().getPlayer().getMediaPlayer();
                            MappingTrackSelector.MappedTrackInfo info = player.getTrackSelector().getCurrentMappedTrackInfo();
                            if (null == info) {
                                // Returning here skips only the track logging; the seek and the
                                // watch report above have already run.
                                return;
                            }
                            // Walks the renderers and logs, for each audio track group, the format
                            // at index 0; ExoPlayer track groups hold at least one format, so that
                            // index exists.
                            for (int i = 0; i < info.getRendererCount(); i++) {
                                TrackGroupArray trackGroupArray = info.getTrackGroups(i);
                                int type = info.getRendererType(i);
                                if (C.TRACK_TYPE_AUDIO == type) {
                                    for (int iGroup = 0; iGroup < trackGroupArray.length; iGroup++) {
                                        TrackGroup trackGroup = trackGroupArray.get(iGroup);
                                        Format format = trackGroup.getFormat(DEFAULT_INDEX); // index = 0
                                        Debuger.printfError("####### " + format.toString() + " #######");
                                    }
                                }
                            }
                        }
                    }

                    // Playback errors get no handling or message on this screen.
                    @Override
                    public void onPlayError(String url, Object... objects) {
                    }
                })
                .setLockClickListener(new LockClickListener() {
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                })
                .build(((MainLayoutBinding) binding).video);

        ((MainLayoutBinding) binding).video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick rotates the screen first, then the view opens its fullscreen
                // window with action bar and status bar hidden.
                orientationUtils.resolveByClick();
                // 切换屏幕
                ((MainLayoutBinding) binding).video.startWindowFullscreen(CourseDetailActivity.this, true, true);
            }
        });
    }

    @Override
    public void onTabSelect(int position) {
        // Position 1 (catalogue) shows the download link and hides price, buyer count and header.
        // Position 0 restores price and count, and shows the header only for a course not yet
        // bought.
        if (position == 1) { // 课程目录
            ((MainLayoutBinding) binding).toolbarBinding.download.setVisibility(View.VISIBLE);
            ((MainLayoutBinding) binding).toolbarBinding.priceText.setVisibility(View.INVISIBLE);
            ((MainLayoutBinding) binding).toolbarBinding.numberText.setVisibility(View.INVISIBLE);
            ((MainLayoutBinding) binding).header.setVisibility(View.GONE);
        }
        else if (position == 0) { // 课程介绍
            ((MainLayoutBinding) binding).toolbarBinding.download.setVisibility(View.INVISIBLE);
            ((MainLayoutBinding) binding).toolbarBinding.priceText.setVisibility(View.VISIBLE);
            ((MainLayoutBinding) binding).toolbarBinding.numberText.setVisibility(View.VISIBLE);

            // 未购买时显示
            if (courseInfo.getUserCourse() == null) {
                ((MainLayoutBinding) binding).header.setVisibility(View.VISIBLE);
            } else {
                ((MainLayoutBinding) binding).header.setVisibility(View.GONE);
            }
        }
        // Remembered so setupTabs can restore the same tab after a reload.
        currentTab = position;
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Rebuilt from the selected catalogue's enclosure on each download click; the completion
     * callbacks compare against its size.
     */
    public List<DownloadInfo> downloadInfos;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Before the order dialog opens, courseId is stored through AppUtils under "courseId",
            // and the dialog is given the loaded course.
            case R.id.buy: // 购买课程
                AppUtils.getInstance();
                AppUtils.putValue("courseId", courseId);
                CourseOrderDialog courseOrderDialog = new CourseOrderDialog(this, R.style.MyDialog);
                courseOrderDialog.bindCourse(courseInfo);
                courseOrderDialog.show();
                break;
            case R.id.download: // 下载附件
                // Downloads are refused until the course is bought.
                if(courseInfo.getUserCourse() == null) {
                    ToastUtils.showShort("您还未购买课程");
                    return;
                }
                List<CourseTypeEntity.ListBean.CourseCatalogueBean> courseCatalogues = courseInfo.getCourseCatalogue();
                // Uses the public catalogue at selectedPosition, the lesson last chosen to play (0
                // if none). A position beyond the list throws.
                CourseTypeEntity.ListBean.CourseCatalogueBean courseCatalogue = courseCatalogues.get(selectedPosition);
                // enclosure holds a JSON array of objects, each with "name" and "url"; an array of
                // two objects gives two DownloadInfo entries in order.
                String enclosure = courseCatalogue.getEnclosure();
                if(TextUtils.isEmpty(enclosure)) {
                    ToastUtils.showShort("暂无可下载文件!");
                    return;
                } else { // 有下载
                    try {
                        JSONArray jsonArray;
                        downloadInfos = new ArrayList<>();

                        // On a parse error, entries read before the bad one are kept. For example,
                        // with three objects where the second lacks "url", only the first remains,
                        // and the download goes ahead with that one file.
                        jsonArray = new JSONArray(enclosure);
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            DownloadInfo downloadInfo = new DownloadInfo();
                            String name = object.getString("name");
                            String url = object.getString("url");
                            downloadInfo.setFileName(name);
                            downloadInfo.setUrl(url);
                            downloadInfos.add(downloadInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An empty list, from an empty array or a failure on the first object, ends with
                // the no-file message.
                if(downloadInfos == null || downloadInfos.size() <= 0){
                    ToastUtils.showShort("暂无可下载文件!");
                    return;
                }

                // Downloads start only on API level 23 and above; on earlier levels the click does
                // nothing after parsing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Both storage permissions must already be granted to download at once;
                    // otherwise they are requested first.
                    if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE")) {
                        for(int i=0; i<downloadInfos.size(); i++) {
                            if (i == 0) {
                                ToastUtils.showShort("开始下载");
                            }
                            // A copy of i for the callback. The done message appears only when the
                            // file at the last index completes, so with three files it shows when
                            // file index 2 finishes, whatever the state of the other two.
                            int downloadIndex = i;
                            DownloadManager.getInstance().download(downloadInfos.get(i).getUrl(), new DownloadSubscriber() {
                                @Override
                                public void onComplete() {
                                    if (downloadIndex == downloadInfos.size() - 1) {
                                        ToastUtils.showShort("下载完成");
                                    }
                                }
                            });
                        }
                    } else {
                        // The permission request path repeats the same download loop inside
                        // onGranted.
                        PermissionUtils requestPermission = PermissionUtils.permission(
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE"});
                        requestPermission.callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                for(int i=0; i<downloadInfos.size(); i++) {
                                    if (i == 0) {
                                        ToastUtils.showShort("开始下载");
                                    }
                                    int downloadIndex = i;
                                    DownloadManager.getInstance().download(downloadInfos.get(i).getUrl(), new DownloadSubscriber() {
                                        @Override
                                        public void onComplete() {
                                            if (downloadIndex == downloadInfos.size() - 1) {
                                                ToastUtils.showShort("下载完成");
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("打开相册需要权限");
                            }
                        });
                        // Shows the system prompt; the downloads or the denial message follow from
                        // the callback.
                        requestPermission.request();
                    }
                }
                break;
            case R.id.toTop: // 回到顶部
                // Expands the app bar by moving its behavior's offset back to 0; a collapsed bar
                // has a negative offset. Nothing happens if the bar uses another behavior type.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((MainLayoutBinding) binding).appBar.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int top = appBarLayoutBehavior.getTopAndBottomOffset();
                    // 移动
                    if (top != 0) appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
                break;
            case R.id.back: // 返回
                // Closing goes through onDestroy, which reports the current play position.
                finish();
                break;
            case R.id.quesList:
                QrCodeDialog qrCodeDialog = new QrCodeDialog(this, R.style.MyDialog);
                qrCodeDialog.show();
                break;
            case R.id.firstText: // 老师列表
                TeacherListDialog teacherDialog;
                teacherDialog = new TeacherListDialog(this, R.style.MyDialog);
                // Passes the full teacher list, not just the cards on screen, to the dialog's
                // adapter.
                teacherDialog.adapter.setNewData(teachers);
                teacherDialog.show();
                break;
            default: break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation is forwarded to the player only when a video has been prepared and the screen
        // is not paused.
        super.onConfigurationChanged(newConfig);
        // 如果旋转了，就全屏
        if (videoPrepared && !paused) {
            ((MainLayoutBinding) binding).video.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /* ---------- 其它 ---------- */
    public VideoPlayEvent currentPlayEvent;
    /**
     * Id of the selected catalogue, sent with every startWatch, endWatch and stopWatch report.
     */
    public long catalogueId;
    /**
     * Title and URL of the lesson picked in the last VideoPlayEvent.
     */
    public String catalogueName;
    public String catalogueVideo;
    /**
     * A VideoPlayEvent picks a lesson; picking the lesson that is already playing or paused
     * changes nothing.
     */
    @Override
    public void onMessageEvent(Object event) {
        // SpeedEvent is recognised, but its speed is read and discarded.
        if (event instanceof VideoPlayEvent) {

            currentPlayEvent = (VideoPlayEvent) event;

            // 当前视频正在播放
            if(selectedPosition == currentPlayEvent.getPosition() && ((MainLayoutBinding) binding).video.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                // Same lesson already playing: only a message is shown and no reload starts.
                ToastUtils.showShort(R.string.course_playing);
                return;
            }

            if(selectedPosition == currentPlayEvent.getPosition() && ((MainLayoutBinding) binding).video.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                // Same lesson paused: ignored, so the user resumes it from the player controls.
                return;
            }

            // 开始播放视频
            selectedPosition = currentPlayEvent.getPosition();
            // The new selection is written to these fields before CourseDetailTask, which is given
            // this activity, starts on its own thread.
            catalogueId = currentPlayEvent.getCatalogueId();
            catalogueName = currentPlayEvent.getTitle();
            catalogueVideo = currentPlayEvent.getUrl();
            currentPlayEvent.getStatus();
            new Thread(new CourseDetailTask(this, 0)).start();
        } else if (event instanceof SpeedEvent) {
            ((SpeedEvent) event).getSpeed();
        }
    }

    @Override
    public void onPause() {
        // Pauses whichever player is on screen before the base class pauses, then marks the screen
        // as paused for rotation handling.
        getVideoPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Resumes the on-screen player with false, then clears the paused flag after the base
        // class resumes.
        getVideoPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Returns to portrait first, so leaving fullscreen lands on the normal layout.
            orientationUtils.backToProtVideo();
        }

        // When the back press closes a fullscreen window, it is consumed and the screen stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void showErrorMsg(String title, String msg) {
        // Any error reported by the presenter shows its message and closes the screen.
        ToastUtils.showShort(msg);
        finish();
    }

    /**
     * One entry per bought catalogue, in order; status 0 triggers startWatch in onPrepared, and
     * onCatalogueFinished writes 1.
     */
    public List<Integer> catalogueStatuses = new ArrayList<>();
    /**
     * Position of the lesson last chosen, starting at 0. It indexes catalogueStatuses and the
     * public catalogue list, and is passed to the catalogue tab.
     */
    public int selectedPosition;
    @Override
    public void showCourseLoadFailed() {
        ToastUtils.showShort(R.string.course_load_failed);
    }

    @Override
    public void onCatalogueFinished() {
        // Marks the current lesson as done; with an empty status list, as for a course that is not
        // bought, this throws IndexOutOfBoundsException.
        catalogueStatuses.set(selectedPosition, 1);
        ToastUtils.showShort(R.string.course_finished);
    }

    /**
     * Requests the course again; showCourseDetail then clears and refills the teacher list and the
     * catalogue statuses.
     */
    @Override
    public void reloadCourse() {
        ((CourseTypePresenter) mPresenter).loadCourseTypes(courseId);
        ToastUtils.showShort(R.string.course_completed);
    }

    @Override
    public void onDestroy() {

        // Starts a CourseDetailTask with 1, the same as when a video finishes.
        new Thread(new CourseDetailTask(this, 1)).start();

        // 退出课程时更新课程进度
        if (((MainLayoutBinding) binding).video.getCurrentPositionWhenPlaying() != 0) {
            // Reports the stop point only when the current play position is not 0; stopTime is
            // that position as a string.
            CourseTypePresenter presenter = (CourseTypePresenter) mPresenter;
            String stopTime = String.valueOf(((MainLayoutBinding) binding).video.getCurrentPositionWhenPlaying());
            presenter.paramsMap.clear();
            presenter.paramsMap.put("catalogueId", catalogueId);
            presenter.paramsMap.put("courseId", courseId);
            presenter.paramsMap.put("stopTime", stopTime);
            // The same four keys as endWatch, but with the current position as the stop time
            // instead of the full duration.
            presenter.paramsMap.put("userCourseId", userCourseId);
            // Not held with the presenter's requests, which the screen disposes as it closes.
            presenter.api.stopWatch(presenter.paramsMap).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CourseRefreshObserver(presenter, null));
        }

        // The player is released only if a video was ever prepared on this screen.
        if (videoPrepared) {
            getVideoPlayer().release();
        }
        // 释放按钮点击监听
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        // The base class tears down last, after the player and rotation helper are released.
        super.onDestroy();
    }

    /**
     * Sent with catalogueId and courseId in every watch report.
     */
    public long userCourseId;
}
