/*
 * Runs a search screen that swaps among three fragments stacked in one container: history while
 * the box is empty, key suggestions while typing, and results after a search. Typed text and
 * submitted queries are posted on RxBus under "SEARCH_KEY" and "SEARCH_CONTENT", and a
 * "SEARCH_KEY_CLICK" event fills the box and jumps to results. The query and screen flags are kept
 * under SPUtils keys. Leaving the screen clears the query and, if the float-music service is
 * running, tells it whether to show its window.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.service.FloatMusicService;
import gzrb.gzdis.gov.ui.fragment.SearchContentFragment;
import gzrb.gzdis.gov.ui.fragment.SearchHistoryFragment;
import gzrb.gzdis.gov.ui.fragment.SearchKeyFragment;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.ToastUtil;

import rx.functions.Action1;

public class SearchActivity extends BaseActivity {
	/**
	 * Indexes accepted by changeFragment; any other value commits an empty transaction.
	 */
	public static int FMSEARCHHISTORY = 1;
	public static int FMSEARCHCONTENT = 2;
	public static int FMSEARCHKEY = 3;


	@Bind(R.id.et_search)
	EditText etSearch;
	@Bind(R.id.fl_fragment)
	FrameLayout flFragment;


	/**
	 * All three are created and added once in initView and afterwards only hidden or shown, so
	 * each keeps its state across switches.
	 */
	private Fragment searchHistoryFragment;
	private Fragment searchContentFragment;
	private Fragment searchKeyFragment;


	@Override
	public int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {

		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
		StatusBarCompat.setStatusBarDarkFont(this, true);
		searchHistoryFragment = new SearchHistoryFragment();
		searchContentFragment = new SearchContentFragment();
		searchKeyFragment = new SearchKeyFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Adding all three to the same container stacks them; changeFragment then shows one and
		// hides two, starting with history.
		ft.add(R.id.fl_fragment, searchHistoryFragment);
		ft.add(R.id.fl_fragment, searchContentFragment);
		ft.add(R.id.fl_fragment, searchKeyFragment);
		ft.commit();
		changeFragment(FMSEARCHHISTORY);

		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is consumed; returning false for other actions leaves
				// them to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String searchKey = etSearch.getText().toString().trim();
					// A blank or whitespace-only entry shows a toast instead; a valid one is
					// stored, posted under SEARCH_CONTENT, the results fragment is shown and the
					// keyboard is hidden.
					if (!TextUtils.isEmpty(searchKey)) {
						SPUtils.put(SearchActivity.this, "SEARCH_APP_KEY_WORD", searchKey);
						RxBus.getInstance().post("SEARCH_CONTENT", new Event(searchKey));
						changeFragment(FMSEARCHCONTENT);
						ycjp();
					} else {
						ToastUtil.getInstance().showToast(SearchActivity.this, "请输入有效的关键词");
					}
					return true;
				}
				return false;
			}
		});


		etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
			}
		});


		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					// The isHidden check skips a new transaction on each keystroke once
					// suggestions are visible; clearing the box hides the keyboard and returns to
					// history.
					if (searchKeyFragment.isHidden()) {
						changeFragment(FMSEARCHKEY);
					}
				} else {
					tcjp();
					changeFragment(FMSEARCHHISTORY);
				}
				// Posted on every change, including the empty string left after clearing.
				RxBus.getInstance().post("SEARCH_KEY", new Event(s.toString()));
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

	}

	/**
	 * Hides the soft keyboard with HIDE_NOT_ALWAYS, which leaves it open if it was shown with
	 * SHOW_FORCED.
	 */
	private void tcjp() {
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Same hide as tcjp but with no flags instead of HIDE_NOT_ALWAYS.
	 */
	private void ycjp() {
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		mInputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// setText fires the text watcher, which may switch to suggestions and post SEARCH_KEY;
		// switching to results afterwards makes results the visible fragment. A null event is
		// ignored.
		mRxManager.on("SEARCH_KEY_CLICK", new Action1<Event>() {
			@Override
			public void call(Event event) {
				if (null != event) {
					etSearch.setText(event.getValue());
					RxBus.getInstance().post("SEARCH_CONTENT", new Event(event.getValue()));
					changeFragment(FMSEARCHCONTENT);
				}
			}
		});
	}

	private void changeFragment(int index) {
		// Every switch, including the first one from initView, writes this flag under the key as
		// spelled.
		SPUtils.put(this, "FROM_SEARCH_ACTVITY", "TRUE");
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		if (index == FMSEARCHHISTORY) {
			transaction.hide(searchContentFragment);
			transaction.hide(searchKeyFragment);
			transaction.show(searchHistoryFragment);
		}
		if (index == FMSEARCHCONTENT) {
			transaction.show(searchContentFragment);
			transaction.hide(searchKeyFragment);
			transaction.hide(searchHistoryFragment);
		}
		if (index == FMSEARCHKEY) {
			transaction.hide(searchContentFragment);
			transaction.hide(searchHistoryFragment);
			transaction.show(searchKeyFragment);
		}
		transaction.commit();
	}


	@OnClick({R.id.commonTitle_iv_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.commonTitle_iv_back:
				onBackPressed();
				break;
		}
	}

	private static final int RECORD_AUDIO_REQUEST_CODE = 1;

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onBackPressed() {
		// If the video player consumes the back press, such as leaving full screen, the activity
		// stays open.
		if (JCVideoPlayer.backPress()) {
			return;
		}
		finish();
		SPUtils.remove(this, "SEARCH_APP_KEY_WORD");
		String flfiswindowcheckedcname = (String) SPUtils.get(SearchActivity.this, "FLOAT_WINDOW_CHECKED_CHANNEL_NAME", "");
		// An unset name or any name other than the fixed one asks the service to show its window
		// with position "Y"; only that exact name sends false and an empty position. The name is
		// reset to empty either way.
		if (TextUtils.isEmpty(flfiswindowcheckedcname) || !("贵州政要").equals(flfiswindowcheckedcname))
			startFloatMusicWindowService(true, "Y");
		else startFloatMusicWindowService(false, "");

		SPUtils.put(this, "FLOAT_WINDOW_CHECKED_CHANNEL_NAME", "");
		// Applied right after finish so the closing uses the slide animation.
		overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the start of a gesture is checked, and the event always goes on to super so taps
		// still reach their views.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			//获取当前拥有焦点的View
			View v = getCurrentFocus();
			//判断当前点击位置是否在EditText之外（If the point is not inside the view,隐藏键盘）
			if (v != null && shouldHideInputMethod(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}


	private boolean shouldHideInputMethod(View v, MotionEvent event) {
		// Uses window coordinates and strict bounds. Example: an EditText at (40,100) sized 600×80
		// gives left 40, right 640, top 100, bottom 180; a tap at (300,150) is inside and returns
		// false, (300,200) returns true, and x exactly 40 counts as outside.
		if (v instanceof EditText) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0],
					top = l[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			return !(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom);
		}
		// Other views use their hit rectangle, which is in the parent's coordinates.
		Rect rect = new Rect();
		v.getHitRect(rect);
		return !rect.contains((int) event.getX(), (int) event.getY());
	}


	public void startFloatMusicWindowService(boolean isShow, String currentPos) {
		try {
			// The intent is sent only when AppStatusUtils reports the service already running; any
			// exception is logged and dropped.
			if (AppStatusUtils.isServiceRunning(this, "gzrb.gzdis.gov.service.FloatMusicService")) {
				Intent intent = new Intent(this, FloatMusicService.class);
				intent.putExtra("IS_FLOAT_WINDOWN_SHOW_FLAG", isShow);
				intent.putExtra("IS_FIERST_FLOAT_WINDOWN_BY_AUDIO_CONTENT_ACTIVITY_FLAG", currentPos);
				startService(intent);
			}
		} catch (Exception e) {
			LogUtils.logi("startFloatMusicWindowService Exception" + e.getMessage());
		}
	}

}
