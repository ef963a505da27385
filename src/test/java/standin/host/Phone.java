package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import org.xutils.x;

import standin.xlink.XCloud;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.adb.ComDatabaseHelper;
import com.example.DDlibs.smarthhomedemo.begin.LoginActivity;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.alibaba.fastjson.JSONObject;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.utils.CameraUtils;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.weldevo.demo.BridgeService;
import com.weldevo.demo.utils.SystemValue;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.velrovel.commom.network.SingleRequestQueue;

import standin.cloud.CloudApiServer;
import standin.cloud.DeviceArea;
import standin.xlink.Gateway;
import vstc2.nativecaller.NativeCaller;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The host's part of Android for the start command and the tests: it plays the activity manager (creates
 * each activity the app starts, destroys the ones that finish, brings back the one below and hands it
 * the result), its download service (through Robolectric's DownloadManager shadow) and the user (types into
 * a view, taps a view or a text, reads the screen), idling the main looper while the stand-ins answer on
 * their threads.
 */
public final class Phone {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ScanResult> networks = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    /** What the app asked other apps to do (intents naming no class of its own), oldest first. */
    public final List<Intent> elsewhere = new ArrayList<>();

    /** The app's cloud requests whose answer has not yet reached it (Volley tells each one's queuing and end). */
    private final Set<Request<?>> asked = ConcurrentHashMap.newKeySet();
    private final RequestQueue.RequestEventListener asking = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            asked.add(request);
        } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
            asked.remove(request);
        }
    };

    public Phone() {
        // One shared storage, mounted, whose public folders (Download...) lie in it, as on a phone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Any sound the app plays is a one-second clip here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        xutilsApp(app);
        // a new phone's app: the database helper opens this phone's database, the static gateway map starts empty
        // and the log-in screen's static country code is the one the class starts with
        ReflectionHelpers.setStaticField(ComDatabaseHelper.class, "instance", null);
        MainDevicesFragment.gateMap.clear();
        LoginActivity.countryCode = "+86";
        SingleRequestQueue.getInstance(app).getRequestQueue().addRequestEventListener(asking);
    }

    /**
     * Android runs each start of the app in a new process; this JVM keeps xUtils' static Application
     * (x.Ext.init keeps the first one it is given), so it is pointed at this run's and let go at close.
     */
    private static void xutilsApp(Application app) {
        try {
            Field field = x.Ext.class.getDeclaredField("app");
            field.setAccessible(true);
            field.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone is on the home Wi-Fi ("Home-WiFi", its router aa:bb:cc:dd:ee:ff), Android's active network,
     * and the user let the app see where it is.
     */
    public void onHomeWifi() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home-WiFi");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(new ArrayList<>());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        network("wifi");
    }

    /**
     * Opens an activity, or a fragment into the front activity, by class name (from the app's package when
     * not found as given) with extras from a JSON object: an object is the device bean ("resultListBean"), and so
     * is a device uid given for it: the home list's row of that device, on line as the XLink stand-in has it.
     * A camera preview's host starts the preview stream of the camera in hand (SystemValue).
     */
    public void open(String name, String extrasJson) throws ReflectiveOperationException {
        Class<?> type;
        try {
            type = Class.forName(name);
        } catch (ClassNotFoundException e) {
            type = Class.forName(app.getPackageName() + "." + name);
        }
        Bundle extras = new Bundle();
        JSONObject json = extrasJson.isEmpty() ? new JSONObject() : JSON.parseObject(extrasJson);
        for (String key : json.keySet()) {
            Object value = json.get(key);
            if (BaseActivity.RESULT_LISTBEAN.equals(key) && value instanceof String) {
                value = homeRow((String) value);
            }
            if (value instanceof JSONObject) {
                extras.putSerializable(key, ((JSONObject) value).toJavaObject(IndexDeviceBean.ResultListBean.class));
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else {
                extras.putString(key, String.valueOf(value));
            }
        }
        if (Fragment.class.isAssignableFrom(type)) {
            Fragment fragment = (Fragment) type.getDeclaredConstructor().newInstance();
            fragment.setArguments(extras);
            ((FragmentActivity) front()).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitNow();
            if (fragment instanceof BridgeService.PlayInterface && SystemValue.deviceId != null) {
                CameraUtils.startCameraPPPP(app, "admin", SystemValue.deviceId, SystemValue.devicePass);
                NativeCaller.StartPPPPLivestream(SystemValue.deviceId, 10, 1);
            }
        } else {
            app.startActivity(new Intent(app, type).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        settle();
    }

    private static JSONObject homeRow(String uid) {
        for (Map<String, Object> row : CloudApiServer.store().table(DeviceArea.TABLE)) {
            if (uid.equals(row.get("device_uid"))) {
                JSONObject bean = new JSONObject(new LinkedHashMap<>(row));
                Gateway gateway = XCloud.get().find(String.valueOf(row.get("gateway_uid")));
                bean.put("dstatus", gateway != null && gateway.isOnline() ? "1" : "0");
                return bean;
            }
        }
        throw new AssertionError("no device " + uid + " on the home list");
    }

    /** Starts an activity as the launcher or the system would, then lets it settle. */
    public Activity start(Intent intent) {
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
        return front();
    }

    /** The activity on top, or null when all finished. */
    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Idles the main looper (its clock going on), starting and finishing activities, until the condition holds (10 s at most). */
    public boolean until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            settle();
            if (done.getAsBoolean()) {
                return true;
            }
            sleep();
        }
        return false;
    }

    /** Idles for the given time, letting the stand-ins answer and the app's timers run as the time passes (the clock moves on as much as it idled). */
    public void idle(long millis) {
        long last = System.currentTimeMillis();
        for (long end = last + millis; last < end; ) {
            settle();
            sleep();
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    /** Runs what the main looper has, destroying the activities that finished and creating the started ones. */
    public void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
            answered();
            dropFinished();
            download();
            turn();
        } while (startNext());
    }

    /**
     * The user's next step comes after the clouds' answers to what the app asked: waits (at most 5 s)
     * until each request has its answer, and the XLink stand-in what is due, handed to the app on the main thread.
     */
    private void answered() {
        for (long end = System.currentTimeMillis() + 5000; (!asked.isEmpty() || !XCloud.quiet()) && System.currentTimeMillis() < end; ) {
            sleep();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The phone turns to the orientation the front activity asked for (its configuration changes). */
    private void turn() {
        if (stack.isEmpty()) {
            return;
        }
        int asked = front().getRequestedOrientation();
        int now = front().getResources().getConfiguration().orientation;
        boolean land = asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (land && now != Configuration.ORIENTATION_LANDSCAPE
                || asked == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && now != Configuration.ORIENTATION_PORTRAIT) {
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            stack.get(stack.size() - 1).configurationChange(new Configuration(app.getResources().getConfiguration()));
        }
    }

    private boolean startNext() {
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            startService(service);
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return false;
        }
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            elsewhere.add(intent);
        } else {
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
        }
        return true;
    }

    /**
     * Android's download service: fetches each download the app enqueued from its address, keeps it at
     * its destination and announces it (ACTION_DOWNLOAD_COMPLETE with its id), failed or not.
     */
    private void download() {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        List<Long> ids = new ArrayList<>();
        try (Cursor all = manager.query(new DownloadManager.Query())) {
            while (all.moveToNext()) {
                ids.add(all.getLong(all.getColumnIndex(DownloadManager.COLUMN_ID)));
            }
        }
        for (long id : ids) {
            DownloadManager.Request request = shadowOf(manager).getRequest(id);
            if (shadowOf(request).getStatus() == DownloadManager.STATUS_SUCCESSFUL
                    || shadowOf(request).getStatus() == DownloadManager.STATUS_FAILED) {
                continue;
            }
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                File file = new File(shadowOf(request).getDestination().getPath());
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
    }

    /** Destroys the finished activities; when the top one goes, the one below gets its result and comes back. */
    private void dropFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                controller.pause().stop().destroy();
                if (top && !stack.isEmpty()) {
                    int code = shadowOf(controller.get()).getResultCode();
                    Intent data = shadowOf(controller.get()).getResultIntent();
                    if (code != Activity.RESULT_CANCELED || data != null) {
                        shadowOf(front()).receiveResult(controller.getIntent(), code, data);
                    }
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
    }

    /**
     * The phone's connection changes to "wifi", "4g" or "off" (none): Android's connectivity then
     * reads so and announces the change (CONNECTIVITY_ACTION); while there is none, neither cloud is reached.
     */
    public void network(String kind) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = null;
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            boolean on = type == (kind.equals("wifi") ? ConnectivityManager.TYPE_WIFI : kind.equals("4g") ? ConnectivityManager.TYPE_MOBILE : -1);
            NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, on, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            shadowOf(connectivity).setNetworkInfo(type, info);
            active = on ? info : active;
        }
        shadowOf(connectivity).setActiveNetworkInfo(active);
        XCloud.get().unreachable(active == null);
        CloudApiServer.unreachable(active == null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    /** The phone joins that Wi-Fi network (Robolectric's Wi-Fi shadow; its scans list the networks joined); the app hears of the change. */
    public void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        ScanResult seen = new ScanResult();
        seen.SSID = ssid;
        seen.BSSID = String.format("02:00:00:00:00:%02x", networks.size());
        networks.add(seen);
        shadowOf(wifi).setScanResults(new ArrayList<>(networks));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    /** Destroys every activity still there, top first (they leave the event bus and the receivers). */
    public void close() {
        // the app's process ends: the cloud's answers to its requests still on the way reach nothing
        SingleRequestQueue.getInstance(app).getRequestQueue().cancelAll(request -> true);
        SingleRequestQueue.getInstance(app).getRequestQueue().removeRequestEventListener(asking);
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        xutilsApp(null);
    }

    /** Creates a service the app starts (once) and hands it each start, as Android does. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
        try {
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent).create();
                services.put(intent.getComponent().getClassName(), service);
            }
            service.withIntent(intent).startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        ResolveInfo found = intent.getComponent() == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
        if (intent.getComponent() == null && found == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(found != null ? found.activityInfo.name : intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The dialog in front, if one shows over the activity on top: the last shown of those still showing (a list
     * picked from over another dialog leaves that one in front; another activity's dialog stays behind it).
     */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing()) {
                return !(owner instanceof Activity) || owner == front() ? dialog : null;
            }
        }
        return null;
    }

    /** What the user sees: the dialog in front, else the activity on top. */
    public View screen() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : front().getWindow().getDecorView();
    }

    /** Presses the back key as Android does: the dialog in front gets it, else the activity on top (its onKeyDown first). */
    public void back() {
        Dialog dialog = dialog();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(key);
            } else {
                front().dispatchKeyEvent(key);
            }
        }
        settle();
    }

    /** Types the text into the view of that id name on the screen. */
    public void type(String idName, String text) {
        View view = find(idName);
        while (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0); // a composed field (PayPwdEditText) types into its own input
        }
        ((TextView) view).setText(text);
        settle();
    }

    /**
     * Taps the item of that title in the menu that pops up, else the view of that id name, or the shown view
     * whose text is it, else starts with it (a list is scrolled down to find it). A hidden view, or one whose
     * tap lands on a disabled view, is not tapped: the step fails saying so.
     */
    public void tap(String idNameOrText) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        boolean showing = popup != null && popup.isShowing();
        AbsListView menu = showing ? list(popup.getContentView()) : null;
        for (int i = 0; menu != null && i < menu.getAdapter().getCount(); i++) {
            if (String.valueOf(menu.getAdapter().getItem(i)).equals(idNameOrText)) {
                menu.performItemClick(null, i, i); // an item of the menu that pops up
                settle();
                return;
            }
        }
        int id = app.getResources().getIdentifier(idNameOrText, "id", app.getPackageName());
        View view = showing && id != 0 ? popup.getContentView().findViewById(id) : null;
        if (view == null && showing && popup.isOutsideTouchable()) {
            popup.dismiss(); // a touch outside it
        }
        view = view != null ? view : find(idNameOrText);
        View label = view;
        // a tap lands on the innermost view that takes clicks (a switch takes it with no click listener)
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!label.isShown() || !view.isEnabled()) {
            throw new AssertionError("not tapped: " + idNameOrText + " is " + (label.isShown() ? "disabled" : "hidden"));
        }
        boolean taken = view.isClickable();
        view.performClick();
        if (!taken && label.getParent() instanceof ViewGroup) {
            // a finger on the label: lists that watch touches (RecyclerItemClick) take it
            int[] at = new int[2];
            label.getLocationInWindow(at);
            float x = at[0] + label.getWidth() / 2f;
            float y = at[1] + label.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            label.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            label.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            ViewGroup cell = (ViewGroup) label.getParent(); // a label of a cell whose icon takes the tap
            for (int i = 0; i < cell.getChildCount() && !(cell.getChildAt(i).hasOnClickListeners() && cell.getChildAt(i).performClick()); i++) {
            }
        }
        settle();
    }

    /**
     * What the script of the front screen's web page does (Robolectric's WebView runs none): calls the app's
     * bridge handler of that name with the data, as WebViewJavascriptBridge.callHandler does, and returns the
     * script the app answers the page with (null when it answers nothing).
     */
    public String page(String handler, String data) throws ReflectiveOperationException {
        WebView web = (WebView) kind(screen(), WebView.class);
        String before = shadowOf(web).getLastEvaluatedJavascript();
        Object bridge = shadowOf(web).getJavascriptInterface("NativeBridge");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, handler, data, "page");
        settle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        return answer == null || answer.equals(before) ? null : answer;
    }

    /** Swipes the list that shows this text (or has this id name) down to its last row. */
    public void scroll(String idNameOrText) {
        View view = find(idNameOrText);
        while (!(view instanceof RecyclerView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        RecyclerView list = (RecyclerView) view;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /** Drags the seek bar of that id name to the value, as a user's touch (start, move, release). */
    public void slide(String idName, int value) {
        SeekBar bar = (SeekBar) find(idName);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(value);
        listener.onStopTrackingTouch(bar);
        settle();
    }

    /** Pulls the list of that id name down, as the user does to refresh it. */
    public void pull(String idName) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(find(idName), "mListener").onRefresh();
        settle();
    }

    private View find(String idNameOrText) {
        View screen = screen();
        // "N:TEXT" is the N-th shown view with that id name or text, in screen order
        boolean counted = idNameOrText.matches("\\d+:\\D.*");
        String name = counted ? idNameOrText.substring(idNameOrText.indexOf(':') + 1) : idNameOrText;
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        int stack = app.getResources().getIdentifier("fragment_container", "id", app.getPackageName());
        View steps = screen.findViewById(stack); // steps added one over another: the one in front takes the touch
        View front = steps instanceof ViewGroup && ((ViewGroup) steps).getChildCount() > 0
                ? ((ViewGroup) steps).getChildAt(((ViewGroup) steps).getChildCount() - 1) : null;
        View view = id == 0 || counted ? null : front != null && front.findViewById(id) != null ? front.findViewById(id) : screen.findViewById(id);
        if (view == null) {
            view = withText(screen, name, id, counted ? Integer.parseInt(idNameOrText.split(":")[0]) : 1);
        }
        String[] row = idNameOrText.split(" ");
        int rowId = row.length == 2 && row[1].matches("\\d+") ? app.getResources().getIdentifier(row[0], "id", app.getPackageName()) : 0;
        if (view == null && rowId != 0) {
            List<View> rows = new ArrayList<>();
            withId(screen, rowId, rows);
            view = Integer.parseInt(row[1]) < rows.size() ? rows.get(Integer.parseInt(row[1])) : null;
        }
        RecyclerView list = view == null ? (RecyclerView) kind(screen, RecyclerView.class) : null;
        if (list != null && list.getAdapter() != null) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the user scrolls the list down
            settle();
            view = withText(screen, name, id, 1);
        }
        if (view == null) {
            throw new AssertionError("no view " + idNameOrText + " on " + texts());
        }
        return view;
    }

    private static AbsListView list(View view) {
        return (AbsListView) kind(view, AbsListView.class);
    }

    /** The first visible view of that class in the tree, or null. */
    private static View kind(View view, Class<?> type) {
        if (view.getVisibility() != View.VISIBLE || type.isInstance(view)) {
            return view.getVisibility() == View.VISIBLE ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = kind(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown views of that id in view order (a list's rows: "tap ID N" taps the N-th, from 0). */
    private static void withId(View view, int id, List<View> into) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    /** The n-th shown view of that id or text: a whole text is found before one that only starts with it. */
    private static View withText(View view, String text, int id, int n) {
        View whole = withText(view, text, id, new int[]{n}, true);
        return whole != null ? whole : withText(view, text, id, new int[]{n}, false);
    }

    private static View withText(View view, String text, int id, int[] left, boolean whole) {
        if (!view.isShown()) {
            return null;
        }
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if ((id != 0 && view.getId() == id || shown != null && (whole ? shown.equals(text) : shown.startsWith(text)))
                && --left[0] == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text, id, left, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts (or hints of empty fields) of the screen, in view order; none once the app has closed. */
    public List<String> texts() {
        return front() == null ? new ArrayList<>() : texts(screen());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
