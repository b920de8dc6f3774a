/*
 * Part of the stand-in for the company's PHP server: builds, from the records, the JSON objects in the
 * shapes the app's beans read (User, Shop, Brand, Product, Staff ...: member names as the app's
 * fields/getters name them). Shared by the controllers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class Shapes {

    private Shapes() {
    }

    /** bean.User as LoginResp.user: the account, its role and its company. */
    public static JsonObject user(Records r, JsonObject u, boolean pop) {
        JsonObject company = r.byId("companies", s(u, "companyId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(u, "id"));
        o.addProperty("username", s(u, "username"));
        o.addProperty("password", s(u, "password"));
        o.addProperty("name", s(u, "name"));
        o.addProperty("role", i(u, "role", 0));
        o.addProperty("tel", s(u, "tel"));
        o.addProperty("companyId", s(u, "companyId"));
        o.addProperty("companyName", s(company, "name"));
        o.addProperty("companyTel", s(company, "tel"));
        o.addProperty("con", s(company, "contact"));
        o.addProperty("pop", pop);
        return o;
    }

    /** bean.boss.Staff. */
    public static JsonObject staff(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(u, "id"));
        o.addProperty("name", s(u, "name"));
        o.addProperty("tel", s(u, "tel"));
        o.addProperty("icon", s(u, "icon"));
        o.addProperty("companyId", s(u, "companyId"));
        o.addProperty("role", i(u, "role", 0));
        return o;
    }

    /** The last visit of a shop (by anyone), or null. */
    public static JsonObject lastVisit(Records r, String shopId) {
        List<JsonObject> visits = r.where("visits", v -> eq(v, "shopId", shopId));
        visits.sort(Comparator.comparing(v -> s(v, "time")));
        return visits.isEmpty() ? null : visits.get(visits.size() - 1);
    }

    /** bean.Shop: the shop with its district/type names, lines, price scheme and visit state. */
    public static JsonObject shop(Records r, JsonObject shop) {
        String id = s(shop, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("companyId", s(shop, "companyId"));
        for (String k : new String[]{"name", "boss", "tel", "tel2", "address", "province", "city", "district", "area",
                "remark", "email", "qq", "weixin"}) {
            o.addProperty(k, s(shop, k));
        }
        o.addProperty("disId", s(shop, "disId"));
        o.addProperty("disName", s(r.byId("districts", s(shop, "disId")), "name"));
        o.addProperty("typeId", s(shop, "typeId"));
        o.addProperty("typeName", s(r.byId("shopTypes", s(shop, "typeId")), "name"));
        o.addProperty("longitude", d(shop, "longitude", 0));
        o.addProperty("latitude", d(shop, "latitude", 0));
        JsonArray lines = new JsonArray();
        for (JsonElement e : arr(shop, "lines")) {
            lines.add(e.getAsString());
        }
        o.add("lines", lines);
        JsonArray pictures = arr(shop, "pictures");
        o.addProperty("picture", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
        o.addProperty("picture1", pictures.size() > 1 ? pictures.get(1).getAsString() : "");
        o.addProperty("picture2", pictures.size() > 2 ? pictures.get(2).getAsString() : "");
        o.addProperty("picture3", pictures.size() > 3 ? pictures.get(3).getAsString() : "");
        o.addProperty("shop_status", s(shop, "status").isEmpty() ? "1" : s(shop, "status"));
        o.addProperty("schemeID", schemeOf(r, id));
        JsonObject visit = lastVisit(r, id);
        // notTo: 0 visited today, -1 never visited, otherwise days since the last visit
        o.addProperty("notTo", visit == null ? -1 : Records.daysSince(s(visit, "time")));
        o.addProperty("signTime", visit == null ? "" : s(visit, "time"));
        o.addProperty("log", r.where("visits", v -> eq(v, "shopId", id) && !s(v, "content").isEmpty()).size() > 0 ? 1 : 0);
        return o;
    }

    /** The id of the first price scheme (by sortOrder) the shop belongs to, "" when none. */
    public static String schemeOf(Records r, String shopId) {
        List<JsonObject> schemes = r.where("priceSchemes", p -> {
            for (JsonElement e : arr(p, "shops")) {
                if (e.getAsString().equals(shopId)) {
                    return true;
                }
            }
            return false;
        });
        schemes.sort(Comparator.comparingInt(p -> i(p, "sortOrder", 0)));
        return schemes.isEmpty() ? "" : s(schemes.get(0), "id");
    }

    /** bean.Brand. */
    public static JsonObject brand(JsonObject b) {
        return Json.obj("id", s(b, "id"), "name", s(b, "name"), "companyId", s(b, "companyId"));
    }

    /**
     * bean.Product: one goods with its three units (small, middle, big: the record keeps them big to small) side by side in the arrays
     * units/unitIds/goods_code/prices/minPrices/maxPrices/basePrices/isedit.
     */
    public static JsonObject product(Records r, JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(g, "id"));
        o.addProperty("companyId", s(g, "companyId"));
        o.addProperty("brandId", s(g, "brandId"));
        for (String k : new String[]{"name", "spec", "pinyin", "code", "imgs", "remark", "price_switch",
                "is_carport_hide", "suggest_price"}) {
            o.addProperty(k, s(g, k));
        }
        JsonArray units = arr(g, "units");
        JsonArray names = new JsonArray();
        JsonArray ids = new JsonArray();
        JsonArray codes = new JsonArray();
        JsonArray prices = new JsonArray();
        JsonArray mins = new JsonArray();
        JsonArray maxs = new JsonArray();
        JsonArray bases = new JsonArray();
        JsonArray edits = new JsonArray();
        // the app reads the arrays small, middle, big (units[0] is the small unit: EditOrderProductDialog,
        // BossCarOrderActivity, the stock check), the reverse of the record's big-to-small order
        for (int k = units.size() - 1; k >= 0; k--) {
            JsonObject u = units.get(k).getAsJsonObject();
            names.add(s(r.byId("units", s(u, "unitId")), "name"));
            ids.add(s(u, "id"));
            codes.add(s(u, "barcode"));
            prices.add(d(u, "price", 0));
            mins.add(d(u, "minPrice", 0));
            maxs.add(d(u, "maxPrice", 0));
            bases.add(d(u, "basePrice", 0));
            edits.add(i(u, "edit", 0));
        }
        o.add("units", names);
        o.add("unitIds", ids);
        o.add("goods_code", codes);
        o.add("prices", prices);
        o.add("minPrices", mins);
        o.add("maxPrices", maxs);
        o.add("basePrices", bases);
        o.add("isedit", edits);
        o.addProperty("fst_barcode", units.size() > 0 ? s(units.get(0).getAsJsonObject(), "barcode") : "");
        o.addProperty("snd_barcode", units.size() > 1 ? s(units.get(1).getAsJsonObject(), "barcode") : "");
        o.addProperty("sml_barcode", units.size() > 2 ? s(units.get(2).getAsJsonObject(), "barcode") : "");
        // factors: how many small units make one big / one middle unit
        int big = units.size() > 0 ? i(units.get(0).getAsJsonObject(), "factor", 1) : 1;
        int mid = units.size() > 1 ? i(units.get(1).getAsJsonObject(), "factor", 1) : 1;
        o.addProperty("bigFactior", big);
        o.addProperty("midFactor", mid);
        // "1*mid*big/mid": small units in a middle unit, middle units in a big one (the stock check splits it on '*')
        o.addProperty("goods_convert", "1*" + mid + "*" + (mid == 0 ? 0 : big / mid));
        return o;
    }

    /** "1箱=2提=12瓶" style conversion text. */
    static String convert(JsonArray names, int big, int mid) {
        if (names.size() < 3) {
            return "";
        }
        return "1" + names.get(0).getAsString() + "=" + (mid == 0 ? 0 : big / mid) + names.get(1).getAsString()
                + "=" + big + names.get(2).getAsString();
    }

    /** The account signed in with a name: its username or its telephone number. */
    public static JsonObject account(Records r, String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String n = name.trim();
        JsonObject u = r.first("users", o -> eq(o, "username", n));
        return u != null ? u : r.first("users", o -> eq(o, "tel", n));
    }
}
