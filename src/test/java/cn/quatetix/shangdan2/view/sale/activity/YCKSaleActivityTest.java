package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.db.DBHelper;

/**
 * Selling out of a pre-deposit (预存款下单): from the deposit's detail the salesman orders goods the
 * shop has paid for in advance; the goods come off his car (车销) or wait in a warehouse for a driver
 * (预售); the deposit holds that many fewer and its money spent grows by their worth. More than the
 * deposit holds is refused.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YCKSaleActivityTest {

    /** 件 of 康师傅 (goods 5) still to take from the seed deposit 1 (7 in the seed; earlier tests in the run may have taken some). */
    static int left() {
        int small = 0;
        for (JsonElement e : Records.arr(YCKDetailActivityTest.deposit(), "goods")) {
            JsonObject l = e.getAsJsonObject();
            if ("5".equals(Records.s(l, "goodsId")) && !"1".equals(Records.s(l, "type"))) {
                small += Records.i(l, "num", 0) * ("501".equals(Records.s(l, "unitId")) ? 24 : 1);
            }
        }
        return small / 24;
    }

    /** From the deposit's detail to its order screen, num 件 of 康师傅 picked, on to the confirm screen. */
    static YckProListSureActivity pick(int num) {
        YCKDetailActivity detail = YCKDetailActivityTest.openDeposit();
        click(detail.findViewById(R.id.submitBtn));
        YCKSaleActivity sale = follow(YCKSaleActivity.class);
        waitUntil(() -> !sale.isloding && sale.productlist.size() > 0);
        int group = -1, child = -1;
        for (int g = 0; g < sale.tempBrands.size(); g++) {
            Brand b = sale.tempBrands.get(g);
            List<Product> ps = sale.tempProducts.get(b);
            for (int c = 0; c < ps.size(); c++) {
                if ("5".equals(ps.get(c).getId())) {
                    group = g;
                    child = c;
                }
            }
        }
        assertTrue("康师傅 is offered from the deposit", group >= 0);
        SaleTestSupport.clickChild(sale.mList, group, child);
        Dialog input = latestDialog();
        RadioGroup units = input.findViewById(R.id.unitGroup);
        for (int i = 0; i < units.getChildCount(); i++) {
            if ("件".equals(((TextView) units.getChildAt(i)).getText().toString())) {
                ((RadioButton) units.getChildAt(i)).setChecked(true);
            }
        }
        // the deposit's goods go at the seed price of a 件
        assertEquals("72.0", ((EditText) input.findViewById(R.id.price)).getText().toString());
        ((EditText) input.findViewById(R.id.num)).setText(String.valueOf(num));
        click(input.findViewById(R.id.sureBtn));
        click(sale.findViewById(R.id.submitBtn));
        return follow(YckProListSureActivity.class);
    }

    static JsonObject lastDepositOrder() {
        List<JsonObject> orders = rows("orders", "depositId", "1");
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    @Test
    public void goodsTakenOffTheCarComeOutOfTheDeposit() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // 李明's car (store 2) carries 3 件 of 康师傅
        backend.SaleBook.addStock(BackendServer.records(), "2", "5", 72, "装车", "T1");
        int before = rows("orders", "depositId", "1").size();
        int left = left();
        double spent = Records.d(YCKDetailActivityTest.deposit(), "sMoney", 0);
        int car = stock("2", "5");
        assertTrue(left >= 2);

        YckProListSureActivity sure = pick(2);
        click(sure.findViewById(R.id.submitBtn));
        // 车销订单 is chosen already
        click(latestDialog().findViewById(R.id.sureBtn));
        waitUntil(() -> rows("orders", "depositId", "1").size() > before);
        JsonObject order = lastDepositOrder();
        assertEquals("0", Records.s(order, "type"));
        assertEquals("2", Records.s(order, "storeId"));
        assertEquals(144.0, Records.d(order, "total", 0), 0.001);
        assertTrue(Records.s(order, "code").startsWith("CX"));
        assertEquals(left - 2, left());
        assertEquals(spent + 144.0, Records.d(YCKDetailActivityTest.deposit(), "sMoney", 0), 0.001);
        assertEquals(car - 48, stock("2", "5"));
        follow(ProductListFinishActivity.class);
    }

    @Test
    public void aPreOrderFromTheWarehouseWaitsAndMoreThanTheDepositHoldsIsRefused() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        int depot = stock("1", "5");
        int left = left();
        assertTrue(left >= 3);

        // one 件 more than the deposit holds
        YckProListSureActivity sure = pick(left + 1);
        click(sure.findViewById(R.id.submitBtn));
        Dialog way = latestDialog();
        ((ListView) way.findViewById(R.id.list)).performItemClick(null, 1, 1); // 预售订单
        click(way.findViewById(R.id.sureBtn));
        String toast = AppTestSupport.toastAfter(() ->
                SaleTestSupport.pickStore(DBHelper.getStoreByCompanyId(SDApp.getCompanyId()), "1"));
        assertTrue(toast, toast.startsWith("预存商品康师傅红烧牛肉面不足"));
        assertEquals(left, left());

        // 3 件 are fine: they wait in 总仓库 for a driver
        int before = rows("orders", "depositId", "1").size();
        sure = pick(3);
        click(sure.findViewById(R.id.submitBtn));
        way = latestDialog();
        ((ListView) way.findViewById(R.id.list)).performItemClick(null, 1, 1);
        click(way.findViewById(R.id.sureBtn));
        SaleTestSupport.pickStore(DBHelper.getStoreByCompanyId(SDApp.getCompanyId()), "1");
        waitUntil(() -> rows("orders", "depositId", "1").size() > before);
        JsonObject order = lastDepositOrder();
        assertEquals("1", Records.s(order, "type"));
        assertEquals(1, Records.i(order, "status", 0));
        assertEquals("1", Records.s(order, "storeId"));
        assertTrue(Records.s(order, "code").startsWith("YD"));
        assertEquals(216.0, Records.d(order, "total", 0), 0.001);
        assertEquals(left - 3, left());
        assertEquals(depot, stock("1", "5"));
    }
}
