/*
 * Handles a link from a browser that opens the app. onCreate makes the status bar transparent with
 * dark icons. If the stored agreement flag is unset it sends the user to WelcomeActivity;
 * otherwise it calls initView. initView relies on getInitIntentParams to copy the query parameters
 * of a VIEW intent on the /app path into the fields. With no applet id, the fields are checked and
 * packed into an OnClickItemNewsInfo for news navigation, and a join point built from the static
 * ajc$tjp_0 goes to NewsItemOnclickAspect. With an applet id, a mini-program launch is requested.
 * Every path through initView finishes the activity and notifies AppOpenByJpushOrH5JumpAspect.
 */
package gzrb.gzdis.gov.ui.activity.export;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.app.AppApplication;
import gzrb.gzdis.gov.app.AppConstant;
import gzrb.gzdis.gov.aspectjx.NewsItemOnclickAspect;
import gzrb.gzdis.gov.aspectjx.common.AppOpenByJpushOrH5JumpAspect;
import gzrb.gzdis.gov.bean.OnClickItemNewsInfo;
import gzrb.gzdis.gov.ui.activity.WelcomeActivity;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.LaunchAppletUtil;
import gzrb.gzdis.gov.utils.OnClickItemNewsUtil;
import gzrb.gzdis.gov.utils.RegexValidateUtil;
import gzrb.gzdis.gov.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *  title:浏览器直接拉起app的实现
 */
public class H5VisitTyAppActivity extends AppCompatActivity {
    /*新闻ID*/
    String newsId;
    /*专题ID*/
    String specialId;
    /*是否是专题*/
    String isSpecial;
    /*专题模式*/
    String specialMode;
    /*类型*/
    String newsType;
    /*广告链接*/
    String adUrl;
    /*缩略图*/
    String newsThumb;
    /*标题*/
    String newsTitle;
    /*内容*/
    String desc;
    /*是否传播*/
    String newsIsPing;
    /*分享url*/
    String shareUrl;
    /*小程序id*/
    String appletsId;
    /*小程序h5链接*/
    String appletsUrl;
    /*h5链接*/
    String h5visit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_visit_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//实现状态栏图标和文字颜色为暗色
            Window window = getWindow();
            final View vp = window.getDecorView();
            vp.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // The decor view applies the default insets first. The listener then returns a
                    // copy with the top inset set to 0, so the layout adds no padding for the
                    // status bar and content extends beneath it. The left, right and bottom insets
                    // are kept.
                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());

                }
            });
            // Requests an inset pass so the listener installed above takes effect now rather than
            // on the next layout change.
            ViewCompat.requestApplyInsets(vp);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
            StatusBarCompat.setStatusBarDarkFont(this, true);/**设置状态栏暗色字体*/

        } else {
            // Below Lollipop, a transparent view 80 pixels high is inserted at index 0 of the
            // decor view, pinned to the top.
            ViewGroup contentFrameLayout = (ViewGroup) getWindow().getDecorView();
            View statusBarView = new View(this);
            //绘制一个和状态栏一样高的矩形
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 80);//应用内容区域在y轴的偏移量
            params.gravity = Gravity.TOP;
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.transparent));
            //添加 statusBarView 到布局中
            contentFrameLayout.addView(statusBarView, 0);
            contentFrameLayout.setTag(true);
        }
        // Without the agreement flag, no link parameter is read and initView is never called, so
        // AppOpenByJpushOrH5JumpAspect is not notified on this path.
        if(AppStatusUtils.hasAgreeAgreementInfoFlag(this)){
            initView();
        }else {
            Intent intent = new Intent(H5VisitTyAppActivity.this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * A true result from getInitIntentParams means the intent carried nothing usable, so the user
     * is sent to WelcomeActivity instead.
     */
    public void initView() {
        if(getInitIntentParams()){//得到传递的数据
            Intent intent = new Intent(H5VisitTyAppActivity.this, WelcomeActivity.class);
            startActivity(intent);
            this.finish();
        }else {
            // openedLink is never reassigned, so an applet launch with a blank applets_url
            // receives null as its link.
            String openedLink = null;
            if(StringUtils.isBlank(appletsId)){//不是小程序
                if((StringUtils.isNotBlank(isSpecial) && "1".equals(isSpecial)) ){//专题模式
                    // Special content needs newsId when specialMode is "2" and specialId for any
                    // other mode. For example, isSpecial=1 with specialMode=2 and no newsId shows
                    // the toast and finishes.
                    if(("2".equals(specialMode) && StringUtils.isBlank(newsId))||(!"2".equals(specialMode) && StringUtils.isBlank(specialId))){
                        ToastUtil.getInstance().showToast(this, "获取该专题新闻信息失败,请重试");
                        finish();
                        // The aspect is called here because the return skips the shared call at
                        // the end of initView.
                        AppOpenByJpushOrH5JumpAspect.aspectOf().h5VisitTyAppActivityAspect(this);
                        return;
                    }
                }else {//普通新闻详情新闻
                    if(StringUtils.isBlank(newsId)){
                        ToastUtil.getInstance().showToast(this, "获取该新闻ID失败,请重试");
                        finish();
                        AppOpenByJpushOrH5JumpAspect.aspectOf().h5VisitTyAppActivityAspect(this);
                        return;
                    }
                }
                // The last two constructor arguments are passed as null. desc has already fallen
                // back to the title if it was blank.
                OnClickItemNewsInfo info = new OnClickItemNewsInfo(isSpecial, specialId, newsId, newsType, newsTitle,
                        desc, adUrl, newsThumb, shareUrl,  newsIsPing, null, null);
                // The join point is built before the navigation call, with this as the caller and
                // info as the argument, and is handed to the advice after that call has run.
                JoinPoint     mJoinPoint =  Factory.makeJP(ajc$tjp_0, this, null, this, info);
                OnClickItemNewsUtil.onItemNewsClick2ActivityShow(this, info);
                NewsItemOnclickAspect.aspectOf().onItemNewAdvice(mJoinPoint, this, info);
                finish();
            }else {
                LaunchAppletUtil.goToWXLaunchApplet(this, appletsId, StringUtils.isNotBlank(appletsUrl)?appletsUrl:openedLink);
                finish();
            }
        }
        // Reached after the Welcome redirect, after news navigation and after an applet launch.
        // The early error exits above call the aspect themselves instead.
        AppOpenByJpushOrH5JumpAspect.aspectOf().h5VisitTyAppActivityAspect(this);
    }

    /**
     * 获取传递得数据
     */
    private boolean getInitIntentParams() {
        // Starts as true and becomes false only after every parameter has been read, so any failed
        // condition or exception makes initView redirect to WelcomeActivity.
        boolean isBlankFlag = true;
        try{
            if(Intent.ACTION_VIEW.equals(getIntent().getAction()) &&
                getIntent().getData() != null){
                Uri uri = getIntent().getData();
                // Only the exact path "/app" is accepted, and RegexValidateUtil must find
                // parameters in the full URI string.
                if(uri != null && "/app".equals(uri.getPath())&&
                    RegexValidateUtil.hasParameters(uri.toString())){
                    // Third-party SDKs are initialized here when the flag shows they have not been
                    // set up yet.
                    if(!AppConstant.USE_SDK_INIT_FLAG){
                        AppApplication.getInstance().initializeThirdSdkDatas();
                    }
                    /*新闻id*/
                    newsId = uri.getQueryParameter("newsId");
                    /*专题id*/
                    specialId = uri.getQueryParameter("specialId");
                    /*是否是专题*/
                    isSpecial = uri.getQueryParameter("isSpecial");
                    /*新闻类型*/
                    newsType = uri.getQueryParameter("newsType");
                    /*广告链接*/
                    adUrl = uri.getQueryParameter("adUrl");
                    /*专题模式*/
                    specialMode = uri.getQueryParameter("specialMode");
                    /*缩略图*/
                    newsThumb = uri.getQueryParameter("newsThumb");
                    /*分享链接*/
                    shareUrl = uri.getQueryParameter("shareurl");
                    /*新闻标题*/
                    newsTitle = uri.getQueryParameter("newsTitle");
                    /*新闻描述/简介*/
                    desc = uri.getQueryParameter("desc");
                    /*是否是传播新闻*/
                    newsIsPing = uri.getQueryParameter("isPing");
                    /*小程序id*/
                    appletsId = uri.getQueryParameter("applets_id");
                    /*小程序h5链接*/
                    appletsUrl = uri.getQueryParameter("applets_url");
                    /*h5visit链接*/
                    h5visit = uri.getQueryParameter("h5visit");
                    // For example, a blank desc with newsTitle "A" makes desc "A".
                    if(StringUtils.isBlank(desc)){//描述是新闻标题
                        desc = newsTitle;
                    }
                    isBlankFlag = false;
                }
            }
        }catch (Exception e){
            // The exception is only logged. The flag keeps its initial true value, which leads to
            // the Welcome redirect.
            LogUtils.loge("getInitIntentParams has exception is "+e.getLocalizedMessage());
        }
        return isBlankFlag;
    }







    /**
     * Describes the onItemNewsClick2ActivityShow call for the advice in initView. It is assigned
     * once by ajc$preClinit from the static initializer, before any instance exists.
     */
    private static  JoinPoint.StaticPart ajc$tjp_0;
    private static void ajc$preClinit() {
        Factory factory = new Factory("H5VisitTyAppActivity.java", H5VisitTyAppActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "onItemNewsClick2ActivityShow", "gzrb.gzdis.gov.utils.OnClickItemNewsUtil", "android.app.Activity:gzrb.gzdis.gov.bean.OnClickItemNewsInfo", "context:info", "", "void"), 166);

    }

    static {
        ajc$preClinit();
    }
}
