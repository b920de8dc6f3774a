/*
 * Drives the car-stock return screens under Robolectric against the backend records, and checks
 * both the stored return and the stock levels. Each test logs in as sale2, opens the stock screen,
 * chooses warehouse 1 through the return button, and follows into the return screen. From there it
 * either clears the whole car, picks one product by hand, or pulls in the day's shop returns.
 * Stock and return counts are read before acting, so the assertions compare changes rather than
 * seed values, because the tests share the same records.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import backend.Records;
import cn.quatetix.shangdan2.R;

/**
 * Returning car stock: the salesman returns everything on his car to a warehouse (一键退库); the
 * return waits for the boss; once he passes it the goods are back in the warehouse and the car is
 * empty; the salesman's return list shows it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockReturnNewActivityTest {

    /**
     * Clearing the car must leave the return waiting and the car untouched; only the boss's pass
     * moves the whole car quantity into warehouse 1.
     */
    @Test
    public void theWholeCarReturnedToTheWarehouseOncePassed() {
        SaleTestSupport.loginAndOpenMain("sale2", "123456");
        // 赵强's car (store 3) holds 康师傅红烧牛肉面
        int car = stock("3", "5");
        // With an empty car, clearing it would move nothing, and the stock assertions below would
        // pass without proving anything.
        assertTrue(car > 0);
        int depot = stock("1", "5");
        // The new return is detected by the count growing past this number, not by a fixed count,
        // since earlier tests may already have added returns.
        int before = rows("carReturns", "staffId", "3").size();

        MyStoctActivity my = Robolectric.buildActivity(MyStoctActivity.class).setup().get();
        SaleTestSupport.chooseStore(my, R.id.returnBtn, "1");
        StockReturnNewActivity ret = follow(StockReturnNewActivity.class);
        // The clear menu item only asks for confirmation; the return is made when the positive
        // button of that dialog is pressed.
        shadowOf(ret).clickMenuItem(R.id.action_clear);
        // "是否使用一键退库，清空车存?" → 退库
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // the screen's answer too, so that it does not arrive in the next test
        waitUntil(() -> rows("carReturns", "staffId", "3").size() > before && !ret.isloding);
        List<JsonObject> returns = rows("carReturns", "staffId", "3");
        // The last row for staff 3 is taken as the return just made.
        JsonObject back = returns.get(returns.size() - 1);
        // Until it is passed, the return is stored with status 2, and the car still holds exactly
        // what was read at the start.
        assertEquals(2, Records.i(back, "status", 0));
        assertEquals(car, stock("3", "5"));

        // the boss passes it in his app
        String answer = post("BossCarportReturn/pass_return", "org", "1", "id", Records.s(back, "id"), "uid", "1");
        // The backend's reply is the failure message, so a refused pass shows why.
        assertTrue(answer, answer.contains("\"success\":1"));
        assertEquals(0, stock("3", "5"));
        // The whole car quantity moves: for example, car 48 and depot 100 become car 0 and depot
        // 148.
        assertEquals(depot + car, stock("1", "5"));

        // his returns list shows it
        CarportReturnListActivity list = Robolectric.buildActivity(CarportReturnListActivity.class).setup().get();
        ListView lv = list.list.getRefreshableView();
        // Only checks that the list fills with at least one row once its load completes.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
    }

    /**
     * Returns only the chosen quantity, and checks that the unit sent and the stock moved match
     * the product's unit after the pass.
     */
    @Test
    public void chosenGoodsWaitForTheBossAsAReturn() {
        SaleTestSupport.loginAndOpenMain("sale2", "123456");
        // two 件 more of 康师傅 loaded onto 赵强's car (the other test may have emptied it)
        backend.SaleBook.addStock(backend.BackendServer.records(), "3", "5", 48, "装车", "T2");
        int car = stock("3", "5");
        int before = rows("carReturns", "staffId", "3").size();

        MyStoctActivity my = Robolectric.buildActivity(MyStoctActivity.class).setup().get();
        SaleTestSupport.chooseStore(my, R.id.returnBtn, "1");
        StockReturnNewActivity ret = follow(StockReturnNewActivity.class);
        waitUntil(() -> ret.brands.size() > 0);
        int group = -1;
        // Keeps the last brand with id 3; group stays -1 if none is found, and the assertion below
        // catches that case.
        for (int g = 0; g < ret.brands.size(); g++) {
            if ("3".equals(ret.brands.get(g).getId())) {
                group = g;
            }
        }
        assertTrue("康师傅 is on the car", group >= 0);
        cn.quatetix.shangdan2.bean.Brand brand = ret.brands.get(group);
        ret.mList.expandGroup(group);
        // Expanding the group makes the screen load that brand's products; the child index can
        // only be searched once the list is filled.
        waitUntil(() -> ret.products.get(brand) != null && ret.products.get(brand).size() > 0);
        int child = -1;
        for (int c = 0; c < ret.products.get(brand).size(); c++) {
            if ("5".equals(ret.products.get(brand).get(c).getId())) {
                child = c;
            }
        }
        SaleTestSupport.clickChild(ret.mList, group, child);
        android.app.Dialog input = latestDialog();
        ((android.widget.EditText) input.findViewById(R.id.num)).setText("2");
        click(input.findViewById(R.id.sureBtn));
        // Read after the dialog is confirmed, so unitId is the unit in which the 2 were entered.
        cn.quatetix.shangdan2.bean.Product chosen = ret.products.get(brand).get(child);
        click(ret.findViewById(R.id.submitBtn));
        StockReturnSureActivity sure = follow(StockReturnSureActivity.class);
        click(sure.findViewById(R.id.submitBtn));
        // Also waits for the submit button to be enabled again, so the screen has finished with
        // the reply before assertions run.
        waitUntil(() -> rows("carReturns", "staffId", "3").size() > before && sure.mSubmitBtn.isEnabled());
        List<JsonObject> returns = rows("carReturns", "staffId", "3");
        JsonObject back = returns.get(returns.size() - 1);
        assertEquals(2, Records.i(back, "status", 0));
        JsonObject line = Records.arr(back, "goods").get(0).getAsJsonObject();
        assertEquals("5", Records.s(line, "goodsId"));
        assertEquals(chosen.unitId, Records.s(line, "cvId"));
        assertEquals(2, Records.i(line, "num", 0));
        // on the car until the boss passes it
        assertEquals(car, stock("3", "5"));
        int depot = stock("1", "5");
        String answer = post("BossCarportReturn/pass_return", "org", "1", "id", Records.s(back, "id"), "uid", "1");
        assertTrue(answer, answer.contains("\"success\":1"));
        // Converts 2 of the chosen unit into the smallest unit: with 501, 2 × 24 = 48; with 502, 2
        // × 6 = 12; otherwise 2.
        int moved = 2 * (chosen.unitId.equals("501") ? 24 : chosen.unitId.equals("502") ? 6 : 1);
        assertEquals(car - moved, stock("3", "5"));
        assertEquals(depot + moved, stock("1", "5"));
    }

    /**
     * Importing the day's shop returns must set the quantity and also the unit the shop gave back,
     * not the product's default unit.
     */
    @Test
    public void theDaysReturnListSetsTheUnitSent() {
        SaleTestSupport.loginAndOpenMain("sale2", "123456");
        int before = rows("carReturns", "staffId", "3").size();
        MyStoctActivity my = Robolectric.buildActivity(MyStoctActivity.class).setup().get();
        SaleTestSupport.chooseStore(my, R.id.returnBtn, "1");
        StockReturnNewActivity ret = follow(StockReturnNewActivity.class);
        waitUntil(() -> ret.brands.size() > 0);
        int group = 0;
        // Assumes brand 3 is listed; if it is not, the loop runs off the end of the list and the
        // test fails with an index error.
        while (!"3".equals(ret.brands.get(group).getId())) {
            group++;
        }
        cn.quatetix.shangdan2.bean.Brand brand = ret.brands.get(group);
        ret.mList.expandGroup(group);
        waitUntil(() -> ret.products.get(brand).size() > 0);
        cn.quatetix.shangdan2.bean.Product noodles = null;
        for (cn.quatetix.shangdan2.bean.Product p : ret.products.get(brand)) {
            noodles = "5".equals(p.getId()) ? p : noodles;
        }
        // a shop gave 2 of another unit of 康师傅 back to him today
        String unitId = noodles.getUnitIds()[noodles.unitId.equals(noodles.getUnitIds()[0]) ? 1 : 0];
        // Records a shop return of 2 of that unit for user 3, which the return screen's action
        // below reads back.
        post("CarSalesReturn/addSalesReturn", "companyId", "1", "userId", "3", "type", "0", "shopId", "3",
                "goodsList", "[{\"id\":\"5\",\"unitId\":\"" + unitId + "\",\"num\":\"2\",\"price\":\"1\"}]");
        shadowOf(ret).clickMenuItem(R.id.action_return);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        cn.quatetix.shangdan2.bean.Product chosen = noodles;
        // The product's num turning to 2 shows that the day's return list has been applied to it.
        waitUntil(() -> chosen.num == 2);
        click(ret.findViewById(R.id.submitBtn));
        StockReturnSureActivity sure = follow(StockReturnSureActivity.class);
        click(sure.findViewById(R.id.submitBtn));
        waitUntil(() -> rows("carReturns", "staffId", "3").size() > before && sure.mSubmitBtn.isEnabled());
        List<JsonObject> returns = rows("carReturns", "staffId", "3");
        JsonObject line = Records.arr(returns.get(returns.size() - 1), "goods").get(0).getAsJsonObject();
        assertEquals(unitId, Records.s(line, "cvId"));
    }
}
