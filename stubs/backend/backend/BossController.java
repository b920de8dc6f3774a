/*
 * Stand-in for the company server's Boss controller (index.php/mobile/Boss/...): the company's staff
 * (staffList) and shops (shopList).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossController extends Controller {

    /** Shops a page of Boss/shopList holds. */
    static final int SHOP_PAGE = 2000;

    public BossController() {
        super("Boss");
        on("staffList", this::staffList);
        on("shopList", this::shopList);
        on("editCarApply", BossCarEdits::editApply);
        on("editCarApplyReturn", BossCarEdits::editReturn);
        on("edit_directOrder", BossDirectOrderController::edit);
    }

    /** companyId: a plain JSON array of bean.boss.Staff: the company's salesmen. */
    void staffList(Call call) {
        String companyId = call.param("companyId", "");
        JsonArray a = new JsonArray();
        for (JsonObject u : call.records().where("users", u -> eq(u, "companyId", companyId)
                && i(u, "role", 0) == 3 && i(u, "enabled", 1) == 1)) {
            a.add(Shapes.staff(u));
        }
        call.json(a);
    }

    /**
     * companyId, p (page from 1), type (1: search by keyword), keyword: ShopListResp with the
     * company's shops, SHOP_PAGE a page.
     */
    void shopList(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        int page = Math.max(1, call.intParam("p", 1));
        String keyword = call.intParam("type", 0) == 1 ? call.param("keyword", "").trim() : "";
        List<JsonObject> shops = r.where("shops", sh -> eq(sh, "companyId", companyId)
                && (keyword.isEmpty() || s(sh, "name").contains(keyword) || s(sh, "boss").contains(keyword)
                || s(sh, "tel").contains(keyword) || s(sh, "address").contains(keyword)));
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * SHOP_PAGE; k < Math.min(shops.size(), page * SHOP_PAGE); k++) {
            list.add(Shapes.shop(r, shops.get(k)));
        }
        JsonObject body = new JsonObject();
        body.add("shopList", list);
        call.ok("", body);
    }
}
