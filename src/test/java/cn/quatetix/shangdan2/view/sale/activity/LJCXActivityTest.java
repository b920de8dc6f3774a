/*
 * Runs the cumulative promotion flow for shop 1 from a clean state: join rows and the shop's
 * orders are both deleted first, so the sale count comes only from the one order inserted
 * mid-test. Joining goes through LJCXAddActivity, whose date buttons each open a picker that
 * pickDate then answers, so every pickDate call must come right after the click that opened its
 * dialog. Reopening the promotions screen from the same shop page then reads the count the server
 * worked out from that order.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.LjcxActive;

/**
 * A shop's cumulative promotions (from the shop's page, 累计促销): joining one for some days, then
 * the running promotion shows the shop's sales of its goods in those days.
 */
@RunWith(RobolectricTestRunner.class)
public class LJCXActivityTest {

    /**
     * Takes the most recent dialog, which must be the DatePickerDialog just opened, sets it to the
     * given day and presses OK; Calendar.MONTH is zero-based, the same as updateDate expects, so
     * no adjustment is made.
     */
    static void pickDate(Calendar day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        SaleTestSupport.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void joinsAPromotionAndCountsTheSales() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        BackendServer.records().delete("leiJis", x -> "1".equals(Records.s(x, "shopId")));
        BackendServer.records().delete("orders", o -> "1".equals(Records.s(o, "shopId")));
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        click(detail.findViewById(R.id.ljcxBtn));
        LJCXActivity promotions = follow(LJCXActivity.class);
        shadowOf(promotions).clickMenuItem(R.id.action_add);
        LJCXAddActivity join = follow(LJCXAddActivity.class);
        // The spinner's adapter is set only after the server replies, so it is null at first; one
        // entry means the promotion list has loaded.
        waitUntil(() -> join.nameSpinner.getAdapter() != null && join.nameSpinner.getAdapter().getCount() == 1);
        // Calls the selection callback directly for entry 0, the only promotion, with no view and
        // id 0.
        join.nameSpinner.getOnItemSelectedListener().onItemSelected(join.nameSpinner, null, 0, 0);
        click(join.submitBtn);
        // A promotion chosen but with no dates is refused at the start date.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The end is seven days after today, so the order dated now falls inside the joined
        // period.
        end.add(Calendar.DAY_OF_MONTH, 7);
        click(join.startTimeBtn);
        pickDate(start);
        click(join.endTimeBtn);
        pickDate(end);
        click(join.submitBtn);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> joined = rows("leiJis", "shopId", "1");
        assertEquals(1, joined.size());
        assertEquals("1", Records.s(joined.get(0), "actId"));

        // today the shop bought 4 cases of the promotion's goods
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "1", "staffId", "2", "storeId", "2",
                "status", 3, "time", Records.now(), "kind", "sale", "type", "0", "total", 240, "real_money", 240,
                "goods", Json.tree(new Object[]{Json.obj("goodsId", "1", "unitId", "101", "num", 4, "price", 60, "cuxiao", "1")})));
        // Clicking the shop page's button again builds a new LJCXActivity, which loads the counts
        // afresh from the server.
        click(detail.findViewById(R.id.ljcxBtn));
        LJCXActivity reopened = follow(LJCXActivity.class);
        ListView running = (ListView) reopened.viewPager.getChildAt(0);
        // The test does not fix which of the pager's two lists holds the running promotion, so it
        // waits for exactly one row across both and then takes whichever list has it.
        waitUntil(() -> ((ListView) reopened.viewPager.getChildAt(0)).getAdapter().getCount()
                + ((ListView) reopened.viewPager.getChildAt(1)).getAdapter().getCount() == 1);
        ListView list = ((ListView) reopened.viewPager.getChildAt(0)).getAdapter().getCount() == 1
                ? (ListView) reopened.viewPager.getChildAt(0) : (ListView) reopened.viewPager.getChildAt(1);
        LjcxActive active = (LjcxActive) list.getAdapter().getItem(0);
        assertEquals("经典十箱送一箱", active.getName());
        // The sale count 4 is the num of the inserted order's single goods line.
        assertEquals("4", active.getSalenum());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        LJCXDetailActivity sales = follow(LJCXDetailActivity.class);
        waitUntil(() -> sales.listView.getAdapter().getCount() == 1);
        // The detail shows the accumulated 4 against the promotion's target of 10, and its list
        // holds the one counted order.
        assertEquals("累计数量：4/10(累计数/活动数)", sales.num_leiji.getText().toString());
    }
}
