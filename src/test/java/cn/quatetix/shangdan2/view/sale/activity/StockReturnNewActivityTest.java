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

    @Test
    public void theWholeCarReturnedToTheWarehouseOncePassed() {
        SaleTestSupport.loginAndOpenMain("sale2", "123456");
        // 赵强's car (store 3) holds 康师傅红烧牛肉面
        int car = stock("3", "5");
        assertTrue(car > 0);
        int depot = stock("1", "5");
        int before = rows("carReturns", "staffId", "3").size();

        MyStoctActivity my = Robolectric.buildActivity(MyStoctActivity.class).setup().get();
        SaleTestSupport.chooseStore(my, R.id.returnBtn, "1");
        StockReturnNewActivity ret = follow(StockReturnNewActivity.class);
        shadowOf(ret).clickMenuItem(R.id.action_clear);
        // "是否使用一键退库，清空车存?" → 退库
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> rows("carReturns", "staffId", "3").size() > before);
        List<JsonObject> returns = rows("carReturns", "staffId", "3");
        JsonObject back = returns.get(returns.size() - 1);
        assertEquals(2, Records.i(back, "status", 0));
        assertEquals(car, stock("3", "5"));

        // the boss passes it in his app
        String answer = post("BossCarportReturn/pass_return", "org", "1", "id", Records.s(back, "id"), "uid", "1");
        assertTrue(answer, answer.contains("\"success\":1"));
        assertEquals(0, stock("3", "5"));
        assertEquals(depot + car, stock("1", "5"));

        // his returns list shows it
        CarportReturnListActivity list = Robolectric.buildActivity(CarportReturnListActivity.class).setup().get();
        ListView lv = list.list.getRefreshableView();
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
    }
}
