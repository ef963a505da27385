/*
 * Lets the gateway owner link a scent gateway to a lock and save that link. initData reads the
 * ScentLinkageBean passed by launch. dealAction then sets the two labels and the state field (no
 * gateway, gateway only, or gateway and lock) from the bean and the locally stored device list.
 * Each click handler first turns away non-master users and then acts on that state. The lock row
 * opens ScentLinkAgeLockActivity, whose choice comes back into lockUID through a LinkAgeLockBus
 * event. Save sends the link through XLinkHelperUtil, and the screen closes when a
 * LinkAgeButtonBus event reports the same lock uid.
 */
package com.example.DDlibs.smarthhomedemo.device.scene.scentlinkage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.bean.ScentLinkageBean;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.event.LinkAgeButtonBus;
import com.example.DDlibs.smarthhomedemo.event.LinkAgeLockBus;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScentLinkAgeActivity extends BaseActivity {

    @BindView(R.id.tv_lock_state)
    TextView tvLockState;

    @BindView(R.id.tv_video_state)
    TextView tvVideoState;

    private ScentLinkageBean scentLinkageBean = null;
    private String openid;

    /**
     * Holds one of the three constants below. It is set only in dealAction and read by every click
     * handler.
     */
    private int state;

    /**
     * Uid of the lock to link. It is set in dealAction and replaced when the picker posts a
     * LinkAgeLockBus event.
     */
    private String lockUID;

    private final int NONEGATEWAY = 0;
    private final int ONLYGATEWAY = 1;
    private final int BOTHGATEWAY = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_linkage;
    }

    @Override
    protected void initData() {
        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                scentLinkageBean = (ScentLinkageBean) bundle.getSerializable("scentLinkageBean");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Read before dealAction, which needs it to query the stored devices.
        openid = SmartSharedPreferences.getSharedPreferencesAuthor(this).getString("openid", "");
        dealAction();

    }

    private void dealAction() {
        // An empty gateway uid means nothing is linked, so both labels show the not-added text and
        // all three buttons then only show a toast.
        if (scentLinkageBean.getGateway_uid().equals("")) {
            state = NONEGATEWAY;
            tvLockState.setText(getResources().getString(R.string.scent_linkage_device_not_add));
            tvVideoState.setText(getResources().getString(R.string.scent_linkage_device_not_add));
        } else {
            tvVideoState.setText(scentLinkageBean.getGateway_name());
            String device_uid = scentLinkageBean.getDevice_uid();
            // With no stored lock uid, the first locally known device of type code 3 on the same
            // gateway is used. The state stays ONLYGATEWAY only when no such device exists.
            if (device_uid == null || device_uid.equals("")) {
                state = ONLYGATEWAY;
                boolean isHave = false;
                List<IndexDeviceBean.ResultListBean> mList = IndexDao.queryAll(this, openid);
                for (IndexDeviceBean.ResultListBean resultListBean : mList) {
                    if (resultListBean.getDtype_code() == 3 && resultListBean.getGateway_uid().equals(scentLinkageBean.getGateway_uid())) {
                        state = BOTHGATEWAY;
                        tvLockState.setText(resultListBean.getDevice_name());
                        lockUID = resultListBean.getDevice_uid();
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    tvLockState.setText(getResources().getString(R.string.scent_linkage_device_not_add));
                }
            } else {
                // With a stored lock uid the state is BOTHGATEWAY even if that device is missing
                // locally; only the label falls back to a default text.
                state = BOTHGATEWAY;
                lockUID = device_uid;
                boolean isHave = false;
                List<IndexDeviceBean.ResultListBean> mList = IndexDao.queryAll(this, openid);
                for (IndexDeviceBean.ResultListBean resultListBean : mList) {
                    if (resultListBean.getDevice_uid().equals(lockUID)) {
                        tvLockState.setText(resultListBean.getDevice_name());
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    tvLockState.setText(getResources().getString(R.string.scent_linkage_lock_name));
                }
            }
        }
    }


    @OnClick(R.id.real_lock)
    public void onLockClicked(View view) {
        if (!DDSmartConstants.isMaster(scentLinkageBean.getMaster())) {
            showToast(getString(R.string.setting_share_gateway_not_master));
            return;
        }
        // Both incomplete states give the same toast. Only BOTHGATEWAY opens the picker, and it
        // passes the current lockUID along.
        if (state == NONEGATEWAY) {
            Toast.makeText(this, getResources().getString(R.string.scent_linkage_not_device), Toast.LENGTH_LONG).show();
        } else if (state == ONLYGATEWAY) {
            Toast.makeText(this, getResources().getString(R.string.scent_linkage_not_device), Toast.LENGTH_LONG).show();
        } else {
            ScentLinkAgeLockActivity.launch(this,scentLinkageBean.getGateway_uid(),lockUID);
        }
    }

    @OnClick(R.id.real_video)
    public void onVideoClicked(View view) {
        if (!DDSmartConstants.isMaster(scentLinkageBean.getMaster())) {
            showToast(getString(R.string.setting_share_gateway_not_master));
            return;
        }
        // The video row needs only a gateway, so ONLYGATEWAY opens it too.
        if (state == NONEGATEWAY) {
            Toast.makeText(this, getResources().getString(R.string.scent_linkage_not_device), Toast.LENGTH_LONG).show();
        } else {
            ScentLinkAgeVideoActivity.launch(this,scentLinkageBean);
        }
    }

    @OnClick(R.id.real_save)
    public void onSaveClicked(View view) {
        if (!DDSmartConstants.isMaster(scentLinkageBean.getMaster())) {
            showToast(getString(R.string.setting_share_gateway_not_master));
            return;
        }
        // Saving needs both a gateway and a lock. The result is not handled here; it arrives as a
        // LinkAgeButtonBus event.
        if(state!=BOTHGATEWAY){
            Toast.makeText(this, getResources().getString(R.string.scent_linkage_not_lock_device), Toast.LENGTH_LONG).show();
        }else{
            //开始联动绑定
            XLinkHelperUtil.getInstance().setLinkAge(scentLinkageBean.getGateway_uid(),lockUID,1);
        }
    }

    /**
     * EventBus选择锁后的回调
     * @param linkAgeLockBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LinkAgeLockBus linkAgeLockBus) {
        if (linkAgeLockBus == null) return;
        // state is left unchanged because the picker can only be opened in BOTHGATEWAY.
        tvLockState.setText(linkAgeLockBus.getLockName());
        lockUID = linkAgeLockBus.getLockUid();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LinkAgeButtonBus linkAgeButtonBus) {
        if (linkAgeButtonBus == null) return;
        // Events with an empty gateway uid are ignored. Otherwise the screen closes only when the
        // reported device matches lockUID, so replies for other locks are skipped.
        if(linkAgeButtonBus.getGateway_uid()==null||linkAgeButtonBus.getGateway_uid().equals("")){

        }else if(linkAgeButtonBus.getDevice_uid().equals(lockUID)){
            Toast.makeText(this, getResources().getString(R.string.scent_linkage_save_success), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public static void launch(Context context,ScentLinkageBean bean) {
        Intent intent = new Intent(context, ScentLinkAgeActivity.class);
        // The bean goes in as a Serializable extra under the key that initData reads.
        intent.putExtra("scentLinkageBean",bean);
        context.startActivity(intent);
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }
}
