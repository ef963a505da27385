package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * A server on 127.0.0.1 that the app's requests reach through the smarthome.server setting; the test
 * answers each.
 */
public final class ReplyServer {

    public interface Replies {
        String reply(String path, Map<String, String> form);
    }

    private final HttpServer server;
    private final FinishedRequests finished;

    public ReplyServer(Context context, Replies replies) throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default, so
        // tests never clash over a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The "\A" delimiter makes the whole body a single token. An empty body has no token,
            // which is why hasNext is checked and "" is used instead.
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            // Only the URI path is passed on, not the query string, so the form map holds body
            // fields only.
            byte[] b = replies.reply(exchange.getRequestURI().getPath(), form(body.hasNext() ? body.next() : ""))
                    .getBytes(StandardCharsets.UTF_8);
            // An empty reply gives a length of 0, which HttpServer sends as a chunked body rather
            // than as no body.
            exchange.sendResponseHeaders(200, b.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        // The property is set only after start, because the chosen port is known only then.
        System.setProperty("smarthome.server", "http://127.0.0.1:" + server.getAddress().getPort());
        finished = new FinishedRequests(context);
    }

    /** Stops answering: later requests fail to connect. */
    public void down() {
        // The property stays set, so the app still aims at the now-closed port.
        server.stop(0);
    }

    public void close() {
        server.stop(0);
        finished.close();
        // Clearing the property keeps later tests from aiming at this server's dead port.
        System.clearProperty("smarthome.server");
    }

    /** Waits until n of the app's requests have finished and their replies were handed on. */
    public void waitForReplies(int n) {
        finished.waitFor(n);
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        // An empty body gives an empty map. Otherwise the body is split into pairs, and each pair
        // is split at its first "=" only. For "a=1&b=x%3Dy&c", this gives a=1, b=x=y and c="". A
        // repeated key keeps its last value.
        for (String pair : body.isEmpty() ? new String[0] : body.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }
}
