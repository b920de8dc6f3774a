/*
 * Tests a shop's order screen and its tabs against three orders written to the server for shop 2
 * at the current time: a sale, a return and an exchange. The screen is built step by step from the
 * intent the shop page starts, so its tab fragments have views before the server answers. Each tab
 * is found among the fragment manager's fragments by class and, for the shared goods fragment,
 * also by the title in its arguments. The test then waits for each tab's list to fill with one
 * row.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.OrderEntity;
import cn.quatetix.shangdan2.view.sale.fragment.ShopOrderProFragment;

/**
 * A shop's orders (from the shop's page, 订单记录): the day's orders of the shop and the goods in them,
 * the goods it gave back and its exchanges.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderActivityTest {

    /** The view of the screen's tab of that class (and title). */
    static View page(ShopOrderActivity screen, Class<?> type, String title) {
        // Returns the view of the first fragment of that class whose arguments' title matches. A
        // null title takes the first fragment of the class, and no match fails the test.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (title == null || title.equals(f.getArguments().getString("title")))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName() + " " + title);
    }

    @Test
    public void listsTheShopsOrdersOfTheDay() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Shop 2's old orders are removed, so each tab holds only the rows written here.
        BackendServer.records().delete("orders", o -> "2".equals(Records.s(o, "shopId")));
        // Sale: 2 at 84 makes the total 168.
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "2", "staffId", "2", "storeId", "2",
                "status", 3, "time", Records.now(), "kind", "sale", "type", "0", "total", 168, "real_money", 168,
                "goods", Json.tree(new Object[]{Json.obj("goodsId", "2", "unitId", "201", "num", 2, "price", 84, "cuxiao", "1")})));
        // Return: 6 at 5 makes 30.
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "2", "staffId", "2", "storeId", "2",
                "status", 3, "time", Records.now(), "kind", "return", "type", "0", "total", 30, "real_money", 30,
                "goods", Json.tree(new Object[]{Json.obj("goodsId", "1", "unitId", "103", "num", 6, "price", 5, "cuxiao", "1")})));
        BackendServer.records().insert("orders", Json.obj("code", "HH202401010009", "companyId", "1", "shopId", "2", "staffId", "2",
                "storeId", "2", "status", 3, "time", Records.now(), "kind", "change", "type", "0", "total", -24, "real_money", -24,
                "goods", Json.tree(new Object[]{Json.obj("goodsId", "1", "unitId", "101", "num", 1, "price", 60, "in", 1),
                        Json.obj("goodsId", "3", "unitId", "301", "num", 1, "price", 36, "in", 0)})));

        ShopDetailActivity detail = SaleTestSupport.openShop("2");
        click(detail.findViewById(R.id.orderListBtn));
        android.content.Intent opened = cn.quatetix.shangdan2.AppTestSupport.nextStartedActivity();
        // the screen asks for its orders as it is created; here the pages are laid out first, as a
        // phone has them on screen before the server's answer comes
        ShopOrderActivity orders = org.robolectric.Robolectric.buildActivity(ShopOrderActivity.class, opened)
                .create().start().visible().postCreate(null).resume().get();
        assertEquals(View.GONE, orders.Linfo.getVisibility());
        View orderPage = page(orders, cn.quatetix.shangdan2.view.sale.fragment.ShopOrderFragment.class, null);
        ListView list = orderPage.findViewById(R.id.list);
        // The order tab lists only the sale, one of the three orders; the return and the exchange
        // appear on their own tabs.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        OrderEntity order = (OrderEntity) list.getAdapter().getItem(0);
        assertEquals("老街饭店", order.getCust_name());
        assertEquals("168.00", order.getOrder_total_money());
        assertEquals("共计：168.00元", ((TextView) orderPage.findViewById(R.id.tv_total)).getText().toString());

        // The goods fragment serves two tabs, told apart by title. The product tab shows the
        // sale's goods with a count of 2.
        View goodsPage = page(orders, cn.quatetix.shangdan2.view.sale.fragment.ShopOrderProFragment.class, "产品");
        ListView goods = goodsPage.findViewById(R.id.list);
        waitUntil(() -> goods.getAdapter().getCount() == 1);
        ShopOrderProFragment.HisproBean beer = (ShopOrderProFragment.HisproBean) goods.getAdapter().getItem(0);
        assertEquals("青岛纯生", beer.getGood_name());
        assertEquals("2", beer.getNumber());

        // The return tab shows the returned goods, with a count of 6.
        ListView returned = page(orders, ShopOrderProFragment.class, "退货").findViewById(R.id.list);
        waitUntil(() -> returned.getAdapter().getCount() == 1);
        ShopOrderProFragment.HisproBean back = (ShopOrderProFragment.HisproBean) returned.getAdapter().getItem(0);
        assertEquals("青岛啤酒经典", back.getGood_name());
        assertEquals("6", back.getNumber());

        // The exchange tab's row is matched by the exchange's code.
        ListView exchanged = page(orders, cn.quatetix.shangdan2.view.sale.fragment.ReplaceFragment.class, null).findViewById(R.id.list);
        waitUntil(() -> exchanged.getAdapter().getCount() == 1);
        assertEquals("HH202401010009", ((SaleTodayActivity.Tiaohuo) exchanged.getAdapter().getItem(0)).getChange_id());
    }
}
