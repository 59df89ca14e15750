/*
 * Shows the PDF named by the intent's "url" extra. It reuses a copy from the app's PDFViewCache
 * folder or public Downloads; otherwise it downloads the file on a background thread, renders it
 * in PDFView and copies it to Downloads. The title bar gives back navigation and a share popup
 * built from the title, desc, img and shar_url extras. On first use a dialog explains the storage
 * permission, and its confirm button calls initCheckPermissions. onRequestPermissionsResult stores
 * the outcome in shared preferences and posts it on mRxManager, which initPresenter subscribes to.
 */
package gzrb.gzdis.gov.ui.activity.viewpdf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commaop.baseaspect.MyBaseActivityLifecycleCallbacksAspect;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.jaydenxiao.common.commonutils.FileUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.runtimepermissions.PermissionsManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.ConformanceSettingUtil;
import gzrb.gzdis.gov.utils.DownloadUtil;
import gzrb.gzdis.gov.utils.EyesnewsPermissionUtil;
import gzrb.gzdis.gov.utils.UMengShareUtils;
import gzrb.gzdis.gov.utils.WxQqWboThirdPartyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.functions.Action1;

public class PdfViewActivity extends BaseActivity implements OnLoadCompleteListener,OnErrorListener{

    /**
     * These view fields are filled by PdfViewActivity$$ViewBinder when the layout is bound and are
     * nulled again on unbind, so everything below assumes binding has run.
     */
    PDFView mPDFView;
    LoadingTip loadedTip;
    ImageView commonTitleIvBack;
    TextView commonTitleTvTittle;
    ImageView commonTitleIvSetting;
    ImageView commonRefreshSettingIcon;
    UMImage image;
    private String content_url;
    private String share_url = "http://a.app.qq.com/o/simple.jsp?pkgname=gzrb.gzdis.gov";
    private String product_name = AppStatusUtils.getAppName();

    private String desc = AppStatusUtils.getAppName();//描述

    /**
     * This is the link handed to the share popup: the "shar_url" extra, or the "url" extra when
     * that is empty.
     */
    private String shar_url;//分享地址
    /**
     * This code links the request made in initCheckPermissions to its case in
     * onRequestPermissionsResult.
     */
    public static final int STORE_REQUEST_CODE = 0x11;

    /**
     * The subscription must be registered before any permission result is posted. Only a true
     * payload writes the flag; a false one leaves the stored value as it was.
     */
    @Override
    public void initPresenter() {
        //接收存储权限开启提示选择事件（通知已消除警告）
        mRxManager.on("STORE_PERMISSIONS_ALERT_FLAG", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {

                    SPUtils.put(PdfViewActivity.this, "STORE_PERMISSIONS_ALERT_FLAG", true);//不再提示

                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_pdf_view;
    }

    @Override
    public void initView() {
        commonTitleTvTittle.setText(getIntent().getStringExtra("title"));
        commonTitleIvSetting.setImageResource(R.mipmap.icon_share);
        //第三方登录和分享
        WxQqWboThirdPartyUtil.checkedUseThirdPartySharPopWin(this, commonTitleIvSetting, null, null);

        content_url = getIntent().getStringExtra("url");
        // Empty and missing "img" extras are treated alike, and both use the bundled logo.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("img"))) {
            image = new UMImage(this, getIntent().getStringExtra("img"));
        } else {
            image = new UMImage(this, R.drawable.sahreogo);
        }

        product_name = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("title");
        share_url = getIntent().getStringExtra("url");

        shar_url = getIntent().getStringExtra("shar_url");
        if (TextUtils.isEmpty(shar_url)) {
            shar_url = share_url;

        }

        // desc is read again here, so the title assigned above survives only when the "desc" extra
        // is empty or absent.
        desc = getIntent().getStringExtra("desc");
        if (TextUtils.isEmpty(desc)) {
            desc = product_name;

        }

        /**
         * 初次启动app要提示应用所需要的权限
         * 告知用户权限的用处
         * 仅仅存储权限一个
         */
        if ("FALSE".equals(SPUtils.get(this, "HASH_KNOWN_FIRST_PERMISSIONS_FLAG", "FALSE"))) {
            // SPUtils.get returns the "FALSE" default until KnowPermissionClickListener stores
            // "TRUE", so the explanation dialog appears on each open of this screen until the user
            // confirms it once.
            initNeedPermissionsApplay();
        }

        // Loading does not wait for the dialog, so an already cached file can render behind the
        // permission explanation.
        loadPdf(content_url);
    }

    /**
     * This dialog is shared with initNeedPermissionsApplay, which creates it once and reuses it,
     * and with KnowPermissionClickListener, which dismisses it.
     */
    AlertDialog dialog = null;

    private void loadPdf(String content_url) {
        loadWeb(content_url);
    }

    /**
     * The app's PDFViewCache folder is checked first, then public Downloads, for the name
     * FileUtils.getFileName gives for the url. A hit opens the file at once without starting a
     * thread; a download starts only when both checks miss.
     */
    private void loadWeb(final String dow_url) {
        //显示进度条
        showLoading(loadedTip);
        String fileName = FileUtils.getFileName(dow_url);

        final String rootFolder = FileUtils.initFileRoot(this) + "/" + "PDFViewCache";
        final String mPath = rootFolder + File.separator + fileName;
        File file = new File(mPath);
        if (file.exists()) {
            openPdf2Show(file);
            return;
        }
        // Downloads is consulted only when write permission is granted, so without the grant a
        // copy saved there earlier is ignored and the file is downloaded again into the cache
        // folder.
        if ("mounted".equals(Environment.getExternalStorageState())//有权限无存储空间还是存不了文件的。
                && ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){
            File fileSave = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),fileName);
            if (fileSave.exists()) {
                openPdf2Show(fileSave);
                return;
            }
        }

        // The callbacks post all UI work through runOnUiThread, so it runs on the main thread
        // whichever thread DownloadUtil calls them on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadUtil.downFile(PdfViewActivity.this, rootFolder, content_url, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rendering comes first; the copy to Downloads then runs on its
                                // own thread so a large file does not hold up the screen.
                                openPdf2Show(file);
                                new Thread(new Runnable() {
                                @Override
                                public void run() {
                                //新增地址同步到外部目录
                                //保存文件到外存
                                try {
                                    // The copy is skipped when external storage is not mounted;
                                    // otherwise a file of the same name in Downloads is
                                    // overwritten.
                                    if ("mounted".equals(Environment.getExternalStorageState())){

                                        File fileSave = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),file.getName());
                                        FileInputStream input = new FileInputStream(file);
                                        try {
                                            FileOutputStream output = new FileOutputStream(fileSave);
                                            try {
                                                byte[] buffer = new byte[1024];
                                                int byteRead = 0;
                                                while ((byteRead = input.read(buffer)) > 0) {
                                                    output.write(buffer, 0, byteRead);

                                                }
                                            } catch (IOException e) {
                                                // A failed copy is deleted before rethrowing, so no
                                                // truncated PDF is left in Downloads for loadWeb to
                                                // open later as a cached copy.
                                                fileSave.delete();
                                                throw e;
                                            } finally {
                                                output.close();
                                            }
                                        } finally {
                                            input.close();
                                        }
                                    }

                                } catch (IOException e) {
                                    //复制到外存失败时忽略
                                }
                                // The scan runs even when the copy failed or was skipped; when the
                                // scanner returns a Uri, a media-scanner broadcast is sent for it
                                // as well.
                                MediaScannerConnection.scanFile(PdfViewActivity.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        if (uri != null) {
                                            Intent scan_media_intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);
                                            sendBroadcast(scan_media_intent);
                                        }
                                    }
                                });
                                }
                                }).start();
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopLoading(loadedTip);
                                showErrorTip();
                            }
                        });
                        // Any partial file at the cache path is removed so the next loadWeb does
                        // not take it for a finished download.
                        if (new File(mPath).exists()) {
                            DownloadUtil.deleteFile(mPath);
                        }


                    }

                    @Override
                    public void onDownloadStart(long file_max) {

                    }
                });
            }
        }).start();
    }

    private void openPdf2Show(final File file) {
        // This method is reached both from cache hits and from finished downloads, so the loading
        // tip is stopped here for both paths.
        stopLoading(loadedTip);
        mPDFView.fromFile(file)
                .defaultPage(0)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        // The broken file is deleted so the next visit downloads it again instead
                        // of reopening it; the screen is then left through onBackPressed.
                        file.delete();
                        Toast.makeText(PdfViewActivity.this, "文件损坏，无法加载，请重新下载", Toast.LENGTH_SHORT).show();
                        setResult(Activity.RESULT_OK); //CANCELED为取消,OK为成功
                        onBackPressed();
                    }
                })
                .enableSwipe(true)
                .enableAnnotationRendering(true)
                .enableDoubletap(false)
                .pageFitPolicy(FitPolicy.BOTH)
                .spacing(10)
                .load();

    }

    public void onViewClicked() {
        showSharePop();
    }

    private void showSharePop() {
        // image is still null only if this runs before initView, and then it falls back to the
        // bundled logo.
        image = image == null ? new UMImage(this, R.drawable.sahreogo) : image;
        UMengShareUtils.showSharePop(this, product_name, desc, shar_url, image, findViewById(R.id.activity_live_theme));

    }

    public void showErrorTip() {
        // Nothing happens before the view fields are bound. The reload action retries only when
        // NetWorkUtils reports a connection; offline taps leave the error tip in place.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    if (NetWorkUtils.isNetConnected(PdfViewActivity.this)) {

                        loadPdf(content_url);
                    }
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause must use the same page name so the
        // analytics SDK pairs them into one visit.
        MobclickAgent.onPageStart("PdfViewActivity"); // 手动统计页面
        MobclickAgent.onResume(this);    // 友盟统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PdfViewActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    /**
     * The view binder wires the back button to this method. It leaves through onBackPressed, then
     * marks the back press for MyBaseActivityLifecycleCallbacksAspect and clears any pending
     * news-item click flag.
     */
    public void onClick() {
        this.onBackPressed();
        MyBaseActivityLifecycleCallbacksAspect.onBackPressedFlag = true;
        if (NewsItemOnclickAspect.nowNewsItemOnclickFlag) {
            NewsItemOnclickAspect.nowNewsItemOnclickFlag = false;
        }
    }

    @Override
    public void onBackPressed() {
        AppAppLifecycleCallbacksAspect.aspectOf().beforeOnBackPressed();
        MyBaseActivityLifecycleCallbacksAspect.aspectOf().afterOnBackPressedMethodCalled();

        // Example: with no "isDetail" extra and no MainActivity in the AppManager stack,
        // MainActivity is started before finishing. With an "isDetail" extra or a live
        // MainActivity, this screen only finishes.
        if (TextUtils.isEmpty(getIntent().getStringExtra("isDetail")) && !AppManager.getAppManager().isAddActivity(MainActivity.class)) {
            MainActivity.startAction(this);
        }
        this.finish();
        // This call comes right after finish() so the slide animation applies to this exit.
        overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);

    }

    @Override
    public void loadComplete(int nbPages) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopLoading(loadedTip);
            }
        });
    }

    @Override
    public void onError(Throwable t) {
        // A message containing "failed: EACCES" means the file system denied access, so the
        // storage permission explanation is shown again.
        if(t.getLocalizedMessage().contains("failed: EACCES")){
            /**
             * 初次启动app要提示应用所需要的权限
             * 告知用户权限的用处
             * 仅仅存储权限一个
             */
            initNeedPermissionsApplay();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //删除缓存文件
                String rootFolder = Environment.getExternalStorageDirectory().getAbsolutePath()+"/PDFViewCache/";

                // end_name is the url's tail from its last slash, e.g. "/a.pdf" for a url ending
                // in "/docs/a.pdf". The matching file under external storage's PDFViewCache folder
                // is deleted before the error tip and its reload action are shown.
                String end_name = content_url.substring(content_url.lastIndexOf("/"));
                File file1 = new File(rootFolder,end_name);
                if (file1.exists()) {
                    FileUtils.deleteFile(file1.getAbsolutePath());
                }

                showErrorTip();
            }
        });

    }

    /**
     * 初次启动app要提示应用所需要的权限
     * 告知用户权限的用处
     * 仅仅存储权限一个
     */
    private void initNeedPermissionsApplay() {

        getLayoutInflater();
        //动态加载自定义布局
        View view_permissiom_detail = LayoutInflater.from(this).inflate(R.layout.layout_tip_know_need_permission_pop, null);

        EyesNewsThemeStleUtil.changeAppThemeStyleDefaultOrGrayWhite(PdfViewActivity.this ,view_permissiom_detail);

        // The dialog is built, made non-cancelable and sized only once; later calls just show the
        // existing dialog again.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
            //创建自定义样式dialog
            dialog.show();
            // With cancel off, back presses and outside touches do not close the dialog, so its
            // confirm button is the way out.
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            window.setContentView(view_permissiom_detail);
            DisplayMetrics dm = this.getResources()
                    .getDisplayMetrics();

            // The width is three quarters of the screen width using integer division, e.g. 1080 *
            // 3 / 4 = 810 px, and a 1081 px screen also gives 810.
            int width = dm.widthPixels * 3 / 4;
            WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
            dialogParams.width = width;
            dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(dialogParams);
            /*也可以这样设置背景*/
            window.setBackgroundDrawableResource(R.drawable.bg_white_tip_border_adius10p);

        } else {
            dialog.show();
        }

        view_permissiom_detail.findViewById(R.id.tv_i_get).setOnClickListener(new KnowPermissionClickListener(this));
        // Returning false leaves key events to the dialog's own handling, which with cancel off
        // does not close it on back.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * 是否申请应用权限
     */
    final void initCheckPermissions() {
        // Nothing happens once a refusal has been stored under
        // PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE, or when the permission list is empty.
        // The request carries STORE_REQUEST_CODE so its result reaches the matching case in
        // onRequestPermissionsResult.
        int size_permissions = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS.length;//需要申请的权限个数
        if (!(boolean) SPUtils.get(PdfViewActivity.this, "PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE", false) && size_permissions > 0) {
            String[] permissions = new String[size_permissions];

            permissions = new String[permissions.length];
            //准备授权
            String[] permissions_need = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS;//设置配置为默认配置

            String[] permissions_texts = EyesnewsPermissionUtil.HOME_PAGE_NEED_PERMISSIONS_TEXTS;//设置为默认配置
            boolean checkAllgranted = EyesnewsPermissionUtil.checkSelfPermissions(PdfViewActivity.this, permissions_need);
            if (checkAllgranted) {
                EyesnewsPermissionUtil.doMyAppRequestPermissions(PdfViewActivity.this, permissions_need, permissions_texts, STORE_REQUEST_CODE);//进行需要的授权
            }
        }
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // PermissionsManager is notified for every request code before this screen handles its own
        // STORE_REQUEST_CODE case.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        //存在三种情况可以帮助判断，1为用户点击取消（未授权），2为用户永不再提示（未授权），3为用户允许权限（已授权）
        //如果用户在过第一次之后，点击了“禁止”，会帮跳出“禁止后不再询问”，此时需要自定义弹窗（弹窗需要在宿主下，不然开启后不执行onResume），提示权限的意思。
        //那么需要保存当前到SP数据中问标志。此页面弹出自定义弹窗就行权限被拒绝了
        switch (requestCode) {

            case STORE_REQUEST_CODE:
                // The alert flag starts as true, and only a denial below resets it to false.
                SPUtils.put(this, "STORE_PERMISSIONS_ALERT_FLAG", true);

                // Example: permissions [WRITE_EXTERNAL_STORAGE] with grantResults [GRANTED] clears
                // the stored refusal, while [DENIED] stores false and shows the warning alert.
                // Only grantResults[0] is examined, and a result without that permission skips
                // both branches.
                if (grantResults.length >= 1 && StringUtils.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE,permissions)) {
                    if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && StringUtils.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE,permissions)) {//同意了
                        //初次申请成功
                        SPUtils.put(this,"PRIVACY_SETTING_STORE_PERMISSIONS_REQUEST_REFUSE", false);
                    } else {//拒绝了
                        SPUtils.put(this, "STORE_PERMISSIONS_ALERT_FLAG", false);

                        ConformanceSettingUtil.refuseStorePermissionWarningAlert(PdfViewActivity.this,mRxManager);
                    }
                }

                // The event is posted based on what the branches stored, so a grant or an
                // unrelated result posts true to the initPresenter subscriber.
                if ((boolean) SPUtils.get(this, "STORE_PERMISSIONS_ALERT_FLAG", true)) {
                    mRxManager.post("STORE_PERMISSIONS_ALERT_FLAG", true);
                }
                break;

        }
    }
}
