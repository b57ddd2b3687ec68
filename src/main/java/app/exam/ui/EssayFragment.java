/*
 * Shows essay question categories as a two-level expandable list and starts an exercise from the
 * chosen subcategory. lazyLoad and a type-7 EmptyEntity event load the levels for subjectId, and
 * showEssayLevels attaches the children to every category before replacing the rows. For a child
 * tap, essayType 1 opens the question page at once. essayType 2 instead shows an ExamTypeDialog
 * whose buttons set exerciseMode and pass the dialog's question count to the presenter.
 * submitSelection then asks for an exercise for the stored questionCateId, and onExerciseCreated
 * opens the question page with a type taken from essayType and exerciseMode.
 */
package app.exam.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.CreateExercisesEntity;
import com.college.examination.phone.student.entity.EmptyEntity;
import com.college.examination.phone.student.entity.EssayLevelEntity;
import com.college.examination.phone.student.entity.EssaySecondLevelEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.adapter2.BaseQuickAdapter;
import app.dialog.ExamTypeDialog;
import app.exam.presenter.CreateExercisesObserver;
import app.exam.presenter.EssayPresenter;
import binding.RecyclerPairBinding;
import examination.list.EssayLevelAdapter;
import androidx.viewbinding.ViewBinding;
import contract.EssayView;
import app.adapter2.MultiItemEntity;

public class EssayFragment extends BaseFragment implements EssayView {

    public EssayLevelAdapter essayAdapter;
    public List<MultiItemEntity> essayDataList;
    public long questionCateId;
    public int subjectId, exerciseMode, essayType;
    public ExamTypeDialog essayDialog;

    @Override
    public BasePresenter createPresenter() {
        return new EssayPresenter(this);
    }

    @Override
    public ViewBinding getViewBinding() {
        // The layout's root view is the RecyclerView itself, so it is passed as both the binding
        // root and the list.
        View view = getLayoutInflater().inflate(R.layout.fragment_essay, null, false);
        Objects.requireNonNull(view, "rootView");
        RecyclerView recyclerView = (RecyclerView) view;
        return binding = new RecyclerPairBinding(recyclerView, recyclerView);
    }

    @Override
    public void initData() {
        essayDataList = new ArrayList<>();
        essayAdapter = new EssayLevelAdapter(essayDataList);
        ((RecyclerPairBinding) binding).recyclerView.setAdapter(essayAdapter);
        essayAdapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void showEssayLevels(EssayLevelEntity entity) {
        // A null list is treated as empty, so the list on screen is cleared rather than left as it
        // was.
        List<EssayLevelEntity.ListDTO> elementBeans = entity.getList() == null ? new ArrayList<>() : entity.getList();
        for (EssayLevelEntity.ListDTO element : elementBeans) {
            if (element.getChildList() == null) {
                continue;
            }
            for (EssaySecondLevelEntity child : element.getChildList()) {
                element.addSubItem(child);
            }
        }
        essayAdapter.getData().clear();
        essayDataList.clear();
        essayDataList.addAll(elementBeans);
        essayAdapter.setNewData(essayDataList);
    }

    @Override
    public void submitSelection() {
        // 为所选分类创建练习
        EssayPresenter presenter = (EssayPresenter) mPresenter;
        // The request sends the questionCateId of the child row tapped last, with type 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionCateId", questionCateId);
        map.put("type", 0);
        presenter.addDisposable(presenter.api.createExercises(map),
                new CreateExercisesObserver(presenter, presenter.baseView));
        // essayDialog exists only after a child row has been tapped while essayType was 2.
        essayDialog.dismiss(); // Dismiss the dialog
    }

    @Override
    public void onExerciseCreated(CreateExercisesEntity exercisesEntity) {
        Bundle bundle = new Bundle();
        bundle.putLong("exerciseId", exercisesEntity.getExercisesId());
        // Type mapping: essayType 1 gives 1. essayType 2 gives 2 when exerciseMode is 1 (random
        // test) and 3 otherwise. Any other essayType adds no type extra.
        if (essayType == 1) {
            bundle.putInt("type", 1);
        } else if (essayType == 2) {
            if (exerciseMode == 1) {
                bundle.putInt("type", 2);
            } else {
                bundle.putInt("type", 3);
            }
        }
        ARouterManager.startActivity("/activity/question", bundle);
    }

    public BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Object item = adapter.getItem(position);
            if (item instanceof EssayLevelEntity.ListDTO) {
                EssayLevelEntity.ListDTO elementBean = (EssayLevelEntity.ListDTO) item;
                // A category with no children shows a toast instead of expanding. Otherwise its
                // expanded state decides whether to collapse or expand, and the arrow image
                // follows.
                if (elementBean.getChildList() == null || elementBean.getChildList().size() <= 0) {
                    ToastUtils.showShort("该分类下无子类别");
                    return;
                }
                if (elementBean.isExpanded()) {
                    adapter.collapse(position, false);
                    ImageView img = view.findViewById(R.id.select_level_iv);
                    img.setImageResource(R.mipmap.ic_level_collapsed);
                } else {
                    adapter.expand(position, false);
                    ImageView img = view.findViewById(R.id.select_level_iv);
                    img.setImageResource(R.mipmap.ic_level_expanded);
                }
            } else if (item instanceof EssaySecondLevelEntity) {
                EssaySecondLevelEntity childBean = (EssaySecondLevelEntity) item;
                // The id is stored in a field because submitSelection, which runs later, reads it
                // from there.
                questionCateId = childBean.getQuestionCateId();

                // 判断 essayType
                if (essayType == 2) { // 显示 dialog 弹窗
                    // The dialog is created once and reused. The listener is replaced on every
                    // tap, so only the latest one handles the buttons.
                    if (essayDialog == null) {
                        essayDialog = new ExamTypeDialog(getContext(), R.style.dialog_style);
                    }
                    essayDialog.show();

                    // 设置 Dialog 按钮点击事件监听器
                    essayDialog.setExamTypeListener(new ExamTypeDialog.ExamTypeListener() {
                        @Override
                        public void onRandomTest() {
                            // The random test passes 0 and the custom test passes 1 to
                            // setQuestionCount, each with the dialog's current questionCount.
                            // exerciseMode records the choice for onExerciseCreated.
                            exerciseMode = 1;
                            ((EssayPresenter) mPresenter).setQuestionCount(0, essayDialog.questionCount);
                        }

                        @Override
                        public void onCustomTest() {
                            exerciseMode = 2;
                            ((EssayPresenter) mPresenter).setQuestionCount(1, essayDialog.questionCount);
                        }
                    });
                } else if (essayType == 1) {
                    // 直接跳转到问题页面
                    Bundle bundle = new Bundle();
                    bundle.putLong("questionCateId", questionCateId);
                    bundle.putInt("type", 1); // 申论类型
                    ARouterManager.startActivity("/activity/question", bundle);
                }
            }
        }
    };

    @Override
    public void lazyLoad() {
        ((EssayPresenter) mPresenter).loadEssayLevel(subjectId);
    }

    @Override
    public void onMessageEvent(Object event) {
        // Only an EmptyEntity of type 7 reloads the levels for the same subjectId.
        if (event instanceof EmptyEntity && ((EmptyEntity) event).getType() == 7) {
            ((EssayPresenter) mPresenter).loadEssayLevel(subjectId);
        }
    }

    @Override
    public void showErrorMsg(String error_code, String error_msg) {
        ToastUtils.showShort(error_msg);
    }

}
