/*
 * Builds the scene screen: two tabs with localized titles over a ViewPager that pages between a
 * ScentforMineFragment and a ScentlinkageFragment. The titles array and the fragments list are
 * handed together to ScentIndexAdapter, so their orders must match. setupWithViewPager then links
 * tab selection with paging.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ScentIndexAdapter;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.device.scene.ScentforMineFragment;
import com.example.DDlibs.smarthhomedemo.main.myscent.ScentlinkageFragment;

import java.util.ArrayList;
import java.util.List;

public class MainScentFragment extends BaseFragment {
    @BindView(R.id.layout)
    View layout_2;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Index 0 and index 1 line up with the two titles built in initData.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ScentIndexAdapter scentIndexAdapter;
    private static final String TAG = "MainScentFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_scent;
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        setBarPadding(layout_2);
        // MODE_FIXED spreads both tabs across the width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        String[] titles = {getResources().getString(R.string.scent_my_title),
                getResources().getString(R.string.scent_linkage_title)};
        for (String str : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(str));
        }
        fragments.add(new ScentforMineFragment());
        fragments.add(new ScentlinkageFragment());
        scentIndexAdapter = new ScentIndexAdapter(getActivity().getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(scentIndexAdapter);
        // setupWithViewPager removes the tabs added above and recreates them from the adapter's
        // page titles, so the titles shown depend on ScentIndexAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }


}
