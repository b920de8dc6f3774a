package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import backend.BossBook;
import backend.Json;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;
import cn.quatetix.shangdan2.view.boss.BossScreens;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

/** Paid displays: the home menu's 付费陈列 -> salesmen with running displays -> one salesman's displays. */
@RunWith(RobolectricTestRunner.class)
public class BossDisplaysTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
    }

    @Test
    public void salesmenWithDisplaysThenTheirDisplays() {
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.bossGridMenu);
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 4);
        // 付费陈列 counts the shops with a display running today
        List<String> cell = BossScreens.row(grid, 3);
        assertTrue(cell.toString(), cell.contains("付费陈列") && cell.contains("1"));
        BossScreens.tapRow(grid, 3);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossChenliePayActivity.class.getName(), open.getComponent().getClassName());

        BossChenliePayActivity byStaff = Robolectric.buildActivity(BossChenliePayActivity.class, open).setup().get();
        ListView list = byStaff.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(BossScreens.row(list, 0).toString(), BossScreens.row(list, 0).contains("李明"));
        BossScreens.tapRow(list, 0);
        Intent his = AppTestSupport.nextStartedActivity();
        assertEquals(BossChenliePayActiveActivity.class.getName(), his.getComponent().getClassName());
        BossChenliePayActiveActivity displays = Robolectric.buildActivity(BossChenliePayActiveActivity.class, his).setup().get();
        ListView dl = displays.findViewById(R.id.list);
        AppTestSupport.waitUntil(() -> dl.getAdapter().getCount() == 1);
        List<String> row = BossScreens.row(dl, 0);
        assertTrue(row.toString(), row.contains("好又多便利店") || row.contains("青啤端架陈列"));
    }

    /** One display's photos, ten a page, newest first: each row, its picture and the viewer show that row's photo. */
    @Test
    public void aDisplaysPhotosPageByPage() {
        // eleven more photos of display 1 (the seed has one); only the newest has a picture the server keeps
        for (int i = 0; i < 11; i++) {
            BossScreens.records().insert("displayPhotos", Json.obj("displayId", "1", "staffId", "2", "remark", "",
                    "time", BossBook.today() + " 10:" + (10 + i) + ":00",
                    "img", BackendServer.url() + (i == 10 ? "/Public/Uploads/newest.jpg" : "/Public/none/" + i + ".jpg")));
        }
        BossChenliePayActiveActivity.ActBean.JinxingzhongEntity display = new BossChenliePayActiveActivity.ActBean.JinxingzhongEntity();
        display.setId("1");
        display.setActi_name("青啤端架陈列");
        Bundle active = new Bundle();
        active.putSerializable("jinxing", display);
        BossChenliePayDetailActivity photos = Robolectric.buildActivity(BossChenliePayDetailActivity.class,
                new Intent().putExtra("active", active)).setup().get();
        PullToRefreshListView pull = photos.findViewById(R.id.common_refresh_list);
        ListView list = pull.getRefreshableView();
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 10 && list.getChildCount() > 1);
        // the newest row's grid draws its own picture, also when drawn after the next row was bound
        GridView newestGrid = list.getChildAt(0).findViewById(R.id.photoView);
        BossScreens.row(list, 1);
        ImageView newest = newestGrid.getAdapter().getView(0, null, newestGrid).findViewById(R.id.item_grida_image);
        AppTestSupport.waitUntil(() -> newest.getDrawable() != null);

        // the second row's photo opens the viewer on that photo
        GridView grid = list.getChildAt(1).findViewById(R.id.photoView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        PopupWindow viewer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(1, ((ViewPager) viewer.getContentView().findViewById(R.id.picViewPager)).getCurrentItem());
        viewer.dismiss();

        // pulled up: the next page (the last two photos) is added, and rows past the latest page's ten still draw
        pull.setRefreshing(2);
        AppTestSupport.waitUntil(() -> !pull.isRefreshing() && list.getAdapter().getCount() > 10);
        assertEquals(12, list.getAdapter().getCount());
        int last = list.getAdapter().getCount() - 1;
        assertTrue(BossScreens.row(list, last).contains(((BossChenliePayDetailActivity.DetailInfo) list.getAdapter().getItem(last)).getAddtime()));
        // pulled down: the first page again, in place of what was shown
        pull.setRefreshing(1);
        AppTestSupport.waitUntil(() -> !pull.isRefreshing());
        assertEquals(10, list.getAdapter().getCount());
    }
}
