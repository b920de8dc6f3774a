/*
 * Robolectric tests drive the boss's stock-transfer screens against the records held by
 * BackendServer. Each test first logs in as boss, adds a second warehouse and syncs local data;
 * tearDown stops everything after the test. The helpers chain screens: each click starts an
 * activity that follow() builds from the previous one. newTransferOutOfTheFirstIntoTheSecond picks
 * both warehouses, pickBeer adds one goods line with its quantity, and openTheTransfer opens the
 * first order in the list. The tests cover a full create, confirm and audit that moves stock, a
 * source change that drops picked goods, and goods added to a pending transfer raising its total.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickChild;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.confirm;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.dialogView;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.groupNamed;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitForToast;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import backend.StockBookAccess;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/**
 * Transfers: the boss moves two cases of a beer and one of another from the main warehouse to a
 * second one: picks the two warehouses, the goods and quantities, confirms them on the confirm
 * screen; then opens the transfer from the list, sees both lines and audits it.
 */
@RunWith(RobolectricTestRunner.class)
public class BossTransferJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
        // The second warehouse is inserted before syncLocalData, so the sync can include it in the
        // warehouse dialogs; type 1 is the warehouse type the warehouse test also expects.
        BackendServer.records().insert("stores", Json.obj("id", "4", "companyId", "1", "name", "二号仓库", "type", 1, "staffId", ""));
        BossStockTestSupport.syncLocalData();
    }

    @After
    public void tearDown() {
        // Stopping after each test lets the next setUp start from a fresh state.
        BossStockTestSupport.stop();
    }

    /** A new transfer out of 总仓库, the first warehouse, into 二号仓库. */
    private static BossAddInventoryAllocationActivity newTransferOutOfTheFirstIntoTheSecond() throws Exception {
        BossStockActivity menu = start(BossStockActivity.class);
        menu.findViewById(R.id.inventory_allocation).performClick();
        BossInventoryAllocationActivity list = follow(menu, BossInventoryAllocationActivity.class);
        // The add action sits in the list screen's options menu.
        shadowOf(list).clickMenuItem(R.id.action_add);
        final BossAddInventoryAllocationActivity add = follow(list, BossAddInventoryAllocationActivity.class);
        // No row is clicked in the source dialog, so its preselected warehouse stands.
        dialogView(R.id.sureBtn).performClick(); // out of 总仓库, the first
        // Row index 1 is the second warehouse in the destination dialog.
        clickRow((ListView) dialogView(R.id.list), 1); // into 二号仓库
        dialogView(R.id.sureBtn).performClick();
        return add;
    }

    /** Picks the child of the 青岛啤酒 group (0 青岛啤酒经典, 1 青岛纯生) and enters num in its dialog. */
    private static void pickBeer(ExpandableListView goods, int child, String num) throws Exception {
        // groupNamed looks the group up by name, so the test does not depend on group order; child
        // is the index within that group.
        clickChild(goods, groupNamed(goods, "青岛啤酒"), child);
        // The dialog shows a loading text until the warehouse stock arrives; the quantity is
        // entered only after that.
        waitUntil("the warehouse stock in the dialog", () -> !((TextView) dialogView(R.id.stock)).getText().toString().contains("正在读取"));
        ((EditText) dialogView(R.id.num)).setText(num);
        dialogView(R.id.sureBtn).performClick();
    }

    /** Opens the detail of the first transfer in the list. */
    private static BossInventoryAllocationDetailActivity openTheTransfer(final BossInventoryAllocationActivity list) throws Exception {
        // The screen holds a pull-to-refresh wrapper; getRefreshableView gives the inner ListView
        // whose adapter holds the rows.
        final ListView rows = ((cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView) list.findViewById(R.id.common_refresh_list)).getRefreshableView();
        // The wait needs rows and the pending mark 待审核 on screen.
        waitUntil("the transfer in the list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0
                && BossStockTestSupport.shows(list, "待审核"));
        int row = 0;
        // Rows whose item is not an InventoryAllocationOrder are skipped, so row ends on the first
        // transfer order.
        while (!(rows.getAdapter().getItem(row) instanceof cn.quatetix.shangdan2.bean.boss.InventoryAllocationOrder)) {
            row++;
        }
        clickRow(rows, row);
        // The click on the row starts the detail screen, which follow() builds.
        return follow(list, BossInventoryAllocationDetailActivity.class);
    }

    @Test
    public void transferTwoCasesAndAuditIt() throws Exception {
        final BossAddInventoryAllocationActivity add = newTransferOutOfTheFirstIntoTheSecond();
        // The destination chosen in the helper's dialog is shown on the add screen.
        assertEquals("二号仓库", ((TextView) add.findViewById(R.id.tv_in_stock)).getText().toString());

        final ExpandableListView goods = (ExpandableListView) add.findViewById(R.id.flv_goods);
        // The warehouse's goods load after the screen opens.
        waitUntil("the goods of the warehouse", () -> goods.getExpandableListAdapter() != null && groupNamed(goods, "青岛啤酒") >= 0);
        // the quantity in the product's default unit (its small unit, 瓶): 24 bottles are two cases
        pickBeer(goods, 0, "24"); // 青岛啤酒经典
        // Twelve bottles of the second beer is one case, the "one of another" in the class
        // comment.
        pickBeer(goods, 1, "12"); // 青岛纯生
        // Submitting with goods picked opens the confirm screen.
        add.findViewById(R.id.btn_submit).performClick();

        final BossInventoryAllocationSureActivity sure = follow(add, BossInventoryAllocationSureActivity.class);
        ListView sureRows = (ListView) sure.findViewById(R.id.lv_goods);
        // The confirm screen keeps the order the lines were picked in.
        assertEquals("青岛啤酒经典", BossScreens.row(sureRows, 0).get(0));
        assertEquals("青岛纯生", BossScreens.row(sureRows, 1).get(0));
        sure.findViewById(R.id.btn_submit).performClick();
        // The confirm screen finishes once the transfer is sent, so the test waits on isFinishing.
        waitUntil("the transfer to be sent", sure::isFinishing);
        // The finished screen restarts the transfer list; this intent is reused to open the list
        // as the app does.
        Intent back = shadowOf(sure).getNextStartedActivity();
        assertEquals(BossInventoryAllocationActivity.class.getName(), back.getComponent().getClassName());

        JsonObject transfer = BackendServer.records().all("transfers").get(0);
        // Status 1 after submission is the state the list marks as 待审核.
        assertEquals(1, Records.i(transfer, "status", 0));
        final BossInventoryAllocationDetailActivity detail = openTheTransfer(start(BossInventoryAllocationActivity.class, back));
        final ListView lines = (ListView) detail.findViewById(R.id.lv_goods);
        waitUntil("the transfer's lines", () -> lines.getAdapter().getCount() == 2);
        assertEquals("青岛啤酒经典", BossScreens.row(lines, 0).get(0));
        assertEquals("青岛纯生", BossScreens.row(lines, 1).get(0));
        detail.findViewById(R.id.btn_sure).performClick();
        // confirm() answers the confirmation dialog that the audit button shows.
        confirm();
        waitUntil("the audit", detail::isFinishing);

        // The audit moves the status from 1 to 3.
        assertEquals(3, Records.i(transfer, "status", 0));
        // StockBookAccess.num takes a warehouse id then a goods id: warehouse 4 gains 24 bottles
        // of goods 1 and warehouse 1 drops from 2400 to 2376.
        assertEquals(24, StockBookAccess.num("4", "1"));
        assertEquals(2400 - 24, StockBookAccess.num("1", "1"));
        // The same holds for goods 2: 12 bottles arrive in warehouse 4 and warehouse 1 goes from
        // 1200 to 1188.
        assertEquals(12, StockBookAccess.num("4", "2"));
        assertEquals(1200 - 12, StockBookAccess.num("1", "2"));
    }

    @Test
    public void anotherSourceWarehouseDropsTheGoodsPickedFromTheFirst() throws Exception {
        final BossAddInventoryAllocationActivity add = newTransferOutOfTheFirstIntoTheSecond();
        final ExpandableListView goods = (ExpandableListView) add.findViewById(R.id.flv_goods);
        waitUntil("the goods of the warehouse", () -> goods.getExpandableListAdapter() != null && groupNamed(goods, "青岛啤酒") >= 0);
        pickBeer(goods, 0, "24");

        // now out of 二号仓库 into 总仓库: the 24 bottles picked from 总仓库 are not carried over
        add.findViewById(R.id.tv_out_stock).performClick();
        // Row 1 of the source dialog is 二号仓库.
        clickRow((ListView) dialogView(R.id.list), 1);
        dialogView(R.id.sureBtn).performClick();
        add.findViewById(R.id.tv_in_stock).performClick();
        // Row 0 of the destination dialog is 总仓库, so the two warehouses are swapped.
        clickRow((ListView) dialogView(R.id.list), 0);
        dialogView(R.id.sureBtn).performClick();
        assertEquals("二号仓库", ((TextView) add.findViewById(R.id.tv_out_stock)).getText().toString());
        // With the earlier line dropped, submitting is refused with the 还未添加商品 toast and no screen
        // starts.
        add.findViewById(R.id.btn_submit).performClick();
        waitForToast("还未添加商品");
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void goodsAddedToAPendingTransferCountInItsTotal() throws Exception {
        com.google.gson.JsonArray lines = new com.google.gson.JsonArray();
        // The unit id is the third entry of goods 1's units, held as small, so the line counts
        // bottles.
        String small = Records.s(Records.arr(BackendServer.records().byId("goods", "1"), "units").get(2).getAsJsonObject(), "id");
        lines.add(Json.obj("goodsId", "1", "cvId", small, "num", 24, "price", 3.0, "remark", ""));
        // The transfer goes out of warehouse 1 into warehouse 4 with status 1, so the list shows
        // it as pending and its detail allows adding goods.
        BackendServer.records().insert("transfers", Json.obj("code", "DB900", "companyId", "1", "inId", "4", "outId", "1",
                "status", 1, "remark", "", "create_id", "", "create_name", "", "time", Records.now(), "goods", lines));

        final BossInventoryAllocationDetailActivity detail = openTheTransfer(start(BossInventoryAllocationActivity.class));
        final TextView total = (TextView) detail.findViewById(R.id.tv_total_money);
        // One line of 24 at 3.0 each gives 72.00.
        waitUntil("the transfer's total", () -> "72.00".equals(total.getText().toString()));

        detail.findViewById(R.id.btn_add).performClick();
        // The add button on the detail opens the add screen for this transfer.
        final BossAddInventoryAllocationActivity add = follow(detail, BossAddInventoryAllocationActivity.class);
        final ExpandableListView goods = (ExpandableListView) add.findViewById(R.id.flv_goods);
        waitUntil("the goods of the warehouse", () -> goods.getExpandableListAdapter() != null && groupNamed(goods, "青岛啤酒") >= 0);
        pickBeer(goods, 1, "12"); // 青岛纯生
        add.findViewById(R.id.btn_submit).performClick();
        // Robolectric does not route activity results by itself; deliverResult hands the add
        // screen's result to the detail.
        BossStockTestSupport.deliverResult(detail, add);

        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_goods)).getAdapter().getCount());
        // 156.00 − 72.00 leaves 84.00 for 12 bottles, so the second beer costs 7.00 a bottle.
        assertEquals("156.00", total.getText().toString()); // 24 × 3 + 12 bottles × 7
    }
}
