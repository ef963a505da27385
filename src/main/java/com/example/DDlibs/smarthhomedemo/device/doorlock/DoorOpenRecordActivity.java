/*
 * Lists the lock's door-opening records page by page with pull-to-refresh and load-more, through
 * AlarmGetRecordPresenterImp. setupViews registers this activity as the refresh listener before
 * initData calls autoRefresh, so the first load goes through onRefresh. Requests use pageNum and
 * PAGE_SIZE; a non-empty result advances pageNum and goes to the adapter, while a refresh resets
 * pageNum to 1 and clears mList.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.BaseRecordAdapterImp;
import com.example.DDlibs.smarthhomedemo.bean.BaseRecordBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.BaseRecordItemDecoration;
import com.example.DDlibs.smarthhomedemo.mvp.model.AlarmRecordModel;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.AlarmGetRecordPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.AlarmGetRecordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门锁开门记录
 *
 */
public class DoorOpenRecordActivity extends BaseActivity implements AlarmGetRecordView, OnRefreshLoadmoreListener {


    public static final String TAG = "DoorOpenRecordActivity";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Next page to request, counting from 1; only a non-empty result advances it, so an empty page
     * is asked for again on the next load-more.
     */
    private int pageNum = 1;
    private static final int PAGE_SIZE = 20;

    private BaseRecordAdapterImp mDoorOpenRecordAdapter;
    private List<BaseRecordBean> mList = new ArrayList<>();
    private AlarmGetRecordPresenterImp mDoorOpenRecordPresenterImp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_open_record;
    }

    @Override
    protected void initData() {
        setupViews();

        // The presenter must be attached before any request so that results reach getRecordSuccess
        // and getRecordFail.
        if (mDoorOpenRecordPresenterImp == null) {
            mDoorOpenRecordPresenterImp = new AlarmGetRecordPresenterImp();
        }
        mDoorOpenRecordPresenterImp.attachView(this);


        mDoorOpenRecordAdapter = new BaseRecordAdapterImp(this, R.layout.layout_recycler_item_infrared_record, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new BaseRecordItemDecoration(this));
        recyclerView.setAdapter(mDoorOpenRecordAdapter);

        // autoRefresh runs onRefresh through the listener set in setupViews, which loads page 1.
        if (mDoorOpenRecordPresenterImp != null && mResultListBean != null) {
            mSmartRefreshLayout.autoRefresh();
        }

    }

    @Override
    public void getRecordSuccess(JSONMessage msg) {
        AlarmRecordModel doorOpenRecordModel = JSON.parseObject(msg.getData(), AlarmRecordModel.class);
        // E.g. after a refresh, if page 1 returns 20 records, pageNum becomes 2 and the next
        // load-more asks for page 2; a null or empty db leaves pageNum and the list unchanged.
        if (doorOpenRecordModel.getDb() != null && doorOpenRecordModel.getDb().size() > 0) {
            pageNum++;
            LogUtil.e(TAG, "size-----" + doorOpenRecordModel.getDb().size());
            mDoorOpenRecordAdapter.updateData(doorOpenRecordModel.getDb());
        }
    }

    @Override
    public void getRecordFail(JSONMessage msg) {
        showToast(msg.getMsg());
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (mDoorOpenRecordPresenterImp != null && mResultListBean != null) {
            // The record query is keyed by device_id, not device_uid.
            mDoorOpenRecordPresenterImp.getDoorRecordList(this, mResultListBean.getDevice_id(), pageNum, PAGE_SIZE);
        }
        // The load-more indicator is finished right after the request is sent, not when the reply
        // arrives.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        if (mDoorOpenRecordPresenterImp != null && mResultListBean != null) {
            // The list is cleared only when a request is actually sent.
            mList.clear();
            mDoorOpenRecordPresenterImp.getDoorRecordList(this, mResultListBean.getDevice_id(), pageNum, PAGE_SIZE);
        }
        refreshLayout.finishRefresh();
    }

    private void setupViews() {
        setToolBarTitle(getString(R.string.door_record_title));
        homeBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nav_btn_return_gray, 0, 0, 0);
        toolbarTitle.setTextColor(getResources().getColor(R.color.color333333));
        getToolbar().setBackgroundResource(R.color.white);
        // The cast expects the layout's header to be a ClassicsHeader; the null check only covers
        // a missing header.
        ClassicsHeader classicsHeader = (ClassicsHeader) mSmartRefreshLayout.getRefreshHeader();
        if (classicsHeader != null) {
            classicsHeader.setEnableLastTime(false);
        }
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(this);
    }


}
