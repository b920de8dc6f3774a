/*
 * Opens the goods summary screen with only the warehouse name in the intent. It checks the name
 * shown, the number of rows in its list and that OK finishes the screen; the AMap location client
 * is shadowed as in the other driver screens.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;

/** The goods summary screen: the warehouse it is for, its rows, OK closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class GoodsSummaryActivityTest {

    @Test
    public void showsTheWarehouseAndItsRows() {
        Intent intent = new Intent(AppTestSupport.app(), GoodsSummaryActivity.class)
                .putExtra(GoodsSummaryActivity.WAREHOUSE_NAME, "总仓库");
        // setup() runs the screen through creation and resume, and the count is read with no
        // waiting, so the ten rows must already be in the adapter by then.
        GoodsSummaryActivity summary = Robolectric.buildActivity(GoodsSummaryActivity.class, intent).setup().get();
        assertEquals("总仓库", summary.tvWarehouse.getText().toString());
        assertEquals(10, summary.lvContent.getAdapter().getCount());
        summary.findViewById(R.id.tv_ok).performClick();
        assertTrue(summary.isFinishing());
    }
}
