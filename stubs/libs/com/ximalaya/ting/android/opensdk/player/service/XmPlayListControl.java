// Stand-in for the Ximalaya open SDK (a vendor jar, not served): the play-list modes.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayListControl {
    public enum PlayMode {
        PLAY_MODEL_SINGLE, PLAY_MODEL_SINGLE_LOOP, PLAY_MODEL_LIST, PLAY_MODEL_LIST_LOOP, PLAY_MODEL_RANDOM
    }
}
