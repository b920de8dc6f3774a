/*
 * Walks the boss drawer to the monthly profit screen and checks its twelve bar groups against
 * profits recomputed from the seeded records. The test clicks a drawer row, then builds each next
 * activity from the intent that the previous click started. It waits until the root layout holds
 * its bar chart, then compares each Score2 group's title and two values with profit() for the
 * current year and the year before. profit() turns a year and a zero-based month into that month's
 * first and last day and rounds BossBook's profit to an int.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import backend.BossBook;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;
import cn.quatetix.shangdan2.view.widget.bar.HorizontalMultiValueBar;
import cn.quatetix.shangdan2.view.widget.bar.Score2;

/** Profit by month: drawer's 财务情况 -> 月度利润: each month of this year beside the same month last year. */
@RunWith(RobolectricTestRunner.class)
public class BossProfitByMonthJobTest {

    /**
     * Every test starts from a fresh state, logged in as the boss, so the screens read only the
     * seeded records.
     */
    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void eachMonthsProfitBesideLastYears() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.drawer_menu_list);
        // Clicks the drawer's third row, with position 2 passed as both position and id; the next
        // assertion confirms that it starts the finance screen.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        Intent finance = AppTestSupport.nextStartedActivity();
        assertEquals(BossCWInfoActivity.class.getName(), finance.getComponent().getClassName());
        // Building the activity from the captured intent hands its extras on, as a real launch
        // would.
        BossCWInfoActivity info = Robolectric.buildActivity(BossCWInfoActivity.class, finance).setup().get();
        info.findViewById(R.id.monthMoney).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossLRMonthActivity.class.getName(), open.getComponent().getClassName());

        BossLRMonthActivity month = Robolectric.buildActivity(BossLRMonthActivity.class, open).setup().get();
        RelativeLayout root = month.findViewById(R.id.rootView);
        // The chart is added to rootView only after loading, so score2s is read once a child
        // exists.
        AppTestSupport.waitUntil(() -> root.getChildCount() > 0);
        assertTrue(root.getChildAt(0) instanceof HorizontalMultiValueBar);
        // the bars drawn: one group a month, this year's profit then last year's
        BossBook book = new BossBook(BossScreens.records(), "1");
        Calendar now = Calendar.getInstance();
        assertEquals(12, month.score2s.size());
        // mo is zero-based, like Calendar.MONTH, while titles count from one: mo 0 gives "1月" and
        // mo 11 gives "12月"; value[0] is this year and value[1] is last year.
        for (int mo = 0; mo < 12; mo++) {
            Score2 group = month.score2s.get(mo);
            assertEquals((mo + 1) + "月", group.getTitle());
            assertEquals(profit(book, now.get(Calendar.YEAR), mo), group.getValue()[0]);
            assertEquals(profit(book, now.get(Calendar.YEAR) - 1, mo), group.getValue()[1]);
        }
        // the seeded orders of this month make its profit
        assertTrue(month.score2s.get(now.get(Calendar.MONTH)).getValue()[0] != 0);
    }

    /** The profit of the orders less the returns of one month, in whole yuan. */
    static int profit(BossBook book, int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the time of day and other leftover fields from getInstance(), so
        // getActualMaximum below depends only on year and month.
        c.clear();
        c.set(year, month, 1);
        // month is zero-based, so month 0 is written as "-01-01".
        String first = String.format("%04d-%02d-01", year, month + 1);
        // The last day follows the calendar: month 1 (February) gives "-02-29" in a leap year and
        // "-02-28" otherwise.
        String last = String.format("%04d-%02d-%02d", year, month + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Math.round gives a long, which is cast to int; 12.5 becomes 13 and -12.5 becomes -12.
        return (int) Math.round(book.profit(first, last));
    }
}
