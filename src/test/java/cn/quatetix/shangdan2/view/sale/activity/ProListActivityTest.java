/*
 * Opens the catalogue from the home page's button and reads the first brand's first goods row
 * straight from the expandable adapter, with no waiting, so the catalogue is already filled when
 * follow returns. The unit price and the case price come from separate views in the same row.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/**
 * The goods catalogue from the home page's 产品目录: each brand's goods with their prices per unit.
 */
@RunWith(RobolectricTestRunner.class)
public class ProListActivityTest {

    @Test
    public void listsTheGoodsWithTheirPrices() {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        click(main.findViewById(R.id.btn_list));
        ProListActivity catalogue = follow(ProListActivity.class);

        ExpandableListView list = catalogue.mList;
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        list.expandGroup(0);
        // Builds a fresh row for group 0, child 0 with no view to reuse; the group is expanded
        // first.
        View row = adapter.getChildView(0, 0, false, null, list);
        assertEquals("青岛啤酒经典 500ml*12", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("5.0元/瓶", ((TextView) row.findViewById(R.id.num_1)).getText().toString());
        // The case price 60.0 is twelve times the bottle price 5.0, matching the pack of 12.
        assertEquals("60.0元/箱", ((TextView) row.findViewById(R.id.num_3)).getText().toString());
    }
}
