/*
 * Robolectric tests of the company settings grid and the contact invitation it opens. The grid is
 * checked against salesmen(), which reads the company's enabled salesmen from the records. A
 * removal is then done by a long press and checked by its enabled flag. The Contacts provider
 * stands in for the phone's contacts with two rows, so the invite screen always lists the same
 * people. names() flattens the grid's texts so it can be compared with that list.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossScreens;

/**
 * Company settings (战队设置, opened by no screen): the company's salesmen, one removed by a long
 * press; its add button opens the invitation of phone contacts (人员邀请).
 */
@RunWith(RobolectricTestRunner.class)
public class BossCorpsSettingJobTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void salesmenListedAndOneRemoved() {
        // Built with no intent, since no other screen opens it.
        BossCorpsSettingActivity corps = Robolectric.buildActivity(BossCorpsSettingActivity.class).setup().get();
        GridView grid = corps.findViewById(R.id.corpsGrid);
        List<String> salesmen = salesmen();
        // Waits until the grid holds as many cells as there are enabled salesmen, then checks
        // names and order against the records.
        AppTestSupport.waitUntil(() -> grid.getAdapter().getCount() == salesmen.size());
        assertEquals(salesmen, names(grid));

        int at = salesmen.indexOf("李明");
        // The long-click listener is called directly with a row view built by the adapter;
        // position and id are both passed as the index.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(at, null, grid), at, at);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否将 李明 从战队里删除", shadowOf(dialog).getMessage().toString());
        // The positive button confirms the removal.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Removal keeps user "2" (李明) but sets enabled to 0; a missing enabled counts as 1, so
        // only a written 0 passes.
        AppTestSupport.waitUntil(() -> Records.i(BossScreens.records().byId("users", "2"), "enabled", 1) == 0);
        // opened again, the settings list the salesmen still in the team
        GridView again = Robolectric.buildActivity(BossCorpsSettingActivity.class).setup().get().findViewById(R.id.corpsGrid);
        List<String> left = salesmen();
        assertFalse(left.contains("李明"));
        // A fresh settings screen must list the salesmen left in the records, without 李明.
        AppTestSupport.waitUntil(() -> names(again).equals(left));
    }

    @Test
    public void aContactInvited() {
        // Registers the two-row provider under the contacts authority, so the invite screen's
        // contact query reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        BossCorpsSettingActivity corps = Robolectric.buildActivity(BossCorpsSettingActivity.class).setup().get();
        shadowOf(corps).clickMenuItem(R.id.action_add);
        Intent open = AppTestSupport.nextStartedActivity();
        // The add action only starts the invite screen; the recorded intent is then used to build
        // it.
        assertEquals(BossInviteActivity.class.getName(), open.getComponent().getClassName());

        BossInviteActivity invite = Robolectric.buildActivity(BossInviteActivity.class, open).setup().get();
        ListView list = invite.findViewById(R.id.contactList);
        // Waits until both contacts have loaded.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        // sorted by pinyin: 陈 before 李; 李明 (a salesman's number) is already registered
        assertTrue(BossScreens.row(list, 0).toString(), BossScreens.row(list, 0).containsAll(Arrays.asList("陈小红", "13912345678", "发送邀请")));
        // 李明's number matches a registered user, so that row says 已注册 and offers no invite.
        assertTrue(BossScreens.row(list, 1).toString(), BossScreens.row(list, 1).containsAll(Arrays.asList("李明", "已注册")));

        // Clicking invite on a row view built just for this call still changes the row read next,
        // so the sent state is kept in the adapter's data and not only in that view.
        list.getAdapter().getView(0, null, list).findViewById(R.id.contact_invite).performClick();
        assertTrue(BossScreens.row(list, 0).contains("已发送"));
        // Waits for the invitation record, which is written asynchronously and found by the
        // invited number.
        AppTestSupport.waitUntil(() -> !BossScreens.records().where("validates", v -> Records.eq(v, "tel", "13912345678")).isEmpty());
        JsonObject sent = BossScreens.records().where("validates", v -> Records.eq(v, "tel", "13912345678")).get(0);
        // The invitation is stored with type 2, the contact's name, the boss's company "1" and the
        // boss's account as inviter.
        assertEquals(2, Records.i(sent, "type", 0));
        assertEquals("陈小红", Records.s(sent, "name"));
        assertEquals("1", Records.s(sent, "companyId"));
        assertEquals("boss", Records.s(sent, "inviter"));
    }

    /** The company's salesmen still in the team, from the records. */
    static List<String> salesmen() {
        List<String> names = new ArrayList<>();
        // Company "1", role 3, and enabled counting as 1 when absent; the result keeps the
        // records' order.
        for (JsonObject u : BossScreens.records().where("users", u -> Records.eq(u, "companyId", "1")
                && Records.i(u, "role", 0) == 3 && Records.i(u, "enabled", 1) == 1)) {
            names.add(Records.s(u, "name"));
        }
        return names;
    }

    static List<String> names(GridView grid) {
        // Adds every text of each cell, so it equals salesmen() only while each cell shows just
        // one name.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.addAll(BossScreens.row(grid, i));
        }
        return names;
    }

    /** The phone's contacts: a new number, and a salesman's. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the uri, projection, selection and sort and returns the same two rows, with
            // id, name, number and photo id, for every query.
            MatrixCursor c = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_ID});
            // 李明's number belongs to a registered salesman; 陈小红's matches no user, so only she can
            // be invited.
            c.addRow(new Object[]{1L, "李明", "13800000002", 0L});
            c.addRow(new Object[]{2L, "陈小红", "13912345678", 0L});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
