/*
 * Stand-in for the company server's GoodsInfo controller, the salesman's part
 * (index.php/mobile/GoodsInfo/staff_carport_goodsList): the goods on the salesman's car, for a car
 * sale at a shop.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class SaleGoodsInfoController extends Controller {

    public SaleGoodsInfoController() {
        super("GoodsInfo");
        on("staff_carport_goodsList", this::carGoods);
    }

    /**
     * companyId, shopId, userId: ProductResp (read with @Expose fields only): brands and products
     * (bean.Product at list prices; the shop's scheme prices are applied by the app from
     * Main/getPriceScheme) of the goods now on the salesman's car (quantity above 0).
     */
    void carGoods(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        JsonObject car = SaleBook.carStore(r, call.param("userId", ""));
        if (r.byId("companies", companyId) == null || car == null) {
            call.fail("没有车库");
            return;
        }
        List<String> brandIds = new ArrayList<>();
        JsonArray products = new JsonArray();
        for (JsonObject g : r.where("goods", g -> eq(g, "companyId", companyId))) {
            if (SaleBook.stock(r, s(car, "id"), s(g, "id")) <= 0) {
                continue;
            }
            products.add(Shapes.product(r, g));
            if (!brandIds.contains(s(g, "brandId"))) {
                brandIds.add(s(g, "brandId"));
            }
        }
        JsonArray brands = new JsonArray();
        for (JsonObject b : r.where("brands", b -> eq(b, "companyId", companyId) && brandIds.contains(s(b, "id")))) {
            brands.add(Shapes.brand(b));
        }
        JsonObject company = r.byId("companies", companyId);
        JsonObject body = new JsonObject();
        body.addProperty("goods_catalog", s(company, "goods_catalog").isEmpty() ? "0" : s(company, "goods_catalog"));
        body.add("brands", brands);
        body.add("products", products);
        call.ok("", body);
    }
}
