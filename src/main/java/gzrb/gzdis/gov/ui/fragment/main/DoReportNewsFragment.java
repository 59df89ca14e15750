/*
 * Shows a web page inside a WebView within a fragment, with an optional title bar that has share
 * and back controls. initPresenter styles the status bar and title bar from the arguments and
 * subscribes to two RxManager events: a new base URL and a gray-theme flag. initView reads the
 * url, title, share link and image from the arguments, wires the share and back buttons, and calls
 * loadWeb. loadWeb configures the WebView and its client, then calls loadDataURL. loadDataURL
 * fetches the HTML with OkHttp on a worker thread and loads it on the UI thread with the URL as
 * its base. A failure, or no network, puts the LoadingTip into its error state with a reload
 * action. During navigation the client posts the theme flag, and this fragment's own subscription
 * receives it.
 */
package gzrb.gzdis.gov.ui.fragment.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.umeng.socialize.media.UMImage;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MainTabSelectedAspect;
import gzrb.gzdis.gov.ui.activity.news.PagerWebActivity;
import gzrb.gzdis.gov.ui.fragment.paper.GzrbWebviewFragment;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.HTMLUtils;
import gzrb.gzdis.gov.utils.SkxDrawableHelper;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.functions.Action1;

/**
 * 12388举报信访 webview
 */
public class DoReportNewsFragment extends BaseFragment {
    /**
     * Root layout. It receives the tab background color and the theme styling, and
     * restNormalAppTheme resets it when the gray flag turns off.
     */
    LinearLayout llMainView;

    /**
     * Floating back button. initView hides it, and it becomes visible after navigation only when
     * isBackFlag is true.
     */
    FloatingActionButton backFb;

    /**
     * Spacer for the status bar height. It is shown or hidden together with the title bar.
     */
    View mViewStatusBar;

    WebView webview;


    LoadingTip loadedTip;

    //----------------------- 分享支持-------------------------------
    RelativeLayout commonTitleRL;

    ImageView commonTitleIvBack;

    TextView commonTitle;

    ImageView commonShare;

    /**
     * Default page URL, read from a system property. The "url" argument in initView and the
     * base-URL event can replace it, and the reload action always uses its value at the moment the
     * user taps reload.
     */
    private String content_url = System.getProperty("gzrb.12388.base", "https://m.12388.gov.cn/");
    /**
     * Link used for sharing. The "shar_url" argument replaces it, and if that argument is empty
     * the link falls back to content_url.
     */
    private String share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov";
    private String product_name = AppStatusUtils.getAppName();
    private String desc = AppStatusUtils.getAppName();
    UMImage image;
    /**
     * Recomputed in each onPageFinished from the WebView history. The back key is consumed only
     * while this flag is true.
     */
    public boolean canGoBackFlag = false;  // 是否可以返回flag 默认false
    /**
     * Set by onReceivedError, cleared in onPageStarted and read in onPageFinished to decide
     * whether to show the error tip.
     */
    public boolean loadError = false;
    public boolean isShowTitleBarFlag = true;
    public boolean isBackFlag = false;
    String[] endsUrlEx = {"12388.gov.cn/m", "12388.gov.cn/m/", "12388.gov.cn/m/#", "12388.gov.cn"};

    @Override
    protected int getLayoutResource() {
        return R.layout.common_webview_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the view returned by the base class, and these fields
        // are used throughout setup.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initPresenter() {
        // initPresenter calls getArguments() without a null check, so the fragment must be created
        // with an arguments bundle.
        llMainView.setBackgroundColor(getResources().getColor(R.color.xtab_selected_color));
        // 状态栏透明和间距处理
        StatusBarCompat.setStatusViewAttr(getActivity(), mViewStatusBar, 0);
        StatusBarCompat.setStatusBarDarkFont(getActivity(), false);
        changeAppThemeStyleDefaultOrGrayWhite(rootView, getActivity());
        // 初始化标题栏按钮
        isShowTitleBarFlag = getArguments().getBoolean("isShowTitleBarFlag", true);
        // With the title bar on, the back icon starts hidden; onPageFinished shows it once the
        // WebView has history. The share and back icons are tinted white so they match the white
        // title text.
        if (isShowTitleBarFlag) {
            commonTitleIvBack.setImageResource(R.mipmap.icon_back);
            commonTitleIvBack.setVisibility(View.GONE);    // 隐藏返回按钮
            commonTitle.setText("举报信访");     // 标题
            commonShare.setVisibility(View.VISIBLE);
            mViewStatusBar.setVisibility(View.VISIBLE);
            commonTitleRL.setVisibility(View.VISIBLE);
            commonTitle.setTextColor(getResources().getColor(R.color.white));
            commonShare.setImageDrawable(SkxDrawableHelper.tintDrawable(commonShare.getDrawable(), getResources().getColor(R.color.white)));
            commonTitleIvBack.setImageDrawable(SkxDrawableHelper.tintDrawable(commonTitleIvBack.getDrawable(), getResources().getColor(R.color.white)));
        } else {
            // Without the title bar, the status spacer is also hidden, so the page reaches the top
            // of the screen.
            mViewStatusBar.setVisibility(View.GONE);
            commonTitleRL.setVisibility(View.GONE);
        }
        changeFragmentThemeStyleDefaultOrGrayWhite();
        // 监听基础地址广播
        mRxManager.on("BASE_REPORT_SERVER_12388_URL", new Action1<String>() {
            @Override
            public void call(String url) {
                // A null URL is ignored. Any other URL replaces content_url, so later reloads use
                // it, and it is loaded at once.
                if (url != null) {
                    // 保存地址
                    content_url = url;
                    loadDataURL(content_url);
                }
            }
        });
        // 监听主题变化
        mRxManager.on("XFJB_WEB_CHANGE_THEM_STYLE_GRAY_THEM_FLAG", new Action1<Boolean>() {
            @Override
            public void call(Boolean isGray) {
                // A true value reapplies the gray style through the method that guards against
                // exceptions, and false restores the normal theme on llMainView. The WebViewClient
                // below posts this value.
                if (isGray) {
                    changeFragmentThemeStyleDefaultOrGrayWhite();
                } else {
                    EyesNewsThemeStleUtil.restNormalAppTheme(llMainView);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Resets the navigation and error state so each initView call starts from a fresh load
        // with the spinner showing.
        backFb.setVisibility(View.GONE);
        showLoading(loadedTip);
        canGoBackFlag = false;
        loadError = false;
        // Each argument overrides the matching field only when present; otherwise the field keeps
        // its current value.
        content_url = getArguments().getString("url", content_url);
        product_name = getArguments().getString("title", product_name);
        commonTitle.setText(product_name);   // 设置标题
        share_url = getArguments().getString("shar_url", share_url);
        isBackFlag = getArguments().getBoolean("isBackFlag", false);
        // An empty share link falls back to the page URL, so sharing always carries some link.
        if (TextUtils.isEmpty(share_url)) {
            share_url = content_url;
        }
        // 处理分享图片
        String image_Str = getArguments().getString("image");
        // A non-empty "image" argument becomes the share image; otherwise a bundled drawable is
        // used.
        if (image_Str != null && !"".equals(image_Str)) {
            image = new UMImage(getActivity(), image_Str);
        } else {
            image = new UMImage(getActivity(), R.drawable.sahreogo);
        }
        // 添加分享
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(getActivity(), commonShare, null, null);
        // Each click opens the share popup first and then passes a JoinPoint for the click to
        // ClickEventAspect.
        commonShare.setOnClickListener(new OnNoDoubleClickListener() {
            private JoinPoint.StaticPart ajc$tjp_0;

            {
                ajc$preClinit();
            }

            private void ajc$preClinit() {
                Factory factory = new Factory("DoReportNewsFragment.java", getClass());
                // Describes onNoDoubleClick of this listener once per instance. The JoinPoint
                // built on each click adds the listener and the clicked view.
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onNoDoubleClick", "gzrb.gzdis.gov.ui.fragment.main.DoReportNewsFragment$3", "android.view.View", "v", "", "void"), 208);
            }

            @Override
            protected void onNoDoubleClick(View v) {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
                showSharePop();
                ClickEventAspect.aspectOf().afterOnNoDoubleClickEventEvent(point, v);
            }
        });
        if (TextUtils.isEmpty(share_url)) {
            share_url = content_url;
        }
        // 返回按钮
        backFb.setOnClickListener(new OnNoDoubleClickListener() {
            private JoinPoint.StaticPart ajc$tjp_0;

            {
                ajc$preClinit();
            }

            private void ajc$preClinit() {
                Factory factory = new Factory("DoReportNewsFragment.java", getClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onNoDoubleClick", "gzrb.gzdis.gov.ui.fragment.main.DoReportNewsFragment$4", "android.view.View", "v", "", "void"), 216);
            }

            @Override
            protected void onNoDoubleClick(View v) {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
                // Uses the same back logic as the title-bar icon, and then reports the click to
                // ClickEventAspect.
                onViewClicked();
                ClickEventAspect.aspectOf().afterOnNoDoubleClickEventEvent(point, v);
            }
        });
        // loadWeb runs last because it loads content_url, which has only now been set from the
        // arguments.
        loadWeb();
    }

    /**
     * 更改fragment主题样式灰白
     */
    public void changeFragmentThemeStyleDefaultOrGrayWhite() {
        // Any exception while styling is logged and swallowed, so a theme failure does not stop
        // the fragment from setting up.
        try {
            changeAppThemeStyleDefaultOrGrayWhite(llMainView, getActivity());
        } catch (Exception e) {
            LogUtils.loge("changeHomeFragmentThemeStyleDefaultOrGrayWhite", "===============" + e.getMessage());
        }
    }

    // 控制webview的显示
    private void loadWeb() {
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, HTTP resources are allowed on HTTPS pages in compatibility
            // mode; older versions skip this setting.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //是否允许执行js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // 设置编码
        settings.setDefaultTextEncodingName("UTF-8");
        // 配置是否加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置本地缓存
        settings.setDomStorageEnabled(true);
        // 设置不支持缩放
        settings.setSupportZoom(false);
        // 设置为可调整比例的控制
        settings.setUseWideViewPort(true);
        // 设置默认为100%
        webview.setInitialScale(0);
        // 设置内容自适应屏幕大小
        settings.setLoadWithOverviewMode(true);
        // 设置内置缩放控制
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.requestFocus();
        // 本地调用到js
        String name = "app";
        // Exposes the bridge object to page JavaScript under the global name "app".
        webview.addJavascriptInterface(new PagerWebActivity.JavaScriptObjectPaper(getActivity()), name);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed; onPageFinished then shows the error tip instead of
                // finishing normally.
                loadError = true;
            }

            // 处理请求
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // After 20 ms, posts the gray-theme flag, true when the URL ends with one of
                // endsUrlEx[0..2]. The Handler posts to the thread that runs this callback.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 回调是否只能主题
                        if (StringUtils.isNotBlank(url) && (url.endsWith(endsUrlEx[0]) || url.endsWith(endsUrlEx[1]) || url.endsWith(endsUrlEx[2]))) {
                            mRxManager.post("XFJB_WEB_CHANGE_THEM_STYLE_GRAY_THEM_FLAG", true);
                        } else {
                            mRxManager.post("XFJB_WEB_CHANGE_THEM_STYLE_GRAY_THEM_FLAG", false);
                        }
                    }
                }, 20);

                // http and https URLs return false, so the WebView loads them itself. Any other
                // scheme, such as "tel:123", returns true, and the WebView does not load it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.loge("开始加载");
                // Clears the previous error so a successful load after a failed one is not
                // reported as an error.
                loadError = false;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Uses the same suffix test as shouldOverrideUrlLoading, so loads that do
                        // not pass through that callback also update the theme.
                        if (StringUtils.isNotBlank(url) && (url.endsWith(endsUrlEx[0]) || url.endsWith(endsUrlEx[1]) || url.endsWith(endsUrlEx[2]))) {
                            mRxManager.post("XFJB_WEB_CHANGE_THEM_STYLE_GRAY_THEM_FLAG", true);
                        } else {
                            mRxManager.post("XFJB_WEB_CHANGE_THEM_STYLE_GRAY_THEM_FLAG", false);
                        }
                    }
                }, 20);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL error the load is cancelled, so the page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 加载成功隐藏
                stopLoading(loadedTip);
                // Starts from "no history" and hides the back icon. Both are turned back on only
                // when the WebView can actually go back.
                canGoBackFlag = false;
                commonTitleIvBack.setVisibility(View.GONE);
                if (view.canGoBack()) {
                    canGoBackFlag = true;
                    if (commonTitleIvBack != null && canGoBackFlag) {
                        commonTitleIvBack.setVisibility(View.VISIBLE);
                    }
                    // The floating back button appears only when the caller asked for it with
                    // isBackFlag.
                    backFb.setVisibility(isBackFlag ? View.VISIBLE : View.GONE);
                }

                // CSS overrides for padding and layout of the loaded page, injected after every
                // page finishes.
                String style = ".flex-control-paging{padding-top: 5px !important;display: inline-block;}" +
                        " .block_home_slider{padding: 2px 10px !important;}" +
                        " a.flex-next{right: -4px !important;}" +
                        ".main-m{padding-top: 4rem !important;}" +
                        " .main-t .header{padding-top: 2rem !important;}";
                // Runs a javascript: URL that creates a style element with the CSS above and
                // appends it to the page head.
                view.loadUrl("javascript:!function(){s=document.createElement('style');s.innerHTML=\"" + style + "\";document.getElementsByTagName('head')[0].appendChild(s); }()");

                // When no error was recorded the load finishes normally; otherwise the LoadingTip
                // switches to its error state.
                if (!loadError) {
                    super.onPageFinished(view, url);
                } else {
                    // 显示异常
                    showErrorTip();
                }
            }
        });
        webview.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled, so one back press moves back one page and
                // not two.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Reads the flag stored at the last onPageFinished, not the live history.
                        // While that flag is false the back key passes through to the host.
                        if (getCanGoBackFlag()) {
                            backFb.setVisibility(isBackFlag ? View.VISIBLE : View.GONE);
                            webviewGoBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Fetches the page through OkHttp and does not navigate the WebView to the URL directly.
        loadDataURL(content_url);
    }

    /**
     * 显示页面错误
     */
    public void showErrorTip() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            // The reload action reads content_url when tapped, so a URL received after the error
            // is the one reloaded.
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    loadDataURL(content_url);
                }
            });
        }
    }


    /**
     * 打开分享
     */
    private void showSharePop() {
        // Falls back to the bundled drawable if no image has been set yet.
        image = image == null ? new UMImage(getActivity(), R.drawable.sahreogo) : image;
        // The popup is anchored to the ll_main view found in the hosting activity.
        UMengShareUtils.showSharePop(getActivity(), product_name, desc, share_url, image, getActivity().findViewById(R.id.ll_main));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        // WebView timers are paused for every WebView in the process, so each pause must be
        // matched by resumeTimers in onResume.
        webview.pauseTimers();//小心这个！！！暂停整个 WebView 所有布局、解析、JS。
        super.onPause();
    }

    @Override
    public void onResume() {
        webview.resumeTimers();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (webview != null) {
            ((ViewGroup) webview.getParent()).removeAllViews();
            webview.destroy();
            webview = null;
        }
        // Releases the share utility's resources for this activity after the WebView is gone.
        UMengShareUtils.release(getActivity());
        super.onDestroy();
    }


    /**
     * 按钮等动作
     */
    public void onViewClicked() {
        // Checks the live WebView history, so it works even when the stored canGoBackFlag is out
        // of date. With no history it only hides the floating button.
        if (webviewCanGoBack()) {
            backFb.setVisibility(isBackFlag ? View.VISIBLE : View.GONE);
            webviewGoBack();
        } else {
            backFb.setVisibility(View.GONE);
        }
    }

    /**
     * webview返回上一页
     */
    public void webviewGoBack() {
        if (webview != null) {
            webview.goBack();
        }
    }

    /**
     * 判断webview是否可以返回
     */
    public boolean webviewCanGoBack() {
        // Returns false once onDestroy has nulled webview.
        return (webview != null && webview.canGoBack());
    }

    /**
     * 判断是否可以返回flag
     */
    public boolean getCanGoBackFlag() {
        return canGoBackFlag;
    }

    /**
     * 有缓存工具
     *
     * @param url
     */
    private void loadDataURL(final String url) {
        // The JoinPoint is built before any work. MainTabSelectedAspect receives it at the end,
        // after the request is queued but before it completes.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, url);
        // Without a network connection, no request is made and the error tip appears at once.
        if (NetWorkUtils.isNetConnected(getActivity())) {
            showLoading(loadedTip);
            getAsyncOkHttpCallback(url, new GzrbWebviewFragment.MyOkhttp3Callback() {
                @Override
                public void onFailure(final Exception e) {
                    // A result that arrives after the fragment is detached has no activity and is
                    // dropped.
                    Activity activity = getActivity();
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
                public void onResponse(final String response) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty body, or a WebView that is already destroyed, leads to the
                            // error tip. Otherwise the HTML is loaded with the request URL as its
                            // base, so relative links resolve against the fetched page.
                            if (webview != null && !TextUtils.isEmpty(response)) {
                                try {
                                    webview.clearView();
                                    // The text encoding passed to the WebView comes from
                                    // HTMLUtils.filterCharEncodingHtml applied to the response;
                                    // the history URL is null.
                                    webview.loadDataWithBaseURL(url, HTMLUtils.getLocalFontCSSInHTML(response), "text/html", HTMLUtils.filterCharEncodingHtml(response), null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // 加载失败显示错误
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
        MainTabSelectedAspect.aspectOf().getMainActivityDoReportLoadDataURL(point, url);
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DoReportNewsFragment.java", DoReportNewsFragment.class);
        // Describes loadDataURL once per class. Each call builds a JoinPoint from this descriptor,
        // the fragment and the URL.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "loadDataURL", "gzrb.gzdis.gov.ui.fragment.main.DoReportNewsFragment", "java.lang.String", "urlParam", "", "void"), 485);
    }

    /**
     * Callbacks from this method run on an OkHttp worker thread, or on the calling thread when
     * setup fails, so each callback must move UI work to the main thread itself.
     */
    private void getAsyncOkHttpCallback(String url, final GzrbWebviewFragment.MyOkhttp3Callback callback) {
        try {
            // The client comes from LawRuleNewsFragment.lawCacheClient, so requests here use that
            // fragment's client configuration.
            OkHttpClient client = LawRuleNewsFragment.lawCacheClient(getActivity());
            //构造Request对象
            Request request = new Request.Builder().get().url(url)
                    .build();
            client.newCall(request).enqueue(new Callback() {//添加到请求队列
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailure(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Reads the whole response body into memory as bytes.
                    byte[] bytes = response.body().bytes();
                    // 处理获取到的字节数据
                    if (bytes != null && bytes.length != 0) {
                        // The body is decoded as UTF-8 and a transparent, very small text span is
                        // appended after the page markup.
                        String responsBodyStr = HTMLUtils.getResponseBodyBytes2Str(bytes, "UTF-8");
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(responsBodyStr)
                                .append("<span style=\"font-size: 0.05rem !important; color: rgba(0,0,0,0) !important;\">新闻已经到底了</span>");
                        callback.onResponse(buffer.toString());
                    } else {
                        // An empty body is reported as a failure with its own exception, so the
                        // caller shows the error tip.
                        callback.onFailure(new Exception("获取html结果为空"));
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building or enqueuing the request are reported through the same
            // onFailure path. For example, an invalid URL rejected by Request.Builder.url ends up
            // here.
            callback.onFailure(e);
        }
    }
}
