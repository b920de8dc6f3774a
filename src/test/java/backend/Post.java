/*
 * Encodes name/value pairs as a URL form, posts it to base + path with HttpURLConnection and
 * returns the body of the answer as UTF-8 text. The tests' post helpers send every request through
 * it. The class has only static members, and its private constructor keeps it from being
 * instantiated.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** What the stand-in's tests send: a form posted to the running stand-in, as the app sends it. */
final class Post {

    private Post() {
    }

    /** Posts the name/value pairs to base + path and returns the answer's text. */
    static String send(String base, String path, String... pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        // Pairs are taken two at a time; k + 1 < length drops a trailing name that has no value,
        // and no pairs give an empty form.
        for (int k = 0; k + 1 < pairs.length; k += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Names and values are URL-encoded as UTF-8, matching the charset given in
            // Content-Type.
            form.append(URLEncoder.encode(pairs[k], "UTF-8")).append('=').append(URLEncoder.encode(pairs[k + 1], "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The status is not checked, so an error status makes getInputStream throw an IOException
        // for the caller.
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
