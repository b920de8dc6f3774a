/*
 * Part of the stand-in for the company's PHP server: the salesmen's car stock. A salesman's car is a
 * store of type 2 whose staffId is his (made when first needed); its stock is kept in the stock book
 * like a warehouse's. Car stock applications ("carApplies") and returns ("carReturns") move goods
 * between a warehouse and a car:
 *   carApplies {code, companyId, staffId, depotId, status, remark, create_time (seconds), goods:[line]}
 *       status 2 pending, 3 passed (the goods have left the warehouse for the car), 5 received by
 *       the salesman, 6 cancelled
 *   carReturns {code, companyId, staffId, depotId, status, remark, create_time (seconds), goods:[line]}
 *       status 2 pending, 4 returned (the goods are back in the warehouse), 6 cancelled
 *   line {goodsId, cvId, num, price, remark}
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

final class CarStock {

    private CarStock() {
    }

    /** The salesman's car (a store of type 2), made when he has none yet; null for an unknown salesman. */
    static JsonObject car(Records r, String staffId) {
        JsonObject car = r.first("stores", x -> i(x, "type", 1) == 2 && eq(x, "staffId", staffId));
        if (car == null) {
            JsonObject u = r.byId("users", staffId);
            if (u == null) {
                return null;
            }
            car = r.insert("stores", Json.obj("companyId", s(u, "companyId"), "name", s(u, "name") + "车库", "type", 2, "staffId", staffId));
        }
        return car;
    }

    /** The salesman's car, or null when he has none (nothing is made). */
    static JsonObject findCar(Records r, String staffId) {
        return r.first("stores", x -> i(x, "type", 1) == 2 && eq(x, "staffId", staffId));
    }

    /** Lines sent as [{goods_id, cv_id, goods_num, goods_price|goods_money, remark|goods_remark}]; null when unreadable or empty. */
    static JsonArray lines(Records r, String companyId, String json) {
        JsonArray sent = StockBook.lines(json);
        if (sent == null || sent.size() == 0) {
            return null;
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.first("goods", x -> eq(x, "companyId", companyId) && eq(x, "id", s(l, "goods_id")));
            int num = i(l, "goods_num", 0);
            if (g == null || num <= 0) {
                continue;
            }
            String cvId = StockBook.unit(g, s(l, "cv_id")) == null ? StockBook.smallUnitId(g) : s(l, "cv_id");
            double price = l.has("goods_price") ? d(l, "goods_price", 0) : d(l, "goods_money", 0);
            String remark = l.has("goods_remark") ? s(l, "goods_remark") : s(l, "remark");
            lines.add(Json.obj("goodsId", s(g, "id"), "cvId", cvId, "num", num, "price", price, "remark", remark));
        }
        return lines.size() == 0 ? null : lines;
    }

    static String time(JsonObject doc) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Records.i(doc, "create_time", 0) * 1000L));
    }

    /** Moves a document's lines from one store to another in the stock book. */
    static void move(Records r, String fromId, String toId, JsonArray lines, String kind, String code) {
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            int small = i(l, "num", 0) * StockBook.factor(r.byId("goods", s(l, "goodsId")), s(l, "cvId"));
            StockBook.change(r, fromId, s(l, "goodsId"), -small, kind, code);
            StockBook.change(r, toId, s(l, "goodsId"), small, kind, code);
        }
    }
}
