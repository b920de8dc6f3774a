/*
 * Tests PCLInfoActivity, the boss's list of shop photo records. setUp logs the boss in and fetches
 * the staff list through NetApi into DBHelper, which is what fills the salesman chooser. It then
 * inserts two photo records stamped with the current time into "pclPhotos", and tearDown deletes
 * them again by their remembered ids. The "shopId" and "staffId" extras choose what is loaded
 * first, with "-1" for no limit. The menu items narrow the list to one salesman or another day.
 * Rows are checked by asking the list adapter for their views.
 */
package cn.quatetix.shangdan2.view.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.app.DatePickerDialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.view.common.CommonTestData;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

/**
 * The boss's shop photos (店铺照片, first entry of his drawer): today's photos of every salesman,
 * narrowed to one salesman or another day, each record with its pictures, opened full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PCLInfoTest {

    /**
     * Ids of the records this setUp inserted, so tearDown removes exactly those and leaves the
     * seed records alone.
     */
    private final ArrayList<String> added = new ArrayList<>();

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        CommonTestData.logIn("boss", "boss2024");
        // the staff list, as the boss's main screen keeps it
        final boolean[] done = {false};
        NetApi.getStaffList(AppTestSupport.app(), SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The TypeToken carries the generic ArrayList<Staff> type that erasure would
                // otherwise lose during parsing.
                ArrayList<Staff> staffs = JsonUtil.fromJson(responseInfo.result,
                        new com.google.gson.reflect.TypeToken<ArrayList<Staff>>() {
                        });
                DBHelper.saveStaffs(staffs);
                done[0] = true;
            }

            @Override
            public void onFailure(HttpException error) {
                done[0] = true;
            }
        });
        // Blocks until the callback has run; after a failure the staff table stays empty and the
        // chooser tests cannot find their salesman.
        AppTestSupport.waitUntil(() -> done[0]);
        // Today's time in the server's format, so both records fall within the screen's default
        // filter of today.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // One record for userId 2 at shop 1 with a remark and two pictures, and one for userId 3
        // at shop 3 with an empty remark and a single picture.
        added.add(Records.s(BackendServer.records().insert("pclPhotos", Json.obj("userId", "2", "shopId", "1",
                "remark", "新品上架", "time", now, "pictures", new String[]{"pcl/t-1.jpg", "pcl/t-2.jpg"})), "id"));
        added.add(Records.s(BackendServer.records().insert("pclPhotos", Json.obj("userId", "3", "shopId", "3",
                "remark", "", "time", now, "pictures", new String[]{"pcl/t-3.jpg"})), "id"));
    }

    @After
    public void tearDown() {
        BackendServer.records().delete("pclPhotos", p -> added.contains(Records.s(p, "id")));
    }

    /**
     * Returns the ListView inside the PullToRefreshListView, or null if the layout has no
     * common_refresh_list.
     */
    private static ListView list(PCLInfoActivity screen) {
        return screen.findViewById(R.id.common_refresh_list) == null ? null
                : ((cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView)
                screen.findViewById(R.id.common_refresh_list)).getRefreshableView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysPhotosThenOneSalesmansThenAnotherDay() {
        PCLInfoActivity screen = Robolectric.buildActivity(PCLInfoActivity.class, new Intent()
                .putExtra("shopId", "-1").putExtra("staffId", "-1")).setup().get();
        assertEquals("店铺照片", screen.getSupportActionBar().getTitle().toString());
        ListView listView = list(screen);
        // Two rows, the two records inserted today; their order is not fixed, so either salesman
        // is accepted in the first row.
        AppTestSupport.waitUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2);
        View row = listView.getAdapter().getView(0, null, listView);
        assertTrue(text(row, R.id.name).startsWith("李明-好又多便利店") || text(row, R.id.name).startsWith("赵强-台东副食批发部"));

        // one salesman
        shadowOf(screen).clickMenuItem(R.id.photo_staff);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView staff = chooser.findViewById(R.id.list);
        int zhao = -1;
        // Finds the chooser row for 赵强; zhao stays -1 if he is missing.
        for (int i = 0; i < staff.getAdapter().getCount(); i++) {
            if ("赵强".equals(((Staff) staff.getAdapter().getItem(i)).getName())) {
                zhao = i;
            }
        }
        // Row 0 is the "不限" entry, so a real salesman must come after it.
        assertTrue(zhao > 0);
        assertEquals("不限", ((Staff) staff.getAdapter().getItem(0)).getName());
        shadowOf(staff).performItemClick(zhao);
        chooser.findViewById(R.id.sureBtn).performClick();
        AppTestSupport.waitUntil(() -> listView.getAdapter().getCount() == 1);
        row = listView.getAdapter().getView(0, null, listView);
        assertEquals("赵强-台东副食批发部", text(row, R.id.name));
        // The empty remark hides the content view, and the record's single picture makes one grid
        // cell.
        assertEquals(View.GONE, row.findViewById(R.id.content).getVisibility());
        assertEquals(1, ((GridView) row.findViewById(R.id.photoView)).getAdapter().getCount());

        // another day: the seed's photo of 2024-05-07 by the same salesman
        shadowOf(screen).clickMenuItem(R.id.photo_screen);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 selects May: 2024-05-07.
        picker.getDatePicker().updateDate(2024, 4, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The count is already 1 from the salesman filter, so the wait also checks the time shown,
        // proving the list was reloaded for the new day.
        AppTestSupport.waitUntil(() -> listView.getAdapter().getCount() == 1
                && "2024-05-07 14:15:00".equals(text(listView.getAdapter().getView(0, null, listView), R.id.timeView)));
    }

    @Test
    public void aTurnedScreenStillNarrowsToOneSalesman() {
        PCLInfoActivity screen = Robolectric.buildActivity(PCLInfoActivity.class, new Intent()
                .putExtra("shopId", "-1").putExtra("staffId", "-1")).setup().recreate().get();
        ListView listView = list(screen);
        AppTestSupport.waitUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2);

        shadowOf(screen).clickMenuItem(R.id.photo_staff);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView staff = chooser.findViewById(R.id.list);
        for (int i = 0; i < staff.getAdapter().getCount(); i++) {
            if ("赵强".equals(((Staff) staff.getAdapter().getItem(i)).getName())) {
                shadowOf(staff).performItemClick(i);
            }
        }
        chooser.findViewById(R.id.sureBtn).performClick();
        AppTestSupport.waitUntil(() -> listView.getAdapter().getCount() == 1);
        assertEquals("赵强-台东副食批发部", text(listView.getAdapter().getView(0, null, listView), R.id.name));
    }

    @Test
    public void aRecordsPicturesOpenFullScreen() {
        PCLInfoActivity screen = Robolectric.buildActivity(PCLInfoActivity.class, new Intent()
                .putExtra("shopId", "1").putExtra("staffId", "-1")).setup().get();
        ListView listView = list(screen);
        // a shop's photos of the last year: today's and the seed's of 2024 if within the year
        AppTestSupport.waitUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() >= 1);
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("李明-好又多便利店", text(row, R.id.name));
        assertEquals("新品上架", text(row, R.id.content));
        GridView photos = row.findViewById(R.id.photoView);
        assertEquals(2, photos.getAdapter().getCount());
        String first = (String) photos.getAdapter().getItem(0);
        // A stored relative path becomes the server from the "shangdan.server" property plus
        // "/Public/Uploads/" plus the path.
        assertEquals(System.getProperty("shangdan.server") + "/Public/Uploads/pcl/t-1.jpg", first);

        // Tapping the second picture opens the popup viewer on index 1 of both pictures, with
        // delete hidden for this viewer.
        shadowOf(photos).performItemClick(1);
        PopupWindow viewer = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertTrue(viewer.isShowing());
        android.support.v4.view.ViewPager pager = viewer.getContentView().findViewById(R.id.picViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, viewer.getContentView().findViewById(R.id.delBtn).getVisibility());
        viewer.getContentView().findViewById(R.id.closeBtn).performClick();
        assertTrue(!viewer.isShowing());
    }
}
