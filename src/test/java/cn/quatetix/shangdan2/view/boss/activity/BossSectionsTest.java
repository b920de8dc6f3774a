/*
 * Adds a department through the settings screens. Saving without a code shows 还未填写部门编码. After the
 * code 004 and a manager are filled in, the form finishes and a deps record for 市场部 holds code
 * 004, type 1 and parent 1. Passing RESULT_OK back to the section list must then bring it to four
 * rows.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/** Sections: 基础设置 -> 部门设置, add a department under 总部; a missing code is refused. */
@RunWith(RobolectricTestRunner.class)
public class BossSectionsTest {

    @Before
    public void setUp() {
        // Fresh seeded state logged in as the boss.
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void addsADepartment() {
        BossSettingActivity settings = Robolectric.buildActivity(BossSettingActivity.class).setup().get();
        settings.findViewById(R.id.section_setting).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        BossSectionManageActivity sections = Robolectric.buildActivity(BossSectionManageActivity.class, open).setup().get();
        RecyclerView list = sections.findViewById(R.id.rv_content);
        // At least three departments are seeded.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 3);

        shadowOf(sections).clickMenuItem(R.id.action_add);
        Intent add = AppTestSupport.nextStartedActivity();
        BossAddSectionActivity form = Robolectric.buildActivity(BossAddSectionActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_full_name)).setText("市场部");
        ((Spinner) form.findViewById(R.id.sp_type)).setSelection(1); // 业务部
        // The code field is still empty, so the save is refused with a toast shown at once.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("还未填写部门编码", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_section_num)).setText("004");
        ((EditText) form.findViewById(R.id.et_man)).setText("李明");
        form.findViewById(R.id.btn_save).performClick();
        // The form finishes only once the save has gone through.
        AppTestSupport.waitUntil(form::isFinishing);
        JsonObject dep = BossScreens.records().first("deps", d -> Records.eq(d, "dep_name", "市场部"));
        assertNotNull(dep);
        assertEquals("004", Records.s(dep, "dep_code"));
        // Spinner position 1 is stored as dep_type "1".
        assertEquals("1", Records.s(dep, "dep_type"));
        // The new department hangs under parent 1, 总部.
        assertEquals("1", Records.s(dep, "dep_parent"));

        shadowOf(sections).receiveResult(add, android.app.Activity.RESULT_OK, null);
        // Four is the three seeded departments plus the new one.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 4);
    }
}
