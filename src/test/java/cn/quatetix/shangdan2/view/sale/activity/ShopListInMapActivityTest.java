/*
 * Tests the map of the salesman's shops by calling the map's callbacks directly and reading its
 * private marker list and marker-to-shop map by reflection. The first test reaches the map from
 * the shop list, finds one shop's marker by name, taps it and follows the card to the shop's page.
 * The second opens the map on its own, shows a card, then filters on a line no shop is on so the
 * marker list empties. It checks that stepping the card forward or back then leaves it unchanged.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.VisitListActivityTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.Shop;

/**
 * The salesman's shops on the map (the shop list's map action): one marker a shop; tapping one shows
 * its card (name, address, owner and telephone), and the card opens the shop's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListInMapActivityTest {

    @Test
    public void showsTheShopsAsMarkersAndOpensOne() throws Exception {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        ShopListForPageActivity list = Robolectric.buildActivity(ShopListForPageActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.action_map);
        ShopListInMapActivity map = follow(ShopListInMapActivity.class);

        // The map-loaded callback is invoked by hand, and the markers are read right after it.
        map.onMapLoaded();
        List<Marker> markers = field(map, "shopListMarkers");
        Map<Marker, Shop> shops = field(map, "ListMarkers");
        assertEquals(2, markers.size());
        // The marker is looked up through the map by its shop's name rather than by index, so the
        // test does not depend on marker order.
        Marker haoyouduo = null;
        for (Marker m : markers) {
            if ("好又多便利店".equals(shops.get(m).getName())) {
                haoyouduo = m;
            }
        }
        assertNotNull(haoyouduo);
        assertEquals(36.0671, haoyouduo.getPosition().latitude, 1e-6);

        // True means the map handled the tap itself.
        assertTrue(map.onMarkerClick(haoyouduo));
        ShopListInMapActivity.ShopInfoHolder card = field(map, "shopInfoHolder");
        assertEquals("好又多便利店", card.shopNameView.getText().toString());
        // Owner and telephone share one view, joined by a space.
        assertEquals("陈老板 13900000001", card.shopTelView.getText().toString());
        click(card.shopDetailBtn);
        ShopDetailActivity detail = follow(ShopDetailActivity.class);
        assertEquals("好又多便利店", detail.mShopNameView.getText().toString());
    }

    @Test
    public void theCardStepsOnWhenTheFilterLeavesNoMarker() throws Exception {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        ShopListInMapActivity map = Robolectric.buildActivity(ShopListInMapActivity.class).setup().get();
        map.onMapLoaded();
        List<Marker> markers = field(map, "shopListMarkers");
        // Any marker will do; its shop's name is kept to compare after the filter.
        assertTrue(map.onMarkerClick(markers.get(1)));
        ShopListInMapActivity.ShopInfoHolder card = field(map, "shopInfoHolder");
        String shown = card.shopNameView.getText().toString();

        // filter on 市北线, which none of sale1's shops is on
        click(map.findViewById(R.id.typeBtn));
        ShopScreenActivity screen = follow(ShopScreenActivity.class);
        android.widget.ExpandableListView groups = screen.pullListView.getRefreshableView();
        android.widget.ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        int north = -1;
        // Group 2 of the filter screen holds the lines. The child whose line name matches is
        // clicked at its flat list position to select it.
        for (int c = 0; c < adapter.getChildrenCount(2); c++) {
            if ("市北线".equals(((cn.quatetix.shangdan2.bean.Line) adapter.getChild(2, c)).getLine_name())) {
                north = c;
            }
        }
        groups.performItemClick(adapter.getChildView(2, north, false, null, groups),
                groups.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(2, north)), 0);
        screen.onBackPressed();
        // The result intent is empty, so the map must take the chosen line from what the filter
        // screen kept, not from the intent.
        shadowOf(map).receiveResult(new android.content.Intent(map, ShopScreenActivity.class), android.app.Activity.RESULT_OK, new android.content.Intent());
        assertTrue(((List<Marker>) field(map, "shopListMarkers")).isEmpty());

        // the card still shows; its next and previous buttons find no marker to go to
        click(card.shopNextBtn);
        click(card.shopLastBtn);
        assertEquals(shown, card.shopNameView.getText().toString());
    }
}
