// Stand-in for the umeng share SDK (not served; sign-in services are not rebuilt): no platform app
// exists here, so authorizing a platform answers at once with an identity made on this machine, one
// per platform (its uid, a name, no icon).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    private final Map<SHARE_MEDIA, String> uids = new HashMap<>();

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (!uids.containsKey(platform)) {
            uids.put(platform, UUID.randomUUID().toString().replace("-", ""));
        }
        Map<String, String> identity = new HashMap<>();
        identity.put("uid", uids.get(platform));
        identity.put("name", platform + "用户");
        identity.put("iconurl", "");
        listener.onStart(platform);
        listener.onComplete(platform, action, identity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
