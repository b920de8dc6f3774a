/*
 * Stand-in for the company server's Active controller (index.php/mobile/Active/...): the company's
 * organised activities as web pages for the app's WebView (ActiveActivity): the list
 * (getActiveList), one activity (getActive) and signing up for it (joinActive). Activities are the
 * records' "activities" (companyId, title, content, start, end, place); sign-ups go to
 * "activeJoins".
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.IndexController.escape;
import static backend.Records.eq;
import static backend.Records.s;

public final class ActiveController extends Controller {

    public ActiveController() {
        super("Active");
        on("getActiveList", this::getActiveList);
        on("getActive", this::getActive);
        on("joinActive", this::joinActive);
    }

    /** companyId, userId: the company's activities, newest first, each linking to its page. */
    void getActiveList(Call call) {
        Records r = call.records();
        String companyId = call.param("companyId", "");
        String userId = call.param("userId", "");
        List<JsonObject> list = r.where("activities", a -> eq(a, "companyId", companyId));
        list.sort((a, b) -> s(b, "start").compareTo(s(a, "start")));
        StringBuilder html = page("组织活动");
        if (list.isEmpty()) {
            html.append("<p>暂无活动</p>");
        }
        for (JsonObject a : list) {
            boolean joined = joined(r, s(a, "id"), userId);
            html.append("<div class=\"active\"><h3><a href=\"getActive?id=").append(s(a, "id"))
                    .append("&userId=").append(escape(userId)).append("\">").append(escape(s(a, "title")))
                    .append("</a></h3><p>").append(escape(s(a, "start"))).append(" 至 ").append(escape(s(a, "end")))
                    .append(joined ? " · 已报名" : "").append("</p></div>");
        }
        call.html(html.append("</body></html>").toString());
    }

    /** id, userId: one activity, with its sign-up link (or "已报名"). */
    void getActive(Call call) {
        Records r = call.records();
        JsonObject a = r.byId("activities", call.param("id"));
        if (a == null) {
            call.html(page("组织活动").append("<p>活动不存在</p></body></html>").toString());
            return;
        }
        call.html(detail(r, a, call.param("userId", ""), null));
    }

    /** id, userId: signs the user up (once) and shows the activity again. */
    void joinActive(Call call) {
        Records r = call.records();
        JsonObject a = r.byId("activities", call.param("id"));
        JsonObject u = r.byId("users", call.param("userId"));
        if (a == null || u == null || !eq(u, "companyId", s(a, "companyId"))) {
            call.html(page("组织活动").append("<p>活动不存在</p></body></html>").toString());
            return;
        }
        String note;
        if (joined(r, s(a, "id"), s(u, "id"))) {
            note = "您已报名";
        } else {
            r.insert("activeJoins", Json.obj("activeId", s(a, "id"), "userId", s(u, "id"), "name", s(u, "name"),
                    "time", Records.now()));
            note = "报名成功";
        }
        call.html(detail(r, a, s(u, "id"), note));
    }

    private static boolean joined(Records r, String activeId, String userId) {
        return r.first("activeJoins", j -> eq(j, "activeId", activeId) && eq(j, "userId", userId)) != null;
    }

    private static String detail(Records r, JsonObject a, String userId, String note) {
        StringBuilder html = page(s(a, "title"));
        if (note != null) {
            html.append("<p class=\"note\">").append(escape(note)).append("</p>");
        }
        html.append("<p>时间：").append(escape(s(a, "start"))).append(" 至 ").append(escape(s(a, "end")))
                .append("</p><p>地点：").append(escape(s(a, "place"))).append("</p><p>")
                .append(escape(s(a, "content"))).append("</p><p>已报名 ")
                .append(r.where("activeJoins", j -> eq(j, "activeId", s(a, "id"))).size()).append(" 人</p>");
        if (joined(r, s(a, "id"), userId)) {
            html.append("<p>已报名</p>");
        } else {
            html.append("<p><a href=\"joinActive?id=").append(s(a, "id")).append("&userId=")
                    .append(escape(userId)).append("\">我要报名</a></p>");
        }
        return html.append("</body></html>").toString();
    }

    private static StringBuilder page(String title) {
        return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(escape(title))
                .append("</title></head><body><h2>").append(escape(title)).append("</h2>");
    }
}
