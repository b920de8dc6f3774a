/*
 * Part of the stand-in for the company's PHP server: its records, kept in memory as tables of JSON
 * objects (companies, users, shops, goods, stores, stock ...), seeded from seed.json on the class
 * path beside this class. Handlers find, add and change rows here; nothing is written to disk.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Records {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** Records from the seed file backend/seed.json on the class path. */
    public static Records seed() throws IOException {
        InputStream in = Records.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("backend/seed.json is not on the class path");
        }
        Records r;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            r = from(reader);
        }
        // more rows kept beside the main seed, one file a subject: their tables are added to
        for (String extra : EXTRA_SEEDS) {
            InputStream more = Records.class.getResourceAsStream(extra);
            if (more != null) {
                try (Reader reader = new InputStreamReader(more, StandardCharsets.UTF_8)) {
                    Records add = from(reader);
                    for (Map.Entry<String, List<JsonObject>> e : add.tables.entrySet()) {
                        r.table(e.getKey()).addAll(e.getValue());
                    }
                }
            }
        }
        return r;
    }

    /** Seed files read after seed.json (beside it on the class path), when present. */
    static final String[] EXTRA_SEEDS = {"seed-stock.json", "seed-sale.json"};

    /**
     * Records from a seed document: {"table": [rows...], ...}. A user's plain "pwd" in the seed is
     * kept as its MD5 in "password", as the app sends and compares passwords.
     */
    public static Records from(Reader reader) {
        Records r = new Records();
        JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> rows = r.table(e.getKey());
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        for (JsonObject u : r.table("users")) {
            if (u.has("pwd") && !u.has("password")) {
                u.addProperty("password", md5(u.get("pwd").getAsString()));
                u.remove("pwd");
            }
        }
        for (List<JsonObject> rows : r.tables.values()) {
            for (JsonObject row : rows) {
                resolveDates(row);
            }
        }
        return r;
    }

    /**
     * Seed dates relative to the day the records are loaded, so "today's" figures have data: a
     * string "@today" or "@today-N" (N days back) or "@today+N", optionally followed by " HH:mm:ss",
     * becomes that date as "yyyy-MM-dd[ HH:mm:ss]". Nested objects and arrays are resolved too.
     */
    static void resolveDates(JsonObject row) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) {
                resolveDates(v.getAsJsonObject());
            } else if (v.isJsonArray()) {
                for (JsonElement x : v.getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        resolveDates(x.getAsJsonObject());
                    }
                }
            } else if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("@today")) {
                e.setValue(new com.google.gson.JsonPrimitive(relativeDate(v.getAsString())));
            }
        }
    }

    static String relativeDate(String spec) {
        String rest = spec.substring("@today".length());
        String time = "";
        int sp = rest.indexOf(' ');
        if (sp >= 0) {
            time = rest.substring(sp);
            rest = rest.substring(0, sp);
        }
        int days = rest.isEmpty() ? 0 : Integer.parseInt(rest.replace("+", ""));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + time;
    }

    private List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows of a table (the live rows, in a new list). */
    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(table(table));
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> test) {
        for (JsonObject o : table(table)) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject byId(String table, String id) {
        if (id == null) {
            return null;
        }
        return first(table, o -> id.equals(s(o, "id")));
    }

    /** Adds a row; gives it the next numeric "id" when it has none. Returns the row. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId(table));
        }
        table(table).add(row);
        return row;
    }

    public synchronized int delete(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = table(table);
        int before = rows.size();
        rows.removeIf(test);
        return before - rows.size();
    }

    /** One more than the largest numeric id of the table. */
    public synchronized String nextId(String table) {
        long max = 0;
        for (JsonObject o : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(o, "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    // ---- reading members ----

    /** A member as a string ("" when missing or null). */
    public static String s(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String name, int def) {
        String v = s(o, name);
        if (v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double d(JsonObject o, String name, double def) {
        String v = s(o, name);
        if (v.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Whether member name of o equals value (compared as strings). */
    public static boolean eq(JsonObject o, String name, String value) {
        return value != null && value.equals(s(o, name));
    }

    public static JsonArray arr(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    // ---- values ----

    /** Lower-case hex MD5 of text (UTF-8). */
    public static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            String hex = new BigInteger(1, digest).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Whole days from a "yyyy-MM-dd[ HH:mm:ss]" date to today (0 for today), -1 when it can't be read. */
    public static int daysSince(String date) {
        if (date == null || date.length() < 10) {
            return -1;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date then = day.parse(date.substring(0, 10));
            Date today = day.parse(day.format(new Date()));
            return (int) Math.max(0, Math.round((today.getTime() - then.getTime()) / 86400000.0));
        } catch (ParseException e) {
            return -1;
        }
    }
}
