package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import backend.BackendServer;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.Request;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.net.response.ShopListResp;
import cn.quatetix.shangdan2.net.response.UserConfigResp;
import cn.quatetix.shangdan2.util.JsonUtil;

/**
 * For the boss's stock screens under Robolectric: starts the backend stand-in, logs the boss in
 * and stores what the boss's main screen fetches after login (config with the stores, staff,
 * goods and brands, default units, shops), then drives screens and waits for their requests.
 */
final class BossStockTestSupport {

    private BossStockTestSupport() {
    }

    /**
     * Starts the stand-in with fresh records, logs in as the seeded boss the way the login screen
     * does, and keeps what the main screen keeps.
     */
    static void startAndLogInAsBoss() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
        syncLocalData();
    }

    /** What the boss's main screen keeps locally: config and stores, staff, goods and brands, default units. */
    static void syncLocalData() throws Exception {
        String userId = SDApp.getUserId_2();
        String companyId = SDApp.getCompanyId();
        UserConfigResp config = JsonUtil.fromJson(post("/Userconfig", "userId", userId, "companyId", companyId), UserConfigResp.class);
        DBHelper.saveUserConfig(config.getUserConfig());
        ArrayList<Staff> staffs = JsonUtil.fromJson(post("/Boss/staffList", "companyId", companyId),
                new TypeToken<ArrayList<Staff>>() {
                });
        DBHelper.saveStaffs(staffs);
        ProductResp products = JsonUtil.fromJson(
                post("/GoodsInfo/goodsList", "companyId", companyId), ProductResp.class);
        DBHelper.saveBrandListAndDelete(products.getBrands());
        DBHelper.saveProductListAndDelete(products.getProducts());
        ArrayList<ProUnitBean> units = JsonUtil.fromJson(post("/GoodsInfo/getGoodsCV", "org_parent_id", companyId),
                new TypeToken<ArrayList<ProUnitBean>>() {
                });
        DBHelper.saveProductunit(units);
        ShopListResp shops = JsonUtil.fromJson(post("/Boss/shopList", "companyId", companyId, "p", "1", "type", "0"), ShopListResp.class);
        DBHelper.replaceShops(shops.getShopList());
    }

    static void stop() {
        CONTROLLERS.clear();
    }

    /** A form POST to the stand-in, answered synchronously. */
    static String post(String path, String... pairs) throws Exception {
        Request.Builder builder = new Request.Builder().url(NetApi.BASE_URL + path).context(RuntimeEnvironment.getApplication());
        for (int k = 0; k + 1 < pairs.length; k += 2) {
            builder.addUrlParam(pairs[k], pairs[k + 1]);
        }
        return (String) ZPFHttpClient.sendSync(builder.build()).result;
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    private static final java.util.Map<Activity, ActivityController<?>> CONTROLLERS = new java.util.IdentityHashMap<>();

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Hands the result a finished screen set back to the screen that started it, as the system would. */
    static void deliverResult(Activity parent, Activity child) {
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /** Clicks the row of a list (ListView, ExpandableListView child rows excluded) at the adapter position. */
    static void clickRow(android.widget.AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Opens the group and clicks its child row, as a finger on the expanded list would. */
    static void clickChild(android.widget.ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        idle();
        int flat = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getAdapter().getView(flat, null, list), flat, list.getAdapter().getItemId(flat));
        idle();
    }

    /** The group whose Brand (or other group object) prints as, or is named, the text; -1 when none. */
    static int groupNamed(android.widget.ExpandableListView list, String name) {
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            Object group = adapter.getGroup(g);
            String text = group instanceof cn.quatetix.shangdan2.bean.Brand ? ((cn.quatetix.shangdan2.bean.Brand) group).getName() : String.valueOf(group);
            if (name.equals(text) || shows(adapter.getGroupView(g, false, null, list), name)) {
                return g;
            }
        }
        return -1;
    }

    /** Whether some child row of the group, as the list's adapter draws it, shows the text. */
    static boolean childShows(android.widget.ExpandableListView list, int group, String text) {
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int c = 0; c < adapter.getChildrenCount(group); c++) {
            if (shows(adapter.getChildView(group, c, c == adapter.getChildrenCount(group) - 1, null, list), text)) {
                return true;
            }
        }
        return false;
    }

    /** The dialog on top, its view with the id. */
    static View dialogView(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        return dialog.findViewById(id);
    }

    /** Presses the positive button of the alert dialog on top (confirmations). */
    static void confirm() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    /** Clicks the view with the id in the RecyclerView row at the position. */
    static void clickRow(android.support.v7.widget.RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        idle();
    }

    /** Brings a screen back to the front (pause, resume), as when the one above it closes. */
    static void comeBackTo(Activity activity) {
        ActivityController<?> controller = CONTROLLERS.get(activity);
        controller.pause().stop().restart().start().resume();
        idle();
    }

    /** Starts the activity the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from.getClass().getSimpleName(), next != null);
        assertTrue("started " + next.getComponent().getClassName(), next.getComponent().getClassName().equals(expected.getName()));
        return start(expected, next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the screens' requests answer on other threads). */
    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static void waitForToast(String text) throws Exception {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether some TextView under the view shows exactly the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether some TextView under the view shows a text containing the part. */
    static boolean mentions(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (mentions(group.getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean mentions(Activity activity, String part) {
        return mentions(activity.getWindow().getDecorView(), part);
    }

    /** The TextView under the view that shows exactly the text, or null. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row (the ancestor with the id) that shows the text, as a finger on it would. */
    static void clickRowShowing(Activity activity, String text, int rowId) {
        TextView label = find(activity.getWindow().getDecorView(), text);
        assertTrue("nothing shows " + text, label != null);
        View row = label;
        while (row != null && row.getId() != rowId) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        assertTrue("no row around " + text, row != null);
        row.performClick();
        idle();
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
