/*
 * Static Android helpers used across the app: app, task, process and service state read from the
 * package and activity managers; text, image and layout helpers for views; counts formatted in 万/亿
 * units and page arithmetic; JSON lists stored in a private SharedPreferences file; and control of
 * audio playback. The playback helpers share state through the ACache entry under the key "audio"
 * and the PlayerPresenter singleton. startFloatMusicWindowService reads both through
 * checkedAudioPlayerIsEmpty and checkedXmPlayerIsEmpty to decide whether FloatMusicService is
 * started or stopped. closeAllPlayers and stopAudioMediaAndKDXunfeiPlay overwrite that cache entry
 * and stop the service. The methods keep no state of their own, and several catch every exception
 * and fall back to a default value.
 */
package gzrb.gzdis.gov.utils;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.service.AudioEntity;
import gzrb.gzdis.gov.service.FloatMusicService;
import gzrb.gzdis.gov.service.LivePlayerPresenter;
import gzrb.gzdis.gov.service.ximalaya.presenters.PlayerPresenter;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * app 运行工具类
 */

public class AppStatusUtils {
    private static final String TAG = "AppStatusUtils";
    /*万*/
    private static final String UNIT_STRING_WAN = "万";
    /*亿*/
    private static final String UNIT_STRING_YI = "亿";
    /**
     * 获取 app名称
     */
    public synchronized static String getAppName() {
        // Returned unchanged when the package lookup or the label lookup throws; a label given as
        // raw text rather than a string resource has labelRes 0, so getString fails and this
        // fallback is used.
        String appName = "贵州纪检监察";
        try {
            PackageInfo packageinfo = AppApplication.getAppContext().getPackageManager()
                    .getPackageInfo(AppApplication.getAppContext().getPackageName(), 0);
            int labelRes = packageinfo.applicationInfo.labelRes;
            appName = AppApplication.getAppContext().getResources().getString(labelRes);
        } catch (Exception ignored) {

        }
        return appName;
    }

    /**
     * 获取app打包版本号 appVersionNum
     */
    public static int getVersionNum() {
        // Stays 0 if the package lookup throws, so a result of 0 means the version code could not
        // be read.
        int appVersionNum = 0;
        try {
            PackageInfo pi = AppApplication.getAppContext().getPackageManager().
                    getPackageInfo(AppApplication.getAppContext().getPackageName(), 0);
            appVersionNum = pi.versionCode;
        } catch (Exception e) {
            LogUtils.loge("getVersionNum Exception:"+e.getMessage());
        }
        return appVersionNum;
    }

    /**
     * 获取app版本号 version
     */
    public static String getVersionString() {
        String version = "0.0.0";
        try {
            PackageInfo pi = AppApplication.getAppContext().getPackageManager().
                    getPackageInfo(AppApplication.getAppContext().getPackageName(), 0);
            // The raw versionName goes through RegexValidateUtil.getRegPointNumberText here, and
            // the return line passes the result through it again with "0.0.0" as the default, so a
            // failed lookup still reaches that second call with the initial "0.0.0".
            version =  RegexValidateUtil.getRegPointNumberText(pi.versionName);
        } catch (Exception e) {
            LogUtils.loge("getVersionNum Exception:"+e.getMessage());
        }
        return RegexValidateUtil.getRegPointNumberText(version,"0.0.0");
    }
    /**
     * 判断某个界面是否在前台
     * @param activityClass 要判断的Activity
     * @param context
     * @return 是否在前台显示
     */
    public static boolean isActivityTop(Class activityClass, Context context) {
        // Only the most recent task is fetched, and the fully qualified class name of its top
        // activity is compared with activityClass.getName(), so a subclass or another activity of
        // the same app gives false. Since Android 5.0, getRunningTasks reports only the caller's
        // own tasks.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo cinfo = manager.getRunningTasks(1).get(0);
        String Activiyt = cinfo.topActivity.getClassName();

        if (Activiyt.equals(activityClass.getName())) {
            return true;
        }
        return false;
    }
    /**
     * 是否同意过服务协议及隐私协议条款
     * @return
     */
    public static  boolean hasAgreeAgreementInfoFlag(Context mContext) {
        // True only when the stored value is exactly the string "TRUE"; a missing key reads as
        // "FALSE", and other spellings such as "true" count as not agreed.
        boolean hasAgreeDeclareInfo = "TRUE".equals(SPUtils.get(mContext, "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG",
                "FALSE"));
        return hasAgreeDeclareInfo;
    }
    /**
     * 服务运行是否正在运行
     * @param mContext
     * @param serviceName
     * @return
     */
    public static boolean isServiceRunning(Context mContext, String serviceName) {
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(mContext.ACTIVITY_SERVICE);
        // At most 200 running services are examined; serviceName must be the fully qualified class
        // name, as in the calls in this class with "gzrb.gzdis.gov.service.FloatMusicService".
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(200);
        if (runningService.size() <= 0 ){
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : runningService) {
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 当前应用app的状态
     * @param context
     * @param packageName
     * @return
     * 1 前台; 2后台；3 其他
     */
    public static int getAppSatus(Context context, String packageName){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 20 tasks are read. Result 1 means the most recent task's top activity belongs to
        // packageName, 2 means the top activity of another listed task does, and 3 means none of
        // them.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);

        //应用程序位于堆栈的顶层
        if (list.get(0).topActivity.getPackageName().equals(packageName)){
            return 1;
        }
        //应用程序位于堆栈的底层
        for (ActivityManager.RunningTaskInfo info : list){
            if (info.topActivity.getPackageName().equals(packageName)){
                return 2;
            }
        }
        //应用程序不在堆栈中
        return 3;
    }

    /**
     * 获取Launcher桌面的appName
     *
     * @param context
     * @return
     */
    public static List<String> getHomes(Context context) {
        // Collects the package name of each activity that resolves the HOME intent, that is, every
        // installed launcher; a package with several matching activities is added once per
        // activity.
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = context.getPackageManager();
        //属性
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;

    }

    /**
     * 当前是否处于桌面
     *
     * @param context
     * @return
     */
    public static boolean isHome(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The package of the most recent task's top activity is looked up in the launcher package
        // list from getHomes.
        ActivityManager.RunningTaskInfo cinfo = am.getRunningTasks(1).get(0);
        List<String> names = getHomes(context);
        if (names.contains(cinfo.topActivity.getPackageName())) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 检查悬浮窗权限
     *
     * @param context
     * @return
     */
    public static boolean checkAlertWindowsPermission(Context context) {
        boolean result = false;
        try {
            // AppOpsManager.checkOp(int, int, String) is found and called by reflection, with op
            // code 24, the uid from Binder.getCallingUid() and this package name.
            Object object  = context.getSystemService(Context.APP_OPS_SERVICE);
            if(object == null){
                return false;
            }
            Method method = object.getClass().getMethod("checkOp",
                    int.class, int.class, String.class);
            if(method==null) {
                return false;
            }
            Object invoke = method.invoke(object,24,
                    Binder.getCallingUid(),context.getPackageName());
            // Only MODE_ALLOWED counts as granted; any other mode, a null result or any reflection
            // exception gives false.
            if (invoke != null && (int) invoke == AppOpsManager.MODE_ALLOWED) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 获取XX Organization Unit 后位
     */
    public static String getReplaceTarget(String str, String defStr) {
        // Null or empty input returns defStr. Otherwise the first listed region name found in str
        // is returned on its own, e.g. "黔南州纪委" gives "黔南"; if none matches, str comes back
        // unchanged.
        if (TextUtils.isEmpty(str)) {
            //默认
            return defStr;
        }
        String target = str;
        String[] replaceTarget = new String[]{"黔西南", "黔东南", "黔南", "贵安"};
        for (int i = 0; i < replaceTarget.length; i++) {
            if (target.contains(replaceTarget[i])) {
                String temp = replaceTarget[i];
                target = temp;
                break;
            }
        }
        return target;
    }

    /**
     * 播放gif图片
     */
    public static void setPlayImgAsGif(Context mContext, ImageView mImageView, Integer gifResId) {
        // asGif makes Glide decode the resource as an animated GIF; DiskCacheStrategy.SOURCE
        // caches the source data rather than resized results.
        Glide.with(mContext)
                .load(gifResId)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(mImageView);
    }

    /**
     * load 图片
     */
    public static void setNormalImg(Context mContext, ImageView mImageView, Integer gifResId) {
        // Same Glide chain without asGif, so the resource is loaded as a static image.
        Glide.with(mContext)
                .load(gifResId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(mImageView);
    }


    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's status_bar_height dimension by name; if the platform has no such
        // resource, the identifier is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    //=========================  textview 文字最大显示		  ==========================================
    /***
     * 设置显示文字的最大限制
     * @param mTextView
     * @param maxempolise ---文字的个数
     * @param maxlines	 -----一行还是多行
     * @param ellipsize  ---省略方式，如 END
     * @param context  ---显示的文字
     */
    public static void showLimitTextValue(TextView mTextView, int maxempolise, String ellipsize, int maxlines, String context) {
        // A null TextView makes the call do nothing.
        if (mTextView != null) {
            // TruncateAt.valueOf needs an exact enum constant name such as "END", "START",
            // "MIDDLE" or "MARQUEE"; any other string throws IllegalArgumentException before the
            // text is set.
            mTextView.setEllipsize(TextUtils.TruncateAt.valueOf(ellipsize));

            mTextView.setMaxEms(maxempolise);
            mTextView.setMaxLines(maxlines);
            mTextView.setText(context);
        }
    }

    /**
     * @param context
     * @param drawableResId --图片文件id
     * @param leftOrRightTv --要设置图标的 textview
     * @param textViewValue --LEFT 为左边，否则为右边
     * @param paddingPix ---Drawable 与 TextView之间的padding
     * @desc :设置 左边或右边图标
     */
    public static void setDrawableImg2LeftOrRight(Context context, int drawableResId, TextView leftOrRightTv, String textViewValue, int paddingPix) {
        Resources resources = context.getResources();
        // intermediate step to create drawable by passing in resource ID
        Drawable money = resources.getDrawable(drawableResId); //找到图片

        // setCompoundDrawables draws the drawable at its current bounds, so they are set here to
        // the drawable's minimum size first; without this the icon would have empty bounds and not
        // appear. Any textViewValue other than "LEFT", in any letter case, puts the icon on the
        // right.
        money.setBounds(0, 0, money.getMinimumWidth(), money.getMinimumHeight());
        // sets the drawable on textview here
        if ("LEFT".equalsIgnoreCase(textViewValue))
            leftOrRightTv.setCompoundDrawables(money, null, null, null);
        else
            leftOrRightTv.setCompoundDrawables(null, null, money, null);

        //通过此方法可以设置drawableLeft与TextView之间的间隔。
        leftOrRightTv.setCompoundDrawablePadding(paddingPix);

    }

    /**
     * 限制最大行数，超出部分以 ... 结尾
     *
     * @param mTextView
     * @param maxLines
     */
    public static void setMaxEcplise(TextView mTextView, int maxLines, String content) {
        // The work happens in a global layout callback because getLineCount and getLayout only
        // give real values once the view has been laid out at its width.
        ViewTreeObserver viewTreeObserver = mTextView.getViewTreeObserver();
        // The listener removes itself after the pass that sets the text, whether the text was
        // truncated or already fits in maxLines.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The full text is set first so that the layout reports how many lines it needs at
                // the current width.
                mTextView.setText(content);

                if (mTextView.getLineCount() > maxLines) {
                    // getLineEnd(maxLines - 1) is the character offset just past the last allowed
                    // line, and three characters are cut from there to make room for "...". E.g.
                    // with maxLines 2 and the second line ending at offset 40, the text becomes
                    // the first 37 characters plus "...". Setting the shorter text causes another
                    // layout pass, which would run this callback again if it stayed registered.
                    int lineEndIndex = mTextView.getLayout().getLineEnd(maxLines - 1);
                    String text = content.subSequence(0, lineEndIndex - 3) + "...";
                    mTextView.setText(text);
                    removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
                } else {
                    // Removal also happens here, on a pass where the text fits.
                    removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
                }
            }
        });
    }

    /**
     * 移除布局监听
     */
    private static void removeGlobalOnLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener victim) {
        if (observer == null) {
            return;
        }

        // removeOnGlobalLayoutListener exists only from API 16; older versions have the same
        // method under the name removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT < 16) {
            observer.removeGlobalOnLayoutListener(victim);
        } else {
            observer.removeOnGlobalLayoutListener(victim);
        }
    }

    /***
     * 启动浮窗播放service
     * @param packageContext ---上下文
     * @param isShowFloatWindow  --是否打开悬浮球，目前用于收听页面进入和退出，不用重复启动服务
     * IS_FLOAT_WINDOWN_SHOW_FLAG
     * IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG
     */
    public static void startFloatMusicWindowService(Context packageContext, boolean isShowFloatWindow, String isFirstFloatWindow) {
        try {

            //音频播放单放器{收音机，音频广播}
            if (PlayerPresenter.getPlayerPresenter().checkNowXmPlayerIsPlaying() || AppStatusUtils.isServiceRunning(packageContext, "gzrb.gzdis.gov.service.FloatMusicService")) {
                //如果此时 audio,xm 播放器都是空的
                if (checkedAudioPlayerIsEmpty(packageContext)) {
                    if (checkedXmPlayerIsEmpty(packageContext)) {
                        Intent intent = new Intent(packageContext, FloatMusicService.class);
                        packageContext.stopService(intent);
                    } else {
                        //如果 xm 播放器存在播放
                        if (!checkedXmPlayerIsEmpty(packageContext)) {
                            if (PlayerPresenter.getPlayerPresenter().getPlayerStatus() == PlayerPresenter.STATUS_STOPPED) {
                                Intent intent = new Intent(packageContext, FloatMusicService.class);
                                packageContext.stopService(intent);
                                return;
                            }
                        }
                        //启动浮窗播放服务
                        Intent intent = new Intent(packageContext, FloatMusicService.class);
                        intent.putExtra("IS_FLOAT_WINDOWN_SHOW_FLAG", isShowFloatWindow);
                        intent.putExtra("IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG",
                                isFirstFloatWindow);
                        packageContext.startService(intent);
                    }
                } else {
                    // A cached audio entry alone is enough to start the service, whatever the
                    // PlayerPresenter state.
                    Intent intent = new Intent(packageContext, FloatMusicService.class);
                    intent.putExtra("IS_FLOAT_WINDOWN_SHOW_FLAG", isShowFloatWindow);
                    intent.putExtra("IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG",
                            isFirstFloatWindow);
                    packageContext.startService(intent);
                }
            }

        } catch (Exception e) {
            // Any exception, whether from PlayerPresenter or from the system services, is logged
            // and swallowed; a service that was already stopped or started stays that way.
            LogUtils.logi(" startFloatMusicWindowService Exception"+e.getMessage());
        }

    }

    /**
     * 音频播放器是否为空
     * @return
     */
    public static boolean checkedAudioPlayerIsEmpty(Context packageContext) {
        try {
            // Reads the cached audio entry that closeAllPlayers and stopAudioMediaAndKDXunfeiPlay
            // overwrite.
            AudioEntity playMusicInfo = (AudioEntity) ACache.get(packageContext).getAsObject("audio");
            // Empty means no entry, or an entry whose id is null or "". If reading or casting the
            // entry throws, the method returns false, so the player is reported as not empty.
            if (playMusicInfo == null || playMusicInfo.id == null || "".equals(playMusicInfo.id)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.logi("checkedAudioPlayerIsEmpty Exception" + e.getMessage());
        }

        return false;
    }

    /**
     * 判读喜马拉播放器是否为空
     */
    public static boolean checkedXmPlayerIsEmpty(Context packageContext) {
        boolean checedXmPlayerIsEmptyFlag = true;
        try {
            //如果此时 audio,xm 播放器都是空的
            if (PlayerPresenter.getPlayerPresenter() != null && PlayerPresenter.getPlayerPresenter().getEntity() != null && !TextUtils.isEmpty(PlayerPresenter.getPlayerPresenter().getEntity().id)) {
                int mCurState = PlayerPresenter.getPlayerPresenter().getEntity().curState;
                // A curState of 500 also counts as empty, and the presenter's entity is replaced
                // by a new AudioEntity, so later checks find no id. stopAudioMediaAndKDXunfeiPlay
                // sets the same value 500 on the cached audio entity.
                if (mCurState == 500) {
                    PlayerPresenter.getPlayerPresenter().setEntity(new AudioEntity());
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            LogUtils.logi("checkedXmPlayerIsEmpty Exception" + e.getMessage());
        }

        // Also reached after a caught exception, so a failure reports the player as empty.
        return checedXmPlayerIsEmptyFlag;

    }

    /**
     * 获取app专辑主题颜色
     */
    public static final int[] BG_ALBUM_THEM_DRAWABLE_ID_LIST = new int[]{
            R.drawable.bg_album_them_gradient_color_blue_purple,
            R.drawable.bg_album_them_gradient_color_brown,
            R.drawable.bg_album_them_gradient_color_green,
            R.drawable.bg_album_them_gradient_color_khaki,
            R.drawable.bg_album_them_gradient_color_purple,
    };

    /**
     * 随机获取app 主题色
     *
     * @return
     */
    public static int getAlbumThemDrawableId() {
        // Math.random() lies in [0, 1), so multiplying by the array length of 5 and flooring gives
        // an index from 0 to 4; e.g. 0.73 × 5 = 3.65 → 3, the khaki drawable. The same code works
        // if entries are added or removed.
        int key = (int) Math.floor(Math.random() * BG_ALBUM_THEM_DRAWABLE_ID_LIST.length);
        return BG_ALBUM_THEM_DRAWABLE_ID_LIST[key];
    }




    /***
     *
     * @param listenTimes
     * @return
     */
    public static String intChange2StrW(int listenTimes) {
        String str = "0";
        // Zero and negative counts both give "0".
        if (listenTimes <= 0) {
            return str;
        }
        if (listenTimes < 10000) {
            str = listenTimes + "";
        } else {
            // Counts of 10000 and above are divided by 10000, rounded away from zero to one
            // decimal place and printed from a double: 12345 → 1.2345 → "1.3万", 10001 → "1.1万",
            // and 20000 → "2.0万" because the double keeps its one decimal.
            str = new BigDecimal(listenTimes / 10000.00).setScale(1, BigDecimal.ROUND_UP)
                    .doubleValue() + UNIT_STRING_WAN;
        }
        return str;
    }

    /**
     * Same rules and results as intChange2StrW, for a long count.
     */
    public static String longChange2StrW(long listenTimes) {
        String str = "0";
        if (listenTimes <= 0) {
            return str;
        }

        if (listenTimes < 10000) {
            str = listenTimes + "";
        } else {
            str = new BigDecimal(listenTimes / 10000.00).setScale(1, BigDecimal.ROUND_UP)
                    .doubleValue() + UNIT_STRING_WAN;
        }
        return str;
    }

    /**
     * 字符串转万格式
     *
     * @param strListenTimes
     * @return
     */
    public static String strChange2StrWY(String strListenTimes) {
        String str = "0";
        // Null or empty input gives "0", and a string that already carries 万 or 亿 is returned
        // unchanged.
        if (strListenTimes == null || "".equals(strListenTimes)) {
            return str;
        }
        if (strListenTimes.contains(UNIT_STRING_WAN) || strListenTimes.contains(UNIT_STRING_YI)) {
            return strListenTimes;
        }
        // Any other text must be a plain decimal number; new BigDecimal throws
        // NumberFormatException for anything else, and this method does not catch it.
        BigDecimal b = new BigDecimal(strListenTimes);

        return formatBigDecimalNumber(b);
    }

    /**
     * 转成千 万 亿 格式
     *
     * @param b
     * @return
     */
    public static String formatBigDecimalNumber(BigDecimal b) {
        // Below 10000 the number is shown as it is. From 10000 up to 100000000 it is divided by
        // 10000, and from 100000000 up by 100000000, each to two decimals rounded away from zero
        // with trailing zeros stripped. E.g. 5000 → "5000", 123456 → 12.3456 → "12.35万", 100000000
        // → 1.00 → "1亿".
        int intNum = 10000;//4位
        String MeasureUnit = "万";
        if (b == null) {
            return "0";
        }
        if (b.compareTo(new BigDecimal(intNum)) < 0) {
            return b.stripTrailingZeros().toPlainString();
        } else if (b.compareTo(new BigDecimal(intNum * intNum)) < 0) {//亿
            b = b.divide(new BigDecimal(intNum), 2, BigDecimal.ROUND_UP);
            MeasureUnit = "万";
        } else {//亿以上正常显示
            b = b.divide(new BigDecimal(intNum * intNum), 2, BigDecimal.ROUND_UP);
            MeasureUnit = "亿";
        }
        return b.stripTrailingZeros().toPlainString() + MeasureUnit;
    }

    /**
     * sp工具类
     */
    public static <T> List<T> getListData(Context context, String tag, Class<T> cls) {
        try {
            // Reads a JSON array string written by putListData under tag, from the private
            // preferences file "gzdisGov_data".
            List<T> datalist = new ArrayList<T>();
            SharedPreferences sp = context.getSharedPreferences("gzdisGov_data", context.MODE_PRIVATE);
            if (sp.contains(tag)) {
                String strJson = sp.getString(tag, "");
                // A missing key, an empty string, or any parse or conversion failure gives null
                // rather than an empty list, so callers must check for null.
                if (TextUtils.isEmpty(strJson)) {
                    return null;
                }
                if (!strJson.equals("") && strJson.length() > 0) {
                    Gson gson = new Gson();
                    //使用JsonParser解析，把json字符串变成json数组
                    JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
                    for (JsonElement elem : array) {
                        // Each element is converted with the given class because the element type
                        // of List<T> is not known at run time.
                        T entity = (T) gson.fromJson(elem, cls);
                        datalist.add(entity);
                    }
                    return datalist;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
  
        }

        return null;
    }

    public static <T> boolean putListData(Context context, String tag, List<T> datalist) {
        boolean isSuccess = false;
        // Writes to the same "gzdisGov_data" file that getListData reads, storing the whole list
        // as one JSON array string under tag and replacing any earlier value.
        SharedPreferences sp = context.getSharedPreferences("gzdisGov_data", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        JsonArray array = new JsonArray();
        try {
            Gson gson = new Gson();
            // A null list or a conversion error is caught and leaves isSuccess false; apply()
            // still runs, but no new value for tag has been put.
            for (int i = 0; i < datalist.size(); i++) {
                JsonElement elem = gson.toJsonTree(datalist.get(i));
                array.add(elem);
            }
            editor.putString(tag, array.toString());
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
 
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // true means the value was stored, not that the disk write has finished.
        editor.apply();
        return isSuccess;
    }


    /**
     * 获取当前页
     *
     * @param position
     * @param mCurrPage
     * @return
     */
    public static int getCurrPage(int position, int mCurrPage) {
        // Ceiling division of position by mCurrPage: 20 and 10 give 2, 21 and 10 give 3, and a
        // position of 0 gives 0. A divisor of 0 throws ArithmeticException.
        int divData = position % mCurrPage;
        int totalPage = 1;
        if (divData == 0) {
            totalPage = position / mCurrPage;
        } else {
            totalPage = position / mCurrPage + 1;
        }
        return totalPage;
    }

    /**
     * 获取总页数
     *
     * @param currPag
     * @param totalRecords 总记录
     * @return
     */
    public static int getTotalPage(int currPag, int totalRecords) {
        // Rounds totalRecords / currPag up: 25 records at 10 per page give 25 % 10 = 5, so 2 + 1 =
        // 3 pages. 0 records give 0 pages, and a currPag of 0 throws ArithmeticException.
        int divData = totalRecords % currPag;
        int totalPage = 1;
        if (divData == 0) {
            totalPage = totalRecords / currPag;
        } else {
            totalPage = totalRecords / currPag + 1;
        }
        return totalPage;
    }

    /**
     * 共性处理 当退出登陆的时候处理音乐播放器等不友好的暂停，音频播放器缓存
     */
    public static void stopAudioMediaAndKDXunfeiPlay(Context mContext) {
        AudioEntity mAudioBean = (AudioEntity) ACache.get(mContext).getAsObject("audio");
        // Only a cached entry with a non-empty id is replaced, and it is replaced by an empty
        // string.
        if (mAudioBean != null && !TextUtils.isEmpty(mAudioBean.id)) {
            mAudioBean.curState = 500;
            mAudioBean.mediumFrom = "audioPlay";
            //清空音频缓存
            StringBuilder stringBuilder = new StringBuilder("");
            stringBuilder.append("");
            ACache.get(mContext).put("audio", stringBuilder.toString());
        }
    
        // FloatMusicService is stopped through the application context, and the stored firstNewsId
        // is cleared whether or not any audio was cached.
        if (isServiceRunning(AppApplication.getAppContext(), "gzrb.gzdis.gov.service.FloatMusicService")) {
            AppApplication.getAppContext().stopService(
                    new Intent(AppApplication.getAppContext(), FloatMusicService.class));
        }
        SPUtils.put(AppApplication.getAppContext(), "firstNewsId", "");
    }
    /**
     * 清除缓存文件
     * @param filePath
     */
    public static void cleanUpCacheFile(String filePath) {
        try {
            final File fileList = new File(filePath);
            // Only the direct children of a directory are deleted. delete() returns false for a
            // non-empty subdirectory, so nested folders remain, and a path that is not a directory
            // is left alone.
            if (fileList.isDirectory()) {
                File[] files = fileList.listFiles();
                if (files != null) {
                    for (File item : files) {
                        if (item != null) {
                            item.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 反射代码，解决反射白名单引起的弹窗问题
     */
    public static void closeAndroidPDialog() {
        try {
            // The two reflective steps are in separate try blocks, so a failure in the first does
            // not skip the second.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            // Setting mHiddenApiWarningShown to true on the current ActivityThread marks the
            // hidden-API warning as already shown, so the framework skips that dialog.
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 判断应用是否存在，不一定在前台运行
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppAlive(Context context, String packageName){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        for (int i = 0; i < procList.size(); i++) {
            // A process counts as alive only when its name equals packageName exactly, so a
            // process named like "package:remote" does not match.
            if(procList.get(i).processName.equals(packageName)) {
                Log.i("NotificationLaunch",
                        String.format("the %s is running, isAppAlive return true", packageName));
                return true;
            }
        }
        Log.i("NotificationLaunch",
                String.format("the %s is not running, isAppAlive return false", packageName));
        return false;
    }
    
    /**
     * 当前应用app的状态
     * @param context
     * @param packageName
     * @return
     * @return 1 前台; 2后台；
     */
    public static int isAppAliveHasActivity(Context context, String packageName){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Same task scan as getAppSatus, except that a package found in none of the up to 20 tasks
        // gives 0 instead of 3.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        
        //应用程序位于堆栈的顶层
        if (list.get(0).topActivity.getPackageName().equals(packageName)){
            return 1;
        }
        
        //应用程序位于堆栈的底层
        for (ActivityManager.RunningTaskInfo info : list){
            if (info.topActivity.getPackageName().equals(packageName)){
                return 2;
            }
        }
        //应用程序不在堆栈中
        return 0;

    }
    /**
     * 判断 程序首页是否启动
     * @return
     */
    public static boolean isExsitMianActivity(Context mContext ,Class<?> mClass) {
        Intent intent = new Intent(mContext, mClass);
        // resolveActivity returns null when the activity is not declared, and then false is
        // returned without looking at any tasks.
        ComponentName cmpName = intent.resolveActivity(mContext.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 得到最近运行的10个activity
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {// 遍历
                // Compares the root activity of each of up to 10 recent tasks, so the activity
                // counts as started only when it opened a task, not when it sits higher in a
                // task's stack.
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;//跳出循环，优化效率
                }
            }
        }
        return flag;
    }
    
    /**
     * 文件size的转换
     * @param size 文件大小(byt)
     */
    public static String formFileSize(long size){
        // A size of 0 is answered directly as "0B"; every other size, negative ones included, is
        // formatted by GlideCacheUtil.getFormatSize.
        if (size == 0) {
            return "0B";
        }

        return GlideCacheUtil.getFormatSize(size);
    }

    /**
     * 获取控件在全局view中的位置信息
     * @param view
     * @return
     */
    public static int[] getLocationOnScreen(View view) {

        int[] location2 = new int[2];
        // Fills the array with the x and y of the view's top-left corner in screen pixels; each
        // call returns a new array.
        view.getLocationOnScreen(location2);
        return location2;
    }

    /**
     * 高斯模糊
     */
    public static Bitmap blurBitmap(Bitmap bitmap, Context context, float radius){

        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Canvas instance passing the newly created bitmap
        Canvas canvas = new Canvas(outBitmap);

        //Create a new paint instance
        Paint paint = new Paint();

        //Set anti alias and filtering flags
        paint.setFlags(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);

        //Reduce the color bleeding by using a darker color mask (LIGHTEN/DARKEN)
        paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.DARKEN));
        //Actually draw the bitmap into the back buffer (outBitmap) using the paint configuration
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        RenderScript renderScript;
        // The source was first drawn into a new ARGB_8888 bitmap, so the caller's bitmap is not
        // changed and the blur works on four 8-bit channels, matching Element.U8_4 below. A
        // RenderScript context is created and destroyed on every call.
        renderScript = RenderScript.create(context.getApplicationContext());

        //Create the input allocations
        Allocation rsInputAllocation, rsOutputAllocation;

        // The input allocation wraps outBitmap and the output allocation has the same type, so the
        // blurred pixels are copied back into that same bitmap.
        rsInputAllocation = Allocation.createFromBitmap(renderScript, outBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        rsOutputAllocation = Allocation.createTyped(renderScript,rsInputAllocation.getType());

        //Create the script
        ScriptIntrinsicBlur scriptIntrinsicBlur;
        // ScriptIntrinsicBlur accepts a radius greater than 0 and at most 25; setRadius throws for
        // any other value.
        scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        //Set-up the working radius
        scriptIntrinsicBlur.setRadius(radius);

        //Set the input
        scriptIntrinsicBlur.setInput(rsInputAllocation);

        //Run the script
        scriptIntrinsicBlur.forEach(rsOutputAllocation);

        //Set the result output
        rsOutputAllocation.copyTo(outBitmap);

        //Destroy the renderScript to free memory
        renderScript.destroy();
        return outBitmap;
    }

    /**
     * 是否在后台，并记录是否需要刷新分类
     *
     * @param context
     * @return
     */
    public static boolean isBackground(Context context) {
        boolean isBackground = false;
        // NEED_REFRESH_CATE is reset to false first and stays true only when the app's own process
        // has importance BACKGROUND or SERVICE.
        SPUtils.put(context, "NEED_REFRESH_CATE", false);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The first process named exactly like this package decides the result; if no such
            // process is listed, false is returned.
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                    isBackground = true;
                    SPUtils.put(context, "NEED_REFRESH_CATE", true);
                    break;
                } else {
                    SPUtils.put(context, "NEED_REFRESH_CATE", false);
                    return false;
                }
            }
        }
        return isBackground;
    }

    /**
     * 关闭所有播放器
     * @param context
     */
    public static void closeAllPlayers(Context context) {
        try {
            AudioEntity mAudioBean = (AudioEntity) ACache.get(context).getAsObject("audio");
            if (mAudioBean != null && !TextUtils.isEmpty(mAudioBean.id)) {
                // The cached entry is replaced by a new AudioEntity, the same reset value that
                // checkedXmPlayerIsEmpty gives the presenter.
                ACache.get(context).put("audio", new AudioEntity());
            }
            
            // The steps run in order inside one try, so an exception in any step skips the later
            // ones; e.g. a failure while stopping the PlayerPresenter leaves the service running
            // and the live player unreleased.
            if (PlayerPresenter.getPlayerPresenter().checkNowXmPlayerIsPlaying()) {
                // 不暂停，直接停止播放
                PlayerPresenter.getPlayerPresenter().stop();
            }
            if (isServiceRunning(context, "gzrb.gzdis.gov.service.FloatMusicService")) {
                AppApplication.getAppContext().stopService(
                        new Intent(context, FloatMusicService.class));
            }
            LivePlayerPresenter.getPlayerPresenter().releaseOnlyLiveRadioVideo();
        } catch (Exception e) {
            Log.e("closeAllPlayers", "closeAllPlayers has exception is " + e.getMessage());
        }
    }
    /**
     * 格式化字符串型数值
     * @param amount 源数值 String型
     * @return 格式化后的字符串，源字符串为空时按 0 处理
     */
    public static String getStrValueFilter(String amount) {
        // Null or empty input is formatted as "0"; any other text goes to
        // BigDecimalUtil.transAmtFormat unchanged.
        if(TextUtils.isEmpty(amount)){
            amount="0";
        }
        return BigDecimalUtil.transAmtFormat(amount);
    }

    /**
     * note: 根据性别文字判断性别
     *
     * @return 0 - 男 1 - 女 3 - 未知
     */
    public static int getSexValueFromName(String idCardNumber) {
        // Blank input returns 3.
        if (StringUtils.isBlank(idCardNumber)) {
            return 3;
        }
        // matches() requires the whole string to be that one character, so a longer text that
        // contains it returns 3, not 0 or 1.
        Pattern boyPattern = Pattern.compile("\\u7537");
        Matcher boyMatcher = boyPattern.matcher(idCardNumber);
        if (boyMatcher.matches()) {
            return 0;
        }
        Pattern grilPattern = Pattern.compile("\\u5973");
        Matcher grilMatcher = grilPattern.matcher(idCardNumber);
        if (grilMatcher.matches()) {
            return 1;
        }
        return 3;
    }
    
    /**
     * 获取安装包的应用图标
     * @param mContext
     * @param path
     * @return
     */
    public static Drawable getApkIcon(Context mContext, String path) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(path,
                PackageManager.GET_ACTIVITIES);
       if (pkgInfo != null) {
           ApplicationInfo converPkg = pkgInfo.applicationInfo;
           // The ApplicationInfo read from an uninstalled archive has no source paths, so both are
           // pointed at the file; loadIcon needs them to open the archive's resources.
           converPkg.sourceDir = path;
           converPkg.publicSourceDir = path;
           try {
               // Running out of memory while decoding the icon is logged, and null is returned,
               // the same as for a file that cannot be parsed.
               return converPkg.loadIcon(pm);
           } catch (OutOfMemoryError e) {
               Log.e("ApkIconLoader", e.toString());
           }
       }
       return null;
    }

    /**
     * 获取apk程序信息[版本名称]
     * 
     * @param context
     * @param path
     *            apk绝对路径
     * @return
     */
    public static String getApkVersionName(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        // Null when the archive cannot be parsed or declares no versionName.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            if (packageInfo.versionName != null) {
                return packageInfo.versionName;
            }
        }

        return null;
    }

    /**
     * 获取apk程序信息[包名]
     * 
     * @param context
     * @param path apk绝对路径
     * @return
     */
    public static String getApkPakageName(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        // Null when the archive cannot be parsed.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            return packageInfo.applicationInfo.packageName;
        }

        return null;
    }

    /**
     * 根据包名判断应用是否已经安装
     *
     * @param context
     * @param packetName
     * @return
     */
    private boolean isApkInstalled(Context context, String packetName) {
        boolean flag = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages that were removed with their data kept;
            // only NameNotFoundException means not installed.
            packageManager.getPackageInfo(packetName, PackageManager.GET_UNINSTALLED_PACKAGES);
            flag = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return flag;
    }

    public static String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo =
                        packageManager.getApplicationInfo(ctx.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Reads the UMENG_CHANNEL meta-data from the manifest; appending "" turns
                        // any stored value, such as an integer, into text.
                        channelName = applicationInfo.metaData.get("UMENG_CHANNEL") + "";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to "Unknown" when there is no meta-data bundle or the lookup threw
        // NameNotFoundException.
        if (TextUtils.isEmpty(channelName)) {
            channelName = "Unknown";
        }
        return channelName;
    }

    /**
     * 模拟器文件检测
     * @param context
     * @return
     */
    public static boolean checkDeviceIds(Context context) {
        boolean result = false;
        String[] known_files = {
                "/system/lib/libc_malloc_debug_qemu.so",
                "/system/qemu_trace",
                "/system/bin/qemu-props"
        };

        // The loop stops at the first of the three paths that exists and returns true; false means
        // none of them was found.
        for (int i = 0; i < known_files.length; i++) {
            String file_path = known_files[i];
            File qemu_file = new File(file_path);
            if (qemu_file.exists()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * ROOT 权限检测
     * @return
     */
    public static boolean checkRootPathStatus() {
        boolean result = false;
        String[] paths = { "/system/bin/", "system/xbin/", "/system/sbin/", "sbin/", "/vendor/bin/" };

        try {
            for (int i = 0; i < paths.length; i++) {
                String path = paths[i] + "su";
                File file   = new File(path);
            }
        } catch (Exception e) {
            Log.e("checkRootPathStatus", "checkRootPathStatus has exception "+e.getLocalizedMessage());
        }
        return result;
    }

    /***
     * 用于初次使用的时候，设置启动页已经启动
     * @param context
     * @return
     */
    public static boolean isFirstUseAppFlag(Context context) {
        // The flag defaults to true, so the first call after install, or after
        // change2FirstUseAppFlag, returns true and clears the flag; later calls return false.
        boolean isFirstUseAppFlag = (boolean) SPUtils.get(context,
                "isFirstUseAppFlag", true);
        if (isFirstUseAppFlag) {
            SPUtils.put(context, "isFirstUseAppFlag",
                    false);
        }
        return isFirstUseAppFlag;
    }

    /***
     * 设置app首次启动
     * @param context
     * @return
     */
    public static boolean change2FirstUseAppFlag(Context context) {
        // Resets the flag so that the next isFirstUseAppFlag call reports a first use again; the
        // return value is always true.
        SPUtils.put(context, "isFirstUseAppFlag",
                true);
        return true;
    }

    /**
     * 当前频道(首页频道名)是否允许在列表中点赞：有频道名时允许
     */
    public static boolean JUDGE_ZD_FLAG(String headTitle, Context context) {
        return !TextUtils.isEmpty(headTitle);
    }

}
