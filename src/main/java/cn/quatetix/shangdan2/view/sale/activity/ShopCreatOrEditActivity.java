/*
 * Provides one form screen that either creates a shop or edits an existing one, chosen by the
 * "type" extra or by saved state, and keeps the form's data in the mShop object. The district and
 * type spinners stay empty until the user taps the view_up_data overlay; a worker thread then
 * works out which item to select, and the UI thread fills the adapters. Camera and map-picker
 * results come back through onActivityResult and are written into mShop, with photos passed to
 * CameraUtil together with watermark text. A submit runs checkShopInfo, which validates the form,
 * copies it into mShop and may warn about a name that already exists locally. applyShopInfo then
 * sends the shop with NetApi.editShop, saves it through DBHelper, deletes the local photo files
 * and finishes with RESULT_OK. checkShopRepeat, showRepeatShop and selectShop form a second path:
 * it keeps server matches within 1000 m and can assign an existing shop to the user instead of
 * saving this one.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.KeyValue;
import cn.quatetix.shangdan2.bean.Line;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.ShopDis;
import cn.quatetix.shangdan2.core.AsyncTask;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.map.LocationInfo;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ShopListResp;
import cn.quatetix.shangdan2.net.response.UserConfigResp;
import cn.quatetix.shangdan2.util.CameraUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.TimeUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopCreatOrEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are the values of the "type" extra and of the saved-state key; TYPE_CREAT is the
     * default when either is missing.
     */
    public static final int TYPE_CREAT = 1;
    public static final int TYPE_EDIT = 2;
    /**
     * This overlay must be tapped before either spinner has any items; onClickIv hides it once it
     * has started the fill.
     */
    @InjectView(R.id.view_up_data)
    View viewUpData;
    @InjectView(R.id.shopNameView)
    EditText mShopNameView;
    @InjectView(R.id.shopBossView)
    EditText mShopBossView;
    @InjectView(R.id.shopTelView)
    EditText mShopTelView;
    @InjectView(R.id.shopTelView2)
    EditText mShopTelView2;
    @InjectView(R.id.shopAreaView)
    EditText mShopAreaView;
    @InjectView(R.id.disSpinner)
    Spinner mDisSpinner;
    @InjectView(R.id.typeSpinner)
    Spinner mTypeSpinner;
    @InjectView(R.id.btn_line)
    Button mLineBtn;
    @InjectView(R.id.selectPositionBtn)
    ImageButton mSelectPositionBtn;
    @InjectView(R.id.shopAddrView)
    EditText mShopAddrView;
    @InjectView(R.id.shopPicBtn)
    ImageButton mShopPicBtn;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    @InjectView(R.id.EditTypeCtr)
    LinearLayout mEditTypeCtr;
    @InjectView(R.id.delBtn)
    Button mDelBtn;
    @InjectView(R.id.saveBtn)
    Button mSaveBtn;
    @InjectView(R.id.qqView)
    EditText mQQView;
    @InjectView(R.id.weixinView)
    EditText mWeixinView;
    @InjectView(R.id.emailView)
    EditText mEmailView;
    @InjectView(R.id.shopPicBtn1)
    ImageButton shopPicBtn1;
    @InjectView(R.id.deleteBtn1)
    ImageButton deleteBtn1;
    @InjectView(R.id.shopPicBtn2)
    ImageButton shopPicBtn2;
    @InjectView(R.id.deleteBtn2)
    ImageButton deleteBtn2;
    @InjectView(R.id.shopPicBtn3)
    ImageButton shopPicBtn3;
    @InjectView(R.id.deleteBtn3)
    ImageButton deleteBtn3;
    @InjectView(R.id.RemarkView)
    EditText RemarkView;
    //拍照
    static final int REQUEST_CODE_OPEN_CAMERA = 0;
    /**
     * Codes 0 to 3 stand for the main photo and photo slots 1 to 3, and code 4 for the position
     * picker. onActivityResult tells results apart only by these codes, so they must stay
     * distinct.
     */
    static final int REQUEST_CODE_OPEN_CAMERA_1 = 1;
    static final int REQUEST_CODE_OPEN_CAMERA_2 = 2;
    static final int REQUEST_CODE_OPEN_CAMERA_3 = 3;
    static final int REQUEST_CODE_SELECT_POS = 4;
    /**
     * Each field holds the file path that CameraUtil.openSystemCamera returned for its slot, kept
     * until the camera result arrives and onActivityResult copies it into mShop.
     * onSaveInstanceState saves them, so a recreated activity still knows the paths.
     */
    String pcl = "";
    String pcl1 = "";
    String pcl2 = "";
    String pcl3 = "";
    /**
     * Holds TYPE_CREAT or TYPE_EDIT. It decides which buttons show, the action bar title, whether
     * the duplicate-name check runs and which branch applyShopInfo takes.
     */
    int type;
    /**
     * Holds the form state. The spinner listeners, the picture handlers and the picker results
     * write into it directly, and checkNotNull copies the text fields in just before a submit.
     */
    private Shop mShop;
    ArrayAdapter<KeyValue> typeAdapter;
    /**
     * Holds the last address reported by the location listener. It is null until a fix arrives and
     * becomes part of the photo watermark when watermarks are on.
     */
    String address;
    RepeatAdapter repeatAdapter;
    ProgressDialog progressDialog;
    /**
     * These two buffers hold the chosen visit lines as comma-separated names and ids, and
     * initViewData and the line dialog fill them together. The id string is sent to the server,
     * and the name string only labels mLineBtn.
     */
    StringBuffer sbfLinesName = new StringBuffer();
    StringBuffer sbfLinesId = new StringBuffer();
    /**
     * Counts district selections, so the first selection of a district with sel != 0 passes
     * without a toast. For example, if the spinner first lands on such a district, the count goes
     * from 0 to 1 silently, and any later pick of such a district shows the toast. If the first
     * selection is a selectable district, the count is already 1, so the toast shows on the first
     * disabled pick.
     */
    int initindex;
    DisAdapter disAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_creat_or_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The intent extra is read first; when the activity is being recreated, the saved state
        // then overrides it.
        type = getIntent().getIntExtra("type", TYPE_CREAT);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", ShopCreatOrEditActivity.TYPE_CREAT);
            // The shop comes back as it was parceled in onSaveInstanceState; initViewData is not
            // called on this path.
            mShop = savedInstanceState.getParcelable("shop");
            pcl = savedInstanceState.getString("pcl");
            pcl1 = savedInstanceState.getString("pcl1");
            pcl2 = savedInstanceState.getString("pcl2");
            pcl3 = savedInstanceState.getString("pcl3");
            // The text is appended to buffers that start empty on a new instance. The "" default
            // keeps a missing key from appending the text "null".
            sbfLinesId.append(savedInstanceState.getString("linesId", ""));
            sbfLinesName.append(savedInstanceState.getString("linesName", ""));
            if (sbfLinesName.length() > 0) {
                mLineBtn.setText(sbfLinesName.toString());
            }
            // In edit mode the single submit button is swapped for the delete and save controls.
            if (type == ShopCreatOrEditActivity.TYPE_EDIT) {
                mSubmitBtn.setVisibility(View.GONE);
                mEditTypeCtr.setVisibility(View.VISIBLE);
            }
        } else {
            if (type == ShopCreatOrEditActivity.TYPE_EDIT) {
                mSubmitBtn.setVisibility(View.GONE);
                mEditTypeCtr.setVisibility(View.VISIBLE);
                // The shop arrives as a Parcelable extra, and initViewData reads its fields
                // straight away.
                mShop = getIntent().getParcelableExtra("shop");
                initViewData();
            } else {
                // A create starts from a blank Shop; the spinners, the position picker and
                // checkNotNull fill it in.
                mShop = new Shop();
            }
        }

        // Fetches the user config from the server and, on success, stores it with DBHelper;
        // setSpinnerData later reads the district list through SDApp.getUserConfig().
        updateUserConfig();

        initActionBar();
        // All of these route to onClick below, which switches on the view id.
        mSelectPositionBtn.setOnClickListener(this);
        mShopPicBtn.setOnClickListener(this);
        shopPicBtn1.setOnClickListener(this);
        shopPicBtn2.setOnClickListener(this);
        shopPicBtn3.setOnClickListener(this);
        deleteBtn1.setOnClickListener(this);
        deleteBtn2.setOnClickListener(this);
        deleteBtn3.setOnClickListener(this);
        mLineBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mDelBtn.setOnClickListener(this);
        // The progress dialog must exist before setSpinnerData or showLoading can use it.
        initProgress();
        initSpinner();

        // The location result is used only for the photo watermark, and a null result leaves
        // address as it was.
        new AMapLocationUtil(context, new AMapLocationUtil.LocationInfoListener() {
            @Override
            public void onReciveLocationInfo(LocationInfo locationInfo) {
               if (locationInfo!=null){
                   address = locationInfo.getAddress();
               }
            }
        }).start();

        CameraUtil.saveWebsiteDatetime(getApplicationContext());
    }

    protected void updateUserConfig() {
        NetApi.getUserConfig(context, SDApp.getUserId_2(), SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The same JSON is parsed twice: first as BaseResp to read the error code, then as
                // UserConfigResp for the body.
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                L.d("userConfig->" + responseInfo.result);
                if (resp != null) {
                    // An error code of -1 means success in every response this class handles. Any
                    // other code, and any network failure, leaves the stored config unchanged.
                    if (resp.getError() == -1) {
                        UserConfigResp configResp = JsonUtil.fromJson(responseInfo.result, UserConfigResp.class);
                        DBHelper.saveUserConfig(configResp.getUserConfig());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // The title follows type, so it must be set before initActionBar runs.
        actionBar.setTitle(type == TYPE_CREAT ? "新增店铺" : "编辑店铺");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        // An empty ColorDrawable as the icon leaves no visible icon beside the up arrow.
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }

    private void initSpinner() {
        // DisAdapter starts with no items; items arrive only in setSpinnerData.
        disAdapter = new DisAdapter(context, R.layout.spinner_item_shop_arrayadapter);
        disAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mDisSpinner.setAdapter(disAdapter);
        mDisSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A sel value of 0 marks a district that can be chosen. Any other value turns the
                // row red and clears the district in mShop, so checkNotNull later rejects the form
                // because disName is empty.
                if (disAdapter.getItem(position).getSel() == 0) {
                    initindex++;
                    mShop.setDisId(disAdapter.getItem(position).getId());
                    mShop.setDisName(disAdapter.getItem(position).getName());
                } else {
                    TextView v = (TextView) view;
                    v.setTextColor(ShopCreatOrEditActivity.this.getResources().getColor(R.color.cpb_red));
                    mShop.setDisId(-1);
                    mShop.setDisName("");
                    // The first selection of a disabled district is counted without a toast;
                    // initindex explains the counting.
                    if (initindex == 0) {
                        initindex++;
                    } else {
                        showToast("该区域不可选");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The type adapter also starts empty and is filled from SDApp.getSHOP_ALL() in
        // setSpinnerData.
        typeAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_shop_new);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTypeSpinner.setAdapter(typeAdapter);
        mTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is mapped through SDApp.getSHOP_ALL(), so the adapter must hold
                // that same list in the same order; setSpinnerData fills it from that list.
                mShop.setTypeId(SDApp.getSHOP_ALL().get(position).getId());
                mShop.setTypeName(SDApp.getSHOP_ALL().get(position).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Hiding the overlay after one tap means the spinner fill starts only once from here;
     * setSpinnerData adds its items again on each call.
     */
    @OnClick(R.id.view_up_data)
    public void onClickIv() {
        setSpinnerData();

        viewUpData.setVisibility(View.GONE);
    }

    /**
     * Shows the progress dialog, works out the selection indexes on a new thread, then fills both
     * adapters, selects the items and dismisses the dialog on the UI thread.
     */
    private void setSpinnerData() {
        progressDialog.show();
        new Thread(new Runnable() {

            @Override
            public void run() {
                int disSelection = 0;
                int typeSelection = 0;
                // The index is worked out only while the adapter is empty; otherwise disSelection
                // stays 0.
                if (disAdapter.getCount() <= 0) {
                    ArrayList<ShopDis> shopDisList = SDApp.getUserConfig().getShopDis();
                    if (shopDisList != null) {
                        ArrayList<Integer> dislist = new ArrayList<Integer>();
                        for (ShopDis d : shopDisList) {
                            dislist.add(d.getId());
                        }
                        // indexOf compares the boxed ids by value. For example, with ids [5, 7, 9]
                        // and sel flags [1, 0, 0], a shop district of 7 gives index 1. A district
                        // of 3 gives -1, and the loop below falls back to the first selectable
                        // district, which is index 1.
                        disSelection = dislist.indexOf(mShop.getDisId());
                        if (disSelection == -1) {
                            for (int index = 0; index < shopDisList.size(); index++) {
                                ShopDis shopDis = shopDisList.get(index);
                                if (shopDis.getSel() == 0) {
                                    disSelection = index;
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < shopDisList.size(); i++) {
                                ShopDis shopDis = shopDisList.get(i);
                                if (mShop.getDisId() == shopDis.getId()) {
                                    disSelection = i;
                                    break;
                                }
                            }
                        }
                    }
                }

                if (typeAdapter.getCount() <= 0) {
                    ArrayList<KeyValue> typeList = SDApp.getSHOP_ALL();
                    if (typeList != null) {
                        // This first lookup depends on KeyValue.equals; if no entry matches, the
                        // index falls back to 0. The loop then picks the first entry whose id
                        // equals the shop's type id.
                        typeSelection = typeList.indexOf(new KeyValue(mShop.getTypeId(), mShop.getTypeName()));
                        if (typeSelection == -1) {
                            typeSelection = 0;
                        }
                        for (int i = 0; i < typeList.size(); i++) {
                            KeyValue keyValue = typeList.get(i);
                            if (mShop.getTypeId() == keyValue.getId()) {
                                typeSelection = i;
                                break;
                            }
                        }
                    }
                }

                // The indexes are copied into final locals so the UI-thread runnable can capture
                // them.
                final int finalDisSelection = disSelection;
                final int finalTypeSelection = typeSelection;
                ShopCreatOrEditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapters are filled on the UI thread, while the worker only reads.
                        // The selections then drive the listeners set in initSpinner, which write
                        // the district and type into mShop.
                        if (SDApp.getUserConfig().getShopDis() != null) {
                            disAdapter.addAll(SDApp.getUserConfig().getShopDis());
                        }
                        mDisSpinner.setSelection(finalDisSelection);
                        typeAdapter.addAll(SDApp.getSHOP_ALL());
                        mTypeSpinner.setSelection(finalTypeSelection);
                        progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }


    protected void initViewData() {
        mShopNameView.setText(mShop.getName());
        mShopBossView.setText(mShop.getBoss());
        mShopTelView.setText(mShop.getTel());
        mShopTelView2.setText(mShop.getTel2());
        mShopAreaView.setText(mShop.getArea());
        mShopAddrView.setText(mShop.getAddress());
        mQQView.setText(mShop.getQq());
        mWeixinView.setText(mShop.getWeixin());
        mEmailView.setText(mShop.getEmail());
        RemarkView.setText(mShop.getRemark());

        // Line names and pictures are loaded only when editing an existing shop.
        if (type == ShopCreatOrEditActivity.TYPE_EDIT) {

            if (mShop.getLines() != null) {
                if (mShop.getLines().length > 0) {
                    ArrayList<Line> lines = DBHelper.getLines();
                    // Both buffers are emptied first so any text from earlier runs is not appended
                    // to.
                    sbfLinesId.delete(0, sbfLinesId.length());
                    sbfLinesName.delete(0, sbfLinesName.length());
                    for (String id : mShop.getLines()) {
                        if (sbfLinesId.length() > 0) {
                            sbfLinesId.append(",").append(id);
                        } else {
                            sbfLinesId.append(id);
                        }
                        for (Line line : lines) {
                            if (line.getId().equals(id)) {
                                if (sbfLinesName.length() > 0) {
                                    sbfLinesName.append(",").append(line.getLine_name());
                                } else {
                                    sbfLinesName.append(line.getLine_name());
                                }
                            }
                        }
                    }
                    if (sbfLinesName.length() > 0) {
                        mLineBtn.setText(sbfLinesName.toString());
                    }
                }
            }

            // Pictures stored on the shop are shown first. When geteditShoppic returns, the
            // server's headpic images load into the same buttons and replace them.
            if (!TextUtils.isEmpty(mShop.getPicture())) {
                Picasso.with(context).load(mShop.getPicture()).skipMemoryCache().into(mShopPicBtn);
            }
            if (!TextUtils.isEmpty(mShop.getPicture1())) {
                Picasso.with(context).load(mShop.getPicture1()).skipMemoryCache().into(shopPicBtn1);
            }
            if (!TextUtils.isEmpty(mShop.getPicture2())) {
                Picasso.with(context).load(mShop.getPicture2()).skipMemoryCache().into(shopPicBtn2);
            }
            if (!TextUtils.isEmpty(mShop.getPicture3())) {
                Picasso.with(context).load(mShop.getPicture3()).skipMemoryCache().into(shopPicBtn3);
            }
            NetApi.geteditShoppic(context, mShop.getId(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // headpic1 goes to the main picture button and headpic2 to headpic4 go to
                    // slots 1 to 3. Each value is appended to NetApi.BaseImgUrl to form the URL.
                    PicUrl pic = JsonUtil.fromJson(responseInfo.result, PicUrl.class);
                    if (!TextUtils.isEmpty(pic.getHeadpic1())) {
                        Picasso.with(context).load(NetApi.BaseImgUrl + pic.getHeadpic1()).skipMemoryCache().into(mShopPicBtn);
                    }
                    if (!TextUtils.isEmpty(pic.getHeadpic2())) {
                        Picasso.with(context).load(NetApi.BaseImgUrl + pic.getHeadpic2()).skipMemoryCache().into(shopPicBtn1);
                    }
                    if (!TextUtils.isEmpty(pic.getHeadpic3())) {
                        Picasso.with(context).load(NetApi.BaseImgUrl + pic.getHeadpic3()).skipMemoryCache().into(shopPicBtn2);
                    }
                    if (!TextUtils.isEmpty(pic.getHeadpic4())) {
                        Picasso.with(context).load(NetApi.BaseImgUrl + pic.getHeadpic4()).skipMemoryCache().into(shopPicBtn3);
                    }
                }
                @Override
                public void onFailure(HttpException error) {
                    // On failure, only the server images are skipped; the pictures already loaded
                    // from the shop stay in place.
                    showToast(error.errorMsg);
                    hideLoading();
                }

                @Override
                public void onFinish() {

                }
            });
        }
        if (!TextUtils.isEmpty(mShop.getPicture())) {
            L.d("img->" + mShop.getPicture());
        }
    }

    /**
     * Matches the shape of the geteditShoppic response as JsonUtil reads it, so the field names
     * must match the keys headpic1 to headpic4.
     */
    static class PicUrl {

        private String headpic1;
        private String headpic2;
        private String headpic3;
        private String headpic4;

        public String getHeadpic1() {
            return headpic1;
        }

        public void setHeadpic1(String headpic1) {
            this.headpic1 = headpic1;
        }

        public String getHeadpic2() {
            return headpic2;
        }

        public void setHeadpic2(String headpic2) {
            this.headpic2 = headpic2;
        }

        public String getHeadpic3() {
            return headpic3;
        }

        public void setHeadpic3(String headpic3) {
            this.headpic3 = headpic3;
        }

        public String getHeadpic4() {
            return headpic4;
        }

        public void setHeadpic4(String headpic4) {
            this.headpic4 = headpic4;
        }
    }

    /**
     * Writes everything that initView reads back on recreation; the keys must match the ones used
     * there.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", type);
        outState.putString("pcl", pcl);
        outState.putString("pcl1", pcl1);
        outState.putString("pcl2", pcl2);
        outState.putString("pcl3", pcl3);
        outState.putParcelable("shop", mShop);
        outState.putString("linesId", sbfLinesId.toString());
        outState.putString("linesName", sbfLinesName.toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                checkShopInfo();
                break;
            case R.id.btn_line:
                choiceLines();
                break;
            case R.id.selectPositionBtn: {
                Intent intent = new Intent(this.context, ShopSelectPositionActivity.class);
                // A latitude of exactly 0 counts as no position yet. Only a set position is passed
                // to the picker, as LatLng JSON together with the stored address.
                if(mShop.getLatitude() != 0) {
                    intent.putExtra("pos", JsonUtil.toJson(new LatLng(mShop.getLatitude(), mShop.getLongitude())));
                    intent.putExtra("addr", mShop.getAddress());
                }
                startActivityForResult(intent , REQUEST_CODE_SELECT_POS);
            }
            break;
            case R.id.shopPicBtn:
                // openSystemCamera returns the path where the photo will be written. The path
                // waits in pcl until onActivityResult copies it into the shop.
                pcl = CameraUtil.openSystemCamera(this , IConst.Cache.CAMERA, REQUEST_CODE_OPEN_CAMERA);
                break;
            case R.id.shopPicBtn1:
                pcl1 = CameraUtil.openSystemCamera(this , IConst.Cache.CAMERA, REQUEST_CODE_OPEN_CAMERA_1);
                break;
            case R.id.deleteBtn1:
                // Deletes the slot's local file, clears its path in both places and shows the
                // empty placeholder. An empty path means there is nothing to remove, so the click
                // does nothing.
                if (!TextUtils.isEmpty(mShop.getPicture1())) {
                    File file = new File(mShop.getPicture1());
                    file.delete();
                    pcl1 = "";
                    mShop.setPicture1("");
                    shopPicBtn1.setImageDrawable(getResources().getDrawable(R.drawable.edit_shop_img_empty));
                }
                break;
            case R.id.shopPicBtn2:
                pcl2 = CameraUtil.openSystemCamera(this , IConst.Cache.CAMERA, REQUEST_CODE_OPEN_CAMERA_2);
                break;
            case R.id.deleteBtn2:
                if (!TextUtils.isEmpty(mShop.getPicture2())) {
                    File file = new File(mShop.getPicture2());
                    file.delete();
                    pcl2 = "";
                    mShop.setPicture2("");
                    shopPicBtn2.setImageDrawable(getResources().getDrawable(R.drawable.edit_shop_img_empty));
                }
                break;
            case R.id.shopPicBtn3:
                pcl3 = CameraUtil.openSystemCamera(this , IConst.Cache.CAMERA, REQUEST_CODE_OPEN_CAMERA_3);
                break;
            case R.id.deleteBtn3:
                if (!TextUtils.isEmpty(mShop.getPicture3())) {
                    File file = new File(mShop.getPicture3());
                    file.delete();
                    pcl3 = "";
                    mShop.setPicture3("");
                    shopPicBtn3.setImageDrawable(getResources().getDrawable(R.drawable.edit_shop_img_empty));
                }
                break;
            // saveBtn, shown for edits, runs the same check and submit as submitBtn, shown for
            // creates.
            case R.id.saveBtn:
                checkShopInfo();
                break;
            case R.id.delBtn:
                break;
        }
    }

    private void choiceLines() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_store_choice, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("请选择拜访线路");

        Button btnCancle = (Button) view.findViewById(R.id.cancelBtn);
        Button btnOk = (Button) view.findViewById(R.id.sureBtn);
        ListView lv = (ListView) view.findViewById(R.id.list);

        // Lines are read from the database each time, so their select flags are set here from the
        // current id string rather than kept between dialogs.
        final ArrayList<Line> lines = DBHelper.getLines();
        if(sbfLinesId.length()>0) {
            // The escaped comma matches a plain comma. For example, "3,8" becomes ["3", "8"], and
            // each id marks the first line with that id.
            String[] ids = sbfLinesId.toString().split("\\,");
            for (String id : ids) {
                for (Line line : lines) {
                    if (line.getId().equals(id)) {
                        line.setSelect(1);
                        break;
                    }
                }
            }
        }

        ChoiceLinesAdapter choiceLinesAdapter = new ChoiceLinesAdapter(context, lines);
        lv.setAdapter(choiceLinesAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.cb_item);
                if (cb.isChecked()) {
                    cb.setChecked(false);
                    lines.get(position).setSelect(0);
                } else {
                    lines.get(position).setSelect(1);
                    cb.setChecked(true);
                }
            }
        });

        // Cancel only closes the dialog. Flags changed in the list are dropped, because the
        // buffers are left alone and the next dialog reads fresh lines.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds both strings from the select flags in list order, adding a comma after
                // each entry and then trimming the last one. For example, lines A, B and C with
                // ids 1, 2 and 3, where only A and C are selected, give "1,3" and "A,C". If
                // nothing is selected, both strings end up empty and the button shows the prompt
                // text again.
                if (sbfLinesId.length() > 0) {
                    sbfLinesId.delete(0, sbfLinesId.length());
                }
                if (sbfLinesName.length() > 0) {
                    sbfLinesName.delete(0, sbfLinesName.length());
                }
                for (Line line : lines) {
                    if (line.isSelect() == 1) {
                        sbfLinesName.append(line.getLine_name()).append(",");
                        sbfLinesId.append(line.getId()).append(",");
                    }
                }
                if (sbfLinesId.length() > 0) {
                    sbfLinesId.deleteCharAt(sbfLinesId.length() - 1);
                }
                if (sbfLinesName.length() > 0) {
                    sbfLinesName.deleteCharAt(sbfLinesName.length() - 1);
                    mLineBtn.setText(sbfLinesName);
                } else {
                    mLineBtn.setText("请选择拜访线路");
                }
                dialog.cancel();
            }
        });
    }

    /**
     * Keeps only the server matches whose straight-line AMapUtils distance from mShop's
     * coordinates is under 1000 metres. If none are left, the save goes ahead directly.
     */
    private void showRepeatShop(ArrayList<Shop> shops) {
        final ArrayList<Shop> tempShops = new ArrayList<Shop>();
        for (Shop shop : shops) {
            if (AMapUtils.calculateLineDistance(new LatLng(shop.getLatitude(), shop.getLongitude()), new LatLng(mShop.getLatitude(), mShop.getLongitude())) < 1000) {
                tempShops.add(shop);
            }
        }

        if (tempShops.size() > 0) {

            LinearLayout repeatView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_shop_new_repeat, null);
            ListView repeatList = (ListView) repeatView.findViewById(R.id.repeatList);
            this.repeatAdapter = new RepeatAdapter(context, tempShops);
            repeatList.setAdapter(this.repeatAdapter);
            // The dialog cannot be cancelled, so the user must choose continue, which saves this
            // shop, close, which saves nothing, or one of the listed shops.
            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context)
                    .setView(repeatView)
                    .setCancelable(false)
                    .create();
            repeatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //显示详细信息对话框
                    showShopDetailInfoDialog(dialog, (Shop) parent.getItemAtPosition(position));
                }
            });

            repeatView.findViewById(R.id.continueBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyShopInfo();
                    dialog.dismiss();
                }
            });

            repeatView.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } else {
            applyShopInfo();
        }

    }

    /**
     * Opens a detail dialog on top of the nearby-shop list. Confirming assigns the shown shop to
     * the user through selectShop and closes both dialogs straight away, without waiting for the
     * request to finish.
     */
    private void showShopDetailInfoDialog(final android.app.AlertDialog lastDialog, final Shop shop) {
        LinearLayout detailView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_shop_new_detail, null);
        ((TextView) detailView.findViewById(R.id.nameView)).setText(shop.getName());
        ((TextView) detailView.findViewById(R.id.bossView)).setText("店主：" + shop.getBoss());
        ((TextView) detailView.findViewById(R.id.addrView)).setText("地址：" + shop.getAddress());
        ((TextView) detailView.findViewById(R.id.telView)).setText("电话：" + shop.getTel());
        ((TextView) detailView.findViewById(R.id.typeView)).setText("类型：" + shop.getTypeName());
        ((TextView) detailView.findViewById(R.id.disView)).setText("区域：" + shop.getDisName());
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context)
                .setView(detailView)
                .setCancelable(false)
                .create();

        detailView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        detailView.findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectShop(shop);
                dialog.dismiss();
                lastDialog.dismiss();
            }
        });
        dialog.show();
    }

    private void checkShopRepeat() {
        NetApi.checkShopRepeat(context, SDApp.getCompanyId(), mShop, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // A -1 code with a non-empty list leads to the distance filter, and an empty or
                // null list saves directly. Any other code, and any network failure, ends without
                // feedback.
                if (baseResp.getError() == -1) {
                    ShopListResp shopListResp = JsonUtil.fromJson(responseInfo.result, ShopListResp.class);
                    ArrayList<Shop> shops = shopListResp.getShopList();
                    if (shops != null && shops.size() > 0) {
                        showRepeatShop(shops);
                    } else {
                        applyShopInfo();
                    }
                }
            }

            @Override
            public void onLoading(long current, long total, String averageSpeed, String restTime, boolean isUploading) {
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void selectShop(final Shop shop) {
        NetApi.shopAllot(context, SDApp.getCompanyId(), SDApp.getUserId_2(), shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // On success the chosen existing shop, not mShop, is stored locally and returned
                // to the caller with RESULT_OK.
                DBHelper.saveShop(shop);
                ShopCreatOrEditActivity.this.setResult(RESULT_OK, ShopCreatOrEditActivity.this.getIntent().putExtra("shop", shop));
                ShopCreatOrEditActivity.this.finish();
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    protected void initProgress() {
        // One dialog serves both submitting and the spinner fill, so its fixed message also shows
        // while setSpinnerData loads.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在创建店铺...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        // Does not show the dialog once the activity is finishing, or, on API 17 and later where
        // isDestroyed exists, once it is destroyed. Showing a dialog in a dead activity's window
        // throws.
        if (this == null || isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            progressDialog.show();
        } else {
            if (!isDestroyed()) {
                progressDialog.show();
            }
        }
    }

    public void hideLoading() {
        progressDialog.dismiss();
    }

    private void applyShopInfo() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The remark is copied here rather than in checkNotNull, so every path into applyShopInfo
        // picks it up.
        mShop.setRemark(RemarkView.getText().toString());
        if (type == TYPE_EDIT) {
            // The same editShop call serves both branches; type tells the server whether this is
            // an edit or a create, and the line ids travel as one comma-separated string.
            NetApi.editShop(context, SDApp.getUserId_2(), mShop, type, sbfLinesId.toString(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    hideLoading();
                    BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                    if (resp.getError() == -1) {
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                        // Rebuilds the shop's lines from the id string, so "3,8" becomes {"3",
                        // "8"}. The empty branch gives an empty array, because splitting an empty
                        // string would give {""}.
                        if (sbfLinesId.length() > 0) {
                            String[] lines = sbfLinesId.toString().split(",");
                            mShop.setLines(lines);
                        } else {
                            mShop.setLines(new String[]{});
                        }
                        DBHelper.saveShop(mShop);
                        ShopCreatOrEditActivity.this.setResult(RESULT_OK, ShopCreatOrEditActivity.this.getIntent().putExtra("shop", mShop));
                        // After a successful save, each local photo file is deleted while its path
                        // is still set on the shop.
                        if (!TextUtils.isEmpty(mShop.getPicture())) {
                            File file = new File(mShop.getPicture());
                            file.delete();
                        }
                        if (!TextUtils.isEmpty(mShop.getPicture1())) {
                            File file = new File(mShop.getPicture1());
                            file.delete();
                        }
                        if (!TextUtils.isEmpty(mShop.getPicture2())) {
                            File file = new File(mShop.getPicture2());
                            file.delete();
                        }
                        if (!TextUtils.isEmpty(mShop.getPicture3())) {
                            File file = new File(mShop.getPicture3());
                            file.delete();
                        }
                        finish();
                    } else {
                        showToast(resp.getMsg());
                    }
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                    hideLoading();
                }

                @Override
                public void onFinish() {
                    // Runs whatever the outcome, so the buttons that checkShopInfo disabled become
                    // usable again, even after an error response.
                    mSubmitBtn.setEnabled(true);
                    mSubmitBtn.setText("提交");
                    mSaveBtn.setText("保存");
                    mSaveBtn.setEnabled(true);
                }
            });
        } else {
            // A new shop's id is the current time as a 17-digit yyyyMMddHHmmssSSS string.
            mShop.setId(TimeUtils.getCurrentTimeInString("yyyyMMddHHmmssSSS"));
            showLoading();
            NetApi.editShop(context, SDApp.getUserId_2(), mShop, type, sbfLinesId.toString(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    hideLoading();
                    BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                    if (resp.getError() == -1) {
                        // The company id and the sign date are set only after the server accepts
                        // the shop, right before it is saved locally.
                        mShop.setCompanyId(SDApp.getCompanyId());
                        Toast.makeText(context, "店铺添加成功", Toast.LENGTH_SHORT).show();
                        mShop.setSignTime(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                        DBHelper.saveShop(mShop);
                        ShopCreatOrEditActivity.this.setResult(RESULT_OK, ShopCreatOrEditActivity.this.getIntent().putExtra("shop", mShop));
                        if (!TextUtils.isEmpty(mShop.getPicture())) {
                            File file = new File(mShop.getPicture());
                            file.delete();
                        }
                        if (!TextUtils.isEmpty(mShop.getPicture1())) {
                            File file = new File(mShop.getPicture1());
                            file.delete();
                        }
                        if (!TextUtils.isEmpty(mShop.getPicture2())) {
                            File file = new File(mShop.getPicture2());
                            file.delete();
                        }
                        if (!TextUtils.isEmpty(mShop.getPicture3())) {
                            File file = new File(mShop.getPicture3());
                            file.delete();
                        }
                        finish();
                    } else {
                        showToast(resp.getMsg());
                    }
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                    hideLoading();
                }

                @Override
                public void onFinish() {
                    mSubmitBtn.setEnabled(true);
                    mSubmitBtn.setText("提交");
                    mSaveBtn.setText("保存");
                    mSaveBtn.setEnabled(true);
                }
            });
        }

    }

    private void checkShopInfo() {
        // The selection is null while the district adapter is empty, that is, before the overlay
        // is tapped or when the config lists no districts.
        if (mDisSpinner.getSelectedItem() == null) {
            Toast.makeText(context, "请先到后台配置店铺区域", Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkNotNull()) {
            // The duplicate-name check runs only for new shops and only against the company's
            // shops stored locally.
            if (type == TYPE_CREAT && checkShopName()) {
                //已有相同的店铺名称  提示是否继续建店
                ShowDialog();
            } else {
                //修改店铺  或  新增店铺 但无重复名称
                mSubmitBtn.setEnabled(false);
                // Both buttons stay disabled until the request in applyShopInfo finishes, so a
                // second tap cannot send the shop twice.
                mSubmitBtn.setText("提交中...");
                mSaveBtn.setText("保存中...");
                mSaveBtn.setEnabled(false);
                applyShopInfo();
            }
        }
    }

    /**
     * Compares the typed name with each stored name using exact, case-sensitive equals, so a name
     * that differs only in spacing or case does not count as a match. An empty list returns false.
     */
    private boolean checkShopName() {
        boolean isok = false;
        ArrayList<Shop> list = DBHelper.getShopList(SDApp.getCompanyId());
        for (Shop shop:list){
            if (shop.getName().equals(mShopNameView.getText().toString())){
                isok = true;
                break;
            }
        }
        return isok;
    }

    /**
     * Confirm does the same as the else branch in checkShopInfo; cancel leaves the form as it is.
     */
    private void ShowDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("店铺名称已存在，是否继续建店？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mSubmitBtn.setEnabled(false);
                mSubmitBtn.setText("提交中...");
                mSaveBtn.setText("保存中...");
                mSaveBtn.setEnabled(false);
                applyShopInfo();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Checks the fields in order and stops at the first failure, showing a toast. The position
     * counts as missing only when both coordinates are exactly 0. Only when every check passes are
     * the text fields copied into mShop and true returned; the remark and pictures are not
     * checked.
     */
    private boolean checkNotNull() {
        boolean isValid = false;
        if (TextUtils.isEmpty(mShopNameView.getText().toString())) {
            Toast.makeText(context, "店铺名称不能为空!!!", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mShopBossView.getText().toString())) {
            Toast.makeText(context, "店主姓名不能为空!!!", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mShopTelView.getText().toString())) {
            Toast.makeText(context, "联系电话不能为空!!!", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mShop.getDisName())) {
            Toast.makeText(context, "区域不能为空!!!", Toast.LENGTH_SHORT).show();
        } else if (mShop.getLongitude() == 0 && mShop.getLatitude() == 0) {
            Toast.makeText(context, "请先点击'选择店铺位置'定位店铺经纬度!!!", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mShopAddrView.getText().toString())) {
            Toast.makeText(context, "店铺地址不能为空!!!", Toast.LENGTH_SHORT).show();
        } else {
            mShop.setName(mShopNameView.getText().toString());
            mShop.setBoss(mShopBossView.getText().toString());
            mShop.setTel(mShopTelView.getText().toString());
            mShop.setTel2(mShopTelView2.getText().toString());
            mShop.setArea(mShopAreaView.getText().toString());
            mShop.setQq(mQQView.getText().toString());
            mShop.setWeixin(mWeixinView.getText().toString());
            mShop.setEmail(mEmailView.getText().toString());
            mShop.setAddress(mShopAddrView.getText().toString());
            isValid = true;
        }
        return isValid;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both the home button and back finish without setting a result, so a caller that has not
        // yet received a successful save sees RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled camera leaves the slot's picture as it was, and
        // its pcl path is overwritten on the next capture.
        if (resultCode == RESULT_OK) {
            // If the device clock and the stored server date (in yyyyMMddHH form once dashes are
            // removed) lie more than an hour apart, the stored value is added to the watermark.
            // They are read as hours, so the hours either side of a day change are one apart.
            String time = TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss");
            String time1 = TimeUtils.getCurrentTimeInString("yyyyMMddHH");
            String systime = PreferenceHelper.getString(context, "shangdan.pre", "sys_date");
            if (!TextUtils.isEmpty(systime)) {
                if (CameraUtil.hoursApart(time1, systime)) {
                    time = time + "(" + systime + ")";
                }
            }

            final String[] water;
            // When is_close_watermark is 0 the address is added as a fourth watermark line, and it
            // may still be null if no location fix has come in.
            if(SDApp.getUserConfigOnly().is_close_watermark==0) {
                water = new String[]{SDApp.getUser_2().getName(), time, mShopNameView.getText().toString(), address};
            }else{
                water = new String[]{SDApp.getUser_2().getName(), time, mShopNameView.getText().toString()};
            }
            if (requestCode == REQUEST_CODE_OPEN_CAMERA) {
                // The slot's previous local file is deleted before the new camera path replaces it
                // on the shop.
                if (!TextUtils.isEmpty(mShop.getPicture())) {
                    File file = new File(mShop.getPicture());
                    file.delete();
                }
                mShop.setPicture(pcl);
                AsyncTask task = new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] params) {
                        // Passes the new photo, a 1080 by 1920 size and the watermark lines to
                        // CameraUtil.getSmallImage inside doInBackground. Only afterwards is the
                        // preview load posted to the UI thread, and skipMemoryCache keeps Picasso
                        // from reusing a cached image for that path.
                        CameraUtil.getSmallImage(mShop.getPicture(), 1080, 1920, context, water);

                        ShopCreatOrEditActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Picasso.with(context).load(new File(mShop.getPicture())).skipMemoryCache().into(mShopPicBtn);
                            }
                        });
                        return null;
                    }
                };
                task.execute();

            } else if (requestCode == REQUEST_CODE_OPEN_CAMERA_1) {
                if (!TextUtils.isEmpty(mShop.getPicture1())) {
                    File file = new File(mShop.getPicture1());
                    file.delete();
                }
                mShop.setPicture1(pcl1);
                AsyncTask task = new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] params) {
                        CameraUtil.getSmallImage(mShop.getPicture1(), 1080, 1920, context, water);

                        ShopCreatOrEditActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Picasso.with(context).load(new File(mShop.getPicture1())).skipMemoryCache().into(shopPicBtn1);
                            }
                        });
                        return null;
                    }
                };
                task.execute();
            } else if (requestCode == REQUEST_CODE_OPEN_CAMERA_2) {
                if (!TextUtils.isEmpty(mShop.getPicture2())) {
                    File file = new File(mShop.getPicture2());
                    file.delete();
                }
                mShop.setPicture2(pcl2);
                AsyncTask task = new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] params) {
                        CameraUtil.getSmallImage(mShop.getPicture2(), 1080, 1920, context, water);

                        ShopCreatOrEditActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Picasso.with(context).load(new File(mShop.getPicture2())).skipMemoryCache().into(shopPicBtn2);
                            }
                        });
                        return null;
                    }
                };
                task.execute();
            } else if (requestCode == REQUEST_CODE_OPEN_CAMERA_3) {
                if (!TextUtils.isEmpty(mShop.getPicture3())) {
                    File file = new File(mShop.getPicture3());
                    file.delete();
                }
                mShop.setPicture3(pcl3);
                AsyncTask task = new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] params) {
                        CameraUtil.getSmallImage(mShop.getPicture3(), 1080, 1920, context, water);

                        ShopCreatOrEditActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Picasso.with(context).load(new File(mShop.getPicture3())).skipMemoryCache().into(shopPicBtn3);
                            }
                        });
                        return null;
                    }
                };
                task.execute();
            } else if(requestCode == REQUEST_CODE_SELECT_POS) {
                // The picker returns the position as LatLng JSON, plus address, province, city and
                // district strings. All of them overwrite the shop, and the address also fills the
                // address field.
                LatLng latLng = JsonUtil.fromJson(data.getStringExtra("pos"), LatLng.class);
                mShop.setLatitude(latLng.latitude);
                mShop.setLongitude(latLng.longitude);
                mShop.setAddress(data.getStringExtra("addr"));
                mShopAddrView.setText(data.getStringExtra("addr"));
                mShop.setProvince(data.getStringExtra("province"));
                mShop.setCity(data.getStringExtra("city"));
                mShop.setDistrict(data.getStringExtra("district"));
            }
        }
    }

    /**
     * Shows each line's name with a checkbox that reflects its select flag. It keeps a reference
     * to the same list that choiceLines changes, so flags toggled there show up when rows are
     * rebound.
     */
    class ChoiceLinesAdapter extends BaseListAdapter<ChoiceLinesViewHolder> {

        ArrayList<Line> lines;

        public ChoiceLinesAdapter(Context context, ArrayList<Line> datas) {
            super(context, datas);
            lines = datas;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_nd_select_dialog;
        }

        @Override
        public ChoiceLinesViewHolder onCreatViewHolder(View view) {
            return new ChoiceLinesViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChoiceLinesViewHolder holder, View convertview, int position) {
            Line line = lines.get(position);
            holder.tvName.setText(line.getLine_name());
            holder.cbItem.setChecked(line.isSelect() == 1);
            // The box is made unclickable so that the row click listener in choiceLines is the
            // only way to toggle it.
            holder.cbItem.setClickable(false);
        }
    }

    /**
     * Its fields are found by id in each row view, so item_nd_select_dialog must contain tv_name
     * and cb_item.
     */
    class ChoiceLinesViewHolder extends BaseListAdapter.ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.cb_item)
        CheckBox cbItem;


        public ChoiceLinesViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Lists nearby shops by name and address for showRepeatShop.
     */
    class RepeatAdapter extends BaseListAdapter<RepeatAdapter.ViewHolder> {

        public RepeatAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_dialog_shop_new_repeat;
        }

        @Override
        public RepeatAdapter.ViewHolder onCreatViewHolder(View view) {
            return new RepeatAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RepeatAdapter.ViewHolder holder, View convertview, int position) {
            // The raw datas list is cast back to Shop, which holds because showRepeatShop passes
            // only Shop objects.
            Shop shop = (Shop) datas.get(position);
            holder.mNameView.setText(shop.getName());
            holder.mAddrView.setText(shop.getAddress());
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.nameView)
            TextView mNameView;
            @InjectView(R.id.addrView)
            TextView mAddrView;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * Colours districts with sel != 0 red and all others black in the closed spinner view.
     * Drop-down rows come from the dropdown layout set in initSpinner, since only getView is
     * overridden.
     */
    class DisAdapter extends ArrayAdapter<ShopDis> {

        private int mResourceId;

        public DisAdapter(Context context, int textViewResourceId, List<ShopDis> dis) {
            super(context, textViewResourceId, dis);
            this.mResourceId = textViewResourceId;
        }

        public DisAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            mResourceId = textViewResourceId;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ShopDis dis = getItem(position);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                LayoutInflater mInflater = LayoutInflater.from(context);
                // Rows are inflated from the layout given to the constructor and must contain
                // tv_arr. The holder stored in the tag saves repeated lookups when views are
                // reused.
                convertView = mInflater.inflate(mResourceId, null);
                viewHolder.tv = (TextView) convertView.findViewById(R.id.tv_arr);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Both branches set the colour because reused views keep the colour from their
            // previous item.
            if (dis.getSel() != 0) {
                viewHolder.tv.setTextColor(getResources().getColor(R.color.cpb_red));
            } else {
                viewHolder.tv.setTextColor(getResources().getColor(R.color.black));
            }
            // The label comes from ShopDis.toString().
            viewHolder.tv.setText(dis.toString() + "");

            return convertView;
        }

        private class ViewHolder {

            TextView tv;

        }

    }
}
