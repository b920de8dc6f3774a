package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;

/**
 * The log of a goods on a salesman's car (车存变化日志, opened from the car stock the boss looks at):
 * newest first, each change with what made it and the stock after it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CarportRiZhiActivityTest {

    /** The car's stock as seeded (whole 件): earlier tests' sales off the car would leave loose 包. */
    @Before
    public void setUp() {
        AppTestSupport.freshStart();
    }

    @Test
    public void aCarSaleShowsAtTheTopOfTheCarsLog() {
        SaleTestSupport.loginAndOpenMain("sale2", "123456");
        // 赵强 sells a 件 of 康师傅 off his car at 台东副食批发部
        SaleTestSupport.placeCarSale("3", "5", 1, "72");
        int left = stock("3", "5");

        Intent intent = new Intent(AppTestSupport.app(), CarportRiZhiActivity.class)
                .putExtra("goods_id", "5").putExtra("staff_id", "3").putExtra("flag", "2");
        CarportRiZhiActivity log = Robolectric.buildActivity(CarportRiZhiActivity.class, intent).setup().get();
        ListView list = log.mList.getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View top = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("-1件", ((TextView) top.findViewById(R.id.change)).getText().toString());
        assertTrue(((TextView) top.findViewById(R.id.remark)).getText().toString().startsWith("车销"));
        assertEquals(left / 24 + "件", ((TextView) top.findViewById(R.id.stock)).getText().toString());
    }
}
