/*
 * Loads one institution record from the server, fills an edit form with it and sends the edited
 * form back. The address spinners form a chain: the loaded record starts a district search for the
 * whole country, choosing a province searches its cities, and choosing a city searches its areas.
 * The province, city and area fields hold the names that each list preselects and that save sends.
 * Type and brand are stored as spinner positions, with brand shifted by one. Saving checks two
 * required fields, shows a dialog, and closes the screen when the server answers with code 1.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.boss.Institutions;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.InstitutionResultResp;
import cn.quatetix.shangdan2.net.response.NetResultResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.ChoiceRoleAdapter;

import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;

import java.util.ArrayList;
import java.util.List;

public class BossEditInstitutionsActivity extends BaseActivity {
    @InjectView(R.id.et_full_name)
    EditText etFullName;
    @InjectView(R.id.et_link_man)
    EditText etLinkMan;
    @InjectView(R.id.btn_name)
    Button btnName;
    @InjectView(R.id.sp_type)
    Spinner spType;
    @InjectView(R.id.sp_brand)
    Spinner spBrand;
    @InjectView(R.id.sp_address_province)
    Spinner spAddressProvince;
    @InjectView(R.id.sp_address_city)
    Spinner spAddressCity;
    @InjectView(R.id.sp_address_area)
    Spinner spAddressArea;
    @InjectView(R.id.et_address)
    EditText etAddress;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.et_info)
    EditText etInfo;
    /**
     * Index 0 is a prompt entry, so a stored type maps straight to a position here. Save sends the
     * position unchanged, so leaving the prompt selected sends "0".
     */
    private String[] types = {"请选择机构类型", "企业法人", "分支机构", "其他"};
    private Institutions institutions;
    private ChoiceRoleAdapter choiceBrandAdapter;
    private ChoiceRoleAdapter choiceTypeAdapter;

    /**
     * Names of the current address choices. They are seeded from the loaded record, overwritten by
     * each spinner's selection listener, and passed to editInstitution on save.
     */
    String province;
    String city;
    String area;
    String mType;
    String brand;
    String imgUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_edit_institution;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("机构修改");
        initView();
        getData();
    }

    /**
     * The brand adapter starts without data and is filled once the record arrives. The three
     * listeners chain district searches, so choosing one level reloads the level below it.
     */
    private void initView() {
        choiceBrandAdapter = new ChoiceRoleAdapter(context, null);
        spBrand.setAdapter(choiceBrandAdapter);
        choiceTypeAdapter = new ChoiceRoleAdapter(context, types);
        spType.setAdapter(choiceTypeAdapter);

        spAddressProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Tints the view shown for the chosen item with the colour the adapter uses for
                // even rows.
                view.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
                province = ((com.amap.api.services.district.DistrictItem) parent.getItemAtPosition(position))
                        .getName();
                // Level 2 puts the sub-districts of the chosen province into the city spinner.
                searchAreas(province, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spAddressCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                view.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
                city = ((com.amap.api.services.district.DistrictItem) parent.getItemAtPosition(position))
                        .getName();
                // Level 3 puts the sub-districts of the chosen city into the area spinner.
                searchAreas(city, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spAddressArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                view.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
                // Area is the last level, so no further search starts here.
                area = ((com.amap.api.services.district.DistrictItem) parent.getItemAtPosition(position))
                        .getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getData() {
        // The progress bar stays visible until onFinish. Only a response with code 1 fills the
        // form; any other code leaves it as laid out.
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getInstitution(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                InstitutionResultResp result = JsonUtil.fromJson(responseInfo.result, InstitutionResultResp.class);
                if (result.code == 1) {
                    institutions = result.data;
                    // province is set before the country search so that the province list can
                    // preselect it. city and area are read later, when their own lists arrive, to
                    // preselect the stored names.
                    province = institutions.getProvince();
                    searchAreas("中国", 1);
                    city = institutions.getCity();
                    area = institutions.getRegion();

                    etFullName.setText(institutions.getName());
                    etLinkMan.setText(institutions.getLinkMan());
                    // Falls back to the institution's own name when it has no parent institution.
                    btnName.setText(TextUtils.isEmpty(institutions.getParentInstitution()) ? institutions.getName() : institutions.getParentInstitution());
                    // Empty optional values are skipped, so those fields keep their layout
                    // default.
                    if (!TextUtils.isEmpty(institutions.getAddress())) {
                        etAddress.setText(institutions.getAddress());
                    }
                    if (!TextUtils.isEmpty(institutions.getPhone())) {
                        etPhone.setText(institutions.getPhone());
                    }
                    if (!TextUtils.isEmpty(institutions.getRemark())) {
                        etRemark.setText(institutions.getRemark());
                    }
                    if (!TextUtils.isEmpty(institutions.getActivity_info())) {
                        etInfo.setText(institutions.getActivity_info());
                    }
                    // type is used directly as a position in types; for example, "2" selects the
                    // third entry. A non-numeric value throws NumberFormatException.
                    spType.setSelection(Integer.parseInt(institutions.getType()));
                    // The brand list comes with the record, so it is set before selecting. trade
                    // is one-based: trade "3" selects position 2.
                    choiceBrandAdapter.setData(institutions.hy);
                    spBrand.setSelection(Integer.parseInt(institutions.getTrade()) - 1);
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Searches districts by keyword and puts the sub-districts of the first match into the spinner
     * picked by type: 1 for province, 2 for city, 3 for area. Each call builds its own
     * DistrictSearch, and the results arrive later in the listener.
     */
    private void searchAreas(String keyWord, final int type) {
        final DistrictSearch search = new DistrictSearch(context);
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(keyWord);
        query.setShowBoundary(false);
        search.setQuery(query);
        search.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
            @Override
            public void onDistrictSearched(DistrictResult districtResult) {
                ArrayList<DistrictItem> district = districtResult.getDistrict();
                // A null or empty result leaves the target spinner's previous adapter in place.
                if (district != null && district.size() > 0) {
                    List<DistrictItem> provinces = district.get(0).getSubDistrict();

                    ChoiceCityAdapter adapter = new ChoiceCityAdapter(context, provinces);
                    switch (type) {
                        case 1:
                            spAddressProvince.setAdapter(adapter);
                            if (!TextUtils.isEmpty(province)) {
                                // With no break, the last item whose name matches wins. With no
                                // match, the new adapter's initial selection stays.
                                for (int i = 0; i < provinces.size(); i++) {
                                    DistrictItem item = provinces.get(i);
                                    if (item.getName().equals(province)) {
                                        spAddressProvince.setSelection(i);

                                    }
                                }
                            }
                            break;
                        case 2:
                            spAddressCity.setAdapter(adapter);
                            if (!TextUtils.isEmpty(city)) {
                                for (int i = 0; i < provinces.size(); i++) {
                                    DistrictItem item = provinces.get(i);
                                    if (item.getName().equals(city)) {
                                        spAddressCity.setSelection(i);

                                    }
                                }
                            }
                            break;
                        case 3:
                            spAddressArea.setAdapter(adapter);
                            if (!TextUtils.isEmpty(area)) {
                                for (int i = 0; i < provinces.size(); i++) {
                                    DistrictItem item = provinces.get(i);
                                    if (item.getName().equals(area)) {
                                        spAddressArea.setSelection(i);

                                    }
                                }
                            }
                    }
                }
            }
        });
        // A failure to start the search is printed and swallowed, so the spinner keeps its
        // previous list.
        try {
            search.searchDistrictAsyn();// 开始搜索
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/home closes the screen, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btn_close, R.id.btn_save})
    public void onViewClicked(View view) {
        // Reached through the click listeners that the injector sets on both buttons.
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        // The checks run in order, so only the first missing required field is reported. Address,
        // phone, remark and info may be empty and are sent as empty strings.
        if (TextUtils.isEmpty(etFullName.getText())) {
            showToast("请填写机构全称");
        } else if (TextUtils.isEmpty(etLinkMan.getText())) {
            showToast("请填写联系人");
        } else {
            // Reverses the mapping used on load: position 2 becomes brand "3".
            brand = "" + (spBrand.getSelectedItemPosition() + 1);
            // The type position is sent unchanged; position 0 is the prompt entry.
            mType = "" + spType.getSelectedItemPosition();
            mDialog.setMessage("正在修改...");
            mDialog.show();
            NetApi.editInstitution(etFullName.getText().toString(), mType, etLinkMan.getText().toString()
                    , brand, province, city, area, etAddress.getText().toString(), etPhone.getText().toString(),
                    etRemark.getText().toString(), etInfo.getText().toString(),
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                            NetResultResp result = JsonUtil.fromJson(responseInfo.result, NetResultResp.class);
                            // Code 1 closes the screen. Any other code shows the server's message
                            // and keeps the form open for another try.
                            if (result.code == 1) {
                                showToast("修改成功");
                                finish();
                            } else {
                                showToast(result.msg);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Cancels the dialog that was shown before the request.
                            mDialog.cancel();
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            showToast(error.errorMsg);
                        }
                    });
        }
    }

    /**
     * Lists DistrictItem names for the three address spinners. datas must hold DistrictItem
     * objects, since each row casts its entry to that type.
     */
    public class ChoiceCityAdapter extends BaseListAdapter<BossEditInstitutionsActivity.ViewHolder> {

        public ChoiceCityAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_only_textview_layout;
        }

        @Override
        public BossEditInstitutionsActivity.ViewHolder onCreatViewHolder(View view) {
            return new BossEditInstitutionsActivity.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BossEditInstitutionsActivity.ViewHolder holder, View convertview, int position) {
            DistrictItem item = (DistrictItem) datas.get(position);
            // Alternates row colours: even positions use list_two_item and odd ones list_thr_item,
            // so position 3 gets list_thr_item.
            if (position % 2 == 0) {
                convertview.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
            } else {
                convertview.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
            }
            holder.tvName.setText(item.getName());
        }
    }

    /**
     * Holds the row's text view, which its injector fills from tv_name.
     */
    public class ViewHolder extends BaseListAdapter.ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
