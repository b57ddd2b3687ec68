/*
 * Shows one notice fetched by id and lets the user share it to WeChat or save a downloaded
 * attachment. initData sends the detail request with noticeId, which
 * NoticeActivity$$ARouter$$Autowired has already filled from the "id" extra. The reply lands in
 * showNoticeDetail, which fills the title, source line and HTML body, then parses the file JSON
 * into the adapter's list. The share actions read noticeDetail, so they do nothing until it
 * arrives. onResponseBody stores a download body, which DownloadThread writes under fileName in an
 * xygk folder inside the public Downloads directory.
 */
package com.college.examination.phone.student.activity;

import com.college.examination.phone.R;

import app.dialog.OptionDialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import okhttp3.ResponseBody;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.entity.NoticeDetailEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.exam.presenter.NoticeObserver;
import app.exam.presenter.NoticePresenter;

import i6.NoticeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.utils.HtmlTextHelper;

import binding.NoticeBinding;
import binding.TitleBarBinding;

import app.ui.ItemClickDispatcher;

import examination.list.NoticeFileAdapter;

@Route(path = "/activity/service_notice")
public class NoticeActivity extends BaseActivity implements View.OnClickListener, NoticeView {

    /**
     * Set by showNoticeDetail and null until the detail reply arrives; onClick checks it before
     * offering the share dialog.
     */
    public NoticeDetailEntity noticeDetail;
    /**
     * Attachment list built by showNoticeDetail. It is still null when initData creates the
     * adapter, and a fresh list replaces it on each reply that carries file JSON.
     */
    public List<NoticeDetailEntity.FileBean> fileList;
    public NoticeFileAdapter fileAdapter;
    /**
     * Created on the first share tap and reused after that; onDestroy dismisses it if it is still
     * showing.
     */
    public OptionDialog shareDialog;

    /**
     * Name under which DownloadThread saves the attachment. It must resolve to a path inside the
     * xygk folder, or the thread throws an IOException and reports a failed download.
     */
    public String fileName;

    public final static int defaultCode = 0;
    /**
     * Sent as the "id" parameter of the detail request and appended to the shared link, so it must
     * be set before initData runs.
     */
    @Autowired(name = "id")
    public long noticeId;

    /**
     * Body handed over by onResponseBody and read on DownloadThread's own thread; each new body
     * replaces the previous one.
     */
    public ResponseBody responseBody;

    @Override
    public void initData() {
        // The cast relies on createPresenter returning a NoticePresenter. The request goes out
        // before the adapter exists, but showNoticeDetail calls fileAdapter.setNewData, so the
        // adapter must be in place by the time the reply is delivered.
        NoticePresenter presenter = (NoticePresenter) mPresenter;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", noticeId);
        presenter.addDisposable(presenter.apiService.getNoticeDetail(params), new NoticeObserver(presenter, presenter.baseView));

        // fileList is normally still null here, so the adapter starts empty and receives its real
        // list later through setNewData.
        fileAdapter = new NoticeFileAdapter(this, fileList);
        ((NoticeBinding) binding).rvFile.setAdapter(fileAdapter);
        ((NoticeBinding) binding).titleBar.tvTitle.setText(R.string.notice_detail);
        ((NoticeBinding) binding).titleBar.ivRight.setVisibility(View.VISIBLE);
        ((NoticeBinding) binding).titleBar.ivRight.setImageResource(R.mipmap.ic_notice_share);
        ((NoticeBinding) binding).ivTop.setOnClickListener(this);
        ((NoticeBinding) binding).titleBar.ivBack.setOnClickListener(this);
        ((NoticeBinding) binding).titleBar.ivRight.setOnClickListener(this);

        // Taps on child views inside attachment rows are routed through an ItemClickDispatcher
        // that holds this activity.
        fileAdapter.setOnItemChildClickListener(new ItemClickDispatcher(this, 3));
    }

    @Override
    public BasePresenter createPresenter() {
        return new NoticePresenter(this);
    }

    @Override
    public ViewBinding getViewBinding() {
        // Inflates without a parent, then looks up each required view in a fixed order. missingId
        // is updated before each lookup, so when one returns null the exception names the first
        // missing view. For example, if iv_top is absent, the nesting falls through with missingId
        // equal to R.id.iv_top, and the message ends with that resource's name.
        View root = getLayoutInflater().inflate(R.layout.activity_notice, null, false);
        // 依次查找布局中的控件，缺少任一控件时抛出异常
        int missingId = R.id.cl_content;
        ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_content);
        if (clContent != null) {
            missingId = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(root, R.id.title_bar);
            if (titleBarView != null) {
                // The included title bar is wrapped in its own TitleBarBinding, which initData
                // uses for the title text, back arrow and right-hand icon.
                TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);
                missingId = R.id.iv_top;
                AppCompatImageView ivTop = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_top);
                if (ivTop != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView rvFile = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
                    if (rvFile != null) {
                        missingId = R.id.scroll_view;
                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.scroll_view);
                        if (scrollView != null) {
                            missingId = R.id.second;
                            // The HTML body text view is bound from the id R.id.second.
                            AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.second);
                            if (tvContent != null) {
                                missingId = R.id.tv_source;
                                AppCompatTextView tvSource = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_source);
                                if (tvSource != null) {
                                    missingId = R.id.tv_notice_title;
                                    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_notice_title);
                                    if (tvTitle != null) {
                                        missingId = R.id.line_view;
                                        View lineView = ViewBindings.findChildViewById(root, R.id.line_view);
                                        if (lineView != null) {
                                            // The result is stored in the base class's binding
                                            // field as well as returned; every other method casts
                                            // that field back to NoticeBinding.
                                            return binding = new NoticeBinding((ConstraintLayout) root, clContent,
                                                    titleBar, ivTop, rvFile, scrollView, tvContent, tvSource, tvTitle,
                                                    lineView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, so missingId holds the id of the first view
        // that was not found.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void showErrorMsg(String errorCode, String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void showNoticeDetail(NoticeDetailEntity noticeDetail) {
        // Stored before any parsing, so sharing works even if the attachment JSON later fails to
        // parse.
        this.noticeDetail = noticeDetail;
        ((NoticeBinding) binding).tvTitle.setText(noticeDetail.getTitle());
        ((NoticeBinding) binding).tvSource.setText("来源：" + noticeDetail.getSource() + "    " + noticeDetail.getCreatedAt());

        HtmlTextHelper.setHtmlText(noticeDetail.getContent(), this, ((NoticeBinding) binding).tvContent);

        String fileInfo = noticeDetail.getFile();

        // With no file JSON the method stops here, leaving both fileList and the adapter's data as
        // they were.
        if (TextUtils.isEmpty(fileInfo)) return;

        try {
            // A fresh list on each call drops attachments from an earlier reply. The file field
            // must be a JSON array of objects with string "name" and "url" keys; for example, an
            // array with two such objects yields two FileBeans.
            fileList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(fileInfo);
            NoticeDetailEntity.FileBean fileBean;
            JSONObject jsonObject;
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                jsonObject = jsonArray.getJSONObject(i);
                fileBean = new NoticeDetailEntity.FileBean();
                // getString throws JSONException when a key is missing. That ends the loop, and
                // the catch only prints the trace, so setNewData is skipped: the adapter keeps its
                // old data while fileList holds the entries parsed so far.
                String fileName = jsonObject.getString("name");
                String url = jsonObject.getString("url");
                fileBean.setName(fileName);
                fileBean.setUrl(url);
                fileList.add(fileBean);
            }
            fileAdapter.setNewData(fileList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.back:
                finish();
                break;
            // 分享
            case R.id.iv_right:
                if (noticeDetail == null) break; // nothing to share until the detail has come
                // The dialog is built once and reused on later taps.
                if (shareDialog == null) {
                    shareDialog = new OptionDialog(this, R.style.dialog_style);
                }

                shareDialog.show();
                // The listener is set again on every tap, replacing the previous one. Its
                // callbacks read the noticeDetail field when an option is picked, so they always
                // use the latest detail.
                shareDialog.setListener(new OptionDialog.Listener() {
                    @Override
                    public void onFirstOption() {
                        // The first option sends to a WeChat chat (toSession true). The
                        // description fills share_notice_desc with the amount as a string and the
                        // "start至end" time range.
                        shareToWeChat(NoticeActivity.this
                                , "YOUR_WECHAT_APP_ID"
                                , "https://www.exam-notice.example/h5/index.html?id=" + noticeId
                                , noticeDetail.getTitle()
                                , String.format(getResources().getString(R.string.share_notice_desc), noticeDetail.getAmount() + "", noticeDetail.getStartTime() + "至" + noticeDetail.getEndTime())
                                , true
                        );
                    }

                    @Override
                    public void onSecondOption() {
                        // The second option posts to the WeChat timeline (toSession false) with an
                        // empty description.
                        shareToWeChat(NoticeActivity.this
                                , "YOUR_WECHAT_APP_ID"
                                , "https://www.exam-notice.example/h5/index.html?id=" + noticeId
                                , noticeDetail.getTitle()
                                , ""
                                , false
                        );
                    }
                });
                break;
            // 回到顶部
            case R.id.iv_top:
                ((NoticeBinding) binding).scrollView.scrollTo(0, 0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    /**
     * Builds a webpage message with title, description and a thumbnail from the share_thumb
     * resource, then sends it to the chat or timeline scene chosen by toSession. If WeChat is not
     * installed, it only shows a toast and sends nothing.
     */
    public void shareToWeChat(Context context, String appId, String webUrl, String title, String description, boolean toSession) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        //初始化一个WXWebpageObject对象，填写url
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webUrl;
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.share_thumb);
        msg.setThumbImage(thumb);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // true selects WXSceneSession (a chat); false selects WXSceneTimeline.
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    @Override
    public void onResponseBody(ResponseBody downloadBody) {
        // The body is parked in a field because the copy runs on DownloadThread rather than on the
        // calling thread.
        responseBody = downloadBody;
        new DownloadThread().start();
    }

    // 将响应内容保存到下载目录的 xygk 文件夹
    public class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                InputStream inputStream = responseBody.byteStream();
                // The target folder is xygk inside the public Downloads directory; it is created
                // when absent.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/xygk";
                File folder = new File(path);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File targetFile = new File(path, fileName);
                // Compares canonical paths so that a name like "../a.pdf", which resolves into
                // Downloads itself, does not start with the folder path plus a separator. Such a
                // name is rejected, with the stream closed first. The appended separator also
                // stops a sibling folder such as "xygk2" from passing the prefix test.
                if (!targetFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    inputStream.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                // An empty file is created up front. A failure here is only printed, and the
                // FileOutputStream below still tries to open the path.
                if (!targetFile.exists()) {
                    try {
                        targetFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The string path now points at the file itself and is what the output stream
                // opens.
                path = path + "/" + fileName;

                // Copies in 1024-byte chunks until read returns -1. Only readCount bytes are
                // written each time, so a final chunk of 300 bytes writes 300, not 1024.
                byte[] buffer = new byte[1024];
                int readCount;
                // Both streams are closed when the copy ends, by a failure too.
                try (InputStream in = inputStream; OutputStream outputStream = new FileOutputStream(path)) {
                    while ((readCount = in.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, readCount);
                    }
                }
            } catch (Exception e) {
                // Any failure here is logged and told to the user.
                e.printStackTrace();
                ToastUtils.showShort("下载失败");
            }
        }
    }
}
