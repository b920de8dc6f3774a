/*
 * Stand-in for the company server's GoodsInfo controller (index.php/mobile/GoodsInfo/...): the
 * company's goods list with its brands (goodsList).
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
        for (JsonObject b : r.where("brands", b -> eq(b, "companyId", companyId))) {
            brands.add(Shapes.brand(b));
        }
        JsonArray products = new JsonArray();
        for (JsonObject g : r.where("goods", g -> eq(g, "companyId", companyId))) {
            products.add(Shapes.product(r, g));
        }
        JsonObject body = new JsonObject();
        body.addProperty("goods_catalog", s(company, "goods_catalog").isEmpty() ? "0" : s(company, "goods_catalog"));
        body.add("brands", brands);
        body.add("products", products);
        call.ok("", body);
    }
}
