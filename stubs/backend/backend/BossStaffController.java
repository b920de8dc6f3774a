/*
 * Stand-in for the company server's BossStaff controller (index.php/mobile/BossStaff/...): the
 * company's people by department (index), its departments (depList), adding and changing a person
 * (editStaffInfo), closing and reopening an account (closeStaff, open) and the company's own record
 * (orgEdit: read without org_name, write with it). Answers {code: 1 success / 0, msg, data}.
 * A person's department is the user's depId, or the company's top department when unset; a closed
 * account is a user with enabled 0.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class BossStaffController extends Controller {

    /** Trades (行业) a company can pick; its "industry" is the 1-based index. */
    static final String[] TRADES = {"食品饮料", "酒水", "日化用品", "粮油副食", "其他"};

    public BossStaffController() {
        super("BossStaff");
        on("index", this::index);
        on("depList", this::depList);
        on("editStaffInfo", this::editStaffInfo);
        on("closeStaff", c -> setClosed(c, true));
        on("open", c -> setClosed(c, false));
        on("orgEdit", this::orgEdit);
    }

    static JsonObject answer(int code, String msg, Object data) {
        JsonObject o = Json.obj("code", code, "msg", msg);
        o.add("data", data == null ? null : Json.tree(data));
        return o;
    }

    /** The company's departments, parents before their children (tree order). */
    static List<JsonObject> deps(Records r, String companyId) {
        List<JsonObject> all = r.where("deps", d -> eq(d, "companyId", companyId));
        List<JsonObject> out = new ArrayList<>();
        addChildren(all, "0", out);
        for (JsonObject d : all) {
            if (!out.contains(d)) {
                out.add(d);
            }
        }
        return out;
    }

    static void addChildren(List<JsonObject> all, String parent, List<JsonObject> out) {
        for (JsonObject d : all) {
            if (eq(d, "dep_parent", parent) && !out.contains(d)) {
                out.add(d);
                addChildren(all, s(d, "id"), out);
            }
        }
    }

    /** The department a user belongs to (its depId, else the top department). */
    static String depOf(Records r, JsonObject user) {
        String dep = s(user, "depId");
        if (!dep.isEmpty() && r.byId("deps", dep) != null) {
            return dep;
        }
        List<JsonObject> deps = deps(r, s(user, "companyId"));
        return deps.isEmpty() ? "" : s(deps.get(0), "id");
    }

    /** PeopleInfosResult.Section. */
    static JsonObject section(JsonObject d) {
        return Json.obj("dep_id", s(d, "id"), "dep_name", s(d, "dep_name"), "dep_code", s(d, "dep_code"),
                "dep_header", s(d, "dep_header"), "dep_parent", s(d, "dep_parent"), "dep_type", s(d, "dep_type"),
                "remark", s(d, "remark"));
    }

    /** PeopleInfosResult.PeopleInfo. */
    static JsonObject person(JsonObject u) {
        return Json.obj("staff_id", s(u, "id"), "staff_name", s(u, "name"), "mobile", s(u, "username"),
                "telephone", s(u, "tel"), "role_id", String.valueOf(i(u, "role", 3)),
                "is_close", i(u, "enabled", 1) == 0 ? "1" : "0");
    }

    /** org_parent_id, mobile?, staff_name?: every department with its people (filtered when asked). */
    void index(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String mobile = call.param("mobile", "");
        String name = call.param("staff_name", "");
        JsonArray data = new JsonArray();
        for (JsonObject d : deps(r, companyId)) {
            JsonObject sec = section(d);
            JsonArray staff = new JsonArray();
            for (JsonObject u : r.where("users", u -> eq(u, "companyId", companyId))) {
                if (depOf(r, u).equals(s(d, "id")) && (mobile.isEmpty() || s(u, "username").contains(mobile))
                        && (name.isEmpty() || s(u, "name").contains(name))) {
                    staff.add(person(u));
                }
            }
            sec.add("staff_list", staff);
            data.add(sec);
        }
        call.json(answer(1, "", data));
    }

    /** org_parent_id: the departments in tree order. */
    void depList(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject d : deps(call.records(), call.param("org_parent_id", ""))) {
            data.add(section(d));
        }
        call.json(answer(1, "", data));
    }

    /**
     * org_parent_id, staff_id? (absent: a new person), staff_name, login_user (the login name, a
     * mobile number), role_id, dep_id, dep_name, telephone, login_pwd (MD5; needed for a new
     * person). The login name must not belong to someone else.
     */
    void editStaffInfo(Call call) {
        Records r = call.records();
        String companyId = call.param("org_parent_id", "");
        String staffId = call.param("staff_id", "");
        String name = call.param("staff_name", "").trim();
        String login = call.param("login_user", "").trim();
        if (name.isEmpty() || login.isEmpty()) {
            call.json(answer(0, "姓名和手机号不能为空", null));
            return;
        }
        JsonObject other = r.first("users", u -> eq(u, "username", login) && !eq(u, "id", staffId));
        if (other != null) {
            call.json(answer(0, "该手机号已被使用", null));
            return;
        }
        JsonObject u;
        if (staffId.isEmpty()) {
            if (!call.has("login_pwd")) {
                call.json(answer(0, "请填写登陆密码", null));
                return;
            }
            u = new JsonObject();
            u.addProperty("companyId", companyId);
            u.addProperty("icon", "");
            u.addProperty("gold", 0);
            u.addProperty("enabled", 1);
            r.insert("users", u);
        } else {
            u = r.byId("users", staffId);
            if (u == null || !eq(u, "companyId", companyId)) {
                call.json(answer(0, "没有该人员", null));
                return;
            }
        }
        u.addProperty("name", name);
        u.addProperty("username", login);
        u.addProperty("role", call.intParam("role_id", 3));
        u.addProperty("depId", call.param("dep_id", ""));
        u.addProperty("tel", call.param("telephone", ""));
        if (call.has("login_pwd")) {
            u.addProperty("password", call.param("login_pwd").toLowerCase());
        }
        call.json(answer(1, staffId.isEmpty() ? "创建成功" : "修改成功", person(u)));
    }

    /** org_parent_id, staff_id: closes (enabled 0) or reopens the account. */
    void setClosed(Call call, boolean closed) {
        JsonObject u = call.records().byId("users", call.param("staff_id", ""));
        if (u == null || !eq(u, "companyId", call.param("org_parent_id", ""))) {
            call.json(answer(0, "没有该人员", null));
            return;
        }
        u.addProperty("enabled", closed ? 0 : 1);
        call.json(answer(1, closed ? "已封存" : "已解封", null));
    }

    /**
     * Without org_name, org_id: the company as Institutions {name, linkMan, parentInstitution,
     * address, phone, remark, activity_info, type, trade, province, city, region, hy}. With
     * org_name: writes org_name, org_type, contacts, industry, province, city, district, address,
     * telephone, remark, acti_message into the company.
     */
    void orgEdit(Call call) {
        Records r = call.records();
        JsonObject c = r.byId("companies", call.param("org_id", ""));
        if (c == null) {
            call.json(answer(0, "没有该机构", null));
            return;
        }
        if (call.has("org_name")) {
            c.addProperty("name", call.param("org_name").trim());
            c.addProperty("org_type", call.param("org_type", "0"));
            c.addProperty("contact", call.param("contacts", ""));
            c.addProperty("industry", call.param("industry", "1"));
            c.addProperty("province", call.param("province", ""));
            c.addProperty("city", call.param("city", ""));
            c.addProperty("district", call.param("district", ""));
            c.addProperty("address", call.param("address", ""));
            c.addProperty("tel", call.param("telephone", ""));
            c.addProperty("remark", call.param("remark", ""));
            c.addProperty("activity", call.param("acti_message", ""));
            call.json(answer(1, "修改成功", null));
            return;
        }
        JsonObject data = Json.obj("name", s(c, "name"), "linkMan", s(c, "contact"), "parentInstitution", "",
                "address", s(c, "address"), "phone", s(c, "tel"), "remark", s(c, "remark"),
                "activity_info", s(c, "activity"), "type", s(c, "org_type").isEmpty() ? "1" : s(c, "org_type"),
                "trade", s(c, "industry").isEmpty() ? "1" : s(c, "industry"),
                "province", s(c, "province"), "city", s(c, "city"), "region", s(c, "district"));
        JsonArray hy = new JsonArray();
        for (String t : TRADES) {
            hy.add(t);
        }
        data.add("hy", hy);
        call.json(answer(1, "", data));
    }
}
