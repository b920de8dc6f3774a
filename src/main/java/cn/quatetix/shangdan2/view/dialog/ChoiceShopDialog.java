/*
 * Builds a non-cancelable dialog listing shops, with a search box and sure and cancel buttons, and
 * shows it straight from the constructor. A row tap stores the Shop in shop and gives its id to
 * the adapter, which checks rows by matching id. A search swaps the list the adapter shows and the
 * shops list that taps are looked up in. The outcome reaches subclasses through onClickCallBack
 * with the picked shop, or through cancelChoice.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ShopListResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.SizeUtil;

import java.util.ArrayList;

public abstract class ChoiceShopDialog {

    private Context context;

    private View view;
    private ArrayList<Shop> shops;
    private ChoiceShopAdapter adapter;
    private Shop shop;

    /**
     * Calling initView here means that creating the object already puts the dialog on screen;
     * there is no separate show step.
     */
    public ChoiceShopDialog(Context context, ArrayList<Shop> shops) {
        this.context = context;
        this.shops = shops;
        initView();
    }

    private void initView() {

        view = LayoutInflater.from(context).inflate(R.layout.choice_shop_layout, null);
        final EditText etSearch = (EditText) view.findViewById(R.id.et_search);
        Button btnCancel = (Button) view.findViewById(R.id.cancelBtn);
        Button btnOk = (Button) view.findViewById(R.id.sureBtn);
        ListView lvShops = (ListView) view.findViewById(R.id.lv_shop);

        view.findViewById(R.id.ibtn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty search box only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    Toast.makeText(context, "请输入搜索条件", Toast.LENGTH_SHORT).show();
                } else {
                    searchShop(etSearch.getText().toString());
                }
            }
        });

        // shop has not been set yet at this point in construction, so the adapter starts with an
        // empty id.
        adapter = new ChoiceShopAdapter(context, shops, shop == null ? "" : shop.getId());
        lvShops.setAdapter(adapter);
        lvShops.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // shop keeps the tapped Shop until another row is tapped; the adapter is told only
                // its id.
                shop = shops.get(position);
                adapter.updateShopId(shop.getId());
            }
        });

        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();

        dialog.show();

        //调整dialog的大小
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sets the height to two thirds of the screen height, dividing first with integer math. A
        // height of 1920 gives 640 * 2 = 1280, and 1000 gives 333 * 2 = 666.
        params.height = SizeUtil.getSceenHeight(context) / 3 * 2;
        dialog.getWindow().setAttributes(params);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                cancelChoice();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no tapped row the dialog stays open and shows a toast. Otherwise it closes
                // before onClickCallBack receives the shop.
                if (shop == null) {
                    Toast.makeText(context, "还未选择店铺", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.cancel();
                    onClickCallBack(shop);
                }
            }
        });

    }

    /**
     * 取消
     */
    public abstract void cancelChoice();

    /**
     * 确定
     */
    public abstract void onClickCallBack(Shop shop);

    /**
     * 搜索店铺
     */
    protected void searchShop(String content) {
        // Sends the typed text along with the company id from SDApp.
        NetApi.getBossShopList(context, SDApp.getCompanyId(), 1, 1, content, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // The body is parsed as BaseResp first. Only when getError returns -1 is it parsed
                // again as ShopListResp.
                if (baseResp.getError() == -1) {
                    ShopListResp resp = JsonUtil.fromJson(responseInfo.result, ShopListResp.class);
                    ArrayList<Shop> shopList = resp.getShopList();
                    // A null or empty result leaves the current list in place. An earlier pick in
                    // shop is kept across a new list, and its check mark shows only if a shop with
                    // the same id is listed.
                    if (shopList != null && shopList.size() > 0) {
                        // keep the click lookup in step with what the list shows
                        shops = shopList;
                        adapter.changeData(shopList);
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // A failed request shows the error's message as a toast and leaves the list
                // unchanged.
                Toast.makeText(context, error.errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    class ChoiceShopAdapter extends BaseListAdapter<ChoiceShopAdapter.ViewHolder> {

        /**
         * Id of the picked shop. Rows are checked by id rather than position, so the mark still
         * applies after changeData.
         */
        private String shopId;

        public ChoiceShopAdapter(Context context, ArrayList<Shop> datas, String shopId) {
            super(context, datas);
            this.shopId = shopId;
        }

        /**
         * Redraws every row so the old mark clears and the new one appears.
         */
        public void updateShopId(String shopId) {
            this.shopId = shopId;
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
            Shop shop = (Shop) datas.get(position);
            holder.mStore.setText(shop.getName());
            holder.mCheck.setChecked(shop.getId().equals(shopId));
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
