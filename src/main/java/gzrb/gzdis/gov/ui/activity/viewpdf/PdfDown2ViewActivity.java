/*
 * Shows a PDF named by the intent's url extra, downloading it into the app cache and opening the
 * cached copy on later visits. initView reads the title, share values and url from the intent,
 * shows the loading tip and calls loadWeb. loadWeb either opens the cached file or downloads it on
 * a background thread, then returns to the UI thread to display it or to show an error tip whose
 * reload runs loadWeb again. The share icon opens a share panel built from the intent values, and
 * the back icon runs onClick, which routes through ClickEventAspect's around advice before
 * finishing.
 */
package gzrb.gzdis.gov.ui.activity.viewpdf;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonutils.FileUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.DownloadUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PdfDown2ViewActivity extends BaseActivity {

    /**
     * Join point descriptor for onClick, filled once by ajc$preClinit from the static initializer
     * and read on every back click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private String content_url;
    private String mPath;
    /**
     * Length reported by onDownloadStart, written on the download thread and read when progress is
     * logged; it stays 0 if no start event arrives.
     */
    private long mFileTotalSize;
    private String mFileSize;
    //友盟分享
    UMImage image;
    /**
     * Default share values; initView overwrites share_url with the url extra, and product_name and
     * desc with the title and desc extras.
     */
    private String share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov";
    private String product_name = AppStatusUtils.getAppName();
    private String desc = AppStatusUtils.getAppName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_pdf_view;
    }

    @Override
    public void initPresenter() {

    }

    // 返回按钮，经 ClickEventAspect 织入
    public void onClick() {
        // Wraps this call in a join point and hands it to the advice method, which runs the actual
        // back logic in onClick_aroundBody0.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        onClick_aroundBody1$advice(this, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, null);
    }
    PDFView mPDFView;
    LoadingTip loadedTip;
    ImageView commonTitleIvBack;
    TextView commonTitleTvTittle;
    ImageView commonTitleIvSetting;
    ImageView commonRefreshSettingIcon;

    public void onViewClicked() {

        showSharePop();
    }

    /**
     * Does nothing when loadedTip is null, as after unbind; reload retries only while a network
     * connection is present, and otherwise the error tip stays.
     */
    public void showErrorTip() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    if (NetWorkUtils.isNetConnected(PdfDown2ViewActivity.this)) {
                        showLoading(loadedTip);
                        loadWeb();
                    }
                }
            });
        }
    }


    @Override
    public void initView() {
        commonTitleTvTittle.setText(getIntent().getStringExtra("title"));
        commonTitleIvSetting.setImageResource(R.mipmap.icon_share);
        showLoading(loadedTip);
        //分享按钮
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(PdfDown2ViewActivity.this, commonTitleIvSetting, null, null);

        // content_url must be set before loadWeb below, which builds the cache path from it.
        content_url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("img"))) {
            image = new UMImage(this, getIntent().getStringExtra("img"));
        } else {
            image = new UMImage(this, R.drawable.sahreogo);
        }
        // Share text falls back step by step: desc uses the desc extra or else the title, and the
        // share link uses the shar_url extra or else url.
        product_name = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("title");
        share_url = getIntent().getStringExtra("url");
        shar_url = getIntent().getStringExtra("shar_url");
        if (TextUtils.isEmpty(shar_url))
            shar_url = share_url;
        desc = getIntent().getStringExtra("desc");
        if (TextUtils.isEmpty(desc))
            desc = product_name;

        // The file size is looked up from content_url on a separate thread, so the lookup does not
        // block the UI thread; the result goes into mFileSize.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isNotBlank(content_url)) {
                    mFileSize = DownloadUtil.getFileSize(content_url);
                }
            }
        }).start();

        loadWeb();
    }

    private void loadWeb() {
        /**
         * 检查缓存中是否有缓存文件，缓存中没有才执行加载方法
         */
        // The cache key is the URL's file name in a folder named after the whole URL, where the
        // download saves it, so URLs ending in a/report.pdf and b/report.pdf keep two files.
        String name = Integer.toHexString(content_url.hashCode()) + File.separator + FileUtils.getNameFromUrl(content_url);//获取文件名
        // mPath is kept in a field because the download callbacks read it again to delete a
        // partial file.
        mPath = getCacheDir().getPath() + File.separator + name;
        File file = new File(mPath);
        // Any existing file is opened directly, so a half-written file must not remain at this
        // path; onDownloadFailed deletes it for that reason.
        if (file.exists()) {
            openPdf2Show(file);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The listener is called from the download side, so each callback that touches
                    // views posts its work with runOnUiThread.
                    DownloadUtil.downFile(PdfDown2ViewActivity.this, new File(mPath).getParent(), content_url, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadStart(long fileLength) {
                            mFileTotalSize = fileLength;
                        }

                        @Override
                        public void onDownloadSuccess(final File file) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    openPdf2Show(file);
                                }
                            });
                        }

                        @Override
                        public void onDownloading(final int progress) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Logs progress as a percentage of mFileTotalSize; for
                                    // example, progress 250 of 1000 gives 25.0, and with no known
                                    // length it logs 0.0 instead of dividing by zero.
                                    Log.e("pdfdown", "=============speed==========================" + (mFileTotalSize > 0 ? progress * 100.0 / mFileTotalSize : 0.0));
                                }
                            });
                        }

                        @Override
                        public void onDownloadFailed(String error) {
                            File file = new File(mPath);
                            if (file.exists()) {
                                DownloadUtil.deleteFile(mPath);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorTip();
                                }
                            });
                        }
                    });

                }
            }).start();

        }

    }

    private void openPdf2Show(File file) {
        stopLoading(loadedTip);
        // Opens at the first page with swiping off, annotations drawn and 10 units between pages;
        // a file the viewer cannot read shows a toast, sets RESULT_OK and leaves the screen
        // through onBackPressed.
        mPDFView.fromFile(file)
                .defaultPage(0)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        Toast.makeText(PdfDown2ViewActivity.this, "文件损坏，无法加载，请重新下载", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        onBackPressed();
                    }
                })
                .enableSwipe(false)
                .enableAnnotationRendering(true)
                .spacing(10)
                .load();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Share resources are released before the base class tears the activity down.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    //调用友盟分享
    private void showSharePop() {
        // The image is normally set in initView; this fallback covers a share made before that,
        // using the bundled drawable.
        if (image == null) {
            image = new UMImage(this, R.drawable.sahreogo);
        }
        UMengShareUtils.showSharePop(this, product_name, desc, shar_url, image, findViewById(R.id.activity_live_theme));

    }
    private String shar_url;

    // 返回按钮的原始逻辑
    private static final void onClick_aroundBody0(PdfDown2ViewActivity activity, JoinPoint joinPoint) {
        // Unless the intent carries an isDetail extra, MainActivity is started when AppManager
        // reports it is not added, so finishing this screen leaves the main screen behind it.
        if (TextUtils.isEmpty(activity.getIntent().getStringExtra("isDetail"))
                && !AppManager.getAppManager().isAddActivity(MainActivity.class)) {
            MainActivity.startAction(activity);
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PdfDown2ViewActivity.java", PdfDown2ViewActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.viewpdf.PdfDown2ViewActivity", "", "", "", "void"), 252);
    }

    /**
     * Runs the back logic, then sets onBackPressedFlag and clears the news-item click flag read by
     * the other aspects. Any failure is wrapped in MyAspectException and rethrown unchanged
     * through rethrow$.
     */
    private static final void onClick_aroundBody1$advice(PdfDown2ViewActivity activity, JoinPoint thisJoinPoint, ClickEventAspect clickEventAspect, ProceedingJoinPoint joinPoint, View view) {
        try {
            try {
                joinPoint.getSignature().getDeclaringType().getSimpleName();
                onClick_aroundBody0(activity, joinPoint);
                MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag = true;
                // 重置新闻条目点击标志
                if (NewsItemOnclickAspect.nowNewsItemOnclickFlag) {
                    NewsItemOnclickAspect.nowNewsItemOnclickFlag = false;
                }
                return;
            } catch (Throwable e) {
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // 原样抛出异常，不受受检异常声明限制
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the original Throwable is thrown without a
        // wrapper and without a throws clause for checked types.
        throw (T) thrown;
    }

    static {
        // Runs when the class loads, so ajc$tjp_0 exists before the first onClick.
        ajc$preClinit();
    }
}
