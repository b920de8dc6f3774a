/*
 * Robolectric tests of what the boss sees in stock. The first test opens the stock detail from the
 * stock menu, waits for the main warehouse's brands, and expands one brand to check its goods and
 * their stock in both units. The second test raises one goods' minimum above its stock and checks
 * that the warning screen lists it.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.childShows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.groupNamed;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;

import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import cn.quatetix.shangdan2.R;

/**
 * What the warehouses hold: the stock list of the main warehouse by brand, with each goods' stock
 * and value; and the stock warnings of the goods below their minimum.
 */
@RunWith(RobolectricTestRunner.class)
public class BossStockViewJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    @Test
    public void theMainWarehousesStockByBrand() throws Exception {
        BossStockActivity menu = start(BossStockActivity.class);
        menu.findViewById(R.id.stock_detaile).performClick();
        final BossStockInfoNewActivity stock = follow(menu, BossStockInfoNewActivity.class);
        final ExpandableListView list = (ExpandableListView) stock.findViewById(R.id.common_refresh_list);
        // Besides the brand's group, the header must show 总仓库, so the list is known to belong to
        // the main warehouse.
        waitUntil("the brands of 总仓库", () -> list.getExpandableListAdapter() != null && groupNamed(list, "崂山矿泉水") >= 0
                && ((TextView) stock.findViewById(R.id.staffView)).getText().toString().equals("总仓库"));
        final int water = groupNamed(list, "崂山矿泉水");
        list.expandGroup(water); // loads the brand's goods
        // Each child row is drawn by the adapter and searched for exact texts; the goods name,
        // 200桶 and 200件 must all appear in the brand's rows.
        waitUntil("its goods with their stock", () -> childShows(list, water, "崂山桶装水") && childShows(list, water, "200桶")
                && childShows(list, water, "200件"));
    }

    @Test
    public void aGoodsBelowItsMinimumIsWarned() throws Exception {
        // A minimum of 500 puts goods 4, whose stock shows as 200桶, below its minimum.
        BackendServer.records().byId("goods", "4").addProperty("min_stock", "500");
        BossStockHomeActivity home = start(BossStockHomeActivity.class);
        home.findViewById(R.id.ll_stock_warn).performClick();
        final BossMianToastStockActivity warn = follow(home, BossMianToastStockActivity.class);
        // The warning screen must show the goods, the warning text and its current stock.
        waitUntil("the warning", () -> shows(warn, "崂山桶装水") && shows(warn, "库存异常") && shows(warn, "200桶"));
    }
}
