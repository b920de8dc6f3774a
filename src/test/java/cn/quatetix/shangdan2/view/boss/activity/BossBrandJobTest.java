/*
 * Drives the boss's brand screens through BossStockTestSupport. setUp starts the backend and logs
 * in as the boss, and tearDown stops it. One test goes from goods management to the brand list,
 * adds a brand with weight 1, and checks both the backend record and the refreshed list. The other
 * submits an empty form and expects a toast while the screen stays open.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;

/** Brands: the boss opens brand management from goods management, adds a brand and sees it listed. */
@RunWith(RobolectricTestRunner.class)
public class BossBrandJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    @Test
    public void addABrandAndSeeItInTheList() throws Exception {
        BossGoodsManageListActivity menu = start(BossGoodsManageListActivity.class);
        menu.findViewById(R.id.brand_manage).performClick();
        // follow returns the activity the menu click started, so the list is the screen actually
        // opened.
        final BossBrandManageActivity list = follow(menu, BossBrandManageActivity.class);
        waitUntil("the seeded brands", () -> shows(list, "青岛啤酒"));

        // The add action lives in the options menu, so it is clicked through the shadow rather
        // than a view.
        shadowOf(list).clickMenuItem(R.id.action_add);
        final BossBrandAddActivity add = follow(list, BossBrandAddActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("雪花啤酒");
        ((EditText) add.findViewById(R.id.tv_weight)).setText("1");
        add.findViewById(R.id.tv_submit).performClick();
        // Closing the add screen is the sign that the submit finished.
        waitUntil("the add screen to close", add::isFinishing);

        JsonObject brand = BackendServer.records().first("brands", b -> Records.eq(b, "name", "雪花啤酒"));
        assertNotNull(brand);
        // The weight field is stored as the brand's sort_order.
        assertEquals("1", Records.s(brand, "sort_order"));

        // back on the list, which loads again when it comes back to the front
        BossStockTestSupport.comeBackTo(list);
        // The new brand appears only after the list reloads on returning to the front.
        waitUntil("the new brand in the list", () -> shows(list, "雪花啤酒"));
    }

    @Test
    public void anEmptyNameIsRefusedOnTheScreen() throws Exception {
        BossBrandAddActivity add = start(BossBrandAddActivity.class);
        add.findViewById(R.id.tv_submit).performClick();
        BossStockTestSupport.waitForToast("品牌名称不能为空！");
        // A refused submit must leave the add screen open.
        assertTrue(!add.isFinishing());
    }
}
