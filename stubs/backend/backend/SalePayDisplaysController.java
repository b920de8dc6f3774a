/*
 * Stand-in for the company server's PayDisplays controller, the salesman's part
 * (index.php/mobile/PayDisplays/...): a shop's display agreements as the older activity list shows
 * them (getShopDisplayList: running and over), the kinds of display photo (getPicType) and photos of
 * a display (addPic). Records: displays (see SalePayDisplayController), displayPicTypes {id,
 * companyId, name}, displayPics {displayId, shopId, staffId, types, files, remark, time}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Records.eq;
import static backend.Records.s;

public final class SalePayDisplaysController extends Controller {

    public SalePayDisplaysController() {
        super("PayDisplays");
        on("getShopDisplayList", this::shopList);
        on("getPicType", this::picTypes);
        on("addPic", this::addPic);
    }

    /**
     * org_parent_id, shopId (optional), staff_id: CLFYActivity.CLBean: jinxingzhong (running) and
     * yijieshu (over) [{acti_name, cust_name, shop_id, id}].
     */
    void shopList(Call call) {
        Records r = call.records();
        String shopId = call.param("shopId", "");
        JsonArray running = new JsonArray();
        JsonArray over = new JsonArray();
        for (JsonObject d : r.where("displays", x -> eq(x, "companyId", call.param("org_parent_id"))
                && (shopId.isEmpty() ? eq(x, "staffId", call.param("staff_id")) : eq(x, "shopId", shopId)))) {
            JsonObject row = Json.obj("acti_name", s(d, "name"), "cust_name", s(r.byId("shops", s(d, "shopId")), "name"),
                    "shop_id", s(d, "shopId"), "id", s(d, "id"));
            ("1".equals(SalePayDisplayController.status(d)) ? running : over).add(row);
        }
        call.json(Json.obj("jinxingzhong", running, "yijieshu", over));
    }

    /** pid: ChenliePayPclActivity.PicTypeResp: code 200 and data [{id, name}]. */
    void picTypes(Call call) {
        Records r = call.records();
        JsonArray data = new JsonArray();
        for (JsonObject t : r.where("displayPicTypes", x -> eq(x, "companyId", call.param("pid")))) {
            data.add(Json.obj("id", s(t, "id"), "name", s(t, "name")));
        }
        call.json(Json.obj("code", 200, "msg", "", "data", data));
    }

    /**
     * shop_id, uid, acti_id (the display), disp_id, pictype (photo kinds, comma-joined, one a file),
     * remark, picture[0..]: kept with the display. {code 200} when at least one photo came.
     */
    void addPic(Call call) {
        Records r = call.records();
        JsonObject d = r.byId("displays", call.param("acti_id"));
        int files = 0;
        for (String name : call.files().keySet()) {
            if (name.startsWith("picture[") && call.file(name).bytes.length > 0) {
                files++;
            }
        }
        if (d == null || files == 0) {
            call.json(Json.obj("code", 400, "msg", d == null ? "活动不存在" : "请至少添加一张照片"));
            return;
        }
        r.insert("displayPics", Json.obj("displayId", s(d, "id"), "shopId", call.param("shop_id", ""), "staffId", call.param("uid", ""),
                "types", call.param("pictype", ""), "files", files, "remark", call.param("remark", ""), "time", Records.now()));
        call.json(Json.obj("code", 200, "msg", "上传成功"));
    }
}
