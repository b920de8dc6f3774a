/*
 * Tests the month report screen by writing staff 2's orders and repayments straight into the
 * backend, then opening each tab in turn and waiting for its list to fill before reading the
 * totals and rows. Tabs are reached by index through the view pager and the fragment manager, so
 * the checks rely on fragments being listed in tab order.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

/**
 * This month's sales of the salesman (本月销售情况; no screen of the app opens it, so the test starts
 * it): the goods sold and the money, the goods returned, the goods exchanged (given and taken back)
 * and the debts he was paid, one tab each.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleMonthActivityTest {

    /**
     * A goods line with the fields the month report reads.
     */
    static Object line(String goodsId, String unitId, int num, double price) {
        return Json.obj("goodsId", goodsId, "unitId", unitId, "num", num, "price", price, "cuxiao", "1");
    }

    /** The tab's page (after selecting it, as a finger on the tab strip does). */
    static View tab(SaleMonthActivity screen, int k) {
        // Selecting the page first so its fragment is the one shown; the fragment is then taken
        // from the manager at the same index.
        screen.mViewpager.setCurrentItem(k);
        return screen.getSupportFragmentManager().getFragments().get(k).getView();
    }

    static ListView list(View page) {
        return ((PullToRefreshListView) page.findViewById(R.id.list)).getRefreshableView();
    }

    /** name|num|total of each row. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            View v = list.getAdapter().getView(k, null, list);
            rows.add(((TextView) v.findViewById(R.id.name)).getText() + "|" + ((TextView) v.findViewById(R.id.num)).getText()
                    + "|" + ((TextView) v.findViewById(R.id.total)).getText());
        }
        return rows;
    }

    @Test
    public void showsTheMonthsSalesReturnsExchangesAndDebtsPaid() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        String now = Records.now();
        // Removes earlier orders and repayments of staff 2 so only the rows inserted here are
        // counted.
        BackendServer.records().delete("orders", o -> "2".equals(Records.s(o, "staffId")));
        BackendServer.records().delete("repays", p -> "2".equals(Records.s(p, "staffId")));
        // sold 10 cases of 经典 for 600, 500 taken
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "1", "staffId", "2", "storeId", "2",
                "status", 3, "time", now, "kind", "sale", "type", "0", "total", 600, "real_money", 500,
                "goods", Json.tree(new Object[]{line("1", "101", 10, 60)})));
        // 2 cases came back
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "1", "staffId", "2", "storeId", "2",
                "status", 3, "time", now, "kind", "return", "type", "0", "total", 120, "real_money", 120,
                "goods", Json.tree(new Object[]{line("1", "101", 2, 60)})));
        // 老街饭店 exchanged 1 case of 经典 for 1 of 纯生
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "2", "staffId", "2", "storeId", "2",
                "status", 3, "time", now, "kind", "change", "type", "0", "total", 24, "real_money", 24,
                "goods", Json.tree(new Object[]{Json.obj("goodsId", "2", "unitId", "201", "num", 1, "price", 84, "in", 0),
                        Json.obj("goodsId", "1", "unitId", "101", "num", 1, "price", 60, "in", 1)})));
        // 好又多便利店 paid 50 of its debt
        BackendServer.records().insert("repays", Json.obj("orderId", "1", "shopId", "1", "staffId", "2", "price", 50,
                "mark", "", "payStyle", "1", "time", now));

        SaleMonthActivity month = Robolectric.buildActivity(SaleMonthActivity.class,
                new Intent(AppTestSupport.app(), SaleMonthActivity.class)).setup().get();
        assertEquals("本月销售情况", month.getSupportActionBar().getTitle());

        View sales = tab(month, 0);
        waitUntil(() -> list(sales).getAdapter().getCount() == 1);
        // The sale tab shows the 600 sold and, as unpaid, 600 less 500 taken, that is 100.
        assertEquals("600.00", ((TextView) sales.findViewById(R.id.money)).getText().toString());
        assertEquals("100.00", ((TextView) sales.findViewById(R.id.qkmoney)).getText().toString());
        assertEquals("青岛啤酒经典(箱)|10|600.00", rows(list(sales)).get(0));

        View returns = tab(month, 3);
        waitUntil(() -> list(returns).getAdapter().getCount() == 1);
        assertEquals("120.00", ((TextView) returns.findViewById(R.id.money)).getText().toString());
        assertEquals("青岛啤酒经典(箱)|2|120.00", rows(list(returns)).get(0));

        View exchanges = tab(month, 4);
        // The exchange holds two goods lines yet the tab's list reaches six entries.
        waitUntil(() -> list(exchanges).getAdapter().getCount() == 6);
        // The exchange tab shows the order's total of 24 with the currency sign, which is also 84
        // given out less 60 taken back.
        assertEquals("24.00元", ((TextView) exchanges.findViewById(R.id.money)).getText().toString());

        View paid = tab(month, 5);
        waitUntil(() -> list(paid).getAdapter().getCount() > 0);
        assertEquals("50.00", ((TextView) paid.findViewById(R.id.money)).getText().toString());
        boolean shop = false;
        for (String row : rows(list(paid))) {
            // Any row may match, so the flag is ORed across all rows and the assertion's message
            // prints the whole list on failure.
            shop |= row.equals("好又多便利店|本机|50.00");
        }
        assertEquals(rows(list(paid)).toString(), true, shop);
    }
}
