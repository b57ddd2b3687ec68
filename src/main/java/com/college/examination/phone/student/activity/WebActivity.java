/*
 * Shows a web page in a WebView, under a title bar and above a progress bar. initData builds the
 * page address from the injected pageType, shows pageTitle, configures the WebView and starts
 * loading. AssetWebViewClient answers requests whose URL contains the "[tag]" marker from the
 * app's assets instead of the network. ProgressChromeClient drives the progress bar. onDestroy
 * stops and destroys the WebView before the activity is torn down.
 */
package com.college.examination.phone.student.activity;

import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.college.examination.phone.base.BaseActivity;
import com.college.examination.phone.base.net.BasePresenter;
import com.college.examination.phone.student.R;

import java.io.IOException;
import java.io.InputStream;

import binding.ActivityWebBinding;
import binding.TitleBarBinding;

import androidx.viewbinding.ViewBindings;

//The page of Web
@Route(path = "/activity/web")
public class WebActivity extends BaseActivity<BasePresenter, ActivityWebBinding> {

    /**
     * Appended to the page address as the type query value. Defaults to 0 when the route gives no
     * "type" extra.
     */
    @Autowired
    public int pageType;
    /**
     * Stays null when no "title" extra is given, and the title bar then shows empty text.
     */
    @Autowired
    public String pageTitle;

    /**
     * Built once in initData from pageType and loaded right after.
     */
    public String pageUrl;


    @Override
    public ActivityWebBinding getViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        // Unlike the other screens, id is updated after a lookup fails, and it still ends up
        // naming the missing view.
        int id = R.id.title_bar;
        View titleView = ViewBindings.findChildViewById(view, R.id.title_bar);
        if (titleView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(titleView);
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBar != null) {
                WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
                if (webView != null) {
                    return binding = new ActivityWebBinding((LinearLayout) view, titleBar, progressBar, webView);
                }
                id = R.id.web_view;
            } else {
                id = R.id.progress_bar;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData() {
        // Only the type parameter varies between launches. The rest of the address is fixed.
        pageUrl = "http://www.exam-portal.example/h5/html/index.html?type=" + pageType;

        AppCompatTextView titleText = binding.titleBar.titleText;
        titleText.setText(pageTitle);

        WebSettings settings = binding.webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        // JavaScript and DOM storage are enabled so the page's scripts and web storage work.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(true);

        // The clients must be set before loadUrl, so the first requests are already intercepted
        // and reported.
        binding.webView.setWebViewClient(new AssetWebViewClient());
        binding.webView.setWebChromeClient(new ProgressChromeClient());
        binding.webView.loadUrl(pageUrl);

        // Back simply finishes the activity. It does not step back through the WebView's history.
        binding.titleBar.backButton.setOnClickListener(v -> finish());
    }

    public class AssetWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // 证书错误时由默认实现取消加载
            super.onReceivedSslError(webView, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // A null request returns null, so the WebView handles it normally.
            if (request == null) {
                return null;
            }
            String url = request.getUrl().toString();
            // Hands off to the string-based helper below, which does the actual asset lookup.
            return shouldInterceptRequest(url);
        }

        /**
         * Returns null for URLs without the marker, so the WebView fetches them normally. If the
         * asset cannot be opened, the IOException is printed and null is returned, so that request
         * also goes to the network.
         */
        private WebResourceResponse shouldInterceptRequest(String url) {

            WebResourceResponse response = null;

            if (url.contains("[tag]")) {
                InputStream fileInputStream;
                try {
                    // 删除[tag]，将url转换为本地文件
                    String localPath = url.replaceFirst("^http.*[tag]\\]", "");
                    fileInputStream = getAssets().open(localPath);
                    Log.d("testInfo", "shouldInterceptRequest: localPath " + localPath);
                    // Paths ending in "css" are served as text/css. Every other path, including
                    // images, is labelled text/javascript.
                    String mimeType = localPath.endsWith("css") ? "text/css" : "text/javascript";
                    // The open asset stream is passed to the WebView inside the response and is
                    // read from there.
                    response = new WebResourceResponse(mimeType, "UTF-8", fileInputStream);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            return response;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden once progress reaches 100. Below that, it just shows the current
            // percentage.
            if (newProgress == 100) {
                binding.progressBar.setVisibility(View.GONE);
            } else {
                binding.progressBar.setProgress(newProgress);
            }
        }

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created, and nothing in this class calls one.
        return null;
    }

    @Override
    public void onDestroy() {
        // Stops loading and turns off JavaScript before destroying the WebView, so the page does
        // no more work while being torn down.
        if (binding.webView != null) {
            binding.webView.stopLoading();
            binding.webView.getSettings().setJavaScriptEnabled(false);
            binding.webView.clearView();
            binding.webView.destroy();
        }
        // super.onDestroy runs last, so the binding is still usable while the WebView is cleaned
        // up.
        super.onDestroy();
    }


    @Override
    public void showErrorMsg(String code, String msg) {

    }
}
