package gzrb.gzdis.gov.ui.fragment.xtabbase;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jaydenxiao.common.commonutils.CollectionUtils;

import gzrb.gzdis.gov.aspectjx.HomeFragmentTabSelectionAspect;
import gzrb.gzdis.gov.widget.myxtab.CustomIconXTabItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 xtab tab 数据适配器，适配每页对应一个自定义xtab icon
 */
public class BaseCustomIconXTabFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Replaced by the constructor argument. The adapter keeps the caller's list itself, not a
     * copy, so getCount follows later changes to that list.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private List<CustomIconXTabItemBean> mTitles;
    private CustomIconXTabItemBean mCurrentCustomIconXTabItemBean;
    private Fragment mCurrentFragment;
    /**
     * Stays -1 until the pager calls getItem, getPageTitle or setPrimaryItem.
     */
    private int currFgPosition = -1;


    /**
     * 创建 fragment 新 数据
     *
     * @param fm
     * @param fragmentList
     */
    public BaseCustomIconXTabFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    /**
     * 创建 fragment 新 数据
     * 此构造方法适配包含自定义的 xtab icon
     *
     * @param fm
     * @param fragmentList
     */
    public BaseCustomIconXTabFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<CustomIconXTabItemBean> mTitles) {
        super(fm);
        this.fragmentList = fragmentList;
        // The finally block notifies the aspect even if the setter throws. The first argument is
        // always null here.
        try {
            this.setBaseCustomIconXTabItemTitles(mTitles);
        } finally {
            // 设置完标题后通知切面
            HomeFragmentTabSelectionAspect.aspectOf().aftertSetBaseCustomIconXTabItemTitlesEven(null, mTitles);
        }
    }


    /**
     * 对应 xtab icon
     *
     * @param position
     * @return
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // getItem, getPageTitle and setPrimaryItem all overwrite this field. It holds the last
        // position the pager asked about, which need not be the visible page.
        this.currFgPosition = position;
        // Titles need at least as many entries as fragments. A null or empty list gives "" for
        // every page.
        return !CollectionUtils.isNullOrEmpty(mTitles) ? mTitles.get(position).getTabName() : "";
    }

    /**
     * 根据位置获取fragment的实体类
     *
     * @param i
     * @return
     */
    @Override
    public Fragment getItem(int i) {
        this.currFgPosition = i;
        return fragmentList.get(i);
    }


    /**
     * @return 返回fragment商, 标签的数目
     */
    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // 记录当前的Fragment
        mCurrentFragment = (Fragment) object;
        this.currFgPosition = position;
        // This is refreshed each time the pager sets a primary page, from that page's position.
        mCurrentCustomIconXTabItemBean = !CollectionUtils.isNullOrEmpty(mTitles) ? mTitles.get(this.currFgPosition) : null;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * 获取当前的Fragment
     *
     * @return 当前Fragment
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    /**
     * 根据位置获取fragment对应 xtab 标识 bean对象
     *
     * @param position
     * @return
     */
    public CustomIconXTabItemBean getPageExtXTabItemBean(int position) {
        // Returns null when there are no titles. Otherwise position must be a valid index into the
        // titles.
        return !CollectionUtils.isNullOrEmpty(mTitles) ? mTitles.get(position) : null;
    }

    /**
     * 获取当前fragment对应 xtab 标识 bean对象
     *
     * @return
     */
    public CustomIconXTabItemBean getCurrentCustomIconXTabItemBean() {
        // The bean setPrimaryItem stored for the page the pager shows; null until it has shown one.
        return mCurrentCustomIconXTabItemBean;
    }


    public List<CustomIconXTabItemBean> getmTitles() {
        return mTitles;
    }

    //设置baseFragmentAdapter 对应CustomIconXTabItemBean
    public void setBaseCustomIconXTabItemTitles(List<CustomIconXTabItemBean> xTabItemTitles) {
        // Stores the list reference. Later getPageTitle calls read the new list, but the pager is
        // not notified from here.
        this.mTitles = xTabItemTitles;
    }

}
