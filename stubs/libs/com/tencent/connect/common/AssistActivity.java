// Stand-in for the QQ open SDK's AssistActivity (not served; sign-in services are not rebuilt).
package com.tencent.connect.common;

import android.app.Activity;

public class AssistActivity extends Activity {
}
