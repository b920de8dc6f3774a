/*
 * Stores products and staff through DBHelper on Robolectric's SQLite and reads them back with the
 * same lookups the screens use. The test runs with a plain Application, so SDApp's own startup
 * does not run here. DBHelper.init is called first, before any other DBHelper call. Products come
 * from product and share company c1 and the same three prices. Staff are parsed from JSON with
 * Gson.
 */
package cn.quatetix.shangdan2.db;

import android.app.Application;

import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.boss.Staff;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * DBHelper over the ORM stand-in (stubs/zpframe-orm) on Robolectric's SQLite: what it stores is
 * what it reads back, found by the same queries the screens use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBHelperTest {

    /**
     * Codes and prices are three-element arrays; the test later reads the third code back through
     * getFst_barcode and the prices through getBasePrices.
     */
    private static Product product(String id, String brandId, String name, String pinyin, String[] codes) {
        Product p = new Product();
        p.setId(id);
        p.setCompanyId("c1");
        p.setBrandId(brandId);
        p.setName(name);
        p.setPinyin(pinyin);
        p.setCodes(codes);
        p.setPrices(new double[]{3.5, 7, 14});
        return p;
    }

    @Test
    public void storesAndReadsBack() {
        DBHelper.init(RuntimeEnvironment.getApplication());

        ArrayList<Product> products = new ArrayList<>();
        products.add(product("p1", "b1", "可乐", "kele", new String[]{"s1", "m1", "f1"}));
        products.add(product("p2", "b2", "雪碧", "xuebi", new String[]{"s2", "m2", "f2"}));
        // Both products are stored after this call, which getAllProductNum later confirms as 2.
        DBHelper.saveProductListAndDelete(products);

        Product back = DBHelper.getProductById("p1");
        assertEquals("可乐", back.getName());
        assertArrayEquals(new double[]{3.5, 7, 14}, back.getBasePrices(), 0);
        assertEquals("f1", back.getFst_barcode());
        // The middle code m2 belongs only to p2, so the first product found is p2; the pinyin
        // prefix xue likewise finds p2.
        assertEquals("p2", DBHelper.getProductByCode("m2", 1, null).get(0).getId());
        assertEquals("p2", DBHelper.getProductSearch("xue").get(0).getId());
        // Company c1 and brand b1, limited to the quoted id list 'p1','p2', leave only p1.
        assertEquals(1, DBHelper.getProductByBrand("c1", "b1", "'p1','p2'").size());
        assertEquals(2, DBHelper.getAllProductNum());

        ArrayList<Staff> staffs = new Gson().fromJson(
                "[{\"id\":\"7\",\"name\":\"张三\",\"companyId\":\"c1\"},{\"id\":\"8\",\"name\":\"李四\",\"companyId\":\"c2\"}]",
                new TypeToken<ArrayList<Staff>>() {
                }.getType());
        DBHelper.saveStaffs(staffs);
        // Staff 8 belongs to c2, so only staff 7 counts for c1.
        assertEquals(1, DBHelper.getStaffCount("c1"));
        Staff staff = DBHelper.getStaffByCompanyId("c1").get(0);
        assertEquals("张三", staff.getName());
        // Deleting c1's only staff member leaves c1 at 0, while staff 8 of c2 remains in
        // getStaffs.
        DBHelper.delStaff(staff);
        assertEquals(0, DBHelper.getStaffCount("c1"));
        assertEquals(1, DBHelper.getStaffs().size());
    }
}
