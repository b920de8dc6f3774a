/*
 * Drives the order screens end to end against the in-process backend: helpers open a shop's order
 * list and find or tap a goods row inside the product adapter, and each test then clicks through
 * the confirm screen, the discount dialog and the pay dialog. Results are read back from the
 * backend's orders and arrears rows and from stock counts taken before and after. Because the
 * looper is paused, every step that loads data is followed by a waitUntil on the view or record it
 * should change.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.Product;

/**
 * Taking an order at a shop: the shop's page → pick goods (units, numbers; prices by the shop's
 * price scheme) → confirm → pay style and what was paid → the order is on the server, the goods left
 * the car and what was not paid is owed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProductListActivityTest {

    /** The product row of goodsId in the product list (its brand group opened). */
    static View productRow(ProductListActivity list, String goodsId) {
        // Walks every group and child of the adapter in order and stops at the first product whose
        // id matches, so a goods listed under two brands yields its first occurrence.
        ExpandableListView lv = list.fragments.get(0).mList;
        ProductListActivity.ProductAdapter adapter = list.adapter;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                Product p = (Product) adapter.getChild(g, c);
                if (p.getId().equals(goodsId)) {
                    // The group is expanded so the row is the one a user would see opened,
                    // matching openProduct.
                    lv.expandGroup(g);
                    // Builds a fresh child view with no view to recycle and a throwaway parent, so
                    // the returned view reflects the product's current fields rather than whatever
                    // the list last drew.
                    return adapter.getChildView(g, c, false, null, new FrameLayout(list));
                }
            }
        }
        // Fails the test instead of returning null when the goods is absent from every group.
        throw new AssertionError("goods " + goodsId + " is not in the list");
    }

    /** Taps the goods in the product list (its brand opened): its dialog opens. */
    static void openProduct(ProductListActivity list, String goodsId) {
        ExpandableListView lv = list.fragments.get(0).mList;
        ProductListActivity.ProductAdapter adapter = list.adapter;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((Product) adapter.getChild(g, c)).getId().equals(goodsId)) {
                    // Expanding first matters: a child of a collapsed group has no flat position,
                    // and getFlatListPosition would not give the row's place in the visible list.
                    lv.expandGroup(g);
                    // Converts the group and child indexes into the list's flat position so the
                    // click goes through the same item-click path a tap would.
                    int flat = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    lv.performItemClick(adapter.getChildView(g, c, false, null, new FrameLayout(list)), flat, 0);
                    return;
                }
            }
        }
        throw new AssertionError("goods " + goodsId + " is not in the list");
    }

    /**
     * Opens the shop's page, starts an order, accepts the first sale type, and returns the product
     * list once its adapter has at least one group, so callers can search it right away.
     */
    static ProductListActivity openOrder(String shopId) {
        ShopDetailActivity shop = SaleTestSupport.openShop(shopId);
        click(shop.findViewById(R.id.orderBtn));
        click(latestDialog().findViewById(R.id.sureBtn)); // 车销, as offered
        ProductListActivity list = follow(ProductListActivity.class);
        waitUntil(() -> list.adapter.getGroupCount() > 0);
        return list;
    }

    @Test
    public void carSaleAtAShopIsRecordedTakenOffTheCarAndWhatIsUnpaidIsOwed() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Car stock of goods 1 before the sale; the later check compares against it, so leftover
        // stock from other tests does not matter.
        int carBefore = stock("2", "1");
        ProductListActivity list = openOrder("1");

        // 青岛啤酒经典: open its dialog, choose 箱 and 3
        openProduct(list, "1");
        Dialog edit = latestDialog();
        RadioGroup units = edit.findViewById(R.id.unitGroup);
        // Selects the case unit by its label rather than by position, so the test does not depend
        // on the order of the unit buttons.
        for (int i = 0; i < units.getChildCount(); i++) {
            RadioButton b = (RadioButton) units.getChildAt(i);
            if ("箱".equals(b.getText().toString())) {
                b.setChecked(true);
            }
        }
        ((EditText) edit.findViewById(R.id.num)).setText("3");
        click(edit.findViewById(R.id.sureBtn));
        // The chosen list holds only the beer, so its first entry is the line just confirmed; 60
        // per case is the shop's price.
        Product beer = list.getChosen().get(0);
        assertEquals(3, beer.num);
        assertEquals("箱", beer.unit);
        assertEquals(60.0, beer.price, 0.001);
        click(list.findViewById(R.id.submitBtn));

        ProductListSureCopyActivity sure = follow(ProductListSureCopyActivity.class);
        // 3 cases at 60 give 180, and the submit button's label must show that total before
        // submitting.
        assertTrue(((TextView) sure.findViewById(R.id.submitBtn)).getText().toString().contains("180.0"));
        click(sure.findViewById(R.id.submitBtn));
        // the company allows a discount: keep the full amount
        Dialog discount = latestDialog();
        click(discount.findViewById(R.id.sureBtn));
        // pay style (first: 现金) and the money taken: 100 of 180
        Dialog pay = latestDialog();
        ((EditText) pay.findViewById(R.id.money)).setText("100");
        click(pay.findViewById(R.id.sureBtn));

        // The confirm screen finishes only after the order is saved, so waiting on it orders the
        // reads below after the save.
        waitUntil(sure::isFinishing);
        List<JsonObject> orders = rows("orders", "shopId", "1");
        // The newest order of shop 1 is the last row, since earlier tests may have left orders for
        // the same shop.
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("0", Records.s(order, "type"));
        assertEquals(180.0, Records.d(order, "total", 0), 0.001);
        assertEquals(100.0, Records.d(order, "real_money", 0), 0.001);
        JsonObject line = order.getAsJsonArray("goods").get(0).getAsJsonObject();
        // Unit 101 is the case unit of goods 1; the same id appears as the case in the month
        // report test.
        assertEquals("101", Records.s(line, "unitId"));
        assertEquals(3, Records.i(line, "num", 0));
        // Three cases take 36 off the car, that is 12 base units per case, as the exchange test's
        // 12 for one case also shows.
        assertEquals(carBefore - 36, stock("2", "1"));
        JsonObject owed = rows("arrears", "orderId", Records.s(order, "id")).get(0);
        // 180 ordered less 100 paid leaves 80 owed, recorded against this order's id.
        assertEquals(80.0, Records.d(owed, "money", 0), 0.001);
    }

    @Test
    public void aShopInAPriceSchemeGetsTheSchemePrice() {
        SaleTestSupport.loginAndOpenMain("sale2", "123456");
        // 台东副食批发部 (shop 3) is in the scheme 二批价: a case of 青岛啤酒经典 costs 56 there, not 60
        Records r = BackendServer.records();
        // Puts 120 more of goods 1 into store 3 only when it holds fewer than 120, so store 3
        // always holds at least 120 before the order list opens.
        if (stock("3", "1") < 120) {
            backend.SaleBook.addStock(r, "3", "1", 120, "测试", "");
        }
        ProductListActivity list = openOrder("3");
        // Sets every copy of goods 1 in all product groups to the case unit, so the row built
        // below shows the per-case price.
        for (java.util.List<Product> ps : list.allProducts.values()) {
            for (Product p : ps) {
                if (p.getId().equals("1")) {
                    ProductListActivity.applyUnit(p, SaleTestSupport.unitIndex(p, "箱"));
                }
            }
        }
        View row = productRow(list, "1");
        // The price text is formatted to two decimals with the unit after a slash.
        assertEquals("56.00/箱", ((TextView) row.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void aCarSaleOfMoreThanTheCarHoldsIsRefused() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        int carBefore = stock("2", "3");
        int ordersBefore = rows("orders", "shopId", "2").size();
        ProductListActivity list = openOrder("2");
        // 崂山矿泉水: the car holds carBefore bottles (24 a 件); ask for one 件 more than that
        View row = productRow(list, "3");
        click(row.findViewById(R.id.addBtn));
        Product water = list.getChosen().get(0);
        ProductListActivity.applyUnit(water, SaleTestSupport.unitIndex(water, "件"));
        // Integer division rounds down, so one 件 more than fits always exceeds the car: with 100
        // bottles, 100 / 24 + 1 gives 5 件, 120 bottles.
        water.num = carBefore / 24 + 1;
        click(list.findViewById(R.id.submitBtn));
        ProductListSureCopyActivity sure = follow(ProductListSureCopyActivity.class);
        click(sure.findViewById(R.id.submitBtn));
        click(latestDialog().findViewById(R.id.sureBtn));
        Dialog pay = latestDialog();
        ((EditText) pay.findViewById(R.id.money)).setText("0");
        // The toast count is taken before the click so the wait ends only on a toast raised by
        // this submit.
        int toasts = ShadowToast.shownToastCount();
        click(pay.findViewById(R.id.sureBtn));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("车存不足"));
        // A refused sale must leave both the shop's order count and the car stock as they were.
        assertEquals(ordersBefore, rows("orders", "shopId", "2").size());
        assertEquals(carBefore, stock("2", "3"));
    }

    @Test
    public void aPriceTheBossSwitchedOffCannotBeChanged() {
        // Starts from fresh data so the record change below is not mixed with edits from other
        // tests.
        AppTestSupport.freshStart();
        // the boss's goods form stores "2" for a price the salesman may not change
        BackendServer.records().byId("goods", "1").addProperty("price_switch", "2");
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        ProductListActivity list = openOrder("1");
        openProduct(list, "1");
        assertFalse(latestDialog().findViewById(R.id.price).isEnabled());
    }

    @Test
    public void aPriceTheBossSwitchedOffStaysFixedInGoodsAddedOnTheConfirmScreen() {
        AppTestSupport.freshStart();
        // Every goods gets the switch, so whichever goods the picker lists first is covered.
        for (JsonObject goods : BackendServer.records().all("goods")) {
            goods.addProperty("price_switch", "2");
        }
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Starts the goods picker straight away with an empty pick list and no excluded ids
        // instead of reaching it through the confirm screen.
        CopyGoodsSelectActivity pick = Robolectric.buildActivity(CopyGoodsSelectActivity.class,
                new Intent(AppTestSupport.app(), CopyGoodsSelectActivity.class).putExtra("type", 1).putExtra("show", 1)
                        .putExtra("iscx", 1).putExtra("ispro", 0).putExtra("pids", new ArrayList<String>())
                        .putExtra("list", new ArrayList<Product>())).setup().get();
        waitUntil(() -> pick.mList.getExpandableListAdapter().getGroupCount() > 0);
        SaleTestSupport.clickChild(pick.mList, 0, 0);
        Dialog edit = latestDialog();
        // The dialog first shows a loading text in its stock field; waiting for it to go ensures
        // the dialog has applied the goods' settings before the price field is checked.
        waitUntil(() -> !((TextView) edit.findViewById(R.id.stock)).getText().toString().contains("正在读取"));
        assertFalse(edit.findViewById(R.id.price).isFocusable());
    }

    @Test
    public void aDiscountedOrderPaidOnDeliveryIsTakenAtTheDiscountedAmount() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        ProductListActivity list = openOrder("1");
        // Adds one beer with the row's add button, so no dialog sets unit or number.
        click(productRow(list, "1").findViewById(R.id.addBtn));
        click(list.findViewById(R.id.submitBtn));
        ProductListSureCopyActivity sure = follow(ProductListSureCopyActivity.class);
        click(sure.findViewById(R.id.submitBtn));
        // one of 青岛啤酒经典 (5 at least) for 4, paid on delivery as the pay dialog offers it
        Dialog discount = latestDialog();
        ((EditText) discount.findViewById(R.id.money)).setText("4");
        click(discount.findViewById(R.id.sureBtn));
        int toasts = ShadowToast.shownToastCount();
        click(latestDialog().findViewById(R.id.sureBtn));
        // Ends the wait on either outcome; if a toast came instead of the screen finishing, the
        // latest toast text becomes the failure message.
        waitUntil(() -> sure.isFinishing() || ShadowToast.shownToastCount() > toasts);
        assertTrue(ShadowToast.getTextOfLatestToast(), sure.isFinishing());
        List<JsonObject> orders = rows("orders", "shopId", "1");
        JsonObject order = orders.get(orders.size() - 1);
        // Both total and money received are the discounted 4, not the goods' list price.
        assertEquals(4.0, Records.d(order, "total", 0), 0.001);
        assertEquals(4.0, Records.d(order, "real_money", 0), 0.001);
    }

    @Test
    public void goodsAddedOnTheConfirmScreenWithoutANoteCarryNoNote() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // the confirm screen's 添加商品 of a car sale
        CopyGoodsSelectActivity pick = Robolectric.buildActivity(CopyGoodsSelectActivity.class,
                new Intent(AppTestSupport.app(), CopyGoodsSelectActivity.class).putExtra("type", 1).putExtra("show", 1)
                        .putExtra("iscx", 1).putExtra("ispro", 0).putExtra("pids", new ArrayList<String>())
                        .putExtra("list", new ArrayList<Product>())).setup().get();
        waitUntil(() -> pick.mList.getExpandableListAdapter().getGroupCount() > 0);
        // Opens the first goods of the first group in the picker.
        SaleTestSupport.clickChild(pick.mList, 0, 0);
        Dialog edit = latestDialog();
        waitUntil(() -> !((TextView) edit.findViewById(R.id.stock)).getText().toString().contains("正在读取"));
        ((EditText) edit.findViewById(R.id.num)).setText("2");
        click(edit.findViewById(R.id.sureBtn));
        assertEquals(2, pick.mSales.get(0).num);
        // The note must be an empty string, not null.
        assertEquals("", pick.mSales.get(0).content);
    }
}
