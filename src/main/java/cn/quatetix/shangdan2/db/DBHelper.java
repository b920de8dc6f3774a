/*
 * Keeps one shared local SQLite store through an ORM handle and exposes static methods to save,
 * query and delete the app's records: users and their config, shops, products, brands, staff,
 * units, prices and promotion schemes. init must run before any other method, because every method
 * reads the static handle it creates. Many save methods first clear a whole table and then write
 * the new list, so the table then holds exactly that list. Several queries build SQL IN lists
 * whose number of "?" marks matches the bound arguments, using placeholders and splitIds.
 * getProductSchemePrice combines three promotion tables to override a product's prices.
 */
package cn.quatetix.shangdan2.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.CWGDataBean;
import cn.quatetix.shangdan2.bean.KeyValue;
import cn.quatetix.shangdan2.bean.Line;
import cn.quatetix.shangdan2.bean.PXDataBean;
import cn.quatetix.shangdan2.bean.PayStyle;
import cn.quatetix.shangdan2.bean.PriceGoods;
import cn.quatetix.shangdan2.bean.PriceScheme;
import cn.quatetix.shangdan2.bean.PriceShop;
import cn.quatetix.shangdan2.bean.PriceSystem;
import cn.quatetix.shangdan2.bean.ProPricesBean;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.SaleMode;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.Shop2;
import cn.quatetix.shangdan2.bean.ShopDis;
import cn.quatetix.shangdan2.bean.ShopLog;
import cn.quatetix.shangdan2.bean.ShopPic;
import cn.quatetix.shangdan2.bean.ShopSaleType;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.Task;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.bean.UserConfig;
import cn.quatetix.shangdan2.bean.boss.Staff;

import com.zpframe.orm.LiteOrm;
import com.zpframe.orm.db.DataBase;
import com.zpframe.orm.db.DataBaseConfig;
import com.zpframe.orm.db.assit.QueryBuilder;
import com.zpframe.orm.db.impl.SQLiteHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBHelper {

    /**
     * Shared ORM handle used by every method; it stays null until init runs, so calling any other
     * method first throws a NullPointerException.
     */
    private static DataBase liteDb = null;

    /**
     * Synchronized with a null check, so concurrent first calls create only one handle and later
     * calls do nothing; the other methods are not synchronized.
     */
    public synchronized static void init(Context context) {
        if (liteDb == null) {
            // Opens "shangdan.db" at schema version 1 with an upgrade listener whose body is
            // empty.
            DataBaseConfig config = new DataBaseConfig(context, "shangdan.db", 1, new SQLiteHelper.OnUpdateListener() {
                @Override
                public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            });
            liteDb = LiteOrm.newInstance(config);
        }

    }

    public static void saveUser(User user) {
        liteDb.save(user);
    }

    public static User getUserById(String id) {
        return liteDb.queryById(id, User.class);
    }

    public static void delUser(User user) {
        liteDb.delete(user);
    }

    /**
     * Writes a user config together with its child lists; it reads the display list, picture list
     * and uploadRate without null checks, so those must be non-null.
     */
    public static void saveUserConfig(UserConfig config) {
        // Stores each display entry's list position as its sort value, so getUserConfigByUserId,
        // which orders by "sort", returns them in this same order.
        for (int i = 0; i < config.getShopDis().size(); i++) {
            config.getShopDis().get(i).setSort(i);
        }
        // Only the picture and config tables are cleared first; display entries, stores, sale
        // modes, pay styles and lines are saved on top of whatever rows are already there.
        liteDb.deleteAll(ShopPic.class);
        liteDb.deleteAll(UserConfig.class);
        liteDb.save(config.getShopDis());
        liteDb.save(config.getShopPic());
        liteDb.save(config.getStores());
        liteDb.save(config.getSaleModes());
        liteDb.save(config.getPayStyles());
        liteDb.save(config.getLine());
        // A "-" in uploadRate is turned into a flag: "-30" gives ism 1 and uploadRate "30", while
        // "30" gives ism 0. This runs before the save so the stored row holds the split form.
        if (config.getUploadRate().indexOf("-") != -1) {
            config.setIsm(1);
            config.setUploadRate(config.getUploadRate().replace("-", ""));
        } else {
            config.setIsm(0);
        }
        liteDb.save(config);
    }

    /**
     * Loads every config row and every child table, then returns the config whose userId equals
     * the argument, or null when there is none.
     */
    public static UserConfig getUserConfigByUserId(String userId) {
        ArrayList<UserConfig> configs = liteDb.queryAll(UserConfig.class);
        ArrayList<ShopPic> shopPic = liteDb.queryAll(ShopPic.class);
        ArrayList<ShopDis> shopDises = liteDb.query(
                new QueryBuilder(ShopDis.class).orderBy("sort"));
        ArrayList<Store> stores = liteDb.queryAll(Store.class);
        ArrayList<SaleMode> saleModes = liteDb.queryAll(SaleMode.class);
        ArrayList<PayStyle> payStyles = liteDb.queryAll(PayStyle.class);

        // The child lists are attached only to the first config row, so a different matching row
        // comes back without them.
        if (configs.size() > 0) {
            configs.get(0).setShopPic(shopPic);
            configs.get(0).setShopDis(shopDises);
            configs.get(0).setStores(stores);
            configs.get(0).setSaleModes(saleModes);
            configs.get(0).setPayStyles(payStyles);
        }

        UserConfig config;
        config = null;
        // A linear scan with equals on each stored userId; a row with a null userId throws here.
        for (UserConfig c : configs) {
            if (c.getUserId().equals(userId)) {
                config = c;
                break;
            }
        }

        return config;
    }

    /**
     * 不获取店铺陈列
     */
    public static UserConfig getUserConfigOnlyByUserId(String userId) {
        // Same userId scan as getUserConfigByUserId, but without loading or attaching any child
        // tables.
        ArrayList<UserConfig> configs = liteDb.queryAll(UserConfig.class);

        UserConfig config;
        config = null;
        for (UserConfig c : configs) {
            if (c.getUserId().equals(userId)) {
                config = c;
                break;
            }
        }

        return config;
    }

    /**
     * Clears the session's cached tables. Tasks, staff, shop logs, units, prices, promotion
     * schemes, shop sale types and users are not cleared here.
     */
    public static void logOut() {
        liteDb.deleteAll(UserConfig.class);
        liteDb.deleteAll(ShopPic.class);
        liteDb.deleteAll(ShopDis.class);
        liteDb.deleteAll(Store.class);
        liteDb.deleteAll(SaleMode.class);
        liteDb.deleteAll(Shop.class);
        liteDb.deleteAll(Product.class);
        liteDb.deleteAll(Brand.class);
        liteDb.deleteAll(PayStyle.class);
        liteDb.deleteAll(KeyValue.class);
        liteDb.deleteAll(Line.class);
    }

    /**
     * 获取商家下面的所有店铺
     *
     * @param companyId 商家id
     */
    public static ArrayList<Shop> getShopList(String companyId) {
        // Returns only the shops whose companyId column equals the argument; getShopList2 applies
        // the same filter to Shop2.
        return liteDb.query(QueryBuilder.get(Shop.class).where("companyId = ?", companyId));
    }

    public static ArrayList<Shop2> getShopList2(String companyId) {
        return liteDb.query(QueryBuilder.get(Shop2.class).where("companyId = ?", companyId));
    }


    /**
     * 获取所有店铺
     */
    public static ArrayList<Shop> getShopList() {
        return liteDb.queryAll(Shop.class);
    }

    /**
     * 根据id获取店铺，id为空时返回空列表
     *
     * @param lineIds 店铺id
     */
    public static ArrayList<Shop> getShopListInIdS(String[] lineIds) {
        // A null or empty id array returns a new empty list without querying the database.
        ArrayList<Shop> shops;
        if (lineIds != null && lineIds.length != 0) {
            StringBuilder strIn = new StringBuilder();
            strIn.append("id IN (");
            // Emits one "?" for each id and closes the list on the last one: three ids build "id
            // IN (?,?,?)", which is then bound to the array.
            for (int i = 0; i < lineIds.length; i++) {
                if (i == lineIds.length - 1) {
                    strIn.append("?)");
                } else {
                    strIn.append("?,");
                }
            }
            shops = liteDb.query(new QueryBuilder(Shop.class).where(strIn.toString(), lineIds));
        } else {
            shops = new ArrayList<>();
        }
        return shops;
    }


    public static Shop getShopById(String id) {
        return liteDb.queryById(id, Shop.class);
    }

    /**
     * 保存或者修改店铺
     */
    public static void saveShop(Shop shop) {
        liteDb.save(shop);
    }

    /**
     * 保存自定义分类
     */
    public static void saveClassList(ArrayList<KeyValue> keyValues) {
        // Replaces all custom categories: the table is emptied first, so categories missing from
        // the new list are gone.
        liteDb.deleteAll(KeyValue.class);
        liteDb.save(keyValues);
    }

    /**
     * 获取自定义分类
     */
    public static ArrayList<KeyValue> getClassList() {
        return liteDb.queryAll(KeyValue.class);
    }


    /**
     * 删除所有的店铺
     */
    public static void delAllShop() {
        liteDb.deleteAll(Shop.class);
    }

    /**
     * 先清空原有店铺信息，在保存最新店铺信息
     */
    public static void changeAllShop(ArrayList<Shop> shops) {
        // Deletes every shop before saving the new list, so only the given shops remain, unlike
        // replaceShops.
        delAllShop();
        liteDb.save(shops);
    }

    public static void delShop(Shop shop) {
        liteDb.delete(shop);
    }

    /**
     * 保存店铺日志
     */
    public static void saveShopLog(ShopLog shopLog) {
        liteDb.save(shopLog);
    }

    public static ShopLog getShopLogById(int id) {
        return liteDb.queryById(id, ShopLog.class);
    }


    /**
     * Runs any caller-built query; the caller must build it for ShopLog, because the result is
     * typed as a ShopLog list.
     */
    public static ArrayList<ShopLog> getShopLogByQuery(QueryBuilder queryBuilder) {
        return liteDb.query(queryBuilder);
    }

    public static void delShopLog(ShopLog shopLog) {
        liteDb.delete(shopLog);
    }

    /**
     * 保存任务列表
     *
     * @param tasks 任务
     */
    public static void saveTaskList(ArrayList<Task> tasks) {
        // Adds tasks without clearing the table; call delAllTask first to replace them.
        liteDb.save(tasks);
    }

    public static void delAllTask() {
        liteDb.deleteAll(Task.class);
    }

    /**
     * 保存商品列表
     *
     * @param products 商品
     */
    public static void saveProductList(ArrayList<Product> products) {
        // Before saving, copies prices into basePrices and splits the three-entry codes array in
        // reverse order: index 2 becomes the first barcode, 1 the second, 0 the smallest. Any
        // product whose codes has fewer than three entries throws.
        for (Product product : products) {
            product.setBasePrices(product.getPrices());
            product.setFst_barcode(product.getCodes()[2]);
            product.setSnd_barcode(product.getCodes()[1]);
            product.setSml_barcode(product.getCodes()[0]);
        }
        liteDb.save(products);
    }

    /**
     * 保存品牌列表
     *
     * @param brands 品牌
     */
    public static void saveBrandList(ArrayList<Brand> brands) {
        liteDb.save(brands);
    }

    /**
     * 保存商品列表
     *
     * @param products 商品
     */
    public static void saveProductListAndDelete(ArrayList<Product> products) {
        // Same preparation as saveProductList, but the product table is emptied first so only this
        // list remains.
        liteDb.deleteAll(Product.class);

        for (Product product : products) {
            product.setBasePrices(product.getPrices());
            product.setFst_barcode(product.getCodes()[2]);
            product.setSnd_barcode(product.getCodes()[1]);
            product.setSml_barcode(product.getCodes()[0]);
        }
        liteDb.save(products);
    }

    /**
     * 保存品牌列表
     *
     * @param brands 品牌
     */
    public static void saveBrandListAndDelete(ArrayList<Brand> brands) {
        liteDb.deleteAll(Brand.class);
        liteDb.save(brands);
    }

    /**
     * 保存品牌列表
     *
     * @param brands 品牌
     */
    public static void saveBrandListGoods(ArrayList<CWGDataBean> brands) {
        // Replaces the whole CWGDataBean table; saveBrandListPX does the same for PXDataBean.
        liteDb.deleteAll(CWGDataBean.class);
        liteDb.save(brands);
    }

    /**
     * 通过companyID取出数据
     */
    public static ArrayList<CWGDataBean> getBrandGoodsByCompanyId(String companyId) {
        return liteDb.query(QueryBuilder.get(CWGDataBean.class).where("?", companyId));
    }

    /**
     * 保存品牌列表 排序
     *
     * @param brands 品牌
     */
    public static void saveBrandListPX(ArrayList<PXDataBean> brands) {
        liteDb.deleteAll(PXDataBean.class);
        liteDb.save(brands);
    }

    /**
     * 通过companyID取出数据
     */
    public static ArrayList<PXDataBean> getBrandPXByCompanyId(String companyId) {
        return liteDb.query(QueryBuilder.get(PXDataBean.class).where("?", companyId));
    }


    /**
     * 获取商家下面的所有品牌
     *
     * @param companyId 商家id
     */
    public static ArrayList<Brand> getBrandByCompanyId(String companyId) {
        // Filters brands by the companyId column; the product and store lookups below use the same
        // pattern.
        return liteDb.query(QueryBuilder.get(Brand.class).where("companyId = ?", companyId));
    }

    public static Brand getBrandById(String id) {
        return liteDb.queryById(id, Brand.class);
    }

    /**
     * 获取商家下面的所有商品
     *
     * @param companyId 商家id
     */
    public static ArrayList<Product> getProductByCompanyId(String companyId) {
        return liteDb.query(QueryBuilder.get(Product.class).where("companyId = ?", companyId));
    }

    public static Product getProductById(String proId) {
        return liteDb.queryById(proId, Product.class);
    }

    /**
     * 根据商品id获取商品，id为空时返回空列表
     *
     * @param proIds 商品id
     */
    public static ArrayList<Product> getProductByIds(String[] proIds) {
        ArrayList<Product> products;
        // Same empty-input rule and "id IN (?,...)" building as getShopListInIdS, applied to
        // products.
        if (proIds != null && proIds.length != 0) {
            StringBuilder strIn = new StringBuilder();
            strIn.append("id IN (");
            for (int i = 0; i < proIds.length; i++) {
                if (i == proIds.length - 1) {
                    strIn.append("?)");
                } else {
                    strIn.append("?,");
                }
            }
            products = liteDb.query(new QueryBuilder(Product.class).where(strIn.toString(), proIds));
        } else {
            products = new ArrayList<>();
        }
        return products;
    }

    /**
     * 根据商家品牌获取商品
     */
    public static HashMap<Brand, ArrayList<Product>> getProductByCompanyIdAndBrand(String companyId, ArrayList<Brand> brandlist) {
        // Runs one query per brand, keyed by the Brand object, so a brand with no products maps to
        // whatever empty result the query returns.
        HashMap<Brand, ArrayList<Product>> map = new HashMap<>();
        for (Brand brand : brandlist) {
            ArrayList<Product> temp = liteDb.query(QueryBuilder.get(Product.class).where("companyId = ? and brandId = ?", companyId, brand.getId()));
            map.put(brand, temp);
        }
        return map;
    }

    public static HashMap<Brand, ArrayList<Product>> getProductByCompanyIdAndBrandAll(String companyId, ArrayList<Brand> brandlist) {
        HashMap<Brand, ArrayList<Product>> map = new HashMap<>();
        for (Brand brand : brandlist) {
            ArrayList<Product> temp = liteDb.query(QueryBuilder.get(Product.class).where("companyId = ? and brandId = ?", companyId, brand.getId()));
            // Puts a placeholder product with id "0" and an empty spec at index 0 of each non-null
            // result, ahead of the brand's real products.
            if (temp != null) {
                Product product = new Product();
                product.setId("0");
                product.setName("全部商品");
                product.setSpec("");
                temp.add(0, product);
            }
            map.put(brand, temp);
        }
        return map;
    }

    /**
     * 根据商家品牌获取商品，排除noProIds中的商品
     */
    public static HashMap<Brand, ArrayList<Product>> getProductByCompanyIdAndBrand(String companyId, ArrayList<Brand> brandlist, ArrayList<String> noProIds) {
        // Builds the NOT IN list once, sized to noProIds; for each brand the arguments are
        // companyId, brandId and then every excluded id, matching the "?" order in the SQL.
        HashMap<Brand, ArrayList<Product>> map = new HashMap<>();
        String notIn = "(" + placeholders(noProIds.size()) + ")";
        for (Brand brand : brandlist) {
            List<Object> args = new ArrayList<>();
            args.add(companyId);
            args.add(brand.getId());
            args.addAll(noProIds);
            ArrayList<Product> temp = liteDb.query(QueryBuilder.get(Product.class).where("companyId = ? and brandId = ? and id not in " + notIn, args.toArray()));
            map.put(brand, temp);

        }
        return map;
    }

    //根据产品id数组，商家id，以品牌为条件查询
    public static ArrayList<Product> getProductByBrand(String companyId, String brandId,String ids) {
        // ids is a comma-separated string; splitIds turns it into separate bound values, and the
        // IN list gets the same number of "?" marks.
        List<String> idList = splitIds(ids);
        List<Object> args = new ArrayList<>();
        args.add(companyId);
        args.add(brandId);
        args.addAll(idList);
        return liteDb.query(QueryBuilder.get(Product.class).where("companyId = ? and brandId = ? and id in ( " + placeholders(idList.size()) + " )", args.toArray()));
    }

    /**
     * Returns count "?" marks joined by commas: 3 gives "?,?,?", 1 gives "?", and 0 gives an empty
     * string.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * Splits on commas, trims each piece, removes one pair of surrounding single quotes and drops
     * empty pieces. "'a', 'b',,c" gives [a, b, c], "''" is dropped, and null gives an empty list.
     */
    private static List<String> splitIds(String ids) {
        List<String> list = new ArrayList<>();
        if (ids == null) {
            return list;
        }
        for (String part : ids.split(",")) {
            String id = part.trim();
            if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
                id = id.substring(1, id.length() - 1);
            }
            if (!id.isEmpty()) {
                list.add(id);
            }
        }
        return list;
    }


    public static ArrayList<Product> getProductByCompanyIdAndBrand(String companyId, Brand brand) {
        return liteDb.query(QueryBuilder.get(Product.class).where("companyId = ? and brandId = ?", companyId, brand.getId()));
    }

    public static ArrayList<Store> getStoreByCompanyId(String companyId) {
        return liteDb.query(QueryBuilder.get(Store.class).where("companyId = ?", companyId));
    }

    public static Store getStoreById(String storeId) {
        return liteDb.queryById(storeId, Store.class);
    }

    /**
     * Replaces the staff table with the given list.
     */
    public static void saveStaffs(ArrayList<Staff> staffs) {
        liteDb.deleteAll(Staff.class);
        liteDb.save(staffs);
    }

    public static List<Staff> getStaffs() {
        return liteDb.queryAll(Staff.class);
    }

    /**
     * 获取商家下的所有员工
     */
    public static ArrayList<Staff> getStaffByCompanyId(String companyId) {
        return liteDb.query(QueryBuilder.get(Staff.class).where("companyId = ?", companyId));
    }

    /**
     * 获取员工总数
     */
    public static long getStaffCount(String companyId) {
        // Counts rows in the database instead of loading them; the filter is the same as in
        // getStaffByCompanyId.
        return liteDb.queryCount(QueryBuilder.get(Staff.class).where("companyId = ?", companyId));
    }

    public static void delStaff(Staff staff) {
        liteDb.delete(staff);
    }

    public static SaleMode getSaleMode(String modeId) {
        return liteDb.queryById(modeId, SaleMode.class);
    }

    /**
     * Saves shops without clearing the table, so stored shops that are not in the list stay.
     */
    public static void replaceShops(ArrayList<Shop> shops) {
        liteDb.save(shops);
    }

    /**
     * 获取所有商品数量
     */
    public static long getAllProductNum() {
        return liteDb.queryCount(Product.class);
    }


    public static ArrayList<ProUnitBean> getProductunit() {
        return liteDb.queryAll(ProUnitBean.class);
    }

    /**
     * Returns the stored unit type minus one, so "3" gives 2 and "1" gives 0. A type of 0 or
     * below, or a missing row, gives 0. A non-numeric type makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int getProductunitByGoodsid(String goodsid) {
        ProUnitBean unit = liteDb.queryById(goodsid, ProUnitBean.class);
        if (unit != null) {
            int type = Integer.parseInt(unit.getGoods_unit_type());
            if (type > 0) {
                return type - 1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    public static void saveProductunit(ArrayList<ProUnitBean> proUnits) {
        liteDb.deleteAll(ProUnitBean.class);
        liteDb.save(proUnits);
    }

    public static ArrayList<ProPricesBean> getProPrices() {
        return liteDb.queryAll(ProPricesBean.class);
    }

    public static void saveProPrices(ArrayList<ProPricesBean> proPrices) {
        liteDb.deleteAll(ProPricesBean.class);
        liteDb.save(proPrices);
    }

    public static ArrayList<Product> getProductByName(String queryStr) {
        // Matches the raw text against name and its lower-cased form against pinyin, both as
        // substrings, with results sorted by brandId descending.
        return liteDb.query(QueryBuilder.get(Product.class).appendOrderDescBy("brandId").where("name like ? or pinyin like ?", "%" + queryStr + "%", "%" + queryStr.toLowerCase() + "%"));
    }

    public static ArrayList<Product> getProductSearch(String queryStr) {
        // queryStr is reassigned to its "%"-wrapped form, so the pinyin argument below is built
        // from that wrapped value.
        queryStr = "%" + queryStr + "%";
        return liteDb.query(QueryBuilder.get(Product.class).appendOrderDescBy("brandId").where("name like ? or pinyin like ? or fst_barcode like ? or snd_barcode like ? or sml_barcode like ? or code like ?", queryStr, "%" + queryStr.toLowerCase() + "%", queryStr, queryStr, queryStr, queryStr));
    }

    //搜索条件，商品id
    public static ArrayList<Product> getProductSearch(String queryStr, String ids) {
        // Same six-column match as the single-argument search, further limited to the ids parsed
        // from the comma-separated string.
        queryStr = "%" + queryStr + "%";
        List<String> idList = splitIds(ids);
        List<Object> args = new ArrayList<>();
        args.add(queryStr);
        args.add("%" + queryStr.toLowerCase() + "%");
        args.add(queryStr);
        args.add(queryStr);
        args.add(queryStr);
        args.add(queryStr);
        args.addAll(idList);
        return liteDb.query(QueryBuilder.get(Product.class).appendOrderDescBy("brandId").where("(name like ? or pinyin like ? or fst_barcode like ? or snd_barcode like ? or sml_barcode like ? or code like ?) and id in ( " + placeholders(idList.size()) + " )", args.toArray()));
    }

    /**
     * type为0时只在ids中按条码查找，否则查所有商品
     */
    public static ArrayList<Product> getProductByCode(String queryStr, int type, String ids) {
        // Barcode matching is exact on the three barcode columns. With type 0, the arguments are
        // the code three times followed by the parsed ids, matching the order of the "?" marks.
        if (type == 0) {
            List<String> idList = splitIds(ids);
            List<Object> args = new ArrayList<>();
            args.add(queryStr);
            args.add(queryStr);
            args.add(queryStr);
            args.addAll(idList);
            return liteDb.query(QueryBuilder.get(Product.class).where("(fst_barcode = ? or snd_barcode = ? or sml_barcode = ?) and id in (" + placeholders(idList.size()) + ")", args.toArray()));
        } else {
            return liteDb.query(QueryBuilder.get(Product.class).where("fst_barcode = ? or snd_barcode = ? or sml_barcode = ?", queryStr, queryStr, queryStr));
        }
    }

    /**
     * 保存促销方案
     */
    public static void savePriceSystem(PriceSystem priceSystem) {
        //方案
        liteDb.deleteAll(PriceScheme.class);
        // Each of the three promotion tables is cleared and refilled from the matching part of
        // priceSystem, so the stored schemes, shops and goods always come from a single system.
        liteDb.save(priceSystem.getPrice());
        //店铺
        liteDb.deleteAll(PriceShop.class);
        liteDb.save(priceSystem.getPrice_shop());
        //商品
        liteDb.deleteAll(PriceGoods.class);
        liteDb.save(priceSystem.getPrice_goods());
    }

    /**
     * @return 当前商品是否有该顾客的促销价
     */
    public static boolean getProductSchemePrice(Product product, String customerId) {
        // Starts from the product's current price, max and min arrays and overwrites entries 0, 1
        // and 2 with promotion prices. unitIds must therefore hold at least three ids.
        boolean hasscheme = false;
        // The current time in whole seconds as a string, bound twice below against beginTime and
        // endTime.
        String now = System.currentTimeMillis() / 1000 + "";
        String[] unitIds = product.getUnitIds();//里面有大件，中盘，小盘
        double[] sale_price = product.getPrices();
        double[] sale_max = product.getMaxPrices();
        double[] sale_min = product.getMinPrices();
        // Fetches only the scheme ids that list this customer; with none, the product keeps its
        // prices and the method returns false.
        ArrayList<PriceShop> shops = liteDb.query(new QueryBuilder(PriceShop.class).where("custID = ?", customerId).columns(new String[]{"schemeID"}));//查询该顾客所在的促销方案
        if (shops != null && shops.size() > 0) {
            List<Object> args = new ArrayList<>();
            args.add(now);
            args.add(now);
            for (PriceShop shop : shops) {
                args.add(shop.getSchemeID());
            }
            // Scheme id 0 is added after the customer's scheme ids, which is why the IN list is
            // sized shops.size() + 1.
            args.add(0);
            // Keeps only schemes whose time range contains now, sorted by sortOrder ascending, so
            // lower sortOrder values are tried first.
            ArrayList<PriceScheme> schemes = liteDb.query(new QueryBuilder(PriceScheme.class).where("beginTime <= ? and endTime >= ? and schemeID in (" + placeholders(shops.size() + 1) + ")", args.toArray()).columns(new String[]{"schemeID"}).appendOrderAscBy("sortOrder"));//生效中的方案
            if (schemes != null && schemes.size() > 0) {//对每个方案都进行查询商品价格
                // For each scheme, looks up a price row for each of the three unit ids and uses
                // the first row found; a unit without a row keeps its earlier value.
                for (int i = 0; i < schemes.size(); i++) {
                    ArrayList<PriceGoods> paths = liteDb.query(new QueryBuilder(PriceGoods.class).where("schemeID = ? and unitID = ?", schemes.get(i).getSchemeID(), unitIds[0]));//大件
                    if (paths != null && paths.size() > 0) {
                        hasscheme = true;
                        sale_price[0] = paths.get(0).getSalePrice();
                        sale_max[0] = paths.get(0).getSalePriceMax();
                        sale_min[0] = paths.get(0).getSalePriceMin();
                    }

                    paths = liteDb.query(new QueryBuilder(PriceGoods.class).where("schemeID = ? and unitID = ?", schemes.get(i).getSchemeID(), unitIds[1]));//中盘
                    if (paths != null && paths.size() > 0) {
                        hasscheme = true;
                        sale_price[1] = paths.get(0).getSalePrice();
                        sale_max[1] = paths.get(0).getSalePriceMax();
                        sale_min[1] = paths.get(0).getSalePriceMin();
                    }

                    paths = liteDb.query(new QueryBuilder(PriceGoods.class).where("schemeID = ? and unitID = ?", schemes.get(i).getSchemeID(), unitIds[2]));//小盘
                    if (paths != null && paths.size() > 0) {
                        hasscheme = true;
                        sale_price[2] = paths.get(0).getSalePrice();
                        sale_max[2] = paths.get(0).getSalePriceMax();
                        sale_min[2] = paths.get(0).getSalePriceMin();
                    }

                    // The first scheme that prices any of the three units wins. Its values are
                    // written back and the method returns at once, so later schemes are never
                    // consulted.
                    if (hasscheme) {//按优先级顺序查询，一旦查到，则使用当前商品价格
                        product.setPrices(sale_price);
                        product.setMaxPrices(sale_max);
                        product.setMinPrices(sale_min);
                        product.setHasSchemePrice(hasscheme);
                        return true;
                    }
                }
            }
        }
        // Reached when no scheme applied: the arrays are set back unchanged and the flag is false.
        product.setPrices(sale_price);
        product.setMaxPrices(sale_max);
        product.setMinPrices(sale_min);
        product.setHasSchemePrice(hasscheme);
        return hasscheme;
    }

    public static ArrayList<Line> getLines() {
        return liteDb.queryAll(Line.class);
    }

    /**
     * 通过商铺ID查询下单方式
     */
    public static int getShopSaleType(String shopId) {
        // The lookup key also includes the logged-in user and company read from SDApp, so each
        // user and company pair keeps its own choice per shop.
        String userID = SDApp.getUserId_2();
        String compID = SDApp.getCompanyId();
        ArrayList<ShopSaleType> list = liteDb.query(QueryBuilder.get(ShopSaleType.class).where("userId = ? and companyId = ? and shopId = ?", userID, compID, shopId));
        if (list != null && list.size() > 0) {
            return list.get(0).order_way_id;
        }
        // Returns 4 when no row matches this user, company and shop.
        return 4;
    }

    /**
     * 保存下单方式
     */
    public static void saveShopSaleType(String shopId, int order_way_id) {
        // Builds the row from the same SDApp user and company values that getShopSaleType filters
        // on, so a later lookup for this shop finds it.
        ShopSaleType shopSaleType = new ShopSaleType(shopId, order_way_id, SDApp.getCompanyId(), SDApp.getUserId_2());
        liteDb.save(shopSaleType);
    }
}
