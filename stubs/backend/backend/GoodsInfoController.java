/*
 * Stand-in for the company server's GoodsInfo controller (index.php/mobile/GoodsInfo/...): the
 * company's goods list with its brands (goodsList) and each goods' default unit (getGoodsCV).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Records.eq;
import static backend.Records.s;

public final class GoodsInfoController extends Controller {

    public GoodsInfoController() {
        super("GoodsInfo");
        on("goodsList", this::goodsList);
        on("getGoodsCV", this::goodsCv);
    }

    /**
     * companyId (shopId, userId optional): ProductResp: goods_catalog (the company's "show the goods
     * catalogue" switch), brands (bean.Brand) and products (bean.Product, list prices: the shop's
     * scheme prices come from Main/getPriceScheme).
     */
    void goodsList(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        JsonObject company = r.byId("companies", companyId);
        if (company == null) {
            call.fail("企业不存在");
            return;
        }
        JsonArray brands = new JsonArray();
        // sealed brands and stopped goods (GoodsAttr StopBrand/stop) are not handed out
        for (JsonObject b : r.where("brands", b -> eq(b, "companyId", companyId) && !"1".equals(s(b, "is_close")))) {
            brands.add(Shapes.brand(b));
        }
        JsonArray products = new JsonArray();
        for (JsonObject g : r.where("goods", g -> eq(g, "companyId", companyId) && !"1".equals(s(g, "is_close")))) {
            products.add(Shapes.product(r, g));
        }
        JsonObject body = new JsonObject();
        body.addProperty("goods_catalog", s(company, "goods_catalog").isEmpty() ? "0" : s(company, "goods_catalog"));
        body.add("brands", brands);
        body.add("products", products);
        call.ok("", body);
    }

    /**
     * org_parent_id: a plain JSON array of bean.ProUnitBean: each goods' default unit as its level
     * (goods_unit_type "1" small, "2" middle, "3" big; the small unit when none is marked).
     */
    void goodsCv(Call call) {
        JsonArray a = new JsonArray();
        for (JsonObject g : call.records().where("goods", g -> eq(g, "companyId", call.param("org_parent_id")))) {
            JsonArray units = Records.arr(g, "units");
            String type = "1";
            for (int k = 0; k < units.size(); k++) {
                if ("1".equals(s(units.get(k).getAsJsonObject(), "unit_default"))) {
                    type = String.valueOf(units.size() - k);
                }
            }
            a.add(Json.obj("goods_id", Records.i(g, "id", 0), "goods_unit_type", type));
        }
        call.json(a);
    }
}
