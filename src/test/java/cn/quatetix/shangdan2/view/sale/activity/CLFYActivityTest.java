/*
 * Checks the salesman's display list, split into a running tab and an ended tab, against displays
 * seeded straight into the backend with dates relative to today. The `day` helper builds those
 * dates. `tab` finds a tab's inner list, and `text` renders one row to read a field. Each test
 * logs in, replaces the staff's displays, opens the screen from drawer item 5, and waits for the
 * tabs' adapters to reach the expected counts before checking rows or searching.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;
import cn.quatetix.shangdan2.view.sale.fragment.ChenlieDispayFragment;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

/**
 * The salesman's paid displays (the drawer's 陈列费用申请): those still running can be worked on, those
 * over are only shown; both can be searched by shop name.
 */
@RunWith(RobolectricTestRunner.class)
public class CLFYActivityTest {

    /**
     * Returns today moved by `offset` days as yyyy-MM-dd. For example, -3 gives the date three
     * days back; `Calendar.add` carries across month and year ends.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The list of the screen's tab (0 running, 1 over). */
    static ListView tab(CLFYActivity screen, int k) {
        // Gathers the display fragments in the fragment manager's order, so index `k` relies on
        // that order matching the tab order.
        List<ChenlieDispayFragment> tabs = new ArrayList<>();
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChenlieDispayFragment) {
                tabs.add((ChenlieDispayFragment) f);
            }
        }
        // The fragment's layout holds a pull-to-refresh widget; the rows live in its inner list.
        return ((PullToRefreshListView) tabs.get(k).getView().findViewById(R.id.list)).getRefreshableView();
    }

    static String text(ListView list, int row, int id) {
        // Builds a fresh row view from the adapter, so the text can be read without the list being
        // laid out.
        View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRunningAndEndedDisplaysAndSearchesByShop() {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        // Replaces all of staff "2"'s displays with three known ones. 冰柜 (ends in 20 days) and 端架
        // (ends in 30) count as running; 门头 ended 5 days ago.
        BackendServer.records().delete("displays", d -> "2".equals(Records.s(d, "staffId")));
        BackendServer.records().insert("displays", Json.obj("companyId", "1", "shopId", "1", "staffId", "2",
                "name", "冰柜陈列", "start", day(-10), "end", day(20), "money", 300, "paid", 0, "content", "冰柜一台"));
        BackendServer.records().insert("displays", Json.obj("companyId", "1", "shopId", "2", "staffId", "2",
                "name", "门头陈列", "start", day(-60), "end", day(-5), "money", 200, "paid", 200, "content", ""));
        BackendServer.records().insert("displays", Json.obj("companyId", "1", "shopId", "2", "staffId", "2",
                "name", "端架陈列", "start", day(-3), "end", day(30), "money", 100, "paid", 0, "content", ""));

        ListView menu = main.findViewById(R.id.drawer_menu_list);
        menu.performItemClick(menu.getAdapter().getView(5, null, menu), 5, 5);
        CLFYActivity screen = follow(CLFYActivity.class);
        ListView running = tab(screen, 0);
        ListView over = tab(screen, 1);
        // Two running and one ended display, as seeded.
        waitUntil(() -> running.getAdapter().getCount() == 2 && over.getAdapter().getCount() == 1);
        assertEquals("门头陈列", text(over, 0, R.id.name));
        // Shop "2" is shown under its name from the seed data.
        assertEquals("老街饭店", text(over, 0, R.id.shopName));

        // search: the running displays at 老街饭店
        screen.etShopName.setText("老街");
        // Filtering by "老街" keeps only shop 2's running display, dropping shop 1's 冰柜 display.
        click(screen.findViewById(R.id.iv_search));
        waitUntil(() -> running.getAdapter().getCount() == 1);
        assertEquals("端架陈列", text(running, 0, R.id.name));
        // The time line joins the start and end dates after a label.
        assertEquals("活动时间：" + day(-3) + "至" + day(30), text(running, 0, R.id.time));
    }

    @Test
    public void aTerminatedDisplayShowsSoAndASearchWithoutMatchesEmptiesTheList() {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        BackendServer.records().delete("displays", d -> "2".equals(Records.s(d, "staffId")));
        // Status "9" with an end date still ahead: the display is still listed under the ended
        // tab.
        BackendServer.records().insert("displays", Json.obj("companyId", "1", "shopId", "2", "staffId", "2", "status", "9",
                "name", "门头陈列", "start", day(-10), "end", day(20), "money", 200, "paid", 0, "content", ""));

        ListView menu = main.findViewById(R.id.drawer_menu_list);
        menu.performItemClick(menu.getAdapter().getView(5, null, menu), 5, 5);
        CLFYActivity screen = follow(CLFYActivity.class);
        ListView over = tab(screen, 1);
        waitUntil(() -> over.getAdapter().getCount() == 1);
        // The status field shows the terminated wording.
        assertEquals("终止", text(over, 0, R.id.status));

        screen.etShopName.setText("没有这家店");
        click(screen.findViewById(R.id.iv_search));
        // A shop name with no match leaves the ended list empty too.
        waitUntil(() -> over.getAdapter().getCount() == 0);
    }
}
