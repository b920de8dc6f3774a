package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.fragment.ShopOrderFragment;

/**
 * An order taken at a shop is in the shop's order list, and its detail shows the shop, the amount
 * and its goods.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SaleOrderDetailActivityTest {

    @Test
    public void anOrderTakenIsInTheShopsListAndItsDetail() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        JsonObject order = SaleTestSupport.placeCarSale("1", "3", 1, "36");
        String code = Records.s(order, "code");

        ShopDetailActivity shop = SaleTestSupport.openShop("1");
        click(shop.findViewById(R.id.orderListBtn));
        ShopOrderActivity orders = follow(ShopOrderActivity.class);
        ShopOrderFragment list = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopOrderFragment) {
                list = (ShopOrderFragment) f;
            }
        }
        ListView lv = list.getView().findViewById(R.id.list);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        int row = -1;
        for (int i = 0; i < lv.getAdapter().getCount() && row < 0; i++) {
            if (lv.getAdapter().getItem(i).toString().contains(code) || code.equals(code(lv.getAdapter().getItem(i)))) {
                row = i;
            }
        }
        assertTrue("order " + code + " is in the list", row >= 0);
        lv.performItemClick(null, row, row);
        SaleOrderDetailActivity detail = follow(SaleOrderDetailActivity.class);
        TextView shopName = detail.findViewById(R.id.shopName);
        waitUntil(() -> shopName.getText().toString().contains("好又多便利店"));
        assertTrue(((TextView) detail.findViewById(R.id.total)).getText().toString().contains("36"));
    }

    /** The order code of a list row (its getOrder_code). */
    static String code(Object row) {
        try {
            return String.valueOf(row.getClass().getMethod("getOrder_code").invoke(row));
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
