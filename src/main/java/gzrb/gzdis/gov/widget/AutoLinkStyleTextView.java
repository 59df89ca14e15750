/*
 * Turns every 《…》 run in the shown text into a blue, non-underlined clickable span and reports
 * that span's zero-based order to the callback when it is tapped. All text goes through the
 * setText override, so the spans are rebuilt on each change. Taps only reach the spans because the
 * constructor installs LinkMovementMethod.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字中每个《…》是一个可点的链接(蓝色)，点击时报告是第几个(从0起)
 */
public class AutoLinkStyleTextView extends TextView {
    /**
     * Needs at least one character between the brackets and none of them may be a bracket. So
     * "《A》和《B》" gives links 0 and 1, while "《》" and the outer pair of nested brackets do not
     * match.
     */
    private static final Pattern LINK = Pattern.compile("《[^《》]+》");
    private static final int LINK_COLOR = 0xFF1E6FD9;
    private ClickCallBack clickCallBack;

    public interface ClickCallBack {
        void onClick(int position);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        // Runs the override again on the text that is already present, so text given at
        // construction also gets its link spans.
        setText(getText());
    }

    public void setOnClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            super.setText(null, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = LINK.matcher(text);
        int index = 0;
        while (matcher.find()) {
            // Each span keeps its own copy of the index, so the third match always reports 2 even
            // though index keeps counting.
            final int position = index++;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (clickCallBack != null) {
                        clickCallBack.onClick(position);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(LINK_COLOR);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Keeps the result as a spannable buffer so the clickable spans stay attached.
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
