/*
 * Shows a remote page in a fragment. The HTML is fetched with OkHttp through a shared disk-cached
 * client, a marker span is appended, and the result goes to the WebView with the requested URL as
 * its base so relative links still resolve. Fragment arguments set the page URL, title, share
 * link, share image and whether the title bar shows. initView reads them and then calls loadWeb,
 * which configures the WebView and starts the fetch. The page client and the fetch callbacks share
 * the loadError and canGoBackFlag fields and the LoadingTip, which moves between loading, hidden
 * and a retryable error state.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.umeng.socialize.media.UMImage;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.bean.ShareInfo;
import gzrb.gzdis.gov.ui.activity.news.PagerWebActivity;
import gzrb.gzdis.gov.ui.fragment.WebviewFragment;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.CacheUtils;
import gzrb.gzdis.gov.utils.GsonUtils;
import gzrb.gzdis.gov.utils.HTMLUtils;
import gzrb.gzdis.gov.utils.SearchArithmeticUtils;
import gzrb.gzdis.gov.utils.SkxDrawableHelper;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.functions.Action1;

public class LawRuleNewsFragment extends BaseFragment  {

    public static String HTML_PAPER_CAN_GO_BACK = "HTML_PAPER_CAN_GO_BACK";
    /**
     * The view fields are filled by the view binder in onCreateView and set back to null in
     * onDestroyView.
     */
    LinearLayout llMainView;

    View mViewStatusBar;

    WebView webview;
    LoadingTip loadedTip;

    RelativeLayout commonTitleRL;  //标题栏
    ImageView commonTitleIvBack;   //返回按钮
    TextView commonTitle;          //中间的标题
    ImageView commonShare;

    /**
     * The base comes from the gzrb.newsapi.base system property when it is set, otherwise from the
     * built-in default, and the fixed route is appended to it. The "url" argument replaces the
     * whole value in initView.
     */
    private String content_url = System.getProperty("gzrb.newsapi.base", "https://news-api.example/") + "djfg/index.html#/home";
    /**
     * This default share link is replaced by the "shar_url" argument, and by content_url when that
     * argument is empty.
     */
    private String share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov";
    /**
     * The title appears in the header and in the share menu. The "title" argument overwrites it,
     * and so does share info sent by the page.
     */
    private String product_name = AppStatusUtils.getAppName();
    private String desc = AppStatusUtils.getAppName();


    /**
     * This flag is true only after a page finishes while the WebView has history and the page URL
     * contains "#home". It also decides whether the back icon is visible.
     */
    public boolean canGoBackFlag = false;
    /**
     * The page client sets loadError on a load error and onPageFinished reads it. The retry path
     * clears it before fetching again.
     */
    public boolean loadError = false;
    public boolean isShowTitleBarFlag = true;

    @Override
    public void initPresenter() {

        //设置背景色
        llMainView.setBackgroundColor(getResources().getColor(R.color.xtab_selected_color));

        StatusBarCompat.setStatusViewAttr(getActivity(), mViewStatusBar, 0);
        StatusBarCompat.setStatusBarDarkFont(getActivity(), AppConstant.AppConfigInfo.START_APP_USER_SELECTED_TAB_COLOR_104EC6);

        changeAppThemeStyleDefaultOrGrayWhite(rootView, getActivity());

        // getArguments() must not be null here or this call throws, so the fragment has to be
        // created with an arguments Bundle; the same holds in initView.
        isShowTitleBarFlag = getArguments().getBoolean("isShowTitleBarFlag", true);
        if (isShowTitleBarFlag) {
            // The icon is set before it is tinted below, because tintDrawable works on the
            // drawable the view holds at that moment. The back icon starts hidden, and
            // onPageFinished shows it when the page allows.
            commonTitleIvBack.setImageResource(R.mipmap.icon_back);
            commonTitleIvBack.setVisibility(View.GONE);
            commonTitle.setText("党纪法规");
            commonShare.setVisibility(View.VISIBLE);
            mViewStatusBar.setVisibility(View.VISIBLE);
            commonTitleRL.setVisibility(View.VISIBLE);
            commonTitle.setTextColor(getResources().getColor(R.color.white));
            commonShare.setImageDrawable(SkxDrawableHelper.tintDrawable(commonShare.getDrawable(),
                    getResources().getColor(R.color.white)));
            commonTitleIvBack.setImageDrawable(SkxDrawableHelper.tintDrawable(commonTitleIvBack.getDrawable(),
                    getResources().getColor(R.color.white)));
        } else {
            mViewStatusBar.setVisibility(View.GONE);
            commonTitleRL.setVisibility(View.GONE);
        }
        // The theme change runs again after the title bar has been configured, this time catching
        // and logging any exception instead of throwing it.
        changeFragmentThemeStyleDefaultOrGrayWhite();
        // A true value posted on the bus under WebviewFragment's key steps the page back one
        // history entry when it can; a false value does nothing.
        mRxManager.on(WebviewFragment.HTML_PAPER_CAN_GO_BACK, new Action1<Boolean>() {
            @Override
            public void call(Boolean canGoBack) {
                if (canGoBack) {  //能返回
                    onViewClicked();
                }
            }
        });
    }

    @Override
    public void initView() {

        // The spinner is shown and both flags are reset so that a re-created view starts from a
        // clean state.
        showLoading(loadedTip);
        canGoBackFlag = false;
        loadError = false;

        content_url = getArguments().getString("url", content_url);
        product_name = getArguments().getString("title", product_name);
        commonTitle.setText(product_name);
        share_url = getArguments().getString("shar_url", share_url);
        // The argument is used only when it is non-empty. For example, a "shar_url" of "" shares
        // content_url instead.
        share_url = TextUtils.isEmpty(share_url) ? content_url : share_url;
        String str = getArguments().getString("image");
        // A missing or empty "image" argument falls back to the bundled logo.
        image = (str != null && !"".equals(str)) ? new UMImage(getActivity(), str) : new UMImage(getActivity(), R.drawable.sahreogo);
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(
                getActivity(),
                commonShare,
                null,
                null
        );
        commonShare.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showSharePop();
            }
        });

        loadWeb();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_webview_layout;
    }

    public void changeFragmentThemeStyleDefaultOrGrayWhite() {
        try {
            changeAppThemeStyleDefaultOrGrayWhite(rootView, getActivity());
        } catch (Exception e) {
            LogUtils.loge("changeHomeFragmentThemeStyleDefaultOrGrayWhite", "===============" + e.getMessage());
        }
    }

    private void loadWeb() {

        //======================设置 WebView=====================================
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        final WebSettings settings = webview.getSettings();

        // Mixed content mode exists only from API 21. Compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js弹出窗口
        settings.setJavaScriptEnabled(true);// 设置是否允许 JavaScript 脚本运行，默认为 false。设置 true 时，会提醒可能造成 XSS 漏洞
        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);//缩放到适合的大小
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);//开启DOM storage API功能
        settings.setSupportZoom(false); //不支持缩放
        // An initial scale of 0 means the default scale, which together with the wide viewport and
        // overview mode fits the page to the screen width.
        webview.setInitialScale(0); //1%-1000%
        settings.setBuiltInZoomControls(true); //设置缩放按钮

        settings.setAllowFileAccess(true);    //设置可以访问文件

        //清除缓存
        CacheUtils.clearWebViewCache(webview, true);
        //设置内容适布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.requestFocus();

        //======================与js 交互===============================================
        webview.addJavascriptInterface(new PagerWebActivity.JavaScriptObjectPaper(getActivity()), "app");

        // The fetch starts before the client below is set. Its result reaches the WebView only
        // through a post to the UI thread, and that post runs after this method returns, so the
        // client is already in place.
        loadDataURL(content_url);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true drops any link whose scheme is not http or https, such as a tel:
                // link. http and https links load in place.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.loge("开始加载");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时中止加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The spinner stops, and the back icon state is worked out again for every
                // finished page.
                stopLoading(loadedTip);
                canGoBackFlag = false;
                commonTitleIvBack.setVisibility(View.GONE);
                if (view.canGoBack()) {
                    String refreshCenterIconUrl = "#home";
                    // A result other than -1 counts as a match. For example, a URL ending in
                    // "#home" on a page with history shows the back icon, while the same URL with
                    // no history leaves it hidden.
                    int resFlag = SearchArithmeticUtils.kmpSearch(url, refreshCenterIconUrl);
                    if (resFlag != -1) {
                        canGoBackFlag = true;
                    }
                    if (commonTitleIvBack != null && canGoBackFlag) {
                        commonTitleIvBack.setVisibility(View.VISIBLE);
                    }
                }

                String iWantImportantCSSInjection = "javascript:!function(){" +
                        "s=document.createElement('style');" +
                        "s.innerHTML=\".flex-control-paging{padding-top: 5px !important;display: inline-block;} .block_home_slider{padding: 2px 10px !important;} a.flex-next{right: -4px !important;}\";" +
                        "document.getElementsByTagName('head')[0].appendChild(s); " +
                        "}()";

                // Loading a javascript: URL runs the script in the current page instead of
                // navigating away. Here it appends a style element with !important rules to the
                // page head.
                view.loadUrl(iWantImportantCSSInjection);
                // On an error the error tip replaces the page. Its retry action clears loadError
                // and fetches content_url again.
                if (!loadError) {
                    super.onPageFinished(view, url);
                } else {
                    showErrorTip();
                }
            }
        });
    }

    public void showErrorTip() {
        // loadedTip is null once the view has been unbound, and this method can run from a
        // callback after that point.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    loadError = false;
                    loadDataURL(content_url);
                }
            });
        }
    }


    /**
     * 供 js 调用的分享接口
     */
    private Object getHtmlObject() {
        // The page calls AppShare with a JSON string, and empty input is ignored. Otherwise the
        // parsed title, link, description and image replace the current share values before the
        // menu opens, so later taps on the share icon reuse them.
        Object insertObj = new Object() {
            @SuppressWarnings("unused")
            @JavascriptInterface
            public void AppShare(String appInfo) {
                LogUtils.loge("share=" + appInfo);
                if (!TextUtils.isEmpty(appInfo)) {
                    ShareInfo info = GsonUtils.parseJSON(appInfo, ShareInfo.class);
                    LogUtils.loge(info.getAppshareurl());
                    UMImage urlImage = new UMImage(getActivity(), info.getImgurl());
                    image = urlImage;
                    product_name = info.getTitle();
                    share_url = info.getAppshareurl();
                    desc = info.getDesc();
                    showSharePop();
                }
            }
        };
        return insertObj;
    }

    /**
     * The share image is set in initView, can be replaced by AppShare, and falls back to the logo
     * if it is still null when the menu opens.
     */
    UMImage image;

    /**
     * 弹出分享菜单
     */
    private void showSharePop() {
        image = (image == null) ? new UMImage(getActivity(), R.drawable.sahreogo) : image;
        // The popup is anchored to the view with id ll_main, looked up in the activity rather than
        // in this fragment's own view.
        UMengShareUtils.showSharePop(getActivity(), product_name, desc, share_url, image,
                getActivity().findViewById(R.id.ll_main));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has inflated the layout. The view fields are
        // usable only from this point.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onPause() {
        // pauseTimers and resumeTimers act on every WebView in the process, not only on this one.
        webview.pauseTimers();
        super.onPause();
    }

    @Override
    public void onResume() {
        webview.resumeTimers();
        super.onResume();
    }


    @Override
    public void onDestroy() {
        if (webview != null) {  //webView有内存泄露问题，开发者谨慎处理
            ((ViewGroup) webview.getParent()).removeAllViews();
            webview.destroy();
            webview = null;
        }
        UMengShareUtils.release(getActivity());
        super.onDestroy();
    }

    /**
     * The page steps back only when the WebView has history; otherwise the tap does nothing.
     */
    public void onViewClicked() {
        //左上角返回事件
        if (webviewCanGoBack()) {
            webviewGoBack();
        }
    }

    public void webviewGoBack() {
        if (webview != null) {
            webview.goBack();
        }
    }

    public boolean webviewCanGoBack() {
        return webview != null && webview.canGoBack();
    }

    public boolean getCanGoBackFlag() {
        return canGoBackFlag;
    }

    private void loadDataURL(final String url) {
        // When the device is offline no request is made and the error tip appears at once.
        if (NetWorkUtils.isNetConnected(getActivity())) {
            showLoading(loadedTip);
            getAsyncOkHttpCallback(url, new MyOkhttp3Callback() {
                @Override
                public void onFailure(Exception e) {
                    final Activity activity = getActivity();
                    // The OkHttp callbacks arrive on a background thread. Each one checks that the
                    // fragment is still attached and then moves its work to the UI thread.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopLoading(loadedTip);
                            showErrorTip();
                        }
                    });

                }

                @Override
                public void onResponse(String htmldata) {
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty page, or a WebView that has already been destroyed, shows
                            // the error tip. On success the spinner is stopped later by
                            // onPageFinished.
                            if (webview != null && !TextUtils.isEmpty(htmldata)) {
                                try {
                                    webview.clearView();
                                    // The requested URL serves as the base so relative links
                                    // resolve. The encoding argument comes from
                                    // filterCharEncodingHtml.
                                    webview.loadDataWithBaseURL(url, HTMLUtils.getLocalFontCSSInHTML(htmldata),
                                            "text/html", HTMLUtils.filterCharEncodingHtml(htmldata), null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                stopLoading(loadedTip);
                                showErrorTip();
                            }
                        }
                    });
                }
            });
        } else {
            stopLoading(loadedTip);
            showErrorTip();
        }
    }

    /**
     * Both methods are called from an OkHttp background thread, or from the caller's thread when
     * building the request throws. onResponse receives the decoded page with the marker span
     * appended.
     */
    public interface MyOkhttp3Callback {
        void onFailure(Exception e);
        void onResponse(String htmlData);
    }

    /**
     * The client is created on first use and then kept as a static for the life of the process.
     */
    private static OkHttpClient sLawClient;

    /** One client for the "law_cache" folder, which DoReportNewsFragment's pages share. */
    static OkHttpClient lawCacheClient(Context context) {
        if (sLawClient == null) {
            File sdCache = new File(context.getCacheDir(), "law_cache");
            // The cache holds at most 1024 × 1024 × 100 = 104,857,600 bytes (100 MiB). The read
            // and connect timeouts are 60,000 ms, which is 60 seconds each.
            final Cache cache = new Cache(sdCache, 1024 * 1024 * 100);
            sLawClient =
                    new OkHttpClient.Builder()
                            .readTimeout(60000, TimeUnit.MILLISECONDS)
                            .connectTimeout(60000, TimeUnit.MILLISECONDS)
                            .cache(cache)
                            .build();
        }
        return sLawClient;
    }

    private void getAsyncOkHttpCallback(final String url, final MyOkhttp3Callback callback) {
        // An exception while building the request, such as a malformed URL rejected by
        // Request.Builder.url, is passed to onFailure.
        try {
            final OkHttpClient client = lawCacheClient(getActivity());
            //获取一个Request
            Request request = new Request.Builder()
                    .get()
                    .url(url)
                    .build();
            //发送请求获取响应
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // bytes() reads the whole body into memory and closes it.
                    byte[] htmlBody = response.body().bytes();
                    if (htmlBody.length == 0 || htmlBody == null) {
                        // A zero-length body counts as a failure and carries a message meaning the
                        // HTML result is empty.
                        callback.onFailure(new Exception("获取html结果为空"));
                    } else {
                        String htmlData = HTMLUtils.getResponseBodyBytes2Str(htmlBody, "UTF-8");
                        StringBuffer sb = new StringBuffer();
                        // The appended span is tiny and fully transparent. Its text reads "the
                        // news has reached the end".
                        sb.append(htmlData).append("<span style=\"font-size: 0.05rem !important; color: rgba(0,0,0,0) !important;\">新闻已经到底了</span>");
                        callback.onResponse(sb.toString());
                    }
                }
            });
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
