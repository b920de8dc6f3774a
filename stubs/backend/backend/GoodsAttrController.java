/*
 * Stand-in for the company server's GoodsAttr controller (index.php/mobile/GoodsAttr/...): the boss's
 * goods catalogue: brands and classes (list, add, edit, delete, seal) and goods with their three
 * packing units and prices (list, add, read for editing, edit, delete, seal), and the company's
 * edit password (getPwdByOrg). Answers {"error":0,"msg":...} on success, error 1 with the reason
 * otherwise, as BossBaseBean reads.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

/**
 * Keeps a company's brands, classes and goods in the records, scoping each lookup by the
 * org_parent_id parameter and answering with an error flag of 0 and a message, or 1 and the
 * reason. Brand and class edits change the stored object directly, while a goods edit runs
 * writeGoods on a deep copy and copies its keys back only when validation returns no error.
 * writeUnits stores the form's small, middle and big levels as big, middle, small, with each
 * factor counted in small units. Deletes are refused while goods use the brand or class, or while
 * stock for the goods is not zero.
 */
public final class GoodsAttrController extends Controller {

    public GoodsAttrController() {
        super("GoodsAttr");
        on("listBrand", this::listBrand);
        on("addBrand", this::addBrand);
        on("editBrandDo", this::editBrand);
        on("delBrand", this::delBrand);
        on("StopBrand", this::stopBrand);
        on("listClass", this::listClass);
        on("addClass", this::addClass);
        on("editClassDo", this::editClass);
        on("delClass", this::delClass);
        on("glist", this::listGoods);
        on("add", this::addGoods);
        on("edit", this::readGoods);
        on("editDo", this::editGoods);
        on("del", this::delGoods);
        on("stop", this::stopGoods);
        on("getPwdByOrg", this::pwd);
    }

    static void done(Call call, String msg) {
        call.json(Json.obj("error", 0, "msg", msg));
    }

    static void refuse(Call call, String msg) {
        call.json(Json.obj("error", 1, "msg", msg));
    }

    static String company(Call call) {
        return call.param("org_parent_id", "");
    }

    static boolean matches(String text, String keyword) {
        return keyword == null || keyword.trim().isEmpty() || text.contains(keyword.trim());
    }

    // ---- brands ----

    static JsonObject brandBean(JsonObject b) {
        return Json.obj("brand_id", s(b, "id"), "brand_name", s(b, "name"),
                "is_close", s(b, "is_close").isEmpty() ? "0" : s(b, "is_close"),
                "sort_order", s(b, "sort_order").isEmpty() ? "255" : s(b, "sort_order"),
                "remark", s(b, "remark"));
    }

    static List<JsonObject> brands(Records r, String companyId) {
        List<JsonObject> list = r.where("brands", b -> eq(b, "companyId", companyId));
        list.sort(Comparator.comparingInt((JsonObject b) -> i(b, "sort_order", 255)).thenComparingInt(b -> i(b, "id", 0)));
        return list;
    }

    void listBrand(Call call) {
        String keyword = call.param("keyword");
        JsonArray list = new JsonArray();
        for (JsonObject b : brands(call.records(), company(call))) {
            if (matches(s(b, "name"), keyword)) {
                list.add(brandBean(b));
            }
        }
        call.json(Json.obj("error", 0, "msg", "获取成功", "list", list));
    }

    void addBrand(Call call) {
        Records r = call.records();
        String companyId = company(call);
        String name = call.param("brand_name", "").trim();
        if (name.isEmpty()) {
            refuse(call, "品牌名称不能为空");
            return;
        }
        if (r.first("brands", b -> eq(b, "companyId", companyId) && eq(b, "name", name)) != null) {
            refuse(call, "品牌名称已存在");
            return;
        }
        r.insert("brands", Json.obj("companyId", companyId, "name", name,
                "sort_order", call.param("sort_order", "255"), "remark", call.param("remark", ""), "is_close", "0"));
        done(call, "添加成功");
    }

    void editBrand(Call call) {
        Records r = call.records();
        String companyId = company(call);
        JsonObject brand = r.first("brands", b -> eq(b, "companyId", companyId) && eq(b, "id", call.param("brand_id")));
        String name = call.param("brand_name", "").trim();
        if (brand == null) {
            refuse(call, "品牌不存在");
            return;
        }
        if (name.isEmpty()) {
            refuse(call, "品牌名称不能为空");
            return;
        }
        if (r.first("brands", b -> eq(b, "companyId", companyId) && eq(b, "name", name) && b != brand) != null) {
            refuse(call, "品牌名称已存在");
            return;
        }
        brand.addProperty("name", name);
        brand.addProperty("sort_order", call.param("sort_order", "255"));
        brand.addProperty("remark", call.param("remark", ""));
        done(call, "修改成功");
    }

    void delBrand(Call call) {
        Records r = call.records();
        String companyId = company(call);
        String id = call.param("brand_id", "");
        if (r.first("goods", g -> eq(g, "companyId", companyId) && eq(g, "brandId", id)) != null) {
            refuse(call, "该品牌下还有产品，不能删除");
            return;
        }
        if (r.delete("brands", b -> eq(b, "companyId", companyId) && eq(b, "id", id)) == 0) {
            refuse(call, "品牌不存在");
            return;
        }
        done(call, "删除成功");
    }

    void stopBrand(Call call) {
        JsonObject brand = call.records().first("brands", b -> eq(b, "companyId", company(call)) && eq(b, "id", call.param("brand_id")));
        if (brand == null) {
            refuse(call, "品牌不存在");
            return;
        }
        String close = "1".equals(call.param("is_close")) ? "1" : "0";
        brand.addProperty("is_close", close);
        done(call, "1".equals(close) ? "封存成功" : "启用成功");
    }

    // ---- classes ----

    static JsonObject classBean(JsonObject c) {
        return Json.obj("class_id", s(c, "id"), "class_name", s(c, "name"),
                "is_close", s(c, "is_close").isEmpty() ? "0" : s(c, "is_close"), "remark", s(c, "remark"));
    }

    void listClass(Call call) {
        String keyword = call.param("keyword");
        JsonArray list = new JsonArray();
        for (JsonObject c : call.records().where("classes", c -> eq(c, "companyId", company(call)))) {
            if (matches(s(c, "name"), keyword)) {
                list.add(classBean(c));
            }
        }
        call.json(Json.obj("error", 0, "msg", "获取成功", "list", list));
    }

    void addClass(Call call) {
        Records r = call.records();
        String companyId = company(call);
        String name = call.param("class_name", "").trim();
        if (name.isEmpty()) {
            refuse(call, "类别名称不能为空");
            return;
        }
        if (r.first("classes", c -> eq(c, "companyId", companyId) && eq(c, "name", name)) != null) {
            refuse(call, "类别名称已存在");
            return;
        }
        r.insert("classes", Json.obj("companyId", companyId, "name", name, "remark", call.param("remark", ""), "is_close", "0"));
        done(call, "添加成功");
    }

    void editClass(Call call) {
        Records r = call.records();
        String companyId = company(call);
        JsonObject cls = r.first("classes", c -> eq(c, "companyId", companyId) && eq(c, "id", call.param("class_id")));
        String name = call.param("class_name", "").trim();
        if (cls == null) {
            refuse(call, "类别不存在");
            return;
        }
        if (name.isEmpty()) {
            refuse(call, "类别名称不能为空");
            return;
        }
        if (r.first("classes", c -> eq(c, "companyId", companyId) && eq(c, "name", name) && c != cls) != null) {
            refuse(call, "类别名称已存在");
            return;
        }
        cls.addProperty("name", name);
        cls.addProperty("remark", call.param("remark", ""));
        done(call, "修改成功");
    }

    void delClass(Call call) {
        Records r = call.records();
        String companyId = company(call);
        String id = call.param("class_id", "");
        if (r.first("goods", g -> eq(g, "companyId", companyId) && eq(g, "classId", id)) != null) {
            refuse(call, "该类别下还有产品，不能删除");
            return;
        }
        if (r.delete("classes", c -> eq(c, "companyId", companyId) && eq(c, "id", id)) == 0) {
            refuse(call, "类别不存在");
            return;
        }
        done(call, "删除成功");
    }

    // ---- goods ----

    /** bean.boss.GoodsBean: one row of the goods list. */
    static JsonObject goodsBean(Records r, JsonObject g) {
        JsonArray units = Records.arr(g, "units");
        String barcode = units.size() > 2 ? s(units.get(2).getAsJsonObject(), "barcode") : "";
        return Json.obj("goods_id", s(g, "id"), "goods_name", s(g, "name"), "sort_id", s(g, "sort_id").isEmpty() ? "255" : s(g, "sort_id"),
                "goods_bar_code", barcode, "goods_convert", Shapes.convert(names(r, g), bigFactor(g), midFactor(g)),
                "is_close", s(g, "is_close").isEmpty() ? "0" : s(g, "is_close"),
                "class_id", s(g, "classId"), "brand_id", s(g, "brandId"));
    }

    static JsonArray names(Records r, JsonObject g) {
        JsonArray names = new JsonArray();
        for (JsonElement e : Records.arr(g, "units")) {
            names.add(s(r.byId("units", s(e.getAsJsonObject(), "unitId")), "name"));
        }
        return names;
    }

    static int bigFactor(JsonObject g) {
        JsonArray units = Records.arr(g, "units");
        return units.size() > 0 ? i(units.get(0).getAsJsonObject(), "factor", 1) : 1;
    }

    static int midFactor(JsonObject g) {
        JsonArray units = Records.arr(g, "units");
        return units.size() > 1 ? i(units.get(1).getAsJsonObject(), "factor", 1) : 1;
    }

    void listGoods(Call call) {
        Records r = call.records();
        String companyId = company(call);
        String keyword = call.param("keyword");
        JsonArray list = new JsonArray();
        List<JsonObject> goods = r.where("goods", g -> eq(g, "companyId", companyId));
        goods.sort(Comparator.comparingInt((JsonObject g) -> i(g, "sort_id", 255)).thenComparingInt(g -> i(g, "id", 0)));
        for (JsonObject g : goods) {
            if (matches(s(g, "name"), keyword) || matches(s(g, "code"), keyword)) {
                list.add(goodsBean(r, g));
            }
        }
        JsonArray brandlist = new JsonArray();
        for (JsonObject b : brands(r, companyId)) {
            brandlist.add(brandBean(b));
        }
        call.json(Json.obj("error", 0, "msg", "获取成功", "brandlist", brandlist, "list", list));
    }

    /** The id of the unit name in the units table, added when new. */
    static String unitId(Records r, String companyId, String name) {
        JsonObject u = r.first("units", x -> eq(x, "name", name) && (eq(x, "companyId", companyId) || s(x, "companyId").isEmpty()));
        if (u == null) {
            u = r.insert("units", Json.obj("companyId", companyId, "name", name));
        }
        return s(u, "id");
    }

    static int positive(String text, int def) {
        try {
            int n = (int) Double.parseDouble(text.trim());
            return n > 0 ? n : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double money(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The form's three levels (small, middle, big) as the record's units (big, middle, small): each
     * with its unit name, barcode, factor in small units and prices. A level sent as "无" is off.
     * Keeps the unit ids (cv_id) an edited goods already had.
     */
    static String writeUnits(Call call, Records r, JsonObject goods, String companyId) {
        String small = call.param("gunitsmall", "").trim();
        if (small.isEmpty() || "无".equals(small)) {
            return "最小包装单位不能为空";
        }
        String middle = call.param("gunitin", "无").trim();
        String big = call.param("gunitbig", "无").trim();
        int cvIn = "无".equals(middle) ? 1 : positive(call.param("gcvin", "1"), 1);
        int cvBig = "无".equals(big) ? 1 : positive(call.param("gcvbig", "1"), 1);
        if (!"无".equals(middle) && cvIn <= 1) {
            return "中单位换算数量必须大于1";
        }
        if (!"无".equals(big) && cvBig <= 1) {
            return "大单位换算数量必须大于1";
        }
        String[][] levels = {
                {big, call.param("gcodebig", ""), String.valueOf(cvBig * cvIn), call.param("bigprice", ""), call.param("ghbigprice", ""),
                        call.param("large_min_price", ""), call.param("large_max_price", ""), "3"},
                {middle, call.param("gcodein", ""), String.valueOf(cvIn), call.param("middleprice", ""), call.param("ghmiddleprice", ""),
                        call.param("middle_min_price", ""), call.param("middle_max_price", ""), "2"},
                {small, call.param("gcodesmall", ""), "1", call.param("smallprice", ""), call.param("ghsmallprice", ""),
                        call.param("small_min_price", ""), call.param("small_max_price", ""), "1"}};
        JsonArray old = Records.arr(goods, "units");
        JsonArray units = new JsonArray();
        String unitDefault = call.param("unit_default", "1");
        for (int k = 0; k < 3; k++) {
            String[] l = levels[k];
            boolean off = "无".equals(l[0]);
            JsonObject u = new JsonObject();
            u.addProperty("id", old.size() > k ? s(old.get(k).getAsJsonObject(), "id") : s(goods, "id") + "0" + (k + 1));
            u.addProperty("unitId", unitId(r, companyId, l[0]));
            u.addProperty("factor", Integer.parseInt(l[2]));
            u.addProperty("barcode", l[1]);
            u.addProperty("basePrice", money(l[3]));
            u.addProperty("price", money(l[4]));
            u.addProperty("minPrice", money(l[5]));
            u.addProperty("maxPrice", money(l[6]));
            u.addProperty("edit", "1".equals(call.param("price_switch")) ? 1 : 0);
            u.addProperty("is_close", off ? "1" : "0");
            u.addProperty("unit_default", l[7].equals(unitDefault) ? "1" : "0");
            units.add(u);
        }
        goods.add("units", units);
        return null;
    }

    static String writeGoods(Call call, Records r, JsonObject goods, String companyId) {
        String name = call.param("gname", "").trim();
        if (name.isEmpty()) {
            return "产品名称不能为空";
        }
        if (call.param("gspec", "").trim().isEmpty()) {
            return "产品规格不能为空";
        }
        JsonObject brand = r.first("brands", b -> eq(b, "companyId", companyId) && eq(b, "id", call.param("gbrand_id")));
        if (brand == null) {
            return "商品品牌不存在";
        }
        JsonObject cls = r.first("classes", c -> eq(c, "companyId", companyId) && eq(c, "id", call.param("gclass_id")));
        if (cls == null) {
            return "商品品类不存在";
        }
        JsonObject same = r.first("goods", g -> eq(g, "companyId", companyId) && eq(g, "name", name)
                && eq(g, "spec", call.param("gspec", "").trim()) && !eq(g, "id", s(goods, "id")));
        if (same != null) {
            return "该产品已存在";
        }
        String unitError = writeUnits(call, r, goods, companyId);
        if (unitError != null) {
            return unitError;
        }
        goods.addProperty("companyId", companyId);
        goods.addProperty("name", name);
        goods.addProperty("spec", call.param("gspec", "").trim());
        goods.addProperty("brandId", s(brand, "id"));
        goods.addProperty("classId", s(cls, "id"));
        goods.addProperty("remark", call.param("gremark", ""));
        goods.addProperty("sort_id", call.param("sort_id", "255"));
        goods.addProperty("is_false", call.param("is_false", "0"));
        goods.addProperty("suggest_price", call.param("suggest_price", ""));
        goods.addProperty("price_switch", call.param("price_switch", "2"));
        goods.addProperty("min_stock", call.param("min_stock", ""));
        goods.addProperty("max_stock", call.param("max_stock", ""));
        goods.addProperty("code", call.param("gcodesmall", ""));
        if (!goods.has("is_close")) {
            goods.addProperty("is_close", "0");
        }
        if (!goods.has("is_carport_hide")) {
            goods.addProperty("is_carport_hide", "0");
        }
        goods.addProperty("update_time", Records.now());
        return null;
    }

    void addGoods(Call call) {
        Records r = call.records();
        JsonObject goods = new JsonObject();
        goods.addProperty("id", r.nextId("goods"));
        String error = writeGoods(call, r, goods, company(call));
        if (error != null) {
            refuse(call, error);
            return;
        }
        goods.addProperty("create_time", Records.now());
        r.insert("goods", goods);
        done(call, "添加成功");
    }

    void editGoods(Call call) {
        Records r = call.records();
        String companyId = company(call);
        JsonObject goods = r.first("goods", g -> eq(g, "companyId", companyId) && eq(g, "id", call.param("goods_id")));
        if (goods == null) {
            refuse(call, "产品不存在");
            return;
        }
        JsonObject copy = goods.deepCopy();
        String error = writeGoods(call, r, copy, companyId);
        if (error != null) {
            refuse(call, error);
            return;
        }
        for (String k : copy.keySet()) {
            goods.add(k, copy.get(k));
        }
        done(call, "修改成功");
    }

    /** GetEditGoodsBean: goods_info and cv_info (small, middle, big). */
    void readGoods(Call call) {
        Records r = call.records();
        JsonObject g = r.first("goods", x -> eq(x, "companyId", company(call)) && eq(x, "id", call.param("goods_id")));
        if (g == null) {
            refuse(call, "产品不存在");
            return;
        }
        JsonObject brand = r.byId("brands", s(g, "brandId"));
        JsonObject cls = r.byId("classes", s(g, "classId"));
        JsonObject info = Json.obj("goods_id", s(g, "id"), "brand_id", s(g, "brandId"), "class_id", s(g, "classId"),
                "goods_bar_code", s(g, "code"), "goods_name", s(g, "name"), "goods_pinyin", s(g, "pinyin"),
                "goods_spec", s(g, "spec"), "org_parent_id", s(g, "companyId"),
                "is_close", s(g, "is_close").isEmpty() ? "0" : s(g, "is_close"),
                "create_time", s(g, "create_time"), "update_time", s(g, "update_time"), "close_time", s(g, "close_time"),
                "price_switch", "1".equals(s(g, "price_switch")) ? "1" : "2", "sort_id", s(g, "sort_id").isEmpty() ? "255" : s(g, "sort_id"),
                "min_stock_unit_type", "1", "max_stock_unit_type", "1",
                "min_stock", s(g, "min_stock"), "max_stock", s(g, "max_stock"), "is_false", s(g, "is_false").isEmpty() ? "0" : s(g, "is_false"),
                "goods_convert", Shapes.convert(names(r, g), bigFactor(g), midFactor(g)), "goods_convert_m", "",
                "brand_name", s(brand, "name"), "class_name", s(cls, "name"), "goods_remark", s(g, "remark"),
                "suggest_price", s(g, "suggest_price"), "imgs", s(g, "imgs"));
        JsonArray units = Records.arr(g, "units");
        JsonArray cv = new JsonArray();
        for (int k = units.size() - 1; k >= 0; k--) {
            JsonObject u = units.get(k).getAsJsonObject();
            int level = units.size() - 1 - k; // 0 small, 1 middle, 2 big
            int factor = i(u, "factor", 1);
            int lower = level == 0 ? 1 : i(units.get(k + 1).getAsJsonObject(), "factor", 1);
            String unitName = s(r.byId("units", s(u, "unitId")), "name");
            boolean isDefault = "1".equals(s(u, "unit_default")) || (level == 0 && !hasDefault(units));
            cv.add(Json.obj("cv_id", s(u, "id"), "goods_id", s(g, "id"),
                    "goods_cv", String.valueOf(lower == 0 ? factor : factor / lower), "goods_code", s(u, "barcode"),
                    "goods_unit", unitName, "unit_default", isDefault ? "1" : "0", "goods_unit_type", String.valueOf(level + 1),
                    "goods_jin_price", String.valueOf(d(u, "basePrice", 0)), "goods_base_price", String.valueOf(d(u, "price", 0)),
                    "min_base_price", String.valueOf(d(u, "minPrice", 0)), "max_base_price", String.valueOf(d(u, "maxPrice", 0)),
                    "goods_min_price", String.valueOf(d(u, "minPrice", 0)), "goods_max_price", String.valueOf(d(u, "maxPrice", 0)),
                    "goods_last_price", "", "org_parent_id", s(g, "companyId"),
                    "is_close", "无".equals(unitName) || "1".equals(s(u, "is_close")) ? "1" : "0"));
        }
        JsonObject o = Json.obj("error", 0, "msg", "获取成功", "goods_info", info, "cv_info", cv);
        call.json(o);
    }

    static boolean hasDefault(JsonArray units) {
        for (JsonElement e : units) {
            if ("1".equals(s(e.getAsJsonObject(), "unit_default"))) {
                return true;
            }
        }
        return false;
    }

    void delGoods(Call call) {
        Records r = call.records();
        String companyId = company(call);
        String id = call.param("goods_id", "");
        for (JsonObject st : r.where("stock", x -> eq(x, "goodsId", id))) {
            if (i(st, "num", 0) != 0) {
                refuse(call, "该产品还有库存，不能删除");
                return;
            }
        }
        if (r.delete("goods", g -> eq(g, "companyId", companyId) && eq(g, "id", id)) == 0) {
            refuse(call, "产品不存在");
            return;
        }
        r.delete("stock", x -> eq(x, "goodsId", id));
        done(call, "删除成功");
    }

    void stopGoods(Call call) {
        JsonObject goods = call.records().first("goods", g -> eq(g, "companyId", company(call)) && eq(g, "id", call.param("goods_id")));
        if (goods == null) {
            refuse(call, "产品不存在");
            return;
        }
        String close = "1".equals(call.param("is_close")) ? "1" : "0";
        goods.addProperty("is_close", close);
        goods.addProperty("close_time", "1".equals(close) ? Records.now() : "");
        done(call, "1".equals(close) ? "停用成功" : "启用成功");
    }

    /** The company's edit password, as the MD5 the app compares with what the user types. */
    void pwd(Call call) {
        JsonObject c = call.records().first("companySettings", x -> eq(x, "companyId", company(call)));
        if (c == null || s(c, "edit_pwd").isEmpty()) {
            refuse(call, "未设置口令");
            return;
        }
        call.json(Json.obj("error", "0", "msg", "获取成功", "pwd", Records.md5(s(c, "edit_pwd"))));
    }
}
