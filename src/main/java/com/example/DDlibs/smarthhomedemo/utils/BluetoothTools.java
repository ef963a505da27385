/*
 * Reduces the device's Bluetooth situation to one int code by checking, in order, whether an
 * adapter exists, whether it is on, then A2DP, headset and finally a Bluetooth network connection.
 * isBluetoothConnected counts only the positive codes, 1 and 2, as connected.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断蓝牙状态
 *
 */

public class BluetoothTools {

	/**
	 * 蓝牙状态：
	 * <pre>
	 *  1 蓝牙音频(A2DP)已连接，
	 *  2 蓝牙耳机已连接，
	 * -1 蓝牙未开启，
	 * -2 设备没有蓝牙功能，
	 * -3 有蓝牙数据连接，
	 *  0 其他</pre>
	 * 
	 */
	public static final int bluetoothState(Context activity) {

		int state = 0;

		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (bluetoothAdapter == null)// 设备不支持蓝牙
		{
			return -2;
		}

		boolean isEnable = bluetoothAdapter.isEnabled(); // 判断蓝牙开没开

		if (!isEnable) {
			return -1;
		} else {
			// A2DP is tested first, so when both audio and headset are connected the result is 1.
			int res = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);// 蓝牙音频
			if (BluetoothProfile.STATE_CONNECTED == res) {
				state = 1;
			} else {
				res = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);// 蓝牙耳机
				if (BluetoothProfile.STATE_CONNECTED == res) {
					state = 2;
				} else {

					ConnectivityManager mConnectivity = (ConnectivityManager) activity
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					// A null NetworkInfo, meaning no Bluetooth network, is treated the same as a
					// disconnected one and gives 0.
					NetworkInfo i = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
					if (i == null || !i.isConnected()) {
						state = 0;
					} else {
						state = -3;
					}

				}
			}

		}

		return state;
	}

	/**
	 * 蓝牙音频或蓝牙耳机已连接时返回 true
	 * @param context;
	 * */
	public static final boolean isBluetoothConnected(Context context) {
		int state = BluetoothTools.bluetoothState(context);
		// A Bluetooth data connection (-3) counts as not connected, as do codes -2, -1 and 0.
		if (state > 0) {
			return true;
		} else {
			return false;
		}
	}
}
