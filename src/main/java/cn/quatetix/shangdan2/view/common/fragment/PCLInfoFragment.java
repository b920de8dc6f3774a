/*
 * Shows a paged, pull-to-refresh list of records for one shop, staff member and time range; each
 * record has a time, a role/shop label, optional text and a grid of photo thumbnails. newInstance
 * packs the four filters into the arguments, and initView reads them back and wires the list. Pull
 * events call refreshListView, which asks NetApi for one page and either replaces the adapter's
 * rows (page 1) or appends to them. Tapping a thumbnail opens PhotoPopView, a full-screen pager
 * over that record's photos, anchored on the static mRootView. Picasso tags thumbnails with the
 * context, so the list's scroll listener can pause them during flings.
 */
package cn.quatetix.shangdan2.view.common.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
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

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PCLInfoFragment extends BaseFragment {
  @InjectView(R.id.rootView) FrameLayout rootView;
  /**
   * Static copy of the current root view, so PhotoPopView has an anchor for showAtLocation.
   * PhotoPopView is a static nested class and holds no fragment reference. initView sets this
   * field and onDestroyView clears it.
   */
  static FrameLayout mRootView;
  @InjectView(R.id.common_refresh_list) PullToRefreshListView mCommonRefreshList;
  ArrayList<PCLInfo> pclInfos;
  InfoListAdapter infoAdapter;
  /**
   * Last page requested. It is set before the response arrives; a failed request rolls it back, so
   * the next "load more" asks for the same page again.
   */
  static int pages;
  /**
   * Current filters; refreshListView overwrites them on each call, so later pulls reuse the latest
   * values.
   */
  String shopId, staffId, startTime, endTime;

  /**
   * The bundle keys written here must match the ones initView reads; null values are stored as
   * given.
   */
  public static PCLInfoFragment newInstance(String shopId, String staffId,
          String startTime, String endTime) {
    PCLInfoFragment instance = new PCLInfoFragment();
    Bundle bundle = new Bundle();
    bundle.putString("shopId", shopId);
    bundle.putString("staffId", staffId);
    bundle.putString("startTime", startTime);
    bundle.putString("endTime", endTime);
    instance.setArguments(bundle);
    return instance;
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_pcl_info;
  }

  @Override public void onDestroyView() {
    // Clears the shared anchor only if it still holds this fragment's root, so a newer instance
    // that already replaced it keeps its own.
    if (mRootView == rootView) {
      mRootView = null;
    }
    super.onDestroyView();
  }

  @Override protected void initView(View view, Bundle savedInstanceState) {
    // Precondition: arguments must have been set, as newInstance does; otherwise getArguments()
    // returns null here.
    shopId = getArguments().getString("shopId");
    staffId = getArguments().getString("staffId");
    startTime = getArguments().getString("startTime");
    endTime = getArguments().getString("endTime");

    mRootView = rootView;
    pclInfos = new ArrayList<>();
    infoAdapter = new InfoListAdapter(getActivity(), pclInfos);
    mCommonRefreshList.getRefreshableView().setAdapter(infoAdapter);
    mCommonRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
      @Override public void onRefresh(int mode) {
        // 2: load next page, 1: reload first page
        if (mode == 2) {
          // Builds on the last requested page; for example, after pages 1 and 2 have loaded, this
          // asks for page 3.
          refreshListView(shopId, staffId, startTime, endTime, pages + 1);
        } else if (mode == 1) {
          refreshListView(shopId, staffId, startTime, endTime, 1);
        }
      }
    });
    mCommonRefreshList.setRefreshing();
    mCommonRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        Picasso picasso = Picasso.with(getActivity());
        // Picasso requests tagged with the activity run while the list is idle or being dragged,
        // and pause only during a fling.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
          picasso.resumeTag(getActivity());
        } else {
          picasso.pauseTag(getActivity());
        }
      }

      @Override public void onScroll(AbsListView absListView, int firstVisibleItem,
              int visibleItemCount, int totalItemCount) {

      }
    });
  }

  /**
   * Stores the filters and the page number before sending the request. The response is handled in
   * callbacks that compare against the captured final page, even if pages has since changed.
   */
  public void refreshListView(String shopId, String staffId, String startTime, String endTime,
          final int page) {
    this.shopId = shopId;
    this.staffId = staffId;
    pages = page;
    this.startTime = startTime;
    this.endTime = endTime;
    NetApi.getPclInfList(getActivity(), SDApp.getCompanyId(), shopId, page, staffId, startTime,
            endTime, new RequestCallBack<String>() {
              @Override public void onSuccess(ResponseInfo<String> responseInfo) {
                ArrayList<PCLInfo> infos =
                        JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<PCLInfo>>() {
                        });
                // Page 1 replaces the whole list, or clears it and shows a toast when the result
                // is empty. A null result falls through both branches, changes nothing and leaves
                // pages as set.
                if (infos != null && page == 1) {
                  if (infos.size() > 0) {
                    infoAdapter.changeData(infos);
                  } else {
                    infoAdapter.clear();
                    showToast("暂无数据");
                  }
                } else if (infos != null) {
                  if (infos.size() > 0) {
                    infoAdapter.addAll(infos);
                  } else {
                    // An empty later page means the end was reached. Rolling back keeps pages at
                    // the last page with data; for example, pages is 3, the request for 4 returns
                    // an empty list, and pages goes back to 3.
                    pages--;
                    showToast("当前页为最后一页");
                  }
                }
              }

              @Override public void onFailure(HttpException error) {
                // Rolls back only if no newer request has replaced pages since. For example, if
                // page 4 fails after a pull-down already set pages to 1, pages stays 1.
                if (pages == page) {
                  pages = page - 1;
                }
                showToast("加载失败");
              }

              @Override public void onFinish() {
                // Ends the pull-to-refresh indicator once the request is over.
                mCommonRefreshList.onRefreshComplete();
              }
            });
  }

  /**
   * Binds one PCLInfo per item_pcl_info row; each element of datas is cast to PCLInfo, so the list
   * must hold only that type.
   */
  static class InfoListAdapter extends BaseListAdapter<InfoListAdapter.ViewHolder> {

    static class ViewHolder extends BaseListAdapter.ViewHolder {
      @InjectView(R.id.timeView) TextView mTimeView;
      @InjectView(R.id.timeView2) TextView mTimeView2;
      @InjectView(R.id.name) TextView mName;
      @InjectView(R.id.content) TextView mContent;
      @InjectView(R.id.photoView) InnerGridView mPhotoView;

      public ViewHolder(View view) {
        super(view);
      }
    }

    public InfoListAdapter(Context context, List datas) {
      super(context, datas);
    }

    @Override public int getConvertViewLayoutResourceId() {
      return R.layout.item_pcl_info;
    }

    @Override public ViewHolder onCreatViewHolder(View view) {
      return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
      final PCLInfo info = (PCLInfo) datas.get(position);
      holder.mTimeView.setText(info.getTime());
      // The label is the role alone, or role-shopName when the JSON cust_name is present; for
      // example, role Sales and shop North give Sales-North.
      if(TextUtils.isEmpty(info.getShopName())){
        holder.mName.setText( info.getRole());
      } else {
        holder.mName.setText( info.getRole() + "-" + info.getShopName());
      }
      // Visibility is set in both branches because a recycled row keeps the previous row's state.
      if(TextUtils.isEmpty(info.getContent())){
        holder.mContent.setVisibility(View.GONE);
      } else {
        holder.mContent.setVisibility(View.VISIBLE);
      }
      holder.mContent.setText(info.getContent());
      // A new PhotoAdapter is built on every bind, because the grid is reused across records with
      // different photo paths.
      PhotoAdapter photoAdapter = new PhotoAdapter(context, Arrays.asList(info.getPath()));
      holder.mPhotoView.setAdapter(photoAdapter);
      holder.mPhotoView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            // Each tap builds a fresh popup over the record's whole path array and opens it at the
            // tapped thumbnail's index.
            PhotoPopView popView = new PhotoPopView(context,info.getPath());
            popView.show(index);

        }
      });
    }
  }

  /**
   * Full-screen photo viewer. It builds its window and pager on the first show and never rebuilds
   * them, so the path array given to the constructor fixes its pages.
   */
  static class PhotoPopView {
    Context ctx;
    PopupWindow popupWindow;
    ViewHolder viewHolder;
    ArrayList<View> popDatas;
    MyPageAdapter pagerAdapter;
    String[] path;
    public PhotoPopView(Context context,String[] path){
      ctx = context;
      this.path = path;

    }
    private void initPopWindow() {
      popupWindow = new PopupWindow(ctx);
      popupWindow.setWidth(SizeUtil.getSceenWidth(ctx));
      popupWindow.setHeight(SizeUtil.getSceenHeight(ctx));
      popupWindow.setFocusable(true);
      popupWindow.setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(R.color.black)));
      popupWindow.setAnimationStyle(R.style.task_pop_anim);
      View view = LayoutInflater.from(ctx).inflate(R.layout.pop_task_gallery, null);
      // viewHolder is created here, so initBtn and initViewPager both depend on this running
      // first.
      viewHolder = new ViewHolder(view);
      // The page margin is in pixels.
      viewHolder.mPicViewPager.setPageMargin(10);
      initBtn();
      popupWindow.setContentView(view);
    }

    private void initViewPager(){
      popDatas = new ArrayList<>();
      // Creates one PhotoView per URL. These loads carry no tag, so the list's scroll listener
      // never pauses them. An empty path array yields a pager with no pages.
      for (String url: path) {
        PhotoView photo = new PhotoView(ctx);
        photo.setBackgroundColor(Color.parseColor("#ff000000"));
        photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Picasso.with(ctx).load(url).into(photo);

        popDatas.add(photo);
      }
      pagerAdapter = new MyPageAdapter(popDatas);
      viewHolder.mPicViewPager.setAdapter(pagerAdapter);



    }

    private void initBtn() {
      viewHolder.mCloseBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          popupWindow.dismiss();
        }
      });
      // The layout's camera and delete buttons are hidden, leaving close as the only action.
      viewHolder.mCameraBtn.setVisibility(View.GONE);
      viewHolder.mDelBtn.setVisibility(View.GONE);
    }

    public void show(int item) {
      // The first call builds the window and then the pager, in that order, since initViewPager
      // reads viewHolder.
      if (popupWindow == null) {
        initPopWindow();
        initViewPager();
      }
      if (!popupWindow.isShowing()) {
        // Jumps to the tapped page without a slide animation, before the window appears.
        viewHolder.mPicViewPager.setCurrentItem(item, false);
        // Anchored on the static mRootView, which must still hold a live fragment root at this
        // point.
        popupWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
      }
    }

    /**
     * Unlike the list row holders, this holder calls ButterKnife.inject directly on the inflated
     * popup view.
     */
    static class ViewHolder {
      @InjectView(R.id.picViewPager) ViewPagerFixed mPicViewPager;
      @InjectView(R.id.delBtn) ImageButton mDelBtn;
      @InjectView(R.id.cameraBtn) ImageButton mCameraBtn;
      @InjectView(R.id.closeBtn) ImageButton mCloseBtn;

      ViewHolder(View view) {
        ButterKnife.inject(this, view);
      }
    }
  }

  //图片适配器
  static class MyPageAdapter extends PagerAdapter {
    private ArrayList<View> listViews;// content
    private int size;// 页数



    /**
     * size is cached only here and in setListViews. Later changes to the list are not seen by
     * getCount until setListViews runs again.
     */
    public MyPageAdapter(ArrayList<View> listViews) {// 构造函数
      this.listViews = listViews;
      size = listViews == null ? 0 : listViews.size();
    }

    public void setListViews(ArrayList<View> listViews) {// 设置数据
      this.listViews = listViews;
      size = listViews == null ? 0 : listViews.size();
    }

    @Override public int getCount() {// 返回数量
      return size;
    }

    /**
     * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged instead
     * of keeping existing ones.
     */
    @Override public int getItemPosition(Object object) {
      return POSITION_NONE;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {// 销毁view对象
      // The pager only asks for positions below getCount, so position % size is the position
      // itself. When size is 0, getCount is 0 and no page reaches here.
      container.removeView(listViews.get(position % size));
    }

    @Override public void finishUpdate(ViewGroup container) {
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {// 创建view对象
      // Inserts the view at child index 0 and returns the view itself as the page key, which
      // isViewFromObject matches by identity.
      container.addView(listViews.get(position % size), 0);
      return listViews.get(position % size);
    }

    @Override public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }
  }

  static class PhotoAdapter extends BaseListAdapter<PhotoAdapter.ViewHolder> {

    static class ViewHolder extends BaseListAdapter.ViewHolder {

      @InjectView(R.id.item_grida_image) ImageView mItemGridaImage;
      @InjectView(R.id.type) TextView mType;

      public ViewHolder(View view) {
        super(view);
      }
    }

    public PhotoAdapter(Context context, List datas) {
      super(context, datas);

    }

    @Override public int getConvertViewLayoutResourceId() {
      return R.layout.pcl_info_img;
    }

    @Override public ViewHolder onCreatViewHolder(View view) {
      return new ViewHolder(view);
    }

    /**
     * Each element of datas is a URL string. The thumbnail is tagged with the adapter's context,
     * so the fragment's pauseTag/resumeTag can hold it, and it is resized to 120x120 pixels before
     * display.
     */
    @Override public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
      String url = (String) datas.get(position);
      Picasso.with(context)
              .load(url)
              .tag(context)
              .resize(120, 120)
              .into(holder.mItemGridaImage);
    }
  }

  /**
   * Gson model for one record. Fields map by name, except shopName, which comes from the JSON key
   * cust_name. path holds the photo URLs used by both the thumbnail grid and the full-screen
   * viewer.
   */
  static class PCLInfo {
    String time;
    String role;
    String content;
    String[] path;
    @SerializedName("cust_name") String shopName;

    public String getTime() {
      return time;
    }

    public void setTime(String time) {
      this.time = time;
    }

    public String getRole() {
      return role;
    }

    public void setRole(String role) {
      this.role = role;
    }

    public String getContent() {
      return content;
    }

    public void setContent(String content) {
      this.content = content;
    }

    public String[] getPath() {
      return path;
    }

    public void setPath(String[] path) {
      this.path = path;
    }

    public String getShopName() {
      return shopName;
    }

    public void setShopName(String shopName) {
      this.shopName = shopName;
    }
  }
}
