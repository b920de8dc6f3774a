/*
 * Robolectric tests drive the boss's goods-class screens and check the backend records after each
 * step. One test adds a class, renames it and deletes it, going back to the class list between
 * steps and finding the row by its shown name. The other tries to delete the seeded class "1",
 * which still has goods. It expects the refusal toast and the record still in place. rowNamed
 * gives the list a fixed size so its rows are bound before their names are read.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.clickRow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.comeBackTo;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.confirm;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.follow;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.shows;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.start;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitForToast;
import static cn.quatetix.shangdan2.view.boss.activity.BossStockTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;

/** Goods classes: add one, rename it, delete it; a class that still has goods is kept. */
@RunWith(RobolectricTestRunner.class)
public class BossClassJobTest {

    @Before
    public void setUp() throws Exception {
        BossStockTestSupport.startAndLogInAsBoss();
    }

    @After
    public void tearDown() {
        BossStockTestSupport.stop();
    }

    /**
     * A RecyclerView binds rows only once measured and laid out; forcing a 1080×1920 layout makes
     * the visible rows available.
     */
    private static int rowNamed(RecyclerView list, String name) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            // Rows not laid out have no holder and are skipped, so a row outside the 1920-pixel
            // area is reported as -1, like a missing one.
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(k);
            if (h != null && name.equals(((TextView) h.itemView.findViewById(R.id.tv_name)).getText().toString())) {
                return k;
            }
        }
        return -1;
    }

    @Test
    public void addRenameAndDeleteAClass() throws Exception {
        BossGoodsManageListActivity menu = start(BossGoodsManageListActivity.class);
        menu.findViewById(R.id.class_manage).performClick();
        final BossClassManageActivity list = follow(menu, BossClassManageActivity.class);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_content);
        // The list loads asynchronously; at least one seeded class means it is ready.
        waitUntil("the seeded classes", () -> rows.getAdapter().getItemCount() > 0);

        shadowOf(list).clickMenuItem(R.id.action_add);
        final BossClassAddActivity add = follow(list, BossClassAddActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("饮料");
        ((EditText) add.findViewById(R.id.et_remark)).setText("瓶装");
        add.findViewById(R.id.tv_submit).performClick();
        waitUntil("the add screen to close", add::isFinishing);
        // The new class is looked up by its name in the records; its id is then used to follow it
        // through the rename and delete.
        JsonObject added = BackendServer.records().first("classes", c -> Records.eq(c, "name", "饮料"));
        assertNotNull(added);

        // Back on the list, the new class has to appear before its edit button can be clicked.
        comeBackTo(list);
        waitUntil("the new class in the list", () -> rowNamed(rows, "饮料") >= 0);
        // The extra view id clicks the row's edit control instead of the row itself.
        clickRow(rows, rowNamed(rows, "饮料"), R.id.tv_edit);
        final BossClassEditActivity edit = follow(list, BossClassEditActivity.class);
        assertEquals("饮料", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("饮品");
        edit.findViewById(R.id.tv_submit).performClick();
        waitUntil("the edit screen to close", edit::isFinishing);
        // The rename is stored on the same record id, so editing does not create a new class.
        assertEquals("饮品", Records.s(BackendServer.records().byId("classes", Records.s(added, "id")), "name"));

        comeBackTo(list);
        waitUntil("the renamed class", () -> rowNamed(rows, "饮品") >= 0);
        clickRow(rows, rowNamed(rows, "饮品"), R.id.tv_edit);
        final BossClassEditActivity del = follow(list, BossClassEditActivity.class);
        del.findViewById(R.id.tv_del).performClick();
        // Deleting asks for confirmation first; the edit screen finishing marks the delete as
        // done.
        confirm();
        waitUntil("the class deleted", del::isFinishing);
        assertNull(BackendServer.records().byId("classes", Records.s(added, "id")));
    }

    @Test
    public void aClassWithGoodsIsKept() throws Exception {
        final BossClassManageActivity list = start(BossClassManageActivity.class);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_content);
        // The expected name comes from the records, not a fixed text, so the test follows whatever
        // name the seed gives class "1".
        String name = Records.s(BackendServer.records().byId("classes", "1"), "name");
        waitUntil("the seeded classes", () -> rowNamed(rows, name) >= 0);
        clickRow(rows, rowNamed(rows, name), R.id.tv_edit);
        final BossClassEditActivity del = follow(list, BossClassEditActivity.class);
        del.findViewById(R.id.tv_del).performClick();
        confirm();
        // Class "1" still has goods, so the delete is refused with this toast and the record
        // stays.
        waitForToast("该类别下还有产品，不能删除");
        assertNotNull(BackendServer.records().byId("classes", "1"));
    }
}
