package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/**
 * The drawer's 离线地图下载: a dialog with the city's offline map and its state; nothing can be
 * downloaded while the city is still being looked up; closing it leaves the map as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class DownOfflineMapDialogTest {

    static String text(AlertDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCitysOfflineMap() {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        // the phone found the city and installed its map before
        PreferenceHelper.put(main, "shangdan.pre", "cityname", "青岛市");
        PreferenceHelper.put(main, "shangdan.pre", "citycode", "370200");
        PreferenceHelper.put(main, "shangdan.pre", "city_statu", 2);

        ListView menu = main.findViewById(R.id.drawer_menu_list);
        menu.performItemClick(menu.getAdapter().getView(8, null, menu), 8, 8);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("青岛市", text(dialog, R.id.tv_address));
        assertEquals("已安装", text(dialog, R.id.tv_statu));

        // still looking the city up
        click(dialog.findViewById(R.id.sureBtn));
        assertEquals("正在查询中，请稍后", ShadowToast.getTextOfLatestToast());

        click(dialog.findViewById(R.id.cancelBtn));
        assertFalse(dialog.isShowing());
        assertEquals(2, PreferenceHelper.getInt(main, "shangdan.pre", "city_statu", -1));
    }
}
