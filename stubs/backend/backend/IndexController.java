/*
 * Stand-in for the company server's Index controller (index.php/Mobile/Index/...): the splash
 * picture (app_pic), the picture itself (app_pic_img) and its click log (app_pic_log), the update
 * notes page (jk_index) and the time of the newest note (jk_date).
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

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
}
