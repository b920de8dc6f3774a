/*
 * A Robolectric test of the boss home screen's shop warning. It waits for the shop badge to reach
 * 2. A tap on the shop entry then opens BossMianToastActivity with type 1, whose list shows both
 * unvisited shops. The badge count is painted rather than held in a text view, so badge() reads it
 * by reflection.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;
import cn.quatetix.shangdan2.view.sale.view.NotificationImage;

/** Warnings on the home screen: the badges' counts, and 漏店预警 listing the shops not visited for a week. */
@RunWith(RobolectricTestRunner.class)
public class BossWarningsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void unvisitedShopsWarning() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        // The shop warning badge on the home screen.
        NotificationImage shops = main.findViewById(R.id.tv_ntmg_shop);
        // 台东副食批发部 was last visited long ago and 海大超市 never
        AppTestSupport.waitUntil(() -> badge(shops) == 2);
        main.findViewById(R.id.ll_shop).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossMianToastActivity.class.getName(), open.getComponent().getClassName());
        // type 1 selects the shop warning list on the warning screen.
        assertEquals(1, open.getIntExtra("type", 0));

        BossMianToastActivity warning = Robolectric.buildActivity(BossMianToastActivity.class, open).setup().get();
        ListView list = warning.findViewById(R.id.shopoutlets_list);
        // Two rows, one for each shop counted by the badge.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Texts from both rows are combined, so either shop may be in either row.
        List<String> all = BossScreens.row(list, 0);
        all.addAll(BossScreens.row(list, 1));
        assertTrue(all.toString(), all.contains("台东副食批发部") && all.contains("海大超市"));
    }

    /** The number the badge draws (it is painted, not a text view). */
    static int badge(NotificationImage image) {
        try {
            // mNumber is private, so it is read by reflection and setAccessible is needed before
            // getInt.
            java.lang.reflect.Field f = NotificationImage.class.getDeclaredField("mNumber");
            f.setAccessible(true);
            return f.getInt(image);
        } catch (ReflectiveOperationException e) {
            // A missing field is reported as a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
