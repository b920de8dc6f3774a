/*
 * Tests SaleValueUpActivity opened from shop 1's page. Its ExpandableListView groups the goods,
 * and a click on a goods row opens a dialog for number, price and unit. submitBtn sends the
 * entered lines to the backend's xlsbs table. Each test reaches the first goods through the
 * adapter and clicks it by flat position. It then checks the stored report, the dialog's refusal
 * of an empty price, or that a unit picked and then cancelled leaves the Product as it was.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.Product;

/**
 * Reporting a shop's sales volume (from the shop's page, 销量上传): the goods to report, by brand; a
 * number entered for a goods is sent to the server with its unit and price.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleValueUpActivityTest {

    @Test
    public void reportsTheSalesVolumeOfAGoods() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // Shop 1's earlier reports are removed, so the single row found afterwards is this test's.
        BackendServer.records().delete("xlsbs", x -> "1".equals(Records.s(x, "shopId")));
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        click(detail.findViewById(R.id.valueUpBtn));
        SaleValueUpActivity report = follow(SaleValueUpActivity.class);
        ExpandableListView list = report.mList;
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Groups fill only after the goods load, so expanding earlier would find nothing.
        waitUntil(() -> adapter.getGroupCount() > 0);
        // Group 0 is expanded so its first child has a row in the flat list to click.
        list.expandGroup(0);
        // the adapter's child is the goods at that position
        Product first = (Product) adapter.getChild(0, 0);
        // The row view is built from the adapter only to pass to performItemClick; the item is
        // chosen by its flat position.
        View row = adapter.getChildView(0, 0, false, null, list);
        list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Dialog input = latestDialog();
        ((EditText) input.findViewById(R.id.num)).setText("12");
        // Confirming with 12 keeps that number against the goods; the price field is left as the
        // dialog shows it.
        click(input.findViewById(R.id.sureBtn));

        click(report.findViewById(R.id.submitBtn));
        // The toast comes after the server answers, so the stored rows are read only once it
        // appears.
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> reports = rows("xlsbs", "shopId", "1");
        assertEquals(1, reports.size());
        JsonArray lines = Records.arr(reports.get(0), "list");
        // Only the goods given a number is sent, so one line, not the whole list.
        assertEquals(1, lines.size());
        assertEquals(first.getId(), Records.s(lines.get(0).getAsJsonObject(), "id"));
        assertEquals("12", Records.s(lines.get(0).getAsJsonObject(), "num"));
        // The unit was not changed in the dialog, so the first of the goods' units is sent.
        assertEquals(first.getUnits()[0], Records.s(lines.get(0).getAsJsonObject(), "unit"));
    }

    @Test
    public void aClearedPriceAsksForAPriceAndKeepsTheDialogOpen() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        click(detail.findViewById(R.id.valueUpBtn));
        SaleValueUpActivity report = follow(SaleValueUpActivity.class);
        ExpandableListView list = report.mList;
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        waitUntil(() -> adapter.getGroupCount() > 0);
        list.expandGroup(0);
        View row = adapter.getChildView(0, 0, false, null, list);
        list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Dialog input = latestDialog();
        ((EditText) input.findViewById(R.id.num)).setText("12");
        ((EditText) input.findViewById(R.id.price)).setText("");
        // Confirming with the price field emptied is refused.
        click(input.findViewById(R.id.sureBtn));

        assertEquals("请输入正确的价格", ShadowToast.getTextOfLatestToast());
        // The dialog stays open, so the entered number can be corrected without reopening it.
        assertTrue(input.isShowing());
    }

    @Test
    public void aUnitPickedInTheDialogIsDroppedOnCancel() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        click(detail.findViewById(R.id.valueUpBtn));
        SaleValueUpActivity report = follow(SaleValueUpActivity.class);
        ExpandableListView list = report.mList;
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        waitUntil(() -> adapter.getGroupCount() > 0);
        list.expandGroup(0);
        View row = adapter.getChildView(0, 0, false, null, list);
        Product first = (Product) adapter.getChild(0, 0);
        list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Dialog input = latestDialog();
        ((RadioButton) ((RadioGroup) input.findViewById(R.id.unitGroup)).getChildAt(1)).setChecked(true);
        // The second unit is picked, then the dialog is cancelled instead of confirmed.
        click(input.findViewById(R.id.cancelBtn));

        // After the cancel, unit, unitId and price all still match index 0 of the goods' unit
        // arrays.
        assertEquals(first.getUnits()[0], first.unit);
        assertEquals(first.getUnitIds()[0], first.unitId);
        assertEquals(first.getPrices()[0], first.price, 0.0);
    }
}
