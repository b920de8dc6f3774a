/*
 * Robolectric tests that drive the boss's stock-check screens against the BackendServer records,
 * with a fresh login before each test and the kept activity controllers cleared after it. newCheck
 * walks from the stock menu through the check list's add action to a new check with its warehouse
 * dialog showing. Each test presses that dialog's sure button before the goods list fills. The
 * screens answer on other threads, so the tests poll with waitUntil before reading views or
 * records.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.dialogView;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.groupNamed;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.idle;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Records;
import backend.StockBookAccess;
import cn.quatetix.shangdan2.R;

/**
 * Stock check: from the warehouse menu the boss starts a check of the main warehouse, counts one
 * goods on the digit keyboard, confirms, and the counted quantity becomes the stock.
 */
@RunWith(RobolectricTestRunner.class)
public class BossStockCheckJobTest {

    /**
     * Fresh records and a synced boss login for every test, so the seeded book stock of 200 read
     * below is the same in each test.
     */
    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        // Drops the controllers that start kept, so comeBackTo cannot reach a screen left over
        // from an earlier test.
        BossStockTestSupport.stop();
    }

    /**
     * Idling after each key runs its click handler before the next key, so pressing 1, 9, 0 and
     * then dksure enters 190 in that order.
     */
    private static void press(PopupWindow keyboard, int key) {
        keyboard.getContentView().findViewById(key).performClick();
        idle();
    }

    /** A new stock check, its warehouse dialog open. */
    private static BossAddStockCheckActivity newCheck() throws Exception {
        // Each follow asserts that the screen started last is exactly the expected class and then
        // builds it, so a wrong navigation fails at that step.
        BossStockActivity menu = start(BossStockActivity.class);
        menu.findViewById(R.id.stock_check).performClick();
        BossStockCheckActivity checks = follow(menu, BossStockCheckActivity.class);
        // The add action is clicked through the check list's options menu rather than a view.
        shadowOf(checks).clickMenuItem(R.id.action_add);
        return follow(checks, BossAddStockCheckActivity.class);
    }

    @Test
    public void countAGoodsAndConfirmTheCheck() throws Exception {
        final BossAddStockCheckActivity add = newCheck();

        dialogView(R.id.sureBtn).performClick(); // the first warehouse, 总仓库, is chosen already
        final ExpandableListView list = (ExpandableListView) add.findViewById(R.id.flv_goods);
        // The goods load asynchronously and groupNamed returns -1 until the brand's group is
        // drawn, so this polls for up to ten seconds.
        waitUntil("the warehouse's goods", () -> groupNamed(list, "崂山矿泉水") >= 0);
        // The group index is looked up again here because the lambdas below need it as a plain
        // local.
        int group = groupNamed(list, "崂山矿泉水");
        list.expandGroup(group); // loads the book stock of the brand's goods
        waitUntil("the book stock", () -> {
            // Child 1 of the group is converted to its flat position and drawn fresh on each poll,
            // until its tv_num shows the book stock 200桶.
            View row = list.getAdapter().getView(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 1)), null, list);
            return ((TextView) row.findViewById(R.id.tv_num)).getText().toString().equals("200桶");
        });

        // 崂山桶装水 (the group's second goods): counted 190 on the digit keyboard
        View row = list.getAdapter().getView(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 1)), null, list);
        // Clicking the count field opens the digit keyboard as a popup, taken here as the
        // application's latest popup window.
        row.findViewById(R.id.et_sml_num).performClick();
        PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        press(keyboard, R.id.num1);
        press(keyboard, R.id.num9);
        press(keyboard, R.id.num0);
        press(keyboard, R.id.dksure);

        // Saving opens the confirmation screen, whose submit sends the check; the screen finishes
        // once the backend has answered.
        add.findViewById(R.id.btn_save).performClick();
        final BossStockCheckSureActivity sure = follow(add, BossStockCheckSureActivity.class);
        sure.findViewById(R.id.btn_submit).performClick();
        waitUntil("the check to be saved", sure::isFinishing);
        follow(sure, BossCheckStockFinishActivity.class);

        // Goods 4 at store 1 goes from its book stock of 200 to the counted 190, and exactly one
        // check record is stored with the expected staff name.
        assertEquals(190, StockBookAccess.num("1", "4"));
        assertEquals(1, BackendServer.records().all("depotChecks").size());
        assertEquals("王建国", Records.s(BackendServer.records().all("depotChecks").get(0), "staff_name"));
    }

    @Test
    public void aGoodsScannedInThePickerIsAddedToTheCheck() throws Exception {
        // 康师傅红烧牛肉面 (the only goods of 康师傅) is sold out at the main warehouse
        BackendServer.records().delete("stock", s -> Records.eq(s, "storeId", "1") && Records.eq(s, "goodsId", "5"));
        final BossAddStockCheckActivity add = newCheck();
        dialogView(R.id.sureBtn).performClick();
        final ExpandableListView list = (ExpandableListView) add.findViewById(R.id.flv_goods);
        waitUntil("the warehouse's goods", () -> groupNamed(list, "崂山矿泉水") >= 0);
        // With its only stock record deleted, the brand has no group in the warehouse's list.
        assertEquals(-1, groupNamed(list, "康师傅"));

        add.findViewById(R.id.btn_add).performClick();
        BossSelectGoodsActivity picker = follow(add, BossSelectGoodsActivity.class);
        picker.findViewById(R.id.qrcodeBtn).performClick();
        // The scan button starts a scanner for a result; the test writes the scan text onto that
        // intent, builds the scanner with it and feeds its result back to the picker.
        android.content.Intent scan = shadowOf(picker).getNextStartedActivityForResult().intent;
        scan.putExtra(net.profei.zxing.CaptureActivity.EXTRA_SCAN_TEXT, "6900873000501"); // 康师傅红烧牛肉面
        net.profei.zxing.CaptureActivity scanner = org.robolectric.Robolectric.buildActivity(net.profei.zxing.CaptureActivity.class, scan).setup().get();
        shadowOf(picker).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        picker.findViewById(R.id.btn_submit).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result reaches the check only when handed back here, after which the
        // scanned goods' brand appears as a group.
        BossStockTestSupport.deliverResult(add, picker);
        assertTrue(groupNamed(list, "康师傅") >= 0);
    }

    @Test
    public void aScanBeforeAWarehouseIsChosenIsIgnored() throws Exception {
        final BossAddStockCheckActivity add = newCheck();

        // the scanner fires while the warehouse dialog is still open
        add.sendBroadcast(new android.content.Intent("ACTION_BAR_SCAN").putExtra("EXTRA_SCAN_DATA", "6901035600103"));
        // No assertion follows the broadcast itself; the test passes if the check still loads its
        // goods normally once the warehouse is confirmed.
        idle();
        dialogView(R.id.sureBtn).performClick();
        final ExpandableListView list = (ExpandableListView) add.findViewById(R.id.flv_goods);
        waitUntil("the warehouse's goods", () -> groupNamed(list, "崂山矿泉水") >= 0);
    }
}
