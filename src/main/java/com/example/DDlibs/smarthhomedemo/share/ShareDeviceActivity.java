/*
 * Shows the devices other users have shared to the current user and lets the user accept one under
 * a new name. setupViews attaches a SettingPresenterImp to this activity, ties the adapter to the
 * datas list and requests the share list. The presenter answers through the ShareDeviceView
 * callbacks. loadShareListSuccess appends the parsed entries to datas. Tapping an entry opens a
 * name dialog, which stores the tapped entry in device and sends the accept request.
 * handleShareSuccess then uses device to mark the matching entry accepted and posts a
 * ShareDeviceEvent on the default EventBus.
 */
package com.example.DDlibs.smarthhomedemo.share;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.ShareToMeAdapter;
import com.example.DDlibs.smarthhomedemo.adapter.SpaceItemDecoration;
import com.example.DDlibs.smarthhomedemo.bean.MessageBean;
import com.example.DDlibs.smarthhomedemo.bean.ShareDeviceEvent;
import com.example.DDlibs.smarthhomedemo.bean.ShareToMeDevice;
import com.example.DDlibs.smarthhomedemo.bean.ShareToMeDeviceBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.customview.EmptyRecyclerView;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.ShareDeviceView;
import com.velrovel.commom.network.JSONMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我被分享的设备列表
 */

public class ShareDeviceActivity extends BaseActivity  implements ShareDeviceView{

    public static final String TAG = "MessageActivity";

    @BindView(R.id.recycler_view)
    EmptyRecyclerView recyclerview;


    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Backing list held by reference in shareToMeAdapter, so it is only changed in place, with
     * notifyDataSetChanged called afterwards.
     */
    private List<ShareToMeDevice> datas;
    private ShareToMeAdapter shareToMeAdapter;
    private SettingPresenterImp shareListPresenterImp;
    /**
     * Entry whose accept request was sent last; the dialog callback sets it and handleShareSuccess
     * reads it to find which row to mark.
     */
    private ShareToMeDevice device;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_device;
    }

    @Override
    protected void initData() {
        setupViews();
    }


    private void setupViews() {
        shareListPresenterImp = new SettingPresenterImp();
        // Attached before any request is sent, so the presenter's results are delivered back to
        // this activity.
        shareListPresenterImp.attachView(this);
        datas = new ArrayList<>();
        shareToMeAdapter = new ShareToMeAdapter(ShareDeviceActivity.this, R.layout.adapter_share_devices_list, datas);
        recyclerview.setAdapter(shareToMeAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(ShareDeviceActivity.this));
        recyclerview.setEmptyView(layoutView.findViewById(R.id.emptyview));
        recyclerview.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dimen_5)));
        setToolBarTitle(getString(R.string.share_device));
        // Sent only after datas and the adapter exist, because loadShareListSuccess appends to
        // datas and notifies the adapter.
        shareListPresenterImp.getShareList(ShareDeviceActivity.this);

        shareToMeAdapter.setmListener(new ShareToMeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShareToMeDevice data) {
                ShareDeviceActivity.this.showModifyDeviceDialog(data);
            }
        });
    }

    /**
     * An empty name shows a toast and returns without dismissing the dialog. Any other name sends
     * the accept request with the flag 1, hides the keyboard and closes the dialog.
     */
    private void showModifyDeviceDialog(final ShareToMeDevice data) {
        final CustomEditDialog nameDialog = new CustomEditDialog(this);
        nameDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String name) {
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.setting_device_name_empty));
                    return;
                } else {
                    // Stored before the request goes out so that handleShareSuccess can match this
                    // entry when the result arrives.
                    device = data;
                    // Entries with dtype_code 2001 go through acceptindependentdevice and every
                    // other code through handleShare. Both calls pass the entered name, the entry
                    // id and 1.
                    if (data.getDtype_code() == 2001) {
                        shareListPresenterImp.acceptindependentdevice(ShareDeviceActivity.this, name, data.getId(), 1);
                    } else {
                        shareListPresenterImp.handleShare(ShareDeviceActivity.this, name, data.getId(), 1);
                    }
                    hideShowKeyboard();
                    nameDialog.dismiss();
                }

            }
        });
        // The sharer's username is formatted into the from_user_title string resource.
        nameDialog.setTitle(String.format(getResources().getString(R.string.from_user_title), data.getUsername()));
        nameDialog.setEditMessageHint(getString(R.string.hint_place_tip));
        nameDialog.show();
        nameDialog.setArg();
    }

    /**
     * Parses the data as a MessageBean array only to log its size; the parsed list is neither kept
     * nor shown.
     */
    public void loadMessageSuccess(JSONMessage messageBase) {
        List<MessageBean> messageBeanslist = JSON.parseArray(messageBase.getData(), MessageBean.class);
        if (messageBeanslist != null && messageBeanslist.size() > 0) {
            Log.i(TAG, "loadMessageSuccess: " + messageBeanslist.size());
        }
    }

    public void loadMessageFail(JSONMessage messageBase) {
        showToast(messageBase.getMsg());
    }

    /**
     * 加载被分享到列表
     *
     * @param jsonMessage
     */
    @Override
    public void loadShareListSuccess(JSONMessage jsonMessage) {
        // replaceAll rewrites every occurrence of "device_name" in the raw JSON, including any
        // inside string values, so that key is parsed under the name gateway_name.
        String jsonStirng = jsonMessage.getData().replaceAll("device_name", "gateway_name");
        ShareToMeDeviceBean shareToMeDeviceBean = JSON.parseObject(jsonStirng, ShareToMeDeviceBean.class);
        List<ShareToMeDevice> messageBeanslist = shareToMeDeviceBean != null ? shareToMeDeviceBean.getResultList() : null;
        // Results are appended to datas, not swapped in. A null bean, a null list or an empty list
        // leaves datas unchanged, but the adapter is notified in every case.
        if (messageBeanslist != null && messageBeanslist.size() > 0) {
            Log.i(TAG, "loadMessageSuccess: " + messageBeanslist.size());
            datas.addAll(messageBeanslist);
        }
        shareToMeAdapter.notifyDataSetChanged();
        Log.i(TAG, "loadShareListSuccess: " + jsonMessage.getData());


    }


    /**
     * @param messageBase 处理分享的结果的返回
     */
    @Override
    public void handleShareSuccess(JSONMessage messageBase) {
        // Only the first entry whose id matches the stored device is marked accepted. The refresh
        // and the event below run even if no entry matched.
        for (ShareToMeDevice shareToMeDevice : datas) {
            if (shareToMeDevice.getId() == device.getId()) {
                shareToMeDevice.setAccepted(1);
                break;
            }
        }
        shareToMeAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new ShareDeviceEvent());
    }

    @Override
    public void handleShareFail(JSONMessage messageBase) {
        showToast(messageBase.getMsg());
    }

    @Override
    public void loadShareListFail(JSONMessage messageBase) {

    }
}
