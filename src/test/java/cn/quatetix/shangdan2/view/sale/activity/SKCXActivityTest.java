/*
 * Checks the collections search screen: the test clears staff 2's collections, inserts one dated
 * yesterday and one dated now, then runs three searches with no filter, with part of a shop name,
 * and with a lowest amount, waiting each time until the list shows the expected rows.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.R;

/**
 * Searching the money the salesman collected from shops: all of it, by part of a shop's name, and by
 * amount.
 */
@RunWith(RobolectricTestRunner.class)
public class SKCXActivityTest {

    /**
     * Header and footer views sit in the adapter too, so they are subtracted to count data rows
     * only.
     */
    static int rowsShown(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void searchesTheCollections() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        BackendServer.records().delete("collectMoney", c -> "2".equals(Records.s(c, "staffId")));
        // the screen searches the last month by default: yesterday 300 at 好又多便利店, today 1280 at 老街饭店
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        // The date is formatted by hand with a fixed time of day so yesterday's row falls inside
        // the default search range.
        BackendServer.records().insert("collectMoney", Json.obj("companyId", "1", "shopId", "1", "staffId", "2", "money", 300,
                "time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()) + " 10:00:00"));
        BackendServer.records().insert("collectMoney", Json.obj("companyId", "1", "shopId", "2", "staffId", "2", "money", 1280,
                "time", Records.now()));

        SKCXActivity search = Robolectric.buildActivity(SKCXActivity.class).setup().get();
        ListView list = search.mCommonRefreshList.getRefreshableView();
        click(search.mSubmitBtn);
        waitUntil(() -> rowsShown(list) == 2);
        // The first data row sits right after the headers and must be the newer collection.
        TextView newest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.shop);
        assertEquals("老街饭店", newest.getText().toString());

        search.mShopSearch.setText("好又多");
        click(search.mSubmitBtn);
        waitUntil(() -> rowsShown(list) == 1);
        TextView money = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.money);
        assertEquals("300.00", money.getText().toString());

        search.mShopSearch.setText("");
        search.mStartMoney.setText("1000");
        click(search.mSubmitBtn);
        // The previous search also left one row, so the wait checks the shop name as well; a count
        // alone would pass before the new search returned.
        waitUntil(() -> rowsShown(list) == 1
                && "老街饭店".equals(((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.shop)).getText().toString()));
    }
}
