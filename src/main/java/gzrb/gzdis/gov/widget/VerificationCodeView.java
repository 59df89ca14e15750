/*
 * A numeric EditText capped at six characters. After every change it reports the whole text, and
 * it also calls onComplete whenever the length is exactly six.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 短信验证码输入框：6位数字，每次输入告知监听，输满时告知完成
 */
public class VerificationCodeView extends EditText {
    private static final int CODE_LENGTH = 6;
    private OnCodeFinishListener onCodeFinishListener;

    public interface OnCodeFinishListener {
        void onTextChange(android.view.View view, String content);

        void onComplete(android.view.View view, String content);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set before, such as a maxLength from XML; characters
        // past six are rejected.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing is reported until a listener is set, and text typed earlier is not sent
                // again.
                if (onCodeFinishListener == null) {
                    return;
                }
                onCodeFinishListener.onTextChange(VerificationCodeView.this, s.toString());
                // Can fire more than once: typing six digits, deleting one and typing another
                // calls onComplete twice.
                if (s.length() == CODE_LENGTH) {
                    onCodeFinishListener.onComplete(VerificationCodeView.this, s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        onCodeFinishListener = listener;
    }
}
