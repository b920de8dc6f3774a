/*
 * Checks, under Robolectric with a fresh start and the boss logged in, that adding a display kind
 * from the settings screen stores it in the backend records and lengthens the list on screen. A
 * click only records the started intent, so the test builds the next activity itself from that
 * intent. The list and the record both arrive asynchronously, so the test polls for them with
 * waitUntil instead of asserting at once.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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

/** Display kinds: 基础设置 -> 陈列类型, add a kind. */
@RunWith(RobolectricTestRunner.class)
public class BossDisplayTypesTest {

    @Before
    public void setUp() {
        // Runs before each test, so every case begins from the state freshStart gives and with the
        // boss account logged in.
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void addsADisplayKind() {
        BossSettingActivity settings = Robolectric.buildActivity(BossSettingActivity.class).setup().get();
        settings.findViewById(R.id.display_type_setting).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossDisplayTypeActivity.class.getName(), open.getComponent().getClassName());
        BossDisplayTypeActivity kinds = Robolectric.buildActivity(BossDisplayTypeActivity.class, open).setup().get();
        RecyclerView list = kinds.findViewById(R.id.rv_content);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null);
        // The count is read only once the adapter exists, so the final wait can require exactly
        // one more row than this.
        int before = list.getAdapter().getItemCount();

        shadowOf(kinds).clickMenuItem(R.id.action_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("堆头");
        dialog.findViewById(R.id.sureBtn).performClick();
        // The save is polled for because it completes asynchronously; the next assertion then
        // looks up any display kind whose companyId is "1".
        AppTestSupport.waitUntil(() -> BossScreens.records().first("displayTypes", t -> Records.eq(t, "name", "堆头")) != null);
        assertNotNull(BossScreens.records().first("displayTypes", t -> Records.eq(t, "companyId", "1")));
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == before + 1);
    }
}
