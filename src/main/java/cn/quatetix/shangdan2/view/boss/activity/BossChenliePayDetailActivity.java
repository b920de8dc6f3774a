/*
 * Shows the details of one activity passed in through the intent, then loads a paged list of photo
 * records for it from NetApi and shows each record with its thumbnail. A pull-down reloads page 1
 * and replaces the list, while a pull-up requests the next page and appends it; page tracks the
 * page last requested. Tapping a thumbnail opens PhotoPopView, a full-screen popup pager over
 * every loaded record, which anchors on the static mRootView set in initView. Picasso loads for
 * the thumbnails are tagged with the context so that list scrolling can pause and resume them.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.SizeUtil;
import cn.quatetix.shangdan2.view.widget.InnerGridView;
import cn.quatetix.shangdan2.view.widget.ViewPagerFixed;
import cn.quatetix.shangdan2.view.widget.photo.PhotoView;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BossChenliePayDetailActivity extends BaseActivity {
    @InjectView(R.id.rootView)
    LinearLayout rootView;
    /**
     * Static copy of rootView, set in initView, so the static PhotoPopView class can anchor its
     * popup without holding an activity reference.
     */
    static LinearLayout mRootView;

    /**
     * Activity record read from the intent in initView; its id selects the detail pages requested
     * in refreshListView.
     */
    BossChenliePayActiveActivity.ActBean.JinxingzhongEntity active;
    @InjectView(R.id.shopName)
    TextView shopName;
    @InjectView(R.id.activeTime)
    TextView activeTime;
    @InjectView(R.id.activePrice)
    TextView activePrice;
    @InjectView(R.id.activeContent)
    TextView activeContent;
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView commonRefreshList;
    InfoListAdapter adapter;
    /**
     * Last requested page, counted from 1; the pull-up check expects up to 10 records per page.
     */
    int page;
    /**
     * List handed to the adapter at creation; the pull-up check reads its size.
     */
    ArrayList<DetailInfo> infos;
    /**
     * Static holder for the most recent page's response.
     */
    static ArrayList<DetailInfo> temps;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_chenlie_pay_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRootView = rootView;
        // The intent extra "active" is a Bundle whose Serializable entry "jinxing" holds the
        // activity; if either is missing, a NullPointerException is thrown here or on the next
        // line, before any view is filled.
        active = (BossChenliePayActiveActivity.ActBean.JinxingzhongEntity) ((Bundle) getIntent().getParcelableExtra("active")).getSerializable("jinxing");
        initActionBar(active.getActi_name());
        shopName.setText(active.getCust_name());
        activeTime.setText(active.getStart_time() + "~" + active.getEnd_time());
        activeContent.setText(active.getRemark());
        // Concatenating with "" turns whatever getContent returns into text, so a null value shows
        // as the word null.
        activePrice.setText(active.getContent() + "");
        initListView();
    }

    private void initListView() {
        infos = new ArrayList<>();
        adapter = new InfoListAdapter(context, infos);
        commonRefreshList.getRefreshableView().setAdapter(adapter);
        commonRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 2: pull up for the next page, 1: pull down to reload
                if (mode == 2) {
                    // Fewer records than page*10 means the last page came back short, so there is
                    // nothing more to load. For example, page 2 with 15 records gives 15 < 20 and
                    // stops, while page 1 with 10 records gives 10 < 10, which is false, so page 2
                    // is requested.
                    if (infos.size() < page * 10) {
                        showToast("没有更多数据了");
                        commonRefreshList.onRefreshComplete();
                    } else {
                        page++;
                        refreshListView();
                    }

                } else if (mode == 1) {
                    // Pull-down reloads from page 1, so the response replaces the list.
                    page = 1;
                    refreshListView();
                }
            }
        });
        commonRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A fling pauses, and idle or touch scrolling resumes, only the requests tagged
                // with context, which are the PhotoAdapter thumbnails.
                Picasso picasso = Picasso.with(context);
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        picasso.resumeTag(context);
                        break;
                    default:
                        picasso.pauseTag(context);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // page is set before setRefreshing so any load it starts asks for page 1.
        page = 1;
        commonRefreshList.setRefreshing();
    }

    private void refreshListView() {
        NetApi.getBossChenlieDetail(context, active.getId(), page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response body is parsed as a list of DetailInfo; the checks below treat a
                // null result the same as an empty one.
                temps = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<DetailInfo>>() {
                });
                // Page 1 replaces the adapter's data and later pages append to it. An empty first
                // page shows a no-photos-yet toast, an empty later page shows a no-more-data
                // toast, and either way the list is left unchanged.
                if (page == 1) {
                    if (temps != null && temps.size() > 0) {
                        adapter.changeData(temps);
                    } else {
                        showToast("业务员暂未提交照片");
                    }
                } else {
                    if (temps != null && temps.size() > 0) {
                        adapter.addAll(temps);
                    } else {
                        showToast("没有更多数据了");
                    }
                }

            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onFinish() {
                // Ends the pull indicator once the request finishes; onFailure itself does
                // nothing.
                commonRefreshList.onRefreshComplete();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the activity; the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Row adapter over DetailInfo records; each row shows the time, the staff name, an optional
     * remark and a one-photo grid.
     */
    static class InfoListAdapter extends BaseListAdapter<InfoListAdapter.ViewHolder> {


        public InfoListAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_chenlie_pay_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            final DetailInfo info = (DetailInfo) getItem(position);
            holder.timeView.setText(info.getAddtime());
            holder.name.setText("拍摄人: " + info.getStaff_name());
            // The remark view is hidden when the remark is null or empty and shown otherwise, so a
            // recycled row does not keep an earlier row's visibility.
            if (TextUtils.isEmpty(info.getRemark())) {
                holder.content.setVisibility(View.GONE);
            } else {
                holder.content.setVisibility(View.VISIBLE);
            }
            holder.content.setText(info.getRemark());
            // Every bind builds a fresh one-item PhotoAdapter, so the row's grid holds only this
            // record's image.
            ArrayList<DetailInfo> list = new ArrayList<>();
            list.add(info);
            PhotoAdapter photoAdapter = new PhotoAdapter(context, list);
            holder.photoView.setAdapter(photoAdapter);
            holder.photoView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The popup pages through every row's photo, starting at this row's.
                    PhotoPopView popView = new PhotoPopView(context, (ArrayList<DetailInfo>) datas);
                    // indexOf uses equals, which DetailInfo does not override, so it finds this
                    // exact object in datas; a new popup is built on every tap.
                    popView.show(datas.indexOf(info));
                }
            });
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.timeView)
            TextView timeView;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.photoView)
            InnerGridView photoView;
            @InjectView(R.id.content)
            TextView content;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Thumbnail adapter that loads BaseImgUrl plus imgurl resized to 120×120, tagged with context
     * so the list's scroll listener can pause it.
     */
    static class PhotoAdapter extends BaseListAdapter<PhotoAdapter.ViewHolder> {
        public PhotoAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.pcl_info_img;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            final DetailInfo info = (DetailInfo) getItem(position);
            // The type label is cleared so a recycled cell shows no leftover text.
            holder.mType.setText("");
            Picasso.with(context).load(NetApi.BaseImgUrl + info.getImgurl()).tag(context).resize(120, 120).into(holder.mItemGridaImage);
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.item_grida_image)
            ImageView mItemGridaImage;
            @InjectView(R.id.type)
            TextView mType;

            public ViewHolder(View view) {
                super(view);
            }
        }


    }

    /**
     * Record parsed from the detail response through JsonUtil with a Gson TypeToken; all four
     * fields are strings and stay null when they are not set.
     */
    static class DetailInfo {
        private String staff_name;
        private String imgurl;
        private String addtime;
        private String remark;

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * Full-screen photo pager popup over a list of records. The window and its pages are built on
     * the first show call and reused afterwards. It anchors on mRootView, so initView must have
     * run first.
     */
    static class PhotoPopView {

        PopupWindow popupWindow;
        ViewHolder viewHolder;
        Context ctx;

        ArrayList<View> popDatas;
        MyPageAdapter pagerAdapter;

        /**
         * Records to page through, with one page per record in the same order, so a list index
         * equals a page index.
         */
        ArrayList<DetailInfo> path;

        public PhotoPopView(Context ctx, ArrayList<DetailInfo> path) {

            this.ctx = ctx;
            this.path = path;

        }


        private void initPopWindow() {

            popupWindow = new PopupWindow(ctx);
            // The popup is sized to the screen as SizeUtil reports it and made focusable so it
            // takes input; the background drawable gives it a black fill.
            popupWindow.setWidth(SizeUtil.getSceenWidth(ctx));
            popupWindow.setHeight(SizeUtil.getSceenHeight(ctx));
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(R.color.black)));
            popupWindow.setAnimationStyle(R.style.task_pop_anim);

            View view = LayoutInflater.from(ctx).inflate(R.layout.pop_task_gallery, null);
            // viewHolder is created here, and initBtn and initViewPager both read it, so this has
            // to run before either of them.
            viewHolder = new ViewHolder(view);
            viewHolder.mPicViewPager.setPageMargin(10);
            initBtn();
            popupWindow.setContentView(view);
        }

        private void initViewPager() {

            popDatas = new ArrayList<>();

            // One PhotoView per record, loaded without a tag, so pausing on list scroll does not
            // affect these images.
            for (DetailInfo info : path) {
                PhotoView photo = new PhotoView(ctx);
                photo.setBackgroundColor(Color.BLACK);
                photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Picasso.with(ctx).load(NetApi.BaseImgUrl + info.getImgurl()).into(photo);
                popDatas.add(photo);
            }
            pagerAdapter = new MyPageAdapter(popDatas);
            viewHolder.mPicViewPager.setAdapter(pagerAdapter);
        }

        private void initBtn() {
            viewHolder.mCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The camera and delete buttons of the gallery layout are hidden; only close is wired
            // up.
            viewHolder.mCameraBtn.setVisibility(View.GONE);
            viewHolder.mDelBtn.setVisibility(View.GONE);
        }

        public void show(int index) {

            // Builds the window and then the pages, in that order, only on the first call.
            if (popupWindow == null) {
                initPopWindow();
                initViewPager();
            }
            // A call made while the popup is already showing is ignored, index included. Otherwise
            // the pager jumps to index without animation; for example, index 2 opens on the third
            // record.
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
                viewHolder.mPicViewPager.setCurrentItem(index, false);
            }

        }


        /**
         * Binds the popup layout's pager and three buttons by id through ButterKnife.inject when
         * constructed.
         */
        static class ViewHolder {
            @InjectView(R.id.picViewPager)
            ViewPagerFixed mPicViewPager;
            @InjectView(R.id.delBtn)
            ImageButton mDelBtn;
            @InjectView(R.id.cameraBtn)
            ImageButton mCameraBtn;
            @InjectView(R.id.closeBtn)
            ImageButton mCloseBtn;

            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Pager adapter over a fixed list of prebuilt views. instantiateItem returns the view itself
     * as the page key, and isViewFromObject compares keys by identity.
     */
    static class MyPageAdapter extends PagerAdapter {
        private ArrayList<View> listViews;
        /**
         * The count is cached whenever the list is set, so after changing the list's contents
         * setListViews has to be called again or getCount is stale.
         */
        private int size;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page when notifyDataSetChanged
            // is called.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // position % size equals position while position is below size; with size 0, getCount
            // is 0, so no page exists and this is not reached.
            container.removeView(listViews.get(position % size));
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is added at child index 0, and that same view is returned as the page key.
            container.addView(listViews.get(position % size), 0);
            return listViews.get(position % size);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
