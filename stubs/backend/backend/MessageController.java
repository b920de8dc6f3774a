/*
 * Stand-in for the company server's Message controller (index.php/mobile/Message/...): the unread
 * message count (getNoReadCount, answered as plain text: the app shows the body as it is).
 */
package backend;

import static backend.Records.eq;
import static backend.Records.i;

public final class MessageController extends Controller {

    public MessageController() {
        super("Message");
        on("getNoReadCount", this::noReadCount);
    }

    /** receive_id: the number of the user's unread messages. */
    void noReadCount(Call call) {
        String user = call.param("receive_id", "");
        call.text(String.valueOf(call.records().where("messages",
                m -> eq(m, "receive_id", user) && i(m, "read", 0) == 0).size()));
    }
}
