/*
 * A Robolectric test of the boss's warehouse settings. It goes from the stock home screen to the
 * warehouse list and opens the add screen from the menu. An empty save there is refused with a
 * toast and the screen stays open. A filled one closes the screen and creates a store record of
 * type 1. The result is then delivered back so the list reloads and shows the new warehouse.
 * listed() measures and lays out the RecyclerView before searching its texts.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.deliverResult;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.mentions;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitForToast;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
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

/** Warehouse settings: a new warehouse is added and listed; a nameless one is refused on the screen. */
@RunWith(RobolectricTestRunner.class)
public class BossWarehouseJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    private static boolean listed(RecyclerView rows, String name) {
        // A RecyclerView creates and binds its row views only during layout, and nothing lays it
        // out in the test; without this pass mentions() would find no rows. The 1080 × 1920 size
        // gives room for the rows.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return mentions(rows, name);
    }

    @Test
    public void addAWarehouse() throws Exception {
        BossStockHomeActivity home = start(BossStockHomeActivity.class);
        home.findViewById(R.id.ll_stock_manager).performClick();
        final BossStockManagerActivity manager = follow(home, BossStockManagerActivity.class);
        final RecyclerView rows = (RecyclerView) manager.findViewById(R.id.rv_content);
        // The adapter check keeps listed() from running before the list has been given its data.
        waitUntil("the warehouses", () -> rows.getAdapter() != null && listed(rows, "总仓库"));

        shadowOf(manager).clickMenuItem(R.id.action_add);
        final BossAddStockActivity add = follow(manager, BossAddStockActivity.class);
        // Saving with no name is refused: the toast appears and the screen is not finishing.
        add.findViewById(R.id.btn_save).performClick();
        waitForToast("还未填写仓库名称");
        assertTrue(!add.isFinishing());

        ((EditText) add.findViewById(R.id.et_stock_name)).setText("城东分仓");
        ((EditText) add.findViewById(R.id.et_stock_phone)).setText("0532-88886666");
        ((EditText) add.findViewById(R.id.et_address)).setText("城东路8号");
        // With a name filled in, saving closes the screen once the store has been added.
        add.findViewById(R.id.btn_save).performClick();
        waitUntil("the add screen to close", add::isFinishing);
        JsonObject store = BackendServer.records().first("stores", s -> Records.eq(s, "name", "城东分仓"));
        assertNotNull(store);
        // type 1 marks the new store as a warehouse.
        assertEquals(1, Records.i(store, "type", 0)); // a warehouse, not a car

        // Robolectric does not pass activity results back by itself; delivering the add screen's
        // result makes the list reload.
        deliverResult(manager, add);
        waitUntil("the new warehouse listed", () -> listed(rows, "城东分仓"));
    }
}
