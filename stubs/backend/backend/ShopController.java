/*
 * Stand-in for the company server's Shop controller (index.php/mobile/Shop/...): the shop classes
 * (shop_class) the shop list filters by.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Records.s;

public final class ShopController extends Controller {

    public ShopController() {
        super("Shop");
        on("shop_class", this::shopClass);
    }

    /** org: ShopScreenActivity's CBean: error "-1" and data [{cat_id, cat_name}], or error "1" when there are none. */
    void shopClass(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject t : call.records().all("shopTypes")) {
            data.add(Json.obj("cat_id", s(t, "id"), "cat_name", s(t, "name")));
        }
        if (data.size() == 0) {
            call.fail("暂无店铺类型");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }
}
