/*
 * Routes item taps from two lists in ExamListFragment by type. With type 0, a tap on an exam asks
 * the server to create exercises for that paper. With any other type, a tap in the region popup
 * list applies that province's code as a filter and reruns the search.
 */
package app.exam.ui;

import android.view.View;

import app.adapter2.BaseQuickAdapter;

import app.exam.presenter.ExamExercisesObserver;
import app.exam.presenter.ExamPresenter;

import binding.ExamSearchBinding;

import com.college.examination.phone.student.entity.ExamEntity;

import java.util.HashMap;
import java.util.Objects;

public final class ExamItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int type;
    public final ExamListFragment owner;

    public ExamItemClickListener(ExamListFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (type) {
            case 0: {
                // The paper is read from owner.examAdapter rather than from the adapter argument,
                // so position must index that adapter's data.
                long paperId = ((ExamEntity.ListDTO) owner.examAdapter.getData().get(position)).getPaperId();
                ExamPresenter presenter = (ExamPresenter) owner.mPresenter;
                Objects.requireNonNull(presenter);
                // The request parameters hold only the paper id, under the key paperId; the
                // response is handled by ExamExercisesObserver.
                HashMap<String, Object> params = new HashMap<>();
                params.put("paperId", paperId);
                //生成试卷
                presenter.addDisposable(presenter.api.createExercises(params), new ExamExercisesObserver(presenter, presenter.baseView));
                break;
            }
            default: {
                // A new region filter resets paging so that the search requests the first page of
                // the filtered results.
                owner.pageNum = 1;
                ((ExamSearchBinding) owner.binding).provinceView.setText(owner.provinceList.get(position).getName());
                owner.filterCode = owner.provinceList.get(position).getCode();
                ExamPresenter presenter = (ExamPresenter) owner.mPresenter;
                presenter.searchExams(owner.categoryId, owner.keyword, owner.pageNum, owner.filterCode, owner.pageSize );
                // The popup closes only after the search has been requested.
                owner.regionPopup.dismiss();
                break;
            }
        }
    }
}
