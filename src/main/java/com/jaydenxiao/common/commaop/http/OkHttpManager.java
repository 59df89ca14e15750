/*
 * Keeps one shared OkHttp client and sends GET or POST requests for the app, handing parsed
 * results back on the main thread. Each public query method builds a URL and an optional byte
 * body, then query passes the work to ThreadPoolManager, where realQuery builds the Request and
 * enqueues it on OkHttp. The response text is parsed with BaseBean.fromJson into the requested
 * class on a main-looper Handler. The listener then gets the data on a success code, or an error
 * code and message otherwise. A static flag chooses whether both interceptor slots get a
 * RequestInterceptor or the cache-rewriting interceptor, and changing it through getInstance drops
 * the current singleton so the next one is built with the new choice.
 */
package com.jaydenxiao.common.commaop.http;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jaydenxiao.common.commaop.util.RequestInterceptor;
import com.jaydenxiao.common.commonutils.NetWorkUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpManager<T extends BaseProtocolBean> {

    /**
     * 缓存时间
     */
    private static final long CACHE_STALE_SEC = 60;
    /**
     * The context is used for the main looper and, inside the cache interceptor, for network
     * checks; the handler posts every listener callback onto the main thread.
     */
    private Context context;
    private Handler handler;
    OkHttpClient okHttpClient;
    private static OkHttpManager instance ;

    /**
     * Error code passed to onError when the body can't be parsed into a protocol bean or parses to
     * null; transport failures use 520 instead.
     */
    private int DEFAULT_ERROR_CODE = 0xFF00;
    /**
     * Static, so every instance shares it: true selects RequestInterceptor for both interceptor
     * slots, false the cache-control interceptor. It is read only when a client is built, so a
     * change takes effect through the rebuild that getInstance triggers.
     */
    private static boolean useSm2encryptionFlag =true;

    /**
     * 超时时间
     */
    public static final int READ_TIME_OUT = 60*1000;
    /**
     * Both timeouts are in milliseconds (60 * 1000 = one minute) and are passed with
     * TimeUnit.MILLISECONDS.
     */
    public static final int CONNECT_TIME_OUT = 60*1000;

    /**
     * Field initializers run before this body, so mRewriteCacheControlInterceptor already exists
     * when initOkHttpClient reads it here.
     */
    private OkHttpManager(Context context) {
        this.context = context;
        handler = new Handler(this.context.getMainLooper());
        okHttpClient = initOkHttpClient();
    }

    /**
     * The chosen interceptor goes into both the application slot (once per call) and the network
     * slot (per network request); with the flag true these are two separate RequestInterceptor
     * objects.
     */
    private OkHttpClient initOkHttpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(useSm2encryptionFlag?new RequestInterceptor(context):mRewriteCacheControlInterceptor)
                .addNetworkInterceptor(useSm2encryptionFlag?new RequestInterceptor(context):mRewriteCacheControlInterceptor)
                .build();
    }

    /**
     * Always switches the flag back to true: if it was false, the cached instance is dropped and a
     * new one is built with RequestInterceptor. Only the context from the call that creates an
     * instance is kept; later contexts are ignored until the next rebuild.
     */
    public static OkHttpManager getInstance(Context context) {
        if (!useSm2encryptionFlag){
            instance =null;
        }
        useSm2encryptionFlag = true;
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Drops the singleton when the requested flag differs from the current one. For example, a
     * call with false after a true-built instance rebuilds the client with the cache interceptor.
     * Calls with the same flag reuse the existing instance.
     */
    public static OkHttpManager getInstance(Context context, boolean useSm2encryptionFlag) {
        if (OkHttpManager.useSm2encryptionFlag !=useSm2encryptionFlag){
            instance =null;
        }
        OkHttpManager.useSm2encryptionFlag = useSm2encryptionFlag;
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Shortcuts with no body: a GET here, or a POST with a zero-length body below.
     */
    public void getQuery(String urlStr, Class<T> classT, OnRequestListener<T> listener) {
        query(urlStr, "GET", null, classT, listener);
    }

    public void postQuery(String urlStr, Class<T> classT, OnRequestListener<T> listener) {
        query(urlStr, "POST", null, classT, listener);
    }

    /**
     * Turns the map into a "?k=v&k2=v2" query, values URL-encoded, appended to urlStr, and POSTs
     * an empty body. If urlStr already contains '?', the query starts with '&'. For example, {a=1}
     * on "x?y=2" posts to "x?y=2&a=1". A null map posts to urlStr as it is.
     */
    public void postQuery(String urlStr, Map<String, String> classT, Class<T> cls, OnRequestListener<T> listener) {
        StringBuilder stringBuilder = new StringBuilder();
        if (classT != null) {
            for (Map.Entry<String, String> item : classT.entrySet()) {
                if (stringBuilder.length() == 0) {
                    if (urlStr.contains("?")) {
                        stringBuilder.append("&");
                    } else {
                        stringBuilder.append("?");
                    }
                } else {
                    stringBuilder.append("&");
                }
                stringBuilder.append(item.getKey());
                stringBuilder.append("=");
                try {
                    // A null value makes URLEncoder.encode throw; the exception is caught and
                    // printed, leaving "key=" with no value. Keys are appended without encoding.
                    stringBuilder.append(URLEncoder.encode(item.getValue(), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace(System.err);
                }
            }
        }
        query(urlStr + stringBuilder, "POST", null, cls, listener);


    }

    /**
     * A null or empty body leaves bytes null, which realQuery turns into an empty POST body;
     * otherwise the string is sent as UTF-8 bytes.
     */
    public void postQuery(String urlStr, String body, Class<T> cls, OnRequestListener<T> listener) {
        byte[] bytes = null;
        if (!TextUtils.isEmpty(body)) {
            try {
                bytes = body.getBytes("UTF-8");
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        }
        query(urlStr, "POST", bytes, cls, listener);
    }

    public void postQuery(String urlStr, byte[] body, Class<T> cls, OnRequestListener<T> listener) {
        query(urlStr, "POST", body, cls, listener);
    }

    /**
     * Returns at once; the request is built and enqueued on a ThreadPoolManager thread, and the
     * listener is later called on the main thread.
     */
    private void query(final String urlStr, final String method, final byte[] data, final Class<T> classT, final OnRequestListener listener) {
        //放在线程池
        ThreadPoolManager.executeTask(new Runnable() {
            @Override
            public void run() {
                realQuery(urlStr, method, data, classT, listener);
            }
        });

    }

    private void realQuery(final String urlStr, String method, final byte[] data, final Class<T> classT, final OnRequestListener listener) {
        // An empty URL throws on the pool thread before any request exists, so no listener
        // callback is posted.
        if (TextUtils.isEmpty(urlStr)) {
            throw new IllegalArgumentException("urlStr can't be empty");
        }
        Request request;
        // Any method other than "get", in any case, is treated as POST, and its body is always
        // labelled application/json.
        if ("get".equalsIgnoreCase(method)) {//GET
            request = new Request.Builder()
                    .url(urlStr)
                    .get()
                    .build();
        } else {//POST
            // 无请求体时发送空 body
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data == null ? new byte[0] : data);
            request = new Request.Builder()
                    .url(urlStr)
                    .post(body)
                    .build();
        }

        // Rebuilds the client if the field has been cleared; the constructor normally sets it.
        if (okHttpClient == null) {
            okHttpClient = initOkHttpClient();
        }

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Transport failures such as timeouts report code 520 with the exception's
                // message, on the main thread.
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(520, e.getLocalizedMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread, even when no listener is set, and
                // only the resulting string is handed to the main thread.
                final String responseData = response.body().string();
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseProtocolBean protocolBean;
                            try {
                                // Any parse exception is swallowed and treated like a null bean.
                                protocolBean = BaseBean.fromJson(responseData, classT);
                            } catch (Exception e) {
                                protocolBean = null;
                            }
                            // Success only when code equals BaseProtocolBean.CODE_SUCCESS; the
                            // listener then gets the bean's data field, otherwise the server's
                            // code and msg.
                            if (protocolBean != null) {
                                if (BaseProtocolBean.CODE_SUCCESS == protocolBean.code) {
                                    listener.onSuccess(protocolBean.data);
                                } else {
                                    listener.onError(protocolBean.code, protocolBean.msg);
                                }
                            } else {
                                listener.onError(DEFAULT_ERROR_CODE, "数据返回异常");
                            }

                        }
                    });
                }
            }
        });
    }


    /**
     * 设置返回数据的 Listener
     */
    public interface OnRequestListener<T> {
        /**
         * Both methods are invoked on the main thread through the manager's Handler.
         */
        void onSuccess(T protocol);
        void onError(int errCode, String errorMsg);
    }



    /**
     * 云端响应头拦截器，用来配置缓存策略
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, the request is forced to be answered from cache only.
            if (!NetWorkUtils.isNetConnected(context)) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            // 获取服务器响应后，根据网络状态重写响应头的缓存策略
            Response originalResponse = chain.proceed(request);
            if (NetWorkUtils.isNetConnected(context)) {
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

}
