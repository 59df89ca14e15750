/*
 * Shows a news section as tabs, one page per sub-channel, with a NewsFragment behind each tab.
 * initPresenter reads the sub-channel list and the parent channel's id and name from the
 * arguments. initView then picks what to show. With no sub-channels, the parent channel becomes
 * the only page and the app bar holding the tabs is hidden. With sub-channels, each one gets a
 * tab. returnMineNewsChannels builds matching title and fragment lists, wraps them in an adapter
 * on the child fragment manager, and links the tab strip to the pager.
 */
package gzrb.gzdis.gov.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonutils.CollectionUtils;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsChannelInfo;
import gzrb.gzdis.gov.widget.myxtab.CustomFontXtabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 时政公社
 */
public class CurrentPoliticsFragment extends BaseFragment {
    /**
     * These three views are filled in by the matching ViewBinder and are null before bind and
     * after unbind.
     */
    AppBarLayout currentPoliticsAppBarLayout;
    CustomFontXtabLayout currentPoliticsTab;
    ViewPager currentPoliticsViewPager;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * The pager opens on this index; it stays 0 in this class, so the first tab is selected.
     */
    private int setCurrentItem = 0;
    List<NewsChannelInfo.CategoryListEntity.Class2Entity> class2 = null;
    /**
     * These defaults are kept when the arguments carry no value for the matching key.
     */
    String parentChannelId = "10789";
    String parentChannelName = "时政";


    @Override
    public void initPresenter() {
        // Requires arguments to be set before this runs; the cast is unchecked, so a list of
        // another element type would only fail when its items are read.
        class2 = (List<NewsChannelInfo.CategoryListEntity.Class2Entity>) getArguments().getSerializable("tabClass2");
        parentChannelId = getArguments().getString("parentChannelId",parentChannelId);
        parentChannelName = getArguments().getString("parentChannelName",parentChannelName);

    }

    @Override
    protected void initView() {
        //没有子频道时只显示父频道的列表，tab也不需要显示了
        if (CollectionUtils.isNullOrEmpty(class2)){
            // With no sub-channels, this builds a one-item list from the parent channel, e.g. id
            // "10789" and name "时政" when the arguments give neither.
            List<NewsChannelInfo.CategoryListEntity.Class2Entity> tmp = new ArrayList<>();
            NewsChannelInfo.CategoryListEntity.Class2Entity entity = new NewsChannelInfo.CategoryListEntity.Class2Entity();
            entity.setCate_id(parentChannelId);
            entity.setCate_name(parentChannelName);
            tmp.add(entity);
            returnMineNewsChannels(tmp,false);
        }else{
            returnMineNewsChannels(class2,true);
        }

    }


    /**
     * Index i of the titles list and the fragments list describe the same channel, which is how
     * the adapter pairs each tab label with its page.
     */
    private void returnMineNewsChannels(List<NewsChannelInfo.CategoryListEntity.Class2Entity> class2Ent, boolean show) {
        List<String> currentPoliticsData = new ArrayList<>();
        List<Fragment> currentPoliticsFragments = new ArrayList<>();

        for (int i = 0; i < class2Ent.size(); i++) {
            currentPoliticsData.add(class2Ent.get(i).getCate_name());
            // Each page gets a fresh CategoryListEntity carrying only the channel id and name,
            // with no category info.
            NewsChannelInfo.CategoryListEntity tempData = new NewsChannelInfo.CategoryListEntity();
            tempData.setCate_id(class2Ent.get(i).getCate_id());
            tempData.setCate_name(class2Ent.get(i).getCate_name());
            tempData.setCate_info(null);
            currentPoliticsFragments.add(createListFragments(tempData));
        }
        // The child fragment manager makes the pages nested fragments owned by this fragment
        // rather than by the activity.
        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(),
                currentPoliticsFragments, currentPoliticsData);
        currentPoliticsViewPager.setAdapter(fragmentAdapter);
        currentPoliticsTab.setupWithViewPager(currentPoliticsViewPager);
        currentPoliticsViewPager.setCurrentItem(setCurrentItem);
        // When show is false, the whole app bar with its tabs is hidden, leaving just the single
        // list page.
        currentPoliticsAppBarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The channel is passed to the list page under the "info" key, which NewsFragment must read
     * under the same name.
     */
    private NewsFragment createListFragments(NewsChannelInfo.CategoryListEntity tempForNewsChannel) {
        NewsFragment temp = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", tempForNewsChannel);
        temp.setArguments(bundle);
        return temp;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_current_politice;
    }
}
