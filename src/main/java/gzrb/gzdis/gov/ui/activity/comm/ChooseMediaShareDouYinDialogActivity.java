/*
 * Runs a dialog-styled screen that downloads one video or a batch of videos, shows progress, and
 * then either reports success and closes or reloads itself to continue sharing. A caller starts it
 * through startAction with one path or a list. initPresenter checks the storage permission and
 * subscribes to the reload and close events. initView then reads the intent extras and starts the
 * downloader when any path is a URL. Download callbacks update the shared progress map, the row
 * list and the success set. When a transfer finishes, the code posts reload_init_view, which runs
 * initView again; local multi-file results can also pass through the system document picker before
 * that rerun.
 */
package gzrb.gzdis.gov.ui.activity.comm;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.FileDownloaderNotificationUtil;
import com.jaydenxiao.common.commonutils.RegexCheckUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.IosAlertDialog;
import com.jaydenxiao.common.commonwidget.OnNoDoubleClickListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.yalantis.ucrop.entity.LocalMedia;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.ConformanceSettingUtil;
import gzrb.gzdis.gov.utils.FileDownloadUtils;
import gzrb.gzdis.gov.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

/**
 * 选择分享到
 */
public class ChooseMediaShareDouYinDialogActivity extends BaseFakeDialogActivity {
    /**
     * Sent with requestPermissions in showApplyStoragePromAlert and matched again in
     * onRequestPermissionsResult.
     */
    private static final int STORAGE_REQUEST_CODE = 0x9004;
    /**
     * These view fields are filled by the ViewBinder and are null again after unbind.
     */
    RelativeLayout rootDialogView;
    LinearLayout llProgressText;
    TextView tvNumberProgressBar;
    ImageView bntDownloadCancel;
    TextView tvTip;
    ImageView loadingImg;
    IRecyclerView rvProgress;

    /**
     * Holds the source path in single mode; once the download succeeds it is replaced by the local
     * path.
     */
    private String resultDownloadVideoPath = "";
    /**
     * Holds the paths for batch mode; initView reads it again from the intent on every run.
     */
    private ArrayList<String> resultDownloadVideoPaths = new ArrayList<>();
    /**
     * Collects local paths reported as finished, or paths chosen in the picker; a Set, so the same
     * path reported twice counts once against the size of resultDownloadVideoPaths.
     */
    private final Set<String> resultDownloadSuccessPaths = new HashSet<>();
    /**
     * Maps each source path to its percentage, from 0 at start to 100 once matched to a finished
     * file.
     */
    private final HashMap<String, Integer> downloadProgressMap = new HashMap<>();
    /**
     * Serves as the adapter's data; each entry is the progress digits followed by the path, so 45
     * and a URL become "45" plus the URL.
     */
    private final ArrayList<String> downloadProgressList = new ArrayList<>();
    private List<LocalMedia> selectVideoMedia = new ArrayList<>();
    ArrayList<String> mUri = new ArrayList<>();

    /**
     * Only created in batch mode; it stays null otherwise, which is why the progress callback
     * checks it.
     */
    CommonRecycleViewAdapter<String> progressAdapter = null;
    private static final int OPEN_VIDEO_STORAGE_FOLDER_REQUEST_CODE = 0x9204;

    /**
     * When false, a finished download shows a toast and closes; when true, it posts
     * reload_init_view instead.
     */
    boolean downloadSucc2ShareDouYinFlag = true;
    /**
     * False once any path is a URL; it chooses the dialog's size and background and decides
     * whether a download starts.
     */
    boolean isLocalPathFlag = true;
    /**
     * Serves as the verb inserted into every message, giving "生成中", "生成成功…" and "生成失败…".
     */
    String tipMsg = "生成";
    String shareFrom = "";


    /**
     * Puts only the list extra, so initView takes the batch branch.
     */
    public static void startAction(Activity activity, boolean downloadSucc2ShareDY, ArrayList<String> _videoPaths, String _tipMsg, String _shareFrom) {
        Intent intent = new Intent(activity, ChooseMediaShareDouYinDialogActivity.class);
        intent.putExtra("downloadSucc2ShareDouYinFlag", downloadSucc2ShareDY);
        intent.putExtra("resultDownloadVideoPaths", _videoPaths);
        intent.putExtra("tipMsg", _tipMsg);
        intent.putExtra("shareFrom", _shareFrom);
        activity.startActivity(intent);
    }

    /**
     * Puts only the single-path extra; initView checks a non-blank single path first.
     */
    public static void startAction(Activity activity, boolean downloadSucc2ShareDY, String _videoPath, String _tipMsg, String _shareFrom) {
        Intent intent = new Intent(activity, ChooseMediaShareDouYinDialogActivity.class);
        intent.putExtra("downloadSucc2ShareDouYinFlag", downloadSucc2ShareDY);
        intent.putExtra("resultDownloadVideoPath", _videoPath);
        intent.putExtra("tipMsg", _tipMsg);
        intent.putExtra("shareFrom", _shareFrom);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_choose_media_msg_tip_layout;
    }

    /**
     * Without write-storage permission it resets the alert flag, posts an event asking for the
     * permission dialog and finishes before either subscription exists.
     */
    @Override
    public void initPresenter() {
        boolean hasWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasWriteStorage) {
            SPUtils.put(this, "STORE_PERMISSIONS_ALERT_FLAG", false);
            RxBus.getInstance().post("RX_NEED_OPEN_PERMISSION_ACTIVITY_DIALOG", "0");
            finish();
            return;
        }
        // Posted by the download-success callback, so the screen rebuilds from the intent extras,
        // which that callback has just updated.
        mRxManager.on("reload_init_view", new Action1<Boolean>() {
            @Override
            public void call(Boolean reload) {
                if (reload) {
                    initView();
                }
            }
        });
        // Posts download_share_success before closing, so subscribers learn the share finished.
        mRxManager.on("CLOSE_SHARE_DY_ACTIVITY_DIALOG", new Action1<Boolean>() {
            @Override
            public void call(Boolean close) {
                if (close) {
                    mRxManager.post("download_share_success", true);
                    finish();
                }
            }
        });
    }

    /**
     * Runs again on reload and after the picker returns, so it re-reads every extra instead of
     * trusting the fields.
     */
    @Override
    public void initView() {
        // Uses the current field as the default, so a missing extra keeps the previous value.
        downloadSucc2ShareDouYinFlag = getIntent().getBooleanExtra("downloadSucc2ShareDouYinFlag", downloadSucc2ShareDouYinFlag);
        resultDownloadVideoPath = getIntent().getStringExtra("resultDownloadVideoPath");
        resultDownloadVideoPaths = getIntent().getStringArrayListExtra("resultDownloadVideoPaths");
        String _tipMsg = getIntent().getStringExtra("tipMsg");
        if (StringUtils.isNotBlank(_tipMsg)) {
            tipMsg = _tipMsg;
        }
        shareFrom = getIntent().getStringExtra("shareFrom");

        // Cancel asks the downloader utility to sort and delete its tasks, then closes the screen
        // on the UI thread.
        bntDownloadCancel.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FileDownloaderNotificationUtil.getInstance(ChooseMediaShareDouYinDialogActivity.this, ChooseMediaShareDouYinDialogActivity.class)
                        .sortDeleteFileDownloader();
                ChooseMediaShareDouYinDialogActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        ChooseMediaShareDouYinDialogActivity.this.finish();
                    }
                });
            }
        });

        // In single mode a local path only shows the spinner; a download starts only for a URL.
        if (StringUtils.isNotBlank(resultDownloadVideoPath)) {
            tvTip.setText(tipMsg + "中");
            tvNumberProgressBar.setText("");
            if (RegexCheckUtil.isValidUrl(resultDownloadVideoPath)) {
                isLocalPathFlag = false;
            } else {
                isLocalPathFlag = true;
            }
            AppStatusUtils.setPlayImgAsGif(this, loadingImg, R.drawable.icon_circle_loading);
            initDialogWH(rootDialogView);

            if (!isLocalPathFlag) {//网络视频
                startDownloadVideo();
            }
        } else if (!CollectionUtils.isNullOrEmpty(resultDownloadVideoPaths)) {
            // In batch mode the single text line is swapped for a list with one progress row per
            // video.
            llProgressText.setVisibility(View.GONE);
            rvProgress.setVisibility(View.VISIBLE);
            progressAdapter = new CommonRecycleViewAdapter<String>(ChooseMediaShareDouYinDialogActivity.this, R.layout.item_download_progress) {
                @Override
                public void convert(ViewHolderHelper helper, String path) {
                    LinearLayout layoutContent = helper.getView(R.id.item);
                    TextView tvTip = (TextView) layoutContent.findViewById(R.id.loadingDialog_tv_text_status);
                    TextView tvProgress = (TextView) layoutContent.findViewById(R.id.loadingDialog_tv_text_progress);
                    // The row label uses this position minus one as the video number.
                    int pos = getPosition(helper);
                    // 每项是“进度值+地址”，取地址协议前的数字作为进度
                    int httpPos = path.indexOf("http");
                    // Locates where the path begins by trying each protocol name in turn; a result
                    // of 0 or -1 moves on to the next name, so "45https…" gives 2 and the prefix
                    // "45".
                    if (httpPos <= 0) {
                        httpPos = path.indexOf("ftp");
                    }
                    if (httpPos <= 0) {
                        httpPos = path.indexOf("webrtc");
                    }
                    if (httpPos <= 0) {
                        httpPos = path.indexOf("ws");
                    }
                    if (httpPos <= 0) {
                        httpPos = path.indexOf("rtmp");
                    }
                    if (httpPos <= 0) {
                        httpPos = path.indexOf("rtsp");
                    }
                    // If no protocol is found, the leading digits are counted instead, so
                    // "100/storage/a.mp4" gives 3 and a progress of 100.
                    if (httpPos < 0) {
                        httpPos = 0;
                        while (httpPos < path.length() && Character.isDigit(path.charAt(httpPos))) {
                            httpPos++;
                        }
                    }
                    String progress = path.substring(0, httpPos);
                    int pro_in = Integer.parseInt(progress);

                    tvTip.setText(String.format("视频%d" + tipMsg + "中", pos - 1));
                    // A zero value leaves the percentage blank instead of showing "0%".
                    if (pro_in > 0) {
                        tvProgress.setText(String.format("%d%%", pro_in));
                    } else {
                        tvProgress.setText("");
                    }
                }
            };
            LinearLayoutManager pmanager = new LinearLayoutManager(this);
            pmanager.setOrientation(LinearLayoutManager.VERTICAL);
            rvProgress.setLayoutManager(pmanager);
            rvProgress.setAdapter(progressAdapter);

            // Rebuilds the map on each run; entries are reset to 0 only while fewer files have
            // succeeded than were requested.
            downloadProgressMap.clear();
            // When everything has succeeded the map stays empty, so the loop below adds nothing
            // and the list keeps the contents from the last success callback.
            if (resultDownloadSuccessPaths.size() < resultDownloadVideoPaths.size()) {//未完全成功
                downloadProgressList.clear();
                for (String path : resultDownloadVideoPaths) {
                    // A single URL anywhere in the list marks the whole batch as network
                    // downloads.
                    if (RegexCheckUtil.isValidUrl(path)) {
                        isLocalPathFlag = false;
                    }
                    downloadProgressMap.put(path, 0);
                }
            }
            // Follows HashMap iteration order, so rows need not follow the order of the input
            // list.
            for (String key : downloadProgressMap.keySet()) {
                downloadProgressList.add(String.valueOf(downloadProgressMap.get(key)) + key);
            }
            progressAdapter.replaceAll(downloadProgressList);
            AppStatusUtils.setPlayImgAsGif(this, loadingImg, R.drawable.icon_circle_loading);
            initDialogWH(rootDialogView);

            // The local branch opens the system document picker at the folder of a saved file,
            // with multiple selection allowed. It is skipped unless more than one file succeeded. The
            // choice comes back through onActivityResult.
            if (isLocalPathFlag) {//本地视频
                if (resultDownloadSuccessPaths.size() > 1) {
                    // Copies from a HashSet, so which finished file supplies the folder is not
                    // fixed.
                    String videoPathFirst = new ArrayList<>(resultDownloadSuccessPaths).get(0);
                    // Keeps the trailing slash, so "/a/b/c.mp4" gives "/a/b/".
                    String videoFolderPath = videoPathFirst.substring(0, videoPathFirst.lastIndexOf("/") + 1);
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("video/*");
                    // Replaces the type set just above and also supplies the folder URI as the
                    // picker's data.
                    intent.setDataAndType(Uri.parse(videoFolderPath), "video/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(intent, OPEN_VIDEO_STORAGE_FOLDER_REQUEST_CODE);
                }
            } else {
                startDownloadVideo();
            }
        } else {
            // With neither a single path nor a list, there is nothing to show and the screen
            // closes.
            finish();
        }
    }


    /**
     * A null result closes the screen. Otherwise the chosen file or files replace the success set,
     * and initView runs again to compare that set with the requested list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == OPEN_VIDEO_STORAGE_FOLDER_REQUEST_CODE) {
            if (resultData == null) {
                finish();
                return;
            }
            resultDownloadSuccessPaths.clear();
            if (resultData.getData() != null) {
                Uri folderUri = resultData.getData();
                if (folderUri == null) {
                    return;
                }
                resultDownloadSuccessPaths.add(FileDownloadUtils.getFilePathFromUri(this, folderUri));
            } else if (resultData.getClipData() != null) {
                ClipData clipData = resultData.getClipData();
                int count = clipData.getItemCount(); //批量
                for (int i = 0; i < count; i++) {
                    Uri folderUri = clipData.getItemAt(i).getUri();
                    // A null item returns early, keeping the paths read so far and skipping the
                    // rerun of initView.
                    if (folderUri == null) {
                        return;
                    }
                    resultDownloadSuccessPaths.add(FileDownloadUtils.getFilePathFromUri(this, folderUri));
                }
            }
            initView();
        }
    }

    /**
     * Sets up the downloader with the application context, attaches the listener, turns off its
     * notification and queues either the single path or the whole list, with the single path
     * checked first.
     */
    private void startDownloadVideo() {
        FileDownloader.setup(AppApplication.getAppContext());
        FileDownloaderNotificationUtil fileDownloaderNotificationUtil = FileDownloaderNotificationUtil.getInstance(this, ChooseMediaShareDouYinDialogActivity.class)
                .setDownloadListener(new FileDownloaderNotificationUtil.DownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        // The new path is written back to the intent as well, because the reload's
                        // initView reads the extra rather than the field.
                        if (StringUtils.isNotBlank(resultDownloadVideoPath)) {
                            resultDownloadVideoPath = path;
                            getIntent().putExtra("resultDownloadVideoPath", path);
                        } else if (!CollectionUtils.isNullOrEmpty(resultDownloadVideoPaths)) {
                            resultDownloadSuccessPaths.add(path);
                            for (String btPath : downloadProgressMap.keySet()) {
                                // Pairs a finished file with its source by their last 8
                                // characters, so both strings need at least 8.
                                String btPathLast8 = btPath.substring(btPath.length() - 8);
                                String tar = path.substring(path.length() - 8);
                                if (btPathLast8.equals(tar))
                                    downloadProgressMap.put(btPath, 100);
                            }
                            downloadProgressList.clear();
                            for (String key : downloadProgressMap.keySet()) {
                                downloadProgressList.add(String.valueOf(downloadProgressMap.get(key)) + key);
                            }
                            // Waits until the number of distinct finished paths equals the number
                            // requested.
                            if (resultDownloadSuccessPaths.size() != resultDownloadVideoPaths.size()) {
                                return;
                            }
                        }
                        // Marking the paths as local stops the reload's initView from starting the
                        // downloads again.
                        isLocalPathFlag = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!downloadSucc2ShareDouYinFlag) {
                                    ToastUtil.getInstance().showToastInThread(ChooseMediaShareDouYinDialogActivity.this, tipMsg + "成功，请到相册查看");
                                    finish();
                                } else {
                                    mRxManager.post("reload_init_view", true);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDownloadingProgress(final int progress, final String path) {
                        // Updates rows only in batch mode; a reported URL that does not equal an
                        // existing key is added as a new row.
                        if (RegexCheckUtil.isValidUrl(path) && !CollectionUtils.isNullOrEmpty(resultDownloadVideoPaths)) {
                            downloadProgressMap.put(path, progress);
                            downloadProgressList.clear();
                            for (String key : downloadProgressMap.keySet()) {
                                downloadProgressList.add(String.valueOf(downloadProgressMap.get(key)) + key);
                            }
                            if (rvProgress != null && progressAdapter != null)
                                progressAdapter.replaceAll(downloadProgressList);
                        }
                        if (tvNumberProgressBar != null) {
                            // Multiplying by 100 and dividing by 100 gives back the same integer,
                            // so 37 is shown as "37%".
                            int intProgress = progress * 100 / 100;
                            String pro = String.format("%d", intProgress) + "%";
                            tvNumberProgressBar.setText(pro);
                        }
                    }

                    @Override
                    public void onDownloadFailed(Throwable throwable) {
                        // A "Permission Denied" failure is ignored, so no toast appears and the
                        // dialog stays open.
                        if ("Permission Denied".equals(throwable.getLocalizedMessage())) {
                            return;
                        }
                        ToastUtil.getInstance().showToastInThread(ChooseMediaShareDouYinDialogActivity.this, tipMsg + "失败，请重试");
                        finish();
                        ChooseMediaShareDouYinDialogActivity.this.overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                    }
                });
        fileDownloaderNotificationUtil.setShowNotification(false);
        if (StringUtils.isNotBlank(resultDownloadVideoPath)) {
            fileDownloaderNotificationUtil.startFileDownloadQueueTask(resultDownloadVideoPath);
        } else if (!CollectionUtils.isNullOrEmpty(resultDownloadVideoPaths)) {
            fileDownloaderNotificationUtil.startFileDownloadQueueTask(resultDownloadVideoPaths);
        }
    }

    /**
     * Local content gets three quarters of the screen width on a white rounded background, for
     * example 810px on a 1080px screen. Network content gets 200dp on a transparent background.
     * The view's layout params must be FrameLayout.LayoutParams.
     */
    @Override
    public void initDialogWH(View contentView) {
        int w = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        if (!isLocalPathFlag) {//网络视频
            w = DisplayUtil.dip2px(this, 200f);
            contentView.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
        } else {
            contentView.setBackground(getResources().getDrawable(R.drawable.bg_white_tip_border_adius10p));
        }
        FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        llp.width = w;
        llp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(llp);
    }

    /**
     * Returns true when write-storage permission is granted; otherwise it shows the request alert
     * and returns false.
     */
    private boolean needCheckPermission() {
        final boolean hasWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!hasWriteStorage) {
            showApplyStoragePromAlert(false);
            return false;
        }
        return true;
    }

    /**
     * isRefused selects both the message and the positive action: the app's settings page after a
     * refusal, or a runtime request before one. Both buttons store STORE_PERMISSIONS_ALERT_FLAG as
     * true.
     */
    private void showApplyStoragePromAlert(final boolean isRefused) {
        String msg = "您还没有开启本地储存权限，不能正常使用该功能。立即去开通？";
        if (isRefused) {
            msg = "APP重新检测到您已拒绝开启本地储存权限过，不能正常使用该功能。立即去开通？";
        }
        new IosAlertDialog(this).builder()
                .setTitle("温馨提示")
                .setMsg(msg)
                .setPositiveButton(" 好的 ", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.put(ChooseMediaShareDouYinDialogActivity.this, "STORE_PERMISSIONS_ALERT_FLAG", true);
                        if (isRefused) {
                            ConformanceSettingUtil.toSelfSetting(ChooseMediaShareDouYinDialogActivity.this);
                        } else {
                            ActivityCompat.requestPermissions(ChooseMediaShareDouYinDialogActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    STORAGE_REQUEST_CODE);
                        }
                    }
                })
                .setNegativeButton("以后再说", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.put(ChooseMediaShareDouYinDialogActivity.this, "STORE_PERMISSIONS_ALERT_FLAG", true);
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // Calls the aspect's hook before the default back handling.
        AppAppLifecycleCallbacksAspect.aspectOf().beforeOnBackPressed();
        super.onBackPressed();
    }

    /**
     * Each denial increments a stored counter, and the toast pointing to the system settings
     * appears only from the second denial on. For example, the first denial reads 0, shows no
     * toast and stores 1. The alert then opens in refused mode, so its button leads to the
     * settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                if (grantResults.length < 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    int denyNum = (Integer) SPUtils.get(ChooseMediaShareDouYinDialogActivity.this, "IMG_STORAGE_REQUEST_NUM", 0);
                    if (denyNum > 0) {
                        ToastUtil.getInstance().showToast(ChooseMediaShareDouYinDialogActivity.this, "您曾多次拒绝过开通，请到手机设置-应用管理-贵州纪检监察-权限里进行储存、相机权限开通");
                    }
                    SPUtils.put(ChooseMediaShareDouYinDialogActivity.this, "IMG_STORAGE_REQUEST_NUM", denyNum + 1);
                    showApplyStoragePromAlert(true);
                }
                break;
            default:
                break;
        }
    }

}
