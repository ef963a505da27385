/*
 * Shows one device's alarm records page by page in a pull-to-refresh list. initData takes the
 * device id, name and type from the intent extras, then builds the adapter and presenter. It calls
 * autoRefresh, which leads to onRefresh and the first request for page 1. Each request records its
 * page in mRequestedPage. loadMessageSuccess uses that page to decide whether to clear the list
 * before adding rows, and to advance mPageNum. The refresh and load-more spinners close as soon as
 * a request is sent.
 */
package com.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.MessageDetailAdapter;
import com.example.DDlibs.smarthhomedemo.bean.MessageDetailBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.MessagePresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.MessageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息详情
 * The alarm records of one device (/alarm_record), a page at a time: pull down reloads page 1,
 * pulling up loads the next page. Opened from MessageActivity and from a tapped push notification.
 */
public class MessageDetailActivity extends BaseActivity implements MessageView, OnRefreshLoadmoreListener {
    public static final String TAG = "MessageDetailActivity";
    public static final String EXTRAS_DEVICE_ID = "EXTRAS_DEVICE_ID";
    public static final String EXTRAS_DEVICE_NAME = "EXTRAS_DEVICE_NAME";
    public static final String EXTRAS_DEVICE_TYPE = "EXTRAS_DEVICE_TYPE";
    /**
     * Rows asked for per request, sent as page_size.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.rv_message_detail_list)
    RecyclerView mRvMsgDetailList;
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private String mDeviceId;
    /**
     * The page asked for next; it moves on only when a page arrives with records.
     */
    private int mPageNum = 1;
    /**
     * The page of the request in flight: page 1 replaces the list, later pages add to it.
     */
    private int mRequestedPage = 1;
    private MessageDetailAdapter mMessageDetailAdapter;
    private MessagePresenterImp mMessagePresenterImp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initData() {
        mDeviceId = getIntent().getStringExtra(EXTRAS_DEVICE_ID);
        String deviceName = getIntent().getStringExtra(EXTRAS_DEVICE_NAME);
        int deviceType = getIntent().getIntExtra(EXTRAS_DEVICE_TYPE, 0);
        // A missing or empty device name falls back to the generic message title.
        setToolBarTitle(TextUtils.isEmpty(deviceName) ? getString(R.string.message_title) : deviceName);

        // The device type from the extras, 0 when absent, goes to the adapter.
        mMessageDetailAdapter = new MessageDetailAdapter(this, deviceType, new ArrayList<>());
        mRvMsgDetailList.setLayoutManager(new LinearLayoutManager(this));
        mRvMsgDetailList.setAdapter(mMessageDetailAdapter);

        mMessagePresenterImp = new MessagePresenterImp();
        mMessagePresenterImp.attachView(this);
        // The listener must be set before autoRefresh so that the triggered refresh reaches
        // onRefresh.
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(this);
        mSmartRefreshLayout.autoRefresh();
    }

    private void loadPage(int page) {
        mRequestedPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("openid", SmartSharedPreferences.getSharedPreferencesAuthor(this).getString("openid", ""));
        // A null id is sent as an empty string so the map holds no null value.
        params.put("device_id", mDeviceId == null ? "" : mDeviceId);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        mMessagePresenterImp.getMessageDetails(this, params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 1;
        loadPage(mPageNum);
        // Closed once the request is out: a failed request gets no answer to close it on.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Asks again for mPageNum, which advances only after a page with records, so a page that
        // came back empty is asked for again on the next pull.
        loadPage(mPageNum);
        refreshLayout.finishLoadmore();
    }

    @Override
    public void loadMessageSuccess(JSONMessage data) {
        List<MessageDetailBean> list = TextUtils.isEmpty(data.getData()) ? null : JSON.parseArray(data.getData(), MessageDetailBean.class);
        // Page 1 clears the list even when it returns no records, so an empty first page empties
        // the list.
        if (mRequestedPage == 1) {
            mMessageDetailAdapter.getItemList().clear();
            mMessageDetailAdapter.notifyDataSetChanged();
        }
        if (list != null && !list.isEmpty()) {
            // Example: page 1 returns 20 rows and mPageNum becomes 2; if page 2 then returns none,
            // mPageNum stays 2.
            mPageNum = mRequestedPage + 1;
            mMessageDetailAdapter.addItems(list);
        }
    }

    @Override
    public void loadMessageFail(JSONMessage data) {
        // Failures leave the list and mPageNum unchanged.
        if (!TextUtils.isEmpty(data.getMsg())) {
            showToast(data.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMessagePresenterImp != null) {
            mMessagePresenterImp.detachView();
        }
    }
}
