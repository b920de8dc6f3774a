/*
 * Stand-in for the company server's ShopService controller (index.php/mobile/ShopService/...): how
 * the salesmen looked after their shops on a day (start "yyyy-MM-dd"): the shops each served
 * (serviceList), one salesman's counts by kind (servicePart) and the records of one kind
 * (servicePartInfo). Kinds: 1 log (shopLogs), 2 photo (pclPhotos), 3 order, 4 exchange (orders of
 * kind change), 5 return (kind return), 6 display (displays started that day), 7 pre-deposit
 * (deposits).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Records.eq;
import static backend.Records.s;

public final class ShopServiceController extends Controller {

    public ShopServiceController() {
        super("ShopService");
        on("serviceList", this::serviceList);
        on("servicePart", this::servicePart);
        on("servicePartInfo", this::servicePartInfo);
    }

    /** One thing a salesman did at a shop. */
    static final class Done {
        final String shopId;
        final String time;
        final String content;

        Done(String shopId, String time, String content) {
            this.shopId = shopId;
            this.time = time;
            this.content = content;
        }
    }

    static List<Done> done(Records r, String staffId, int kind, String day) {
        List<Done> out = new ArrayList<>();
        switch (kind) {
            case 1:
                for (JsonObject l : r.where("shopLogs", x -> eq(x, "userId", staffId) && BossBook.in(s(x, "time"), day, day))) {
                    out.add(new Done(s(l, "shopId"), s(l, "time"), Records.i(l, "type", 0) == 1 ? "[语音]" : s(l, "content")));
                }
                break;
            case 2:
                for (JsonObject p : r.where("pclPhotos", x -> eq(x, "userId", staffId) && BossBook.in(s(x, "time"), day, day))) {
                    out.add(new Done(s(p, "shopId"), s(p, "time"), "拍照 " + Records.arr(p, "pictures").size() + " 张 " + s(p, "remark")));
                }
                break;
            case 3:
            case 4:
            case 5:
                for (JsonObject o : r.where("orders", x -> eq(x, "staffId", staffId) && BossBook.in(s(x, "time"), day, day)
                        && !BossBook.cancelled(x))) {
                    String k = s(o, "kind");
                    boolean match = kind == 5 ? "return".equals(k) : kind == 4 ? "change".equals(k) : !"return".equals(k) && !"change".equals(k);
                    if (match) {
                        out.add(new Done(s(o, "shopId"), s(o, "time"), BossBook.code(o) + " " + BossBook.money(BossBook.total(o)) + "元"));
                    }
                }
                break;
            case 6:
                for (JsonObject d : r.where("displays", x -> eq(x, "staffId", staffId) && BossBook.in(s(x, "start"), day, day))) {
                    out.add(new Done(s(d, "shopId"), s(d, "start"), s(d, "name")));
                }
                break;
            case 7:
                for (JsonObject d : r.where("deposits", x -> eq(x, "staffId", staffId) && BossBook.in(s(x, "time"), day, day))) {
                    out.add(new Done(s(d, "shopId"), s(d, "time"), s(d, "name") + " " + BossBook.money(BossBook.deposit(d)) + "元"));
                }
                break;
            default:
                break;
        }
        out.sort((a, b) -> a.time.compareTo(b.time));
        return out;
    }

    static String day(Call call) {
        return BossTodaySalesController.period(call.param("start", ""))[0];
    }

    /**
     * org_parent_id, userId (the boss), start: one row a salesman: {staff_id, staff_name, zhi (the
     * shops he looked after that day)}.
     */
    void serviceList(Call call) {
        Records r = call.records();
        BossBook b = new BossBook(r, call.param("org_parent_id", ""));
        String day = day(call);
        JsonArray a = new JsonArray();
        for (JsonObject u : b.salesmen()) {
            Set<String> shops = new HashSet<>();
            for (int kind = 1; kind <= 7; kind++) {
                for (Done d : done(r, s(u, "id"), kind, day)) {
                    shops.add(d.shopId);
                }
            }
            for (JsonObject v : r.where("visits", x -> eq(x, "staffId", s(u, "id")) && BossBook.in(s(x, "time"), day, day))) {
                shops.add(s(v, "shopId"));
            }
            a.add(Json.obj("staff_id", s(u, "id"), "staff_name", s(u, "name"), "zhi", String.valueOf(shops.size())));
        }
        call.json(a);
    }

    /** staff_id, start: the counts of each kind (log, photo, order, change, retrun, display, advancepay). */
    void servicePart(Call call) {
        Records r = call.records();
        String staffId = call.param("staff_id", "");
        String day = day(call);
        String[] keys = {"log", "photo", "order", "change", "retrun", "display", "advancepay"};
        JsonObject o = new JsonObject();
        for (int kind = 1; kind <= 7; kind++) {
            o.addProperty(keys[kind - 1], String.valueOf(done(r, staffId, kind, day).size()));
        }
        call.json(o);
    }

    /** staff_id, type (kind), start, org_parent_id: {code 200, data: [{shop_id, shop_name, time, content}]}. */
    void servicePartInfo(Call call) {
        Records r = call.records();
        JsonArray data = new JsonArray();
        for (Done d : done(r, call.param("staff_id", ""), call.intParam("type", 1), day(call))) {
            data.add(Json.obj("shop_id", d.shopId, "shop_name", s(r.byId("shops", d.shopId), "name"),
                    "time", d.time, "content", d.content));
        }
        JsonObject out = Json.obj("code", 200, "msg", "");
        out.add("data", data);
        call.json(out);
    }
}
