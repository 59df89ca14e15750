/*
 * Final step of account log-off. The screen shows the stored phone number, collects a verification
 * code through a code-entry widget and submits token, phone and code to the server. initView reads
 * token and phone from stored preferences, starts a resend countdown and swaps between an inactive
 * and an active submit button as the code is typed. On a success message the stored login keys and
 * WebView cookies are cleared, other screens are notified over RxBus and the main screen is
 * opened.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.CommeApi;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.ToastUtil;
import gzrb.gzdis.gov.widget.VerificationCodeView;

import java.util.regex.Pattern;

import rx.Subscriber;

/**
 * desc : 输入验证码完成注销
 */
public class LogOffVerificationActivity extends BaseActivity {
    TextView commonTitleTvTittle;
    ImageView commonTitleIvSetting;
    TextView tvObtain;
    VerificationCodeView vcvModer;
    TextView tvSubmit;
    TextView tvNoSubmit;
    TextView tvPhone;

    private String token = null;
    private String phone = null;
    private String code = null;

    /**
     * Runs 60900 ms, ticking every second. The first tick shows 60900/1000 = 60 seconds rather
     * than 59, and the button stays unclickable until onFinish makes it active again.
     */
    private CountDownTimer codeTimer = new CountDownTimer(60900, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvObtain.setText(millisUntilFinished / 1000 + "秒后 重新获取");
            tvObtain.setTextColor(getResources().getColor(R.color.bg_no_out_log));
            tvObtain.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvObtain.setText("重新获取");
            tvObtain.setTextColor(getResources().getColor(R.color.bg_out_log));
            tvObtain.setClickable(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        commonTitleTvTittle.setText("输入验证码完成注销");
        token = (String) SPUtils.get(LogOffVerificationActivity.this, "token", "");
        phone = SPUtils.get(LogOffVerificationActivity.this, "phone", "") + "";
        tvPhone.setText("验证码发送手机:" + phone);

        // onTextChange fires on any edit and shows the inactive button, while onComplete stores
        // the full code and shows the real submit button. As a result, tvSubmit can only be tapped
        // after a complete code has been stored in code.
        vcvModer.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {
                tvSubmit.setVisibility(View.GONE);
                tvNoSubmit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete(View view, String content) {
                code = content;
                tvSubmit.setVisibility(View.VISIBLE);
                tvNoSubmit.setVisibility(View.GONE);
            }
        });

        codeTimer.start();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_off_verification;
    }


    public static void startAction(Activity context) {
        context.startActivity(new Intent(context, LogOffVerificationActivity.class));
        context.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commonTitle_iv_back:
                finish();
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
            case R.id.tv_obtain:
                // The phone is re-read from preferences only when empty; the click then restarts
                // the countdown, which disables the button again.
                if (TextUtils.isEmpty(phone)) {
                    phone = SPUtils.get(LogOffVerificationActivity.this, "phone", "") + "";
                }
                codeTimer.start();
                break;
            case R.id.tv_submit://注销用户
                if (TextUtils.isEmpty(phone)) {
                    phone = SPUtils.get(LogOffVerificationActivity.this, "phone", "") + "";
                }
                //发送请求
                submitLogOff();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating tvObtain after the activity is
        // destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    /**
     * Sends the log-off request with the token, phone and code captured earlier while a loading
     * dialog is shown. The dialog is hidden in onError, or half a second after onNext; onCompleted
     * does nothing.
     */
    private void submitLogOff() {
        LoadingDialogShow.loadingAnimation(this, R.string.submiting_log_off, false, getResources().getColor(R.color.text_hot_history_second), getResources().getColor(R.color.colorAccent));
        CommeApi.getInstance(this).logOutSMSOff(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogShow.hideLoading();
                ToastUtil.getInstance().showToast(LogOffVerificationActivity.this, e.getMessage());
            }

            @Override
            public void onNext(Object result) {
                // The result object is not read. After a 500 ms delay the message is taken from
                // the stored value under key msg and shown as a toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogShow.hideLoading();
                        String msg = SPUtils.get(LogOffVerificationActivity.this, "msg", "") + "";
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtil.getInstance().showToast(LogOffVerificationActivity.this, msg);
                            // The pattern is a character class with +, so matches succeeds only
                            // when msg consists entirely of characters from that set, for example
                            // exactly the success text. Any other message only shows the toast.
                            Pattern pattern = Pattern.compile("[注销成功]+");
                            if(pattern.matcher(msg).matches()){
                                cleanUserInfo();
                            }
                        }
                    }
                }, 500);
            }
        }, token, phone, code);
    }

    /**
     * Login keys and cookies are removed before LOG_OFF_SUCC is posted, so any listener reading
     * preferences finds them gone. Then the main screen is opened, GOTO_MINE_TWO is posted and
     * this screen finishes.
     */
    private void cleanUserInfo() {
        SPUtils.remove(LogOffVerificationActivity.this, "token");
        SPUtils.remove(LogOffVerificationActivity.this, "phone");
        SPUtils.remove(LogOffVerificationActivity.this, "member_id");
        clearWebViewCache();
        RxBus.getInstance().post("LOG_OFF_SUCC", new Event("LOG_OFF_SUCC")); //注销成功，发送消息
        MainActivity.startAction(LogOffVerificationActivity.this);
        RxBus.getInstance().post("GOTO_MINE_TWO", new Event("GOTO_MINE_TWO"));
        finish();
        overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }


    /***
     * 清理 WebView 的 Cookie
     */
    public void clearWebViewCache() {
        // API 21 and later clear cookies asynchronously and flush them to storage; older versions
        // need a CookieSyncManager instance created before syncing.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            CookieSyncManager.getInstance().startSync();
        }
    }
}
