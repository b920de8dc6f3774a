package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.service.OfflineService;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

/**
 * Signing in for the day (the drawer's sign button): the photo is required, the place comes from the
 * position fix, and the sign-in reaches the server through the offline queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressedLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class SignInActivityTest {

    /** The phone has its storage card (the app keeps its photos there) and a camera. */
    @org.junit.Before
    public void storageCard() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        DeviceMediaStore.install();
    }

    /**
     * What the camera app does: writes a photo to the file the app asked for (the path the app's
     * camera helper returned and the screen keeps).
     */
    static void takePhoto(ShadowActivity.IntentForResult camera, String path) throws IOException {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File file = new File(path);
        file.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(120, 160, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A screen's private field. */
    @SuppressWarnings("unchecked")
    static <T> T read(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the offline queue's service the app started (Robolectric does not start services). */
    static void runOfflineQueue() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !OfflineService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        if (started == null) {
            throw new AssertionError("the app queued nothing for the server");
        }
        Robolectric.buildService(OfflineService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void signsInWithAPhotoAndThePlace() throws Exception {
        SaleMainActivity main = SaleTestSupport.loginAndOpenMain("sale1", "sale2024").get();
        BackendServer.records().delete("signIns", s -> "2".equals(Records.s(s, "userId")));
        click(main.findViewById(R.id.drawer_sign_btn));
        SignInActivity sign = follow(SignInActivity.class);
        waitUntil(() -> ShadowAddressedLocationClient.ADDRESS.equals(sign.mSignAddr.getText().toString()));
        waitUntil(() -> sign.mCountView.getText().toString().contains("0"));

        // no photo: refused
        click(sign.submitBtn);
        assertEquals("签到必须照相", ShadowToast.getTextOfLatestToast());

        click(sign.mSignPic);
        ShadowActivity.IntentForResult camera = shadowOf(sign).getNextStartedActivityForResult();
        takePhoto(camera, read(sign, "tempPath"));
        shadowOf(sign).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // the photo is shrunk and stamped in the background
        waitUntil(() -> read(sign, "picPath") != null && new File((String) read(sign, "picPath")).exists());

        click(sign.submitBtn);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sign.isFinishing());

        runOfflineQueue();
        waitUntil(() -> !rows("signIns", "userId", "2").isEmpty());
        List<JsonObject> signs = rows("signIns", "userId", "2");
        assertEquals(ShadowAddressedLocationClient.ADDRESS, Records.s(signs.get(0), "address"));
        assertEquals(ShadowAddressedLocationClient.LATITUDE, Records.d(signs.get(0), "latitude", 0), 1e-6);
        assertTrue(Records.i(signs.get(0), "pictureSize", 0) > 0);
    }

}
