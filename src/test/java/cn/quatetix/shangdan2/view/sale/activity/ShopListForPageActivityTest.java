package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.map.ShadowAMapLocationClient;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/**
 * The salesman's shop list: reached from the home page's list action, it shows his shops (nearest
 * first), filters them by the shop classes chosen on the filter screen, and opens a shop's page;
 * 手动定位 orders them from a place picked on the map instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class ShopListForPageActivityTest {

    @Before
    public void reset() {
        // the seed's shops only: an earlier class (ShopCreatOrEditActivityTest) adds one for sale1
        cn.quatetix.shangdan2.AppTestSupport.freshStart();
        ShadowAMapLocationClient.reset();
        // the last place the app knew (kept for the process) is not the next test's
        cn.quatetix.shangdan2.SDApp.ll = null;
    }

    /** Names of the shops the list shows, in order. */
    static List<String> shownShops(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int k = 0; k < adapter.getCount(); k++) {
            if (adapter.getItem(k) instanceof Shop) {
                names.add(((Shop) adapter.getItem(k)).getName());
            }
        }
        return names;
    }

    @Test
    public void listsFiltersAndOpensTheSalesmansShops() {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        shadowOf(main).clickMenuItem(R.id.action_list);
        ShopListForPageActivity shops = follow(ShopListForPageActivity.class);

        ListView list = shops.mShopListView.getRefreshableView();
        // the device is near 好又多便利店, so it comes first
        waitUntil(() -> shownShops(list).size() == 2);
        assertEquals("好又多便利店", shownShops(list).get(0));
        assertEquals("老街饭店", shownShops(list).get(1));

        // filter: only 餐饮 shops (the classes come from the server when the filter screen is pulled)
        click(shops.typeBtn);
        ShopScreenActivity screen = follow(ShopScreenActivity.class);
        screen.pullListView.setRefreshing();
        ExpandableListView classes = screen.pullListView.getRefreshableView();
        ExpandableListAdapter adapter = classes.getExpandableListAdapter();
        waitUntil(() -> adapter.getChildrenCount(0) == 4);
        int canyin = -1;
        for (int c = 0; c < adapter.getChildrenCount(0); c++) {
            if ("餐饮".equals(((cn.quatetix.shangdan2.bean.CheckValue) adapter.getChild(0, c)).getName())) {
                canyin = c;
            }
        }
        View row = adapter.getChildView(0, canyin, false, null, classes);
        classes.performItemClick(row, classes.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, canyin)), 0);
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(shops).receiveResult(new Intent(shops, ShopScreenActivity.class), Activity.RESULT_OK, new Intent());
        assertEquals(1, shownShops(list).size());
        assertEquals("老街饭店", shownShops(list).get(0));

        // a shop's page
        int position = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        ShopDetailActivity detail = follow(ShopDetailActivity.class);
        assertEquals("老街饭店", detail.mShopNameView.getText().toString());
    }

    @Test
    public void ordersTheShopsFromAPlacePickedByHand() {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        shadowOf(main).clickMenuItem(R.id.action_list);
        ShopListForPageActivity shops = follow(ShopListForPageActivity.class);
        ListView list = shops.mShopListView.getRefreshableView();
        waitUntil(() -> shownShops(list).size() == 2);
        assertEquals("好又多便利店", shownShops(list).get(0));

        // 手动定位: the picker opens on where the device is; saving returns the map's centre
        shadowOf(shops).clickMenuItem(R.id.action_shou);
        Intent asked = shadowOf(shops).getNextStartedActivityForResult().intent;
        ShopSelectActivity picker = org.robolectric.Robolectric.buildActivity(ShopSelectActivity.class, asked).setup().get();
        assertEquals("选择位置", picker.getSupportActionBar().getTitle());
        shadowOf(picker).clickMenuItem(R.id.action_save);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        com.amap.api.maps.model.LatLng here = cn.quatetix.shangdan2.util.JsonUtil.fromJson(
                shadowOf(picker).getResultIntent().getStringExtra("lng"), com.amap.api.maps.model.LatLng.class);
        assertEquals(36.0671, here.latitude, 0.01);

        // the salesman moved the map to 老街饭店's street: it is now the nearest
        Intent picked = new Intent().putExtra("lng", cn.quatetix.shangdan2.util.JsonUtil.toJson(
                new com.amap.api.maps.model.LatLng(36.0665, 120.3190)));
        shadowOf(shops).receiveResult(asked, Activity.RESULT_OK, picked);
        assertEquals("老街饭店", shownShops(list).get(0));
        assertEquals("好又多便利店", shownShops(list).get(1));
        assertEquals("已手动定位!", shops.mGpsType.getText().toString());
    }
}
