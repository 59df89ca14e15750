// Stand-in for the Ximalaya open SDK (a vendor jar, not served): the player settings holder.
package com.ximalaya.ting.android.opensdk.player.service;

import android.content.Context;

public class XmPlayerConfig {
    private static XmPlayerConfig instance;
    private boolean useTrackHighBitrate;

    public static synchronized XmPlayerConfig getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerConfig();
        }
        return instance;
    }

    public boolean isUseTrackHighBitrate() {
        return useTrackHighBitrate;
    }

    public void setUseTrackHighBitrate(boolean useTrackHighBitrate) {
        this.useTrackHighBitrate = useTrackHighBitrate;
    }
}
