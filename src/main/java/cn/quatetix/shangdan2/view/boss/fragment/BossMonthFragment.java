/*
 * Shows a pull-to-refresh list of weekly or monthly report periods, chosen by the type argument: 1
 * loads weeks and any other value loads months. initView hides the search and total widgets of the
 * shared layout, gives the Adapter the list for the chosen mode, and starts the first request.
 * Each success handler parses the JSON reply into a WeeksBean and pairs its txt and time lists by
 * index into DateBean rows. Tapping a row splits its time text at the first hyphen and opens
 * BossBBGLActivity with the start, end and type. notifllData lets the host activity push rows in
 * directly.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.boss.activity.BossBBGLActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossWeekOrMonthActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 周月报列表
 */

public class BossMonthFragment extends BaseFragment {

    /**
     * Fields below are filled by BossMonthFragment$$ViewInjector through findRequiredView, so each
     * of these ids must be present in the inflated layout.
     */
    @InjectView(R.id.list)
    PullToRefreshListView mList;
    @InjectView(R.id.searchbar_text)
    AutoCompleteTextView searchbarText;
    @InjectView(R.id.clear_iv)
    ImageView clear_iv;
    @InjectView(R.id.ll_title)
    LinearLayout ll_title;
    @InjectView(R.id.ll_zongji)
    LinearLayout ll_zongji;
    /**
     * Read from the arguments in initView. It picks the request and backing list, and it is passed
     * to the Adapter and on to BossBBGLActivity.
     */
    int type;
    /**
     * The success handlers compare page with this value to decide between replacing the rows and
     * appending to them.
     */
    private static final int DEFAULT_PAGE = 1;
    private Adapter adapter;

    /**
     * Of the three counters, only page is read by the success handlers; wpage and mpage are reset
     * alongside it.
     */
    int page;//当前页码
    int wpage;//当前页码
    int mpage;//当前页码
    /**
     * Backing rows for each mode. Only the list that matches type is handed to the adapter, and
     * the matching handler fills it.
     */
    private ArrayList<DateBean> listw;
    private ArrayList<DateBean> listm;
    /**
     * Last parsed reply for each request, overwritten on every successful response.
     */
    WeeksBean resBeanw;
    WeeksBean resBeanm;

    /**
     * Stores type and title in the arguments bundle so that the Android framework keeps them
     * across fragment recreation and initView can read type back.
     */
    public static BossMonthFragment newInstance(int type, String title) {
        BossMonthFragment fragment = new BossMonthFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_boss_cwnum;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The search bar, clear icon, title row and totals row of the shared layout are not used
        // on this screen, so they are hidden.
        ll_zongji.setVisibility(View.GONE);
        clear_iv.setVisibility(View.GONE);
        searchbarText.setVisibility(View.GONE);
        ll_title.setVisibility(View.GONE);
        type = getArguments().getInt("type");
        listw = new ArrayList<>();
        listm = new ArrayList<>();
        // The adapter gets listw for weeks or listm for months, the list that the matching request
        // fills.
        if (type == 1) {
            adapter = new Adapter(getActivity(), listw, type);

        } else {
            adapter = new Adapter(getActivity(), listm, type);
        }
        mList.getRefreshableView().setAdapter(adapter);
        page = DEFAULT_PAGE;
        wpage = DEFAULT_PAGE;
        mpage = DEFAULT_PAGE;

        mList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 1: 下拉刷新, 2: 上拉加载
                if (mode == 1) {
                    // Resetting to the first page makes the success handler clear the list and
                    // rebuild it instead of appending to it.
                    page = DEFAULT_PAGE;
                    wpage = DEFAULT_PAGE;
                    mpage = DEFAULT_PAGE;
                    if (type == 1) {
                        getWeedsData();
                    } else {
                        getMonthData();
                    }

                } else if (mode == 2) {
                    // Load-more requests nothing and only stops the pull-up indicator.
                    mList.onRefreshComplete();
                }
            }
        });
        // First load for the selected mode, without waiting for a pull.
        if (type == 1) {
            getWeedsData();
        } else {
            getMonthData();
        }

    }

    /**
     * Requests the weekly periods with the fixed argument "2" and handles the reply in the
     * callback below.
     */
    private void getWeedsData() {
        NetApi.getBBGLWeeks(getActivity(), "2", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resBeanw = JsonUtil.fromJson(responseInfo.result, WeeksBean.class);
                // Only code 200 counts as success. Any other code shows the server's msg as a
                // toast and leaves the rows unchanged.
                if (resBeanw.getCode() == 200) {
                    // On the first page the list is cleared and rebuilt; on any other page new
                    // rows are appended.
                    if (page == DEFAULT_PAGE) {
                        listw.clear();
                        // Both data and txt must be non-null. If either is null, the list stays
                        // empty after the clear.
                        if (resBeanw.getData() != null && resBeanw.getData().getTxt() != null) {
                            List<DateBean> l = new ArrayList<>();

                            // txt and time are paired by index, so time needs at least as many
                            // entries as txt. For example, txt ["A","B"] with time ["X-Y","Z-W"]
                            // gives rows (A, X-Y) and (B, Z-W); a shorter time list throws
                            // IndexOutOfBoundsException.
                            for (int i = 0; i < resBeanw.getData().getTxt().size(); i++) {
                                DateBean d = new DateBean();
                                d.setTex(resBeanw.getData().getTxt().get(i));
                                d.setTime(resBeanw.getData().getTime().get(i));
                                listw.add(d);
                                l.add(d);
                            }

                            // The same rows also go to the adapter through changeData as the
                            // separate list l.
                            adapter.changeData(l);
                        }
                    } else {
                        if (resBeanw.getData() != null && resBeanw.getData().getTxt() != null) {
                            for (int i = 0; i < resBeanw.getData().getTxt().size(); i++) {
                                DateBean d = new DateBean();
                                d.setTex(resBeanw.getData().getTxt().get(i));
                                d.setTime(resBeanw.getData().getTime().get(i));
                                listw.add(d);
                            }
                        }
                    }
                    // Redraws the list after either branch, including when no rows were added.
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(resBeanw.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull indicator when the request ends.
                mList.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                // Network or HTTP errors show the exception's errorMsg, and rows already in the
                // list stay in place.
                showToast(error.errorMsg);
            }


        });
    }

    /**
     * Works like getWeedsData for months: it calls getBBGLMonths with the same "2" argument and
     * follows the same code and page rules to fill listm and resBeanm.
     */
    private void getMonthData() {
        NetApi.getBBGLMonths(getActivity(), "2", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resBeanm = JsonUtil.fromJson(responseInfo.result, WeeksBean.class);
                if (resBeanm.getCode() == 200) {
                    if (page == DEFAULT_PAGE) {
                        listm.clear();
                        if (resBeanm.getData() != null && resBeanm.getData().getTxt() != null) {
                            List<DateBean> l = new ArrayList<>();

                            for (int i = 0; i < resBeanm.getData().getTxt().size(); i++) {
                                DateBean d = new DateBean();
                                d.setTex(resBeanm.getData().getTxt().get(i));
                                d.setTime(resBeanm.getData().getTime().get(i));
                                listm.add(d);
                                l.add(d);
                            }
                        }
                    } else {
                        if (resBeanm.getData() != null && resBeanm.getData().getTxt() != null) {
                            for (int i = 0; i < resBeanm.getData().getTxt().size(); i++) {
                                DateBean d = new DateBean();
                                d.setTex(resBeanm.getData().getTxt().get(i));
                                d.setTime(resBeanm.getData().getTime().get(i));
                                listm.add(d);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(resBeanm.getMsg());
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

    /**
     * One list row. tex is the label shown in the row, and time is the range text that is split at
     * the first hyphen when the row is tapped.
     */
    class DateBean {
        String tex;
        String time;

        public String getTex() {
            return tex;
        }

        public void setTex(String tex) {
            this.tex = tex;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Data part of the JSON reply: two parallel string lists, txt for labels and time for ranges,
     * matched by position.
     */
    public static class DataEntity {
        private List<String> txt;
        private List<String> time;

        public void setTxt(List<String> txt) {
            this.txt = txt;
        }

        public void setTime(List<String> time) {
            this.time = time;
        }

        public List<String> getTxt() {
            return txt;
        }

        public List<String> getTime() {
            return time;
        }
    }

    /**
     * JSON envelope shared by the weekly and monthly replies. A code of 200 marks success, and msg
     * holds the text shown for any other code.
     */
    public static class WeeksBean {
        private boolean status;
        private int code;
        private DataEntity data;
        private String msg;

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
    }

    /**
     * List adapter whose rows are DateBean items. type is kept only to forward it to
     * BossBBGLActivity.
     */
    static class Adapter extends BaseListAdapter<Adapter.ViewHolder> {
        int type;

        public Adapter(Context context, List datas, int type) {
            super(context, datas);
            this.type = type;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.baobiao_item;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Each element of datas must be a DateBean, or this cast throws ClassCastException.
            final DateBean d = (DateBean) datas.get(position);

            // Appending "" turns a null label into the text "null" instead of passing null to
            // setText.
            holder.tvCTitle.setText(d.getTex() + "");
            holder.tvCTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // time must contain a hyphen. For "AB-CD", indexOf gives 2, so startTime is
                    // "AB" and endTime is "CD". Any later hyphens stay in endTime, and with no
                    // hyphen indexOf returns -1 and substring throws.
                    String time = d.getTime();
                    String startTime = time.substring(0, time.indexOf("-"));
                    String endTime = time.substring(time.indexOf("-") + 1, time.length());

                    Intent intent = new Intent();
                    intent.setClass(context, BossBBGLActivity.class);

                    // If BossBBGLActivity is already in the task, the activities above it are
                    // closed before it is shown with these extras.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Holds the single title view, bound by
         * BossMonthFragment$Adapter$ViewHolder$$ViewInjector.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.tv_c_title)
            TextView tvCTitle;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Lets the host activity replace the rows with the txt list of its own DataEntity, redraw the
     * list and end any running refresh.
     */
    public void notifllData(BossWeekOrMonthActivity.DataEntity bean) {
        adapter.changeData(bean.getTxt());
        adapter.notifyDataSetChanged();
        mList.onRefreshComplete();

    }
}
