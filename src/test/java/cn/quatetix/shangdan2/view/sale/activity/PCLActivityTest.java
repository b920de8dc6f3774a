/*
 * Covers display photos for shop 1 with external storage reported as mounted and DeviceMediaStore
 * installed before each test. A photo is taken by tapping a grid cell, writing a file at the path
 * the activity chose (read from its curPicPath field) and returning RESULT_OK for the camera
 * request. The first test follows that photo into the cache, out again through the drawer's cache
 * list, up to the server and into the drawer's photo records. The second checks that a cache entry
 * picked and then deleted in batch mode leaves nothing selected to submit.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static cn.quatetix.shangdan2.view.sale.activity.SignInActivityTest.read;
import static cn.quatetix.shangdan2.view.sale.activity.SignInActivityTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.PclPhoto;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/**
 * Display photos of a shop (from the shop's page): one cell a photo type; a photo taken for a cell
 * can be kept in the phone's cache (the drawer's 缓存 lists the shops with cached photos) and
 * uploaded from there; the upload reaches the server and empties the cache, and the photos show
 * among the salesman's photo records (the drawer's 拜访图谱).
 */
@RunWith(RobolectricTestRunner.class)
public class PCLActivityTest {

    @Before
    public void storageCardAndCamera() {
        // Runs before each test so the photo code sees mounted external storage when it picks
        // where to save.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DeviceMediaStore.install();
    }

    /**
     * Counts cells holding a photo: a null or empty path means nothing was taken for that type.
     */
    static int photosTaken(PCLActivity pcl) {
        int n = 0;
        for (PclPhoto p : pcl.photoDatas) {
            if (!TextUtils.isEmpty(p.getPath())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void takesAPhotoKeepsItInTheCacheAndUploadsIt() throws Exception {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        // With shop 1's uploads cleared, exactly one uploaded row is expected later.
        BackendServer.records().delete("pclPhotos", p -> "1".equals(Records.s(p, "shopId")));
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        click(detail.findViewById(R.id.pclBtn));
        PCLActivity pcl = follow(PCLActivity.class);
        assertEquals("好又多便利店", pcl.mShopName.getText().toString());
        // one cell per photo type of the company
        assertEquals(3, pcl.mGridView.getAdapter().getCount());
        TextView firstType = pcl.mGridView.getAdapter().getView(0, null, pcl.mGridView).findViewById(R.id.picName);
        assertEquals("门头照", firstType.getText().toString());

        // nothing taken yet: refused
        click(pcl.mSubmitBtn);
        // Submitting with no photo taken is refused.
        assertEquals("请至少拍一张照片!", ShadowToast.getTextOfLatestToast());

        pcl.mGridView.performItemClick(pcl.mGridView.getAdapter().getView(0, null, pcl.mGridView), 0, 0);
        // Tapping a cell starts the camera for a result; the captured request is needed to answer
        // it.
        ShadowActivity.IntentForResult camera = shadowOf(pcl).getNextStartedActivityForResult();
        // Writes the photo file at the path the activity expects for this cell.
        takePhoto(camera, read(pcl, "curPicPath"));
        shadowOf(pcl).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // Waits for both the photo to be attached and the submit button to be enabled again.
        waitUntil(() -> photosTaken(pcl) == 1 && pcl.mSubmitBtn.isEnabled());

        // keep it for later
        pcl.mRemarkEdit.setText("端架陈列完成");
        // Stores the photo and remark on the phone and closes the screen.
        click(pcl.findViewById(R.id.caheBtn));
        assertEquals("已存入缓存", ShadowToast.getTextOfLatestToast());
        assertTrue(pcl.isFinishing());

        // the cache list (drawer: 缓存) shows the shop; opening it brings the photo back
        ListView menu = main.findViewById(R.id.drawer_menu_list);
        // Drawer row 9 is the cache entry; position and id are both 9.
        menu.performItemClick(menu.getAdapter().getView(9, null, menu), 9, 9);
        PCLCaheActivity cache = follow(PCLCaheActivity.class);
        assertEquals(1, cache.lv.getAdapter().getCount());
        TextView name = cache.lv.getAdapter().getView(0, null, cache.lv).findViewById(R.id.picName);
        // The cached shop is listed with its photo count of one.
        assertEquals("好又多便利店(1张)", name.getText().toString());
        cache.lv.performItemClick(cache.lv.getAdapter().getView(0, null, cache.lv), 0, 0);
        PCLActivity again = follow(PCLActivity.class);
        // Opening the cached entry restores both the photo and the remark.
        assertEquals(1, photosTaken(again));
        assertEquals("端架陈列完成", again.mRemarkEdit.getText().toString());

        click(again.mSubmitBtn);
        // A successful upload finishes the screen, so finishing is awaited instead of a toast.
        waitUntil(again::isFinishing);
        List<JsonObject> uploaded = rows("pclPhotos", "shopId", "1");
        assertEquals(1, uploaded.size());
        assertEquals("端架陈列完成", Records.s(uploaded.get(0), "remark"));
        // typeIds is "1", the type of the first cell, which was the one tapped.
        assertEquals("1", Records.s(uploaded.get(0), "typeIds"));
        assertEquals(1, Records.arr(uploaded.get(0), "pictures").size());
        // The static flag tells the cache list it must reload.
        assertTrue(PCLCaheActivity.isref);
        // The cached file named after shop id "1" is gone after the upload.
        assertEquals(false, cache.getFileStreamPath("1").exists());

        // the drawer's 拜访图谱 shows the day's photo records of the salesman
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        // Drawer row 2 opens the salesman's photo records.
        SalePCLInfoActivity taken = follow(SalePCLInfoActivity.class);
        ListView records = ((cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView)
                taken.findViewById(R.id.common_refresh_list)).getRefreshableView();
        // The adapter is null until the first page loads, so both conditions are checked.
        waitUntil(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("端架陈列完成", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // The name joins the salesman and the shop with a hyphen.
        assertEquals("李明-好又多便利店", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(1, ((android.widget.GridView) row.findViewById(R.id.photoView)).getAdapter().getCount());
    }

    @Test
    public void aCacheEntryDeletedInBatchModeIsNoLongerSelected() throws Exception {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        ShopDetailActivity detail = SaleTestSupport.openShop("1");
        click(detail.findViewById(R.id.pclBtn));
        PCLActivity pcl = follow(PCLActivity.class);
        pcl.mGridView.performItemClick(pcl.mGridView.getAdapter().getView(0, null, pcl.mGridView), 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(pcl).getNextStartedActivityForResult();
        takePhoto(camera, read(pcl, "curPicPath"));
        shadowOf(pcl).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> photosTaken(pcl) == 1 && pcl.mSubmitBtn.isEnabled());
        click(pcl.findViewById(R.id.caheBtn));

        // batch mode: pick the shop, delete it, then press submit
        PCLCaheActivity cache = org.robolectric.Robolectric.buildActivity(PCLCaheActivity.class).setup().get();
        shadowOf(cache).clickMenuItem(R.id.action_print);
        // With batch mode on, tapping the single entry selects it before it is deleted.
        cache.lv.performItemClick(cache.lv.getAdapter().getView(0, null, cache.lv), 0, 0);
        click(cache.deleteBtn);
        assertEquals(0, cache.lv.getAdapter().getCount());
        click(cache.mSubmitBtn);
        // Submit finds no selection, so deleting the entry also removed it from the selection.
        assertEquals("请至少选择一个", ShadowToast.getTextOfLatestToast());
    }
}
