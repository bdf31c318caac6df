/*
 * Exercises HttpUtil's GET, form POST, header-and-body POST and file download against a JDK
 * HttpServer on loopback, which is started before and stopped after each test. The server logs
 * every request into `received` and picks its reply from the path. Every callback appends to
 * `results`, and each test calls `await` to pump Robolectric's main looper until the expected
 * number of callbacks has arrived. Each `await` comes before the next request, so the order of
 * `results` and `received` follows the order of the calls.
 */
package cc.alvavia.wisdomepa.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cc.alvavia.toolsmoudle.net.okgo.OKgoUtil;
import cc.alvavia.wisdomepa.callback.HttpCallBack;
import cc.alvavia.wisdomepa.callback.HttpFileCallBack;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    /**
     * Served for any path ending in .zip; its 20000-byte length must match the saved file and the
     * final progress report.
     */
    private static final byte[] ZIP = new byte[20000];
    private HttpServer server;
    private String base;
    /**
     * Written by the server's handler thread and read by the test thread, so it needs a
     * thread-safe list.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Filled by callbacks that run while `await` idles the main looper on the test thread, so a
     * plain list is enough.
     */
    private final List<Object[]> results = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    /**
     * Records [requestId, bean]; the assertion fails the callback if HttpUtil delivers it off the
     * main looper.
     */
    private final HttpCallBack callBack = (requestId, bean) -> {
        assertTrue(Looper.myLooper() == Looper.getMainLooper());
        results.add(new Object[]{requestId, bean});
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Logs method, URI, X-Token and body; e.g. a form POST to /login without the header
            // logs "POST /login null loginName=zhang", because getFirst gives null for an absent
            // header.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-Token") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Checked in order: .zip, then a /fail prefix, then a selectBottomMenu suffix,
            // otherwise the success envelope; e.g. /x/selectBottomMenu gets {"menus":[]} and /ok
            // gets {"status":"1",...}.
            byte[] body = path.endsWith(".zip") ? ZIP
                    : (path.startsWith("/fail") ? "{\"status\":\"0\",\"data\":null}"
                    : path.endsWith("selectBottomMenu") ? "{\"menus\":[]}"
                    : "{\"status\":\"1\",\"data\":{\"ticket\":\"T1\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Built from the port the server actually bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls for up to 10 s, sleeping 10 ms and then idling the main looper so posted callbacks
     * run; it asserts an exact count, so both a timeout and an extra callback fail the test.
     */
    private void await(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (results.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

    /**
     * Binds a free port and closes it again, so a connect to the returned URL is expected to be
     * refused.
     */
    private static String refusedUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/ptl";
        }
    }

    @Test
    public void getUnwrapsTheEnvelope() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("ticket", "T1");
        HttpUtil.get(5, base + "/ok", params, activity, callBack);
        await(1);
        // /fail answers status "0", and the test expects the bean to be an empty string.
        HttpUtil.get(6, base + "/fail", activity, callBack);
        await(2);
        assertEquals(5, results.get(0)[0]);
        assertEquals("{\"ticket\":\"T1\"}", results.get(0)[1]);
        assertEquals("", results.get(1)[1]);
        // The trailing space in the prefix proves that the query ends after ticket=T1.
        assertTrue(received.get(0), received.get(0).startsWith("GET /ok?ticket=T1 "));
    }

    @Test
    public void serverSettingSendsTheCodesUrlsToThisMachine() throws Exception {
        // The property is JVM-wide and is cleared in finally so that later tests don't inherit it;
        // the await stays inside the try so the reply arrives while it is still set.
        System.setProperty(OKgoUtil.SERVER_PROPERTY, base);
        try {
            HttpUtil.get(1, "https://api.example/ptl/service/menu?appId=A1", activity, callBack);
            await(1);
        } finally {
            System.clearProperty(OKgoUtil.SERVER_PROPERTY);
        }
        assertEquals("{\"ticket\":\"T1\"}", results.get(0)[1]);
        // The request aimed at the api.example host reached this server with its path and query
        // unchanged.
        assertTrue(received.get(0), received.get(0).startsWith("GET /ptl/service/menu?appId=A1 "));
    }

    @Test
    public void formPostUnwrapsOrPassesTheRawBody() throws Exception {
        HashMap<String, String> form = new HashMap<>();
        form.put("loginName", "zhang");
        HttpUtil.post(0, base + "/login", form, activity, callBack);
        await(1);
        // The same success envelope is unwrapped to its data for /login (id 0) but delivered raw
        // for /companies (id 3).
        HttpUtil.post(3, base + "/companies", form, activity, callBack);
        await(2);
        // A body without an envelope is passed through as it is.
        HttpUtil.post(1, base + "/x/selectBottomMenu", form, activity, callBack);
        await(3);
        HttpUtil.post(2, base + "/fail", form, activity, callBack);
        await(4);
        assertEquals("{\"ticket\":\"T1\"}", results.get(0)[1]);
        assertEquals("{\"status\":\"1\",\"data\":{\"ticket\":\"T1\"}}", results.get(1)[1]);
        assertEquals("{\"menus\":[]}", results.get(2)[1]);
        assertEquals("", results.get(3)[1]);
        // The form is sent URL-encoded and carries no X-Token.
        assertEquals("POST /login null loginName=zhang", received.get(0));
    }

    @Test
    public void bodyPostSendsHeadersAndReportsARefusedConnection() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Token", "abc");
        HttpUtil.post(activity, base + "/trace", headers, "{\"a\":1}", callBack);
        await(1);
        assertEquals("POST /trace abc {\"a\":1}", received.get(0));
        assertEquals("{\"status\":\"1\",\"data\":{\"ticket\":\"T1\"}}", results.get(0)[1]);

        HttpUtil.post(activity, refusedUrl(), headers, "{}", callBack);
        await(2);
        // A refused connection delivers an OkGo Response as the bean instead of a string.
        assertTrue(results.get(1)[1] instanceof Response);
    }

    @Test
    public void getFileReportsProgressAndTheSavedFile() throws Exception {
        final List<Progress> progress = new ArrayList<>();
        final List<Object> outcome = new ArrayList<>();
        // Both outcomes also append to `results` so that `await` counts completions, while
        // progress reports don't count.
        HttpFileCallBack fileCallBack = new HttpFileCallBack() {
            @Override
            public void OnSuccessCallBack(File response) {
                outcome.add(response);
                results.add(new Object[0]);
            }

            @Override
            public void onError() {
                outcome.add("error");
                results.add(new Object[0]);
            }

            @Override
            public void DownloadProgress(Progress p) {
                progress.add(p);
            }
        };
        HttpUtil.getFile(base + "/mini/app.zip", activity, fileCallBack);
        await(1);
        File file = (File) outcome.get(0);
        // The saved file takes the last path segment of the URL as its name.
        assertEquals("app.zip", file.getName());
        assertArrayEquals(ZIP, Files.readAllBytes(file.toPath()));
        Progress last = progress.get(progress.size() - 1);
        // The final report covers the full 20000 bytes with a fraction of 1.
        assertEquals(ZIP.length, last.currentSize);
        assertEquals(1f, last.fraction, 0.001f);

        // A refused download has to end in onError.
        HttpUtil.getFile(refusedUrl(), activity, fileCallBack);
        await(2);
        assertEquals("error", outcome.get(1));
    }
}
