/*
 * Stand-in for the app's cloud HTTP API (the hosts behind the code's https://*.example URLs), which
 * can't be had. A JDK HttpServer on 127.0.0.1 routes each request by its path to the area class that
 * serves it, answers in the JSONMessage form {"code":..,"msg":..,"data":..} that the callers read, and
 * keeps what it is sent in one in-memory Store. start() points the app at it through the
 * smarthome.server setting (see SingleRequestQueue.serverUrl).
 */
package standin.cloud;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velrovel.commom.constants.Constants;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.network.SingleRequestQueue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CloudApiServer {

    /** The areas whose paths the server answers: each later area adds one line here. */
    private static final Area[] AREAS = {
            new AuthArea(),
            new TaskArea(),
            new AlarmArea(),
            new AccountArea(),
            new VersionArea(),
            new DoorLockArea(),
            new ThirdDeviceArea(),
            new SecurityArea(),
            new ShareArea(),
            new IndependentDeviceArea(),
            new DeviceArea(),
            new AliGenieArea(),
            new SubDeviceArea(),
            new SceneArea(),
            new ReceptacleArea(),
            new RecordArea(),
    };

    /** One area of the API: puts its paths and their endpoints into the route table. */
    public interface Area {
        void register(Map<String, Endpoint> routes);
    }

    /** Answers one path; returns the JSON text of the reply. */
    public interface Endpoint {
        String handle(Call call, Store store);
    }

    /** What one request sent: path, headers (names case-insensitive), query and form parameters. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final Map<String, String> params = new HashMap<>();
        public String body;
        /** The account whose access token the request carried, or null. */
        public String openid;

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }
    }

    private static Store store = new Store();
    private static final Map<String, Endpoint> ROUTES = new HashMap<>();
    private static HttpServer server;

    static {
        for (Area area : AREAS) {
            area.register(ROUTES);
        }
    }

    private CloudApiServer() {
    }

    /** Starts on a free port of 127.0.0.1 with an empty store, sets smarthome.server and returns the base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            store = new Store();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", CloudApiServer::exchange);
            server.start();
        }
        System.setProperty(SingleRequestQueue.SERVER_PROPERTY, base());
        return base();
    }

    /** The running server's base URL (another account's own phone reaches it whatever this phone's network). */
    public static synchronized String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The phone has lost its network (true) or has one again: meanwhile the app's server setting names a
     * port nothing listens on, so no request of the app reaches this server.
     */
    public static synchronized void unreachable(boolean off) {
        if (server != null) {
            System.setProperty(SingleRequestQueue.SERVER_PROPERTY, off ? "http://127.0.0.1:1" : base());
        }
    }

    /** Stops outside the lock: a request still being answered takes the store under it, and stop waits for it. */
    public static void stop() {
        HttpServer running;
        synchronized (CloudApiServer.class) {
            running = server;
            server = null;
            System.clearProperty(SingleRequestQueue.SERVER_PROPERTY);
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public static synchronized Store store() {
        return store;
    }

    /** JSONMessage form of a reply. */
    public static String reply(int code, String msg, Object data) {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data);
        return json.toJSONString();
    }

    private static void exchange(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            call.headers.put(header.getKey(), header.getValue().isEmpty() ? "" : header.getValue().get(0));
        }
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        call.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        parseForm(call.body, call.params);
        Store store = store();
        store.received(call);

        Endpoint endpoint = ROUTES.get(call.path);
        String body = endpoint == null ? null : check(call, store);
        if (endpoint != null && body == null) {
            body = endpoint.handle(call, store);
        }
        byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(endpoint == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The server's own checks before a path runs: a request carrying the access_token header must
     * carry a live token of an account; a signed request must carry the sign its parameters give.
     * Returns the refusal, or null when the request passes.
     */
    private static String check(Call call, Store store) {
        String token = call.headers.get("access_token");
        if (token != null) {
            if (token.isEmpty()) {
                return reply(0, "token不能为空", null);
            }
            if (store.isExpired(token)) {
                return reply(DDSmartConstants.CODE_TOKEN_EXPIRED, "token已过期", null);
            }
            call.openid = store.openidOf(token);
            if (call.openid == null) {
                return reply(DDSmartConstants.CODE_LOGIN_INVALID, "登录已失效，请重新登录", null);
            }
        }
        String sign = call.params.get("sign");
        if (sign != null && !sign.equals(sign(call.params))) {
            return reply(0, "签名错误", null);
        }
        return null;
    }

    /** MD5 of the sorted "k=v&" pairs (all but sign) followed by "key=" and the app key, upper-case hex. */
    private static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(Constants.KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
