/*
 * Runs the salesman's main screen against the test backend after a fresh start and login. One test
 * seeds today's single order and checks the home figures, the shops stored on the phone, the
 * drawer and the 赊欠 list. The other switches the account off on the server and counts how many
 * login screens a single back press on the resulting notice starts.
 */
package cn.quatetix.shangdan2.view.sale;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.common.activity.LogoActivity;
import cn.quatetix.shangdan2.view.sale.activity.SheqianActivity;
import cn.quatetix.shangdan2.view.sale.activity.VisitListActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The salesman's main screen after login: today's figures from the server on the home page, his
 * shops downloaded, and the drawer's header and rows opening their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleMainActivityTest {

    @Before
    public void logIn() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("sale1", "sale2024");
    }

    @Test
    public void homeShowsTodaysFiguresAndTheDrawerOpensScreens() {
        // today's business of the salesman is just one car sale at 好又多便利店: 3 cases at 60, 100 paid, 80 owed
        String today = Records.now().substring(0, 10);
        // Staff 2's orders of today are removed first, so the figures add up the inserted order
        // alone; staff 2 is the salesman logged in as sale1.
        BackendServer.records().delete("orders", o -> "2".equals(Records.s(o, "staffId")) && Records.s(o, "time").startsWith(today));
        BackendServer.records().insert("orders", Json.obj("companyId", "1", "shopId", "1", "staffId", "2", "storeId", "2",
                "driverId", "", "status", 3, "time", Records.now(), "type", "0", "total", 180, "real_money", 100,
                "goods", Json.tree(new Object[]{Json.obj("goodsId", "1", "unitId", "101", "num", 3, "price", 60, "cuxiao", "1")})));

        SaleMainActivity activity = Robolectric.buildActivity(SaleMainActivity.class).setup().get();

        TextView total = activity.findViewById(R.id.tv_order);
        // Figures are shown with two decimals; the wait ends when the total arrives, and the other
        // three fields are read after it.
        AppTestSupport.waitUntil(() -> "180.00".equals(total.getText().toString()));
        assertEquals("100.00", ((TextView) activity.findViewById(R.id.tv_real)).getText().toString());
        assertEquals("80.00", ((TextView) activity.findViewById(R.id.tv_m_sheqian)).getText().toString());
        // One order still owes money today.
        assertEquals("1单", ((TextView) activity.findViewById(R.id.tv_sheqian_num)).getText().toString());

        // the salesman's two shops are kept on the phone
        AppTestSupport.waitUntil(() -> DBHelper.getShopById("1") != null && DBHelper.getShopById("2") != null);

        assertEquals("李明", ((TextView) activity.findViewById(R.id.userNameView)).getText().toString());
        ListView menu = activity.findViewById(R.id.drawer_menu_list);
        // The drawer list holds 11 rows, and row 7 opens the visit list.
        assertEquals(11, menu.getAdapter().getCount());
        // The click passes the row view, its position and an id equal to the position, as a tap on
        // the row would.
        menu.performItemClick(menu.getAdapter().getView(7, null, menu), 7, 7);
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(VisitListActivity.class.getName(), next.getComponent().getClassName());

        // today's 赊欠 opens the order still owed today, with what is owed on it
        activity.findViewById(R.id.sale_home_ll_sheqian).performClick();
        // The intent main started is replayed, so the owed list gets main's extras.
        SheqianActivity owed = Robolectric.buildActivity(SheqianActivity.class, AppTestSupport.nextStartedActivity()).setup().get();
        TextView sum = owed.findViewById(R.id.money);
        AppTestSupport.waitUntil(() -> "80.00".equals(sum.getText().toString()));
        // The pull-to-refresh widget wraps a plain ListView, and that list also holds header and
        // footer views.
        ListView rows = ((PullToRefreshListView) owed.findViewById(R.id.list)).getRefreshableView();
        // The adapter counts header and footer views, so they are taken off to count the order
        // rows alone.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // The first order row sits just after the headers.
        android.view.View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("好又多便利店", ((TextView) row.findViewById(R.id.shopName)).getText().toString());
        assertEquals("80.00", ((TextView) row.findViewById(R.id.qiankuan)).getText().toString());
    }

    @Test
    public void oneKeyPressOnTheLogoutNoticeOpensOneLoginScreen() {
        // the salesman's account is switched off on the server while he is logged in
        BackendServer.records().byId("users", "2").addProperty("enabled", 0);
        Robolectric.buildActivity(SaleMainActivity.class).setup();
        // The notice shows only after the screen's request answers, so it is polled for.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        // what the screen started before the notice is set aside
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }

        // One key press is a down event and an up event, and both go to the notice.
        notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        int logins = 0;
        // Drains every start the key press caused and counts those that open the logo screen.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (LogoActivity.class.getName().equals(next.getComponent().getClassName())) {
                logins++;
            }
        }
        // Exactly one, so the press neither skips nor repeats the way back to the login screen.
        assertEquals(1, logins);
    }
}
