/*
 * Adds only the two constructors to ItemHomeAudioView, so album audio rows look and act like home
 * audio rows.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 专辑音频列表的条目，样式与主页音频条目相同
 */
public class ItemNormalAudioView extends ItemHomeAudioView {

    public ItemNormalAudioView(Context context) {
        super(context);
    }

    public ItemNormalAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
