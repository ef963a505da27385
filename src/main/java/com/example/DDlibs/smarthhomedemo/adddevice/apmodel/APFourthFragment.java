/*
 * Provisions a gateway onto the user's Wi-Fi and then binds it to the account, while showing a
 * countdown. Startup reads the SSID and password from the arguments and runs EvviDex provisioning
 * on a background task with a BSSID found by scanning. After 3 s it joins that network, and a
 * once-per-second MyHandler tick polls the presenter for the gateway's online state. A matching
 * LAN DeviceListBean event, the presenter's online callback or the delayed message 2 each lead to
 * addGatewayToServer. If binding isn't needed or is already done, these paths instead show success
 * and finish the host 2 s later. mIsBind and success keep a second bind or a late failure from
 * overriding a finished one.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.apmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvidex.EvvidexTask;
import com.evvidex.IEvvidexResult;
import com.example.DDlibs.smarthhomedemo.R;
import com.velrovel.commom.bean.DeviceListBean;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyGatewayBus;
import com.example.DDlibs.smarthhomedemo.event.FinishSettingBus;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.AddGatewayPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddGatewayView;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;
import com.welroLix.util.XLinkHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class APFourthFragment extends BaseFragment implements AddGatewayView, View.OnTouchListener {

	private static final String TAG = "APFourthFragment";
	@BindView(R.id.img_anim)
	ImageView imgBg;
	@BindView(R.id.net_icon)
	ImageView net_icon;
	@BindView(R.id.text_time)
	TextView textTime;

	/**
	 * Set by casting the attaching Context, so the host must be a ConnectAPActivity or onAttach
	 * throws ClassCastException; it supplies mGatewayBean, isFormSetting and the receiver
	 * registration.
	 */
	private ConnectAPActivity connectAPActivity;

	private WifiManager wifimanager;// Wifi管理器

	/**
	 * Stays null until the first connectivity broadcast arrives; it is only read by
	 * ConfigureTask's result log.
	 */
	private String mCurrentSSID;
	private MyHandler myHandler;

	private AnimationDrawable animationDrawable;
	private CustomEditDialog pwdErrorDialog;
	private AddGatewayPresenterImp addGatewayPresenterImp;
	/**
	 * Set first in addGatewaySuccess so that a failure callback arriving afterwards returns early.
	 */
	private boolean success;
	/**
	 * Becomes true after a successful bind; all three bind paths check it so addGatewayToServer is
	 * not sent again.
	 */
	private boolean mIsBind = false;
	/**
	 * The first tick decrements 121 to 120 and shows "120s"; the tick that finds 0 ends the wait
	 * and shows the fail dialog.
	 */
	private int countSecond = 121;
	/**
	 * Counts retries after a failure with no message: 0→1→2→3 schedule message 2 each time, and
	 * the fourth such failure shows the fail dialog.
	 */
	private int countTime = 0;

	private String wifiName;
	private String wifiPwd;


	/**
	 * Selects which security setup getWifiConfiguration writes: an open network or a WPA
	 * pre-shared key.
	 */
	public enum TYPE_PASSWORD {
		TYPE_PASSWORD_NONE, TYPE_PASSWORD_WPA
	}

	/**
	 * Reassigned to the system's list on every scanWifi, while the SSID list below is cleared and
	 * refilled in place.
	 */
	private volatile List<ScanResult> mScanResultList;// ScanResult列表
	private volatile List<String> mScanResultSsidList;// ScanResult中的SSID列表

	public static APFourthFragment newInstance(String wifiName, String wifiPwd) {
		APFourthFragment fragment = new APFourthFragment();

		// Passed through fragment arguments, which Android keeps when it re-creates the fragment,
		// so initData can read them back.
		Bundle args = new Bundle();
		args.putString("wifiName", wifiName);
		args.putString("wifiPwd", wifiPwd);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_connection_wifi_third;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept as a field because the handler and the presenter callbacks need the host after
		// getActivity might no longer be reached directly.
		connectAPActivity = (ConnectAPActivity) context;
	}

	@Override
	protected void initData() {
		// onTouch always returns true, so touches on this view are consumed and don't reach views
		// beneath the fragment.
		view.setOnTouchListener(this);
		mIsBind = false;
		if (addGatewayPresenterImp == null) {
			addGatewayPresenterImp = new AddGatewayPresenterImp();
		}
		// The presenter is attached here and detached in onDestroyView; its callbacks are the
		// AddGatewayView methods below.
		addGatewayPresenterImp.attachView(this);
		ConnectAPActivity activity = (ConnectAPActivity) getActivity();
		net_icon.setBackgroundResource(R.mipmap.equipment_gateway_2);
		myHandler = new MyHandler(this);
		activity.setToolBarTitle(activity.getString(R.string.connection_wifi_third_title));
		// onActivityCreated reads these. If they are still null there, the EvviDex task is
		// skipped and connetWifi gets null.
		wifiName = getArguments().getString("wifiName");
		wifiPwd = getArguments().getString("wifiPwd");
		//循环去扫描网关设备
		addGatewayPresenterImp.checkGateWayIsOnline(getActivity(), connectAPActivity.mGatewayBean.getDeviceId(),
				connectAPActivity.mGatewayBean.getDevicePwd());
		// Message 2 attempts a bind after 5 s even if the gateway has not been seen yet; it passes
		// an empty device name.
		myHandler.sendEmptyMessageDelayed(2, 5000);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Created before the receiver is registered and before scanApBssidBySsid runs, because
		// scanWifi clears the SSID list and would otherwise hit null.
		mScanResultList = new ArrayList<ScanResult>();
		mScanResultSsidList = new ArrayList<String>();
		wifimanager = (WifiManager) connectAPActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered on the host activity, so onDestroyView unregisters it there; each
		// connectivity change refreshes mCurrentSSID and rescans.
		connectAPActivity.registerReceiver(mReceiver, filter);

		try {

			if (wifiName != null && !wifiName.equals("")) {
				// May be null if no scan result matches, and it is then passed on to EvvidexTask
				// as is; the try keeps a provisioning setup error from stopping the countdown
				// below.
				String bssid = scanApBssidBySsid(wifiName);
				LogUtil.e("djw", "bssid==" + bssid + "  ssid==" + wifiName);
				new ConfigureTask(wifiName, bssid, wifiPwd, false).execute();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}


		startAnimation();
		// The first tick arrives after 1 s; each tick reschedules itself until the count reaches 0
		// or the messages are cleared.
		myHandler.sendEmptyMessageDelayed(0, 1000);
		// Joins the target Wi-Fi as WPA after 3 s, after EvviDex has been started.
		textTime.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (wifimanager != null) {
					connetWifi(wifiName, wifiPwd, TYPE_PASSWORD.TYPE_PASSWORD_WPA);
				}
			}
		}, 3000);
	}

	private void startAnimation() {
		imgBg.setImageDrawable(connectAPActivity.getResources().getDrawable(R.drawable.anim_connection_wifi_loading));
		// The drawable resource must be an animation-list, or this cast fails.
		animationDrawable = (AnimationDrawable) imgBg.getDrawable();
		animationDrawable.start();
	}

	private void stopAnimation() {
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs on every teardown path, including after success, so the XLink broadcast never
		// outlives the view.
		XLinkHelper.getIntance().broadcastCloseXLink();
		connectAPActivity.setToolBarTitle(connectAPActivity.getString(R.string.connection_wifi_second_title));
		if (addGatewayPresenterImp != null) {
			addGatewayPresenterImp.detachView();
		}
		if (myHandler != null) {
			// Clears pending ticks, the delayed finish and retry bind so none of them touches a
			// destroyed view.
			myHandler.removeCallbacksAndMessages(null);
		}
		if (mReceiver != null) {
			connectAPActivity.unregisterReceiver(mReceiver);
		}
		if (addGatewayPresenterImp != null) {
			addGatewayPresenterImp.dismissAddGatewaySuccessDialog();
		}
		if (addGatewayPresenterImp != null) {
			addGatewayPresenterImp.dismissAddGatewayFailDialog();
		}
	}

	@Override
	protected boolean getUseEventBus() {
		return true;
	}


	private void stopConnectionWifi() {
		// This clears every pending handler message, so callers that want the delayed finish post
		// message 1 only after calling it.
		XLinkHelper.getIntance().broadcastCloseXLink();
		stopAnimation();
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages(null);
		}
	}

	// 只开启广播接收网络状态改变action
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action == null) {
				return;
			}
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				updateCurrentConnectionInfo();
			}
		}
	};


	/**
	 * 更新当前的连接信息
	 */
	private void updateCurrentConnectionInfo() {
		// Called on each CONNECTIVITY_ACTION broadcast; a null SSID becomes empty, and then no
		// rescan happens.
		WifiInfo wi = wifimanager.getConnectionInfo();
		mCurrentSSID = wi.getSSID();
		if (mCurrentSSID == null) {
			mCurrentSSID = "";
		}
		LogUtil.e(TAG, "``当前的ssid==" + mCurrentSSID);
		if (!TextUtils.isEmpty(mCurrentSSID)) {
			scanWifi();
		}
	}


	/**
	 * 扫描WiFi，将结果保存在mScanResultList和mScanResultSsidList
	 */
	private void scanWifi() {

		// startScan returns before the new scan finishes, so getScanResults yields the results the
		// system already holds.
		wifimanager.startScan();
		mScanResultList = wifimanager.getScanResults();
		mScanResultSsidList.clear();
		for (ScanResult result : mScanResultList) {
			mScanResultSsidList.add(result.SSID);
		}
	}

	/**
	 * 通过SSID获取所对应的BSSID
	 *
	 * @param ssid SSID
	 * @return BSSID
	 */
	private String scanApBssidBySsid(String ssid) {
		String bsid = null;

		// An empty or null SSID returns null at once without scanning.
		if (TextUtils.isEmpty(ssid)) {
			return null;
		}
		int i = 0;
		// Up to three scan passes; the first result with a matching SSID ends the search.
		while (i < 3) {
			scanWifi();
			for (ScanResult result : mScanResultList) {
				// Exact, case-sensitive comparison: "Home" does not match "home".
				if (result.SSID.equals(ssid)) {
					bsid = result.BSSID;
					LogUtil.e(TAG, "bssid==" + bsid + "  ssid==" + ssid);
					return bsid;
				}
			}
			i++;
		}

		return null;
	}

	/**
	 * Runs the EvviDex provisioning off the main thread. The result is only logged.
	 */
	private class ConfigureTask extends AsyncTask<String, Void, IEvvidexResult> implements DialogInterface.OnCancelListener {
		/**
		 * mSsid is kept to compare against the SSID the phone is on when provisioning finishes.
		 */
		private final String mSsid;
		private EvvidexTask mTask;

		private ConfigureTask(String ssid, String apBssid, String password, boolean isSsidHidden) {
			mSsid = ssid;
			// Built with the host activity as its context; onCancel below interrupts this same
			// task.
			mTask = new EvvidexTask(ssid, apBssid, password, isSsidHidden, connectAPActivity);
		}

		@Override
		protected void onPreExecute() {
			LogUtil.e(TAG, "开发板wifi配置中。。。。");

		}

		@Override
		protected IEvvidexResult doInBackground(String... params) {
			try {
				// Any exception is printed and turned into a null result, which onPostExecute then
				// does not log.
				return mTask.executeForResult();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(IEvvidexResult result) {
			try {
				if (result != null) {
					// Failure is split by network: with mSsid "Home" and mCurrentSSID "Home" it
					// logs a configuration failure, and with any other current SSID it logs that
					// the Wi-Fi differs.
					LogUtil.e(TAG, "message== 开发板wifi" + (result.isSuc() ? "配置成功" : mCurrentSSID.equals(mSsid) ? "配置失败" : "当前wifi与配置的wifi不同"));
					LogUtil.e(TAG, "result=" + result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			if (mTask != null) {
				mTask.interrupt();
				LogUtil.d(TAG, "取消配置");
			}
		}
	}

	/**
	 * 收到扫描出的设备，关闭配网，去配网
	 * EventBus
	 *
	 * @param bean 扫描出的设备
	 */

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(DeviceListBean bean) {
		// Delivered on the main thread, so it may touch views and the handler directly.
		LogUtil.e(TAG, "----局域网搜索到设备----" + bean.getDevice_id());
		LogUtil.e(TAG, "----要配网的网关id----" + connectAPActivity.mGatewayBean.getDeviceId());
		// Substring match: a scanned id "xx-GW01" matches gateway id "GW01".
		if (bean.getDevice_id().contains(connectAPActivity.mGatewayBean.getDeviceId())) {
			LogUtil.e(TAG, "该设备时候已经搜索到了----pString==");
			stopConnectionWifi();
			// Binds only when the host's static mNeedBindDevice flag is set and no bind has
			// succeeded yet.
			if (addGatewayPresenterImp != null && !mIsBind && ConnectAPActivity.mNeedBindDevice) {
				addGatewayPresenterImp.addGatewayToServer(connectAPActivity, connectAPActivity.mGatewayBean.getDeviceId(),
						connectAPActivity.mGatewayBean.getDevicePwd(), connectAPActivity.mGatewayBean.getDeviceName());//网管添加到服务
			} else {
				// Success is shown without a server call, and message 1 finishes the host after 2
				// s.
				addGatewayPresenterImp.showAddDeviceSuccessDialog(getActivity(), connectAPActivity.isFormSetting);
				myHandler.sendEmptyMessageDelayed(1, 2000);
			}
		}
	}


	/**
	 * A static class with a weak reference, so queued messages don't keep the fragment alive;
	 * messages are 0 for a tick, 1 to finish and 2 for a bind attempt.
	 */
	static class MyHandler extends Handler {
		WeakReference<APFourthFragment> mActivityReference;

		MyHandler(APFourthFragment activity) {
			mActivityReference = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// If the fragment has been collected, the message is dropped.
			final APFourthFragment activity = mActivityReference.get();
			if (activity != null) {
				if (msg.what == 0) {
					// Reached one tick after the display shows "0s"; stopping clears the queue, so
					// no further ticks run.
					if (activity.countSecond == 0) {
						LogUtil.e(TAG, "---100S完了---");
						activity.stopConnectionWifi();
						//没有配网成功，进入配网失败的弹窗，
						if (activity.addGatewayPresenterImp != null) {
							activity.addGatewayPresenterImp.showAddDeviceFailDialog(activity.connectAPActivity, "");
						}

					} else {

						LogUtil.e("djw", "---countSecond---" + activity.countSecond);
						activity.countSecond--;
						// Counts 120, 115, … , 5 and 0 each send the sync broadcast, which makes
						// 25 broadcasts in total.
						if (activity.countSecond % 5 == 0) {
							LogUtil.e("djw", "====正在发送搜索设备广播 countSecond==" + activity.countSecond);
							XLinkHelperUtil.getInstance().sendWifiSyncTime(activity.connectAPActivity);
						}
						activity.textTime.setText(activity.countSecond + "s");
						// The next tick is queued before the online poll.
						sendEmptyMessageDelayed(0, 1000);
						activity.addGatewayPresenterImp.checkGateWayIsOnline(activity.connectAPActivity, activity.connectAPActivity.mGatewayBean.getDeviceId(),
								activity.connectAPActivity.mGatewayBean.getDevicePwd());
					}
				} else if (msg.what == 1) {
					// Dismisses the success dialog before finishing, so the dialog does not
					// outlive the activity window.
					Log.i(TAG, "handleMessage: activity.connectAPActivity.finish()");
					if (activity.addGatewayPresenterImp != null) {
						activity.addGatewayPresenterImp.dismissAddGatewaySuccessDialog();
					}
					activity.connectAPActivity.finish();
				} else if (msg.what == 2) {
					// Uses the same guard as the other bind paths; countTime limits how often
					// addGatewayFail re-posts this message.
					if (activity.addGatewayPresenterImp != null && !activity.mIsBind && ConnectAPActivity.mNeedBindDevice) {
						activity.addGatewayPresenterImp.addGatewayToServer(activity.connectAPActivity, activity.connectAPActivity.mGatewayBean.getDeviceId(),
								activity.connectAPActivity.mGatewayBean.getDevicePwd(), "");//网管添加到服务
					}
				}
			}
		}
	}

	public boolean connetWifi(String wifiSSID, String wifiPasscode, TYPE_PASSWORD type) {
		WifiConfiguration wifiConfiguration = getWifiConfiguration(wifiSSID, wifiPasscode, type);
		// addNetwork returns -1 when it rejects the configuration, and enableNetwork(true) then
		// asks the system to prefer this network over others.
		int newId = wifimanager.addNetwork(wifiConfiguration);
		return wifimanager.enableNetwork(newId, true);
	}

	private WifiConfiguration getWifiConfiguration(String wifiSSID, String wifiPasscode, TYPE_PASSWORD type) {
		// 初始化WifiConfiguration
		WifiConfiguration wifiConfiguration = new WifiConfiguration();
		// WifiConfiguration expects quoted strings for text SSIDs and keys, so "Home" is stored as
		// "\"Home\"".
		wifiConfiguration.SSID = "\"" + wifiSSID + "\"";

		// The open setup uses an empty quoted WEP key and no key management.
		if (type == TYPE_PASSWORD.TYPE_PASSWORD_NONE) {
			wifiConfiguration.wepKeys[0] = "\"" + "\"";
			wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			wifiConfiguration.wepTxKeyIndex = 0;

		} else if (type == TYPE_PASSWORD.TYPE_PASSWORD_WPA) {

			wifiConfiguration.preSharedKey="\""+wifiPasscode+"\"";
			// Marks the network as hidden so the system probes for the SSID directly instead of
			// waiting to see it in a scan.
			wifiConfiguration.hiddenSSID = true;
			wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			// Allowing both TKIP and CCMP for group and pairwise ciphers lets the profile match
			// both WPA and WPA2 access points.
			wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			wifiConfiguration.status = WifiConfiguration.Status.ENABLED;

		}

		return wifiConfiguration;
	}

	@Override
	public void addGatewaySuccess(JSONMessage message) {
		// Set before anything else so a failure callback racing in afterwards is ignored.
		success = true;
		Log.i(TAG, "addGatewaySuccess: " + message.getCode() + message.getMsg());
		stopConnectionWifi();
		mIsBind = true;
		if (addGatewayPresenterImp != null) {

			addGatewayPresenterImp.showAddDeviceSuccessDialog(connectAPActivity, connectAPActivity.isFormSetting);
			// Posted after stopConnectionWifi, because that call clears all queued messages.
			myHandler.sendEmptyMessageDelayed(1, 2000);
		}

		// Only when the flow was opened from settings, these events tell the settings screens to
		// close and to refresh this gateway.
		if (connectAPActivity.isFormSetting) {

			FinishSettingBus.post();
			AddOrModifyGatewayBus.post(connectAPActivity.mGatewayBean.getDeviceId());
		}

	}

	@Override
	public void addGatewayFail(JSONMessage message) {
		// A bind that already succeeded wins over any later failure report.
		if (success == true) {
			return;
		}
		stopConnectionWifi();
		if (addGatewayPresenterImp != null && message != null) {
			Log.i(TAG, "addGatewayFail: " + message.getCode() + message.getMsg());
			// Code 3 asks the user for the device password again instead of showing the fail
			// dialog.
			if (message.getCode() == 3) {
				showPassowrdDialog();
			} else {
				addGatewayPresenterImp.showAddDeviceFailDialog(connectAPActivity, message.getMsg());
			}
		} else {
			// A null message leads to up to three retries 3 s apart through message 2; the
			// countdown stays stopped because stopConnectionWifi ran above.
			if (countTime < 3) {
				countTime++;
				myHandler.sendEmptyMessageDelayed(2, 3000);
			} else {
				addGatewayPresenterImp.showAddDeviceFailDialog(connectAPActivity, getResources().getString(R.string.connection_ap_setwifi_notwork));
			}

		}
	}

	@Override
	public void checkGateWayIsOnline(JSONMessage message) {
		Log.i(TAG, "checkGateWayIsOnline: ");
		// Like onEvent, this stops polling and checks mIsBind before binding.
		stopConnectionWifi();
		if (addGatewayPresenterImp != null && !mIsBind && ConnectAPActivity.mNeedBindDevice) {
			addGatewayPresenterImp.addGatewayToServer(getActivity(), connectAPActivity.mGatewayBean.getDeviceId(),
					connectAPActivity.mGatewayBean.getDevicePwd(), connectAPActivity.mGatewayBean.getDeviceName());
		} else {
			// Reached when no bind is needed or one already succeeded; the dialog is followed by
			// finishing after 2 s.
			addGatewayPresenterImp.showAddDeviceSuccessDialog(getActivity(), connectAPActivity.isFormSetting);
			myHandler.sendEmptyMessageDelayed(1, 2000);
		}
	}

	@Override
	public void checkGateWayIsFail(JSONMessage message) {

	}

	private void showPassowrdDialog() {
		if (pwdErrorDialog == null) {
			// Created once and reused; the listener and texts are reset on every call.
			pwdErrorDialog = new CustomEditDialog(getActivity());
		}
		pwdErrorDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
			@Override
			public void onPositiveClick(String password) {
				// Retries the bind with the typed password in place of the stored device password.
				addGatewayPresenterImp.addGatewayToServer(getActivity(), connectAPActivity.mGatewayBean.getDeviceId(),
						password, connectAPActivity.mGatewayBean.getDeviceName());
				pwdErrorDialog.dismiss();
			}
		});

		pwdErrorDialog.setTitle(getString(R.string.begin_pass));

		if (!TextUtils.isEmpty("")) {
			pwdErrorDialog.setEditMessageContent("");
		}
		pwdErrorDialog.setEditMessageHint(getString(R.string.begin_pass));
		// Keeps a second failure from showing the dialog twice; setArg is applied after show.
		if (!pwdErrorDialog.isShowing()) {
			pwdErrorDialog.show();
			pwdErrorDialog.setArg();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consuming every touch blocks interaction with views behind the fragment during
		// provisioning.
		return true;
	}
}
