package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.toastAfter;
import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.click;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.follow;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.latestDialog;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.rows;
import static cn.quatetix.shangdan2.view.sale.activity.SaleTestSupport.stock;
import static cn.quatetix.shangdan2.view.sale.activity.SignInActivityTest.read;
import static cn.quatetix.shangdan2.view.sale.activity.SignInActivityTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.bean.DisPclPhoto;

/**
 * Displays (陈列): at a shop the salesman makes a display agreement from the company's model (goods
 * to show, instalments to pay), photographs the display, and pays an instalment in money and goods
 * from his car.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowAddressedLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class ChenliePayInfoActivityTest {

    /** The phone has its storage card (the camera writes there) and a camera. */
    @Before
    public void storageCardAndCamera() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DeviceMediaStore.install();
    }

    /** The new-agreement form at shop 1 with the seed model loaded: its goods and its two instalments. */
    static ChenliePayAddAndEditActivity openAgreementForm() {
        ShopDetailActivity shop = SaleTestSupport.openShop("1");
        click(shop.findViewById(R.id.chenlieBtn));
        ChenliePayActivity displays = follow(ChenliePayActivity.class);
        waitUntil(() -> displays.typelist != null);
        shadowOf(displays).clickMenuItem(R.id.action_add);
        ChenliePayAddAndEditActivity add = follow(ChenliePayAddAndEditActivity.class);
        waitUntil(() -> add.fenqilist.getAdapter() != null && add.fenqilist.getAdapter().getCount() == 2
                && add.goodslist.getAdapter().getCount() == 1);
        return add;
    }

    /** Makes an agreement at shop 1 from the seed model and goes on to its photos; returns the agreement. */
    static JsonObject makeAgreement() {
        ChenliePayAddAndEditActivity add = openAgreementForm();
        // its goods shown on a 端架 instead, 12 of them, counted in its first unit
        add.goodslist.performItemClick(null, 0, 0);
        Dialog line = latestDialog();
        ((ListView) line.findViewById(R.id.typelist)).performItemClick(null, 1, 1);
        ((EditText) line.findViewById(R.id.num)).setText("12");
        click(line.findViewById(R.id.sureBtn));
        int before = rows("displays", "shopId", "1").size();
        click(add.findViewById(R.id.submit_btn));
        // "模板已经修改是否确认提交？" → 确认
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> rows("displays", "shopId", "1").size() > before);
        List<JsonObject> list = rows("displays", "shopId", "1");
        return list.get(list.size() - 1);
    }

    @Test
    public void anAgreementFromTheModelIsMadeAndPhotographed() throws Exception {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        JsonObject display = makeAgreement();
        assertEquals("2", String.valueOf(display.getAsJsonArray("cash").size()));
        // phase 1: 100 and a case of beer (60); phase 2: 150
        assertEquals(160.0 + 150.0, Records.d(display, "money", 0), 0.001);
        JsonObject goods = display.getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("端架 12 节", Records.s(goods, "type") + " " + Records.s(goods, "num") + " " + Records.s(goods, "unit"));

        // "活动提交成功，是否为活动添加照片?" → 添加
        waitUntil(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ChenlieDisPayPclActivity photos = follow(ChenlieDisPayPclActivity.class);
        assertEquals(2, photos.displayPhoto.size());
        // a photo taken for each slot: the camera writes it where the app asked and comes back
        for (int i = 0; i < 2; i++) {
            photos.gridView.performItemClick(null, i, i);
            ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
            takePhoto(camera, read(photos, "curPicPath"));
            shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
            // the picture is shrunk and stamped in the background
            waitUntil(photos.submitBtn::isEnabled);
        }
        for (int i = 0; i < 2; i++) {
            ImageView slot = photos.gridView.getChildAt(i).findViewById(R.id.picImg);
            waitUntil(() -> slot.getDrawable() != null);
        }
        click(photos.findViewById(R.id.submitBtn));
        JsonArray kept = display.getAsJsonArray("photos");
        waitUntil(() -> !Records.s(kept.get(0).getAsJsonObject(), "url").isEmpty()
                && !Records.s(kept.get(1).getAsJsonObject(), "url").isEmpty());
    }

    @Test
    public void theAgreementFormTakesEmptyFieldsADeletedInstalmentAndALostNetwork() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        ChenliePayAddAndEditActivity add = openAgreementForm();
        // the number of instalments cleared: submitting or adding an instalment asks for it
        add.et_num.setText("");
        assertEquals("请填写兑付期数", toastAfter(() -> click(add.submitBtn)));
        assertTrue(add.submitBtn.isEnabled());
        assertEquals("请填写兑付期数", toastAfter(add::clickAddFenqiBtn));
        // the first instalment's money cleared: the dialog asks for it and keeps the 100
        View first = add.fenqilist.getAdapter().getView(0, null, add.fenqilist);
        click(first.findViewById(R.id.tv_fenqi_nmoney));
        Dialog money = latestDialog();
        ((EditText) money.findViewById(R.id.price)).setText("");
        assertEquals("请填写兑付金额", toastAfter(() -> click(money.findViewById(R.id.sureBtn))));
        assertEquals("100.00", add.fenqi.get(0).getMoney());
        click(money.findViewById(R.id.cancelBtn));
        // the first instalment deleted: the instalment editor gets only the second one's date
        click(first.findViewById(R.id.delete));
        add.et_num.setText("1");
        add.clickAddFenqiBtn();
        assertEquals(Arrays.asList("2025-12-31"), AppTestSupport.nextStartedActivity().getStringArrayListExtra("time"));
        // the network drops as the agreement goes out: the button can be pressed again
        BackendServer.stop();
        click(add.submitBtn);
        assertEquals("网络连接失败,请检查网络",
                toastAfter(() -> click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE))));
        assertTrue(add.submitBtn.isEnabled());
        // nor can the model's details be fetched again: the screen says so
        assertEquals("网络连接失败,请检查网络", toastAfter(add::getDisDetaile));
    }

    @Test
    public void photosTheServerRefusesAreNotTakenForUploaded() throws Exception {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        DisPclPhoto slot = new DisPclPhoto();
        slot.setId("1");
        slot.setName("堆头全景");
        slot.setPath("");
        ArrayList<DisPclPhoto> slots = new ArrayList<>(Arrays.asList(slot));
        // photos for an agreement the server no longer has
        ChenlieDisPayPclActivity photos = Robolectric.buildActivity(ChenlieDisPayPclActivity.class, new Intent()
                .putExtra("type", 1).putExtra("shopid", "1").putExtra("aid", "999").putExtra("photoDatas", slots)
                .putExtra("starttime", "2024-01-01").putExtra("endtime", "2030-12-31").putExtra("content", "")).setup().get();
        photos.gridView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        takePhoto(camera, read(photos, "curPicPath"));
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        waitUntil(photos.submitBtn::isEnabled);
        ChenliePayInfoActivity.listisChange = false;
        assertEquals("陈列协议不存在", toastAfter(() -> click(photos.findViewById(R.id.submitBtn))));
        assertFalse(photos.isFinishing());
        assertFalse(ChenliePayInfoActivity.listisChange);
    }

    @Test
    public void anInstalmentPaidInMoneyAndGoodsFromTheCar() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        JsonObject display = makeAgreement();
        int carBefore = stock("2", "1");

        // the agreement's page, as the display lists open it
        ChenliePayInfoActivity info = Robolectric.buildActivity(ChenliePayInfoActivity.class, new Intent()
                .putExtra("shopid", "1").putExtra("displayid", Records.s(display, "id"))
                .putExtra("aid", Records.s(display, "id")).putExtra("type", 1)).setup().get();
        ListView cash = info.cashlist;
        waitUntil(() -> cash.getAdapter().getCount() == 2);
        cash.performItemClick(null, 0, 0);
        ChenliePayInfoCashActivity pay = follow(ChenliePayInfoCashActivity.class);
        waitUntil(() -> pay.cashInfo.isEnabled());
        shadowOf(pay).clickMenuItem(R.id.action_ok);

        JsonObject phase1 = display.getAsJsonArray("cash").get(0).getAsJsonObject();
        waitUntil(() -> "1".equals(Records.s(phase1, "status")));
        assertEquals("160.00", Records.s(phase1, "real_total"));
        // the case of beer came off the car
        assertEquals(carBefore - 12, stock("2", "1"));
        assertEquals(160.0, Records.d(display, "paid", 0), 0.001);
        assertFalse("1".equals(Records.s(display.getAsJsonArray("cash").get(1).getAsJsonObject(), "status")));
    }

    @Test
    public void aLoneMinusSignForTheMoneyPaysTheGoodsOnly() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        JsonObject display = makeAgreement();
        ChenliePayInfoActivity info = Robolectric.buildActivity(ChenliePayInfoActivity.class, new Intent()
                .putExtra("shopid", "1").putExtra("displayid", Records.s(display, "id"))
                .putExtra("aid", Records.s(display, "id")).putExtra("type", 1)).setup().get();
        waitUntil(() -> info.cashlist.getAdapter().getCount() == 2);
        info.cashlist.performItemClick(null, 0, 0);
        ChenliePayInfoCashActivity pay = follow(ChenliePayInfoCashActivity.class);
        waitUntil(() -> pay.cashInfo.isEnabled());
        // the salesman starts typing a sign and confirms: no money, only the case of beer
        pay.cashEd.setText("-");
        shadowOf(pay).clickMenuItem(R.id.action_ok);
        JsonObject phase1 = display.getAsJsonArray("cash").get(0).getAsJsonObject();
        waitUntil(() -> "60.00".equals(Records.s(phase1, "real_total")));
    }

    @Test
    public void anEndedDisplayOpensItsOwnPage() {
        SaleTestSupport.loginAndOpenMain("sale1", "sale2024");
        // the shop's display (id 1) is terminated, so it is listed under the ended tab
        rows("displays", "id", "1").get(0).addProperty("status", "9");
        ShopDetailActivity shop = SaleTestSupport.openShop("1");
        click(shop.findViewById(R.id.chenlieBtn));
        ChenliePayActivity displays = follow(ChenliePayActivity.class);
        ChenliePayActivity.ActiveAdapter ended = read(displays, "stopAdapter");
        waitUntil(() -> ended.getCount() == 1);
        ListView endedList = null;
        for (int i = 0; i < displays.viewPager.getChildCount(); i++) {
            if (((ListView) displays.viewPager.getChildAt(i)).getAdapter() == ended) {
                endedList = (ListView) displays.viewPager.getChildAt(i);
            }
        }
        endedList.performItemClick(null, 0, 0);
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(ChenliePayInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("aid"));
    }
}
