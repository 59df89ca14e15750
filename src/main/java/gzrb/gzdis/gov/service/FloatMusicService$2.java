/*
 * Click listener for the play/pause button of the floating music window, reached through the same
 * AspectJ around-advice path as the other buttons: the toggle runs first, then ClickEventAspect
 * may record the click. The toggle flips the status text of the music_status view, updates the
 * icon, order and title scrolling to match, notifies LiveRadio listeners by local broadcast, and
 * finally lets startPlay turn the new status into a player command.
 */
package gzrb.gzdis.gov.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.aspectjx.ClickEventAspect;
import gzrb.gzdis.gov.aspectjx.MyAspectException;
import gzrb.gzdis.gov.aspectjx.MyAspectUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FloatMusicService$2 implements View.OnClickListener {
    /**
     * Join point description for onClick, created when the class loads and shared by all clicks.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final FloatMusicService service;

    FloatMusicService$2(FloatMusicService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClick_aroundBody1$advice(this, view, joinPoint, ClickEventAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, view);
    }

    // 先执行点击逻辑，再交由 ClickEventAspect 处理点击事件
    private static final void onClick_aroundBody1$advice(FloatMusicService$2 listener, View view, JoinPoint joinPoint, ClickEventAspect aspect, ProceedingJoinPoint proceedingJoinPoint, View clickedView) {
        try {
            try {
                String simpleName = proceedingJoinPoint.getSignature().getDeclaringType().getSimpleName();
                // The toggle finishes before MyAspectUtil is asked, so the aspect sees the view
                // after its state has changed.
                onClick_aroundBody0(listener, view, proceedingJoinPoint);
                Object[] args = proceedingJoinPoint.getArgs();
                if (args.length > 0 && args[0] instanceof View) {
                    View argView = (View) args[0];
                    if (!MyAspectUtil.doNotRunOnClickViewEvent(simpleName, argView.getId())) {
                        ClickEventAspect.ajc$inlineAccessMethod$gzrb_gzdis_gov_aspectjx_ClickEventAspect$gzrb_gzdis_gov_aspectjx_ClickEventAspect$sortData(aspect,
                                proceedingJoinPoint, simpleName, argView);
                        return;
                    }
                    return;
                }
            } catch (Throwable e) {
                // Failures from the toggle or from sortData both leave as MyAspectException.
                throw new MyAspectException(e.getLocalizedMessage(), e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static final void onClick_aroundBody0(FloatMusicService$2 listener, View view, JoinPoint joinPoint) {
        // The status text is the play state shared with startPlay: "0" means playback was
        // requested, "1" means paused.
        TextView tvStatus = (TextView) listener.service.mFloatLayout.findViewById(R.id.music_status);
        // Cancel the running countdown before restarting it, so its onFinish cannot collapse the
        // window just after this tap.
        listener.service.countDownTimer.cancel();
        listener.service.showLeftPartViewByCountDownTimer();
        // Example: status "0" becomes "1" with the play icon and order 300, and startPlay then
        // pauses; status "1" (or anything else) becomes "0" with the pause icon and order 200, and
        // startPlay then plays.
        if ("0".equalsIgnoreCase(tvStatus.getText().toString().trim())) {
            // Only LiveRadio entries send the broadcast; its FLAG extra carries the new state
            // before the UI changes.
            if (listener.service.audioEntity != null && "LiveRadio".equals("" + listener.service.audioEntity.mediumFrom) && !TextUtils.isEmpty("" + listener.service.audioEntity.id)) {
                FloatMusicService service = listener.service;
                // The local broadcast manager is fetched again on each tap and stored on the
                // service before sending.
                service.mLocalBroadcastManager = LocalBroadcastManager.getInstance(service);
                Intent intent = new Intent("gzrb.gzdis.gov.action.flag");
                intent.putExtra("FLAG", "0"); //0表示暂停
                listener.service.mLocalBroadcastManager.sendBroadcast(intent);
            }

            tvStatus.setText("1");
            listener.service.mPayImgBtn.setImageDrawable(listener.service.getResources().getDrawable(R.mipmap.music_controls_play));
            // Order 300 also keeps startPlay from returning early, since it ignores calls while
            // order is -1.
            listener.service.order = 300;
            // Paused: title scrolling stops.
            listener.service.changeFloatWinAllPart(false, true);
        } else {
            if (listener.service.audioEntity != null && "LiveRadio".equals("" + listener.service.audioEntity.mediumFrom) && !TextUtils.isEmpty("" + listener.service.audioEntity.id)) {
                FloatMusicService service = listener.service;
                service.mLocalBroadcastManager = LocalBroadcastManager.getInstance(service);
                Intent intent = new Intent("gzrb.gzdis.gov.action.flag");
                intent.putExtra("FLAG", "1"); //1表示播放
                listener.service.mLocalBroadcastManager.sendBroadcast(intent);
            }

            tvStatus.setText("0");
            listener.service.mPayImgBtn.setImageDrawable(listener.service.getResources().getDrawable(R.mipmap.music_controls_suspended));
            listener.service.order = 200;
            // Playing: the title scrolls as a marquee.
            listener.service.changeFloatWinAllPart(true, true);
        }

        // Must run after the status text changes, because startPlay reads it to choose play or
        // pause.
        listener.service.startPlay();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast lets the caught Throwable propagate unchecked.
        throw (T) thrown;
    }

    static {
        Factory factory = new Factory("FloatMusicService.java", FloatMusicService$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "gzrb.gzdis.gov.service.FloatMusicService$2", "android.view.View", "v", "", "void"), 235);
    }
}
