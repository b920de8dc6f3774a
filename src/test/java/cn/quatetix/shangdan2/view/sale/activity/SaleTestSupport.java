package cn.quatetix.shangdan2.view.sale.activity;

import static cn.quatetix.shangdan2.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.LoginResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.sale.SaleMainActivity;

import com.google.gson.JsonObject;

/**
 * What the salesman's job tests share: logging in as a salesman and opening his main screen (which
 * loads his shops, goods and settings into the phone's database, as after a real login), opening a
 * shop's page, and following the screens the app starts.
 */
public final class SaleTestSupport {

    private SaleTestSupport() {
    }

    /** Logs in as the login screen does (line B, MD5 password, the plain one as pwd) and stores the user. */
    static User logIn(String username, String password) {
        AppTestSupport.startBackend();
        if (SDApp.getUser_2() != null) {
            SDApp.logOut();
        }
        final String[] body = new String[1];
        final String[] failure = new String[1];
        NetApi.login(AppTestSupport.app(), username, Md5Encryption.getMD5(password), "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                body[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error) {
                failure[0] = String.valueOf(error.errorMsg);
            }
        }, "B", password);
        waitUntil(() -> body[0] != null || failure[0] != null);
        if (failure[0] != null) {
            throw new AssertionError("login of " + username + " failed: " + failure[0]);
        }
        LoginResp resp = JsonUtil.fromJson(body[0], LoginResp.class);
        if (resp == null || resp.getError() != -1) {
            throw new AssertionError("login of " + username + " refused: " + body[0]);
        }
        SDApp.logIn(resp.getUser());
        NetApi.SET_BASE_URL(AppTestSupport.app(), "B");
        return resp.getUser();
    }

    /** Logs in as a seed salesman and opens SaleMainActivity, waiting for its first sync. */
    public static ActivityController<SaleMainActivity> loginAndOpenMain(String user, String password) {
        AppTestSupport.freshOnce();
        logIn(user, password);
        ActivityController<SaleMainActivity> main = Robolectric.buildActivity(SaleMainActivity.class).setup();
        waitUntil(() -> SDApp.getUserConfig() != null && SDApp.getUserConfig().getPayStyles() != null
                && DBHelper.getAllProductNum() > 0 && !DBHelper.getStoreByCompanyId(SDApp.getCompanyId()).isEmpty());
        return main;
    }

    /** The shop's page, as the shop list opens it. */
    static ShopDetailActivity openShop(String shopId) {
        waitUntil(() -> DBHelper.getShopById(shopId) != null);
        Shop shop = DBHelper.getShopById(shopId);
        return Robolectric.buildActivity(ShopDetailActivity.class, new Intent(AppTestSupport.app(), ShopDetailActivity.class)
                .putExtra("shop", shop)).setup().get();
    }

    /** Starts the activity the app asked for next (checking its class), laid out as on a device. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> expected) {
        Intent intent = AppTestSupport.nextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but the app started " + intent.getComponent().getClassName());
        }
        ActivityController<T> screen = Robolectric.buildActivity(expected, intent).create().start().postCreate(null).resume();
        layOut(screen.get());
        return screen.visible().get();
    }

    /**
     * Shows the resumed activity's window and runs its first layout pass now (a ViewPager makes its
     * pages' fragments there), before the main looper handles what was posted meanwhile, as on a
     * device, where the first layout comes before the answer to a request the screen made as it
     * opened. ActivityController.setup() runs the looper as soon as the window is shown, so a quick
     * stand-in's answer would reach the screen before its layout. The first three steps are those of
     * ActivityController.visible(), which then finds the window shown.
     */
    static void layOut(Activity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        activity.getWindow().getAttributes().type = android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        ReflectionHelpers.setField(Activity.class, activity, "mDecor", decor);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "makeVisible");
        ReflectionHelpers.callInstanceMethod(decor.getParent(), "doTraversal"); // its ViewRootImpl
    }

    /** The latest dialog shown (android.app dialogs, including AlertDialogs). */
    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null) {
            d = ShadowAlertDialog.getLatestAlertDialog();
        }
        return d;
    }

    static void click(View v) {
        if (!v.performClick()) {
            throw new AssertionError("view " + v + " took no click");
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * On MyStoctActivity: waits until the warehouses have loaded (the buttons ignore clicks
     * before), presses button, picks warehouse storeId in the store-choice dialog and confirms.
     */
    static void chooseStore(MyStoctActivity my, int button, String storeId) {
        waitUntil(() -> my.stores != null && !my.stores.isEmpty());
        click(my.findViewById(button));
        pickStore(my.stores, storeId);
    }

    /** In the store-choice dialog just shown (listing stores), picks warehouse storeId and confirms. */
    static void pickStore(List<cn.quatetix.shangdan2.bean.Store> stores, String storeId) {
        Dialog d = latestDialog();
        android.widget.ListView list = d.findViewById(cn.quatetix.shangdan2.R.id.list);
        int at = -1;
        for (int i = 0; i < stores.size(); i++) {
            if (stores.get(i).getId().equals(storeId)) {
                at = i;
            }
        }
        if (at < 0) {
            throw new AssertionError("no warehouse " + storeId + " among " + stores.size());
        }
        list.performItemClick(null, at, at);
        click(d.findViewById(cn.quatetix.shangdan2.R.id.sureBtn));
    }

    /** Clicks child (group, child) of an expandable list, expanding its group first. */
    static void clickChild(android.widget.ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        int flat = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, flat, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Rows of a backend table matching a member value. */
    static List<JsonObject> rows(String table, String member, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : BackendServer.records().all(table)) {
            if (value.equals(backend.Records.s(o, member))) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * What another role (the boss, the driver) does meanwhile, as its own app would: a form POST to the
     * stand-in; returns the answer's text.
     */
    static String post(String path, String... params) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppTestSupport.startBackend()
                    + "/index.php/mobile/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(java.net.URLEncoder.encode(params[i], "UTF-8")).append('=')
                        .append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            java.io.InputStream in = c.getInputStream();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes a car sale at a shop through the order screens: num of the goods' biggest unit, paid
     * money taken; returns the order as the server keeps it.
     */
    static JsonObject placeCarSale(String shopId, String goodsId, int num, String paid) {
        return placeOrder(0, shopId, goodsId, num, paid);
    }

    /**
     * As placeCarSale, with the way chosen on the shop's 下单: 0 车销, 1 预单 (from 总仓库, chosen
     * after the money).
     */
    public static JsonObject placeOrder(int type, String shopId, String goodsId, int num, String paid) {
        ShopDetailActivity shop = openShop(shopId);
        click(shop.findViewById(cn.quatetix.shangdan2.R.id.orderBtn));
        Dialog how = latestDialog();
        ((android.widget.ListView) how.findViewById(cn.quatetix.shangdan2.R.id.list)).performItemClick(null, type, type);
        click(how.findViewById(cn.quatetix.shangdan2.R.id.sureBtn));
        ProductListActivity list = follow(ProductListActivity.class);
        waitUntil(() -> list.adapter.getGroupCount() > 0);
        for (java.util.List<cn.quatetix.shangdan2.bean.Product> ps : list.allProducts.values()) {
            for (cn.quatetix.shangdan2.bean.Product p : ps) {
                if (p.getId().equals(goodsId)) {
                    ProductListActivity.applyUnit(p, unitIndex(p, p.getUnits()[p.getUnits().length - 1]));
                    p.num = num;
                }
            }
        }
        list.adapter.notifyDataSetChanged();
        click(list.findViewById(cn.quatetix.shangdan2.R.id.submitBtn));
        ProductListSureCopyActivity sure = follow(ProductListSureCopyActivity.class);
        int before = rows("orders", "shopId", shopId).size();
        click(sure.findViewById(cn.quatetix.shangdan2.R.id.submitBtn));
        click(latestDialog().findViewById(cn.quatetix.shangdan2.R.id.sureBtn));
        Dialog pay = latestDialog();
        ((android.widget.EditText) pay.findViewById(cn.quatetix.shangdan2.R.id.money)).setText(paid);
        click(pay.findViewById(cn.quatetix.shangdan2.R.id.sureBtn));
        if (type == 1) {
            pickStore(DBHelper.getStoreByCompanyId(SDApp.getCompanyId()), "1");
        }
        waitUntil(() -> rows("orders", "shopId", shopId).size() > before);
        List<JsonObject> orders = rows("orders", "shopId", shopId);
        return orders.get(orders.size() - 1);
    }

    /** The index of the product's unit with that name. */
    static int unitIndex(cn.quatetix.shangdan2.bean.Product p, String name) {
        for (int i = 0; i < p.getUnits().length; i++) {
            if (name.equals(p.getUnits()[i])) {
                return i;
            }
        }
        throw new AssertionError(p.getName() + " has no unit " + name);
    }

    /** Quantity (small units) of goods in a store. */
    static int stock(String storeId, String goodsId) {
        return backend.SaleBook.stock(BackendServer.records(), storeId, goodsId);
    }
}
