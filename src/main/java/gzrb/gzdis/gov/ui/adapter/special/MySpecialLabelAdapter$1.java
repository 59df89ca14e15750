/*
 * Click listener for one label of MySpecialLabelAdapter, holding the adapter, the parent ViewGroup
 * and the label position given at construction. onClick packs the call into an AspectJ join point
 * and hands it to onClickAdvice. The advice first runs onClickBody, which highlights the label and
 * notifies the adapter's listener. It then passes the click to ClickEventAspect's sortData, unless
 * MyAspectUtil excludes this class and view id. The static join point part is built once in the
 * static initializer and shared by every instance.
 */
package gzrb.gzdis.gov.ui.adapter.special;

import android.view.View;
import android.view.ViewGroup;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MySpecialLabelAdapter$1 implements View.OnClickListener {
  /**
   * Describes the onClick execution signature; the static block sets it before any instance
   * exists, so onClick never sees it unset.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;

  final MySpecialLabelAdapter this$0;

  final ViewGroup val$parent;

  /**
   * Index both into the adapter's mData and among the parent's children, fixed when getView
   * created the label.
   */
  final int val$position;

  static {
    ajc$preClinit();
  }

  MySpecialLabelAdapter$1(MySpecialLabelAdapter adapter, ViewGroup parent, int position) {
    this$0 = adapter;
    val$parent = parent;
    val$position = position;
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("MySpecialLabelAdapter.java", MySpecialLabelAdapter$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
      factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.adapter.special.MySpecialLabelAdapter$1", "android.view.View", "v", "", "void"), 62);
  }

  @Override
  public void onClick(View view) {
    // A new join point per click, with this as both this and target and the clicked view as its
    // only argument, which the advice reads back through getArgs.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
    onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
  }

  // The click itself: highlight the chosen label and notify the listener
  private static void onClickBody(MySpecialLabelAdapter$1 self, View view, JoinPoint joinPoint) {
    // Without a listener the label is not restyled, but the advice still goes on to the recording
    // step.
    if (self.this$0.listener != null) {
      MySpecialLabelAdapter adapter = self.this$0;
      // The position is passed as the selected child index, so the child at that index gets the
      // selected drawable and attention color and every other text child reverts to normal.
      adapter.changedItemsControls(adapter.mContext, self.val$parent, self.val$position,
        R.drawable.item_special_label_selector, R.color.text_color, R.drawable.item_special_label_selected,
        R.color.attention_color);
      // For example, clicking the third label reports position 2 and mData.get(2).
      self.this$0.listener.onItemClick(view, self.val$position, self.this$0.mData.get(self.val$position));
    }
  }

  // Around advice of ClickEventAspect: runs the click, then records it unless the view is excluded
  private static void onClickAdvice(MySpecialLabelAdapter$1 self, View view, JoinPoint joinPoint,
      ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View target) {
    try {
      try {
        String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
        // The click body runs before the exclusion check, so an excluded view is still handled;
        // only its recording is skipped.
        onClickBody(self, view, proceedingJoinPoint);
        Object[] args = proceedingJoinPoint.getArgs();
        if (args.length > 0 && args[0] instanceof View) {
          View clicked = (View) args[0];
          if (MyAspectUtil.doNotRunOnClickViewEvent(simpleName, clicked.getId())) {
            return;
          }
          ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
            proceedingJoinPoint, simpleName, clicked);
        }
      } catch (Throwable e) {
        // Any failure, including one thrown by the item listener, is wrapped in MyAspectException.
        throw new MyAspectException(e.getLocalizedMessage(), e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so the throwable propagates as is without a throws clause on
    // onClick; the RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
