/*
 * Holds the WeChat app ID that AppRegister passes to registerApp.
 */
package gzrb.gzdis.gov.pay;

public class Constants {
	public static final 	String APP_ID = "YOUR_WECHAT_APP_ID";
}
