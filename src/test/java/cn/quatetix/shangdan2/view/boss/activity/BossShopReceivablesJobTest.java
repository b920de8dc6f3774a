/*
 * Checks the credit warning on the boss's home screen and the screens behind it. Expected figures
 * are computed first from BossBook over the records. An order counts as late when it is still owed
 * on and is at least seven days old. The other totals come from all orders of the late shops, from
 * the late orders alone, and from one shop's owed orders sorted oldest first. The main test then
 * walks from the warning list to that shop's owed orders and on to one order's slip. Two further
 * tests settle every debt in batch mode, and try batch mode on a shop that owes nothing. openDebts
 * opens a shop's debt list only after the user's settings are loaded.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.BossBook;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/**
 * 赊欠预警 on the home screen: the shops owing on orders a week old or more, with what they owe; a
 * shop opens its orders still owed on, and an order its slip (amounts and goods).
 */
@RunWith(RobolectricTestRunner.class)
public class BossShopReceivablesJobTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void lateShopToItsOrderSlip() {
        Records r = BossScreens.records();
        BossBook b = new BossBook(r, "1");
        // the stand-in's warning: orders still owed on after 7 days or more
        List<JsonObject> late = new ArrayList<>();
        // A LinkedHashSet keeps shops in the order their first late order appears and drops
        // repeats, so the first entry is the shop expected in row 0.
        Set<String> shops = new LinkedHashSet<>();
        for (JsonObject o : b.orders(null, null)) {
            if (b.owed(o) > 0 && Records.daysSince(Records.s(o, "time")) >= 7) {
                late.add(o);
                shops.add(Records.s(o, "shopId"));
            }
        }
        // This throws if there are no late orders, so the records must contain at least one.
        String shopId = shops.iterator().next();
        JsonObject shop = r.byId("shops", shopId);
        List<JsonObject> owing = new ArrayList<>();
        double owedByLateShops = 0;
        double lateOwed = 0;
        int days = 0;
        for (JsonObject o : b.orders(null, null)) {
            // The total counts every order of a late shop, recent ones included, while lateOwed
            // below counts only the late orders themselves.
            if (shops.contains(Records.s(o, "shopId"))) {
                owedByLateShops += b.owed(o);
            }
            if (Records.eq(o, "shopId", shopId) && b.owed(o) > 0) {
                owing.add(o);
            }
        }
        for (JsonObject o : late) {
            lateOwed += b.owed(o);
            if (Records.eq(o, "shopId", shopId)) {
                // The warning names the oldest late order's age for the shop; late orders 9 and 12
                // days old give 12.
                days = Math.max(days, Records.daysSince(Records.s(o, "time")));
            }
        }
        // Times compared as text put the oldest first, which is the order the debt list is
        // expected to show.
        owing.sort((x, y) -> Records.s(x, "time").compareTo(Records.s(y, "time")));
        double shopOwes = 0;
        for (JsonObject o : owing) {
            // shopOwes covers all of the shop's owed orders, not just the late ones.
            shopOwes += b.owed(o);
        }

        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        main.findViewById(R.id.ll_sheqian).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossMianToastActivity.class.getName(), open.getComponent().getClassName());
        // Type 4 is the extra this tile passes to select the credit warning.
        assertEquals(4, open.getIntExtra("type", 0));

        BossMianToastActivity warning = Robolectric.buildActivity(BossMianToastActivity.class, open).setup().get();
        ListView shopList = warning.findViewById(R.id.shopoutlets_list);
        AppTestSupport.waitUntil(() -> shopList.getAdapter().getCount() == shops.size());
        assertEquals(BossBook.money(owedByLateShops), ((TextView) warning.findViewById(R.id.tv_total)).getText().toString());
        assertEquals(BossBook.money(lateOwed), ((TextView) warning.findViewById(R.id.tv_chaochu)).getText().toString());
        List<String> row = BossScreens.row(shopList, 0);
        assertTrue(row.toString(), row.contains(Records.s(shop, "name"))
                && row.contains("赊欠超过" + days + "天、" + BossBook.money(shopOwes) + "元预警"));

        // the shop's orders still owed on, oldest first
        BossScreens.tapRow(shopList, 0);
        Intent orders = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopSheqianActivity.class.getName(), orders.getComponent().getClassName());
        BossShopSheqianActivity shopDebts = Robolectric.buildActivity(BossShopSheqianActivity.class, orders).setup().get();
        ListView debtList = shopDebts.findViewById(R.id.list);
        // The adapter is null until the first load finishes, so the wait checks for null before
        // counting rows.
        AppTestSupport.waitUntil(() -> debtList.getAdapter() != null && debtList.getAdapter().getCount() == owing.size());
        JsonObject order = owing.get(0);
        String staff = Records.s(r.byId("users", Records.s(order, "staffId")), "name");
        List<String> debt = BossScreens.row(debtList, 0);
        assertTrue(debt.toString(), debt.contains(Records.s(shop, "name")) && debt.contains(staff)
                && debt.contains(BossBook.money(b.owed(order))) && debt.contains(Records.s(order, "time")));

        // its slip
        BossScreens.tapRow(debtList, 0);
        Intent slipIntent = AppTestSupport.nextStartedActivity();
        assertEquals(BossSheqianDetailActivity.class.getName(), slipIntent.getComponent().getClassName());
        BossSheqianDetailActivity slip = Robolectric.buildActivity(BossSheqianDetailActivity.class, slipIntent).setup().get();
        TextView owed = slip.findViewById(R.id.qiankuanMoney);
        AppTestSupport.waitUntil(() -> owed.getText().toString().endsWith("元"));
        assertEquals(BossBook.money(b.owed(order)) + "元", owed.getText().toString());
        // The amount due is the order's total; the amount paid is the total less what is owed, so
        // a total of 150 with 50 owed shows 100 paid.
        assertEquals(BossBook.money(BossBook.total(order)) + "元", text(slip, R.id.shouldMoney));
        assertEquals(BossBook.money(BossBook.total(order) - b.owed(order)) + "元", text(slip, R.id.actualMoney));
        assertEquals("店铺名称：" + Records.s(shop, "name"), text(slip, R.id.shopName));
        assertEquals("欠款时间：" + Records.s(order, "time"), text(slip, R.id.time));
        // The goods list is looked up inside rootView, so only the list under that container is
        // read.
        ListView goods = slip.findViewById(R.id.rootView).findViewById(R.id.list);
        List<JsonElement> lines = new ArrayList<>();
        Records.arr(order, "goods").forEach(lines::add);
        JsonObject line = lines.get(0).getAsJsonObject();
        List<String> shown = BossScreens.row(goods, 0);
        String unit = b.unitName(Records.s(line, "unitId"));
        assertTrue(shown.toString(), shown.contains(Records.s(r.byId("goods", Records.s(line, "goodsId")), "name"))
                && shown.contains(BossBook.num(Records.d(line, "num", 0)) + unit)
                && shown.contains(SDApp.df.format(Records.d(line, "num", 0) * Records.d(line, "price", 0))));
    }

    @Test
    public void settlingAllOfAShopsDebtsInOneGoEmptiesItsList() {
        BossBook b = new BossBook(BossScreens.records(), "1");
        String shopId = null;
        // Picks the shop of the first order still owed on; if none is owed, shopId stays null.
        for (JsonObject o : b.orders(null, null)) {
            if (b.owed(o) > 0) {
                shopId = Records.s(o, "shopId");
                break;
            }
        }
        BossShopSheqianActivity debts = openDebts(shopId);
        ListView list = debts.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // batch mode, every debt ticked, the whole sum paid
        shadowOf(debts).clickMenuItem(R.id.action_print);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Ticks every row's checkbox through a view the adapter builds for that position.
            list.getAdapter().getView(i, null, list).findViewById(R.id.qingqian_cb).performClick();
        }
        debts.findViewById(R.id.qingqian_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.money)).setText(((TextView) dialog.findViewById(R.id.lostMoney)).getText());
        dialog.findViewById(R.id.sureBtn).performClick();
        // The dialog closes once the payment is submitted, and the list reload follows.
        AppTestSupport.waitUntil(() -> !dialog.isShowing());
        // the reload finds nothing owed: no row stays as still owed
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void batchModeOnAShopOwingNothing() {
        BossBook b = new BossBook(BossScreens.records(), "1");
        Set<String> owing = new LinkedHashSet<>();
        for (JsonObject o : b.orders(null, null)) {
            if (b.owed(o) > 0) {
                owing.add(Records.s(o, "shopId"));
            }
        }
        // Chooses the first shop with no order owed on, so its debt list loads empty.
        JsonObject shop = BossScreens.records().first("shops", s -> !owing.contains(Records.s(s, "id")));
        BossShopSheqianActivity debts = openDebts(Records.s(shop, "id"));
        // Waiting for the empty-data toast makes sure the load has finished before batch mode is
        // entered.
        AppTestSupport.waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(debts).clickMenuItem(R.id.action_print);
        // With nothing ticked, the settle button only shows a toast and opens no dialog.
        assertEquals("请至少选择一个", AppTestSupport.toastAfter(() -> debts.findViewById(R.id.qingqian_btn).performClick()));
    }

    /** The shop's debts, started as the warning list starts them, once the user's settings are kept. */
    static BossShopSheqianActivity openDebts(String shopId) {
        Robolectric.buildActivity(BossMainActivity.class).setup();
        // The debt screen relies on the user's settings, which the main screen loads
        // asynchronously.
        AppTestSupport.waitUntil(() -> SDApp.getUserConfig() != null);
        Intent open = new Intent(AppTestSupport.app(), BossShopSheqianActivity.class)
                .putExtra("shopid", shopId).putExtra("shopname", Records.s(BossScreens.records().byId("shops", shopId), "name"));
        return Robolectric.buildActivity(BossShopSheqianActivity.class, open).setup().get();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
