/*
 * Lets the user edit one numbered entry of a schedule passed in through the intent, then hands it
 * back to the caller with setResult. initView builds the entry labels, dates and amounts from the
 * extras. The number spinner's listener loads the chosen entry's date into startTimeCalendar and
 * tv_time, its amount into et_money and its goods into products. The date picker and SubmitBtn
 * both require a date no earlier than the previous entry's. SubmitBtn returns either the typed
 * amount or the goods list, depending on the type spinner. Goods are edited in place through
 * InputDialog or replaced through ChenlieGoodsSelectActivity.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.base.BaseSwipeListAdapter;
import cn.quatetix.shangdan2.bean.ChenLieActive;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;
import cn.quatetix.shangdan2.view.sale.view.MyDatePickerDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ChenliePayAddfenqiActivity extends BaseActivity{

    int addtype;
    ChenLieActive active;
    String typename;
    String actid;
    /**
     * Formats amounts with at least one integer digit, exactly two decimals and no grouping, so a
     * parsed 5 shows as 5.00 and 1234.5 as 1234.50.
     */
    DecimalFormat df;

    @InjectView(R.id.chenlie_pay_add_fenqi_numSpinner)
    Spinner numSpinner;
    @InjectView(R.id.chenlie_pay_add_fenqi_typeSpinner)
    Spinner typeSpinner;
    @InjectView(R.id.chenlie_pay_add_fenqi_tv_time)
    TextView tv_time;

    Shop shop;
    String shopid;
    @InjectView(R.id.chenlie_pay_add_fenqi_et_total)
    EditText et_money;

    ProgressDialog progressDialog;
    /**
     * Holds the date shown for the selected entry; the spinner listener and the date picker write
     * it, and SubmitBtn formats it as the date to return.
     */
    Calendar startTimeCalendar;
    Calendar endTimeCalendar;

    /**
     * Goods lists keyed by 1-based installment number, passed in through the intent extras; it may
     * be null, and then the spinner listener below starts with an empty list.
     */
    HashMap<Integer, ArrayList<Product>> fenqilists;
    /**
     * Amount text per entry, indexed by 0-based spinner position; it needs at least as many items
     * as there are entries, since selecting position p reads moneylist.get(p).
     */
    ArrayList<String> moneylist;
    /**
     * Stored in timelist for entries that have no known date yet, and detected with equals in the
     * spinner listener.
     */
    String yt = "xxxx-xx-xx";
    /**
     * Known entry dates from the intent, in yyyy-MM-dd form. Its size is the count of entries that
     * already exist, which decides both the lower date bound and whether SubmitBtn accepts the
     * selected number.
     */
    ArrayList<String> time;
    /**
     * One date per entry label: the known date from time, or yt for slots past the end of time.
     */
    ArrayList<String> timelist;
    ArrayList<String> numlist;
    /**
     * Holds two choices: position 0 shows the amount panel and position 1 the goods panel, and the
     * chosen position is kept in showtype.
     */
    ArrayList<String> typelist;

    ArrayAdapter<String> numAdapter;
    ArrayAdapter<String> typeAdapter;

    /**
     * Year, month and day of the last chosen date; ym holds a 1-based month after the spinner
     * listener but a 0-based month after the date picker.
     */
    int yy ;
    int ym ;
    int yd ;

    /**
     * Lower bound for the first entry's date, and the fallback bound when time is empty.
     */
    String starttime;
    String endtime;

    /**
     * Goods of the selected entry; an adapter built from it holds the same list object, so
     * in-place edits such as clear, addAll and remove show up in goodslist without a new adapter.
     */
    ArrayList<Product> products;
    ProductsAdapter adapter;
    @InjectView(R.id.fenqi_goodslist)
    ListViewForScrollView goodslist;

    @InjectView(R.id.chenlie_pay_add_fenqi_ll_money)
    LinearLayout show_ll_money;
    @InjectView(R.id.chenlie_pay_add_fenqi_ll_goods)
    LinearLayout show_ll_goods;

    /**
     * 1-based number of the selected entry, equal to the number spinner's position + 1.
     */
    int indexnum;
    /**
     * Type spinner position used at submit time: 0 returns the typed amount, 1 returns the goods.
     */
    int showtype;


    @Override
    protected int getLayoutResId() {
        return R.layout.chenlie_pay_add_fenqi;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        startTimeCalendar = Calendar.getInstance();
        endTimeCalendar = Calendar.getInstance();
        df = new DecimalFormat("###0.00");
        fenqilists = (HashMap<Integer, ArrayList<Product>>)getIntent().getExtras().get("fenqilists");
        moneylist = getIntent().getStringArrayListExtra("moneylist");

        time = new ArrayList<>();
        timelist = new ArrayList<>();
        numlist = new ArrayList<>();
        typelist = new ArrayList<>();
        products = new ArrayList<>();

        // Starts on the amount panel, matching the type spinner's first item.
        show_ll_money.setVisibility(View.VISIBLE);
        show_ll_goods.setVisibility(View.GONE);


        // Selection starts at the first entry until the number spinner reports another one.
        indexnum = 1;
        typelist.add("现金");
        typelist.add("货品");

        // Shows the first entry's amount formatted by df; moneylist must hold at least one number,
        // or parseDouble throws.
        et_money.setText(df.format(Double.parseDouble(moneylist.get(0))));
        // qishu gives the number of entries as decimal text; for example "4" yields four labels
        // and four timelist slots.
        int q = Integer.parseInt(getIntent().getStringExtra("qishu"));
        time = getIntent().getStringArrayListExtra("time");

        starttime = getIntent().getStringExtra("starttime");
        endtime = getIntent().getStringExtra("endtime");

        // Builds one label per entry and pads timelist to the same length: with q = 4 and two
        // known dates, timelist becomes [date1, date2, yt, yt].
        for(int i=0;i<q;i++){
            numlist.add("第"+(i+1)+"期");
            if(i<time.size()){
                timelist.add(time.get(i));
            }
            else{
                timelist.add(yt);
            }
        }

        // Preloads the first entry's goods under key 1 when the map has them; otherwise products
        // keeps the empty list created above.
        if(fenqilists!=null&&fenqilists.size()>0){
            if(fenqilists.get(1)!=null){
                products = fenqilists.get(1);
            }
        }else{
            products = new ArrayList<>();
        }

        numAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_item_shop_new,numlist);
        typeAdapter = new ArrayAdapter<String>(context,
                R.layout.spinner_item_shop_new,typelist);
        numAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        numSpinner.setAdapter(numAdapter);
        typeSpinner.setAdapter(typeAdapter);

        numSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions are 0-based, while entry numbers and map keys are 1-based.
                indexnum = position+1;
                String st;
                // An entry without a date shows the calendar's current date instead, which is
                // whatever date was last selected or picked, formatted the same way.
                if(yt.equals(timelist.get(position))){
                    st = TimeUtils.getTime(startTimeCalendar.getTimeInMillis(),new SimpleDateFormat("yyyy-MM-dd"));
                }
                else{
                    st = timelist.get(position);
                }
                tv_time.setText(st);
                et_money.setText(df.format(Double.parseDouble(moneylist.get(position))));

                // Splits the yyyy-MM-dd text at fixed offsets, so both the time entries and the
                // formatted date must use exactly that layout. The month is read 1-based and
                // reduced by one for Calendar, whose months start at 0.
                yy = Integer.parseInt(st.substring(0, 4));
                ym = Integer.parseInt(st.substring(5, 7));
                yd = Integer.parseInt(st.substring(8, 10));
                startTimeCalendar.set(Calendar.YEAR, yy);
                startTimeCalendar.set(Calendar.MONTH, ym-1);
                startTimeCalendar.set(Calendar.DAY_OF_MONTH, yd);

                // Only entries that already exist (position below time.size()) load stored goods;
                // a new entry, or one missing from the map, gets an empty list.
                if(position<time.size()&&fenqilists!=null){
                    products = fenqilists.get(indexnum);
                    if(products==null){
                        products = new ArrayList<Product>();
                    }
                }
                else{
                    products = new ArrayList<Product>();
                }

                if(adapter!=null){
                    adapter = null;
                }
                // A new adapter is needed because products now points to a different list object
                // than the old adapter holds.
                adapter = new ProductsAdapter(context,products);
                goodslist.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only toggles which panel is visible; data in the hidden panel is kept, and
                // SubmitBtn uses showtype to decide which one to return.
                showtype = position;

                if(position==0){
                    show_ll_money.setVisibility(View.VISIBLE);
                    show_ll_goods.setVisibility(View.GONE);
                }
                else{
                    show_ll_money.setVisibility(View.GONE);
                    show_ll_goods.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Initial adapter for the preloaded first entry's goods; the number spinner listener
        // replaces it on each selection.
        adapter = new ProductsAdapter(context,products);
        goodslist.setAdapter(adapter);
        goodslist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads products and adapter when the row is tapped, so it edits the currently
                // selected entry; the dialog changes that Product object in place and refreshes
                // this adapter.
                InputDialog dialog = new InputDialog(products.get(position),adapter);
                dialog.show();
            }
        });

        initActionBar("兑付");

    }

    /**
     * Creates the dialog used by showLoading and hideLoading; it must run before either of them,
     * or progressDialog is null.
     */
    protected void initProgress() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在请求数据...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        if (this != null && !isFinishing()) {
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older devices
            // isFinishing is the only check before showing the dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                progressDialog.show();
            } else {
                if (!isDestroyed()) {
                    progressDialog.show();
                }
            }

        }

    }

    public void hideLoading() {

        progressDialog.dismiss();
    }

    /**
     * Opens a date picker preset to startTimeCalendar and accepts the picked date only if it is
     * not earlier than the previous entry's date.
     */
    @OnClick(R.id.chenlie_pay_add_fenqi_tv_time)
    public void clickStartTime() {
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context,new DatePickerDialog.OnDateSetListener() {  //加载日期选择控件，并设置监听器
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String lasttime;
                // Saved so a rejected pick can restore the calendar; the calendar is changed
                // before the check because the formatted text t is read from it.
                long previous = startTimeCalendar.getTimeInMillis();
                yy = year;
                // monthOfYear from the picker is already 0-based, so it goes into Calendar.MONTH
                // without adjustment.
                ym = monthOfYear;
                yd = dayOfMonth;
                startTimeCalendar.set(Calendar.YEAR, yy);
                startTimeCalendar.set(Calendar.MONTH, ym);
                startTimeCalendar.set(Calendar.DAY_OF_MONTH, yd);
                String t = TimeUtils.getTime(startTimeCalendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));

                // Lower bound: starttime for the first entry. An existing later entry uses the
                // previous entry's date, so indexnum 3 reads timelist index 1, the second entry. A
                // new entry past the known ones uses the last known date, or starttime if there is
                // none.
                if(indexnum==1){
                    lasttime = starttime;
                }
                else{
                    if(indexnum<=time.size()){
                        lasttime = timelist.get(indexnum-2);
                    }
                    else{
                        if(time!=null&&time.size()>0){
                            lasttime = time.get(time.size()-1);
                        }
                        else{
                            lasttime = starttime;
                        }
                    }
                }

                // Removing the dashes turns yyyy-MM-dd into an eight-digit number whose numeric
                // order matches date order, because year, month and day have fixed widths from
                // most to least significant; an equal date passes.
                if(Integer.parseInt(lasttime.replace("-", ""))<=Integer.parseInt(t.replace("-", ""))){
                    tv_time.setText(t);
                }
                else{
                    // Restores the calendar so it keeps matching tv_time, which is left unchanged
                    // on rejection.
                    startTimeCalendar.setTimeInMillis(previous);
                    showToast("请选在"+lasttime+"之后的时间");
                }
            }
        }, startTimeCalendar.get(Calendar.YEAR),
                startTimeCalendar.get(Calendar.MONTH),
                startTimeCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        datePickerDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Sends the current goods to the selection screen; the returned list arrives in
     * onActivityResult under REQUEST_CODE_SELECT.
     */
    @OnClick(R.id.chenlie_pay_add_fenqi_btn_addgoods)
    public void clickAddBtn() {
        Intent intent = new Intent(context, ChenlieGoodsSelectActivity.class);
        intent.putExtra("pros", products);
        intent.putExtra("at", 1);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @OnClick(R.id.chenlie_pay_add_fenqi_btn_submit)
    public void SubmitBtn(){
        // Uses the calendar date, which matches the label, and checks it against the lower bound
        // again here.
        String t = TimeUtils.getTime(startTimeCalendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
        // Uses the same lower-bound choice as clickStartTime, and the two must stay in step.
        String lasttime;
        if(indexnum==1){
            lasttime = starttime;
        }
        else{
            if(indexnum<=time.size()){
                lasttime = timelist.get(indexnum-2);
            }
            else{
                if(time!=null&&time.size()>0){
                    lasttime = time.get(time.size()-1);
                }
                else{
                    lasttime = starttime;
                }
            }
        }

        if(Integer.parseInt(lasttime.replace("-", ""))<=Integer.parseInt(t.replace("-", ""))){
            tv_time.setText(t);
            // Allows editing an existing entry or adding the one right after the known ones. With
            // two known dates, indexnum 3 passes (3 - 2 = 1), while indexnum 4 gives 2 and the
            // user is asked to add entry 3 first.
            if((indexnum-time.size())>1){
                showToast("请先添加第"+(time.size()+1)+"期");
            }
            else{
                Intent intent = new Intent();
                // Extras read by the caller: type is always 2 here, num is the 1-based entry
                // number, and time is the shown date.
                intent.putExtra("type", 2);
                intent.putExtra("num", indexnum);
                intent.putExtra("time",tv_time.getText().toString());
                intent.putExtra("showtype",showtype);
                // Amount mode needs non-empty text, which is returned as typed; goods mode needs
                // at least one product and returns an amount of 0.00.
                if(showtype==0){
                    if(TextUtils.isEmpty(et_money.getText().toString())){
                        showToast("请填写兑付金额");
                        return;
                    }
                    intent.putExtra("money",""+et_money.getText().toString());
                }
                else{
                    if(products.size()==0){
                        showToast("请至少添加一种商品");
                        return;
                    }
                    intent.putExtra("money","0.00");
                }
                // The goods list is returned in both modes, so an amount result still carries
                // whatever goods the entry holds.
                intent.putParcelableArrayListExtra("pros", products);
                L.d("products.size()====="+products.size());
                L.d("indexnum====="+indexnum);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        else{
            showToast("请选在"+lasttime+"之后的时间");
        }
    }

    /**
     * Plain holder of nine string fields, each with a getter and setter and no other logic.
     */
    public static class ChenlieBean {
        private String 	id;
        private String 	acti_name;
        private String 	content;
        private String 	org_parent_id;
        private String 	createtime;
        private String 	operatetime;
        private String 	uid;
        private String 	is_close;
        private String 	is_use;

        public void setId(String id) {this.id = id;}
        public void setActi_name(String acti_name) {this.acti_name = acti_name;}
        public void setContent(String content) {this.content = content;}
        public void setOrg_parent_id(String org_parent_id) {this.org_parent_id = org_parent_id;}
        public void setCreatetime(String createtime) {this.createtime = createtime;}
        public void setOperatetime(String operatetime) {this.operatetime = operatetime;}
        public void setUid(String uid) {this.uid = uid;}
        public void setIs_close(String is_close) {this.is_close = is_close;}
        public void setIs_use(String is_use) {this.is_use = is_use;}
        public String getId() {return id;}
        public String getActi_name() {return acti_name;}
        public String getContent() {return content;}
        public String getOrg_parent_id() {return org_parent_id;}
        public String getCreatetime() {return createtime;}
        public String getOperatetime() {return operatetime;}
        public String getUid() {return uid;}
        public String getIs_close() {return is_close;}
        public String getIs_use() {return is_use;}
    }
    /**
     * Response shape whose JSON key state maps to id and key info to info through Gson's
     * SerializedName.
     */
    static class AddActiveResp {
        @SerializedName("state")
        int id;
        @SerializedName("info")
        String info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
    /**
     * Plain holder of four string fields with getters and setters.
     */
    public static class ChenlieTypeBean {
        private String	id;
        private String	disp_type;
        private String	operatetime;
        private String	createtime;

        public void setId(String id){this.id=id;}
        public void setDisp_type(String disp_type){this.disp_type=disp_type;}
        public void setOperatetime(String operatetime){this.operatetime=operatetime;}
        public void setCreatetime(String createtime){this.createtime=createtime;}
        public String getId(){return id;}
        public String getDisp_type(){return disp_type;}
        public String getOperatetime(){return operatetime;}
        public String getCreatetime(){return createtime;}
    }
    /**
     * Request code shared by clickAddBtn and onActivityResult to recognise the goods selection
     * result.
     */
    public static final int REQUEST_CODE_SELECT = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT) {
                // Clears and refills products in place rather than assigning a new list, so the
                // current adapter, which holds the same list, stays in step; a pros extra is
                // required here.
                products.clear();
                ArrayList<Product> temp = data.getParcelableArrayListExtra("pros");
                double total = 0d;
                for (Product pro : temp) {
                    total += pro.total;
                }
                products.addAll(temp);
                adapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(goodslist);

            }
        }
        // The superclass still receives every result, whether handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes without calling setResult, so the caller gets RESULT_CANCELED
        // unless a result was set earlier.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Modal editor for one Product's number, unit and price; it writes its results straight into
     * that Product and refreshes the given adapter.
     */
    class InputDialog implements View.OnClickListener {

        @InjectView(R.id.name)
        TextView mName;

        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;


        /**
         * Inflated as a field initializer, which runs before the constructor body, so the view
         * exists when inject binds the fields to it.
         */
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_return_goods_input, null);
        Dialog dialog;
        Product product;
        String typeid;
        ProductsAdapter adapter;

        public InputDialog(Product product, ProductsAdapter adapter){
            ButterKnife.inject(this, view);
            // Not cancelable, so the dialog closes only through its two buttons.
            dialog = new AlertDialog.Builder(context)
                    .setView(view)
                    .setCancelable(false)
                    .create();
            this.product = product;
            this.adapter = adapter;
            init();
        }

        void init(){
            mName.setText(product.getName()+" "+product.getSpec());
            mNum.setText(""+product.num);
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);

            // Adds one radio button per unit, skipping units equal to "无"; units, unit ids, prices
            // and codes are parallel arrays read at the same index i.
            for (int i = 0; i < product.getUnits().length; i++) {
                if(!product.getUnits()[i].equals("无")){
                    RadioButton tempButton = new RadioButton(context);
                    RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    lpn.setMargins(6, 6, 6, 6);
                    tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                    tempButton.setButtonDrawable(new ColorDrawable());
                    tempButton.setText(product.getUnits()[i]);
                    tempButton.setTextSize(12);
                    tempButton.setTextColor(Color.WHITE);
                    mUnitGroup.addView(tempButton, lpn);
                    // With no unit chosen yet, index 0 is checked and becomes the product's unit;
                    // if units[0] is skipped, no button is checked and the unit stays empty.
                    if (TextUtils.isEmpty(product.unit)) {
                        if (i == 0) {
                            tempButton.setChecked(true);
                            product.unit = product.getUnits()[0];
                            product.unitId = product.getUnitIds()[0];
                        }
                    } else {
                        tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                    }
                    // Each button carries its unit, unit id, price and code, in that order, for
                    // the change listener to read.
                    tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i] + "", product.getCodes()[i]});
                }
            }
            // Attached after the loop, so the initial setChecked calls do not overwrite the
            // product's price or code.
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();
                    mPrice.setText(tags[2]);
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    product.price = Double.parseDouble(tags[2]);
                    product.setCode(tags[3]);
                }
            });
            // A zero price counts as unset, and the field is filled from the price of the current
            // unit; when no unit matches, u stays 0 and the first price is shown. product.price
            // itself changes only on save.
            if (product.price == 0) {
                int u = 0;
                for (int i = 0; i < product.getUnits().length; i++) {
                    if (product.getUnits()[i].equals(product.unit)) {
                        u = i;
                        break;
                    }
                }
                mPrice.setText(product.getPrices()[u] + "");
            } else {
                mPrice.setText(product.price + "");
            }
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.sureBtn){
                save();
            }else if(v.getId() == R.id.cancelBtn){
                dialog.dismiss();
            }
        }

        /**
         * Decides by the number text. An empty number closes without saving, and a non-zero number
         * needs a non-empty, non-zero price. A zero number with an empty price closes without
         * saving, while a zero number with a price saves a total of 0.
         */
        void save() {
            if (TextUtils.isEmpty(mNum.getText().toString())) {
                dialog.dismiss();
                return;
            } else if (Integer.parseInt(mNum.getText().toString()) != 0) {
                if (TextUtils.isEmpty(mPrice.getText().toString())) {
                    showToast("请添加单价");
                    return;
                }
                if (Double.parseDouble(mPrice.getText().toString()) == 0) {
                    showToast("单价不能为0");
                    return;
                }

            } else if (TextUtils.isEmpty(mPrice.getText().toString())) {
                dialog.dismiss();
                return;
            }
            dialog.dismiss();

            // Writes into the shared Product and recomputes its total; for example, number 3 at
            // price 2.5 gives 7.5, and notifying the adapter redraws the row.
            product.num = StringUtils.toInt(mNum.getText().toString());
            product.price = Double.parseDouble(mPrice.getText().toString());
            product.total = product.price * product.num;
            adapter.notifyDataSetChanged();

        }

        void show() {
            dialog.show();
        }

        /**
         * List adapter whose rows show a numbered label and check only the row at index.
         */
        class TypeAdapter extends BaseListAdapter<TypeAdapter.ViewHolder>{

            int index;

            public TypeAdapter(Context context, List datas, int index){
                super(context,datas);
                this.index = index;
            }

            public void setIndex(int index){
                this.index = index;
            }

            @Override
            public int getConvertViewLayoutResourceId() {
                return R.layout.item_choice;
            }

            @Override
            public ViewHolder onCreatViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, View convertview, int position) {

                holder.mStore.setText("ceshi" + position);
                // Every row is set explicitly, because recycled views keep their previous checked
                // state.
                if (position == index)
                    holder.mCheck.setChecked(true);
                else
                    holder.mCheck.setChecked(false);

            }

            class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.name)
                TextView mStore;
                @InjectView(R.id.checkBtn)
                RadioButton mCheck;

                public ViewHolder(View view) {
                    super(view);
                }
            }
        }

    }

    /**
     * Swipe list of goods rows with alternating backgrounds and a delete action; list is the same
     * object passed to the constructor, normally products.
     */
    class ProductsAdapter extends BaseSwipeListAdapter<ProductsAdapter.ViewHolder> {

        int[] color = SDApp.color;
        ArrayList<Product> list;

        public ProductsAdapter(Context context, List datas) {
            super(context, datas);
            list = (ArrayList) datas;
        }

        /**
         * Replaces only the list this adapter reads; the delete action removes from the activity's
         * products, so the two stay consistent only while they are the same list.
         */
        public void ChangeData(ArrayList<Product> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_goods;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, final int position) {
            // A null or empty list leaves the recycled row as it was.
            if (list == null || list.size() == 0)
                return;
            final Product product = list.get(position);
            // Row colours alternate by position parity, using the first two entries of
            // SDApp.color.
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            holder.mName.setText(product.getName());
            holder.mShow.setText(product.getSpec());
            holder.mNum.setText(product.num + "");
            // mUnit displays the product's total, not its unit.
            holder.mUnit.setText(product.total + "");

            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mSwipe.close();
                    // position is the one captured when the row was bound; notifyDataSetChanged
                    // rebinds the rows, so later taps use current positions.
                    products.remove(position);
                    notifyDataSetChanged();

                    double total = 0d;
                    for (Product pro : products) {
                        total += pro.total;
                    }
                    setListViewHeightBasedOnChildren(goodslist);
                }
            });

        }

        class ViewHolder extends BaseSwipeListAdapter.ViewHolder {

            @InjectView(R.id.delete)
            TextView mDelete;
            @InjectView(R.id.swipe)
            SwipeLayout mSwipe;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.showtype)
            TextView mShow;
            @InjectView(R.id.unit)
            TextView mUnit;

            public ViewHolder(View view) {
                super(view);
                // When a row is swiped open, its delete label plays a Tada animation lasting 500
                // ms after a 100 ms delay.
                mSwipe.addSwipeListener(new SimpleSwipeListener() {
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

}
