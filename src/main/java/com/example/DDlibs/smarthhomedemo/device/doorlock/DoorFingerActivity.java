/*
 * Shows a door lock's fingerprint entries in a paged, pull-to-refresh list, and lets the user
 * rename or delete an entry. Pages are fetched through the presenter's getDoorLock and arrive in
 * getRecordSuccess, which uses pageNum to decide whether to replace the list or append to it.
 * Refresh resets pageNum to 1, while load-more keeps its current value. Deleting takes two steps:
 * the dialog sends a delete command to the lock through HywaDoorUtil and remembers the entry in
 * mDoorLockBean, then a matching lock reply in onEvent asks the server to delete that record, and
 * success on the server triggers a refresh. Some other lock reports schedule a delayed reload
 * through MyHandler.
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

/**
 * Implements DoorLockView to receive the presenter's success and failure callbacks, and
 * OnRefreshLoadmoreListener so the refresh layout can call onRefresh and onLoadmore.
 */
public class DoorFingerActivity extends BaseActivity implements DoorLockView, OnRefreshLoadmoreListener {

    public static final String TAG = "DoorFingerActivity";
    private DoorLockPresenterImp mDoorLockPresenterImp;
    /**
     * Page size sent with every getDoorLock request: refresh, load-more and the delayed reload.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 1-based number of the next page to request. getRecordSuccess advances it only when a page
     * returns items, so an empty page leaves it unchanged. Example: after pages 1 and 2 each
     * return items, it is 3.
     */
    private int pageNum = 1;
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
     * Backing list that the adapter also holds. It is changed in place and followed by notify
     * calls, so replacing it with a new list would leave the adapter showing the old one.
     */
    private List<DoorLockBean> mList = new ArrayList<>();
    private DoorFingerAndCardAdapter doorFingerAdapter;
    /**
     * Entry whose delete command was last sent to the lock; onEvent reads it when the lock
     * replies, to build the server delete request.
     */
    private DoorLockBean mDoorLockBean;
    /**
     * Posts delayed reloads; it is created in initData, so onEvent relies on initData having run.
     */
    private MyHandler myHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_finger;
    }

    @Override
    protected void initData() {
        // The presenter is created only if absent, so a repeated initData keeps the existing one;
        // attachView then routes its callbacks to this activity.
        if (mDoorLockPresenterImp == null) {
            mDoorLockPresenterImp = new DoorLockPresenterImp();
        }
        myHandler = new MyHandler(this);
        mDoorLockPresenterImp.attachView(this);
        initToolbar();
        doorFingerAdapter = new DoorFingerAndCardAdapter(this, R.layout.adapter_door_finger_card, mList, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerview.setAdapter(doorFingerAdapter);
        doorFingerAdapter.setOnItemClickListener(new DoorFingerAndCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View childView) {
                // Dispatches on the clicked child view's id: the delete view opens the confirm
                // dialog, and the work view opens a rename dialog prefilled with the current name.
                switch (childView.getId()) {
                    case R.id.tv_door_delete:
                        showDeleteDialog(position);
                        break;
                    case R.id.tv_door_work:
                        final DoorLockBean mBean = mList.get(position);
                        final CustomEditDialog dialog = new CustomEditDialog(DoorFingerActivity.this);
                        dialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
                            @Override
                            public void onPositiveClick(String content) {
                                // A blank or whitespace-only name is rejected with a toast and the
                                // dialog stays open.
                                if (TextUtils.isEmpty(content.trim())) {
                                    showToast(getString(R.string.door_edit_note_empty));
                                    return;
                                }
                                // The new name is written into the list item and redrawn before
                                // the server update is sent, and the untrimmed text is what gets
                                // stored and sent.
                                mBean.setAttr_name(content);
                                doorFingerAdapter.notifyItemChanged(position);
                                Map<String, String> params = new HashMap<>();
                                params.put("id", "" + mBean.getAttr_id());
                                params.put("attr_name", "" + content);
                                mDoorLockPresenterImp.updateDoorLock(DoorFingerActivity.this, params);
                                dialog.dismiss();
                            }
                        });
                        dialog.setTitle(getString(R.string.door_edit_note_hint));
                        if (!TextUtils.isEmpty(mBean.getAttr_name())) {
                            dialog.setEditMessageContent(mBean.getAttr_name());
                        }
                        dialog.setEditMessageHint(getString(R.string.door_edit_note_hint));
                        dialog.show();
                        dialog.setArg();
                        break;
                }
            }
        });
        // The first page loads through autoRefresh, which ends in onRefresh; without
        // mResultListBean nothing is fetched.
        if (mResultListBean != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Holds the activity weakly so a queued reload does not keep a closed activity in memory; if
     * the activity is gone, the message is ignored. Any message, whatever its what value, reloads
     * page 1.
     */
    static class MyHandler extends Handler {
        WeakReference<DoorFingerActivity> mActivityReference;

        MyHandler(DoorFingerActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final DoorFingerActivity activity = mActivityReference.get();
            if (activity != null && activity.mResultListBean != null) {
                // Resets pageNum before the request so getRecordSuccess replaces the list instead
                // of appending to it.
                activity.pageNum = 1;
                activity.mDoorLockPresenterImp.getDoorLock(activity, activity.mResultListBean.getDevice_id(), 2, activity.pageNum, PAGE_SIZE);
            }
        }
    }

    @Override
    public void getRecordSuccess(JSONMessage info) {
        DoorLockModel mDoorLockModel = JSON.parseObject(info.getData(), DoorLockModel.class);
        // Example: with pageNum 1 and 20 items, the list is cleared, filled with those 20, and
        // pageNum becomes 2; a later load-more that returns 5 items appends them and sets pageNum
        // to 3. An empty first page clears the list, and an empty later page changes nothing.
        if (mDoorLockModel.getResultList() != null && mDoorLockModel.getResultList().size() > 0) {
            if (pageNum == 1) {
                mList.clear();
                // The adapter is told about the clear at once, before the new items are added.
                doorFingerAdapter.notifyDataSetChanged();
            }
            Log.i(TAG, "getRecordSuccess: " + mDoorLockModel.getResultList().size());
            ++pageNum;
            mList.addAll(mDoorLockModel.getResultList());
            doorFingerAdapter.notifyDataSetChanged();
        } else if (pageNum == 1) {
            mList.clear();
            doorFingerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addDoorLockSuccess(JSONMessage info) {

    }

    @Override
    public void updateDoorLockSuccess(JSONMessage info) {

    }

    @Override
    public void delDoorLockSuccess(JSONMessage info) {
        // After the server removes the record, the list reloads from page 1 through autoRefresh
        // and onRefresh.
        if (mResultListBean != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void getRecordFail(JSONMessage error) {
        // Only a non-empty error message is shown; other failures pass silently.
        if (error != null && !TextUtils.isEmpty(error.getMsg())) {
            showToast(error.getMsg());
        }
    }

    @Override
    public void addDoorLockFail(JSONMessage error) {

    }

    @Override
    public void updateDoorLockFail(JSONMessage error) {

    }

    @Override
    public void delDoorLockFail(JSONMessage error) {
        if (error != null && !TextUtils.isEmpty(error.getMsg())) {
            showToast(error.getMsg());
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (mResultListBean != null) {
            mDoorLockPresenterImp.getDoorLock(this, mResultListBean.getDevice_id(), 2, pageNum, PAGE_SIZE);
        }
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so the response replaces the list rather than extending it.
        pageNum = 1;
        if (mResultListBean != null) {
            mDoorLockPresenterImp.getDoorLock(this, mResultListBean.getDevice_id(), 2, pageNum, PAGE_SIZE);
        }
        refreshLayout.finishRefresh();
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    @Override
    public void countDownFinish() {
        super.countDownFinish();
        dismissLoading();
    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.door_finger_text));
        // The header is cast to ClassicsHeader, and the null check covers a layout with no header
        // set.
        ClassicsHeader classicsHeader = (ClassicsHeader) mSmartRefreshLayout.getRefreshHeader();
        if (classicsHeader != null) {
            classicsHeader.setEnableLastTime(false);
        }
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    private void showDeleteDialog(final int position) {
        CustomDialog deleteDialog = new CustomDialog(this);
        deleteDialog.setPositiveClickListener(new CustomDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick() {
                mDoorLockBean = isCountDownFinish() ? mList.get(position) : mDoorLockBean;
                // A new delete is sent only when isCountDownFinish is true; otherwise a toast is
                // shown, and the dialog closes either way.
                if (isCountDownFinish()) {
                    DoorLockBean mBean = mList.get(position);
                    mDoorLockBean = mBean;
                    // The countdown and loading indicator start before the command is sent, and
                    // onEvent ends both when this device answers. The entry's ucode and the
                    // literal "02" are passed to deletePassword along with the gateway and device
                    // uids.
                    startCountDown();
                    showLoading(getString(R.string.global_loading_tips), true);
                    HywaDoorUtil.getInstance().deletePassword(mResultListBean.getGateway_uid(), mResultListBean.getDevice_uid(), mDoorLockBean.getUcode() + "", "02");
                } else {
                    showToast(getString(R.string.global_loading_tips));
                }
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setMessage(getString(R.string.delete_finger_confirm));
        deleteDialog.show();
    }

    /**
     * 结果回调
     *
     * @param bus 值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(XLinkTranslateDataBus bus) {
        // HywaDoorUtil.getValue splits the door value into fields: index 0 is compared with the
        // device uid, index 1 selects the case, and index 2 is checked against FE. Replies for
        // other devices are ignored, and any exception, such as one from a short array, is caught
        // and printed.
        LogUtil.e(TAG, "--XLinkTranslateDataBus--");
        if (null != bus) {
            try {
                if (!TextUtils.isEmpty(bus.getDoorValue())) {
                    String[] interValue = HywaDoorUtil.getInstance().getValue(bus.getDoorValue());
                    if (interValue[0].equals(mResultListBean.getDevice_uid())) {
                        // Any reply from this device ends the loading state and the countdown,
                        // including replies that are not about a delete.
                        dismissLoading();
                        finishCountDown();
                        // For code 11, a third field other than FE leads to the server delete of
                        // mDoorLockBean; FE shows a failure toast and leaves the server record in
                        // place.
                        if (interValue[1].equals("11")) {
                            if (!interValue[2].equalsIgnoreCase("FE")) {
                                if (mDoorLockPresenterImp != null) {
                                    if (mDoorLockBean != null) {
                                        // Only the remembered entry's attr_id is sent; if no
                                        // delete has been started yet, mDoorLockBean is null and
                                        // nothing is sent.
                                        Map<String, String> params = new HashMap<>();
                                        params.put("id", "" + mDoorLockBean.getAttr_id());
                                        mDoorLockPresenterImp.delDoorLock(DoorFingerActivity.this, params);
                                    }
                                }
                            } else {
                                showToast("删除密码失败");
                            }
                        } else if (interValue[1].equals("0D") || interValue[1].equals("28")) {
                            // reload the list shortly after these lock reports, replacing any
                            // reload still pending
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
