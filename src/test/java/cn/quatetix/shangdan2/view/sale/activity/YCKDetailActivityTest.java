package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.fragment.YCKFragment;

/**
 * Pre-deposits (预存款): a shop's deposit is listed on its page's 预存款 screen, its detail shows the
 * agreed money and the goods still to take, and money collected on it is recorded; more than is
 * still owed is refused.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class YCKDetailActivityTest {

    /** The seed deposit of 老街饭店 (shop 2): 500 agreed, 康师傅 still to take. */
    static JsonObject deposit() {
        return BackendServer.records().byId("deposits", "1");
    }

    /** The shop's 预存款 screen → the running deposits → the deposit's detail. */
    static YCKDetailActivity openDeposit() {
        ShopDetailActivity shop = SaleTestSupport.openShop("2");
        click(shop.findViewById(R.id.yckBtn));
        YCKAcitivity yck = follow(YCKAcitivity.class);
        YCKFragment running = yck.yckFragmentjxz;
        // the running deposits are listed (in a list the fragment adds when they arrive; one that
        // arrives before the pager has attached the fragment is dropped, so they are asked for again
        // as the screen does on coming back)
        waitUntil(() -> running.isAdded() && running.getView() != null);
        yck.getYckItems(1);
        waitUntil(() -> running.getView().findViewById(R.id.list) != null);
        android.widget.ListView list = running.getView().findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        YCKDetailActivity detail = follow(YCKDetailActivity.class);
        waitUntil(() -> ((TextView) detail.findViewById(R.id.money)).getText().toString().contains("500"));
        return detail;
    }

    @Test
    public void moneyCollectedOnADepositIsRecorded() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // 200 of the 500 not collected yet
        deposit().addProperty("owing", 200);
        int before = Records.arr(deposit(), "records").size();
        YCKDetailActivity detail = openDeposit();
        assertTrue(((TextView) detail.findViewById(R.id.realmoney)).getText().toString().contains("300.00"));

        shadowOf(detail).clickMenuItem(R.id.action_add);
        Dialog pay = latestDialog();
        ((EditText) pay.findViewById(R.id.money)).setText("150");
        ((EditText) pay.findViewById(R.id.content)).setText("第二笔");
        click(pay.findViewById(R.id.sureBtn));
        waitUntil(() -> Records.arr(deposit(), "records").size() > before);
        assertEquals(50.0, Records.d(deposit(), "owing", 0), 0.001);
    }

    @Test
    public void collectingMoreThanIsOwedIsRefused() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        deposit().addProperty("owing", 20);
        YCKDetailActivity detail = openDeposit();
        shadowOf(detail).clickMenuItem(R.id.action_add);
        Dialog pay = latestDialog();
        ((EditText) pay.findViewById(R.id.money)).setText("100");
        String toast = AppTestSupport.toastAfter(() -> click(pay.findViewById(R.id.sureBtn)));
        assertTrue(toast, toast.startsWith("收款金额不能大于未收的"));
        assertEquals(20.0, Records.d(deposit(), "owing", 0), 0.001);
    }

    @Test
    public void anAmountThatIsNoNumberIsRefusedAsZero() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        YCKDetailActivity detail = openDeposit();
        shadowOf(detail).clickMenuItem(R.id.action_add);
        Dialog pay = latestDialog();
        ((EditText) pay.findViewById(R.id.money)).setText(".");
        String toast = AppTestSupport.toastAfter(() -> click(pay.findViewById(R.id.sureBtn)));
        assertEquals("收款金额不能为0!!", toast);
        assertTrue(pay.isShowing());
    }
}
