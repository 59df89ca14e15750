/*
 * Lazily builds a single OkHttpClient shared by all callers, with 7-second connect, read and write
 * timeouts and a disk cache under the app's cache directory. Double-checked locking on a volatile
 * field ensures that concurrent first calls build it once. The Context is used only on the first
 * call to place the cache.
 */
package gzrb.gzdis.gov.utils;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttp3Util {

    private volatile static OkHttpClient singleton = null;
    /**
     * The timeout value is in seconds, per the TimeUnit.SECONDS passed to each builder call.
     */
    public final static Integer DEFAULT_TIME_OUT = 7;
    public Context context;
    private OkHttp3Util(Context cxt){

    }

    public static OkHttpClient getInstance(Context cxt){
        if(singleton == null){
            synchronized (OkHttp3Util.class){
                // Rechecked inside the lock so that threads that waited on it reuse the client the
                // first thread built, instead of opening a second cache on the same directory.
                if(singleton == null){
                    File cacheFile = new File(cxt.getCacheDir(), "cache");
                    // 1024 * 1024 * 200 = 209,715,200 bytes; this is the largest size OkHttp lets
                    // the cache reach in the "cache" subfolder.
                    Cache cache = new Cache(cacheFile, 1024 * 1024 * 200);//200Mb
                    singleton = new OkHttpClient().newBuilder()
                            .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                            .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                            .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                            .cache(cache)
                            .build();
                }
            }
        }

        return singleton;
    }

}
