/*
 * Shows a 4G device's SIM details and remaining data allowance. On create, the activity registers
 * itself as the bridge's flow-info listener and sends a CGI command through the native layer. The
 * device's reply arrives in infoCallBack, which parses signal, ICCID and operator into the first
 * text view. Pressing the button posts a JSON body to a card-status endpoint through VcmApi, and
 * the response fills the second text view.
 */
package com.weldevo.demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ipcamer.demo.R;
import com.weldevo.demo.bean.ErrorBean;
import com.weldevo.demo.bean.JsonBean;
import com.weldevo.demo.net.ApiCallBack;
import com.weldevo.demo.net.VcmApi;
import com.weldevo.demo.utils.Log;
import com.weldevo.demo.utils.MyStringUtils;
import com.weldevo.demo.utils.SystemValue;
import com.weldevo.demo.utils.ToastUtils;

import org.json.JSONObject;

import vstc2.nativecaller.NativeCaller;

public class FlowInfoActivity extends Activity implements BridgeService.FlowinfoInterface {

	TextView devinfo;
	Button getInfobutton;
	TextView tvflowinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flow_info);

		devinfo = (TextView) findViewById(R.id.tv4ginfo);
		getInfobutton = (Button) findViewById(R.id.getInfobutton);
		tvflowinfo = (TextView) findViewById(R.id.tvflowinfo);
		// Device replies reach infoCallBack only through this static reference, so it is set before asking.
		BridgeService.mflowinfoInterface = this;
		sendCgi(SystemValue.deviceId, SystemValue.devicePass);
		getInfobutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				getFlowinfo();
			}
		});

	}

	@Override
	protected void onDestroy() {
		// The static listener is cleared only while it still points at this instance, so a newer
		// FlowInfoActivity that registered in the meantime keeps receiving replies.
		if (BridgeService.mflowinfoInterface == this)
			BridgeService.mflowinfoInterface = null;
		super.onDestroy();
	}

	public static void sendCgi(String did, String password) {
		// The same password fills both loginpas and pwd, and both user names are fixed to admin.
		String cmd = "trans_cmd_string.cgi?cmd=2138&command=0&loginuse=admin&loginpas=" + password + "&user=admin&pwd=" + password;
		NativeCaller.TransferMessage(did, cmd, 1);
	}

	// 设备信息回调
	@Override
	public void infoCallBack(String did, String info) {
		String signal = MyStringUtils.spitValue(info, "signal=");
		String ccid = MyStringUtils.spitValue(info, "iccid=");
		// Strips the double quotes around the ICCID value, so a quoted value such as "abc" becomes
		// abc.
		ccid = ccid.replace("\"", "");
		String operator = MyStringUtils.spitValue(info, "operator=");
		// The \r\n separators put ICCID, signal and the operator name on three lines.
		devinfo.setText("ccid :" + ccid + "\r\n信号：" + signal + "\r\n运营商:" + get4GOperator(operator));
	}

	public static String get4GOperator(String operator) {
		// Null is turned into an empty string first so that the equals calls cannot throw. Any
		// code other than 1, 2 or 3, including empty, returns the string "0".
		if (operator == null)
			operator = "";
		if (operator.equals("1"))
			return "中国移动";
		else if (operator.equals("2"))
			return "中国联通";
		else if (operator.equals("3"))
			return "中国电信";
		else
			return "0";
	}

	/**
	 * 流量查询参数合成
	 * 
	 * @param userId
	 *            用户名
	 * @param cardNo
	 *            卡号
	 * @return Json格式字符串
	 */
	public static String get4gDeviceFlow(String userId, String cardNo) {
		try {
			// For userId u1 and cardNo c9 this yields {"userid":"u1","cNo":"c9"}.
			return String.format("{\"userid\":\"%s\",\"cNo\":\"%s\"}", userId, cardNo);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static final String URL_RENEW_4G_BASE = "https://payment.example/";
	public static final String URL_RENEW_4G_status = URL_RENEW_4G_BASE + "G4/v1/card/show";

	/** 获取流量 **/
	public void getFlowinfo() {
		VcmApi.get().load(URL_RENEW_4G_status, get4gDeviceFlow("YOUR_USER_ID", "YOUR_CARD_NO"), new ApiCallBack() {
			@Override
			public void onFinish(JsonBean data) {
				try {
					JSONObject JsonData = new JSONObject(data.getJson());
					Log.e("vst", data.getJson());
					String temp;

					// Two response shapes are handled. If lPFlow is present, the view shows the
					// card state and lPFlow. If platformId equals I001, it shows leftFlow. Any
					// other shape leaves the view unchanged, and a parse error is caught with no
					// message.
					if (JsonData.has("lPFlow")) {
						tvflowinfo.setText("卡状态：" + JsonData.getString("cState") + "\r\n剩余流量：" + JsonData.getInt("lPFlow"));
					} else if (JsonData.has("platformId") && JsonData.getString("platformId").equals("I001")) {
						temp = "剩余流量：" + JsonData.getInt("leftFlow");
						tvflowinfo.setText(temp);
					}
				} catch (Exception e) {

				}

			}

			@Override
			public void onError(ErrorBean error) {

				// Failures only show the error message as a toast, and the flow text is not
				// changed.
				ToastUtils.show(FlowInfoActivity.this, error.getErrorMsg());
			}
		});
	}
}
