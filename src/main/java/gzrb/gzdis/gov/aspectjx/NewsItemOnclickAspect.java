/*
 * Records news-item clicks and second-level channel openings as analytics beans, using AspectJ
 * advice woven around the app's click and activity code. A single shared instance is built when
 * the class loads and is handed out by aspectOf. When
 * OnClickItemNewsUtil.onItemNewsClick2ActivityShow returns, onItemNewAdvice builds a navigation
 * path from the page's previous path, the current activity and the clicked item. It then appends a
 * copy of the finished bean to the static perAspectAppNewsBeans list. After
 * NewsSecondActivity.init returns, afterOpenNewsSecondActivity sends a category-view event and
 * stores its result on AppAppLifecycleCallbacksAspect.
 */
package gzrb.gzdis.gov.aspectjx;

import android.app.Activity;

import com.jaydenxiao.common.commaop.AopAspectConstant;
import com.jaydenxiao.common.commaop.bean.AspectAppNewsBean;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_EVENT_ENUM;
import com.jaydenxiao.common.commaop.http.ASPECT_FUNCTION_MODAL_ENUM;
import com.jaydenxiao.common.commaop.util.AspectUtil;
import com.jaydenxiao.common.commaop.util.SerializationUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.aspectjx.common.AppAppLifecycleCallbacksAspect;
import gzrb.gzdis.gov.aspectjx.msghandler.ExceptionHandlerAspect;
import gzrb.gzdis.gov.aspectjx.paper.PaperFragmentAspect;
import gzrb.gzdis.gov.bean.OnClickItemNewsInfo;
import gzrb.gzdis.gov.ui.activity.news.NewsDetailActivity;
import gzrb.gzdis.gov.ui.activity.news.NewsSecondActivity;
import gzrb.gzdis.gov.ui.activity.news.SearchActivity;
import gzrb.gzdis.gov.ui.activity.news.SpecialActivity;
import gzrb.gzdis.gov.ui.activity.news.SpecialCateGoryItemNewsDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.runtime.reflect.Factory;

@Aspect
public class NewsItemOnclickAspect {
    /**
     * The single aspect instance; it stays null if creating it during class loading failed.
     */
    public static NewsItemOnclickAspect ajc$perSingletonInstance;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static final String TAG = NewsItemOnclickAspect.class.getSimpleName();
    /**
     * The last non-null click info passed to onItemNewAdvice; a null info never overwrites it.
     */
    public static OnClickItemNewsInfo onClickItemNewsInfo;
    public static AspectAppNewsBean perAspectAppNewsBean;
    /**
     * Set to true on every run of onItemNewAdvice, including runs that return early; nothing in
     * this class sets it back to false.
     */
    public static boolean nowNewsItemOnclickFlag;
    /**
     * Each non-pager news click with a non-null info adds one bean here, and nothing in this class
     * removes entries, so the list grows with every click.
     */
    public static List<AspectAppNewsBean> perAspectAppNewsBeans;
    private static Throwable ajc$initFailureCause;
    /**
     * Held on the singleton, so one value is shared by every advised call; beforeAdItemClick sets
     * it and onItemNewAdvice puts it back to -1.
     */
    private int extNewsType = -1;

    static {
        // Join point descriptors are built first, so the pointcut and helper methods can use them
        // once the statics below are set.
        ajc$preClinit();
        onClickItemNewsInfo = null;
        perAspectAppNewsBean = null;
        nowNewsItemOnclickFlag = false;
        perAspectAppNewsBeans = new ArrayList<>();
        try {
            ajc$postClinit();
        } catch (Throwable th) {
            // The cause is kept so aspectOf can report why no instance exists instead of failing
            // with a bare null.
            ajc$initFailureCause = th;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new NewsItemOnclickAspect();
    }

    private static void ajc$preClinit() {
        // Builds one static join point descriptor each for the two pointcut methods and the two
        // static helpers; the matching makeJP calls further down use them.
        Factory factory = new Factory("NewsItemOnclickAspect.java", NewsItemOnclickAspect.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAdItemClickListener", "gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect", "", "", "", "void"), 69);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemNewPointcut", "gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect", "android.app.Activity:gzrb.gzdis.gov.bean.OnClickItemNewsInfo", "activity:info", "", "void"), 85);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getPerAspectAppNewsBeans", "gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect", "", "", "", "java.util.List"), 263);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("a", "getLastPathSpecialIdValue", "gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect", "java.lang.String", "path", "", "java.lang.String"), 270);
    }

    public static NewsItemOnclickAspect aspectOf() {
        NewsItemOnclickAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            // Only reached when the instance could not be created, and ajc$initFailureCause then
            // holds the reason.
            throw new NoAspectBoundException("gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect", ajc$initFailureCause);
        }
        return aspect;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(* com.jaydenxiao.common.commonutils.AdViewpagerUtil.OnAdItemClickListener.onItemClick(..))")
    public void onAdItemClickListener() {
        // The body only builds a join point; which code is matched comes from the annotation's
        // execution pattern.
        Factory.makeJP(ajc$tjp_0, this, this);
    }

    @Pointcut("call(* gzrb.gzdis.gov.utils.OnClickItemNewsUtil.onItemNewsClick2ActivityShow(..)) && args(activity, info)")
    public void onItemNewPointcut(Activity activity, OnClickItemNewsInfo info) {
        // args(activity, info) binds the two call arguments, so onItemNewAdvice receives the same
        // Activity and OnClickItemNewsInfo that were passed to the utility.
        Factory.makeJP(ajc$tjp_1, this, this, activity, info);
    }

    @Before("onAdItemClickListener()")
    public void beforeAdItemClick() {
        // Runs before every matched ad-item onItemClick; onItemNewAdvice resets the value to -1
        // after it builds a bean.
        this.extNewsType = 10787;
    }

    /**
     * Returns the digits after the last "specialId=" in the path, or "" for a blank path or no
     * match. The greedy ".*" skips to the last occurrence: "a/specialId=3/b/specialId=45" yields
     * "45". Any exception goes to ExceptionHandlerAspect and is then rethrown.
     */
    private static String getLastPathSpecialIdValue(String path) {
        try {
            Factory.makeJP(ajc$tjp_3, null, null, path);
            try {
                if (StringUtils.isBlank(path)) {
                    return "";
                }
                // find() is used, so the digits need not end the string: "x/specialId=12/newsId=3"
                // gives "12".
                Matcher matcher = Pattern.compile(".*specialId=(\\d+)").matcher(path);
                if (matcher.find()) {
                    return matcher.group(1);
                }
                return "";
            } catch (Throwable th) {
                // The handler sees the throwable first; rethrowing it keeps the original failure
                // visible to the caller.
                ExceptionHandlerAspect.aspectOf().handleException(null, th);
                throw th;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Callers get the live static list itself, so any change they make is visible to every later
     * reader.
     */
    public static List<AspectAppNewsBean> getPerAspectAppNewsBeans() {
        try {
            Factory.makeJP(ajc$tjp_2, null, null);
            try {
                return perAspectAppNewsBeans;
            } catch (Throwable th) {
                ExceptionHandlerAspect.aspectOf().handleException(null, th);
                throw th;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AfterReturning("onItemNewPointcut(activity, info)")
    public void onItemNewAdvice(JoinPoint joinPoint, Activity activity, OnClickItemNewsInfo info) {
        boolean searchPageItemClickFlag = false;
        nowNewsItemOnclickFlag = true;
        if (info != null) {
            onClickItemNewsInfo = info;
        }
        // Clicks from the newspaper pager are reported through PaperFragmentAspect alone and skip
        // the bean and list handling below.
        if (info != null && info.isFromPagerOnClick()) {
            PaperFragmentAspect.sortPaperViewDetail(info.getCategoryId(), "\u5176\u4ed6\u520a\u7269-" + info.getTitle(), "GzrbWebviewFragment.loadDataURL(..)", "\u5176\u4ed6\u520a\u7269", info.getTitle(), info.getNewsId(), info.getNewsType(), info.getAdUrl(), "\u5f53\u524d\u70b9\u51fb\u67e5\u770b\u3010\u62a5\u520a\u6c47\u3011-\u3010\u5176\u4ed6\u520a\u7269\u3011>>>\u3010" + info.getTitle() + "\u3011-\u65b0\u95fb\u6807\u9898\u300b\u300b\u3010" + info.getDesc() + "\u3011");
            return;
        }
        if (info == null) {
            return;
        }
        AspectAppNewsBean perAspectAppNewsBean = AspectAppNewsBean.getInstance(activity);
        // The snapshot is taken before the setters below run, so perAspectAppNewsBeanTemp still
        // holds the path from before this click; that path becomes the new previous path.
        AspectAppNewsBean perAspectAppNewsBeanTemp = SerializationUtils.clone(perAspectAppNewsBean);
        perAspectAppNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_A_1.getValue());
        perAspectAppNewsBean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_VIEW.getCode());
        perAspectAppNewsBean.setPerPath(StringUtils.convertNullOrEmptyWithDefault(perAspectAppNewsBeanTemp.getPath(), ""));
        perAspectAppNewsBean.setClassPath("OnClickItemNewsUtil.onItemNewsClick2ActivityShow(..)");
        StringBuffer stringBuffer = new StringBuffer();
        if (activity != null && (activity instanceof SearchActivity)) {
            stringBuffer.append(perAspectAppNewsBean.getEvent());
            // resetAspectSortInfo runs first, so the fun id, event, previous path and class path
            // are applied again after it.
            perAspectAppNewsBean.resetAspectSortInfo();
            perAspectAppNewsBean.setFunId(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_A_1.getValue());
            perAspectAppNewsBean.setEvent(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_VIEW.getCode());
            perAspectAppNewsBean.setPerPath(StringUtils.convertNullOrEmptyWithDefault(perAspectAppNewsBeanTemp.getPath(), ""));
            perAspectAppNewsBean.setClassPath("OnClickItemNewsUtil.onItemNewsClick2ActivityShow(..)");
            searchPageItemClickFlag = true;
        }
        // Picks the path prefix from the previous path. A person-id marker or a second-category
        // marker each add a regex-derived value. A search-event code marks this as a search click
        // and adds nothing. Otherwise the current page's base path is used, unless the activity is
        // a detail or search page.
        if (StringUtils.isNotBlank(perAspectAppNewsBeanTemp.getPath())) {
            if (perAspectAppNewsBeanTemp.getPath().contains(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_CONSTANT_GZZY_PERSON_ID.getValue())) {
                stringBuffer.append(MyAspectUtil.getRegexEqualValuePath(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_CONSTANT_GZZY_PERSON_ID.getValue(), perAspectAppNewsBeanTemp.getPath()));
            } else if (perAspectAppNewsBeanTemp.getPath().contains(ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_COMMON_SEARCH.getCode())) {
                // a previous page that was a search page is handled like a click inside the search page
                searchPageItemClickFlag = true;
            } else {
                if (perAspectAppNewsBeanTemp.getPath().contains(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_CONSTANT_SECOND_CATEGORY_ID.getValue())) {
                    stringBuffer.append(MyAspectUtil.getRegexEqualValuePath(ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_CONSTANT_SECOND_CATEGORY_ID.getValue(), perAspectAppNewsBeanTemp.getPath()));
                } else if (!(activity instanceof NewsDetailActivity) && !(activity instanceof SearchActivity)) {
                    String currPath = perAspectAppNewsBeanTemp.getPath();
                    // matches() needs the whole string, so ".../specialId=7" is true but
                    // ".../specialId=7/newsId=1" is false.
                    boolean isEndsWithSpecialIdNumber = currPath.matches(".*/specialId=\\d+$");
                    if ((activity instanceof SpecialActivity) || (activity instanceof SpecialCateGoryItemNewsDetailActivity)) {
                        if (isEndsWithSpecialIdNumber) {
                            stringBuffer.append(currPath);
                        } else {
                            stringBuffer.append(MyAspectUtil.getCurrPageBasePath(activity));
                            // The item's own special id wins. For example, an empty info id with
                            // previous path "x/specialId=12/newsId=3" falls back to "12", giving
                            // base path + "/specialId=12".
                            String lastPathSpecialIdValue = StringUtils.convertNullOrEmptyWithDefault(info.getSpecialId(), getLastPathSpecialIdValue(currPath));
                            if (StringUtils.isNotBlank(lastPathSpecialIdValue)) {
                                stringBuffer.append("/specialId=" + lastPathSpecialIdValue);
                            }
                        }
                    } else {
                        stringBuffer.append(MyAspectUtil.getCurrPageBasePath(activity));
                    }
                }
            }
        } else if (!searchPageItemClickFlag) {
            stringBuffer.append(MyAspectUtil.getCurrPageBasePath(activity));
        }
        // Only the exact string "1" counts as special. Item specialId "8" adds "/specialId=8"; any
        // other value adds "/newsId=" plus the news id.
        if ("1".equals(info.getIsSpecial())) {
            stringBuffer.append("/specialId=" + info.getSpecialId());
        } else {
            stringBuffer.append("/newsId=" + info.getNewsId());
        }
        perAspectAppNewsBean.setNewsId(info.getNewsId());
        perAspectAppNewsBean.setNewsType(info.getNewsType());
        perAspectAppNewsBean.setSpecialColumnId(StringUtils.convertNullOrEmptyWithDefault(info.getSpecial_column_id(), ""));
        if (searchPageItemClickFlag) {
            // Search clicks set the timing, path, description and share URL directly: the start
            // time is now and the end time is empty.
            perAspectAppNewsBean.setStartTime(MyAspectUtil.getSysCurrTimeMillis());
            perAspectAppNewsBean.setEndTime("");
            perAspectAppNewsBean.setPath(stringBuffer.toString());
            perAspectAppNewsBean.setDesc("\u5f53\u524d\u70b9\u51fb\u67e5\u770b \u65b0\u95fb\u6807\u9898\u300b\u300b\u3010" + info.getTitle() + "\u3011");
            perAspectAppNewsBean.setUrl(info.getShareUrl());
        } else {
            // The helper's return value replaces the local reference, so the later steps work on
            // whatever bean it returns.
            perAspectAppNewsBean = MyAspectUtil.copyOnClickItemNewsInfo2AspectAppNewsBean(perAspectAppNewsBean, activity, info, "" + MyAspectUtil.getSysCurrTimeMillis(), "", stringBuffer.toString(), "\u5f53\u524d\u70b9\u51fb\u67e5\u770b \u65b0\u95fb\u6807\u9898\u300b\u300b\u3010" + info.getTitle() + "\u3011");
        }
        if (!searchPageItemClickFlag) {
            MyAspectUtil.setBaseNewsInfo(perAspectAppNewsBean, info);
        }
        // The keyword stored under "SEARCH_APP_KEY_WORD" is copied onto the bean only when it is
        // non-blank, so a blank stored keyword leaves the bean's keyword as it was.
        String appKeywordValue = (String) SPUtils.get(activity, "SEARCH_APP_KEY_WORD", "");
        if (StringUtils.isNotBlank(appKeywordValue)) {
            perAspectAppNewsBean.setKeyword(StringUtils.convertNullToEmpty(appKeywordValue));
        }
        this.extNewsType = -1;
        if (searchPageItemClickFlag) {
            // Search clicks also hand a separate clone to AppAppLifecycleCallbacksAspect for its
            // onPaused handling.
            AppAppLifecycleCallbacksAspect.setOnPausedPerAspectAppNewsBeanTemp(SerializationUtils.clone(perAspectAppNewsBean));
        }
        // A clone is stored rather than the bean returned by getInstance, which later advice runs
        // set again.
        perAspectAppNewsBeans.add(SerializationUtils.clone(perAspectAppNewsBean));
    }

    @AfterReturning("execution(* gzrb.gzdis.gov.ui.activity.news.NewsSecondActivity.init()) && target(activity)")
    public void afterOpenNewsSecondActivity(NewsSecondActivity activity) {
        // Sending is switched off entirely unless the AopAspectConstant flag is true.
        if (activity != null && AopAspectConstant.ASPECT_OPEN_SECOND_CHANNEL_ACTIVITY_SEND_FLAG) {
            StringUtils.convertNullOrEmptyWithDefault(activity.getIntent().getStringExtra("cate_parent_id"), "");
            String cateId = StringUtils.convertNullOrEmptyWithDefault(activity.getIntent().getStringExtra("cate_id"), "");
            String cateName = StringUtils.convertNullOrEmptyWithDefault(activity.getIntent().getStringExtra("name"), "");
            AspectAppNewsBean perAspectAppNewsBean = AspectAppNewsBean.getInstance(activity);
            AspectAppNewsBean perAspectAppNewsBeanTemp = SerializationUtils.clone(perAspectAppNewsBean);
            // The new path is the previous path plus "/secondCategoryId=" and the category id:
            // "home" with cate_id "5" gives "home/secondCategoryId=5". A null previous path is
            // appended by StringBuffer as "null".
            StringBuffer currPathSbr = new StringBuffer().append(perAspectAppNewsBeanTemp.getPath()).append("/secondCategoryId=").append(cateId);
            String viewClickNewCateDesc = perAspectAppNewsBeanTemp.getDesc() + " >> \u4e8c\u7ea7\u9891\u9053\u3010" + cateName + "\u3011\u88ab\u9009\u4e2d";
            // The bean returned by AspectUtil.sendInfo replaces AppAppLifecycleCallbacksAspect's
            // onPaused bean. The event's new path is currPathSbr, and the snapshot's path is
            // passed as the previous path.
            AppAppLifecycleCallbacksAspect.onPausedPerAspectAppNewsBeanTemp = AspectUtil.sendInfo(false, perAspectAppNewsBean, activity, ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_E_1.getValue(), ASPECT_FUNCTION_EVENT_ENUM.FUNCTION_EVENT_NEWS_CATEGORY_VIEW.getCode(), ASPECT_FUNCTION_MODAL_ENUM.FUNCTION_MODAL_NEWS.getValue(), MyAspectUtil.getSysCurrTimeMillis(), "", cateId, "", "", "", "", "", "", "", cateName, "", "", "", "", "", "", "", "", currPathSbr.toString(), perAspectAppNewsBeanTemp.getPath(), "NewsSecondActivity.init()", viewClickNewCateDesc, ASPECT_FUNCTION_MODAL_ENUM.FROM_SOURCE_STYLE_4_EYES_NEWS_APP.getValue(), "", "", "", "", "", "", "", "", "", "", "");
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return lets callers write "throw rethrow(x)", so their
        // catch blocks end in a throw and need no return value; the method itself never returns
        // normally.
        throw (T) thrown;
    }
}
