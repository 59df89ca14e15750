/*
 * Click listener for one row of TopSpecialGroupLabelAdapter, holding the adapter, the row's
 * ViewHolderHelper and the parent. onClick packs the call into an AspectJ join point and hands it
 * to onClickAdvice. The advice runs onClickBody, which looks up the row's current position, logs
 * it and notifies the adapter's item listener. It then passes the click to ClickEventAspect's
 * sortData unless MyAspectUtil excludes this class and view id. The static join point part is
 * built once and shared by every instance.
 */
package gzrb.gzdis.gov.ui.adapter.special;

import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.jaydenxiao.common.commonutils.LogUtils;

import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TopSpecialGroupLabelAdapter$1 implements View.OnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0;

  final TopSpecialGroupLabelAdapter this$0;

  final ViewGroup val$parent;

  /**
   * The holder is kept instead of an index, so the position is resolved when the row is clicked
   * and follows the row after inserts or moves.
   */
  final ViewHolderHelper val$viewHolder;

  static {
    ajc$preClinit();
  }

  TopSpecialGroupLabelAdapter$1(TopSpecialGroupLabelAdapter adapter, ViewHolderHelper viewHolder, ViewGroup parent) {
    this$0 = adapter;
    val$viewHolder = viewHolder;
    val$parent = parent;
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("TopSpecialGroupLabelAdapter.java", TopSpecialGroupLabelAdapter$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
      factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.ui.adapter.special.TopSpecialGroupLabelAdapter$1", "android.view.View", "v", "", "void"), 71);
  }

  @Override
  public void onClick(View view) {
    // A new join point per click, with the clicked view as its only argument, which the advice
    // reads back through getArgs.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
    onClickAdvice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint)joinPoint, view);
  }

  // The click itself: notify the item listener with the clicked position
  private static void onClickBody(TopSpecialGroupLabelAdapter$1 self, View view, JoinPoint joinPoint) {
    if (self.this$0.mOnItemClickListener != null) {
      // Resolved from the holder at click time; it must be a valid index into mDatas, since the
      // get below is not guarded.
      int position = self.this$0.getPosition(self.val$viewHolder);
      LogUtils.loge("点击position=" + position);
      // The parent, the clicked view, the row's data entry and its position are passed, in the
      // same order the long-press listener uses.
      self.this$0.mOnItemClickListener.onItemClick(self.val$parent, view, self.this$0.mDatas.get(position), position);
    }
  }

  // Around advice of ClickEventAspect: runs the click, then records it unless the view is excluded
  private static void onClickAdvice(TopSpecialGroupLabelAdapter$1 self, View view, JoinPoint joinPoint,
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
          // Returning here skips only the recording; the listener has already been called.
          if (MyAspectUtil.doNotRunOnClickViewEvent(simpleName, clicked.getId())) {
            return;
          }
          ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
            proceedingJoinPoint, simpleName, clicked);
        }
      } catch (Throwable e) {
        // Any failure, including one from the item listener, is wrapped in MyAspectException.
        throw new MyAspectException(e.getLocalizedMessage(), e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so the throwable propagates as is without a throws clause on
    // onClick.
    throw (T) thrown;
  }
}
