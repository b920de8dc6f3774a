/*
 * Opens the weekly report from the reports screen and checks its sales figure against BossBook's
 * sales over the same dates. The week list must hold six weeks, with the first titled with 周.
 * Tapping that title starts BossBBGLActivity with compact startTime/endTime extras, which day()
 * turns into dash-separated dates for BossBook. The expected figure is formatted by BossBook.money
 * and must cover today's orders, at least 228, and the staff count must be 2.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BossBook;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/** Reports: 报表 -> 周报 -> a week -> that week's report against the week before. */
@RunWith(RobolectricTestRunner.class)
public class BossReportsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        // Fresh seeded state logged in as the boss.
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void weeklyReportShowsTheWeeksSales() {
        BaoBiaoActivity reports = Robolectric.buildActivity(BaoBiaoActivity.class).setup().get();
        reports.findViewById(R.id.weekReport).performClick();
        Intent weeks = AppTestSupport.nextStartedActivity();
        assertEquals(BossWeekOrMonthActivity.class.getName(), weeks.getComponent().getClassName());
        // The weekly button passes type 1; the default 0 makes a missing extra fail.
        assertEquals(1, weeks.getIntExtra("type", 0));

        BossWeekOrMonthActivity weekScreen = Robolectric.buildActivity(BossWeekOrMonthActivity.class, weeks).setup().get();
        ListView list = weekScreen.findViewById(R.id.list);
        // Waits for the list to hold exactly six weeks.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // the newest week first; tapping its title opens its report
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_c_title);
        // Passing the title as the message shows it if the check fails.
        assertTrue(title.getText().toString(), title.getText().toString().contains("周"));
        title.performClick();
        Intent report = AppTestSupport.nextStartedActivity();
        assertEquals(BossBBGLActivity.class.getName(), report.getComponent().getClassName());

        BossBBGLActivity bbgl = Robolectric.buildActivity(BossBBGLActivity.class, report).setup().get();
        // The dates travel as compact strings and are reshaped by day() before going to BossBook.
        String from = report.getStringExtra("startTime");
        String to = report.getStringExtra("endTime");
        // money() formats the reference figure the same way the screen's text is compared.
        String expected = BossBook.money(new BossBook(BossScreens.records(), "1").sales(day(from), day(to)));
        TextView sale = bbgl.findViewById(R.id.tv_sale);
        AppTestSupport.waitUntil(() -> sale.getText().length() > 0);
        assertEquals(expected, sale.getText().toString());
        // the week holds today's orders at least
        assertTrue(Double.parseDouble(expected) >= 228);
        // The report's staff count for the week.
        assertEquals("2", ((TextView) bbgl.findViewById(R.id.tv_staff)).getText().toString());
    }

    static String day(String compact) {
        // Turns YYYYMMDD into YYYY-MM-DD; a string shorter than eight characters throws
        // StringIndexOutOfBoundsException.
        return compact.substring(0, 4) + "-" + compact.substring(4, 6) + "-" + compact.substring(6, 8);
    }
}
