/*
 * Checks the boss's shop-distribution screens against the backend's shops with companyId "1": the
 * map's markers and shop card, then the list screen reached from the map, its salesman filter and
 * its search popup. Every test goes through openMap, which waits for the local shop list and staff
 * count, taps drawer entry 4, and calls onMapLoaded by hand; openList builds on it. Private fields
 * of the activities are read by reflection through field(), so renaming shopListMarkers, isinit,
 * shopInfoHolder or routers breaks these tests. Shop names are compared as TreeSets, which ignores
 * order and duplicate names.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

/**
 * The company's shops: the drawer's 店铺分布 opens them on the map (a marker a shop, a card for the
 * tapped one that opens the shop); the map's list action shows them as a list, narrowed to one
 * salesman's shops or to those a search word finds, a row opening the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class BossShopListJobTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void theMapShowsEveryShopAndACardOpensOne() {
        BossShopListInMapActivity map = openMap();
        // Markers are read from the activity's private list, one per shop shown.
        List<Marker> markers = field(map, "shopListMarkers");
        assertEquals(names(companyShops()), names(markerTitles(markers)));
        // the salesmen's routes are drawn once their shops' markers are matched
        AppTestSupport.waitUntil(() -> BossShopListJobTest.<Boolean>field(map, "isinit"));

        // The card is checked against the record whose name matches the first marker's title;
        // shopNamed takes the first record with that name.
        Marker first = markers.get(0);
        JsonObject shop = shopNamed(first.getTitle());
        // The listener is called directly instead of through a tap, and must report the click as
        // handled.
        assertTrue(map.onMarkerClick(first));
        BossShopListInMapActivity.ShopInfoHolder card = field(map, "shopInfoHolder");
        assertEquals(Records.s(shop, "name"), card.shopNameView.getText().toString());
        assertEquals(Records.s(shop, "address"), card.shopAddrView.getText().toString());
        // The card's phone line joins the boss and tel fields with one space.
        assertEquals(Records.s(shop, "boss") + " " + Records.s(shop, "tel"), card.shopTelView.getText().toString());
        // The index reads position/total, starting at 1.
        assertEquals("1/" + markers.size(), card.shopIndexView.getText().toString());
        // back from the first goes round to the last
        card.shopLastBtn.performClick();
        // From index 1, the previous button wraps to the last marker.
        assertEquals(markers.get(markers.size() - 1).getTitle(), card.shopNameView.getText().toString());

        // The detail opened is that of the card's current shop, the last marker's.
        card.shopDetailBtn.performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopDetailActivity.class.getName(), open.getComponent().getClassName());
        BossShopDetailActivity detail = Robolectric.buildActivity(BossShopDetailActivity.class, open).setup().get();
        assertEquals(markers.get(markers.size() - 1).getTitle(),
                ((TextView) detail.findViewById(R.id.shopName)).getText().toString());
    }

    @Test
    public void theListShowsEveryShopAndARowOpensIt() {
        BossShopListActivity list = openList();
        // The count appears both in the title and in the footer-style count text.
        int count = companyShops().size();
        assertEquals("店铺列表(" + count + ")", list.getSupportActionBar().getTitle().toString());
        assertEquals("店铺总数量：" + count + " 家", ((TextView) list.findViewById(R.id.shopCountNum)).getText().toString());
        ListView rows = rows(list);
        assertEquals(names(companyShops()), names(rowNames(rows)));

        // Row 1 rather than row 0 is used, so the check does not depend on the first row being
        // special.
        String name = rowName(rows, 1);
        BossScreens.tapRow(rows, 1);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopDetailActivity.class.getName(), open.getComponent().getClassName());
        Shop shop = open.getParcelableExtra("shop");
        assertEquals(name, shop.getName());
        // The Parcelable's id must match the record's id for that name.
        assertEquals(Records.s(shopNamed(name), "id"), shop.getId());
    }

    @Test
    public void pickingASalesmanLeavesOnlyHisShops() {
        BossShopListActivity list = openList();
        // the salesmen's routes have come
        AppTestSupport.waitUntil(() -> field(list, "routers") != null);
        // typeBtn opens the salesman-picking dialog.
        list.findViewById(R.id.typeBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView staff = dialog.findViewById(R.id.list);
        // Every staff row that contains the name is tapped.
        for (int i = 0; i < staff.getAdapter().getCount(); i++) {
            if (BossScreens.row(staff, i).contains("赵强")) {
                BossScreens.tapRow(staff, i);
            }
        }
        dialog.findViewById(R.id.sureBtn).performClick();
        // Runs the work posted to the main looper, so the filtered list is in place before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected shops are those whose staffId is "3".
        List<JsonObject> his = BossScreens.records().where("shops", s -> Records.eq(s, "staffId", "3"));
        // The filtered set must be non-empty and smaller than all shops, so the filter is seen to
        // narrow.
        assertTrue(his.size() > 0 && his.size() < companyShops().size());
        assertEquals("店铺列表(" + his.size() + ")", list.getSupportActionBar().getTitle().toString());
        assertEquals(names(his), names(rowNames(rows(list))));
    }

    @Test
    public void aSearchFindsTheShopsWithTheWord() {
        BossShopListActivity list = openList();
        ((EditText) list.findViewById(R.id.et_search)).setText("市北区");
        // The results appear in a PopupWindow, found through the application shadow's latest
        // popup.
        list.findViewById(R.id.ib_search).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView found = popup.getContentView().findViewById(R.id.lv_list);
        // The result list becomes visible once the search has answered.
        AppTestSupport.waitUntil(() -> found.getVisibility() == View.VISIBLE);
        // Expected results are the company's shops whose address contains the word.
        List<JsonObject> want = BossScreens.records().where("shops", s -> Records.eq(s, "companyId", "1")
                && Records.s(s, "address").contains("市北区"));
        assertTrue(want.size() > 0 && want.size() < companyShops().size());
        assertEquals(names(want), names(rowNames(found)));

        BossScreens.tapRow(found, 0);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(rowName(found, 0), ((Shop) open.getParcelableExtra("shop")).getName());
    }

    /** The boss's main screen, once the company's shops are kept; its drawer entry 4 opens the map. */
    private BossShopListInMapActivity openMap() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        // The number of shops expected locally before the drawer entry is used.
        int shops = companyShops().size();
        // The map needs both the shops and the staff in the local DB, so the test waits for both.
        AppTestSupport.waitUntil(() -> DBHelper.getShopList(SDApp.getCompanyId()).size() == shops
                && DBHelper.getStaffCount(SDApp.getCompanyId()) > 0);
        BossScreens.tapRow((ListView) main.findViewById(R.id.drawer_menu_list), 4);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopListInMapActivity.class.getName(), open.getComponent().getClassName());
        BossShopListInMapActivity map = Robolectric.buildActivity(BossShopListInMapActivity.class, open).setup().get();
        // onMapLoaded is invoked by hand, since nothing in the test environment triggers it.
        map.onMapLoaded();
        return map;
    }

    /** The map's list action. */
    private BossShopListActivity openList() {
        BossShopListInMapActivity map = openMap();
        shadowOf(map).clickMenuItem(R.id.action_list);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopListActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(BossShopListActivity.class, open).setup().get();
    }

    private static ListView rows(BossShopListActivity list) {
        // The pull-to-refresh widget wraps the actual ListView that holds the rows.
        return ((PullToRefreshListView) list.findViewById(R.id.common_refresh_list)).getRefreshableView();
    }

    private static List<JsonObject> companyShops() {
        return BossScreens.records().where("shops", s -> Records.eq(s, "companyId", "1"));
    }

    private static JsonObject shopNamed(String name) {
        // Throws IndexOutOfBoundsException when no shop has that name.
        return BossScreens.records().where("shops", s -> Records.eq(s, "name", name)).get(0);
    }

    private static TreeSet<String> names(List<?> shops) {
        TreeSet<String> out = new TreeSet<>();
        for (Object s : shops) {
            // Accepts both shop records and plain name strings; any other element type throws
            // ClassCastException.
            out.add(s instanceof JsonObject ? Records.s((JsonObject) s, "name") : (String) s);
        }
        return out;
    }

    private static List<String> markerTitles(List<Marker> markers) {
        List<String> out = new ArrayList<>();
        for (Marker m : markers) {
            out.add(m.getTitle());
        }
        return out;
    }

    private static List<String> rowNames(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(rowName(list, i));
        }
        return out;
    }

    private static String rowName(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.shopNameView)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses. A
            // missing field becomes an AssertionError, and a wrong T fails where the value is
            // used.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
