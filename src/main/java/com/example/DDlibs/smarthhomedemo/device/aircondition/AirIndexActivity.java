/*
 * Shows a device screen with a two-column grid that starts with a single "+" entry, plus a toolbar
 * whose settings button opens the gateway settings for the current device. initData builds all of
 * this only when a device bean is present. Main-thread event handlers keep the screen in step with
 * changes made elsewhere. A rename updates the title, a position change updates the bean's zone,
 * and a gateway deletion closes the screen.
 */
package com.example.DDlibs.smarthhomedemo.device.aircondition;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.AirIndexAdapter;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.GatewaySettingActivity;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.event.DeleteGatewayBus;
import com.example.DDlibs.smarthhomedemo.event.UpdateExtensionEvent;
import com.example.DDlibs.smarthhomedemo.event.UpdatePostitionBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirIndexActivity  extends BaseActivity {
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_state)
    TextView tv_state;
    private List<String> mList = new ArrayList<>();
    private AirIndexAdapter airIndexAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_index;
    }



    private void initToolbar() {
        // Falls back to a fixed string when there is no bean or when its device name is empty.
        if (mResultListBean!=null&&!TextUtils.isEmpty(mResultListBean.getDevice_name())){
            setToolBarTitle(mResultListBean.getDevice_name());
        }else {
            setToolBarTitle(getString(R.string.curtain_title));
        }
        subTitleView.setVisibility(View.VISIBLE);
        toolbarSubtitle.setBackgroundResource(R.mipmap.btn_set);
        subTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.launch(AirIndexActivity.this, mResultListBean, GatewaySettingActivity.class);
            }
        });
    }



    @Override
    protected void initData() {
        // With no device bean, the toolbar, list and adapter are never set up, which leaves an
        // empty screen.
        if (mResultListBean==null)return;
        initToolbar();
        // The list holds only the "+" entry, and nothing else in this class adds items.
        mList.add("+");
        airIndexAdapter = new AirIndexAdapter(AirIndexActivity.this,R.layout.adapter_air_index,mList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AirIndexActivity.this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The spacing is read in pixels, so it scales with screen density.
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_40);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(padding));
        mRecyclerView.setAdapter(airIndexAdapter);
    }
    @Override
    protected boolean getUseEventBus() {
        // The @Subscribe handlers below depend on this method opting the screen into the event
        // bus.
        return true;
    }
    /**
     * Runs on the main thread, so the title is changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateExtensionEvent event) {
        if (event != null) {
            setToolBarTitle(event.getBean().getDevice_name());
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePostitionBus bus) {
        if (bus == null) return;
        // Updates only the bean in memory; the toolbar is left unchanged.
        mResultListBean.setZone(bus.getZone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteGatewayBus bus) {
        // Closes on any deletion event without checking the event's contents.
        finish();
    }
}
