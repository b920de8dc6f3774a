/*
 * Covers a shop stock check from the shop page to the server. `openCheck` walks shop page → check
 * list → first running activity → counting screen, and waits at each step for the data the next
 * one reads. The test then sets a count, passes the confirm screen and submits. Stored checks are
 * counted before and after, so rows from earlier tests don't affect the result. An empty count
 * must produce the refusal toast and leave the count unchanged.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;

/**
 * Stock check at a shop (门店盘点): from the shop's page the salesman opens a running check
 * activity, counts its goods, confirms the list and submits it; the server keeps the count. A list
 * with nothing counted is refused.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CheckStockActivityTest {

    /** The running activities' list on the check screen (the pager's first page). */
    static ListView runningList(StoreCheckListActivity checks) {
        // Scans the pager's children for the list whose first item is the very object at the head
        // of the static `acts` list; it fails the test if no page matches.
        ViewGroup pager = checks.viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (v instanceof ListView && ((ListView) v).getAdapter().getCount() > 0
                    && ((ListView) v).getAdapter().getItem(0) == StoreCheckListActivity.acts.get(0)) {
                return (ListView) v;
            }
        }
        throw new AssertionError("no running list");
    }

    static CheckStockActivity openCheck(String shopId) {
        ShopDetailActivity shop = SaleTestSupport.openShop(shopId);
        click(shop.findViewById(R.id.checkStockBtn));
        StoreCheckListActivity checks = follow(StoreCheckListActivity.class);
        // `acts` is static and stays null or empty until the server's answer arrives.
        waitUntil(() -> StoreCheckListActivity.acts != null && !StoreCheckListActivity.acts.isEmpty());
        ListView running = runningList(checks);
        // Clicking position 0 with a null view opens the first running activity.
        running.performItemClick(null, 0, 0);
        CheckStockActivity count = follow(CheckStockActivity.class);
        // Waits until the counting screen has loaded its goods groups.
        waitUntil(() -> count.bds != null && !count.bds.isEmpty());
        return count;
    }

    @Test
    public void countedGoodsAreSubmittedForTheShop() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Counted first, so only the check this test submits is measured.
        int before = rows("shopChecks", "shopId", "1").size();
        CheckStockActivity count = openCheck("1");
        // 3 of the first goods' first unit on the shelf
        CheckStockActivity.StockListItemProduct first = count.bds.get(0).getPro().get(0);
        // The count is set on the item model itself rather than typed into a field.
        first.getUnit().get(0).setNum("3");
        click(count.findViewById(R.id.submitBtn));
        StockListShowActivity confirm = follow(StockListShowActivity.class);
        // Returns the toast raised by the confirm click.
        String toast = AppTestSupport.toastAfter(() -> click(confirm.findViewById(R.id.submitBtn)));
        assertEquals("提交成功", toast);
        List<JsonObject> checks = rows("shopChecks", "shopId", "1");
        assertEquals(before + 1, checks.size());
        // The new check is the last row. Its path `items[0].goods[0].unit[0].num` should hold the
        // "3" set above.
        JsonArray items = checks.get(checks.size() - 1).getAsJsonArray("items");
        JsonObject goods = items.get(0).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("3", Records.s(goods.getAsJsonArray("unit").get(0).getAsJsonObject(), "num"));
    }

    @Test
    public void aListWithNothingCountedIsRefused() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        int before = rows("shopChecks", "shopId", "2").size();
        CheckStockActivity count = openCheck("2");
        // Submits without setting any count.
        click(count.findViewById(R.id.submitBtn));
        StockListShowActivity confirm = follow(StockListShowActivity.class);
        String toast = AppTestSupport.toastAfter(() -> click(confirm.findViewById(R.id.submitBtn)));
        // The toast text is passed as the failure message, so a different refusal shows what was
        // said.
        assertTrue(toast, toast.contains("请填写盘点数量"));
        // The refused list adds no row for shop "2".
        assertEquals(before, rows("shopChecks", "shopId", "2").size());
    }
}
