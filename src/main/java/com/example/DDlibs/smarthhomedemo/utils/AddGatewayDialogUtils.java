/*
 * Builds the result dialogs shown after a gateway is added. Each factory returns null when the
 * activity is null. Otherwise it configures an xToastAddGatewayResultDialog with a message, an
 * image and one button, and returns it without calling show, so the caller displays it. The
 * success, failure and offline variants dismiss the dialog and finish the host activity when the
 * button is pressed. The AP variant instead launches ConnectAPActivity with the gateway's
 * credentials and then finishes the host.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.app.Activity;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adddevice.ConnectionWifiActivity;
import com.example.DDlibs.smarthhomedemo.adddevice.apmodel.ConnectAPActivity;
import com.example.DDlibs.smarthhomedemo.bean.GatewayBean;
import com.example.DDlibs.smarthhomedemo.customview.xToastAddGatewayResultDialog;

public class AddGatewayDialogUtils {

    private static final String TAG = "AddGatewayDialogUtils";

    /**
     * A non-empty err replaces the default success text. Comparing with the empty string on err
     * means callers pass "" rather than null to get the default.
     */
    public static xToastAddGatewayResultDialog showAddDeviceSuccessDialog(Activity activity, String err) {
        if (activity == null) {
            return null;
        }
        final xToastAddGatewayResultDialog dialog = new xToastAddGatewayResultDialog(activity);
        // Turning off both back-button and outside-touch cancelling leaves the button as the only
        // way out. That guarantees the listener's dismiss-and-finish runs.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!err.equals(""))
            dialog.setTipContent(err);
        else dialog.setTipContent(activity.getString(R.string.connection_wifi_add_device_success));
        dialog.setTipImage(R.mipmap.icon_add_gateway_success);
        dialog.setBtnKnowVisibility(true);
        // The listener captures the final dialog and the activity parameter. The button therefore
        // closes this exact dialog and ends the activity that created it.
        dialog.setNegativeClickListener(new xToastAddGatewayResultDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        return dialog;
    }

    /**
     * Failure variant: fixed failure text and image, with the same close-and-finish button as the
     * success dialog.
     */
    public static xToastAddGatewayResultDialog showAddDeviceFailDialog(Activity activity) {
        if (activity == null) {
            return null;
        }
        final xToastAddGatewayResultDialog dialog = new xToastAddGatewayResultDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTipContent(activity.getString(R.string.connection_wifi_add_device_fail));
        dialog.setTipImage(R.mipmap.equipment_failure);
        dialog.setBtnKnowVisibility(true);
        dialog.setNegativeClickListener(new xToastAddGatewayResultDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        return dialog;
    }


    /**
     * Offline variant: same shape as the failure dialog, but its text comes from the
     * device_offline string.
     */
    public static xToastAddGatewayResultDialog showGatewayOfflineDialog(Activity activity) {
        if (activity == null) {
            return null;
        }
        final xToastAddGatewayResultDialog dialog = new xToastAddGatewayResultDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTipContent(activity.getString(R.string.device_offline));
        dialog.setTipImage(R.mipmap.equipment_failure);
        dialog.setBtnKnowVisibility(true);
        dialog.setNegativeClickListener(new xToastAddGatewayResultDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        return dialog;
    }

    /**
     * isFormSetting is not read here. It is only forwarded unchanged to ConnectAPActivity.launch.
     */
    public static xToastAddGatewayResultDialog showGatewayAPDialog(Activity activity, GatewayBean gatewayBean,boolean isFormSetting) {
        if (activity == null) {
            return null;
        }
        final xToastAddGatewayResultDialog dialog = new xToastAddGatewayResultDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTipContent(activity.getString(R.string.device_try_ap));
        dialog.setTipImage(R.mipmap.equipment_failure);
        dialog.setBtnKnowVisibility(true);
        // The button is relabelled, because here it starts the AP flow rather than just
        // acknowledging.
        dialog.setBtnText(activity.getString(R.string.device_ap_go));
        dialog.setNegativeClickListener(new xToastAddGatewayResultDialog.onNegativeClickListener() {
            @Override
            public void onNegativeClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // When gatewayBean is null the button only dismisses the dialog, and the host
                // activity stays open.
                if (gatewayBean != null) {
                    // Copies the static bind flag from the Wi-Fi flow into ConnectAPActivity
                    // before launching, so both screens hold the same value.
                    ConnectAPActivity.mNeedBindDevice= ConnectionWifiActivity.mNeedBindDevice;
                    ConnectAPActivity.launch(activity, gatewayBean.getDeviceId(), gatewayBean.getDevicePwd(), gatewayBean.getProductId(), gatewayBean.getOnlineStatus(),isFormSetting);
                    // The host finishes only after the AP screen has been launched.
                    activity.finish();
                }
            }
        });
        return dialog;
    }

}
