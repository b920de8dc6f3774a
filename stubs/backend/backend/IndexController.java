/*
 * Stand-in for the company server's Index controller (index.php/Mobile/Index/...): the splash
 * picture (app_pic) and its click log (app_pic_log), the update notes page (jk_index) and the time of
 * the newest note (jk_date), the about page (aboutUs), and the two requests the app queues while it
 * is offline: a salesman's sign-in (signIn) and a task's submission (taskInfo).
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.Records.i;
import static backend.Records.s;

public final class IndexController extends Controller {

    public IndexController() {
        super("Index");
        on("app_pic", this::appPic);
        on("app_pic_log", this::appPicLog);
        on("jk_index", this::jkIndex);
        on("jk_date", this::jkDate);
        on("aboutUs", this::aboutUs);
        on("signIn", this::signIn);
        on("taskInfo", this::taskInfo);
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
            o.add("data", Json.pick(flash, "id", "title", "android_pic", "link_url"));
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

    /** The about page: the app, its newest version and the update notes' count. */
    void aboutUs(Call call) {
        Records r = call.records();
        JsonObject newest = null;
        for (JsonObject v : r.all("appVersions")) {
            if (newest == null || i(v, "code", 0) > i(newest, "code", 0)) {
                newest = v;
            }
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>关于商单</title></head><body>"
                + "<h2>商单</h2><p>让经商更简单：订单、库存、拜访、收款一手掌握。</p>");
        if (newest != null) {
            html.append("<p>最新版本：").append(i(newest, "code", 0)).append(" ")
                    .append(escape(s(newest, "content"))).append("</p>");
        }
        html.append("<p>更新说明 ").append(r.all("updateNotes").size()).append(" 条</p></body></html>");
        call.html(html.toString());
    }

    /**
     * userId, address, longitude, latitude, oss and the photo (part "picture"): records a sign-in at
     * the time it arrives (a queued one arrives when the network is back).
     */
    void signIn(Call call) {
        Records r = call.records();
        JsonObject u = r.byId("users", call.param("userId"));
        if (u == null) {
            call.fail("用户不存在");
            return;
        }
        Call.Upload picture = call.file("picture");
        r.insert("signIns", Json.obj("userId", s(u, "id"), "companyId", s(u, "companyId"),
                "address", call.param("address", ""), "longitude", call.doubleParam("longitude", 0),
                "latitude", call.doubleParam("latitude", 0),
                "picture", picture == null ? "" : picture.fileName, "pictureSize", picture == null ? 0 : picture.bytes.length,
                "time", Records.now()));
        call.ok("签到成功");
    }

    /**
     * taskId, content and the photos (parts "picture[0]", "picture[1]" ...): the salesman's answer to
     * a task; the task's state becomes 2 (submitted).
     */
    void taskInfo(Call call) {
        Records r = call.records();
        JsonObject task = r.byId("tasks", call.param("taskId"));
        if (task == null) {
            call.fail("任务不存在");
            return;
        }
        int pictures = 0;
        for (String name : call.files().keySet()) {
            if (name.startsWith("picture")) {
                pictures++;
            }
        }
        r.insert("taskReplies", Json.obj("taskId", s(task, "id"), "content", call.param("content", ""),
                "pictures", pictures, "time", Records.now()));
        task.addProperty("state", 2);
        call.ok("提交成功");
    }
}
