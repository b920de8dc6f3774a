/*
 * Robolectric test of the 今日清欠 figure. It first works out the expected amounts with BossBook over
 * the same records the screens read: today's payments back, one salesman's share of them and what
 * his orders still owe. It then checks the home figure page, the per-salesman list opened from it
 * and that salesman's list of payments. The salesman is the one behind the first of today's
 * payments, so the seeded records must hold at least one payment back today.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BossBook;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/**
 * 今日清欠 on the home figures: what was paid back on earlier orders today, opening per salesman what
 * was paid back to him and what his shops still owe, and one salesman's paid-back orders.
 */
@RunWith(RobolectricTestRunner.class)
public class BossTodayQingJobTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void todaysPayingsBack() {
        // The expected figures come from these same records, so they track the seed without fixed
        // amounts in the test.
        Records r = BossScreens.records();
        BossBook b = new BossBook(r, "1");
        String today = BossBook.today();
        List<JsonObject> qings = b.qings(today, today);
        String staffId = b.staffOf(qings.get(0));
        List<JsonObject> his = new ArrayList<>();
        double qing = 0;
        // Keeps only the chosen salesman's payments and sums what they paid back; this list later
        // sizes the detail screen.
        for (JsonObject p : qings) {
            if (staffId.equals(b.staffOf(p))) {
                his.add(p);
                qing += BossBook.qingMoney(p);
            }
        }
        double qian = 0;
        // What his shops still owe is the sum of the owed amounts over his orders.
        for (JsonObject o : b.orders(null, null)) {
            if (Records.eq(o, "staffId", staffId)) {
                qian += b.owed(o);
            }
        }
        String name = b.staffName(staffId);

        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        ViewPager figures = main.findViewById(R.id.todayValueViewPager);
        // The figures pager must have more than five pages before page 5 can be selected.
        AppTestSupport.waitUntil(() -> figures.getAdapter() != null && figures.getAdapter().getCount() > 5);
        figures.setCurrentItem(5);
        AppTestSupport.waitUntil(() -> BossScreens.texts(figures).contains("今日清欠"));
        View page = null;
        // The pager's children are not in page order, so the page is found by its 今日清欠 text.
        for (int i = 0; i < figures.getChildCount(); i++) {
            if (BossScreens.texts(figures.getChildAt(i)).contains("今日清欠")) {
                page = figures.getChildAt(i);
            }
        }
        List<String> shown = BossScreens.texts(page);
        // The page must show today's total paid back, the amount owed now and this month's total
        // behind its fixed leading spaces.
        assertTrue(shown.toString(), shown.contains(BossBook.money(b.qinged(today, today)))
                && shown.contains(BossBook.money(b.owedNow()))
                && shown.contains("    本月清欠" + BossBook.money(b.qinged(BossBook.monthStart(), today))));
        page.findViewById(R.id.rootView).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossTodayQingActivity.class.getName(), open.getComponent().getClassName());

        BossTodayQingActivity perStaff = Robolectric.buildActivity(BossTodayQingActivity.class, open).setup().get();
        ListView staff = perStaff.findViewById(R.id.list);
        // The per-salesman list is ready once it has one row for each salesman.
        AppTestSupport.waitUntil(() -> staff.getAdapter().getCount() == b.salesmen().size());
        int pos = -1;
        for (int i = 0; i < staff.getAdapter().getCount(); i++) {
            if (BossScreens.row(staff, i).contains(name)) {
                pos = i;
            }
        }
        List<String> row = BossScreens.row(staff, pos);
        // Name, amount paid back and amount owed must be three consecutive texts in the row,
        // starting at the name.
        assertEquals(java.util.Arrays.asList(name, BossBook.money(qing), BossBook.money(qian)), row.subList(row.indexOf(name), row.indexOf(name) + 3));

        BossScreens.tapRow(staff, pos);
        Intent detail = AppTestSupport.nextStartedActivity();
        assertEquals(BossTodayQingDetailActivity.class.getName(), detail.getComponent().getClassName());
        BossTodayQingDetailActivity orders = Robolectric.buildActivity(BossTodayQingDetailActivity.class, detail).setup().get();
        ListView list = orders.findViewById(R.id.list);
        // The detail lists exactly the chosen salesman's payments back from today.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == his.size());
        JsonObject p = his.get(0);
        JsonObject order = r.byId("orders", Records.s(p, "orderId"));
        List<String> line = BossScreens.row(list, 0);
        // The first row must show the order's code, its total, the payment, the payment's time,
        // and 未结清 when the order still owes more than zero, otherwise 已结清.
        assertTrue(line.toString(), line.contains(BossBook.code(order)) && line.contains(BossBook.money(BossBook.total(order)))
                && line.contains(BossBook.money(BossBook.qingMoney(p))) && line.contains(Records.s(p, "time"))
                && line.contains(b.owed(order) > 0 ? "未结清" : "已结清"));
    }
}
