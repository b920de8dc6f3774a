/*
 * Builds a stock-check list for one store. Loading waits until the user picks a store. The
 * activity then fetches product ids from the server, turns the matching local products into
 * BossCheckProduct items grouped by brand, and shows them in an expandable list. Expanding a brand
 * fetches stock figures for that brand and merges them into its items. Camera scans, key-event
 * scans, broadcast scans and text search filter what the adapter shows, and the goods selector can
 * append products. Save sends every item with an entered count to a confirmation screen. The
 * brands and products collections are shared by all these paths and stay null until a store is
 * chosen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.boss.BossCheckProduct;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.adapter.BossCheckStockProductAdapter;
import cn.quatetix.shangdan2.view.common.ScanGunKeyEventHelper;
import cn.quatetix.shangdan2.view.dialog.BossStoreChoiceDialog;
import cn.quatetix.shangdan2.view.sale.view.CustomExpandableListView;

import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.profei.zxing.CaptureActivity;

public class BossAddStockCheckActivity extends BaseActivity
{
    /**
     * Broadcast action registered in onResume when Build.BRAND matches the checked value; for that
     * action the barcode is read from the DATA extra.
     */
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";

    @InjectView(R.id.searchbar_text)
    EditText   etSearch;
    @InjectView(R.id.ib_search)
    ImageButton   ibSearch;
    @InjectView(R.id.flv_goods)
    CustomExpandableListView flvGoods;
    @InjectView(R.id.btn_add)
    Button   btnAdd;
    @InjectView(R.id.btn_save)
    Button   btnSave;

    /**
     * When true, barcodes from the key-event helper and the broadcast receiver are ignored; it
     * starts false.
     */
    private boolean isEditing;
    private Store currStore;
    /**
     * Brand groups in display order are held in brands, and each brand's items in this map;
     * initData and onActivityResult update both together.
     */
    HashMap<Brand, ArrayList<BossCheckProduct>> products;
    /**
     * Rebuilt by save from items with at least one entered count; the adapter's setProductData
     * callback also removes items whose counts were all cleared.
     */
    private ArrayList<BossCheckProduct> productList;
    private BossCheckStockProductAdapter productAdapter;
    private ArrayList<Brand> brands;
    
    /**
     * Ids of the listed products, sent as JSON to the goods selector and extended with every
     * product it returns.
     */
    private ArrayList<String> mIds;


    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_boss_add_check;
    }

    @Override
    protected void initView(Bundle bundle)
    {
        initActionBar("添加库存盘点");
        // Nothing is loaded here; initData runs only after a store is picked in the dialog.
        choiceStock();
        scanGunKeyEventHelper = new ScanGunKeyEventHelper(new ScanGunKeyEventHelper.OnScanSuccessListener()
        {
            @Override
            public void onScanSuccess(String barcode)
            {
                if (!isEditing)
                {
                    searchByCode(barcode);
                }
            }
        });
    }

    //选择库存
    private void choiceStock()
    {
        ArrayList<Store> stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        // Picking a store sets currStore and then loads data, so currStore is non-null in
        // everything initData starts; cancelling closes the activity instead.
        BossStoreChoiceDialog dialog = new BossStoreChoiceDialog(context, stores, "", new BossStoreChoiceDialog.OnChoiceStoreListener()
        {
            @Override
            public void OnChoiceStore(Store store)
            {
                currStore = store;
                initData();
            }
        })
        {
            @Override
            public void cancelClick()
            {
                finish();
            }
        };
        dialog.show();
    }

    private void initData()
    {
        // Stays visible until the id request's onFinish closes it.
        mDialog.show();
        WindowManager wm1 = this.getWindowManager();
        // Half the display width, passed to the adapter as a height; for example, a
        // 1080-pixel-wide display gives 540.
        int height = wm1.getDefaultDisplay().getWidth()/2;
        brands = new ArrayList<>();
        products = new HashMap<>();
        productList = new ArrayList<>();
        // The adapter subclass's setProductData hook drops an item from productList when it has no
        // counts array or all three count strings are empty.
        productAdapter = new BossCheckStockProductAdapter(context, brands, products, height)
        {
            @Override
            public void setProductData(BossCheckProduct product)
            {
                String[] nums = product.nums;
                if(nums==null || (TextUtils.isEmpty(nums[0]) && TextUtils.isEmpty(nums[1]) && TextUtils.isEmpty(nums[2])))
                {
                    productList.remove(product);
                }
            }
        };

        //转换具有2级的adapter
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(productAdapter);
        flvGoods.setAdapter(wrapperAdapter);
        // The expand listener is registered before the ids request runs, so any group the user
        // opens can trigger a stock lookup.
        initView();
        NetApi.applyGoodsByDepot(context, SDApp.getCompanyId(), SDApp.getUserId_2(), currStore.getId(), new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                // The same response is parsed twice: the array drives the list building and the
                // list is kept as mIds. A null or empty result leaves the list empty.
                String[] ids = JsonUtil.fromJson(responseInfo.result, new TypeToken<String[]>()
                {
                });
                mIds = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<String>>()
                {
                });
                if (ids != null && ids.length != 0)
                {
                    brands.clear();
                    products.clear();
                    for (String id : ids)
                    {
                        // Ids with no product in the local database are skipped.
                        Product product = DBHelper.getProductById(id);
                        if (product != null)
                        {
                            Brand brand = DBHelper.getBrandById(product.getBrandId());
                            // Brands keep first-seen order. For example, ids A (brand X), B (brand
                            // Y), C (brand X) give brands [X, Y], with X mapped to [A, C] and Y
                            // mapped to [B].
                            if (!brands.contains(brand))
                            {
                                brands.add(brand);
                            }
                            if (!products.containsKey(brand))
                            {
                                products.put(brand, new ArrayList<>());
                            }
                            products.get(brand).add(changeData(product));
                        }
                    }
                    productAdapter.setData(brands, products);
                    //先把分组全部折叠
                    for (int i = 0; i < brands.size(); i++)
                    {
                        // Stock figures are requested only on expansion, so starting collapsed
                        // defers every stock request until the user opens a brand.
                        flvGoods.collapseGroup(i);
                    }
                }
            }

            @Override
            public void onFinish()
            {
                // Runs after success or failure, so the loading dialog closes either way.
                if (mDialog != null && mDialog.isShowing())
                {
                    mDialog.cancel();
                }
            }

            @Override
            public void onFailure(HttpException e)
            {
                Toast.makeText(context, "获取商品信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView()
    {
        flvGoods.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
        {
            @Override
            public void onGroupExpand(int i)
            {
                // The index is resolved against the adapter's current brands, which after a search
                // or scan is the filtered list rather than this.brands.
                Brand brand = productAdapter.getBrands().get(i);
                getStockData(brand);
            }
        });
    }

    /**
     * 获取库存数据
     */
    private void getStockData(final Brand brand)
    {
        NetApi.getBossStockPrList(context, currStore.getId(), brand.getId(), new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception
            {
                StosePro baseResp = JsonUtil.fromJson(responseInfo.result, StosePro.class);
                // Only code 200 merges figures; any other code leaves the items unchanged.
                if (baseResp.code == 200)
                {
                    List<ProListEntity> list = baseResp.list;
                    // Reads the adapter's map, which may be a filtered one. Filtered lists hold
                    // the same item objects as the full map, so the stock values set here also
                    // appear in the full data.
                    HashMap<Brand, ArrayList<BossCheckProduct>> products = productAdapter.getProducts();
                    if (products.get(brand) == null)
                    {
                        return;
                    }
                    int size = products.get(brand).size();
                    // For each server entry, the brand's items are scanned by id; the first match
                    // receives read_num and small_stock, and entries with no match are ignored.
                    for (ProListEntity pro : list)
                    {
                        for (int i = 0; i < size; i++)
                        {
                            BossCheckProduct product = products.get(brand).get(i);
                            if (product.id.equals(pro.goods_id))
                            {
                                product.readNum = pro.read_num;
                                product.stockNum = pro.small_stock;
                                break;
                            }
                        }
                    }
                    productAdapter.notifyChild(products);
                }
            }

            @Override
            public void onFailure(HttpException e)
            {
            }

            @Override
            public void onFinish()
            {
            }
        });
    }
    
    /**
     * Copies catalogue fields into a check item. The three count slots start empty for user input.
     * goods_convert is split on '*' into three conversion factors; for example, "1*6*24" gives {1,
     * 6, 24}.
     */
    private BossCheckProduct changeData(Product product)
    {
        BossCheckProduct pro = new BossCheckProduct();
        pro.id = product.getId();
        pro.brandId = product.getBrandId();
        pro.fst_barcode = product.getFst_barcode();
        pro.name = product.getName();
        pro.prices = product.getBasePrices();
        pro.spec = product.getSpec();
        pro.sml_barcode = product.getSml_barcode();
        pro.snd_barcode = product.getSnd_barcode();
        pro.unitIds = product.getUnitIds();
        pro.units = product.getUnits();
        pro.nums = new String[3];
        pro.pinyin = product.getPinyin();
        pro.cvs = new int[3];
        String[] split = product.goods_convert.split("\\*");
        pro.cvs[0] = getInt(split[0]);
        pro.cvs[1] = getInt(split[1]);
        pro.cvs[2] = getInt(split[2]);
        return pro;
    }

    /**
     * Returns 0 when parsing fails for any reason, so "1*x*24" yields conversion factors {1, 0,
     * 24}.
     */
    private int getInt(String num)
    {
        int i = 0;
        try {
            i = Integer.parseInt(num);
        }catch (Exception e)
        {}
        return i;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home button closes the activity, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btn_save, R.id.qrcodeBtn, R.id.ib_search, R.id.btn_add})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_save:
                save();
                break;
            case R.id.qrcodeBtn:
                // Request code 2 marks a camera scan; onActivityResult reads its "result" extra.
                Intent intent = new Intent(context, CaptureActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.ib_search:
                searchByEdit(etSearch.getText().toString());
                break;
            case R.id.btn_add:
                // Request code 3 marks the goods selector, which receives the current ids as JSON
                // under "ids".
                Intent intent2 = new Intent(context, BossSelectGoodsActivity.class);
                intent2.putExtra("ids", JsonUtil.toJson(mIds));
                startActivityForResult(intent2, 3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Handling depends only on the request code and on data being non-null.
        if (requestCode == 2)
        {
            if (data != null)
            {
                String mScanResult = data.getStringExtra("result");
                searchByCode(mScanResult);
            }
        }else if(requestCode == 3)
        {
            if (data!=null)
            {
                // Each returned product is appended to the group whose brand id matches. If no
                // group matches, a new group is created from the local brand record and added
                // last.
                ArrayList<Product> sales = JsonUtil.fromJson(data.getStringExtra("product"), new TypeToken<ArrayList<Product>>(){});
                if (mIds==null)
                {
                    mIds = new ArrayList<>();
                }
                for (Product product : sales)
                {
                    mIds.add(product.getId());
                    boolean isHad = false;
                    for (Brand brand : brands)
                    {
                        if (product.getBrandId().equals(brand.getId()))
                        {
                            products.get(brand).add(changeData(product));
                            isHad = true;
                            break;
                        }
                    }
                    if (!isHad)
                    {
                        Brand brand = DBHelper.getBrandById(product.getBrandId());
                        ArrayList<BossCheckProduct> p = new ArrayList<>();
                        brands.add(brand);
                        p.add(changeData(product));
                        products.put(brand, p);
                    }
                }
                // Restores the full lists in the adapter, replacing any filtered view left by a
                // search or scan.
                productAdapter.setData(brands, products);
            }
        }
    }

    /**
     * 保存跳转
     */
    private void save()
    {
        //拼接商品列表
        productList.clear();
        // Walks groups in brand order. An item counts as entered when any of its three count
        // strings is non-empty, so the sent list follows display order.
        for (Brand brand : brands)
        {
            ArrayList<BossCheckProduct> proList = products.get(brand);
            for (BossCheckProduct product : proList)
            {
                String[] nums = product.nums;
                if(nums!=null && (!TextUtils.isEmpty(nums[0]) || !TextUtils.isEmpty(nums[1]) || !TextUtils.isEmpty(nums[2])))
                {
                    productList.add(product);
                }
            }
        }
        // An empty selection only shows a toast; otherwise the store id and the items as JSON go
        // to the confirmation screen.
        if(productList.size()>0)
        {
            Intent intent = new Intent(context, BossStockCheckSureActivity.class);
            intent.putExtra("stock_id", currStore.getId());
            intent.putExtra("goods_list", JsonUtil.toJson(productList));
            startActivity(intent);
            SDApp.addActivity(this);
        }else
        {
            showToast("请先添加商品");
        }
    }

    /**
     * 扫描搜索
     */
    public void searchByCode(String barcode)
    {
        // Scans that arrive before a store is chosen and data is set up are ignored.
        if (brands == null)
        {
            return;
        }
        // Keeps only the items whose first, second or small barcode equals the scanned code
        // exactly, and drops brands with no match. The filtered lists share item objects with the
        // full data, so counts typed into them persist.
        ArrayList<Brand> tempBrands = new ArrayList<>();
        HashMap<Brand, ArrayList<BossCheckProduct>> tempProducts = new HashMap<>();
        for (Brand brand : brands)
        {
            ArrayList<BossCheckProduct> pros = products.get(brand);
            ArrayList<BossCheckProduct> ls = new ArrayList<>();
            boolean ishv = false;
            for (BossCheckProduct pro : pros)
            {
                if (pro.fst_barcode.equals(barcode) || pro.snd_barcode.equals(barcode) || pro.sml_barcode.equals(barcode))
                {
                    ishv = true;
                    ls.add(pro);
                }
            }

            if (ishv)
            {
                tempBrands.add(brand);
                tempProducts.put(brand, ls);
            }
        }
        productAdapter.setData(tempBrands, tempProducts);
        if(tempBrands.size()>0)
        {
            // Expanding the first matching group also triggers its stock lookup through the expand
            // listener.
            flvGoods.expandGroup(0);
        }
    }

    /**
     * 搜索
     */
    public void searchByEdit(String s)
    {
        // Collapses by the size of the full brand list, covering every group the adapter could be
        // showing.
        for (int i = 0; i < brands.size(); i++)
        {
            flvGoods.collapseGroup(i);
        }
        if(TextUtils.isEmpty(s))
        {
            productAdapter.setData(brands, products);
        }else
        {
            mDialog.show();
            ArrayList<Brand> tempBrands = new ArrayList<>();
            HashMap<Brand, ArrayList<BossCheckProduct>> tempProducts = new HashMap<>();
            for (Brand brand : brands)
            {
                ArrayList<BossCheckProduct> pros = products.get(brand);
                ArrayList<BossCheckProduct> ls = new ArrayList<>();
                boolean ishv = false;
                for (BossCheckProduct pro : pros)
                {
                    // The name match is case-sensitive, while the pinyin is matched against the
                    // lowercased query; for example, "Ke" matches a pinyin of "kekou".
                    if (pro.name.contains(s) || pro.pinyin.contains(s.toLowerCase()))
                    {
                        ls.add(pro);
                        ishv = true;
                    }
                }

                if (ishv)
                {
                    tempBrands.add(brand);
                    tempProducts.put(brand, ls);

                }
            }
            mDialog.cancel();
            productAdapter.setData(tempBrands, tempProducts);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so broadcast scans reach
        // the activity only while it is in the foreground.
        String brand = Build.BRAND;
        if (brand != null && brand.equals("SUNMI"))
        {
            registerReceiver(ACTION_DATA_CODE_RECEIVED);
        } else
        {
            registerReceiver("ACTION_BAR_SCAN");
        }
    }

    private void registerReceiver(String action)
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        this.registerReceiver(receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String scanResult = null;
            // The "ACTION_BAR_SCAN" broadcast carries the code in "EXTRA_SCAN_DATA"; the other
            // action carries it in DATA.
            if (intent.getAction().equals("ACTION_BAR_SCAN"))
            {
                scanResult = intent.getStringExtra("EXTRA_SCAN_DATA");
            } else
            {
                scanResult = intent.getStringExtra(DATA);
            }
            // A missing or empty code shows a failure toast and does not filter the list.
            if (scanResult == null || scanResult.isEmpty())
            {
                showToast("获取扫描结果失败");
            } else
            {
                L.e("扫描结果-" + scanResult);
                if (!isEditing)
                {
                    searchByCode(scanResult);
                }
            }
        }
    };

    @Override
    protected void onPause()
    {
        super.onPause();
        unregisterReceiver(receiver);
    }

    /**
     * Shape of the stock response parsed by getStockData; Gson fills these fields by matching JSON
     * names.
     */
    class StosePro
    {
        public int  code;
        public String   msg;
        public List<ProListEntity> list;
    }
    /**
     * Of these fields, only goods_id, read_num and small_stock are used in this activity.
     */
    public class ProListEntity
    {
        public String goods_id;
        public String goods_spec;
        public String goods_name;
        public ArrayList<ProductCv> cv;
        public String small_stock;
        public String read_num;
    }

    class ProductCv
    {
        public int goods_cv;
        public String goods_unit_type;
    }

}
