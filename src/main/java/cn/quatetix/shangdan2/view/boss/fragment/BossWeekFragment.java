/*
 * Lists report periods, weekly when type is 1 and monthly otherwise, and opens BossBBGLActivity
 * for the period the user taps. initView adds a spinner over the activity's content frame, builds
 * the adapter on listw or listm, and starts getWeedsData or getMonthData. On a code-200 reply, the
 * callback pairs each txt entry with the time entry at the same index to make a DateBean. It then
 * fills the per-type list and hands the adapter a fresh list of the same objects. onFinish hides
 * the spinner. On tap, the time string is split at its first hyphen into start and end times.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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

import java.util.ArrayList;
import java.util.List;

public class BossWeekFragment extends BaseFragment {
    @InjectView(R.id.list)
    ListView mList;
    ArrayList<String> list;
    Adapter adapter;
    /**
     * Per-type row lists; the adapter starts on one of them, and after a successful load it is
     * switched to the list l built from the same DateBean objects.
     */
    private ArrayList<DateBean> listw;
    private ArrayList<DateBean> listm;

    /**
     * Last parsed weekly and monthly responses, kept in fields by the callbacks.
     */
    WeeksBean resBeanw;
    WeeksBean resBeanm;

    int type;
    /**
     * Spinner placed in the activity's android.R.id.content frame rather than in this fragment's
     * layout; it is hidden only by the request callbacks' onFinish.
     */
    protected ProgressBar mProgressBar;

    /**
     * Puts title and type into the arguments; initView reads "type" through getArguments(), so the
     * fragment needs arguments set this way.
     */
    public static BossWeekFragment newInstance(int type, String title) {
        BossWeekFragment bossWeekFragment = new BossWeekFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("type", type);
        bossWeekFragment.setArguments(args);
        return bossWeekFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_boss_item_week;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // This runs before the request starts, because onFinish dereferences mProgressBar.
        createProgressBar();
        type = getArguments().getInt("type");
        list = new ArrayList<String>();
        listw = new ArrayList<DateBean>();
        listm = new ArrayList<DateBean>();

        list.add("1");
        list.add("2");
        list.add("5");
        if (type == 2) {
            list.add("3");
            list.add("4");
        }

        // Type 1 uses the weekly list and any other value uses the monthly list; the same test
        // below picks which endpoint to call.
        if (type == 1) {
            adapter = new Adapter(getActivity(), listw, type);
        } else {
            adapter = new Adapter(getActivity(), listm, type);
        }
        mList.setAdapter(adapter);

        if (type == 1) {
            getWeedsData();
        } else {
            getMonthData();
        }
    }


    /**
     * Adds a spinner centred over the activity's content frame; it is hidden in onFinish, and any
     * spinner added by an earlier initView is removed first.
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
     * Requests the weekly periods with argument "1" and rebuilds listw from the reply.
     */
    private void getWeedsData() {
        NetApi.getBBGLWeeks(getActivity(), "1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resBeanw = JsonUtil.fromJson(responseInfo.result, WeeksBean.class);
                if (resBeanw.getCode() == 200) {
                    // When data or txt is null, the lists are left untouched but the adapter is
                    // still refreshed.
                    if (resBeanw.getData() != null && resBeanw.getData().getTxt() != null) {

                        listw.clear();
                        ArrayList<DateBean> l = new ArrayList<>();
                        // Pairs entries by index, so time needs at least as many entries as txt.
                        // Example: txt ["A","B"] with time ["a1-a2","b1-b2"] gives two DateBeans,
                        // (A, a1-a2) and (B, b1-b2).
                        for (int i = 0; i < resBeanw.getData().getTxt().size(); i++) {
                            DateBean d = new DateBean();
                            d.setTex(resBeanw.getData().getTxt().get(i));
                            d.setTime(resBeanw.getData().getTime().get(i));
                            listw.add(d);
                            l.add(d);
                        }
                        // The adapter receives l rather than listw; both hold the same DateBean
                        // objects, but they are separate list objects.
                        adapter.changeData(l);
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    showToast(resBeanw.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // Hides the spinner created in createProgressBar once the request ends.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // Shows the message carried by the HttpException; the lists keep whatever they
                // held before.
                showToast(error.errorMsg);
            }
        });
    }


    /**
     * Same flow as getWeedsData, but it calls getBBGLMonths and fills listm.
     */
    private void getMonthData() {
        NetApi.getBBGLMonths(getActivity(), "1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resBeanm = JsonUtil.fromJson(responseInfo.result, WeeksBean.class);
                if (resBeanm.getCode() == 200) {
                    if (resBeanm.getData() != null && resBeanm.getData().getTxt() != null) {

                        listm.clear();
                        ArrayList<DateBean> l = new ArrayList<>();
                        for (int i = 0; i < resBeanm.getData().getTxt().size(); i++) {
                            DateBean d = new DateBean();
                            d.setTex(resBeanm.getData().getTxt().get(i));
                            d.setTime(resBeanm.getData().getTime().get(i));
                            listm.add(d);
                            l.add(d);
                        }
                        adapter.changeData(l);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(resBeanm.getMsg());
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * One row: tex is the label shown in the row, and time is a "start-end" string that is split
     * when the row is tapped.
     */
    class DateBean{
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
     * Response envelope shared by the weekly and monthly calls: code 200 means success, msg is
     * shown otherwise, and data carries the parallel lists.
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
            return this.status;
        }

        public int getCode() {
            return this.code;
        }

        public DataEntity getData() {
            return this.data;
        }

        public String getMsg() {
            return this.msg;
        }

    }

    /**
     * Two parallel lists, txt for labels and time for ranges, matched by index when rows are
     * built.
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
            return this.txt;
        }

        public List<String> getTime() {
            return this.time;
        }

    }


    /**
     * Binds DateBean rows into baobiao_item rows; type is forwarded to BossBBGLActivity on tap.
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
        public void onBindViewHolder(ViewHolder holder, View convertview, final int position) {
            // datas must contain DateBean objects at bind time, because each item is cast to
            // DateBean.
            final DateBean d = (DateBean) datas.get(position);
            holder.tvCTitle.setText("" + d.getTex());
            holder.tvCTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 开始结束时间
                    String s = d.getTime();
                    // The split happens at the first hyphen, so time must contain one. Example:
                    // "x-y" gives startTime "x" and endTime "y", while "x-y-z" gives "x" and
                    // "y-z".
                    String startTime = s.substring(0, s.indexOf("-"));
                    String endTime = s.substring(s.indexOf("-") + 1, s.length());
                    Intent intent = new Intent();
                    intent.setClass(context,BossBBGLActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing
                    // BossBBGLActivity instead of stacking a new one above them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("startTime",startTime);
                    intent.putExtra("endTime",endTime);
                    intent.putExtra("type",type);
                    context.startActivity(intent);
                }
            });
        }


        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.tv_c_title)
            TextView tvCTitle;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Replaces the adapter data with the txt list of the given BossWeekOrMonthActivity entity and
     * redraws the list.
     */
    public void notifllData(BossWeekOrMonthActivity.DataEntity bean) {
        adapter.changeData(bean.getTxt());
        adapter.notifyDataSetChanged();
    }
}
