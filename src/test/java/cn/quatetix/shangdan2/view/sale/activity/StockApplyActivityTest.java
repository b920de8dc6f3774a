/*
 * Robolectric tests, on a paused looper, walk the car-stock flow across screens and the backend.
 * The salesman applies from a warehouse through MyStoctActivity, StockApplyActivity and its
 * confirm screen. The boss passes the application by a direct backend post, and receipt is then
 * confirmed or refused. Stock is read with stock(store, goods), using store 1 as the warehouse and
 * store 2 as the car, before and after each step, so the checks are on the change rather than on
 * fixed counts. The apply helper returns the newest application record, and later steps poll its
 * status field for 5 on confirm or 6 on refusal.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.post;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.math.BigDecimal;
import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.util.BigDecimalUtil;

/**
 * Car stock: the salesman applies for goods from a warehouse, the boss passes the application (the
 * goods leave the warehouse), the salesman confirms they reached his car, and his car stock shows
 * them; refusing them sends them back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockApplyActivityTest {

    /** The salesman's newest application. */
    static JsonObject newestApply(String staffId) {
        // The last row returned is taken as the newest. An empty list throws here.
        List<JsonObject> list = rows("carApplies", "staffId", staffId);
        return list.get(list.size() - 1);
    }

    /** Applies, from MyStoctActivity, for num (of the goods' default unit) of goods goodsId from the first warehouse. */
    static JsonObject apply(String goodsId, int num) {
        // chooseStore clicks applyBtn and picks warehouse 1 before the application screen opens.
        MyStoctActivity my = Robolectric.buildActivity(MyStoctActivity.class).setup().get();
        SaleTestSupport.chooseStore(my, R.id.applyBtn, "1");
        StockApplyActivity apply = follow(StockApplyActivity.class);
        waitUntil(() -> apply.adapter.getGroupCount() > 0);
        // at stays null until the goods are found, and the outer loop stops after the group that
        // holds them. If no group holds goodsId, reading at[0] below throws a
        // NullPointerException.
        int[] at = null;
        for (int g = 0; g < apply.adapter.getGroupCount() && at == null; g++) {
            for (int c = 0; c < apply.adapter.getChildrenCount(g); c++) {
                if (((Product) apply.adapter.getChild(g, c)).getId().equals(goodsId)) {
                    at = new int[]{g, c};
                }
            }
        }
        // The group is expanded first so its child has a flat list position, and the click passes
        // that flat position as the item position.
        apply.mList.expandGroup(at[0]);
        int flat = apply.mList.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(at[0], at[1]));
        apply.mList.performItemClick(apply.adapter.getChildView(at[0], at[1], false, null, new FrameLayout(apply)), flat, 0);
        Dialog edit = latestDialog();
        // The test waits until the dialog has filled in its price, which shows it is ready for
        // input.
        waitUntil(() -> !((EditText) edit.findViewById(R.id.price)).getText().toString().isEmpty());
        ((EditText) edit.findViewById(R.id.num)).setText(String.valueOf(num));
        click(edit.findViewById(R.id.sureBtn));
        // After sure has put the count on the line, submit carries the chosen lines to the confirm
        // screen.
        click(apply.findViewById(R.id.submitBtn));
        StockApplySureActivity sure = follow(StockApplySureActivity.class);
        // The count is taken just before the final submit, so the wait below sees the new
        // application arrive.
        int before = rows("carApplies", "staffId", "2").size();
        click(sure.findViewById(R.id.submitBtn));
        waitUntil(() -> rows("carApplies", "staffId", "2").size() > before);
        return newestApply("2");
    }

    /** The boss passes the application in his app: the goods leave the warehouse for the car. */
    static void bossPasses(JsonObject application) {
        // Posts straight to the boss endpoint as user 1 of company 1. A reply without "success":1
        // fails here, with the reply as the message.
        String answer = post("BossCarportApply/pass_apply", "org", "1", "id", Records.s(application, "id"), "uid", "1");
        assertTrue(answer, answer.contains("\"success\":1"));
    }

    @Test
    public void appliedGoodsPassedByTheBossAndConfirmedAreOnTheCar() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        int carBefore = stock("2", "5");
        int depotBefore = stock("1", "5");
        // 2 件 of 康师傅红烧牛肉面 (24 a 件)
        JsonObject application = apply("5", 2);
        // Right after applying, the record stands at status 2, before the boss acts.
        assertEquals(2, Records.i(application, "status", 0));
        JsonObject line = application.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals(2, Records.i(line, "num", 0));
        // Stock moves in base units: 2 of the line's unit times that unit's factor, so at 24 a 件
        // the move is 2 × 24 = 48.
        int moved = 2 * backend.SaleBook.factor(BackendServer.records().byId("goods", "5"), Records.s(line, "cvId"));
        // Applying alone moves nothing onto the car.
        assertEquals(carBefore, stock("2", "5"));
        bossPasses(application);
        // Passing takes the goods out of the warehouse, but they reach the car only once the
        // salesman confirms.
        assertEquals(depotBefore - moved, stock("1", "5"));

        // the salesman confirms the goods arrived
        MyStoctActivity my = Robolectric.buildActivity(MyStoctActivity.class).setup().get();
        click(my.findViewById(R.id.sureBtn));
        StockSureActivity toConfirm = follow(StockSureActivity.class);
        ListView list = toConfirm.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // row stays -1 unless an entry's id equals the application's code.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((StockSureActivity.StockSure) list.getAdapter().getItem(i)).getId().equals(Records.s(application, "code"))) {
                row = i;
            }
        }
        // No view is passed, only the position and an id equal to it.
        list.performItemClick(null, row, row);
        StockSureDetailActivity detail = follow(StockSureDetailActivity.class);
        ListView goods = detail.findViewById(R.id.list);
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1);
        click(detail.findViewById(R.id.submitBtn));
        // The application record is polled until confirming sets status 5, and only then has the
        // car gained the moved quantity.
        waitUntil(() -> Records.i(application, "status", 0) == 5);
        assertEquals(carBefore + moved, stock("2", "5"));

        // his car stock shows it
        StockCurNewActivity cur = Robolectric.buildActivity(StockCurNewActivity.class).setup().get();
        // The car stock screen loads its brands in the background, and a non-empty brands list is
        // the sign that it shows stock.
        waitUntil(() -> cur.brands != null && !cur.brands.isEmpty());
    }

    @Test
    public void refusedGoodsGoBackToTheWarehouse() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        int carBefore = stock("2", "5");
        int depotBefore = stock("1", "5");
        JsonObject application = apply("5", 1);
        bossPasses(application);
        // The receipt detail is opened directly with the application's code and an empty time
        // extra.
        StockSureDetailActivity detail = Robolectric.buildActivity(StockSureDetailActivity.class,
                new android.content.Intent().putExtra("id", Records.s(application, "code")).putExtra("time", "")).setup().get();
        click(detail.findViewById(R.id.cancleBtn));
        // "确认取消本次收货吗？"
        click(((android.app.AlertDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Refusing sets status 6. Both stocks are back at their starting counts: the warehouse
        // regains what passing took, and the car never gained it.
        waitUntil(() -> Records.i(application, "status", 0) == 6);
        assertEquals(carBefore, stock("2", "5"));
        assertEquals(depotBefore, stock("1", "5"));
    }

    @Test
    public void aClearedPriceClosesTheLineDialogWithoutACrash() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        MyStoctActivity my = Robolectric.buildActivity(MyStoctActivity.class).setup().get();
        SaleTestSupport.chooseStore(my, R.id.applyBtn, "1");
        StockApplyActivity apply = follow(StockApplyActivity.class);
        waitUntil(() -> apply.adapter.getGroupCount() > 0);
        apply.mList.expandGroup(0);
        int flat = apply.mList.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(0, 0));
        apply.mList.performItemClick(apply.adapter.getChildView(0, 0, false, null, new FrameLayout(apply)), flat, 0);
        Dialog edit = latestDialog();
        waitUntil(() -> !((EditText) edit.findViewById(R.id.price)).getText().toString().isEmpty());
        Product product = (Product) apply.adapter.getChild(0, 0);
        // The first product must have a price range and ischange 0, which is the case this test
        // covers.
        assertTrue(product.minprice != 0 && product.maxprice != 0 && product.ischange == 0);

        ((EditText) edit.findViewById(R.id.num)).setText("2");
        ((EditText) edit.findViewById(R.id.price)).setText("");
        // With the price cleared, sure still closes the dialog, and the product keeps num 0, so
        // the 2 typed in is not applied.
        click(edit.findViewById(R.id.sureBtn));
        assertTrue(!edit.isShowing());
        assertEquals(0, product.num);
    }

    @Test
    public void aLineChangedOnTheConfirmScreenChangesTheAmountShown() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        MyStoctActivity my = Robolectric.buildActivity(MyStoctActivity.class).setup().get();
        SaleTestSupport.chooseStore(my, R.id.applyBtn, "1");
        StockApplyActivity apply = follow(StockApplyActivity.class);
        waitUntil(() -> apply.adapter.getGroupCount() > 0);
        // clickChild opens the edit dialog of the first group's first child.
        SaleTestSupport.clickChild(apply.mList, 0, 0);
        Dialog edit = latestDialog();
        waitUntil(() -> !((EditText) edit.findViewById(R.id.price)).getText().toString().isEmpty());
        ((EditText) edit.findViewById(R.id.num)).setText("1");
        click(edit.findViewById(R.id.sureBtn));
        click(apply.findViewById(R.id.submitBtn));
        StockApplySureActivity sure = follow(StockApplySureActivity.class);
        // Clicking a line on the confirm screen opens that line's own edit dialog.
        sure.mList.performItemClick(null, 0, 0);
        Dialog change = latestDialog();
        waitUntil(() -> !((EditText) change.findViewById(R.id.price)).getText().toString().isEmpty());
        ((EditText) change.findViewById(R.id.num)).setText("3");
        click(change.findViewById(R.id.sureBtn));
        // The adapter item is the Product whose num and total the dialog has changed.
        Product line = (Product) sure.mList.getAdapter().getItem(0);
        assertEquals(3, line.num);
        // The button text shows the application's value, which is the line's total to four places
        // through BigDecimalUtil, so the check follows whatever total the change set.
        assertEquals("申请货值：" + BigDecimalUtil.toString(new BigDecimal(line.total + ""), 4) + " 确认申请",
                sure.mSubmitBtn.getText().toString());
    }
}
