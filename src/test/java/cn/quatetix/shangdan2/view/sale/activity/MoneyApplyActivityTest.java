/*
 * Logs in, clears userId 2's applications and starts the add screen from MoneyApplyActivity's
 * menu. Validation is checked one field at a time: each click shows the first missing field, is
 * then filled, and the next click moves on. After success the stored row is looked up by its
 * reason, and a new MoneyApplyActivity is built so the list comes fresh from the server; one row's
 * name, amount and state views are then read.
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
import android.widget.TextView;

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

/**
 * Applications for expense money: applying (cost class, amount, reason; amount and reason are
 * required) stores it on the server; the applications screen lists it among those not yet written
 * off, with its approval state.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyApplyActivityTest {

    /** Rows in each of the pager's two lists. */
    static int[] pages(MoneyApplyActivity screen) {
        // Reads both counts on every call, so a waitUntil around it sees the latest loads; each
        // pager child is a ListView whose adapter must already be set.
        return new int[]{((ListView) screen.viewPager.getChildAt(0)).getAdapter().getCount(),
                ((ListView) screen.viewPager.getChildAt(1)).getAdapter().getCount()};
    }

    @Test
    public void appliesForMoneyAndListsIt() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        BackendServer.records().delete("costApplications", a -> "2".equals(Records.s(a, "userId")));
        MoneyApplyActivity applications = Robolectric.buildActivity(MoneyApplyActivity.class).setup().get();
        shadowOf(applications).clickMenuItem(R.id.action_add);
        MoneyApplyAddActivity add = follow(MoneyApplyAddActivity.class);
        // Two cost classes from the server mean the spinner is ready to choose from.
        waitUntil(() -> add.nameSpinner.getAdapter().getCount() == 2);
        // Fires the selection callback for entry 0; the saved classId of "1" checked below is this
        // choice.
        add.nameSpinner.getOnItemSelectedListener().onItemSelected(add.nameSpinner, null, 0, 0);

        click(add.submitBtn);
        // With no amount the amount check fires first; once the amount is set the reason check
        // fires, which shows the order of the checks.
        assertEquals("请检查申请金额", ShadowToast.getTextOfLatestToast());
        add.etMoney.setText("500");
        click(add.submitBtn);
        assertEquals("请检查申请事由", ShadowToast.getTextOfLatestToast());
        add.etRemark.setText("端午节门店堆头布置");
        click(add.submitBtn);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the add screen finishes itself.
        assertTrue(add.isFinishing());
        List<JsonObject> saved = rows("costApplications", "reason", "端午节门店堆头布置");
        assertEquals(1, saved.size());
        assertEquals("1", Records.s(saved.get(0), "classId"));
        // Compared as a number with a small tolerance; the 0 default makes a missing amount fail.
        assertEquals(500, Records.d(saved.get(0), "amount", 0), 1e-9);

        MoneyApplyActivity again = Robolectric.buildActivity(MoneyApplyActivity.class).setup().get();
        // the first tab lists the applications not yet written off (the other tab is empty)
        waitUntil(() -> pages(again)[0] + pages(again)[1] == 1);
        // Takes whichever page holds the single row.
        ListView pending = (ListView) again.viewPager.getChildAt(pages(again)[0] == 1 ? 0 : 1);
        View row = pending.getAdapter().getView(0, null, pending);
        assertEquals("端午节门店堆头布置", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // 500 is shown with the currency sign and two decimals.
        assertEquals("￥500.00", ((TextView) row.findViewById(R.id.money)).getText().toString());
        assertEquals("未审批", ((TextView) row.findViewById(R.id.type)).getText().toString());
    }
}
