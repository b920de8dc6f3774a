/*
 * Walks the pre-deposit creation screens from shop 2's page as sale1, and checks what reaches the
 * confirm screen and the backend. The first test keeps the activity's tier and goods, buys 4 件 at
 * 70 and collects 300. It expects 200 still owing, the bought and given goods lines, and one money
 * record. The second test empties the activity's goods, so the salesman picks goods through the
 * picker twice, and checks that the confirm total counts the pick once. Both tests set the static
 * YCKAddActivity.isfinish back to false at the end.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;

/**
 * A new pre-deposit (添加预存款): on a shop's 预存款 screen the salesman adds one under a running
 * activity; its money tier fills in the agreed and the given money and the goods given; he takes
 * part of the money now, sets how many of the activity's goods the shop buys at the activity's
 * price, checks it on the confirm screen and submits. The shop then has the deposit with what is
 * still to collect and the goods to take.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YCKAddActivityTest {

    @Test
    public void aDepositIsAddedUnderARunningActivity() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // The new deposit is found by this count growing.
        int before = rows("deposits", "shopId", "2").size();

        ShopDetailActivity shop = SaleTestSupport.openShop("2");
        click(shop.findViewById(R.id.yckBtn));
        YCKAcitivity yck = follow(YCKAcitivity.class);
        shadowOf(yck).clickMenuItem(R.id.action_add);
        YCKAddActivity add = follow(YCKAddActivity.class);

        // only the running activity is offered; its first tier (500, 50 given) is filled in
        waitUntil(() -> add.actAdapter.getCount() > 0 && add.typeAdapter.getCount() > 0 && !add.isloding);
        assertEquals(1, add.actAdapter.getCount());
        assertEquals("康师傅预存", add.actAdapter.getItem(0).getName());
        assertEquals("500.00", add.money.getText().toString());
        assertEquals("50.00", add.zsMoney.getText().toString());
        assertTrue(add.content.getText().toString().contains("预存500元"));

        // 4 件 of 康师傅 at the activity's 70
        int group = -1, child = -1;
        // Finds goods 5 among the activity's brands; the last match wins, and group stays -1 if it
        // is absent.
        for (int g = 0; g < add.list_b.size(); g++) {
            Brand b = add.list_b.get(g);
            List<Product> ps = add.showlist.get(b);
            for (int c = 0; c < ps.size(); c++) {
                if ("5".equals(ps.get(c).getId())) {
                    group = g;
                    child = c;
                }
            }
        }
        assertTrue("康师傅 is among the activity's goods", group >= 0);
        SaleTestSupport.clickChild(add.proMoneyListView, group, child);
        Dialog input = latestDialog();
        // the goods come in their default unit (包, at 3); he switches to 件
        android.widget.RadioGroup units = input.findViewById(R.id.unitGroup);
        // Picks the 件 radio button; the price field then shows the activity's 件 price of 70.0
        // instead of the 包 price.
        for (int i = 0; i < units.getChildCount(); i++) {
            if ("件".equals(((TextView) units.getChildAt(i)).getText().toString())) {
                ((android.widget.RadioButton) units.getChildAt(i)).setChecked(true);
            }
        }
        assertEquals("70.0", ((EditText) input.findViewById(R.id.price)).getText().toString());
        ((EditText) input.findViewById(R.id.num)).setText("4");
        click(input.findViewById(R.id.sureBtn));

        // Collects 300 of the 500 agreed, leaving 200 owing.
        add.realMoney.setText("300");
        add.remark.setText("先收300");
        click(add.submitBtn);
        YckAddSureActivity sure = follow(YckAddSureActivity.class);
        // Goods total on the confirm screen: 4 × 70 = 280.00.
        assertEquals("280.00", ((TextView) sure.findViewById(R.id.tv_money_pro)).getText().toString());
        assertEquals("300", ((TextView) sure.findViewById(R.id.tv_money_real)).getText().toString());
        click(sure.findViewById(R.id.submitBtn));
        waitUntil(() -> rows("deposits", "shopId", "2").size() > before);

        List<JsonObject> deps = rows("deposits", "shopId", "2");
        JsonObject dep = deps.get(deps.size() - 1);
        assertEquals("1", Records.s(dep, "activityId"));
        assertEquals("2", Records.s(dep, "staffId"));
        assertEquals(500.0, Records.d(dep, "hdMoney", 0), 0.001);
        // Owing is 500 agreed minus 300 collected.
        assertEquals(200.0, Records.d(dep, "owing", 0), 0.001);
        assertEquals(50.0, Records.d(dep, "zsMoney", 0), 0.001);
        assertEquals("先收300", Records.s(dep, "remark"));
        int bought = 0, given = 0;
        for (JsonElement e : Records.arr(dep, "goods")) {
            JsonObject l = e.getAsJsonObject();
            assertEquals("5", Records.s(l, "goodsId"));
            assertEquals("501", Records.s(l, "unitId"));
            // Lines with type 1 are the goods the tier gives away; all other lines are bought
            // goods, which must carry the activity price.
            if ("1".equals(Records.s(l, "type"))) {
                given += Records.i(l, "num", 0);
            } else {
                bought += Records.i(l, "num", 0);
                assertEquals(70.0, Records.d(l, "price", 0), 0.001);
            }
        }
        assertEquals(4, bought);
        // Four 件 bought, and one given by the tier, all as goods 5 in unit 501.
        assertEquals(1, given);
        assertEquals(1, Records.arr(dep, "records").size());
        // The 300 collected now is stored as a single money record.
        assertEquals("300.00", Records.s(Records.arr(dep, "records").get(0).getAsJsonObject(), "price"));
        // Resets the static flag so a later test does not start with it changed.
        YCKAddActivity.isfinish = false;
    }

    @Test
    public void goodsPickedAgainAreSentOnce() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // an activity without goods of its own: the salesman picks them
        backend.BackendServer.records().byId("depositActivities", "1").add("goods", new com.google.gson.JsonArray());
        ShopDetailActivity shop = SaleTestSupport.openShop("2");
        click(shop.findViewById(R.id.yckBtn));
        YCKAcitivity yck = follow(YCKAcitivity.class);
        shadowOf(yck).clickMenuItem(R.id.action_add);
        YCKAddActivity add = follow(YCKAddActivity.class);
        waitUntil(() -> add.typeAdapter.getCount() > 0 && !add.isloding && add.view1.getVisibility() == android.view.View.VISIBLE);

        // 2 of 康师傅; then the picker is opened again and left as it is
        double[] price = new double[1];
        // Round 0 picks 2 of goods 5; in round 1 the inner loop is skipped, so the picker is
        // submitted with nothing changed.
        for (int round = 0; round < 2; round++) {
            click(add.view1.findViewById(R.id.addCxpBtn));
            android.content.Intent asked = cn.quatetix.shangdan2.AppTestSupport.nextStartedActivity();
            // The picker is built from the intent the add screen started, and its result is handed
            // back through receiveResult, standing in for the return trip between the two screens.
            YCKGoodSelectActivity pick = org.robolectric.Robolectric.buildActivity(YCKGoodSelectActivity.class, asked).setup().get();
            for (int g = 0; round == 0 && g < pick.tempBrands.size(); g++) {
                List<Product> ps = pick.tempProducts.get(pick.tempBrands.get(g));
                for (int c = 0; c < ps.size(); c++) {
                    if ("5".equals(ps.get(c).getId())) {
                        SaleTestSupport.clickChild(pick.mList, g, c);
                        Dialog input = latestDialog();
                        ((EditText) input.findViewById(R.id.num)).setText("2");
                        price[0] = Double.parseDouble(((EditText) input.findViewById(R.id.price)).getText().toString());
                        click(input.findViewById(R.id.sureBtn));
                    }
                }
            }
            click(pick.findViewById(R.id.submitBtn));
            shadowOf(add).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        }
        click(add.submitBtn);
        YckAddSureActivity sure = follow(YckAddSureActivity.class);
        // Expects 2 × price at two decimals: at 72.0 this is 144.00, while counting the repeated
        // pick twice would give 288.00.
        assertEquals(String.format("%.2f", 2 * price[0]), ((TextView) sure.findViewById(R.id.tv_money_pro)).getText().toString());
        YCKAddActivity.isfinish = false;
    }
}
