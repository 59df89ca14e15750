/*
 * Displays a web page named by the "url" extra, under the title from the "title" extra. It uses a
 * WebView with a loading tip and a back icon. initView reads the extras and calls loadWeb, which
 * sets up the WebView, exposes a JavaScriptObject as "app", and either loads the page or shows an
 * error tip with a retry. It also installs handlers for links, alerts and downloads. Hardware back
 * walks WebView history before closing; the back icon closes at once and updates flags shared with
 * the aspect classes.
 */
package gzrb.gzdis.gov.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.utils.JavaScriptObject;
import gzrb.gzdis.gov.utils.ToastUtil;

public class WebLoadUrlWithNothingActivity extends BaseActivity {

  /**
   * Left package-private so the view binder in this package can set them; null until
   * ButterKnife.bind runs.
   */
  WebView webview;
  LoadingTip loadedTip;
  TextView commonTitleTvTittle;

  private String desc = "点击查看更多";
  private String product_name;
  private String content_url;
  private String shar_url;
  private String title;
  private boolean agreeCancelFlag = false;

  @Override public int getLayoutId() {
    return R.layout.activity_web;
  }

  @Override public void initPresenter() {

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Assigns the three view fields; anything using them before this sees null.
    ButterKnife.bind(this);
  }

  @Override public void initView() {
    product_name = getIntent().getStringExtra("title");
    commonTitleTvTittle.setText(product_name);
    content_url = getIntent().getStringExtra("url");
    shar_url = getIntent().getStringExtra("shar_url");
    title = getIntent().getStringExtra("title");
    agreeCancelFlag = getIntent().getBooleanExtra("agreeCancelFlag", false);
    // The page address is used as the share address when none is given.
    if (TextUtils.isEmpty(shar_url)) {
      shar_url = content_url;
    }
    loadWeb();
  }

  private void loadWeb() {
    webview.setVerticalScrollBarEnabled(false);
    webview.setHorizontalScrollBarEnabled(false);
    WebSettings wsettings = webview.getSettings();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      wsettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    wsettings.setJavaScriptCanOpenWindowsAutomatically(true);
    wsettings.setJavaScriptEnabled(true);
    wsettings.setDefaultTextEncodingName("UTF-8");
    wsettings.setUseWideViewPort(true);
    wsettings.setLoadWithOverviewMode(true);
    wsettings.setLoadsImagesAutomatically(true);
    wsettings.setDomStorageEnabled(true);
    wsettings.setSupportZoom(false);
    webview.setInitialScale(0);
    webview.getSettings().setBuiltInZoomControls(true);

    // Pages see a JavaScript interface only after a load that follows its registration, hence
    // adding it before the first loadUrl.
    webview.addJavascriptInterface(new JavaScriptObject(this), "app");
    wsettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //适应内容大小
    webview.requestFocus();
    // When offline nothing loads; the error tip's reload action repeats this check.
    if (NetWorkUtils.isNetConnected(this)) {
      showLoading(loadedTip);
      webview.loadUrl(content_url);
    } else {
      showErrorTip();
    }
    webview.setWebViewClient(new WebViewClient() {
      // 只让 WebView 加载 http/https 链接
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A same-host link, compared against content_url, gets "app" re-added and returns false,
        // so the WebView loads it. A link to a different host has "app" removed first. Any
        // non-http link, such as "tel:", returns true and is never loaded.
        if (url.startsWith("http:") || url.startsWith("https:")) {
          // app 接口只留给与打开的页面同一主机的网页
          if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(content_url).getHost())) {
            view.addJavascriptInterface(new JavaScriptObject(WebLoadUrlWithNothingActivity.this), "app");
          } else {
            view.removeJavascriptInterface("app");
          }
          return false;
        }
        return true;
      }

      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.loge("开始加载");
      }

      @Override public void onPageFinished(WebView view, String url) {
        stopLoading(loadedTip);
        LogUtils.loge("结束加载");
        super.onPageFinished(view, url);
      }

      @Override public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
          SslError sslError) {

        sslErrorHandler.cancel();
      }

      @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returns the default response untouched, so requests are only logged and fetched as
        // usual.
        WebResourceResponse response = super.shouldInterceptRequest(view, url);
        Log.i("webview", "load intercept request:" + url);
        return response;
      }
    });
    webview.setWebChromeClient(new WebChromeClient() {

      public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // message是后台要显示的内容
        Log.e("", "WebChromeClient");
        // The page's alert() call stays blocked until the JsResult is cancelled after the toast.
        ToastUtil.getInstance().showToast(WebLoadUrlWithNothingActivity.this, message);
        result.cancel();
        //true为不显示默认的alert。
        return true;
      }

      @Override public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
      }
    });

    webview.setDownloadListener(new DownloadListener() {
      @Override public void onDownloadStart(String url, String userAgent, String contentDisposition,
          String mimetype, long contentLength) {
        // startActivity throws ActivityNotFoundException if no installed app can open the address.
        Uri uri = Uri.parse(url);
        // 把下载链接交给浏览器处理
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        startActivity(intent);
      }
    });
  }

  public void showErrorTip() {
    if (loadedTip != null) {
      loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
      loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
        @Override public void reload() {
          // Tapping reload while still offline does nothing, and the error tip remains.
          if (NetWorkUtils.isNetConnected(WebLoadUrlWithNothingActivity.this)) {
            showLoading(loadedTip);
            webview.loadUrl(content_url);
          }
        }
      });
    }
  }

  /**
   * 页面不可见时暂停 WebView 的计时器
   */
  @Override protected void onPause() {
    // pauseTimers affects JavaScript timers of every WebView in the process.
    webview.pauseTimers();
    super.onPause();
  }

  /**
   * 当前页面从新显示的时候调用该函数
   */
  @Override protected void onResume() {
    webview.resumeTimers();
    super.onResume();
  }

  @Override protected void onDestroy() {
    if (webview != null) {
      // An empty document replaces the current page before the view is detached and destroyed.
      webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      // 清空历史记录
      webview.clearHistory();

      ((ViewGroup) webview.getParent()).removeAllViews();
      // Children are removed from the parent before destroy; nulling the field makes the null
      // check skip any second teardown.
      webview.destroy();
      webview = null;
    }
    super.onDestroy();
  }

  /**
   * Bound to the back icon; it ignores WebView history and leaves immediately. Any Throwable is
   * wrapped in MyAspectException and rethrown unchecked.
   */
  public void onClick() {
    try {
      // Example: with no "isDetail" extra, and isAddActivity false for MainActivity, MainActivity
      // is started before this screen finishes.
      if (TextUtils.isEmpty(getIntent().getStringExtra("isDetail")) && !AppManager.getAppManager()
          .isAddActivity(MainActivity.class)) {
        MainActivity.startAction(this);
      }
      finish();
      overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
      // 点击返回后记录返回标记，并重置新闻条目点击标记
      MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag = true;
      if (NewsItemOnclickAspect.nowNewsItemOnclickFlag) {
        NewsItemOnclickAspect.nowNewsItemOnclickFlag = false;
      }
    } catch (Throwable e) {
      // Written as a throw so the compiler sees the path end; rethrow never actually returns.
      throw rethrow(new MyAspectException(e.getLocalizedMessage(), e));
    }
  }

  @Override public void onBackPressed() {
    AppAppLifecycleCallbacksAspect.aspectOf().beforeOnBackPressed();
    MyBaseActivityLifecycleCallbacksAspect.aspectOf().afterOnBackPressedMethodCalled();
    // One history entry is undone per press; the screen closes, with the same MainActivity check
    // as onClick, only when history is empty.
    if (webview.canGoBack()) {
      webview.goBack();
    } else {
      if (TextUtils.isEmpty(getIntent().getStringExtra("isDetail")) && !AppManager.getAppManager()
          .isAddActivity(MainActivity.class)) {
        MainActivity.startAction(this);
      }
      finish();
      overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }
  }

  // 不经声明直接抛出任意异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Erasure makes the cast a no-op and T is inferred as RuntimeException at the call site,
    // letting a checked exception escape undeclared.
    throw (T) thrown;
  }
}
