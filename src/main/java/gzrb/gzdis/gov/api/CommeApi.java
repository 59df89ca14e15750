/*
 * Builds one shared Retrofit client for the endpoints in CommeService and wraps each endpoint in a
 * method that takes the caller's Subscriber. OkHttp gets a 100 MB disk cache and an interceptor
 * that picks cache rules by connectivity, and it logs bodies when AppConstant.API_DEBUG is set.
 * Each wrapper maps the HttpResult envelope through HttpResultFunc, which records the code and
 * message in SPUtils and handles failures. toSubscribe then runs the request on the io scheduler
 * and delivers the result on the main thread, and getInstance must run before any wrapper.
 */
package gzrb.gzdis.gov.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.bean.HttpResult;
import gzrb.gzdis.gov.bean.JsonBeanNet;
import gzrb.gzdis.gov.bean.LoginInfo;
import gzrb.gzdis.gov.bean.UserCenterInfo;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 生活类接口集合
 */
//这里实现的是一个retrofit 服务的单例对象
public class CommeApi {
    /**
     * Read once at class load from the system property gzrb.comme.base, falling back to the
     * built-in address when it is unset; Retrofit rejects a base URL whose path does not end in a
     * slash.
     */
    public static final String BASE_URL = System.getProperty("gzrb.comme.base", "https://service.example/api/");
    /**
     * Sent as the app_identity form field by the login, public-key, address and profile-load
     * wrappers.
     */
    public static final String APP_IDENTIFY_NAME = "qlgz";//应用标识
    public static final String USER_CENTER_RESULT_CODE = "USER_CENTER_RESULT_CODE";//获取错误码
    // 有网时的缓存策略
    private static final String CACHE_CONTROL_AGE = "max-age=0";
    // 无网时只读缓存，过期时间2天
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=172800";
    private static final long CACHE_STALE_SEC = 172800L;
    /**
     * Both timeouts are in milliseconds, so 60000 gives each connect and each read 60 seconds.
     */
    public static final int CONNECT_TIME_OUT = 60000;
    public static final int READ_TIME_OUT = 60000;

    public Retrofit retrofit;
    public CommeService mCommeService;
    private static CommeApi mCommeApi;
    private Context context;
    public static final int RESPONSE_CODE_2000 = 2000;//请求成功
    public static final int RESPONSE_CODE_4001 = 4001;//未登录

    /**
     * One instance serves every caller. The latest caller that is an Activity becomes the context
     * the results speak through, as it is cast to Activity on error codes, so the first call must
     * pass an Activity.
     */
    public static CommeApi getInstance(Context mcontext) {
        if (mCommeApi == null) {
            synchronized (CommeApi.class) {
                if (mCommeApi == null) {
                    mCommeApi = new CommeApi(mcontext);
                }
            }
        } else if (mcontext instanceof Activity) {
            mCommeApi.context = mcontext;
        }
        return mCommeApi;
    }

    /**
     * mRewriteCacheControlInterceptor is a field initializer, so it is already assigned when this
     * body runs even though it is declared further down.
     */
    private CommeApi(Context mcontext) {
        context = mcontext;
        // 日志显示级别,通过拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        if (AppConstant.API_DEBUG) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // 设置缓存路径
        File httpCacheDirectory = new File(mcontext.getCacheDir(), "cache");
        // 设置缓存 100M
        Cache cache = new Cache(httpCacheDirectory, 1024 * 1024 * 100);
        // The cache interceptor is added twice. As an application interceptor it sees every call,
        // and as a network interceptor it rewrites only responses that came over the wire, before
        // they are cached. The disk cache holds 1024 × 1024 × 100 = 104,857,600 bytes.
        OkHttpClient okhttyBuild = new OkHttpClient.Builder()
                //设置超时时间
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(mRewriteCacheControlInterceptor)
                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                //操作cookie
                .cookieJar(new CookieJar() {
                    // Keyed by the full HttpUrl, so a lookup matches only the exact URL including
                    // its query.
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url);
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .addInterceptor(loggingInterceptor)
                .cache(cache)
                .build();
        //序列化时保留null字段
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        // GsonConverterFactory decodes each body into HttpResult<T> with the Gson above, and
        // RxJavaCallAdapterFactory lets CommeService methods return rx Observables that execute
        // the call on subscription.
        retrofit = new Retrofit.Builder()
                .client(okhttyBuild)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        mCommeService = retrofit.create(CommeService.class);
    }

    /**
     * Returns max-age=0 when a network is available, which forces revalidation, and otherwise
     * only-if-cached with up to two days of staleness.
     */
    public String getCacheControl() {
        return NetWorkUtils.isNetConnected(context) ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }

    /**
     * 云端响应头拦截器，用来配置缓存策略
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Offline, the request is rewritten to FORCE_CACHE, so OkHttp answers from disk or,
            // when nothing is cached, with a 504 instead of trying the network.
            Request request = chain.request();
            if (!NetWorkUtils.isNetConnected(context)) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response originalResponse = chain.proceed(request);
            if (NetWorkUtils.isNetConnected(context)) {
                //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // Offline, the response is marked public, only-if-cached, max-stale=172800, so a
                // stored copy up to two days stale is still accepted.
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    //这里的服务是统一处理服务器返回可以的数据处理
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        /**
         * Runs inside map on the io thread that executed the call, which is why UI work goes
         * through runOnUiThread or showToastInThread. Example: code 2000 with msg "ok" stores "ok"
         * under msg and returns getData(); code 5000 stores an empty msg, shows its message and
         * returns null.
         */
        @Override
        public T call(final HttpResult<T> httpResult) {
            LogUtils.loge("网络数据：" + httpResult.toString());
            SPUtils.put(context, USER_CENTER_RESULT_CODE, httpResult.getCode());
            // On 4001 the toast, token removal and login screen run on the UI thread. This method
            // then returns null, as for other failures.
            if (httpResult.getCode() == RESPONSE_CODE_4001) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance().showToast(context,httpResult.getMsg());
                        SPUtils.remove(context, "token");
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                });
                // The null reaches the Subscriber's onNext, which RxJava 1 permits, so Subscribers
                // have to check for null before using the data.
                return null;
            } else if (httpResult.getCode() != RESPONSE_CODE_2000) {
                SPUtils.put(context, "msg", "");
                ToastUtil.getInstance().showToastInThread((Activity) context, httpResult.getMsg());
                return null;
            }
            SPUtils.put(context, "msg", httpResult.getMsg());
            return httpResult.getData();
        }
    }

    //定义基本会请求内容网络内容
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        // unsubscribeOn(io) keeps cancellation of the HTTP call off the main thread, and observeOn
        // moves onNext, onError and onCompleted to the main thread after the mapping.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * 账号注销
     *
     * @param showSubscriber
     * @param token
     * @param mobile
     */
    public void logAccountOff(Subscriber<Object> showSubscriber, String token, String mobile) {
        // The Bearer prefix is added here for this endpoint's Authorization header, while every
        // other token-taking wrapper passes the raw token in a TOKEN header.
        Observable observable = mCommeService.logAccountOff("Bearer " + token, mobile)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, showSubscriber);
    }

    /**
     * 账号注销验证码接口
     *
     * @param showSubscriber
     * @param token
     * @param mobile
     * @param sms_code
     */
    public void logOutSMSOff(Subscriber<Object> showSubscriber, String token, String mobile, String sms_code) {
        Observable observable = mCommeService.logOutSMSOff(token, mobile, sms_code)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, showSubscriber);
    }

    /**
     * 账号登录
     *
     * @param showSubscriber
     * @param mobile
     * @param password
     */
    public void logInAccount(Subscriber<LoginInfo> showSubscriber, String mobile, String password) {
        // verify_code and tmp_token are always sent as empty strings, so this login uses mobile
        // and password alone.
        Observable observable = mCommeService.logInAccount(APP_IDENTIFY_NAME, mobile, password, "", "")
                .map(new HttpResultFunc<LoginInfo>());
        toSubscribe(observable, showSubscriber);
    }

    /**
     * 获取公钥
     *
     * @param showSubscriber
     */
    public void getRsaPublicKeyFromServer(Subscriber<Object> showSubscriber) {
        Observable observable = mCommeService.getRsaPublicKeyFromServer(APP_IDENTIFY_NAME)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, showSubscriber);
    }

    /**
     * 查询地址
     *
     * @param showSubscriber
     * @param token
     * @param parent_id
     */
    public void queryLoacationAddr(Subscriber<List<JsonBeanNet>> showSubscriber, String token, int parent_id) {
        Observable observable = mCommeService.queryLoacationAddr(token, parent_id, APP_IDENTIFY_NAME)
                .map(new HttpResultFunc<List<JsonBeanNet>>());
        toSubscribe(observable, showSubscriber);
    }
    /**
     * 查询用户中心信息
     * @param showSubscriber
     * @param token
     */
    public void getUserCenterlInfo(Subscriber<UserCenterInfo> showSubscriber, String token) {
        Observable observable = mCommeService.getUserCenterlInfo(token, APP_IDENTIFY_NAME)
                .map(new HttpResultFunc<UserCenterInfo>());
        toSubscribe(observable, showSubscriber);
    }
    /**
     * 保存用户信息
     * @param showSubscriber
     * @param token
     */
    public void saveUserCenterInfo(Subscriber<Object> showSubscriber, String token,
                                   String nickname,String realname,int gender,String birthday,String city_region) {
        Observable observable = mCommeService.saveUserCenterInfo(token, nickname,realname,gender,birthday,city_region)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, showSubscriber);
    }
    /**
     * 用户上传头像
     * @param showSubscriber
     * @param token
     * @param fileMap
     */
    public void uploadUserHearImg(Subscriber<Object> showSubscriber, String token, Map<String, okhttp3.RequestBody> fileMap) {
        // Each map entry becomes one multipart part named by its key, so the caller builds the
        // RequestBody for the image itself.
        Observable observable = mCommeService.uploadUserHearImg(token, fileMap)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, showSubscriber);
    }

    /**
     * 清理WebView缓存
     */
    public void clearWebViewCache() {
        //清理Webview缓存数据
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            CookieSyncManager.getInstance().startSync();
        }
    }
}
