/*
 * Drives the boss's car-stock order flow. The helpers pick a salesman and a warehouse in dialogs,
 * then open the quantity dialog for the first item of the seeded beer group. The main test enters
 * 24, submits with a remark, and checks the backend record: one order waiting for approval with
 * that line. Two more tests reuse the same helpers: a cleared price leaves nothing selected, and
 * the order total must keep a dot decimal under a comma-decimal locale.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickChild;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.dialogView;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.groupNamed;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.idle;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.mentions;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;

/**
 * The boss orders car stock for a salesman: salesman and warehouse, then the goods and how many,
 * then the remark; the order waits for approval like a salesman's own application.
 */
@RunWith(RobolectricTestRunner.class)
public class BossCarOrderJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    /** Picks the row showing the text in the list of the dialog on top. */
    private static void pickInDialog(int listId, String text) {
        // The dialog's list is read from the dialog on top, so the dialog must already be open.
        ListView list = (ListView) dialogView(listId);
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            // Each row is drawn through the adapter and searched for the text; the first match is
            // clicked.
            if (shows(list.getAdapter().getView(k, null, list), text)) {
                clickRow(list, k);
                return;
            }
        }
        // Fails clearly instead of clicking the wrong row when no row shows the text.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void orderCarStockForASalesman() throws Exception {
        final BossCarStorkAcitivty who = salesmanAndWarehouse();
        // The name field must show the salesman picked in salesmanAndWarehouse.
        assertEquals("李明", ((TextView) who.findViewById(R.id.tv_name)).getText().toString());
        final BossCarOrderActivity goods = firstBeerDialog(who);
        ((EditText) dialogView(R.id.num)).setText("24");
        dialogView(R.id.sureBtn).performClick();
        // Lets the dialog close and the screen update before submitting.
        idle();
        goods.findViewById(R.id.submitBtn).performClick();
        final BossCarOrderInfoActivity info = follow(goods, BossCarOrderInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_remark)).setText("周末备货");
        info.findViewById(R.id.btn_submit).performClick();
        // The next activity starts only after the server answers, so its appearance marks the
        // order as sent.
        waitUntil("the order sent", () -> org.robolectric.Shadows.shadowOf(info).peekNextStartedActivity() != null);
        final BossCarOrderOkActivity ok = follow(info, BossCarOrderOkActivity.class);
        // The confirmation screen shows an order number containing CC.
        waitUntil("its number shown", () -> mentions(ok, "CC"));

        List<JsonObject> applies = BackendServer.records().where("carApplies",
                a -> Records.eq(a, "staffId", "2") && Records.eq(a, "remark", "周末备货"));
        assertEquals(1, applies.size());
        JsonObject a = applies.get(0);
        // Status 2 is the state of an order waiting for approval, as a salesman's own application
        // does.
        assertEquals(2, a.get("status").getAsInt()); // waits for approval
        JsonObject line = a.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("1", line.get("goodsId").getAsString());
        // The line must carry the quantity 24 typed in the dialog.
        assertTrue(line.toString(), line.get("num").getAsInt() == 24);
    }

    /** The car-stock order screen with salesman 李明 and 总仓库 picked. */
    private static BossCarStorkAcitivty salesmanAndWarehouse() throws Exception {
        BossCarStockHomeActivity home = start(BossCarStockHomeActivity.class);
        home.findViewById(R.id.rl_car_stork).performClick();
        final BossCarStorkAcitivty who = follow(home, BossCarStorkAcitivty.class);
        who.findViewById(R.id.ll_name).performClick();
        idle();
        pickInDialog(R.id.lv_select, "李明");
        // Each pick is confirmed with the dialog's own button, then the looper is idled so the
        // choice reaches the screen.
        dialogView(R.id.tv_ok).performClick();
        idle();
        who.findViewById(R.id.ll_warehouse).performClick();
        idle();
        pickInDialog(R.id.list, "总仓库");
        dialogView(R.id.sureBtn).performClick();
        idle();
        return who;
    }

    /** Goes on from who: the goods loaded and the first beer's dialog open. */
    private static BossCarOrderActivity firstBeerDialog(BossCarStorkAcitivty who) throws Exception {
        who.findViewById(R.id.btn_next).performClick();
        final BossCarOrderActivity goods = follow(who, BossCarOrderActivity.class);
        final ExpandableListView list = (ExpandableListView) goods.findViewById(R.id.list);
        // The goods load asynchronously, so the test waits for the adapter and the named group.
        waitUntil("the warehouse's goods", () -> list.getExpandableListAdapter() != null && groupNamed(list, "青岛啤酒") >= 0);
        clickChild(list, groupNamed(list, "青岛啤酒"), 0);
        // The dialog's stock field fills only after the stock is fetched.
        waitUntil("the goods' stock in the dialog", () -> mentions(dialogView(R.id.stock), "可用库存"));
        return goods;
    }

    @Test
    public void aClearedPriceClosesTheDialogWithoutSaving() throws Exception {
        BossCarOrderActivity goods = firstBeerDialog(salesmanAndWarehouse());
        ((EditText) dialogView(R.id.num)).setText("24");
        ((EditText) dialogView(R.id.price)).setText("");
        dialogView(R.id.sureBtn).performClick();
        idle();
        goods.findViewById(R.id.submitBtn).performClick();
        // With the price cleared, the item is not saved, so submitting shows the
        // at-least-one-product toast.
        assertEquals("请至少选择一件产品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderTotalShowsUnderACommaDecimalLocale() throws Exception {
        BossCarOrderActivity goods = firstBeerDialog(salesmanAndWarehouse());
        ((EditText) dialogView(R.id.num)).setText("24");
        dialogView(R.id.sureBtn).performClick();
        idle();
        goods.findViewById(R.id.submitBtn).performClick();
        Locale was = Locale.getDefault();
        // The German locale uses a comma as its decimal separator. It is set before the info
        // screen is created, so the screen formats its total under it.
        Locale.setDefault(Locale.GERMANY);
        try {
            BossCarOrderInfoActivity info = follow(goods, BossCarOrderInfoActivity.class);
            // With 24 units the expected total is 120.0, written with a dot despite the locale.
            assertTrue(mentions(info.findViewById(R.id.btn_submit), "订单总金额 : 120.0 "));
        } finally {
            // The default locale is global to the JVM, so it is restored even when the assertion
            // fails.
            Locale.setDefault(was);
        }
    }
}
