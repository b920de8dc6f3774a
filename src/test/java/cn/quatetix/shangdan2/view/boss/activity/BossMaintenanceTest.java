/*
 * Robolectric test that walks the boss's shop-care screens. It goes from the home menu to today's
 * shops per salesman, then to one salesman's counts by kind, then to the log of one kind. Each
 * screen is built from the intent the one before it started, and each wait polls until the
 * asynchronously loaded list or field shows the expected count.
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

/** Shop care: the home menu's 维护门店 -> shops served per salesman today -> his counts by kind -> one kind's records. */
@RunWith(RobolectricTestRunner.class)
public class BossMaintenanceTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void aSalesmansDayOfShopCare() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.bossGridMenu);
        // The wait covers both the menu and shop "2" in the local database before the tap.
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 1
                && cn.quatetix.shangdan2.db.DBHelper.getShopById("2") != null);
        BossScreens.tapRow(grid, 0);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossMaintainShopActivity.class.getName(), open.getComponent().getClassName());

        BossMaintainShopActivity byStaff = Robolectric.buildActivity(BossMaintainShopActivity.class, open).setup().get();
        ListView list = byStaff.findViewById(R.id.list);
        // Exactly two salesmen are listed, in no fixed order, so li is the index of the row that
        // shows the first name.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        int li = BossScreens.row(list, 0).contains("李明") ? 0 : 1;
        // 李明 looked after 好又多便利店 and 老街饭店 today
        assertTrue(BossScreens.row(list, li).toString(), BossScreens.row(list, li).contains("2 家"));
        BossScreens.tapRow(list, li);
        Intent his = AppTestSupport.nextStartedActivity();

        BossMaintainPeopleActivity counts = Robolectric.buildActivity(BossMaintainPeopleActivity.class, his).setup().get();
        TextView orders = counts.findViewById(R.id.tv_num_order);
        // The order count must be "2" and the return count "1" on this salesman's screen.
        AppTestSupport.waitUntil(() -> "2".equals(orders.getText().toString()));
        assertEquals("1", ((TextView) counts.findViewById(R.id.tv_num_return)).getText().toString());
        counts.findViewById(R.id.ll_return).performClick();
        Intent returns = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopLogActivity.class.getName(), returns.getComponent().getClassName());
        // The returns entry opens the log screen with type extra 5; the 0 default makes a missing
        // extra fail.
        assertEquals(5, returns.getIntExtra("type", 0));

        BossShopLogActivity log = Robolectric.buildActivity(BossShopLogActivity.class, returns).setup().get();
        ListView rows = log.findViewById(R.id.logList);
        // Exactly one return is logged, and its row must name the restaurant shop.
        AppTestSupport.waitUntil(() -> rows.getAdapter().getCount() == 1);
        List<String> row = BossScreens.row(rows, 0);
        assertTrue(row.toString(), row.contains("老街饭店"));
    }
}
