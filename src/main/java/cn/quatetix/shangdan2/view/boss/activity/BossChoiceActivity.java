/*
 * Lets the user pick one warehouse, inbound type, supplier or salesperson, chosen by the integer
 * "type" extra, and hands the pick back to the caller. Each mode fills the shared ListView with
 * its own adapter and click listener, and every tap writes the chosen id and name into the
 * activity's id and name fields. The submit button returns those two values as extras with
 * RESULT_OK. Warehouses and staff come from DBHelper and inbound types are a fixed list. Suppliers
 * are fetched through NetApi, kept unfiltered in providers and narrowed by a name search into
 * searchList.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.adapter.StoreAdapter;
import cn.quatetix.shangdan2.view.driver.adapter.NDSelectDialogAdapter;
import cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择仓库、入库类型、供货商或业务员
 */

public class BossChoiceActivity extends BaseActivity {

    /**
     * Mode read from the "type" extra: 1 warehouse, 2 inbound type, 3 supplier, 4 salesperson.
     */
    private int type;

    /**
     * 没搜索时的数据
     */
    private ArrayList<Provider> providers;
    /**
     * Reused buffer for the filtered suppliers. It is created on the first non-empty search and
     * cleared before each later search.
     */
    private ArrayList<Provider> searchList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_choice_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra means warehouse mode. Values outside 1 to 4 match no case, so the screen
        // gets no title and an empty list.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                initActionBar("选择仓库");
                choiceStore();
                break;
            case 2:
                initActionBar("选择入库类型");
                choseIntype();
                break;
            case 3:
                // Only supplier mode shows the search bar. The progress bar stays visible until
                // the request's onFinish hides it.
                llSearch.setVisibility(View.VISIBLE);
                initActionBar("选择供货商");
                mProgressBar.setVisibility(View.VISIBLE);
                getProvider();
                break;
            case 4:
                initActionBar("选择业务员");
                choseStaff();
                break;
        }
    }

    /**
     * Staff rows start with nothing selected. If the user submits before tapping, id keeps its
     * default 0 and name stays null.
     */
    private void choseStaff() {
        List<Staff> staffs = DBHelper.getStaffs();
        final List<DriverInfoBean.StaffListBean> mSaleData = new ArrayList<>();
        if (staffs != null) {
            for (Staff item : staffs) {
                mSaleData.add(new DriverInfoBean.StaffListBean(item.getId(), item.getName(),item.getTel()));
            }
        }
        final NDSelectDialogAdapter adapter = new NDSelectDialogAdapter(context);
        adapter.setData(mSaleData);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                id = Integer.valueOf(mSaleData.get(i).getStaff_id());
                name = mSaleData.get(i).getStaff_name();
                // Clearing every row's flag before setting the tapped one keeps exactly one staff
                // row marked. The adapter reads the flag through setSelect, not through id.
                for (int j = 0; j < adapter.getData().size(); j++) {
                    adapter.getData().get(j).setSelect(false);
                }
                adapter.getData().get(i).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean superItem;
        switch (item.getItemId()) {
            // The home arrow closes the screen without setting a result, so the caller gets no id
            // or name.
            case android.R.id.home:
                finish();
                superItem = true;
                break;
            default:
                superItem = super.onOptionsItemSelected(item);
                break;
        }
        return superItem;
    }

    /**
     * Preselects the first supplier so that submitting without a tap returns it. For example, with
     * [("5","A"), ("9","B")], id becomes 5 and the adapter checks row A. With a null or empty
     * list, id and name keep their previous values.
     */
    private void choseProvider(ArrayList<Provider> providers) {
        if (providers != null && providers.size() > 0) {
            id = Integer.valueOf(providers.get(0).getSupp_id());
            name = providers.get(0).getSupp_name();
        }
        choiceProviderAdapter = new ChoiceProviderAdapter(context, providers, id);
        lvList.setAdapter(choiceProviderAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads from the adapter's current data, not from providers, so after a search the
                // tapped index maps into the filtered list. Tapping B in the example sets id to 9,
                // and updata(9) re-checks the radios.
                id = Integer.valueOf(((Provider) choiceProviderAdapter.getData().get(i)).getSupp_id());
                name = ((Provider) choiceProviderAdapter.getData().get(i)).getSupp_name();
                choiceProviderAdapter.updata(id);
            }
        });
    }

    private void getProvider() {
        NetApi.getProviders(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                MyProvider myProvider = JsonUtil.fromJson(responseInfo.result, MyProvider.class);
                // Only status 1 fills the list. Any other status leaves providers null, and search()
                // then does nothing; a network failure closes the screen with a message.
                if (myProvider.getStatus() == 1) {
                    providers = myProvider.data;
                    choseProvider(myProvider.getData());
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast("获取供货商失败");
                finish();
            }
        });
    }

    /**
     * Three fixed inbound types with ids 1, 6 and 8. The adapter is built with 1 as the checked
     * id.
     */
    private void choseIntype() {
        final ArrayList<HashMap<String, Object>> inTypes = new ArrayList<>();
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("name", "采购入库");
        hm.put("id", 1);
        inTypes.add(hm);
        HashMap<String, Object> hm1 = new HashMap<>();
        hm1.put("name", "其他入库");
        hm1.put("id", 6);
        inTypes.add(hm1);
        HashMap<String, Object> hm2 = new HashMap<>();
        hm2.put("name", "盘盈入库");
        hm2.put("id", 8);
        inTypes.add(hm2);

        final ChoiceInTypeAdapter adapter = new ChoiceInTypeAdapter(context, inTypes, 1);
        // Matches id and name to the adapter's initial check on id 1, so a submit without a tap
        // returns the first type.
        id = 1;
        name = "采购入库";
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                HashMap<String, Object> hm = inTypes.get(i);
                id = (Integer) hm.get("id");
                name = hm.get("name").toString();
                adapter.updata(id);
            }
        });
    }

    /**
     * 选择商店
     */
    private void choiceStore() {
        final ArrayList<Store> stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        // Row position maps to checked state. Only row 0 starts true, and StoreAdapter reads this
        // same array to draw the radios.
        final SparseBooleanArray states = new SparseBooleanArray();
        final int size = stores.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                states.put(i, true);
            } else {
                states.put(i, false);
            }
        }

        // An empty store list leaves id at 0 and name null, so nothing is preselected.
        if (size > 0) {
            id = Integer.valueOf(stores.get(0).getId());
            name = stores.get(0).getName();
        }
        final StoreAdapter adapter = new StoreAdapter(context, stores, states);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long l) {
                // Rewrites every entry so only the tapped position stays true. Tapping row 2 of 4
                // gives false, false, true, false.
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        states.put(i, true);
                    } else {
                        states.put(i, false);
                    }
                }
                adapter.notifyDataSetChanged();
                id = Integer.valueOf(stores.get(position).getId());
                name = stores.get(position).getName();
            }
        });
    }

    @InjectView(R.id.lv_list)
    ListView lvList;
    /**
     * Created only in choseProvider, which runs in the same success branch that sets providers.
     * search touches it only when providers is non-null.
     */
    private ChoiceProviderAdapter choiceProviderAdapter;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Returns whatever the last tap, default or search left in id and name, then closes the
     * screen.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The current selection, shared by all four modes, the submit handler and search.
     */
    private int id;
    private String name;

    @OnClick(R.id.iv_search)
    public void onViewClickedSearch() {
        search();
    }

    /**
     * Supplier search over the unfiltered providers. A non-empty query shows the matches, and an
     * empty query restores the full list. In both cases the first row becomes the selection.
     */
    private void search() {
        String search = etSearch.getText().toString();
        if (!TextUtils.isEmpty(search)) {
            if (providers != null) {
                if (searchList == null)
                    searchList = new ArrayList<>();
                searchList.clear();
                for (Provider provider : providers) {
                    // A plain substring test on supp_name. For the names Alpha, Beta and Alpine,
                    // the query "Alp" keeps Alpha and Alpine and selects Alpha's supp_id.
                    if (provider.supp_name.contains(search)) {
                        searchList.add(provider);
                    }
                }
                choiceProviderAdapter.setData(searchList);
                if (searchList.size() > 0) {
                    id = StringUtils.toInt(searchList.get(0).supp_id);
                    name = searchList.get(0).supp_name;
                    choiceProviderAdapter.updata(id);
                } else {
                    // With no match, the selection is cleared to 0 and an empty name. updata(0)
                    // then checks no row unless some supp_id parses to 0.
                    id = 0;
                    name = "";
                    choiceProviderAdapter.updata(id);
                }
            }
        } else if (providers != null) {
            choiceProviderAdapter.setData(providers);
            if (providers.size() > 0) {
                id = StringUtils.toInt(providers.get(0).supp_id);
                name = providers.get(0).getSupp_name();
                choiceProviderAdapter.updata(id);
            } else {
                id = 0;
                name = "";
                choiceProviderAdapter.updata(id);
            }
        }
    }


    /**
     * Draws the inbound-type maps as radio rows. The row whose "id" equals the stored id is
     * checked, and updata moves that check and redraws the list.
     */
    class ChoiceInTypeAdapter extends BaseListAdapter<ChoiceInTypeAdapter.ViewHolder> {

        private int id;

        public ChoiceInTypeAdapter(Context context, List datas, int id) {
            super(context, datas);
            this.id = id;
        }

        public void updata(int id) {
            this.id = id;
            notifyDataSetChanged();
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
            HashMap<String, Object> hm = (HashMap<String, Object>) datas.get(position);
            holder.mStore.setText(hm.get("name").toString());
            // The boxed "id" is unboxed before the comparison, so the values are compared, not the
            // object references.
            holder.mCheck.setChecked(((Integer) hm.get("id") == id) ? true : false);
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

    /**
     * Holds the parsed supplier response. Only status 1 is treated as success, and data then holds
     * the supplier list.
     */
    class MyProvider {
        int status;
        ArrayList<Provider> data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ArrayList<Provider> getData() {
            return data;
        }

        public void setData(ArrayList<Provider> data) {
            this.data = data;
        }
    }

    /**
     * One supplier. supp_id is kept as text and turned into a number with Integer.valueOf or
     * StringUtils.toInt wherever it is compared or returned.
     */
    class Provider {
        String supp_id;
        String supp_name;

        public String getSupp_id() {
            return supp_id;
        }

        public void setSupp_id(String supp_id) {
            this.supp_id = supp_id;
        }

        public String getSupp_name() {
            return supp_name;
        }

        public void setSupp_name(String supp_name) {
            this.supp_name = supp_name;
        }
    }


    /**
     * Draws Provider rows with radio buttons. setData swaps the list between the full and the
     * filtered suppliers, and updata moves the check to another supplier id.
     */
    class ChoiceProviderAdapter extends BaseListAdapter<ChoiceProviderAdapter.ViewHolder> {

        private int id;

        public ChoiceProviderAdapter(Context context, List datas, int id) {
            super(context, datas);
            this.id = id;
        }

        public void updata(int id) {
            this.id = id;
            notifyDataSetChanged();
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
            Provider provider = (Provider) datas.get(position);
            holder.mStore.setText(provider.getSupp_name());
            // The text id is parsed once per bind and compared with the stored int to decide which
            // single row shows as checked.
            holder.mCheck.setChecked((Integer.valueOf(provider.getSupp_id()) == id) ? true : false);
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
