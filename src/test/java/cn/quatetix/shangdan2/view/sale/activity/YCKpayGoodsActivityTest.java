/*
 * Drives the flow of ordering more goods on a pre-deposit in Robolectric with a paused looper, and
 * checks the backend records afterwards. It first takes a snapshot of the deposit's agreed money,
 * its owing, its record count and the left count. It then goes through the goods screen, the
 * unit-and-quantity dialog, the confirmation screen and the money dialog. After waiting for the
 * order to be stored, it asserts differences from the snapshot, so the checks hold for any
 * starting values.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
 * Ordering more goods on a pre-deposit (预存款订货): from the deposit's detail the salesman picks more
 * of the activity's goods at the activity's price, enters the money agreed for them, the part taken
 * now and any given on top; the deposit then holds the goods, its agreed money grows and what was
 * not taken now is still to collect.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YCKpayGoodsActivityTest {

    @Test
    public void moreGoodsArePaidIntoTheDeposit() {
        // These values are read before ordering so that the final assertions compare against them
        // rather than against fixed seeded figures.
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        JsonObject dep = YCKDetailActivityTest.deposit();
        int left = YCKSaleActivityTest.left();
        double hd = Records.d(dep, "hdMoney", 0);
        double owing = Records.d(dep, "owing", 0);
        int records = Records.arr(dep, "records").size();

        YCKDetailActivity detail = YCKDetailActivityTest.openDeposit();
        click(detail.findViewById(R.id.paygoodBtn));
        YCKpayGoodsActivity order = follow(YCKpayGoodsActivity.class);
        // Waits until loading has ended and the product list is non-empty, because the search
        // below reads tempBrands and tempProducts.
        waitUntil(() -> !order.isloding && order.productlist.size() > 0);
        // only the activity's goods are offered
        int group = -1, child = -1, offered = 0;
        // Counts the products offered across all brand groups and keeps the group and child
        // position of product id 5, which clickChild needs to open that row.
        for (int g = 0; g < order.tempBrands.size(); g++) {
            Brand b = order.tempBrands.get(g);
            List<Product> ps = order.tempProducts.get(b);
            offered += ps.size();
            for (int c = 0; c < ps.size(); c++) {
                if ("5".equals(ps.get(c).getId())) {
                    group = g;
                    child = c;
                }
            }
        }
        // Two products must be offered in all; a group still at -1 means id 5 was not among them.
        assertEquals(2, offered);
        assertTrue(group >= 0);
        SaleTestSupport.clickChild(order.mList, group, child);
        Dialog input = latestDialog();
        RadioGroup units = input.findViewById(R.id.unitGroup);
        // Finds the 件 unit by its label, not by its position, and checks the unit's price of 70.0
        // once it is chosen.
        for (int i = 0; i < units.getChildCount(); i++) {
            if ("件".equals(((TextView) units.getChildAt(i)).getText().toString())) {
                ((RadioButton) units.getChildAt(i)).setChecked(true);
            }
        }
        assertEquals("70.0", ((EditText) input.findViewById(R.id.price)).getText().toString());
        ((EditText) input.findViewById(R.id.num)).setText("2");
        click(input.findViewById(R.id.sureBtn));
        click(order.findViewById(R.id.submitBtn));

        YckProListSureActivity sure = follow(YckProListSureActivity.class);
        click(sure.findViewById(R.id.submitBtn));
        // 2 件 at 70.0 gives 140 agreed, 100 taken now and 0 given on top, so hdMoney must rise by
        // 140 and owing by 140 - 100 = 40.
        Dialog money = latestDialog();
        ((EditText) money.findViewById(R.id.yck_dh_tv_hd)).setText("140");
        ((EditText) money.findViewById(R.id.yck_dh_tv_real)).setText("100");
        ((EditText) money.findViewById(R.id.yck_dh_tv_zs)).setText("0");
        ((EditText) money.findViewById(R.id.yck_dh_tv_mark)).setText("加2件");
        click(money.findViewById(R.id.sureBtn));
        // Waits until the deposit has one more record than in the snapshot and the static finish
        // flag is set, so the reads below see the stored order.
        waitUntil(() -> Records.arr(YCKDetailActivityTest.deposit(), "records").size() > records && YCKpayGoodsActivity.finish);

        dep = YCKDetailActivityTest.deposit();
        // The left count grows by the 2 pieces ordered.
        assertEquals(left + 2, YCKSaleActivityTest.left());
        assertEquals(hd + 140, Records.d(dep, "hdMoney", 0), 0.001);
        assertEquals(owing + 40, Records.d(dep, "owing", 0), 0.001);
        assertTrue(YCKpayGoodsActivity.finish);
        // JUnit does not reset static fields between test methods, so the flag is cleared here.
        YCKpayGoodsActivity.finish = false;
    }
}
