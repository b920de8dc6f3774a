/*
 * Part of the stand-in for the company's PHP server: one request as a handler sees it. Reads the form
 * parameters the app sends (query string, application/x-www-form-urlencoded body, multipart/form-data
 * body with files) and writes the answer (JSON through Gson, plain text or HTML).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Call {

    /** A file sent in a multipart body. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final HttpExchange exchange;
    private final Records records;
    public final String controller;
    public final String action;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private boolean answered;

    Call(HttpExchange exchange, Records records, String controller, String action) throws IOException {
        this.exchange = exchange;
        this.records = records;
        this.controller = controller;
        this.action = action;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseUrlEncoded(query, StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 0) {
            Charset charset = charset(type);
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(body, attribute(type, "boundary"), charset);
            } else {
                parseUrlEncoded(new String(body, StandardCharsets.ISO_8859_1), charset);
            }
        }
    }

    public Records records() {
        return records;
    }

    /** All form parameters (query and body), in the order sent. */
    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** A parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** A parameter, or def when it was not sent or is empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    /** Files of a multipart body by their part name (e.g. "picture[0]"). */
    public Map<String, Upload> files() {
        return Collections.unmodifiableMap(files);
    }

    public Upload file(String name) {
        return files.get(name);
    }

    // ---- answers ----

    boolean answered() {
        return answered;
    }

    /** {"error":-1,"msg":msg} plus the members of body: the app's "success" answer. */
    public void ok(String msg, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("error", -1);
        o.addProperty("msg", msg);
        if (body != null) {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        json(o);
    }

    public void ok(String msg) {
        ok(msg, null);
    }

    /** {"error":1,"msg":msg}: a refusal the app shows as the message. */
    public void fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", 1);
        o.addProperty("msg", msg);
        json(o);
    }

    public void json(Object value) {
        json(200, value);
    }

    public void json(int status, Object value) {
        send(status, "application/json; charset=utf-8", Json.GSON.toJson(value instanceof JsonElement ? value : Json.tree(value)));
    }

    public void text(String text) {
        send(200, "text/plain; charset=utf-8", text);
    }

    public void html(String html) {
        send(200, "text/html; charset=utf-8", html);
    }

    private void send(int status, String contentType, String text) {
        bytes(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    /** A binary answer, e.g. a picture. */
    public void bytes(int status, String contentType, byte[] bytes) {
        if (answered) {
            throw new IllegalStateException("answered twice: " + controller + "/" + action);
        }
        answered = true;
        try {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            System.err.println("backend stand-in: could not answer " + controller + "/" + action + ": " + e);
        }
    }

    // ---- form parsing ----

    private void parseUrlEncoded(String raw, Charset charset) throws UnsupportedEncodingException {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k, charset), decode(v, charset));
        }
    }

    /** %XX escapes and raw bytes alike (raw holds one byte a char) read in the given charset. */
    private static String decode(String raw, Charset charset) throws UnsupportedEncodingException {
        String bytes = URLDecoder.decode(raw, "ISO-8859-1");
        return new String(bytes.getBytes(StandardCharsets.ISO_8859_1), charset);
    }

    private void parseMultipart(byte[] body, String boundary, Charset charset) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            // the CRLF before the delimiter belongs to the delimiter
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(body, start, end, charset);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end, Charset charset) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headerEnd = indexOf(body, blank, start);
        int contentStart;
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                return;
            }
            contentStart = headerEnd + 2;
        } else {
            contentStart = headerEnd + 4;
        }
        String headers = new String(body, start, headerEnd - start, charset);
        String disposition = null;
        String type = null;
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            if (key.equals("content-disposition")) {
                disposition = line.substring(colon + 1).trim();
            } else if (key.equals("content-type")) {
                type = line.substring(colon + 1).trim();
            }
        }
        if (disposition == null) {
            return;
        }
        String name = attribute(disposition, "name");
        String fileName = attribute(disposition, "filename");
        byte[] content = new byte[Math.max(0, end - contentStart)];
        System.arraycopy(body, contentStart, content, 0, content.length);
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.put(name, new Upload(fileName, type, content));
        } else {
            Charset partCharset = type != null && attribute(type, "charset") != null ? charset(type) : charset;
            params.put(name, new String(content, partCharset));
        }
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** An attribute of a header value, e.g. boundary of "multipart/form-data; boundary=xyz". */
    static String attribute(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static Charset charset(String contentType) {
        String cs = attribute(contentType, "charset");
        try {
            return cs == null ? StandardCharsets.UTF_8 : Charset.forName(cs);
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
