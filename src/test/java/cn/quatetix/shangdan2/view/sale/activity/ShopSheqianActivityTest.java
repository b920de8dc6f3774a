/*
 * Robolectric tests drive the shop-debts screen against the in-process backend records. Each test
 * first sets the company's is_clear_arrears flag, then logs in as the salesman, adds one order
 * with 100 owed, and opens the debts list from shop 1's page. clearingAllowed must run before the
 * login so that login sees the new value. unpaidOrder must run before openDebts so the list holds
 * the single row the helpers expect. The changed flag is kept in a field and put back after every
 * test, and checks are made both on the screen and on the backend's arrears record.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.R;

/**
 * What a shop owes (from the shop's page, 欠款): its unpaid orders with the money still owed; a
 * salesman whose company lets salesmen take debts (is_clear_arrears "0") takes part of one, no more
 * than is owed; otherwise he is told he may not.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSheqianActivityTest {

    private String setting;

    /** The company's setting, for the next login, kept to be put back after the test. */
    private void clearingAllowed(String value) {
        cn.quatetix.shangdan2.AppTestSupport.freshOnce();
        JsonObject company = BackendServer.records().byId("companies", "1");
        // The old value is read before it is overwritten, so that putBackSetting can restore it
        // and one test's "1" does not carry into the next test's login.
        setting = Records.s(company, "is_clear_arrears");
        company.addProperty("is_clear_arrears", value);
    }

    @After
    public void putBackSetting() {
        // This guards a test that never changed the setting: nothing was saved, so no null is
        // written into the company.
        if (setting != null) {
            BackendServer.records().byId("companies", "1").addProperty("is_clear_arrears", setting);
        }
    }

    /** An order of shop 1 by the salesman, 600 of which 500 was paid: 100 owed. */
    static String unpaidOrder() {
        // Shop 1's earlier arrears are removed first so the list holds exactly one row, because
        // openDebts waits for a count of 1 and row() reads position 0.
        BackendServer.records().delete("arrears", a -> "1".equals(Records.s(a, "shopId")));
        // The order has a total of 600 and a real_money of 500. The arrears row inserted next
        // carries the difference of 100, which is what the list shows.
        JsonObject order = BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "1", "staffId", "2",
                "storeId", "2", "status", 3, "time", "2024-06-01 10:00:00", "kind", "sale", "type", "0", "total", 600,
                "real_money", 500, "goods", Json.tree(new Object[]{Json.obj("goodsId", "1", "unitId", "101", "num", 10,
                        "price", 60, "cuxiao", "1")})));
        // The status 0 row with money 100 is the open debt that the screen lists and that the
        // clear dialog offers in full.
        BackendServer.records().insert("arrears", Json.obj("companyId", "1", "shopId", "1", "staffId", "2",
                "orderId", Records.s(order, "id"), "money", 100, "time", "2024-06-01 10:00:00", "status", 0));
        return Records.s(order, "id");
    }

    /**
     * Reaches the screen the way a user does, from shop 1's detail page through its debts button.
     * It returns only once the adapter reports one row, so callers can read row 0 at once.
     */
    static ShopSheqianActivity openDebts() {
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        click(detail.findViewById(R.id.sheqianBtn));
        ShopSheqianActivity debts = follow(ShopSheqianActivity.class);
        waitUntil(() -> debts.mList.getAdapter().getCount() == 1);
        return debts;
    }

    /**
     * A fresh view for row 0 is built from the adapter on every call instead of being held, so a
     * check made after the list reloads sees the new values.
     */
    static View row(ShopSheqianActivity debts) {
        return debts.mList.getAdapter().getView(0, null, debts.mList);
    }

    @Test
    public void takesPartOfWhatAShopOwes() {
        clearingAllowed("0");
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        String orderId = unpaidOrder();
        ShopSheqianActivity debts = openDebts();
        // The shown amount is parsed as a double, so both "100" and "100.0" pass.
        assertEquals(100, Double.parseDouble(((TextView) row(debts).findViewById(R.id.money)).getText().toString()), 1e-9);

        click(row(debts).findViewById(R.id.clearBtn));
        Dialog dialog = latestDialog();
        // The remaining amount may show as "100.0". Stripping ".0" lets it compare equal to "100"
        // either way.
        assertEquals("100", ((TextView) dialog.findViewById(R.id.lostMoney)).getText().toString().replace(".0", ""));
        EditText money = dialog.findViewById(R.id.money);
        // 150 is more than the 100 owed, so pressing sure is refused with a toast and the dialog
        // stays open. The same EditText is reused for the next try.
        money.setText("150");
        click(dialog.findViewById(R.id.sureBtn));
        assertEquals("清欠金额不能大于欠款金额", ShadowToast.getTextOfLatestToast());

        // Taking 60 of the 100 leaves 40, so both the row and the backend's arrears money must
        // read 40.
        money.setText("60");
        ((EditText) dialog.findViewById(R.id.content)).setText("现金");
        click(dialog.findViewById(R.id.sureBtn));
        // The test waits for the dialog to close first, then for the list to reload with its
        // single row now at 40.
        waitUntil(() -> !dialog.isShowing());
        waitUntil(() -> debts.mList.getAdapter().getCount() == 1
                && Double.parseDouble(((TextView) row(debts).findViewById(R.id.money)).getText().toString()) == 40);
        // The debt is looked up by the order id that unpaidOrder returned, so the check is on that
        // order's own arrears row.
        JsonObject debt = BackendServer.records().first("arrears", a -> orderId.equals(Records.s(a, "orderId")));
        assertEquals(40, Records.d(debt, "money", 0), 1e-9);
    }

    @Test
    public void aBatchClearOfEveryDebtThenLeavesSelectMode() {
        clearingAllowed("0");
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        unpaidOrder();
        ShopSheqianActivity debts = openDebts();
        // The print menu item puts the list into select mode. In that mode a row click marks the
        // row for the batch button qingqianbtn.
        shadowOf(debts).clickMenuItem(R.id.action_print);
        debts.mList.performItemClick(row(debts), 0, 0);
        click(debts.qingqianbtn);
        Dialog dialog = latestDialog();
        EditText money = dialog.findViewById(R.id.money);
        // a lone dot is refused, not a crash
        money.setText(".");
        click(dialog.findViewById(R.id.sureBtn));
        assertEquals("请输入正确的清欠金额", ShadowToast.getTextOfLatestToast());

        // 100 is the whole debt, so after the clear the list is empty. Waiting on isIsloding as
        // well makes sure the reload has finished before the menu is used again.
        money.setText("100");
        click(dialog.findViewById(R.id.sureBtn));
        waitUntil(() -> !dialog.isShowing() && debts.mList.getAdapter().getCount() == 0 && !debts.isIsloding);
        // Clicking the same menu item a second time leaves select mode, which hides the batch
        // button.
        shadowOf(debts).clickMenuItem(R.id.action_print);
        assertEquals(View.GONE, debts.qingqianbtn.getVisibility());
    }

    @Test
    public void withoutTheRightTheDebtIsOnlyShown() {
        // With is_clear_arrears set to "1", the salesman may not clear debts.
        clearingAllowed("1");
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        unpaidOrder();
        ShopSheqianActivity debts = openDebts();
        click(row(debts).findViewById(R.id.clearBtn));
        assertEquals("对不起,您没有清欠权限!", ShadowToast.getTextOfLatestToast());
        Dialog dialog = latestDialog();
        // This passes when no dialog exists, when the dialog is closed, or when the dialog is not
        // the clear dialog (it has no lostMoney field).
        assertFalse(dialog != null && dialog.isShowing() && dialog.findViewById(R.id.lostMoney) != null);
    }
}
