/*
 * Lists a door lock's passwords from the server in pages of 20 and opens the detail or add screen
 * from the list. A SmartRefreshLayout drives loading. A refresh resets mPageNum to 1, clears the
 * adapter and fetches page 1, while load-more fetches the current mPageNum. getRecordSuccess moves
 * mPageNum forward only when a page returns entries. Full reloads also start from a DoorPwdEvent
 * of type 16, and 1500 ms after a lock report for this device with command 0D or 28, through
 * MyHandler. mResultListBean supplies the device id and uids, and most of these paths check it for
 * null first.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock.fingerpwdmanage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.DividerDecoration;
import com.example.DDlibs.smarthhomedemo.adapter.DoorPwdManagerAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.RecyclerItemClick;
import com.example.DDlibs.smarthhomedemo.bean.DoorLockBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.event.DoorPwdEvent;
import com.example.DDlibs.smarthhomedemo.mvp.model.DoorLockModel;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.DoorLockPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.DoorLockView;
import com.example.DDlibs.smarthhomedemo.utils.HywaDoorUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PasswordManageActivity extends BaseActivity implements DoorLockView, OnRefreshLoadmoreListener {
    public static final String TAG = "PasswordManageActivity";
    /**
     * Sent as the page size with every getDoorLock request.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.rv_pwd_list)
    RecyclerView mRvPwdList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private DoorPwdManagerAdapter mPwdManagerAdapter;
    private DoorLockPresenterImp mDoorLockPresenterImp;
    /**
     * Number of the next page to request. Refreshes and handler reloads set it back to 1.
     */
    private int mPageNum = 1;
    private MyHandler myHandler;

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_manage_password;
    }

    @Override
    protected void initData() {
        setupViews();

        if (mDoorLockPresenterImp == null)
            mDoorLockPresenterImp = new DoorLockPresenterImp();
        mDoorLockPresenterImp.attachView(this);
        myHandler=new MyHandler(this);

        // The adapter starts empty and is filled only by getRecordSuccess.
        mPwdManagerAdapter = new DoorPwdManagerAdapter(PasswordManageActivity.this, new ArrayList<DoorLockBean>());
        mRvPwdList.setHasFixedSize(true);
        mRvPwdList.setAdapter(mPwdManagerAdapter);
        mRvPwdList.setLayoutManager(new LinearLayoutManager(this));
        mRvPwdList.addItemDecoration(new DividerDecoration(this, 1));


        // Opening a row passes the entry together with both uids, which the detail screen needs to
        // address its delete command and to match lock reports.
        mRvPwdList.addOnItemTouchListener(new RecyclerItemClick(this, mRvPwdList, new RecyclerItemClick.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DoorLockBean item = mPwdManagerAdapter.getItem(position);

                Intent intent=new Intent(PasswordManageActivity.this,PasswordDetailActivity.class);
                intent.putExtra("gateway_uid",mResultListBean.getGateway_uid());
                intent.putExtra("device_uid",mResultListBean.getDevice_uid());

                intent.putExtra(PasswordDetailActivity.EXTRAS_RECORD_BEAN,item);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));


        // Without mResultListBean there is no first load. autoRefresh reaches onRefresh through
        // the listener set in setupViews.
        if (mResultListBean != null) {
            mPwdManagerAdapter.delAllItems();
            mSmartRefreshLayout.autoRefresh();
        }


    }


    @OnClick(R.id.lay_add_pwd)
    void onClick() {
        // Hands mResultListBean to AddPasswordActivity through BaseActivity.launch.
        launch(this, mResultListBean, AddPasswordActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DoorPwdEvent obj) {
        // Type 16 is posted by PasswordDetailActivity after a rename or a delete succeeds.
        if (obj != null && obj.getMsgType() == 16 && mResultListBean != null) {

            mPwdManagerAdapter.delAllItems();
            mSmartRefreshLayout.autoRefresh();
        }
    }



    @Override
    public void getRecordSuccess(JSONMessage message) {
        DoorLockModel model = JSON.parseObject(message.getData(), DoorLockModel.class);
        // A page with no entries leaves mPageNum as it is. Example: page 1 returns 20 entries, so
        // mPageNum becomes 2; page 2 returns none, so the next load-more asks for page 2 again.
        if (model.getResultList() != null && model.getResultList().size() > 0) {
            mPageNum++;
            Log.i(TAG, "getRecordSuccess: " + model.getResultList().size());
            // Entries are appended, so the list builds up across pages until the next refresh
            // clears it.
            mPwdManagerAdapter.addItems(model.getResultList());
            mPwdManagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getRecordFail(JSONMessage message) {

    }

    @Override
    public void addDoorLockSuccess(JSONMessage message) {

    }

    @Override
    public void addDoorLockFail(JSONMessage message) {

    }

    @Override
    public void updateDoorLockSuccess(JSONMessage message) {

    }

    @Override
    public void updateDoorLockFail(JSONMessage message) {

    }

    @Override
    public void delDoorLockSuccess(JSONMessage message) {

    }

    @Override
    public void delDoorLockFail(JSONMessage message) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (mResultListBean != null) {
            Log.i(TAG, "onLoadmore: " + mPageNum);
            // Requests whatever page mPageNum points to at this moment.
            mDoorLockPresenterImp.getDoorLock(PasswordManageActivity.this, mResultListBean.getDevice_id(), 1, mPageNum, PAGE_SIZE);
        }
        // The spinner is stopped right away, before the request answers, even when no request was
        // sent.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the page and clearing the list together keeps the pages that follow in step
        // with what is shown.
        mPageNum = 1;
        if (mPwdManagerAdapter.getItemList() != null)
            mPwdManagerAdapter.getItemList().clear();
        mPwdManagerAdapter.notifyDataSetChanged();

        mDoorLockPresenterImp.getDoorLock(PasswordManageActivity.this, mResultListBean.getDevice_id(), 1, mPageNum, PAGE_SIZE);
        refreshLayout.finishRefresh();
    }

    private void setupViews() {
        setToolBarTitle(getString(R.string.door_password_manager_title));
        homeBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nav_btn_return_gray,0,0,0);
        toolbarTitle.setTextColor(getResources().getColor(R.color.color333333));
        getToolbar().setBackgroundResource(R.color.white);

        // The header is cast to ClassicsHeader, and the null check covers a layout that has no
        // header.
        ClassicsHeader classicsHeader = (ClassicsHeader) mSmartRefreshLayout.getRefreshHeader();
        if (classicsHeader != null) {
            classicsHeader.setEnableLastTime(false);
        }
        // One listener handles both refresh and load-more.
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus dataBus) {
        LogUtil.e(TAG,"--XLinkTranslateDataBus--");
        if (dataBus != null) {
            try {
                String dataXlink = dataBus.getDoorValue();
                if(!TextUtils.isEmpty(dataXlink)){
                    // Field [0] is compared with the lock's device uid and field [1] with the
                    // commands below.
                    String[] value =  HywaDoorUtil.getInstance().getValue(dataXlink);
                    // Reload the list shortly after this lock reports command 0D or 28
                    if(value[0].equals(mResultListBean.getDevice_uid())&&(value[1].equals("0D")||value[1].equals("28"))){
                          // A matching report queues one reload 1500 ms later, replacing any pending one.
                          myHandler.removeMessages(0);
                          // Example: matching reports at 0 ms and 1000 ms lead to a single reload
                          // at about 2500 ms.
                          myHandler.sendEmptyMessageDelayed(0,1500);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Static with a weak reference, so a delayed message still queued does not keep a closed
     * activity reachable.
     */
    static class MyHandler extends Handler{
        WeakReference<PasswordManageActivity> mActivityReference;

        MyHandler(PasswordManageActivity activity) {
            mActivityReference =new WeakReference<PasswordManageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected or has no mResultListBean, the reload is dropped.
            final PasswordManageActivity activity = mActivityReference.get();
            if (activity != null&&activity.mResultListBean != null) {
                // Does the same reset as onRefresh but leaves the refresh layout's own state
                // alone.
                activity.mPageNum = 1;
                if (activity.mPwdManagerAdapter.getItemList() != null)
                    activity.mPwdManagerAdapter.getItemList().clear();
                activity.mPwdManagerAdapter.notifyDataSetChanged();

                activity.mDoorLockPresenterImp.getDoorLock( activity, activity.mResultListBean.getDevice_id(), 1, activity. mPageNum, PAGE_SIZE);
            }
        }
    }
}
