/*
 * Stand-in for the company server's Main controller (index.php/mobile/Main/...): the price schemes
 * (getPriceScheme).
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
}
