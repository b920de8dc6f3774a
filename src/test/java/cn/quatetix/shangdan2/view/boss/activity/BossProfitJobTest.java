package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.mentions;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quatetix.shangdan2.util.TimeUtils;

/**
 * What today's orders earned and what promotions cost: today's profit by kind (sales per order,
 * promotion goods, goods taken back), today's promotion costs, and the month's promotion goods.
 * The seeded records hold two of 李明's orders of today (one with noodles given away) and a return.
 */
@RunWith(RobolectricTestRunner.class)
public class BossProfitJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    @Test
    public void todaysProfitByKind() throws Exception {
        final BossTodayProfitActivity profit = start(BossTodayProfitActivity.class);
        waitUntil("the sections", () -> shows(profit, "正常销售") && shows(profit, "好又多便利店") && shows(profit, "老街饭店")
                && shows(profit, "李明") && shows(profit, "促销品") && shows(profit, "康师傅红烧牛肉面") && shows(profit, "退货")
                && mentions(profit, "总收益额"));
    }

    @Test
    public void todaysPromotionCosts() throws Exception {
        final BossCxCostActivity cost = start(BossCxCostActivity.class);
        waitUntil("the promotion goods given", () -> shows(cost, "促销品") && shows(cost, "康师傅红烧牛肉面")
                && mentions(cost, "促销总金额"));
    }

    @Test
    public void theMonthsPromotionGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.application, BossMonthCxActivity.class);
        String today = TimeUtils.getCurrentTimeInString("yyyy-MM-dd");
        intent.putExtra("startTime", today.substring(0, 8) + "01");
        intent.putExtra("endTime", today);
        final BossMonthCxActivity month = start(BossMonthCxActivity.class, intent);
        waitUntil("the goods given away this month", () -> shows(month, "康师傅红烧牛肉面") && mentions(month, "本月促销费用"));
    }
}
