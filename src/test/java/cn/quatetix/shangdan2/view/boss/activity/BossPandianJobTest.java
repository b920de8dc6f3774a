/*
 * Robolectric test that opens the boss's shop stock-takings from the stock home and drills down:
 * one stock-taking, the goods counted in it, and the shops that counted the first goods.
 * BossStockTestSupport starts and stops the backend around the test. The shows checks poll the
 * screens until the expected texts appear.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRowShowing;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quatetix.shangdan2.R;

/**
 * Shop stock-takings (门店盘点): the boss opens the stock-takings from the stock home, one activity,
 * the goods counted in it and the shops that counted a goods.
 */
@RunWith(RobolectricTestRunner.class)
public class BossPandianJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    @Test
    public void fromTheActivityToTheShopsThatCountedAGoods() throws Exception {
        BossStockHomeActivity home = start(BossStockHomeActivity.class);
        home.findViewById(R.id.ll_pandian).performClick();
        final BossStockPandianActivity pandian = follow(home, BossStockPandianActivity.class);
        // Waits until the stock-taking's name is on screen before its row is clicked.
        waitUntil("the stock-taking of May in 全部盘点", () -> shows(pandian, "五月门店盘点"));
        clickRowShowing(pandian, "五月门店盘点", R.id.act_ll);

        // the row starts the goods screen from the application context's activity
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the application shadow recorded no start, the intent is taken from the stock-taking
        // activity's own shadow.
        if (next == null) {
            next = shadowOf(pandian).getNextStartedActivity();
        }
        final BossPandianProInfoActivity goods = start(BossPandianProInfoActivity.class, next);
        // The goods screen must show the goods name and the text "2" before its first row is
        // clicked.
        waitUntil("the counted goods", () -> shows(goods, "青岛啤酒经典") && shows(goods, "2"));
        ListView rows = (ListView) goods.findViewById(R.id.shopoutlets_list);
        clickRow(rows, 0);
        final BossPandianShopInfoActivity shops = follow(goods, BossPandianShopInfoActivity.class);
        // Both shops and the counted amount must be shown on the last screen.
        waitUntil("the shops", () -> shows(shops, "好又多便利店") && shows(shops, "台东副食批发部") && shows(shops, "2箱1提"));
    }
}
