package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BossBook;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/** Shops: 店铺情况 -> 客户销售排行 -> a shop's detail with its figures and reports. */
@RunWith(RobolectricTestRunner.class)
public class BossShopRankingTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void rankingThenAShopsDetail() {
        // the main screen keeps the company's shops for the lists
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> cn.quatetix.shangdan2.db.DBHelper.getShopById("4") != null);
        main.findViewById(R.id.shopInfoBtn).performClick();
        Intent info = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopInfoActivity.class.getName(), info.getComponent().getClassName());
        BossShopInfoActivity shops = Robolectric.buildActivity(BossShopInfoActivity.class, info).setup().get();
        shops.findViewById(R.id.shopsaleleve).performClick();
        Intent open = AppTestSupport.nextStartedActivity();

        BossShopSaleLevelActivity ranking = Robolectric.buildActivity(BossShopSaleLevelActivity.class, open).setup().get();
        ListView list = ranking.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        // highest sales first; 销售额 ↓ switches to lowest first
        List<String> top = BossScreens.row(list, 0);
        BossBook book = new BossBook(BossScreens.records(), "1");
        assertTrue(top.toString(), top.get(0).startsWith("1. "));
        double first = Double.parseDouble(top.get(1));
        double second = Double.parseDouble(BossScreens.row(list, 1).get(1));
        assertTrue(first >= second);
        ranking.findViewById(R.id.orderView).performClick();
        AppTestSupport.waitUntil(() -> Double.parseDouble(BossScreens.row(list, 0).get(1)) <= second);

        // 好又多便利店's detail: this month's sales and what it owes
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (BossScreens.row(list, i).get(0).endsWith("好又多便利店")) {
                row = i;
            }
        }
        BossScreens.tapRow(list, row);
        Intent detail = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        BossShopDetailActivity shop = Robolectric.buildActivity(BossShopDetailActivity.class, detail).setup().get();
        assertEquals("好又多便利店", ((TextView) shop.findViewById(R.id.shopName)).getText().toString());
        TextView owed = shop.findViewById(R.id.qiankuan);
        AppTestSupport.waitUntil(() -> owed.getText().length() > 0);
        double due = 0;
        for (com.google.gson.JsonObject o : book.orders(null, null)) {
            if ("1".equals(backend.Records.s(o, "shopId"))) {
                due += book.owed(o);
            }
        }
        assertEquals(BossBook.money(due), owed.getText().toString());
        assertTrue(((TextView) shop.findViewById(R.id.lastVisit)).getText().toString().contains("李明"));
        // its sales report
        shop.findViewById(R.id.xlbgBtn).performClick();
        assertEquals(BossXLBGActivity.class.getName(), AppTestSupport.nextStartedActivity().getComponent().getClassName());
    }
}
