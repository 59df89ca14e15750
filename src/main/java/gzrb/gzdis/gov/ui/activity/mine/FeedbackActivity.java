/*
 * Collects feedback text and a contact number, and submits them with the stored token and
 * nickname. Any reply closes the screen; a failure leaves it open for another try.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.utils.ToastUtil;

import rx.Subscriber;

/**
 * 意见反馈：填写内容与联系电话后提交
 */
public class FeedbackActivity extends BaseActivity {
    private EditText etContent;
    private EditText etMobile;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.commonTitle_tv_tittle)).setText("意见反馈");
        findViewById(R.id.commonTitle_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etContent = (EditText) findViewById(R.id.et_content);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        // Prefills the contact field with the phone saved at login. With none saved, the empty
        // default leaves it blank, and the user may edit it either way.
        etMobile.setText((String) SPUtils.get(this, "phone", ""));
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // Only the content is required; the contact number may be empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.getInstance().showToast(this, "请填写反馈内容");
            return;
        }
        // After the subscriber the arguments are token, nickname, content and contact number.
        // Token and nickname fall back to empty strings when not saved, so the request is still
        // sent without a login.
        Api.getInstance(this).submitFeedback(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast(FeedbackActivity.this, "提交失败，请重试");
            }

            @Override
            public void onNext(Object o) {
                // Any onNext value counts as success, whatever the returned object holds.
                ToastUtil.getInstance().showToast(FeedbackActivity.this, "感谢您的反馈");
                finish();
            }
        }, (String) SPUtils.get(this, "token", ""), (String) SPUtils.get(this, "nickname", ""), content, etMobile.getText().toString().trim());
    }
}
