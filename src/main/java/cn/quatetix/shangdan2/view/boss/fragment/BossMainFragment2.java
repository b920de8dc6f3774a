/*
 * Shows a pull-to-refresh list of dated rows, each with an optional ad banner and a nested list of
 * news entries, loaded page by page from NetApi.getAdNews. initView builds RespAdapter over an
 * empty list, registers the refresh and scroll listeners, and then calls setRefreshing. The
 * refresh listener sets the shared page counter before calling getAdNewsData, whose reply replaces
 * the rows on page 0 and appends them otherwise, stepping page back when the request fails.
 * Tapping an ad or a news entry opens BossWebActivity with that entry's title and link. An options
 * menu item opens the shop map screen.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.boss.activity.BossShopListInMapActivity;
import cn.quatetix.shangdan2.view.common.activity.BossWebActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BossMainFragment2 extends BaseFragment {

    public static BossMainFragment2 newInstance() {
        return new BossMainFragment2();
    }

    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mCommonRefreshList;

    /**
     * Zero-based page index sent with each request. Page 0 means the reply replaces all rows
     * instead of being appended. The refresh listener writes it before every request, and the
     * reply callbacks may step it back by one.
     */
    int page = 0;

    /**
     * Created empty in initView and handed to RespAdapter. Rows from replies reach the adapter
     * through changeData and addAll, not through this field.
     */
    ArrayList<AdNewsMode> listDatas;

    RespAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_fragment_main_2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework does not call onCreateOptionsMenu and
        // onOptionsItemSelected for this fragment, so the map item would not be shown.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        listDatas = new ArrayList<>();

        adapter = new RespAdapter(getActivity(), listDatas);

        // The adapter goes on the inner ListView returned by getRefreshableView, not on the
        // pull-to-refresh wrapper itself.
        mCommonRefreshList.getRefreshableView().setAdapter(adapter);


        mCommonRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 1: pulled down (reload from first page), 2: pulled up (load next page)
                if (mode == 1) {
                    page = 0;
                    getAdNewsData();
                } else if (mode == 2) {
                    // The page is advanced before the request; it is stepped back on failure or an
                    // error reply, but stays advanced on an empty reply.
                    page++;
                    getAdNewsData();
                }
            }
        });

        mCommonRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loads tagged with the activity are paused during a fling and resumed when
                // the list is idle or being dragged by touch. The tag matches the one used by both
                // adapters, so all row images follow this switch.
                Picasso picasso = Picasso.with(getActivity());
                if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    picasso.resumeTag(getActivity());
                } else {
                    picasso.pauseTag(getActivity());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Called last, after the adapter and the listeners are in place.
        mCommonRefreshList.setRefreshing();
    }

    /**
     * Requests the current page and applies the reply. Example: a pull-up from page 0 sets page to
     * 1 before the call. If the reply carries an error value other than -1, or the request fails,
     * page goes back to 0, so the next pull-up asks for page 1 again.
     */
    private void getAdNewsData() {
        NetApi.getAdNews(getActivity(), page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed twice. The first parse as BaseResp reads the error value, and
                // only when that value is -1 is the body parsed again as AdNewsResp to read the
                // data array.
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // An error value of -1 is the only one treated as success here; any other reply
                // steps a load-more page back.
                if (resp.getError() != -1 && page > 0) {
                    page--;
                }
                if (resp.getError() == -1) {
                    AdNewsResp adResp = JsonUtil.fromJson(responseInfo.result, AdNewsResp.class);
                    // A null or empty data array leaves the current rows untouched, even on page
                    // 0, so a pull-down that returns nothing keeps the old rows on screen.
                    if (adResp.getModes() != null && adResp.getModes().size() > 0) {
                        if (page == 0) {
                            // Page 0 replaces every row; any later page is added after the rows
                            // already shown.
                            adapter.changeData(adResp.getModes());
                        } else {
                            adapter.addAll(adResp.getModes());
                        }
                    }

                }
            }

            @Override
            public void onFailure(HttpException error) {
                // Only a load-more page is stepped back; a failed pull-down keeps page at 0.
                if (page > 0) {
                    page--;
                }
                showToast(error.errorMsg);
            }

            @Override
            public void onFinish() {
                // Ends the refreshing state that was started by a pull or by setRefreshing in
                // initView.
                mCommonRefreshList.onRefreshComplete();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater = getActivity().getMenuInflater();
        // The passed-in inflater has just been replaced with the activity's menu inflater, which
        // is the one that inflates shop_list here.
        inflater.inflate(R.menu.shop_list, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true when the map item is handled here; every other item returns whatever the
        // superclass reports.
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_map:
                Intent intent = new Intent(getActivity(), BossShopListInMapActivity.class);
                startActivity(intent);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Adapter for the outer rows. Each AdNewsMode becomes one boss_item_news row: its holder is
     * built in onCreatViewHolder and filled in onBindViewHolder from the datas list and context
     * held by BaseListAdapter.
     */
    static class RespAdapter extends BaseListAdapter<RespAdapter.ViewHolder> {


        /**
         * The list is raw, but onBindViewHolder casts every element to AdNewsMode, so only
         * AdNewsMode items may be put in it.
         */
        public RespAdapter(Context mContext, List datas) {
            super(mContext, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_news;
        }

        @Override
        public ViewHolder onCreatViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, final int position) {
            final AdNewsMode mode = (AdNewsMode) datas.get(position);
            holder.mTime.setText(mode.getTime());
            // Visibility is set in both branches because a recycled row still carries the state
            // left by the item it showed before.
            if (mode.getAd() == null) {
                holder.mAdBtn.setVisibility(View.GONE);
            } else {
                holder.mAdBtn.setVisibility(View.VISIBLE);
                Picasso.with(context).load(mode.getAd().getIcon()).tag(context).into(holder.mAdIcon);
                holder.mAdTitle.setText(mode.getAd().getTitle());
                // A new listener is set on every bind, so a recycled row opens the ad of its
                // current item rather than the one it last showed.
                holder.mAdBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BossWebActivity.class);
                        intent.putExtra("title", mode.getAd().getTitle());
                        intent.putExtra("url", mode.getAd().getLink());
                        context.startActivity(intent);
                    }
                });
            }
            // A null news list and an empty one are handled the same way: the nested list is
            // hidden.
            if (mode.getNews() == null || (mode.getNews() != null && mode.getNews().size() == 0)) {
                //设置不可见
                holder.mNewsList.setVisibility(View.GONE);
            } else {
                holder.mNewsList.setVisibility(View.VISIBLE);
                // A fresh AdNewsAdapter is built on each bind, so the nested list shows this
                // item's news and not those of a recycled row.
                AdNewsAdapter adapter = new AdNewsAdapter(holder.mNewsList, context, mode.getNews());
                holder.mNewsList.setAdapter(adapter);
                holder.mNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, BossWebActivity.class);
                        intent.putExtra("title", mode.getNews().get(position).getTitle());
                        intent.putExtra("url", mode.getNews().get(position).getLink());
                        context.startActivity(intent);
                    }
                });
                // Called after setAdapter, so the height is worked out from the children of the
                // new adapter.
                BaseActivity.setListViewHeightBasedOnChildren(holder.mNewsList);
            }

        }

        /**
         * Outer row views, bound by id through ButterKnife. The types declared here must match the
         * casts used when the views are injected.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.time)
            TextView mTime;
            @InjectView(R.id.adIcon)
            ImageView mAdIcon;
            @InjectView(R.id.adTitle)
            TextView mAdTitle;
            @InjectView(R.id.adBtn)
            RelativeLayout mAdBtn;
            @InjectView(R.id.newsList)
            ListView mNewsList;

            public ViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Adapter for one row's news entries. The first entry uses boss_item_news_child_1 and
         * every later entry uses boss_item_news_child_2. Both layouts carry the newTitle and
         * newsIcon ids, so one ViewHolder class serves both.
         */
        static class AdNewsAdapter extends BaseAdapter {
            public AdNewsAdapter(ListView lv, Context context, ArrayList<AdNews> datas) {
                this.context = context;
                this.datas = datas;
                this.listView = lv;
            }

            ArrayList<AdNews> datas;
            Context context;
            ListView listView;

            @Override
            public int getViewTypeCount() {
                // Must equal the number of distinct values returned by getItemViewType (0 and 1).
                // This keeps the ListView's recycled views separate by type, so a convertView
                // always has the layout of the type being requested.
                return 2;
            }

            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public Object getItem(int position) {
                return datas.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the item id, since entries have no id of their own.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Only the holder for the current position's type gets assigned; the other one
                // stays null for the rest of the call.
                ViewHolder viewHolder1 = null;
                ViewHolder viewHolder2 = null;
                AdNews adNews = datas.get(position);
                // With no recycled view, the layout for this type is inflated and its new holder
                // stored as the view's tag. Otherwise the tag saved at inflation time is reused,
                // which relies on getViewTypeCount keeping the two layouts apart.
                if (convertView == null) {
                    if (getItemViewType(position) == 0) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.boss_item_news_child_1, null);
                        viewHolder1 = new ViewHolder(convertView);
                        convertView.setTag(viewHolder1);
                    } else {
                        convertView = LayoutInflater.from(context).inflate(R.layout.boss_item_news_child_2, null);
                        viewHolder2 = new ViewHolder(convertView);
                        convertView.setTag(viewHolder2);
                    }
                } else {
                    if (getItemViewType(position) == 0) {
                        viewHolder1 = (ViewHolder) convertView.getTag();
                    } else {
                        viewHolder2 = (ViewHolder) convertView.getTag();
                    }
                }

                if (getItemViewType(position) == 0) {
                    assert viewHolder1 != null;
                    viewHolder1.mNewTitle.setText(adNews.getTitle());
                    // Tagged with the context so the scroll listener's pauseTag and resumeTag also
                    // apply to news icons.
                    Picasso.with(context).load(adNews.getIcon()).tag(context).into(viewHolder1.mNewsIcon);
                } else {
                    assert viewHolder2 != null;
                    viewHolder2.mNewTitle.setText(adNews.getTitle());
                    Picasso.with(context).load(adNews.getIcon()).tag(context).into(viewHolder2.mNewsIcon);
                }
                return convertView;
            }

            @Override
            public int getItemViewType(int position) {
                // Example: for three news entries, position 0 gives type 0, and positions 1 and 2
                // give type 1.
                return position == 0 ? 0 : 1;
            }

            /**
             * Binds newTitle and newsIcon in its constructor from whichever child layout was
             * inflated, so both layouts must contain these ids.
             */
            static class ViewHolder {
                @InjectView(R.id.newTitle)
                TextView mNewTitle;
                @InjectView(R.id.newsIcon)
                ImageView mNewsIcon;

                public ViewHolder(View view) {
                    ButterKnife.inject(this, view);
                }
            }
        }

    }

    /**
     * Target of the second parse of a reply. It keeps the fields of BaseResp and maps the JSON key
     * data to the list of rows.
     */
    static class AdNewsResp extends BaseResp {

        @SerializedName("data")
        ArrayList<AdNewsMode> modes;

        public ArrayList<AdNewsMode> getModes() {
            return modes;
        }

        public void setModes(ArrayList<AdNewsMode> modes) {
            this.modes = modes;
        }
    }

    /**
     * One outer row. With no SerializedName annotations, Gson fills time, ad and news from JSON
     * keys with those same names. A null ad hides the ad block, and a null or empty news list
     * hides the nested list.
     */
    static class AdNewsMode {
        String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        AdNews ad;

        public AdNews getAd() {
            return ad;
        }

        public void setAd(AdNews ad) {
            this.ad = ad;
        }

        ArrayList<AdNews> news;

        public ArrayList<AdNews> getNews() {
            return news;
        }

        public void setNews(ArrayList<AdNews> news) {
            this.news = news;
        }

    }

    /**
     * One ad or news entry. title is both displayed and passed to BossWebActivity as "title", icon
     * is loaded by Picasso, and link is passed as "url".
     */
    static class AdNews {

        String title;
        String icon;
        String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }


}
