/*
 * Loads display activities page by page with NetApi.getChenlieDisplayAll into a pull-to-refresh
 * list. The fragment's type picks a page counter, acpage for 1 and stpage otherwise, and which
 * statuses are kept: ending in "1" for type 1, else ending in "0", "9" or "2". Refresh mode 1
 * restarts at page 1 without filters, mode 2 advances the counter and reuses the names stored by
 * reFresh. A page-1 reply replaces the adapter's rows, a later page appends, and an empty later
 * page or a failed request steps the counter back. The adapter renders each row and opens
 * ChenliePayInfoActivity on click.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayActivity;
import cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ChenlieDispayFragment extends BaseFragment {
    @InjectView(R.id.list)
    PullToRefreshListView mList;

    /**
     * Rows kept from the latest response after the status filter; each successful response assigns
     * a new list here before filtering.
     */
    private ArrayList<ChenlieDisPayActivity.ChenlieDisplayBean> list;
    private ActiveAdapter adapter;
    /**
     * The last parsed response; every callback overwrites it.
     */
    ChenlieDisPayActivity.ChenlieResBean resBean;
    /**
     * acpage and stpage hold the current page for each type; page is copied from one of them right
     * before each request, and each callback keeps its own copy of it.
     */
    int page, stpage, acpage;
    /**
     * 1 selects acpage and keeps statuses ending in "1"; any other value selects stpage and keeps
     * statuses ending in "0", "9" or "2". The adapter receives the same value.
     */
    int type;
    /**
     * Names of the last reFresh, kept so that loading the next page stays filtered.
     */
    String filterShop = "", filterActive = "";

    /**
     * Only the type argument is read back in this class, by initView; the title is stored
     * alongside it.
     */
    public static ChenlieDispayFragment newInstance(int type, String title) {
        ChenlieDispayFragment f = new ChenlieDispayFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_display;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Read before the adapter and listener are set up, since both depend on it; a missing key
        // gives 0, which takes the non-1 path everywhere.
        type = getArguments().getInt("type");

        list = new ArrayList<>();
        // The adapter starts with this same empty list instance; later responses hand it new lists
        // through changeData or addAll.
        adapter = new ActiveAdapter(getActivity(), list, type);
        mList.getRefreshableView().setAdapter(adapter);
        // All counters start at page 1, which the first load below requests.
        page = 1;
        stpage = 1;
        acpage = 1;
        // Registered before the first load so a pull during that load is already handled.
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 restarts from page 1 without filters; mode 2 requests the next page of
                // the current type with the names of the last reFresh. Other modes do nothing.
                switch (mode) {
                    case 1:
                        if (type == 1) {
                            // Only the current type's counter is reset; the other one keeps its
                            // value.
                            acpage = 1;
                        } else {
                            stpage = 1;
                        }
                        // Clearing the names here means a later mode-2 load also runs unfiltered
                        // until reFresh sets them again.
                        filterShop = "";
                        filterActive = "";
                        getListData(getActivity());
                        break;
                    case 2:
                        if (type == 1) {
                            acpage++;
                        } else {
                            stpage++;
                        }
                        // Example: after reFresh("A", "B") and two mode-2 pulls for type 1, acpage
                        // is 3 and page 3 is requested with "A" and "B".
                        getListData(getActivity(), filterShop, filterActive);
                        break;
                }
            }
        });
        // First load: page 1 of the current type, unfiltered.
        getListData(getActivity());
    }


    /**
     * Resets all three counters and stores the names so later pages stay filtered; the request
     * then asks for page 1 and so replaces the rows.
     */
    public void reFresh(String shopName, String activeName) {
        page = 1;
        stpage = 1;
        acpage = 1;
        filterShop = shopName;
        filterActive = activeName;
        getListData(getActivity(), shopName, activeName);
    }

    /**
     * Filtered load: requests the current type's page with the given names, then replaces or
     * appends rows depending on the page asked for.
     */
    private void getListData(Context context, String shopName, String activeName) {
        // page mirrors the counter of this fragment's type at the moment of the request.
        if (type == 1) {
            page = acpage;
        } else {
            page = stpage;
        }
        final int reqPage = page;
        NetApi.getChenlieDisplayAll(context, reqPage, shopName, activeName, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null parse result falls to the final else and only shows a toast; the rows
                // stay as they were.
                resBean = JsonUtil.fromJson(responseInfo.result, ChenlieDisPayActivity.ChenlieResBean.class);
                list = new ArrayList<>();
                if (resBean != null) {
                    // Any code other than 200 shows the server's msg without touching the rows or
                    // the counter.
                    if (resBean.getCode() == 200) {
                        // reqPage is this request's own page, so a request started in between cannot
                        // change which branch this response takes.
                        if (reqPage == 1) {
                            if (resBean.getData() != null && resBean.getData().size() > 0) {
                                for (ChenlieDisPayActivity.ChenlieDisplayBean b : resBean.getData()) {
                                    //筛选大状态
                                    if (type == 1) {
                                        // Example: status "11" is kept for type 1, while "10" or
                                        // "19" is dropped; getStatus must not return null here,
                                        // since endsWith is called on it.
                                        if (b.getStatus().endsWith("1")) {
                                            list.add(b);
                                        }
                                    } else {
                                        // For other types, e.g. "10", "12" and "19" are kept while
                                        // "11" is dropped.
                                        if (b.getStatus().endsWith("0") || b.getStatus().endsWith("9") || b.getStatus().endsWith("2")) {
                                            list.add(b);
                                        }
                                    }
                                }
                                // When the filter removes every item, the list is emptied and no
                                // message is shown.
                                adapter.changeData(list);
                            } else {
                                // No data on page 1 clears the rows, since list is empty here, and
                                // shows the no-activity message.
                                adapter.changeData(list);
                                showToast("暂无活动");
                            }
                        } else {
                            //加载其他页
                            if (resBean.getData() != null && resBean.getData().size() > 0) {
                                for (ChenlieDisPayActivity.ChenlieDisplayBean b : resBean.getData()) {
                                    //筛选大状态
                                    if (type == 1) {
                                        if (b.getStatus().endsWith("1")) {
                                            list.add(b);
                                        }
                                    } else {
                                        if (b.getStatus().endsWith("0") || b.getStatus().endsWith("9") || b.getStatus().endsWith("2")) {
                                            list.add(b);
                                        }
                                    }
                                }
                                if (list.size() > 0) {
                                    // Appends page 2 onward; an empty later page toasts and rolls
                                    // back the counter that was already incremented.
                                    adapter.addAll(list);
                                }
                            } else {
                                // A later page with no data means the end was passed; e.g. an
                                // empty reply for acpage 3 steps it back to 2, so the next pull
                                // asks for 3 again.
                                showToast("当前页为最后一页");
                                stepBackPage(reqPage);
                            }
                        }
                    } else {
                        showToast(resBean.getMsg());
                    }
                } else {
                    showToast("暂无活动");
                }
            }

            @Override
            public void onFinish() {
                // Stops the list's refresh indicator once the request finishes.
                mList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                // Rolls back the counter of a failed later page so a retry asks the same page; a
                // failed page 1 only shows the toast.
                stepBackPage(reqPage);
                showToast("暂无活动");
            }
        });

    }

    /**
     * Only stops the refresh indicator; it requests nothing.
     */
    private void getAcDatas() {
        mList.onRefreshComplete();

    }

    private void getStDatas() {
    }


    /**
     * Unfiltered load: the same flow as the filtered overload, but the shop and activity names are
     * always sent as empty strings; initView's first load and refresh mode 1 use it.
     */
    private void getListData(Context context) {
        if (type == 1) {
            page = acpage;
        } else {
            page = stpage;
        }
        // Example: a mode-2 pull asks page 2, then a mode-1 refresh resets acpage to 1; the page-2
        // reply still appends, and stepBackPage sees acpage is not 2 and leaves it.
        final int reqPage = page;
        NetApi.getChenlieDisplayAll(context, reqPage, "", "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resBean = JsonUtil.fromJson(responseInfo.result, ChenlieDisPayActivity.ChenlieResBean.class);
                list = new ArrayList<>();
                if (resBean != null) {
                    if (resBean.getCode() == 200) {
                        if (reqPage == 1) {
                            if (resBean.getData() != null && resBean.getData().size() > 0) {
                                for (ChenlieDisPayActivity.ChenlieDisplayBean b : resBean.getData()) {
                                    //筛选大状态
                                    if (type == 1) {
                                        if (b.getStatus().endsWith("1")) {
                                            list.add(b);
                                        }
                                    } else {
                                        if (b.getStatus().endsWith("0") || b.getStatus().endsWith("9") || b.getStatus().endsWith("2")) {
                                            list.add(b);
                                        }
                                    }
                                }
                                // Replaces the rows even when every item was filtered out, leaving
                                // the list empty without a toast.
                                adapter.changeData(list);
                            } else {
                                adapter.changeData(list);
                                showToast("暂无活动");
                            }
                        } else {
                            //加载其他页
                            if (resBean.getData() != null && resBean.getData().size() > 0) {
                                for (ChenlieDisPayActivity.ChenlieDisplayBean b : resBean.getData()) {
                                    //筛选大状态
                                    if (type == 1) {
                                        if (b.getStatus().endsWith("1")) {
                                            list.add(b);
                                        }
                                    } else {
                                        if (b.getStatus().endsWith("0") || b.getStatus().endsWith("9") || b.getStatus().endsWith("2")) {
                                            list.add(b);
                                        }
                                    }
                                }
                                // Appends only when at least one row passes the filter; a page
                                // whose rows are all filtered out keeps the advanced counter and
                                // shows nothing.
                                if (list.size() > 0) {
                                    adapter.addAll(list);
                                }
                            } else {
                                showToast("当前页为最后一页");
                                stepBackPage(reqPage);
                            }
                        }
                    } else {
                        showToast(resBean.getMsg());
                    }
                } else {
                    showToast("暂无活动");
                }
            }

            @Override
            public void onFinish() {
                mList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                stepBackPage(reqPage);
                showToast("暂无活动");
            }
        });

    }

    /**
     * Steps back the counter of a failed or empty next page, unless a refresh has moved it since.
     */
    private void stepBackPage(int reqPage) {
        // Page 1 is never stepped back, so counters stay at 1 or above through this path.
        if (reqPage <= 1) {
            return;
        }
        if (type == 1) {
            // Example: acpage is 4 and the page-4 request fails, so acpage becomes 3; if a refresh
            // set acpage to 1 meanwhile, 1 is not 4 and nothing changes.
            if (acpage == reqPage) {
                acpage--;
            }
        } else if (stpage == reqPage) {
            stpage--;
        }
    }

    /**
     * Null clears the current rows; otherwise the list is replaced with the given display rows,
     * which onBindViewHolder casts to ChenlieDisplayBean.
     */
    public void notify(ArrayList<ChenlieDisPayActivity.ChenlieDisplayBean> rows) {
        if (rows == null) {
            list.clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.changeData(rows);
        }
    }

    /**
     * Static so it holds no fragment reference; tp chooses where the shop name comes from.
     */
    static class ActiveAdapter extends BaseListAdapter<ActiveAdapter.ViewHolder> {
        int tp;

        /**
         * The type is kept as tp; it also selects the type extra sent when a row is clicked.
         */
        public ActiveAdapter(Context context, List datas, int type) {
            super(context, datas);
            this.tp = type;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_chenlie_dispay_active;
        }

        @Override
        public ActiveAdapter.ViewHolder onCreatViewHolder(View view) {
            return new ActiveAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ActiveAdapter.ViewHolder holder, View convertview, final int position) {
            // tp 1 takes the shop name from the row's cust_name; other values look the shop up by
            // shop_id.
            if (tp == 1) {
                // A position past the data leaves the holder's views as they were, so a recycled
                // row keeps its previous texts.
                if (position < datas.size()) {
                    // Rows are cast to ChenlieDisplayBean, so any list given through changeData or
                    // addAll must hold that type.
                    ChenlieDisPayActivity.ChenlieDisplayBean b = (ChenlieDisPayActivity.ChenlieDisplayBean) datas.get(position);
                    holder.name.setText(b.getName());
                    holder.cashmsg.setText(b.getCashMsg());
                    if (!TextUtils.isEmpty(b.getCust_name())) {
                        holder.shopName.setText(b.getCust_name());
                    } else {
                        holder.shopName.setText("店铺可能被删除或封存");
                    }
                    holder.time.setText("活动时间：" + b.getBegin_time() + "至" + b.getEnd_time());

                    // Statuses ending in "9" show "终止" and hide cashmsg. Otherwise equal cashOk
                    // and cashNum show "兑付完成"; if not, the counts show as a fraction, e.g. cashOk
                    // 2 and cashNum 5 give "(2/5)", and cashmsg shows unless the status ends in
                    // "0".
                    if (!b.getStatus().endsWith("9")) {
                        //兑付
                        if (b.getCashOk().equals(b.getCashNum())) {
                            holder.status.setText("兑付完成");
                            holder.cashmsg.setVisibility(View.GONE);
                        } else {
                            holder.status.setText("(" + b.getCashOk() + "/" + b.getCashNum() + ")");
                            if (b.getStatus().endsWith("0")) {
                                holder.cashmsg.setVisibility(View.GONE);
                            } else {
                                holder.cashmsg.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        holder.status.setText("终止");
                        holder.cashmsg.setVisibility(View.GONE);
                    }
                }
            } else {
                if (position < datas.size()) {
                    ChenlieDisPayActivity.ChenlieDisplayBean b = (ChenlieDisPayActivity.ChenlieDisplayBean) datas.get(position);
                    holder.cashmsg.setText(b.getCashMsg());
                    holder.name.setText(b.getName());
                    // Looked up on every bind, so each row shown costs one DBHelper.getShopById
                    // call.
                    Shop s = DBHelper.getShopById(b.getShop_id());
                    if (s != null) {
                        holder.shopName.setText(s.getName());
                    } else {
                        holder.shopName.setText("店铺可能被删除或封存");
                    }
                    holder.time.setText("活动时间：" + b.getBegin_time() + "至" + b.getEnd_time());
                    // Same outcome as the tp-1 branch with the checks flattened: the "9" test
                    // comes first, so a terminated row never shows the completed label even when
                    // the counts match.
                    if (b.getStatus().endsWith("9")) {
                        holder.status.setText("终止");
                        holder.cashmsg.setVisibility(View.GONE);
                    } else if (b.getCashOk().equals(b.getCashNum())) {
                        holder.status.setText("兑付完成");
                        holder.cashmsg.setVisibility(View.GONE);
                    } else {
                        holder.status.setText("(" + b.getCashOk() + "/" + b.getCashNum() + ")");
                        if (b.getStatus().endsWith("0")) {
                            holder.cashmsg.setVisibility(View.GONE);
                        } else {
                            holder.cashmsg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // A new listener is set on each bind and captures this bind's position, so a recycled
            // row opens the item it currently shows.
            holder.act_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tp == 1) {
                        ChenlieDisPayActivity.ChenlieDisplayBean active = (ChenlieDisPayActivity.ChenlieDisplayBean) datas.get(position);
                        Intent intent = new Intent(context, ChenliePayInfoActivity.class);
                        // Concatenating with "" sends the ids as String extras, and the row id
                        // goes out as both displayid and aid.
                        intent.putExtra("shopid", "" + active.getShop_id());
                        intent.putExtra("displayid", "" + active.getId());
                        intent.putExtra("aid", "" + active.getId());//使用id
                        intent.putExtra("type", 1);
                        context.startActivity(intent);
                    } else {
                        ChenlieDisPayActivity.ChenlieDisplayBean active = (ChenlieDisPayActivity.ChenlieDisplayBean) datas.get(position);
                        Intent intent = new Intent(context, ChenliePayInfoActivity.class);
                        intent.putExtra("shopid", "" + active.getShop_id());
                        intent.putExtra("displayid", "" + active.getId());
                        intent.putExtra("aid", "" + active.getId());//使用id
                        // Any tp other than 1 sends type 2.
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    }

                }
            });
        }

        /**
         * Its six fields must match the ids in the row layout, since the injector requires every
         * one of them.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.act_ll)
            LinearLayout act_ll;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.shopName)
            TextView shopName;
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.status)
            TextView status;
            @InjectView(R.id.cashmsg)
            TextView cashmsg;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }
}
