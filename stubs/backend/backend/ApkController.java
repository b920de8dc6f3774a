/*
 * Stand-in for the app's download address on the company server (http://server/app-shangdan.apk,
 * NetApi.BaseDownUrl): the newest build's package. The stand-in has no real package; it answers a
 * file of the newest version's size ("size" in the records' appVersions, 64 KB when not given)
 * that names the version, so the app's download, progress and saving can run against it.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static backend.Records.i;

public final class ApkController extends Controller {

    public ApkController() {
        super("app-shangdan.apk");
        on("index", this::download);
    }

    void download(Call call) {
        JsonObject newest = null;
        for (JsonObject v : call.records().all("appVersions")) {
            if (newest == null || i(v, "code", 0) > i(newest, "code", 0)) {
                newest = v;
            }
        }
        byte[] head = ("shangdan app package stand-in, version " + (newest == null ? 0 : i(newest, "code", 0)) + "\n")
                .getBytes(StandardCharsets.UTF_8);
        byte[] file = new byte[Math.max(head.length, newest == null ? 65536 : i(newest, "size", 65536))];
        System.arraycopy(head, 0, file, 0, head.length);
        call.records().insert("downloads", Json.obj("version", newest == null ? 0 : i(newest, "code", 0),
                "size", file.length, "time", Records.now()));
        call.bytes(200, "application/vnd.android.package-archive", file);
    }
}
