/*
 * Tests two figure screens against records inserted straight into the backend. SaleTodayActivity
 * is opened from the main screen's drawer, and LastMonthSaleInfoActivity from a shop's page. Staff
 * 2's earlier orders and repays are deleted first, so every expected figure follows from the rows
 * inserted here. Those rows are a car sale, a pre-order, a return and a repayment today, plus one
 * sale in last month. Screens are started with follow, which lays them out before queued answers
 * arrive, and their pager pages are reached by index in the fragment manager.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.OrderEntity;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/**
 * The salesman's sales figures: today's (the drawer's 今日销售): money of car sales and pre-orders,
 * money taken, returns, debts paid (清欠) and the day's orders; and a shop's last month (from the shop's page): the
 * goods it bought and what it owes.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleTodayActivityTest {

    /**
     * One goods line of an order in the backend's form: goods id, unit id, count and unit price,
     * with "cuxiao" set to "1" for every line.
     */
    static Object line(String goodsId, String unitId, int num, double price) {
        return Json.obj("goodsId", goodsId, "unitId", unitId, "num", num, "price", price, "cuxiao", "1");
    }

    @Test
    public void showsTodaysFiguresAndAShopsLastMonth() {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        // The same time string goes on all of today's rows, and the returns page must show it back
        // unchanged.
        String now = Records.now();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Setting day 10 after stepping back a month keeps the date inside last month whatever
        // today is. For example, the 31st of one month first becomes the last day of the month
        // before, then its 10th.
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        String lastMonthDay = new SimpleDateFormat("yyyy-MM-dd").format(lastMonth.getTime()) + " 10:00:00";
        // With only the inserted rows left, no earlier order or repay of staff 2 can shift the
        // totals.
        BackendServer.records().delete("orders", o -> "2".equals(Records.s(o, "staffId")));
        BackendServer.records().delete("repays", p -> "2".equals(Records.s(p, "staffId")));
        // today: a car sale 3 x 60 (100 taken), a pre-order 1 x 84 (paid), a return of 30
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "1", "staffId", "2", "storeId", "2",
                "status", 3, "time", now, "kind", "sale", "type", "0", "total", 180, "real_money", 100,
                "goods", Json.tree(new Object[]{line("1", "101", 3, 60)})));
        // The pre-order: type "1", status 1, at shop 2, fully paid.
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "2", "staffId", "2", "storeId", "1",
                "status", 1, "time", now, "kind", "sale", "type", "1", "total", 84, "real_money", 84,
                "goods", Json.tree(new Object[]{line("2", "201", 1, 84)})));
        // A car return of 6 x 5 = 30, with kind "return".
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "1", "staffId", "2", "storeId", "2",
                "status", 3, "time", now, "kind", "return", "type", "0", "total", 30, "real_money", 30,
                "goods", Json.tree(new Object[]{line("1", "103", 6, 5)})));
        // 好又多便利店 paid 40 of its debt
        BackendServer.records().insert("repays", Json.obj("orderId", "1", "shopId", "1", "staffId", "2", "price", 40,
                "mark", "", "payStyle", "1", "time", now));
        // last month at 好又多便利店: 10 cases of 经典, 500 taken of 600
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "1", "staffId", "2", "storeId", "2",
                "status", 3, "time", lastMonthDay, "kind", "sale", "type", "0", "total", 600, "real_money", 500,
                "goods", Json.tree(new Object[]{line("1", "101", 10, 60)})));

        ListView menu = main.findViewById(R.id.drawer_menu_list);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        SaleTodayActivity today = follow(SaleTodayActivity.class);
        // 264 = car sale 180 + pre-order 84; the return of 30 is not subtracted.
        waitUntil(() -> "264.00".equals(today.mTodayTotal.getText().toString()));
        // Money taken is 224 = 100 from the car sale + 84 for the pre-order + 40 repaid; the
        // return does not count here either.
        assertEquals("224.00", today.mTodayIncome.getText().toString());
        assertEquals("180.00", today.carTotal.getText().toString());
        assertEquals("84.00", today.planTotal.getText().toString());
        assertEquals("30.00", today.mTodayTTotal.getText().toString());
        // Page 0 lists the day's orders, and two of the three orders inserted today appear there.
        ListView orderList = (ListView) today.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        waitUntil(() -> orderList.getAdapter().getCount() == 2);
        boolean preOrder = false;
        for (int k = 0; k < 2; k++) {
            OrderEntity o = (OrderEntity) orderList.getAdapter().getItem(k);
            // The pre-order is recognised by shop 2's name and order type "5", as the list reports
            // it, not the "1" stored in the record.
            preOrder |= "老街饭店".equals(o.getCust_name()) && "5".equals(o.getOrder_type());
        }
        assertEquals(true, preOrder);
        // the 清欠 page: the debt paid, then its subtotal
        android.view.ViewGroup paid = today.getSupportFragmentManager().getFragments().get(4).getView().findViewById(R.id.rootView);
        ListView paidList = paid.getChildAt(0).findViewById(R.id.list);
        android.view.View paidRow = paidList.getAdapter().getView(0, null, paidList);
        assertEquals("好又多便利店", ((TextView) paidRow.findViewById(R.id.name)).getText().toString());
        assertEquals("40.00", ((TextView) paidRow.findViewById(R.id.total)).getText().toString());
        assertEquals(2, paidList.getAdapter().getCount());
        // the returns page: the car return, with its time
        ListView returnList = today.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.list);
        android.view.View returnRow = returnList.getAdapter().getView(0, null, returnList);
        // The return row shows the stored time with "(车销)" appended, as the return has type "0".
        assertEquals(now + "(车销)", ((TextView) returnRow.findViewById(R.id.time)).getText().toString());

        // a shop's last month
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        click(detail.findViewById(R.id.lastMonthBtn));
        LastMonthSaleInfoActivity month = follow(LastMonthSaleInfoActivity.class);
        android.view.View sales = month.getSupportFragmentManager().getFragments().get(0).getView();
        // 600 = 10 x 60 from last month's sale only; today's 180 at the same shop is not counted.
        waitUntil(() -> "600.00".equals(((TextView) sales.findViewById(R.id.money)).getText().toString()));
        // Owed 100 = 600 total - 500 taken.
        assertEquals("100.00", ((TextView) sales.findViewById(R.id.qkmoney)).getText().toString());
    }
}
