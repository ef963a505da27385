package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import org.xutils.x;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part of Android for the start command and the tests: it plays the activity manager (creates
 * each activity the app starts, destroys the ones that finish, brings back the one below and hands it
 * the result) and the user (types into a view, taps a view or a text, reads the screen), idling the main
 * looper while the stand-ins answer on their threads.
 */
public final class Phone {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ScanResult> networks = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();

    public Phone() {
        // Any sound the app plays is a one-second clip here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        xutilsApp(app);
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
            dropFinished();
        } while (startNext());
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
        if (type != null) {
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
        }
        return true;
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
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The dialog in front, if one shows over the activity on top (another activity's dialog stays behind it). */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return dialog != null && dialog.isShowing() && (!(owner instanceof Activity) || owner == front()) ? dialog : null;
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
        ((TextView) find(idName)).setText(text);
        settle();
    }

    /**
     * Taps the item of that title in the menu that pops up, else the view of that id name, or the shown view
     * whose text starts with it (a list is scrolled down to find it).
     */
    public void tap(String idNameOrText) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        AbsListView menu = popup != null && popup.isShowing() ? list(popup.getContentView()) : null;
        for (int i = 0; menu != null && i < menu.getAdapter().getCount(); i++) {
            if (String.valueOf(menu.getAdapter().getItem(i)).equals(idNameOrText)) {
                menu.performItemClick(null, i, i); // an item of the menu that pops up
                settle();
                return;
            }
        }
        if (popup != null && popup.isShowing() && popup.isOutsideTouchable()) {
            popup.dismiss(); // a touch outside it
        }
        View view = find(idNameOrText);
        // a tap lands on the innermost view that takes clicks (a switch takes it with no click listener)
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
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

    /** Pulls the list of that id name down, as the user does to refresh it. */
    public void pull(String idName) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(find(idName), "mListener").onRefresh();
        settle();
    }

    private View find(String idNameOrText) {
        View screen = screen();
        int id = app.getResources().getIdentifier(idNameOrText, "id", app.getPackageName());
        int stack = app.getResources().getIdentifier("fragment_container", "id", app.getPackageName());
        View steps = screen.findViewById(stack); // steps added one over another: the one in front takes the touch
        View front = steps instanceof ViewGroup && ((ViewGroup) steps).getChildCount() > 0
                ? ((ViewGroup) steps).getChildAt(((ViewGroup) steps).getChildCount() - 1) : null;
        View view = id == 0 ? null : front != null && front.findViewById(id) != null ? front.findViewById(id) : screen.findViewById(id);
        if (view == null) {
            view = withText(screen, idNameOrText);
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
            view = withText(screen, idNameOrText);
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

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts (or hints of empty fields) of the screen, in view order. */
    public List<String> texts() {
        return texts(screen());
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
