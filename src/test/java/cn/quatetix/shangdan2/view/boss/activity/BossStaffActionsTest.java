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
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/** Staff actions: the home menu's 行动管理 -> today's visits per salesman -> one salesman's stops. */
@RunWith(RobolectricTestRunner.class)
public class BossStaffActionsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void todaysVisitsPerSalesmanThenHisStops() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.bossGridMenu);
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 6
                && DBHelper.getStaffCount(SDApp.getCompanyId()) == 2 && DBHelper.getShopById("2") != null);
        BossScreens.tapRow(grid, 5);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossVistStaffInfoActionActivity.class.getName(), open.getComponent().getClassName());

        BossVistStaffInfoActionActivity visits = Robolectric.buildActivity(BossVistStaffInfoActionActivity.class, open).setup().get();
        ListView list = visits.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        List<String> li = BossScreens.row(list, 0);
        assertTrue(li.toString(), li.contains("李明") && li.contains("拜访 2 家, 成交 2 单") && li.contains("09:05 - 10:20"));
        assertTrue(BossScreens.row(list, 1).contains("拜访 0 家, 成交 0 单"));

        BossScreens.tapRow(list, 0);
        Intent his = AppTestSupport.nextStartedActivity();
        assertEquals("2", his.getStringExtra("staffid"));
        BossStaffInfoActionActivity stops = Robolectric.buildActivity(BossStaffInfoActionActivity.class, his).setup().get();
        assertEquals("李明", ((TextView) stops.findViewById(R.id.staffView)).getText().toString());
        ListView points = stops.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> points.getAdapter().getCount() == 2);
        List<String> first = BossScreens.row(points, 0);
        assertTrue(first.toString(), first.contains("好又多便利店") && first.contains("09:05"));
        // a stop opens its shop
        BossScreens.tapRow(points, 1);
        Intent shop = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopDetailActivity.class.getName(), shop.getComponent().getClassName());
    }
}
