/*
 * Click listener for the update dialog's confirm button. onClick wraps the click in an AspectJ
 * join point and hands it to onClickAdvice, which runs onClickBody and then offers the click to
 * ClickEventAspect. When an app store is installed, the body sends the user to it for this
 * package. When none is found, it installs the downloaded package, first reading the static
 * SettingActivity.loading_process to check that the download finished. It reaches the activity
 * through the owning handler's settingActivity field.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;
import gzrb.gzdis.gov.utils.AppMarketUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SettingActivity$4$2 implements View.OnClickListener{
  SettingActivity$4$2(SettingActivity$4 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(android.view.View v) {
    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
    onClickAdvice(this, v, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, v);
}
    /**
     * The store list is queried again at click time, and the first entry in it is the store that
     * gets opened.
     */
    private static void onClickBody(final SettingActivity$4$2 listener,android.view.View v, JoinPoint joinPoint) {
      List<String> data = AppMarketUtil.checkHasAppStores(listener.handler.settingActivity);
      if (data != null && data.size() > 0) {
        AppMarketUtil.launchAppDetailByAppStore(listener.handler.settingActivity, listener.handler.settingActivity.getPackageName(), data.get(0) + "");
      } else {
        // Exactly 100 is set only by the download completion callback. An error resets the value
        // to 0 and partial progress leaves it lower, so in both cases the re-download toast
        // appears.
        if (SettingActivity.loading_process == 100) {
          //判断是否是Android O
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission;
            //先获取是否有安装未知来源应用的权限
            haveInstallPermission = listener.handler.settingActivity.getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
              listener.handler.settingActivity.startInstallPermissionSettingActivity();
            } else {//有权限
              listener.handler.settingActivity.inStallApk();
            }
          } else {//Android O以下
            listener.handler.settingActivity.inStallApk();
          }
        } else {
          Toast.makeText(listener.handler.settingActivity, "文件下载出错，请重新下载", Toast.LENGTH_SHORT).show();
        }
      }
    }
    //织入的点击切面：执行原点击逻辑后交由ClickEventAspect处理
    private static void onClickAdvice(SettingActivity$4$2 listener,android.view.View v, JoinPoint joinpoint, ClickEventAspect clickEventAspect, ProceedingJoinPoint joinPoint0, View view) {
      // Same wrapping as the other click advices: the body always runs first, and the filter only
      // decides whether ClickEventAspect also sees the click.
      try {
        try {
          String logTag = joinPoint0.getSignature().getDeclaringType().getSimpleName();
          onClickBody(listener,v, joinPoint0);
          Object[] args = joinPoint0.getArgs();
          if (args.length > 0 && (args[0] instanceof View)) {
            View view1 = (View) args[0];
            boolean result = MyAspectUtil.doNotRunOnClickViewEvent(logTag,view1.getId());
            if (result) {
              return;
            }
            ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(clickEventAspect,joinPoint0,logTag,view1);
          }
        } catch (Throwable e) {
          throw new MyAspectException(e.getLocalizedMessage(), e);
        }
      } catch (Throwable undeclared) {
        throw rethrow(undeclared);
      }
    }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
    final SettingActivity$4 handler;
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
      // Runs when the class loads, so onClickStaticPart is ready before the first onClick builds a
      // join point from it.
      initStaticParts();
    }

    private static void initStaticParts() {
      Factory factory = new Factory("SettingActivity.java", SettingActivity$4$2.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.mine.SettingActivity$4$2", "android.view.View", "v", "", "void"), 398);
    }
}
