/*
 * Robolectric test of the boss's company form, opened from the settings screen. It waits for the
 * stored record to fill the form, checks that an empty contact is refused with a toast, and then
 * saves a new contact and phone. Finally it polls the company record in the backend until the
 * change appears.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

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

/** Company settings: 基础设置 -> 机构设置 shows the company's record; a change is saved; a missing contact is refused. */
@RunWith(RobolectricTestRunner.class)
public class BossInstitutionTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void editsTheCompanysRecord() {
        BossSettingActivity settings = Robolectric.buildActivity(BossSettingActivity.class).setup().get();
        settings.findViewById(R.id.institutions_setting).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossEditInstitutionsActivity.class.getName(), open.getComponent().getClassName());
        BossEditInstitutionsActivity form = Robolectric.buildActivity(BossEditInstitutionsActivity.class, open).setup().get();
        EditText name = form.findViewById(R.id.et_full_name);
        EditText contact = form.findViewById(R.id.et_link_man);
        // The fields fill asynchronously, so the test waits for the name before reading the
        // contact.
        AppTestSupport.waitUntil(() -> "上淡示范商贸有限公司".equals(name.getText().toString()));
        assertEquals("王建国", contact.getText().toString());

        contact.setText("");
        form.findViewById(R.id.btn_save).performClick();
        // The toast is read right after the click with no wait, so the empty-contact check runs
        // before any save request.
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());

        contact.setText("王总");
        ((EditText) form.findViewById(R.id.et_phone)).setText("0532-88880002");
        form.findViewById(R.id.btn_save).performClick();
        // The same record object is polled, so the save has to update it where it is stored; the
        // phone is read only after the contact has changed.
        JsonObject company = BossScreens.records().byId("companies", "1");
        AppTestSupport.waitUntil(() -> "王总".equals(Records.s(company, "contact")));
        assertEquals("0532-88880002", Records.s(company, "tel"));
        AppTestSupport.waitUntil(form::isFinishing);
    }
}
