package cn.quatetix.shangdan2.view.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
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
import cn.quatetix.shangdan2.view.boss.activity.BaoBiaoActivity;

/** The boss's main screen after login: company data loaded, drawer, today's figures. */
@RunWith(RobolectricTestRunner.class)
public class BossMainActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void opensLoadsCompanyDataAndShowsTodaysFigures() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();

        // the company's salesmen and shops are fetched and kept for the other screens
        int salesmen = BossScreens.records().where("users", u -> backend.Records.eq(u, "companyId", "1")
                && backend.Records.i(u, "role", 0) == 3 && backend.Records.i(u, "enabled", 1) == 1).size();
        AppTestSupport.waitUntil(() -> DBHelper.getStaffCount(SDApp.getCompanyId()) == salesmen);
        AppTestSupport.waitUntil(() -> DBHelper.getShopById("4") != null);

        // drawer: the boss's name and the feature icons
        assertEquals("王建国", ((TextView) main.findViewById(R.id.userNameView)).getText().toString());
        DrawerLayout drawer = main.findViewById(R.id.main_drawer);
        ListView menu = main.findViewById(R.id.drawer_menu_list);
        assertEquals(8, menu.getAdapter().getCount());
        assertTrue(!drawer.isDrawerOpen(Gravity.START));

        // today's sales on the first page of the figures, the home menu's counts below
        AppTestSupport.waitUntil(() -> texts(main.findViewById(R.id.todayValueViewPager)).contains("228.00"));
        List<String> page = texts(main.findViewById(R.id.todayValueViewPager));
        assertTrue(page.toString(), page.contains("今日销售额"));
        AppTestSupport.waitUntil(() -> texts(main.findViewById(R.id.bossGridMenu)).contains("维护门店"));
        List<String> grid = texts(main.findViewById(R.id.bossGridMenu));
        // 2 shops visited today, 2 orders taken today
        assertEquals("2", grid.get(grid.indexOf("维护门店") + 1));
        assertEquals("2", grid.get(grid.indexOf("成交数量") + 1));

        // drawer entry 6 opens the reports
        menu.performItemClick(menu.getChildAt(6), 6, 6);
        assertEquals(BaoBiaoActivity.class.getName(),
                AppTestSupport.nextStartedActivity().getComponent().getClassName());
    }

    static List<String> texts(View v) {
        return BossScreens.texts(v);
    }
}
