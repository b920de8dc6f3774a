/*
 * Robolectric test of stock-in from the stock home through to the audit. Store and stock-in type
 * are chosen on BossChoiceActivity screens whose results deliverResult hands back to the config
 * screen. A quantity is then entered in the goods dialog and the order is confirmed. The stored
 * order has status 1 and leaves the stock unchanged until the detail screen's audit, after which
 * the status is 3 and the stock has risen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickChild;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.confirm;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.deliverResult;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.dialogView;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.groupNamed;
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

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;

/**
 * Stock in: from the stock home the boss picks the warehouse and the kind of stock-in, enters a
 * quantity of a goods, confirms the order, then opens it from the finish screen and audits it, and
 * the warehouse holds the goods.
 */
@RunWith(RobolectricTestRunner.class)
public class BossStockInJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    /**
     * Book quantity of a goods at a store, read directly from the stock book so the test can
     * compare it before and after the audit.
     */
    private static int stock(String store, String goods) {
        return backend.StockBookAccess.num(store, goods);
    }

    @Test
    public void stockInConfirmAndAudit() throws Exception {
        // Taken before any screen starts, so the later comparisons do not depend on the seeded
        // quantity.
        int before = stock("1", "1");
        BossStockHomeActivity home = start(BossStockHomeActivity.class);
        home.findViewById(R.id.ll_stock).performClick();
        BossStockActivity stockMenu = follow(home, BossStockActivity.class);
        stockMenu.findViewById(R.id.rl_new_stock_info).performClick();
        BossInStoreConfigActivity config = follow(stockMenu, BossInStoreConfigActivity.class);

        config.findViewById(R.id.ll_choice_store).performClick();
        BossChoiceActivity stores = follow(config, BossChoiceActivity.class);
        stores.findViewById(R.id.btn_submit).performClick(); // the first warehouse is chosen already
        // Without handing the chooser's result back, the config screen never sees the choice and
        // tv_store would not show the warehouse.
        deliverResult(config, stores);
        assertEquals("总仓库", ((TextView) config.findViewById(R.id.tv_store)).getText().toString());

        config.findViewById(R.id.ll_choice_intype).performClick();
        BossChoiceActivity types = follow(config, BossChoiceActivity.class);
        clickRow((ListView) types.findViewById(R.id.lv_list), 1); // 其他入库
        types.findViewById(R.id.btn_submit).performClick();
        deliverResult(config, types);
        config.findViewById(R.id.btn_submit).performClick();

        final BossInStoreActivity goods = follow(config, BossInStoreActivity.class);
        final ExpandableListView list = (ExpandableListView) goods.findViewById(R.id.list);
        // The adapter is null until the goods load, and groupNamed would fail on a null adapter,
        // so that check comes first.
        waitUntil("the goods", () -> list.getExpandableListAdapter() != null && groupNamed(list, "青岛啤酒") >= 0);
        // clickChild expands the group and clicks its first goods, which opens the quantity
        // dialog.
        clickChild(list, groupNamed(list, "青岛啤酒"), 0);
        // The dialog shows a loading text in its stock field while it fetches; the quantity is
        // entered only after that text is replaced.
        waitUntil("the warehouse stock in the dialog", () -> !((TextView) dialogView(R.id.stock)).getText().toString().contains("正在读取"));
        ((EditText) dialogView(R.id.num)).setText("10");
        dialogView(R.id.sureBtn).performClick();
        goods.findViewById(R.id.submitBtn).performClick();

        final BossInStoreSureActivity sure = follow(goods, BossInStoreSureActivity.class);
        sure.findViewById(R.id.submitBtn).performClick();
        waitUntil("the order to be sent", sure::isFinishing);
        BossInStoreFinishActivity finish = follow(sure, BossInStoreFinishActivity.class);

        // The first depotIns record is the order just sent, since the records start fresh for this
        // test.
        JsonObject order = BackendServer.records().all("depotIns").get(0);
        assertEquals(1, Records.i(order, "status", 0));
        assertEquals(before, stock("1", "1")); // nothing moves before the audit

        finish.findViewById(R.id.detailBtn).performClick();
        final BossInStockOrderDetailActivity detail = follow(finish, BossInStockOrderDetailActivity.class);
        // Both the visible audit button and the filled line list are awaited, since the detail
        // screen loads the order before it offers the audit.
        waitUntil("the order's lines", () -> detail.findViewById(R.id.btn_audit).getVisibility() == android.view.View.VISIBLE
                && ((ListView) detail.findViewById(R.id.list)).getAdapter() != null);
        detail.findViewById(R.id.btn_audit).performClick();
        // Auditing asks for confirmation first; confirm presses the alert's positive button.
        confirm();
        waitUntil("the audit", detail::isFinishing);
        assertEquals(3, Records.i(order, "status", 0));
        // Only after the audit has the warehouse's quantity of goods 1 increased.
        assertTrue(stock("1", "1") > before);
    }
}
