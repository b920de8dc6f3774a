/*
 * Drives the password-change flow through Robolectric against BackendServer's records. Each test
 * starts with one freshly created salesman whose stored password is the md5 of "abc123", and that
 * salesman is logged in. ValidateActivity takes the phone number and the code the server sent, and
 * the Intent it starts is fed into a built ChangePswActivity. The settings test reaches the same
 * form from SettingActivity instead. Assertions check toast texts, whether screens finish, the
 * account's record and the app's in-memory user.
 */
package cn.quatetix.shangdan2.view.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.iangclifton.android.floatlabel.FloatLabel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import cn.quatetix.shangdan2.view.common.CommonTestData;

/**
 * Changing the password: the phone is confirmed with a code the server sends (ValidateActivity),
 * then the new password is set (ChangePswActivity), also straight from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * The phone number the account is created with; it is typed into the validation screen and
     * used by lastCode to find the codes sent to it.
     */
    private static final String TEL = "13911110001";
    /**
     * The account's JsonObject; tests read its "password" field after a submit and expect the
     * server's change to show up in this same object.
     */
    private JsonObject account;

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        account = CommonTestData.salesman("pwduser", TEL, "abc123");
        // Stored in the Records.md5 form, the form later assertions compare against before and
        // after a change.
        account.addProperty("password", Records.md5("abc123"));
        // Logging in sets SDApp's current user, which the settings test expects to be passed on as
        // the "username" extra.
        CommonTestData.logIn("pwduser", "abc123");
    }

    /**
     * Each field is a FloatLabel wrapper, so the text goes into its inner EditText; an id that is
     * not a FloatLabel fails with a ClassCastException.
     */
    private static void type(View screen, int id, String text) {
        ((FloatLabel) screen.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Returns the code of the last "validates" record for tel, so a resent code wins over an older
     * one; null when nothing was sent yet, which lets waitUntil poll on it.
     */
    private static String lastCode(String tel) {
        List<JsonObject> sent = BackendServer.records().where("validates", v -> tel.equals(Records.s(v, "tel")));
        return sent.isEmpty() ? null : Records.s(sent.get(sent.size() - 1), "code");
    }

    @Test
    public void codeFromTheServerThenNewPassword() {
        ValidateActivity validate = Robolectric.buildActivity(ValidateActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        View root = validate.getWindow().getDecorView();
        type(root, R.id.telView, TEL);
        validate.findViewById(R.id.validateBtn).performClick();
        // The code request completes asynchronously, so the test polls the records until the
        // server has stored a code before reading it.
        AppTestSupport.waitUntil(() -> lastCode(TEL) != null);
        // the button counts down before a new code can be asked for
        assertTrue(!validate.findViewById(R.id.validateBtn).isEnabled());

        // The code is read back from the server's records, so the test works whatever code the
        // server generated.
        type(root, R.id.keyView, lastCode(TEL));
        validate.findViewById(R.id.applyBtn).performClick();
        // ValidateActivity passes the phone number on as the "username" extra, and it finishes
        // once it has started the next screen.
        Intent next = AppTestSupport.nextStartedActivity();
        assertEquals(ChangePswActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TEL, next.getStringExtra("username"));
        assertTrue(validate.isFinishing());

        // The very Intent ValidateActivity launched is replayed here, and in this path the
        // old-password row must be shown.
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class, next).setup().get();
        View form = change.getWindow().getDecorView();
        assertEquals(View.VISIBLE, change.findViewById(R.id.oldPswLL).getVisibility());
        type(form, R.id.oldPassword, "abc123");
        type(form, R.id.password, "newpass9");
        type(form, R.id.passwordSure, "newpass9");
        assertEquals("设置密码成功!", AppTestSupport.toastAfter(() -> change.findViewById(R.id.submitBtn).performClick()));
        assertTrue(change.isFinishing());
        // Two hash forms are checked: the server record holds Records.md5 of the new password, and
        // the app's user holds Md5Encryption.getMD5 of it.
        assertEquals(Records.md5("newpass9"), Records.s(account, "password"));
        assertEquals(Md5Encryption.getMD5("newpass9"), SDApp.getUser_2().getPassword());
    }

    @Test
    public void wrongCodeIsRefused() {
        ValidateActivity validate = Robolectric.buildActivity(ValidateActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        View root = validate.getWindow().getDecorView();
        type(root, R.id.telView, TEL);
        validate.findViewById(R.id.validateBtn).performClick();
        AppTestSupport.waitUntil(() -> lastCode(TEL) != null);
        // Picks a code that cannot match: if the server happened to send "000000", "111111" is
        // typed instead.
        String wrong = "000000".equals(lastCode(TEL)) ? "111111" : "000000";
        type(root, R.id.keyView, wrong);
        assertEquals("验证码错误", AppTestSupport.toastAfter(() -> validate.findViewById(R.id.applyBtn).performClick()));
        // A refused code keeps the validation screen open.
        assertTrue(!validate.isFinishing());
    }

    @Test
    public void badPhoneNumberAsksForAProperOne() {
        // Built without the "type" extra; the first click comes with an empty phone field and the
        // second with a five-digit number.
        ValidateActivity validate = Robolectric.buildActivity(ValidateActivity.class).setup().get();
        assertEquals("请先输入手机号", AppTestSupport.toastAfter(() -> validate.findViewById(R.id.validateBtn).performClick()));
        type(validate.getWindow().getDecorView(), R.id.telView, "12345");
        assertEquals("手机号码格式不正确", AppTestSupport.toastAfter(() -> validate.findViewById(R.id.validateBtn).performClick()));
    }

    @Test
    public void passwordRulesFromTheSettingsScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.changePswBtn).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals("pwduser", intent.getStringExtra("username"));
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class, intent).setup().get();
        View form = change.getWindow().getDecorView();

        // With every field empty, the completeness check is the one that answers.
        assertEquals("请补全信息!", AppTestSupport.toastAfter(() -> change.findViewById(R.id.submitBtn).performClick()));

        // Each step below fixes the fields the previous rule complained about, so exactly one rule
        // fails at a time: old password, then length (5 characters against a minimum of 6), then
        // equality with the old one, then the mismatched confirmation.
        type(form, R.id.oldPassword, "wrong1");
        type(form, R.id.password, "newpass9");
        type(form, R.id.passwordSure, "newpass9");
        assertEquals("当前密码不正确!", AppTestSupport.toastAfter(() -> change.findViewById(R.id.submitBtn).performClick()));

        type(form, R.id.oldPassword, "abc123");
        type(form, R.id.password, "abc12");
        type(form, R.id.passwordSure, "abc12");
        assertEquals("密码不能少于6位!", AppTestSupport.toastAfter(() -> change.findViewById(R.id.submitBtn).performClick()));

        type(form, R.id.password, "abc123");
        type(form, R.id.passwordSure, "abc123");
        assertEquals("新密码请不要与旧密码一致!", AppTestSupport.toastAfter(() -> change.findViewById(R.id.submitBtn).performClick()));

        type(form, R.id.password, "newpass9");
        type(form, R.id.passwordSure, "newpass8");
        assertEquals("两次密码不一致", AppTestSupport.toastAfter(() -> change.findViewById(R.id.submitBtn).performClick()));
        // Runs queued main-looper work first, so the record is checked only after anything the
        // refused submits posted has run; it must still hold the md5 of "abc123".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Records.md5("abc123"), Records.s(account, "password"));
    }
}
