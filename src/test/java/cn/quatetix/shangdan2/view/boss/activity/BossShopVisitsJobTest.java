/*
 * Follows the unvisited-shop warning from the main screen into one shop's visit list. The test
 * matches a warning row to a shop that has at least one visit in the records. It sorts that shop's
 * visits newest first and checks each row of the visit list for the visitor's name and the time.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/** 漏店预警: a shop not visited for a while opens its 拜访列表, who visited it and when, newest first. */
@RunWith(RobolectricTestRunner.class)
public class BossShopVisitsJobTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void unvisitedShopsVisits() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        main.findViewById(R.id.ll_shop).performClick();
        BossMianToastActivity warning = Robolectric.buildActivity(BossMianToastActivity.class,
                AppTestSupport.nextStartedActivity()).setup().get();
        ListView shops = warning.findViewById(R.id.shopoutlets_list);
        AppTestSupport.waitUntil(() -> shops.getAdapter().getCount() > 0);

        // a listed shop that was visited once in a while
        Records r = BossScreens.records();
        int pos = -1;
        JsonObject shop = null;
        // The scan stops at the first row that names a shop with a visit; if several shops match
        // that row, the last one in the records is kept.
        for (int i = 0; i < shops.getAdapter().getCount() && shop == null; i++) {
            for (JsonObject sh : r.all("shops")) {
                String id = Records.s(sh, "id");
                if (BossScreens.row(shops, i).contains(Records.s(sh, "name"))
                        && r.first("visits", v -> Records.eq(v, "shopId", id)) != null) {
                    shop = sh;
                    pos = i;
                }
            }
        }
        String shopId = Records.s(shop, "id");
        List<JsonObject> visits = r.where("visits", v -> Records.eq(v, "shopId", shopId));
        // Times are compared as text in reverse, which puts the newest visit first to match the
        // list's order.
        visits.sort((x, y) -> Records.s(y, "time").compareTo(Records.s(x, "time")));

        BossScreens.tapRow(shops, pos);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShowBfListActivity.class.getName(), open.getComponent().getClassName());
        BossShowBfListActivity bf = Robolectric.buildActivity(BossShowBfListActivity.class, open).setup().get();
        ListView list = bf.findViewById(R.id.shopoutlets_list);
        // The list loads asynchronously, so the rows are read only once their count equals the
        // number of visits.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == visits.size());
        for (int i = 0; i < visits.size(); i++) {
            JsonObject v = visits.get(i);
            List<String> row = BossScreens.row(list, i);
            // Each row must contain the visiting staff member's name and the visit time, in the
            // same order as the sorted visits.
            assertTrue(row.toString(), row.contains(Records.s(r.byId("users", Records.s(v, "staffId")), "name"))
                    && row.contains(Records.s(v, "time")));
        }
    }
}
