/*
 * Part of the stand-in for the company's PHP server: the stock book shared by the warehouse, car stock
 * and direct-sale controllers. Stock is kept per store and goods in the goods' smallest unit (table
 * "stock"); every change is written to "stockLogs" with the document that made it. A goods' units
 * (its "units", big to small) turn a quantity in any unit (cv_id) into small units.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

final class StockBook {

    private StockBook() {
    }

    /** The unit entry (of goods.units) whose id is cvId, or null. */
    static JsonObject unit(JsonObject goods, String cvId) {
        for (JsonElement e : Records.arr(goods, "units")) {
            if (eq(e.getAsJsonObject(), "id", cvId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many small units one cvId unit holds (1 when the unit is unknown). */
    static int factor(JsonObject goods, String cvId) {
        JsonObject u = unit(goods, cvId);
        return u == null ? 1 : Math.max(1, i(u, "factor", 1));
    }

    static String unitName(Records r, JsonObject goods, String cvId) {
        JsonObject u = unit(goods, cvId);
        return u == null ? "" : s(r.byId("units", s(u, "unitId")), "name");
    }

    /** The small unit's cv_id (the last unit). */
    static String smallUnitId(JsonObject goods) {
        JsonArray units = Records.arr(goods, "units");
        return units.size() == 0 ? "" : s(units.get(units.size() - 1).getAsJsonObject(), "id");
    }

    static JsonObject row(Records r, String storeId, String goodsId) {
        JsonObject row = r.first("stock", x -> eq(x, "storeId", storeId) && eq(x, "goodsId", goodsId));
        if (row == null) {
            row = r.insert("stock", Json.obj("storeId", storeId, "goodsId", goodsId, "num", 0));
        }
        return row;
    }

    /** Stock of a goods in a store, in small units. */
    static int num(Records r, String storeId, String goodsId) {
        JsonObject row = r.first("stock", x -> eq(x, "storeId", storeId) && eq(x, "goodsId", goodsId));
        return row == null ? 0 : i(row, "num", 0);
    }

    /** Adds delta small units (negative takes away) and logs it with the document's kind and code. */
    static void change(Records r, String storeId, String goodsId, int delta, String kind, String code) {
        if (delta == 0) {
            return;
        }
        JsonObject row = row(r, storeId, goodsId);
        int balance = i(row, "num", 0) + delta;
        row.addProperty("num", balance);
        r.insert("stockLogs", Json.obj("storeId", storeId, "goodsId", goodsId, "change", delta, "balance", balance,
                "kind", kind, "code", code, "time", Records.now()));
    }

    /** "2箱3瓶" for a quantity in small units, by the goods' units (units named 无 skipped). */
    static String text(Records r, JsonObject goods, int small) {
        if (small == 0) {
            return "0" + unitName(r, goods, smallUnitId(goods));
        }
        StringBuilder sb = new StringBuilder();
        int rest = Math.abs(small);
        for (JsonElement e : Records.arr(goods, "units")) {
            JsonObject u = e.getAsJsonObject();
            String name = s(r.byId("units", s(u, "unitId")), "name");
            int f = Math.max(1, i(u, "factor", 1));
            if ("无".equals(name) || "1".equals(s(u, "is_close"))) {
                continue;
            }
            int n = rest / f;
            rest = rest % f;
            if (n > 0) {
                sb.append(n).append(name);
            }
        }
        return (small < 0 ? "-" : "") + sb;
    }

    /** A new document code: prefix, today's date and a number counted over the table. */
    static String code(Records r, String table, String prefix) {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        List<JsonObject> today = r.where(table, x -> s(x, "code").startsWith(prefix + day));
        return prefix + day + String.format("%04d", today.size() + 1);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Whether a "yyyy-MM-dd..." time falls in [start, end] (either bound may be empty). */
    static boolean between(String time, String start, String end) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (start == null || start.isEmpty() || day.compareTo(start.length() >= 10 ? start.substring(0, 10) : start) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end.length() >= 10 ? end.substring(0, 10) : end) <= 0);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** The lines of a document sent as JSON (a list of objects), or null when it can't be read. */
    static JsonArray lines(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement e = new com.google.gson.JsonParser().parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Takes the lines ({goodsId, cvId, num, price, remark}) out of a warehouse and keeps the
     * stock-out order (出库单) that says so in "depotOuts". Returns the order.
     */
    static JsonObject depotOut(Records r, String companyId, String storeId, String kind, String createName,
                               String source, JsonArray lines) {
        JsonObject out = r.insert("depotOuts", Json.obj("code", code(r, "depotOuts", "CK"), "companyId", companyId,
                "storeId", storeId, "out_type", kind, "status", 3, "source", source, "create_name", createName,
                "create_date", Records.now(), "goods", lines));
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            change(r, storeId, s(l, "goodsId"), -i(l, "num", 0) * factor(g, s(l, "cvId")), kind, s(out, "code"));
        }
        return out;
    }

    /** Whether the store holds the lines' goods (summed per goods); the first short goods' name otherwise. */
    static String shortOf(Records r, String storeId, JsonArray lines) {
        java.util.Map<String, Integer> need = new java.util.LinkedHashMap<>();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            need.merge(s(l, "goodsId"), i(l, "num", 0) * factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId")), Integer::sum);
        }
        for (java.util.Map.Entry<String, Integer> e : need.entrySet()) {
            if (num(r, storeId, e.getKey()) < e.getValue()) {
                return s(r.byId("goods", e.getKey()), "name");
            }
        }
        return null;
    }

    static double d(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
