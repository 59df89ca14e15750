/*
 * Switches one container among three stacked fragments (history, suggestions and results) and
 * talks to them only through RxBus events. Each text change posts the current text as
 * EYE_SEARCH_KEY, and a search posts the keyword as EYE_SEARCH_CONTENT. A tapped suggestion comes
 * back as EYE_SEARCH_KEY_CLICK, which fills the box and runs the search. After every switch
 * exactly one of the three is visible.
 */
package gzrb.gzdis.gov.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxBus;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.ui.fragment.SearchEyeContentFragment;
import gzrb.gzdis.gov.ui.fragment.SearchEyeHistoryFragment;
import gzrb.gzdis.gov.ui.fragment.SearchEyeKeyFragment;
import gzrb.gzdis.gov.utils.ToastUtil;

import rx.functions.Action1;

/**
 * 天眼号搜索：输入时显示联想(EYE_SEARCH_KEY)，搜索时显示结果(EYE_SEARCH_CONTENT)，空时显示历史
 */
public class SearchEyeActivity extends BaseActivity {
    private EditText etSearch;
    private Fragment historyFragment;
    private Fragment contentFragment;
    private Fragment keyFragment;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, SearchEyeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
        // The handler uses etSearch, which is only assigned in initView, so it relies on initView
        // having run before any click event arrives.
        mRxManager.on("EYE_SEARCH_KEY_CLICK", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event != null) {
                    // setText fires the text watcher first, which shows suggestions and posts
                    // EYE_SEARCH_KEY. search then switches to results, so results end up visible.
                    etSearch.setText(event.getValue());
                    search(event.getValue());
                }
            }
        });
    }

    @Override
    public void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.commonTitle_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        historyFragment = new SearchEyeHistoryFragment();
        contentFragment = new SearchEyeContentFragment();
        keyFragment = new SearchEyeKeyFragment();
        // All three are added once and afterwards only shown or hidden, so each keeps its state
        // between switches.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, historyFragment)
                .add(R.id.fl_fragment, contentFragment).add(R.id.fl_fragment, keyFragment).commit();
        show(historyFragment);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the default handling still runs.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                String key = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.getInstance().showToast(SearchEyeActivity.this, "请输入有效的关键词");
                } else {
                    search(key);
                }
                return true;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box returns to history. Any text, even only spaces, shows
                // suggestions.
                show(TextUtils.isEmpty(s) ? historyFragment : keyFragment);
                // Also posted when the text is empty, so listeners receive an empty key when the
                // box is cleared.
                RxBus.getInstance().post("EYE_SEARCH_KEY", new Event(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void search(String key) {
        RxBus.getInstance().post("EYE_SEARCH_CONTENT", new Event(key));
        show(contentFragment);
    }

    private void show(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Matches by reference, so passing a fragment other than these three hides all of them.
        for (Fragment each : new Fragment[]{historyFragment, contentFragment, keyFragment}) {
            if (each == fragment) {
                transaction.show(each);
            } else {
                transaction.hide(each);
            }
        }
        transaction.commit();
    }
}
