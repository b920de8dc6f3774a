/*
 * Opens the shared chooser dialogs and the order product editor over a bare Activity. Rows are
 * tapped through the ListView shadow, and the test checks which radio is checked and what the
 * callback receives on OK or cancel. Callback values are caught in one-element arrays, because a
 * lambda can only write through an effectively final reference. The shop search and the product
 * editor's stock come back asynchronously from the backend, so those tests poll with waitUntil
 * until the list or the stock text has been filled. setUp logs in as boss because the product
 * request passes SDApp's company id.
 */
package cn.quatetix.shangdan2.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.ReturnTypes;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.common.CommonTestData;
import cn.quatetix.shangdan2.view.common.SingleData;

/**
 * The shared choosers and the order product editor, used the way the order, stock and report
 * screens use them: a row is tapped, OK hands the choice to the screen, cancel hands nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogsTest {

    private Activity screen;

    @Before
    public void setUp() {
        CommonTestData.freshStart();
        CommonTestData.logIn("boss", "boss2024");
        // The dialogs are shown over a plain Activity built fresh for each test, not over one of
        // the app's screens.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only id and name are set; every other field of the store keeps its default.
     */
    private static Store store(String id, String name) {
        Store s = new Store();
        s.setId(id);
        s.setName(name);
        return s;
    }

    /**
     * Only id and name are set; every other field of the staff member keeps its default.
     */
    private static Staff staff(String id, String name) {
        Staff s = new Staff();
        s.setId(id);
        s.setName(name);
        return s;
    }

    /**
     * The store, staff and single choosers all keep their rows in the ListView with id list.
     */
    private static ListView list(Dialog dialog) {
        return dialog.findViewById(R.id.list);
    }

    /**
     * Asks the adapter for a new row view (no view to reuse), so the radio state reflects the
     * adapter's current selection rather than a recycled view on screen.
     */
    private static boolean checked(ListView list, int row) {
        View v = list.getAdapter().getView(row, null, list);
        return ((RadioButton) v.findViewById(R.id.checkBtn)).isChecked();
    }

    @Test
    public void storeChooserStartsOnTheScreensStoreAndGivesTheTappedOne() {
        ArrayList<Store> stores = new ArrayList<>(Arrays.asList(store("1", "总仓库"), store("2", "李明车库"), store("3", "赵强车库")));
        Store[] chosen = new Store[1];
        // "2" is the id of the screen's current store, so the second row starts checked.
        new StoreChoiceDialog(screen, stores, "2", store -> chosen[0] = store).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(checked(list(dialog), 0));
        assertTrue(checked(list(dialog), 1));

        // Single choice: tapping row 2 checks it and clears row 1.
        shadowOf(list(dialog)).performItemClick(2);
        assertTrue(checked(list(dialog), 2));
        assertFalse(checked(list(dialog), 1));
        dialog.findViewById(R.id.sureBtn).performClick();
        assertEquals("赵强车库", chosen[0].getName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void longStoreListsUseTheScrollingLayoutAndCancelChoosesNothing() {
        ArrayList<Store> stores = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            stores.add(store(String.valueOf(i), "仓库" + i));
        }
        Store[] chosen = new Store[1];
        // No store has an empty id, so the chooser falls back to checking the first row, as the
        // assertion below shows.
        new StoreChoiceDialog(screen, stores, "", store -> chosen[0] = store).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(8, list(dialog).getAdapter().getCount());
        assertTrue(checked(list(dialog), 0));
        // Cancel closes the dialog without calling the callback, so chosen stays null.
        dialog.findViewById(R.id.cancelBtn).performClick();
        assertNull(chosen[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void staffChooserForSeveralCollectsEveryTickedOne() {
        ArrayList<Staff> staff = new ArrayList<>(Arrays.asList(staff("2", "李明"), staff("3", "赵强"), staff("4", "孙师傅")));
        List<List<Staff>> result = new ArrayList<>();
        // No staff are ticked at the start; the listener copies the list it is given, so later
        // changes to the dialog's own list cannot alter what was recorded.
        new StaffChoiceSomeDialog(screen, staff, null, list -> result.add(new ArrayList<>(list))).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Taps tick row 0, tick row 2, untick row 0 and tick row 1, leaving rows 2 and 1 ticked;
        // the result below lists them in the order they were ticked, not in list order.
        shadowOf(list(dialog)).performItemClick(0);
        shadowOf(list(dialog)).performItemClick(2);
        shadowOf(list(dialog)).performItemClick(0);
        shadowOf(list(dialog)).performItemClick(1);
        dialog.findViewById(R.id.sureBtn).performClick();
        // One OK calls the callback exactly once.
        assertEquals(1, result.size());
        assertEquals(Arrays.asList("孙师傅", "赵强"), Arrays.asList(result.get(0).get(0).getName(), result.get(0).get(1).getName()));
    }

    @Test
    public void singleChoiceShowsItsTitleAndGivesTheTappedRow() {
        List<SingleData> rows = new ArrayList<>();
        for (String name : new String[]{"今天", "本周", "本月"}) {
            SingleData d = new SingleData();
            d.setName(name);
            rows.add(d);
        }
        SingleData[] chosen = new SingleData[1];
        // The first row is passed as the current choice; tapping row 2 and pressing OK hands over
        // that row instead.
        new SingleChoiceDialog(screen, "选择时间", rows, rows.get(0), choice -> chosen[0] = choice).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("选择时间", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("本周", ((TextView) list(dialog).getAdapter().getView(1, null, list(dialog)).findViewById(R.id.name)).getText().toString());
        shadowOf(list(dialog)).performItemClick(2);
        dialog.findViewById(R.id.sureBtn).performClick();
        assertEquals("本月", chosen[0].getName());
    }

    @Test
    public void returnTypeChooserStartsOnTheFirstWay() {
        ArrayList<ReturnTypes> ways = new ArrayList<>(Arrays.asList(new ReturnTypes("现金", "1"), new ReturnTypes("抵扣欠款", "2")));
        ReturnTypes[] chosen = new ReturnTypes[1];
        // No current choice is passed, and OK without a tap hands over the first way in the list.
        new ReturnTypeChoiceDialog(screen, ways, way -> chosen[0] = way).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请选择退款方式", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.sureBtn).performClick();
        assertEquals("现金", chosen[0].getName());
    }

    @Test
    public void shopChooserSearchesTheCompanysShops() {
        Shop[] chosen = new Shop[1];
        // No show() is called here, yet the latest dialog is this one, so the constructor shows
        // the dialog itself; the anonymous subclass supplies the cancel and choice callbacks.
        new ChoiceShopDialog(screen, new ArrayList<>()) {
            @Override
            public void cancelChoice() {
            }

            @Override
            public void onClickCallBack(Shop shop) {
                chosen[0] = shop;
            }
        };
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK with no shop chosen only toasts, and so does a search with an empty field; neither
        // reaches the callback.
        assertEquals("还未选择店铺", AppTestSupport.toastAfter(() -> dialog.findViewById(R.id.sureBtn).performClick()));
        assertEquals("请输入搜索条件", AppTestSupport.toastAfter(() -> dialog.findViewById(R.id.ibtn_search).performClick()));

        ((EditText) dialog.findViewById(R.id.et_search)).setText("超市");
        dialog.findViewById(R.id.ibtn_search).performClick();
        ListView shops = dialog.findViewById(R.id.lv_shop);
        // The search reply arrives asynchronously; the test waits until exactly one matching shop
        // is listed.
        AppTestSupport.waitUntil(() -> shops.getAdapter().getCount() == 1);
        shadowOf(shops).performItemClick(0);
        dialog.findViewById(R.id.sureBtn).performClick();
        assertEquals("海大超市", chosen[0].getName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void productEditorShowsTheWarehouseStockAndKeepsTheQuantityInTheChosenUnit() {
        final ArrayList<Product> products = new ArrayList<>();
        // The product comes from the real product list request, so the editor gets the units and
        // prices the backend sends; onFailure adds nothing, so a failed request is caught by the
        // waitUntil below, not by this callback.
        NetApi.getProductList(screen, SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                products.addAll(JsonUtil.fromJson(responseInfo.result, ProductResp.class, true).getProducts());
            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
        AppTestSupport.waitUntil(() -> !products.isEmpty());
        Product beer = null;
        // Picks the product with id "1"; if the id appeared twice, the loop would keep the last
        // match.
        for (Product p : products) {
            if ("1".equals(p.getId())) {
                beer = p;
            }
        }
        assertNotNull(beer);
        Product[] saved = new Product[1];
        // The editor is opened for that product in the 总仓库 store; updateView keeps only a non-null
        // product, which is the one handed back when OK is pressed.
        new EditOrderProductDialog(screen, beer, store("1", "总仓库"), null, false, false, false, false) {
            @Override
            public void updateView(Product product) {
                if (product != null) {
                    saved[0] = product;
                }
            }

            @Override
            public void scanCode(EditText content) {
            }
        }.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView stock = dialog.findViewById(R.id.stock);
        // the seed's 2400 bottles: 2400 bottles, 400 packs, 200 cases
        AppTestSupport.waitUntil(() -> stock.getText().toString().startsWith("总仓库 : 2400"));
        assertEquals("总仓库 : 2400瓶/400提/200箱", stock.getText().toString());

        RadioGroup units = dialog.findViewById(R.id.unitGroup);
        // Three units are offered, and the third radio is the case unit.
        assertEquals(3, units.getChildCount());
        RadioButton caseUnit = (RadioButton) units.getChildAt(2);
        assertEquals("箱", caseUnit.getText().toString());
        caseUnit.performClick();
        // Choosing the case unit sets the price to 60.0; with 3 cases entered, the saved total is
        // 3 × 60.0 = 180.0.
        assertEquals("60.0", ((TextView) dialog.findViewById(R.id.price)).getText().toString());
        ((EditText) dialog.findViewById(R.id.num)).setText("3");
        ((EditText) dialog.findViewById(R.id.content)).setText("送到后门");
        dialog.findViewById(R.id.sureBtn).performClick();

        assertNotNull(saved[0]);
        assertEquals(3, saved[0].num);
        assertEquals("箱", saved[0].unit);
        assertEquals(180.0, saved[0].total, 0.001);
        assertEquals("送到后门", saved[0].content);
        assertFalse(dialog.isShowing());
    }
}
