/*
 * Lets a user enter a Wi-Fi SSID and password and broadcasts them so a nearby camera can join that
 * network, then opens the next setup screen. onCreate checks location permissions and then reads
 * the current connection to prefill the SSID and to derive sendMac, the hex tail of the router
 * BSSID. The start button toggles on the started flag. Starting initializes and starts the
 * JniLoader smart connection, plays sendMac and the password as tones, and queues a handler
 * message that after 7 seconds stops the smart connection and starts boThread looping Cooee.send.
 * Pressing the button again stops all three.
 */
package net.obmevo.library.camera.wifi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.broadcom.cooee.Cooee;
import com.mediatek.demo.smartconnection.JniLoader;

import java.util.ArrayList;
import java.util.List;

import net.obmevo.library.camera.R;

import voice.encoder.DataEncoder;

import voice2.encoder.VoicePlayer;

/**
 * 连接WiFi窗口（第一步：连接WiFi）
 *
 */
public class CameraConnectWifiActivity extends Activity {

    /**
     * Set to this activity in onCreate and used as the Context for toasts and warning dialogs.
     */
    private Context mContext;

    /**
     * Assigned a fixed value in getWifi and passed unchanged to Cooee.send through boThread.
     */
    int mLocalIp;
    private EditText mNameEdit;
    private EditText mPswEdit;
    private View mStartButton;
    CheckBox cbWifiShowPwd;
    /**
     * Created in onCreate and shared by the start button, onStop and rHandler to drive the
     * smart-connection calls.
     */
    private JniLoader loader;

    private String wifiName;
    /**
     * Filled by getWifi from the connection info, or from a scan result with the same SSID when
     * the connection reports none.
     */
    private String currentBssid;
    /**
     * The Cooee sending thread started by rHandler; it is interrupted by the stop press and by
     * onDestroy.
     */
    private Thread boThread;
    /**
     * Plays the first-phase tones built in sendSonic.
     */
    private voice.encoder.VoicePlayer player = new voice.encoder.VoicePlayer();
    /**
     * Hex digits without separators, taken from the end of currentBssid; stays null until getWifi
     * derives it.
     */
    private String sendMac = null;

    // load lib
    static {
        // Runs once when the class loads. UnsatisfiedLinkError is an Error, not an Exception, so
        // it is caught separately; a failed load is only logged and the activity still opens.
        try {
            System.loadLibrary("voiceRecog2");
            Log.d("voice_camera_config", "load library success");
        } catch (Exception | UnsatisfiedLinkError ex) {
            Log.d("voice_camera_config", "load library failed!!!! ex=" + ex);
        }
    }

    /**
     * Requests both location permissions under REQUEST_PERMISSION; the answer arrives in
     * onRequestPermissionsResult, which then reads the Wi-Fi details.
     */
    private void requestPermission() {
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        ActivityCompat.requestPermissions(CameraConnectWifiActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSION);
    }


    private final static int REQUEST_PERMISSION = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        Log.e("SmartConnection", "onRequestPermissionsResult " + requestCode);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Both entries must be granted, matching the two permissions requested. Any other
                // outcome, including an empty array from a cancelled request, shows a toast and
                // closes the screen.
                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    {
                        getwifiInformation();
                    }
                } else {
                    Toast.makeText(mContext, "get ssid fail", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    /**
     * Intent extra key for a JSON string that this screen passes on unchanged to the next one.
     */
    public static final String THIRD_DEVICE_JSON = "third_device_json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_connect);
        // Held final so the next-button listener can forward it.
        final String result = getIntent().getStringExtra(THIRD_DEVICE_JSON);
        mStartButton = findViewById(R.id.start);

        findViewById(R.id.btn_next).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the next screen through an implicit intent by action name,
                        // carrying the same JSON. It then finishes, so Back does not return to
                        // this screen.
                        Intent intent = new Intent();
                        intent.setAction("AddCameraActivity");
                        intent.putExtra(THIRD_DEVICE_JSON, result);
                        startActivity(intent);
                        finish();
                    }
                });

        mNameEdit = (EditText) findViewById(R.id.edit_wifi_name);
        mPswEdit = (EditText) findViewById(R.id.edit_wifi_pwd);
        cbWifiShowPwd = (CheckBox) findViewById(R.id.cb_wifi_show_pwd);
        // Switches the password field between visible and masked text when the checkbox changes.
        cbWifiShowPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.getId() == R.id.cb_wifi_show_pwd) {
                if (isChecked) {
                    mPswEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPswEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // keep the cursor at the end of the password
                Editable etable = mPswEdit.getText();
                Selection.setSelection(etable, etable.length());
            }

        });
        mContext = this;
        mStartButton.setEnabled(true);

        // LoadLib runs before the loader instance is created and queried for its protocol and
        // library versions.
        Log.e("SmartConnection", "Load Smart Connection Library Result ：" + JniLoader.LoadLib());

        loader = new JniLoader();
        int proV = loader.GetProtoVersion();
        Log.e("SmartConnection", "proV ：" + proV);
        int libV = loader.GetLibVersion();
        Log.e("SmartConnection", "libV ：" + libV);
        String strVersion = "V" + proV + "." + libV;

        // Each watcher is tagged with the field it watches; only the SSID and password tags are
        // registered here.
        mNameEdit.addTextChangedListener(new EditChangeHandler(
                EditChangeHandler.HANDLE_SSID));
        mPswEdit.addTextChangedListener(new EditChangeHandler(
                EditChangeHandler.HANDLE_PASSWORD));
        {
            boolean coarsePermission = false;
            boolean finePermission = false;

            PackageManager pkgManager = getPackageManager();
            coarsePermission = (pkgManager.checkPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    getPackageName()) == PackageManager.PERMISSION_GRANTED);
            finePermission = (pkgManager.checkPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    getPackageName()) == PackageManager.PERMISSION_GRANTED);
            Log.e("SmartConnection", "ACCESS_COARSE_LOCATION1" + coarsePermission);
            Log.e("SmartConnection", "ACCESS_FINE_LOCATION1" + finePermission);
            Log.e("SmartConnection", "Build.VERSION.SDK_INT" + Build.VERSION.SDK_INT);
            // Permission is requested when fine location is missing on any API level, or coarse
            // location is missing on API 23 or higher. Example: API 22 with fine granted and
            // coarse denied skips the request and reads the Wi-Fi details at once.
            if ((Build.VERSION.SDK_INT >= 23 && !coarsePermission) || !finePermission) {

                Log.e("SmartConnection", "requestPermission");
                requestPermission();
            } else {
                Log.e("SmartConnection", "requestPermission  sucess");
                getwifiInformation();
            }


        }
    }

    /**
     * getWifi runs first to set currentBssid and sendMac. It may finish the activity, but this
     * method still goes on to prefill the SSID field from the current connection.
     */
    private void getwifiInformation() {
        getWifi();

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();

        Log.e("SmartConnection", "start info=" + info.getSSID());
        // "<unknown ssid>" is what the platform reports when the SSID cannot be read; in that case
        // the field is left for the user to type.
        if (!info.getSSID().isEmpty() && !"<unknown ssid>".equals(info.getSSID())) {
            // The surrounding double quotes are dropped only when both are present.
            String ssid = info.getSSID();
            // Example: the string "\"Home\"" becomes Home, while a lone quote character of length
            // 1 is kept as it is.
            if (ssid.length() > 1 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            mNameEdit.setText(ssid);
            mNameEdit.setSelection(mNameEdit.getText().length());
        }

    }

    /**
     * The listener is registered again on every onStart. It runs the stop branch or the start
     * branch depending on started.
     */
    @Override
    protected void onStart() {

        super.onStart();
        mStartButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Stopping tears down all three senders: the smart connection, the tone player,
                // and any pending switch message or running Cooee thread.
                if (started) {
                    int retValue = loader.StopSmartConnection();
                    Log.e("SmartConnection", "Stop return failed : " + retValue);
                    if (retValue != 0) {
                        showWarningDialog(R.string.stop_failed);
                    }
                    player.stop();
                    rHandler.removeMessages(1);
                    if (boThread != null && boThread.isAlive()) {
                        boThread.interrupt();
                    }
                } else {
                    // Fixed settings: an empty key and all three protocol versions enabled.
                    boolean isEmpty = true;
                    String keys = "";
                    Log.e("SmartConnection", "init Smart key-len=" + 0 + ", key-emp=" + isEmpty);
                    boolean sendV1 = true;
                    boolean sendV5 = true;
                    boolean sendV4 = true;
                    Log.e("SmartConnection", "init Smart key=" + keys + ", sendV1=" + (sendV1 ? 1 : 0)
                            + ", sendV4=" + (sendV4 ? 1 : 0) + ", sendV5=" + (sendV5 ? 1 : 0));

                    //after;init success,wifi mcu will become sniffer mode,and tell mcu current state

                    int retValue = loader.InitSmartConnection(keys, "0xff 0xff 0xff 0xff 0xff 0xff",
                            sendV1 ? 1 : 0, sendV4 ? 1 : 0, sendV5 ? 1 : 0);
                    Log.e("SmartConnection", "init return retValue=" + retValue);

                    // Returning here leaves started false, so the next press tries to start again.
                    if (retValue != 0) {
                        showWarningDialog(R.string.init_failed);
                        return;
                    }
                    // after init success ,first of all need set interval value,usually Interval set zero
                    Log.e("SmartConnection", "Send Smart oI=" + 0.0f + ", nI=" + 0.0f);
                    loader.SetSendInterval((float) 0, (float) 0);
                    String ssid = mNameEdit.getText().toString();
                    String pwd = mPswEdit.getText().toString();
                    Log.e("SmartConnection", "Start Smart SSID=" + ssid + ", Custom=" + "sendMac" + sendMac);
                    // The third argument is passed as an empty custom string; sendMac goes only
                    // into the log here.
                    retValue = loader.StartSmartConnection(ssid, pwd, "");
                    // The tones start only after StartSmartConnection has succeeded.
                    Log.e("SmartConnection", "start return retValue=" + retValue);
                    if (retValue != 0) {
                        showWarningDialog(R.string.start_failed);
                        return;
                    }
                    // Plays the BSSID tail from getWifi together with the untrimmed password text.
                    sendSonic(sendMac, pwd.toString());

                    // switch to Cooee after 7 seconds
                    rHandler.sendEmptyMessageDelayed(1, 7000);
                }
                // Flips only when the chosen branch completes without returning early.
                started = !started;
            }
        });
    }


    /**
     * Combines two ASCII hex digits into one byte, the first as the high nibble. Example: '4' and
     * 'f' give 0x40 ^ 0x0F = 0x4F. Byte.decode throws NumberFormatException for a character that
     * is not a hex digit.
     */
    private static byte uniteBytes(byte firstByte, byte secondByte)
    {
        byte biRet = (byte) (Byte.decode(
                "0x" + new String(new byte[]
                { firstByte })).byteValue() << 4);

        biRet ^= Byte.decode(
                "0x" + new String(new byte[]
                { secondByte }))
                .byteValue();
        return biRet;
    }
    /**
     * Uses two characters per output byte, and integer division drops an odd trailing character.
     * Example: "a1b2" gives {0xA1, 0xB2}, while "a1b" gives {0xA1}.
     */
    private static byte[] HexString2Bytes(String paramString){
        byte[] arrayOfByte = new byte[paramString.length() / 2];
        byte[] arrayOfChar = paramString.getBytes();


        for (int i = 0; i < paramString.length() / 2; i++){
            arrayOfByte[i] = uniteBytes(arrayOfChar[(i * 2)], arrayOfChar[(i * 2 + 1)]);
        }
        return arrayOfByte;
    }


    /**
     * Writes each byte to standard output as two uppercase hex digits with the prefix aaa.
     * Example: byte -1 becomes 255 after masking with 0xFF and prints as FF, and 5 is padded to
     * 05.
     */
    private static void printHexString(byte[] b) {
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            System.out.print("aaa"+hex.toUpperCase() + " ");
        }
        System.out.println("");
    }

    private void getWifi() {

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // This constant is not read from the connection; it only feeds Cooee.send.
        mLocalIp = -1962694464;
        wifiName = wifiInfo.getSSID().toString();
        // Here a length above 2 is required, so the two-character string "\"\"" keeps its quotes,
        // unlike in getwifiInformation.
        if (wifiName.length() > 2 && wifiName.charAt(0) == '"' && wifiName.charAt(wifiName.length() - 1) == '"') {
            wifiName = wifiName.substring(1, wifiName.length() - 1);
        }

        // The BSSID of every scan result is collected so that routers other than the current one
        // can be pruned below.
        List<ScanResult> wifiScanResult = wifiManager.getScanResults();
        List<String> wifiBssid = new ArrayList<String>();
        wifiBssid.clear();
        for (int i = 0; i < wifiScanResult.size(); i++) {
            wifiBssid.add(wifiScanResult.get(i).BSSID.toString());
            Log.e("print", "wifiBssid-list0:" + wifiScanResult.get(i).BSSID.toString() + "ssid-" + wifiScanResult.get(i).SSID.toString());
        }

        currentBssid = wifiInfo.getBSSID();
        Log.e("print", "currentBssid" + currentBssid);

        // The fallback takes the first scan result whose SSID matches, both when the BSSID is null
        // and when it is all zeros or empty.
        if (currentBssid == null) {
            for (int i = 0; i < wifiScanResult.size(); i++) {
                if (wifiScanResult.get(i).SSID.toString().equals(wifiName)) {
                    currentBssid = wifiScanResult.get(i).BSSID.toString();
                    Log.e("print", "wifiBssid-list" + wifiScanResult.get(i).BSSID.toString());
                    break;
                }
            }
        } else {
            if (currentBssid.equals("00:00:00:00:00:00") || currentBssid.equals("")) {
                for (int i = 0; i < wifiScanResult.size(); i++) {
                    if (wifiScanResult.get(i).SSID.toString().equals(wifiName)) {
                        currentBssid = wifiScanResult.get(i).BSSID.toString();

                        Log.e("print", "wifiBssid-list2" + wifiScanResult.get(i).BSSID.toString());
                        break;
                    }
                }

            }
        }
        // Without any BSSID there is nothing to send, so the screen closes.
        if (currentBssid == null) {
            finish();
            return;
        }

        Log.e("vst", "currentBssid" + currentBssid);
        // length is the index of the last colon group, which is 5 for a normal six-group BSSID.
        String[] currentBssids = currentBssid.split(":");

        int length = currentBssid.split(":").length - 1;
        if (length > -1) {
            // Walking backwards keeps the unvisited indices valid while entries are removed. A
            // BSSID is removed when it is not the current one and its last group differs from the
            // current one's.
            for (int i = wifiBssid.size() - 1; i > -1; i--) {
                if (!currentBssid.equals(wifiBssid.get(i))) {
                    String[] strings = wifiBssid.get(i).split(":");
                    if (!currentBssids[length].equals(strings[length]))//剔除其他的兄弟路由器
                    {
                        wifiBssid.remove(i);
                    }
                }
            }

            // With at most one BSSID left and six groups, sendMac is the last two groups joined.
            // Example: aa:bb:cc:dd:ee:ff gives eeff.
            if (wifiBssid.size() == 1 || wifiBssid.size() == 0) {
                if (length == 5) {
                    sendMac = currentBssids[length - 1].toString() + currentBssids[length].toString();
                } else if (length == 4) {
                    sendMac = currentBssids[length].toString() + currentBssids[length + 1].toString();
                } else if (length == 3) {
                    sendMac = currentBssids[length].toString() + currentBssids[length + 1].toString() + currentBssids[length + 2].toString();
                } else if (length == 2) {
                    sendMac = currentBssids[length].toString() + currentBssids[length + 1].toString() + currentBssids[length + 2].toString() + currentBssids[length + 3].toString();
                } else if (length == 1) {
                    sendMac = currentBssids[length].toString() + currentBssids[length + 1].toString() + currentBssids[length + 2].toString() + currentBssids[length + 3].toString() + currentBssids[length + 4].toString();
                } else {
                    sendMac = currentBssids[length].toString() + currentBssids[length + 1].toString() + currentBssids[length + 2].toString() + currentBssids[length + 3].toString() + currentBssids[length + 4].toString() + currentBssids[length + 5].toString();
                }
            } else {
                // With several BSSIDs sharing the last group, groups 4 and 5 are used; for a
                // six-group BSSID this is the same pair as above.
                sendMac = currentBssids[4].toString() + currentBssids[5].toString();
            }
        }


    }


    /**
     * Converts the hex sendMac to bytes and copies them into an array of the same length, 1 to 6.
     * It then encodes them with the trimmed password through DataEncoder.encodeMacWiFi and plays
     * the result on 19 carrier frequencies.
     */
    private void sendSonic(String  sendmac,String password) {

        byte[] macTest = null;
        byte[] macTest2 = null;
        try {
            macTest = HexString2Bytes(sendmac);
            printHexString(macTest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // More than six bytes, that is over twelve hex digits, is refused with a toast.
        if (macTest.length > 6) {
            Toast.makeText(CameraConnectWifiActivity.this, "no support", Toast.LENGTH_SHORT).show();
            return;
        }
        if (macTest.length == 2) {
            macTest2 = new byte[]{macTest[0], macTest[1]};
        } else if (macTest.length == 3) {
            macTest2 = new byte[]{macTest[0], macTest[1], macTest[2]};
        } else if (macTest.length == 4) {
            macTest2 = new byte[]{macTest[0], macTest[1], macTest[2], macTest[3]};
        } else if (macTest.length == 5) {
            macTest2 = new byte[]{macTest[0], macTest[1], macTest[2], macTest[3], macTest[4]};
        } else if (macTest.length == 6) {
            macTest2 = new byte[]{macTest[0], macTest[1], macTest[2], macTest[3], macTest[4], macTest[5]};
        } else if (macTest.length == 1) {
            macTest2 = new byte[]{macTest[0]};
        }

        // The frequencies rise in 200 Hz steps from 6500, so freqs[18] = 6500 + 18 * 200 = 10100.
        int[] freqs = new int[19];
        freqs[0] = 6500;
        for (int i = 0; i < freqs.length - 1; i++) {
            freqs[i + 1] = (freqs[i] + 200);
        }
        player.setFreqs(freqs);
        byte[] encData = DataEncoder.encodeMacWiFi(macTest2, password.trim());
        player.play(encData, 65, 1000);
    }

    /**
     * Only the tones and the smart connection are stopped here. The pending switch message and the
     * Cooee thread are handled in onDestroy, and started is left unchanged.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.stop();
        }
        if (loader != null) {
            loader.StopSmartConnection();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 1 keeps a queued switch from starting a Cooee thread after the screen
        // is gone.
        rHandler.removeMessages(1);
        if (boThread != null && boThread.isAlive()) {
            boThread.interrupt();
        }
    }

    /**
     * A TextWatcher that tells fields apart by the tag given at construction. onTextChanged
     * converts the current text to default-charset bytes held in a local array for that case.
     */
    private class EditChangeHandler implements TextWatcher {

        public static final int HANDLE_SSID = 1;
        public static final int HANDLE_PASSWORD = 2;
        public static final int HANDLE_KEY = 3;

        private int which = -1;

        public EditChangeHandler(int which) {
            this.which = which;
        }

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String content = s.toString();
            switch (which) {
                case HANDLE_SSID:
                    byte[] ssidContents = content.getBytes();
                    break;
                case HANDLE_PASSWORD:
                    byte[] pskContents = content.getBytes();
                    break;
                case HANDLE_KEY:
                    byte[] keyContents = content.getBytes();
                    break;
            }
        }
    }

    /**
     * True from a successful start press until the next press; it decides which branch the start
     * button runs.
     */
    boolean started = false;

    private void updateUIWhileSending() {
        mStartButton.setEnabled(false);
        mNameEdit.setEnabled(false);
        mPswEdit.setEnabled(false);
    }

    private void updateUIWhileStopped() {
        mStartButton.setEnabled(true);
        mNameEdit.setEnabled(true);
        mPswEdit.setEnabled(true);
    }

    /**
     * Posts to the UI thread so it can be called from any thread; the single OK button just
     * dismisses the dialog.
     */
    private void showWarningDialog(final int stringID) {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setTitle(R.string.warning);
                builder.setMessage(stringID);
                builder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                builder.show();
            }
        });
    }

    /**
     * Second-generation tone player used by startNewSound and stopNewSound.
     */
    private VoicePlayer newplayer = new VoicePlayer();

    /**
     * Sends the first argument with its colons removed and the second appended, encoded together
     * with the third through encodeSSIDWiFi. Frequencies step by 150 from 6500 up to 6500 + 18 *
     * 150 = 9200. An exception is caught and logged instead of ending the app.
     */
    private void startNewSound(
            final String playNum, final String code,String strIp) {
        Log.d("voice_camera_config","2 send sound：mac=" + playNum+", userid="+code+", pwd="+strIp);

        int[] freqs = new int[19];
        for(int i = 0; i < freqs.length; i++) {
            freqs[i] = 6500 + i * 150;
        }

        try{
            newplayer.setFreqs(freqs);
            String sendStr = playNum.replace(":","") + code;
            Log.d("voice_camera_config", "2 send sound：sendStr=" + sendStr);
            newplayer.play(voice2.encoder.DataEncoder.encodeSSIDWiFi(sendStr, strIp), 60, 1000);
        }catch (Exception e){
            e.printStackTrace();
            Log.d("voice_camera_config", "2 send sound：e=" + e);
        }
    }

    /**
     * Static entry point that opens this screen with the JSON that is later handed on by the next
     * button.
     */
    public static void lauch(Context context,String json) {
        Intent intent = new Intent(context, CameraConnectWifiActivity.class);
        intent.putExtra(THIRD_DEVICE_JSON,json);
        context.startActivity(intent);
    }

    private void stopNewSound(){
        if (newplayer != null) {
            newplayer.stop();
        }
    }

    /**
     * Built while the activity is constructed, so it runs on that thread's looper. Message 1 swaps
     * the smart connection for the Cooee thread, using the current field text, the trimmed
     * password and mLocalIp.
     */
    private  Handler rHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                if (loader!=null){
                    loader.StopSmartConnection();
                }

                String ssid = mNameEdit.getText().toString();
                String pwd = mPswEdit.getText().toString();
                // Replaces the reference to any earlier thread, so only the newest thread is
                // reached by later interrupt calls.
                boThread = new boThread(ssid,pwd.trim(),mLocalIp,true);
                boThread.start();
            }


        }
    };
    /**
     * Repeats Cooee.send while isRun holds. interrupt clears the flag, so the loop ends after the
     * send in progress; the flag is volatile so the write from the main thread is seen by the
     * loop.
     */
    private class boThread extends Thread{
        private volatile boolean isRun = false;
        private String mssid,mpwd;
        private int mip;
        private boThread(String ssid,String pwd,int ip,boolean flag){
            mssid = ssid;
            mpwd = pwd;
            mip = ip;
            isRun = flag;

        }

        @Override
        public void interrupt() {
            super.interrupt();
            this.isRun = false;
        }

        @Override
        public void run() {
            super.run();
            while (isRun){
                Log.e("api", "run: mssid="+mssid+" mip="+mip);
                Cooee.send(mssid,mpwd,mip);
            }
        }
    }

}
