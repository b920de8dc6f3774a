/*
 * Checks the boss's three ranking screens, each opened directly by BossStockTestSupport.start and
 * polled until the expected texts appear. The return test first posts a car-sale return for user
 * 2. It then opens the staff-choice dialog and clicks the row at the index 李明 holds in DBHelper's
 * staff list for the company, so it relies on the dialog listing staff in that order. setUp starts
 * the support and logs in before each test, and tearDown stops it after each one.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.dialogView;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.idle;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.mentions;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.post;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;

/**
 * The boss's rankings: brands by this month's profit, the goods a salesman took back, and the
 * salesmen by this month's sales. The seeded records hold orders of today by 李明.
 */
@RunWith(RobolectricTestRunner.class)
public class BossRanksJobTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a started backend and a boss login before opening a screen.
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp so that every test begins anew.
        BossStockTestSupport.stop();
    }

    @Test
    public void brandsByThisMonthsProfit() throws Exception {
        final BossRankProActivity ranks = start(BossRankProActivity.class);
        // The first argument labels the condition being waited for.
        waitUntil("this month's brands", () -> mentions(ranks, "第 1 名") && mentions(ranks, "青岛啤酒"));
    }

    @Test
    public void theGoodsASalesmanTookBack() throws Exception {
        // Two units at 60 each make the 120 sent as total and real money, and this is the figure
        // the rank screen must show.
        post("/CarSalesReturn/addSalesReturn", "companyId", "1", "userId", "2", "type", "0", "shopId", "1",
                "orderTotalMoney", "120", "orderRealMoney", "120", "orderRemark", "",
                "goodsList", "[{\"id\":\"1\",\"unitId\":\"101\",\"num\":\"2\",\"price\":\"60\"}]");
        final BossRankReturnActivity ranks = start(BossRankReturnActivity.class);
        // choose 李明
        ranks.findViewById(R.id.staffChoice).performClick();
        // Lets the dialog opened by the click finish showing before its list is read.
        idle();
        // The index found here is used as the dialog's row position; if the name appears twice,
        // the last match wins.
        ArrayList<Staff> staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
        int li = -1;
        for (int k = 0; k < staffs.size(); k++) {
            if ("李明".equals(staffs.get(k).getName())) {
                li = k;
            }
        }
        // Fails here with a plain assertion rather than clicking row -1.
        assertTrue(li >= 0);
        clickRow((ListView) dialogView(R.id.list), li);
        // The choice takes effect only on confirm, which then reloads the ranking for the chosen
        // salesman.
        dialogView(R.id.sureBtn).performClick();
        idle();
        // "120.00" is the posted 120 written with two decimals.
        waitUntil("his goods taken back today", () -> shows(ranks, "李明") && shows(ranks, "青岛啤酒经典") && shows(ranks, "120.00"));
    }

    @Test
    public void salesmenByThisMonthsSales() throws Exception {
        final BossRankRoleActivity ranks = start(BossRankRoleActivity.class);
        // Both seeded salesmen must be listed, along with a percentage sign somewhere on the
        // screen.
        waitUntil("this month's salesmen", () -> shows(ranks, "李明") && shows(ranks, "赵强") && mentions(ranks, "%"));
    }
}
