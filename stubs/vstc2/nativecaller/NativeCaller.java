/*
 * Stand-in for the P2P camera SDK (vstc2.nativecaller.NativeCaller; a native library no registry
 * serves). It plays the cameras themselves: one camera for each well-formed device id (DID: 1-8
 * letters, 5-10 digits, 4-6 letters, parts optionally joined by '-', e.g. "ABCD-123456-EFGHI"), which
 * comes into being the first time it is reached and lives as long as the process.
 *
 * Passwords: a camera has three users (visitor, operator, admin). It starts with the admin user
 * "admin" and the password DEFAULT_PASSWORD ("888888"), the other two empty; PPPPUserSetting replaces
 * all three, and the camera keeps what it was set to.
 *
 * Answers go to the object handed to PPPPSetCallbackContext, by calling its public methods by name, as
 * the native library calls back through JNI: CallBack_PPPPMsgNotifyData(did, 0, status),
 * CallBack_UserParams, CallBack_SetSystemParamsResult, CallBack_VideoData, CallBack_AudioData and
 * CallBack_CGIResult. They
 * are called on the caller's thread before the call returns. Connection status: 0 connecting,
 * 2 online, 5 invalid id, 6 offline (the camera rebooted), 8 wrong user or password.
 */
package vstc2.nativecaller;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import standin.camera.Frames;

public class NativeCaller {

    private static final String TAG = "NativeCaller";

    public static final String DEFAULT_USER = "admin";
    public static final String DEFAULT_PASSWORD = "888888";

    private static final Pattern DID = Pattern.compile("[A-Za-z]{1,8}-?[0-9]{5,10}-?[A-Za-z]{4,6}");
    private static final int MSG_STATUS = 0;
    private static final int STATUS_CONNECTING = 0;
    private static final int STATUS_ONLINE = 2;
    private static final int STATUS_INVALID_ID = 5;
    private static final int STATUS_OFFLINE = 6;
    private static final int STATUS_WRONG_PASSWORD = 8;
    /** PPPPGetSystemParams / the set result: the three users and their passwords. */
    private static final int PARAMS_USER = 4;
    private static final int VIDEO_WIDTH = 320;
    private static final int VIDEO_HEIGHT = 180;
    private static final int FRAMES_PER_STREAM = 5;
    private static final int CMD_4G_INFO = 2138;
    /** Sound: 8 kHz 16-bit mono PCM, sent in 40 ms chunks. */
    private static final int AUDIO_RATE = 8000;
    private static final int AUDIO_CHUNK_SAMPLES = 320;
    private static final int AUDIO_CHUNKS = 5;
    private static final int TONE_HZ = 440;

    private static final Map<String, Camera> cameras = new HashMap<>();
    /** DID of each open session, with the user and password it logged in with. */
    private static final Map<String, String[]> sessions = new HashMap<>();
    private static Object callbackContext;
    private static boolean initialised;

    /** One simulated camera. */
    private static class Camera {
        final String did;
        /** visitor, operator, admin: {name, password} each. */
        String[][] users = {{"", ""}, {"", ""}, {DEFAULT_USER, DEFAULT_PASSWORD}};
        final Map<String, String> params = new LinkedHashMap<>();
        int frameNo;
        int soundNo;
        /** Whether the camera's speaker takes sound (between PPPPStartTalk and PPPPStopTalk). */
        boolean talking;

        Camera(String did) {
            this.did = did;
            // A 4G card whose numbers follow from the camera's id.
            int h = did.hashCode() & 0x7FFFFFFF;
            params.put("signal", String.valueOf(10 + h % 21));
            params.put("iccid", "\"8986" + String.format("%016d", (long) h * 1000003L % 10000000000000000L) + "\"");
            params.put("operator", String.valueOf(1 + h % 3));
            params.put("pan", "0");
            params.put("tilt", "0");
        }

        /** PTZ: 0 up, 2 down, 4 left, 6 right turn it 5 degrees (pan ±175, tilt ±45); the odd stop commands and the cruises leave it. */
        void turn(int command) {
            int pan = Integer.parseInt(params.get("pan"));
            int tilt = Integer.parseInt(params.get("tilt"));
            if (command == 4 || command == 6) {
                pan = Math.max(-175, Math.min(175, pan + (command == 4 ? -5 : 5)));
            } else if (command == 0 || command == 2) {
                tilt = Math.max(-45, Math.min(45, tilt + (command == 2 ? -5 : 5)));
            }
            params.put("pan", String.valueOf(pan));
            params.put("tilt", String.valueOf(tilt));
        }

        /** Whether name/password is one of the camera's users. */
        boolean admits(String name, String password) {
            for (String[] user : users) {
                if (!user[0].isEmpty() && user[0].equals(name) && user[1].equals(password)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static void PPPPSetCallbackContext(Object context) {
        synchronized (NativeCaller.class) {
            callbackContext = context;
        }
    }

    public static void Init() {
        synchronized (NativeCaller.class) {
            initialised = true;
        }
    }

    /** The P2P server list: the cameras here need none. */
    public static void PPPPInitialOther(String servers) {
    }

    /** Where the library would keep its files: the cameras here keep none. */
    public static void SetAPPDataPath(String path) {
    }

    /** Powers a camera on (the start command's step): it is there from now on, with this admin password. */
    public static void powerOn(String did, String password) {
        synchronized (NativeCaller.class) {
            camera(did).users = new String[][]{{"", ""}, {"", ""}, {DEFAULT_USER, password}};
        }
    }

    /** Opens a session to a camera; 0 when it is under way (the status follows), -1 before Init. */
    public static int StartPPPP(String did, String user, String pwd) {
        Camera camera;
        synchronized (NativeCaller.class) {
            if (!initialised) {
                return -1;
            }
            camera = did != null && DID.matcher(did).matches() ? camera(did) : null;
        }
        status(did, STATUS_CONNECTING);
        if (camera == null) {
            status(did, STATUS_INVALID_ID);
            return 0;
        }
        boolean admitted;
        synchronized (NativeCaller.class) {
            admitted = camera.admits(user, pwd);
            if (admitted) {
                sessions.put(did, new String[]{user, pwd});
            } else {
                sessions.remove(did);
            }
        }
        status(did, admitted ? STATUS_ONLINE : STATUS_WRONG_PASSWORD);
        return 0;
    }

    /** Opens a session by VUID with the admin password; -2 for an id that is no camera's. */
    public static int StartVUID(String channel, String pwd, int mode, String server, String key, int port,
                                String vuid, long time) {
        if (vuid == null || !DID.matcher(vuid).matches()) {
            return -2;
        }
        return StartPPPP(vuid, DEFAULT_USER, pwd);
    }

    public static int StopPPPP(String did) {
        synchronized (NativeCaller.class) {
            return sessions.remove(did) != null ? 0 : -1;
        }
    }

    /** Streams a few pictures of the camera: CallBack_VideoData(did, I420 picture, 0, length, w, h). */
    public static int StartPPPPLivestream(String did, int streamId, int subStreamId) {
        for (int i = 0; i < FRAMES_PER_STREAM; i++) {
            int frameNo;
            synchronized (NativeCaller.class) {
                Camera camera = online(did);
                if (camera == null) {
                    return -1;
                }
                frameNo = camera.frameNo++;
            }
            byte[] picture = Frames.picture(did, frameNo, VIDEO_WIDTH, VIDEO_HEIGHT);
            call("CallBack_VideoData", did, picture, 0, picture.length, VIDEO_WIDTH, VIDEO_HEIGHT);
        }
        return 0;
    }

    /** The stream ends by itself after its few pictures; this only checks the session. */
    public static int StopPPPPLivestream(String did) {
        synchronized (NativeCaller.class) {
            return online(did) != null ? 0 : -1;
        }
    }

    /** Sends a few chunks of the camera's microphone (a tone): CallBack_AudioData(did, pcm, length). */
    public static int PPPPStartAudio(String did) {
        for (int i = 0; i < AUDIO_CHUNKS; i++) {
            int chunkNo;
            synchronized (NativeCaller.class) {
                Camera camera = online(did);
                if (camera == null) {
                    return -1;
                }
                chunkNo = camera.soundNo++;
            }
            byte[] pcm = new byte[AUDIO_CHUNK_SAMPLES * 2];
            for (int n = 0; n < AUDIO_CHUNK_SAMPLES; n++) {
                long t = (long) chunkNo * AUDIO_CHUNK_SAMPLES + n;
                short v = (short) (8000 * Math.sin(2 * Math.PI * TONE_HZ * t / AUDIO_RATE));
                pcm[2 * n] = (byte) v;
                pcm[2 * n + 1] = (byte) (v >> 8);
            }
            call("CallBack_AudioData", did, pcm, pcm.length);
        }
        return 0;
    }

    public static int PPPPStopAudio(String did) {
        synchronized (NativeCaller.class) {
            return online(did) != null ? 0 : -1;
        }
    }

    public static int PPPPStartTalk(String did) {
        return setTalking(did, true);
    }

    public static int PPPPStopTalk(String did) {
        return setTalking(did, false);
    }

    /** Sound for the camera's speaker: 0 taken, -1 without a session, outside a talk or when empty. */
    public static int PPPPTalkAudioData(String did, byte[] data, int len) {
        synchronized (NativeCaller.class) {
            Camera camera = online(did);
            return camera != null && camera.talking && data != null && len > 0 && len <= data.length ? 0 : -1;
        }
    }

    private static int setTalking(String did, boolean talking) {
        synchronized (NativeCaller.class) {
            Camera camera = online(did);
            if (camera == null) {
                return -1;
            }
            camera.talking = talking;
            return 0;
        }
    }

    public static int PPPPGetSystemParams(String did, int type) {
        String[][] users;
        synchronized (NativeCaller.class) {
            Camera camera = online(did);
            if (camera == null || type != PARAMS_USER) {
                return -1;
            }
            users = camera.users;
        }
        call("CallBack_UserParams", did, users[0][0], users[0][1], users[1][0], users[1][1],
                users[2][0], users[2][1]);
        return 0;
    }

    /** Sets the camera's three users; the admin needs a name and a password. Result 1 taken, 0 refused. */
    public static int PPPPUserSetting(String did, String user1, String pwd1, String user2, String pwd2,
                                      String user3, String pwd3) {
        int result;
        synchronized (NativeCaller.class) {
            Camera camera = online(did);
            if (camera == null) {
                return -1;
            }
            boolean valid = !empty(user3) && !empty(pwd3);
            if (valid) {
                camera.users = new String[][]{{nz(user1), nz(pwd1)}, {nz(user2), nz(pwd2)}, {user3, pwd3}};
            }
            result = valid ? 1 : 0;
        }
        call("CallBack_SetSystemParamsResult", did, PARAMS_USER, result);
        return 0;
    }

    /** The camera restarts: its sessions end (status 6); the app opens a new one when it wants. */
    public static int PPPPRebootDevice(String did) {
        synchronized (NativeCaller.class) {
            if (online(did) == null) {
                return -1;
            }
            sessions.remove(did);
        }
        status(did, STATUS_OFFLINE);
        return 0;
    }

    /**
     * Runs a CGI command on the camera; the answer goes to CallBack_CGIResult as "key=value;" lines.
     * loginuse/loginpas, where given, must be a user of the camera ("result=-1;" otherwise).
     * get_*.cgi answers the camera's parameters, set_*.cgi keeps the ones given, and
     * trans_cmd_string.cgi with cmd=2138 answers the 4G card's signal, iccid and operator, decoder_control.cgi
     * turns the camera (PTZ) and answers where it looks, camera_control.cgi keeps the picture setting.
     */
    public static int TransferMessage(String did, String cgi, int type) {
        String answer;
        synchronized (NativeCaller.class) {
            Camera camera = online(did);
            if (camera == null || cgi == null) {
                return -1;
            }
            answer = cgiAnswer(camera, cgi);
        }
        call("CallBack_CGIResult", did, answer);
        return 0;
    }

    private static String cgiAnswer(Camera camera, String cgi) {
        int q = cgi.indexOf('?');
        String name = q < 0 ? cgi : cgi.substring(0, q);
        Map<String, String> args = new LinkedHashMap<>();
        if (q >= 0) {
            for (String pair : cgi.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    args.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        String user = args.remove("loginuse");
        String pass = args.remove("loginpas");
        args.remove("user");
        args.remove("pwd");
        if ((user != null || pass != null) && !camera.admits(nz(user), nz(pass))) {
            return "result=-1;\r\n";
        }
        StringBuilder out = new StringBuilder();
        if (name.startsWith("get_")) {
            out.append("deviceid=").append(camera.did).append(";\r\n");
            lines(out, camera.params);
        } else if (name.startsWith("set_")) {
            camera.params.putAll(args);
        } else if (name.equals("decoder_control.cgi")) {
            camera.turn(number(args.get("command")));
            out.append("pan=").append(camera.params.get("pan")).append(";\r\ntilt=").append(camera.params.get("tilt")).append(";\r\n");
        } else if (name.equals("camera_control.cgi")) {
            camera.params.put("param" + args.get("param"), args.get("value"));
        } else if (name.equals("trans_cmd_string.cgi") && String.valueOf(CMD_4G_INFO).equals(args.get("cmd"))) {
            out.append("cmd=").append(CMD_4G_INFO).append(";\r\n");
            Map<String, String> card = new LinkedHashMap<>();
            for (String key : new String[]{"signal", "iccid", "operator"}) {
                card.put(key, camera.params.get(key));
            }
            lines(out, card);
        } else {
            return "result=-2;\r\n";
        }
        return out.append("result=0;\r\n").toString();
    }

    private static void lines(StringBuilder out, Map<String, String> values) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            out.append(e.getKey()).append('=').append(e.getValue()).append(";\r\n");
        }
    }

    /** I420 picture of width x height into RGB_565 bytes; 0 done, -1 when a buffer is short. */
    public static int YUV4202RGB565(byte[] yuv, byte[] rgb, int width, int height) {
        return Frames.i420ToRgb565(yuv, rgb, width, height) ? 0 : -1;
    }

    private static Camera camera(String did) {
        Camera camera = cameras.get(did);
        if (camera == null) {
            camera = new Camera(did);
            cameras.put(did, camera);
        }
        return camera;
    }

    /** The camera of an open session, or null. */
    private static Camera online(String did) {
        return did != null && sessions.containsKey(did) ? cameras.get(did) : null;
    }

    private static void status(String did, int status) {
        call("CallBack_PPPPMsgNotifyData", did, MSG_STATUS, status);
    }

    /** Calls the callback context's public method of that name with these arguments. */
    private static void call(String name, Object... args) {
        Object target;
        synchronized (NativeCaller.class) {
            target = callbackContext;
        }
        if (target == null) {
            Log.w(TAG, name + ": no callback context");
            return;
        }
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    method.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, name + " failed", e);
                }
                return;
            }
        }
        Log.w(TAG, name + ": not in " + target.getClass().getName());
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Where a camera looks ("pan=.. tilt=.."), or null when no such camera was reached. */
    public static String position(String did) {
        synchronized (NativeCaller.class) {
            Camera camera = cameras.get(did);
            return camera == null ? null : "pan=" + camera.params.get("pan") + " tilt=" + camera.params.get("tilt");
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
