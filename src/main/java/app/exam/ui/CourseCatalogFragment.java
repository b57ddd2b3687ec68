/*
 * Shows one course catalog in a single RecyclerView, choosing the user's catalogue or the general
 * course catalogue by showCatalog. The public fields must be filled before lazyLoad runs. lazyLoad
 * builds the adapter, marks the selected chapter, adds a divider and scrolls to locationPosition.
 * There is no presenter, and initData and showErrorMsg do nothing.
 */
package app.exam.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ItemClickDispatcher;
import app.ui.ItemClickListeners;
import binding.DualListBinding;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.CourseTypeEntity;
import androidx.recyclerview.widget.DividerItemDecoration;
import examination.list.CatalogueAdapter;
import examination.list.CourseCatalogueAdapter;
import androidx.viewbinding.ViewBinding;

import java.util.List;
import java.util.Objects;

/**
 * 课程目录 Fragment
 *
 * showCatalog 为 true 时显示用户课程目录，否则显示课程目录
 */
public class CourseCatalogFragment extends BaseFragment {

    /**
     * A value of 0 in mSelectUserCatalogueId means no chapter is chosen, in which case the first
     * chapter is selected.
     */
    private static final int DEFAULT_FLAG = 0;
    public CourseCatalogueAdapter catalogueAdapter;
    public CatalogueAdapter mUserCatalogueAdapter;
    public List<CourseTypeEntity.ListBean.UserCourseBean.UserCourseCatalogueListDTO> userCatalogues;
    public List<CourseTypeEntity.ListBean.CourseCatalogueBean> catalogues;

    /** 是否显示用户课程目录 */
    public boolean showCatalog;
    /** 用户课程目录当前选中的章节 ID */
    public long mSelectUserCatalogueId;
    /** 滚动位置 */
    public int locationPosition;

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_course_catalog, null, false);
        Objects.requireNonNull(view, "rootView");
        // The layout's root must itself be the RecyclerView; it serves as both the binding root
        // and secondList.
        RecyclerView rootView = (RecyclerView) view;
        return binding = new DualListBinding(rootView, rootView);
    }
    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
        if (showCatalog) {
            // With no user chapters, lazyLoad returns before any adapter, divider or scroll is
            // applied.
            if (userCatalogues == null || userCatalogues.size() <= 0) return;
            mUserCatalogueAdapter = new CatalogueAdapter(getContext(), userCatalogues);
            ((DualListBinding) binding).secondList.setAdapter(mUserCatalogueAdapter);
            mUserCatalogueAdapter.setOnItemChildClickListener(new ItemClickDispatcher(this, 9));
            if (mSelectUserCatalogueId == DEFAULT_FLAG) {
                // Only the first item is set; the other items keep whatever select state they
                // already had.
                userCatalogues.get(0).setSelect(true);
            } else {
                // Every item is set by comparing its catalogueId, so an ID that matches none
                // leaves nothing selected.
                for (int i = 0; i < userCatalogues.size(); i++) {
                    if (mSelectUserCatalogueId == userCatalogues.get(i).getCatalogueId()) {
                        userCatalogues.get(i).setSelect(true);
                    } else {
                        userCatalogues.get(i).setSelect(false);
                    }
                }
            }
            mUserCatalogueAdapter.notifyDataSetChanged();
        } else {
            catalogueAdapter = new CourseCatalogueAdapter(getContext(), catalogues);
            ((DualListBinding) binding).secondList.setAdapter(catalogueAdapter);
            catalogueAdapter.setOnItemChildClickListener(ItemClickListeners.UNBOUGHT_LESSON);
        }
        ((DualListBinding) binding).secondList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        ((LinearLayoutManager) ((DualListBinding) binding).secondList.getLayoutManager()).scrollToPosition(locationPosition);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showErrorMsg(String code, String errorMsg) {

    }
}
