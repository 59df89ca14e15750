/*
 * Reads a phone number, sends it with the type, openid, name and head extras of the launching
 * intent, and on a reply that carries a token stores the login and closes the screen. The screen
 * expects to be started with those four extras; getStringExtra passes any missing one on as null.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.bean.LoginInfo;
import gzrb.gzdis.gov.utils.ToastUtil;

import rx.Subscriber;

/**
 * 第三方登录后绑定手机：绑定成功即登录(保存token、member_id、phone，发出LOGIN_SUCCEES)
 */
public class BindPhoneActivity extends BaseActivity {
    private EditText etMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.commonTitle_tv_tittle)).setText("绑定手机");
        findViewById(R.id.commonTitle_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etMobile = (EditText) findViewById(R.id.et_mobile);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    private void bind() {
        final String mobile = etMobile.getText().toString().trim();
        // The only check is a trimmed length of exactly 11. The characters themselves are not
        // inspected, and any other length stops here with a toast and sends no request.
        if (mobile.length() != 11) {
            ToastUtil.getInstance().showToast(this, "请输入正确的手机号");
            return;
        }
        Intent intent = getIntent();
        Api.getInstance(this).bindPhone(new Subscriber<LoginInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Every failure gives the same toast and leaves the screen open, so the user can
                // submit again.
                ToastUtil.getInstance().showToast(BindPhoneActivity.this, "绑定失败，请重试");
            }

            @Override
            public void onNext(LoginInfo result) {
                // A null reply, or one without a token, is dropped silently. Nothing is saved, no
                // toast is shown and the screen stays open.
                if (result == null || TextUtils.isEmpty(result.getToken())) {
                    return;
                }
                // The trimmed mobile captured before the request is saved, not whatever the field
                // holds when the reply arrives.
                SPUtils.put(BindPhoneActivity.this, "phone", mobile);
                SPUtils.put(BindPhoneActivity.this, "token", result.getToken());
                SPUtils.put(BindPhoneActivity.this, "member_id", result.getUid());
                ToastUtil.getInstance().showToast(BindPhoneActivity.this, "登录成功");
                // Posted only after phone, token and member_id are all saved.
                RxBus.getInstance().post("LOGIN_SUCCEES", new Event("LOGIN_SUCCEES"));
                finish();
            }
        }, intent.getStringExtra("type"), intent.getStringExtra("openid"), mobile, intent.getStringExtra("name"), intent.getStringExtra("head"));
    }
}
