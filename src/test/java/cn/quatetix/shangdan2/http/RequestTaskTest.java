/*
 * Runs the HTTP client against a JDK HttpServer on a free loopback port. The /echo handler records
 * the method, raw query, content type and body of each request and answers with a fixed UTF-8 JSON
 * body, while /broken answers 500 with no body. Asynchronous sends post their callbacks to the
 * main looper, so each asynchronous test calls waitFor, which idles that looper until enough
 * events have been collected. The tests then compare the callback order and the recorded request
 * parts.
 */
package cn.quatetix.shangdan2.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;

/**
 * Request building and RequestTask callbacks against a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    private HttpServer server;
    private String base;
    /**
     * The server's handler thread writes these and the test thread reads them after the response,
     * which is why they are volatile. Each request to /echo overwrites all four, so a test reads
     * them only after its own request has completed.
     */
    private volatile String seenMethod;
    private volatile String seenQuery;
    private volatile String seenBody;
    private volatile String seenContentType;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so runs cannot collide on a fixed one. A
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            seenMethod = exchange.getRequestMethod();
            seenQuery = exchange.getRequestURI().getRawQuery();
            seenContentType = exchange.getRequestHeaders().getFirst("Content-Type");
            seenBody = readAll(exchange.getRequestBody());
            // The non-ASCII character makes the tests check that the client decodes the response
            // as UTF-8. The header gets the byte length, which is larger than the string's char
            // length because that character takes three bytes in UTF-8.
            byte[] answer = "{\"error\":-1,\"msg\":\"好\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.createContext("/broken", exchange -> {
            // A length of -1 tells HttpServer there is no response body, so the client sees status
            // 500 with an empty stream.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // The address is read after start so that every URL carries the port actually bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // stop(0) does not wait for exchanges still in progress. Each test gets a new server from
        // startServer.
        server.stop(0);
    }

    @Test
    public void postsFormParamsAndCallsBackOnMainThreadInOrder() throws Exception {
        // The expected order is start, success, finish. The one-element array lets the anonymous
        // callback hand the result back to the test.
        List<String> events = new ArrayList<>();
        final String[] result = new String[1];
        // The null-valued param must be left out, because the asserted body holds only three
        // pairs. No method is set, and the request is expected to go out as a form-encoded POST.
        Request request = new Request.Builder()
                .url(base + "/echo")
                .context(RuntimeEnvironment.getApplication())
                .addUrlParam("userId", "7")
                .addUrlParam("page", 2)
                .addUrlParam("name", "张三")
                .addUrlParam("skipped", null)
                .build();
        ZPFHttpClient.send(request, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Checks that the client posts the result back to the main looper rather than
                // calling from its worker thread.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                assertEquals(200, responseInfo.statusCode);
                result[0] = responseInfo.result;
                events.add("success");
            }

            @Override
            public void onFailure(HttpException error) {
                events.add("failure " + error.errorMsg);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        // Waits for three events, giving up after 10 seconds; the assert below then fails on
        // whatever did arrive.
        waitFor(events, 3);

        assertEquals("[start, success, finish]", events.toString());
        assertEquals("{\"error\":-1,\"msg\":\"好\"}", result[0]);
        assertEquals("POST", seenMethod);
        assertTrue(seenContentType.startsWith("application/x-www-form-urlencoded"));
        // The body is decoded first because the non-ASCII value arrives percent-encoded. Comparing
        // decoded text keeps the test independent of how each character was escaped.
        assertEquals("userId=7&page=2&name=张三", URLDecoder.decode(seenBody, "UTF-8"));
    }

    @Test
    public void getPutsParamsInQueryAndServerErrorGoesToOnFailure() throws Exception {
        Request.Builder builder = new Request.Builder().url(base + "/echo").addUrlParam("id", 5);
        // setMot switches the builder to GET, which moves the params from the body into the query
        // string.
        builder.setMot(HttpMethod.GET);
        // sendSync blocks and returns the ResponseInfo directly, with no callbacks.
        ResponseInfo<String> sync = ZPFHttpClient.sendSync(builder.build());
        assertEquals("GET", seenMethod);
        // The raw query is compared, so id=5 must arrive unescaped and with no other params.
        assertEquals("id=5", seenQuery);
        assertEquals("{\"error\":-1,\"msg\":\"好\"}", sync.result);

        List<String> events = new ArrayList<>();
        // onStart is not overridden here, so only failure and finish are counted.
        ZPFHttpClient.send(new Request.Builder().url(base + "/broken").build(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                events.add("success");
            }

            @Override
            public void onFailure(HttpException error) {
                events.add("failure");
                // The error message is expected to carry the status code.
                assertTrue(error.errorMsg.contains("500"));
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        waitFor(events, 2);
        assertEquals("[failure, finish]", events.toString());

        // On the synchronous path the error comes back inside the ResponseInfo: result stays null
        // while statusCode holds 500.
        ResponseInfo<String> failed = ZPFHttpClient.sendSync(new Request.Builder().url(base + "/broken").build());
        assertNull(failed.result);
        assertEquals(500, failed.statusCode);
    }

    @Test
    public void downloadWritesTheBodyToTheGivenFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "down");
        List<String> events = new ArrayList<>();
        final File[] saved = new File[1];
        ZPFHttpClient.download(base + "/echo", dir.getPath(), "a.json", new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                saved[0] = responseInfo.result;
                events.add("success");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        waitFor(events, 2);
        assertEquals("[success, finish]", events.toString());
        assertEquals("GET", seenMethod);
        // The result is the File itself, compared by path with dir/a.json.
        assertEquals(new File(dir, "a.json"), saved[0]);
        // Reading the file back checks that the response bytes were written unchanged.
        assertEquals("{\"error\":-1,\"msg\":\"好\"}", readAll(new FileInputStream(saved[0])));
    }

    /** Lets the background request finish and runs what it posted to the main looper. */
    private static void waitFor(List<String> events, int count) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds, idling the main looper on each pass so that
        // callbacks posted from the worker thread run here and append to events. On timeout it
        // returns silently and leaves the caller's asserts to fail.
        long deadline = System.currentTimeMillis() + 10000;
        while (events.size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads to the end in 1 KB chunks and decodes everything as UTF-8 only once at the end, so a
     * multibyte character split across two chunks still decodes correctly. The stream is not
     * closed here.
     */
    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        return bos.toString("UTF-8");
    }
}
