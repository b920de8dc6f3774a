/*
 * Stand-in for the company server's ShopDisplay controller (index.php/mobile/ShopDisplay/...): a
 * shop's four photos (getDisplayPic2), shown when the shop is edited.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Records.arr;

public final class ShopDisplayController extends Controller {

    public ShopDisplayController() {
        super("ShopDisplay");
        on("getDisplayPic2", this::displayPic);
    }

    /** shop_id: ShopCreatOrEditActivity.PicUrl: headpic1..headpic4, the photos' paths under the image address. */
    void displayPic(Call call) {
        JsonObject shop = call.records().byId("shops", call.param("shop_id"));
        JsonArray pics = arr(shop, "pictures");
        JsonObject o = new JsonObject();
        for (int k = 0; k < 4; k++) {
            o.addProperty("headpic" + (k + 1), k < pics.size() ? pics.get(k).getAsString() : "");
        }
        call.json(o);
    }
}
