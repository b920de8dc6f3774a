/*
 * Runs a modal edit form for one product line of an apply order: it inflates the input layout,
 * binds its views, then asks the server for stock counts through one of two endpoints, chosen by
 * isBoss. Only when that request ends, or fails, or no network is present, does init fill in name,
 * base prices, quantity, price and one radio button per unit, and isinit blocks confirming until
 * then. Choosing a unit rewrites the product's unit, price and price limits from that button's
 * tag. Confirming checks the price range and maximum quantity, and save writes the edits back into
 * the same Product before handing it to the subclass through updateView. Cancelling restores the
 * unit fields from the product's stored index.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.StringUtils;

public abstract class EditApplyOrderProductDialog implements View.OnClickListener {
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.stock)
    TextView mStock;
    @InjectView(R.id.basePrice)
    TextView mBasePrice;
    @InjectView(R.id.num)
    EditText mNum;
    @InjectView(R.id.unitGroup)
    RadioGroup mUnitGroup;
    @InjectView(R.id.content)
    EditText mContent;
    @InjectView(R.id.contentRoot)
    LinearLayout mContentRoot;
    @InjectView(R.id.addtv_ll)
    LinearLayout mAddtvll;
    @InjectView(R.id.qrcodeBtn)
    ImageButton qrcodeBtn;
    @InjectView(R.id.cancelBtn)
    Button mCancelBtn;
    @InjectView(R.id.sureBtn)
    Button mSureBtn;
    @InjectView(R.id.mprice_ll)
    LinearLayout mprice_ll;
    @InjectView(R.id.price)
    EditText mPrice;//价格
    /**
     * Suffix added to the price text when the price is locked. It is stripped with replace before
     * any parse of that text, so it must never hold digits that would be left behind.
     */
    String bz="";
    /**
     * Last stock response, parsed in the request callbacks.
     */
    Num num;
    boolean isCanShow=true;//是否可以显示  规格没有的话，不显示
    boolean isCanchange = true;
    String is_print_goods_remark = "1";
    Context context;
    View view;
    Dialog dialog;
    Product product;
    String warehouseId/*仓库ID*/;
	String saleId;
    /**
     * Chooses the stock endpoint and whether the remark row is shown.
     */
    boolean isBoss;

    /**
     * Views are bound before any of them is touched. The dialog cannot be cancelled, so it closes
     * only through the two buttons. isinit is raised before the stock request starts, so a tap on
     * confirm before the reply comes is refused.
     */
    public EditApplyOrderProductDialog(Context context, Product product, String warehouseId,String saleId, boolean isBoss) {
        this.context = context;
        this.isBoss=isBoss;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_product_input, null);
        ButterKnife.inject(this, view);
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();

        this.product = product;
        this.warehouseId=warehouseId;
        this.saleId = saleId;
        // The unit buttons' price tags are built from this array in init.
        prices=product.getPrices();
        mSureBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        qrcodeBtn.setVisibility(View.GONE);
        mStock.setText("可用数量 : 正在读取...");
        isinit=true;
        initStockdate(product.getId());
        is_print_goods_remark = is_print_goods_remark;
    }

    /**
     * True while the stock request is in flight, and cleared in every completion path before init
     * runs.
     */
    boolean isinit;
    /**
     * Every path ends in init, so the form is built whether the stock query succeeds, fails, or is
     * skipped for lack of network.
     */
    void initStockdate(String pid){
        if(Network.isNetworkConnected(context)){

            if (isBoss){
                NetApi.getApplyPageInfo(context, saleId, warehouseId, pid, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        num = JsonUtil.fromJson(responseInfo.result, Num.class);
                        // Unit names sit at indexes 0, 1 and 2 for small, middle and large. With a
                        // small count of 5 and unit "pc" this gives "5/pc".
                        String small=num.getSmall()+"/"+product.getUnits()[0];
                        String car_s=num.getCarport_snum()+"/"+product.getUnits()[0];
                        String mid="";
                        String car_m="";
                        // A middle factor of 1 means there is no real middle unit, so its parts
                        // stay empty and the label shows only the small and large counts.
                        if(product.getMidFactor()!=1) {
                            mid=num.getMid()+"/"+product.getUnits()[1];
                            car_m=num.getCarport_mnum()+"/"+product.getUnits()[1];
                        }
                        String big=num.getBig()+"/"+product.getUnits()[2];
                        String car_b=num.getCarport_bnum()+"/"+product.getUnits()[2];
                        // Car stock strings that are all "0" mean there is no car stock, so only
                        // the available stock line is shown. Otherwise a second line lists the car
                        // stock.
                        if(num.getCarport_snum().equals("0")&&num.getCarport_mnum().equals("0")&&num.getCarport_bnum().equals("0"))
                            mStock.setText("可用库存 : 约"+small+" "+mid+" "+big);
                        else
                            mStock.setText("可用库存 : 约"+small+" "+mid+" "+big+"\n当前车存 : 约"+car_s+" "+car_m+" "+car_b);

                    }

                    @Override
                    public void onFinish() {
                        isinit=false;
                        init();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        isinit=false;
                        Toast.makeText(context, error.errorMsg+"", Toast.LENGTH_SHORT).show();
                        mStock.setText("获取失败");
                        init();
                    }
                });
            }else {
                // This endpoint takes the company id as well, and its available stock text comes
                // ready-made in display_depot rather than being built from the counts.
                NetApi.applyGoodsNums(context, SDApp.getCompanyId(), saleId, warehouseId, pid, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        num = JsonUtil.fromJson(responseInfo.result, Num.class);
                        String s = num.getSmall() + "/" + product.getUnits()[0];
                        String car_s = num.getCarport_snum() + "/" + product.getUnits()[0];
                        String m = "";
                        String car_m = "";
                        if (product.getMidFactor() != 1) {
                            m = num.getMid() + "/" + product.getUnits()[1];
                            car_m = num.getCarport_mnum() + "/" + product.getUnits()[1];
                        }
                        String b = num.getBig() + "/" + product.getUnits()[2];
                        String car_b = num.getCarport_bnum() + "/" + product.getUnits()[2];
                        if (num.getCarport_snum().equals("0") && num.getCarport_mnum().equals("0") && num.getCarport_bnum().equals("0") ) {
                            // An empty display_depot leaves the stock label blank.
                            if (!TextUtils.isEmpty(num.display_depot)) {
                                mStock.setText("可用库存 : " + num.display_depot);
                            } else {
                                mStock.setText("");
                            }
                        } else
                            mStock.setText((TextUtils.isEmpty(num.display_depot) ? "" : ("可用库存 : " + num.display_depot + "\n")) + "当前车存 : 约" + car_s + " " + car_m + " " + car_b);
                    }

                    @Override
                    public void onFinish() {
                        isinit = false;
                        init();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        isinit = false;
                        Toast.makeText(context, error.errorMsg + "", Toast.LENGTH_SHORT).show();
                        mStock.setText("获取失败");
                        init();
                    }
                });
            }
        }else{
            isinit=false;
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
            mStock.setText("获取失败");
            init();
        }
    }
    /**
     * With no unit array the dialog is marked not showable and nothing else is filled in, since
     * the whole form setup sits in the else branch.
     */
    void init() {
        // Focus is enabled first and turned off again below when the price is locked, so a reused
        // view does not keep an earlier lock.
        mPrice.setFocusable(true);
        mName.setText(product.getName() + " " + product.getSpec());
        StringBuilder stringBuilder = new StringBuilder();
        if(product.getUnits() == null){
            Toast.makeText(context, "商品信息不正确，请去后台修正", Toast.LENGTH_SHORT).show();
            isCanShow = false;
        }else{

        for (int i=0;i<product.getUnits().length;i++) {
            // Units equal to the placeholder string get no price text and no button, but indexes
            // still run over the full array, so later arrays are read at the same positions.
            if (!product.getUnits()[i].equals("无")) {
                // Base prices are used when present, else prices. With prices {2.5, 0, 30}, units
                // {"pc", placeholder, "box"} and no base prices, the label reads "2.5元/pc
                // 30.0元/box  ".
                if (product.getBasePrices() != null && product.getBasePrices().length > 0) {
                    stringBuilder.append(product.getBasePrices()[i])
                            .append("元/")
                            .append(product.getUnits()[i])
                            .append("  ");
                } else {
                    stringBuilder.append(product.getPrices()[i])
                            .append("元/")
                            .append(product.getUnits()[i])
                            .append("  ");
                }
            }
        }

        mBasePrice.setText("基础价格 : " + stringBuilder.toString());

        mNum.setText(""+product.num);
        // A price switch of "0" locks the price field and adds the locked suffix to its text.
        if(product.getPrice_switch().equals("0")){
            bz = "(产品价格不可改)";
            mPrice.setFocusable(false);
        }
        mPrice.setText(product.price+bz);
        for (int i=0;i<product.getUnits().length;i++) {
            if (!product.getUnits()[i].equals("无")) {
                RadioButton tempButton = new RadioButton(context);
                // -2 is WRAP_CONTENT for both width and height.
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(-2, -2);
                lpn.setMargins(6,6,6,6);
                tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                // An empty drawable hides the radio circle, so the checked state shows only
                // through the background resource.
                tempButton.setButtonDrawable(new ColorDrawable());

                tempButton.setText(product.getUnits()[i]);
                tempButton.setTextSize(12);
                tempButton.setTextColor(Color.WHITE);

                mUnitGroup.addView(tempButton, lpn);

                // With a unit already set, the button at getIndex() is checked and the product's
                // unit, price and limits are reset from that index. Otherwise a button is checked
                // when its own unit id matches the product's unitId.
                if(!TextUtils.isEmpty(product.unit)) {
                        if (i == product.getIndex()) {
                            tempButton.setChecked(true);
                            product.unit = product.getUnits()[product.getIndex()];
                            product.unitId = product.getUnitIds()[product.getIndex()];
                            product.price = product.getPrices()[product.getIndex()];
                            product.maxprice = product.getMaxPrices()[product.getIndex()];
                            product.minprice = product.getMinPrices()[product.getIndex()];
                        }
                    }else {
                        tempButton.setChecked(product.getUnitIds()[i].equals(product.unitId));
                    }
                // tag: unit, unitId, price, code, maxPrice, minPrice
                tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], prices[i]+"",product.getCodes()[i],product.getMaxPrices()[i]+"",product.getMinPrices()[i]+""});
            }
        }
        // The listener is attached only after the initial buttons are checked, so those setChecked
        // calls do not overwrite the product's fields.
        mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                String[] tags=(String[]) tempButton.getTag();
                mPrice.setText(tags[2]);
                product.unit = tags[0];
                product.unitId = tags[1];
                product.price = Double.parseDouble(tags[2]);
                product.setCode(tags[3]);
                product.maxprice = Double.parseDouble(tags[4]);
                product.minprice = Double.parseDouble(tags[5]);
                // The final text carries the locked suffix too, so the read-only marker stays
                // after a unit change.
                mPrice.setText(product.price+bz);
            }
        });

        // Only the boss sees and edits the remark row. For others mContent still gets a value and
        // is saved, but it is hidden.
        if (isBoss) {
            mContentRoot.setVisibility(View.VISIBLE);
        } else {
            mContentRoot.setVisibility(View.GONE);
        }


        // Order of choice: the line's own content, then the product remark, then empty.
        mContent.setText(TextUtils.isEmpty(product.content) ? TextUtils.isEmpty(product.getRemark())?"":product.getRemark() : product.content);

        mSureBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sureBtn) {
            if (isinit) {
                Toast.makeText(context, "正在加载库存..", Toast.LENGTH_SHORT).show();
                return;
            }
            // The range check runs only when both limits are nonzero and a price is entered. With
            // min 2, max 5 and price "6" the toast appears and the dialog stays open.
            if (product.ischange == 0) {
                if (product.minprice !=0 && product.maxprice != 0 && !TextUtils.isEmpty(mPrice.getText().toString())) {
                    // Non-numeric price text throws NumberFormatException here. Empty text skips
                    // this check and is handled by the empty-field check below.
                    double pp = Double.parseDouble(mPrice.getText().toString().replace(bz,""));
                    if (pp > product.maxprice || pp < product.minprice) {
                        Toast.makeText(context, "请保证价格在" + product.minprice + "~" + product.maxprice + "之间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            // An empty quantity or price closes the dialog without saving, so the product keeps
            // whatever the unit listener already set on it.
            if (TextUtils.isEmpty(mNum.getText().toString()) || TextUtils.isEmpty(mPrice.getText().toString())) {
                dialog.dismiss();
                return;
            }
            // A maxNum of 0 means no limit.
            if (product.maxNum != 0 && StringUtils.toInt(mNum.getText().toString()) > product.maxNum) {
                Toast.makeText(context, product.getName()+"的数量最大值为"+product.maxNum, Toast.LENGTH_SHORT).show();
                return;
            }
            save();
            dialog.dismiss();
        } else if (v.getId() == R.id.cancelBtn) {
            product.unit = product.getUnits()[product.getIndex()];
            product.unitId = product.getUnitIds()[product.getIndex()];
            product.price = product.getPrices()[product.getIndex()];
            product.maxprice = product.getMaxPrices()[product.getIndex()];
            product.minprice = product.getMinPrices()[product.getIndex()];
            dialog.dismiss();

        }
    }

    /**
     * Finds the position of the chosen unitId in the unit id array, falling back to 0 when none
     * matches. That position then drives every field written back.
     */
    void save() {
        L.d(product.getPrices()[0] + "," + product.getPrices()[1] + "," + product.getPrices()[2] + ",");

        int inx = 0;
        for (int i=0;i<product.getUnitIds().length;i++) {
            if (product.unitId.equals(product.getUnitIds()[i])) {
                inx = i;
                break;
            }
        }


        // Quantity comes from the field as text through StringUtils.toInt.
        product.num = StringUtils.toInt(mNum.getText().toString());

        // onClick refuses a quantity over maxNum before calling here.
        if(product.maxNum != 0 && product.num > product.maxNum){
            Toast.makeText(context, product.getName()+"的数量最大值为"+product.maxNum, Toast.LENGTH_SHORT).show();
        }

        product.content = mContent.getText().toString();

        // The stored index is updated so a later cancel restores this unit.
        product.setIndex(inx);
        // The edited price is written into the product's price array itself, after the locked
        // suffix is stripped. Text such as "3.0" plus suffix becomes 3.0.
        product.getPrices()[inx] = Double.parseDouble(mPrice.getText().toString().replace(bz,""));
        product.price = product.getPrices()[inx];
        product.unit = product.getUnits()[inx];
        product.unitId = product.getUnitIds()[inx];
        product.minprice = product.getMinPrices()[inx];
        product.maxprice = product.getMaxPrices()[inx];
        product.content = mContent.getText().toString();
        // For example, a price of 3.0 and a quantity of 4 give a total of 12.0.
        product.total = product.price * product.num;

        // The subclass receives the same Product instance that was just edited.
        updateView(product);
    }

    /**
     * Does nothing when init found no units. isCanShow is set in init, which runs only after the
     * stock request ends.
     */
    public void show() {
        if (isCanShow) {
            dialog.show();
        }
    }

    /**
     * Called once per successful confirm, after all of the product's fields are written.
     */
    public abstract void updateView(Product product);

    /**
     * The product's price array, taken in the constructor, from which init reads each unit
     * button's price tag.
     */
    double[] prices;


    /**
     * Shape of the stock reply parsed by JsonUtil. The car stock counts are strings compared
     * against "0", and display_depot is the ready-made stock text that the non-boss path uses.
     */
    public class Num {
        int small/*小单位数量*/, mid/*中单位数量*/, big/*大单位数量*/,total/*数量统一转换小单位*/;
        String last/*小单位及零头显示*/;
        String carport_snum,carport_mnum,carport_bnum;
        String display_depot;

        public String getCarport_snum() {
            return carport_snum;
        }

        public void setCarport_snum(String carport_snum) {
            this.carport_snum = carport_snum;
        }

        public String getCarport_mnum() {
            return carport_mnum;
        }

        public void setCarport_mnum(String carport_mnum) {
            this.carport_mnum = carport_mnum;
        }

        public String getCarport_bnum() {
            return carport_bnum;
        }

        public void setCarport_bnum(String carport_bnum) {
            this.carport_bnum = carport_bnum;
        }

        public int getSmall() {
            return small;
        }

        public void setSmall(int small) {
            this.small = small;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public int getBig() {
            return big;
        }

        public void setBig(int big) {
            this.big = big;
        }

        public String getLast() {
            return last;
        }

        public void setLast(String last) {
            this.last = last;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

}
