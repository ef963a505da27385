/*
 * Pages the given fragments in order with FragmentPagerAdapter, which keeps each created fragment
 * in the FragmentManager and finds it again by position. Changing the list contents later does not
 * replace pages that were already created.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 场景页的分页：每个 fragment 一页，titles 作页标题。
 */
public class ScentIndexAdapter extends FragmentPagerAdapter {
    private final String[] mTitles;
    private final List<Fragment> mFragments;

    public ScentIndexAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If there are fewer titles than fragments, the extra pages get a null title.
        return position < mTitles.length ? mTitles[position] : null;
    }
}
