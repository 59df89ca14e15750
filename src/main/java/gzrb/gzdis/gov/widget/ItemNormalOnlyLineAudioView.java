/*
 * Adds only the two constructors to ItemHomeAudioView, so one-line audio rows look and act like
 * home audio rows.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只有一行的音频列表条目，样式与主页音频条目相同
 */
public class ItemNormalOnlyLineAudioView extends ItemHomeAudioView {

    public ItemNormalOnlyLineAudioView(Context context) {
        super(context);
    }

    public ItemNormalOnlyLineAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
