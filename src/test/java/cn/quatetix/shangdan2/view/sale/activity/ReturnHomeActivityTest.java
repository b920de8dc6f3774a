package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.stock;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.sale.fragment.ReturnGoodsReplaceFragment;

/**
 * Exchanging goods at a shop (调换货, the second page of the returns screen): the shop gives back a
 * case of beer and takes a 件 of water; as a car exchange the water leaves the car and the beer goes
 * onto it, and the exchange is kept with the price difference; its detail opens from the finished screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReturnHomeActivityTest {

    /** One of the goods' unit named unit, num of it, as the goods picker hands it back. */
    static Product picked(String goodsId, String unit, int num) {
        Product p = DBHelper.getProductById(goodsId);
        ProductListActivity.applyUnit(p, SaleTestSupport.unitIndex(p, unit));
        p.num = num;
        p.total = p.num * p.price;
        return p;
    }

    @Test
    public void anExchangeMovesGoodsOnAndOffTheCar() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        int beer = stock("2", "1");
        int water = stock("2", "3");
        int before = rows("orders", "shopId", "2").size();

        ShopDetailActivity shop = SaleTestSupport.openShop("2");
        click(shop.findViewById(R.id.returnBtn));
        ReturnHomeActivity returns = follow(ReturnHomeActivity.class);
        ReturnGoodsReplaceFragment exchange = null;
        for (Fragment f : returns.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReturnGoodsReplaceFragment) {
                exchange = (ReturnGoodsReplaceFragment) f;
            }
        }
        // goods in: a case of beer (60); goods out: a 件 of water (36)
        ArrayList<Product> in = new ArrayList<>();
        in.add(picked("1", "箱", 1));
        exchange.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("ispro", 0).putParcelableArrayListExtra("pros", in));
        ArrayList<Product> out = new ArrayList<>();
        out.add(picked("3", "件", 1));
        exchange.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("ispro", 1).putParcelableArrayListExtra("pros", out));

        click(exchange.getView().findViewById(R.id.submitBtn));
        // 车销换货 (the first choice)
        click(latestDialog().findViewById(R.id.sureBtn));
        waitUntil(() -> rows("orders", "shopId", "2").size() > before);
        List<JsonObject> orders = rows("orders", "shopId", "2");
        JsonObject change = orders.get(orders.size() - 1);
        assertEquals("change", Records.s(change, "kind"));
        assertEquals(-24.0, Records.d(change, "total", 0), 0.001);
        assertEquals(beer + 12, stock("2", "1"));
        assertEquals(water - 24, stock("2", "3"));
        ReturnPGoodsFinishActivity done = follow(ReturnPGoodsFinishActivity.class);
        click(done.findViewById(R.id.detailBtn));
        RePOrderDetailActivity detail = follow(RePOrderDetailActivity.class);
        waitUntil(() -> ((android.widget.TextView) detail.findViewById(R.id.shopName)).getText().toString().contains("老街饭店"));
        assertEquals("订单编号 : " + Records.s(change, "code"), ((android.widget.TextView) detail.findViewById(R.id.orderCode)).getText().toString());
    }
}
