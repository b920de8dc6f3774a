/*
 * Robolectric tests sell goods straight from the main warehouse to a shop and check the records,
 * queries and price checks. The helpers share one path: open a new sale from home and pick 老街饭店
 * and 总仓库 in the dialogs. Then wait for the warehouse goods and open the 崂山矿泉水 case dialog.
 * Entering one case of 24 leads on to the confirm screen. Each test goes as far along that path as
 * it needs. Dialogs are reached through dialogView and results are checked in the backend records
 * and stock book.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickChild;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.dialogView;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.groupNamed;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitForToast;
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
import backend.StockBookAccess;
import cn.quatetix.shangdan2.R;

/**
 * Warehouse direct sale: the boss sells a case of water to a shop straight from the main warehouse
 * (shop, warehouse, quantity, the money taken), and finds the order in the direct-sale query and
 * its stock-out order in the stock-out query.
 */
@RunWith(RobolectricTestRunner.class)
public class BossDirectSaleJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    /** A new direct sale from home to 老街饭店 out of 总仓库. */
    private static BossStockSaleActivity newSaleToTheStreetShop(BossStockSaleHomeActivity home) throws Exception {
        home.findViewById(R.id.rl_new_stock_sale).performClick();
        final BossStockSaleActivity sale = follow(home, BossStockSaleActivity.class);
        // Row 1 of the shop dialog is 老街饭店; the first sure accepts the shop.
        clickRow((ListView) dialogView(R.id.lv_shop), 1); // 老街饭店
        dialogView(R.id.sureBtn).performClick();
        // The second sure accepts the warehouse dialog with its preset choice, 总仓库.
        dialogView(R.id.sureBtn).performClick(); // 总仓库
        return sale;
    }

    /** The sale's goods once the warehouse's have loaded. */
    private static ExpandableListView warehouseGoods(BossStockSaleActivity sale) throws Exception {
        final ExpandableListView goods = (ExpandableListView) sale.findViewById(R.id.list);
        // Both the adapter and the 崂山矿泉水 group must exist before any row is clicked.
        waitUntil("the warehouse's goods", () -> goods.getExpandableListAdapter() != null && groupNamed(goods, "崂山矿泉水") >= 0);
        return goods;
    }

    /** Opens the dialog of 崂山矿泉水 550ml*24 and waits for its stock. */
    private static void openTheWaterCase(ExpandableListView goods) throws Exception {
        // Child 0 of the group is the 550ml*24 case; 正在读取 is shown until the warehouse stock
        // arrives.
        clickChild(goods, groupNamed(goods, "崂山矿泉水"), 0);
        waitUntil("the warehouse stock in the dialog", () -> !((TextView) dialogView(R.id.stock)).getText().toString().contains("正在读取"));
    }

    /** Enters one case (24) in the open dialog and goes on to the confirm screen. */
    private static BossStockSaleSureActivity sureForOneCase(BossStockSaleActivity sale) throws Exception {
        ((EditText) dialogView(R.id.num)).setText("24");
        // Accepts 24 into the sale, then submit moves on to the confirm screen.
        dialogView(R.id.sureBtn).performClick();
        sale.findViewById(R.id.submitBtn).performClick();
        return follow(sale, BossStockSaleSureActivity.class);
    }

    @Test
    public void sellFromTheWarehouseAndFindTheOrder() throws Exception {
        BossStockSaleHomeActivity home = start(BossStockSaleHomeActivity.class);
        final BossStockSaleActivity sale = newSaleToTheStreetShop(home);
        openTheWaterCase(warehouseGoods(sale));
        final BossStockSaleSureActivity sure = sureForOneCase(sale);
        // Submitting on the confirm screen opens the payment dialog, where 36 is entered as the
        // money taken.
        sure.findViewById(R.id.submitBtn).performClick();
        ((EditText) dialogView(R.id.money)).setText("36");
        dialogView(R.id.sureBtn).performClick();
        waitUntil("the order to be sent", sure::isFinishing);
        // The sent sale leads on to the finish screen.
        follow(sure, BossStockSaleFinishActivity.class);

        JsonObject order = BackendServer.records().all("directOrders").get(0);
        // Shop "2" is 老街饭店, picked as row 1 in the shop dialog.
        assertEquals("2", Records.s(order, "shopId"));
        // Goods "3" in warehouse "1" falls from 4800 to 4776, by the one case of 24.
        assertEquals(4800 - 24, StockBookAccess.num("1", "3"));

        home.findViewById(R.id.ll_stock_sale).performClick();
        final BossStockSaleListActivity list = follow(home, BossStockSaleListActivity.class);
        // The query must list the new order by its code and shop.
        waitUntil("the order in the query", () -> shows(list, Records.s(order, "code")) && shows(list, "老街饭店"));

        // its stock-out order: listed, its line shown, nothing left to audit, void or edit
        BossStockActivity stock = start(BossStockActivity.class);
        stock.findViewById(R.id.stock_detaile_out).performClick();
        final BossStockOutInfoActivity outs = follow(stock, BossStockOutInfoActivity.class);
        final ListView outRows = ((cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView) outs.findViewById(R.id.common_refresh_list))
                .getRefreshableView();
        waitUntil("the stock-out order", () -> shows(outs, "直销出库"));
        // Header views come first, so the first order sits at index getHeaderViewsCount().
        clickRow(outRows, outRows.getHeaderViewsCount());
        final BossOutStockOrderDetailActivity out = follow(outs, BossOutStockOrderDetailActivity.class);
        final ListView lines = (ListView) out.findViewById(R.id.list);
        waitUntil("its line", () -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
        // Text 1 of the line is the quantity in units, 24瓶.
        assertEquals("24瓶", cn.quatetix.shangdan2.view.boss.BossScreens.row(lines, 0).get(1));
        // A direct-sale stock-out order is done already, so neither edit nor audit may show.
        assertEquals(false, out.findViewById(R.id.btn_edit).isShown() || out.findViewById(R.id.btn_audit).isShown());
    }

    @Test
    public void aPriceThatIsNoNumberIsAskedForAgain() throws Exception {
        final ExpandableListView goods = warehouseGoods(newSaleToTheStreetShop(start(BossStockSaleHomeActivity.class)));
        int group = groupNamed(goods, "崂山矿泉水");
        goods.expandGroup(group);
        // Clicking the price in a child row opens the price dialog; ".” alone is not a number.
        goods.getExpandableListAdapter().getChildView(group, 0, true, null, goods).findViewById(R.id.price).performClick();
        ((EditText) dialogView(R.id.et_price)).setText(".");
        dialogView(R.id.sureBtn).performClick();
        waitForToast("价格格式不正确");
        // The dialog stays open after the toast, so the price can be entered again.
        assertTrue(dialogView(R.id.et_price).isShown());
    }

    @Test
    public void accountPeriodKeepsNothingReceivedAfterTheDialogIsReopened() throws Exception {
        final BossStockSaleActivity sale = newSaleToTheStreetShop(start(BossStockSaleHomeActivity.class));
        openTheWaterCase(warehouseGoods(sale));
        final BossStockSaleSureActivity sure = sureForOneCase(sale);
        sure.findViewById(R.id.submitBtn).performClick();
        // Row 1 of the payment dialog is 账期结算; cancelling and reopening must keep that choice and
        // no money received.
        clickRow((ListView) dialogView(R.id.list), 1); // 账期结算: nothing received
        dialogView(R.id.cancelBtn).performClick();
        sure.findViewById(R.id.submitBtn).performClick();
        dialogView(R.id.sureBtn).performClick();
        waitUntil("the order to be sent", sure::isFinishing);

        JsonObject order = BackendServer.records().all("directOrders").get(0);
        // Pay type "4" and real_money 0 show the choice survived the reopened dialog.
        assertEquals("4", Records.s(order, "pay_type"));
        assertEquals(0.0, Double.parseDouble(Records.s(order, "real_money")), 0.0);
    }

    @Test
    public void aClearedPriceIsAskedForAgain() throws Exception {
        openTheWaterCase(warehouseGoods(newSaleToTheStreetShop(start(BossStockSaleHomeActivity.class))));

        // a quantity with the price field emptied: the dialog stays and asks for a price
        ((EditText) dialogView(R.id.num)).setText("24");
        ((EditText) dialogView(R.id.price)).setText("");
        // toastAfter clicks sure and returns the toast it raised.
        assertEquals("请输入正确的价格", cn.quatetix.shangdan2.AppTestSupport.toastAfter(() -> dialogView(R.id.sureBtn).performClick()));
        assertEquals(true, dialogView(R.id.price).isShown());
    }

    @Test
    public void minusOnAPromotionGoodsAtZeroKeepsItAtZero() throws Exception {
        final BossStockSaleActivity sale = newSaleToTheStreetShop(start(BossStockSaleHomeActivity.class));
        warehouseGoods(sale);
        sale.findViewById(R.id.addCxpBtn).performClick();
        final CxGoodsSelectActivity cx = follow(sale, CxGoodsSelectActivity.class);
        // mList is the promotion-goods list, read straight from the activity's field.
        final ExpandableListView cxGoods = cx.mList;
        waitUntil("the promotion goods", () -> groupNamed(cxGoods, "崂山矿泉水") >= 0
                && cxGoods.getExpandableListAdapter().getChildrenCount(groupNamed(cxGoods, "崂山矿泉水")) > 0);
        int group = groupNamed(cxGoods, "崂山矿泉水");
        cxGoods.expandGroup(group);
        // Adds one of the first 崂山矿泉水 item, then submits the choice and hands it back to the sale.
        cxGoods.getExpandableListAdapter().getChildView(group, 0, true, null, cxGoods).findViewById(R.id.addBtn).performClick();
        cx.findViewById(R.id.submitBtn).performClick();
        BossStockTestSupport.deliverResult(sale, cx);

        // Both minus clicks go to this one row view, so the second click sees the 0 left by the
        // first.
        android.view.View row = sale.cxList.getAdapter().getView(0, null, sale.cxList);
        row.findViewById(R.id.cutsBtn).performClick(); // 1 -> 0
        row.findViewById(R.id.cutsBtn).performClick(); // stays 0
        // The quantity is read from the adapter's item, which must stay at 0, not fall below it.
        assertEquals(0, ((cn.quatetix.shangdan2.bean.Product) sale.cxList.getAdapter().getItem(0)).num);
    }
}
