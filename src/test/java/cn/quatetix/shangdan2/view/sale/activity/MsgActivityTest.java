/*
 * Seeds one unread message from user 1 to user 2 after clearing user 2's messages, then goes from
 * the drawer's message button to the list, the detail, a reply and a new message. The read mark is
 * confirmed by polling the seeded record on the server until its read flag is 1. The reply and the
 * new message are each found in the messages store by title, and their send and receive ids show
 * where they went.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.Msg;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/**
 * The salesman's messages (the drawer's message button): his messages, newest first; reading one
 * marks it read on the server; a reply goes to its sender, and a new message goes to the boss.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    /**
     * Keeps only Msg items, so header, footer or other rows of the pull list are skipped and the
     * count is of messages alone.
     */
    static List<Msg> shownMsgs(ListView list) {
        List<Msg> msgs = new ArrayList<>();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            if (list.getAdapter().getItem(k) instanceof Msg) {
                msgs.add((Msg) list.getAdapter().getItem(k));
            }
        }
        return msgs;
    }

    @Test
    public void readsAMessageAndWritesToTheBoss() {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        // Both received and sent messages of user 2 are removed, so the notice is the only one
        // listed and each title lookup finds only this test's rows.
        BackendServer.records().delete("messages", m -> "2".equals(Records.s(m, "receive_id")) || "2".equals(Records.s(m, "send_id")));
        // The returned record carries the id used below to poll the notice's read flag.
        JsonObject notice = BackendServer.records().insert("messages", Json.obj("companyId", "1", "send_id", "1", "receive_id", "2",
                "title", "月度任务", "content", "本月拜访任务已下达，请按时完成。", "read", 0, "time", "2024-06-01 08:00:00"));

        click(main.findViewById(R.id.msgBtn));
        MsgActivity msgs = follow(MsgActivity.class);
        ListView list = msgs.list.getRefreshableView();
        waitUntil(() -> shownMsgs(list).size() == 1);
        // State 0 shows the seeded read value of 0 reached the list.
        assertEquals(0, shownMsgs(list).get(0).getState());

        int header = list.getHeaderViewsCount();
        // Adapter positions include the header rows, so the first message sits at the header
        // count.
        list.performItemClick(list.getAdapter().getView(header, null, list), header, 0);
        MsgDetailActivity detail = follow(MsgDetailActivity.class);
        assertEquals("月度任务", detail.mTitle.getText().toString());
        assertEquals("王建国", detail.mFrom.getText().toString());
        assertEquals("本月拜访任务已下达，请按时完成。", detail.mContentView.getText().toString());
        // The read mark reaches the server some time after the detail opens, so the record is
        // polled until read becomes 1.
        waitUntil(() -> Records.i(BackendServer.records().byId("messages", Records.s(notice, "id")), "read", 0) == 1);

        // reply to the sender
        shadowOf(detail).clickMenuItem(R.id.action_new_msg);
        MsgSendActivity reply = follow(MsgSendActivity.class);
        reply.mTitle.setText("收到");
        reply.mContent.setText("本月任务已安排。");
        click(reply.mSubmitBtn);
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reply.isFinishing());
        List<JsonObject> sent = rows("messages", "title", "收到");
        assertEquals(1, sent.size());
        // The reply goes to user 1, the notice's sender, and is sent by user 2.
        assertEquals("1", Records.s(sent.get(0), "receive_id"));
        assertEquals("2", Records.s(sent.get(0), "send_id"));

        // a new message from the list goes to the boss; title and content are required
        shadowOf(msgs).clickMenuItem(R.id.action_new_msg);
        MsgSendActivity write = follow(MsgSendActivity.class);
        click(write.mSubmitBtn);
        // An empty title and content are refused before any request.
        assertEquals("请补全信息!", ShadowToast.getTextOfLatestToast());
        write.mTitle.setText("请假");
        write.mContent.setText("周六上午请假半天。");
        click(write.mSubmitBtn);
        // No toast is awaited here; the stored row appearing is the sign the send went through.
        waitUntil(() -> !rows("messages", "title", "请假").isEmpty());
        assertEquals("1", Records.s(rows("messages", "title", "请假").get(0), "receive_id"));
    }
}
