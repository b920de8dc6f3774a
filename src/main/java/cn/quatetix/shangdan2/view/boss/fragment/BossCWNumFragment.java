/*
 * Shows a pull-to-refresh ranking table of sales figures, by brand when type is 1 and by single
 * goods otherwise, with a totals row and a search box. initView reads the arguments, wires the
 * list, the refresh listener and the suggestion box, then loads page one through getListData,
 * which replaces or appends rows and totals. Picking a suggestion runs getListDataSearch for one
 * filtered page, and clearing the box returns to paged mode. One BrandAdapter shows every kind of
 * row, and its addtp flag must match the row class handed to it. notifyTime reloads from page one
 * for a new range.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.CWGDataBean;
import cn.quatetix.shangdan2.bean.PXDataBean;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.SizeUtil;
import cn.quatetix.shangdan2.view.adapter.MyArrayAdapter;
import cn.quatetix.shangdan2.view.sale.activity.ChenlieDisPayActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BossCWNumFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys under which newInstance stores the title and time strings. initView reads the
     * time back under TIME_KEY.
     */
    private static final String TITLE_KEY = "title";
    private static final String TIME_KEY = "time";
    /**
     * Set once in initView from the arguments. It selects the request (getCWSalePx for 1,
     * getCWSaleGoods otherwise), the page counter, the search filter field and the row class the
     * adapter expects.
     */
    int type; //  1:品牌排行  其他：单品排行
    /**
     * Passed unchanged as the time argument of every list and search request.
     */
    String time;
    /**
     * Brand id sent with each brand request. A suggestion pick sets it, and leaving search mode
     * resets it to an empty string.
     */
    String searchbrand;
    /**
     * Goods id sent with each goods request. It is set and reset the same way as searchbrand.
     */
    String searchgoods;
    /**
     * The adapter keeps its own copy through changetp. Every place here that changes addtp also
     * calls changetp, and the two must stay equal or rows are cast to the wrong class.
     */
    int addtp;//适配器数据标志。0：普通列表  1：搜索结果
    /**
     * Registered on searchbarText in initView. Only afterTextChanged does anything.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Clearing the box by hand does the same as the clear button: it leaves search mode and
        // reloads the list from the first page of the type counter. Text set by
        // picking a suggestion is never empty, so it does not trigger this.
        @Override
        public void afterTextChanged(Editable s) {
            // uplist's setText("") also arrives here with empty text. A clear through clear_iv
            // therefore runs this reload too, and this is the step that puts the page counter back
            // to 1 before uplist's own getListData call.
            if (s.toString().length() == 0) {
                issearch = false;
                addtp = 0;
                // The adapter is switched back to plain rows before the request. The rows
                // getListData hands it are then cast to BListEntity or GListEntity rather than to
                // the search classes.
                adapter_brand.changetp(addtp);
                if (type == 1) {
                    searchbrand = "";
                    acpage = 1;
                    getListData(getActivity());
                } else {
                    searchgoods = "";
                    stpage = 1;
                    getListData(getActivity());
                }

            }
        }
    };
    /**
     * Copied from acpage or stpage at the start of getListData, and set to 1 in getListDataSearch.
     * The callbacks compare it with 1 to choose between replacing the list and appending to it.
     */
    int page;//当前请求页数
    /**
     * A counter moves up before a load-more request. It moves back down when that later page
     * returns no rows or the request fails, so the next pull-up asks for the same page again.
     */
    int stpage, acpage;//单品请求页数，品牌请求页数
    /**
     * Spinner laid over the activity's content frame by createProgressBar. Only getListData's
     * onFinish hides it.
     */
    private ProgressBar mProgressBar;
    /**
     * A page-one reply replaces this with the response's own list object, and later pages are
     * appended into it.
     */
    private ArrayList<BListEntity> list_b;//品牌表格的数据
    /**
     * Filled and grown the same way as list_b, but by the goods request.
     */
    private ArrayList<GListEntity> list_g;//单品表格的数据
    /**
     * The adapter attached to the list in initView. It is fed plain brand rows, plain goods rows
     * and both kinds of search rows.
     */
    private BrandAdapter adapter_brand;
    private GoodsAdapter adapter_goods;
    /**
     * Start and end of the time range. They come from the "start_time" and "end_time" arguments or
     * from notifyTime, and are sent with every request.
     */
    private String startTime;
    private String endTime;

    /**
     * Rebuilt in each goods search callback and handed to the adapter, which reads these rows only
     * while addtp is 1.
     */
    private ArrayList<SBDataEntity> list_search_g;//单品搜索结果
    private ArrayList<BListEntity> list_search_b;//品牌搜索结果


    /**
     * While true, pull-down and pull-up only end the refresh animation. getListDataSearch sets it,
     * and uplist and the watcher clear it.
     */
    boolean issearch;// 当前是否正在搜索
    @InjectView(R.id.list)
    PullToRefreshListView mList;
    @InjectView(R.id.searchbar_text)
    AutoCompleteTextView searchbarText;
    @InjectView(R.id.clear_iv)
    ImageView clear_iv;
    /**
     * Hidden until a plain-list request returns code 200. It is hidden again when page one is
     * empty or when search rows arrive.
     */
    @InjectView(R.id.ll_zongji)
    LinearLayout ll_zongji;//总计内容
    @InjectView(R.id.tv_sale_all)
    TextView tv_sale_all;//总销售额
    @InjectView(R.id.tv_in_all)
    TextView tv_in_all;//总投入
    @InjectView(R.id.tv_out_all)
    TextView tv_out_all;//总毛利
    @InjectView(R.id.tv_gxd_all)
    TextView tv_gxd_all;//总贡献度
    /**
     * Brand suggestions loaded from DBHelper for the current company id when type is 1.
     */
    ArrayList<PXDataBean> pxlist;
    /**
     * Goods suggestions loaded the same way for any other type.
     */
    ArrayList<CWGDataBean> goodslist;
    ChenlieDisPayActivity.ChenlieResBean resBean;

    /**
     * Creates the fragment with type, title and time as arguments. initView also reads
     * "start_time" and "end_time", which this method does not set. Bundle.getString gives null for
     * them until a caller adds them or notifyTime supplies the range.
     */
    public static BossCWNumFragment newInstance(int type, String title, String time) {
        BossCWNumFragment fragment = new BossCWNumFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(TIME_KEY, time);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_boss_cwnum;
    }

    /**
     * Uses the injected views at once, so they must already be bound. The order inside matters:
     * the lists and adapter exist before the refresh listener or any request can touch them, and
     * the first getListData comes last, after the spinner exists.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        issearch = false;
        clear_iv.setOnClickListener(this);
        // type stays fixed for the fragment's life. initSearchBar and the adapter both read it.
        type = getArguments().getInt("type");
        time = getArguments().getString(TIME_KEY);
        startTime = getArguments().getString("start_time");
        endTime = getArguments().getString("end_time");
        ll_zongji.setVisibility(View.GONE);
        searchbrand = "";
        searchgoods = "";
        addtp = 0;
        list_search_b = new ArrayList<>();
        list_b = new ArrayList<>();
        list_search_g = new ArrayList<>();
        list_g = new ArrayList<>();
        pxlist = new ArrayList<>();
        // The adapter gets type and addtp once, here. Later addtp changes must go through changetp
        // because the adapter holds its own copy.
        adapter_brand = new BrandAdapter(getActivity(), list_b, type, addtp);
        mList.getRefreshableView().setAdapter(adapter_brand);
        // All counters start on page 1, which every request treats as the first page.
        page = 1;
        stpage = 1;
        acpage = 1;
        // Mode 1 reloads page 1 of this type's counter, and mode 2 asks for the next page. For
        // example, with acpage at 3 a pull-up sets it to 4, and an empty page 4 sets it back to 3.
        // In search mode both gestures only stop the animation, because search results are always
        // fetched as page 1.
        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 1：下拉刷新  2：上拉加载更多
                if (mode == 1) {
                    if (!issearch) {
                        if (type == 1) {
                            acpage = 1;
                        } else {
                            stpage = 1;
                        }
                        getListData(getActivity());
                    } else {
                        mList.onRefreshComplete();
                    }

                } else if (mode == 2) {
                    if (!issearch) {
                        if (type == 1) {
                            acpage++;
                        } else {
                            stpage++;
                        }
                        getListData(getActivity());
                    } else {
                        mList.onRefreshComplete();
                    }
                }
            }
        });


        searchbarText.addTextChangedListener(watcher);
        initSearchBar();
        // The spinner is added before the first request so that its onFinish has a bar to hide.
        createProgressBar();
        // First load: page 1 of this type's counter, with an empty search filter.
        getListData(getActivity());
    }

    /**
     * Adds a centred ProgressBar to the activity's android.R.id.content frame, so it covers the
     * activity's content area and not just this fragment. A bar this fragment added earlier is
     * removed first, so repeated calls leave one bar.
     */
    private void createProgressBar() {
        FrameLayout rootFrameLayout = (FrameLayout) getActivity().findViewById(android.R.id.content);
        if (mProgressBar != null) {
            rootFrameLayout.removeView(mProgressBar);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mProgressBar = new ProgressBar(getActivity());
        mProgressBar.setLayoutParams(layoutParams);
        mProgressBar.setVisibility(View.VISIBLE);
        rootFrameLayout.addView(mProgressBar);
    }

    /**
     * Fills the suggestion drop-down from the local database for the current company and sets what
     * a pick does. A pick shows the name in the box, stores its id as the filter and runs a
     * search. The adapter's item class and the cast in each listener must match the list loaded in
     * the same branch.
     */
    private void initSearchBar() {
        searchbarText.clearFocus();
        MyArrayAdapter searchAdapter;
        if (type == 1) {
            pxlist = DBHelper.getBrandPXByCompanyId(SDApp.getCompanyId());
            searchAdapter = new MyArrayAdapter<PXDataBean>(getActivity(), R.layout.item_search, R.id.contentTextView, pxlist);
            searchbarText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getItemAtPosition reads from the drop-down's adapter, so this cast matches
                    // the pxlist items above.
                    PXDataBean b = (PXDataBean) parent.getItemAtPosition(position);
                    searchbarText.setText(b.getBrand_name());
                    // The request sends the id, not the shown name.
                    searchbrand = b.getBrand_id();
                    getListDataSearch(getActivity());

                }
            });
        } else {
            goodslist = DBHelper.getBrandGoodsByCompanyId(SDApp.getCompanyId());
            searchAdapter = new MyArrayAdapter<CWGDataBean>(getActivity(), R.layout.item_search, R.id.contentTextView, goodslist);
            searchbarText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast matches the goodslist items loaded in this branch.
                    CWGDataBean b = (CWGDataBean) parent.getItemAtPosition(position);
                    searchbarText.setText(b.getGoods_name());
                    searchgoods = b.getGoods_id();
                    getListDataSearch(getActivity());

                }
            });
        }


        searchbarText.setAdapter(searchAdapter);
        // The drop-down spans the screen width from SizeUtil instead of the box width.
        searchbarText.setDropDownWidth(SizeUtil.getSceenWidth(getActivity()));
    }

    /**
     * Requests one page of the plain ranking for the current type, then updates rows and totals in
     * the callbacks. page is copied from the type's counter first, and the callbacks read page
     * again to choose between replacing the list (page 1) and appending (later pages). A later
     * page with no rows, or a failed later page, moves the counter back by one.
     */
    private void getListData(Context context) {
        if (type == 1) {
            page = acpage;
        } else {
            page = stpage;
        }

        L.d("time=====" + time);
        // Brand branch: searchbrand is sent exactly as it currently stands.
        if (type == 1)
            NetApi.getCWSalePx(context, page, time, searchbrand, startTime, endTime, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A null parse result takes the outer else. That branch only shows a toast and
                    // leaves the list as it was.
                    BrandResultBean resBean = JsonUtil.fromJson(responseInfo.result, BrandResultBean.class);
                    if (resBean != null) {
                        if (resBean.getCode() == 200) {
                            // The totals row is shown on any code-200 reply. It is hidden again
                            // below if page 1 has no rows.
                            ll_zongji.setVisibility(View.VISIBLE);
                            if (page == 1) {
                                // A fresh list for page one, so an empty reply clears the table
                                // through the else branch.
                                list_b = new ArrayList<BListEntity>();
                                if (resBean.getData()!=null
                                        &&resBean.getData().getList() != null
                                        && resBean.getData().getList().size() > 0) {
                                    // The response's own list object becomes list_b, and later
                                    // pages append into it.
                                    list_b = (ArrayList<BListEntity>) resBean.getData().getList();
                                    if (list_b.size() > 0) {
                                        adapter_brand.changeData(list_b);
                                    }
                                    // String concatenation shows a missing total as the text null
                                    // rather than failing.
                                    tv_sale_all.setText("" + resBean.getData().getOverall_total());
                                    tv_in_all.setText("" + resBean.getData().getOverall_touru());
                                    tv_out_all.setText("" + resBean.getData().getOverall_maoli());
                                    // overall_rate is a fraction string scaled to a percentage.
                                    // For example, "0.125" becomes 12.5, which is formatted by
                                    // SDApp.df and followed by a % sign. A null or non-numeric
                                    // rate throws here.
                                    double temp_p = Double.parseDouble(resBean.getData().getOverall_rate()) * 100;
                                    tv_gxd_all.setText(SDApp.df.format(temp_p) + "%");
                                } else {
                                    // The list is cleared and the totals row is hidden.
                                    adapter_brand.changeData(list_b);
                                    ll_zongji.setVisibility(View.GONE);
                                    showToast("暂无数据");
                                }
                            } else {
                                // Later page: the rows are appended and the whole list is handed
                                // to the adapter again, and the totals are refreshed from this
                                // reply.
                                if (resBean.getData()!=null&&resBean.getData().getList() != null
                                        && resBean.getData().getList().size() > 0) {
                                    list_b.addAll((ArrayList<BListEntity>) resBean.getData().getList());
                                    adapter_brand.changeData(list_b);
                                    tv_sale_all.setText("" + resBean.getData().getOverall_total());
                                    tv_in_all.setText("" + resBean.getData().getOverall_touru());
                                    tv_out_all.setText("" + resBean.getData().getOverall_maoli());
                                    double temp_p = Double.parseDouble(resBean.getData().getOverall_rate()) * 100;
                                    tv_gxd_all.setText(SDApp.df.format(temp_p) + "%");
                                } else {
                                    showToast("当前页为最后一页");
                                    // No rows on a later page: the counter steps back to the last
                                    // page that had rows. For example, acpage 4 becomes 3, so the
                                    // next pull-up asks for page 4 again.
                                    acpage--;
                                }

                            }
                        } else {
                            // Non-200 code: only the server's message is shown, and the counter is
                            // not stepped back.
                            showToast(resBean.getMsg());
                        }

                    } else {
                        showToast("暂无数据");
                    }
                }

                @Override
                public void onFinish() {
                    // Hides the spinner and ends the pull animation once the request is over.
                    mProgressBar.setVisibility(View.GONE);
                    mList.onRefreshComplete();
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                    // Only a failed later page rolls the counter back, so a failed page 1 leaves
                    // it at 1.
                    if (page > 1) {
                        acpage--;
                    }

                }
            });
        else
            NetApi.getCWSaleGoods(context, page, time, searchgoods, startTime, endTime, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    GoodsDataBean resBean = JsonUtil.fromJson(responseInfo.result, GoodsDataBean.class);
                    if (resBean != null) {
                        if (resBean.getCode() == 200) {
                            ll_zongji.setVisibility(View.VISIBLE);
                            if (page == 1) {
                                list_g = new ArrayList<GListEntity>();
                                if (resBean.getData()!=null
                                        &&resBean.getData().getList() != null
                                        && resBean.getData().getList().size() > 0) {
                                    list_g = (ArrayList<GListEntity>) resBean.getData().getList();
                                    if (list_g.size() > 0) {
                                        // Passing list_g means that later pages appended to it
                                        // show up on the next changeData call.
                                        adapter_brand.changeData(list_g);
                                    }
                                    tv_sale_all.setText("" + resBean.getData().getOverall_total());
                                    tv_in_all.setText("" + resBean.getData().getOverall_touru());
                                    tv_out_all.setText("" + resBean.getData().getOverall_maoli());
                                    double temp_p = Double.parseDouble(resBean.getData().getOverall_rate()) * 100;
                                    tv_gxd_all.setText(SDApp.df.format(temp_p) + "%");
                                } else {
                                    adapter_brand.changeData(list_g);
                                    ll_zongji.setVisibility(View.GONE);
                                    showToast("暂无数据");
                                }
                            } else {
                                if (resBean.getData()!=null&&resBean.getData().getList() != null
                                        && resBean.getData().getList().size() > 0) {
                                    list_g.addAll((ArrayList<GListEntity>) resBean.getData().getList());
                                    adapter_brand.changeData(list_g);
                                    tv_sale_all.setText("" + resBean.getData().getOverall_total());
                                    tv_in_all.setText("" + resBean.getData().getOverall_touru());
                                    tv_out_all.setText("" + resBean.getData().getOverall_maoli());
                                    double temp_p = Double.parseDouble(resBean.getData().getOverall_rate()) * 100;
                                    tv_gxd_all.setText(SDApp.df.format(temp_p) + "%");
                                } else {
                                    showToast("当前页为最后一页");
                                    // Same roll-back as for acpage, applied to stpage. For
                                    // example, stpage 2 returns to 1 when page 2 is empty.
                                    stpage--;
                                }

                            }
                        } else {
                            showToast(resBean.getMsg());
                        }

                    } else {
                        showToast("暂无数据");
                    }
                }

                @Override
                public void onFinish() {
                    mProgressBar.setVisibility(View.GONE);
                    mList.onRefreshComplete();
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                    if (page > 1) {
                        // A failed later goods page gives its number back, so the next pull-up
                        // retries it.
                        stpage--;
                    }

                }
            });
    }

    /**
     * Fetches one filtered page for the picked brand or goods id and shows it in search mode.
     * addtp switches to 1 only once rows arrive. The totals row is hidden when rows arrive and
     * shown on a non-200 reply. Unlike getListData, its callbacks do not hide the spinner.
     */
    private void getListDataSearch(Context context) {
        // issearch stays true even if the request fails, so pull gestures do nothing until the box
        // is cleared.
        issearch = true;
        if (!issearch) {
            if (type == 1) {
                page = acpage;
            } else {
                page = stpage;
            }
        } else {
            // Search requests always ask for page 1, and acpage and stpage are left as they were.
            page = 1;
        }

        if (type == 1)
            NetApi.getCWSalePx(context, page, time, searchbrand, startTime, endTime, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Parsed as SearchBData, whose rows are SBDataEntity. That is the class the
                    // adapter casts brand rows to while addtp is 1.
                    SearchBData resBean = JsonUtil.fromJson(responseInfo.result, SearchBData.class);
                    if (resBean != null) {
                        // Reset before the code check, so every non-null reply replaces the shown
                        // rows, with an empty list if nothing matched.
                        list_search_b = new ArrayList<BListEntity>();

                        if (resBean.getCode() == 200) {
                            if (resBean.getData() != null
                                    && resBean.getData() != null
                                    && resBean.getData().getList() != null
                                    && resBean.getData().getList().size() > 0) {
                                list_search_b = (ArrayList) resBean.getData().getList();
                                if (list_search_b.size() > 0) {
                                    // tp is set before the rows are handed over, so the rows are
                                    // bound as search rows.
                                    addtp = 1;
                                    adapter_brand.changetp(addtp);
                                    adapter_brand.changeData(list_search_b);
                                }
                                // A search shows only the matched rows, so the overall totals row
                                // is hidden.
                                ll_zongji.setVisibility(View.GONE);
                            } else {
                                // No match: the table is emptied while addtp keeps its earlier
                                // value.
                                adapter_brand.changeData(list_search_b);
                                showToast("暂无数据");
                            }
                        } else {
                            // A non-200 reply shows the totals row again, with the figures it last
                            // held, above an empty table.
                            ll_zongji.setVisibility(View.VISIBLE);
                            adapter_brand.changeData(list_search_b);
                            showToast(resBean.getMsg());
                        }

                    } else {
                        showToast("暂无数据");
                    }
                }

                @Override
                public void onFinish() {
                    // Only the pull animation is ended here, and the spinner is not touched.
                    mList.onRefreshComplete();
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });
        else
            NetApi.getCWSaleGoods(context, page, time, searchgoods, startTime, endTime, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Goods search: parsed as SearchGBean, whose rows are SGDataEntity. The
                    // adapter expects that class for a type other than 1 while addtp is 1.
                    SearchGBean resBean = JsonUtil.fromJson(responseInfo.result, SearchGBean.class);
                    if (resBean != null) {
                        list_search_g = new ArrayList<SBDataEntity>();

                        if (resBean.getCode() == 200) {
                            if (resBean.getData() != null
                                    && resBean.getData() != null
                                    && resBean.getData().getList() != null
                                    && resBean.getData().getList().size() > 0) {
                                list_search_g = (ArrayList) resBean.getData().getList();
                                if (list_search_g.size() > 0) {
                                    addtp = 1;
                                    adapter_brand.changetp(addtp);
                                    // Same order as the brand search: the flag first, then the
                                    // rows.
                                    adapter_brand.changeData(list_search_g);
                                }
                                ll_zongji.setVisibility(View.GONE);
                            } else {
                                adapter_brand.changeData(list_search_g);
                                showToast("暂无数据");
                            }
                        } else {
                            ll_zongji.setVisibility(View.VISIBLE);
                            adapter_brand.changeData(list_search_g);
                            showToast(resBean.getMsg());
                        }

                    } else {
                        showToast("暂无数据");
                    }
                }

                @Override
                public void onFinish() {
                    mList.onRefreshComplete();
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);

                }
            });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.clear_iv:
                // An already empty box is left alone, so tapping clear with no text sends no
                // request.
                if (!searchbarText.getText().toString().equals(""))
                    uplist();
                break;

        }
    }

    /**
     * Leaves search mode and reloads the plain list. The setText("") below fires the watcher,
     * which resets the page counter to 1 and starts its own reload. The steps here then request
     * page 1 again with the filter cleared.
     */
    void uplist() {
        issearch = false;
        searchbarText.setText("");
        addtp = 0;
        adapter_brand.changetp(addtp);
        if (type == 1) {
            searchbrand = "";
            getListData(getActivity());
        } else {
            searchgoods = "";
            getListData(getActivity());
        }
    }

    /**
     * Reply to the plain brand request. getListData checks code for 200, shows msg on any other
     * code, and reads data for totals and rows.
     */
    class BrandResultBean {

        private int code;
        private BDataEntity data;
        private String msg;
        private boolean status;

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(BDataEntity data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getCode() {
            return code;
        }

        public BDataEntity getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public boolean getStatus() {
            return status;
        }


    }

    /**
     * Totals and one page of brand rows. Every figure is a string, and overall_rate must parse as
     * a number because it is multiplied by 100 for display.
     */
    public static class BDataEntity {

        private String overall_total;
        private String overall_rate;
        private String overall_touru;
        private String overall_maoli;
        private List<BListEntity> list;

        public void setOverall_total(String overall_total) {
            this.overall_total = overall_total;
        }

        public void setOverall_rate(String overall_rate) {
            this.overall_rate = overall_rate;
        }

        public void setOverall_touru(String overall_touru) {
            this.overall_touru = overall_touru;
        }

        public void setOverall_maoli(String overall_maoli) {
            this.overall_maoli = overall_maoli;
        }

        public void setList(List<BListEntity> list) {
            this.list = list;
        }

        public String getOverall_total() {
            return overall_total;
        }

        public String getOverall_rate() {
            return overall_rate;
        }

        public String getOverall_touru() {
            return overall_touru;
        }

        public String getOverall_maoli() {
            return overall_maoli;
        }

        public List<BListEntity> getList() {
            return list;
        }
    }

    /**
     * One brand row for the plain list. maoli_contribution_rate must parse as a double since
     * onBindViewHolder multiplies it by 100, while total, touru and maoli are shown as they come.
     */
    public static class BListEntity {

        private String brand_name;
        private String brand_id;
        private String maoli;
        private String total;
        private String touru;
        private String maoli_rate;
        private String sales_rate;
        private String maoli_contribution_rate;

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setMaoli(String maoli) {
            this.maoli = maoli;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTouru(String touru) {
            this.touru = touru;
        }

        public void setMaoli_rate(String maoli_rate) {
            this.maoli_rate = maoli_rate;
        }

        public void setSales_rate(String sales_rate) {
            this.sales_rate = sales_rate;
        }

        public void setMaoli_contribution_rate(String maoli_contribution_rate) {
            this.maoli_contribution_rate = maoli_contribution_rate;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getMaoli() {
            return maoli;
        }

        public String getTotal() {
            return total;
        }

        public String getTouru() {
            return touru;
        }

        public String getMaoli_rate() {
            return maoli_rate;
        }

        public String getSales_rate() {
            return sales_rate;
        }

        public String getMaoli_contribution_rate() {
            return maoli_contribution_rate;
        }
    }

    /**
     * Reply to the plain goods request, checked the same way as BrandResultBean.
     */
    class GoodsDataBean {

        private int code;
        private GDataEntity data;
        private String msg;
        private boolean status;

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(GDataEntity data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getCode() {
            return code;
        }

        public GDataEntity getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public boolean getStatus() {
            return status;
        }
    }

    /**
     * Totals and one page of goods rows, read in the same way as BDataEntity.
     */
    public static class GDataEntity {

        private String overall_total;
        private String overall_rate;
        private String overall_touru;
        private String overall_maoli;
        private List<GListEntity> list;

        public void setOverall_total(String overall_total) {
            this.overall_total = overall_total;
        }

        public void setOverall_rate(String overall_rate) {
            this.overall_rate = overall_rate;
        }

        public void setOverall_touru(String overall_touru) {
            this.overall_touru = overall_touru;
        }

        public void setOverall_maoli(String overall_maoli) {
            this.overall_maoli = overall_maoli;
        }

        public void setList(List<GListEntity> list) {
            this.list = list;
        }

        public String getOverall_total() {
            return overall_total;
        }

        public String getOverall_rate() {
            return overall_rate;
        }

        public String getOverall_touru() {
            return overall_touru;
        }

        public String getOverall_maoli() {
            return overall_maoli;
        }

        public List<GListEntity> getList() {
            return list;
        }
    }

    /**
     * One goods row. good_name is the name shown, and maoli_contribution_rate is parsed and scaled
     * to a percentage as for brand rows.
     */
    public static class GListEntity {

        private String gid;
        private String good_name;
        private String goods_spec;
        private String maoli;
        private String total;
        private String touru;
        private String maoli_rate;
        private String sales_rate;
        private String maoli_contribution_rate;

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setMaoli(String maoli) {
            this.maoli = maoli;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTouru(String touru) {
            this.touru = touru;
        }

        public void setMaoli_rate(String maoli_rate) {
            this.maoli_rate = maoli_rate;
        }

        public void setSales_rate(String sales_rate) {
            this.sales_rate = sales_rate;
        }

        public void setMaoli_contribution_rate(String maoli_contribution_rate) {
            this.maoli_contribution_rate = maoli_contribution_rate;
        }

        public String getGid() {
            return gid;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getMaoli() {
            return maoli;
        }

        public String getTotal() {
            return total;
        }

        public String getTouru() {
            return touru;
        }

        public String getMaoli_rate() {
            return maoli_rate;
        }

        public String getSales_rate() {
            return sales_rate;
        }

        public String getMaoli_contribution_rate() {
            return maoli_contribution_rate;
        }
    }

    /**
     * Reply to a brand search. It has the same envelope as BrandResultBean, but its rows are
     * SBDataEntity, the class BrandAdapter expects for type 1 while addtp is 1.
     */
    class SearchBData {

        private int code;
        private DataEntityb data;
        private String msg;
        private boolean status;

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataEntityb data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getCode() {
            return code;
        }

        public DataEntityb getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public boolean getStatus() {
            return status;
        }

    }

    /**
     * Body of a brand search reply. getListDataSearch reads only list from it, and hides the
     * totals row when rows arrive.
     */
    public static class DataEntityb {

        private String overall_total;
        private String overall_rate;
        private String overall_touru;
        private String overall_maoli;
        private List<SBDataEntity> list;

        public void setOverall_total(String overall_total) {
            this.overall_total = overall_total;
        }

        public void setOverall_rate(String overall_rate) {
            this.overall_rate = overall_rate;
        }

        public void setOverall_touru(String overall_touru) {
            this.overall_touru = overall_touru;
        }

        public void setOverall_maoli(String overall_maoli) {
            this.overall_maoli = overall_maoli;
        }

        public void setList(List<SBDataEntity> list) {
            this.list = list;
        }

        public String getOverall_total() {
            return overall_total;
        }

        public String getOverall_rate() {
            return overall_rate;
        }

        public String getOverall_touru() {
            return overall_touru;
        }

        public String getOverall_maoli() {
            return overall_maoli;
        }

        public List<SBDataEntity> getList() {
            return list;
        }
    }

    /**
     * Brand search row with the same fields as BListEntity. BrandAdapter casts to this class only
     * while addtp is 1, so the two row classes cannot be swapped.
     */
    public class SBDataEntity {

        private String brand_name;
        private String brand_id;
        private String maoli;
        private String total;
        private String touru;
        private String maoli_rate;
        private String sales_rate;
        private String maoli_contribution_rate;

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setMaoli(String maoli) {
            this.maoli = maoli;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTouru(String touru) {
            this.touru = touru;
        }

        public void setMaoli_rate(String maoli_rate) {
            this.maoli_rate = maoli_rate;
        }

        public void setSales_rate(String sales_rate) {
            this.sales_rate = sales_rate;
        }

        public void setMaoli_contribution_rate(String maoli_contribution_rate) {
            this.maoli_contribution_rate = maoli_contribution_rate;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getMaoli() {
            return maoli;
        }

        public String getTotal() {
            return total;
        }

        public String getTouru() {
            return touru;
        }

        public String getMaoli_rate() {
            return maoli_rate;
        }

        public String getSales_rate() {
            return sales_rate;
        }

        public String getMaoli_contribution_rate() {
            return maoli_contribution_rate;
        }
    }

    /**
     * Reply to a goods search. Its data is a DataEntity holding SGDataEntity rows.
     */
    class SearchGBean {

        private int code;
        private DataEntity data;
        private String msg;
        private boolean status;

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(boolean status) {
            this.status = status;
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

        public boolean getStatus() {
            return status;
        }

    }

    /**
     * Body of a goods search reply. As with DataEntityb, only list is read.
     */
    public static class DataEntity {

        private String overall_total;
        private String overall_rate;
        private String overall_touru;
        private String overall_maoli;
        private List<SGDataEntity> list;

        public void setOverall_total(String overall_total) {
            this.overall_total = overall_total;
        }

        public void setOverall_rate(String overall_rate) {
            this.overall_rate = overall_rate;
        }

        public void setOverall_touru(String overall_touru) {
            this.overall_touru = overall_touru;
        }

        public void setOverall_maoli(String overall_maoli) {
            this.overall_maoli = overall_maoli;
        }

        public void setList(List<SGDataEntity> list) {
            this.list = list;
        }

        public String getOverall_total() {
            return overall_total;
        }

        public String getOverall_rate() {
            return overall_rate;
        }

        public String getOverall_touru() {
            return overall_touru;
        }

        public String getOverall_maoli() {
            return overall_maoli;
        }

        public List<SGDataEntity> getList() {
            return list;
        }
    }

    /**
     * Goods search row. BrandAdapter casts to this class when addtp is 1 and type is not 1.
     */
    public class SGDataEntity {

        private String gid;
        private String good_name;
        private String goods_spec;
        private String maoli;
        private String total;
        private String touru;
        private String maoli_rate;
        private String sales_rate;
        private String maoli_contribution_rate;

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setMaoli(String maoli) {
            this.maoli = maoli;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTouru(String touru) {
            this.touru = touru;
        }

        public void setMaoli_rate(String maoli_rate) {
            this.maoli_rate = maoli_rate;
        }

        public void setSales_rate(String sales_rate) {
            this.sales_rate = sales_rate;
        }

        public void setMaoli_contribution_rate(String maoli_contribution_rate) {
            this.maoli_contribution_rate = maoli_contribution_rate;
        }

        public String getGid() {
            return gid;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getMaoli() {
            return maoli;
        }

        public String getTotal() {
            return total;
        }

        public String getTouru() {
            return touru;
        }

        public String getMaoli_rate() {
            return maoli_rate;
        }

        public String getSales_rate() {
            return sales_rate;
        }

        public String getMaoli_contribution_rate() {
            return maoli_contribution_rate;
        }
    }

    /**
     * Row adapter for every list this fragment shows. The pair (addtp, type) picks the class each
     * row is cast to: (0,1) BListEntity, (0,other) GListEntity, (1,1) SBDataEntity, (1,other)
     * SGDataEntity. A row of any other class throws ClassCastException at bind time, so data and
     * tp must change together.
     */
    static class BrandAdapter extends BaseListAdapter<BrandAdapter.ViewHolder> {
        int type;
        int addtp;

        /**
         * datas is a raw List so that one adapter can hold any of the four row classes.
         */
        public BrandAdapter(Context context, List datas, int type, int addtp) {
            super(context, datas);
            this.type = type;
            this.addtp = addtp;
        }

        /**
         * Only changes the flag and neither reloads nor rebinds, so callers follow it with
         * changeData.
         */
        public void changetp(int addtp) {
            this.addtp = addtp;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_cwnum;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        /**
         * All four branches fill the same five views, and only the cast and the name getter
         * differ. The contribution rate is parsed and scaled: "0.25" becomes 25.0, which is
         * formatted by SDApp.df with a % sign. A null or non-numeric rate throws while the row is
         * bound.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            if (addtp == 0) {
                if (type == 1) {
                    BListEntity b = (BListEntity) datas.get(position);
                    holder.tvName.setText("" + b.getBrand_name());
                    holder.tvSale.setText("" + b.getTotal());
                    holder.tvIn.setText("" + b.getTouru());
                    holder.tvOut.setText("" + b.getMaoli());
                    holder.tvGxd.setText(SDApp.df.format(Double.parseDouble(b.getMaoli_contribution_rate()) * 100) + "%");

                } else {
                    GListEntity b = (GListEntity) datas.get(position);
                    holder.tvName.setText("" + b.getGood_name());
                    holder.tvSale.setText("" + b.getTotal());
                    holder.tvIn.setText("" + b.getTouru());
                    holder.tvOut.setText("" + b.getMaoli());
                    holder.tvGxd.setText(SDApp.df.format(Double.parseDouble(b.getMaoli_contribution_rate()) * 100) + "%");
                }
            } else {
                if (type == 1) {
                    SBDataEntity b = (SBDataEntity) datas.get(position);
                    holder.tvName.setText("" + b.getBrand_name());
                    holder.tvSale.setText("" + b.getTotal());
                    holder.tvIn.setText("" + b.getTouru());
                    holder.tvOut.setText("" + b.getMaoli());
                    holder.tvGxd.setText(SDApp.df.format(Double.parseDouble(b.getMaoli_contribution_rate()) * 100) + "%");

                } else {
                    SGDataEntity b = (SGDataEntity) datas.get(position);
                    holder.tvName.setText("" + b.getGood_name());
                    holder.tvSale.setText("" + b.getTotal());
                    holder.tvIn.setText("" + b.getTouru());
                    holder.tvOut.setText("" + b.getMaoli());
                    holder.tvGxd.setText(SDApp.df.format(Double.parseDouble(b.getMaoli_contribution_rate()) * 100) + "%");
                }
            }


        }

        /**
         * Row views filled by BossCWNumFragment$BrandAdapter$ViewHolder$$ViewInjector from the ids
         * in the annotations.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.tv_name)
            TextView tvName;
            @InjectView(R.id.tv_sale)
            TextView tvSale;
            @InjectView(R.id.tv_in)
            TextView tvIn;
            @InjectView(R.id.tv_out)
            TextView tvOut;
            @InjectView(R.id.tv_gxd)
            TextView tvGxd;
            @InjectView(R.id.act_ll)
            LinearLayout actLl;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Binds every row as a GListEntity, using the same row layout as BrandAdapter but without the
     * addtp switch.
     */
    static class GoodsAdapter extends BaseListAdapter<GoodsAdapter.ViewHolder> {
        public GoodsAdapter(Context context, List datas, int type) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_cwnum;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Items must be GListEntity; any other row class fails this cast.
            GListEntity b = (GListEntity) datas.get(position);
            holder.tvName.setText("" + b.getGood_name());
            holder.tvSale.setText("" + b.getTotal());
            holder.tvIn.setText("" + b.getTouru());
            holder.tvOut.setText("" + b.getMaoli());
            holder.tvGxd.setText(SDApp.df.format(Double.parseDouble(b.getMaoli_contribution_rate()) * 100) + "%");


        }

        /**
         * Same views and ids as BrandAdapter.ViewHolder, bound by its own injector class.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.tv_name)
            TextView tvName;
            @InjectView(R.id.tv_sale)
            TextView tvSale;
            @InjectView(R.id.tv_in)
            TextView tvIn;
            @InjectView(R.id.tv_out)
            TextView tvOut;
            @InjectView(R.id.tv_gxd)
            TextView tvGxd;
            @InjectView(R.id.act_ll)
            LinearLayout actLl;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Applies a new time range and reloads from page 1 in the current mode: the plain list when
     * addtp is 0, otherwise the search with the stored brand or goods id. Resetting all three
     * counters drops the previous pull-up position. time itself is not changed here.
     */
    public void notifyTime(String startTime, String endTime) {

        this.startTime = startTime;
        this.endTime = endTime;
        page = 1;
        stpage = 1;
        acpage = 1;
        // The mode is read from addtp, not from issearch. A search that found nothing leaves addtp
        // at 0, so it reloads the plain list while the picked id is still set as the filter.
        if (addtp == 0) {
            getListData(getActivity());
        } else {
            getListDataSearch(getActivity());
        }
    }

}
