/*
 * Drives the registration screen. It requests an RSA public key when the view is initialised, and
 * on a register tap it checks the phone number, verification code, password, confirmation and
 * agreement tick before sending the RSA-encrypted password to the register call. A non-null
 * register reply stores the token and phone with SPUtils, uploads a bundled default avatar and
 * saves default profile fields, and each outcome of those two follow-up calls ends in
 * finishRegSucc, which posts registration and login events and closes the screen. publicRsaKey and
 * codeTimer are shared between the network callbacks and the click handler. The window carries
 * FLAG_SECURE so its content is kept out of screenshots and non-secure displays.
 */
package gzrb.gzdis.gov.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.CheckDoubleClickUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.NoCopyCutShareEditText;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;
import com.jaydenxiao.common.security.RSASecurity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.api.CommeApi;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.LoginInfo;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.MediaSysUtil;
import gzrb.gzdis.gov.utils.MyAnimationUtil;
import gzrb.gzdis.gov.utils.RegexValidateUtil;
import gzrb.gzdis.gov.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * @describe 注册页
 */

public class RegistActivity extends BaseActivity {

    ImageView commonTitleIvBack;
    ImageView commonTitleIvSetting;
    NoCopyCutShareEditText etAccount;
    NoCopyCutShareEditText etCode;
    TextView tvGetcode;
    NoCopyCutShareEditText etPassword;
    NoCopyCutShareEditText etSurepassword;
    TextView tvRegist;
    TextView tvProtocol;
    NoCopyCutShareEditText etIvtationcode;//邀请码
    ImageView ivActCancle;//账号清空按钮
    ImageView ivCodeCancle;//验证码清空按钮
    ImageView ivPwdCancle;//密码清空按钮
    ImageView ivSpwdCancle;//确认密码清空按钮
    ImageView ivInviteCancle;//邀请码清空按钮
    LinearLayout agreementLl;
    CheckBox mCheckBox;        //用户协议按钮
    ToggleButton tbPasswordVisibility;
    ToggleButton tbPasswordVisibility2;

    /**
     * Stays empty until the getRsaPublicKeyFromServer callback fills it. retist refuses to send
     * while it is empty and requests it again.
     */
    private String publicRsaKey = "";  //rsa公钥
    /**
     * Used by the privacy and agreement cases in onClick, and each of them builds a fresh Intent
     * before using it.
     */
    private Intent intent;

    /**
     * Opens this screen from another activity with a slide-in-from-right transition. The back icon
     * in onClick plays the reverse pair.
     */
    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, RegistActivity.class));
        activity.overridePendingTransition(R.anim.anim_slider_right_in,
                R.anim.anim_slider_left_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the password fields out of screenshots and recent-app previews, and
        // onPause sets the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Runs RegistActivity$$ViewBinder.bind, which fills the view fields and attaches the click
        // listeners that route to onClick.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        // Sets FLAG_SECURE again on API 11 and later before the activity leaves the foreground.
        // The flag is passed as both value and mask, so no other window flag bit changes.
        if (Build.VERSION.SDK_INT >= 11) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    /**
     * The key request is sent first because it is asynchronous and retist can only use it after
     * the reply arrives. After that the method sets the status bar and wires the password toggles
     * and the clear-icon listeners.
     */
    @Override
    public void initView() {
        //请求公钥
        getRsaPublicKeyFromServer();
        // Dark status bar icons are only available from API 23, so older versions get a black bar
        // with light icons instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_normal));
            StatusBarCompat.setStatusBarDarkFont(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
            StatusBarCompat.setStatusBarDarkFont(this, false);
        }

        // Each toggle controls masking on its own password field only, and checked means the text
        // is shown.
        tbPasswordVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {                // 设置显示密码
                onCheckChangedPwd2EysIcon(isChecked, etPassword);
            }
        });
        tbPasswordVisibility2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {                // 设置显示密码
                onCheckChangedPwd2EysIcon(isChecked, etSurepassword);
            }
        });
        // The account, password, confirmation, code and invitation fields each show their clear
        // icon only while they hold text. Tapping that icon empties the field through onClick.
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivActCancle.setVisibility(View.VISIBLE);
                } else {
                    ivActCancle.setVisibility(View.GONE);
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
                if (!TextUtils.isEmpty(s)) {
                    ivPwdCancle.setVisibility(View.VISIBLE);
                } else {
                    ivPwdCancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etSurepassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivSpwdCancle.setVisibility(View.VISIBLE);
                } else {
                    ivSpwdCancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // For the two password fields, focus also drives the clear icon. Gaining focus shows it
        // even on an empty field, losing focus hides it even when text remains, and whichever text
        // or focus event fires last decides its visibility.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivPwdCancle.setVisibility(View.VISIBLE);
                } else {
                    ivPwdCancle.setVisibility(View.GONE);
                }
            }
        });
        etSurepassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivSpwdCancle.setVisibility(View.VISIBLE);
                } else {
                    ivSpwdCancle.setVisibility(View.GONE);
                }
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivCodeCancle.setVisibility(View.VISIBLE);
                } else {
                    ivCodeCancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etIvtationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivInviteCancle.setVisibility(View.VISIBLE);
                } else {
                    ivInviteCancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Single entry point for every click bound in RegistActivity$$ViewBinder. Taps that
     * CheckDoubleClickUtil reports as too fast are dropped before the id is examined.
     */
    public void onClick(View view) {
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.commonTitle_iv_back:
                finish();
                overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
            case R.id.iv_act_cancle:
                etAccount.setText("");
                break;
            case R.id.iv_code_cancle:
                etCode.setText("");
                break;
            case R.id.iv_pwd_cancle:
                etPassword.setText("");
                break;
            case R.id.iv_spwd_cancle:
                etSurepassword.setText("");
                break;
            case R.id.iv_invite_cancle:
                etIvtationcode.setText("");
                break;
            case R.id.tv_getCode://获取验证码
                getCode();
                break;
            // The row and its label both forward to mCheckBox, so a tap anywhere on them toggles
            // the box as if the box itself were tapped.
            case R.id.checkbox_rl:
            case R.id.read_agreement_tv:
                mCheckBox.performClick();
                break;
            // The checks run in a fixed order and stop at the first failure with a toast: phone
            // present and valid, code present, password present and at least 6 characters after
            // trimming, confirmation present and equal to the password, then agreement ticked. For
            // example, a 5-character password such as abcde stops at the length check even when
            // the confirmation matches it.
            case R.id.tv_regist:
                String account = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                String surePassword = etSurepassword.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.getInstance().showToast(this, "手机号不能为空");
                    return;
                }
                if (!RegexValidateUtil.phoneNumberValid(account)) {
                    ToastUtil.getInstance().showToast(this, getString(R.string.input_p_num_correct));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.getInstance().showToast(this, getString(R.string.input_code_empty));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.getInstance().showToast(this, "密码不能为空");
                    return;
                }else if(password.length()<6){
                    ToastUtil.getInstance().showToast(this, "密码不能少于6位数");
                    return;
                }
                if (TextUtils.isEmpty(surePassword)) {
                    ToastUtil.getInstance().showToast(this, "确认密码不能为空");
                    return;
                }
                if (!surePassword.equals(password)) {
                    ToastUtil.getInstance().showToast(this, "确认密码必须与密码一致");
                    return;
                }
                // When the box is unticked, checkedCheckBox also vibrates the device and shakes
                // the agreement row.
                if (!checkedCheckBox(RegistActivity.this, mCheckBox, getString(R.string.need_agree_agreement_tip))) {
                    return;
                }
                retist();
                break;
            case R.id.tv_private://隐私政策
                // The page address is the gzrb.portal.base system property, or the built-in
                // default when it is unset, followed by a fixed path. WebActivity receives title,
                // url and isDetail as strings.
                intent = new Intent(RegistActivity.this, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", System.getProperty("gzrb.portal.base", "https://portal.example/") + "appAPI/service-index-service_type-private.html");
                intent.putExtra("isDetail", "false");
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slider_right_in,
                        R.anim.anim_slider_left_out);
                break;
            case R.id.tv_protocol://用户协议
                intent = new Intent(RegistActivity.this, WebActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", System.getProperty("gzrb.portal.base", "https://portal.example/") + "appAPI/service-index-service_type-register_agree.html");
                intent.putExtra("isDetail", "false");
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slider_right_in,
                        R.anim.anim_slider_left_out);
                break;
        }
    }

    /**
     * Rereads and trims the fields, encrypts the password with publicRsaKey, and passes the mobile
     * number, the two encrypted strings and the invitation code to Api.register.
     */
    public void retist() {

        final String mobile = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String password2 = etSurepassword.getText().toString().trim();
        String ivtationcode = etIvtationcode.getText().toString().trim();

        // With no key yet, the user is told to retry and a new fetch starts. Because the fetch is
        // asynchronous, only a later tap can use its result.
        if (TextUtils.isEmpty(publicRsaKey)) {
            ToastUtil.getInstance().showToast(RegistActivity.this, "获取公钥失败，请稍后重试");
            getRsaPublicKeyFromServer();
            return;
        }
        String enPassword;
        // An encryption exception is logged and turned into null, so the single emptiness check
        // below handles both a thrown exception and an empty result.
        try {
            enPassword = RSASecurity.encryptPublicKey(password, publicRsaKey);
        } catch (Exception e) {
            Log.e("encryptPublicKey", "公钥数据处理存在异常：" + e.getLocalizedMessage());
            enPassword = null;
        }
        if (TextUtils.isEmpty(enPassword)) {
            ToastUtil.getInstance().showToast(RegistActivity.this, "密码加密失败，请稍后重试");
            getRsaPublicKeyFromServer();
            return;
        }
        try {
            password2 = RSASecurity.encryptPublicKey(password, publicRsaKey);
        } catch (Exception e) {
            Log.e("encryptPublicKey", "公钥数据处理存在异常：" + e.getLocalizedMessage());
            password2 = null;
        }
        if (TextUtils.isEmpty(password2)) {
            ToastUtil.getInstance().showToast(RegistActivity.this, "密码加密失败，请稍后重试");
            getRsaPublicKeyFromServer();
            return;
        }
        // The loading dialog stays up through the register, upload and profile-save calls until
        // one of their callbacks hides it.
        LoadingDialogShow.loading(this, R.string.submiting);
        Api.getInstance(this).register(new Subscriber<LoginInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors only stop the countdown, restore the get-code button and close the dialog. No message is shown here.
                if (null != codeTimer) {
                    codeTimer.cancel();
                    codeTimer.onFinish();
                }
                LoadingDialogShow.hideLoading();
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                // A null reply only closes the dialog and leaves the user on the form.
                if (loginInfo != null) {
                    // The token and phone are saved under the keys token and phone before the
                    // follow-up calls, and the get-code countdown is stopped.
                    SPUtils.put(RegistActivity.this, "token", loginInfo.getToken());
                    SPUtils.put(RegistActivity.this, "phone", mobile);
                    if (null != codeTimer)
                        codeTimer.cancel();
                    //上传头像
                    try {
                        // If upload throws before its request is sent, registration is finished
                        // right here. Otherwise the upload callbacks decide when finishRegSucc
                        // runs.
                        upload(loginInfo.getToken());
                    } catch (Exception e) {
                        finishRegSucc();
                    }
                } else {
                    LoadingDialogShow.hideLoading();
                }

            }
        }, mobile, enPassword, password2, ivtationcode);
    }

    /**
     * 注册成功处理
     */
    private void finishRegSucc() {
        // This is the common end of the registration chain, reached on success and on upload or
        // profile errors alike. MainActivity is started only when AppManager does not already hold
        // one, and REGIST_SUCCEES and LOGIN_SUCCEES are then posted on RxBus before this screen
        // finishes.
        LoadingDialogShow.hideLoading();
        ToastUtil.getInstance().showToast(RegistActivity.this, "注册成功");
        if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
            MainActivity.startAction(this);
        }
        RxBus.getInstance().post("REGIST_SUCCEES", new Event("REGIST_SUCCEES"));
        RxBus.getInstance().post("LOGIN_SUCCEES", new Event("LOGIN_SUCCEES"));
        finish();
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // Checks the phone number the same way registration does, then starts the countdown on the
        // get-code button.
        String phoneNum = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.getInstance().showToast(this, "手机号不能为空");
            return;
        }
        if (!RegexValidateUtil.phoneNumberValid(phoneNum)) {
            ToastUtil.getInstance().showToast(this, getString(R.string.input_p_num_correct));
            return;
        }
        codeTimer.start();

    }


    /**
     * The timer runs for 60900 ms with 1000 ms ticks. The first tick arrives with about 60900 ms
     * left and shows 60900 / 1000 = 60S, so the extra 900 ms makes the label start at 60 rather
     * than 59. The button stays unclickable while the timer runs. onFinish restores the text and
     * clickability, and the register error path calls it directly after cancel, because cancel
     * alone does not trigger onFinish.
     */
    private CountDownTimer codeTimer = new CountDownTimer(60900, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetcode.setText((millisUntilFinished / 1000) + "S");
            tvGetcode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvGetcode.setText(getString(R.string.get_p_code));
            tvGetcode.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no later tick touches tvGetcode, then set to null, which the
        // register callbacks check before using it.
        super.onDestroy();

        if (null != codeTimer) {
            codeTimer.cancel();
            codeTimer = null;
        }
        // Releases the UMShareAPI resources held for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * checkbox检测，当选中为true, 否则为false
     */
    public boolean checkedCheckBox(Context context, CheckBox checkBox, Object reason) {
        // Returns true only for a non-null, ticked box. When the result is false and reason has
        // non-empty text, the device vibrates, the agreement row plays
        // MyAnimationUtil.shakeAnimation(4, 600) and reason is shown as a toast. A null or empty
        // reason gives a silent false.
        boolean res = checkBox != null && checkBox.isChecked();
        if (!res) {
            if (reason != null && !TextUtils.isEmpty(reason + "")) {
                MediaSysUtil.setVibrator(this);
                agreementLl.startAnimation(MyAnimationUtil.getInstance().shakeAnimation(4, 600));
                ToastUtil.getInstance().showToast(context, reason + "");
            }
        }
        return res;
    }

    /**
     * 公钥
     */
    private void getRsaPublicKeyFromServer() {
        CommeApi.getInstance(this).getRsaPublicKeyFromServer(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so publicRsaKey keeps its previous value and retist asks again
            // when it is still empty.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object value) {
                // The reply is treated as a map whose rsa_public_key entry is passed through
                // RSASecurity.replaceRsaPublickFormalt before being stored as the key.
                Map<String, Object> map = (Map<String, Object>) value;
                if (null != map && !"".equals(map)) {
                    publicRsaKey = RSASecurity.replaceRsaPublickFormalt(map.get("rsa_public_key").toString());
                }
            }
        });
    }

    /**
     * 文本编辑框显示内容是否可见
     *
     * @param isChecked
     */
    private void onCheckChangedPwd2EysIcon(boolean isChecked, EditText editText) {
        // A checked toggle shows plain text through HideReturnsTransformationMethod, and an
        // unchecked one masks the text. The selection is then moved to the end so the cursor stays
        // after the last character once the text is redrawn.
        if (isChecked) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(editText.length());
    }

    private void upload(String token) {
        // Writes the bundled defaulthead drawable as a PNG named defaulthead.png in the app's
        // private files directory, overwriting any earlier copy. PNG is lossless, so the quality
        // argument of 100 has no effect. A write failure is only logged, and the upload still uses
        // whatever file is at that path.
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.defaulthead)).getBitmap();
        String filePath = getFilesDir() + File.separator + "defaulthead.png";
        try {
            OutputStream output = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.close();
        } catch (Exception e) {
            Log.e("TAG", "", e);
        }
        File file = new File(filePath);
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part name closes its own quote and adds a filename attribute, so a header of the
        // form name="..." built from this key also carries filename="defaulthead.png".
        map.put("file\"; filename=\"" + file.getName(), requestBody);
        // A successful upload goes on to updateUserInfo, while a failed upload skips the profile
        // step and finishes registration.
        CommeApi.getInstance(this).uploadUserHearImg(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                finishRegSucc();
            }

            @Override
            public void onNext(Object value) {
                updateUserInfo(token);
            }
        }, token, map);
    }

    private void updateUserInfo(String token) {
        // Sends these profile defaults with the new token: user type 3 (parsed from its string
        // form), a fixed birthday string, an empty WeChat name, the app name followed by 会员, and
        // an empty last argument. Both callbacks finish registration, so a failed save does not
        // hold the user on this screen.
        String userType = "3";
        String birthday = "2019-01-01";
        String wechatNmme = "";
        String userName = AppStatusUtils.getAppName() + "会员";
        CommeApi.getInstance(this).saveUserCenterInfo(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                finishRegSucc();
            }

            @Override
            public void onNext(Object value) {
                finishRegSucc();
            }
        }, token, userName, wechatNmme, Integer.parseInt(userType), birthday, "");
    }
}
