/*
 * Keeps and shows a most-recent-first list of past search keywords, stored in shared preferences
 * under "EYE_SEARCH_HISTORY". Every "EYE_SEARCH_CONTENT" event moves its keyword to the front of
 * the stored list and shows at most the first 10 entries, while the whole list stays stored.
 * Tapping an entry posts "EYE_SEARCH_KEY_CLICK" with that keyword, and the clear icon empties both
 * the view and the storage. initView has to run before any event arrives, because the event
 * handler uses the adapter it creates.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baserx.RxBus;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NoScrollListview;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.Event;
import gzrb.gzdis.gov.utils.CommonAdapter;
import gzrb.gzdis.gov.utils.ViewHolders;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SearchEyeHistoryFragment extends BaseFragment {
    NoScrollListview lvHistoryContent;
    RelativeLayout rlHistory;
    ImageView ivClear;
    LoadingTip loadedTip;
    private List<String> datas;
    private List<String> historyDatas;
    private CommonAdapter<String>  adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        mRxManager.on("EYE_SEARCH_CONTENT", new Action1<Event>() {
            @Override
            public void call(Event msgEvent) {
                if (msgEvent!=null){
                    String kw=msgEvent.getValue();
                    List<String> data = SPUtils.getStrListValue(getActivity(), "EYE_SEARCH_HISTORY");
                    if (data!=null){
                        // Removes the stored copy of the keyword before it is put first. Example:
                        // stored [a, b, c] with keyword b becomes [a, c], then [b, a, c].
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).equals(kw)) {
                                data.remove(i);
                            }
                        }
                        data.add(0,kw);
                        SPUtils.putStrListValue(getActivity(), "EYE_SEARCH_HISTORY", data);
                        // 更新
                    }else {                                                  // 新建
                        // With nothing stored yet, the history starts as a one-keyword list.
                        data = new ArrayList<>();
                        data.add(0, kw);
                        SPUtils.putStrListValue(getActivity(), "EYE_SEARCH_HISTORY", data);
                    }
                    if (data.size()>0){
                        List<String>  historyDatas=new ArrayList<String >();
                        rlHistory.setVisibility(View.VISIBLE);
                        LogUtils.loge("大小"+data.size());
                        // Only up to 10 entries reach the adapter: 7 stored entries show all 7,
                        // and 12 show entries 0 to 9.
                        if(data.size() < 10){
                            historyDatas.addAll(data);
                            adapter.replaceAll(historyDatas);
                        }else
                        {
                            for (int i = 0; i < 10; i++)
                            {
                                historyDatas.add(data.get(i));
                            }
                            adapter.replaceAll(historyDatas);
                        }
                    }else {
                        rlHistory.setVisibility(View.GONE);
                    }
                }
            }
        });
        return view;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_eye_history;
    }

    @Override
    public void initPresenter() {


    }

    @Override
    protected void initView() {
        // historyDatas is the list the adapter is built over, while datas holds the full stored
        // list.
        historyDatas=new ArrayList<>();
        datas = SPUtils.getStrListValue(getActivity(), "EYE_SEARCH_HISTORY");
        if (datas!=null){
            if(datas.size()>0){
                if(datas.size() < 10){
                    historyDatas.addAll(datas);
                }else
                {
                    for (int i = 0; i < 10; i++)
                    {
                        historyDatas.add(datas.get(i));
                    }
                }
                rlHistory.setVisibility(View.VISIBLE);
            }else {
                rlHistory.setVisibility(View.GONE);
            }
        }else {
            // With no stored list the history area is still shown, over an empty adapter.
            rlHistory.setVisibility(View.VISIBLE);
        }
        adapter=new CommonAdapter<String>(getActivity(),historyDatas,R.layout.item_hot_history) {
            @Override
            public void convert(ViewHolders holder, String s) {
                holder.setText(R.id.tv_content,s);
            }
        };
        lvHistoryContent.setAdapter(adapter);
        lvHistoryContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped keyword goes out over RxBus, and this fragment doesn't run the search
                // itself.
                RxBus.getInstance().post("EYE_SEARCH_KEY_CLICK",new Event((String) adapter.getItem(position)));
            }
        });
    }
    /**
     * The tip's reload action calls initView again, which rereads the stored history and builds a
     * new adapter.
     */
    public void showErrorTip() {
        if (loadedTip!=null){
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
                @Override
                public void reload() {
                    initView();
                }
            });
        }

    }


    /**
     * 清空历史记录
     */
    public void onClick() {
        // Hides the area, empties the adapter and overwrites the stored history with an empty
        // list, so the next search event starts from that empty list.
        rlHistory.setVisibility(View.GONE);
        ArrayList<String > nullList=new ArrayList<>();
        adapter.replaceAll(nullList);
        SPUtils.putStrListValue(getActivity(), "EYE_SEARCH_HISTORY", nullList);
    }
}
