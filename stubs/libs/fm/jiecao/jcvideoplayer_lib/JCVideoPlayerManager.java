// Stand-in for fm.jiecao:jiecaovideoplayer (no served version fits): which player has the media
// player now, and which had it before.
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayerManager {
    private static JCVideoPlayer listener;
    private static JCVideoPlayer lastListener;

    public static JCVideoPlayer listener() {
        return listener;
    }

    public static JCVideoPlayer lastListener() {
        return lastListener;
    }

    static void setListener(JCVideoPlayer player) {
        if (listener != player) {
            lastListener = listener;
        }
        listener = player;
    }
}
