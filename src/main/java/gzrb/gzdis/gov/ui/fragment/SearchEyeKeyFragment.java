/*
 * Shows a list of suggested search keys in a recycler view and reloads it from the API whenever an
 * EYE_SEARCH_KEY event carries a new key. Each request gets a sequence number, and only the
 * response to the newest request replaces the adapter contents, so slower replies for older keys
 * are ignored. Tapping a row posts the chosen string on the RxBus as EYE_SEARCH_KEY_CLICK for
 * other listeners.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.baserx.RxBus;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.Event;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class SearchEyeKeyFragment extends BaseFragment {
    IRecyclerView rvContent;
    private List<String> datas;
    private CommonRecycleViewAdapter<String> adapter;
    private String key = "";
    /**
     * Counts the requests issued so far; its latest value marks the only response that may still
     * update the list.
     */
    private int requestSeq;

    @Override
    protected void initView() {
        datas = new ArrayList<>();
        getList();
        adapter = new CommonRecycleViewAdapter<String>(getActivity(), R.layout.item_searchkey, datas) {
            @Override
            public void convert(ViewHolderHelper helper, String item) {
                helper.setText(R.id.tv_content, item);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The reported position is two ahead of the data index, so a click reported at
                // position 2 posts adapter item 0.
                RxBus.getInstance().post("EYE_SEARCH_KEY_CLICK", new Event(adapter.get(position-2)));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(adapter);
    }

    private void getList() {
        // Captures this request's number. If key "a" gets 1 and key "ab" then gets 2, a late reply
        // for request 1 fails the check in onNext and is dropped.
        final int seq = ++requestSeq;
        Api.getInstance(getActivity()).getSearchKeyList(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<String> list) {
                if (list != null && seq == requestSeq) {
                    adapter.replaceAll(list);
                }
            }
        }, key);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_eye_key;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        mRxManager.on("EYE_SEARCH_KEY", new Action1<Event>() {
            @Override
            public void call(Event event) {
                if (event!=null){
                    // The new key is stored before fetching because getList sends the field's
                    // current value with the request.
                    key = event.getValue();
                    getList();
                }
            }
        });
        return view;
    }
}
