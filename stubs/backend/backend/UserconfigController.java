/*
 * Stand-in for the company server's Userconfig controller (index.php/mobile/Userconfig/...): the
 * account's settings (the bare /Userconfig address), the SMS codes (sendValidate / validate: no SMS is
 * sent here, the code is kept in the records' "validates" and printed to the console) and the
 * password change (editPwd).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class UserconfigController extends Controller {

    /** A code stays good this long. */
    static final long CODE_SECONDS = 30 * 60;
    /** What sendValidate's type means. */
    static final int TYPE_RESET = 1, TYPE_INVITE = 2;

    private final SecureRandom random = new SecureRandom();

    public UserconfigController() {
        super("Userconfig");
        on("index", this::config);
        on("sendValidate", this::sendValidate);
        on("validate", this::validate);
        on("editPwd", this::editPwd);
    }

    /** userId, companyId: UserConfigResp, data = bean.UserConfig from the user and the company's settings. */
    void config(Call call) {
        Records r = call.records();
        JsonObject u = r.byId("users", call.param("userId"));
        if (u == null) {
            call.fail("用户不存在");
            return;
        }
        String companyId = s(u, "companyId");
        JsonObject c = r.byId("companies", companyId);
        JsonObject d = new JsonObject();
        d.addProperty("userId", s(u, "id"));
        d.addProperty("gold", (long) Records.d(u, "gold", 0));
        d.addProperty("msgCount", r.where("messages", m -> eq(m, "receive_id", s(u, "id")) && i(m, "read", 0) == 0).size());
        for (String k : new String[]{"uploadStartTime", "uploadEndTime", "uploadRate", "is_clear_arrears",
                "is_discount", "is_close_photo_cache", "is_print_goods_remark"}) {
            d.addProperty(k, s(c, k));
        }
        for (String k : new String[]{"ism", "edit_return_price", "is_yu_cuxiao", "is_carport_hide", "is_yu_real",
                "is_close_sale_time", "is_close_watermark"}) {
            d.addProperty(k, i(c, k, 0));
        }
        d.add("shopDis", list(r, "districts", companyId, "name"));
        d.add("shopPic", list(r, "shopPics", companyId, "name"));
        d.add("stores", stores(r, u));
        d.add("saleModes", list(r, "saleModes", companyId, "name"));
        d.add("payStyles", list(r, "payStyles", companyId, "name"));
        d.add("line", list(r, "lines", companyId, "line_name"));
        JsonObject body = new JsonObject();
        body.add("data", d);
        call.ok("", body);
    }

    private static JsonArray list(Records r, String table, String companyId, String nameKey) {
        JsonArray a = new JsonArray();
        for (JsonObject o : r.where(table, x -> eq(x, "companyId", companyId))) {
            a.add(Json.obj("id", s(o, "id"), nameKey, s(o, nameKey)));
        }
        return a;
    }

    /** The company's warehouses, and the user's own car store. */
    private static JsonArray stores(Records r, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject o : r.where("stores", x -> eq(x, "companyId", s(u, "companyId"))
                && (i(x, "type", 1) == 1 || eq(x, "staffId", s(u, "id"))))) {
            a.add(Json.obj("id", s(o, "id"), "name", s(o, "name"), "companyId", s(o, "companyId")));
        }
        return a;
    }

    /**
     * type 1 (reset password): targetTel must be an account's telephone or username; a code is made
     * for it. type 2 (invite): companyId and username (the inviting boss) invite targetTel/targetName;
     * the code is the invite key.
     */
    void sendValidate(Call call) {
        Records r = call.records();
        int type = call.intParam("type", TYPE_RESET);
        String tel = call.param("targetTel", "").trim();
        if (tel.isEmpty()) {
            call.fail("请输入手机号");
            return;
        }
        String companyId;
        if (type == TYPE_INVITE) {
            JsonObject inviter = Shapes.account(r, call.param("username"));
            companyId = call.param("companyId", inviter == null ? "" : s(inviter, "companyId"));
            if (r.byId("companies", companyId) == null) {
                call.fail("企业不存在");
                return;
            }
            if (Shapes.account(r, tel) != null) {
                call.fail("该手机号已注册");
                return;
            }
        } else {
            JsonObject u = Shapes.account(r, tel);
            if (u == null) {
                call.fail("帐号不存在");
                return;
            }
            companyId = s(u, "companyId");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        r.insert("validates", Json.obj("tel", tel, "code", code, "type", type, "companyId", companyId,
                "name", call.param("targetName", ""), "inviter", call.param("username", ""),
                "time", Records.nowSeconds(), "used", 0));
        System.out.println("backend stand-in: code " + code + " for " + tel + " (type " + type + ")");
        call.ok(type == TYPE_INVITE ? "邀请已发送" : "验证码已发送");
    }

    /**
     * tel, validate (the code), type: checks the newest unused code sent to tel; an accepted invite
     * makes the invited salesman's account (its password is set next through editPwd).
     */
    void validate(Call call) {
        Records r = call.records();
        String tel = call.param("tel", "").trim();
        String code = call.param("validate", "").trim();
        int type = call.intParam("type", TYPE_RESET);
        List<JsonObject> sent = r.where("validates", v -> eq(v, "tel", tel) && i(v, "type", 0) == type
                && i(v, "used", 0) == 0);
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (last == null || !eq(last, "code", code)) {
            call.fail(type == TYPE_INVITE ? "邀请码错误" : "验证码错误");
            return;
        }
        if (Records.nowSeconds() - (long) Records.d(last, "time", 0) > CODE_SECONDS) {
            call.fail("验证码已过期，请重新获取");
            return;
        }
        last.addProperty("used", 1);
        if (type == TYPE_INVITE && Shapes.account(r, tel) == null) {
            String name = s(last, "name").isEmpty() ? tel : s(last, "name");
            r.insert("users", Json.obj("companyId", s(last, "companyId"), "username", tel, "password", "",
                    "name", name, "role", 3, "tel", tel, "icon", "", "gold", 0, "enabled", 1, "created", Records.now()));
        }
        call.ok("验证成功");
    }

    /** tel (the account's username or telephone), password (the new password's MD5). */
    void editPwd(Call call) {
        Records r = call.records();
        JsonObject u = Shapes.account(r, call.param("tel"));
        String password = call.param("password", "");
        if (u == null) {
            call.fail("帐号不存在");
            return;
        }
        if (password.isEmpty()) {
            call.fail("密码不能为空");
            return;
        }
        u.addProperty("password", password);
        call.ok("修改成功");
    }
}
