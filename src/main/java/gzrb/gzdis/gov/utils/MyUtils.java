package gzrb.gzdis.gov.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.ui.activity.login.LoginActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * @描述 工具类
 */
public class MyUtils {

    /**
     * 设置TabLayout的模式为可滚动
     */
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout, Context context) {
        int tabWidth = calculateTabWidth(tabLayout);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int tabGap = DensityUtil.dip2px(context, 40);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * @return 计算TabLayout的Tab的宽度总和
     */
    private static int calculateTabWidth(TabLayout tabLayout) {
        int tabWidth = 0;
        for (int i=0;i<tabLayout.getChildCount();i++){
            View tabView = tabLayout.getChildAt(i);
            // measure(0,0) passes a zero, unspecified MeasureSpec for both axes, so each child
            // reports its natural width rather than one limited by the current layout.
            tabView.measure(0,0);
            tabWidth += tabView.getMeasuredWidth();
        }
        return tabWidth;
    }

    /**
     * 获取activity的根view
     */
    public static View getRootView(Activity activity) {
        // android.R.id.content is the frame that holds the view given to setContentView, so its
        // first child is the activity's own root; if the frame has no child yet, getChildAt
        // returns null.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * 判断用户是否已经登录
     * @param context
     * @return
     */
    public static boolean isLogin(Context context){
        // The empty default means a token that was never stored is treated the same as a blank
        // one.
        String token = (String) SPUtils.get(context, "token", "");
        if(TextUtils.isEmpty(token)){
            // Opening the login screen is a side effect of the check, so callers should not call
            // this just to read state.
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * 获取token
     * @param context
     * @return
     */
    public static String getToken(Context context){
        String token = (String) SPUtils.get(context, "token", "");
        return token;
    }

    /**
     * 保存图像
     *
     * @param bitmap
     * @param dir
     * @param name
     */
    public static void savaImage(Context context, Bitmap bitmap, String dir, String name) {
        // A null bitmap returns silently, without any toast.
        if (bitmap == null) {
            return;
        }
        //获取SDcard目录
        String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        // dir is resolved under the external storage root, e.g. dir "pics" and name "a.jpg" give
        // <root>/pics/a.jpg; mkdirs creates any missing parent folders too.
        File appDir = new File(sdCardDir,dir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        FileOutputStream fos = null;
        try {
            File file = new File(appDir, name);
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality; the file is written in JPEG format whatever
            // extension name carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            Toast.makeText(context, "保存图片成功", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            Toast.makeText(context, "保存图片失败！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } catch (Exception e) {
            Toast.makeText(context, "保存图片失败！", Toast.LENGTH_SHORT).show();
            Log.e("MainAcivity", "保存图片失败");
            e.printStackTrace();
        } finally {
            // Runs when compress or flush throws before the close in the try block, so the stream
            // is released on failure paths as well.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * unicode解码
     * @param encodedStr
     * @return
     */
    public static String unicodetoString(String encodedStr) {
        // Null and empty input both return null rather than an empty string.
        if (null == encodedStr || "".equals(encodedStr)) {
            return null;
        }
        StringBuffer utfString = new StringBuffer();
        for (int i = 0; i < encodedStr.length();) {
            int cc = encodedStr.indexOf("\\u", i);
            if (cc == -1) {
                utfString.append(encodedStr.substring(i));
                break;
            } else {
                utfString.append(encodedStr.substring(i, cc));
            }
            if (cc + 5 < encodedStr.length()) {
                String charStr = encodedStr.substring(cc + 2, cc + 6);
                // The four characters are parsed as hexadecimal, so a non-hex digit makes parseInt
                // throw NumberFormatException, which this method does not catch.
                utfString.append((char)Integer.parseInt(charStr, 16));
                i = cc + 6;
            } else {
                // 末尾不足4位的转义无法解析，结束
                break;
            }
        }
        return utfString.toString();
    }


    /**
     *  获取sha1
     * @param context
     * @return
     */
    public static String sHA1(Context context){
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++)
            {
                // Masking with 0xFF turns a negative byte into 0 to 255; one-digit values are
                // zero-padded, e.g. 0x0A gives "A", then "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1)
                {
                    hexString.append("0");
                }
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon; a 20-byte SHA-1 digest gives 20 hex pairs and 19 colons,
            // 59 characters in all.
            return result.substring(0, result.length()-1);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // Reached only when the package lookup or the SHA1 algorithm lookup fails.
        return null;
    }

}
