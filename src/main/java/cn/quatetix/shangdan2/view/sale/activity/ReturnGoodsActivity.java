/*
 * Builds a goods-return order for one shop passed in the launch intent. On start it shows the
 * shop, sets the total to "0", downloads the product catalogue and the unit list into the local
 * database in the background, and attaches an empty swipe list. Products arrive only through the
 * selection screen's result, which replaces the list and recomputes the total; deleting a row
 * recomputes it too, while the total button lets the user overwrite it by hand. Submitting asks
 * for a return method and, once one is chosen, locks the submit button with an in-progress label.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseSwipeListAdapter;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsActivity extends BaseActivity {
    public static final int REQUEST_CODE_SELECT= 1;
    /**
     * Unit list from the last successful unit download; it stays null until that callback runs.
     */
    ArrayList<ProUnitBean> ProUnitlist;
    @InjectView(R.id.shopName)
    TextView mShopName;
    @InjectView(R.id.addBtn)
    Button mAddBtn;
    @InjectView(R.id.total)
    TextView mTotal;
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;

    private Shop mShop;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_return_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();
        // The intent must carry a "shop" parcelable, since the next line reads its name without a
        // null check.
        mShop=getIntent().getParcelableExtra("shop");
        mShopName.setText(mShop.getName());
        mTotal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // This value stays until a selection result, a row deletion or the edit dialog replaces
        // it; computed totals are doubles, so they show as text such as "20.0".
        mTotal.setText("0");
        // Both downloads are asynchronous, so the list is set up before either callback arrives
        // and neither blocks the screen.
        updateProductList();
        getProUnitlist();
        initListView();
    }
    protected void updateProductList(){
        // The result is only written to the database and this screen's list is not touched;
        // failures and the finish callback do nothing.
        NetApi.getProductListOrder(context, SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply is parsed twice: first as the common envelope to read the error code,
                // and only when that code is -1 again as the full product response, whose brands
                // are stored before its products.
                BaseResp resp=JsonUtil.fromJson(responseInfo.result,BaseResp.class);
                if(resp.getError()==-1){
                    ProductResp productResp=JsonUtil.fromJson(responseInfo.result,ProductResp.class,true);
                    DBHelper.saveBrandList(productResp.getBrands());
                    DBHelper.saveProductList(productResp.getProducts());
                    L.d(productResp.getBrands().toString());
                    L.d(productResp.getProducts().toString());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }
    private  void getProUnitlist() {
        NetApi.getProUnitList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                 // The Gson TypeToken keeps the element type at runtime so the list holds
                 // ProUnitBean objects; the parsed list is kept in the field and then saved.
                 ProUnitlist = JsonUtil.fromJson(responseInfo.result,new TypeToken<ArrayList<ProUnitBean>>(){
                });
                DBHelper.saveProductunit(ProUnitlist);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    private ProductAdapter adapter;
    private ArrayList<Product> products;
    private void initListView(){
        // This list instance is the one every later change edits in place (cleared, refilled, rows
        // removed); it is never reassigned.
        products=new ArrayList<>();
        adapter=new ProductAdapter(context,products);
        // Single mode lets only one row be swiped open at a time.
        adapter.setMode(SwipeItemMangerImpl.Mode.Single);
        mList.setAdapter(adapter);
        setListViewHeightBasedOnChildren(mList);
    }

    private void initActionBar(){
        ActionBar actionBar=getSupportActionBar();
        actionBar.setTitle("退货单");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }

    /**
     * Opens the manual total editor; the value saved there is replaced again by the next selection
     * result or row deletion.
     */
    @OnClick(R.id.totalBtn)
    public void clickTotalBtn(){
        showChangeTotalDialog();
    }

    private void showChangeTotalDialog(){
        // Inflated with no parent because the dialog supplies the window it is shown in.
        View retView=getLayoutInflater().inflate(R.layout.dialog_return_goods_total,null);
        final AlertDialog dialog=new AlertDialog.Builder(context)
                .setView(retView)
                .create();

        // The editor is seeded with the label's current text, and the sure button copies the
        // edited text back unchanged, so any string the field accepts becomes the total.
        final EditText totalEdit= ButterKnife.findById(retView,R.id.price);
        Button sureBtn=ButterKnife.findById(retView,R.id.sureBtn);
        Button cancelBtn=ButterKnife.findById(retView,R.id.cancelBtn);
        totalEdit.setText(mTotal.getText().toString());
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTotal.setText(totalEdit.getText().toString());
                dialog.dismiss();
            }
        });
        // Focus is requested after show() so the field is focused inside the visible dialog.
        dialog.show();

        totalEdit.setFocusable(true);
        totalEdit.setFocusableInTouchMode(true);
        totalEdit.requestFocus();

        // The keyboard call is deferred 300 ms on a Handler created on the UI thread, which gives
        // the just-shown dialog time to lay out before the keyboard is asked for.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.showSoftkeyboard(totalEdit);
            }
        },300);
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn(){
       // An empty list only shows a toast, and no dialog opens.
       if(products.size()==0){
           showToast("因还没有添加要退货的产品!!!");
       }else {
           ArrayList<Pro> pros = new ArrayList<Pro>();
           for (Product product:products){
               // Each row's label joins name, spec and the pack factors; for example, name "Cola",
               // spec "500ml", mid factor 6 and big factor 24 give "Cola500ml/1*6*24". The count
               // becomes a string while the price stays a double.
               pros.add(new Pro(product.getId(),product.getName() + product.getSpec()+"/1*"+product.getMidFactor()+"*"+product.getBigFactior(),product.unit,product.unitId, product.num + "", product.price));
           }
           ArrayList<ReturnType> types=new ArrayList<>();
           // The only method offered is type 0, which is also preselected.
           types.add(new ReturnType("车销退货",0));

           new SingleChoiceDialog(context, "选择退货方式", types, types.get(0), new SingleChoiceDialog.OnChoiceListener() {
               @Override
               public void OnChoice(SingleData data) {
                   ReturnType returnType= (ReturnType) data;
                   // Type 0 locks the button at once; any other type first asks for one of the
                   // company's stores and locks the button only when a store is picked.
                   if(returnType.getType()==0){
                       mSubmitBtn.setEnabled(false);
                       mSubmitBtn.setText("提交中...");
                   }else{
                       StoreChoiceDialog sg=new StoreChoiceDialog(context, DBHelper.getStoreByCompanyId(SDApp.getCompanyId()),"",new StoreChoiceDialog.OnChoiceStoreListener() {
                           @Override
                           public void OnChoiceStore(Store store) {
                               mSubmitBtn.setEnabled(false);
                               mSubmitBtn.setText("提交中...");
                           }
                       });
                       sg.show();
                   }
               }
           }).show();
       }
    }

    @OnClick(R.id.addBtn)
    public void clickAddBtn(){
        Intent intent=new Intent(context,ReturnGoodsSelectActivity.class);
        // The current rows are passed under "pros", the same key that onActivityResult reads the
        // returned rows from.
        intent.putExtra("pros",products);
        Bundle bundle=new Bundle();
        intent.putExtra("bundle",bundle);
        startActivityForResult(intent,REQUEST_CODE_SELECT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch (id){
            // The up arrow just closes this screen, dropping the unsent rows, and the event is
            // reported as handled.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the selection request is handled; super is called in every
        // case.
        if(resultCode==RESULT_OK && requestCode==REQUEST_CODE_SELECT){
            // The returned list replaces the current rows instead of adding to them, and the total
            // becomes the sum of their totals; for example, rows with totals 12.5 and 7.5 show
            // "20.0", overwriting any hand-edited value.
            products.clear();
            ArrayList<Product> temp=data.getParcelableArrayListExtra("pros");
            double total=0;
            for (Product pro:temp){
                total+=pro.total;
            }
            mTotal.setText(""+total);
            products.addAll(temp);
            adapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(mList);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Swipe list adapter for the return rows; each row slides open to reveal a delete action.
     */
    class ProductAdapter extends BaseSwipeListAdapter<ProductAdapter.ViewHolder> {
        int color[] = new int[]{0xFFE6E6E6, 0xFFfafafa};

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_return_goods;
        }

        @Override
        public ViewHolder onCreatViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, final int position) {
            Product product = (Product) datas.get(position);
            // Backgrounds alternate by position parity: position 3 gives 3 % 2 = 1 and so
            // color[1], 0xFFfafafa.
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            holder.mName.setText(product.getName());
            holder.mSpec.setText(product.getSpec());
            holder.mPrice.setText(""+product.price);
            // Count and unit are shown joined without a space; for example, 5 and "box" show
            // "5box".
            holder.mNum.setText(product.num + product.unit);
            holder.mTotal.setText(""+product.total);

            // The listener captures the position at bind time, so it relies on
            // notifyDataSetChanged rebinding the visible rows after a removal before the next tap.
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mSwipe.close();
                    products.remove(position);
                    ProductAdapter.this.notifyDataSetChanged();
                    // Deleting a row sets the total to the sum of the remaining rows' totals.
                    double total=0;
                    for (Product pro:products){
                        total+=pro.total;
                    }
                    ReturnGoodsActivity.this.mTotal.setText(""+total);
                    // The list height is recalculated after each removal, as it is after a new
                    // selection.
                    setListViewHeightBasedOnChildren(mList);
                }
            });
        }

        /**
         * Holds one row's views. The swipe listener is attached in the constructor, so it is added
         * once per holder.
         */
        class ViewHolder extends BaseSwipeListAdapter.ViewHolder {
            @InjectView(R.id.delete)
            TextView mDelete;
            @InjectView(R.id.swipe)
            SwipeLayout mSwipe;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.total)
            TextView mTotal;
            public ViewHolder(View view) {
                super(view);

                // Each time a row opens, its delete label plays a Tada shake lasting 500 ms after
                // a 100 ms delay.
                mSwipe.addSwipeListener(new SimpleSwipeListener(){
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada)
                                .duration(500)
                                .delay(100)
                                .playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }
    }
    /**
     * Return method offered in the choice dialog: a display name kept in SingleData's name field
     * plus a numeric type that the submit handler branches on.
     */
    static class ReturnType extends SingleData{
        int type;

        public ReturnType(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * Flat snapshot of one row for submission; the count is held as text and the price as a
     * double.
     */
    static  class Pro{
       String id;
       String name;
       String unit;
        String unitId;

        String num;
        double price;

        Pro(String id, String name, String unit, String unitId, String num, double price) {
            this.id = id;
            this.name = name;
            this.unit = unit;
            this.unitId = unitId;
            this.num = num;
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
