/*
 * Runs MainActivity's update flow and a tab reset on the handler's thread, choosing the step by
 * msg.what. Message 21 either schedules 8 after 1200 ms when an app store is installed, or starts
 * downloading the apk. Message 8 writes the upgrade text into sb and sends 2, which shows the
 * dialog whose buttons are MainActivity$17$2 and MainActivity$17$1. Message 10 schedules 3 and
 * then opens the update popup, as 11 also does. Message 3 installs the apk or, if the download is
 * incomplete, deletes it and sends 404; 88 drops three tab fragments and reselects the current
 * tab.
 */
package gzrb.gzdis.gov.ui.activity;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaydenxiao.common.commonutils.FileUtils;
import com.jaydenxiao.common.commonwidget.IosAlertDialog;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.utils.AppMarketUtil;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.widget.NumberProgressBarView;

import java.util.List;

class MainActivityHandler extends Handler {
    /**
     * Written by case 8 and read by case 2; it stays null until case 8 runs with udi set, so case
     * 2 needs case 8 to have run first.
     */
    private StringBuilder sb;
    final MainActivity mainActivity;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * handler.
     */
    MainActivityHandler(MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                LayoutInflater inflater = LayoutInflater.from(mainActivity);
                // Inflated with no parent; only the progress bar and text view are kept, as
                // mainActivity.progressBar and tv.
                final LinearLayout mLlLoadApkLayout = (LinearLayout) inflater.inflate(R.layout.layout_loadapk, null);
                mainActivity.progressBar = (ProgressBar) mLlLoadApkLayout.findViewById(R.id.down_pb);
                mainActivity.tv = (TextView) mLlLoadApkLayout.findViewById(R.id.tv);
                // Each button listener gets this handler so that it can reach mainActivity.
                new IosAlertDialog(mainActivity).builder().setTitle("升级提示").setMsg(sb.toString()).setPositiveButton("立即升级",
                        new MainActivity$17$2(this)).setNegativeButton("暂不升级", new MainActivity$17$1(this)).show();
                break;

            case 3:
                // loading_process is a shared static; only exactly 100 counts as a finished
                // download, so 99 takes the error branch.
                if (MainActivity.loading_process == 100) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        boolean b = mainActivity.getPackageManager().canRequestPackageInstalls();
                        if (b){
                            mainActivity.inStallApk();
                        }else {
                            mainActivity.startInstallPermissionSettingActivity();
                        }
                    } else {
                        mainActivity.inStallApk();
                    }

                } else {
                    ToastUtil.getInstance().showToast(mainActivity, "文件下载出错，请重新下载");
                    // The path is rebuilt from SD_PATH and the same file name that case 21
                    // downloads to, so the partial file removed here is that download.
                    mainActivity.file_path_update = mainActivity.SD_PATH + AppConstant.DOWNLOAD_APP_LOCAL_FILE_NAME;
                    if (FileUtils.isFileExist(mainActivity.file_path_update)) {
                        //如果存在，则先删除本地apk文件
                        FileUtils.deleteFile(mainActivity.file_path_update);
                    }
                    // After 100 ms, case 404 shows the OK button and hides the progress bar.
                    mainActivity.mHandler.sendEmptyMessageDelayed(404, 100);
                }
                break;

            case 5:
                // The error text comes from the message's Bundle under the key "error".
                String error = msg.getData().getString("error");
                Toast.makeText(mainActivity, error, Toast.LENGTH_SHORT).show();
                break;
            case 8:
                // Without udi there is nothing to show, so no text is built and no dialog follows.
                if (mainActivity.udi != null) {
                    sb = new StringBuilder();
                    sb.append("检查到可升级版本：");
                    sb.append(mainActivity.udi.getVersion_name()).append("\n");
                    sb.append("大小：");
                    // For version name 2.1 and size 12M the text reads "检查到可升级版本：2.1", a newline,
                    // then "大小：12M", then the update notes.
                    sb.append(mainActivity.udi.getFile_size() + "\n");
                    sb.append("本次更新内容：\n");
                    sb.append(mainActivity.udi.getInfo());
                    mainActivity.mHandler.sendEmptyMessage(2);
                }
                break;

            case 10:
                // No break here, so 10 both schedules the install check in 100 ms and opens the
                // popup, while 11 only opens the popup.
                mainActivity.mHandler.sendEmptyMessageDelayed(3, 100);
                // falls through
            case 11:
                mainActivity.openAppUpdatePopwindow();
                break;

            case 88:
                FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
                // All fragments are hidden first; the three cached ones are then removed and their
                // fields nulled, so the fields no longer point to removed fragments.
                mainActivity.hideAllFragment(fragmentTransaction2);
                if (mainActivity.homeFragment != null) {
                    fragmentTransaction2.remove(mainActivity.homeFragment);
                    mainActivity.homeFragment = null;
                }
                if (mainActivity.tab2Fragment != null) {
                    fragmentTransaction2.remove(mainActivity.tab2Fragment);
                    mainActivity.tab2Fragment = null;
                }
                if (mainActivity.tab5Fragment != null) {
                    fragmentTransaction2.remove(mainActivity.tab5Fragment);
                    mainActivity.tab5Fragment = null;
                }
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state, at the cost of losing this change on restore.
                fragmentTransaction2.commitAllowingStateLoss();
                mainActivity.setSelectTab(mainActivity.tabIndex);
                break;

            case 404:
                if (mainActivity.mAppUpdateDialog != null) {
                    Button  btn = (Button) mainActivity.mAppUpdateDialog.findViewById(R.id.btn_ok);
                    btn.setVisibility(View.VISIBLE);
                    // Reuses the cached progress view and looks it up in the dialog only on the
                    // first pass, caching the result.
                    mainActivity.mAppUpdateProgressLoading = mainActivity.mAppUpdateProgressLoading != null? mainActivity.mAppUpdateProgressLoading:(NumberProgressBarView) mainActivity.mAppUpdateDialog.findViewById(R.id.npb);
                    mainActivity.mAppUpdateProgressLoading.setProgress(MainActivity.loading_process);
                    // The final progress value is set and the bar is then hidden, leaving only the
                    // OK button visible.
                    mainActivity.mAppUpdateProgressLoading.setVisibility(View.GONE);
                }
                break;
            case 21: //主动去进行一次版本升级
                List<String> stores = AppMarketUtil.checkHasAppStores(mainActivity);
                // With a store, the upgrade dialog appears after 1200 ms through case 8; without
                // one, the apk downloads straight away with no dialog.
                if (stores != null && stores.size() > 0){
                    mainActivity.mHandler.sendEmptyMessageDelayed(8, 1200);
                }else {

                    //以自定义升级方式下载apk升级包
                    mainActivity.file_path_update = mainActivity.SD_PATH + AppConstant.DOWNLOAD_APP_LOCAL_FILE_NAME;
                    // udi must be non-null here. A down_status of "1" picks the online URL, and
                    // any other value, including null, picks downurl.
                    String apkDownurl ="1".equals(mainActivity.udi.getDown_status())?mainActivity.udi.getOnlie_downurl():mainActivity.udi.getDownurl();
                    mainActivity.startDownLoadApkFileSingle(apkDownurl,mainActivity.file_path_update);
                }
                break;
            default:
                break;
        }
    }
}
