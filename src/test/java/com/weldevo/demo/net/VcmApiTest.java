/*
 * Checks that VcmApi posts its JSON body to the server named by the smarthome.server system
 * property rather than to the URL's own host, keeping only the URL's path. It also checks that the
 * reply reaches the callback once the main looper runs. A local HttpServer records the path and
 * body it gets and sends back a fixed JSON reply.
 */
package com.weldevo.demo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.weldevo.demo.bean.ErrorBean;
import com.weldevo.demo.bean.JsonBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class VcmApiTest {

    private HttpServer server;

    @After
    public void tearDown() {
        // Clears the server setting so that later tests use the app's usual address, and stops the
        // server at once (delay 0).
        System.clearProperty("smarthome.server");
        if (server != null) server.stop(0);
    }

    @Test
    public void postsTheJsonToTheSetServerAndHandsTheReplyOnOnTheMainThread() throws Exception {
        final String[] seen = new String[2];
        // Port 0 lets the system choose a free port, and the property below reads that port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen[0] = exchange.getRequestURI().getPath();
            seen[1] = read(exchange.getRequestBody());
            byte[] reply = "{\"lPFlow\":512,\"cState\":\"1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("smarthome.server", "http://127.0.0.1:" + server.getAddress().getPort());

        // Index 0 holds the reply JSON and index 1 the error message; an array lets the anonymous
        // callback write them.
        final Object[] result = new Object[2];
        VcmApi.get().load("https://payment.example/G4/v1/card/show", "{\"userid\":\"u1\",\"cNo\":\"c9\"}",
                new ApiCallBack() {
                    @Override
                    public void onFinish(JsonBean jsonBean) {
                        result[0] = jsonBean.getJson();
                    }

                    @Override
                    public void onError(ErrorBean errorBean) {
                        result[1] = errorBean.getErrorMsg();
                    }
                });
        // The request runs on another thread and its answer is posted to the main looper, so each
        // pass sleeps 50 ms and then runs that looper. The loop stops after 100 passes, about 5 s,
        // or as soon as either result is set.
        for (int i = 0; i < 100 && result[0] == null && result[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(result[1]);
        assertEquals("{\"lPFlow\":512,\"cState\":\"1\"}", result[0]);
        // The request went to the https address's path (/G4/v1/card/show) but to the local server,
        // so only the path of the given URL was used.
        assertEquals("/G4/v1/card/show", seen[0]);
        assertEquals("{\"userid\":\"u1\",\"cNo\":\"c9\"}", seen[1]);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        // Reads until read returns -1 at the end of the body.
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
