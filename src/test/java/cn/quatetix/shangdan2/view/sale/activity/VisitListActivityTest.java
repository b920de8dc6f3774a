/*
 * Checks the salesman's visit list and its map view under Robolectric. It replaces user 2's visits
 * with two seeded for today, opens the list from the main screen's drawer and asserts the first
 * row. It then reads private marker and card fields by reflection to tap the second marker and
 * open that shop's detail.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/**
 * The salesman's visit records: the drawer's 巡店记录 lists the day's visits to shops (as the phone
 * reported them), and its map shows them; tapping a shop's marker and then its card opens the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitListActivityTest {

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        // Looks only at fields declared on the object's own class, not inherited ones; the cast to
        // T is unchecked, so a wrong type fails where the value is used.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    @Test
    public void listsTheDaysVisitsAndShowsThemOnTheMap() throws Exception {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        // The date prefix of the current time stamps both seeded visits and is compared with the
        // map's date button.
        String today = Records.now().substring(0, 10);
        // the day's visits: 老街饭店 at 9, then 好又多便利店
        BackendServer.records().delete("actions", a -> "2".equals(Records.s(a, "userId")));
        BackendServer.records().delete("visits", v -> "2".equals(Records.s(v, "staffId")));
        BackendServer.records().insert("actions", Json.obj("companyId", "1", "userId", "2", "shopId", "2", "type", 1,
                "longitude", 120.3192, "latitude", 36.0665, "time", today + " 09:00:00"));
        BackendServer.records().insert("actions", Json.obj("companyId", "1", "userId", "2", "shopId", "1", "type", 1,
                "longitude", 120.3826, "latitude", 36.0671, "time", today + " 10:30:00"));

        ListView menu = main.findViewById(R.id.drawer_menu_list);
        // Position 7 of the drawer is 巡店记录; the click goes through the adapter's own view for that
        // row.
        menu.performItemClick(menu.getAdapter().getView(7, null, menu), 7, 7);
        VisitListActivity visits = follow(VisitListActivity.class);
        waitUntil(() -> visits.mList.getAdapter().getCount() == 2);
        View first = visits.mList.getAdapter().getView(0, null, visits.mList);
        assertEquals("老街饭店", ((TextView) first.findViewById(R.id.shop)).getText().toString());
        // The first row is the 9 o'clock visit, so the list shows visits in time order.
        assertEquals(today + " 09:00:00", ((TextView) first.findViewById(R.id.time)).getText().toString());

        shadowOf(visits).clickMenuItem(R.id.action_map);
        VisitListInMapActivity map = follow(VisitListInMapActivity.class);
        assertEquals(today, map.mDateBtn.getText().toString());
        // Called by hand so the markers are placed before they are read.
        map.onMapLoaded();
        List<Marker> markers = field(map, "shopListMarkers");
        assertEquals(2, markers.size());
        // The second marker is the 10:30 visit to 好又多便利店; a handled marker click returns true and
        // fills the shop card.
        assertTrue(map.onMarkerClick(markers.get(1)));
        VisitListInMapActivity.ShopInfoHolder card = field(map, "shopInfoHolder");
        assertEquals("好又多便利店", card.shopNameView.getText().toString());
        click(card.shopDetailBtn);
        ShopDetailActivity detail = follow(ShopDetailActivity.class);
        assertEquals("好又多便利店", detail.mShopNameView.getText().toString());
    }
}
