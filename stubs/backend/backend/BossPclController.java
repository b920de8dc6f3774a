/*
 * Stand-in for the company server's Boss controller (index.php/mobile/Boss/...), its part for the
 * photos salesmen took in the shops (pclInfo); the rest of Boss/... is in BossController. (Named
 * apart from BossCommonController, which stands in for the BossCommon controller.)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossPclController extends Controller {

    BossPclController() {
        super("Boss");
        on("pclInfo", this::pclInfo);
    }

    /** Photo records a page of Boss/pclInfo holds. */
    static final int PCL_PAGE = 10;

    /**
     * companyId, shopId ("-1": every shop), staffId ("-1": everyone), start_time, end_time
     * ("yyyy-MM-dd", both days included), page (from 1): a plain JSON array of the photo records
     * ("pclPhotos": userId, shopId, remark, time, pictures) as PCLInfoFragment.PCLInfo, newest first:
     * time, role (who took them), content (the remark), path (the pictures' addresses), cust_name.
     */
    void pclInfo(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        String shopId = call.param("shopId", "-1");
        String staffId = call.param("staffId", "-1");
        String start = call.param("start_time", "");
        String end = call.param("end_time", "");
        int page = Math.max(1, call.intParam("page", 1));
        List<JsonObject> photos = r.where("pclPhotos", p -> {
            JsonObject shop = r.byId("shops", s(p, "shopId"));
            String day = s(p, "time").length() >= 10 ? s(p, "time").substring(0, 10) : s(p, "time");
            return shop != null && eq(shop, "companyId", companyId)
                    && ("-1".equals(shopId) || eq(p, "shopId", shopId))
                    && ("-1".equals(staffId) || eq(p, "userId", staffId))
                    && (start.isEmpty() || day.compareTo(start) >= 0)
                    && (end.isEmpty() || day.compareTo(end) <= 0);
        });
        photos.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * PCL_PAGE; k < Math.min(photos.size(), page * PCL_PAGE); k++) {
            JsonObject p = photos.get(k);
            JsonObject staff = r.byId("users", s(p, "userId"));
            JsonObject shop = r.byId("shops", s(p, "shopId"));
            JsonArray paths = new JsonArray();
            for (com.google.gson.JsonElement f : Records.arr(p, "pictures")) {
                paths.add(PublicController.url(f.getAsString()));
            }
            list.add(Json.obj("time", s(p, "time"), "role", staff == null ? "" : s(staff, "name"),
                    "content", s(p, "remark"), "path", paths, "cust_name", s(shop, "name")));
        }
        call.json(list);
    }
}
