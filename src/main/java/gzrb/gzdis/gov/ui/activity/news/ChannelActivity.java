/*
 * Shows the user's channels in two four-column grids, one for normal use and one for editing, and
 * the remaining channels grouped by type below them. Channel lists come from the CHANNEL_MINE and
 * CHANNEL_MORE caches or, if either is absent, from the network, where channels with cate_fixed
 * "1" become the user's own. Tapping a grouped channel moves it into the user's grids, tapping one
 * in the edit grid moves it back, and dragging reorders. After each change the user's list is
 * cached, then either uploaded when a token exists or broadcast as NEWS_CHANNEL_CHANGED. The two
 * user adapters must hold the same items in the same order, since a removal uses one position for
 * both.
 */
package gzrb.gzdis.gov.ui.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonwidget.StatusBarCompat;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.ChannelItemMoveEvent;
import gzrb.gzdis.gov.bean.MoreChannelInfo;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.bean.NewsChannelInfo.CategoryListEntity;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.adapter.ChannelAdapter;
import gzrb.gzdis.gov.utils.AppStatusUtils;
import gzrb.gzdis.gov.utils.CommonAdapter;
import gzrb.gzdis.gov.utils.MyUtils;
import gzrb.gzdis.gov.utils.ViewHolders;
import gzrb.gzdis.gov.widget.ItemDragHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 频道管理
 */
public class ChannelActivity extends BaseActivity {
    /**
     * Rebuilt by each returnMoreNewsChannels call; its rows are MoreChannelInfo groups, which
     * getCategoryListEntities flattens back into one list when a channel moves.
     */
    private CommonRecycleViewAdapter<MoreChannelInfo> moreAdapter;
    /**
     * Adapter for the normal grid; tapping an item opens that channel, and its list is the one
     * saved after every change.
     */
    private ChannelAdapter channelAdapterMine;
    /**
     * Adapter for the edit grid; tapping an item removes that channel. It mirrors
     * channelAdapterMine item by item.
     */
    private ChannelAdapter channlAdapterMineEdit;

    @Bind(R.id.commonTitle_iv_back)
    ImageView commonTitleIvBack;
    @Bind(R.id.news_channel_mine_rv)
    RecyclerView newsChannelMineRv;
    @Bind(R.id.news_channel_mine_rv_edit)
    RecyclerView newsChannelMineRvEdit;
    @Bind(R.id.news_channel_more_rv)
    RecyclerView newsChannelMoreRv;

    /**
     * Looked up with findViewById in initView rather than bound, and used to show the current mode
     * label.
     */
    private TextView edit_button_channel;

    /**
     * Mode flag: 0 shows the normal grid, 1 shows the edit grid; onClick only ever toggles between
     * these two values.
     */
    private int edit_opinion = 0;
    /**
     * Separate RxManager used for this screen's outgoing posts, distinct from the inherited
     * mRxManager that receives CHANNEL_SWAP.
     */
    public RxManager mRxManage = new RxManager();


    /**
     * 按 cate_sort 升序排序
     */
    private class SortByNum implements Comparator<NewsChannelInfo.CategoryListEntity> {

        /**
         * Compares cate_sort values as Doubles in ascending order; equal values return 0, and
         * since Collections.sort is stable, such channels keep their current relative order.
         */
        public int compare(NewsChannelInfo.CategoryListEntity lhs, NewsChannelInfo.CategoryListEntity rhs) {
            Double userOne = Double.valueOf(lhs.getCate_sort());
            Double userTwo = Double.valueOf(rhs.getCate_sort());
            return userOne.compareTo(userTwo);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the @OnClick handler; those fields are null until this
        // runs.
        ButterKnife.bind(this);
        // A drag reorders the visible adapter, the hidden one is put in the same order, and the
        // whole list is then saved in its new order. This listener is registered on the base
        // class's mRxManager, not the mRxManage field.
        mRxManager.on("CHANNEL_SWAP", new Action1<ChannelItemMoveEvent>() {
            @Override
            public void call(ChannelItemMoveEvent o) {
                if (o != null) {
                    if (edit_opinion == 1) {
                        channelAdapterMine.replaceAll(new ArrayList<NewsChannelInfo.CategoryListEntity>(channlAdapterMineEdit.getAll()));
                    } else {
                        channlAdapterMineEdit.replaceAll(new ArrayList<NewsChannelInfo.CategoryListEntity>(channelAdapterMine.getAll()));
                    }
                    // onItemSwap stores and publishes the whole list from the normal adapter,
                    // which by now has the same order as the edit adapter.
                    onItemSwap((ArrayList<NewsChannelInfo.CategoryListEntity>) channelAdapterMine.getAll(), o.getFromPosition(), o.getToPosition());
                }
            }
        });
    }

    @OnClick({R.id.commonTitle_iv_back,R.id.edit_button_channel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commonTitle_iv_back:
                // The slide animation is set right after finish so it applies to this exit.
                finish();
                this.overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
                break;
            case R.id.edit_button_channel:
                // Entering edit mode swaps the edit grid in for the normal grid, so taps remove
                // channels instead of opening them.
                if (edit_opinion == 0) {
                    edit_button_channel.setText("完成");
                    edit_opinion = 1;
                    newsChannelMineRvEdit.setVisibility(View.VISIBLE);
                    newsChannelMineRv.setVisibility(View.GONE);
                }
                else if (edit_opinion == 1) {
                    // Leaving edit mode shows the normal grid again.
                    edit_button_channel.setText("编辑");
                    edit_opinion = 0;
                    newsChannelMineRvEdit.setVisibility(View.GONE);
                    newsChannelMineRv.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;

        }
    }
    @Override
    public void onBackPressed() {
        // Back reopens MainActivity before finishing, unlike the title back icon, which only
        // finishes.
        startAction(this, MainActivity.class);
        finish();
        this.overridePendingTransition(R.anim.anim_slider_left_in, R.anim.anim_slider_right_out);
    }

    /**
     * Static entry point; its animations slide the screen in from the right, the reverse of the
     * pair used when leaving.
     */
    public static void startAction(Activity activity){
        Intent intent=new Intent(activity,ChannelActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_slider_right_in, R.anim.anim_slider_left_out);
    }
    @Override
    public void initView() {
        // From Android 6.0 (API 23) the status bar is white with dark icons; earlier versions get
        // a black bar with light icons, since dark status-bar icons need API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white));
            StatusBarCompat.setStatusBarDarkFont(this, true);
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
            StatusBarCompat.setStatusBarDarkFont(this, false);
        }
        loadChannelsRequest();
        edit_button_channel = (TextView) findViewById(R.id.edit_button_channel);

    }

    public void loadChannelsRequest() {
        // Both lists are read back whole from the cache; getNewChannel writes them together, and
        // CHANNEL_MINE is rewritten after every change.
        ArrayList<NewsChannelInfo.CategoryListEntity> arrayList = (ArrayList<NewsChannelInfo.CategoryListEntity>) SPUtils.readObject(this, "CHANNEL_MINE");
        ArrayList<NewsChannelInfo.CategoryListEntity> arrayList2 = (ArrayList<NewsChannelInfo.CategoryListEntity>) SPUtils.readObject(this, "CHANNEL_MORE");
        // If either cache is missing, both lists are fetched again, and CHANNEL_MINE is then
        // overwritten with only the fixed channels, so any saved order is lost.
        if (arrayList == null || arrayList2 == null) {
            getNewChannel();
        } else {
            // Cached lists are shown as they are and not saved again.
            returnMineNewsChannels(arrayList);
            setMoreListData(arrayList2);
        }
    }

    private void getNewChannel() {
        // The version number from AppStatusUtils is sent along with the request.
        Api.getInstance(this).getChanel(new Subscriber<NewsChannelInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast is shown: no channel adapters are created and nothing is
                // cached.
                Toast.makeText(ChannelActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(NewsChannelInfo o) {
                if (o != null) {
                    // Splits the response: channels with cate_fixed "1" become the user's list,
                    // and the rest stay in the category list for the grouped section. For example,
                    // A (fixed 1), B (fixed 0), C (fixed 1) gives mine [A, C] and more [B].
                    ArrayList<NewsChannelInfo.CategoryListEntity> arrayList = new ArrayList<>();
                    for (int i = 0; i < o.getCategory_list().size(); i++) {
                        if (o.getCategory_list().get(i).getCate_fixed().equals("1")) {
                            arrayList.add(o.getCategory_list().get(i));
                        }
                    }
                    // Drops the fixed channels from the response list so the grouped section does
                    // not show them too.
                    o.getCategory_list().removeAll(arrayList);
                    returnMineNewsChannels(arrayList);
                    setMoreListData(o.getCategory_list());
                    SPUtils.saveObject(ChannelActivity.this, "CHANNEL_MINE", arrayList);//缓存默认的数据
                    SPUtils.saveObject(ChannelActivity.this,"CHANNEL_MORE",o.getCategory_list());
                }
            }
        }, AppStatusUtils.getVersionNum());
    }


    /**
     * Groups channels by type into MoreChannelInfo rows; unlike setMoreChangeData it keeps the
     * input order within each group and builds a fresh adapter.
     */
    private void setMoreListData(List<NewsChannelInfo.CategoryListEntity> all) {
        ArrayList<MoreChannelInfo> list = new ArrayList<>();
        List<String> mOtherTitles = new ArrayList<String>();//所有的type
        // The three fixed titles always come first, in this order, and any other type follows in
        // first-seen order. For types [X, 推荐, X] the titles become 推荐, 原创, 市州, X; since 原创 and 市州
        // have no members, only the 推荐 and X rows are built.
        mOtherTitles.add("推荐");
        mOtherTitles.add("原创");
        mOtherTitles.add("市州");
        for (int i = 0; i < all.size(); i++) {
            if (!mOtherTitles.contains(all.get(i).getType()))
                mOtherTitles.add(all.get(i).getType());
        }
        for (int i = 0; i < mOtherTitles.size(); i++) {
            List<NewsChannelInfo.CategoryListEntity> list2 = new ArrayList<>();
            for (int j = 0; j < all.size(); j++) {
                if (all.get(j).getType().equals(mOtherTitles.get(i))) {
                    list2.add(all.get(j));
                }
            }
            // A type with no channels gets no row.
            if (list2.size() > 0)
                list.add(new MoreChannelInfo(mOtherTitles.get(i), list2));
        }
        returnMoreNewsChannels(list);
    }
    public void returnMoreNewsChannels(ArrayList<MoreChannelInfo> all) {
        // A new adapter is built on each call; each row binds its own info, so the grid listeners
        // below refer to that row's channels.
        moreAdapter = new CommonRecycleViewAdapter<MoreChannelInfo>
                (this, R.layout.item_more_channel) {
            @Override
            public void convert(ViewHolderHelper helper, final MoreChannelInfo info) {
                helper.setText(R.id.tv_name, info.getType());
                GridView gridView = (GridView) helper.getView(R.id.gv_content);
                // Each type row holds its channels in an inner four-column GridView with its own
                // adapter.
                gridView.setNumColumns(4);
                gridView.setAdapter(new CommonAdapter<NewsChannelInfo.CategoryListEntity>(ChannelActivity.this, info.getList(), R.layout.item_news_channels) {
                    @Override
                    public void convert(ViewHolders helper, NewsChannelInfo.CategoryListEntity item) {
                        TextView textview = (TextView) helper.getView(R.id.news_channel_tv);
                        helper.setText(R.id.news_channel_tv, item.getCate_name());
                        // Fixed channels get a different text color from the others.
                        if (item.getCate_fixed().equals("1"))
                            helper.setTextColor(R.id.news_channel_tv, ContextCompat.getColor(mContext, R.color.tv_talk_content));
                        else
                            helper.setTextColor(R.id.news_channel_tv, ChannelActivity.this.getResources().getColor(R.color.text_gray_deep));
                        // Text size shrinks with name length: over five characters gives 9,
                        // exactly five gives 11, and anything shorter gives 13.
                        if (item.getCate_name().length() > 5) {
                            textview.setTextSize(9);
                        } else if (item.getCate_name().length() == 5) {
                            textview.setTextSize(11);
                        } else if (item.getCate_name().length() == 3) {
                            textview.setTextSize(13);
                        } else if (item.getCate_name().length() == 4) {
                            textview.setTextSize(13);
                        } else {
                            textview.setTextSize(13);
                        }

                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Moves the tapped channel from the grouped section to the end of both
                        // user adapters. The grouped list is flattened, the channel removed, and
                        // the rest regrouped and sorted by cate_sort.
                        CategoryListEntity channelInfo = info.getList().get(position);
                        ArrayList<CategoryListEntity> list = getCategoryListEntities();
                        list.remove(channelInfo);
                        setMoreChangeData(list);
                        // The channel is added to both adapters so they stay in step.
                        channelAdapterMine.add(channelInfo);
                        channlAdapterMineEdit.add(channelInfo);
                        // The normal adapter's list is the one that gets saved.
                        onItemAddOrRemove((ArrayList<NewsChannelInfo.CategoryListEntity>) channelAdapterMine.getAll());
                    }
                });
            }
        };
        newsChannelMoreRv.setLayoutManager(new LinearLayoutManager(this));
        newsChannelMoreRv.setAdapter(moreAdapter);
        moreAdapter.replaceAll(all);
    }

    /**
     * Flattens the grouped rows into one list, group by group, so a channel can be added or
     * removed before regrouping.
     */
    private ArrayList<NewsChannelInfo.CategoryListEntity> getCategoryListEntities() {
        ArrayList<MoreChannelInfo> all = (ArrayList<MoreChannelInfo>) moreAdapter.getAll();
        ArrayList<CategoryListEntity> list = new ArrayList<CategoryListEntity>();
        for (int i = 0; i < all.size(); i++) {
            for (int j = 0; j < all.get(i).getList().size(); j++) {
                list.add(all.get(i).getList().get(j));
            }
        }
        return list;
    }

    public void returnMineNewsChannels(List<NewsChannelInfo.CategoryListEntity> all) {
        // Both user adapters are filled from the same list; the normal one opens channels on tap
        // and the edit one removes them, and both get drag support below.
        channelAdapterMine = new ChannelAdapter(this, R.layout.item_news_channel, 1);
        newsChannelMineRv.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        newsChannelMineRv.setItemAnimator(new DefaultItemAnimator());
        newsChannelMineRv.setAdapter(channelAdapterMine);
        channelAdapterMine.replaceAll(all);
        channelAdapterMine.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens MainActivity, then posts the tapped channel's cate_id on
                // TYPE_JUMP_2_MY_CHANNEL_TAB_ID.
                startAction(ChannelActivity.this,MainActivity.class);
                mRxManage.post("TYPE_JUMP_2_MY_CHANNEL_TAB_ID", channelAdapterMine.getAll().get(position).getCate_id());
            }
        });
        // The same callback is given to both the ItemTouchHelper and the adapter.
        ItemDragHelperCallback callback = new ItemDragHelperCallback(channelAdapterMine);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(newsChannelMineRv);
        channelAdapterMine.setItemDragHelperCallback(callback);
        //可编辑的频道列表
        channlAdapterMineEdit = new ChannelAdapter(this, R.layout.item_news_channel, 0);
        newsChannelMineRvEdit.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        newsChannelMineRvEdit.setItemAnimator(new DefaultItemAnimator());
        newsChannelMineRvEdit.setAdapter(channlAdapterMineEdit);
        channlAdapterMineEdit.replaceAll(all);
        channlAdapterMineEdit.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Returns the tapped channel to the grouped section, which is regrouped and sorted
                // by cate_sort.
                CategoryListEntity channelInfo = channlAdapterMineEdit.get(position);
                ArrayList<CategoryListEntity> list = getCategoryListEntities();
                list.add(channelInfo);
                setMoreChangeData(list);
                // Both adapters drop the same position, which is the same channel only while they
                // hold the same order; the CHANNEL_SWAP handler keeps them aligned after drags.
                channlAdapterMineEdit.removeAt(position);
                channelAdapterMine.removeAt(position);
                onItemAddOrRemove((ArrayList<NewsChannelInfo.CategoryListEntity>) channelAdapterMine.getAll());

            }
        });
        // This callback wraps the editable adapter.
        ItemDragHelperCallback callbackEdit = new ItemDragHelperCallback(channlAdapterMineEdit);
        ItemTouchHelper helperEdit = new ItemTouchHelper(callbackEdit);
        helperEdit.attachToRecyclerView(newsChannelMineRvEdit);
        channlAdapterMineEdit.setItemDragHelperCallback(callbackEdit);

    }

    /**
     * Regroups like setMoreListData, but sorts first and reuses the existing moreAdapter instead
     * of rebuilding it. The sort happens in place on the caller's list.
     */
    private void setMoreChangeData(List<NewsChannelInfo.CategoryListEntity> all) {
        Collections.sort(all,new SortByNum());//按sort排序
        ArrayList<MoreChannelInfo> list = new ArrayList<>();
        List<String> mOtherTitles = new ArrayList<String>();//所有的type
        mOtherTitles.add("推荐");
        mOtherTitles.add("原创");
        mOtherTitles.add("市州");
        for (int i = 0; i < all.size(); i++) {
            if (!mOtherTitles.contains(all.get(i).getType()))
                mOtherTitles.add(all.get(i).getType());
        }
        for (int i = 0; i < mOtherTitles.size(); i++) {
            List<NewsChannelInfo.CategoryListEntity> list2 = new ArrayList<>();
            for (int j = 0; j < all.size(); j++) {
                if (all.get(j).getType().equals(mOtherTitles.get(i))) {
                    list2.add(all.get(j));
                }
            }
            if (list2.size() > 0)
                list.add(new MoreChannelInfo(mOtherTitles.get(i), list2));
        }
        moreAdapter.replaceAll(list);
    }


    /**
     * The cache is written first, so it holds the new list even if the upload later fails.
     */
    private void onItemAddOrRemove(ArrayList<CategoryListEntity> all) {
        SPUtils.saveObject(this,"CHANNEL_MINE",all);
        // With a token the change is uploaded and the event waits for the server's reply; without
        // one it is broadcast at once.
        if (!TextUtils.isEmpty(MyUtils.getToken(this))) {
            savaMyChannel(all);
        } else {
            mRxManage.post("NEWS_CHANNEL_CHANGED", all);
        }
    }

    /**
     * Same save path as onItemAddOrRemove; the list already holds the new order, so the positions
     * are not read.
     */
    public void onItemSwap(ArrayList<CategoryListEntity> all, int fromPosition, int toPosition) {
        SPUtils.saveObject(this,"CHANNEL_MINE",all);
        if (!TextUtils.isEmpty(MyUtils.getToken(this))) {
            savaMyChannel(all);
        } else {
            mRxManage.post("NEWS_CHANNEL_CHANGED", all);
        }
    }
    /**
     * 保存自己的频道
     */
    private void savaMyChannel(final ArrayList<CategoryListEntity> all) {
        String token = MyUtils.getToken(this);
        String str = "";
        // Builds a comma-separated list of cate_ids, skipping fixed channels: ids 3 (fixed), 7 and
        // 12 give "7,12". A list made only of fixed channels sends an empty string.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getCate_fixed().equals("1")) {
            } else {
                if (str.length() > 0) {
                    str += ",";
                }
                str += all.get(i).getCate_id();
            }


        }
        // Errors are ignored, so after a failed upload no NEWS_CHANNEL_CHANGED event is sent,
        // though the cache already holds the new list.
        Api.getInstance(this).savaMyChanel(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Only a non-null reply triggers the broadcast.
                if (o != null) {
                    mRxManage.post("NEWS_CHANNEL_CHANGED", all);
                }
            }
        }, token, str);
    }
}
