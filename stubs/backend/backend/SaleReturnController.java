/*
 * Stand-in for the company server's returns and exchanges of the salesman: goods a shop gives back
 * (CarSalesReturn/addSalesReturn) with the price they are taken back at (CarSalesReturn/
 * lastReturnPrice), and exchanges, goods in for goods out (ChangeOrder/addChangeOrder).
 *
 * Records (as DriverController and BossBook read orders): orders {id, code, companyId, shopId,
 * staffId, storeId, driverId, status (1 waiting for the driver, 3 done), time, kind ("return",
 * "change"), type ("0" car, "1" pre-order), total, real_money, remark, pay_style, goods [{goodsId,
 * unitId, num, price, cuxiao "1", in (1: comes back from the shop)}]}. A car return puts the goods
 * on the salesman's car at once; a car exchange also takes the goods out off it.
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

public final class SaleReturnController {

    private SaleReturnController() {
    }

    static void register(Router router) {
        router.register(new Returns());
        router.register(new Changes());
    }

    /** Reads lines sent as [{id|goods_id, unitId|cv_id, num, price}] into order lines; null when none or unreadable. */
    static JsonArray lines(Records r, String json, int in) {
        JsonArray sent = StockBook.lines(json);
        if (sent == null) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject l = e.getAsJsonObject();
            String goodsId = l.has("goods_id") ? s(l, "goods_id") : s(l, "id");
            String unitId = l.has("cv_id") ? s(l, "cv_id") : s(l, "unitId");
            JsonObject g = r.byId("goods", goodsId);
            int num = (int) StockBook.d(s(l, "num"));
            if (g == null || StockBook.unit(g, unitId) == null || num <= 0) {
                continue;
            }
            out.add(Json.obj("goodsId", goodsId, "unitId", unitId, "num", num, "price", d(l, "price", 0), "cuxiao", "1", "in", in));
        }
        return out;
    }

    static double value(JsonArray lines) {
        double v = 0;
        for (JsonElement e : lines) {
            v += d(e.getAsJsonObject(), "num", 0) * d(e.getAsJsonObject(), "price", 0);
        }
        return SaleBook.money(v);
    }

    /** Moves lines' goods into (sign 1) or out of (sign -1) a store in the stock book. */
    static void move(Records r, String storeId, JsonArray lines, int sign, String kind, String code) {
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = r.byId("goods", s(l, "goodsId"));
            StockBook.change(r, storeId, s(g, "id"), sign * i(l, "num", 0) * StockBook.factor(g, s(l, "unitId")), kind, code);
        }
    }

    /** CarSalesReturn (index.php/mobile/CarSalesReturn/...). */
    static final class Returns extends Controller {
        Returns() {
            super("CarSalesReturn");
            on("addSalesReturn", this::add);
            on("lastReturnPrice", this::price);
        }

        /**
         * companyId, userId, type (0 car: the goods go onto the car now; 1 pre-order: the driver takes
         * them back to the warehouse repertory), return_way (who refunds), shopId, orderRealMoney
         * (refunded), orderTotalMoney, orderRemark, repertory, goodsList [{id, name, unit, unitId, num,
         * price}], pay_type: ReturnGoodsFragment.ResBean: error "-1" and data.return_code.
         */
        void add(Call call) {
            Records r = call.records();
            String companyId = call.param("companyId", "");
            JsonObject shop = r.byId("shops", call.param("shopId"));
            JsonArray lines = lines(r, call.param("goodsList"), 1);
            if (shop == null || !eq(shop, "companyId", companyId)) {
                call.json(Json.obj("error", "1", "msg", "客户不存在"));
                return;
            }
            if (lines == null || lines.size() == 0) {
                call.json(Json.obj("error", "1", "msg", "请添加要退货的商品"));
                return;
            }
            boolean pre = call.intParam("type", 0) == 1;
            String staffId = call.param("userId", "");
            JsonObject store = pre ? r.byId("stores", call.param("repertory")) : CarStock.car(r, staffId);
            if (store == null) {
                call.json(Json.obj("error", "1", "msg", pre ? "请选择仓库" : "业务员不存在"));
                return;
            }
            double total = call.has("orderTotalMoney") ? call.doubleParam("orderTotalMoney", 0) : value(lines);
            double refund = call.has("orderRealMoney") ? call.doubleParam("orderRealMoney", total) : total;
            if (refund < 0 || refund > total + 0.001) {
                call.json(Json.obj("error", "1", "msg", "退款金额不能大于退货金额"));
                return;
            }
            String code = StockBook.code(r, "orders", "TH");
            r.insert("orders", Json.obj("code", code, "companyId", companyId, "shopId", s(shop, "id"), "staffId", staffId,
                    "storeId", s(store, "id"), "driverId", "", "status", pre ? 1 : 3, "time", Records.now(), "kind", "return",
                    "type", pre ? "1" : "0", "total", SaleBook.money(total), "real_money", SaleBook.money(refund),
                    "return_way", call.param("return_way", ""), "pay_style", call.param("pay_type", ""),
                    "remark", call.param("orderRemark", ""), "goods", lines));
            if (!pre) {
                move(r, s(store, "id"), lines, 1, "车销退货", code);
            }
            call.json(Json.obj("error", "-1", "msg", "退货成功", "data", Json.obj("return_code", code)));
        }

        /**
         * good_id, shopid: ReturnGoodsFragment.GoodPrice: error "-1" and data [{cv_id, cv_price}], per
         * unit the price the shop last returned it at, else its sale price.
         */
        void price(Call call) {
            Records r = call.records();
            JsonObject g = r.byId("goods", call.param("good_id"));
            if (g == null) {
                call.json(Json.obj("error", "1", "msg", "商品不存在"));
                return;
            }
            List<JsonObject> returns = r.where("orders", o -> "return".equals(s(o, "kind")) && eq(o, "shopId", call.param("shopid")));
            JsonArray data = new JsonArray();
            for (JsonElement ue : arr(g, "units")) {
                JsonObject u = ue.getAsJsonObject();
                double price = d(u, "price", 0);
                for (JsonObject o : returns) {
                    for (JsonElement e : arr(o, "goods")) {
                        JsonObject l = e.getAsJsonObject();
                        if (eq(l, "goodsId", s(g, "id")) && eq(l, "unitId", s(u, "id"))) {
                            price = d(l, "price", price);
                        }
                    }
                }
                data.add(Json.obj("cv_id", s(u, "id"), "cv_price", StockBook.money(price)));
            }
            call.json(Json.obj("error", "-1", "msg", "", "data", data));
        }
    }

    /** ChangeOrder (index.php/mobile/ChangeOrder/addChangeOrder). */
    static final class Changes extends Controller {
        Changes() {
            super("ChangeOrder");
            on("addChangeOrder", this::add);
        }

        /**
         * org_parent_id, staff_id, cust_id, order_total_money, order_real_money, order_type (0 car, 1
         * pre-order), yu_store (its warehouse), remark, goods_in and goods_out [{goods_id, name, unit,
         * cv_id, num, price}], pay_type: ReturnGoodsReplaceFragment.ResBean: error "-1" and
         * data.change_code. A car exchange takes the goods out off the car (refused when it lacks
         * them) and puts the goods in onto it.
         */
        void add(Call call) {
            Records r = call.records();
            String companyId = call.param("org_parent_id", "");
            JsonObject shop = r.byId("shops", call.param("cust_id"));
            JsonArray in = lines(r, call.param("goods_in"), 1);
            JsonArray out = lines(r, call.param("goods_out"), 0);
            if (shop == null || !eq(shop, "companyId", companyId)) {
                call.json(Json.obj("error", "1", "msg", "客户不存在"));
                return;
            }
            if ((in == null || in.size() == 0) && (out == null || out.size() == 0)) {
                call.json(Json.obj("error", "1", "msg", "请添加换入或换出的商品"));
                return;
            }
            in = in == null ? new JsonArray() : in;
            out = out == null ? new JsonArray() : out;
            boolean pre = "1".equals(call.param("order_type", "0"));
            String staffId = call.param("staff_id", "");
            JsonObject store = pre ? r.byId("stores", call.param("yu_store")) : CarStock.car(r, staffId);
            if (store == null) {
                call.json(Json.obj("error", "1", "msg", pre ? "请选择仓库" : "业务员不存在"));
                return;
            }
            if (!pre) {
                JsonArray outLines = new JsonArray();
                for (JsonElement e : out) {
                    JsonObject l = e.getAsJsonObject();
                    outLines.add(Json.obj("goodsId", s(l, "goodsId"), "cvId", s(l, "unitId"), "num", i(l, "num", 0)));
                }
                String shortName = StockBook.shortOf(r, s(store, "id"), outLines);
                if (shortName != null) {
                    call.json(Json.obj("error", "1", "msg", shortName + "车存不足"));
                    return;
                }
            }
            String code = StockBook.code(r, "orders", "HH");
            JsonArray goods = new JsonArray();
            goods.addAll(in);
            goods.addAll(out);
            r.insert("orders", Json.obj("code", code, "companyId", companyId, "shopId", s(shop, "id"), "staffId", staffId,
                    "storeId", s(store, "id"), "driverId", "", "status", pre ? 1 : 3, "time", Records.now(), "kind", "change",
                    "type", pre ? "1" : "0", "total", SaleBook.money(call.doubleParam("order_total_money", value(out) - value(in))),
                    "real_money", SaleBook.money(call.doubleParam("order_real_money", 0)), "pay_style", call.param("pay_type", ""),
                    "remark", call.param("remark", ""), "goods", goods));
            if (!pre) {
                move(r, s(store, "id"), out, -1, "调换货", code);
                move(r, s(store, "id"), in, 1, "调换货", code);
            }
            call.json(Json.obj("error", "-1", "msg", "换货成功", "data", Json.obj("change_code", code)));
        }
    }
}
