/*
 * Stand-in for the company server's Main controller (index.php/mobile/Main/...): the price schemes
 * (getPriceScheme) and the salesman's home page figures for today (index).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class MainController extends Controller {

    public MainController() {
        super("Main");
        on("getPriceScheme", this::priceScheme);
        on("index", this::index);
    }

    /**
     * staffId, org_parent_id: bean.PriceSystem of the company: price (schemes: schemeID, name,
     * beginTime/endTime in epoch seconds, sortOrder), price_goods (scheme prices by goods unit) and
     * price_shop (which shop, custID, is in which scheme).
     */
    void priceScheme(Call call) {
        Records r = call.records();
        JsonObject staff = r.byId("users", call.param("staffId"));
        String companyId = call.param("org_parent_id", staff == null ? "" : s(staff, "companyId"));
        JsonArray price = new JsonArray();
        JsonArray goods = new JsonArray();
        JsonArray shops = new JsonArray();
        for (JsonObject p : r.where("priceSchemes", x -> eq(x, "companyId", companyId))) {
            String id = s(p, "id");
            price.add(Json.obj("schemeID", id, "name", s(p, "name"), "beginTime", (long) d(p, "beginTime", 0),
                    "endTime", (long) d(p, "endTime", 0), "sortOrder", i(p, "sortOrder", 0)));
            for (JsonElement e : arr(p, "prices")) {
                JsonObject g = e.getAsJsonObject();
                goods.add(Json.obj("schemeID", id, "unitID", s(g, "unitID"), "salePrice", d(g, "salePrice", 0),
                        "salePriceMin", d(g, "salePriceMin", 0), "salePriceMax", d(g, "salePriceMax", 0),
                        "returnPrice", d(g, "returnPrice", 0)));
            }
            for (JsonElement e : arr(p, "shops")) {
                shops.add(Json.obj("schemeID", id, "custID", e.getAsString()));
            }
        }
        JsonObject o = new JsonObject();
        o.add("price", price);
        o.add("price_goods", goods);
        o.add("price_shop", shops);
        call.json(o);
    }

    /**
     * staffId, companyId: SaleHomeFragment.SaleHomeData: error "-1" and data, today's figures of the
     * salesman as text: orders (count, money, money taken), orders with debts, returns, exchanges,
     * debts paid (repayOrder), display-payment (type 3) and pre-deposit (type 4) orders.
     */
    void index(Call call) {
        Records r = call.records();
        String staffId = call.param("staffId", "");
        if (r.byId("users", staffId) == null) {
            call.fail("用户不存在");
            return;
        }
        String today = Records.now().substring(0, 10);
        java.util.List<JsonObject> orders = SaleFiguresController.orders(r, call.param("companyId"), staffId, null);
        orders.removeIf(o -> !SaleFiguresController.inDays(s(o, "time"), today, today));
        int saleNum = 0, owedNum = 0, displayNum = 0, yuNum = 0;
        double total = 0, real = 0, owed = 0, display = 0, yu = 0;
        for (JsonObject o : orders) {
            String type = SaleFiguresController.type(o);
            if ("3".equals(type)) {
                displayNum++;
                display += SaleFiguresController.total(o);
                continue;
            }
            if ("4".equals(type)) {
                yuNum++;
                yu += SaleFiguresController.total(o);
                continue;
            }
            saleNum++;
            total += SaleFiguresController.total(o);
            real += SaleFiguresController.real(o);
            double ow = SaleFiguresController.owed(r, o);
            if (ow > 0) {
                owedNum++;
                owed += ow;
            }
        }
        int repayNum = 0;
        double repay = 0;
        for (JsonObject p : r.where("repays", p -> eq(p, "staffId", staffId) && s(p, "time").startsWith(today))) {
            repayNum++;
            repay += d(p, "price", 0);
        }
        int returnNum = 0, changeNum = 0;
        double returned = 0, changed = 0;
        for (JsonObject o : SaleFiguresController.kindOrders(r, call.param("companyId"), staffId, null, "return")) {
            if (s(o, "time").startsWith(today)) {
                returnNum++;
                returned += d(o, "total", 0);
            }
        }
        for (JsonObject o : SaleFiguresController.kindOrders(r, call.param("companyId"), staffId, null, "change")) {
            if (s(o, "time").startsWith(today)) {
                changeNum++;
                changed += d(o, "total", 0);
            }
        }
        JsonObject data = Json.obj("saleOrderNum", String.valueOf(saleNum),
                "saleOrderRealMoney", SaleFiguresController.money(real),
                "saleOrderTotalMoney", SaleFiguresController.money(total),
                "owedOrderNum", String.valueOf(owedNum), "owedOrderMoney", SaleFiguresController.money(owed),
                "returnOrderNum", String.valueOf(returnNum), "returnOrderMoney", SaleFiguresController.money(returned),
                "changeOrderNum", String.valueOf(changeNum), "changeOrderMoney", SaleFiguresController.money(changed),
                "repayOrderNum", String.valueOf(repayNum), "repayOrderMoney", SaleFiguresController.money(repay),
                "displayOrderNum", String.valueOf(displayNum), "displayOrderMoney", SaleFiguresController.money(display),
                "yuOrderNum", String.valueOf(yuNum), "yuOrderMoney", SaleFiguresController.money(yu));
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }
}
