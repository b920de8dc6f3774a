/*
 * Robolectric tests of the boss's goods screens that fill in forms as a user would, then read the
 * saved product back from the backend records. setUp starts the backend and logs in as the boss,
 * and tearDown stops it. The screens are chained with follow, which picks up the activity started
 * from a caller, and deliverResult, which hands a picker's or unit form's result back to that
 * caller. The caller only shows the picked value after that delivery. editTheNoodles is the shared
 * way into an existing product's edit screen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.deliverResult;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;

/**
 * Goods: from goods management the boss adds a product: name and spec, brand and class picked from
 * their lists, the small unit and then (save and add the next) the middle unit with its count; and
 * changes the price of a product's small unit.
 */
@RunWith(RobolectricTestRunner.class)
public class BossGoodsJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    /**
     * The view with this id is cast to EditText and its text is set directly, without simulating
     * key presses.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void addAProductWithTwoUnits() throws Exception {
        BossGoodsManageActivity list = start(BossGoodsManageActivity.class);
        // The add action is a menu item, so it is clicked through the activity shadow and not
        // through a view.
        shadowOf(list).clickMenuItem(R.id.action_add);
        BossGoodsAddActivity add = follow(list, BossGoodsAddActivity.class);
        type(add, R.id.et_name, "青岛啤酒白啤");
        type(add, R.id.et_unit, "330ml*24");

        add.findViewById(R.id.ll_brand).performClick();
        final SelectBrandListActivity brands = follow(add, SelectBrandListActivity.class);
        final RecyclerView brandRows = (RecyclerView) brands.findViewById(R.id.rv_content);
        // The click waits until exactly three brands are listed, so row 0 exists; that first brand
        // is the one expected on tv_brand and, below, as brandId "1".
        waitUntil("the brands", () -> brandRows.getAdapter() != null && brandRows.getAdapter().getItemCount() == 3);
        clickRow(brandRows, 0, R.id.ll_content);
        deliverResult(add, brands);
        assertEquals("青岛啤酒", ((TextView) add.findViewById(R.id.tv_brand)).getText().toString());

        add.findViewById(R.id.ll_class).performClick();
        final SelectClassListActivity classes = follow(add, SelectClassListActivity.class);
        final RecyclerView classRows = (RecyclerView) classes.findViewById(R.id.rv_content);
        waitUntil("the classes", () -> classRows.getAdapter() != null && classRows.getAdapter().getItemCount() == 3);
        clickRow(classRows, 0, R.id.ll_content);
        deliverResult(add, classes);

        // This slot opens the small unit's form; tv_continue saves it and asks for the next unit,
        // which is why a second AddUnitActivity follows the delivered result.
        add.findViewById(R.id.ll_mix_unit).performClick();
        AddUnitActivity small = follow(add, AddUnitActivity.class);
        type(small, R.id.et_unit, "瓶");
        type(small, R.id.et_code, "6901035609999");
        type(small, R.id.et_jin_price, "3");
        type(small, R.id.et_base_price, "4");
        small.findViewById(R.id.tv_continue).performClick();
        deliverResult(add, small);

        // saving with "add the next" opens the middle unit's form at once
        AddUnitActivity middle = follow(add, AddUnitActivity.class);
        // The -1 default makes a missing unit_type extra fail the check instead of passing
        // silently.
        assertEquals(1, middle.getIntent().getIntExtra("unit_type", -1));
        type(middle, R.id.et_unit, "箱");
        // The count typed here comes back as the middle unit's factor of 24, and the base price of
        // 96 comes back as its price.
        type(middle, R.id.et_cv, "24");
        type(middle, R.id.et_jin_price, "72");
        type(middle, R.id.et_base_price, "96");
        middle.findViewById(R.id.tv_submit).performClick();
        deliverResult(add, middle);
        assertEquals("箱", ((TextView) add.findViewById(R.id.tv_unit)).getText().toString());

        add.findViewById(R.id.tv_submit).performClick();
        // Saving completes asynchronously, so records are read only after the add screen has
        // finished.
        waitUntil("the add screen to close", add::isFinishing);

        JsonObject goods = BackendServer.records().first("goods", g -> Records.eq(g, "name", "青岛啤酒白啤"));
        assertNotNull(goods);
        assertEquals("1", Records.s(goods, "brandId"));
        // Index 0, the big unit, is never filled in, yet it must be stored with is_close "1";
        // index 1 carries the middle form's values and index 2 the small form's barcode.
        JsonArray units = Records.arr(goods, "units"); // big, middle, small
        assertEquals(24, Records.i(units.get(1).getAsJsonObject(), "factor", 0));
        assertEquals(96.0, Records.d(units.get(1).getAsJsonObject(), "price", 0), 0.001);
        assertEquals("6901035609999", Records.s(units.get(2).getAsJsonObject(), "barcode"));
        assertEquals("1", Records.s(units.get(0).getAsJsonObject(), "is_close"));
    }

    /** The edit screen of 康师傅's first product, the noodles, once it has loaded. */
    private static BossGoodsEditActivity editTheNoodles() throws Exception {
        BossGoodsManageActivity list = start(BossGoodsManageActivity.class);
        final android.widget.ExpandableListView goods = (android.widget.ExpandableListView) list.findViewById(R.id.elv_content);
        // groupNamed gives a negative index until the brand's group is listed, so the wait also
        // covers a slow adapter; child 0 of that group is then clicked.
        waitUntil("the goods", () -> goods.getExpandableListAdapter() != null && BossStockTestSupport.groupNamed(goods, "康师傅") >= 0);
        BossStockTestSupport.clickChild(goods, BossStockTestSupport.groupNamed(goods, "康师傅"), 0);
        final BossGoodsEditActivity edit = follow(list, BossGoodsEditActivity.class);
        // The small-unit label only takes the product's small unit once the product has loaded, so
        // it serves as the load signal.
        waitUntil("the product", () -> "包".equals(((TextView) edit.findViewById(R.id.tv_mix_unit)).getText().toString()));
        return edit;
    }

    @Test
    public void changeThePriceOfAProduct() throws Exception {
        final BossGoodsEditActivity edit = editTheNoodles();

        edit.findViewById(R.id.ll_mix_unit).performClick();
        AddUnitActivity small = follow(edit, AddUnitActivity.class);
        // Only the base price changes; every other field of the small unit keeps the values that
        // were loaded.
        type(small, R.id.et_base_price, "3.8");
        small.findViewById(R.id.tv_submit).performClick();
        deliverResult(edit, small);
        edit.findViewById(R.id.tv_submit).performClick();
        waitUntil("the edit screen to close", edit::isFinishing);

        JsonArray units = Records.arr(BackendServer.records().byId("goods", "5"), "units"); // 件, 提, 包
        // Besides the new price on index 2, the big unit's factor 24 and the small unit's id "503"
        // must survive, so the edit keeps the existing units.
        assertEquals(3.8, Records.d(units.get(2).getAsJsonObject(), "price", 0), 0.001);
        assertEquals(24, Records.i(units.get(0).getAsJsonObject(), "factor", 0));
        assertEquals("503", Records.s(units.get(2).getAsJsonObject(), "id"));
    }

    @Test
    public void aMiddleUnitNeedsACountAboveOne() throws Exception {
        // The form is started directly with unit_type 1, the same extra the middle-unit form was
        // opened with above.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddUnitActivity.class);
        intent.putExtra("unit_type", 1);
        AddUnitActivity middle = start(AddUnitActivity.class, intent);
        type(middle, R.id.et_unit, "提");
        type(middle, R.id.et_cv, "1");
        middle.findViewById(R.id.tv_submit).performClick();
        // The refused count shows a toast and leaves the form open; the static check returns the
        // same message without any screen.
        BossStockTestSupport.waitForToast("换算数量必须大于1！");
        assertEquals(false, middle.isFinishing());
        assertEquals("换算数量必须大于1！", AddUnitActivity.check(1, "提", "1", "", "", "", ""));
        // With unit_type 0 and the last two arguments 5 and 4, check returns the price-order
        // message.
        assertEquals("最低价不能高于最高价！", AddUnitActivity.check(0, "瓶", "", "", "", "5", "4"));
    }

    @Test
    public void openAProductThatHasTwoUnits() throws Exception {
        // Deleting units[0] changes the backend record before the screen loads, so the product has
        // only its middle and small units.
        Records.arr(BackendServer.records().byId("goods", "5"), "units").remove(0); // no 件: 提 and 包 are left
        final BossGoodsEditActivity edit = editTheNoodles();

        assertEquals(false, edit.isFinishing());
        // With no big unit, the middle unit shows as tv_unit, the big-unit label reads "无", and
        // the screen stays open.
        assertEquals("提", ((TextView) edit.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("无", ((TextView) edit.findViewById(R.id.tv_max_unit)).getText().toString());
    }
}
