/*
 * Shows the theme page of a video, audio or live item by downloading its HTML with OkHttp and
 * rendering it in a WebView. initView reads the "url" argument and calls loadWeb. loadWeb
 * configures the WebView and, when the network is connected, shows the loading tip and starts an
 * AsyncTask that enqueues the request. OkHttp callbacks run off the UI thread, so results and
 * failures are handed back through handler_post, which either loads the HTML into the WebView or
 * stops the loading tip and shows the error tip. The error tip's reload listener repeats the same
 * fetch, and one static OkHttpClient with a disk cache is shared by all instances.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.utils.HTMLUtils;
import gzrb.gzdis.gov.utils.JavaScriptObject;
import gzrb.gzdis.gov.utils.WebViewSettingUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
* 视频/音频/直播的【主题】 ThemeFragment
* */
public class ThemeFragment extends BaseFragment {

    //视频/音频/直播的【主题】URL拼装后的URL
    private String url;
    /**
     * Assigned by the view binder and set to null in onDestroyView; the posted success callback
     * checks it before loading HTML.
     */
    WebView webview;

    /**
     * Kept so onPageFinished can lift the image block on the same settings object that loadWeb
     * configured.
     */
    private WebSettings settings;
    LoadingTip loadedTip;

    /**
     * new Handler() binds to the looper of the thread that constructs the fragment; OkHttp
     * callbacks post here so LoadingTip and WebView calls run on that thread.
     */
    private Handler handler_post = new Handler();
    /** One client, and so one disk cache, for every theme page. */
    private static OkHttpClient themeHttpClient;

    @Override
    protected void initView() {
        // loadWeb dereferences webview, so this must run only after the views have been bound.
        url = (String) getArguments().getSerializable("url");
        loadWeb();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills webview and loadedTip, which loadWeb and the network callbacks use.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    //释放WebView：在解绑把webview置空之前
    @Override
    public void onDestroyView() {
        if (webview != null) {
            // Loading an empty document and clearing history before destroy() stops the current
            // page and drops its back stack.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();

            ((ViewGroup) webview.getParent()).removeAllViews();
            // The view is detached from its parent above before it is destroyed. Nulling the field
            // afterwards makes a late success callback take its logging branch instead of touching
            // a destroyed WebView.
            webview.destroy();
            webview = null;
        }
        super.onDestroyView();
        // Unbinding also nulls loadedTip; showErrorTip's null check covers error callbacks that
        // arrive after this.
        ButterKnife.unbind(this);
    }

    private void loadWeb() {
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        settings = webview.getSettings();
        //设置字体
        WebViewSettingUtils.changeWebViewFont(getActivity(), settings);

        // Mixed-content mode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许使用js
        settings.setJavaScriptEnabled(true);
        // 默认的编码样式
        settings.setDefaultTextEncodingName("UTF-8");
        // 调整到适合webView的大小
        settings.setUseWideViewPort(true);
        // 尺寸调整到合适的大小
        settings.setLoadWithOverviewMode(true);
        // 支持 HTML5 本地存储
        settings.setDomStorageEnabled(true);
        // 禁用缩放
        settings.setSupportZoom(false);
        // Scale 0 means the default scale, which works together with the wide viewport and
        // overview mode set above.
        webview.setInitialScale(0);
        // 启用内置缩放控件
        settings.setBuiltInZoomControls(true);
        // 阻塞图片加载以加快页面加载速度,等网页加载完成后解除,这些设置一定要在loadUrl()方法前.
        settings.setBlockNetworkImage(true);
        // 设置布局，使能自适应网页
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.requestFocus();
        //禁止webview获取焦点
        webview.setFocusable(false);

        // Without a connection no request is made, and only the error tip with its reload listener
        // is shown.
        if (NetWorkUtils.isNetConnected(getActivity())) {
            showLoading(loadedTip);
            // The task only enqueues the request from a background thread; the page itself is
            // loaded later through handler_post.
            final AsynctaskDetailUrl2HtmlExecuteTask asynctaskDetailUrl2HtmlExecuteTask = new AsynctaskDetailUrl2HtmlExecuteTask(url);
            asynctaskDetailUrl2HtmlExecuteTask.execute();
        } else {
            showErrorTip();
        }

        //设置WebView加载监听
        webview.setWebViewClient(new WebViewClient() {
            // 重写此方法，点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https links itself. Returning
                // true for any other scheme, for example mailto:, cancels that navigation without
                // handling it elsewhere.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.loge("开始加载");
            }

            // 页面加载完成时
            @Override
            public void onPageFinished(WebView view, String url) {
                stopLoading(loadedTip);
                // Images were blocked before loading to speed up the first render; they are
                // unblocked here once the page has finished.
                settings.setBlockNetworkImage(false);
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                LogUtils.loge("结束加载");
                super.onPageFinished(view, url);
            }

            //证书校验失败时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the load fail on any certificate error instead of proceeding.
                handler.cancel();
            }
        });

        // Page scripts reach JavaScriptObject as the global object app. From API 17, only its
        // methods annotated @JavascriptInterface are callable.
        webview.addJavascriptInterface(new JavaScriptObject(getActivity()), "app");
    }

    public void showErrorTip() {
        // Each call replaces the reload listener. A reload repeats the fetch for url only when
        // connected; otherwise the error tip stays.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    if (NetWorkUtils.isNetConnected(getActivity())) {
                        showLoading(loadedTip);
                        final AsynctaskDetailUrl2HtmlExecuteTask asynctaskDetailUrl2HtmlExecuteTask = new AsynctaskDetailUrl2HtmlExecuteTask(url);
                        asynctaskDetailUrl2HtmlExecuteTask.execute();
                    }
                }
            });
        }
    }

    /*
    * webview暂停
    * */
    @Override
    public void onPause() {
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, not just this one; onResume resumes them.
        webview.pauseTimers();
        super.onPause();
    }

    /*
     * webview继续
     * */
    @Override
    public void onResume() {
        webview.resumeTimers();
        super.onResume();
    }


    //视频/音频/直播详情 新闻内容获取异步线程（okhttp）
    private void getAsyncOkHttp(String detailUrl) {

        // A null or empty address falls back to the url field.
        if (TextUtils.isEmpty(detailUrl))
            detailUrl = url;

        try {

            // Built lazily once and kept in the static field, so all instances share one
            // connection pool and one disk cache in the "cache" folder under the app cache
            // directory.
            if (themeHttpClient == null) {
                //设置okhttp缓存文件,离线缓存---create cacheDir
                File cacheFile = new File(getActivity().getCacheDir(), "cache");
                //设置Cache磁盘缓存大小
                long cacheSize = 100 * 1024 * 1024;
                // The cache size is 100 * 1024 * 1024 = 104,857,600 bytes. The read and connect
                // timeouts below are 1000 * 60 ms = 60 s each.
                Cache cache = new Cache(cacheFile, cacheSize);

                //okhttp3联网获取Response Body内容
                themeHttpClient = new OkHttpClient.Builder()
                        .readTimeout(1000 * 60, TimeUnit.MILLISECONDS)
                        .connectTimeout(1000 * 60, TimeUnit.MILLISECONDS)
                        .cache(cache)
                        .build();
            }
            OkHttpClient client = themeHttpClient;

            Request request = new Request.Builder()
                    .get()
                    .url(detailUrl)
                    .build();

            // Copied into a final local so the anonymous callbacks can use it as the base URL and
            // in log messages.
            final String newsUrl = detailUrl;
            Call call = client.newCall(request);
            // enqueue returns at once; the callbacks run later on an OkHttp thread.
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, final IOException e) {
                    // Each outcome starts a short-lived thread whose only work is posting to
                    // handler_post, where the tip is stopped and the error tip with reload is
                    // shown.
                    Thread thread = new Thread(new Runnable() {

                        @Override
                        public void run() {
                            handler_post.post(new Runnable() {

                                @Override
                                public void run() {
                                    stopLoading(loadedTip);
                                    showErrorTip();
                                }
                            });

                        }
                    });
                    thread.start();
                }

                //当请求结束时执行-返回内容
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // bytes() reads the whole body into memory; an empty body goes to the error
                    // branch below.
                    byte[] body = response.body().bytes();
                    if (body.length != 0 && body != null) {
                        // Decoded as UTF-8 through HTMLUtils; a null or empty result is also
                        // treated as an error.
                        final String html = HTMLUtils.getResponseBodyBytes2Str(body, "UTF-8");
                        if (html != null && !"".equals(html)) {
                            //回到主线程显示正文
                            Thread thread = new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    // The HTML is loaded with newsUrl as its base URL, so relative
                                    // links and resources resolve against the fetched address.
                                    // HTMLUtils adds local font CSS and derives the encoding
                                    // argument from the HTML. If the view has been destroyed
                                    // meanwhile, the error tip is shown instead.
                                    handler_post.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //显示正文
                                            if (webview != null)
                                                webview.loadDataWithBaseURL(newsUrl, HTMLUtils.getLocalFontCSSInHTML(html), "text/html", HTMLUtils.filterCharEncodingHtml(html), null);
                                            else {
                                                LogUtils.loge(" ThemeFragment.class 视频/音频/直播的【主题】获取详情【" + newsUrl + "】 getAsyncOkHttp webview 可能已经被销毁");
                                                stopLoading(loadedTip);
                                                showErrorTip();
                                            }
                                        }
                                    });
                                }
                            });
                            thread.start();
                        } else {
                            Thread thread = new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    handler_post.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogUtils.loge(" ThemeFragment.class 视频/音频/直播的【主题】获取详情【" + newsUrl + "】 getAsyncOkHttp 获取html 拼装结果为空");
                                            stopLoading(loadedTip);
                                            showErrorTip();
                                        }
                                    });
                                }
                            });
                            thread.start();
                        }
                    } else {
                        LogUtils.loge(" ThemeFragment.class 视频/音频/直播的【主题】获取详情【" + newsUrl + "】 getAsyncOkHttp 获取html结果为空");
                        Thread thread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                handler_post.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopLoading(loadedTip);
                                        showErrorTip();
                                    }
                                });
                            }
                        });
                        thread.start();
                    }

                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building the client or the request end here, for example an
            // IllegalArgumentException for a malformed URL. The error is posted so the tip updates
            // on the handler's thread.
            LogUtils.loge(" ThemeFragment.class 视频/音频/直播的【主题】获取详情【" + detailUrl + "】 AsynctaskDetailUrl2HtmlExecuteTask getAsyncOkHttp 获取html Exception:" + e.getMessage());
            handler_post.post(new Runnable() {
                @Override
                public void run() {
                    stopLoading(loadedTip);
                    showErrorTip();
                }
            });

        }
    }

    //视频/音频/直播的【主题】集合获取文章异步线程（okhttp）
    private class AsynctaskDetailUrl2HtmlExecuteTask extends AsyncTask<Void, Void, Void> {

        /**
         * May be empty, in which case getAsyncOkHttp uses the url field instead.
         */
        private String detailUrl;

        public AsynctaskDetailUrl2HtmlExecuteTask(String detailUrl) {
            super();
            this.detailUrl = detailUrl;
        }

        /**
         * 耗时工作在后台线程执行
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Returns as soon as the call is enqueued, so the task finishes before the
                // response arrives.
                getAsyncOkHttp(detailUrl);

            } catch (Exception e) {
                // Reached only if getAsyncOkHttp throws outside its own try; it gives the same
                // error handling.
                LogUtils.loge(" ThemeFragment.class 视频/音频/直播的【主题】获取详情【" + detailUrl + "】 AsynctaskDetailUrl2HtmlExecuteTask getAsyncOkHttp 获取html Exception:" + e.getMessage());
                handler_post.post(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading(loadedTip);
                        showErrorTip();
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Nothing runs after the task; results arrive through the OkHttp callbacks.
            super.onPostExecute(result);

        }

    }

    @Override
    protected int getLayoutResource() {
        // Layout resource for this fragment; it must contain the webview and loadedTip ids that
        // the binder requires.
        return R.layout.fragment_theme;
    }

    /**
     * No presenter is used; the fragment fetches and shows the page itself.
     */
    @Override
    public void initPresenter() {
    }
}
