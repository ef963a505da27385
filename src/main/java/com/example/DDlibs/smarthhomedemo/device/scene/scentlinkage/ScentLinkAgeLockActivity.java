/*
 * Lists the locally stored devices of type code 3 that belong to the given gateway and lets the
 * user pick one as the lock. The pick goes back to ScentLinkAgeActivity through a LinkAgeLockBus
 * event with the device name and uid, and this screen then finishes. launch supplies the gateway
 * uid and the currently chosen lock uid as intent extras.
 */
package com.example.DDlibs.smarthhomedemo.device.scene.scentlinkage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ScentLinkAgeLockAdapter;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.event.LinkAgeLockBus;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ScentLinkAgeLockActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private List<IndexDeviceBean.ResultListBean> mList = new ArrayList<>();

    /**
     * Uid of the chosen lock. It starts as the caller's value and changes when a row is tapped.
     */
    private String device_uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_linkage_lock;
    }

    @Override
    protected void initData() {
        //要判断这个网关下面，有没有智能锁，不然不显示
        String gateway_uid = getIntent().getStringExtra("gateway_uid");
        device_uid = getIntent().getStringExtra("device_uid");
        String openID = SmartSharedPreferences.getSharedPreferencesAuthor(this).getString("openid", "");
        List<IndexDeviceBean.ResultListBean> lists = IndexDao.queryAll(this, openID);
        for (IndexDeviceBean.ResultListBean listBean : lists) {
            // Devices on other gateways or of other types are dropped, so the list is empty when
            // the gateway has no such device.
            if (listBean.getDtype_code() == 3 && listBean.getGateway_uid().equals(gateway_uid)) {
                mList.add(listBean);
            }
        }
        //添加item
        int touchSlop = getResources().getDimensionPixelSize(R.dimen.record_top_margin);
        recyclerview.addItemDecoration(new SpaceItemDecoration(touchSlop));
        recyclerview.setLayoutManager(new LinearLayoutManager(ScentLinkAgeLockActivity.this));
        ScentLinkAgeLockAdapter adapter = new ScentLinkAgeLockAdapter(ScentLinkAgeLockActivity.this, R.layout.adapter_linkage_lock,device_uid, mList);
        recyclerview.setAdapter(adapter);
        adapter.setmListener(new ScentLinkAgeLockAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IndexDeviceBean.ResultListBean resultListBean) {
                device_uid = resultListBean.getDevice_uid();
                // The adapter gets the new uid before the event is posted and the screen closes.
                adapter.setDevice_uid(device_uid);
                //贴锁标识--并显示锁名称
                LinkAgeLockBus.post(resultListBean.getDevice_name(),device_uid);
                ScentLinkAgeLockActivity.this.finish();
            }
        });
    }

    public static void launch(Context context,String gateway_uid,String device_uid) {
        Intent intent = new Intent(context, ScentLinkAgeLockActivity.class);
        intent.putExtra("gateway_uid",gateway_uid);
        intent.putExtra("device_uid",device_uid);
        context.startActivity(intent);
    }

}
