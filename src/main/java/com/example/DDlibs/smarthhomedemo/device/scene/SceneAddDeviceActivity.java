/*
 * Lists the devices that can still be added to a scene and opens SceneActionActivity for the one
 * tapped. Devices come from the local IndexDao store for the signed-in openid. Devices already in
 * the scene, passed in as the mList extra, are skipped, along with gateways, non-master devices
 * and two excluded type codes. The tapped device's type code decides whether the next screen edits
 * push alerts or the device command.
 */
package com.example.DDlibs.smarthhomedemo.device.scene;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ScentAddDeviceAdapter;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.bean.SceneIndexBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneAddDeviceActivity extends BaseActivity {

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Devices shown; filled in getNoGateWayList before the adapter is set on the list view.
     */
    private List<IndexDeviceBean.ResultListBean> mList = new ArrayList<>();
    private ScentAddDeviceAdapter scentAddDeviceAdapter;
    private String openid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_add_device;
    }

    @Override
    protected void initData() {
        initToolbar();
        // Empty string when nothing is stored, and it then goes to the query as is.
        openid = SmartSharedPreferences.getSharedPreferencesAuthor(this).getString("openid", "");
        scentAddDeviceAdapter = new ScentAddDeviceAdapter(this, R.layout.adapter_scent_add_device, mList);
        //间距
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.record_top_margin);
        recyclerview.addItemDecoration(new SpaceItemDecoration(dividerHeight));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        getNoGateWayList();
    }

    private void getNoGateWayList() {
        // Used as a set of device ids already in the scene; the values are never read.
        Map<Object, String> map = new HashMap<>();
        List<SceneIndexBean.DataBean> mListBean = (List<SceneIndexBean.DataBean>) getIntent().getSerializableExtra("mList");
        // A missing or empty extra leaves the set empty, so no device is skipped for being in the
        // scene.
        if (mListBean != null && mListBean.size() != 0) {
            for (SceneIndexBean.DataBean data : mListBean) {
                map.put(data.getDevice_id(), "");
            }
        }
        List<IndexDeviceBean.ResultListBean> list = IndexDao.queryAll(this, openid);
        if (list != null) {
            for (IndexDeviceBean.ResultListBean data : list) {
                // A device is kept only if it passes all five tests; for example, a master device
                // of type 60 is still skipped.
                if (!DDSmartConstants.isGateWay(data) && !map.containsKey(data.getDevice_id()) && data.getDtype_code() != 60 && data.getDtype_code() != 17 && DDSmartConstants.isMaster(data.getMaster())) {
                    mList.add(data);
                }
            }
        }

        recyclerview.setAdapter(scentAddDeviceAdapter);
        scentAddDeviceAdapter.setmListener(new ScentAddDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IndexDeviceBean.ResultListBean bean) {
                int dtype_code = bean.getDtype_code();
                // Types 4, 5 and 7 open the alarm variant (type true); every other type opens the
                // action variant.
                SceneActionActivity.launch(SceneAddDeviceActivity.this, dtype_code == 4 || dtype_code == 5
                        || dtype_code == 7, bean);
            }
        });
    }


    private void initToolbar() {
        setToolBarTitle(getString(R.string.scent_choice_device));
    }

    public static void launch(Context mActivity, List<SceneIndexBean.DataBean> mList) {
        Intent intent = new Intent(mActivity, SceneAddDeviceActivity.class);
        // The cast needs a Serializable list implementation such as ArrayList, or it throws
        // ClassCastException.
        intent.putExtra("mList", (Serializable) mList);
        mActivity.startActivity(intent);
    }

}
