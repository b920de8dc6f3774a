/*
 * Exercises editing a stock-in order that is still waiting for its audit. Setup posts the order
 * straight to the backend, and openEdit walks from the stock menu through the order list and the
 * order detail to the edit screen; each test continues from there. Helpers from
 * BossStockTestSupport build each screen from the one that launched it, poll until asynchronous
 * loads land, and reach the goods dialog's views. The first test changes one line's quantity,
 * checks the stored order, then audits it and compares stock before and after. The second checks
 * that the goods picker keeps its brands when it is recreated.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.confirm;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.dialogView;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.post;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Records;
import backend.StockBookAccess;
import cn.quatetix.shangdan2.R;

/**
 * A stock-in order not yet audited is found in the stock-in list, one of its two lines changed and
 * the order audited from the finish screen: the untouched line keeps its unit.
 */
@RunWith(RobolectricTestRunner.class)
public class BossEditStockInJobTest {

    @Before
    public void setUp() throws Exception {
        // The backend must be up and the boss logged in before the post below can submit the
        // two-line order (goods 4 in unit 401, goods 5 in unit 503). The tests rely on this being
        // the first depotIns record, with the goods 4 line first.
        BossStockTestSupport.startAndLogInAsBoss();
        // 35 崂山桶装水 and 48 包 康师傅红烧牛肉面 into 总仓库, waiting for the audit
        post("/BossDepotIn/DepotIn_submit", "org_id", "1", "user_id", "1", "user_name", "王建国", "depot_id", "1",
                "in_type", "6", "supp_id", "0", "in_remark", "",
                "depotin_goods_list", "[{\"goods_id\":\"4\",\"cv_id\":\"401\",\"goods_num\":\"35\",\"goods_price\":10,\"goods_remark\":\"\"},"
                        + "{\"goods_id\":\"5\",\"cv_id\":\"503\",\"goods_num\":\"48\",\"goods_price\":3,\"goods_remark\":\"\"}]");
    }

    @After
    public void tearDown() {
        // Stops what startAndLogInAsBoss started, so the next test's setup begins anew.
        BossStockTestSupport.stop();
    }

    /** The stock-in list, the order waiting for the audit, its edit screen. */
    private static BossEditOrderActivity openEdit() throws Exception {
        BossStockActivity menu = start(BossStockActivity.class);
        menu.findViewById(R.id.stock_detaile_into).performClick();
        final BossStockIntoInfoActivity orders = follow(menu, BossStockIntoInfoActivity.class);
        final ListView rows = ((cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView) orders.findViewById(R.id.common_refresh_list))
                .getRefreshableView();
        // The list has header views, so the first order sits at getHeaderViewsCount(), not at 0.
        // The item check makes sure a real row is bound, not just the headers.
        waitUntil("the stock-in orders", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount()
                && rows.getItemAtPosition(rows.getHeaderViewsCount()) != null);
        clickRow(rows, rows.getHeaderViewsCount());
        final BossInStockOrderDetailActivity detail = follow(orders, BossInStockOrderDetailActivity.class);
        // The wait needs btn_edit shown and the lines loaded; only then is the click below made.
        waitUntil("the order's lines", () -> detail.findViewById(R.id.btn_edit).getVisibility() == View.VISIBLE
                && ((ListView) detail.findViewById(R.id.list)).getAdapter() != null
                && ((ListView) detail.findViewById(R.id.list)).getAdapter().getCount() > 0);
        detail.findViewById(R.id.btn_edit).performClick();
        return follow(detail, BossEditOrderActivity.class);
    }

    @Test
    public void changeTheQuantityOfAStockIn() throws Exception {
        final BossEditOrderActivity edit = openEdit();
        // Row 0 is the first posted line, goods 4 with 35. The dialog's unit group must have its
        // buttons before the quantity is typed and confirmed.
        clickRow((ListView) edit.findViewById(R.id.list), 0);
        waitUntil("the goods dialog ready", () -> dialogView(R.id.sureBtn) != null && dialogView(R.id.unitGroup) != null
                && ((android.view.ViewGroup) dialogView(R.id.unitGroup)).getChildCount() > 0);
        ((EditText) dialogView(R.id.num)).setText("40");
        dialogView(R.id.sureBtn).performClick();
        // btn_edit on the edit screen sends the change. The screen finishing is what the wait
        // takes as the change having been sent.
        edit.findViewById(R.id.btn_edit).performClick();
        waitUntil("the change sent", edit::isFinishing);
        BossEditOrderFinishActivity finish = follow(edit, BossEditOrderFinishActivity.class);

        JsonObject order = BackendServer.records().all("depotIns").get(0);
        // The edit leaves status at 1, still waiting for the audit, so the audit further down
        // still applies to this order.
        assertEquals(1, Records.i(order, "status", 0)); // still waiting for the audit
        JsonObject line = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals(40, Records.i(line, "num", 0));

        // Stock of goods 4 and 5 in depot 1 is read before the audit, so the checks are
        // differences that do not depend on the seed quantities. For example, with 100 of goods 4
        // in stock, the audit must leave 140.
        int water = StockBookAccess.num("1", "4");
        int noodles = StockBookAccess.num("1", "5");
        finish.findViewById(R.id.detailBtn).performClick();
        final BossInStockOrderDetailActivity again = follow(finish, BossInStockOrderDetailActivity.class);
        waitUntil("the order's lines", () -> again.findViewById(R.id.btn_audit).getVisibility() == View.VISIBLE
                && ((ListView) again.findViewById(R.id.list)).getAdapter() != null);
        again.findViewById(R.id.btn_audit).performClick();
        confirm();
        waitUntil("the audit", again::isFinishing);
        // Goods 4 adds the edited 40. Goods 5 was not touched and must add exactly its posted 48,
        // which is how the test checks that the untouched line kept its unit.
        assertEquals(water + 40, StockBookAccess.num("1", "4"));
        assertEquals(noodles + 48, StockBookAccess.num("1", "5"));
    }

    @Test
    public void theGoodsToAddStayListedWhenTheScreenIsRecreated() throws Exception {
        BossEditOrderActivity edit = openEdit();
        edit.findViewById(R.id.btn_add).performClick();
        // The picker is started for a result, so it is built from the intent Robolectric recorded
        // for that start. The controller is kept so that recreate can be called on it.
        ActivityController<BossGoodsSelectActivity> goods = Robolectric.buildActivity(BossGoodsSelectActivity.class,
                shadowOf(edit).getNextStartedActivityForResult().intent).setup();
        ExpandableListView list = goods.get().findViewById(R.id.list);
        waitUntil("the brands", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        int brands = list.getExpandableListAdapter().getGroupCount();
        // turned: the screen is made again from its saved state
        goods.recreate();
        ExpandableListView again = goods.get().findViewById(R.id.list);
        // Compared at once, with no wait, so the brands must already be there in the recreated
        // screen.
        assertEquals(brands, again.getExpandableListAdapter().getGroupCount());
    }
}
