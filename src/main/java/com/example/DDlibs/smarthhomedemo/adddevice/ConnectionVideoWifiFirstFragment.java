/*
 * First Wi-Fi setup step for products that ConnectionWifiActivity.isVideoSupport accepts: it sets
 * the toolbar title, picks a device picture by product id, and pushes the second step when Next is
 * pressed.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.velrovel.commom.constants.DDSmartConstants;

/**
 * 添加设备-添加wifi设置
 */
public class ConnectionVideoWifiFirstFragment extends BaseFragment {
    private ConnectionWifiActivity connectionWifiActivity;


    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connection_addvideo;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means only ConnectionWifiActivity can host this fragment; any other host throws
        // ClassCastException.
        this.connectionWifiActivity = (ConnectionWifiActivity) context;
    }


    @Override
    protected void initData() {
        connectionWifiActivity.setToolBarTitle(connectionWifiActivity.getString(R.string.connection_wifi_first_title));
        // The product id is kept as a string, so SMART_ANFANG is turned into text for the
        // comparison; every other video product gets the camera image.
        if (connectionWifiActivity.mGatewayBean.getProductId().equals(DDSmartConstants.SMART_ANFANG+"")){
            ivIcon.setBackgroundResource(R.mipmap.img_haeundae_2);
        }else {
            ivIcon.setBackgroundResource(R.mipmap.img_cam2);
        }
    }


    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Adds rather than replaces, so this step stays underneath and back returns to it.
        connectionWifiActivity.addFragment(new ConnectionWifiSecondFragment(),
                ConnectionWifiSecondFragment.class.getSimpleName());
    }
}
