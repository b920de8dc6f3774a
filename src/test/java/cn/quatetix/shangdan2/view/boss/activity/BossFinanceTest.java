/*
 * Robolectric test that follows the boss's finance screen from this month's bar chart to the
 * per-salesman sales list, then checks the first row against a sum worked out straight from the
 * backend records. The test finds the bar widget on the pager's current page with find and taps
 * its first row with tapRow. It builds the screen from the intent that was started, then
 * recomputes the expected sales with BossBook over the same range the intent carries.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BossBook;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.view.boss.BossScreens;
import cn.quatetix.shangdan2.view.widget.bar.HorizontalValueBar;

/** Finance: this month's bars; tapping the sales bar opens the month's sales per salesman. */
@RunWith(RobolectricTestRunner.class)
public class BossFinanceTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void salesBarOfThisMonthOpensTheMonthsSalesPerSalesman() {
        BossCWInfoActivity cw = Robolectric.buildActivity(BossCWInfoActivity.class).setup().get();
        ViewPager pager = cw.findViewById(R.id.viewPager);
        // The pager must open on index 12, because getItem(12) below reads that page's fragment
        // view to find the bars.
        assertEquals(12, pager.getCurrentItem());
        View page = ((BaseFragmentPagerAdapter) pager.getAdapter()).getItem(12).getView();
        HorizontalValueBar bars = find(page);
        // the first bar (销售额) can be tapped once the month's figures have come in
        final Intent[] started = new Intent[1];
        // The tap and the check for a started activity run together in one condition, so the tap
        // repeats on every pass until a start is recorded; the one-slot array carries the intent
        // out of the lambda.
        AppTestSupport.waitUntil(() -> {
            tapRow(bars, 0);
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        assertEquals(BossMonthSaleActivity.class.getName(), started[0].getComponent().getClassName());
        // The startTime extra must equal BossBook.monthStart(), which is also the lower bound of
        // the recomputed sum below.
        assertEquals(BossBook.monthStart(), started[0].getStringExtra("startTime"));

        BossMonthSaleActivity month = Robolectric.buildActivity(BossMonthSaleActivity.class, started[0]).setup().get();
        ListView list = month.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // one row a salesman with orders this month, with his sales
        BossBook book = new BossBook(BossScreens.records(), "1");
        List<String> first = BossScreens.row(list, 0);
        // Either salesman may come first, so the staff id to sum over follows the name in the
        // first row: "2" for the first name, otherwise "3".
        String staffId = first.contains("李明") ? "2" : "3";
        assertTrue(first.toString(), first.contains("李明") || first.contains("赵强"));
        double his = 0;
        // This adds BossBook.total of every order from month start to today whose staffId matches;
        // the row must contain that sum as formatted by BossBook.money.
        for (com.google.gson.JsonObject o : book.orders(BossBook.monthStart(), BossBook.today())) {
            if (staffId.equals(backend.Records.s(o, "staffId"))) {
                his += BossBook.total(o);
            }
        }
        assertTrue(first.toString(), first.contains(BossBook.money(his)));
    }

    /**
     * Two touch events 50 ms apart at x = 20 form the tap, and y lands in the middle of the row-th
     * 44-dp band below the top padding: row 0 at density 1 with no padding gives y = 22.
     */
    static void tapRow(View bars, int row) {
        float y = bars.getPaddingTop() + (row + 0.5f) * 44 * bars.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        bars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        bars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, y, 0));
    }

    /**
     * Depth-first, pre-order search that returns the first HorizontalValueBar under v, or null if
     * there is none; a null v also gives null because instanceof is false.
     */
    static HorizontalValueBar find(View v) {
        if (v instanceof HorizontalValueBar) {
            return (HorizontalValueBar) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                HorizontalValueBar b = find(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
