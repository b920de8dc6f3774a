/*
 * Robolectric tests drive the boss's car-stock screens against the in-process backend and then
 * check its records and stock book directly. setUp logs in as the boss and seeds one pending car
 * application (status 2) from 李明, staff "2", against depot "1". Each test starts at the car-stock
 * home screen and moves screen by screen with follow. It waits for asynchronous loads with
 * waitUntil and accepts dialogs with confirm. The history helper reopens a history entry from home
 * and returns its first row, so every test can check the history screens it affects.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.confirm;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.deliverResult;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import backend.StockBookAccess;
import cn.quatetix.shangdan2.R;

/**
 * Car stock: a salesman's application waits in the approval list; the boss opens it and approves
 * it, and the goods go from the warehouse to his car. Then the boss takes everything on 赵强's car
 * back into the warehouse with the one-click return, and approves a return 赵强 asked for. The
 * approved application and return show in their histories.
 */
@RunWith(RobolectricTestRunner.class)
public class BossCarStockJobTest {

    @Before
    public void setUp() throws Exception {
        // Runs before the insert, so the seeded application is in the records before any screen
        // loads.
        BossStockTestSupport.startAndLogInAsBoss();
        // 李明 asked for 2 cases of 青岛啤酒经典 from the main warehouse
        JsonArray goods = new JsonArray();
        // Two cases of goods "1" at 60 each; the approval test expects stock to move by 24, so
        // these 2 cases count as 24 units in the stock book.
        goods.add(Json.obj("goodsId", "1", "cvId", "101", "num", 2, "price", 60, "remark", ""));
        // Status 2 is what the approval list shows as pending, and approval must turn it into 3;
        // the current create_time keeps it inside today's history, which the history helper reads.
        BackendServer.records().insert("carApplies", Json.obj("code", "CC202405060001", "companyId", "1", "staffId", "2",
                "depotId", "1", "status", 2, "remark", "明天铺货", "create_time", Records.nowSeconds(), "goods", goods));
    }

    @After
    public void tearDown() {
        // Runs after every test, so no test sees another's records or screens.
        BossStockTestSupport.stop();
    }

    @Test
    public void approveAnApplication() throws Exception {
        BossCarStockHomeActivity home = start(BossCarStockHomeActivity.class);
        home.findViewById(R.id.shenpi).performClick();
        final BossChecunListActivity list = follow(home, BossChecunListActivity.class);
        final ListView rows = (ListView) list.findViewById(R.id.list);
        // Exactly one row is expected, because the seeded application is the only pending one.
        waitUntil("the pending application", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        clickRow(rows, 0);
        final BossChecunDetailActivity detail = follow(list, BossChecunDetailActivity.class);
        // The detail loads asynchronously; the code and the applicant's name prove the right
        // record arrived before submitting.
        waitUntil("the application's goods", () -> shows(detail, "CC202405060001") && shows(detail, "李明"));
        detail.findViewById(R.id.submitBtn).performClick();
        // Submitting only asks for confirmation; the approval is sent once confirm accepts it, and
        // the detail screen finishing is the sign that it is done.
        confirm();
        waitUntil("the approval", detail::isFinishing);

        // get(0) is the seeded application, the only carApplies record.
        JsonObject apply = BackendServer.records().all("carApplies").get(0);
        // Approval moves the status from 2 (pending) to 3.
        assertEquals(3, Records.i(apply, "status", 0));
        // The first argument is the holder and the second the goods: depot "1" drops from 2400 to
        // 2376, and 李明's car ("2") rises from 120 to 144, by the 2 cases of 12.
        assertEquals(2400 - 24, StockBookAccess.num("1", "1"));
        assertEquals(120 + 24, StockBookAccess.num("2", "1"));
        // subList(1, 3) skips the row's first text and keeps its status and salesman: 审批通过 and 李明.
        assertEquals(java.util.Arrays.asList("审批通过", "李明"), history(home, R.id.carport_apply_history).subList(1, 3));
    }

    @Test
    public void approveAReturn() throws Exception {
        // 赵强 asked to give 12 包 康师傅红烧牛肉面 back to the main warehouse
        JsonArray goods = new JsonArray();
        // Twelve 包 of goods "5" (spec 503) at 3.5; 赵强's car holds 96 of them before the return.
        goods.add(Json.obj("goodsId", "5", "cvId", "503", "num", 12, "price", 3.5, "remark", ""));
        // Status 2 lists it as pending; staffId "3" is 赵强, and the remark 选择退库 lets the detail
        // screen be recognized before the edit.
        BackendServer.records().insert("carReturns", Json.obj("code", "TK202405060001", "companyId", "1", "staffId", "3",
                "depotId", "1", "status", 2, "remark", "选择退库", "create_id", "3", "create_time", Records.nowSeconds(), "goods", goods));
        BossCarStockHomeActivity home = start(BossCarStockHomeActivity.class);
        home.findViewById(R.id.rl_return).performClick();
        final BossChecunReturnListActivity list = follow(home, BossChecunReturnListActivity.class);
        final ListView rows = (ListView) list.findViewById(R.id.list);
        waitUntil("the pending return", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        clickRow(rows, 0);
        final BossChecunReturnDetailActivity toEdit = follow(list, BossChecunReturnDetailActivity.class);
        // Waits for the remark and for the single goods line, so the edit button acts on a loaded
        // return.
        waitUntil("the return's goods", () -> shows(toEdit, "选择退库") && ((ListView) toEdit.findViewById(R.id.list)).getAdapter().getCount() == 1);
        toEdit.findViewById(R.id.btn_edit).performClick(); // the boss edits its remark first
        final BossReturnCarOrderActivity car = follow(toEdit, BossReturnCarOrderActivity.class);
        // The edit screen shows 赵强's car stock with the quantity already in the return, 12包.
        waitUntil("赵强's car stock", () -> shows(car, "12包"));
        car.findViewById(R.id.submitBtn).performClick();
        BossStockReturnSureActivity sure = follow(car, BossStockReturnSureActivity.class);
        ((android.widget.EditText) sure.findViewById(R.id.et_remark)).setText("周一退库");
        sure.findViewById(R.id.submitBtn).performClick();
        // Saving the edit answers with a dialog; waiting for it to show makes confirm act on that
        // dialog and not on an earlier one.
        waitUntil("the edit saved", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        confirm();
        // Accepting the saved dialog leads back to the pending list, which must still hold the one
        // edited return.
        final BossChecunReturnListActivity again = follow(sure, BossChecunReturnListActivity.class);
        final ListView rows2 = (ListView) again.findViewById(R.id.list);
        waitUntil("the pending return", () -> rows2.getAdapter() != null && rows2.getAdapter().getCount() == 1);
        clickRow(rows2, 0);
        final BossChecunReturnDetailActivity detail = follow(again, BossChecunReturnDetailActivity.class);
        final ListView lines = (ListView) detail.findViewById(R.id.list);
        waitUntil("the return's goods", () -> shows(detail, "TK202405060001") && lines.getAdapter().getCount() == 1);
        // The new remark proves the edit was stored on the same return, TK202405060001, and not
        // made into a second one.
        assertEquals(true, shows(detail, "周一退库"));
        // The edit kept the single line at 12包.
        assertEquals(true, cn.quatetix.shangdan2.view.boss.BossScreens.row(lines, 0).contains("12包"));
        detail.findViewById(R.id.submitBtn).performClick();
        confirm();
        waitUntil("the approval", detail::isFinishing);

        // 赵强's car ("3") goes from 96 to 84 and the warehouse ("1") from 960 to 972, by the 12
        // returned.
        assertEquals(96 - 12, StockBookAccess.num("3", "5"));
        assertEquals(960 + 12, StockBookAccess.num("1", "5"));
        // The return history's first row shows 已退库 and 赵强.
        assertEquals(java.util.Arrays.asList("已退库", "赵强"), history(home, R.id.carport_return_history).subList(1, 3));
    }

    /** The first row of the history the entry opens, for all salesmen and today, as the screen starts. */
    private static java.util.List<String> history(BossCarStockHomeActivity home, int entry) throws Exception {
        home.findViewById(entry).performClick();
        BossChencunApplyHistory history = follow(home, BossChencunApplyHistory.class);
        final ListView rows = (ListView) history.findViewById(R.id.apply_list);
        // Waits for exactly one row, the record the test just approved, before reading it.
        waitUntil("the history", () -> rows.getAdapter().getCount() == 1);
        // Returns every text of that row in display order; callers pick the status and salesman
        // from positions 1 and 2.
        return cn.quatetix.shangdan2.view.boss.BossScreens.row(rows, 0);
    }

    @Test
    public void returnAWholeCarIntoTheWarehouse() throws Exception {
        BossCarStockHomeActivity home = start(BossCarStockHomeActivity.class);
        home.findViewById(R.id.rl_return_stock).performClick();
        BossReturnStoreConfigActivity config = follow(home, BossReturnStoreConfigActivity.class);
        config.findViewById(R.id.ll_choice_store).performClick();
        BossChoiceActivity stores = follow(config, BossChoiceActivity.class);
        stores.findViewById(R.id.btn_submit).performClick(); // 总仓库
        // Robolectric does not pass an activity's result back on its own, so deliverResult hands
        // the chosen warehouse to the config screen.
        deliverResult(config, stores);
        config.findViewById(R.id.ll_choice_staff).performClick();
        BossChoiceActivity staff = follow(config, BossChoiceActivity.class);
        ListView people = (ListView) staff.findViewById(R.id.lv_list);
        // Looks 赵强 up by name rather than by position, so the order of the staff list doesn't
        // matter.
        int zhao = 0;
        while (!"赵强".equals(((cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean.StaffListBean) people.getAdapter().getItem(zhao)).getStaff_name())) {
            zhao++;
        }
        clickRow(people, zhao);
        staff.findViewById(R.id.btn_submit).performClick();
        // Hands the chosen salesman back to the config screen, as for the warehouse above.
        deliverResult(config, staff);
        // With warehouse and salesman chosen, submit opens 赵强's car order.
        config.findViewById(R.id.btn_submit).performClick();

        final BossReturnCarOrderActivity car = follow(config, BossReturnCarOrderActivity.class);
        // Waits until the car stock has loaded, so the clear action has goods to return.
        waitUntil("赵强's car stock", () -> shows(car, "康师傅"));
        // The one-click return is a menu item on the car order screen; confirm then accepts its
        // question.
        org.robolectric.Shadows.shadowOf(car).clickMenuItem(R.id.action_clear);
        confirm();
        // Success is shown in a second dialog with 一键退库成功; the second confirm dismisses it.
        waitUntil("the done message", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), "一键退库成功");
        });
        confirm();

        // All 96 of goods "5" leave 赵强's car: the car drops to 0 and the warehouse rises from 960
        // to 1056.
        assertEquals(0, StockBookAccess.num("3", "5"));
        assertEquals(960 + 96, StockBookAccess.num("1", "5"));
        // setUp seeds no returns, so get(0) is the return the one-click action recorded, expected
        // with status 4.
        assertEquals(4, Records.i(BackendServer.records().all("carReturns").get(0), "status", 0));
    }
}
