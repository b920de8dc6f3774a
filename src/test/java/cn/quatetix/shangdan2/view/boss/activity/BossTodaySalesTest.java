/*
 * Robolectric tests of the boss's today's-sales screen, each run after a reset and a boss login.
 * The first test taps the home screen's first figure page, builds the sales screen from the intent
 * that tap started, and reads the per-salesman tab (one row) and the goods tab (three rows). The
 * second test recreates the sales screen first, then picks a date in its picker. It checks that
 * the list inside the fragment the fragment manager restored shows the figure for that date.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/** Today's sales: the home figure's page opens today's sales per salesman, per goods and promotion goods. */
@RunWith(RobolectricTestRunner.class)
public class BossTodaySalesTest {

    @Before
    public void setUp() {
        // Order matters: freshStart leaves nobody logged in, so logIn has to come after it.
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void todaysSalesPerSalesmanAndGoods() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        View figures = main.findViewById(R.id.todayValueViewPager);
        // The figures are filled in after setup() returns, so the test waits for the label before
        // tapping the page.
        AppTestSupport.waitUntil(() -> BossScreens.texts(figures).contains("今日销售额"));
        // the first page is today's sales; tapping it opens the day's sales
        ((ViewPager) figures).getChildAt(0).findViewById(R.id.rootView).performClick();
        // Robolectric does not launch the next activity itself; the captured intent is used to
        // build it below, so any extras the home screen set reach it.
        android.content.Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossTodaySaleActivity.class.getName(), open.getComponent().getClassName());

        BossTodaySaleActivity sales = Robolectric.buildActivity(BossTodaySaleActivity.class, open).setup().get();
        ViewPager pager = sales.findViewById(R.id.viewpager);
        BaseFragmentPagerAdapter pages = (BaseFragmentPagerAdapter) pager.getAdapter();
        // Tab 0 is the per-salesman list; getView() is non-null only because setup() took the
        // pager's fragments through their lifecycle.
        ListView staff = pages.getItem(0).getView().findViewById(R.id.list);
        // The null check keeps getCount() from running before the fragment has set its adapter.
        AppTestSupport.waitUntil(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 1);
        List<String> row = BossScreens.row(staff, 0);
        // Passing row.toString() as the message prints the row's texts on failure; both amounts
        // must be in the same row.
        assertTrue(row.toString(), row.contains("李明") && row.contains("228.00") && row.contains("172.00"));

        // Tab 1 holds the goods list.
        pager.setCurrentItem(1);
        ListView goods = pages.getItem(1).getView().findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);
        // The rows' texts are added to one list, so the goods name and the amount may come from
        // any of the three rows.
        List<String> all = BossScreens.texts(goods);
        for (int i = 0; i < goods.getAdapter().getCount(); i++) {
            all.addAll(BossScreens.row(goods, i));
        }
        assertTrue(all.toString(), all.contains("青岛啤酒经典(箱)") && all.contains("120.00"));
    }

    @Test
    public void aDatePickedAfterTheScreenIsRecreatedReachesTheShownTabs() {
        // The screen is built from a bare intent, without extras from the home screen.
        ActivityController<BossTodaySaleActivity> controller = Robolectric.buildActivity(BossTodaySaleActivity.class,
                new Intent(AppTestSupport.app(), BossTodaySaleActivity.class)).setup();
        // rotated: the pager now shows the fragments the fragment manager restored
        BossTodaySaleActivity sales = controller.recreate().get();
        ListView staff = null;
        // After recreation, the staff list is taken from the fragments the manager holds rather
        // than from pages.getItem(); the loop keeps the last match.
        for (Fragment f : sales.getSupportFragmentManager().getFragments()) {
            if (f instanceof BossTodaySaleActivity.BossTodaySaleStaffFragment) {
                staff = f.getView().findViewById(R.id.list);
            }
        }
        // Lambdas may only capture effectively final locals, and staff is reassigned in the loop.
        ListView shown = staff;
        // The default day's figure is seen first, so the 300.00 checked later can only come from
        // the picked date.
        AppTestSupport.waitUntil(() -> shown.getAdapter().getCount() == 1 && BossScreens.row(shown, 0).contains("228.00"));

        // the seed's sale order 1: 5 cases (300.00) by 李明 on 2024-05-06
        sales.showTimeSelcet();
        // getLatestDialog returns the most recently shown dialog, which is the picker opened by
        // showTimeSelcet.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is the month of the sale named above.
        picker.updateDate(2024, 4, 6);
        // updateDate alone does not notify the screen; the positive button fires the date-set
        // callback.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list checked is the same restored one, so the new figure shows the date reached the
        // fragment on screen.
        AppTestSupport.waitUntil(() -> shown.getAdapter().getCount() == 1 && BossScreens.row(shown, 0).contains("300.00"));
    }
}
