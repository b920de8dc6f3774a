/*
 * Drives DownOfflineMapDialog through its states by calling onDownload directly, and reads the
 * labels of the most recently shown dialog. The city name and a status of 0 are stored in the
 * shangdan.pre preferences first. The test then shows the stored status moving from 0 to 1 to 2,
 * with each new dialog reading it to choose its label and button.
 */
package cn.quatetix.shangdan2.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.common.CommonTestData;
import cn.quatetix.shangdan2.view.sale.activity.DownOfflineMapDialog;

/**
 * The offline map of the salesman's city (the drawer's 离线地图 entry): the dialog follows the map
 * maker's download through its progress, unpacking and installed states, which it remembers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class OfflineMapTest {

    private Activity screen;

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        CommonTestData.logIn("sale1", "sale2024");
        // cityname fills tv_address, and city_statu 0 makes the first dialog start with nothing
        // downloaded.
        PreferenceHelper.put(AppTestSupport.app(), "shangdan.pre", "cityname", "青岛市");
        PreferenceHelper.put(AppTestSupport.app(), "shangdan.pre", "city_statu", 0);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadProgressUnpackingAndInstalled() {
        DownOfflineMapDialog map = new DownOfflineMapDialog(screen);
        map.showdialog();
        // getLatestDialog returns the most recently shown dialog, which here is the one showdialog
        // just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("青岛市", text(dialog, R.id.tv_address));

        // the map maker's download reports its progress
        map.onDownload(0, 40, "青岛市");
        assertEquals("已下载 40%", text(dialog, R.id.tv_statu));
        // With first argument 0, a value below 100 shows as 已下载 N%. At 100 the label becomes 准备解压
        // and status 1 is stored.
        map.onDownload(0, 100, "青岛市");
        assertEquals("准备解压", text(dialog, R.id.tv_statu));
        assertEquals(1, PreferenceHelper.getInt(screen, "shangdan.pre", "city_statu"));

        // reopened before unpacking, it offers to go on
        DownOfflineMapDialog again = new DownOfflineMapDialog(screen);
        again.showdialog();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("未解压", text(second, R.id.tv_statu));
        assertEquals("继续", ((Button) second.findViewById(R.id.sureBtn)).getText().toString());

        // With first argument 1, 60 shows as 已解压 60%. At 100 status 2 is stored and the dialog
        // closes.
        again.onDownload(1, 60, "青岛市");
        assertEquals("已解压 60%", text(second, R.id.tv_statu));
        again.onDownload(1, 100, "青岛市");
        assertEquals(2, PreferenceHelper.getInt(screen, "shangdan.pre", "city_statu"));
        assertFalse(second.isShowing());

        // With status 2 stored, a third dialog opens directly on the installed label.
        DownOfflineMapDialog installed = new DownOfflineMapDialog(screen);
        installed.showdialog();
        assertEquals("已安装", text(ShadowDialog.getLatestDialog(), R.id.tv_statu));
    }
}
