/*
 * Builds and shows a list of linkage entries from the bound devices stored locally, then keeps
 * that list up to date from EventBus events. On each resume, getList refills mList from the
 * IndexDao records that have type code 12 and product id SMART_ANFANG. If none match, it adds one
 * blank placeholder entry. It then binds a new adapter and calls XLinkHelperUtil.getLinkAge for
 * each real gateway uid. Two main-thread handlers then change entries in place: LinkAgeBus matches
 * an entry by gateway uid, and LinkAgeButtonBus matches one by device uid. The openid read in
 * initData scopes every IndexDao query.
 */
package com.example.DDlibs.smarthhomedemo.main.myscent;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ScentLinkageAdapter;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.bean.ScentLinkageBean;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.device.scene.scentlinkage.ScentLinkAgeActivity;
import com.example.DDlibs.smarthhomedemo.event.LinkAgeBus;
import com.example.DDlibs.smarthhomedemo.event.LinkAgeButtonBus;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 香氛设备列表
 */
public class ScentlinkageFragment extends BaseFragment {
    /**
     * Entries behind the adapter. getList clears and refills this list, and both event handlers
     * change its items in place.
     */
    private List<ScentLinkageBean> mList = new ArrayList<>();
    /**
     * Set in onAttach and used as the context for both the adapter and the layout manager.
     */
    private MainActivity mainActivity;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Replaced by a new instance on every getList call, so the event handlers always notify the
     * adapter bound most recently.
     */
    private ScentLinkageAdapter scentLinkageAdapter;

    /**
     * 用户账号openid
     */
    private String openid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_linkage;
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Defaults to "" when no openid is stored, and that value is passed to every
        // IndexDao.queryAll call in this class.
        openid = SmartSharedPreferences.getSharedPreferencesAuthor(this.getContext()).getString("openid", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume means entries reflect the device table as it stands each time
        // the fragment returns to the foreground.
        getList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        mainActivity = (MainActivity) context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LinkAgeBus event) {
        // Events with a null or empty gateway uid are ignored.
        if (event != null && event.getGateway_uid() != null && !event.getGateway_uid().equals("")) {

            // The event goes on only if some bound device has type code 3 and the same gateway
            // uid. For example, gateway "A" with only a type-12 device gives found = false, and
            // the event is dropped.
            List<IndexDeviceBean.ResultListBean> hlist = IndexDao.queryAll(this.getContext(), openid);// 取出全部绑定设备

            // 只处理已绑定的类型为3且网关匹配的设备
            boolean found = false;
            for (IndexDeviceBean.ResultListBean nn : hlist) {
                if (nn.getDtype_code() == 3 && nn.getGateway_uid().equals(event.getGateway_uid())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return;
            }

            // Only the first entry with a matching gateway uid gets the event's device uid and
            // status. notifyDataSetChanged redraws the whole list.
            for (ScentLinkageBean n : mList) {
                if (event.getGateway_uid().equals(n.getGateway_uid())) {
                    n.setDevice_uid(event.getDevice_uid());
                    n.setState(event.getStatus());
                    scentLinkageAdapter.notifyDataSetChanged();
                    break;
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LinkAgeButtonBus event) {
        // Uses the same gateway-uid guard as the other handler, but the match below is on device
        // uid.
        if (event != null && event.getGateway_uid() != null && !event.getGateway_uid().equals("")) {
            for (ScentLinkageBean n : mList) {
                // Device uids on entries are filled in by the LinkAgeBus handler, so this handler
                // only finds entries that handler has already updated.
                if (n.getDevice_uid().equals(event.getDevice_uid())) {
                    n.setState(event.getStatus());
                    scentLinkageAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    //获取香氛联动列表
    private void getList() {
        // Clearing first keeps repeated resumes from adding the same devices twice.
        mList.clear();
        List<IndexDeviceBean.ResultListBean> hlist = IndexDao.queryAll(this.getContext(), openid);// 取出全部绑定设备
        for (IndexDeviceBean.ResultListBean nn : hlist) {
            // Keeps only records with type code 12 whose product id equals
            // SMART_ANFANG.intValue().
            if (nn.getDtype_code() == 12 && nn.getProduct_id() == DDSmartConstants.SMART_ANFANG.intValue()) {
                ScentLinkageBean n = new ScentLinkageBean(nn.getGateway_name(), nn.getGateway_uid(), nn.getAccess_pwd(), nn.getDstatus());
                n.setMaster(nn.getMaster());
                mList.add(n);
            }
        }
        // With no matches, the list gets one placeholder: empty strings, state "0" and master 1.
        // The list therefore never reaches the adapter empty.
        if (mList.size() == 0) {
            ScentLinkageBean cst = new ScentLinkageBean("", "", "", "0");
            cst.setMaster(1);
            mList.add(cst);

        }

        // A new adapter and click listener on every call; the earlier adapter is dropped when
        // setAdapter replaces it.
        scentLinkageAdapter = new ScentLinkageAdapter(mainActivity, R.layout.layout_recycler_item_scent_linkage, mList);
        scentLinkageAdapter.setmListener(new ScentLinkageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ScentLinkageBean scentLinkageBean) {
                // A tap opens ScentLinkAgeActivity with the tapped entry, including the
                // placeholder.
                ScentLinkAgeActivity.launch(getContext(), scentLinkageBean);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        recyclerView.setAdapter(scentLinkageAdapter);

        // Linkage data is requested once per entry with a gateway uid; the placeholder's empty uid
        // is skipped.
        for (ScentLinkageBean n : mList) {
            String uid = n.getGateway_uid();
            if (uid == null || uid.equals("")) {
                continue;
            }
            XLinkHelperUtil.getInstance().getLinkAge(uid);
        }

    }
}
