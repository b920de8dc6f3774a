/*
 * Checks a shop's cumulative promotion against expectations computed from the backend records. The
 * expected sold count and sales rows come first: the promotion the shop joined, its goods, and the
 * shop's sale orders inside the promotion's dates. The screens are then driven from the shop's
 * detail to the promotions pager and on to one promotion's sales. openShop and pageWith are
 * package-level helpers, and the main screen must be set up before a shop can be fetched by id.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.LjcxActive;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/**
 * A shop's cumulative promotion (累计促销): the shop's detail -> 累计促销 (the shop's promotions, sold
 * so far over the promotion's quantity) -> one promotion's counted sales.
 */
@RunWith(RobolectricTestRunner.class)
public class BossShopPromotionJobTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    /** The shop's detail as the shop lists open it, with the shop the main screen keeps. */
    static BossShopDetailActivity openShop(String shopId) {
        // Building the main screen first is what loads the company's shops, so
        // DBHelper.getShopById only finds the shop after this runs and the wait below succeeds.
        Robolectric.buildActivity(BossMainActivity.class).setup();
        AppTestSupport.waitUntil(() -> DBHelper.getShopById(shopId) != null);
        // The detail screen gets the whole shop object as its "shop" extra, just as a shop list
        // would pass it, rather than an id.
        Intent open = new Intent(AppTestSupport.app(), BossShopDetailActivity.class).putExtra("shop", DBHelper.getShopById(shopId));
        return Robolectric.buildActivity(BossShopDetailActivity.class, open).setup().get();
    }

    /** The pager's list (pages are added in any child order) whose rows include the promotion. */
    static ListView pageWith(BossLJCXActivity screen, String name) {
        // A one-slot array lets the lambda hand back the list it found, since a lambda can only
        // capture effectively final locals.
        ListView[] found = new ListView[1];
        AppTestSupport.waitUntil(() -> {
            for (int i = 0; i < screen.viewPager.getChildCount(); i++) {
                // The cast assumes every child the pager has added is a ListView; the outer wait
                // retries until some page's adapter holds a row with the promotion's name.
                ListView l = (ListView) screen.viewPager.getChildAt(i);
                for (int k = 0; k < l.getAdapter().getCount(); k++) {
                    if (name.equals(((LjcxActive) l.getAdapter().getItem(k)).getName())) {
                        found[0] = l;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /** The name of the goods' unit (the goods' own unit id) as the company names it. */
    static String unitName(Records r, JsonObject goods, String goodsUnitId) {
        for (JsonElement e : Records.arr(goods, "units")) {
            if (Records.s(e.getAsJsonObject(), "id").equals(goodsUnitId)) {
                // The goods' own unit entry carries a unitId, which points into the company's
                // units table where the display name lives.
                return Records.s(r.byId("units", Records.s(e.getAsJsonObject(), "unitId")), "name");
            }
        }
        // When no unit entry matches, the count is shown with no unit suffix.
        return "";
    }

    @Test
    public void aShopsPromotionAndTheSalesCounted() {
        Records r = BossScreens.records();
        // Takes the first record that joins shop "1" to a promotion; its actId, start_time,
        // end_time and staffId feed every expected value below.
        JsonObject joined = r.first("leiJis", x -> "1".equals(Records.s(x, "shopId")));
        JsonObject act = r.byId("leiJiActs", Records.s(joined, "actId"));
        String start = Records.s(joined, "start_time");
        String end = Records.s(joined, "end_time");
        String staff = Records.s(r.byId("users", Records.s(joined, "staffId")), "name");
        // the shop's sales of the promotion's goods in its days, free goods not counted
        JsonObject goods = r.byId("goods", Records.s(act, "goodsId"));
        List<List<String>> counted = new ArrayList<>();
        int sold = 0;
        // Only sale orders of shop "1" count. The first ten characters of each order's time are
        // compared as text with the start and end, so both ends of the range are included.
        for (JsonObject o : r.where("orders", o -> "1".equals(Records.s(o, "shopId")) && "sale".equals(Records.s(o, "kind"))
                && Records.s(o, "time").substring(0, 10).compareTo(start) >= 0 && Records.s(o, "time").substring(0, 10).compareTo(end) <= 0)) {
            for (JsonElement e : Records.arr(o, "goods")) {
                JsonObject line = e.getAsJsonObject();
                // A line counts only when it is the promotion's goods, and lines whose cuxiao is
                // "0" are left out.
                if (Records.s(line, "goodsId").equals(Records.s(act, "goodsId")) && !"0".equals(Records.s(line, "cuxiao"))) {
                    sold += Records.i(line, "num", 0);
                    // Each expected row follows the detail list's columns: order time, staff name,
                    // goods name, and count joined to its unit name, for example "3" and a unit
                    // name giving "3" plus that name.
                    counted.add(java.util.Arrays.asList(Records.s(o, "time"), Records.s(r.byId("users", Records.s(o, "staffId")), "name"),
                            Records.s(goods, "name"), Records.i(line, "num", 0) + unitName(r, goods, Records.s(line, "unitId"))));
                }
            }
        }
        // Without any counted sales the assertions below would pass on an empty detail list, so
        // the records must supply at least one.
        assertTrue("the seed has sales to count", sold > 0);

        BossShopDetailActivity shop = openShop("1");
        shop.findViewById(R.id.ljcxBtn).performClick();
        // The click only records the Intent it starts; the test builds the next screen from that
        // Intent itself.
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossLJCXActivity.class.getName(), open.getComponent().getClassName());
        BossLJCXActivity promotions = Robolectric.buildActivity(BossLJCXActivity.class, open).setup().get();
        ListView running = pageWith(promotions, Records.s(act, "name"));
        // The first row of the page shows the promotion name, the staff who joined it, and sold
        // over the promotion's acnum, so 12 sold of 50 reads "12/50".
        assertEquals(java.util.Arrays.asList(Records.s(act, "name"), staff, sold + "/" + Records.i(act, "acnum", 0)), BossScreens.row(running, 0));

        BossScreens.tapRow(running, 0);
        Intent detail = AppTestSupport.nextStartedActivity();
        assertEquals(BossLJCXDetailActivity.class.getName(), detail.getComponent().getClassName());
        BossLJCXDetailActivity sales = Robolectric.buildActivity(BossLJCXDetailActivity.class, detail).setup().get();
        // The sales list fills in asynchronously, so the header texts are only read after it has
        // rows.
        AppTestSupport.waitUntil(() -> sales.listView.getAdapter().getCount() > 0);
        assertEquals("店铺名称： " + Records.s(r.byId("shops", "1"), "name"), ((TextView) sales.findViewById(R.id.shopName)).getText().toString());
        assertEquals("活动日期： " + start + "~" + end, ((TextView) sales.findViewById(R.id.time)).getText().toString());
        assertEquals("已售数量： " + sold, ((TextView) sales.findViewById(R.id.num)).getText().toString());
        // The count must match exactly, but each row is only checked for membership, so the list's
        // order is not asserted.
        assertEquals(counted.size(), sales.listView.getAdapter().getCount());
        for (int i = 0; i < counted.size(); i++) {
            List<String> row = BossScreens.row(sales.listView, i);
            assertTrue(row.toString(), counted.contains(row));
        }
    }
}
