/*
 * Stand-in for the company server's Mobile controller (index.php/mobile/Mobile/...): login, reg
 * (a new company with its boss), checkUse (is the account still usable, and its password),
 * shopList (the salesman's shops), getShopData (a shop's last order and money) and qianKuanList (a
 * shop's orders with debts).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class MobileController extends Controller {

    /** A password the app accepts as strong enough: letters and digits, at least 6 (EditPwdpopow's rule). */
    static final Pattern STRONG = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9]{6,}$");
    static final Pattern MD5 = Pattern.compile("^[0-9a-fA-F]{32}$");

    public MobileController() {
        super("Mobile");
        on("login", this::login);
        on("reg", this::reg);
        on("checkUse", this::checkUse);
        on("shopList", this::shopList);
        on("getShopData", this::shopData);
        on("qianKuanList", this::qianKuanList);
    }

    /** username (or tel), password (MD5 as the app sends it), pushId, pwd (the plain password). */
    void login(Call call) {
        Records r = call.records();
        String password = call.param("password", "");
        JsonObject u = Shapes.account(r, call.param("username"));
        if (u == null) {
            call.fail("用户不存在");
            return;
        }
        if (i(u, "enabled", 1) == 0) {
            call.fail("该帐号已停用，请联系管理员");
            return;
        }
        if (password.isEmpty() || !password.equalsIgnoreCase(s(u, "password"))) {
            call.fail("密码错误");
            return;
        }
        // kept as the app spells it, as the app later compares it case-sensitively
        u.addProperty("password", password);
        if (call.has("pushId")) {
            u.addProperty("pushId", call.param("pushId"));
        }
        u.addProperty("lastLogin", Records.now());
        String plain = call.param("pwd", "");
        boolean pop = !plain.isEmpty() && !STRONG.matcher(plain).matches();
        JsonObject body = new JsonObject();
        body.add("data", Shapes.user(r, u, pop));
        call.ok("登录成功", body);
    }

    /** username, password, company, contact, tel, province, city, district (optional), key (optional invite key). */
    void reg(Call call) {
        Records r = call.records();
        String username = call.param("username", "").trim();
        String password = call.param("password", "");
        String company = call.param("company", "").trim();
        String contact = call.param("contact", "").trim();
        String tel = call.param("tel", "").trim();
        if (username.isEmpty() || password.isEmpty() || company.isEmpty() || contact.isEmpty() || tel.isEmpty()) {
            call.fail("请填写完整的注册信息");
            return;
        }
        if (Shapes.account(r, username) != null || Shapes.account(r, tel) != null) {
            call.fail("该帐号已注册");
            return;
        }
        if (r.first("companies", c -> eq(c, "name", company)) != null) {
            call.fail("该企业已注册");
            return;
        }
        JsonObject c = Json.obj("name", company, "contact", contact, "tel", tel,
                "province", call.param("province", ""), "city", call.param("city", ""),
                "district", call.param("district", ""), "key", call.param("key", ""),
                "goods_catalog", "1", "uploadRate", "60", "uploadStartTime", "08:00", "uploadEndTime", "18:00",
                "is_clear_arrears", "1", "is_discount", "1", "is_close_photo_cache", "0", "is_print_goods_remark", "0",
                "ism", 0, "edit_return_price", 1, "is_yu_cuxiao", 0, "is_carport_hide", 0, "is_yu_real", 0,
                "is_close_sale_time", 0, "is_close_watermark", 0, "is_auto_place_order", 0);
        r.insert("companies", c);
        String companyId = s(c, "id");
        // a new company starts with a warehouse and cash payment
        r.insert("stores", Json.obj("companyId", companyId, "name", "总仓库", "type", 1, "staffId", ""));
        r.insert("payStyles", Json.obj("companyId", companyId, "name", "现金"));
        String stored = MD5.matcher(password).matches() ? password : Records.md5(password);
        r.insert("users", Json.obj("companyId", companyId, "username", username, "password", stored,
                "name", contact, "role", 1, "tel", tel, "icon", "", "gold", 0, "enabled", 1,
                "created", Records.now()));
        call.ok("注册成功，请登录");
    }

    /** pid (company id), userid: error 0 and the account's password while usable, else a message. */
    void checkUse(Call call) {
        JsonObject u = call.records().byId("users", call.param("userid"));
        JsonObject o = new JsonObject();
        if (u == null || i(u, "enabled", 1) == 0 || (call.has("pid") && !eq(u, "companyId", call.param("pid")))) {
            o.addProperty("error", 1);
            o.addProperty("msg", "帐号已停用或不存在，请重新登录");
        } else {
            o.addProperty("error", 0);
            o.addProperty("msg", "");
            o.addProperty("pwd", s(u, "password"));
        }
        call.json(o);
    }

    /**
     * userId, org: ShopListResp, data = the shops the user works (a salesman's own shops; all the
     * company's for a boss).
     */
    void shopList(Call call) {
        Records r = call.records();
        JsonObject u = r.byId("users", call.param("userId"));
        if (u == null) {
            call.fail("用户不存在");
            return;
        }
        String companyId = s(u, "companyId");
        boolean own = i(u, "role", 0) == 3;
        JsonArray list = new JsonArray();
        for (JsonObject shop : r.where("shops", sh -> eq(sh, "companyId", companyId)
                && (!own || eq(sh, "staffId", s(u, "id"))))) {
            list.add(Shapes.shop(r, shop));
        }
        JsonObject body = new JsonObject();
        body.add("data", list);
        call.ok("", body);
    }

    /**
     * companyId, userId, shopId: ShopDetailActivity.ShopLastInfo: data {lastOrderTime, lastOrderMoney
     * (the shop's newest order; "" when none), qiankuan (all it owes), yucun (its pre-deposit balance)}.
     */
    void shopData(Call call) {
        Records r = call.records();
        JsonObject shop = r.byId("shops", call.param("shopId"));
        if (shop == null) {
            call.fail("店铺不存在");
            return;
        }
        java.util.List<JsonObject> orders = SaleFiguresController.orders(r, s(shop, "companyId"), null, s(shop, "id"));
        double owed = 0;
        for (JsonObject o : orders) {
            owed += SaleFiguresController.owed(r, o);
        }
        JsonObject last = orders.isEmpty() ? null : orders.get(0);
        JsonObject data = Json.obj("lastOrderTime", last == null ? "" : s(last, "time"),
                "lastOrderMoney", last == null ? "" : SaleFiguresController.money(SaleFiguresController.total(last)),
                "qiankuan", SaleFiguresController.money(owed),
                "yucun", SaleFiguresController.money(Records.d(shop, "yucun", 0)));
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }

    /**
     * shopId, userId, companyId: a plain JSON array of the shop's open arrears (ShopSheqianActivity.
     * Sheqian): {order_code, order_total_money, money (still owed), create_time, order_remark,
     * order_type (the app's kind, SaleFiguresController.type), yu_status (SaleFiguresController.yuStatus:
     * the app hides a pre-order's debt, unless all are shown, until it is "3")}, oldest first.
     */
    void qianKuanList(Call call) {
        Records r = call.records();
        String shopId = call.param("shopId", "");
        String companyId = call.param("companyId", "");
        java.util.List<JsonObject> open = r.where("arrears", a -> eq(a, "shopId", shopId)
                && (companyId.isEmpty() || eq(a, "companyId", companyId)) && i(a, "status", 0) == 0);
        open.sort(java.util.Comparator.comparing(a -> s(a, "time")));
        JsonArray list = new JsonArray();
        for (JsonObject a : open) {
            JsonObject order = r.byId("orders", s(a, "orderId"));
            list.add(Json.obj("order_code", order == null ? s(a, "orderId") : DriverController.code(order),
                    "order_total_money", order == null ? s(a, "money") : DriverController.money(OrderCommonController.orderMoney(order)),
                    "money", s(a, "money"), "create_time", s(a, "time"), "order_remark", s(order, "remark"),
                    "order_type", order == null ? "1" : SaleFiguresController.type(order), "yu_status", SaleFiguresController.yuStatus(order)));
        }
        call.json(list);
    }
}
