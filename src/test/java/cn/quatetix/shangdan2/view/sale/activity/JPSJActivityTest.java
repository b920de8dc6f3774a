/*
 * Logs in, clears shop 1's survey rows and opens the survey from the shop page, then follows one
 * product through the form back to the list and on to the server. The form does not post anything
 * itself: it finishes with RESULT_OK and its data, which the test hands to the list screen with
 * receiveResult. Only the list's own submit button sends the survey, after which the list reloads
 * without that product.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.Product_Jp;

/**
 * Surveying competing products at a shop (from the shop's page): the products still to survey; one
 * filled in (prices, monthly sales, stock, expiry; all required) and sent reaches the server and
 * leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class JPSJActivityTest {

    @Test
    public void surveysACompetingProduct() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // With shop 1's surveys cleared, the list starts with two products and exactly one row is
        // stored afterwards.
        BackendServer.records().delete("jpCollects", c -> "1".equals(Records.s(c, "shopId")));
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        click(detail.findViewById(R.id.jpsjBtn));
        JPSJActivity survey = follow(JPSJActivity.class);
        ListView list = survey.mList;
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("雪花勇闯天涯", ((Product_Jp) list.getAdapter().getItem(0)).getName());

        // Builds a fresh row view for position 0 and passes it with position and id 0, which is
        // what a tap on the first product delivers.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        JPSJDetailActivity form = follow(JPSJDetailActivity.class);
        form.mCostPrice.setText("48");
        form.mSalePrice.setText("60");
        form.mMonthSale.setText("30");
        click(form.findViewById(R.id.submitBtn));
        // Three of the five fields are filled, so the form refuses; stock and expiry are filled
        // next.
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
        form.mStock.setText("12");
        form.mDeadline.setText("2025-10-01");
        click(form.findViewById(R.id.submitBtn));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The finished form's result is not delivered automatically here, so its result intent is
        // handed to the survey screen against the request it started.
        shadowOf(survey).receiveResult(shadowOf(survey).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(form).getResultIntent());

        click(survey.findViewById(R.id.submitBtn));
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> collected = rows("jpCollects", "shopId", "1");
        assertEquals(1, collected.size());
        assertEquals("1", Records.s(collected.get(0), "productId"));
        assertEquals("60", Records.s(collected.get(0), "salePrice"));
        // After the server accepts the survey, the reloaded list drops the surveyed product and
        // one remains.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("燕京U8", ((Product_Jp) list.getAdapter().getItem(0)).getName());
    }
}
