/*
 * Shows a full-screen share sheet and sends a web link (URL, title, description, thumbnail) to a
 * social platform through the UMeng ShareAction, or copies the URL to the clipboard. The public
 * showSharePop overloads pack their arguments into a UMShareProps and reach showSharePopupWindow.
 * That method builds the UMWeb, wires each icon's click listener to shareActionShow or
 * cancelUMengShare, and shows the popup. Each of these three steps builds an AspectJ JoinPoint
 * from a static description made once in the class initializer and hands it, with the same
 * arguments, to ShareAspect after the work is done. Click listeners report to ClickEventAspect
 * through runClickAdvice.
 */
package gzrb.gzdis.gov.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jaydenxiao.common.baseapp.AppConfig;
import com.jaydenxiao.common.commonutils.EyesNewsThemeStleUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.aspectjx.common.ShareAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UMengShareUtils {

    /**
     * Static join point descriptions, built once when the class loads; each call pairs one with
     * its own arguments via Factory.makeJP.
     */
    private static JoinPoint.StaticPart showSharePopupWindowPart;
    private static JoinPoint.StaticPart shareActionShowPart;
    private static JoinPoint.StaticPart cancelUMengSharePart;

    static {
        // The parameter type and name strings must stay in step with the real signatures of
        // showSharePopupWindow(Activity, UMShareProps), shareActionShow and cancelUMengShare,
        // since aspects read them from the join point.
        Factory factory = new Factory("UMengShareUtils.java", UMengShareUtils.class);
        showSharePopupWindowPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "showSharePopupWindow", "gzrb.gzdis.gov.utils.UMengShareUtils",
                "android.app.Activity:gzrb.gzdis.gov.utils.UMengShareUtils$UMShareProps", "activity:umShareProps", "",
                "void"), 153);
        shareActionShowPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("a", "shareActionShow", "gzrb.gzdis.gov.utils.UMengShareUtils",
                "android.app.Activity:com.umeng.socialize.media.UMWeb:com.umeng.socialize.bean.SHARE_MEDIA:gzrb.gzdis.gov.utils.UMengShareUtils$UMShareProps",
                "activity:umweb:shareMedia:umShareProps", "", "void"), 313);
        cancelUMengSharePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("a", "cancelUMengShare", "gzrb.gzdis.gov.utils.UMengShareUtils",
                "android.widget.PopupWindow:gzrb.gzdis.gov.utils.UMengShareUtils$UMShareProps", "popWnd:umShareProps",
                "", "void"), 380);
    }

    public static void showSharePop(Activity activity,String title,String desc ,
                                    String shareUrl,UMImage umImage,View showAtLocationParentView){
        // Uses the default listener, which toasts the success, failure or cancel result.
        showSharePopupWindow(activity,title, desc, shareUrl,umImage,showAtLocationParentView,defualtInitListener(activity));
    }

    public static void showSharePop(Activity activity,String title,String desc ,
                                    String shareUrl,UMImage umImage,View showAtLocationParentView,UMShareListener umShareListener){
        showSharePopupWindow(activity,title, desc, shareUrl,umImage,showAtLocationParentView,umShareListener);
    }

    public static void showSharePop(Activity activity,String title,String desc ,
                                    String shareUrl,String imageurl,View showAtLocationParentView){
        // The thumbnail is built from an image URL string rather than a ready UMImage.
        UMImage umImage = new UMImage(activity,imageurl);
        showSharePopupWindow(activity,title, desc, shareUrl,umImage,showAtLocationParentView,defualtInitListener(activity));
    }

    /**
     * Unlike the other overloads this one is an instance method, so it needs a UMengShareUtils
     * object.
     */
    public void showSharePop(Activity activity,String title,String desc ,
                             String shareUrl,String imageurl,View showAtLocationParentView,UMShareListener umShareListener){
        UMImage umImage = new UMImage(activity,imageurl);
        showSharePopupWindow(activity,title, desc, shareUrl,umImage,showAtLocationParentView,umShareListener);
    }


    /**
     * shareui
     */
    private static void showSharePopupWindow(Activity activity,
                                             String title, String desc, String shareUrl,UMImage umImage,View showAtLocationParentView,UMShareListener umShareListener) {

        // Packs the arguments so the click listeners and aspects can read them from one object.
        final UMShareProps umShareProps = new UMShareProps(activity,title, desc, shareUrl,umImage,showAtLocationParentView,umShareListener);
        showSharePopupWindow(activity,umShareProps);
    }

    /**
     * Mutable holder for one share request; showAtLocationParentView is null when the share
     * bypasses the popup, as in signalIconShareActionShow.
     */
    public static class UMShareProps{
        Activity activity;
        String title;
        String desc;
        String shareUrl;
        UMImage umImage;
        View showAtLocationParentView;
        UMShareListener umShareListener;

        public UMShareProps(Activity activity, String title, String desc, String shareUrl, UMImage umImage, View showAtLocationParentView, UMShareListener umShareListener) {
            this.activity = activity;
            this.title = title;
            this.desc = desc;
            this.shareUrl = shareUrl;
            this.umImage = umImage;
            this.showAtLocationParentView = showAtLocationParentView;
            this.umShareListener = umShareListener;
        }

        public Activity getActivity() {
            return activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public UMImage getUmImage() {
            return umImage;
        }

        public void setUmImage(UMImage umImage) {
            this.umImage = umImage;
        }

        public View getShowAtLocationParentView() {
            return showAtLocationParentView;
        }

        public void setShowAtLocationParentView(View showAtLocationParentView) {
            this.showAtLocationParentView = showAtLocationParentView;
        }

        public UMShareListener getUmShareListener() {
            return umShareListener;
        }

        public void setUmShareListener(UMShareListener umShareListener) {
            this.umShareListener = umShareListener;
        }
    }

    public static void showSharePopupWindow(final Activity activity,final UMShareProps umShareProps) {
        // The join point is made first so ShareAspect later receives the arguments exactly as
        // passed in.
        JoinPoint point = Factory.makeJP(showSharePopupWindowPart, null, null, activity, umShareProps);
        final PopupWindow popWnd = new PopupWindow(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.popwin_share, null);
        final UMWeb web;
        // One UMWeb is built per popup and shared by every platform icon's listener.
        web = new UMWeb(umShareProps.getShareUrl());
        web.setTitle(umShareProps.getTitle());
        web.setThumb(umShareProps.getUmImage());
        web.setDescription(umShareProps.getDesc());
        // The gray/normal theme is applied only when the app-wide flag is on; any exception is
        // logged and the popup is still shown with its inflated look.
        if (AppConfig.DEFAULT_THEM_STYLE_GRAY_THEM_FLAG){
            try {
                if (EyesNewsThemeStleUtil.getChangeAppThemeStyleForcingNowByStatus(activity)) {
                    EyesNewsThemeStleUtil.changeGrayWhiteAppTheme(view);
                } else {
                    EyesNewsThemeStleUtil.restNormalAppTheme(view);
                }
            } catch (Exception e) {
                Log.e("changeAppTheme", "===== " + "BaseFragment" + " changeAppThemeStyleDefaultOrGrayWhite has Exception" + e.getMessage());
            }
        }
        // Tapping the blank area outside the sheet dismisses it the same way as the cancel button,
        // so both report through cancelUMengShare.
        view.findViewById(R.id.view_blank).setOnClickListener(new View.OnClickListener() {
            // getClass() here is this anonymous listener's own class, so the description names the
            // listener that declared onClick.
            private final JoinPoint.StaticPart clickPart = makeClickPart(getClass(), 178);

            @Override
            public void onClick(View v) {
                // The cast below relies on Factory.makeJP returning an object that is also a
                // ProceedingJoinPoint.
                JoinPoint clickPoint = Factory.makeJP(clickPart, this, this, v);
                runClickAdvice(ClickEventAspect.aspectOf(), (ProceedingJoinPoint) clickPoint,
                        () -> cancelUMengShare(popWnd,umShareProps));
            }
        });
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart = makeClickPart(getClass(), 184);

            @Override
            public void onClick(View v) {
                JoinPoint clickPoint = Factory.makeJP(clickPart, this, this, v);
                runClickAdvice(ClickEventAspect.aspectOf(), (ProceedingJoinPoint) clickPoint,
                        () -> cancelUMengShare(popWnd,umShareProps));
            }
        });

        // Each platform icon shares first and dismisses the popup afterwards; if shareActionShow
        // throws, the popup stays open.
        view.findViewById(R.id.iv_wx).setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart = makeClickPart(getClass(), 193);

            @Override
            public void onClick(View v) {
                JoinPoint clickPoint = Factory.makeJP(clickPart, this, this, v);
                runClickAdvice(ClickEventAspect.aspectOf(), (ProceedingJoinPoint) clickPoint, () -> {
                    shareActionShow(activity, web, SHARE_MEDIA.WEIXIN,umShareProps);
                    popWnd.dismiss();
                });
            }
        });
        view.findViewById(R.id.iv_wxcircle).setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart = makeClickPart(getClass(), 203);

            @Override
            public void onClick(View v) {
                JoinPoint clickPoint = Factory.makeJP(clickPart, this, this, v);
                runClickAdvice(ClickEventAspect.aspectOf(), (ProceedingJoinPoint) clickPoint, () -> {
                    shareActionShow(activity, web, SHARE_MEDIA.WEIXIN_CIRCLE,umShareProps);
                    popWnd.dismiss();
                });
            }
        });
        view.findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart = makeClickPart(getClass(), 213);

            @Override
            public void onClick(View v) {
                JoinPoint clickPoint = Factory.makeJP(clickPart, this, this, v);
                runClickAdvice(ClickEventAspect.aspectOf(), (ProceedingJoinPoint) clickPoint, () -> {
                    shareActionShow(activity, web, SHARE_MEDIA.QQ,umShareProps);
                    popWnd.dismiss();
                });
            }
        });
        view.findViewById(R.id.iv_qqzone).setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart = makeClickPart(getClass(), 223);

            @Override
            public void onClick(View v) {
                JoinPoint clickPoint = Factory.makeJP(clickPart, this, this, v);
                runClickAdvice(ClickEventAspect.aspectOf(), (ProceedingJoinPoint) clickPoint, () -> {
                    shareActionShow(activity, web, SHARE_MEDIA.QZONE,umShareProps);
                    popWnd.dismiss();
                });
            }
        });
        view.findViewById(R.id.iv_wb).setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart = makeClickPart(getClass(), 233);

            @Override
            public void onClick(View v) {
                JoinPoint clickPoint = Factory.makeJP(clickPart, this, this, v);
                runClickAdvice(ClickEventAspect.aspectOf(), (ProceedingJoinPoint) clickPoint, () -> {
                    shareActionShow(activity, web, SHARE_MEDIA.SINA,umShareProps);
                    popWnd.dismiss();
                });
            }
        });
        // A null platform makes shareActionShow copy the link to the clipboard instead of sharing,
        // and the toast confirms the copy.
        view.findViewById(R.id.iv_clone).setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart clickPart = makeClickPart(getClass(), 245);

            @Override
            public void onClick(View v) {
                JoinPoint clickPoint = Factory.makeJP(clickPart, this, this, v);
                runClickAdvice(ClickEventAspect.aspectOf(), (ProceedingJoinPoint) clickPoint, () -> {
                    shareActionShow(activity, web, null,umShareProps);
                    popWnd.dismiss();
                    ToastUtil.getInstance().showToast(activity, " 链接复制成功");
                });
            }
        });

        // Focusable plus outside-touchable lets a touch outside or the Back key dismiss the popup.
        popWnd.setFocusable(true);
        // With clipping off the window may extend past the screen edges, so the MATCH_PARENT size
        // can cover the full display.
        popWnd.setClippingEnabled(false);
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setContentView(view);
        // A background drawable must be set before showing for outside-touch dismissal to take
        // effect on older Android releases.
        popWnd.setBackgroundDrawable(new BitmapDrawable());

        // 设置好参数之后再show
        popWnd.setOutsideTouchable(true);
        // Anchored at the bottom and raised by the navigation bar height so the sheet is not
        // hidden behind it; the parent view must be non-null here.
        popWnd.showAtLocation(umShareProps.getShowAtLocationParentView(), Gravity.BOTTOM, 0, DensityUtil.getNavigationBarHeight(activity));

        // Runs only after the popup is shown, mirroring after-advice on this method.
        ShareAspect.aspectOf().setAfterShowSharePopupWindow(point, activity,umShareProps);
    }

    /**
     * Shares straight to one platform without showing the popup; passing a null shareMedia copies
     * shareUrl to the clipboard instead.
     */
    public static void signalIconShareActionShow(Activity activity,String title, String desc, String shareUrl,UMImage umImage,
                                                 SHARE_MEDIA shareMedia,UMShareListener umShareListener){
        final UMWeb web;
        web = new UMWeb(shareUrl);
        web.setTitle(title);
        web.setThumb(umImage);
        web.setDescription(desc);
        // No anchor view is needed since nothing is shown, hence the null.
        final UMShareProps umShareProps = new UMShareProps(activity,title, desc, shareUrl,umImage,null,umShareListener);
        shareActionShow(activity, web, shareMedia,umShareProps);
    }

    static void shareActionShow(Activity activity, UMWeb web,
                                SHARE_MEDIA shareMedia, final UMShareProps umShareProps){
        try {
            JoinPoint point = Factory.makeJP(shareActionShowPart, null, null,
                    new Object[]{activity, web, shareMedia, umShareProps});
            // Null means the copy-link action; the clipboard gets the URL from umShareProps, not
            // from the UMWeb.
            if (shareMedia == null){
                //复制到剪切板
                ClipboardManager myClipboard = (ClipboardManager) activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                if (myClipboard != null) {
                    myClipboard.setText(umShareProps.getShareUrl());
                }
            }else {
                ShareAction shareAction = new ShareAction(activity);
                shareAction.withMedia(web);
                shareAction.setPlatform(shareMedia);
                // Without a listener the share still runs, just with no result callback.
                if (umShareProps.getUmShareListener() != null) {
                    shareAction.setCallback(umShareProps.getUmShareListener());
                }
                shareAction.share();
            }
            // Reached only when the share or copy did not throw; a failure skips ShareAspect and
            // is rethrown unchanged by sneakyThrow.
            ShareAspect.aspectOf().setAfterReturningSortShareItemOnclick(point, activity,web,shareMedia,umShareProps);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Shows a toast for result, error and cancel; onStart does nothing.
     */
    private static UMShareListener defualtInitListener(final Activity activity){
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.getInstance().showToast(activity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.getInstance().showToast(activity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.getInstance().showToast(activity, "分享取消了");
            }
        };
        return umShareListener;
    }

    /**
     * Tolerates a null popup, yet ShareAspect is notified either way.
     */
    static void cancelUMengShare(PopupWindow popWnd,UMShareProps umShareProps){
        JoinPoint point = Factory.makeJP(cancelUMengSharePart, null, null, popWnd, umShareProps);
        if (popWnd != null){
            popWnd.dismiss();
        }
        ShareAspect.aspectOf().setAfterCancelUMengShareOnclick(point, popWnd,umShareProps);
    }

    /**
     * Frees the UMShareAPI resources held for this context; call it when the hosting screen is
     * torn down.
     */
    public static void release(Context context) {
        UMShareAPI.get(context).release();
    }

    // Join point description of a share popup click listener's onClick, declared by that listener class.
    private static JoinPoint.StaticPart makeClickPart(Class<?> listenerClass, int line) {
        Factory factory = new Factory("UMengShareUtils.java", listenerClass);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", listenerClass.getName(), "android.view.View",
                "v", "", "void"), line);
    }

    // Runs the click body, then reports the clicked view to the click aspect unless it is excluded.
    private static void runClickAdvice(ClickEventAspect aspect, ProceedingJoinPoint point, Runnable body) {
        try {
            try {
                // The declaring type name read here is the anonymous listener class, used to look
                // up exclusions.
                String simpleName = point.getSignature().getDeclaringType().getSimpleName();
                // The body runs before the exclusion check, so an excluded view still gets its
                // share or dismiss; only the reporting is skipped.
                body.run();
                Object[] args = point.getArgs();
                // args holds the single View passed to onClick; the guard skips reporting if it is
                // missing or not a View.
                if (args.length > 0 && args[0] instanceof View) {
                    View clickedView = (View) args[0];
                    if (MyAspectUtil.doNotRunOnClickViewEvent(simpleName, clickedView.getId())) {
                        return;
                    }
                    // Reports the click to ClickEventAspect through its generated inline accessor
                    // for sortData.
                    ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
                            point, simpleName, clickedView);
                }
            } catch (Throwable e) {
                // Any failure in the body or the reporting, checked or not, is wrapped in
                // MyAspectException.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable
        // propagates as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
