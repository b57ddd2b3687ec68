/*
 * Builds the practice home screen: a banner carousel, a horizontal row of practice-type tabs, and
 * a content area that holds one child page per tab. getViewBinding assembles the binding by hand,
 * and initData wires the tab list. lazyLoad then fires a banner request and a practice-type
 * request through the presenter. The BannerView callbacks fill the screen: showBanner fills the
 * carousel, and onPracticeTypesLoaded fills the tabs, builds the child pages and shows the first
 * through switchFragment. The carousel's autoplay follows onStart and onStop, and onDestoryView
 * destroys it and clears the binding, so binding must be set whenever those lifecycle methods and
 * callbacks run.
 */
package app.exam.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.BannerEntity;
import com.college.examination.phone.student.entity.PracticeTypeEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import examination.list.PracticeTypeAdapter;
import contract.BannerView;
import binding.BannerListBinding;
import app.ui.ItemClickDispatcher;
import util.ViewFinder;
import app.exam.presenter.BannerObserver;
import app.exam.presenter.PracticePresenter;
import app.exam.presenter.PracticeTypeObserver;

public class PracticeFragment extends BaseFragment implements BannerView {

    /**
     * The child page now visible in fl_content; switchFragment reads it to hide the old page and
     * then overwrites it.
     */
    public Fragment currentFragment;
    /**
     * Index into practiceTypes that onResume marks as selected, so it must stay below that list's
     * size.
     */
    public int currentIndex;
    /**
     * Tab data; starts as the empty list handed to the adapter and is replaced only by a non-empty
     * loaded list.
     */
    public List<PracticeTypeEntity.ListDTO> practiceTypes;
    public PracticeTypeAdapter tabAdapter;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Child pages in tab order; each onPracticeTypesLoaded call appends six entries, and
     * DEFAULT_INDEX picks the one shown first.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public float[] tabOffsets = {0};
    public int[] tabTitleIds = {R.mipmap.practice_type_6, R.mipmap.practice_type_3, R.mipmap.practice_type_5, R.mipmap.practice_type_2, R.mipmap.practice_type_1, R.mipmap.practice_type_4};

    @Override
    public void initData() {
        // An empty list, so the tab row shows nothing until onPracticeTypesLoaded supplies data.
        practiceTypes = new ArrayList<>();
        ((LinearLayoutManager) ((BannerListBinding) binding).recycler.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
        tabAdapter = new PracticeTypeAdapter(getContext(), practiceTypes);
        ((BannerListBinding) binding).recycler.setAdapter(tabAdapter);
        ((BannerListBinding) binding).recycler.addOnScrollListener(new PracticeTabScrollListener(this));
        ((BannerListBinding) binding).recycler.addItemDecoration(new PracticeTabItemDecoration(this));
        // Tab clicks go to ItemClickDispatcher, which receives this fragment and the value 11.
        tabAdapter.setOnItemClickListener(new ItemClickDispatcher(this, 11));
    }

    @Override
    public void lazyLoad() {
        PracticePresenter presenter = (PracticePresenter) mPresenter;
        // Query for the banner request: bannerType 1, page 1, size 5, status 0.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("bannerType", 1);
        map.put("page", 1);
        map.put("size", 5);
        map.put("status", 0);
        // Both requests are started back to back and handled by their own observers, so either
        // result may arrive first.
        presenter.addDisposable(presenter.api.getBannerList(map), new BannerObserver(presenter));
        presenter.addDisposable(presenter.api.getPracticeTypeList(), new PracticeTypeObserver(presenter, presenter.baseView));
    }

    @Override
    public void showErrorMsg(String code, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public androidx.viewbinding.ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_practice, null, false);
        // id always holds the view currently being looked up, so when a lookup fails the exception
        // names that view; e.g. a missing search_edit leaves id at R.id.search_edit.
        int id = R.id.banner;
        Banner banner = (Banner) ViewFinder.findChildViewById(view, R.id.banner);
        if (banner != null) {
            id = R.id.search_edit;
            EditText searchEdit = (EditText) ViewFinder.findChildViewById(view, R.id.search_edit);
            if (searchEdit != null) {
                id = R.id.fl_content;
                FrameLayout contentLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_content);
                if (contentLayout != null) {
                    id = R.id.top_layout;
                    FrameLayout topLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.top_layout);
                    if (topLayout != null) {
                        // The root itself must be a NestedScrollView; it is passed twice, as the
                        // binding's root and as its scroll view.
                        NestedScrollView scrollView = (NestedScrollView) view;
                        id = R.id.recycler_view;
                        RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                        if (recycler != null) {
                            id = R.id.title_layout;
                            RelativeLayout titleLayout = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.title_layout);
                            if (titleLayout != null) {
                                id = R.id.title_text;
                                TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.title_text);
                                if (titleText != null) {
                                    id = R.id.indicator;
                                    // The view with id indicator becomes the binding's divider.
                                    View divider = ViewFinder.findChildViewById(view, R.id.indicator);
                                    if (divider != null) {
                                        return binding = new BannerListBinding(scrollView, banner, searchEdit, contentLayout,
                                                topLayout, scrollView, recycler, titleLayout, titleText, divider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BasePresenter createPresenter() {
        return new PracticePresenter(this);
    }

    @Override
    public void showBanner(BannerEntity data) {
        // A null or empty list leaves the carousel untouched, with no indicator or adapter set.
        if (data.getList() != null && data.getList().size() > 0) {
            ((BannerListBinding) binding).banner.setIndicator(new CircleIndicator(getContext()));
            ((BannerListBinding) binding).banner.setBannerRound(14.0F);
            List<BannerEntity.ListDTO> banners = data.getList();
            // Removes, in place, every banner whose status is not 1, so the list passed in is
            // changed too; statuses [1, 0, 1] leave two slides.
            Iterator<BannerEntity.ListDTO> iterator = banners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getStatus() != 1) {
                    iterator.remove();
                }
            }
            ((BannerListBinding) binding).banner.setAdapter(new BannerImageAdapter<BannerEntity.ListDTO>(banners) {

                @Override
                public void onBindView(BannerImageHolder holder, BannerEntity.ListDTO data, int position, int size) {
                    // Uses banners.get(position), the same filtered list the adapter was built
                    // from.
                    Context context = PracticeFragment.this.getContext();
                    String logo = banners.get(position).getLogo();
                    // Each image is center-cropped and then given 4dp rounded corners on all
                    // sides; the same placeholder shows while loading and on failure.
                    RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCornersTransformation(SizeUtils.dp2px(4.0F), 0, RoundedCornersTransformation.CornerType.ALL))).placeholder(R.mipmap.banner_placeholder).error(R.mipmap.banner_placeholder);
                    Glide.with(context).asBitmap().load(logo).apply(options).into(holder.imageView);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((BannerListBinding) binding).banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((BannerListBinding) binding).banner.stop();
    }

    /**
     * 切换fragment
     */
    public final void switchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment that is not yet added goes through add() into R.id.fl_content, tagged with its
        // class name. A fragment that is already added goes through show() instead. Both branches
        // pass currentFragment to hide() before commit().
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                // Skipped on the very first switch, when no page has been shown yet.
                fragmentTransaction.hide(currentFragment);
            }
            // The tag is the class name, so the two EssayFragment pages share a tag, as do the two
            // ExamListFragment pages.
            fragmentTransaction.add(R.id.fl_content, fragment, fragment.getClass()
                    .getName());
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
        }
        // This is updated only after commit(), so the next switch passes this fragment to hide().
        currentFragment = fragment;
    }

    @Override
    public void onPracticeTypesLoaded(PracticeTypeEntity data) {
        // An empty or null result keeps the previous practiceTypes.
        if (data.getList() != null && data.getList().size() > 0) {
            practiceTypes = data.getList();
        }
        // The adapter gets the new list even when it is null or empty, which clears the tab row.
        tabAdapter.setNewData(data.getList());
        // With no types there are no tabs, so no page is made.
        if (data.getList() == null || data.getList().isEmpty()) {
            return;
        }
        // Marks the first type as the selected tab and clears every other one.
        for (int i = 0; i < data.getList().size(); i++) {
            if(i==0){
                data.getList().get(0).setStatus(true);
            }else {
                data.getList().get(i).setStatus(false);
            }
        }
        // 初始化Fragment
        List<PracticeTypeEntity.ListDTO> list = data.getList();

        // A type the list lacks leaves its page's chapterId 0; that page has no tab.
        int firstChapterId = list.get(0).getChapterId();
        // Pages 0 to 3 take the chapterId of types 0 to 3 in that order; with two types, pages 2
        // and 3 get 0.
        EssayFragment firstQuestion = new EssayFragment();
        firstQuestion.subjectId = firstChapterId;
        firstQuestion.essayType = 2;
        fragments.add(firstQuestion);
        int secondChapterId = list.size() > 1 ? list.get(1).getChapterId() : 0;
        EssayFragment secondQuestion = new EssayFragment();
        secondQuestion.subjectId = secondChapterId;
        secondQuestion.essayType = 1;
        fragments.add(secondQuestion);
        int thirdChapterId = list.size() > 2 ? list.get(2).getChapterId() : 0;
        ExamListFragment firstChapter = new ExamListFragment();
        firstChapter.categoryId = thirdChapterId;
        firstChapter.exerciseType = 3;
        fragments.add(firstChapter);
        int fourthChapterId = list.size() > 3 ? list.get(3).getChapterId() : 0;
        ExamListFragment secondChapter = new ExamListFragment();
        secondChapter.categoryId = fourthChapterId;
        secondChapter.exerciseType = 4;
        fragments.add(secondChapter);
        // Pages 4 and 5 take no chapterId and get a tab only when the list has five or six types.
        fragments.add(new ErrorTopicFragment());
        fragments.add(new PracticeExamFragment());
        // Shows page 0 and makes it currentFragment.
        switchFragment(fragments.get(DEFAULT_INDEX));
    }

    @Override
    public void onDestoryView() {
        ((BannerListBinding) binding).banner.destroy();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the tab at currentIndex again and redraws only that item.
        if (null != practiceTypes && practiceTypes.size() > 0) {
            practiceTypes.get(currentIndex).setStatus(true);
            tabAdapter.notifyItemChanged(currentIndex);
        }
    }
}
