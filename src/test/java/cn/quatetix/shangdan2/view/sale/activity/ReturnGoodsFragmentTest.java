/*
 * Covers the returns page of shop 2: a helper opens the returns screen, finds its return page and
 * feeds it picked goods through onActivityResult as the goods picker would. Each test then
 * submits, answers the dialogs, and waits for a new order row of kind return on the backend before
 * checking its type, status, totals and the stock of the car and warehouse. The car-return test
 * also follows on to printing and reads the printed slip.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsFragment;

/**
 * Goods a shop gives back (退货, the first page of the returns screen): as a car return they go onto
 * the salesman's car at once and the refund is recorded, and its slip lists them; as a pre-order return they wait for the
 * driver to take them to the warehouse chosen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReturnGoodsFragmentTest {

    /** The returns page of shop 2 with the goods picked (num of the unit named unit, at its price). */
    static ReturnGoodsFragment withGoods(String goodsId, String unit, int num) {
        // Every helper call opens shop 2, so all returns land on that shop's orders.
        ShopDetailActivity shop = SaleTestSupport.openShop("2");
        click(shop.findViewById(R.id.returnBtn));
        ReturnHomeActivity returns = follow(ReturnHomeActivity.class);
        ReturnGoodsFragment page = null;
        // Scans the screen's fragments for the return page; if several matched, the last one would
        // be used.
        for (Fragment f : returns.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReturnGoodsFragment) {
                page = (ReturnGoodsFragment) f;
            }
        }
        Product p = ReturnHomeActivityTest.picked(goodsId, unit, num);
        // dnum is set to the same count as num, as a string.
        p.dnum = String.valueOf(num);
        ArrayList<Product> picked = new ArrayList<>();
        picked.add(p);
        // as ReturnGoodsSelectActivity hands them back
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("pros", picked));
        return page;
    }

    /**
     * Scans shop 2's orders from the end, so it returns the newest one of kind return, or null
     * when there is none.
     */
    static JsonObject lastReturn() {
        List<JsonObject> orders = rows("orders", "shopId", "2");
        for (int i = orders.size() - 1; i >= 0; i--) {
            if ("return".equals(Records.s(orders.get(i), "kind"))) {
                return orders.get(i);
            }
        }
        return null;
    }

    /**
     * Counts shop 2's return orders; tests take this before submitting and wait for it to grow.
     */
    static int returns() {
        int n = 0;
        for (JsonObject o : rows("orders", "shopId", "2")) {
            n += "return".equals(Records.s(o, "kind")) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aCarReturnGoesOntoTheCar() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Car stock of goods 1 in bottles, the unit the return adds back.
        int car = stock("2", "1");
        int before = returns();

        ReturnGoodsFragment page = withGoods("1", "瓶", 6);
        click(page.getView().findViewById(R.id.submitBtn));
        // 车销退货 is chosen already
        click(latestDialog().findViewById(R.id.sureBtn));
        // Saving happens asynchronously, so the test waits until a new return exists before
        // reading it.
        waitUntil(() -> returns() > before);
        JsonObject ret = lastReturn();
        assertEquals("0", Records.s(ret, "type"));
        assertEquals(3, Records.i(ret, "status", 0));
        // 6 bottles at 5 each give 30, and the whole 30 is recorded as refunded.
        assertEquals(30.0, Records.d(ret, "total", 0), 0.001);
        assertEquals(30.0, Records.d(ret, "real_money", 0), 0.001);
        assertEquals(car + 6, stock("2", "1"));
        // A printer is paired before the finished screen is followed, so the print button leads to
        // the printer screen.
        cn.quatetix.shangdan2.print.PrintTestSupport.pairPrinter();
        ReturnGoodsFinishActivity done = follow(ReturnGoodsFinishActivity.class);
        click(done.findViewById(R.id.printBtn));
        cn.quatetix.shangdan2.print.PrinterActivity printer = follow(cn.quatetix.shangdan2.print.PrinterActivity.class);
        cn.quatetix.shangdan2.print.PrintTestSupport.connect(printer);
        String slip = cn.quatetix.shangdan2.print.PrintTestSupport.print(printer);
        // The slip must name the goods and show the number with its unit, 6瓶.
        assertTrue(slip, slip.contains("青岛啤酒经典") && slip.contains("6瓶"));
    }

    @Test
    public void aPreOrderReturnWaitsForTheDriver() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        int car = stock("2", "1");
        int depot = stock("1", "1");
        int before = returns();

        ReturnGoodsFragment page = withGoods("1", "箱", 1);
        click(page.getView().findViewById(R.id.submitBtn));
        Dialog how = latestDialog();
        ((ListView) how.findViewById(R.id.list)).performItemClick(null, 1, 1); // 预单退货
        click(how.findViewById(R.id.sureBtn));
        Dialog who = latestDialog();
        ((ListView) who.findViewById(R.id.list)).performItemClick(null, 1, 1); // 司机退款
        click(who.findViewById(R.id.sureBtn));
        // Picks store 1 from the company's stores as the warehouse the goods will go to.
        SaleTestSupport.pickStore(DBHelper.getStoreByCompanyId(SDApp.getCompanyId()), "1");
        waitUntil(() -> returns() > before);
        JsonObject ret = lastReturn();
        assertEquals("1", Records.s(ret, "type"));
        assertEquals(1, Records.i(ret, "status", 0));
        assertEquals("1", Records.s(ret, "storeId"));
        assertEquals("2", Records.s(ret, "return_way"));
        // One case at 60 gives the total of 60.
        assertEquals(60.0, Records.d(ret, "total", 0), 0.001);
        // nothing moves until the driver brings the goods back
        assertEquals(car, stock("2", "1"));
        // Store 1 also keeps its count, so nothing is booked into the warehouse yet.
        assertEquals(depot, stock("1", "1"));
        follow(ReturnGoodsFinishActivity.class);
    }

    @Test
    public void aLineIsSentAsItsDialogConfirmedIt() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        int car = stock("2", "1");
        int before = returns();

        ReturnGoodsFragment page = withGoods("1", "瓶", 6);
        ListView lines = page.getView().findViewById(R.id.list);
        // 箱 chosen, then cancelled: the line stays in bottles
        lines.performItemClick(null, 0, 0);
        Dialog edit = latestDialog();
        RadioGroup units = edit.findViewById(R.id.unitGroup);
        for (int i = 0; i < units.getChildCount(); i++) {
            if ("箱".equals(((RadioButton) units.getChildAt(i)).getText().toString())) {
                // Checks the case button by its id through the group, then cancels, so the unit
                // change must not reach the line.
                units.check(units.getChildAt(i).getId());
            }
        }
        click(edit.findViewById(R.id.cancelBtn));
        // 8 bottles with the price left empty: still 5 each
        lines.performItemClick(null, 0, 0);
        edit = latestDialog();
        ((EditText) edit.findViewById(R.id.num)).setText("8");
        ((EditText) edit.findViewById(R.id.price)).setText("");
        click(edit.findViewById(R.id.sureBtn));
        click(page.getView().findViewById(R.id.submitBtn));
        click(latestDialog().findViewById(R.id.sureBtn));
        waitUntil(() -> returns() > before);
        // 8 bottles at 5 give 40, which proves both that the cancelled case choice was dropped and
        // that the empty price kept 5.
        assertEquals(40.0, Records.d(lastReturn(), "total", 0), 0.001);
        assertEquals(car + 8, stock("2", "1"));
    }
}
