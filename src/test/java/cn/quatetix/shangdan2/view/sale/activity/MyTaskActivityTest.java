/*
 * Seeds two tasks for staff 2, one to do with state 0 and one done with state 1, then opens
 * MyTaskActivity and checks the listing, the refusal on a done task and handing in the open one.
 * The detail returns the task with state 2 at once, but the server row changes only after
 * runOfflineQueue sends the queued hand-in. Last, the returned intent is fed back to the list so
 * its first row shows the new state.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SignInActivityTest.runOfflineQueue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.bean.Task;

/**
 * The salesman's tasks: the list from the server (to do, done, being checked, refused); a task to do
 * opens its page, where handing it in needs a note and sends it to the server to be checked.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTaskActivityTest {

    /**
     * Keeps only Task items, skipping the pull list's header and footer rows.
     */
    static List<Task> shownTasks(ListView list) {
        List<Task> tasks = new ArrayList<>();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            if (list.getAdapter().getItem(k) instanceof Task) {
                tasks.add((Task) list.getAdapter().getItem(k));
            }
        }
        return tasks;
    }

    @Test
    public void listsTheTasksAndHandsOneIn() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Clearing staff 2's tasks leaves exactly the two seeded below.
        BackendServer.records().delete("tasks", t -> "2".equals(Records.s(t, "staffId")));
        // The returned record's id is used later to poll this task's state on the server.
        JsonObject task = BackendServer.records().insert("tasks", Json.obj("companyId", "1", "staffId", "2",
                "name", "好又多端架陈列", "time", "2024-06-03 08:00:00", "content", "做一组端架陈列并拍照。", "state", 0,
                "simple", Json.tree(new Object[0])));
        BackendServer.records().insert("tasks", Json.obj("companyId", "1", "staffId", "2", "name", "五月铺货",
                "time", "2024-05-01 08:00:00", "content", "完成铺货。", "state", 1, "simple", Json.tree(new Object[0])));

        MyTaskActivity tasks = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        ListView list = tasks.mCommonRefreshList.getRefreshableView();
        waitUntil(() -> shownTasks(list).size() == 2);
        // The to-do task is listed first and the done one second; the clicks below rely on this
        // order.
        assertEquals("好又多端架陈列", shownTasks(list).get(0).getName());

        // a done task does not open
        int header = list.getHeaderViewsCount();
        // header + 1 is the done task, which is refused with a toast instead of opening.
        list.performItemClick(list.getAdapter().getView(header + 1, null, list), header + 1, 0);
        assertEquals("当前任务已完成...", ShadowToast.getTextOfLatestToast());

        list.performItemClick(list.getAdapter().getView(header, null, list), header, 0);
        TaskDetailActivity detail = follow(TaskDetailActivity.class);
        assertEquals("做一组端架陈列并拍照。", detail.mContentView.getText().toString());
        // State 0 is shown as 未完成.
        assertEquals("未完成", detail.mStateView.getText().toString());

        // a note is required
        click(detail.mSubmitBtn);
        assertEquals("提交任务必须填写备注", ShadowToast.getTextOfLatestToast());
        detail.mPsEdit.setText("已完成端架陈列");
        click(detail.mSubmitBtn);
        // The toast appears as soon as submit is pressed, before anything reaches the server.
        assertEquals("任务已提交审核", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Task handedIn = shadowOf(detail).getResultIntent().getParcelableExtra("task");
        // The returned task already has state 2, the being-checked state the list shows below.
        assertEquals(2, handedIn.getState());

        // The hand-in is sent from the offline queue here, so the server state is polled only
        // afterwards.
        runOfflineQueue();
        waitUntil(() -> Records.i(BackendServer.records().byId("tasks", Records.s(task, "id")), "state", 0) == 2);

        // the list shows it being checked
        shadowOf(tasks).receiveResult(shadowOf(tasks).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(detail).getResultIntent());
        // Once the result is received, the list's first row carries the returned state 2.
        assertEquals(2, shownTasks(list).get(0).getState());
    }
}
