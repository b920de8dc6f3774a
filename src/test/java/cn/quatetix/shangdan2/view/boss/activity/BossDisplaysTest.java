package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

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

/** Paid displays: the home menu's 付费陈列 -> salesmen with running displays -> one salesman's displays. */
@RunWith(RobolectricTestRunner.class)
public class BossDisplaysTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void salesmenWithDisplaysThenTheirDisplays() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.bossGridMenu);
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 4);
        // 付费陈列 counts the shops with a display running today
        List<String> cell = BossScreens.row(grid, 3);
        assertTrue(cell.toString(), cell.contains("付费陈列") && cell.contains("1"));
        BossScreens.tapRow(grid, 3);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossChenliePayActivity.class.getName(), open.getComponent().getClassName());

        BossChenliePayActivity byStaff = Robolectric.buildActivity(BossChenliePayActivity.class, open).setup().get();
        ListView list = byStaff.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(BossScreens.row(list, 0).toString(), BossScreens.row(list, 0).contains("李明"));
        BossScreens.tapRow(list, 0);
        Intent his = AppTestSupport.nextStartedActivity();
        assertEquals(BossChenliePayActiveActivity.class.getName(), his.getComponent().getClassName());
        BossChenliePayActiveActivity displays = Robolectric.buildActivity(BossChenliePayActiveActivity.class, his).setup().get();
        ListView dl = displays.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> dl.getAdapter().getCount() == 1);
        List<String> row = BossScreens.row(dl, 0);
        assertTrue(row.toString(), row.contains("好又多便利店") || row.contains("青啤端架陈列"));
    }
}
