/*
 * Broadcast receiver that registers the app with the WeChat SDK each time any intent it is
 * subscribed to arrives.
 */
package gzrb.gzdis.gov.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		WXAPIFactory.createWXAPI(context,null).registerApp(Constants.APP_ID);
	}

}
