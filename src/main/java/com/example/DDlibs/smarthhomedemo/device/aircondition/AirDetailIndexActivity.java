/*
 * Shows a device screen whose list of six fixed labels is sized to the space below the toolbar.
 * initData sets up the toolbar and derives a height from the screen size. It then hands the labels
 * and a quarter of that height to the adapter, and attaches the adapter to a list that does not
 * scroll.
 */
package com.example.DDlibs.smarthhomedemo.device.aircondition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.AirDetailIndexAdapter;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.DoorSettingsActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomLinearLayoutManager;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AirDetailIndexActivity extends BaseActivity {
    private static final String AIR_BEAN = "AIR_BEAN";
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private List<String> mlist = new ArrayList<>();
    /**
     * Six labels, which initData copies into mlist in this order.
     */
    private String[] arrType = {"开启", "模式", "自动扫风", "关闭", "风速", "手动扫风"};
    private AirDetailIndexAdapter airDetailIndexAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_index;
    }

    @Override
    protected void initData() {
        initToolbar();
        // Screen height minus the status bar and the 56dp toolbar
        double itemHeight = (CommonUtil.getScreenHeight(this) - CommonUtil.getStatusHeight(this)
                - CommonUtil.dip2px(this, 56f));
        mlist.addAll(Arrays.asList(arrType));
        airDetailIndexAdapter = new AirDetailIndexAdapter(this, mlist, itemHeight / 4);

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this, 3);
        // Scrolling is turned off on the manager and nested scrolling on the list, so the items
        // stay fixed inside their parent.
        layoutManager.setScrollEnabled(false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(airDetailIndexAdapter);
    }


    private void initToolbar() {
        // Uses the door power title string and shows the toolbar's right button with a settings
        // icon.
        setToolBarTitle(getString(R.string.door_power_title));
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.btn_set);
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current device bean on to the settings screen.
                BaseActivity.launch(AirDetailIndexActivity.this, mResultListBean, DoorSettingsActivity.class);
            }
        });
    }

}
