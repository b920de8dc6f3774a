/*
 * Stand-in for the company server's Upgrade controller (index.php/mobile/Upgrade/index): whether a
 * newer app build than the caller's exists.
 */
package backend;

import com.google.gson.JsonObject;

import static backend.Records.i;
import static backend.Records.s;

public final class UpgradeController extends Controller {

    public UpgradeController() {
        super("Upgrade");
        on("index", this::check);
    }

    /** version (the app's version code): upgrade true and the newest build's notes when it is newer. */
    void check(Call call) {
        int version = call.intParam("version", 0);
        JsonObject newest = null;
        for (JsonObject v : call.records().all("appVersions")) {
            if (newest == null || i(v, "code", 0) > i(newest, "code", 0)) {
                newest = v;
            }
        }
        JsonObject o = new JsonObject();
        boolean upgrade = newest != null && i(newest, "code", 0) > version;
        o.addProperty("error", -1);
        o.addProperty("msg", "");
        o.addProperty("upgrade", upgrade);
        o.addProperty("content", upgrade ? s(newest, "content") : "");
        call.json(o);
    }
}
