/*
 * Serves as one callback object for several kinds of listener, holding a target and a source and
 * using type to decide what to do with them. apply compiles the SQL of a
 * ForwardingOpenHelper.BindArgs target against the database passed in, binds each argument by its
 * Java type and hands the statement to the Function in source. The click methods update filter or
 * selection state on a fragment, adapter or dialog, relabel headers and reload data through a
 * presenter. Both invoke methods forward player events to an AnalyticsListener. Casts happen only
 * when a callback runs, so a wrong pairing of target, source and type shows up then as
 * ClassCastException.
 */
package app.ui;

import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.adapter.ServiceQuestionAdapter;
import app.adapter.UploadImageAdapter;
import app.correction.CorrectionListFragment;
import app.correction.QuestionFragment;
import app.dialog.CorrectionDialog;
import app.exam.presenter.CorrectionPresenter;
import app.exam.presenter.DoubtPresenter;
import app.exam.ui.CourseSearchFragment;
import app.exam.ui.ServiceQuestionFragment;
import binding.ConstraintRefreshPairBinding;
import binding.SearchListBinding;
import binding.SearchTabBinding;
import examination.list.ScreenAdapter;

import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.ProvinceEntity;
import com.college.examination.phone.student.entity.ScreenEntity;
import com.college.examination.phone.student.entity.ServiceQuestionEntity;
import com.college.examination.phone.teacher.entity.UploadImageEntity;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ListenerDispatcher
        implements Function, app.adapter2.BaseQuickAdapter.OnItemClickListener, app.adapter2.BaseQuickAdapter.OnItemChildClickListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent {
    /**
     * Each method reads it on its own, so one number means different things. For example, 8
     * selects the track-selection-parameters event in invoke, but has no case in onItemChildClick
     * and falls to that method's default.
     */
    public final int type;
    /**
     * In apply and invoke this is the BindArgs or the event time. In the click methods it is the
     * fragment, adapter or dialog being changed.
     */
    public final Object target;
    /**
     * The second object a branch needs: the statement Function, a view holder, a data list, an
     * adapter or the event payload.
     */
    public final Object source;

    public ListenerDispatcher(Object target, Object source, int type) {
        this.type = type;
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object apply(Object database) {
        ForwardingOpenHelper.BindArgs bindArgs = (ForwardingOpenHelper.BindArgs) this.target;
        Function onStatement = (Function) this.source;
        SupportSQLiteStatement statement = ((SupportSQLiteDatabase) database).compileStatement(bindArgs.sql);
        ArrayList<Object> args = bindArgs.bindArgs;
        // SQL placeholders are numbered from 1, so list element i binds to index i + 1. For
        // example, [5L, 2.5, "a"] binds index 1 as a long, 2 as a double and 3 as a string.
        int i = 0;
        while (i < args.size()) {
            int bindIndex = i + 1;
            Object arg = args.get(i);
            if (arg == null) {
                statement.bindNull(bindIndex);
            } else if (arg instanceof Long) {
                statement.bindLong(bindIndex, ((Long) arg).longValue());
            } else if (arg instanceof Double) {
                statement.bindDouble(bindIndex, ((Double) arg).doubleValue());
            } else if (arg instanceof String) {
                statement.bindString(bindIndex, (String) arg);
            } else if (arg instanceof byte[]) {
                statement.bindBlob(bindIndex, (byte[]) arg);
            }
            i = bindIndex;
        }
        // The source Function's result becomes apply's result, so the caller gets whatever that
        // function computes from the bound statement.
        return onStatement.apply(statement);
    }

    @Override
    public final void onItemClick(app.adapter2.BaseQuickAdapter adapter, View view, int position) {
        switch (this.type) {
            case 1:
                ScreenAdapter screenAdapter = (ScreenAdapter) this.target;
                RecyclerView.ViewHolder holder = (app.adapter2.ItemViewHolder) this.source;
                // The holder's layout position picks the screen group that was clicked, and
                // position picks the entry within it.
                int size = screenAdapter.screens.get(holder.getLayoutPosition()).getList().size();
                for (int i = 0; i < size; i++) {
                    // A click on an entry that is already checked returns on reaching it. Earlier
                    // entries have been unchecked by then, but the child adapter is not refreshed.
                    if (i == position && ((ScreenEntity.ScreenList) screenAdapter.screens.get(holder.getLayoutPosition()).getList().get(position)).isCheck()) {
                        return;
                    }
                    if (i == position) {
                        ((ScreenEntity.ScreenList) screenAdapter.screens.get(holder.getLayoutPosition()).getList().get(position)).setCheck(true);
                    } else {
                        ((ScreenEntity.ScreenList) screenAdapter.screens.get(holder.getLayoutPosition()).getList().get(i)).setCheck(false);
                    }
                    // Group 2 stores the clicked entry's type as selectedTab, group 3 stores it as
                    // selectedIndex and group 4 stores its item name as keyword; other groups only
                    // change checks. The switch sits inside the loop, so it writes the same
                    // clicked value once per entry.
                    switch (holder.getLayoutPosition()) {
                        case 2:
                            screenAdapter.selectedTab = ((ScreenEntity.ScreenList) screenAdapter.screens.get(holder.getLayoutPosition()).getList().get(position)).getType();
                            break;
                        case 3:
                            screenAdapter.selectedIndex = ((ScreenEntity.ScreenList) screenAdapter.screens.get(holder.getLayoutPosition()).getList().get(position)).getType();
                            break;
                        case 4:
                            screenAdapter.keyword = ((ScreenEntity.ScreenList) screenAdapter.screens.get(holder.getLayoutPosition()).getList().get(position)).getItemName();
                            break;
                    }
                }
                // childAdapters is indexed two below the layout position, so group 2 refreshes
                // element 0, and a group below 2 would give a negative index.
                screenAdapter.childAdapters.get(holder.getLayoutPosition() - 2).notifyDataSetChanged();
                return;
            case 3:
                CourseSearchFragment courseSearchFragment = (CourseSearchFragment) this.target;
                ProvinceEntity provinceEntity = (ProvinceEntity) this.source;
                ((SearchTabBinding) courseSearchFragment.binding).firstText.setText(((ProvinceEntity.ListBean) provinceEntity.getList().get(position)).getName());
                courseSearchFragment.provincePopup.dismiss();
                return;
            case 4:
                ServiceQuestionFragment serviceQuestionFragment = (ServiceQuestionFragment) this.target;
                List sortList = (List) this.source;
                // The page is reset to 1 before the query, so the new subject is fetched from the
                // first page, and the popup closes only after queryDoubts has been called.
                serviceQuestionFragment.pageIndex = 1;
                serviceQuestionFragment.subjectId = ((ProvinceEntity.ListBean) sortList.get(position)).getId();
                ((AppCompatTextView) ((ConstraintRefreshPairBinding) serviceQuestionFragment.binding).secondContent.contentText).setText(((ProvinceEntity.ListBean) sortList.get(position)).getName());
                ((DoubtPresenter) serviceQuestionFragment.mPresenter).queryDoubts(serviceQuestionFragment.pageIndex, serviceQuestionFragment.pageSize, serviceQuestionFragment.subjectId, serviceQuestionFragment.searchKeyword, null);
                serviceQuestionFragment.sortPopup.dismiss();
                return;
            case 6:
                QuestionFragment questionFragment = (QuestionFragment) this.target;
                List questionStatuses = (List) this.source;
                questionFragment.currentPage = 1;
                // A field of the fragment, separate from this dispatcher's type, set to the id of
                // the clicked entry.
                questionFragment.type = ((ProvinceEntity.ListBean) questionStatuses.get(position)).getId();
                ((SearchListBinding) questionFragment.binding).firstText.setText(((ProvinceEntity.ListBean) questionStatuses.get(position)).getName());
                ((DoubtPresenter) questionFragment.mPresenter).queryDoubts(questionFragment.currentPage, questionFragment.pageSize, questionFragment.type, questionFragment.keyword, null);
                questionFragment.popupWindow.dismiss();
                return;
            default:
                // Any unlisted type lands here, 2 and 5 included, and treats target as a
                // CorrectionListFragment and source as its list of entries.
                CorrectionListFragment correctionListFragment = (CorrectionListFragment) this.target;
                List correctionStatuses = (List) this.source;
                correctionListFragment.currentPage = 1;
                correctionListFragment.type = ((ProvinceEntity.ListBean) correctionStatuses.get(position)).getId();
                ((SearchListBinding) correctionListFragment.binding).firstText.setText(((ProvinceEntity.ListBean) correctionStatuses.get(position)).getName());
                ((CorrectionPresenter) correctionListFragment.mPresenter).queryCorrections(correctionListFragment.currentPage, correctionListFragment.pageSize, correctionListFragment.type, correctionListFragment.keyword, null, 0);
                correctionListFragment.statusPopup.dismiss();
                return;
        }
    }

    @Override
    public final void onItemChildClick(app.adapter2.BaseQuickAdapter adapter, View view, int position) {
        switch (this.type) {
            case 2:
                CorrectionDialog correctionDialog = (CorrectionDialog) this.target;
                UploadImageAdapter uploadImageAdapter = (UploadImageAdapter) this.source;
                Objects.requireNonNull(correctionDialog);
                // A delete click forwards the position and the upload adapter's data to the
                // dialog's listener. An add click forwards the dialog's images and the adapter.
                // With no listener, both clicks do nothing.
                int id = view.getId();
                if (id == R.id.iv_delete) {
                    List<UploadImageEntity> data = uploadImageAdapter.getData();
                    CorrectionDialog.Listener listener = correctionDialog.listener;
                    if (listener != null) {
                        listener.onImageDeleted(position, data);
                        return;
                    }
                    return;
                }
                if (id == R.id.civ_add && correctionDialog.listener != null) {
                    correctionDialog.listener.onAddImage(correctionDialog.images, uploadImageAdapter);
                    return;
                }
                return;
            default:
                ServiceQuestionAdapter serviceQuestionAdapter = (ServiceQuestionAdapter) this.target;
                RecyclerView.ViewHolder holder = (app.adapter2.ItemViewHolder) this.source;
                // The listener must be a QuestionFragment.ChildClickHandler, since it is cast to
                // one. The holder's layout position picks the outer question row, and position
                // picks the additional doubt within it.
                ServiceQuestionAdapter.OnChildClickListener onChildClickListener = serviceQuestionAdapter.listener;
                if (onChildClickListener != null) {
                    int layoutPosition = holder.getLayoutPosition();
                    QuestionFragment.ChildClickHandler childClickHandler = (QuestionFragment.ChildClickHandler) onChildClickListener;
                    QuestionFragment questionFragment = childClickHandler.outer;
                    // Each click builds a new CorrectionDialog and replaces the fragment's
                    // reference to the previous one.
                    questionFragment.dialog = new CorrectionDialog(questionFragment.getContext(), R.style.dialog_style);
                    questionFragment.imageList.clear(); // files picked in a dialog closed unsent go with it
                    childClickHandler.outer.dialog.bindQuestion(((ServiceQuestionEntity.ListDTO) childClickHandler.outer.adapter.getData().get(layoutPosition)).getAdditionalDoubt().get(position).getId(), ((ServiceQuestionEntity.ListDTO) childClickHandler.outer.adapter.getData().get(layoutPosition)).getAdditionalDoubt().get(position));
                    childClickHandler.outer.dialog.show();
                    // The listener is attached after show, so it is already in place before any
                    // click inside the dialog can reach it.
                    childClickHandler.outer.dialog.setListener(childClickHandler.outer.dialogListener);
                    return;
                }
                return;
        }
    }

    /**
     * The track-info factories this stood for are private to DefaultTrackSelector: no tracks.
     */
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] selectedTrackTypes) {
        // Each call returns a new, empty, mutable ArrayList whatever the type, so a caller that
        // adds to one list does not affect any other call.
        switch (this.type) {
            case 19:
                return new ArrayList<>();
            default:
                return new ArrayList<>();
        }
    }


    @Override
    public final void invoke(Object listener) {
        // Each case passes target as the event time and source as the payload the chosen listener
        // method takes. Case 14 passes source as a List of cues, while the default expects a
        // CueGroup, so any unlisted type must carry a CueGroup in source.
        switch (this.type) {
            case 8:
                ((AnalyticsListener) listener).onTrackSelectionParametersChanged((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.source);
                return;
            case 9:
                ((AnalyticsListener) listener).onVideoSizeChanged((AnalyticsListener.EventTime) this.target, (VideoSize) this.source);
                return;
            case 10:
                ((AnalyticsListener) listener).onDeviceInfoChanged((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.source);
                return;
            case 11:
                ((AnalyticsListener) listener).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.source);
                return;
            case 12:
                ((AnalyticsListener) listener).onMetadata((AnalyticsListener.EventTime) this.target, (Metadata) this.source);
                return;
            case 13:
                ((AnalyticsListener) listener).onTracksChanged((AnalyticsListener.EventTime) this.target, (Tracks) this.source);
                return;
            case 14:
                ((AnalyticsListener) listener).onCues((AnalyticsListener.EventTime) this.target, (List) this.source);
                return;
            case 16:
                ((AnalyticsListener) listener).onAvailableCommandsChanged((AnalyticsListener.EventTime) this.target, (Player.Commands) this.source);
                return;
            case 17:
                ((AnalyticsListener) listener).onAudioAttributesChanged((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.source);
                return;
            default:
                ((AnalyticsListener) listener).onCues((AnalyticsListener.EventTime) this.target, (CueGroup) this.source);
                return;
        }
    }

    @Override
    public final void invoke(Object listener, FlagSet flagSet) {
        ((AnalyticsListener) listener).onEvents((Player) this.source, new AnalyticsListener.Events(flagSet, new SparseArray<>()));
    }
}
