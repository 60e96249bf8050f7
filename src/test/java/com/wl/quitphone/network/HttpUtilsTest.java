/*
 * Checks the network client against a local com.sun HttpServer. Before each test the server starts
 * on a free loopback port, its address goes into the "quitphone.server" system property, and
 * HttpUtils is initialised again, so a request for the api.example URL lands on this server with
 * its path kept. The handler records each exchange and its body under a lock, then replies with
 * whatever status and answer the test set beforehand. The listener built by callback() appends
 * "ok:" or "fail:" strings to results and notes whether it ran on the main looper. The reply
 * arrives on another thread, so tests poll results through TestState.waitFor.
 */
package com.wl.quitphone.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wl.quitphone.TestState;
import com.wl.quitphone.analytics.DesCipher;

import app.device.KeyProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests go out as a POST of the DES envelope through the client HttpUtils builds, and the
 * answer reaches the caller's listener on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private HttpServer server;
    /**
     * Filled on the server's handler thread; both lists are only touched inside synchronized
     * (requests), and the test reads them after waitFor returns.
     */
    private final List<HttpExchange> requests = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();
    /**
     * Volatile because the test thread writes these before a request and the handler thread reads
     * them while answering.
     */
    private volatile int status = 200;
    private volatile String answer = "";
    /**
     * Written by the listener on the main looper and polled by waitFor from the test thread.
     */
    private final List<String> results = new ArrayList<>();
    private boolean onMainThread;

    @Before
    public void startServer() throws Exception {
        // Sets TCP_NODELAY on the server's sockets so small replies are sent at once instead of
        // waiting for more data to fill a packet.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        // Port 0 lets the OS choose a free port, so parallel or repeated runs do not clash;
        // backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (requests) {
                requests.add(exchange);
                bodies.add(read(exchange.getRequestBody()));
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // For an empty answer the length is 0, which HttpExchange treats as a chunked body;
            // the 500 test relies on this with answer still "".
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The property is set before init so the client HttpUtils rebuilds points at this server's
        // actual port.
        System.setProperty("quitphone.server", "http://127.0.0.1:" + server.getAddress().getPort());
        HttpUtils.init();
    }

    @After
    public void stopServer() {
        // Cleared so a later test that starts no server does not send requests to this stopped
        // port.
        System.clearProperty("quitphone.server");
        server.stop(0);
    }

    /**
     * Drains the stream in 4 KB chunks until read returns -1, then decodes the whole body as
     * UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private ApiCallback callback() {
        return new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onSuccess(BaseBean result) {
                // Set in both callbacks so each test can assert that delivery was posted to the
                // main thread and not run on the network thread.
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                results.add("ok:" + result.getData());
            }

            @Override
            public void onFailure(int errCode, String msg) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                results.add("fail:" + errCode);
            }
        });
    }

    @Test
    public void postsTheEnvelopeAndHandsTheAnswerToTheListener() throws Exception {
        JSONObject reply = new JSONObject();
        reply.put("error", 0);
        reply.put("data", "pong");
        // The reply mirrors what the client expects: the JSON {"error":0,"data":"pong"} is
        // DES-encrypted under KeyProvider's key, hex-encoded and wrapped as the "data" field, so
        // the listener should get "pong".
        answer = "{\"data\":\"" + DesCipher.bytesToHex(DesCipher.encrypt(reply.toJSONString(), KeyProvider.getKey())) + "\"}";

        HttpUtils.requestSimple("https://api.example/quitphone/config/get", "{\"ping\":1}", callback());
        TestState.waitFor(() -> !results.isEmpty());

        assertEquals("[ok:pong]", results.toString());
        assertTrue(onMainThread);
        HttpExchange request = requests.get(0);
        assertEquals("POST", request.getRequestMethod());
        assertEquals("/quitphone/config/get", request.getRequestURI().getPath());
        assertEquals("1", request.getRequestHeaders().getFirst("vapi"));
        // The request body has the same shape: the outer "data" decrypts to JSON whose own "data"
        // is the caller's string, unchanged.
        String envelope = DesCipher.decrypt(JSON.parseObject(bodies.get(0)).getString("data"), KeyProvider.getKey());
        assertEquals("{\"ping\":1}", JSON.parseObject(envelope).getString("data"));
    }

    @Test
    public void aServerErrorReachesTheListenerAsAFailure() throws Exception {
        // A 500 with an empty body must reach onFailure; the test pins the error code the client
        // reports at -2.
        status = 500;

        HttpUtils.requestSimple("https://api.example/quitphone/config/get", "{}", callback());
        TestState.waitFor(() -> !results.isEmpty());

        assertEquals("[fail:-2]", results.toString());
        assertTrue(onMainThread);
    }
}
