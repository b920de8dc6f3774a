/*
 * A Robolectric test walks the boss's deal screens from the seeded records. It goes from the list
 * of today's deals per salesman to one salesman's orders, then to one order's detail. Each step
 * follows the activity the previous click started and waits for its asynchronous load before
 * clicking on.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.mentions;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;

import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.activity.SaleOrderDetailActivity;

/** Today's deals: the orders each salesman made, then one salesman's orders and one order's detail. */
@RunWith(RobolectricTestRunner.class)
public class BossDealsJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    @Test
    public void todaysDealsThenASalesmansOrders() throws Exception {
        final BossDealListActivity deals = start(BossDealListActivity.class);
        // the seeded records: two orders of 李明 today, none of 赵强
        waitUntil("the salesmen", () -> shows(deals, "李明") && shows(deals, "2 单") && shows(deals, "0 单"));
        // Row 0 is expected to be 李明, whose orders the next screen must show.
        clickRow((ListView) deals.findViewById(R.id.list), 0);
        final BossDealDetailActivity orders = follow(deals, BossDealDetailActivity.class);
        // Both of his shops must show, each order with its amount, before the first order is
        // opened.
        waitUntil("his orders", () -> shows(orders, "店铺: 好又多便利店") && shows(orders, "店铺: 老街饭店")
                && mentions(orders, "订单金额: "));
        // the newest (老街饭店's noodles) opens with its goods
        clickRow((ListView) orders.findViewById(R.id.orderListView), 0);
        final SaleOrderDetailActivity detail = follow(orders, SaleOrderDetailActivity.class);
        // The sale-side order detail screen is reused here; it must show 老街饭店 and its noodles.
        waitUntil("the order's goods", () -> mentions(detail, "店铺名称 : 老街饭店") && mentions(detail, "康师傅红烧牛肉面"));
    }
}
