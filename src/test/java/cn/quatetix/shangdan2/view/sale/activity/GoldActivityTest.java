/*
 * Drives the gold screen against the in-process backend as a logged-in salesman, after replacing
 * userId 2's gold rows with two earnings and one spending. It opens GoldActivity and checks the
 * two totals, then the earned tab, then the spent tab. Each list fills from the server after the
 * screen is built, so every first check on a tab waits with waitUntil.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.GoldIn;
import cn.quatetix.shangdan2.bean.GoldOut;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

/**
 * The salesman's gold coins: what he has and has spent, the coins earned (where and for what) and
 * the coins spent, each page from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldActivityTest {

    /** A tab's list (each tab loads its first page when it is made). */
    static ListView list(android.support.v4.app.Fragment tab) {
        // Reaches through the PullToRefreshListView wrapper to the inner ListView, whose adapter
        // counts header and footer rows too; tab.getView() must already exist, so this is only
        // called after setup().
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.common_refresh_list)).getRefreshableView();
    }

    @Test
    public void showsTheCoinsEarnedAndSpent() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Removing userId 2's rows first makes the totals and row counts below exact, whatever
        // earlier tests or seed data left behind.
        BackendServer.records().delete("golds", g -> "2".equals(Records.s(g, "userId")));
        BackendServer.records().insert("golds", Json.obj("userId", "2", "type", "in", "shopId", "1", "action", "拜访",
                "gold", 100, "time", "2024-06-01 10:00:00"));
        BackendServer.records().insert("golds", Json.obj("userId", "2", "type", "in", "shopId", "2", "action", "下单",
                "gold", 50, "time", "2024-06-02 15:20:00"));
        BackendServer.records().insert("golds", Json.obj("userId", "2", "type", "out", "actionUserId", "1", "gold", 30,
                "content", "兑换保温杯", "time", "2024-06-05 09:00:00"));

        GoldActivity gold = Robolectric.buildActivity(GoldActivity.class).setup().get();
        // Coins held are earned minus spent: 100 + 50 − 30 = 120.
        waitUntil(() -> "120".equals(gold.mHaveGold.getText().toString()));
        assertEquals("30", gold.mLostGold.getText().toString());

        ListView earned = list(gold.goldInFragment);
        // The adapter count includes the pull list's header and footer rows, so they are
        // subtracted to leave the two data rows.
        waitUntil(() -> earned.getAdapter().getCount() - earned.getHeaderViewsCount() - earned.getFooterViewsCount() == 2);
        // The first data row follows the headers; it is the later-dated earning of 50 coins, so
        // the tab lists newest first and resolves shopId 2 to a shop name.
        GoldIn newest = (GoldIn) earned.getAdapter().getItem(earned.getHeaderViewsCount());
        assertEquals("老街饭店", newest.getShop());
        assertEquals("下单", newest.getAction());
        TextView coins = earned.getAdapter().getView(earned.getHeaderViewsCount(), null, earned).findViewById(R.id.goldView);
        // Checked with contains, so extra text around the number in the row does not matter.
        assertEquals(true, coins.getText().toString().contains("50"));

        ListView spent = list(gold.goldOutFragment);
        waitUntil(() -> spent.getAdapter().getCount() - spent.getHeaderViewsCount() - spent.getFooterViewsCount() == 1);
        GoldOut out = (GoldOut) spent.getAdapter().getItem(spent.getHeaderViewsCount());
        assertEquals("王建国", out.getActionUser());
        assertEquals("兑换保温杯", out.getContent());
    }
}
