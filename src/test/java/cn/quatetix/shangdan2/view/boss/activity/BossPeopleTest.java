/*
 * Robolectric test of the boss's staff screens. It adds a person through the form, checks the
 * stored user and the list entry, then closes that account through a confirm dialog. The list and
 * the form are separate activities, so the form's result is handed back to the list by hand. The
 * static helper find then locates the person's group and child position, which the later steps use
 * to reach the person's row.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/** Staff: 基础设置 -> 人员设置, add a person in a department with a role, then close his account. */
@RunWith(RobolectricTestRunner.class)
public class BossPeopleTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void addsASalesmanAndClosesHisAccount() {
        BossSettingActivity settings = Robolectric.buildActivity(BossSettingActivity.class).setup().get();
        settings.findViewById(R.id.people_setting).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossPeopleActivity.class.getName(), open.getComponent().getClassName());
        BossPeopleActivity people = Robolectric.buildActivity(BossPeopleActivity.class, open).setup().get();
        ExpandableListView list = people.findViewById(R.id.elv_content);
        // At least three department groups must be loaded before the form is opened.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getExpandableListAdapter().getGroupCount() >= 3);

        // 添加 opens the form
        shadowOf(people).clickMenuItem(R.id.action_add);
        Intent add = AppTestSupport.nextStartedActivity();
        assertEquals(BossAddPeopleActivity.class.getName(), add.getComponent().getClassName());
        BossAddPeopleActivity form = Robolectric.buildActivity(BossAddPeopleActivity.class, add).setup().get();
        Spinner deps = form.findViewById(R.id.sp_type);
        // The spinners fill asynchronously; waiting for three departments makes index 1 valid.
        AppTestSupport.waitUntil(() -> deps.getAdapter().getCount() >= 3);
        ((EditText) form.findViewById(R.id.et_full_name)).setText("周新");
        deps.setSelection(1); // 销售部
        ((Spinner) form.findViewById(R.id.sp_brand)).setSelection(3); // 业务员
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000099");
        ((EditText) form.findViewById(R.id.et_pwd)).setText("zhou2024");
        ((EditText) form.findViewById(R.id.et_re_pwd)).setText("zhou2024");
        form.findViewById(R.id.btn_save).performClick();
        AppTestSupport.waitUntil(form::isFinishing);

        // The phone number is stored as the username; department index 1 must save depId "2", and
        // role index 3 must save role 3.
        JsonObject user = BossScreens.records().first("users", u -> Records.eq(u, "username", "13800000099"));
        assertNotNull(user);
        assertEquals("周新", Records.s(user, "name"));
        assertEquals(3, Records.i(user, "role", 0));
        assertEquals("2", Records.s(user, "depId"));

        // back on the list, the new person is under 销售部
        shadowOf(people).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        AppTestSupport.waitUntil(() -> find(list, "周新") != null);
        int[] at = find(list, "周新");
        // The first text in the group header is the department name.
        assertEquals("销售部", BossScreens.texts(list.getExpandableListAdapter().getGroupView(at[0], true, null, list)).get(0));

        // 封存 his account: asked first, then he can no longer sign in
        list.getExpandableListAdapter().getChildView(at[0], at[1], true, null, list).findViewById(R.id.tv_action).performClick();
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The enabled field defaults to 1 when missing, so the wait ends only once it is stored as
        // 0.
        AppTestSupport.waitUntil(() -> Records.i(user, "enabled", 1) == 0);
        // The rebuilt row must then show the closed label.
        assertTrue(BossScreens.texts(list.getExpandableListAdapter().getChildView(at[0], at[1], true, null, list)).contains("封存"));
    }

    /** [group, child] of the person listed with this name, or null. */
    static int[] find(ExpandableListView list, String name) {
        // The search runs group by group, then child by child, and returns the first match, so a
        // duplicated name gives its first position; each child view is built afresh only to read
        // its texts.
        android.widget.ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                if (BossScreens.texts(a.getChildView(g, c, true, null, list)).contains(name)) {
                    return new int[]{g, c};
                }
            }
        }
        return null;
    }
}
