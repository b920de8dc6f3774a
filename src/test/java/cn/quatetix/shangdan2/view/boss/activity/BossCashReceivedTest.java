/*
 * Checks the boss home figure 今日实收 against a total computed apart from the screens. BossBook sums
 * the money received today straight from the records, and the result is formatted as the screens
 * show it. That total is taken before a pre-deposit withdrawal is added, so the figure must ignore
 * the withdrawal. The test then follows the figure to BossTodayShishouActivity and expects the
 * same total and 李明 in its per-salesman list.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BossBook;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/** Cash received: the home figure 今日实收 opens the money taken today per salesman. */
@RunWith(RobolectricTestRunner.class)
public class BossCashReceivedTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void todaysTakings() {
        // today() to today() limits the sum to the current day; money() formats it so it can be
        // matched against the displayed text.
        String taken = BossBook.money(new BossBook(BossScreens.records(), "1").received(BossBook.today(), BossBook.today()));
        // goods taken out of a pre-deposit bring no money in: it came in with the deposit
        BossShopPreDepositJobTest.takeGoods();
        // Built only after takeGoods, so the figures load with the withdrawal already recorded.
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        ViewPager figures = main.findViewById(R.id.todayValueViewPager);
        AppTestSupport.waitUntil(() -> BossScreens.texts(figures).contains("今日实收"));
        View page = null;
        // The pager can hold several figure pages; the one whose texts include 今日实收 is kept, the
        // last one if several match.
        for (int i = 0; i < figures.getChildCount(); i++) {
            if (BossScreens.texts(figures.getChildAt(i)).contains("今日实收")) {
                page = figures.getChildAt(i);
            }
        }
        assertTrue(BossScreens.texts(page).contains(taken));
        page.findViewById(R.id.rootView).performClick();
        // Robolectric records the started intent instead of opening the screen; the next activity
        // is then built from that same intent.
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossTodayShishouActivity.class.getName(), open.getComponent().getClassName());

        BossTodayShishouActivity cash = Robolectric.buildActivity(BossTodayShishouActivity.class, open).setup().get();
        TextView total = cash.findViewById(R.id.boss_today_shishou_total);
        // The total loads asynchronously, so the test waits for it to contain the expected amount.
        AppTestSupport.waitUntil(() -> total.getText().toString().contains(taken));
        assertTrue(BossScreens.texts(cash.findViewById(R.id.boss_today_shishou_list)).toString(),
                BossScreens.texts(cash.findViewById(R.id.boss_today_shishou_list)).contains("李明"));
    }
}
