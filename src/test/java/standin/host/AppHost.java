package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import standin.cloud.CloudApiServer;
import standin.cloud.DeviceArea;
import standin.xlink.WifiSetup;
import standin.xlink.XCloud;
import vstc2.nativecaller.NativeCaller;

/**
 * The host's part of starting the app (README: "Start the app"): Robolectric stands in for Android. It
 * brings up the cloud API stand-in and points the app's setting at it (the XLink stand-in is CDK's shadow),
 * lets Robolectric create SmartHomeApplication from the manifest, starts the launcher activity, plays the
 * user's input given in -Dinput (steps split by ';', see run()), then saves the screen to target/screen.png
 * (or -Dscreen=FILE) and prints its visible texts.
 * Not a test: surefire runs it only when named with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private Phone phone = new Phone();
    private int asked;
    private final Scanner scanner = new Scanner();

    @Test
    public void start() throws Exception {
        System.out.println("cloud API stand-in at " + CloudApiServer.start());
        Application app = RuntimeEnvironment.getApplication();
        phone.onHomeWifi();
        phone.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (String step : System.getProperty("input", "").split("(?<!\\\\);")) {
            step = step.replace("\\;", ";");
            if (!step.trim().isEmpty()) {
                int toasts = shadowOf(app).getShownToasts().size();
                try {
                    run(step.trim().split("\\s+", 3));
                    System.out.println("> " + step.trim() + "  =>  " + name());
                    for (; asked < phone.elsewhere.size(); asked++) {
                        System.out.println("  the app asks Android: " + phone.elsewhere.get(asked));
                    }
                } catch (AssertionError | RuntimeException e) {
                    System.out.println("> " + step.trim() + "  !!  " + e.getMessage());
                }
                List<Toast> shown = shadowOf(app).getShownToasts();
                for (Toast toast : shown.subList(toasts, shown.size())) {
                    String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
                    System.out.println("  toast: " + (text != null ? text : toast.getView() == null ? "" : Phone.texts(toast.getView())));
                }
            }
        }
        phone.idle(1500);
        save(System.getProperty("screen", "target/screen.png"));
        for (String text : phone.texts()) {
            System.out.println("  " + text);
        }
        System.out.println("stored login: " + SmartSharedPreferences.getSharedPreferencesAuthor(app).getAll()
                + " " + SmartSharedPreferences.getSharedPreferencesUser(app).getAll());
        for (Map<String, Object> row : CloudApiServer.store().table(DeviceArea.TABLE)) {
            System.out.println("stored device: " + row);
        }
        phone.close();
        CloudApiServer.stop();
    }

    /**
     * One step: type ID TEXT ({code} = the last SMS code the stand-in sent), tap ID-or-TEXT (ID N: a list's N-th row), scroll ID-or-TEXT (the list showing it, to its end), slide ID N (a seek bar), item N (of the
     * list dialog), link ID N (the N-th link in a text of the screen or its dialog), back (the back key), wait, start (the app's process ended, the launcher again), shot FILE, and the
     * stand-ins' side: account NUMBER PASSWORD (a registered account), release VERSION (a newer app version), elsewhere NUMBER (the account logs in on
     * another phone), push received|opened EXTRAS-JSON,
     * as NUMBER PATH FORM (that account's own phone sends the cloud a request, e.g. a share or its acceptance),
     * network wifi|4g|off (the phone's connection changes),
     * gateway UID PASSWORD [PRODUCT_ID] (a gateway powered on, unbound; a known one reset to the password),
     * power UID on|off, nowifi UID (the gateway, powered, leaves its Wi-Fi and listens for set-up), wifi SSID (the phone joins
     * that network), pair UID TYPE [PREFIX] (a child of that type, its id starting with PREFIX, presses its pairing button at gateway UID),
     * pull ID (the user pulls that list down to refresh), firmware PRODUCT_ID VERSION (a gateway firmware released), scan TEXT (the code the scanner's camera sees next; `\;` in a step is a ';'), allow (the user allows
     * the permissions the screen asked for),
     * press GATEWAY CHILD [N|P%|T/H] (at the device: gang N toggled, default 1, a curtain moved by hand to P %, a sensor reading T ℃ and H %);
     * look (prints the screen's texts now), table NAME (prints the cloud stand-in's table), state GATEWAY CHILD
     * (prints what the child holds at the XLink stand-in),
     * alarm GATEWAY-UID CHILD-UID (the child sensor raises an alarm at its gateway), enrol GATEWAY-UID LOCK-UID
     * finger|card (a fingerprint or card enrolled at the lock),
     * camera UID PASSWORD [PRODUCT_ID] (a cloud camera: a gateway of product 3001 unless named), ipcam DID PASSWORD (a P2P camera powered
     * on in the camera SDK stand-in), open CLASS [EXTRAS-JSON] (an activity or, into the front one, a fragment, opened
     * with extras as its caller would: an object is the device bean), page HANDLER [DATA] (the web page's script calls the app's
     * bridge handler).
     */
    private void run(String[] step) throws Exception {
        String arg = step.length > 1 ? step[1] : "";
        String rest = step.length > 2 ? step[2] : "";
        switch (step[0]) {
            case "type":
                phone.type(arg, rest.replace("{code}", lastCode()));
                break;
            case "tap":
                phone.tap(step.length > 2 ? arg + " " + rest : arg);
                break;
            case "item":
                shadowOf((AlertDialog) phone.dialog()).clickOnItem(Integer.parseInt(arg));
                break;
            case "link":
                TextView text = phone.screen().findViewById(phone.front().getResources()
                        .getIdentifier(arg, "id", phone.front().getPackageName()));
                ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[Integer.parseInt(rest)].onClick(text);
                break;
            case "scroll":
                phone.scroll(step.length > 2 ? arg + " " + rest : arg);
                break;
            case "back":
                phone.back();
                break;
            case "start":
                // the user starts the app again: its old process ends first, and the new one has its own phone part
                phone.close();
                phone = new Phone();
                asked = 0;
                Application app = RuntimeEnvironment.getApplication();
                phone.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                break;
            case "shot":
                save(arg);
                break;
            case "account":
                SignedIn.account(CloudApiServer.store(), arg, rest);
                break;
            case "as":
                String[] request = rest.split("\\s+", 2);
                System.out.println("  cloud answers " + arg + ": " + SignedIn.as(arg, request[0], request.length > 1 ? request[1] : ""));
                break;
            case "network":
                phone.network(arg);
                break;
            case "release":
                Map<String, Object> version = new HashMap<>();
                version.put("app_type", 29);
                version.put("version", arg);
                version.put("upgradeContent", rest);
                CloudApiServer.store().table("app_version").add(version);
                break;
            case "elsewhere":
                for (Map<String, Object> row : CloudApiServer.store().table("account")) {
                    if (row.get("phone").toString().endsWith(arg)) {
                        CloudApiServer.store().issueTokens((String) row.get("openid"));
                    }
                }
                break;
            case "slide":
                phone.slide(arg, Integer.parseInt(rest));
                break;
            case "look":
                System.out.println("  " + String.join(" | ", phone.texts()) + bars(phone.screen()));
                break;
            case "state":
                System.out.println("  " + rest + ": " + XCloud.get().find(arg).state(rest));
                break;
            case "table":
                System.out.println("  " + arg + ": " + CloudApiServer.store().table(arg));
                break;
            case "alarm":
                XCloud.get().gateway(arg).alarm(rest);
                break;
            case "enrol":
                XCloud.get().gateway(arg).enrol(rest.split(" ")[0], rest.endsWith("card") ? 6 : 2);
                break;
            case "press":
                String[] at = rest.split("\\s+");
                XCloud.get().gateway(arg).press(at[0], at.length > 1 ? at[1] : "1");
                break;
            case "push":
                JPushInterface.deliver(RuntimeEnvironment.getApplication(), "opened".equals(arg)
                        ? JPushInterface.ACTION_NOTIFICATION_OPENED : JPushInterface.ACTION_NOTIFICATION_RECEIVED, rest);
                break;
            case "ipcam":
                NativeCaller.powerOn(arg, rest);
                break;
            case "open":
                phone.open(arg, rest);
                break;
            case "page":
                System.out.println("  the app answers the page: " + phone.page(arg, rest.isEmpty() ? null : rest));
                break;
            case "camera":
                // a cloud camera is made and powered on as a gateway of a camera product
                rest = rest.trim().contains(" ") ? rest : rest + " " + DDSmartConstants.CAMERARODUCT;
            case "gateway":
                String[] made = rest.split("\\s+");
                DeviceArea.gateway(CloudApiServer.store(), arg, MD5Util.toMD5(made[0]),
                        made.length > 1 ? Integer.parseInt(made[1]) : DDSmartConstants.SMART_MANAGER);
                XCloud.get().powerOn(arg, MD5Util.toMD5(made[0]));
                break;
            case "power":
                XCloud.get().find(arg).power("on".equals(rest));
                break;
            case "pull":
                phone.pull(arg);
                break;
            case "firmware":
                Map<String, Object> firmware = new HashMap<>();
                firmware.put("product_id", arg);
                firmware.put("version", rest);
                CloudApiServer.store().table("firmware").add(firmware);
                break;
            case "pair":
                String[] model = rest.split("\\s+");
                XCloud.get().find(arg).pair(Integer.parseInt(model[0]), model.length > 1 ? model[1] : null);
                break;
            case "allow":
                ShadowActivity.PermissionsRequest asked = shadowOf(phone.front()).getLastRequestedPermission();
                if (asked == null) {
                    break;
                }
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                phone.front().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
                break;
            case "nowifi":
                WifiSetup.leave(XCloud.get().find(arg));
                break;
            case "wifi":
                phone.joinWifi(arg);
                break;
            case "scan":
                scanner.hold(rest.isEmpty() ? arg : arg + " " + rest);
                break;
            default:
                break;
        }
        scanner.look(phone.front());
        phone.idle("wait".equals(step[0]) ? 3000 : 1000);
    }

    /** The shown seek bars' positions, " | id=progress" each. */
    private static String bars(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof SeekBar) {
            return " | " + view.getResources().getResourceEntryName(view.getId()) + "=" + ((SeekBar) view).getProgress();
        }
        StringBuilder found = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.append(bars(((ViewGroup) view).getChildAt(i)));
        }
        return found.toString();
    }

    private static String lastCode() {
        List<Map<String, Object>> sms = CloudApiServer.store().table("sms_code");
        return sms.isEmpty() ? "" : String.valueOf(sms.get(sms.size() - 1).get("code"));
    }

    private String name() {
        Dialog dialog = phone.dialog();
        String front = phone.front() == null ? "(app closed)" : phone.front().getClass().getSimpleName();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView().getContext() == phone.front()) {
            front += " + popup " + Phone.texts(popup.getContentView());
        }
        return dialog == null ? front : front + " + " + dialog.getClass().getSimpleName() + " " + phone.texts();
    }

    /** Draws the front activity and, over it in the middle, the dialog that shows. */
    private void save(String name) throws Exception {
        if (phone.front() == null) {
            System.out.println("no screen: the app closed");
            return;
        }
        View root = phone.front().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = phone.dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(100, 0, 0, 0);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File(name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen of " + name() + " saved to " + file);
    }
}
