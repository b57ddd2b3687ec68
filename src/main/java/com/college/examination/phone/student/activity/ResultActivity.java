/*
 * Shows the outcome of one submitted exercise, identified by exerciseId taken from the launching
 * Intent. getViewBinding inflates the layout and checks each required view. initData sets
 * immersive mode, starts the result request and wires the answer-card grid, the category list and
 * the buttons. showResult then fills the header, the counts and both lists from the ResultEntity
 * and keeps that entity for onClick. onClick either screenshots the scroll content into a share
 * dialog that calls shareImageToWeChat, or opens the question screen in full-analysis or
 * wrong-answer mode, and a failed request shows its message and closes the screen.
 */
package com.college.examination.phone.student.activity;

import app.dialog.OptionDialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.base.ARouterManager;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.R;
import com.college.examination.phone.student.defined.SemicircleView;
import com.college.examination.phone.student.entity.MineDetailEntity;
import com.college.examination.phone.student.entity.ResultEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import presenter.ResultObserver;
import presenter.ResultPresenter;

import contract.ResultView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import binding.ActivityResultBinding;

import examination.list.ResultAdapter;
import examination.list.ResultCateAdapter;

import app.utils.AppUtils;

import app.image.ImageLoader;

import util.ViewFinder;

@Route(path="/activity/result")
public class ResultActivity extends BaseActivity implements ResultView, View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;


    /**
     * Per-status tallies built by showResult from each answer's correctType; they feed the
     * semicircle gauge and the count texts.
     */
    public int correctCount,wrongCount,unansweredCount;

    /**
     * Answer-card items; showResult rebinds this field to the list from the server, so an
     * item-click position indexes the same data the adapter shows.
     */
    public List<ResultEntity.ListDTO> answerList;
    public ResultAdapter answerAdapter;

    public List<ResultEntity.QuestionCateListDTO> questionCateList;
    public ResultCateAdapter cateAdapter;

    /**
     * Filled from the "exerciseId" Intent extra by the ARouter injector; used for the result
     * request and passed to every question screen opened from here.
     */
    @Autowired
    public long exerciseId;
    /**
     * Built on the first share tap and reused for later taps.
     */
    public OptionDialog shareDialog;
    /**
     * Last result shown, null until showResult runs; onClick reads its exercise type to decide
     * whether to restore exerciseLayout after a screenshot.
     */
    public ResultEntity resultEntity;
    @Override
    public BasePresenter createPresenter() {
        return new ResultPresenter(this);
    }

    @Override
    public ViewBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_result, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.back;
        // Leaving this block by break skips the remaining lookups and falls through to the
        // exception, so only the first missing view is reported.
        missingView:
        {
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(view, id);
            if (backButton == null) break missingView;
            id = R.id.bg_image;
            ImageView bgImage = (ImageView) ViewFinder.findChildViewById(view, id);
            if (bgImage == null) break missingView;
            id = R.id.logo_image;
            ImageView logoImage = (ImageView) ViewFinder.findChildViewById(view, id);
            if (logoImage == null) break missingView;
            id = R.id.share_image;
            ImageView shareImage = (ImageView) ViewFinder.findChildViewById(view, id);
            if (shareImage == null) break missingView;
            id = R.id.count_layout;
            LinearLayout countLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (countLayout == null) break missingView;
            id = R.id.result_scroll;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(view, id);
            if (scrollView == null) break missingView;
            id = R.id.recycler_view;
            RecyclerView answerRecycler = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (answerRecycler == null) break missingView;
            id = R.id.exercise_layout;
            RelativeLayout exerciseLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (exerciseLayout == null) break missingView;
            id = R.id.result_header;
            RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (headerLayout == null) break missingView;
            id = R.id.info_layout;
            RelativeLayout infoLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (infoLayout == null) break missingView;
            // The root is cast, not looked up; a root of any other type fails here with
            // ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) view;
            id = R.id.score_layout;
            RelativeLayout scoreLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (scoreLayout == null) break missingView;
            id = R.id.bottom_layout;
            RelativeLayout bottomLayout = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (bottomLayout == null) break missingView;
            id = R.id.semicircle_view;
            SemicircleView semicircleView = (SemicircleView) ViewFinder.findChildViewById(view, id);
            if (semicircleView == null) break missingView;
            id = R.id.cate_recycler;
            RecyclerView cateRecycler = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (cateRecycler == null) break missingView;
            id = R.id.all_parse_text;
            TextView allParseText = (TextView) ViewFinder.findChildViewById(view, id);
            if (allParseText == null) break missingView;
            id = R.id.paper_time_text;
            TextView paperTimeText = (TextView) ViewFinder.findChildViewById(view, id);
            if (paperTimeText == null) break missingView;
            id = R.id.wrong_count_text;
            TextView wrongCountText = (TextView) ViewFinder.findChildViewById(view, id);
            if (wrongCountText == null) break missingView;
            id = R.id.answer_card_text;
            TextView answerCardText = (TextView) ViewFinder.findChildViewById(view, id);
            if (answerCardText == null) break missingView;
            id = R.id.cate_title_text;
            TextView cateTitleText = (TextView) ViewFinder.findChildViewById(view, id);
            if (cateTitleText == null) break missingView;
            id = R.id.score_text;
            TextView scoreText = (TextView) ViewFinder.findChildViewById(view, id);
            if (scoreText == null) break missingView;
            id = R.id.error_parse_text;
            TextView errorParseText = (TextView) ViewFinder.findChildViewById(view, id);
            if (errorParseText == null) break missingView;
            id = R.id.paper_type_text;
            TextView paperTypeText = (TextView) ViewFinder.findChildViewById(view, id);
            if (paperTypeText == null) break missingView;
            id = R.id.tv_exam_type;
            TextView userNameText = (TextView) ViewFinder.findChildViewById(view, id);
            if (userNameText == null) break missingView;
            id = R.id.rank_text;
            TextView rankText = (TextView) ViewFinder.findChildViewById(view, id);
            if (rankText == null) break missingView;
            id = R.id.rank_tip_text;
            TextView tipText = (TextView) ViewFinder.findChildViewById(view, id);
            if (tipText == null) break missingView;
            id = R.id.label_value_text;
            ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(view, id);
            if (avatarImage == null) break missingView;
            id = R.id.correct_count_text;
            TextView correctCountText = (TextView) ViewFinder.findChildViewById(view, id);
            if (correctCountText == null) break missingView;
            id = R.id.total_count_text;
            TextView totalCountText = (TextView) ViewFinder.findChildViewById(view, id);
            if (totalCountText == null) break missingView;
            id = R.id.use_time_text;
            TextView useTimeText = (TextView) ViewFinder.findChildViewById(view, id);
            if (useTimeText == null) break missingView;
            id = R.id.unit_text;
            TextView unitText = (TextView) ViewFinder.findChildViewById(view, id);
            if (unitText == null) break missingView;
            // The binding is stored in the inherited binding field, which initData, showResult and
            // onClick cast back to ActivityResultBinding, and is also returned; rootLayout is
            // passed twice, once as the root and once as a named view.
            return binding = new ActivityResultBinding(rootLayout, backButton, bgImage, logoImage, shareImage,
                    countLayout, scrollView, answerRecycler, exerciseLayout, headerLayout, infoLayout, rootLayout,
                    scoreLayout, bottomLayout, semicircleView, cateRecycler, allParseText, paperTimeText,
                    wrongCountText, answerCardText, cateTitleText, scoreText, errorParseText, paperTypeText,
                    userNameText, rankText, tipText, avatarImage, correctCountText, totalCountText, useTimeText,
                    unitText);
        }
        // Reached only through a break, with id still holding the failed lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // 获取decorView
        View decorView = getWindow().getDecorView();
        // Lays content out under the system bars and hides the navigation bar; with
        // IMMERSIVE_STICKY a swipe shows it only for a moment before it hides again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        ResultPresenter presenter = (ResultPresenter) mPresenter;
        // The result request for exerciseId is added to the presenter's disposables, and its
        // response goes to a ResultObserver built with the presenter and the presenter's view.
        presenter.addDisposable(presenter.apiServer.getResult(exerciseId), new ResultObserver(presenter, presenter.baseView));
        answerList = new ArrayList<>();
        // Five columns, so 12 questions lay out as rows of 5, 5 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        ((ActivityResultBinding) binding).answerRecycler.setLayoutManager(gridLayoutManager);
        // The adapter starts on an empty list; showResult replaces its data.
        answerAdapter = new ResultAdapter(answerList);
        ((ActivityResultBinding) binding).answerRecycler.setAdapter(answerAdapter);
        // Tapping a cell opens the question screen in record mode at that question of this
        // exercise.
        answerAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.clear();
            bundle.putLong("exerciseId",exerciseId);
            bundle.putLong("questionId", answerList.get(position).getQuestionId());
            bundle.putBoolean("isRecord", true);
            ARouterManager.startActivity("/activity/question",bundle);
        });
        questionCateList = new ArrayList<>();
        // The category list also starts empty and is filled by showResult.
        cateAdapter = new ResultCateAdapter(questionCateList);
        ((ActivityResultBinding) binding).cateRecycler.setAdapter(cateAdapter);

        ((ActivityResultBinding) binding).backButton.setOnClickListener(v -> finish());
        ((ActivityResultBinding) binding).shareImage.setOnClickListener(this);
        ((ActivityResultBinding) binding).errorParseText.setOnClickListener(this);
        ((ActivityResultBinding) binding).allParseText.setOnClickListener(this);

    }

    /**
     * Without the stored "userInfo" the avatar and name stay empty; the rest is filled all the same.
     * A non-zero exercise type reveals exerciseLayout.
     */
    @Override
    public void showResult(ResultEntity resultEntity) {
        MineDetailEntity user = (MineDetailEntity) AppUtils.getParcelable("userInfo", MineDetailEntity.class);
        // The empty fallback lets the avatar and name getters below run without a stored user.
        if (user==null) user = new MineDetailEntity();
        ImageLoader.load(this, user.getUserImg(), ((ActivityResultBinding) binding).avatarImage);

        ((ActivityResultBinding) binding).userNameText.setText(user.getUserName());
        ((ActivityResultBinding) binding).paperTypeText.setText("试卷类型："+resultEntity.getTitle());
        ((ActivityResultBinding) binding).paperTimeText.setText("交卷时间："+resultEntity.getPaperTime());
        // Kept for onClick, which restores exerciseLayout after a screenshot by the same
        // exercise-type test used just below.
        this.resultEntity = resultEntity;
        if (resultEntity.getExercisesType()!=0){
            ((ActivityResultBinding) binding).exerciseLayout.setVisibility(View.VISIBLE);
        }

        // The list is assigned and tested in one step; when it is null the counts, gauge and use
        // time are not touched.
        if ((answerList = resultEntity.getList())!=null){
            answerAdapter.setNewData(resultEntity.getList());
            for (int i = 0, n = answerList.size(); i< n; i++){
                // correctType 0 counts as unanswered, 1 as correct and 2 as wrong; any other value
                // goes into none of the three. Example: 10 items with six 1s, three 2s and one 0
                // give correct 6, wrong 3, unanswered 1, so the gauge gets max 10, progress 6 and
                // the caption 共10题,未答1题.
                switch (answerList.get(i).getCorrectType()){
                    case 0:
                        unansweredCount++;
                        break;
                    case 1:
                        correctCount++;
                        break;
                    case 2:
                        wrongCount++;
                        break;
                }
            }

            ((ActivityResultBinding) binding).semicircleView.setMax(answerList.size());
            ((ActivityResultBinding) binding).semicircleView.setProgress(correctCount);
            ((ActivityResultBinding) binding).semicircleView.setTotalTopic("共"+answerList.size()+"题,未答"+unansweredCount+"题");

            ((ActivityResultBinding) binding).totalCountText.setText(answerList.size()+"题");
            ((ActivityResultBinding) binding).correctCountText.setText(correctCount+"题");
            ((ActivityResultBinding) binding).wrongCountText.setText(wrongCount+"题");

            ((ActivityResultBinding) binding).useTimeText.setText(resultEntity.getUseTime());
        }

        // Runs whether or not the answer list was present.
        cateAdapter.setNewData(resultEntity.getQuestionCateList());
    }

    @Override
    public void onClick(View v) {
        // A new bundle per click; only the two analysis branches fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            // exerciseLayout is hidden before drawing so that it is left out of the shared
            // picture.
            case R.id.share_image://分享
                ((ActivityResultBinding) binding).exerciseLayout.setVisibility(View.GONE);
                NestedScrollView nestedScrollView = ((ActivityResultBinding) binding).scrollView;
                // The height is the sum of the scroll view's children, which covers the whole
                // scrollable content rather than the visible window; one child 2400 px tall gives
                // 2400 even if only 1200 px are on screen.
                int contentHeight = 0;
                for (int i = 0; i < nestedScrollView.getChildCount(); i++) {
                    contentHeight += nestedScrollView.getChildAt(i).getHeight();
                }
                // ARGB_4444 uses 2 bytes per pixel, so a 1080 x 2400 capture takes about 5.2 MB;
                // createBitmap throws IllegalArgumentException when the width or height is 0, as
                // before layout.
                Bitmap bitmap = Bitmap.createBitmap(nestedScrollView.getMeasuredWidth(), contentHeight, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                nestedScrollView.draw(canvas);
                // Restores exerciseLayout by the same rule showResult used to reveal it; before
                // any result has arrived it stays hidden.
                if (resultEntity != null && resultEntity.getExercisesType()!=0){
                    ((ActivityResultBinding) binding).exerciseLayout.setVisibility(View.VISIBLE);
                }

                // The listener is replaced on every tap, so both options send the bitmap captured
                // by this tap.
                if (shareDialog ==null){
                    shareDialog = new OptionDialog(this, R.style.select_dialog);
                }
                shareDialog.show();
                shareDialog.setListener(new OptionDialog.Listener() {
                    @Override
                    public void onFirstOption() {
                        // The first option sends to a chat (session scene), the second to the
                        // timeline.
                        shareImageToWeChat(ResultActivity.this,"YOUR_WECHAT_APP_ID", bitmap, true);
                    }

                    @Override
                    public void onSecondOption() {
                        shareImageToWeChat(ResultActivity.this,"YOUR_WECHAT_APP_ID", bitmap, false);
                    }
                });
                break;
            // Both analysis actions open the question screen for this exercise; the flag key
            // chosen, isShowAllParse or isShowErrorParse, selects the mode.
            case R.id.all_parse_text:// 全解析
                bundle.clear();
                bundle.putLong("exerciseId",exerciseId);
                bundle.putBoolean("isShowAllParse",true);
                ARouterManager.startActivity("/activity/question",bundle);
                break;
            case R.id.error_parse_text:// 错题解析
                bundle.clear();
                bundle.putLong("exerciseId",exerciseId);
                bundle.putBoolean("isShowErrorParse",true);
                ARouterManager.startActivity("/activity/question",bundle);
                break;
        }
    }

    @Override
    public void showErrorMsg(String errorCode, String message) {
        // With no result there is nothing to display, so a failure shows the server message and
        // closes the screen.
        ToastUtils.showShort(message);
        finish();
    }

    /**
     * Sends image to WeChat as an image message with a 150 x 150 thumbnail; session true targets a
     * chat, false the timeline. image is recycled inside this method, so the caller cannot draw it
     * again after it returns.
     */
    public static void shareImageToWeChat(Context context, String appId, Bitmap image, boolean session){
        Log.d("testInfo", "shareImage: "+image);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // When WeChat is not installed only a toast appears and no request is sent.
        if (!api.isWXAppInstalled()) {
            //提醒用户没有安装微信客户端
            ToastUtils.showShort("您还没有安装微信");
        } else {
            WXImageObject imgObj = new WXImageObject(image);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            // The thumbnail is scaled, with filtering, before the source is recycled, because
            // scaling reads the source pixels.
            Bitmap bitmap = Bitmap.createScaledBitmap(image, 150, 150, true);
            image.recycle();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the thumbnail bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            msg.thumbData = output.toByteArray();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag combines a prefix with the send time, giving each request its
            // own identifier.
            req.transaction = "img" + System.currentTimeMillis();
            req.message = msg;
            if (session){
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            api.sendReq(req);
        }
    }
}
