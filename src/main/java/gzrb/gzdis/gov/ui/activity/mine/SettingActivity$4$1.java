/*
 * Click listener for the update dialog's decline button. onClick builds an AspectJ join point and
 * passes it to onClickAdvice, which runs the empty onClickBody. onClickAdvice then lets
 * ClickEventAspect see the click unless MyAspectUtil filters that view id. The join point's static
 * part is built once when the class loads and is reused for every click.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.view.View;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SettingActivity$4$1 implements View.OnClickListener{
  SettingActivity$4$1(SettingActivity$4 handler) {
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
    onClickAdvice(this, v, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, v);
 }
    final SettingActivity$4 handler;
    static {
      // onClickStaticPart is declared further down without an initializer, so the value assigned
      // here stays in place.
      initStaticParts();
    }

    //织入的点击切面所用的连接点信息
    private static void initStaticParts() {
      Factory factory = new Factory("SettingActivity.java", SettingActivity$4$1.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.activity.mine.SettingActivity$4$1", "android.view.View", "v", "", "void"), 427);
    }

  //暂不升级：不做处理
  private static void onClickBody(final SettingActivity$4$1 listener,android.view.View v, JoinPoint joinPoint) {

  }
    /**
     * Any failure in the body or in the aspect call is wrapped in MyAspectException, and the outer
     * catch rethrows it unchecked through rethrow. A true from doNotRunOnClickViewEvent skips only
     * the aspect call, since the body has already run.
     */
    private static void onClickAdvice(SettingActivity$4$1 listener,android.view.View v, JoinPoint joinpoint, ClickEventAspect clickEventAspect, ProceedingJoinPoint joinPoint0, View view) {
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

  /**
   * Casting to the caller-chosen T lets any Throwable leave without a throws clause. The
   * RuntimeException return type only lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
    private static JoinPoint.StaticPart onClickStaticPart;
}
