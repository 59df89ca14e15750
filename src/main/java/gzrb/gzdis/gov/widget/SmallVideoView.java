/*
 * Only passes the inflation constructor on to CustomVideoView and adds no behaviour of its own.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.util.AttributeSet;

import gzrb.gzdis.gov.utils.CustomVideoView;

/**
 * 小视频列表里的播放视图
 */
public class SmallVideoView extends CustomVideoView {

    public SmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
