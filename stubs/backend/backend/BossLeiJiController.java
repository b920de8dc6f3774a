/*
 * Stand-in for the company server's BossLeiJi controller (index.php/mobile/BossLeiJi/...): the shops'
 * sales ranking over a period with the boss's filters (xsph) and the saved custom goods and shop
 * groups to filter by (xsph_option). Custom groups are customGoods {id, companyId,
 * customize_name, goods: [goods ids]} and customShops {id, companyId, customize_shop_name, shops:
 * [shop ids]}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BossBook.money;
import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossLeiJiController extends Controller {

    public BossLeiJiController() {
        super("BossLeiJi");
        on("xsph", this::ranking);
        on("xsph_option", this::options);
        on("getLeiName", c -> new LeiJiController().list(c));
        on("getLeiJiInfoList", this::promotionSales);
    }

    /**
     * cvId (the shop's promotion record), shopId, begin, end: a plain array of the sales counted:
     * [{addtime, staff_name, good_name, number, unit_name}], the shop's orders of the promotion's
     * goods (not the free ones) in those days.
     */
    void promotionSales(Call call) {
        Records r = call.records();
        JsonObject row = r.byId("leiJis", call.param("cvId", ""));
        JsonObject act = row == null ? null : r.byId("leiJiActs", s(row, "actId"));
        JsonArray a = new JsonArray();
        if (act != null) {
            String shopId = call.param("shopId", s(row, "shopId"));
            String begin = call.param("begin", s(row, "start_time"));
            String end = call.param("end", s(row, "end_time"));
            for (JsonObject o : SaleFiguresController.orders(r, s(act, "companyId"), null, shopId)) {
                if (!SaleFiguresController.inDays(s(o, "time"), begin, end)) {
                    continue;
                }
                for (JsonElement e : arr(o, "goods")) {
                    JsonObject g = e.getAsJsonObject();
                    if (eq(g, "goodsId", s(act, "goodsId")) && !SaleFiguresController.promo(g)) {
                        JsonObject goods = r.byId("goods", s(g, "goodsId"));
                        a.add(Json.obj("addtime", s(o, "time"), "staff_name", s(r.byId("users", s(o, "staffId")), "name"),
                                "good_name", s(goods, "name"), "number", BossBook.num(d(g, "num", 0)),
                                "unit_name", SaleFiguresController.unitName(r, goods, s(g, "unitId"))));
                    }
                }
            }
        }
        call.json(a);
    }

    /** Whether an id filter lets the value through ("", "0": no filter). */
    static boolean pass(String filter, String value) {
        return filter.isEmpty() || "0".equals(filter) || filter.equals(value);
    }

    static boolean inList(JsonObject group, String member, String value) {
        for (JsonElement e : arr(group, member)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * org_parent_id, start_time, end_time, page, pnum, staff_id, area_id (district), class_id
     * (shop class), brand_id, goods_id, customize_search_goods_id, customize_search_shop_id,
     * order ("desc"/"asc"): {code 200, data: [{cust_id, cust_name, total, order_num}]} by sales.
     * The goods filters count only the matching goods lines.
     */
    void ranking(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("org_parent_id", ""));
        String from = BossGraphController.day(call.param("start_time", ""));
        String to = BossGraphController.day(call.param("end_time", ""));
        String staff = call.param("staff_id", "");
        String area = call.param("area_id", "");
        String cls = call.param("class_id", "");
        String brand = call.param("brand_id", "");
        String goodsId = call.param("goods_id", "");
        JsonObject cGoods = r.byId("customGoods", call.param("customize_search_goods_id", ""));
        JsonObject cShops = r.byId("customShops", call.param("customize_search_shop_id", ""));
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (JsonObject o : b.orders(from, to)) {
            JsonObject shop = r.byId("shops", s(o, "shopId"));
            if (!pass(staff, s(o, "staffId")) || !pass(area, s(shop, "disId")) || !pass(cls, s(shop, "typeId"))
                    || (cShops != null && !inList(cShops, "shops", s(o, "shopId")))) {
                continue;
            }
            double money = 0;
            boolean any = false;
            for (JsonElement e : arr(o, "goods")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = r.byId("goods", s(line, "goodsId"));
                if (SaleFiguresController.promo(line) || !pass(brand, s(g, "brandId")) || !pass(goodsId, s(line, "goodsId"))
                        || (cGoods != null && !inList(cGoods, "goods", s(line, "goodsId")))) {
                    continue;
                }
                any = true;
                money += d(line, "num", 0) * d(line, "price", 0);
            }
            if (any) {
                double[] v = sums.computeIfAbsent(s(o, "shopId"), k -> new double[2]);
                v[0] += money;
                v[1]++;
            }
        }
        List<Map.Entry<String, double[]>> rows = new ArrayList<>(sums.entrySet());
        boolean asc = "asc".equalsIgnoreCase(call.param("order", "desc"));
        rows.sort((x, y) -> asc ? Double.compare(x.getValue()[0], y.getValue()[0]) : Double.compare(y.getValue()[0], x.getValue()[0]));
        JsonArray data = new JsonArray();
        for (Map.Entry<String, double[]> e : BossBook.page(rows, call.intParam("page", 1), call.intParam("pnum", 20))) {
            data.add(Json.obj("cust_id", e.getKey(), "cust_name", b.shopName(e.getKey()), "total", money(e.getValue()[0]),
                    "order_num", BossBook.num(e.getValue()[1])));
        }
        JsonObject out = Json.obj("code", 200, "msg", "");
        out.add("data", data);
        call.json(out);
    }

    /** org_parent_id: {goodsList: [{id, customize_name}], shopList: [{id, customize_shop_name}]}. */
    void options(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        JsonArray goods = new JsonArray();
        for (JsonObject g : r.where("customGoods", x -> eq(x, "companyId", companyId))) {
            goods.add(Json.obj("id", Records.i(g, "id", 0), "customize_name", s(g, "customize_name")));
        }
        JsonArray shops = new JsonArray();
        for (JsonObject g : r.where("customShops", x -> eq(x, "companyId", companyId))) {
            shops.add(Json.obj("id", Records.i(g, "id", 0), "customize_shop_name", s(g, "customize_shop_name")));
        }
        JsonObject out = new JsonObject();
        out.add("goodsList", goods);
        out.add("shopList", shops);
        call.json(out);
    }
}
