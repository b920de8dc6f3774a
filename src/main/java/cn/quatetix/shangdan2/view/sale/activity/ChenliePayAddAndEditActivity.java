/*
 * Creates or edits a paid display activity for one shop and its payment schedule. In add mode it
 * fetches the shop's activity list. In edit mode it builds a single-entry list from intent extras.
 * Either way, the spinner selection triggers getDisDetaile, which fills the dates, content, the
 * display goods list (products) and the payment periods (fenqi, each with a number, date, amount
 * and goods). Date pickers, a goods picker activity, a period editor activity and inline dialogs
 * change that state and set ischange. On submit, clickSubmitBtn validates the lists and turns them
 * into SubmitGoodsBean and SubmitCashBean lists, which updata sends through NetApi.addDisplay or
 * NetApi.editDisplay. A successful add may lead on to a photo screen.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import cn.quatetix.shangdan2.bean.DisPclPhoto;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;
import cn.quatetix.shangdan2.view.sale.view.MyDatePickerDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ChenliePayAddAndEditActivity extends BaseActivity {

    /**
     * Holder of a display type with string id, disp_type and two timestamp strings. Each getter
     * returns its field as set, with no conversion.
     */
    public static class ChenlieTypeBean {
        private String createtime;
        private String disp_type;
        private String id;
        private String operatetime;

        public void setId(String id) {
            this.id = id;
        }

        public void setDisp_type(String disp_type) {
            this.disp_type = disp_type;
        }

        public void setOperatetime(String operatetime) {
            this.operatetime = operatetime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getId() {
            return id;
        }

        public String getDisp_type() {
            return disp_type;
        }

        public String getOperatetime() {
            return operatetime;
        }

        public String getCreatetime() {
            return createtime;
        }
    }

    /**
     * Reply envelope shared by the add and edit requests in updata. Only code 200 counts as
     * success. After an add, data.insert_id becomes the new activity id in disid.
     */
    static class AddActiveResp {


        private int code;
        private DataEntity data;
        private String msg;
        private boolean status;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public DataEntity getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * Payload of a successful add. insert_id is an int that updata turns into a string by
         * concatenation, so 57 becomes "57".
         */
        public static class DataEntity {
            private int insert_id;

            public void setInsert_id(int insert_id) {
                this.insert_id = insert_id;
            }

            public int getInsert_id() {
                return insert_id;
            }
        }
    }

    /**
     * All-string holder for an activity record. The flags is_close and is_use are also strings, so
     * any check against them would be a string comparison, not a boolean test.
     */
    public static class ChenlieBean {
        private String acti_name;
        private String content;
        private String createtime;
        private String id;
        private String is_close;
        private String is_use;
        private String operatetime;
        private String org_parent_id;
        private String uid;

        public void setId(String id) {
            this.id = id;
        }

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setOperatetime(String operatetime) {
            this.operatetime = operatetime;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setIs_close(String is_close) {
            this.is_close = is_close;
        }

        public void setIs_use(String is_use) {
            this.is_use = is_use;
        }

        public String getId() {
            return id;
        }

        public String getActi_name() {
            return acti_name;
        }

        public String getContent() {
            return content;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getOperatetime() {
            return operatetime;
        }

        public String getUid() {
            return uid;
        }

        public String getIs_close() {
            return is_close;
        }

        public String getIs_use() {
            return is_use;
        }
    }

    /**
     * One entry of the activity list. name is shown in the spinner and id becomes disid when that
     * row is selected. In edit mode initView builds a single instance from the "aid" and "aidname"
     * extras.
     */
    public static class DisDataEntity {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Reply of getDisplaylist. initActList accepts only code 200. A non-empty data list fills the
     * spinner, an empty one ends the screen through a dialog, and any other code shows msg as a
     * toast.
     */
    static class DisplayBean {


        private int              code;
        private List<DisDataEntity> data;
        private String           msg;
        private boolean          status;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<DisDataEntity> data) {
            this.data = data;
        }

        public boolean getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<DisDataEntity> getData() {
            return data;
        }

    }

    /**
     * Photo record from the activity detail. getDisDetaile copies only id and name into a
     * DisPclPhoto with an empty path, and that list decides whether the add-photo dialog appears
     * after a successful add.
     */
    public static class PhotoEntity {
        private String id;
        private String name;
        private String num;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }
    }

    /**
     * Goods line inside one payment period as the server returns it. goods_id is looked up in the
     * local DBHelper product table, and cv_id selects which of that product's units and prices
     * applies. setName and getName read and write goods_name.
     */
    public static class CashGoodsEntity {
        private String cv_id;
        private String goods_id;
        private String goods_name;
        private int    num;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setName(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getCv_id() {
            return cv_id;
        }

        public String getName() {
            return goods_name;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * One payment period from the detail reply. phase becomes the period number, time its date,
     * amount its money (an empty amount becomes "0.00") and goods its product list when
     * getDisDetaile converts it to a FenqiBean.
     */
    public static class CashEntity {
        private String            amount;
        private List<CashGoodsEntity> goods;
        private String            id;
        private String            model_id;
        private String            nums_total;
        private String            phase;
        private String            time;
        private String            total;

        public void setId(String id) {
            this.id = id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setPhase(String phase) {
            this.phase = phase;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setNums_total(String nums_total) {
            this.nums_total = nums_total;
        }

        public void setGoods(List<CashGoodsEntity> goods) {
            this.goods = goods;
        }

        public String getId() {
            return id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getTotal() {
            return total;
        }

        public String getPhase() {
            return phase;
        }

        public String getTime() {
            return time;
        }

        public String getNums_total() {
            return nums_total;
        }

        public List<CashGoodsEntity> getGoods() {
            return goods;
        }
    }

    /**
     * Display good from the detail reply. getDisDetaile copies num, goods_name, cv_id, goods_spec,
     * type and unit onto the Product loaded from the local database for goods_id. type and unit
     * become the product's show type and show-type unit.
     */
    public static class GoodsEntity {
        private String id;
        private String model_id;
        private String goods_id;
        private String cv_id;
        private String unit;
        private int    num;
        private String type;
        private String goods_name;
        private String goods_spec;
        private String goods_convert;
        private String goods_convert_m;
        private String goods_unit_type;
        private String goods_base_price;

        public void setId(String id) {
            this.id = id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setGoods_convert(String goods_convert) {
            this.goods_convert = goods_convert;
        }

        public void setGoods_convert_m(String goods_convert_m) {
            this.goods_convert_m = goods_convert_m;
        }

        public void setGoods_unit_type(String goods_unit_type) {
            this.goods_unit_type = goods_unit_type;
        }

        public void setGoods_base_price(String goods_base_price) {
            this.goods_base_price = goods_base_price;
        }

        public String getId() {
            return id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getCv_id() {
            return cv_id;
        }

        public String getUnit() {
            return unit;
        }

        public int getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getGoods_convert() {
            return goods_convert;
        }

        public String getGoods_convert_m() {
            return goods_convert_m;
        }

        public String getGoods_unit_type() {
            return goods_unit_type;
        }

        public String getGoods_base_price() {
            return goods_base_price;
        }
    }

    /**
     * Detail of one display activity. begin_time and end_time are read by fixed character
     * positions (0-4, 5-7, 8-10), so they must be in yyyy-MM-dd form. content is an Object and is
     * rendered by string concatenation, so a null content shows as the text "null".
     */
    public static class DisDetailDataEntity {
        private String  id;
        private String  name;
        private String  begin_time;
        private String  end_time;
        private Object  content;
        private String  common;
        private String  status;
        private String  org_parent_id;
        private List<GoodsEntity>  Goods;
        private List<CashEntity>  Cash;
        private List<PhotoEntity> Photo;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setCommon(String common) {
            this.common = common;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        public void setGoods(List<GoodsEntity> Goods) {
            this.Goods = Goods;
        }

        public void setCash(List<CashEntity> Cash) {
            this.Cash = Cash;
        }

        public void setPhoto(List<PhotoEntity> Photo) {
            this.Photo = Photo;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public Object getContent() {
            return content;
        }

        public String getCommon() {
            return common;
        }

        public String getStatus() {
            return status;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public List<GoodsEntity> getGoods() {
            return Goods;
        }

        public List<CashEntity> getCash() {
            return Cash;
        }

        public List<PhotoEntity> getPhoto() {
            return Photo;
        }
    }

    /**
     * Envelope of getDisplayDetail. A null data with code 200 leaves the form untouched. A non-200
     * code shows msg.
     */
    static class DisplayDetailBean {


        private int                  code;
        private DisDetailDataEntity data;
        private String               msg;
        private boolean              status;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DisDetailDataEntity data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public DisDetailDataEntity getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * One payment period in the submit payload. amount is the period's money string as stored,
     * phase its number, expect_time its date. total is amount plus the summed totals of its goods
     * as a Double string: amount "100.00" with goods totals 30.0 and 20.0 gives "150.0".
     */
    public static class SubmitCashBean {
        String amount;
        String total;
        String phase;
        String expect_time;

        ArrayList<SubmitCashgoodsBean> goods;

        public ArrayList<SubmitCashgoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<SubmitCashgoodsBean> goods) {
            this.goods = goods;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPhase() {
            return phase;
        }

        public void setPhase(String phase) {
            this.phase = phase;
        }

        public String getExpect_time() {
            return expect_time;
        }

        public void setExpect_time(String expect_time) {
            this.expect_time = expect_time;
        }
    }

    /**
     * Goods line of a submitted period. num is the int quantity as a string, and cv_id is the unit
     * id chosen for that product.
     */
    static class SubmitCashgoodsBean {
        String goods_id;
        String cv_id;
        String name;
        String num;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getCv_id() {
            return cv_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * One display good in the submit payload. unit carries the product's show-type unit text and
     * type its show-type name, both chosen in InputDialog; cv_id is the product's unitId.
     */
    public static class SubmitGoodsBean {

        String goods_id;
        String cv_id;
        String unit;
        String num;
        String type;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getCv_id() {
            return cv_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @InjectView(R.id.fenqilist)
    ListViewForScrollView fenqilist;
    @InjectView(R.id.chenlie_pay_add_nameSpinner)
    Spinner               nameSpinner;
    @InjectView(R.id.ll_tab_goods)
    LinearLayout          llTabgoods;
    @InjectView(R.id.goodslist)
    ListViewForScrollView goodslist;
    @InjectView(R.id.chenlie_pay_add_tv_time_start)
    TextView              tv_time_start;
    @InjectView(R.id.chenlie_pay_add_tv_time_end)
    TextView              tv_time_end;
    @InjectView(R.id.chenlie_pay_add_et_fenqi)
    EditText              et_num;
    @InjectView(R.id.chenlie_pay_add_et_context)
    EditText              et_content;
    @InjectView(R.id.submit_btn)
    Button                submitBtn;

    ProgressDialog           progressDialog;
    ArrayAdapter<String>     disAdapter;
    /**
     * Backs disAdapter. It is filled in the same order as displayList, so spinner position i
     * always refers to displayList.get(i).
     */
    ArrayList                namelist;
    /**
     * Display goods being edited. The same list is the data of ProductsAdapter, is changed in
     * place by InputDialog and delete swipes, and is turned into submitGoodslist on submit.
     */
    ArrayList<Product>       products;
    ArrayList<DisDataEntity> displayList;
    DisplayBean              displayBean;
    DisplayDetailBean        disDetailBean;
    /**
     * Detail of the selected activity. The date pickers and submit compare their values against
     * it, so it must hold a loaded detail before those actions run.
     */
    DisDetailDataEntity      data;
    /**
     * Start and end dates used by the pickers and by the start-not-after-end check in
     * clickSubmitBtn. Their MONTH fields are zero-based.
     */
    Calendar startTimeCalendar, endTimeCalendar;
    DecimalFormat              df;
    String                     disid;
    String                     disname;
    /**
     * Payment periods in display order and the data of FenqiAdapter. num holds "1", "2", … and is
     * renumbered in that order after a delete.
     */
    ArrayList<FenqiBean>       fenqi;
    ArrayList<Product>         fenqis;
    /**
     * Period number to that period's goods. It is rebuilt from fenqi each time the period editor
     * is opened and passed to it as "fenqilists".
     */
    HashMap<Integer,ArrayList<Product>>         fenqilists;
    FenqiAdapter               adapter_fenqi;
    ProductsAdapter            adapter;
    ArrayList<CashGoodsEntity> discashgoodsList;
    ArrayList<CashEntity>      discashList;
    ArrayList<GoodsEntity>     disgoodsList;
    ArrayList<PhotoEntity>     disphotosList;
    /**
     * Date of each period. onActivityResult writes index num - 1, so it is expected to line up
     * with fenqi by period number.
     */
    ArrayList<String>          timelist;
    /**
     * 1 selects add mode; any other value means edit mode. It picks the title, the source of
     * disid, the request used in updata and the dialog text.
     */
    int           addtype;
    Shop          shop;
    String        shopid;
    /**
     * Sent to addDisplay. It is 1 when the user confirmed a changed activity in ShowDialog and 0
     * when nothing was marked changed.
     */
    int tag;
    public static final int REQUEST_CODE_SELECT = 1;
    /**
     * ly, lm and ld hold the end year, month and day; yy, ym and yd the start. The month is
     * 1-based when parsed from the detail and 0-based when set by a picker.
     */
    int ly, lm, ld, yy, ym, yd;
    ArrayList<SubmitGoodsBean> submitGoodslist;
    ArrayList<SubmitCashBean>  submitCashlist;
    ArrayList<DisPclPhoto> photoDatas;
    String                     typename;
    /**
     * Display types passed in by the caller. Each entry has a name and a unit list, and
     * InputDialog and TypeUnitInputDialog choose from them.
     */
    ArrayList<ChenlieDisPayActivity.DataEntity> typelist;
    /**
     * Set by every edit path: pickers, dialogs, deletes and activity results. clickSubmitBtn uses
     * it to decide between the confirm dialog and a direct submit.
     */
    boolean                                     ischange;
    /**
     * While true, the date, add, period and submit buttons only show a loading toast. It is set by
     * initActList and cleared when a detail request finishes with a detail loaded in data, or
     * when the list turns out empty.
     */
    boolean                                     initing;

    @Override
    protected int getLayoutResId() {
        return R.layout.chenlie_pay_add;
    }

    /**
     * Builds empty lists, adapters and the loading dialog, then reads the extras "type", "shopid"
     * and the bundle extra "bundle" holding "typelist". Add mode requests the activity list. Edit
     * mode seeds the spinner from "aid", "aidname" and "typename". In both modes the form itself
     * is filled later by getDisDetaile.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ischange = false;
        initing = false;
        photoDatas = new ArrayList<>();
        fenqilists = new HashMap<>();
        submitGoodslist = new ArrayList<>();
        submitCashlist = new ArrayList<>();
        discashList = new ArrayList<>();
        disgoodsList = new ArrayList<>();
        disphotosList = new ArrayList<>();
        timelist = new ArrayList<>();
        startTimeCalendar = Calendar.getInstance();
        endTimeCalendar = Calendar.getInstance();
        llTabgoods.setVisibility(View.GONE);
        // Pattern for period goods totals in FenqiItemAdapter: 12.5 shows as "12.50" and 1234.567
        // as "1234.57".
        df = new DecimalFormat("###0.00");
        products = new ArrayList<>();
        fenqi = new ArrayList<>();
        fenqis = new ArrayList<>();
        namelist = new ArrayList();
        displayList = new ArrayList<>();
        disAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_shop_new, namelist);
        disAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nameSpinner.setAdapter(disAdapter);
        // getExtras() and getBundleExtra("bundle") are dereferenced directly, so a caller that
        // omits either extras or the "bundle" extra makes this throw.
        addtype = getIntent().getExtras().getInt("type");
        shopid = getIntent().getExtras().getString("shopid");
        typelist = (ArrayList<ChenlieDisPayActivity.DataEntity>) getIntent().getBundleExtra("bundle").getSerializable("typelist");
        // Replaces a missing type list with an empty one so the loops in InputDialog run zero
        // times instead of dereferencing null.
        if (typelist == null) {
            typelist = new ArrayList<>();
        }
        initProgress();
        if (addtype == 1) {
            initActionBar("新增付费陈列");
            disid = "";
            disname = "";
            typename = "";
            initActList();
        } else {
            initActionBar("修改付费陈列");
            disid = getIntent().getExtras().getString("aid");
            disname = getIntent().getExtras().getString("aidname");
            typename = getIntent().getExtras().getString("typename");
            // Edit mode has no list request, so a single entry built from the extras keeps spinner
            // position 0 mapped to the activity being edited. The detail then loads from the
            // selection listener below.
            DisDataEntity entity = new DisDataEntity();
            entity.setId(disid);
            entity.setName(disname);
            displayList.add(entity);
            if (displayList != null && displayList.size() > 0) {
                ArrayList ls = new ArrayList();
                for (DisDataEntity c : displayList) {
                    ls.add(c.getName());
                }
                disAdapter.clear();
                disAdapter.addAll(ls);
                nameSpinner.setSelection(0);
            }
        }

        adapter = new ProductsAdapter(context, products);
        adapter_fenqi = new FenqiAdapter(context, fenqi);
        fenqilist.setAdapter(adapter_fenqi);
        goodslist.setAdapter(adapter);

        // The dialog receives the Product object held in products, so its save edits that list
        // entry directly before refreshing the adapter.
        goodslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                InputDialog dialog = new InputDialog(products.get(i),adapter);
                dialog.show();
            }
        });

        // Each selection, including the first one set by code, loads that activity's detail and
        // replaces all form state with it.
        nameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                disid = displayList.get(i).getId();
                disname = displayList.get(i).getName();
                getDisDetaile();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Requests the detail of disid. On code 200 it rebuilds photoDatas, products, fenqi and
     * timelist from the reply, sets both calendars and text fields, and redraws both lists.
     * onFinish hides the loading dialog and clears initing once data holds a detail, so a failed
     * first load leaves the buttons that read data locked.
     */
    public void getDisDetaile() {
        showLoading();
        NetApi.getDisplayDetail(context, disid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                disDetailBean = JsonUtil.fromJson(responseInfo.result, DisplayDetailBean.class);
                if (disDetailBean != null && disDetailBean.getCode() == 200) {
                    // Cleared before data is checked, so a reply with code 200 and no data leaves
                    // an empty photo list while keeping the previous goods and periods.
                    photoDatas.clear();
                    data = disDetailBean.getData();
                    if (data != null) {
                        if (data.getGoods() != null) {
                            disgoodsList = (ArrayList<GoodsEntity>) data.getGoods();
                        } else {
                            disgoodsList = new ArrayList<GoodsEntity>();
                        }
                        if (data.getCash() != null) {
                            discashList = (ArrayList<CashEntity>) data.getCash();
                        } else {
                            discashList = new ArrayList<CashEntity>();
                        }

                        if (data.getPhoto() != null) {
                            disphotosList = (ArrayList<PhotoEntity>) data.getPhoto();
                            for (PhotoEntity p:disphotosList){
                                DisPclPhoto dp = new DisPclPhoto();
                                dp.setId(p.getId());
                                dp.setName(p.getName());
                                dp.setPath("");
                                photoDatas.add(dp);
                            }
                        } else {
                            disphotosList = new ArrayList<PhotoEntity>();
                        }

                        // Dates are split by position: for a yyyy-MM-dd string, characters 0-4
                        // give the year, 5-7 the month and 8-10 the day. Month 4 is stored in
                        // Calendar as 3 because Calendar months start at 0.
                        String st = data.getBegin_time();
                        String et = data.getEnd_time();
                        yy = Integer.parseInt(st.substring(0, 4));
                        ym = Integer.parseInt(st.substring(5, 7));
                        yd = Integer.parseInt(st.substring(8, 10));
                        ly = Integer.parseInt(et.substring(0, 4));
                        lm = Integer.parseInt(et.substring(5, 7));
                        ld = Integer.parseInt(et.substring(8, 10));
                        startTimeCalendar.set(Calendar.YEAR, yy);
                        startTimeCalendar.set(Calendar.MONTH, ym - 1);
                        startTimeCalendar.set(Calendar.DAY_OF_MONTH, yd);
                        endTimeCalendar.set(Calendar.YEAR, ly);
                        endTimeCalendar.set(Calendar.MONTH, lm - 1);
                        endTimeCalendar.set(Calendar.DAY_OF_MONTH, ld);
                        tv_time_start.setText(data.getBegin_time());
                        tv_time_end.setText(data.getEnd_time());
                        et_content.setText(data.getContent()+"");
                        // The planned period count field starts equal to the number of periods the
                        // server returned.
                        et_num.setText(discashList.size()+"");
                        products.clear();

                        if (disgoodsList.size()>0){
                            llTabgoods.setVisibility(View.VISIBLE);
                        }

                        // Goods whose id has no local product are skipped without notice. For the
                        // rest, the database record is overwritten with the server's quantity,
                        // name, unit id, spec, show type and show-type unit.
                        for (GoodsEntity g : disgoodsList) {
                            if (g == null) {
                                continue;
                            }
                            Product p = DBHelper.getProductById(g.getGoods_id());
                            if (p == null) {
                                continue;
                            }
                            p.num = g.getNum();
                            p.setName(g.getGoods_name());
                            p.unitId = g.getCv_id();
                            p.setSpec(g.getGoods_spec());
                            p.setShowtype(g.getType());
                            p.setShowtypeunit(g.getUnit());
                            products.add(p);
                        }

                        fenqi.clear();
                        timelist.clear();
                        for (CashEntity c : discashList) {
                            if (c == null) {
                                continue;
                            }
                            FenqiBean f = new FenqiBean();
                            f.setNum(c.getPhase() + "");
                            f.setTime(c.getTime());
                            // An empty amount becomes "0.00", which is the exact string
                            // clickSubmitBtn later treats as an unset amount.
                            if (!TextUtils.isEmpty(c.getAmount())) {
                                f.setMoney(c.getAmount());
                            } else {
                                f.setMoney("0.00");
                            }
                            timelist.add(c.getTime());
                            ArrayList<Product> list = new ArrayList<>();
                            if (c.getGoods() != null) {
                                for (CashGoodsEntity cg : c.getGoods()) {
                                    if (cg == null) {
                                        continue;
                                    }
                                    Product p = DBHelper.getProductById(cg.getGoods_id());
                                    if (p == null) {
                                        continue;
                                    } else {
                                        p.num = cg.getNum();
                                        p.unitId = cg.getCv_id();
                                        // The period's cv_id is matched against the product's unit
                                        // ids, and the matching index selects unit and price. With
                                        // unit ids [a, b], prices [2.5, 30], cv_id b and num 4,
                                        // index 1 gives price 30 and total 120. When nothing
                                        // matches, the database unit and price stay and total is
                                        // not recomputed.
                                        for (int i = 0; i < p.getUnitIds().length; i++) {
                                            String id = p.getUnitIds()[i];
                                            if (id.equals(cg.getCv_id())) {
                                                p.unit = p.getUnits()[i];
                                                p.price = p.getPrices()[i];
                                                p.total = p.price*p.num;
                                                break;
                                            }
                                        }
                                        p.setName(cg.getName());
                                        list.add(p);
                                    }

                                }
                            }
                            f.setList(list);
                            fenqi.add(f);
                        }
                        adapter.notifyDataSetChanged();
                        adapter_fenqi.notifyDataSetChanged();
                        // Both lists are resized after their data changes. The same pair of calls
                        // follows every change to products or fenqi in this class.
                        setListViewHeightBasedOnChildren(goodslist);
                        setListViewHeightBasedOnChildren(fenqilist);
                    }
                } else {
                    showToast(disDetailBean.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e) {
                showToast(e.errorMsg);
            }

            @Override
            public void onFinish() {
                initing = data == null;
                hideLoading();
            }
        });
    }


    /**
     * Single loading dialog shared by every request. A touch outside does not close it, so it
     * stays until hideLoading runs.
     */
    protected void initProgress() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在请求数据...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * isDestroyed exists only from API 17. Older devices are guarded by isFinishing alone before
     * the dialog is shown.
     */
    public void showLoading() {
        if (this != null && !this.isFinishing()) {
            if (Build.VERSION.SDK_INT < 17) {
                progressDialog.show();
            } else if (!this.isDestroyed()) {
                progressDialog.show();
            }
        }
    }

    public void hideLoading() {
        progressDialog.dismiss();
    }

    /**
     * Sets initing before the request. When the list has entries, setSelection starts
     * getDisDetaile, whose onFinish clears initing once a detail loaded. When the list is empty,
     * initing is cleared here and a non-cancelable dialog leaves the screen when dismissed.
     */
    private void initActList() {
        showLoading();
        initing = true;
        NetApi.getDisplaylist(context, shopid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                displayBean = JsonUtil.fromJson(responseInfo.result, DisplayBean.class);
                if (displayBean != null && displayBean.getCode() == 200) {
                    displayList = (ArrayList<DisDataEntity>) displayBean.getData();
                    if (displayList != null && displayList.size() > 0) {
                        ArrayList ls = new ArrayList();
                        for (DisDataEntity c : displayList) {
                            ls.add(c.getName());
                        }
                        disAdapter.clear();
                        disAdapter.addAll(ls);
                        nameSpinner.setSelection(0);
                    } else {
                        hideLoading();
                        initing = false;
                        showBackDialog("没有找到活动列表，请先去后台添加");
                    }
                } else {
                    // A reply that parses to null reaches this branch as well, and getMsg() is
                    // then called on null.
                    showToast(displayBean.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException e) {
                hideLoading();
                showToast(e.errorMsg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }


    /**
     * The picker opens at startTimeCalendar. Its month argument is already zero-based and goes
     * straight into Calendar.MONTH, then the date is formatted as yyyy-MM-dd. Picking a date that
     * differs from the loaded begin_time marks the form changed.
     */
    @OnClick(R.id.chenlie_pay_add_tv_time_start)
    public void clickStartTime() {

        if (initing) {
            showToast("加载数据中...");
        } else {
            MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                    yy = i;
                    ym = i1;
                    yd = i2;
                    startTimeCalendar.set(Calendar.YEAR, yy);
                    startTimeCalendar.set(Calendar.MONTH, ym);
                    startTimeCalendar.set(Calendar.DAY_OF_MONTH, yd);
                    String t = TimeUtils.getTime(startTimeCalendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
                    tv_time_start.setText(t);
                    if (!tv_time_start.getText().toString().equals(data.getBegin_time())) {
                        ischange = true;
                    }
                }
            }, startTimeCalendar.get(Calendar.YEAR), startTimeCalendar.get(Calendar.MONTH), startTimeCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
            datePickerDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Same as clickStartTime for the end date, plus an order check before the text is updated.
     */
    @OnClick(R.id.chenlie_pay_add_tv_time_end)
    public void clickEndTimeBtn() {

        if (initing) {
            showToast("加载数据中...");
        } else {
            MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                    ly = i;
                    lm = i1;
                    ld = i2;
                    long previous = endTimeCalendar.getTimeInMillis();
                    endTimeCalendar.set(Calendar.YEAR, ly);
                    endTimeCalendar.set(Calendar.MONTH, lm);
                    endTimeCalendar.set(Calendar.DAY_OF_MONTH, ld);
                    String t = TimeUtils.getTime(endTimeCalendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
                    // Removing the dashes turns yyyy-MM-dd into the integer yyyyMMdd, so integer
                    // comparison orders dates. The check is against the loaded begin_time, not a
                    // start date picked since. A rejected date leaves endTimeCalendar and the text
                    // as they were.
                    if (Integer.parseInt(data.getBegin_time().replace("-", "")) <= Integer.parseInt(t.replace("-", ""))) {
                        tv_time_end.setText(t);
                    } else {
                        endTimeCalendar.setTimeInMillis(previous);
                        showToast("请选在" + tv_time_start.getText().toString() + "之后的时间");
                    }
                    if (!tv_time_end.getText().toString().equals(data.getEnd_time())) {
                        ischange = true;
                    }
                }
            }, endTimeCalendar.get(Calendar.YEAR), endTimeCalendar.get(Calendar.MONTH), endTimeCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
            datePickerDialog.setCanceledOnTouchOutside(false);
        }

    }

    /**
     * Opens the goods picker with the current products as "pros", "at" set to 0 and the type list
     * in a "bundle". Its result comes back to onActivityResult with "type" 1.
     */
    @OnClick(R.id.chenlie_pay_add_btn_add)
    public void clickAddBtn() {
        if (initing) {
            showToast("加载数据中...");
        } else {
            Intent intent = new Intent(context, ChenlieGoodsSelectActivity.class);
            intent.putExtra("pros", products);
            intent.putExtra("at", 0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("typelist",typelist);
            intent.putExtra("bundle",bundle);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }

    /**
     * Opens the period editor with the planned count, per-period amounts, dates, the date range
     * and each period's goods. An empty et_num only shows a toast; otherwise it is read with
     * Integer.parseInt.
     */
    @OnClick(R.id.fenqi_addbtn)
    public void clickAddFenqiBtn() {
        ArrayList<String> moneylist = new ArrayList<>();

        if (initing) {
            showToast("加载数据中...");
        }else if(TextUtils.isEmpty(et_num.getText().toString())){
            showToast("请填写兑付期数");
        }else if(Integer.parseInt(et_num.getText().toString())==0){
            showToast("兑付期数最小为1");
        }else{
            Intent intent = new Intent(context, ChenliePayAddfenqiActivity.class);
            if (fenqi != null && fenqi.size() > 0) {
                intent.putExtra("money", fenqi.get(0).getMoney());
            } else {
                intent.putExtra("money", "0");
            }

            int qishu = Integer.parseInt(et_num.getText().toString());

            if (fenqi != null && fenqi.size() > 0) {
                // The amount list is padded with "0" up to the planned count. Amounts ["100",
                // "50"] with qishu 4 give ["100", "50", "0", "0"]. When there are already at least
                // qishu periods, all existing amounts are sent and none are cut.
                if (fenqi.size() >= qishu) {
                    for (int l = 0; l < fenqi.size(); l++) {
                        moneylist.add(fenqi.get(l).getMoney());
                    }
                } else {
                    int index = 0;
                    for (int l = 0; l < fenqi.size(); l++) {
                        moneylist.add(fenqi.get(l).getMoney());
                        index = l;
                    }
                    for (int i = index + 1; i < qishu; i++) {
                        moneylist.add("0");
                    }
                }

            } else {
                for (int i = 0; i < qishu; i++) {
                    moneylist.add("0");
                }
            }

            intent.putExtra("moneylist", moneylist);
            intent.putExtra("qishu", qishu + "");
            intent.putStringArrayListExtra("time", timelist);
            intent.putExtra("starttime",tv_time_start.getText().toString());
            intent.putExtra("endtime",tv_time_end.getText().toString());
            fenqilists.clear();

            // The map key is the period's num parsed as an int, so period "2" maps to key 2.
            // Renumbering after deletes keeps the keys at 1..n.
            for (int i=0;i<fenqi.size();i++){
                fenqilists.put(Integer.parseInt(fenqi.get(i).getNum()),fenqi.get(i).getList());
            }

            intent.putExtra("fenqilists",fenqilists);
            L.d(fenqilists.toString());
            // Shares REQUEST_CODE_SELECT with the goods picker. onActivityResult tells the two
            // apart by the "type" extra in the returned intent.
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }

    /**
     * Disables the button before validation so a second tap cannot start another submit. Every
     * rejecting branch of clickSubmitBtn, and the cancel button of ShowDialog, enables it again.
     */
    @OnClick(R.id.submit_btn)
    public void checkBtn() {
        if (initing) {
            showToast("加载数据中...");
        } else {
            submitBtn.setEnabled(false);
            clickSubmitBtn();
        }
    }
    /**
     * Confirmation shown only when ischange is true. Confirm calls updata. Cancel only re-enables
     * the submit button, so the edited state is kept.
     */
    public void ShowDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("模板已经修改是否确认提交？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                updata();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitBtn.setEnabled(true);
            }
        });
        builder.create().show();
    }

    /**
     * Checks run in a fixed order: period count filled in and at least 1, count equal to the
     * number of periods, both dates set, start not after end, at least one good, and no empty
     * period. Only then are both payload lists rebuilt and sent, with or without confirmation. The
     * first failure shows a toast and re-enables the button.
     */
    public void clickSubmitBtn() {
        if (TextUtils.isEmpty(et_num.getText().toString())) {
            showToast("请填写兑付期数");
            submitBtn.setEnabled(true);
            return;
        }
        int num = Integer.parseInt(et_num.getText().toString());
        if (num == 0) {
            showToast("兑付期数最起码是1");
            submitBtn.setEnabled(true);
        } else if (num != fenqi.size()) {
            showToast("请保证计划兑付期数和实际兑付期数一致");
            submitBtn.setEnabled(true);
        } else if (TextUtils.isEmpty(tv_time_start.getText().toString())) {
            showToast("请选择开始时间");
            submitBtn.setEnabled(true);
        } else if (TextUtils.isEmpty(tv_time_end.getText().toString())) {
            showToast("请选择结束时间");
            submitBtn.setEnabled(true);
        } else if (!(startTimeCalendar.get(Calendar.YEAR) > endTimeCalendar.get(Calendar.YEAR)) && !(startTimeCalendar.get(Calendar.YEAR) == endTimeCalendar.get(Calendar.YEAR) && startTimeCalendar.get(Calendar.MONTH) > endTimeCalendar.get(Calendar.MONTH)) && !(startTimeCalendar.get(Calendar.YEAR) == endTimeCalendar.get(Calendar.YEAR) && startTimeCalendar.get(Calendar.MONTH) == endTimeCalendar.get(Calendar.MONTH) && startTimeCalendar.get(Calendar.DAY_OF_MONTH) > endTimeCalendar.get(Calendar.DAY_OF_MONTH))) {

            // Rebuilt from scratch on every attempt so an earlier failed submit leaves no stale
            // entries. Values joined with "" turn a null unit or unit id into the text "null".
            submitGoodslist.clear();
            for (Product p : products) {
                SubmitGoodsBean g = new SubmitGoodsBean();
                g.setGoods_id(p.getId());
                g.setNum(p.num + "");
                g.setUnit(p.getShowtypeunit() + "");
                g.setCv_id(p.unitId + "");
                g.setType(p.getShowtype());
                submitGoodslist.add(g);
            }
            if (submitGoodslist.size() == 0) {
                showToast("请最起码添加一种活动产品");
                submitBtn.setEnabled(true);
            } else {
                submitCashlist.clear();
                // For each period, the amount and the goods totals add up to total. Money "100.00"
                // with goods totals 30.0 and 20.0 gives total "150.0".
                for (FenqiBean f : fenqi) {
                    SubmitCashBean g = new SubmitCashBean();
                    String am = f.getMoney();
                    g.setAmount(am);
                    g.setPhase(f.getNum());
                    g.setExpect_time(f.getTime());
                    Double total = 0.0;

                    ArrayList<SubmitCashgoodsBean> submitCashgoodslist = new ArrayList<>();
                    for (Product p : f.getList()) {
                        SubmitCashgoodsBean s = new SubmitCashgoodsBean();
                        s.setName(p.getName());
                        s.setGoods_id(p.getId());
                        s.setNum(p.num + "");
                        s.setCv_id(p.unitId);
                        submitCashgoodslist.add(s);
                        total = total + p.total;
                    }

                    // A period is rejected only when its money is exactly "0.00" and it has no
                    // goods. A money of "0" or "0.0" passes this check.
                    if ((am.equals("0.00")) && submitCashgoodslist.size() == 0) {
                        showToast("第" + f.getNum() + "期不能为空");
                        submitBtn.setEnabled(true);
                        return;
                    }
                    g.setGoods(submitCashgoodslist);

                    // The money string is parsed here; showChangeTotalDialog lets no empty
                    // amount through.
                    total = total + Double.parseDouble(am);
                    g.setTotal(total + "");
                    submitCashlist.add(g);
                }

                if (submitCashlist.size() == 0) {
                    showToast("请最起码添加一期兑付");
                    submitBtn.setEnabled(true);
                } else {

                    // An edited content text counts as a change even if nothing else was touched.
                    if (!et_content.getText().toString().equals(data.getContent()+"")) {
                        ischange = true;
                    }

                    if(ischange){
                        tag = 1;
                        ShowDialog(context);
                    }else {
                        tag = 0;
                        updata();
                    }
                }
            }
        } else {
            showToast("开始时间不能大于结束时间");
            submitBtn.setEnabled(true);
        }
    }

    /**
     * Sends the prepared submitGoodslist and submitCashlist. The add request also carries tag and
     * the content text, while the edit request takes neither. After a success, the shop's local
     * record gets notTo reset to 0 and today's sign time.
     */
    private void updata() {
        submitBtn.setText("提交中...");
        submitBtn.setEnabled(false);
        if (addtype == 1) {
            NetApi.addDisplay(context,tag, shopid, et_content.getText().toString(), disid, disname,
                    tv_time_start.getText().toString(), tv_time_end.getText().toString(), submitGoodslist,submitCashlist, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            AddActiveResp resp = JsonUtil.fromJson(responseInfo.result, AddActiveResp.class);
                            if (resp != null && resp.getCode() == 200) {
                                showToast("提交成功");
                                Shop mShop = DBHelper.getShopById(shopid);
                                // The shop is read from the local database by shopid and
                                // dereferenced without a null check.
                                if (mShop.getNotTo() != 0) {
                                    mShop.setNotTo(0);
                                    mShop.setSignTime(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                                    DBHelper.saveShop(mShop);
                                }
                                // From here on disid is the new activity's id, and the photo
                                // screen receives that id.
                                disid = ""+resp.getData().getInsert_id();
                                if (photoDatas!=null&&photoDatas.size()>0){
                                    showIfAddPicDialog();
                                }else {
                                    finish();
                                }
                            } else {
                                showToast("提交失败了，请重试!");
                                submitBtn.setEnabled(true);
                            }
                        }

                        @Override
                        public void onFailure(HttpException e) {
                            showToast(e.errorMsg);
                            submitBtn.setEnabled(true);
                        }

                        @Override
                        public void onFinish() {
                            // Only the label changes here. After a successful add the button stays
                            // disabled until the screen finishes or the photo dialog leads away.
                            submitBtn.setText("提交结束");
                        }
                    });
        } else {
            NetApi.editDisplay(context, shopid, disid, disname,
                    tv_time_start.getText().toString(), tv_time_end.getText().toString(), submitGoodslist, submitCashlist,new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            AddActiveResp resp = JsonUtil.fromJson(responseInfo.result, AddActiveResp.class);
                            if (resp != null && resp.getCode() == 200) {
                                showToast("修改成功");
                                Shop mShop = DBHelper.getShopById(shopid);
                                if (mShop.getNotTo() != 0) {
                                    mShop.setNotTo(0);
                                    mShop.setSignTime(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                                    DBHelper.saveShop(mShop);
                                }
                            } else {
                                showToast("修改失败了，请重试!");
                            }

                        }

                        @Override
                        public void onFailure(HttpException e) {
                            showToast(e.errorMsg);
                        }

                        @Override
                        public void onFinish() {
                            // Edit mode re-enables the button after every request, successful or
                            // not, so the user can submit again from the same screen.
                            submitBtn.setText("提交");
                            submitBtn.setEnabled(true);
                        }
                    });
        }
    }

    /**
     * Asked after a successful add when the activity has photos. The add choice opens
     * ChenlieDisPayPclActivity with the mode, shop, activity id, photo list, dates and content,
     * then finishes. The other choice sets ChenliePayPclActivity.isinit and finishes.
     */
    private void showIfAddPicDialog() {
        String c = "";
        if (addtype==1){
            c = "活动提交成功，是否为活动添加照片?";
        }else{
            c = "活动修改成功，是否为活动添加照片?";
        }

        new AlertDialog.Builder(context).setMessage(c).setPositiveButton("添加", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, ChenlieDisPayPclActivity.class);
                intent.putExtra("type",addtype);
                intent.putExtra("shopid",shopid);
                intent.putExtra("aid",disid+"");
                intent.putExtra("photoDatas",photoDatas);
                intent.putExtra("starttime",tv_time_start.getText().toString()+"");
                intent.putExtra("endtime",tv_time_end.getText().toString()+"");
                intent.putExtra("content",et_content.getText().toString()+"");
                startActivity(intent);
                finish();
            }
        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChenliePayPclActivity.isinit = true;
                finish();
            }
        }).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT) {
                ischange = true;
                if (data == null) {
                    return;
                }
                // type 1: goods picked for the display; otherwise one payment period was edited or added
                if (data.getIntExtra("type", 0) == 1 ) {
                    // Picked goods are appended to products without checking for duplicates, and
                    // the goods section becomes visible.
                    ArrayList<Product> temp = data.getParcelableArrayListExtra("pros");
                    double total = 0;
                    for (Product pro : temp) {
                            total += pro.total;
                    }
                    products.addAll(temp);
                    if (products.size()>0){
                        llTabgoods.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    adapter_fenqi.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(goodslist);
                    setListViewHeightBasedOnChildren(fenqilist);

                } else {
                    // The period result carries "num", "showtype", "pros", "money" and "time". The
                    // period whose num string equals "num" is updated in place. If none matches, a
                    // new period is appended with those values.
                    fenqis.clear();
                    ArrayList<Product> temp = data.getParcelableArrayListExtra("pros");
                    int showtype = data.getIntExtra("showtype",0);
                    boolean ishave = false;

                    for (FenqiBean s:fenqi){
                        if (!s.getNum().equals(data.getIntExtra("num", 0)+"")){
                            continue;
                        }
                        ArrayList<Product> li = new ArrayList<>();
                        // With showtype 0 the money is replaced by the returned value reparsed as
                        // a Double, so "80" is stored as "80.0". The goods become exactly the
                        // returned list, because li starts empty.
                        if (showtype == 0){
                            Double a = Double.parseDouble(s.getMoney());
                            Double m = Double.parseDouble(data.getStringExtra("money"));
                            s.setMoney(m+"");
                            L.d("---------------------------"+m);
                            if (li != null && li.size() > 0) {
                                li.addAll(0,temp);
                            } else {
                                li = new ArrayList<>();
                                li.addAll(temp);
                            }
                        }else{
                            // With any other showtype the money is left alone and the goods become
                            // the returned list. An empty or null list leaves li empty, so the
                            // period's goods are cleared.
                            if (temp != null && temp.size() > 0) {
                                if (temp.size() > 0) {
                                    if (li != null && li.size() > 0) {
                                        temp.add(0, li.get(0));
                                    }
                                } else {
                                    if (li != null && li.size() > 0) {
                                        temp.add(li.get(0));
                                    }
                                }
                                li.clear();
                                li.addAll(temp);
                            }
                        }
                        s.setList(li);
                        s.setTime(data.getStringExtra("time"));
                        // Writes index num - 1, so period 3 updates timelist[2]. This needs
                        // timelist to already hold an entry for every existing period number.
                        timelist.set(data.getIntExtra("num", 0)-1,data.getStringExtra("time"));
                        ishave = true;
                        break;
                    }

                    if (!ishave){
                        FenqiBean f = new FenqiBean();
                        f.setTime(data.getStringExtra("time"));
                        f.setNum(data.getIntExtra("num", 0) + "");
                        f.setList(temp);
                        f.setMoney(data.getStringExtra("money"));
                        timelist.add(data.getStringExtra("time"));
                        fenqi.add(f);
                    }

                    adapter_fenqi.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(fenqilist);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unit chooser layered over InputDialog. It reuses the goods input layout with the quantity
     * and price rows hidden and lists the unit strings of one display type. Tapping a unit writes
     * it to the product at once; the confirm button copies it into the caller's TextView v. The
     * cancel button is hidden, so confirm is the only way to close it.
     */
    class TypeUnitInputDialog implements View.OnClickListener {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chenlie_goods_input, null);
        Dialog               dialog;
        @InjectView(R.id.unit)
        TextView             mUnit;
        @InjectView(R.id.num)
        EditText             mNum;
        @InjectView(R.id.price)
        EditText             mPrice;
        @InjectView(R.id.num_ll)
        LinearLayout num_ll;
        @InjectView(R.id.price_ll)
        LinearLayout price_ll;
        @InjectView(R.id.yuan)
        TextView             yuan;
        @InjectView(R.id.sureBtn)
        Button               mSureBtn;
        @InjectView(R.id.cancelBtn)
        Button               mCancelBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup           mUnitGroup;
        String               typeid;
        @InjectView(R.id.name)
        TextView             mName;
        Product              product;

        @InjectView(R.id.typelist)
        ListViewForScrollView mTypeList;
        ArrayList<String> tputlist;
        int index;
        TextView v;

        public TypeUnitInputDialog(Product product,ArrayList tputlist,TextView v) {
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.product = product;
            this.tputlist = tputlist;
            this.v = v;
            init();
        }

        void init() {
            mPrice.setEnabled(false);
            mUnit.setText("单位");
            num_ll.setVisibility(View.GONE);
            price_ll.setVisibility(View.GONE);
            mName.setText("选择陈列单位");
            mPrice.setVisibility(View.GONE);
            mNum.setText(product.num + "");
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            mCancelBtn.setVisibility(View.GONE);
            index = 0;
            // Preselects the row equal to the product's current show-type unit. It falls back to
            // row 0 when there is no match, no list or no unit yet.
            if (tputlist != null && product.getShowtypeunit() != null) {
                for (int i = 0; i < tputlist.size(); i++) {
                    if (product.getShowtypeunit().equals(tputlist.get(i))) {
                        index = i;
                        break;
                    }
                }
            }
            TypeAdapter typeAdapter = new TypeAdapter(context, tputlist, index);
            mTypeList.setAdapter(typeAdapter);
            mTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    L.d(tputlist.get(i));
                    index = i;
                    product.setShowtypeunit(tputlist.get(i));
                    mPrice.setText(product.getShowtypeunit() + "");
                    typeAdapter.setIndex(i);
                    typeAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.sureBtn) {
                save();
                dialog.dismiss();
            } else if (view.getId() == R.id.cancelBtn) {
                dialog.dismiss();
            }
        }

        void save() {
            v.setText(product.getShowtypeunit());
        }

        void show() {
            dialog.show();
        }

        /**
         * Single-choice rows for the unit strings. Only the row at index is checked, and setIndex
         * followed by a notify moves the check.
         */
        class TypeAdapter extends BaseListAdapter<TypeAdapter.ViewHolder> {

            int index;

            public TypeAdapter(Context context, List datas, int index) {
                super(context, datas);
                this.index = index;
            }

            public void setIndex(int index) {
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
                holder.mStore.setText(datas.get(position) + "");
                if (position == index) {
                    holder.mCheck.setChecked(true);
                } else {
                    holder.mCheck.setChecked(false);
                }
            }

            class ViewHolder extends BaseListAdapter.ViewHolder {

                @InjectView(R.id.name)
                TextView   mStore;
                @InjectView(R.id.checkBtn)
                RadioButton mCheck;

                public ViewHolder(View view) {
                    super(view);
                }
            }
        }
    }

    /**
     * Dialog for one display good. It edits the quantity and the show type, and the unit field
     * opens TypeUnitInputDialog over the selected type's units. The Product given is edited in
     * place, and save puts it into products when it is not already there.
     */
    class InputDialog implements View.OnClickListener {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chenlie_goods_input, null);
        Dialog               dialog;
        @InjectView(R.id.unit)
        TextView             mUnit;
        @InjectView(R.id.num)
        EditText             mNum;
        @InjectView(R.id.price)
        EditText             mPrice;
        @InjectView(R.id.price_ll)
        LinearLayout         mPricell;
        @InjectView(R.id.yuan)
        TextView             yuan;
        @InjectView(R.id.sureBtn)
        Button               mSureBtn;
        @InjectView(R.id.cancelBtn)
        Button               mCancelBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup           mUnitGroup;
        String               typeid;
        @InjectView(R.id.name)
        TextView             mName;
        Product              product;

        @InjectView(R.id.typelist)
        ListViewForScrollView mTypeList;
        int index;
        ProductsAdapter adapter;

        public InputDialog(Product product,ProductsAdapter adapter) {
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.product = product;
            this.adapter = adapter;
            init();
        }

        void init() {
            mUnit.setText("单位");
            mPrice.setFocusable(false);
            yuan.setVisibility(View.GONE);
            mName.setText(product.getName() + " " + product.getSpec());
            mNum.setText(product.num + "");
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);

            index = 0;
            // Preselects the type whose name equals the product's show type. The loop has no
            // break, so with duplicate names the last one wins, and it defaults to 0.
            if (typelist!= null && product.getShowtype() != null) {
                for (int i = 0; i < typelist.size(); i++) {
                    if (product.getShowtype().equals(typelist.get(i).getName())) {
                        index = i;
                    }
                }
            }
            mPrice.setText(product.getShowtypeunit()+"");

            TypeAdapter typeAdapter = new TypeAdapter(context, typelist, index);
            mTypeList.setAdapter(typeAdapter);
            mTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    index = i;
                    // A new type keeps the product's unit position when that unit exists in the
                    // new type's unit list. Otherwise getIndex returns 0 and the new type's first
                    // unit is used.
                    product.setShowtypeunit(typelist.get(i).getUnit().get(getIndex()));
                    mPrice.setText(product.getShowtypeunit() + "");
                    typeAdapter.setIndex(i);
                    typeAdapter.notifyDataSetChanged();
                }
            });

            // The unit row and the unit field both open the chooser for the currently selected
            // type. The chooser writes the chosen unit back into mPrice.
            mPricell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TypeUnitInputDialog tydialog = new TypeUnitInputDialog(product, typelist.get(index).getUnit(), mPrice);
                    tydialog.show();
                }
            });

            mPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TypeUnitInputDialog tydialog = new TypeUnitInputDialog(product, typelist.get(index).getUnit(), mPrice);
                    tydialog.show();
                }
            });
        }

        /**
         * Returns the position of the product's show-type unit within the unit list of the type at
         * index, or 0 if it is not there. typelist.get(index) throws when the type list is empty.
         */
        int getIndex(){
            int in = 0;
            if (typelist != null && typelist.get(index) != null){
                for (int i = 0; i < typelist.get(index).getUnit().size(); i ++) {
                    if (product.getShowtypeunit().equals(typelist.get(index).getUnit().get(i))) {
                        in = i;
                        break;
                    }
                }
            }
            return in;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.sureBtn) {
                save();
                // ischange is set even when save returned early on an empty field.
                ischange = true;
                dialog.dismiss();
            } else if (view.getId() == R.id.cancelBtn) {
                dialog.dismiss();
            }
        }

        /**
         * An empty quantity changes nothing. An empty unit field returns after the quantity has
         * already been stored. Otherwise the show type is set from the selected type, and indexOf
         * (which relies on Product.equals) either replaces the matching entry or appends the
         * product.
         */
        void save() {
            if (TextUtils.isEmpty(mNum.getText().toString())) {
                return;
            }
            product.num = StringUtils.toInt(mNum.getText().toString());
            if (TextUtils.isEmpty(mPrice.getText().toString())) {
                return;
            }
            product.setShowtype(typelist.get(index).getName());
            int index = products.indexOf(product);
            L.d(index + "");
            if (index != -1) {
                products.set(index,product);
            } else {
                products.add(product);
            }
            adapter.notifyDataSetChanged();
        }

        void show() {
            dialog.show();
        }

        /**
         * Single-choice rows built from typelist entries cast to ChenlieDisPayActivity.DataEntity,
         * showing each type's name. The check follows index.
         */
        class TypeAdapter extends BaseListAdapter<TypeAdapter.ViewHolder> {

            int index;

            public TypeAdapter(Context context, List datas, int index) {
                super(context, datas);
                this.index = index;
            }

            public void setIndex(int index) {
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
                ChenlieDisPayActivity.DataEntity d = (ChenlieDisPayActivity.DataEntity) datas.get(position);
                holder.mStore.setText(d.getName());
                if (position == index) {
                    holder.mCheck.setChecked(true);
                } else {
                    holder.mCheck.setChecked(false);
                }
            }

            class ViewHolder extends BaseListAdapter.ViewHolder {

                @InjectView(R.id.name)
                TextView   mStore;
                @InjectView(R.id.checkBtn)
                RadioButton mCheck;

                public ViewHolder(View view) {
                    super(view);
                }
            }
        }
    }

    /**
     * Dialog for one good inside a payment period. It adds a radio button for each of the
     * product's units except the one equal to the literal skipped below. Choosing a button copies
     * that unit's name, id, price and code into the product right away, and save recomputes its
     * total.
     */
    class FenqiInputDialog implements View.OnClickListener {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_return_goods_input, null);
        Dialog     dialog;
        @InjectView(R.id.num)
        EditText   mNum;
        @InjectView(R.id.price)
        EditText   mPrice;
        @InjectView(R.id.sureBtn)
        Button     mSureBtn;
        @InjectView(R.id.cancelBtn)
        Button     mCancelBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
        String     typeid;
        @InjectView(R.id.name)
        TextView   mName;
        Product        product;
        FenqiAdapter adapter;

        /**
         * The callers pass adapter_fenqi, so a save redraws the whole period list, which in turn
         * rebuilds each period's inner goods list.
         */
        public FenqiInputDialog(Product product,FenqiAdapter adapter) {
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            this.product = product;
            this.adapter = adapter;
            init();
        }

        void init() {
            mName.setText(product.getName() + " " + product.getSpec());
            mNum.setText(product.num + "");
            mPrice.setEnabled(false);
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            for (int i = 0; i < product.getUnits().length; i++) {
                if (product.getUnits()[i].equals("无")) {
                    continue;
                }
                RadioButton tempButton = new RadioButton(context);
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpn.setMargins(6, 6, 6, 6);
                tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                tempButton.setButtonDrawable(new ColorDrawable());
                tempButton.setText(product.getUnits()[i]);
                tempButton.setTextSize(12);
                tempButton.setTextColor(0xffffffff);
                mUnitGroup.addView(tempButton, lpn);
                // With no unit set yet, the button for index 0 is checked and index 0's unit and
                // id become the product's. Otherwise the button whose text equals the current unit
                // is checked.
                if (TextUtils.isEmpty(product.unit)) {
                    if (i == 0) {
                        tempButton.setChecked(true);
                        product.unit = product.getUnits()[0];
                        product.unitId = product.getUnitIds()[0];
                    }
                } else {
                    tempButton.setChecked(product.getUnits()[i].equals(product.unit));
                }
                // Tag order is unit name, unit id, price as text and code. The change listener
                // reads the tags by these positions, so the two must stay in step.
                tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i] + "", product.getCodes()[i]});
            }
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    RadioButton tempButton = (RadioButton) radioGroup.findViewById(i);
                    String[] tags = (String[]) tempButton.getTag();
                    mPrice.setText(tags[2]);
                    product.unit = tags[0];
                    product.unitId = tags[1];
                    product.price = Double.parseDouble(tags[2]);
                    product.setCode(tags[3]);
                }
            });
            // A price of 0 is taken as unset, and the price of the product's unit is shown in its
            // place.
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
        public void onClick(View view) {
            if (view.getId() == R.id.sureBtn) {
                save();
                ischange = true;
                dialog.dismiss();
            } else if (view.getId() == R.id.cancelBtn) {
                dialog.dismiss();
            }
        }

        /**
         * An empty quantity changes nothing. The price comes from the read-only price field, and
         * total is price times quantity: 2.5 times 4 gives 10.0.
         */
        void save() {
            if (TextUtils.isEmpty(mNum.getText().toString())) {
                return;
            }
            product.num = StringUtils.toInt(mNum.getText().toString());
            if (TextUtils.isEmpty(mPrice.getText().toString())) {
                return;
            }
            product.price = Double.parseDouble(mPrice.getText().toString());
            product.total = product.price * product.num;
            adapter.notifyDataSetChanged();
        }

        void show() {
            dialog.show();
        }

        /**
         * Single-choice row adapter of the same shape as the others. Rows show a fixed label plus
         * the position, and the check follows index.
         */
        class TypeAdapter extends BaseListAdapter<TypeAdapter.ViewHolder> {

            int index;

            public TypeAdapter(Context context, List datas, int index) {
                super(context, datas);
                this.index = index;
            }

            public void setIndex(int index) {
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
                if (position == index) {
                    holder.mCheck.setChecked(true);
                } else {
                    holder.mCheck.setChecked(false);
                }
            }

            class ViewHolder extends BaseListAdapter.ViewHolder {

                @InjectView(R.id.name)
                TextView   mStore;
                @InjectView(R.id.checkBtn)
                RadioButton mCheck;

                public ViewHolder(View view) {
                    super(view);
                }
            }
        }
    }

    /**
     * One payment period as held on screen. num is its 1-based number as a string, time its date,
     * money its amount as a string, and list its goods. Instances are shared by fenqi,
     * FenqiAdapter rows and the inner item adapters.
     */
    class FenqiBean implements Serializable {
        String             num;
        String             time;
        String             money;
        ArrayList<Product> list;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public ArrayList<Product> getList() {
            return list;
        }

        public void setList(ArrayList<Product> list) {
            this.list = list;
        }
    }

    /**
     * Shows the goods of one period inside a FenqiAdapter row. Deleting a row removes it from that
     * period's own list by position and recomputes the heights of the goods list, the period list
     * and this inner list.
     */
    class FenqiItemAdapter extends BaseSwipeListAdapter<FenqiItemAdapter.ViewHolder> {

        FenqiBean             bean;
        ListViewForScrollView list;

        public FenqiItemAdapter(Context context, List datas, FenqiBean bean, ListViewForScrollView list) {
            super(context, datas);
            this.list = list;
            this.bean = bean;
        }

        @Override
        public int getSwipeLayoutResourceId(int i) {
            return R.id.swipe;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_fenqis;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, final int position) {
            final Product product = (Product) datas.get(position);
            holder.mName.setText(product.getName());
            holder.mSpec.setVisibility(View.VISIBLE);
            holder.mNum.setVisibility(View.VISIBLE);
            holder.mName.setVisibility(View.VISIBLE);
            holder.mSpec.setText(product.getSpec());
            holder.mNum.setText(product.num + "");
            // Totals show with two decimals through df, for example 120.0 as "120.00".
            holder.mTotal.setText(df.format(product.total) + "");
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.mSwipe.close();
                    ischange = true;
                    bean.getList().remove(position);
                    notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(goodslist);
                    setListViewHeightBasedOnChildren(fenqilist);
                    setListViewHeightBasedOnChildren(list);
                }
            });
            notifyDataSetChanged();
        }


        class ViewHolder extends BaseSwipeListAdapter.ViewHolder {

            @InjectView(R.id.name)
            TextView  mName;
            @InjectView(R.id.spec)
            TextView  mSpec;
            @InjectView(R.id.num)
            TextView  mNum;
            @InjectView(R.id.total)
            TextView  mTotal;
            @InjectView(R.id.delete)
            TextView  mDelete;
            @InjectView(R.id.swipe)
            SwipeLayout mSwipe;

            public ViewHolder(View view) {
                super(view);

                mSwipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }
    }

    /**
     * Rows of the display goods list with alternating backgrounds taken from SDApp.color by
     * position parity, so that array needs at least two colours. Deleting removes the row from
     * products and hides the goods section once the list is empty.
     */
    class ProductsAdapter extends BaseSwipeListAdapter<ProductsAdapter.ViewHolder> {

        int[] color = SDApp.color;

        public ProductsAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getSwipeLayoutResourceId(int i) {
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
            final Product product = (Product) datas.get(position);
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            holder.mName.setText(product.getName());
            holder.mShow.setText(product.getShowtype());
            holder.mNum.setText(product.num + "");
            holder.mUnit.setText(product.getShowtypeunit()+"");

            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.mSwipe.close();
                    products.remove(position);
                    ischange = true;
                    if (products.size() == 0) {
                        llTabgoods.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(goodslist);
                    setListViewHeightBasedOnChildren(fenqilist);
                }
            });

        }

        class ViewHolder extends BaseSwipeListAdapter.ViewHolder {

            @InjectView(R.id.name)
            TextView    mName;
            @InjectView(R.id.showtype)
            TextView    mShow;
            @InjectView(R.id.unit)
            TextView    mUnit;
            @InjectView(R.id.num)
            TextView    mNum;
            @InjectView(R.id.delete)
            TextView    mDelete;
            @InjectView(R.id.swipe)
            SwipeLayout mSwipe;

            public ViewHolder(View view) {
                super(view);

                mSwipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }
    }

    /**
     * Rows of payment periods, each with its number and date, a tappable underlined amount, and
     * its own goods list built with a fresh FenqiItemAdapter on every bind.
     */
    class FenqiAdapter extends BaseSwipeListAdapter<FenqiAdapter.ViewHolder> {

        int[]                          color = SDApp.color;
        ArrayList<Product> fqslist;

        public FenqiAdapter(Context context, List datas) {
            super(context, datas);
            this.fqslist = (ArrayList<Product>) datas;
        }

        public void setList(ArrayList<Product> fqslist) {
            this.fqslist = fqslist;
        }

        @Override
        public int getSwipeLayoutResourceId(int i) {
            return R.id.swipe;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_fenqi;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, final int position) {
            final FenqiBean f = (FenqiBean) datas.get(position);
            holder.mNum.setText("第" + f.getNum() + "期" + "(" + f.getTime() + ")");
            holder.mMoney.setText(f.getMoney());
            holder.mMoney.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            // After removing a period and its date in timelist the rest are renumbered from 1 in
            // order: deleting period 2 of 1, 2, 3 leaves 1, 2, with the old third period now
            // number 2.
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.mSwipe.close();
                    fenqi.remove(position);
                    timelist.remove(position);
                    ischange = true;
                    int index = 1;
                    for (FenqiBean f : fenqi) {
                        f.setNum(index + "");
                        index++;
                    }
                    notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(goodslist);
                    setListViewHeightBasedOnChildren(fenqilist);
                }
            });

            holder.mMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showChangeTotalDialog(context, holder.mMoney, f);
                }
            });

            // The goods header inside a period shows only when that period has at least one good.
            if (f.getList()!=null&&f.getList().size()>0){
                holder.titlell.setVisibility(View.VISIBLE);
            }else{
                holder.titlell.setVisibility(View.GONE);
            }

            final FenqiItemAdapter adapter = new FenqiItemAdapter(context, f.getList(), f, holder.mList);
            holder.mList.setAdapter(adapter);
            holder.mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Product p = f.getList().get(i);
                    // Opens the editor for the tapped good of this period. Its save refreshes
                    // adapter_fenqi rather than the inner adapter.
                    FenqiInputDialog dialog = new FenqiInputDialog(p,adapter_fenqi);
                    dialog.show();
                }
            });
        }

        class ViewHolder extends BaseSwipeListAdapter.ViewHolder {

            @InjectView(R.id.tv_fenqi_num)
            TextView              mNum;
            @InjectView(R.id.tv_fenqi_nmoney)
            TextView              mMoney;
            @InjectView(R.id.delete)
            TextView              mDelete;
            @InjectView(R.id.fenqislist)
            ListViewForScrollView mList;
            @InjectView(R.id.swipe)
            SwipeLayout           mSwipe;
            @InjectView(R.id.fenqi_title_ll)
                    LinearLayout titlell;

            public ViewHolder(View view) {
                super(view);
                mSwipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }
    }

    /**
     * Edits a period's amount. Confirm refuses an empty amount with a toast, otherwise stores the
     * typed text in the FenqiBean and in the row's TextView. clickSubmitBtn later parses it as a
     * double. The soft keyboard is requested 300 ms after the dialog is shown, through a Handler
     * post.
     */
    private void showChangeTotalDialog(Context c, final TextView tv, final FenqiBean f) {
        View view = LayoutInflater.from(c).inflate(R.layout.dialog_return_goods_total, null);
        TextView name = (TextView) view.findViewById(R.id.title_name);
        name.setText("兑付金额");
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        final EditText totalEdit = (EditText) ButterKnife.findById(view, R.id.price);
        Button sureBtn = (Button) ButterKnife.findById(view, R.id.sureBtn);
        Button cancelBtn = (Button) ButterKnife.findById(view, R.id.cancelBtn);
        totalEdit.setText(tv.getText().toString());
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(totalEdit.getText().toString())) {
                    showToast("请填写兑付金额");
                    return;
                }
                f.setMoney(totalEdit.getText().toString());
                tv.setText(totalEdit.getText().toString());
                dialog.dismiss();
                ischange = true;
            }
        });
        dialog.show();
        totalEdit.setFocusable(true);
        totalEdit.setFocusableInTouchMode(true);
        totalEdit.requestFocus();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                AppUtil.showSoftkeyboard(totalEdit);
            }
        }, 300);
    }

    /**
     * The home button in the action bar closes the screen without saving. The event then goes on
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
