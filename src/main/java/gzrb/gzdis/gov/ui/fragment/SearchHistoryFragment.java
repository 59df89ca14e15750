/*
 * Builds the search landing screen from two lists. One holds recent searches read from the
 * SEARCH_HISTORY preference list, of which at most four are shown. The other is a ranked
 * hot-search grid loaded from the API behind a loading tip. Tapping an entry in either list posts
 * its text on the RxBus as SEARCH_KEY_CLICK. A SEARCH_CONTENT event moves the searched key to the
 * front of the saved history and refreshes the visible four, and the clear icon empties both the
 * stored and the shown history.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NoScrollGridView;
import com.jaydenxiao.common.commonwidget.NoScrollListview;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.utils.CommonAdapter;
import gzrb.gzdis.gov.utils.ViewHolders;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class SearchHistoryFragment extends BaseFragment {
    /**
     * Full saved history as read at startup, while historyDatas holds only the first four entries
     * for display.
     */
    private List<String> datas;
    private List<String> historyDatas;
    private CommonAdapter<String> adapter;
    TextView tvSearchHistory;
    NoScrollListview lvHistoryContent;
    RelativeLayout rlHistory;
    ImageView ivClear;
    LoadingTip loadedTip;
    NoScrollGridView gvHotContent;
    private List<String> hotDatas;
    private CommonAdapter<String> adapterHot;

    @Override
    protected void initView() {
        historyDatas = new ArrayList<>();
        hotDatas = new ArrayList<>();
        // A null or empty stored list hides the history section. Otherwise at most the first four
        // entries are copied, so six saved keys show indices 0 to 3.
        datas = SPUtils.getStrListValue(getActivity(),  "SEARCH_HISTORY");
        if (datas != null) {
            if (datas.size() > 0) {
                if (datas.size() < 4) {
                    historyDatas.addAll(datas);
                } else {
                    for (int i = 0; i < 4; i++) {
                        historyDatas.add(datas.get(i));
                    }
                }
                rlHistory.setVisibility(View.VISIBLE);
            } else {
                rlHistory.setVisibility(View.GONE);
            }
        } else {
            rlHistory.setVisibility(View.GONE);
        }
        //显示正在加载...
        showLoading(loadedTip);
        // The loading tip stays up until getHotHistory's subscriber stops it, on either a result
        // or an error.
        getHotHistory();
        adapter = new CommonAdapter<String>(getActivity(), historyDatas, R.layout.item_hot_history) {

            @Override
            public void convert(ViewHolders viewHolders, String item) {
                viewHolders.setText(R.id.tv_content, item);

            }
        };
        lvHistoryContent.setAdapter(adapter);
        lvHistoryContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the history adapter's item at the tapped position, which is one of the four
                // displayed entries.
                RxBus.getInstance().post("SEARCH_KEY_CLICK", new Event(adapter.getItem(position)));
            }

        });
        adapterHot = new CommonAdapter<String>(getActivity(), hotDatas, R.layout.item_search_history) {

            @Override
            public void convert(ViewHolders viewHolders, String item) {
                viewHolders.setText(R.id.tv_content, item);
                // Even positions show the margin and right divider lines, and odd positions show
                // the full-width line, so rows alternate their divider style.
                int positon = viewHolders.getPosition();
                if (positon % 2 == 0) {
                    viewHolders.getView(R.id.tv_full_line).setVisibility(View.INVISIBLE);
                    viewHolders.getView(R.id.tv_margin_line).setVisibility(View.VISIBLE);
                    viewHolders.getView(R.id.tv_right_line).setVisibility(View.VISIBLE);
                } else {
                    viewHolders.getView(R.id.tv_full_line).setVisibility(View.VISIBLE);
                    viewHolders.getView(R.id.tv_margin_line).setVisibility(View.INVISIBLE);
                    viewHolders.getView(R.id.tv_right_line).setVisibility(View.INVISIBLE);
                }


                TextView tv_rank=viewHolders.getView(R.id.tv_rank);
                // Ranks count from one, so position 0 reads "1.". Only the first three ranks get
                // their own colour here.
                tv_rank.setText((positon+1)+".");
                if (positon == 0) {
                    tv_rank.setTextColor(getResources().getColor(R.color.text_hot_history_first1));
                } else if (positon == 1) {
                    tv_rank.setTextColor(getResources().getColor(R.color.text_hot_history_second));
                } else if (positon == 2) {
                    tv_rank.setTextColor(getResources().getColor(R.color.text_hot_history_third));
                }
            }

        };
        gvHotContent.setAdapter(adapterHot);
        gvHotContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RxBus.getInstance().post("SEARCH_KEY_CLICK", new Event(adapterHot.getItem(position)));
            }

        });
    }

    /**
     * Fetches the hot list. On success a non-null list replaces the grid contents, and on failure
     * the tip switches to its error state.
     */
    private void getHotHistory() {
        Api.getInstance(getActivity()).getSearchHotList(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopLoading(loadedTip);
                showErrorTip();
            }

            @Override
            public void onNext(List<String> list) {
                stopLoading(loadedTip);
                // A null list leaves the previous hot entries in place, but the loading tip has
                // already been stopped.
                if (list != null) {
                    adapterHot.replaceAll(list);
                }
            }
        });
    }

    /**
     * The reload listener calls getHotHistory again, so each retry from the error tip starts a new
     * fetch. The null check skips this once the tip view has been unbound.
     */
    public void showErrorTip() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    getHotHistory();
                }
            });
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_history;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        mRxManager.on("SEARCH_CONTENT", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event != null) {
                    String key = event.getValue();
                    // Reads the stored history fresh and removes entries equal to the key as the
                    // scan meets them. It then puts the key at index 0 and saves the list back, or
                    // starts a new list holding only the key.
                    List<String> list = SPUtils.getStrListValue(getActivity(),  "SEARCH_HISTORY");
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).equals(key)) {
                                list.remove(i);
                            }
                        }
                        list.add(0, key);
                        SPUtils.putStrListValue(getActivity(), "SEARCH_HISTORY", list);
                    } else {
                        list = new ArrayList<>();
                        list.add(0, key);
                        SPUtils.putStrListValue(getActivity(),  "SEARCH_HISTORY", list);
                    }
                    // Only the first four entries are pushed to the adapter, matching the trimming
                    // done in initView.
                    if (list.size() > 0) {
                        List<String> data = new ArrayList<>();
                        rlHistory.setVisibility(View.VISIBLE);
                        LogUtils.loge("大小" + list.size());
                        if (list.size() < 4) {
                            data.addAll(list);
                            adapter.replaceAll(data);
                        } else {
                            for (int i = 0; i < 4; i++) {
                                data.add(list.get(i));
                            }

                            adapter.replaceAll(data);
                        }
                    } else {
                        rlHistory.setVisibility(View.GONE);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Hides the section and saves an empty list, so the next SEARCH_CONTENT event starts the
     * history again from that one key.
     */
    public void onClick() {
        rlHistory.setVisibility(View.GONE);
        List<String> datas = new ArrayList<>();
        adapter.replaceAll(datas);
        SPUtils.putStrListValue(getActivity(), "SEARCH_HISTORY", datas);
    }
}
