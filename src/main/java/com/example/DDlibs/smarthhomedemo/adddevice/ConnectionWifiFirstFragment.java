/*
 * First Wi-Fi setup step for products that are not video devices. Next requires location to be
 * enabled through the GPS or network provider before it pushes the second step onto
 * ConnectionWifiActivity's stack. The AP-mode link instead hands the same device to
 * ConnectAPActivity and closes the host activity.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adddevice.apmodel.ConnectAPActivity;
import com.example.DDlibs.smarthhomedemo.bean.GatewayBean;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;

/**
 * 添加设备-添加wifi设置
 */
public class ConnectionWifiFirstFragment extends BaseFragment {
    private ConnectionWifiActivity connectionWifiActivity;

    @BindView(R.id.ap_model)
    TextView textViewAp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connection_wifi_first;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be ConnectionWifiActivity; with any other host the cast fails.
        this.connectionWifiActivity = (ConnectionWifiActivity) context;
    }


    @Override
    protected void initData() {
        connectionWifiActivity.setToolBarTitle(connectionWifiActivity.getString(R.string.connection_wifi_first_title));

        int type = connectionWifiActivity.mGatewayBean.getProduct_type();

        String ProductId = connectionWifiActivity.mGatewayBean.getProductId();
    }

    /**
     * True if either provider is enabled; with both off it returns false.
     */
    public boolean isLocServiceEnable() {
        LocationManager locationManager
                = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }


    @OnClick(R.id.btn_next)
    public void onNextClicked(View view) {
        // Blocks the next step with a long toast until location is switched on.
        if (!isLocServiceEnable()) {
            Toast.makeText(getContext(), getString(R.string.location_power_switch), Toast.LENGTH_LONG).show();
            return;
        }
        connectionWifiActivity.addFragment(new ConnectionWifiSecondFragment(),
                ConnectionWifiSecondFragment.class.getSimpleName());
    }
    @OnClick(R.id.ap_model)
    public void onModelClicked(View view) {
        GatewayBean bean = connectionWifiActivity.mGatewayBean;
        // Without a bean the tap does nothing.
        if (bean != null) {
            // Passes the host's static bind flag on to the AP screen before it starts.
            ConnectAPActivity.mNeedBindDevice = ConnectionWifiActivity.mNeedBindDevice;
            ConnectAPActivity.launch(connectionWifiActivity, bean.getDeviceId(), bean.getDevicePwd(),
                    bean.getProductId(), bean.getOnlineStatus(),connectionWifiActivity.isFormSetting);
            // Closing the host makes the AP screen replace the whole Wi-Fi flow.
            connectionWifiActivity.finish();
        }
    }
}
