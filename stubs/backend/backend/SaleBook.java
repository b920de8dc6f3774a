/*
 * Part of the stand-in for the company's PHP server: shared reckoning for the salesman's screens
 * (orders, car stock, returns): a salesman's car store, stock rows by store and goods (quantities in
 * small units), goods units by their id (the "cv_id" the app sends), quantities as unit text.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SaleBook {

    private SaleBook() {
    }

    /** The salesman's car store (CarStock.car: made when he has none yet), or null for an unknown salesman. */
    public static JsonObject carStore(Records r, String staffId) {
        return CarStock.car(r, staffId);
    }

    /** The company's warehouses (stores of type 1). */
    public static List<JsonObject> depots(Records r, String companyId) {
        return r.where("stores", o -> i(o, "type", 0) == 1 && eq(o, "companyId", companyId));
    }

    /** Quantity of goods in store in small units (the stock book's). */
    public static int stock(Records r, String storeId, String goodsId) {
        return StockBook.num(r, storeId, goodsId);
    }

    /** Adds delta small units of goods to store in the stock book, logged with the document's kind and code. */
    public static void addStock(Records r, String storeId, String goodsId, int delta, String kind, String code) {
        StockBook.change(r, storeId, goodsId, delta, kind, code);
    }

    /** The goods unit (one of goods.units) with the given id, or null. */
    public static JsonObject unit(JsonObject goods, String unitId) {
        for (JsonElement e : arr(goods, "units")) {
            if (eq(e.getAsJsonObject(), "id", unitId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many small units one of the given unit makes (1 when the unit is unknown). */
    public static int factor(JsonObject goods, String unitId) {
        return Math.max(1, i(unit(goods, unitId), "factor", 1));
    }

    /** The unit's name ("箱", "瓶" ...). */
    public static String unitName(Records r, JsonObject goods, String unitId) {
        return s(r.byId("units", s(unit(goods, unitId), "unitId")), "name");
    }

    /**
     * A quantity of small units split over the goods' units, biggest first: [{unit: unit id, num}, ...]
     * (e.g. 30 bottles of a 12-bottle case and 6-bottle pack: 2 cases, 1 pack, 0 bottles).
     */
    public static JsonArray split(JsonObject goods, int smallUnits) {
        JsonArray out = new JsonArray();
        int rest = Math.abs(smallUnits);
        int sign = smallUnits < 0 ? -1 : 1;
        for (JsonElement e : arr(goods, "units")) {
            JsonObject u = e.getAsJsonObject();
            int f = Math.max(1, i(u, "factor", 1));
            int n = rest / f;
            rest -= n * f;
            out.add(Json.obj("unit", s(u, "id"), "num", sign * n));
        }
        return out;
    }

    /** A quantity of small units as text, e.g. "2箱1提" ("0" when none, "-" in front when negative). */
    public static String text(Records r, JsonObject goods, int smallUnits) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : split(goods, smallUnits)) {
            JsonObject part = e.getAsJsonObject();
            int n = Math.abs(i(part, "num", 0));
            if (n > 0) {
                sb.append(n).append(unitName(r, goods, s(part, "unit")));
            }
        }
        if (sb.length() == 0) {
            return "0";
        }
        return (smallUnits < 0 ? "-" : "") + sb;
    }

    /**
     * The goods' unit prices of a kind ("price", "basePrice", "minPrice", "maxPrice") as strings, in the
     * order of the app's Product arrays (small, middle, big: Shapes.product), the reverse of the record's.
     */
    public static JsonArray prices(JsonObject goods, String kind) {
        JsonArray out = new JsonArray();
        JsonArray units = arr(goods, "units");
        for (int k = units.size() - 1; k >= 0; k--) {
            out.add(String.valueOf(d(units.get(k).getAsJsonObject(), kind, 0)));
        }
        return out;
    }

    /** Money rounded to cents. */
    public static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
