/*
 * Drives one expense claim through its whole life as a logged-in salesman: the claims list is
 * opened from the drawer, a claim is added on the add screen, the stored row is checked, the list
 * is reloaded, and the claim is withdrawn from its detail page. Each screen is reached from the
 * one before, so the steps must run in this order. The same `costs` records are emptied at the
 * start and read back after each change.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/**
 * Expense claims (the drawer's 费用申请): today's claims; a new claim (subject, money, note) goes to
 * the server and shows in the list; a claim not yet handled can be withdrawn from its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyMoneyListActivityTest {

    @Test
    public void claimsAnExpenseAndWithdrawsIt() {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        // Clears every `costs` row with `userId` "2". The empty-list toast below and the later
        // count of exactly one row depend on no rows being left over from other tests.
        BackendServer.records().delete("costs", c -> "2".equals(Records.s(c, "userId")));
        ListView menu = main.findViewById(R.id.drawer_menu_list);
        // Position and id 6 both select the drawer's claims entry, so this depends on the drawer
        // menu's order.
        menu.performItemClick(menu.getAdapter().getView(6, null, menu), 6, 6);
        android.content.Intent opened = cn.quatetix.shangdan2.AppTestSupport.nextStartedActivity();
        // The click only records the started intent. The test checks it, then builds the screen
        // itself from that same intent so its extras are kept.
        assertEquals(ApplyMoneyListActivity.class.getName(), opened.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ApplyMoneyListActivity> screen =
                Robolectric.buildActivity(ApplyMoneyListActivity.class, opened).setup();
        ApplyMoneyListActivity claims = screen.get();
        waitUntil(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(claims).clickMenuItem(R.id.action_add);
        ApplyMoneyAddActivity add = follow(ApplyMoneyAddActivity.class);
        // The subject spinner is filled after the server answers; two entries are expected.
        waitUntil(() -> add.nameSpinner.getAdapter() != null && add.nameSpinner.getAdapter().getCount() == 2);
        add.nameSpinner.setSelection(1);
        // The listener is called by hand so the add screen takes in the chosen subject right away.
        add.nameSpinner.getOnItemSelectedListener().onItemSelected(add.nameSpinner, null, 1, 1);
        add.etMoney.setText("86.5");
        add.etRemark.setText("去崂山区拜访的车费");
        click(add.submitBtn);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        List<JsonObject> saved = rows("costs", "remark", "去崂山区拜访的车费");
        assertEquals(1, saved.size());
        // Spinner position 1 maps to subject id "2".
        assertEquals("2", Records.s(saved.get(0), "subId"));
        // The "86.5" typed into the form is stored as a number, compared within a small tolerance.
        assertEquals(86.5, Records.d(saved.get(0), "money", 0), 1e-9);

        // back on the list it reloads
        screen.pause().resume();
        // The pull-to-refresh widget wraps a plain `ListView`; rows are read from that inner list.
        ListView list = claims.list.getRefreshableView();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the name of the subject picked at spinner position 1.
        assertEquals("招待费", ((android.widget.TextView) row.findViewById(R.id.name)).getText().toString());

        // withdraw it
        list.performItemClick(row, 0, 0);
        MoneyApplyDetailActivity detail = follow(MoneyApplyDetailActivity.class);
        // The money typed as "86.5" comes back formatted with two decimals.
        assertEquals("86.50", detail.etMoney.getText().toString());
        // The withdraw button shows because the new claim has not been handled.
        assertEquals(View.VISIBLE, detail.cancleBtn.getVisibility());
        click(detail.cancleBtn);
        waitUntil(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        // Withdrawing deletes the server row rather than marking it.
        assertTrue(rows("costs", "remark", "去崂山区拜访的车费").isEmpty());
    }
}
