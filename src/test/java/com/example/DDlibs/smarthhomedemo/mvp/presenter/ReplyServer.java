package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;
import com.velrovel.commom.network.SingleRequestQueue;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A server on 127.0.0.1 that the app's requests reach through the smarthome.server setting; the test
 * answers each. Counts the app's finished requests, so a test can wait until their replies are handed on.
 */
public final class ReplyServer {

    public interface Replies {
        String reply(String path, Map<String, String> form);
    }

    private final HttpServer server;
    private final RequestQueue queue;
    private final AtomicInteger finished = new AtomicInteger();
    private final RequestQueue.RequestFinishedListener<Object> counter = request -> finished.incrementAndGet();

    public ReplyServer(Context context, Replies replies) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            byte[] b = replies.reply(exchange.getRequestURI().getPath(), form(body.hasNext() ? body.next() : ""))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, b.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        System.setProperty("smarthome.server", "http://127.0.0.1:" + server.getAddress().getPort());
        queue = SingleRequestQueue.getInstance(context).getRequestQueue();
        queue.addRequestFinishedListener(counter);
    }

    /** Stops answering: later requests fail to connect. */
    public void down() {
        server.stop(0);
    }

    public void close() {
        server.stop(0);
        queue.removeRequestFinishedListener(counter);
        System.clearProperty("smarthome.server");
    }

    /** Idles the main looper, where Volley hands replies on, until n requests have finished. */
    public void waitForReplies(int n) {
        for (int i = 0; i < 250 && finished.get() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.isEmpty() ? new String[0] : body.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }
}
