package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import backend.Records;
import cn.quatetix.shangdan2.R;

/**
 * An order taken at a shop, opened from the order lists (by its code, as ShopOrderFragment opens
 * it): the detail shows its shop, address, amount and goods.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SaleOrderDetailActivityTest {

    @Test
    public void anOrderTakenShowsItsShopAmountAndGoods() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        JsonObject order = SaleTestSupport.placeCarSale("1", "3", 1, "36");
        SaleOrderDetailActivity detail = Robolectric.buildActivity(SaleOrderDetailActivity.class, new Intent()
                .putExtra("type", 1).putExtra("orderId", Records.s(order, "code")).putExtra("total", "36.00")).setup().get();
        TextView shopName = detail.findViewById(R.id.shopName);
        waitUntil(() -> shopName.getText().toString().contains("好又多便利店"));
        assertTrue(((TextView) detail.findViewById(R.id.address)).getText().toString().contains("香港中路10号"));
        assertTrue(((TextView) detail.findViewById(R.id.total)).getText().toString().contains("36"));
        waitUntil(() -> detail.list_sale != null && detail.list_sale.size() == 1);
        assertTrue(detail.list_sale.get(0).getName().contains("崂山矿泉水"));
    }
}
