/*
 * Builds one process-wide Retrofit client for the app's backend and exposes each backend call as a
 * method that takes an RxJava Subscriber. Most endpoint methods follow the same path. They get an
 * Observable from the ApiService proxy and map it through HttpResultFunc. That step unwraps the
 * HttpResult envelope, records its code and message in SPUtils, and reacts to non-success codes
 * with a toast or a redirect to LoginActivity. toSubscribe then runs the request on the io
 * scheduler and delivers results on the Android main thread. The shared context field feeds the
 * cache interceptor's connectivity checks, the preference writes and the UI actions, and
 * getInstance swaps it whenever an Activity asks for the instance.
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
import gzrb.gzdis.gov.bean.AddComemntInfo;
import gzrb.gzdis.gov.bean.AddReplyinfo;
import gzrb.gzdis.gov.bean.AdvertiseBean;
import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.bean.EyeNumberList;
import gzrb.gzdis.gov.bean.HttpResult;
import gzrb.gzdis.gov.bean.LoginInfo;
import gzrb.gzdis.gov.bean.MorningNewsInfo;
import gzrb.gzdis.gov.bean.MyCollectInfo;
import gzrb.gzdis.gov.bean.MyCommentInfo;
import gzrb.gzdis.gov.bean.MyHistoryInfo;
import gzrb.gzdis.gov.bean.NewList24Top;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.bean.NewsDetailInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.bean.PolicianDeatail;
import gzrb.gzdis.gov.bean.PolicianInfo;
import gzrb.gzdis.gov.bean.PolicianPersonInfo;
import gzrb.gzdis.gov.bean.ReplyListInfo;
import gzrb.gzdis.gov.bean.SearchInfo;
import gzrb.gzdis.gov.bean.ServerBean;
import gzrb.gzdis.gov.bean.SpecialCategoryNewsInfo;
import gzrb.gzdis.gov.bean.ThirdLoginInfo;
import gzrb.gzdis.gov.bean.VersionInfo;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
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
 * Singleton whose constructor is private, so instances come only from getInstance; its public
 * fields expose the one Retrofit and ApiService built per process.
 */
public class Api {
    /**
     * Read from the system property once, when the class loads, with a built-in default as the
     * fallback. Retrofit rejects a base URL whose path does not end in '/', and the document URLs
     * below append relative paths directly, so any override must keep the trailing slash.
     */
    public static final String BASE_URL = System.getProperty("gzrb.api.base", "https://api.newsportal.example/");//正式服
    private static final String CACHE_CONTROL_AGE = "max-age=0";
    /**
     * Directive used when offline: only-if-cached forbids a network call, and max-stale=172800
     * accepts a cached copy up to 172800 seconds past freshness. That is 60*60*24*2, two days, the
     * same value as CACHE_STALE_SEC, but the two are written separately and only agree if both are
     * edited together.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=172800";
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    /**
     * Retrofit proxy built once in the constructor; nearly every endpoint method below starts from
     * it.
     */
    public ApiService movieService;
    public Retrofit retrofit;
    /**
     * Shared by the interceptor, getCacheControl, HttpResultFunc and clearWebViewCache. The first
     * caller's context also fixes the cache directory, and HttpResultFunc casts it to Activity, so
     * it is expected to hold an Activity by the time an envelope is processed.
     */
    private Context context;
    /**
     * Holds the singleton and is assigned only inside the synchronized block of getInstance.
     */
    private static Api api;
    /**
     * Both timeouts are in milliseconds and passed with TimeUnit.MILLISECONDS, so 60000 means 60
     * seconds.
     */
    public static final int CONNECT_TIME_OUT = 60000;//连接超时时间
    public static final int READ_TIME_OUT = 60000;//读取超时时间
    /**
     * Preferences key under which HttpResultFunc writes the code of every envelope it sees,
     * successful or not, before it branches.
     */
    public static final String API_RESULT_CODE = "API_RESULT_CODE";//保存API接口返回结果CODE

    //返回状态码
    public static final int RESPONSE_CODE_2000 = 2000;//成功
    /**
     * On this code HttpResultFunc clears the saved token and opens LoginActivity, yet it still
     * falls through and returns the envelope's data.
     */
    public static final int RESPONSE_CODE_4001 = 4001;//失败，无登录状态

    /**
     * These are built by string concatenation during class initialization, so they follow BASE_URL
     * as it stood then.
     */
    public static final String LOG_OFF_ACCOUNT_AGREEMENT_URL = BASE_URL + "appAPI/service-index-service_type-other.html";//注销账号协议
    public static final String PRIVATE_URL = BASE_URL + "appAPI/service-index-service_type-private.html";//隐私政策协议
    public static final String RIGIST_URL = BASE_URL + "appAPI/service-index-service_type-register_agree.html";//注册协议
    public static final String SHORTCUT_PERMISSION_SETTING_URL = BASE_URL + "appAPI/help-document-doc_id-1.html";//关于顾客本地快捷入口申请权限设置-官方帮助文档


    /**
     * 获取Api单例
     */
    public static Api getInstance(final Context context) {
        // The latest caller that is an Activity becomes the context the results speak through.
        // The client, the disk cache and the Retrofit service are built once per process.
        if (api == null) {
            // The second null check inside the lock keeps two threads racing on the first call
            // from building two clients.
            synchronized (Api.class) {
                if (api == null) {
                    // The context passed here supplies getCacheDir for the life of the process.
                    // Later Activity callers change only the context used for connectivity checks,
                    // preferences and UI.
                    api = new Api(context);
                }
            }
        } else if (context instanceof Activity) {
            api.context = context;
        }
        return api;
    }


    /**
     * 改写缓存控制：无网络时强制使用缓存
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, the request is rewritten to FORCE_CACHE, so OkHttp answers from the disk
            // cache or returns its 504 unsatisfiable response instead of trying the network.
            if (!NetWorkUtils.isNetConnected(context)) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            // Connectivity is checked again after proceed, so the response branch can differ from
            // the request branch if the network changes mid-call.
            Response originalResponse = chain.proceed(request);
            if (NetWorkUtils.isNetConnected(context)) {
                //有网络时沿用请求的缓存设置
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                //无网络时，设置超时为2天
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };


    /**
     * Runs once per process, from getInstance; everything the endpoint methods use is wired here.
     */
    private Api(final Context context) {
        this.context = context;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The logging interceptor stays at its default level of NONE unless API_DEBUG is set, in
        // which case full request and response bodies are logged.
        if (AppConstant.API_DEBUG) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        // The OkHttp cache lives in a "cache" subfolder of the app's cache directory, which
        // Android may clear under storage pressure.
        final File baseDir = context.getCacheDir();
        final File cacheDir = new File(baseDir, "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes (100 MiB); OkHttp evicts least recently used
        // entries beyond that cap.
        Cache cache = new Cache(cacheDir, 1024 * 1024 * 100);
        //缓存
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(mRewriteCacheControlInterceptor)
                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                .cookieJar(new CookieJar() {
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // The lookup uses the exact HttpUrl as the key, so cookies kept under one
                        // URL do not match a different path or query. A missing entry becomes a
                        // new empty list because OkHttp expects a non-null list.
                        List<Cookie> cookies = cookieStore.get(url);
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .addInterceptor(httpLoggingInterceptor)
                .cache(cache)
                .build();
        // The date pattern applies to Date fields in both directions, and serializeNulls makes
        // Gson-produced bodies include null fields rather than drop them.
        Gson gson = new GsonBuilder()
                //配置你的Gson
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls() //序列化空对象
                .create();
        // The RxJava call adapter lets ApiService methods return rx Observables, and the Gson
        // converter parses each body into the HttpResult envelope that HttpResultFunc unwraps.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        movieService = retrofit.create(ApiService.class);
    }

    public String getCacheControl() {
        // Chooses the directive by live connectivity: online it returns "max-age=0", offline the
        // two-day only-if-cached string.
        return NetWorkUtils.isNetConnected(context) ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }

    /**
     * 清理缓存
     */
    public void clearWebViewCache() {
        // Acts only on the WebView CookieManager; the OkHttp disk cache built in the constructor
        // is left as it is. On API 21 and later, removeAllCookies runs asynchronously with no
        // callback, and flush writes the result to storage.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            // Before API 21, CookieSyncManager must be created before getInstance can be used.
            // sync then persists the removals, and startSync resumes periodic syncing.
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            CookieSyncManager.getInstance().startSync();
        }
    }

    /**
     * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     *
     * @param <T> Subscriber真正需要的数据类型，也就是Data部分的数据类型
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
        @Override
        public T call(final HttpResult<T> httpResult) {
            // This runs on the io thread, because map comes before observeOn in toSubscribe. That
            // is why every UI action below is posted to the main thread or uses a thread-aware
            // toast.
            LogUtils.loge("网络数据：" + httpResult.toString());
            SPUtils.put(context, API_RESULT_CODE, httpResult.getCode());
            // Trace: code 4001 with a message posts a Runnable that toasts the message, removes
            // "token" and starts LoginActivity. The method then continues, saves the message and
            // still returns the data.
            if (httpResult.getCode() == RESPONSE_CODE_4001) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance().showToast(context, httpResult.getMsg());
                        SPUtils.remove(context, "token");
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                });
            } else if (httpResult.getCode() != RESPONSE_CODE_2000) {
                ToastUtil.getInstance().showToastInThread(((Activity) context), httpResult.getMsg());
                return null;
            }
            // Reached only for 2000 and 4001; the saved "msg" is overwritten on each such
            // response.
            SPUtils.put(context, "msg", httpResult.getMsg());
            return httpResult.getData();
        }
    }

    /***
     * 在子线程执行接口请求，结果回调在主线程
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }


    /**
     * Pattern repeated by the endpoint methods below: call the proxy, map through a new
     * HttpResultFunc typed to the expected data, and hand off to toSubscribe. The raw Observable
     * type means the compiler does not check that the data type matches the subscriber.
     */
    public void getChanel(Subscriber<NewsChannelInfo> subscriber) {
        Observable observable = movieService.getChannelInfo()
                .map(new HttpResultFunc<NewsChannelInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getChannelInfoByCateId(Subscriber<NewsChannelInfo> subscriber, String cateId) {
        Observable observable = movieService.getChannelInfoByCateId(cateId)
                .map(new HttpResultFunc<NewsChannelInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * These overloads differ only in which ApiService variant they call: without an id, with a
     * channel id, or with a channel id and token.
     */
    public void getChanel(Subscriber<NewsChannelInfo> subscriber, int channelId) {
        Observable observable = movieService.getChannelInfo(channelId)
                .map(new HttpResultFunc<NewsChannelInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getChanel(Subscriber<NewsChannelInfo> subscriber, int channelId, String token) {
        Observable observable = movieService.getChannelInfo(channelId, token)
                .map(new HttpResultFunc<NewsChannelInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getMyChanel(Subscriber<NewsChannelInfo> subscriber, String userId, String token, int channelId) {
        Observable observable = movieService.getMyChannelInfo(userId, token, channelId)
                .map(new HttpResultFunc<NewsChannelInfo>());
        toSubscribe(observable, subscriber);
    }

    /**
     * Subscriber<Object> endpoints receive whatever Gson made of the data part, or null on a
     * non-success code.
     */
    public void savaMyChanel(Subscriber<Object> subscriber, String userId, String channelIds) {
        Observable observable = movieService.savaMyChannelInfo(userId, channelIds)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void getNewsRefreshList(Subscriber<NewsInfo> subscriber, String channeId) {
        // The version number is read fresh from AppStatusUtils on each call and sent with the
        // request.
        int baseVersion = AppStatusUtils.getVersionNum();
        Observable observable = movieService.getNewsRefreshList(channeId, baseVersion)
                .map(new HttpResultFunc<NewsInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getNewsAndBroadcastRefreshList(Subscriber<List<NewsInfo.ListEntity>> subscriber, String channeId, int page, int pageSize) {
        int baseVersion = AppStatusUtils.getVersionNum();//快速版本号
        // Argument order here is channel, version, page, page size, while getNewsMoreList passes
        // page before version. Keep each order when editing, since both are ints.
        Observable observable = movieService.getNewsAndBroadcastRefreshList(channeId, baseVersion, page, pageSize)
                .map(new HttpResultFunc<List<NewsInfo.ListEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getNewsMoreList(Subscriber<List<NewsInfo.ListEntity>> subscriber, String channeId, int page) {
        int baseVersion = AppStatusUtils.getVersionNum();//快速版本号
        // Page comes before baseVersion in this call, unlike the refresh variant above.
        Observable observable = movieService.getNewsMoreList(channeId, page, baseVersion)
                .map(new HttpResultFunc<List<NewsInfo.ListEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getSpecialRefreshList(Subscriber<NewsInfo> subscriber, String channelId) {
        Observable observable = movieService.getSpecialRefreshList(channelId)
                .map(new HttpResultFunc<NewsInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getSpecailMoreList(Subscriber<List<NewsInfo.ListEntity>> subscriber, String channelId, int page) {
        // Page size is fixed at 10 for this list.
        Observable observable = movieService.getSpeciailMoreList(channelId, page, 10)
                .map(new HttpResultFunc<List<NewsInfo.ListEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getSpecialCategoryRefreshList(Subscriber<SpecialCategoryNewsInfo> subscriber, String categoryId) {
        Observable observable = movieService.getSpecialCategoryRefreshList(categoryId)
                .map(new HttpResultFunc<SpecialCategoryNewsInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getSpecialCategoryDetailMoreList(Subscriber<NewsInfo> subscriber, String categoryId, int page) {
        Observable observable = movieService.getSpecialCategoryDetailMoreList(categoryId, page)
                .map(new HttpResultFunc<NewsInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getPolicianList(Subscriber<PolicianInfo> subscriber, String newsId) {
        // Takes the news id and returns the group listing; getPolicianDetail then pages a single
        // group by groupId.
        Observable observable = movieService.getPolicianInfo(newsId).map(new HttpResultFunc<PolicianInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getPolicianDetail(Subscriber<PolicianDeatail> subscriber, String groupId, int page) {
        int baseVersion = AppStatusUtils.getVersionNum();//快速版本号
        // The argument order is groupId, page, version number.
        Observable observable = movieService.getPolicianDetailInfo(groupId, page, baseVersion).map(new HttpResultFunc<PolicianDeatail>());
        toSubscribe(observable, subscriber);
    }

    public void getPolicianPersonInfo(Subscriber<PolicianPersonInfo> subscriber, String userId) {
        Observable observable = movieService.getPolicianPersonInfo(userId).map(new HttpResultFunc<PolicianPersonInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getLikeList(Subscriber<List<NewsInfo.ListEntity>> subscriber, String newsId) {
        int baseVersion = AppStatusUtils.getVersionNum();//快速版本号
        // The version number is sent together with the news id, so the returned list can vary with
        // the app version.
        Observable observable = movieService.getGuesLikeList(newsId, baseVersion)
                .map(new HttpResultFunc<List<NewsInfo.ListEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getNewsDetail(Subscriber<NewsDetailInfo> subscriber, String newsId, String userId) {
        Observable observable = movieService.getNewsDeatail(newsId, userId)
                .map(new HttpResultFunc<NewsDetailInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getDateLiveList(Subscriber<List<NewsInfo.ListEntity>> subscriber, int page, String date) {
        Observable observable = movieService.getDateLiveList(page, date)
                .map(new HttpResultFunc<List<NewsInfo.ListEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getCommentList(Subscriber<CommentInfo> subscriber, String newsId, String userId, int page) {
        Observable observable = movieService.getCommentList(newsId, userId, page)
                .map(new HttpResultFunc<CommentInfo>());
        toSubscribe(observable, subscriber);
    }

    public void comment(Subscriber<AddComemntInfo> subscribr, String userId, String info, String newsId) {
        Observable observable = movieService.comment(userId, info, newsId)
                .map(new HttpResultFunc<AddComemntInfo>());
        toSubscribe(observable, subscribr);
    }

    public void reply(Subscriber<AddReplyinfo> subscriber, String userId, String info, String commentId, String newsId) {
        Observable observable = movieService.reply(userId, info, commentId, newsId)
                .map(new HttpResultFunc<AddReplyinfo>());
        toSubscribe(observable, subscriber);
    }

    public void collect(Subscriber<Object> subscriber, String userId, String newsId) {
        Observable observable = movieService.collect(userId, newsId).map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void newsLike(Subscriber<Object> subscriber, String userId, String newsId) {
        // The literal "1" is the same type argument that cancleNewsLike sends, while the
        // comment-like pair sends "2". Like and unlike must keep matching values.
        Observable observable = movieService.newsLike(userId, "1", newsId).map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void commentLike(Subscriber<Object> subscriber, String userId, String newsId, String commentId) {
        // The literal "2" matches cancleCommentLike; commentId is appended after newsId.
        Observable observable = movieService.commentLike(userId, "2", newsId, commentId)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void getAdvertise(Subscriber<AdvertiseBean> subscriber) {
        Observable observable = movieService.getAdvertise().map(new HttpResultFunc<AdvertiseBean>());
        toSubscribe(observable, subscriber);
    }


    public void cancleCollect(Subscriber<Object> subscriber, String userId, String newsId) {
        Observable observable = movieService.cancleCollect(userId, newsId).map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void cancleNewsLike(Subscriber<Object> subscriber, String userId, String newsId) {
        // Undoes newsLike, using the same "1" type argument.
        Observable observable = movieService.cancleNewsLike(userId, "1", newsId).map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void cancleCommentLike(Subscriber<Object> subscriber, String userId, String newsId, String commentId) {
        // Undoes commentLike, using the same "2" type argument and argument order.
        Observable observable = movieService.cancleCommentLike(userId, "2", newsId, commentId)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void getReplyList(Subscriber<ReplyListInfo> subscriber, String userId, String newsId, String comment, int page) {
        Observable observable = movieService.getReplyList(userId, newsId, comment, page)
                .map(new HttpResultFunc<ReplyListInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getLiveRefreshList(Subscriber<NewsInfo> subscriber) {
        Observable observable = movieService.getLievRefreshList().map(new HttpResultFunc<NewsInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getLiveMoreList(Subscriber<List<NewsInfo.ListEntity>> subscriber, int page) {
        Observable observable = movieService.getLiveMoreList(page)
                .map(new HttpResultFunc<List<NewsInfo.ListEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getMusicList(Subscriber<List<NewsInfo.ListEntity>> subscriber, String channelId, int page, int pageSize) {
        Observable observable = movieService.getMusicList(channelId, page, pageSize)
                .map(new HttpResultFunc<List<NewsInfo.ListEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getVideoParameters(Subscriber<Object> subscriber, String newsId, String type, String userId) {
        // When the flag is off the method returns before subscribing, so the subscriber never gets
        // onNext, onError or onCompleted and must not wait on it.
        if (!AppConstant.AppConfigInfo.USE_SCORE_SYS_FLAG) {
            return;
        }
        Observable observable = movieService.getVideoParameters(newsId, type, userId).map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void getSearchHotList(Subscriber<List<String>> subscriber) {
        Observable observable = movieService.getSearchHotList().map(new HttpResultFunc<List<String>>());
        toSubscribe(observable, subscriber);
    }

    public void getSearchKeyList(Subscriber<List<String>> subscriber, String key) {
        Observable observable = movieService.getSearchKeyList(key).map(new HttpResultFunc<List<String>>());
        toSubscribe(observable, subscriber);
    }

    public void getSearchList(Subscriber<SearchInfo> subscriber, String keyword, int page) {
        // A fixed integer is passed as the third argument, where other list endpoints pass
        // AppStatusUtils.getVersionNum().
        Observable observable = movieService.getSearchList(keyword, page, 20210204)
                .map(new HttpResultFunc<SearchInfo>());
        toSubscribe(observable, subscriber);
    }

    public void deleteMyCollec(Subscriber<Object> subscriber, String userId, String newsId) {
        Observable observable = movieService.deleteMyCollect(userId, newsId).map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void deleteHistory(Subscriber<Object> subscriber, String type) {
        Observable observable = movieService.deleteHistory(type).map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }


    public void getMyHistory(Subscriber<MyHistoryInfo> subscriber, String userId, String type, int page) {
        Observable observable = movieService.getMyHistory(userId, type, page)
                .map(new HttpResultFunc<MyHistoryInfo>());
        toSubscribe(observable, subscriber);
    }

    public void getMyCollect(Subscriber<MyCollectInfo> subscriber, String userId, int page) {
        // Page size is fixed at 20 for the collection list.
        Observable observable = movieService.getMyCollect(userId, page, 20)
                .map(new HttpResultFunc<MyCollectInfo>());
        toSubscribe(observable, subscriber);
    }


    public void getMyComment(Subscriber<MyCommentInfo> subscriber, String userId, String type, int page) {
        Observable observable = movieService.getMyComment(userId, type, page)
                .map(new HttpResultFunc<MyCommentInfo>());
        toSubscribe(observable, subscriber);
    }

    public void bindDevice(Subscriber<Object> subscriber, String userId, String deviceId) {
        Observable observable = movieService.bindDevice(userId, deviceId)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void getVersionInfo(Subscriber<VersionInfo> subscriber) {
        // A constant "1" is always sent as the only argument.
        Observable observable = movieService.getVersonInfo("1").map(new HttpResultFunc<VersionInfo>());
        toSubscribe(observable, subscriber);
    }


    public void share(Subscriber<Object> subscriber, String userId, String id) {
        Observable observable = movieService.share(userId, id).map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void deleteComment(Subscriber<Object> subscriber, String newsId, String commentId) {
        Observable observable = movieService.deleteComment(newsId, commentId).map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    public void getAllCityChannelInfos(Subscriber<ArrayList<NewsChannelInfo.CategoryListEntity>> subscriber) {
        Observable observable = movieService.getAllCityChannelInfos()
                .map(new HttpResultFunc<ArrayList<NewsChannelInfo.CategoryListEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getLocationCityTownChannelInfos
            (Subscriber<ArrayList<NewsChannelInfo.CategoryListEntity>> subscriber, String city_id) {
        // city_id is passed as given, and the response data is expected to be a list of channel
        // categories.
        Observable observable = movieService.getLocationCityTownChannelInfos(city_id)
                .map(new HttpResultFunc<ArrayList<NewsChannelInfo.CategoryListEntity>>());
        toSubscribe(observable, subscriber);
    }

    public void getTianyanNoNewsRefreshList(Subscriber<NewsInfo> subscriber, String channeId, String userId, String page) {
        // Unlike the other paged calls here, page is a String and is passed through as given.
        int baseVersion = AppStatusUtils.getVersionNum();
        Observable observable = movieService.getTianyanNoNewsRefreshList(channeId, userId, page, baseVersion)
                .map(new HttpResultFunc<NewsInfo>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 关注政知号
     * @param subscriber
     * @param groupId
     * @param userId
     * @param status
     */
    public void getWithFocusTianyanNo(Subscriber<Object> subscriber, String groupId, String userId, String status) {
        // status is forwarded unchanged; the same method serves whatever status values the server
        // accepts.
        Observable observable = movieService.getWithFocusTianyanNo(groupId, userId, status)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 政知号文章
     * @param subscriber
     * @param groupId
     * @param userId
     * @param status
     * @param page
     * @param pageNum
     */
    public void getTyhaoArticleList(Subscriber<List<NewsInfo.ListEntity>> subscriber, String groupId,
                                    String userId, String status, int page, int pageNum) {
        int baseVersion = AppStatusUtils.getVersionNum();
        // The version number goes last, after page and pageNum.
        Observable observable = movieService
                .getTyhaoArticleList(groupId, userId, status, page, pageNum, baseVersion)
                .map(new HttpResultFunc<List<NewsInfo.ListEntity>>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 获取所有天眼政号信息
     * @param subscriber
     */
    public void getAllEyeInfoList(Subscriber<ArrayList<EyeNumberList.EyeNumber>> subscriber, String userId, String status, int page, int pageNum) {
        // Pages the group list for a user, with status forwarded unchanged.
        Observable observable = movieService
                .getAllEyeInfoList(userId, status, page, pageNum)
                .map(new HttpResultFunc<ArrayList<EyeNumberList.EyeNumber>>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 关注天眼政号
     * @param subscriber
     */
    public void attentionEye(Subscriber<Object> subscriber, String userId, String tianyanNo, String status) {
        Observable observable = movieService
                .attentionEye(userId, tianyanNo, status)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }


    /***
     * 获取政号信息
     * @param subscriber
     */
    public void getEyeInfo(Subscriber<EyeNumberList.EyeNumber> subscriber, String tianyanNo, String userId) {
        Observable observable = movieService
                .getEyeInfo(tianyanNo, userId)
                .map(new HttpResultFunc<EyeNumberList.EyeNumber>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 获取所有天眼政号文章
     * @param subscriber
     */
    public void getAllEyeNews(Subscriber<ArrayList<NewsInfo.ListEntity>> subscriber, String tianyanNo, Integer page, Integer pageNum) {
        // page and pageNum are boxed Integers and are passed to the service as given.
        Observable observable = movieService
                .getAllEyeNews(tianyanNo, page, pageNum)
                .map(new HttpResultFunc<ArrayList<NewsInfo.ListEntity>>());
        toSubscribe(observable, subscriber);
    }


    /***
     * 读取一个信息的详情页内容
     * @param subscriber
     * @param id
     */
    public void getNewInfoDetailContent(Subscriber<Object> subscriber, String id) {
        Observable observable = movieService
                .getNewInfoDetailContent(id)
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }


    /***
     * 获取某个电视频道的信息流内容
     * @param subscriber
     * @param channelId
     * @param userId
     * @param page
     * @param pageSize
     */
    public void getTvStationChannelsOrTvStationContentList(Subscriber<NewsInfo> subscriber, String channelId, String userId, int page, int pageSize) {
        int baseVersion = AppStatusUtils.getVersionNum();
        // This overload sends userId, with baseVersion placed before page and pageSize.
        Observable observable = movieService
                .getTvStationChannelsOrTvStationContentList(channelId, userId, baseVersion, page, pageSize)
                .map(new HttpResultFunc<NewsInfo>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 获取某个电视频道的信息流内容
     * @param subscriber
     * @param channelId
     * @param page
     * @param pageSize
     */
    public void getTvStationChannelsOrTvStationContentList(Subscriber<NewsInfo> subscriber, String channelId, int page, int pageSize) {
        int baseVersion = AppStatusUtils.getVersionNum();
        // Same endpoint without userId; the argument order is otherwise unchanged.
        Observable observable = movieService
                .getTvStationChannelsOrTvStationContentList(channelId, baseVersion, page, pageSize)
                .map(new HttpResultFunc<NewsInfo>());
        toSubscribe(observable, subscriber);
    }


    /***
     * 获取音频/电台类别下的最新数据
     * @param subscriber
     */
    public void getAudioNewsRefreshList(Subscriber<NewsInfo> subscriber, String channelId) {
        // Unlike the news refresh calls, no version number is sent here.
        Observable observable = movieService.getAudioNewsRefreshList(channelId)
                .map(new HttpResultFunc<NewsInfo>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 电台音频节目的更多数据
     * @param subscriber
     * @param channelId
     * @param page
     */
    public void getAudioNewsMoreList(Subscriber<List<NewsInfo.ListEntity>> subscriber, String channelId, int page) {
        // Paging continues from getAudioNewsRefreshList; only the channel id and page are sent.
        Observable observable = movieService.getAudioNewsMoreList(channelId, page)
                .map(new HttpResultFunc<List<NewsInfo.ListEntity>>());
        toSubscribe(observable, subscriber);
    }


    /**
     * 音频专辑下的列表信息
     * @param subscriber
     * @param albumId
     * @param page
     */
    public void getAlbumAudioInfoList(Subscriber<List<NewsInfo.ListEntity>> subscriber, String albumId, int page) {
        // Pages entries inside an album by albumId; no version number is sent.
        Observable observable = movieService.getAlbumAudioInfoList(albumId, page)
                .map(new HttpResultFunc<List<NewsInfo.ListEntity>>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 获取当前是否只启用黑白切一个App的接口
     * @param subscriber
     */
    public void getOnlyKeyChangeAppGaryWhiteThemeInfo(Subscriber<Object> subscriber) {
        // The data comes back as an untyped Object, so the caller interprets the server's answer.
        Observable observable = movieService.getOnlyKeyChangeAppGaryWhiteThemeInfo()
                .map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 获取24小时消息列表
     * @param subscriber
     * @param channelId
     */
    public void getHot24List(Subscriber<NewList24Top> subscriber, String channelId) {
        int baseVersion = AppStatusUtils.getVersionNum();//快速版本号
        // The request carries only the channel id.
        Observable observable = movieService.getHot24List(channelId).map(new HttpResultFunc<NewList24Top>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 获取早晚报列表
     * @param subscriber
     * @param type
     */
    public void getMorningAndNightList(Subscriber<MorningNewsInfo> subscriber, String type) {
        // type picks which list is fetched and is forwarded as given.
        Observable observable = movieService.getMorgetMorningAndNightList(type)
                .map(new HttpResultFunc<MorningNewsInfo>());
        toSubscribe(observable, subscriber);
    }


    /***
     * 获取招商引资
     * @param subscriber
     * @param cat_id
     * @param page
     */
    public void getBusinessInvList(Subscriber<NewsInfo> subscriber, String cat_id, int page) {
        int baseVersion = AppStatusUtils.getVersionNum();//快速版本号
        // The argument order is category, page, version number.
        Observable observable = movieService.getBusinessInvList(cat_id, page, baseVersion).map(new HttpResultFunc<NewsInfo>());
        toSubscribe(observable, subscriber);
    }

    /***
     * 获取上报服务的服务器信息
     * @param subscriber
     */
    public void getDoReportServerInfo(Subscriber<ServerBean> subscriber) {
        // The data part is parsed into ServerBean.
        Observable observable = movieService.getDoReportServerInfo().map(new HttpResultFunc<ServerBean>());
        toSubscribe(observable, subscriber);
    }

    //账号密码登录(会员接口member/do/login)，密码已用服务端公钥加密
    public void login(Subscriber<LoginInfo> subscriber, String mobile, String password) {
        // This method does not use HttpResultFunc or toSubscribe. It delegates to CommeApi with
        // this instance's current context, so threading and envelope handling there are
        // CommeApi's.
        CommeApi.getInstance(context).logInAccount(subscriber, mobile, password);
    }

    //手机号快捷登录
    public void quicklogin(Subscriber<LoginInfo> subscriber, String mobile) {
        // Sends only the mobile number; the LoginInfo in the data part reaches the subscriber
        // after HttpResultFunc.
        Observable observable = movieService.quicklogin(mobile).map(new HttpResultFunc<LoginInfo>());
        toSubscribe(observable, subscriber);
    }

    //第三方登录：type 1微信、2微博、3QQ，openid为第三方账号
    public void thirdLogin(Subscriber<ThirdLoginInfo> subscriber, String type, String openid) {
        // Both values are forwarded unchanged. A 4001 here would also trigger the LoginActivity
        // redirect in HttpResultFunc.
        Observable observable = movieService.thirdLogin(type, openid).map(new HttpResultFunc<ThirdLoginInfo>());
        toSubscribe(observable, subscriber);
    }

    //注册
    public void register(Subscriber<LoginInfo> subscriber, String mobile, String password, String repassword, String invitationCode) {
        // password and repassword are both sent unchanged, and nothing here checks that they
        // match.
        Observable observable = movieService.register(mobile, password, repassword, invitationCode).map(new HttpResultFunc<LoginInfo>());
        toSubscribe(observable, subscriber);
    }

    //找回密码
    public void forget(Subscriber<LoginInfo> subscriber, String mobile, String password, String repassword) {
        // As with register, the two password fields are forwarded without a local comparison.
        Observable observable = movieService.forget(mobile, password, repassword).map(new HttpResultFunc<LoginInfo>());
        toSubscribe(observable, subscriber);
    }

    //意见反馈
    public void submitFeedback(Subscriber<Object> subscriber, String token, String nickname, String content, String mobile) {
        // The token travels as an ordinary argument here, not through the cookie jar or a header
        // set in this class.
        Observable observable = movieService.submitFeedback(token, "", nickname, content, mobile).map(new HttpResultFunc<Object>());
        toSubscribe(observable, subscriber);
    }

    //第三方登录后绑定手机
    public void bindPhone(Subscriber<LoginInfo> subscriber, String type, String openid, String mobile, String nickname, String head) {
        // Completes a third-party login by sending type and openid together with the phone number
        // and profile fields; the result is a LoginInfo.
        Observable observable = movieService.bindPhone(type, openid, mobile, nickname, head).map(new HttpResultFunc<LoginInfo>());
        toSubscribe(observable, subscriber);
    }
}
