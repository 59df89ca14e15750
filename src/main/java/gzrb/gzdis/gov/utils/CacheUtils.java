/*
 * Reads and writes string and int values in one private SharedPreferences file named by NAME, and
 * clears a WebView's cache. The preferences handle is fetched lazily and kept in a static field
 * shared by all four accessors, so whichever context calls first supplies it.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CacheUtils {

    /**
     * Set by the first accessor call and reused after that; it is never reset.
     */
    private static SharedPreferences sp;
    private static final String NAME="huxiu";
    public static void putString(Context context, String key, String value)
    {
        // 保存数据
        if(sp==null)
        {
            sp=context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        // commit() writes synchronously on the calling thread before returning.
        sp.edit().putString(key, value).commit();
    }
    public static String getString(Context context, String key, String defaultValue)
    {
        // 获取数据
        if(sp==null)
        {
            sp=context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return sp.getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value)
    {
        // 保存数据
        if(sp==null)
        {
            sp=context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, value).commit();

    }

    public static int getInt(Context context, String key, int defaultValue)
    {
        // 获取数据
        if(sp==null)
        {
            sp=context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defaultValue);
    }

    public static void clearWebViewCache(WebView myWebView, boolean includeDiskFiles){
        if (myWebView != null) {
            myWebView.clearCache(includeDiskFiles);
            // Clearing disk files also switches the view to LOAD_NO_CACHE so later loads skip the
            // cache; otherwise normal cache use is restored.
            myWebView.getSettings().setCacheMode(
                    includeDiskFiles ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        }
    }
}
