/*
 * Robolectric test of the boss's pre-deposit screens: the home menu's seventh item opens the list
 * of deposit activities, and the first activity opens its shops and balances. Every list wait
 * compares the adapter count with the header and footer views, so it ends only when at least one
 * data row exists.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

/** Pre-deposits: the home menu's 预存款 -> the deposit activities -> one activity's shops and balances. */
@RunWith(RobolectricTestRunner.class)
public class BossPreDepositsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void activitiesThenTheirShops() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.bossGridMenu);
        // At least seven menu items must be loaded before index 6 is tapped.
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 7);
        BossScreens.tapRow(grid, 6);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossPreDepositsActivity.class.getName(), open.getComponent().getClassName());

        BossPreDepositsActivity deposits = Robolectric.buildActivity(BossPreDepositsActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) deposits.findViewById(R.id.rlv_pre_deposits)).getRefreshableView();
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first data row sits right after the header views, so its position equals the header
        // count.
        int first = list.getHeaderViewsCount();
        List<String> row = BossScreens.texts(list.getAdapter().getView(first, null, list));
        // 康师傅预存: one shop, 500 paid in, 550 with what was given on top
        assertTrue(row.toString(), row.contains("康师傅预存") && row.contains("500.00") && row.contains("550.00"));

        // The click passes the adapter position, headers included, so the listener sees the first
        // data row.
        list.performItemClick(list.getAdapter().getView(first, null, list), first, list.getAdapter().getItemId(first));
        Intent shops = AppTestSupport.nextStartedActivity();
        // The shops screen is opened for deposit activity "1".
        assertEquals("1", shops.getStringExtra("yu_id"));
        BossPreDepositsShopActivity screen = Robolectric.buildActivity(BossPreDepositsShopActivity.class, shops).setup().get();
        ListView shopList = ((PullToRefreshListView) screen.findViewById(R.id.rlv_pre_deposits)).getRefreshableView();
        AppTestSupport.waitUntil(() -> shopList.getAdapter() != null && shopList.getAdapter().getCount() > shopList.getHeaderViewsCount() + shopList.getFooterViewsCount());
        List<String> shop = BossScreens.texts(shopList.getAdapter().getView(shopList.getHeaderViewsCount(), null, shopList));
        assertTrue(shop.toString(), shop.contains("老街饭店"));
        // The current balance must contain 550, the same total shown on the activity's row.
        assertTrue(((TextView) screen.findViewById(R.id.tv_now_money)).getText().toString().contains("550"));
    }
}
