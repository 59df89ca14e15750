/*
 * Runs a phone-number login screen with a verification-code countdown, plus third-party login
 * through the UMeng share SDK. Views bound in onCreateView all send clicks to onClick. The login
 * button checks phone, code and agreement, then quickLogin stores the token and posts success
 * events. The social icons set type and platform and start OAuth. umAuthListener then fetches the
 * profile through umAuthListenerInfo, which calls thirdLogin. thirdLogin either finishes the login
 * or sends the user to bind a phone. The fields mobile and type are shared across these steps and
 * must be set before the request that reads them.
 */
package gzrb.gzdis.gov.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.NoCopyCutShareEditText;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.LoginInfo;
import gzrb.gzdis.gov.bean.ThirdLoginInfo;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.activity.mine.BindPhoneActivity;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.MediaSysUtil;
import gzrb.gzdis.gov.utils.MyAnimationUtil;
import gzrb.gzdis.gov.utils.RegexValidateUtil;
import gzrb.gzdis.gov.utils.ToastUtil;

import java.util.Map;

import rx.Subscriber;
import rx.functions.Action1;

public class QuickLoginFragment extends BaseFragment {
    NoCopyCutShareEditText etAccount;
    NoCopyCutShareEditText etcode;
    TextView tvgetCode;
    TextView tvlogin;
    ImageView ivwx;
    ImageView ivwb;
    ImageView ivqq;
    TextView tvprotocol;
    TextView tvprivate;
    LinearLayout agreementLl;

    CheckBox mCheckBox;

    private Intent intent;

    private UMShareAPI mShareAPI;

    /**
     * Filled from the account field by getCode and the login click; quickLogin sends it and saves
     * it, so it must be set first.
     */
    private String mobile;

    /**
     * "1", "2" or "3", chosen together with platform in onClick; thirdLogin sends it and also
     * passes it to BindPhoneActivity. It stays "1" until an icon is tapped.
     */
    private String type = "1";

    SHARE_MEDIA platform = null;

    final Handler mHandler = new Handler();

    private Thread mUiThread;
    /**
     * Context saved in onAttach and used for toasts and MobclickAgent.onPause.
     */
    private Context mContent;


    /**
     * The 60900 ms total with a 1000 ms step makes the first tick show 60S (60900 / 1000 = 60 by
     * integer division) rather than 59S. The text then counts down until onFinish restores the
     * label.
     */
    private CountDownTimer codeTimer = new CountDownTimer(60900, 1000){
        @Override
        public void onTick(long millisUntilFinished) {
            // unbind in onDestroyView nulls tvgetCode while the timer may still be running, so the
            // check stops later ticks from touching a released view.
            if(tvgetCode != null){
                tvgetCode.setText((millisUntilFinished / 1000) + "S");
                tvgetCode.setBackgroundResource(R.drawable.get_noverification_code);
                tvgetCode.setClickable(false);
            }
        }

        @Override
        public void onFinish() {
            // onFinish is also called directly from quickLogin's onError, not only when time runs
            // out.
            if(tvgetCode != null) {
                tvgetCode.setText(getString(R.string.get_p_code));
                tvgetCode.setBackgroundResource(R.drawable.get_verification_code);
                tvgetCode.setClickable(true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // When an event arrives under either tag and is non-null, the host activity goes back,
        // which closes this login screen.
        mRxManager.on("REGIST_SUCCEES", new Action1<gzrb.gzdis.gov.bean.Event>() {
            @Override
            public void call(gzrb.gzdis.gov.bean.Event event) {
                if (event!=null){
                    getActivity().onBackPressed();
                }
            }
        });

        mRxManager.on("BIND_MOBILE_SUCCESS", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        return view;
    }



    @Override
    public void initPresenter() {
        // Makes both the status bar and the navigation bar transparent.
        ImmersionBar.with(getActivity()).statusBarColor(R.color.transparent).navigationBarColor(R.color.transparent).init();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_quick_login;
    }

    @Override
    protected void initView() {
        // The hints ask for a phone number and a verification code, drawn at 12 dip through
        // setEditTextHintWithSize.
        setEditTextHintWithSize(etAccount, "请输入手机号",12);
        setEditTextHintWithSize(etcode, "请输入验证码",12);
        // From API 23 (M) a light status bar with dark icons is used; older versions get a black
        // bar with light icons, since dark status-bar icons need API 23.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {//高版本调整状态栏
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.bg_normal));//设置状态栏颜色
            StatusBarCompat.setStatusBarDarkFont(getActivity(), true);
        } else {
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.black));//设置状态栏颜色
            StatusBarCompat.setStatusBarDarkFont(getActivity(), false);
        }

        // The social-login cases in onClick use mShareAPI, so it must be set here before any icon
        // tap.
        mShareAPI = UMShareAPI.get(getActivity());

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextUtils.isEmpty(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextUtils.isEmpty(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    private void runOnUiThread(Runnable r) {
        if (Thread.currentThread() != mUiThread) {
            mHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * 设置EditText的Hint大小
     */
    public static void setEditTextHintWithSize(EditText editText, String hintText,int fontSize) {
        if (!TextUtils.isEmpty(hintText)) {
            SpannableString s = new SpannableString(hintText);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(fontSize, true);
            s.setSpan(ass, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setHint(new SpannedString(s));
        }
    }

    /**
     * Sends only the field mobile, so the login click must assign it before calling this.
     */
    public void quickLogin(){
        Api.getInstance(getActivity()).quicklogin(new Subscriber<LoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {
                // The loading dialog opens before the request starts; onError and onNext each hide
                // it.
                LoadingDialogShow.loading(getActivity(), R.string.loging);
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.loge(e.toString());
                // On failure the countdown is cancelled and onFinish is forced, so the get-code
                // button becomes clickable with its normal label at once.
                if(codeTimer != null){
                    codeTimer.cancel();
                    codeTimer.onFinish();
                }
                LoadingDialogShow.hideLoading();
            }

            @Override
            public void onNext(LoginInfo bean) {
                LogUtils.loge(String.valueOf(bean));
                LoadingDialogShow.hideLoading();
                // A null result only hides the dialog; nothing is stored and the screen stays
                // open.
                if (bean != null) {
                    // The saved phone is the number the user typed, while token and member_id come
                    // from the server reply.
                    SPUtils.put(getActivity(), "phone", mobile);
                    SPUtils.put(getActivity(), "token", bean.getToken());
                    SPUtils.put(getActivity(), "member_id", bean.getUid());
                    ToastUtil.getInstance().showToast(mContent,"登录成功");
                    // MainActivity is started only when AppManager does not report it as already
                    // added, so the login screen can return to an existing main screen.
                    if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
                        MainActivity.startAction(getActivity());
                    }
                    // Both tags are posted before going back, QUICK_SUCCEES first and then the
                    // general LOGIN_SUCCEES.
                    RxBus.getInstance().post("QUICK_SUCCEES", new Event("QUICK_SUCCEES"));
                    RxBus.getInstance().post("LOGIN_SUCCEES", new Event("LOGIN_SUCCEES"));
                    getActivity().onBackPressed();
                }
            }
        }, mobile);
    }

    public void onClick(View view) {
        // A fast repeat returns before any analytics event or action, on top of the binder's own
        // debouncing.
        if(CheckDoubleClickUtil.isFastDoubleClick()){
            return;
        }

        switch (view.getId()) {
            // The analytics event is recorded before the agreement check, so it counts taps even
            // when login is refused.
            case R.id.iv_wx:
                MobclickAgent.onEvent(getActivity(),"Login_wx_login");
                if (!checkedCheckBox(getActivity(), mCheckBox, getActivity().getString(R.string.need_agree_agreement_tip))) {
                    return;
                }
                type = "1";
                platform = SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
                break;
            case R.id.iv_wb:
                MobclickAgent.onEvent(getActivity(),"Login_wb_login");
                if (!checkedCheckBox(getActivity(), mCheckBox, getActivity().getString(R.string.need_agree_agreement_tip))) {
                    return;
                }
                type = "2";
                platform = SHARE_MEDIA.SINA;
                mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
                break;
            case R.id.iv_qq:
                MobclickAgent.onEvent(getActivity(),"Login_qq_login");
                if (!checkedCheckBox(getActivity(), mCheckBox, getActivity().getString(R.string.need_agree_agreement_tip))) {
                    return;
                }
                type = "3";
                platform = SHARE_MEDIA.QQ;
                mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
                break;
            // Asking for a code checks only the phone number, not the agreement box.
            case R.id.tv_getCode:
                MobclickAgent.onEvent(getActivity(),"Login_getCode");
                getCode();
                break;
            case R.id.tv_login:
                MobclickAgent.onEvent(getActivity(),"Login");
                // mobile is overwritten even when validation then fails. Checks run in order:
                // empty phone, phone format, empty code, agreement. The first failure shows its
                // message and stops.
                mobile = etAccount.getText().toString().trim();
                String code = etcode.getText().toString().trim();

                if(TextUtils.isEmpty(mobile)){
                    ToastUtil.getInstance().showToast(mContent,"手机号不能为空");
                    return;
                }else if(!RegexValidateUtil.phoneNumberValid(mobile)){
                    ToastUtil.getInstance().showToast(mContent,getString(R.string.input_p_num_correct));
                    return;
                }

                if(TextUtils.isEmpty(code)){
                    ToastUtil.getInstance().showToast(mContent,"验证码不能为空");
                    return;
                }

                if (!checkedCheckBox(getActivity(), mCheckBox, getActivity().getString(R.string.need_agree_agreement_tip))) {
                    return;
                }
                quickLogin();
                break;
            case R.id.tv_protocol:
                MobclickAgent.onEvent(getActivity(),"Login_WebActivity");
                // Both document links open WebActivity with a title and a URL built from the
                // system property gzrb.apinews.base, or its default, plus a fixed path. isDetail
                // is passed as the string "false".
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", System.getProperty("gzrb.apinews.base", "https://api.news.example/") + "appAPI/service-index-service_type-register_agree.html");
                intent.putExtra("isDetail", "false");
                startActivity(intent);
                break;
            case R.id.tv_private:
                MobclickAgent.onEvent(getActivity(),"Login_WebActivity");
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", System.getProperty("gzrb.apinews.base", "https://api.news.example/") + "appAPI/service-index-service_type-private.html");
                intent.putExtra("isDetail", "false");
                startActivity(intent);
                break;

            // Tapping the row or its label calls performClick, so the checkbox toggles exactly as
            // if it were tapped directly.
            case R.id.checkbox_rl:
            case R.id.read_agreement_tv:
                mCheckBox.performClick();
                break;
        }
    }


    /**
     * Runs the same phone checks as the login click, then starts the countdown, which disables the
     * button while it runs.
     */
    public void getCode(){
        mobile = etAccount.getText().toString().trim();
        if(TextUtils.isEmpty(mobile)){
            ToastUtil.getInstance().showToast(mContent,"手机号不能为空");
            return;
        }else if(!RegexValidateUtil.phoneNumberValid(mobile)){
            ToastUtil.getInstance().showToast(mContent,getString(R.string.input_p_num_correct));
            return;
        }

        codeTimer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Releases the share API and cancels the countdown. Setting codeTimer to null makes the
        // null checks in quickLogin's onError skip it afterwards.
        super.onDestroy();
        UMShareAPI.get( getActivity() ).release();
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so that OAuth flows started in onClick can deliver
        // their callbacks to umAuthListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 授权回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // A successful authorization only starts the second step, asking the platform for the
        // user's profile through umAuthListenerInfo.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            mShareAPI.getPlatformInfo(getActivity(), share_media, umAuthListenerInfo);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };


    private UMAuthListener umAuthListenerInfo = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A null map is ignored. Otherwise uid, name and iconurl are read under those keys and
            // passed on, and thirdLogin receives uid even if it is missing.
            if (map != null) {
                String uid = map.get("uid");
                String name = map.get("name");
                String iconurl = map.get("iconurl");
                thirdLogin(uid, name, iconurl);
                LogUtils.loge("个人信息" + uid + name + iconurl);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(getContext(), "获取失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getContext(), "获取取消" , Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Sends type and uid. A reply with a token saves the server's phone and token, but no
     * member_id unlike quickLogin, then posts THRID_LOGIN_SUCCEES and LOGIN_SUCCEES. A reply
     * without a token keeps this screen open; a later BIND_MOBILE_SUCCESS event closes it. A
     * failure only shows a login-failed toast.
     */
    private void thirdLogin(String uid, String name, String icon){
        Api.getInstance(getActivity()).thirdLogin(new Subscriber<ThirdLoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.loge(e.toString());
                ToastUtil.getInstance().showToast(mContent, "登录失败");
            }

            @Override
            public void onNext(ThirdLoginInfo thirdLoginInfo) {
                if (thirdLoginInfo != null) {
                    if (!TextUtils.isEmpty(thirdLoginInfo.getToken())) {
                        SPUtils.put(getActivity(), "phone", thirdLoginInfo.getMobile());
                        SPUtils.put(getActivity(), "token", thirdLoginInfo.getToken());
                        ToastUtil.getInstance().showToast(mContent, "授权成功");
                        RxBus.getInstance().post("THRID_LOGIN_SUCCEES", new Event("THRID_LOGIN_SUCCEES"));
                        RxBus.getInstance().post("LOGIN_SUCCEES", new Event("LOGIN_SUCCEES"));
                        if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
                            MainActivity.startAction(getActivity());
                        }
                        getActivity().onBackPressed();
                    } else {
                        // no token yet: the account must be bound to a phone number first
                        Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                        // The binding screen receives the platform code plus the profile name,
                        // avatar and uid under the keys type, name, head and openid.
                        intent.putExtra("type", type);
                        intent.putExtra("name", name);
                        intent.putExtra("head", icon);
                        intent.putExtra("openid", uid);
                        startAction(getActivity(), intent);
                    }
                }
            }
        },type, uid);
}


    @Override
    public void onResume() {
        super.onResume();
        // Page tracking under the fixed name QuickLoginFragment, which onPageEnd in onPause closes
        // with the same name.
        MobclickAgent.onPageStart("QuickLoginFragment");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("QuickLoginFragment");
        MobclickAgent.onPause(mContent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContent = context;
    }


    /**
     * A null checkbox counts as unchecked. When unchecked and message is non-null and non-empty
     * after string conversion, the phone vibrates, agreementLl plays the shake animation built
     * from 4 and 600, and the message is shown. The return value is always the checked state, so a
     * null message still returns false, just without feedback.
     */
    public boolean checkedCheckBox(Context context, CheckBox checkBox, Object message) {
        boolean isChecked = false;
        if (checkBox != null) {
            isChecked = checkBox.isChecked();
        }
        if (!isChecked && message != null && !TextUtils.isEmpty(message + "")) {
            MediaSysUtil.setVibrator(context);
            agreementLl.startAnimation(MyAnimationUtil.getInstance().shakeAnimation(4, 600));
            ToastUtil.getInstance().showToast(context, message + "");
        }
        return isChecked;
    }

}
