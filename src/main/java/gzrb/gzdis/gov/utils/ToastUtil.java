/*
 * Keeps one shared Toast, so a new message cancels the one on screen before showing. The
 * string-resource and background-thread variants both lead into showToast(Context, String).
 */
package gzrb.gzdis.gov.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司：同一时间只显示一个，新的内容替换旧的
 */
public class ToastUtil {
    private static ToastUtil instance;
    /**
     * Read and replaced without locking; showToastInThread posts to the main thread before it is
     * touched.
     */
    private Toast toast;

    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void showToast(Context context, String msg) {
        // A null context or empty text shows nothing and leaves the current toast in place.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    /** 可在子线程调用，在页面的主线程显示 */
    public void showToastInThread(final Activity activity, final String msg) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(activity, msg);
            }
        });
    }
}
