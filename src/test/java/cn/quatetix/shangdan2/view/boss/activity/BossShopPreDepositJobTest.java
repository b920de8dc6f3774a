/*
 * Checks a shop's pre-deposit screens against deposit record "1" of the backend records, after
 * editing that record in place and adding orders drawn on it. setUp keeps a deep copy of the
 * record; putBack restores the copied keys into the same object and deletes the BOSS-YCK-1 orders.
 * The static helpers takeGoods, openDeposits and openFirst are shared by the tests here.
 * openDeposits goes through BossShopPromotionJobTest.openShop, and unitName is also taken from
 * that class. Expected texts are rebuilt from the record's fields and BossBook.money.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BossBook;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossScreens;
import cn.quatetix.shangdan2.view.sale.activity.YCKDetailActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

/**
 * A shop's pre-deposit (预存款): the shop's detail -> 预存款管理 (its deposits, agreed and collected) ->
 * one deposit (its terms, the money collected bit by bit, the goods taken out of it); and the same
 * shop's deposit from the deposit activity's shop list.
 */
@RunWith(RobolectricTestRunner.class)
public class BossShopPreDepositJobTest {

    /** The seed deposit of 老街饭店 (shop 2), as it was before the test. */
    JsonObject before;

    /**
     * The tests change the object this returns and expect the screens to show those changes.
     */
    static JsonObject deposit() {
        return BossScreens.records().byId("deposits", "1");
    }

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
        // A deep copy, so the edits made during the test do not reach the snapshot.
        before = deposit().deepCopy();
    }

    @After
    public void putBack() {
        JsonObject dep = deposit();
        // Iterates over a copy of the keys, because removing from the live key set while looping
        // over it would throw. The object itself is kept, so anything holding it sees the restored
        // fields.
        for (String k : new ArrayList<>(dep.keySet())) {
            dep.remove(k);
        }
        for (Map.Entry<String, JsonElement> e : before.entrySet()) {
            dep.add(e.getKey(), e.getValue());
        }
        // Only the BOSS-YCK-1 orders on deposit "1" are removed here.
        BossScreens.records().delete("orders", o -> "1".equals(Records.s(o, "depositId")) && "BOSS-YCK-1".equals(Records.s(o, "code")));
    }

    @Test
    public void aShopsDepositWithTheMoneyCollectedAndTheGoodsTaken() {
        Records r = BossScreens.records();
        JsonObject dep = deposit();
        // The agreed amount, hdMoney, is the base for the collected figures below.
        double agreed = Records.d(dep, "hdMoney", 0);
        // 200 was left to collect when the deposit was made; a salesman collected 150 of it since
        dep.addProperty("owing", 50);
        // One collection of 150 is added as the deposit's records.
        JsonArray collections = new JsonArray();
        collections.add(Json.obj("name", "李明", "price", "150.00", "time", Records.now(), "mark", "第二笔"));
        dep.add("records", collections);
        takeGoods();
        // an order on the deposit since cancelled (status 4): its goods went back, it shows none
        JsonArray cancelled = new JsonArray();
        // This cancelled order's goods (4 units) must not appear; openFirst expects exactly the
        // two lines added by takeGoods.
        cancelled.add(Json.obj("goodsId", "5", "unitId", "501", "num", 4, "price", 70, "cuxiao", "1", "content", "预存商品"));
        r.insert("orders", Json.obj("code", "BOSS-YCK-2", "companyId", "1", "shopId", "2", "staffId", "2", "storeId", "2",
                "status", 4, "time", Records.now(), "kind", "sale", "order_type", "4", "total", 280, "real_money", 280,
                "depositId", "1", "goods", cancelled));

        BossYCKAcitivity deposits = openDeposits();
        // The salesman's name is looked up in users by the deposit's staffId.
        String staff = Records.s(r.byId("users", Records.s(dep, "staffId")), "name");
        // The amount shown as agreed is hdMoney plus the given zsMoney.
        String agreedAndGiven = BossBook.money(agreed + Records.d(dep, "zsMoney", 0));
        // Row columns are: name, agreed plus given, collected, salesman. Collected is agreed − 50,
        // the owing set above.
        assertEquals(Arrays.asList(Records.s(dep, "name"), agreedAndGiven, BossBook.money(agreed - 50), staff),
                BossScreens.row(deposits.list, 0));

        BossYCKDetailActivity detail = openFirst(deposits);
        // Two collection rows: the payment made with the deposit and the later 150.
        AppTestSupport.waitUntil(() -> detail.shoukuanList.getAdapter().getCount() == 2);
        assertEquals("店铺名称：" + Records.s(r.byId("shops", "2"), "name"), detail.shopName.getText().toString());
        assertEquals("活动政策：" + Records.s(r.byId("depositActivities", Records.s(dep, "activityId")), "mark"), detail.content.getText().toString());
        assertEquals("协议金额：" + agreedAndGiven, detail.money.getText().toString());
        assertEquals("业务人员：" + staff, detail.staff.getText().toString());
        // paid in when it was made, then the 150 collected: each with what was still to collect after it
        assertEquals(Arrays.asList(Records.s(dep, "time"), BossBook.money(agreed - 200), "200.00"), BossScreens.row(detail.shoukuanList, 0).subList(0, 3));
        // After the 150 is collected, 200 − 150 = 50 is left to collect.
        assertEquals(Arrays.asList(Records.s(collections.get(0).getAsJsonObject(), "time"), "150.00", "50.00"),
                BossScreens.row(detail.shoukuanList, 1).subList(0, 3));
        // a deposit of goods: the goods taken show as quantities, without money
        String goods = Records.s(r.byId("goods", "5"), "name");
        String spec = Records.s(r.byId("goods", "5"), "spec");
        String unit = BossShopPromotionJobTest.unitName(r, r.byId("goods", "5"), "501");
        // The goods rows keep takeGoods' line order: the 2 taken, then the 1 given.
        assertEquals(Arrays.asList(goods, spec, "2" + unit, "2"), BossScreens.row(detail.songhuoList, 0).subList(0, 4));
        assertEquals(Arrays.asList(goods, spec, "1" + unit, "1"), BossScreens.row(detail.songhuoList, 1).subList(0, 4));
    }

    /** A deposit of money (no goods lines to take) shows what the goods taken out of it cost. */
    @Test
    public void aDepositOfMoneyShowsWhatTheGoodsTakenCost() {
        // An empty goods array turns the deposit into a deposit of money.
        deposit().add("goods", new JsonArray());
        takeGoods();
        BossYCKDetailActivity detail = openFirst(openDeposits());
        String unit = BossShopPromotionJobTest.unitName(BossScreens.records(), BossScreens.records().byId("goods", "5"), "501");
        assertEquals(Arrays.asList("70.00", "2" + unit, "140.0"), BossScreens.row(detail.songhuoList, 0).subList(2, 5));
        assertEquals(Arrays.asList("0.00", "1" + unit, "0.0"), BossScreens.row(detail.songhuoList, 1).subList(2, 5));
    }

    /** 2 cases of the deposit's goods taken out by an order on it, and 1 given. */
    static void takeGoods() {
        // Two lines of goods "5" in unit "501": 2 at 70 with cuxiao "1", and 1 at 0 with cuxiao
        // "0".
        JsonArray lines = new JsonArray();
        lines.add(Json.obj("goodsId", "5", "unitId", "501", "num", 2, "price", 70, "cuxiao", "1", "content", "预存商品"));
        lines.add(Json.obj("goodsId", "5", "unitId", "501", "num", 1, "price", 0, "cuxiao", "0", "content", "预存赠品"));
        // Drawn on deposit "1" for shop "2"; putBack deletes it by this code.
        BossScreens.records().insert("orders", Json.obj("code", "BOSS-YCK-1", "companyId", "1", "shopId", "2", "staffId", "2",
                "storeId", "2", "status", 3, "time", Records.now(), "kind", "sale", "order_type", "4", "total", 140,
                "real_money", 140, "depositId", "1", "goods", lines));
    }

    /** 老街饭店's detail -> 预存款, its deposits listed. */
    static BossYCKAcitivity openDeposits() {
        // Shop "2" is the shop whose deposit is record "1".
        BossShopDetailActivity shop = BossShopPromotionJobTest.openShop("2");
        shop.findViewById(R.id.yckBtn).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossYCKAcitivity.class.getName(), open.getComponent().getClassName());
        BossYCKAcitivity deposits = Robolectric.buildActivity(BossYCKAcitivity.class, open).setup().get();
        // Waits for the deposit list to fill before returning.
        AppTestSupport.waitUntil(() -> deposits.list.getAdapter().getCount() > 0);
        return deposits;
    }

    /** The first deposit's detail, its goods taken and its header come. */
    static BossYCKDetailActivity openFirst(BossYCKAcitivity deposits) {
        BossScreens.tapRow(deposits.list, 0);
        Intent one = AppTestSupport.nextStartedActivity();
        assertEquals(BossYCKDetailActivity.class.getName(), one.getComponent().getClassName());
        BossYCKDetailActivity detail = Robolectric.buildActivity(BossYCKDetailActivity.class, one).setup().get();
        // Waits for both goods rows and the salesman header, so callers can read rows and header
        // without waiting again.
        AppTestSupport.waitUntil(() -> detail.songhuoList.getAdapter() != null && detail.songhuoList.getAdapter().getCount() == 2
                && detail.staff.getText().length() > 0);
        return detail;
    }

    @Test
    public void aShopsDepositFromTheActivitysShops() {
        Records r = BossScreens.records();
        JsonObject dep = deposit();
        // Opened directly with the activity's id and name as the "yu_id" and "yu_name" extras.
        Intent open = new Intent(AppTestSupport.app(), BossPreDepositsShopActivity.class)
                .putExtra("yu_id", Records.s(dep, "activityId")).putExtra("yu_name", Records.s(dep, "name"));
        BossPreDepositsShopActivity shops = Robolectric.buildActivity(BossPreDepositsShopActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) shops.findViewById(R.id.rlv_pre_deposits)).getRefreshableView();
        // Waits for at least one data row beyond the header and footer views.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first data row sits just after the header views.
        int row = list.getHeaderViewsCount();
        assertTrue(BossScreens.row(list, row).contains(Records.s(r.byId("shops", "2"), "name")));
        BossScreens.tapRow(list, row);
        Intent one = AppTestSupport.nextStartedActivity();
        assertEquals(YCKDetailActivity.class.getName(), one.getComponent().getClassName());
        // The detail is told it is being opened for the boss.
        assertTrue(one.getBooleanExtra("isBoss", false));

        YCKDetailActivity detail = Robolectric.buildActivity(YCKDetailActivity.class, one).setup().get();
        TextView agreed = detail.findViewById(R.id.money);
        // The agreed text fills in later, so the test waits for its label.
        AppTestSupport.waitUntil(() -> agreed.getText().toString().startsWith("协议金额："));
        assertEquals("协议金额：" + BossBook.money(Records.d(dep, "hdMoney", 0)), agreed.getText().toString());
        assertEquals("赠送金额：" + BossBook.money(Records.d(dep, "zsMoney", 0)), ((TextView) detail.findViewById(R.id.zsmoney)).getText().toString());
        // Collected so far is hdMoney minus what is still owing.
        assertEquals("累计收款：" + BossBook.money(Records.d(dep, "hdMoney", 0) - Records.d(dep, "owing", 0)),
                ((TextView) detail.findViewById(R.id.realmoney)).getText().toString());
    }
}
