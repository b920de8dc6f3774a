/*
 * Stand-in for the company server's BossTodayTuiHuo controller (index.php/mobile/BossTodayTuiHuo/...):
 * the returns (goods shops gave back) of a period (tuiHuoList) and one return's goods
 * (tuiHuoGoodsList). Returns are orders of kind "return" (see SaleReturnController).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.BossBook.money;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.s;

public final class BossTodayTuiHuoController extends Controller {

    public BossTodayTuiHuoController() {
        super("BossTodayTuiHuo");
        on("tuiHuoList", this::list);
        on("tuiHuoGoodsList", this::goods);
    }

    /** The return's kind as the detail screen labels it: "" a car return, else a pre-order return. */
    static String type(JsonObject ret) {
        return "1".equals(s(ret, "type")) ? "预订单退货" : "";
    }

    /**
     * org_parent_id, start_time, end_time, cust_id (only that shop's): BossTodayReturnListActivity.
     * ReturnOrder list, newest first: [return_id, return_code, staff_name, create_time,
     * return_total_money, return_remark, type].
     */
    void list(Call call) {
        Records r = call.records();
        BossBook book = new BossBook(r, call.param("org_parent_id", ""));
        String shopId = call.param("cust_id", "");
        List<JsonObject> returns = book.returns(call.param("start_time", ""), call.param("end_time", ""));
        returns.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        JsonArray out = new JsonArray();
        for (JsonObject o : returns) {
            if (shopId.isEmpty() || eq(o, "shopId", shopId)) {
                out.add(Json.obj("return_id", s(o, "id"), "return_code", BossBook.code(o), "staff_name", book.staffName(s(o, "staffId")),
                        "create_time", s(o, "time"), "return_total_money", money(BossBook.total(o)),
                        "return_remark", s(o, "remark"), "type", type(o)));
            }
        }
        call.json(out);
    }

    /**
     * return_id: BossReturnDetailActivity.ReturnDetailBean {return_total_money, return_real_money,
     * goodsInfo: [goods_name, goods_money (unit price), goods_num ("3箱"), goods_unit, goods_convert,
     * cust_name, num, Code (barcode of the unit)]}; an unknown return has no goods.
     */
    void goods(Call call) {
        Records r = call.records();
        JsonObject o = r.first("orders", x -> eq(x, "id", call.param("return_id")) && BossBook.isReturn(x));
        JsonArray info = new JsonArray();
        if (o != null) {
            BossBook book = new BossBook(r, s(o, "companyId"));
            for (JsonElement e : Records.arr(o, "goods")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject g = r.byId("goods", s(l, "goodsId"));
                JsonObject unit = book.unit(s(l, "unitId"));
                String unitName = book.unitName(s(l, "unitId"));
                info.add(Json.obj("goods_name", s(g, "name"), "goods_money", money(d(l, "price", 0)),
                        "goods_num", BossBook.num(d(l, "num", 0)) + unitName, "goods_unit", unitName,
                        "goods_convert", s(Shapes.product(r, g), "goods_convert"), "cust_name", book.shopName(s(o, "shopId")),
                        "num", BossBook.num(d(l, "num", 0)), "Code", s(unit, "barcode")));
            }
        }
        JsonObject out = Json.obj("return_total_money", money(o == null ? 0 : BossBook.total(o)),
                "return_real_money", money(o == null ? 0 : d(o, "real_money", BossBook.total(o))));
        out.add("goodsInfo", info);
        call.json(out);
    }
}
