/*
 * Shows one staff member's store-maintenance records as a pull-to-refresh list, in pages the code
 * treats as ten rows long; pulling up appends the next page. Each row is either a photo entry,
 * whose thumbnails open in a full-screen swipeable popup, or a log entry; tapping a type 1 row
 * opens the shop's log screen when the shop exists in the local database. The refresh listener
 * sets the page number, refreshListView fetches that page, and its callback replaces or appends
 * adapter data. A static root view gives the static popup class an anchor. Picasso thumbnail loads
 * tagged with the context pause while the list flings.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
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
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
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

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects "staffId" and "staffName" string extras. page is the 1-based number of the last page
 * requested, and infos is the list handed to the adapter.
 */
public class BossMaintainShopDetailActivity extends BaseActivity {


    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView commonRefreshList;
    String staffId;
    ArrayList<MaintainDetail> infos;
    InfoListAdapter adapter;
    int page;
    @InjectView(R.id.rootView)
    LinearLayout rootView;

    static LinearLayout mRootView;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_maintain_shop_detail;
    }

    /**
     * Reads the staff extras, then sets up the list, paging, row taps and image pausing before
     * starting the first load.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        staffId = getIntent().getStringExtra("staffId");
        initActionBar(getIntent().getStringExtra("staffName") + "-维护门店");

        // Kept in a static field so the static PhotoPopView can anchor its popup; it holds the
        // latest activity's root view until that activity is destroyed.
        mRootView=rootView;

        // infos is given to the adapter before any request, so the paging check and the row click
        // handler read the list the adapter was built with.
        infos = new ArrayList<>();
        adapter = new InfoListAdapter(context, infos);
        commonRefreshList.getRefreshableView().setAdapter(adapter);
        commonRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // 2: 上拉加载更多, 1: 下拉刷新
                if (mode == 2) {
                    // A total below page*10 means the last page came back short. For example, on
                    // page 2 with 17 rows, 17 < 20 ends paging; with 20 rows, page becomes 3 and
                    // that page is fetched.
                    if (infos.size() < (page * 10)) {
                        showToast("没有更多数据了");
                        // No request runs in this branch, so the indicator must be ended here.
                        commonRefreshList.onRefreshComplete();
                    } else {
                        page++;
                        refreshListView();
                    }
                } else if (mode == 1) {
                    // A pull-down always restarts from the first page, and the success handler
                    // then replaces the rows rather than appending.
                    page = 1;
                    refreshListView();
                }
            }
        });
        commonRefreshList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only type 1 rows react. The shop must be found in the local database by id;
                // otherwise the tap is ignored.
                MaintainDetail info = infos.get(position);
                if (info.getType() == 1) {
                    Shop shop = DBHelper.getShopById(info.getShopId());
                    if (shop != null) {
                        Intent intent = new Intent(context, BossShopLogActivity.class);
                        intent.putExtra("shop", shop);
                        intent.putExtra("staffId",staffId);
                        startActivity(intent);
                    }

                }
            }
        });
        commonRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // PhotoAdapter tags thumbnail loads with this context. They pause during a fling
                // and resume once the list is idle or under the finger; the popup's untagged loads
                // are not affected.
                Picasso picasso = Picasso.with(context);
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    picasso.resumeTag(context);
                } else {
                    picasso.pauseTag(context);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Start at page 1 before showing the refresh state for the initial load.
        page = 1;
        commonRefreshList.setRefreshing();

    }

    /**
     * Requests the current page for this staff member and parses the reply as a JSON array of
     * MaintainDetail. page decides whether the result replaces or extends the list.
     */
    private void refreshListView() {
        NetApi.getBossMaintainDetail(context, staffId, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ArrayList<MaintainDetail> temps = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<MaintainDetail>>() {
                });
                // On page 1, an empty or unparseable reply only shows a toast and leaves any rows
                // already in the adapter in place.
                if (page == 1) {
                    if (temps != null && temps.size() > 0) {
                        adapter.changeData(temps);
                    } else {
                        showToast("暂无数据");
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
                // Undo the increment made before the request, so the next pull-up asks for the
                // same page again; page 1 is kept as it is.
                if (page > 1) {
                    page--;
                }
                showToast("加载失败");
            }

            @Override
            public void onFinish() {
                // Ends the pull indicator that was started by the refresh listener or
                // setRefreshing.
                commonRefreshList.onRefreshComplete();
            }
        });
    }

    /**
     * Binds each MaintainDetail to a row. Type 0 shows the text and a photo grid; any other type
     * shows the fixed log line.
     */
    static class InfoListAdapter extends BaseListAdapter<InfoListAdapter.ViewHolder> {

        public InfoListAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_maintain_shop_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            final MaintainDetail info = (MaintainDetail) datas.get(position);
            holder.timeView.setText(info.getTime() + " " + info.getShopName());
            if (info.getType() == 0) {

                holder.photoAction.setVisibility(View.VISIBLE);
                holder.logAction.setVisibility(View.GONE);

                holder.content.setText(info.getContent());
                // A new PhotoAdapter is built on every bind, because a recycled row may have shown
                // another entry's photos.
                PhotoAdapter photoAdapter = new PhotoAdapter(context, info.getPicInfos());
                holder.photoView.setAdapter(photoAdapter);
                // The inner position is the tapped photo's index in the grid, and show uses it to
                // open the popup on that same photo. Each tap builds a fresh popup.
                holder.photoView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PhotoPopView popView = new PhotoPopView(context, info.getPicInfos());
                        popView.show(position);
                    }
                });
            } else {
                holder.photoAction.setVisibility(View.GONE);
                holder.logAction.setVisibility(View.VISIBLE);
                holder.logContent.setText("操作了店铺日志");
            }

        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.timeView)
            TextView timeView;
            @InjectView(R.id.photoAction)
            LinearLayout photoAction;
            @InjectView(R.id.logAction)
            LinearLayout logAction;
            @InjectView(R.id.logContent)
            TextView logContent;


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
     * Fills the grid cells of a photo row: each PicInfo gives a type label and an image fetched by
     * Picasso.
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
            PicInfo info = (PicInfo) datas.get(position);
            holder.mType.setText(info.getType());
            // The image is resized to 120x120 pixels and tagged with the context, so the list's
            // scroll listener can pause and resume these loads as a group.
            Picasso.with(context).
                    load(info.getImgUrl()).
                    tag(context).
                    resize(120, 120).
                    into(holder.mItemGridaImage);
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
     * One record as parsed by Gson from the server array, with fields matched by name. type 0 is
     * shown as a photo entry with content and picInfos, any other value as a log entry, and only
     * type 1 opens the shop log on tap.
     */
    static class MaintainDetail {
        int type;
        String time;
        String shopName;
        String shopId;
        String staffName;
        String content;
        ArrayList<PicInfo> picInfos;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ArrayList<PicInfo> getPicInfos() {
            return picInfos;
        }

        public void setPicInfos(ArrayList<PicInfo> picInfos) {
            this.picInfos = picInfos;
        }
    }

    static class PicInfo {
        /**
         * The server key is lower-case "imgurl", so Gson needs this mapping to fill imgUrl.
         */
        @SerializedName("imgurl")
        String imgUrl;
        @SerializedName("type")
        String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button closes the screen, and the event still goes on to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Clear the static anchor only if it still holds this instance's root. A newer instance of
        // the screen may already have replaced it, and that view must stay set.
        if (mRootView == rootView) {
            mRootView = null;
        }
        super.onDestroy();
    }

    /**
     * Pages a fixed list of ready-made views. The object for each page is the view itself, which
     * is why isViewFromObject compares by identity.
     */
    static class MyPageAdapter extends PagerAdapter {

        private ArrayList<View> listViews;

        /**
         * Cached from listViews and refreshed by setListViews. It is 0 when the list is null, so
         * the pager asks for no pages.
         */
        private int size;// 页数

        public MyPageAdapter(ArrayList<View> listViews) {// 构造函数
            // 初始化viewpager的时候给的一个页面
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {// 设置页面数据
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {// 返回数量
            return size;
        }


        /**
         * Returning POSITION_NONE makes the pager drop and re-create every page on
         * notifyDataSetChanged, so views swapped in with setListViews are shown.
         */
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {// 销毁view对象
            // The modulo keeps the index inside the list. It relies on size being above zero,
            // which holds whenever getCount lets the pager ask for a page.
            container.removeView(listViews.get(position % size));// 删除页卡
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {// 这个方法用来实例化页卡
            // Adds the page at child index 0 and returns the same view as its key.
            container.addView(listViews.get(position % size), 0);// 添加页卡
            return listViews.get(position % size);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * 点击放大添加的照片
     */

    static class PhotoPopView {
        /**
         * ctx and path come from the constructor; popupWindow, viewHolder, pagerAdapter and
         * popDatas stay null until the first show.
         */
        Context ctx;
        ArrayList<PicInfo> path;
        PopupWindow popupWindow;
        MyPageAdapter pagerAdapter;
        ArrayList<View> popDatas;

        ViewHolder viewHolder;

        public PhotoPopView(Context ctx, ArrayList<PicInfo> path) {
            this.ctx = ctx;
            this.path = path;

        }

        /**
         * Builds a full-screen, focusable popup with a black background from the gallery layout.
         * It must run before initViewPager, which reads viewHolder.
         */
        private void initPopWindow() {
            popupWindow = new PopupWindow(ctx);

            popupWindow.setWidth(SizeUtil.getSceenWidth(ctx));
            popupWindow.setHeight(SizeUtil.getSceenHeight(ctx));
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(R.color.black)));
            popupWindow.setAnimationStyle(R.style.task_pop_anim);
            View view = LayoutInflater.from(ctx).inflate(R.layout.pop_task_gallery, null);
            viewHolder = new ViewHolder(view);
            viewHolder.mPicViewPager.setPageMargin(10);
            initBtn();
            popupWindow.setContentView(view);

        }

        private void initViewPager() {

            popDatas = new ArrayList<>();
            // One PhotoView per PicInfo, in list order, so each page index equals the photo's
            // position in the grid.
            for (PicInfo info: path) {
                PhotoView photo = new PhotoView(ctx);
                photo.setBackgroundColor(Color.BLACK);
                photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Loaded at full size and without a tag, so the list's scroll pausing does not
                // hold these back.
                Picasso.with(ctx).load(info.getImgUrl()).into(photo);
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

            // The viewer is read-only here, so only the close button stays visible.
            viewHolder.mCameraBtn.setVisibility(View.GONE);
            viewHolder.mDelBtn.setVisibility(View.GONE);

        }

        /**
         * Builds the popup and its pages on the first call; later calls reuse them. If the popup
         * is already showing, the call does nothing and the index is ignored.
         */
        public void show(int index) {
            if (popupWindow == null) {
                initPopWindow();
                initViewPager();

            }
            if (!popupWindow.isShowing()) {
                // Jump straight to the tapped photo without animating; for example, index 2 opens
                // the third picture.
                viewHolder.mPicViewPager.setCurrentItem(index, false);
                // Anchored on the static root view, so a live instance of this screen must have
                // set mRootView.
                popupWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
            }
        }

        /**
         * Its constructor binds all four fields through ButterKnife at once.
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
}
