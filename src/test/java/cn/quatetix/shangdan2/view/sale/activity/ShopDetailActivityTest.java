/*
 * Tests a shop's page against the test backend. After logging in as the salesman, the test
 * replaces the shop's orders, debts and visits on the server with one known order. It then opens
 * the page and checks the names, the last order and the debt loaded from the server. Signing in is
 * checked in three places: the toast and visit text on screen, the shop's not-visited count in the
 * phone's database, and a single visit row on the server. The page's buttons and edit menu are
 * checked only by the intents they start, and the visit text helper is tested on its own as a
 * plain static function.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.db.DBHelper;

/**
 * A shop's page: its details, its last order and what it owes from the server, signing in at the
 * shop (the server records the visit, the shop counts as visited today), and the shop's business
 * screens opening with the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    @Test
    public void showsTheShopAndSignsInAtIt() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // the shop's business: one order of 120, 100 paid
        BackendServer.records().delete("orders", o -> "1".equals(Records.s(o, "shopId")));
        // Clearing the shop's debts and visits as well means the debt shown can only come from the
        // order below, and the visit count after signing in starts from zero.
        BackendServer.records().delete("arrears", a -> "1".equals(Records.s(a, "shopId")));
        BackendServer.records().delete("actions", a -> "1".equals(Records.s(a, "shopId")));
        // The order's total is 120 and 100 is paid, so the page should show 20 owed.
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "1", "staffId", "2", "storeId", "2",
                "status", 3, "time", "2024-06-01 10:00:00", "kind", "sale", "total", 120, "real_money", 100,
                "goods", Json.tree(new Object[]{Json.obj("goodsId", "1", "unitId", "101", "num", 2, "price", 60, "cuxiao", "1")})));

        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        assertEquals("好又多便利店", detail.mShopNameView.getText().toString());
        assertEquals("陈老板", detail.mShopBossView.getText().toString());
        // The last order arrives asynchronously. Waiting for its amount first lets the exact text,
        // and the debt, which has no wait of its own, be compared afterwards.
        waitUntil(() -> detail.mLastOrderView.getText().toString().contains("120.00"));
        assertEquals("2024-06-01 10:00:00  ￥120.00", detail.mLastOrderView.getText().toString());
        assertEquals("￥20.00", detail.mQiankuanView.getText().toString());

        click(detail.mSignInBtn);
        waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("今天已拜访", detail.mVisitStateView.getText().toString());
        assertEquals(0, DBHelper.getShopById("1").getNotTo());
        List<JsonObject> actions = rows("actions", "shopId", "1");
        // There is exactly one visit row because the visits were cleared above.
        assertEquals(1, actions.size());
        assertEquals("2", Records.s(actions.get(0), "userId"));
        assertEquals(1, Records.i(actions.get(0), "type", 0));

        // the shop's screens open with it
        click(detail.findViewById(R.id.logBtn));
        Intent log = AppTestSupport.nextStartedActivity();
        assertEquals(ShopLogActivity.class.getName(), log.getComponent().getClassName());
        // The log screen gets the whole shop as a parcel, while the orders screen gets only the id
        // string under shopid.
        assertEquals("1", ((cn.quatetix.shangdan2.bean.Shop) log.getParcelableExtra("shop")).getId());
        click(detail.findViewById(R.id.orderListBtn));
        Intent orders = AppTestSupport.nextStartedActivity();
        assertEquals(ShopOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("1", orders.getStringExtra("shopid"));
        shadowOf(detail).clickMenuItem(R.id.action_edit);
        Intent edit = AppTestSupport.nextStartedActivity();
        assertEquals(ShopCreatOrEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(ShopCreatOrEditActivity.TYPE_EDIT, edit.getIntExtra("type", 0));
    }

    /** The visit state text: days since the last visit. */
    @Test
    public void visitStateReadsTheDaysNotVisited() {
        // 0 days reads as visited today, -1 as never visited, and any other count as that many
        // days not visited.
        assertEquals("今天已拜访", ShopDetailActivity.visitState(0));
        assertEquals("从未拜访", ShopDetailActivity.visitState(-1));
        assertEquals("3天未拜访", ShopDetailActivity.visitState(3));
    }
}
