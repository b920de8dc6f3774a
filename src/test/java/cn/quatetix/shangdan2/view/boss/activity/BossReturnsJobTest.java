/*
 * Seeds one car-sale return before each test and keeps the return_code from the JSON reply. The
 * first test finds the row in today's return list that shows that code. It clicks that row and
 * follows to the detail screen, which must show the shop, the goods, the real money 55.00, the
 * remark and the return type. The second test opens the month's return list from the first of the
 * month to today and expects the goods listed as 1箱.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.post;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.util.TimeUtils;

/**
 * Goods shops gave back: today's returns, one return's goods; the month's returns by goods (the
 * finance screen's 本月退货记录).
 */
@RunWith(RobolectricTestRunner.class)
public class BossReturnsJobTest {

    /**
     * The code of the return posted in setUp, set again before each test.
     */
    private String code;

    @Before
    public void setUp() throws Exception {
        // The backend must be started and the boss logged in before the return is posted.
        BossStockTestSupport.startAndLogInAsBoss();
        // 李明 takes a box of 青岛啤酒经典 back from 好又多便利店 onto his car
        JsonObject ret = new JsonParser().parse(post("/CarSalesReturn/addSalesReturn", "companyId", "1", "userId", "2",
                "type", "0", "shopId", "1", "orderTotalMoney", "60", "orderRealMoney", "55", "orderRemark", "破损",
                "goodsList", "[{\"id\":\"1\",\"unitId\":\"101\",\"num\":\"1\",\"price\":\"60\"}]")).getAsJsonObject();
        // The reply is expected to hold data.return_code; a missing field makes setUp throw.
        code = ret.getAsJsonObject("data").get("return_code").getAsString();
    }

    @After
    public void tearDown() {
        // Stops what setUp started.
        BossStockTestSupport.stop();
    }

    @Test
    public void todaysReturnsThenOnesGoods() throws Exception {
        final BossTodayReturnListActivity list = start(BossTodayReturnListActivity.class);
        // Waiting first means the adapter is filled before its rows are scanned.
        waitUntil("today's returns", () -> shows(list, "退单号: " + code) && shows(list, "业务员: 李明"));
        ListView rows = (ListView) list.findViewById(R.id.returnListView);
        // position stays -1 if no row shows the code; if several do, the last one wins.
        int position = -1;
        for (int k = 0; k < rows.getAdapter().getCount(); k++) {
            if (shows(rows.getAdapter().getView(k, null, rows), "退单号: " + code)) {
                position = k;
            }
        }
        clickRow(rows, position);
        // Builds the detail screen from what the row click started.
        final BossReturnDetailActivity detail = follow(list, BossReturnDetailActivity.class);
        // 55.00 is the real money posted, not the total of 60, and 破损 is the remark.
        waitUntil("its goods", () -> shows(detail, "店铺名称：好又多便利店") && shows(detail, "青岛啤酒经典")
                && shows(detail, "55.00") && shows(detail, "备注：破损") && shows(detail, "退货类型：车销退货"));
    }

    @Test
    public void theMonthsReturnsByGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, BossReturnListActivity.class);
        String today = TimeUtils.getCurrentTimeInString("yyyy-MM-dd");
        // substring(0, 8) of "yyyy-MM-dd" keeps "yyyy-MM-", so appending "01" gives the first of
        // this month.
        intent.putExtra("startTime", today.substring(0, 8) + "01");
        intent.putExtra("endTime", today);
        final BossReturnListActivity returns = start(BossReturnListActivity.class, intent);
        // The one unit posted is shown as 1箱.
        waitUntil("the goods given back", () -> shows(returns, "青岛啤酒经典") && shows(returns, "1箱"));
    }
}
