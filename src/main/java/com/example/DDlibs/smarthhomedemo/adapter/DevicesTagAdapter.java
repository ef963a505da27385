/*
 * Serves the caller's fragment list by index. The page count follows the fragment list alone, so a
 * page with no matching tag gets a null title instead of an exception.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 按设备标签分页：每个标签一页（fragments 与 tags 一一对应），标签名作页标题。
 * 每次刷新会换上新的 fragment 列表，所以用不保留旧页的 FragmentStatePagerAdapter。
 */
public class DevicesTagAdapter extends FragmentStatePagerAdapter {
    private final List<String> mTags;
    private final List<Fragment> mFragments;

    public DevicesTagAdapter(FragmentManager fm, List<String> tags, List<Fragment> fragments) {
        super(fm);
        mTags = tags;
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
        // Covers a tag list that is shorter than the fragment list.
        return position < mTags.size() ? mTags.get(position) : null;
    }
}
