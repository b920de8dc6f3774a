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

public final class IndexCommonController extends Controller {


    IndexCommonController() {
        super("Index");
        on("aboutUs", this::aboutUs);
        on("signIn", this::signIn);
        on("taskInfo", this::taskInfo);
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
                    .append(IndexController.escape(s(newest, "content"))).append("</p>");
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
