/*
 * Bridges a WebView page to native screens. Each @JavascriptInterface method receives a string
 * from page script and then does one of these: opens an image viewer, shows a confirm dialog for
 * saving an image, opens a video player, a document-handling app or an in-app web page, or
 * launches another installed app. The single Context given at construction is used throughout.
 * Image viewing, link opening and both save listeners cast it to Activity, so it must be an
 * Activity. The save dialogs hand their data to inner click listeners, which check storage
 * permission before saving.
 */
package gzrb.gzdis.gov.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.jaydenxiao.common.baseapp.AppConfig;
import com.jaydenxiao.common.commonwidget.IosAlertDialog;

import gzrb.gzdis.bean.JsInfo;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.activity.WebActivity;
import gzrb.gzdis.gov.ui.activity.mine.VideoPlayActivity;
import gzrb.gzdis.gov.ui.activity.news.PaperShowDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Javascript接口
 *
 */
public class JavaScriptObject {
	Context mContxt;

	public JavaScriptObject(Context c) {
		mContxt = c;
	}


	/**
	 * WebView获取网页图片数量和索引
	 */
	@JavascriptInterface
	public void jsCallBack(String data) {
		try {
			// data is JSON parsed into JsInfo. A parse failure or a non-Activity context ends in
			// the catch below and is only logged, so nothing opens.
			JsInfo jsInfo = GsonUtils.parseJSON(data, JsInfo.class);
			//富文本内图片浏览
			PaperShowDetailActivity.startAction((Activity)mContxt, jsInfo.getImg_url(), jsInfo.getThis_ck());

		} catch (Exception e) {
			Log.e("JavaScriptObject", "jsCallBack failed", e);
		}
	}

	@JavascriptInterface
	public void jsSaveImgCallBack(String url) {
		try {
			// Nothing is saved here: only the 确认 button, through SaveImageClickListener, goes on
			// to save the url. Any exception while building or showing the dialog ends in the
			// empty catch.
			new IosAlertDialog(mContxt).builder().setMsg("是否保存该张图片到手机？").setPositiveButton("确认", new SaveImageClickListener(url)).setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			}).show();
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public void saveBase64ImgCallBack(String base64) {
		try {
			// Same dialog as jsSaveImgCallBack, but 确认 hands the page's base64 string to
			// SaveBase64ClickListener instead of a url.
			new IosAlertDialog(mContxt).builder().setMsg("是否保存该张图片到手机？").setPositiveButton("确认", new SaveBase64ClickListener(base64)).setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			}).show();
		} catch (Exception e) {
		}
	}

	/**
	 * WebView与js交互方法，用于网页部分链接跳入app自带播放器或web内页的不同操作
	 * @param url 跳转地址
	 */
	@JavascriptInterface
	public void loadUrl(String url) {
		String mUrl = url.toLowerCase();
		if (mUrl.endsWith(".mp4")) {
			Intent intent = new Intent(mContxt, VideoPlayActivity.class);
			intent.putExtra("url", url);
			mContxt.startActivity(intent);
			((Activity) mContxt).overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
		}else if (mUrl.endsWith(".xlsx") || mUrl.endsWith(".doc") || mUrl.endsWith(".docx") || mUrl.endsWith(".ppt") || mUrl.endsWith(".pptx")
				|| mUrl.endsWith(".pdf") || mUrl.endsWith(".xls") || mUrl.endsWith(".rar") || mUrl.endsWith(".zip") || mUrl.endsWith(".swf") || mUrl.endsWith(".txt")) {
			// 文档类链接交给系统其他应用打开
			Intent intent = new Intent();
			// Document suffixes go to whatever installed app handles ACTION_VIEW for the parsed
			// Uri.
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			try {
				mContxt.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// With no app to handle the Uri the failure is only logged and the page stays as
				// it is.
				Log.e("JavaScriptObject", "No app to open document", e);
			}
		} else {
			// Any other url opens the in-app web page with an empty title; only the very end is
			// matched, so "f.pdf?x=1" lands here too.
			Intent intent = new Intent(mContxt, WebActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", "");
			mContxt.startActivity(intent);
			((Activity) mContxt).overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
		}

	}
	/**
	 * Returns true whenever the target package is installed, even when it has no launch intent and
	 * nothing starts; otherwise false, so the page can tell whether the app exists.
	 */
	@JavascriptInterface
	public boolean sharApp() {
		String name = "com.ssjm.live";
		if (isAvilible(mContxt, name)) {
			//包名
			String packageName = name;
			PackageManager packageManager = mContxt.getPackageManager();
			//通过packageManager获取app的启动入口
			Intent intent = packageManager.getLaunchIntentForPackage(packageName);
			if (intent != null) {
				intent.putExtra("type","110");//进入界面的标识
				// NEW_TASK starts the other app in its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContxt.startActivity(intent);
			}
			return true;
		}
		return false;
	}

	/**
	 * 感知是否安装指定app
	 */
	public boolean isAvilible(Context context, String packName) {
		// Collects the name of every installed package and then searches that list; a null package
		// list gives false.
		PackageManager pm = context.getPackageManager();
		//获取包信息
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packName);
	}

	/**
	 * Click handler for the save-image confirm button; it keeps the url and the enclosing object
	 * so it can reach mContxt when clicked.
	 */
	class SaveImageClickListener implements View.OnClickListener {
		final String imgUrl; // 回调的图片地址
		final JavaScriptObject outer;

		SaveImageClickListener(String imgUrl) {
			this.outer = JavaScriptObject.this;
			this.imgUrl = imgUrl;
		}

		/**
		 * Without write permission this click only requests it, tagged with
		 * AppConfig.STORAGE_PERMISSION_REQUEST_CODE, and saves nothing. When permission is already
		 * held, a click downloads imgUrl through MyFileUtil.
		 */
		@Override
		public void onClick(View v) {
			// 用户手机没有授权读取外部存储权限，请求权限
			if (ContextCompat.checkSelfPermission(outer.mContxt, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(((Activity) outer.mContxt),
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConfig.STORAGE_PERMISSION_REQUEST_CODE);
			} else {
				// 保存当前图片到外部存储
				MyFileUtil.downloadImgUrl(outer.mContxt, imgUrl);
			}
		}
	}

	/**
	 * Same flow as SaveImageClickListener, but the data saved is the base64 string from the page
	 * rather than a url.
	 */
	class SaveBase64ClickListener implements View.OnClickListener {
		final String base64Str; // 回调的base64字符串
		final JavaScriptObject outer;

		SaveBase64ClickListener(String base64Str) {
			this.outer = JavaScriptObject.this;
			this.base64Str = base64Str;
		}

		/**
		 * As in SaveImageClickListener, a click without permission only asks for it; generateImage
		 * is reached only when permission is already held.
		 */
		@Override
		public void onClick(View v) {
			// 用户手机没有授权读取外部存储权限，请求权限
			if (ContextCompat.checkSelfPermission(outer.mContxt, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(((Activity) outer.mContxt),
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConfig.STORAGE_PERMISSION_REQUEST_CODE);
			} else {
				// 保存当前图片到外部存储
				MyFileUtil.generateImage(outer.mContxt, base64Str);
			}
		}
	}
}
