/*
 * Starts BackendServer, posts the app's login form to it and checks the JSON answer: error -1 with
 * the user record for the right password, and any other error code with a message for a wrong one.
 * login builds and sends the form, md5 and enc shape its fields, and stopServer runs after every
 * test.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The backend stand-in answers the app's login form from its seeded users. */
public class BackendLoginTest {

    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed to start, and the port it returns, asserted positive, becomes part of
        // base.
        int port = BackendServer.start(0);
        assertTrue(port > 0);
        base = "http://127.0.0.1:" + port + "/index.php/mobile";
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void rightPasswordGivesTheUserAndRole() throws Exception {
        JsonObject answer = login("sale1", "sale2024");
        assertEquals(-1, answer.get("error").getAsInt());
        JsonObject user = answer.getAsJsonObject("data");
        assertEquals("sale1", user.get("username").getAsString());
        assertEquals(3, user.get("role").getAsInt());
        // The stored password comes back as the lowercase hex MD5 of the plain one, the same form
        // md5 builds.
        assertEquals(md5("sale2024"), user.get("password").getAsString());
        assertEquals("1", user.get("companyId").getAsString());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() throws Exception {
        JsonObject answer = login("sale1", "wrong99");
        // Only that the code differs from -1 is asserted, not which code a failed login carries.
        assertNotEquals(-1, answer.get("error").getAsInt());
        assertEquals("密码错误", answer.get("msg").getAsString());
    }

    /** POSTs the form NetApi.login sends: username, MD5 password, pushId, plain pwd. */
    private JsonObject login(String username, String password) throws Exception {
        // The password is sent twice, hashed in password and plain in pwd, and pushId is sent
        // empty; each value is URL-encoded so a & or = inside it cannot split the form.
        String form = "username=" + enc(username) + "&password=" + enc(md5(password)) + "&pushId=&pwd=" + enc(password);
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "/Mobile/login").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The status is checked before reading, because for an error status getInputStream throws
        // an IOException instead of failing with a clear assertion.
        assertEquals(200, conn.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, so the loop stops on any count not above
            // zero.
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
        }
        // The bytes are decoded as UTF-8 only once all have been collected, so a multibyte
        // character split across two reads is still decoded whole.
        return new JsonParser().parse(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the 16 digest bytes as unsigned, and %032x pads to 32 hex
        // digits, so a digest whose first byte is 0x0a prints as "0a…" rather than "a…".
        return String.format("%032x", new BigInteger(1, d));
    }
}
