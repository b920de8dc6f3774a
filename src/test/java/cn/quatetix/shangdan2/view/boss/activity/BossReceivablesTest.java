/*
 * Drives the receivables flow from the home grid's fifth tile to one salesman's owed orders and
 * then to the 清欠 dialog. Each screen is built from the intent that the previous tap started, and
 * each step waits until its list adapter holds the expected rows. The first test enters 60 against
 * a 56.00 debt and expects a refusal toast. It then pays 20 and expects a repay record of 20 for
 * order 3, the arrears record for that order down to 36, and the list showing 36.00. The second
 * test pays the full 56 and expects the list to empty, along with the 暂无赊欠 toast.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/**
 * Receivables: the home menu's 赊欠情况 -> today's credit per salesman -> his orders still owed on ->
 * 清欠: part of the debt is paid back and recorded; more than is owed is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BossReceivablesTest {

    @Before
    public void setUp() {
        // Fresh seeded state per test, so each test sees the same single 56.00 debt.
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void paysBackPartOfTodaysCredit() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.bossGridMenu);
        // Waits until the grid has at least five tiles and the user config is loaded, so that
        // index 4 exists and the tile can act when tapped.
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 5
                && SDApp.getUserConfig() != null);
        // Index 4 is the fifth tile, 赊欠情况.
        BossScreens.tapRow(grid, 4);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossTodaySheqianActivity.class.getName(), open.getComponent().getClassName());

        BossTodaySheqianActivity today = Robolectric.buildActivity(BossTodaySheqianActivity.class, open).setup().get();
        ListView staff = today.findViewById(R.id.list);
        // Exactly one salesman has credit today in the seeded records.
        AppTestSupport.waitUntil(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 1);
        assertTrue(BossScreens.row(staff, 0).contains("李明"));
        TextView total = today.findViewById(R.id.sheqiantv);
        // Passing the text as the message shows the actual total if the check fails.
        assertTrue(total.getText().toString(), total.getText().toString().contains("56.00"));
        BossScreens.tapRow(staff, 0);
        Intent his = AppTestSupport.nextStartedActivity();

        BossTodaySheqianListActivity orders = Robolectric.buildActivity(BossTodaySheqianListActivity.class, his).setup().get();
        ListView list = orders.findViewById(R.id.list);
        // That salesman owes on exactly one order.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        List<String> row = BossScreens.row(list, 0);
        assertTrue(row.toString(), row.contains("好又多便利店") && row.contains("56.00"));

        // 清欠: more than owed is refused, 20 is taken
        list.getAdapter().getView(0, null, list).findViewById(R.id.detail).performClick();
        // The dialog opened by the row's detail button is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText money = dialog.findViewById(R.id.money);
        // 60 is more than the 56 owed, so saving must be refused; the toast is checked right after
        // the click.
        money.setText("60");
        dialog.findViewById(R.id.sureBtn).performClick();
        assertEquals("清欠金额不能大于欠款金额", ShadowToast.getTextOfLatestToast());
        // The same dialog stays open after the refusal, so the amount can be changed and saved
        // again.
        money.setText("20");
        dialog.findViewById(R.id.sureBtn).performClick();
        // The save is confirmed by a repay record for order 3 with price 20, which arrives after
        // the request completes.
        AppTestSupport.waitUntil(() -> BossScreens.records().first("repays",
                p -> Records.eq(p, "orderId", "3") && Records.d(p, "price", 0) == 20) != null);
        // The arrears record for the same order must have dropped by the amount paid.
        JsonObject debt = BossScreens.records().first("arrears", a -> Records.eq(a, "orderId", "3"));
        // 56 − 20 = 36 is still owed; the delta allows for double rounding.
        assertEquals(36, Records.d(debt, "money", 0), 0.001);
        // the list now shows what is still owed
        AppTestSupport.waitUntil(() -> BossScreens.row(list, 0).contains("36.00"));
    }

    @Test
    public void payingBackAllOfADebtTakesItOffTheList() {
        // Reaches the same single owed order as the test above, without the intermediate checks.
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.bossGridMenu);
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 5
                && SDApp.getUserConfig() != null);
        BossScreens.tapRow(grid, 4);
        BossTodaySheqianActivity today = Robolectric.buildActivity(BossTodaySheqianActivity.class,
                AppTestSupport.nextStartedActivity()).setup().get();
        ListView staff = today.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 1);
        BossScreens.tapRow(staff, 0);
        BossTodaySheqianListActivity orders = Robolectric.buildActivity(BossTodaySheqianListActivity.class,
                AppTestSupport.nextStartedActivity()).setup().get();
        ListView list = orders.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        list.getAdapter().getView(0, null, list).findViewById(R.id.detail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.money)).setText("56");
        // Paying exactly the 56 owed clears the debt.
        dialog.findViewById(R.id.sureBtn).performClick();
        // With nothing left owed, the reloaded list shows this empty-state toast.
        AppTestSupport.waitUntil(() -> "暂无赊欠".equals(ShadowToast.getTextOfLatestToast()));
        // The paid order is gone from the adapter.
        assertEquals(0, list.getAdapter().getCount());
    }
}
