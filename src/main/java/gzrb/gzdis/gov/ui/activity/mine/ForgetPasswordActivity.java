/*
 * Lets a user set a new password for a phone number: onClick checks the number, code and two
 * password fields in order, then forget sends the request. An RSA public key is requested in
 * initView and in every onResume and kept in publicRsaKey. forget refuses to submit while that key
 * is empty, and requests it again whenever encryption fails. On success the returned token and the
 * number are stored with SPUtils, two RxBus events are posted and the screen closes. A 60-second
 * CountDownTimer started by getCode locks the get-code button, while text, focus and
 * checked-change listeners drive the clear icons and the password visibility.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.utils.LoadingDialogShow;
import gzrb.gzdis.gov.utils.RegexValidateUtil;
import gzrb.gzdis.gov.utils.ToastUtil;

import java.util.Map;

import rx.Subscriber;

public class ForgetPasswordActivity extends BaseActivity{

    /**
     * All of these are assigned by ForgetPasswordActivity$$ViewBinder.bind, which runs from
     * onCreate, and are null before that.
     */
    ImageView commonTitleIvBack;
    ImageView commonTitleIvSetting;
    NoCopyCutShareEditText etAccount;
    NoCopyCutShareEditText etCode;
    TextView tvGetcode;
    NoCopyCutShareEditText etPassword;
    NoCopyCutShareEditText etSurepassword;
    TextView tvSure;
    TextView tvProtocol;
    ImageView ivActCancle;
    ImageView ivCodeCancle;
    ImageView ivPwdCancle;
    ImageView ivSpwdCancle;


    ToggleButton tbPasswordVisibility;
    ToggleButton tbPasswordVisibility2;

    /**
     * Opens the screen with a right-to-left slide, and the back case in onClick plays the reverse
     * slide when it closes.
     */
    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }

    /**
     * Stays empty until a key response arrives, and forget tests this before it encrypts anything.
     */
    private String publicRsaKey="";

    /**
     * Expects onClick's checks to have passed already. mobile is final because the onNext callback
     * reads it later to store it.
     */
    public void forget() {
        final String mobile = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String surepassword = etSurepassword.getText().toString().trim();

        // The key request is asynchronous, so this branch only starts it and returns, and the user
        // has to tap confirm again once it arrives.
        if(TextUtils.isEmpty(publicRsaKey)) {
            ToastUtil.getInstance().showToast(this,"获取公钥失败，请稍后重试");
            getRsaPublicKeyFromServer();
            return;
        }

        // If encryption throws, the catch resets the value to empty, so the single isEmpty check
        // below covers both a thrown error and an empty result.
        String en_password="";
        try{
            en_password = RSASecurity.encryptPublicKey(password,publicRsaKey);
        }catch(Exception e){
            en_password="";
            Log.e("encryptPublicKey","公钥数据处理存在异常："+e.getLocalizedMessage());
        }

        if(TextUtils.isEmpty(en_password)) {
            ToastUtil.getInstance().showToast(this,"密码加密失败，请稍后重试");
            getRsaPublicKeyFromServer();
            return;
        }

        // surepassword is overwritten with a second encryption of password, which onClick has
        // already checked to be equal to the confirmation text.
        try{
            surepassword = RSASecurity.encryptPublicKey(password,publicRsaKey);
        }catch(Exception e){
            surepassword="";
            Log.e("encryptPublicKey","公钥数据处理存在异常："+e.getLocalizedMessage());
        }

        if(TextUtils.isEmpty(surepassword)) {
            ToastUtil.getInstance().showToast(this,"密码加密失败，请稍后重试");
            getRsaPublicKeyFromServer();
            return;
        }

        // The dialog is hidden at the start of both onError and onNext, and onCompleted does
        // nothing.
        LoadingDialogShow.loading(this,R.string.submiting);

        Api.getInstance(this).forget(new Subscriber<LoginInfo>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                LoadingDialogShow.hideLoading();
                ToastUtil.getInstance().showToast(ForgetPasswordActivity.this,"修改失败，请稍后重试");
                // cancel does not fire onFinish, so it is called by hand to reset the get-code
                // button to its label and make it clickable at once. The null check matters
                // because onDestroy sets codeTimer to null.
                if (codeTimer != null) {
                    codeTimer.cancel();
                    codeTimer.onFinish();
                }
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                LoadingDialogShow.hideLoading();

                // A null result only hides the dialog, so the screen stays open with no message.
                if(loginInfo!=null){
                    // The token from the response and the number typed in are stored under the
                    // keys token and phone.
                    SPUtils.put(ForgetPasswordActivity.this, "token",loginInfo.getToken());
                    SPUtils.put(ForgetPasswordActivity.this, "phone", mobile);
                    ToastUtil.getInstance().showToast(ForgetPasswordActivity.this,"修改成功");
                    // Only cancel is called, because the activity finishes right after, so the
                    // button does not need to be reset.
                    if (codeTimer != null) {
                        codeTimer.cancel();
                    }
                    // MainActivity is started only when AppManager reports that none has been
                    // added, so an existing one is reused instead.
                    if (!AppManager.getAppManager().isAddActivity(MainActivity.class)) {
                        MainActivity.startAction(ForgetPasswordActivity.this);
                    }
                    // Both tags are posted, so subscribers to either the forget event or the login
                    // event react to this success.
                    RxBus.getInstance().post("FORGET_SUCCEES",new Event("FORGET_SUCCEES"));
                    RxBus.getInstance().post("LOGIN_SUCCEES",new Event("LOGIN_SUCCEES"));
                    finish();
                }
            }
        }, mobile, en_password, surepassword);

    }


    @Override
    public void initView() {
        // The key is requested here and again in onResume.
        getRsaPublicKeyFromServer();
        // Below API 23 the status bar is black with light icons, because the dark-icon mode used
        // in the first branch needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //23及以上方法
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_normal));
            StatusBarCompat.setStatusBarDarkFont(this, true);
        } else {
            //小于23方法
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
            StatusBarCompat.setStatusBarDarkFont(this, false);
        }


            // Checked shows the password as plain text and unchecked masks it, for the field each
            // toggle owns.
            tbPasswordVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    onCheckChangedPwd2EysIcon(isChecked, etPassword);
                }
            });
            tbPasswordVisibility2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onCheckChangedPwd2EysIcon(isChecked, etSurepassword);
                }
            });

        // Each clear icon is shown only while its field has text, for example typing one digit
        // shows it and deleting that digit hides it.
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
        // The password clear icons are also driven by focus. Focusing an empty field shows the
        // icon, typing and then deleting everything hides it, and leaving the field always hides
        // it.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    ivPwdCancle.setVisibility(View.VISIBLE);
                }else {
                    ivPwdCancle.setVisibility(View.GONE);
                }
            }
        });
        etSurepassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    ivSpwdCancle.setVisibility(View.VISIBLE);
                }else {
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
    }

    private void onCheckChangedPwd2EysIcon( boolean isChecked, NoCopyCutShareEditText target ) {
        if (isChecked) {
            //显示为普通字符
            target.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //显示为密码
            target.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end after the display mode changes, for example to position 8
        // for an 8-character password.
        target.setSelection(target.length());
    }

    /**
     * A blank or invalid number only shows a toast. A valid number only starts the countdown here.
     */
    public void getCode() {
        String mobile = etAccount.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile)) {
            if (RegexValidateUtil.phoneNumberValid(mobile)) {
                // While the timer runs, onTick keeps the button unclickable, which prevents a
                // second start.
                codeTimer.start();
            }else {
                ToastUtil.getInstance().showToast(this, getString(R.string.input_p_num_correct));
            }
        } else {
            ToastUtil.getInstance().showToast(this,"手机号不能为空");
        }
    }

    /**
     * 60900 ms at 1000 ms steps makes the first tick show 60S, since 60900/1000 is 60 in integer
     * division, and the extra 900 ms keeps it from starting at 59.
     */
    private CountDownTimer codeTimer=new CountDownTimer(60900,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 45300 ms left shows "45S". The button is set unclickable again on every
            // tick.
            tvGetcode.setText(millisUntilFinished/1000+"S");
            tvGetcode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvGetcode.setText(getString(R.string.get_p_code));
            tvGetcode.setClickable(true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    public void initPresenter() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and out of the recent-apps preview, and
        // onPause sets it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        // API 11 is the check used before setting the flag again with setFlags.
        if (Build.VERSION.SDK_INT >= 11) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }



    public void onClick(View view) {
        // Taps that come too fast after a previous one are dropped before any case runs.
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
            case R.id.tv_getCode:
                getCode();
                break;
            // The checks run in order and stop at the first failure with a toast. For example, a
            // valid number with a code and the password "12345" stops at the length check.
            case R.id.tv_sure://确认修改
                String mobile = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String s_code = etCode.getText().toString().trim();
                String surepassword = etSurepassword.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.getInstance().showToast(this,"手机号不能为空");
                    return;
                }
                if (!RegexValidateUtil.phoneNumberValid(mobile)) {
                    ToastUtil.getInstance().showToast(this, getString(R.string.input_p_num_correct));
                    return;
                }
                if (TextUtils.isEmpty(s_code)) {
                    ToastUtil.getInstance().showToast(this, getString(R.string.input_code_empty));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.getInstance().showToast(this,"密码不能为空");
                    return;
                }
                // Length is measured after trimming, so " abc12 " counts as 5 characters and is
                // rejected.
                if (password.length()<6) {
                    ToastUtil.getInstance().showToast(this,"密码不能少于6位数");
                    return;
                }
                if (TextUtils.isEmpty(surepassword)) {
                    ToastUtil.getInstance().showToast(this,"确认密码不能为空");
                    return;
                }
                // The comparison uses both trimmed strings, so extra spaces at the ends do not
                // make them differ.
                if (!surepassword.equals(password)) {
                    ToastUtil.getInstance().showToast(this,"确认密码必须与密码一致");
                    return;
                }
                // Only the number and the passwords go on to forget, and the code text is not
                // passed.
                forget();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the timer to null makes any late onError or onNext skip the timer calls after
        // the screen is gone.
        if(codeTimer!=null) {
            codeTimer.cancel();
            codeTimer = null;
        }
            UMShareAPI.get(this).release();

    }



    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
        // The key is requested again on every return to the screen, so a failed earlier request
        // gets another try.
        getRsaPublicKeyFromServer();
    }

    /**
     * 获取公钥
     */
    private void getRsaPublicKeyFromServer(){

        // Both onError and onCompleted are empty, so a failed request leaves publicRsaKey as it
        // was, and that may still be empty.
        CommeApi.getInstance(this).getRsaPublicKeyFromServer(new Subscriber<Object>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                // The response is assumed to be a map of strings, and the key is read from it.
                Map<String,String> dataMap = (Map<String, String>) o;

                // A null map returns without changing the stored key.
                if(dataMap==null ||"".equals(dataMap)){
                    return;
                }

                // The value stored under rsa_public_key is reformatted by replaceRsaPublickFormalt
                // before forget passes it to encryptPublicKey.
                publicRsaKey = RSASecurity.replaceRsaPublickFormalt(dataMap.get("rsa_public_key").toString());
            }
        });
    }

}
