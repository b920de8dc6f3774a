/*
 * Adds a sales area through the settings screens and assigns one salesman to it. After adding
 * 中山路商圈 and finding its record, the test hands the add result back to the area list and waits for
 * one more row. It finds the new row by binding each position into a fresh view holder, then
 * clicks its 分配 action. On the allotment screen it waits for the groups and the first group's
 * checked state, unticks 赵强 through tickPerson and saves. It then expects an areaStaff record for
 * staff 2 and none for staff 3. tickPerson and tick find a child by its text and click it at its
 * flat position in the expanded list.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/** Sales areas: 基础设置 -> 销售区域, add an area, then give it a salesman. */
@RunWith(RobolectricTestRunner.class)
public class BossSalesAreasTest {

    @Before
    public void setUp() {
        // Fresh seeded state logged in as the boss.
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void addsAnAreaAndAssignsASalesman() {
        BossSettingActivity settings = Robolectric.buildActivity(BossSettingActivity.class).setup().get();
        settings.findViewById(R.id.sale_type_setting).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossSalesAreaManagerActivity.class.getName(), open.getComponent().getClassName());
        BossSalesAreaManagerActivity areas = Robolectric.buildActivity(BossSalesAreaManagerActivity.class, open).setup().get();
        RecyclerView list = areas.findViewById(R.id.rv_content);
        // At least three areas are seeded before the add.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 3);
        // Kept so the reload can be checked for exactly one new row.
        int before = list.getAdapter().getItemCount();

        shadowOf(areas).clickMenuItem(R.id.action_add);
        Intent add = AppTestSupport.nextStartedActivity();
        BossAddSalesAreaActivity form = Robolectric.buildActivity(BossAddSalesAreaActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_stock_name)).setText("中山路商圈");
        form.findViewById(R.id.btn_save).performClick();
        // The form finishes only once the save has gone through.
        AppTestSupport.waitUntil(form::isFinishing);
        // The saved area's record is kept; its id is needed for the assignment checks.
        JsonObject area = BossScreens.records().first("areas", a -> Records.eq(a, "area_name", "中山路商圈"));
        assertNotNull(area);

        // Result code 1 is handed back to the list, and the wait below checks that it reloads with
        // the new area.
        shadowOf(areas).receiveResult(add, 1, null);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == before + 1);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is bound into a freshly created holder of view type 0, so rows are
            // read whether or not the RecyclerView has laid them out.
            RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(h, i);
            if (BossScreens.texts(h.itemView).toString().contains("中山路商圈")) {
                row = i;
                // 分配 opens the salesmen of the company to tick
                h.itemView.findViewById(R.id.tv_action).performClick();
                break;
            }
        }
        // Fails here if no row showed the new area, before any intent is expected.
        assertTrue(row >= 0);
        Intent allot = AppTestSupport.nextStartedActivity();
        assertEquals(BossAllotSalersActivity.class.getName(), allot.getComponent().getClassName());
        BossAllotSalersActivity screen = Robolectric.buildActivity(BossAllotSalersActivity.class, allot).setup().get();
        android.widget.ExpandableListView people = screen.findViewById(R.id.lv_saler);
        // the staff and the area's (empty) assignment come by two requests: wait for both, a new
        // area then starts with every salesman ticked (全部 too); untick 赵强 and save, 李明 is assigned
        AppTestSupport.waitUntil(() -> people.getExpandableListAdapter() != null && people.getExpandableListAdapter().getGroupCount() >= 3
                && ((android.widget.RadioButton) people.getExpandableListAdapter().getGroupView(0, true, null, people)
                        .findViewById(R.id.checkBtn)).isChecked());
        // Unticking 赵强 leaves only 李明 ticked.
        tickPerson(people, "赵强");
        screen.findViewById(R.id.btn_save).performClick();
        AppTestSupport.waitUntil(screen::isFinishing);
        // The new area's id links it to its areaStaff records.
        String areaId = Records.s(area, "id");
        // Staff 2 stays assigned to the area, while staff 3, the one unticked, has no record for
        // it.
        assertNotNull(BossScreens.records().first("areaStaff", x -> Records.eq(x, "areaId", areaId) && Records.eq(x, "staffId", "2")));
        assertNull(BossScreens.records().first("areaStaff", x -> Records.eq(x, "areaId", areaId) && Records.eq(x, "staffId", "3")));
    }

    /**
     * Searches every group's children for a view whose texts contain the name and throws
     * AssertionError when none does.
     */
    static void tickPerson(android.widget.ExpandableListView list, String name) {
        android.widget.ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                if (BossScreens.texts(a.getChildView(g, c, false, null, list)).contains(name)) {
                    // Only the matching group is left expanded so the flat position counts its
                    // rows alone: with group 1 expanded, group 0 sits at 0, group 1 at 1 and its
                    // child 0 at 2.
                    for (int k = 0; k < a.getGroupCount(); k++) {
                        list.collapseGroup(k);
                    }
                    list.expandGroup(g);
                    // Clicks the child once, which flips its tick.
                    tick(list, g, c);
                    return;
                }
            }
        }
        throw new AssertionError(name + " not listed");
    }

    static void tick(android.widget.ExpandableListView list, int group, int child) {
        // A fresh child view from the adapter is passed with the flat position and child id, as a
        // tap on that row would be.
        android.view.View v = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        // The packed position encodes group and child in one long, which getFlatListPosition maps
        // to the row index.
        long packed = android.widget.ExpandableListView.getPackedPositionForChild(group, child);
        int flat = list.getFlatListPosition(packed);
        list.performItemClick(v, flat, list.getExpandableListAdapter().getChildId(group, child));
    }
}
