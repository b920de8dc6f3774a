/*
 * Adds a shop class through the settings screens. Saving without a sort order shows 还未填写排序. With
 * sort 5 filled in, the form finishes and a shopTypes record named 便利店 exists for company 1.
 * Passing result 1 back to the class list must then make it show one more row than before.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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

/** Shop classes: 基础设置 -> 客户分类, add a class (a missing sort order is refused). */
@RunWith(RobolectricTestRunner.class)
public class BossShopClassesTest {

    @Before
    public void setUp() {
        // Fresh seeded state logged in as the boss.
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void addsAShopClass() {
        BossSettingActivity settings = Robolectric.buildActivity(BossSettingActivity.class).setup().get();
        settings.findViewById(R.id.saler_class_setting).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossShopBrandActivity.class.getName(), open.getComponent().getClassName());
        BossShopBrandActivity classes = Robolectric.buildActivity(BossShopBrandActivity.class, open).setup().get();
        RecyclerView list = classes.findViewById(R.id.rv_content);
        // At least four classes are seeded.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 4);
        // Kept so the reload can be checked for exactly one new row.
        int before = list.getAdapter().getItemCount();

        shadowOf(classes).clickMenuItem(R.id.action_add);
        Intent add = AppTestSupport.nextStartedActivity();
        BossAddShopBrandActivity form = Robolectric.buildActivity(BossAddShopBrandActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.et_brand_name)).setText("便利店");
        // Only the name is set, so the save is refused with a toast shown at once.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("还未填写排序", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_sort)).setText("5");
        form.findViewById(R.id.btn_save).performClick();
        // The form finishes only once the save has gone through.
        AppTestSupport.waitUntil(form::isFinishing);
        assertNotNull(BossScreens.records().first("shopTypes", t -> Records.eq(t, "name", "便利店") && Records.eq(t, "companyId", "1")));

        // Result code 1 is handed back to the list, and the wait below checks that it reloads with
        // the new class.
        shadowOf(classes).receiveResult(add, 1, null);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == before + 1);
    }
}
