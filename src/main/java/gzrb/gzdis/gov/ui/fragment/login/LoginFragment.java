/*
 * Login screen that signs in either with a phone number and password or through a third-party
 * OAuth flow, then stores the session and leaves. initView starts an asynchronous fetch of an RSA
 * public key into publicRsaKey. login validates the input, requires the agreement checkbox,
 * encrypts the password with that key and posts it through Api. The social icons set type and
 * platform, umAuthListener chains to umAuthListenerInfo, and the profile it returns feeds
 * thirdLogin, where a reply without a token leads to BindPhoneActivity. Both success paths save
 * values with SPUtils, post LOGIN_SUCCEES on RxBus and call onBackPressed.
 */
package gzrb.gzdis.gov.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.NoCopyCutShareEditText;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.jaydenxiao.common.security.RSASecurity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.api.CommeApi;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.LoginInfo;
import gzrb.gzdis.gov.bean.ThirdLoginInfo;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.activity.mine.BindPhoneActivity;
import gzrb.gzdis.gov.ui.activity.mine.ForgetPasswordActivity;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.MediaSysUtil;
import gzrb.gzdis.gov.utils.MyAnimationUtil;
import gzrb.gzdis.gov.utils.RegexValidateUtil;
import gzrb.gzdis.gov.utils.ToastUtil;

import java.util.Map;

import rx.Subscriber;
import rx.functions.Action1;

public class LoginFragment extends BaseFragment {
    NoCopyCutShareEditText etAccount;
    NoCopyCutShareEditText etPassword;
    LinearLayout agreementLl;//选择协议内容父容器
    CheckBox mCheckBox;

    /**
     * Reused by both document buttons in onClick; each click replaces it with a fresh Intent.
     */
    private Intent intent;
    /**
     * Set in onAttach and used for toasts and for MobclickAgent.onPause.
     */
    private Context mContent;
    /**
     * Obtained in initView and used to start OAuth and fetch the profile; onDestroy releases it.
     */
    private UMShareAPI mShareAPI;
    SHARE_MEDIA platform = null;
    /**
     * Platform code read by thirdLogin and passed to BindPhoneActivity: "1" for WEIXIN, "2" for
     * SINA, "3" for QQ, taken from the icon tapped last; it starts as "1".
     */
    private String type = "1";
    /**
     * Stays empty until the key request succeeds; login refuses to send anything while it is
     * empty.
     */
    private String publicRsaKey="";

    protected int getLayoutResource() {
        return R.layout.fragment_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run on the view returned by super so the fields and click
        // listeners point at the views actually shown.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // A non-null FORGET_SUCCEES event opens the main screen and closes this one, the same exit
        // a normal login takes.
        mRxManager.on("FORGET_SUCCEES", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event != null) {
                    MainActivity.startAction(getActivity());
                    getActivity().onBackPressed();
                }
            }
        });
        return view;
    }

    @Override
    protected void initView() {
        //获取公钥
        getRsaPublicKeyFromServer();
        // Hints get a 12-dip size span so they can differ in size from the typed text.
        setEditTextHintWithSize(etAccount, "请输入手机号", 12);
        setEditTextHintWithSize(etPassword, "请输入最少6位密码", 12);
        // From API 23 the status bar takes the normal background colour with the dark-font flag
        // on; older versions get black with the flag off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.bg_normal));
            StatusBarCompat.setStatusBarDarkFont(getActivity(), true);
        } else {
            StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.black));
            StatusBarCompat.setStatusBarDarkFont(getActivity(), false);
        }

        mShareAPI = UMShareAPI.get(getActivity());
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {

                } else {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {

                } else {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 设置Hint的字体大小
     *
     * @param p_oEditText
     * @param p_sHintMsg
     * @param p_iSize
     */
    public static void setEditTextHintWithSize(EditText p_oEditText, String p_sHintMsg, int p_iSize) {
        // A null or empty hint leaves the current hint as it is. Example: "请输入手机号" gets one
        // AbsoluteSizeSpan of 12 dip over all 6 characters before being set.
        if (!TextUtils.isEmpty(p_sHintMsg)) {
            SpannableString ss = new SpannableString(p_sHintMsg);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(p_iSize, true);
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            p_oEditText.setHint(new SpannedString(ss));
        }
    }

    public void onClick(View view) {
        // Fast repeat taps are ignored for every button here, including the checkbox row.
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_forgetPwd:
                MobclickAgent.onEvent(getActivity(), "Login_toForgetPasswordActivity");
                ForgetPasswordActivity.startAction(getActivity());
                break;
            case R.id.tv_login:
                MobclickAgent.onEvent(getActivity(), "Login");
                login();
                break;
            case R.id.tv_protocol:
                MobclickAgent.onEvent(getActivity(), "Login_WebActivity");
                // Both document buttons open WebActivity with a title, a URL made of the
                // gzrb.portal.base system property (or its default) plus a fixed path, and
                // isDetail as the string "false".
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", System.getProperty("gzrb.portal.base", "https://portal.example/") + "appAPI/service-index-service_type-register_agree.html");
                intent.putExtra("isDetail", "false");
                startActivity(intent);
                break;
            case R.id.tv_private:
                MobclickAgent.onEvent(getActivity(), "Login_WebActivity");
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("isDetail", "false");
                intent.putExtra("url", System.getProperty("gzrb.portal.base", "https://portal.example/") + "appAPI/service-index-service_type-private.html");
                startActivity(intent);
                break;
            case R.id.iv_wx:
                MobclickAgent.onEvent(getActivity(), "Login_wx_login");
                // Social login needs the agreement box ticked; otherwise checkedCheckBox vibrates,
                // shakes the row and toasts, and no OAuth is started.
                if (!checkedCheckBox(getActivity(), mCheckBox, getActivity().getString(R.string.need_agree_agreement_tip))) {
                    return;
                }
                // type is set before the OAuth call because thirdLogin reads the field later,
                // after the asynchronous callbacks.
                type = "1";
                platform = SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
                break;
            case R.id.iv_wb:
                MobclickAgent.onEvent(getActivity(), "Login_wb_login");
                if (!checkedCheckBox(getActivity(), mCheckBox, getActivity().getString(R.string.need_agree_agreement_tip))) {
                    return;
                }
                type = "2";
                platform = SHARE_MEDIA.SINA;
                mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
                break;
            case R.id.iv_qq:
                MobclickAgent.onEvent(getActivity(), "Login_qq_login");
                if (!checkedCheckBox(getActivity(), mCheckBox, getActivity().getString(R.string.need_agree_agreement_tip))) {
                    return;
                }
                type = "3";
                platform = SHARE_MEDIA.QQ;
                mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
                break;
            case R.id.checkbox_rl:
                // performClick toggles the box and runs any listener on it, so the row and its
                // text behave like the checkbox itself.
                mCheckBox.performClick();
                break;
            case R.id.read_agreement_tv:
                mCheckBox.performClick();
                break;
        }
    }

    public void login() {
        // Checks run in order and stop at the first failure with a toast: empty phone, phone
        // rejected by RegexValidateUtil, empty password, password under 6 characters, agreement
        // unticked. Example: a valid number with "12345" stops at the length check.
        String mobile = etAccount.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.getInstance().showToast(mContent, "手机号不能为空");
            return;
        }
        if (!RegexValidateUtil.phoneNumberValid(mobile)) {
            ToastUtil.getInstance().showToast(mContent, getString(R.string.input_p_num_correct));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.getInstance().showToast(mContent, "密码不能为空");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtil.getInstance().showToast(mContent, "密码不能少于6位数");
            return;
        }
        if (!checkedCheckBox(getActivity(), mCheckBox, getActivity().getString(R.string.need_agree_agreement_tip))) {
            return;
        }
        // With no key yet it reports, starts another fetch and returns; the user must tap login
        // again once the key has arrived.
        if (TextUtils.isEmpty(publicRsaKey)) {
            ToastUtil.getInstance().showToast(getActivity(), "获取公钥失败，请稍后重试");
            getRsaPublicKeyFromServer();
            return;
        } else {
            // Any encryption exception becomes an empty string, so the single isEmpty check below
            // covers both a thrown error and an empty result, and the key is fetched again.
            try {
                pwd = RSASecurity.encryptPublicKey(pwd, publicRsaKey);
            } catch (Exception e) {
                pwd = "";
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.getInstance().showToast(getActivity(), "密码加密失败，请稍后重试");
                getRsaPublicKeyFromServer();
                return;
            }
        }

        // The mobile number is sent as typed and the password only in encrypted form; a loading
        // dialog is shown in onStart and hidden in onError or onNext.
        Api.getInstance(getActivity()).login(new Subscriber<LoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onStart() {
                LoadingDialogShow.loading(getActivity(), R.string.loging);
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogShow.hideLoading();
                ToastUtil.getInstance().showToast(mContent, "登录失败，请稍后重试");
            }

            @Override
            public void onNext(LoginInfo result) {
                LoadingDialogShow.hideLoading();
                if (result != null) {
                    LogUtils.logd(result.getToken());
                    // phone, token and member_id are saved before LOGIN_SUCCEES is posted;
                    // MainActivity is started only when AppManager does not already hold one, then
                    // this screen closes.
                    SPUtils.put(getActivity(), "phone", mobile);
                    SPUtils.put(getActivity(), "token", result.getToken());
                    SPUtils.put(getActivity(), "member_id", result.getUid());
                    ToastUtil.getInstance().showToast(mContent, "登录成功");
                    RxBus.getInstance().post("LOGIN_SUCCEES", new Event("LOGIN_SUCCEES"));
                    if (!AppManager.getAppManager().isAddActivity(MainActivity.class))
                        MainActivity.startAction(getActivity());
                    getActivity().onBackPressed();
                }
            }
        }, mobile, pwd);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share API obtained for this activity when the fragment is destroyed.
        UMShareAPI.get(getActivity()).release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OAuth results arrive as activity results, and forwarding them to UMShareAPI lets
        // umAuthListener and umAuthListenerInfo receive their callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // First OAuth step: on success it asks the same platform for the user's profile,
            // handing off to umAuthListenerInfo; errors and cancels only toast.
            mShareAPI.getPlatformInfo(getActivity(), platform, umAuthListenerInfo);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };
    private UMAuthListener umAuthListenerInfo = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Second step: uid, name and iconurl from the profile map go to thirdLogin; a null map
            // does nothing.
            if (data != null) {
                String uid = data.get("uid");
                String name = data.get("name");
                String head = data.get("iconurl");
                thirdLogin(uid, name, head);
                LogUtils.loge("个人信息" + uid + name + head);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getContext(), "获取失败" + t.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getContext(), "获取取消", Toast.LENGTH_SHORT).show();
        }
    };

    private void thirdLogin(String uid, final String name, final String head) {
        // Sends the current type and the platform uid. A reply with a token signs in like login
        // but saves only phone and token; a reply with an empty token opens BindPhoneActivity with
        // type, name, head and the uid as openid. Errors toast, and a null result does nothing.
        Api.getInstance(getActivity()).thirdLogin(new Subscriber<ThirdLoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(mContent, "授权登录失败，请稍后重试");
            }

            @Override
            public void onNext(ThirdLoginInfo result) {
                if (result != null) {
                    if (!TextUtils.isEmpty(result.getToken())) {
                        SPUtils.put(getActivity(), "phone", result.getMobile());
                        SPUtils.put(getActivity(), "token", result.getToken());
                        ToastUtil.getInstance().showToast(mContent, "授权成功");
                        RxBus.getInstance().post("LOGIN_SUCCEES", new Event("LOGIN_SUCCEES"));
                        if (!AppManager.getAppManager().isAddActivity(MainActivity.class))
                            MainActivity.startAction(getActivity());
                        getActivity().onBackPressed();
                    } else {
                        Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("name", name);
                        intent.putExtra("head", head);
                        intent.putExtra("openid", uid);
                        startAction(getActivity(), intent);
                    }
                }
            }
        }, type, uid);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart/onPageEnd pair with onResume/onPause, so each visible period is reported
        // under the page name LoginFragment.
        MobclickAgent.onPageStart("LoginFragment");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginFragment");
        MobclickAgent.onPause(mContent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContent = context;
    }

    /**
     * 判断复选框是否被选中
     *
     * @param context
     * @param message 提醒
     * @return true选中
     */
    public boolean checkedCheckBox(Context context, CheckBox checkbox, Object message) {
        // Returns true only when checkbox is non-null and checked. On false with a message that is
        // non-empty as a string, it vibrates, shakes agreementLl with shakeAnimation(4, 600L) and
        // toasts the message; a null message gives a silent false.
        boolean flag = checkbox != null && checkbox.isChecked();
        if (!flag && message != null && !TextUtils.isEmpty("" + message)) {
            MediaSysUtil.setVibrator(context);
            agreementLl.startAnimation(MyAnimationUtil.getInstance().shakeAnimation(4, 600L));
            ToastUtil.getInstance().showToast(context, "" + message);
        }
        return flag;
    }

    //获取公钥
    private void getRsaPublicKeyFromServer(){
        // The reply is treated as a map, and its rsa_public_key entry, reformatted by
        // RSASecurity.replaceRsaPublickFormalt, becomes publicRsaKey. A null reply keeps the old
        // key and errors are ignored, so login's empty check is the only sign that the fetch
        // failed.
        CommeApi.getInstance(getActivity()).getRsaPublicKeyFromServer(new Subscriber<Object>() {
            @Override
            public void onNext(Object info) {
                if (null == info) {
                    return;
                }
                Map<String, Object> map = (Map<String, Object>) info;
                if (null == map || "".equals(map)) {
                    return;
                }
                publicRsaKey = RSASecurity.replaceRsaPublickFormalt(map.get("rsa_public_key").toString());
            }
            @Override   public void onCompleted() { }
            @Override   public void onError(Throwable e) { }
        });
    }

}
