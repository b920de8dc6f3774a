/*
 * Stand-in for the company server's Message controller (index.php/mobile/Message/...): the unread
 * message count (getNoReadCount, answered as plain text: the app shows the body as it is), a user's
 * messages page by page (getMessageList), marking one read (setRead) and sending one (sendMessage).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static backend.Records.eq;
import static backend.Records.i;
import static backend.Records.s;

public final class MessageController extends Controller {

    public MessageController() {
        super("Message");
        on("getNoReadCount", this::noReadCount);
        on("getMessageList", this::messageList);
        on("setRead", this::setRead);
        on("sendMessage", this::sendMessage);
    }

    /** receive_id: the number of the user's unread messages. */
    void noReadCount(Call call) {
        String user = call.param("receive_id", "");
        call.text(String.valueOf(call.records().where("messages",
                m -> eq(m, "receive_id", user) && i(m, "read", 0) == 0).size()));
    }

    static final int PAGE = 15;

    /**
     * receive_id, p (page from 1): a JSON array of one page (15) of the user's messages, newest first
     * (bean.Msg: id, title, content, time, from (the sender's name), fromId, state 0 unread / 1 read).
     */
    void messageList(Call call) {
        Records r = call.records();
        String user = call.param("receive_id", "");
        List<JsonObject> msgs = r.where("messages", m -> eq(m, "receive_id", user));
        msgs.sort(Comparator.comparing((JsonObject m) -> s(m, "time")).reversed());
        int page = Math.max(1, call.intParam("p", 1));
        JsonArray a = new JsonArray();
        for (int k = (page - 1) * PAGE; k < Math.min(msgs.size(), page * PAGE); k++) {
            JsonObject m = msgs.get(k);
            a.add(Json.obj("id", s(m, "id"), "title", s(m, "title"), "content", s(m, "content"), "time", s(m, "time"),
                    "from", s(r.byId("users", s(m, "send_id")), "name"), "fromId", s(m, "send_id"), "state", i(m, "read", 0)));
        }
        call.json(a);
    }

    /** id: marks the message read; answers "1", or "0" when there is no such message. */
    void setRead(Call call) {
        JsonObject m = call.records().byId("messages", call.param("id"));
        if (m == null) {
            call.text("0");
            return;
        }
        m.addProperty("read", 1);
        call.text("1");
    }

    /**
     * send_id, receive_id (empty: the company's boss), theme, content, org_parent_id: stores the
     * message for its receiver(s); answers "1", or "0" when the sender, receiver or text is missing.
     */
    void sendMessage(Call call) {
        Records r = call.records();
        JsonObject sender = r.byId("users", call.param("send_id"));
        String title = call.param("theme", "").trim();
        String content = call.param("content", "").trim();
        if (sender == null || title.isEmpty() || content.isEmpty()) {
            call.text("0");
            return;
        }
        String companyId = s(sender, "companyId");
        List<JsonObject> receivers;
        if (call.has("receive_id")) {
            receivers = r.where("users", u -> eq(u, "id", call.param("receive_id")) && eq(u, "companyId", companyId));
        } else {
            receivers = r.where("users", u -> eq(u, "companyId", companyId) && i(u, "role", 0) == 1);
        }
        if (receivers.isEmpty()) {
            call.text("0");
            return;
        }
        for (JsonObject u : receivers) {
            r.insert("messages", Json.obj("companyId", companyId, "send_id", s(sender, "id"), "receive_id", s(u, "id"),
                    "title", title, "content", content, "read", 0, "time", Records.now()));
        }
        call.text("1");
    }
}
