/*
 * Pager adapter that serves fragments from a list the caller supplies, with each page's title
 * taken at the same index from a parallel title list.
 */
package com.jaydenxiao.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * des:ViewPager的Fragment适配器，标题与fragment一一对应
 */
public class BaseFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragmentList;
    private final List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone; the title list never adds or removes
        // pages.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or short title list gives empty titles: with three fragments and two titles, page
        // 2 gets "".
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}
