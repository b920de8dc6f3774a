package cn.quatetix.shangdan2.view.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import backend.BackendServer;
import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.view.common.CommonTestData;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.util.PreferenceHelper;

/**
 * Looking for a newer app: the check on the settings screen, the notice the main screens show, the
 * download with its progress, the request for the right to install, and the update notes page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** Where the app saves the package (external storage's apk/sd.apk, fixed when the class is first used). */
    private File APK;

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        CommonTestData.logIn("sale1", "sale2024");
        APK = new File((String) ReflectionHelpers.getStaticField(UpdateManger.class, "saveFileName"));
        // the app keeps the path of the storage it found first; on a phone that storage stays there
        APK.getParentFile().getParentFile().mkdirs();
        APK.delete();
        // installing other packages is not allowed until the user says so
        shadowOf(AppTestSupport.app().getPackageManager()).setCanRequestPackageInstalls(false);
    }

    @After
    public void tearDown() {
        BackendServer.records().delete("appVersions", v -> Records.i(v, "code", 0) > 1);
    }

    private static void newerVersion() {
        BackendServer.records().insert("appVersions", Json.obj("code", 2, "content", "新版本：打印更快", "size", 200000));
    }

    private static int downloads() {
        return BackendServer.records().all("downloads").size();
    }

    @Test
    public void newerVersionIsDownloadedThenInstallingIsAskedFor() {
        newerVersion();
        int before = downloads();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.updateBtn).performClick();

        // the download runs under a progress dialog; when it is done the app asks for the right to
        // install packages (not granted yet)
        Intent unknownSources = AppTestSupport.nextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, unknownSources.getAction());
        assertEquals("package:" + settings.getPackageName(), unknownSources.getDataString());
        AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("软件版本更新", shadowOf(download).getTitle().toString());
        ProgressBar progress = download.findViewById(R.id.progress);
        assertFalse(download.isShowing());
        // the last step counts the end of the stream as -1 byte, so the bar stops one short of 100
        assertTrue(progress.getProgress() >= 99);
        assertEquals(progress.getProgress() + "%", ((TextView) download.findViewById(R.id.tv_pro)).getText().toString());
        assertEquals(200000, APK.length());
        assertEquals(before + 1, downloads());

        // allowed now; the downloaded file is not a package signed like this app, so it is not opened
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(settings).receiveResult(unknownSources, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(APK.exists());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void noNewerVersionSaysSo() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前已是最新版本",
                AppTestSupport.toastAfter(() -> settings.findViewById(R.id.updateBtn).performClick()));
        assertEquals(0, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void mainScreenNoticeShowsTheNewVersionsNotes() {
        newerVersion();
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        UpdateManger manager = new UpdateManger(host) {
            @Override
            public void getUnknow(Intent intent) {
                host.startActivityForResult(intent, 100);
            }
        };
        manager.checkUpdateInfo();
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本：打印更快", shadowOf(notice).getMessage().toString());
        assertTrue(manager.isneed);

        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, AppTestSupport.nextStartedActivity().getAction());
        assertEquals(200000, APK.length());
        assertFalse(notice.isShowing());
    }

    @Test
    public void updateNotesPageIsShownAndMarkedRead() {
        PreferenceHelper.put(AppTestSupport.app(), SDApp.getUserId_2(), "show_updateinfo_time", false);
        UpdateInfoActivity notes = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        String url = shadowOf((WebView) notes.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(System.getProperty("shangdan.server") + "/index.php/Mobile/Index/jk_index", url);
        assertTrue(PreferenceHelper.getBoolean(notes, SDApp.getUserId_2(), "show_updateinfo_time", false));
        assertEquals("更新说明", notes.getSupportActionBar().getTitle().toString());
    }
}
