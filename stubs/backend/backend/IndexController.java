/*
 * Stand-in for the company server's Index controller (index.php/Mobile/Index/...): the splash
 * picture (app_pic), the picture itself (app_pic_img) and its click log (app_pic_log), the update
 * notes page (jk_index) and the time of the newest note (jk_date); and the salesman's daily work: the
 * month's sign-ins (signCount), tasks (taskList), shop logs (shopLogList, shopLogAdd, shopLogEdit,
 * shopLogAddFiles, file), adding and editing shops (editShop, shopRepeatList, shopAllot), display
 * photos (addPic), competing products (collectList, addCollect) and sales volume reports (xlsb,
 * addXlsb).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import static backend.Records.arr;
import static backend.Records.d;
import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class IndexController extends Controller {

    public IndexController() {
        super("Index");
        on("app_pic", this::appPic);
        on("app_pic_log", this::appPicLog);
        on("app_pic_img", this::appPicImg);
        on("jk_index", this::jkIndex);
        on("jk_date", this::jkDate);
        on("signCount", this::signCount);
        on("taskList", this::taskList);
        on("shopLogList", this::shopLogList);
        on("shopLogAdd", this::shopLogAdd);
        on("shopLogEdit", this::shopLogEdit);
        on("shopLogAddFiles", this::shopLogAddFiles);
        on("file", this::file);
        on("editShop", this::editShop);
        on("shopRepeatList", this::shopRepeatList);
        on("shopAllot", this::shopAllot);
        on("addPic", this::addPic);
        on("collectList", this::collectList);
        on("addCollect", this::addCollect);
        on("xlsb", this::xlsb);
        on("addXlsb", this::addXlsb);
    }

    /**
     * line_id, org_parent_id, staff_id, channel, phone_brand, phone_class, device_id: the enabled
     * splash picture for the line (bean.FlashPic: data {id, title, android_pic, link_url}), data null
     * when there is none. Each showing is logged.
     */
    void appPic(Call call) {
        Records r = call.records();
        String line = call.param("line_id", "").toLowerCase();
        JsonObject flash = r.first("flashes", f -> i(f, "enabled", 0) == 1
                && (s(f, "line_id").isEmpty() || s(f, "line_id").equalsIgnoreCase(line)));
        JsonObject o = new JsonObject();
        o.addProperty("error", -1);
        o.addProperty("msg", "");
        if (flash == null) {
            o.add("data", null);
        } else {
            flash.addProperty("shows", i(flash, "shows", 0) + 1);
            log(call, s(flash, "id"), "show");
            JsonObject data = Json.pick(flash, "id", "title", "android_pic", "link_url");
            // a picture the stand-in serves itself is stored as a path; the app needs the full address
            if (s(flash, "android_pic").startsWith("/")) {
                data.addProperty("android_pic", BackendServer.url() + s(flash, "android_pic"));
            }
            o.add("data", data);
        }
        call.json(o);
    }

    /** id, in_out and the device fields: logs a tap on the splash picture. */
    void appPicLog(Call call) {
        JsonObject flash = call.records().byId("flashes", call.param("id"));
        if (flash == null) {
            call.fail("广告不存在");
            return;
        }
        flash.addProperty("clicks", i(flash, "clicks", 0) + 1);
        log(call, s(flash, "id"), "click" + call.param("in_out", ""));
        call.ok("");
    }

    /**
     * id: the splash picture the stand-in holds for that record, drawn as a 360x640 PNG in the record's
     * colour ("color", e.g. "#1A70FB"), lighter towards the bottom.
     */
    void appPicImg(Call call) throws IOException {
        JsonObject flash = call.records().byId("flashes", call.param("id"));
        if (flash == null) {
            call.bytes(404, "text/plain", new byte[0]);
            return;
        }
        Color top = Color.decode(s(flash, "color").isEmpty() ? "#1A70FB" : s(flash, "color"));
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, top, 0, 640, Color.WHITE));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        call.bytes(200, "image/png", out.toByteArray());
    }

    private void log(Call call, String flashId, String what) {
        call.records().insert("flashLogs", Json.obj("flashId", flashId, "what", what,
                "line_id", call.param("line_id", ""), "org_parent_id", call.param("org_parent_id", ""),
                "staff_id", call.param("staff_id", ""), "channel", call.param("channel", ""),
                "phone_brand", call.param("phone_brand", ""), "phone_class", call.param("phone_class", ""),
                "device_id", call.param("device_id", ""), "time", Records.now()));
    }

    private static List<JsonObject> notes(Records r) {
        List<JsonObject> notes = r.all("updateNotes");
        notes.sort(Comparator.comparingLong((JsonObject n) -> (long) Records.d(n, "time", 0)).reversed());
        return notes;
    }

    /** The update notes as a web page, newest first. */
    void jkIndex(Call call) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>更新说明</title></head><body>");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject n : notes(call.records())) {
            html.append("<h3>").append(escape(s(n, "title"))).append(" <small>")
                    .append(day.format(new Date((long) Records.d(n, "time", 0) * 1000))).append("</small></h3><p>")
                    .append(escape(s(n, "content"))).append("</p>");
        }
        html.append("</body></html>");
        call.html(html.toString());
    }

    /** bean.UpdateInfoResult: status "1" and data = the newest note's time in epoch seconds; status "0" when none. */
    void jkDate(Call call) {
        List<JsonObject> notes = notes(call.records());
        JsonObject o = new JsonObject();
        if (notes.isEmpty()) {
            o.addProperty("status", "0");
            o.addProperty("data", "");
        } else {
            o.addProperty("status", "1");
            o.addProperty("data", String.valueOf((long) Records.d(notes.get(0), "time", 0)));
        }
        call.json(o);
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- the salesman's daily work ----

    private static JsonObject user(Call call, String param) {
        return call.records().byId("users", call.param(param));
    }

    /** Keeps an uploaded file; returns its id (served back by Index/file). */
    private static String keep(Records r, Call.Upload upload) {
        JsonObject f = r.insert("files", Json.obj("name", upload.fileName, "type", upload.contentType,
                "data", Base64.getEncoder().encodeToString(upload.bytes)));
        return s(f, "id");
    }

    /** id: the stored file's bytes. */
    void file(Call call) {
        JsonObject f = call.records().byId("files", call.param("id"));
        if (f == null) {
            call.json(404, Json.obj("error", 404, "msg", "文件不存在"));
            return;
        }
        call.bytes(200, s(f, "type").isEmpty() ? "application/octet-stream" : s(f, "type"), Base64.getDecoder().decode(s(f, "data")));
    }

    /** userId: msg = how many times the user signed in this month (the "signIns" Index/signIn keeps). */
    void signCount(Call call) {
        String month = Records.now().substring(0, 7);
        int n = call.records().where("signIns", x -> eq(x, "userId", call.param("userId")) && s(x, "time").startsWith(month)).size();
        call.ok("本月已签到" + n + "次");
    }

    /** bean.Task of a task row. */
    private static JsonObject task(JsonObject t) {
        JsonArray simple = new JsonArray();
        for (JsonElement e : arr(t, "simple")) {
            simple.add(e.getAsString());
        }
        return Json.obj("id", i(t, "id", 0), "name", s(t, "name"), "time", s(t, "time"), "content", s(t, "content"),
                "state", i(t, "state", 0), "simple", simple);
    }

    /** companyId, userId: TaskListResp, data = the user's tasks (state 0 to do, 1 done, 2 being checked, 3 refused), newest first. */
    void taskList(Call call) {
        List<JsonObject> tasks = call.records().where("tasks", t -> eq(t, "staffId", call.param("userId")));
        tasks.sort(Comparator.comparing((JsonObject t) -> s(t, "time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject t : tasks) {
            data.add(task(t));
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }

    static final int LOG_PAGE = 15;

    /** bean.ShopLog of a log row. */
    private static JsonObject shopLog(Records r, JsonObject l) {
        String time = s(l, "time");
        return Json.obj("logId", i(l, "id", 0), "shopId", s(l, "shopId"), "userId", s(l, "userId"),
                "userName", s(r.byId("users", s(l, "userId")), "name"), "content", s(l, "content"),
                "alarm", (long) d(l, "alarm", 0), "type", i(l, "type", 0), "fileName", s(l, "fileName"),
                "filePath", s(l, "filePath"), "time1", time.length() >= 10 ? time.substring(0, 10) : time,
                "time2", time.length() >= 16 ? time.substring(11, 16) : "");
    }

    /** userId, shopId, page (from 1): ShopLogResp, data = one page (15) of the shop's logs, newest first. */
    void shopLogList(Call call) {
        Records r = call.records();
        List<JsonObject> logs = r.where("shopLogs", l -> eq(l, "shopId", call.param("shopId")));
        logs.sort(Comparator.comparing((JsonObject l) -> s(l, "time")).reversed());
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * LOG_PAGE; k < Math.min(logs.size(), page * LOG_PAGE); k++) {
            data.add(shopLog(r, logs.get(k)));
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }

    private static String checkLog(Call call) {
        Records r = call.records();
        JsonObject u = user(call, "userId");
        JsonObject shop = r.byId("shops", call.param("shopId"));
        if (u == null || shop == null || !eq(shop, "companyId", s(u, "companyId"))) {
            return "店铺不存在";
        }
        return null;
    }

    /** userId, shopId, content, alarm (epoch ms of the reminder, 0 none): ShopLogEditResp with the new logId. */
    void shopLogAdd(Call call) {
        String error = checkLog(call);
        if (error == null && call.param("content", "").trim().isEmpty()) {
            error = "请输入日志内容";
        }
        if (error != null) {
            call.fail(error);
            return;
        }
        JsonObject l = call.records().insert("shopLogs", Json.obj("shopId", call.param("shopId"), "userId", call.param("userId"),
                "type", 0, "content", call.param("content"), "alarm", (long) call.doubleParam("alarm", 0), "time", Records.now()));
        JsonObject body = new JsonObject();
        body.addProperty("logId", i(l, "id", 0));
        call.ok("保存成功", body);
    }

    /** userId, shopId, logId, content, alarm: changes the user's own text log; ShopLogEditResp with its logId. */
    void shopLogEdit(Call call) {
        Records r = call.records();
        JsonObject l = r.byId("shopLogs", call.param("logId"));
        if (l == null || !eq(l, "shopId", call.param("shopId"))) {
            call.fail("日志不存在");
            return;
        }
        if (!eq(l, "userId", call.param("userId"))) {
            call.fail("只能修改自己的日志");
            return;
        }
        if (call.param("content", "").trim().isEmpty()) {
            call.fail("请输入日志内容");
            return;
        }
        l.addProperty("content", call.param("content"));
        l.addProperty("alarm", (long) call.doubleParam("alarm", 0));
        JsonObject body = new JsonObject();
        body.addProperty("logId", i(l, "id", 0));
        call.ok("修改成功", body);
    }

    /** oss, userId, shopId, file (a voice recording): a voice log (type 1) whose filePath serves the recording. */
    void shopLogAddFiles(Call call) {
        String error = checkLog(call);
        Call.Upload f = call.file("file");
        if (error == null && (f == null || f.bytes.length == 0)) {
            error = "录音文件为空";
        }
        if (error != null) {
            call.fail(error);
            return;
        }
        Records r = call.records();
        String fileId = keep(r, f);
        String name = f.fileName == null || f.fileName.isEmpty() ? fileId + ".amr" : f.fileName;
        JsonObject l = r.insert("shopLogs", Json.obj("shopId", call.param("shopId"), "userId", call.param("userId"),
                "type", 1, "content", "", "alarm", 0, "fileName", name,
                "filePath", BackendServer.url() + Router.BASE + "/Index/file?id=" + fileId, "time", Records.now()));
        JsonObject body = new JsonObject();
        body.addProperty("logId", i(l, "id", 0));
        call.ok("上传成功", body);
    }

    /**
     * org, userId, editType (1 new, 2 changed), id (a new shop's id is made by the app), name, boss, tel,
     * remark, line_id (ids joined by ","), dis, cust_class, longitude, latitude, address, province, city,
     * district, picture[0..3]: saves the shop; a new one belongs to the user.
     */
    void editShop(Call call) {
        Records r = call.records();
        JsonObject u = user(call, "userId");
        if (u == null) {
            call.fail("用户不存在");
            return;
        }
        String companyId = s(u, "companyId");
        String id = call.param("id", "");
        String name = call.param("name", "").trim();
        if (id.isEmpty() || name.isEmpty()) {
            call.fail("请填写店铺名称");
            return;
        }
        JsonObject shop = r.byId("shops", id);
        int editType = call.intParam("editType", 1);
        if (editType == 1) {
            if (shop != null) {
                call.fail("店铺已存在");
                return;
            }
            shop = r.insert("shops", Json.obj("id", id, "companyId", companyId, "staffId", s(u, "id"), "status", "1",
                    "created", Records.now()));
        } else if (shop == null || !eq(shop, "companyId", companyId)) {
            call.fail("店铺不存在");
            return;
        }
        for (String k : new String[]{"name", "boss", "tel", "remark", "address", "province", "city", "district"}) {
            shop.addProperty(k, call.param(k, "").trim());
        }
        shop.addProperty("disId", call.param("dis", ""));
        shop.addProperty("typeId", call.param("cust_class", ""));
        shop.addProperty("longitude", call.doubleParam("longitude", 0));
        shop.addProperty("latitude", call.doubleParam("latitude", 0));
        JsonArray lines = new JsonArray();
        for (String l : call.param("line_id", "").split(",")) {
            if (!l.trim().isEmpty()) {
                lines.add(l.trim());
            }
        }
        shop.add("lines", lines);
        JsonArray pics = arr(shop, "pictures");
        JsonArray kept = new JsonArray();
        for (int k = 0; k < 4; k++) {
            Call.Upload p = call.file("picture[" + k + "]");
            if (p != null) {
                kept.add("Index/file?id=" + keep(r, p));
            } else {
                kept.add(k < pics.size() ? pics.get(k).getAsString() : "");
            }
        }
        shop.add("pictures", kept);
        call.ok(editType == 1 ? "店铺添加成功" : "修改成功");
    }

    /** companyId, name, boss, tel: ShopListResp, data = the company's shops with the same name or telephone. */
    void shopRepeatList(Call call) {
        Records r = call.records();
        String name = call.param("name", "").trim();
        String tel = call.param("tel", "").trim();
        JsonArray list = new JsonArray();
        for (JsonObject shop : r.where("shops", x -> eq(x, "companyId", call.param("companyId"))
                && ((!name.isEmpty() && eq(x, "name", name)) || (!tel.isEmpty() && eq(x, "tel", tel))))) {
            list.add(Shapes.shop(r, shop));
        }
        JsonObject body = new JsonObject();
        body.add("data", list);
        call.ok("", body);
    }

    /** userId, id (the shop), companyId: the existing shop becomes the user's. */
    void shopAllot(Call call) {
        Records r = call.records();
        JsonObject shop = r.byId("shops", call.param("id"));
        JsonObject u = user(call, "userId");
        if (shop == null || u == null || !eq(shop, "companyId", s(u, "companyId"))) {
            call.fail("店铺不存在");
            return;
        }
        shop.addProperty("staffId", s(u, "id"));
        call.ok("店铺已分配");
    }

    /**
     * userId, oss, shopId, remark, lat, lon, typeId (the photos' types joined by ","), picture[i]: a
     * shop's display photos; the shop counts as visited today.
     */
    void addPic(Call call) {
        Records r = call.records();
        JsonObject u = user(call, "userId");
        JsonObject shop = r.byId("shops", call.param("shopId"));
        if (u == null || shop == null || !eq(shop, "companyId", s(u, "companyId"))) {
            call.fail("店铺不存在");
            return;
        }
        JsonArray pics = new JsonArray();
        for (int k = 0; call.file("picture[" + k + "]") != null; k++) {
            pics.add("pcl/" + keep(r, call.file("picture[" + k + "]")) + ".jpg");
        }
        if (pics.size() == 0) {
            call.fail("请至少拍一张照片!");
            return;
        }
        String now = Records.now();
        r.insert("pclPhotos", Json.obj("userId", s(u, "id"), "shopId", s(shop, "id"), "remark", call.param("remark", ""),
                "time", now, "pictures", pics, "typeIds", call.param("typeId", ""),
                "lat", call.doubleParam("lat", 0), "lon", call.doubleParam("lon", 0)));
        r.insert("visits", Json.obj("shopId", s(shop, "id"), "staffId", s(u, "id"), "time", now, "type", 4,
                "longitude", call.doubleParam("lon", 0), "latitude", call.doubleParam("lat", 0), "content", ""));
        call.ok("上传成功");
    }

    /**
     * userId, shopId: ProductJPResp, data = the company's competing products this shop has not been
     * surveyed for yet (bean.Product_Jp: id, name, spec, state 0); error when there are none.
     */
    void collectList(Call call) {
        Records r = call.records();
        JsonObject shop = r.byId("shops", call.param("shopId"));
        if (shop == null) {
            call.fail("店铺不存在");
            return;
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : r.where("jpProducts", x -> eq(x, "companyId", s(shop, "companyId")))) {
            boolean done = r.first("jpCollects", c -> eq(c, "shopId", s(shop, "id")) && eq(c, "productId", s(p, "id"))) != null;
            if (!done) {
                data.add(Json.obj("id", s(p, "id"), "name", s(p, "name"), "spec", s(p, "spec"), "state", 0));
            }
        }
        if (data.size() == 0) {
            call.fail("暂无需要搜集的产品");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        call.ok("", body);
    }

    /** userId, shopId, products (a JSON array of bean.Product_Jp with the surveyed prices, sales, stock and deadline). */
    void addCollect(Call call) {
        Records r = call.records();
        JsonArray products;
        try {
            products = new JsonParser().parse(call.param("products", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            products = new JsonArray();
        }
        if (products.size() == 0) {
            call.fail("请填写竞品信息");
            return;
        }
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (r.byId("jpProducts", s(p, "id")) == null) {
                call.fail("竞品不存在");
                return;
            }
        }
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            r.insert("jpCollects", Json.obj("shopId", call.param("shopId"), "userId", call.param("userId"), "productId", s(p, "id"),
                    "costPrice", s(p, "costPrice"), "salePrice", s(p, "salePrice"), "monthSale", s(p, "monthSale"),
                    "stock", s(p, "stock"), "deadline", s(p, "deadline"), "content", s(p, "content"), "time", Records.now()));
        }
        call.ok("提交成功");
    }

    /** companyId: a JSON array of the ids of the goods whose sales volume the salesmen report. */
    void xlsb(Call call) {
        JsonArray ids = new JsonArray();
        for (JsonObject g : call.records().where("goods", g -> eq(g, "companyId", call.param("companyId")) && i(g, "xlsb", 1) == 1)) {
            ids.add(s(g, "id"));
        }
        call.json(ids);
    }

    /** userId, companyId, shopId, list (a JSON array of {id, num, unit, price}): a shop's sales volume report. */
    void addXlsb(Call call) {
        Records r = call.records();
        JsonArray list;
        try {
            list = new JsonParser().parse(call.param("list", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            list = new JsonArray();
        }
        if (list.size() == 0 || r.byId("shops", call.param("shopId")) == null) {
            call.fail("请填写销量");
            return;
        }
        r.insert("xlsbs", Json.obj("userId", call.param("userId"), "companyId", call.param("companyId"),
                "shopId", call.param("shopId"), "list", list, "time", Records.now()));
        call.ok("提交成功");
    }
}
