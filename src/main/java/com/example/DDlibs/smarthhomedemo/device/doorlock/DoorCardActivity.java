/*
 * Shows the door lock entries for the device in mResultListBean as a paged, pull-to-refresh list,
 * and lets the user rename or delete an entry. Pages of PAGE_SIZE entries are requested through
 * DoorLockPresenterImp.getDoorLock. getRecordSuccess merges each page into mList, which the
 * adapter displays, and pageNum holds the next page to request; a refresh resets it to 1. A delete
 * first sends a command to the lock through HywaDoorUtil, under a countdown with a loading dialog.
 * The lock's reply arrives as an XLinkTranslateDataBus event, and only a successful reply makes
 * the presenter delete the server record, after which the list reloads.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.DividerDecoration;
import com.example.DDlibs.smarthhomedemo.adapter.DoorFingerAndCardAdapter;
import com.example.DDlibs.smarthhomedemo.bean.DoorLockBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorCardActivity extends BaseActivity implements DoorLockView, OnRefreshLoadmoreListener {
    public static final String TAG = "DoorCardActivity";

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Created in initData if still null and attached to this activity as its view, so its results
     * arrive in the callback methods below.
     */
    private DoorLockPresenterImp mDoorLockPresenterImp;
    private static final int PAGE_SIZE = 20;
    /**
     * Next page to fetch, starting at 1; getRecordSuccess increments it only when a page comes
     * back non-empty, so a load-more after an empty reply asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Backing list shared with doorFingerAdapter; every change must be followed by a notify call
     * on the adapter.
     */
    private List<DoorLockBean> mList = new ArrayList<>();
    private DoorFingerAndCardAdapter doorFingerAdapter;
    /**
     * Entry whose delete command is awaiting the lock's reply; onEvent uses its attr_id to delete
     * the server record.
     */
    private DoorLockBean mDoorLockBean;
    /**
     * Posts delayed reload messages; it is created in initData, so onEvent relies on initData
     * having run.
     */
    private MyHandler myHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_card;
    }

    @Override
    protected void initData() {
        initToolbar();
        if (mDoorLockPresenterImp == null) {
            mDoorLockPresenterImp = new DoorLockPresenterImp();
        }
        mDoorLockPresenterImp.attachView(this);
        myHandler = new MyHandler(this);
        doorFingerAdapter = new DoorFingerAndCardAdapter(DoorCardActivity.this, R.layout.adapter_door_finger_card, mList, false);
        LinearLayoutManager manger = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manger);
        //设置分割线
        recyclerview.addItemDecoration(new DividerDecoration(DoorCardActivity.this, 1));
        recyclerview.setAdapter(doorFingerAdapter);
        doorFingerAdapter.setOnItemClickListener(new DoorFingerAndCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The adapter reports which child view was tapped; only the delete and note-edit
                // views are handled, and any other id is ignored.
                switch (view.getId()) {
                    case R.id.tv_door_delete:
                        showDeleteDialog(position);
                        break;
                    case R.id.tv_door_work:
                        final DoorLockBean bean = mList.get(position);
                        final CustomEditDialog dialog = new CustomEditDialog(DoorCardActivity.this);
                        dialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {

                            @Override
                            public void onPositiveClick(String editString) {
                                // Whitespace-only input is rejected, but a non-blank name is
                                // stored untrimmed, so " Front " keeps its spaces both locally and
                                // in the request.
                                if (TextUtils.isEmpty(editString.trim())) {
                                    //输入备注名称不能为空
                                    showToast(getString(R.string.door_edit_note_empty));
                                    return;
                                }
                                // The local entry and its row are updated before the server
                                // request, so the new name shows at once, whatever the request
                                // returns.
                                bean.setAttr_name(editString);
                                doorFingerAdapter.notifyItemChanged(position);
                                Map<String, String> map = new HashMap<>();
                                map.put("id", "" + bean.getAttr_id());
                                map.put("attr_name", "" + editString);
                                mDoorLockPresenterImp.updateDoorLock(DoorCardActivity.this, map);
                                dialog.dismiss();
                            }
                        });
                        dialog.setTitle(getString(R.string.door_edit_note_hint));
                        // The dialog is prefilled with the current name only when one exists;
                        // otherwise just the hint shows.
                        if (!TextUtils.isEmpty(bean.getAttr_name())) {
                            dialog.setEditMessageContent(bean.getAttr_name());
                        }
                        dialog.setEditMessageHint(getString(R.string.door_edit_note_hint));
                        dialog.show();
                        dialog.setArg();
                        break;

                }
            }
        });
        // With a device present, autoRefresh triggers onRefresh, which loads page 1; without one,
        // the list stays empty.
        if (mResultListBean != null) {
            mList.clear();
            mSmartRefreshLayout.autoRefresh();
        }
    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.door_card_text));
        getToolbar().setBackgroundResource(R.color.white);
        // The layout's refresh header must be a ClassicsHeader or absent; the last-refresh time is
        // hidden only when a header is present.
        ClassicsHeader header = (ClassicsHeader) mSmartRefreshLayout.getRefreshHeader();
        if (header != null) {
            header.setEnableLastTime(false);
        }
        // Registers this activity for both pull-to-refresh and load-more callbacks.
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void addDoorLockSuccess(JSONMessage message) {

    }

    @Override
    public void addDoorLockFail(JSONMessage message) {

    }

    @Override
    public void getRecordSuccess(JSONMessage message) {
        // message.getData() is parsed as a DoorLockModel, whose resultList is the page of entries.
        DoorLockModel doorLockModel = JSON.parseObject(message.getData(), DoorLockModel.class);
        // For example, a non-empty page 1 replaces the list and moves pageNum to 2, and a
        // non-empty page 2 is appended and moves pageNum to 3. An empty page after page 1 leaves
        // both the list and pageNum unchanged.
        if (doorLockModel.getResultList() != null && doorLockModel.getResultList().size() > 0) {
            if (pageNum == 1) {
                mList.clear();
                doorFingerAdapter.notifyDataSetChanged();
            }
            pageNum++;
            Log.i(TAG, "getRecordSuccess: " + doorLockModel.getResultList().size());
            mList.addAll(doorLockModel.getResultList());
            doorFingerAdapter.notifyDataSetChanged();
        } else if (pageNum == 1) {
            // An empty or missing result for page 1 clears the whole list.
            mList.clear();
            doorFingerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static, with only a weak reference to the activity, so pending delayed messages do not keep
     * a finished activity alive; messages that arrive after it is collected do nothing.
     */
    static class MyHandler extends Handler {
        WeakReference<DoorCardActivity> mActivityReference;

        MyHandler(DoorCardActivity activity) {
            mActivityReference = new WeakReference<DoorCardActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message, whatever its what value, resets pageNum to 1 and reloads the list for
            // the current device.
            final DoorCardActivity activity = mActivityReference.get();
            if (activity != null) {
                if (activity.mResultListBean != null) {
                    activity.pageNum = 1;
                    activity.mDoorLockPresenterImp.getDoorLock(activity, activity.mResultListBean.getDevice_id(), 6, activity.pageNum, PAGE_SIZE);
                }
            }
        }
    }

    @Override
    public void getRecordFail(JSONMessage message) {
        // Shows the server's message only when one is present; otherwise the failure shows
        // nothing.
        if (message != null && !TextUtils.isEmpty(message.getMsg())) {
            showToast(message.getMsg());
        }
    }

    @Override
    public void updateDoorLockSuccess(JSONMessage message) {

    }

    @Override
    public void updateDoorLockFail(JSONMessage message) {

    }

    @Override
    public void delDoorLockSuccess(JSONMessage message) {
        // After the server record is deleted, the refresh reloads from page 1 so the removed entry
        // disappears.
        if (mResultListBean != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void delDoorLockFail(JSONMessage message) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests the page held in pageNum, which advances only when getRecordSuccess receives a
        // non-empty page.
        if (mResultListBean != null) {
            mDoorLockPresenterImp.getDoorLock(this, mResultListBean.getDevice_id(), 6, pageNum, PAGE_SIZE);
        }
        // The load-more indicator closes at once, before the request's result arrives; onRefresh
        // does the same for the refresh indicator.
        refreshLayout.finishLoadmore();
    }

    @Override
    protected boolean getUseEventBus() {
        // Returning true opts this activity into EventBus use, which onEvent relies on to receive
        // the lock's replies.
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        if (mResultListBean != null) {
            mDoorLockPresenterImp.getDoorLock(this, mResultListBean.getDevice_id(), 6, pageNum, PAGE_SIZE);
        }
        refreshLayout.finishRefresh();
    }

    /**
     * 倒计时完成调用的方法
     */
    @Override
    public void countDownFinish() {
        // If the lock has not replied by the end of the countdown, the loading dialog opened for a
        // delete is closed here.
        super.countDownFinish();
        dismissLoading();
    }

    /**
     * 显示删除dialog
     */
    private void showDeleteDialog(final int position) {
        final CustomDialog deleteDialog = new CustomDialog(this);
        deleteDialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {

            @Override
            public void onPositiveClick() {
                // Only one delete may be in flight: while the countdown runs, a further
                // confirmation just shows the loading tip.
                if (isCountDownFinish()) {
                    // The entry is remembered so that onEvent can delete its server record when
                    // the lock confirms.
                    mDoorLockBean = mList.get(position);
                    startCountDown();
                    showLoading(getString(R.string.global_loading_tips), true);
                    // The command addresses the lock by gateway and device uid and names the entry
                    // by its ucode.
                    HywaDoorUtil.getInstance().deletePassword(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), "" + mDoorLockBean.getUcode(), "06");
                } else {
                    showToast(getString(R.string.global_loading_tips));
                }
                // The dialog closes in both branches.
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setMessage(getString(R.string.delete_card_confirm));
        deleteDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus dataBus) {
        LogUtil.e(TAG, "--XLinkTranslateDataBus--");
        if (dataBus != null) {
            // Exceptions, such as one from a values array with fewer than three elements or a null
            // mResultListBean, are caught and printed, so the handler returns instead of throwing.
            try {
                if (!TextUtils.isEmpty(dataBus.getDoorValue())) {
                    String[] values = HywaDoorUtil.getInstance().getValue(dataBus.getDoorValue());
                    // Events for other devices are ignored; a matching event ends the loading
                    // state and the countdown whatever kind of reply it is.
                    if (values[0].equals(mResultListBean.getDevice_uid())) {
                        dismissLoading();
                        finishCountDown();
                        // values[1] selects the reply kind and values[2] holds its status; a
                        // status of FE, in either letter case, counts as a failed delete.
                        if (values[1].equals("11")) {//删除密码返回的值
                            if (!values[2].equalsIgnoreCase("FE")) {//删除成功
                                // The server record is deleted only after the lock confirms, and
                                // delDoorLockSuccess then refreshes the list.
                                if (mDoorLockPresenterImp != null && mDoorLockBean != null) {
                                    Map<String, String> paramsMap = new HashMap<String, String>();
                                    paramsMap.put("id", "" + mDoorLockBean.getAttr_id());
                                    mDoorLockPresenterImp.delDoorLock(this, paramsMap);
                                }
                            } else {
                                showToast("删除密码失败");
                            }
                        } else if (values[1].equals("0D") || values[1].equals("28")) {//添加返回的值，延时刷新列表
                            // For these replies the list is reloaded from page 1 after 1.5 s
                            // through MyHandler, replacing any reload still pending.
                            myHandler.removeMessages(0);
                            myHandler.sendEmptyMessageDelayed(0, 1500);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
