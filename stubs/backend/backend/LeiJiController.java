/*
 * Stand-in for the company server's LeiJi controller (index.php/mobile/LeiJi/...): cumulative
 * promotions ("buy acnum of the goods in the period, get cxnum free"): the company's promotions
 * (getLeiJiName), a shop joining one (addLeiJi), the shop's promotions running and ended
 * (getLeiJiList) and the sales counted towards one (getLeiJiInfoList). The sales are the shop's
 * orders of the promotion's goods.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Records.arr;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class LeiJiController extends Controller {

    public LeiJiController() {
        super("LeiJi");
        on("getLeiJiName", this::acts);
        on("addLeiJi", this::add);
        on("getLeiJiList", this::list);
        on("getLeiJiInfoList", this::infoList);
    }

    /** pid (company): a JSON array of its promotions not yet over (bean.ChenlieDisplay.DisplayAct: id, name, content, start_time, end_time). */
    void acts(Call call) {
        String today = Records.now().substring(0, 10);
        JsonArray a = new JsonArray();
        for (JsonObject act : call.records().where("leiJiActs", x -> eq(x, "companyId", call.param("pid"))
                && s(x, "end_time").compareTo(today) >= 0)) {
            a.add(Json.pick(act, "id", "name", "content", "start_time", "end_time"));
        }
        call.json(a);
    }

    /**
     * acti_id, uid, shop_id, org_parent_id, start_time, end_time ("yyyy-MM-dd", within the promotion's
     * days): the shop joins the promotion; answers {state: the new record's id, or 0, info}.
     */
    void add(Call call) {
        Records r = call.records();
        JsonObject act = r.byId("leiJiActs", call.param("acti_id"));
        JsonObject shop = r.byId("shops", call.param("shop_id"));
        String start = call.param("start_time", "");
        String end = call.param("end_time", "");
        String error = null;
        if (act == null || shop == null || !eq(shop, "companyId", s(act, "companyId"))) {
            error = "活动或店铺不存在";
        } else if (start.isEmpty() || end.isEmpty() || start.compareTo(end) > 0) {
            error = "请选择活动时间";
        } else if (start.compareTo(s(act, "start_time")) < 0 || end.compareTo(s(act, "end_time")) > 0) {
            error = "时间超出活动范围";
        } else if (r.first("leiJis", x -> eq(x, "actId", s(act, "id")) && eq(x, "shopId", s(shop, "id"))) != null) {
            error = "该店铺已参加此活动";
        }
        if (error != null) {
            call.json(Json.obj("state", 0, "info", error));
            return;
        }
        JsonObject row = r.insert("leiJis", Json.obj("actId", s(act, "id"), "shopId", s(shop, "id"), "staffId", call.param("uid", ""),
                "start_time", start, "end_time", end, "time", Records.now()));
        call.json(Json.obj("state", i(row, "id", 0), "info", "提交成功"));
    }

    /** The shop's orders of the promotion's goods within the record's days. */
    private static List<JsonObject[]> sales(Records r, JsonObject act, String shopId, String start, String end) {
        List<JsonObject[]> sales = new ArrayList<>();
        for (JsonObject o : SaleFiguresController.orders(r, s(act, "companyId"), null, shopId)) {
            if (!SaleFiguresController.inDays(s(o, "time"), start, end)) {
                continue;
            }
            for (JsonElement e : arr(o, "goods")) {
                JsonObject g = e.getAsJsonObject();
                if (eq(g, "goodsId", s(act, "goodsId")) && !SaleFiguresController.promo(g)) {
                    sales.add(new JsonObject[]{o, g});
                }
            }
        }
        return sales;
    }

    /** pid, userId, shopId: {jinxingzhong: running, yijieshu: ended} (bean.LjcxActive) of the shop. */
    void list(Call call) {
        Records r = call.records();
        String today = Records.now().substring(0, 10);
        JsonArray running = new JsonArray();
        JsonArray ended = new JsonArray();
        JsonObject shop = r.byId("shops", call.param("shopId"));
        for (JsonObject row : r.where("leiJis", x -> eq(x, "shopId", call.param("shopId")))) {
            JsonObject act = r.byId("leiJiActs", s(row, "actId"));
            if (act == null) {
                continue;
            }
            int sold = 0;
            for (JsonObject[] sale : sales(r, act, s(row, "shopId"), s(row, "start_time"), s(row, "end_time"))) {
                sold += i(sale[1], "num", 0);
            }
            JsonObject o = Json.obj("id", i(row, "id", 0), "name", s(act, "name"), "content", s(act, "content"),
                    "typeName", "累计促销", "shopId", s(row, "shopId"), "shopName", s(shop, "name"),
                    "staff_name", s(r.byId("users", s(row, "staffId")), "name"),
                    "startTime", s(row, "start_time"), "endTime", s(row, "end_time"),
                    "startTimeLine", s(row, "start_time"), "endTimeLine", s(row, "end_time"),
                    "salenum", String.valueOf(sold), "acnum", String.valueOf(i(act, "acnum", 0)),
                    "cxnum", String.valueOf(i(act, "cxnum", 0)));
            (s(row, "end_time").compareTo(today) >= 0 ? running : ended).add(o);
        }
        call.json(Json.obj("jinxingzhong", running, "yijieshu", ended));
    }

    /** shopId, cvId (the record's id), beginTime, endTime: a JSON array of the sales counted (LJCXItem: time, staff, product, num, unit). */
    void infoList(Call call) {
        Records r = call.records();
        JsonObject row = r.byId("leiJis", call.param("cvId"));
        JsonObject act = row == null ? null : r.byId("leiJiActs", s(row, "actId"));
        JsonArray a = new JsonArray();
        if (act != null) {
            for (JsonObject[] sale : sales(r, act, call.param("shopId", s(row, "shopId")), call.param("beginTime", s(row, "start_time")),
                    call.param("endTime", s(row, "end_time")))) {
                JsonObject goods = r.byId("goods", s(sale[1], "goodsId"));
                a.add(Json.obj("time", s(sale[0], "time"), "staff", s(r.byId("users", s(sale[0], "staffId")), "name"),
                        "product", s(goods, "name"), "num", i(sale[1], "num", 0),
                        "unit", SaleFiguresController.unitName(r, goods, s(sale[1], "unitId"))));
            }
        }
        call.json(a);
    }
}
