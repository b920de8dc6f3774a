/*
 * Shows one task's time, state, content and sample photos, and lets the user take up to PIC_MAX
 * photos, write a remark and submit them. The task comes from the intent extra "task" or from
 * saved state, and initTaskInfo renders it. The photo list tempCameraPic is shared by the grid
 * adapter, the gallery popup and the camera result handler, so every change to it is followed by
 * an adapter refresh. A new photo goes through the system camera into the path kept in
 * tempFilePath, then is downscaled in the background before it is added. Submitting sends the task
 * through NetApi, sets its state to 2 and returns it with RESULT_OK; leaving any other way deletes
 * the photo files.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.ImageItem;
import cn.quatetix.shangdan2.bean.Task;
import cn.quatetix.shangdan2.core.AsyncTask;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.map.LocationInfo;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.CameraUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.SizeUtil;
import cn.quatetix.shangdan2.view.widget.InnerGridView;
import cn.quatetix.shangdan2.view.widget.ViewPagerFixed;
import cn.quatetix.shangdan2.view.widget.photo.PhotoView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务明细
 */
public class TaskDetailActivity extends BaseActivity {

    /**
     * onActivityResult switches on these request codes: code 1 adds a new photo from the grid's
     * add cell, and code 2 retakes the photo shown in the gallery popup.
     */
    private static final int REQUEST_CODE_OPEN_CAMERA = 1;//打开相机
    private static final int REQUEST_CODE_OPEN_CAMERA_POP = 2;//从弹出层打开相机
    /**
     * Caps both the grid's cell count and the number of camera results onActivityResult will
     * accept.
     */
    static final int PIC_MAX = 8;//图片最大个数
    @InjectView(R.id.rootView)
    RelativeLayout mRootView;
    @InjectView(R.id.timeView)
    TextView mTimeView;//时间
    @InjectView(R.id.stateView)
    TextView mStateView;//状态
    @InjectView(R.id.contentView)
    TextView mContentView;//任务内容
    @InjectView(R.id.psView)
    EditText mPsEdit;//备注输入框
    @InjectView(R.id.simpleView)
    TextView mSimpleview;//汇报样照模块
    @InjectView(R.id.simpleGridview)
    InnerGridView mSimpleGridview;//汇报样照
    @InjectView(R.id.picGridview)
    InnerGridView mPicGridview;//上传图片
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;//提交按钮
    private Task curTask;//当前任务明细
    private GalleryPopView gallery;//图库view
    private SimplePopView simple;//样照图库view
    /**
     * The same list instance is handed to GridAdapter, and GalleryPopView builds its pages from
     * it, so adding to or removing from it changes both once they are refreshed.
     */
    private ArrayList<ImageItem> tempCameraPic;//临时拍照图片
    private int tempIndex;//临时下标
    /**
     * Kept between opening the camera and receiving its result, and saved in onSaveInstanceState
     * so the path is still known if the activity is recreated in between.
     */
    private String tempFilePath;//临时的图片路径
    private SimpleAdapter simpleAdapter;
    private GridAdapter picGridAdapter;
    /**
     * Set asynchronously by the location callback, and stays null until a location with data
     * arrives.
     */
    private String address;//当前的位置

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_task_detail;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("task", curTask);
        outState.putInt("index", tempIndex);
        outState.putString("tempPath", tempFilePath);
        outState.putParcelableArrayList("tempList", tempCameraPic);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Saved state takes priority over the intent so photos taken before recreation are kept; a
        // fresh start begins with an empty photo list.
        if (savedInstanceState != null) {
            curTask = savedInstanceState.getParcelable("task");
            tempIndex = savedInstanceState.getInt("index");
            tempFilePath = savedInstanceState.getString("tempPath");
            tempCameraPic = savedInstanceState.getParcelableArrayList("tempList");
        } else {
            curTask = getIntent().getParcelableExtra("task");
            tempCameraPic = new ArrayList<>();
        }
        // The popups are created before the grids because the grids' click listeners call them;
        // their windows are only built on the first show.
        gallery = new GalleryPopView();
        simple = new SimplePopView();
        initActionBar();
        // curTask must already be set here, since initActionBar and initTaskInfo both read it.
        initTaskInfo();
        initPicGridview();

        // The location lookup runs on its own; its only effect is to fill address.
        new AMapLocationUtil(context, new AMapLocationUtil.LocationInfoListener() {
            @Override
            public void onReciveLocationInfo(LocationInfo locationInfo) {
                if (locationInfo != null) {
                    address = locationInfo.getAddress();
                }
            }
        }).start();
    }


    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(curTask.getName());
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);
    }


    private void initTaskInfo() {
        mTimeView.setText(curTask.getTime());
        // The state is used directly as an array index, so it must be a valid position in
        // TASK_STATE_DETAIL.
        mStateView.setText(IConst.STRING.TASK_STATE_DETAIL[curTask.getState()]);
        mContentView.setText(curTask.getContent());
        // With no sample URLs, whether the list is null or empty, the whole sample section is
        // hidden and simpleAdapter stays null.
        if (curTask.getSimple() == null || curTask.getSimple().size()==0) {
            mSimpleview.setVisibility(View.GONE);
            mSimpleGridview.setVisibility(View.GONE);
        } else {
            initSimpleGridview();
        }
    }

    private void initSimpleGridview() {
        // A transparent selector removes the default pressed highlight on the cells.
        mSimpleGridview.setSelector(new ColorDrawable(0));
        simpleAdapter = new SimpleAdapter(context, curTask.getSimple());
        mSimpleGridview.setAdapter(simpleAdapter);
        mSimpleGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                simple.show(position);
            }
        });

    }

    private void initPicGridview() {
        mPicGridview.setSelector(new ColorDrawable(0));
        picGridAdapter = new GridAdapter(context, tempCameraPic);
        mPicGridview.setAdapter(picGridAdapter);
        mPicGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While under PIC_MAX, the grid shows one extra cell after the photos, and that
                // cell is the add button. For example, with 3 photos, position 3 opens the camera
                // and positions 0 to 2 open the gallery. With 8 photos there is no add cell, so
                // every click opens the gallery.
                if (position == tempCameraPic.size()) {
                    tempFilePath = CameraUtil.openSystemCamera(TaskDetailActivity.this, IConst.Cache.CAMERA, REQUEST_CODE_OPEN_CAMERA);
                } else {
                    gallery.show(position);
                }
            }
        });
    }


    @OnClick(R.id.submitBtn)
    public void submit(View v) {
        // The remark is required; if it is empty, only a toast is shown and the screen stays open.
        if (TextUtils.isEmpty(mPsEdit.getText().toString())) {
            Toast.makeText(context, "提交任务必须填写备注", Toast.LENGTH_SHORT).show();
        } else {
            // The confirmation toast follows right after this call, and no result is checked here.
            NetApi.submitTask(context, curTask.getId(), mPsEdit.getText().toString(), tempCameraPic);
            Toast.makeText(context, "任务已提交审核", Toast.LENGTH_SHORT).show();
            // Each decoded bitmap is recycled before the activity finishes.
            for (ImageItem img : tempCameraPic) {
                img.getBitmap().recycle();
            }
            // The state is changed locally and the task is returned under "task", so the caller
            // can update its copy from the result intent.
            curTask.setState(2);
            Intent intent = new Intent();
            intent.putExtra("task", curTask);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_OPEN_CAMERA:
                // A cancelled camera result, or any result once PIC_MAX photos exist, is ignored.
                if (tempCameraPic.size() < PIC_MAX && resultCode == RESULT_OK) {
                    //压缩
                    AsyncTask task = new AsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] params) {
                            // The file is shrunk against a 1080 by 1920 bound off the main thread.
                            // The ImageItem is then built and added on the UI thread, because
                            // changing the adapter must happen there.
                            CameraUtil.getSmallImage(tempFilePath, 1080, 1920, context);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ImageItem img = new ImageItem();
                                    img.setPath(tempFilePath);
                                    // The name is the text after the last '/', so
                                    // ".../cam/abc.jpg" gives "abc.jpg". The gallery passes this
                                    // name back to openSystemCamera when retaking.
                                    img.setName(tempFilePath.substring(tempFilePath.lastIndexOf("/") + 1, tempFilePath.length()));
                                    L.d(img.getName());
                                    img.setFile(new File(tempFilePath));
                                    img.setBitmap(BitmapFactory.decodeFile(img.getPath()));
                                    picGridAdapter.add(img);
                                }
                            });
                            return null;
                        }
                    };
                    task.execute();
                }
                break;
            case REQUEST_CODE_OPEN_CAMERA_POP:
                // For a retake, the file at the path of the retaken item is shrunk and
                // decoded again on the main thread. The grid and the gallery pages are then
                // refreshed so the new image shows.
                if (resultCode == RESULT_OK) {
                    CameraUtil.getSmallImage(tempCameraPic.get(tempIndex).getPath(), 1080, 1920, context);
                    tempCameraPic.get(tempIndex).setBitmap(BitmapFactory.decodeFile(tempCameraPic.get(tempIndex).getPath()));
                    picGridAdapter.notifyDataSetChanged();
                    if (gallery.popupWindow != null) {
                        gallery.reload();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home arrow takes the same discard path as the back key.
            case android.R.id.home:
                close();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Leaving without submitting discards the photos: each bitmap is recycled and its file deleted
     * before finishing. No result is set.
     */
    private void close() {
        if (tempCameraPic != null && tempCameraPic.size() > 0) {
            for (ImageItem item : tempCameraPic) {
                item.getBitmap().recycle();
                item.getFile().delete();
            }
        }
        finish();
    }

    /**
     * datas holds the sample photo URL strings, and Picasso loads each one into its cell.
     */
    class SimpleAdapter extends BaseListAdapter<SimpleAdapter.ViewHolder> {

        public SimpleAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.task_detail_img;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            String url = (String) datas.get(position);
            Picasso.with(context).load(url).into(holder.mItemGridaImage);
        }


        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.item_grida_image)
            ImageView mItemGridaImage;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Adapter over tempCameraPic, with a trailing add cell while there is room for more photos.
     */
    class GridAdapter extends BaseListAdapter<GridAdapter.ViewHolder> {

        public GridAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getCount() {
            // For example, 0 photos give 1 cell (add only), 5 photos give 6 cells, and 8 photos
            // give 8 cells with no add cell.
            return datas.size() == PIC_MAX ? PIC_MAX : datas.size() + 1;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.task_detail_img;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // A position equal to the list size can only be the trailing add cell.
            if (position == datas.size()) {
                holder.mItemGridaImage.setImageResource(R.drawable.task_detail_add);
                if (position == 9) {
                    holder.mItemGridaImage.setVisibility(View.GONE);
                } else {
                    holder.mItemGridaImage.setVisibility(View.VISIBLE);
                }
            } else {
                ImageItem img = (ImageItem) datas.get(position);
                holder.mItemGridaImage.setImageBitmap(img.getBitmap());
            }
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.item_grida_image)
            ImageView mItemGridaImage;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * A full-screen popup that pages through the photos' bitmaps, with close, retake and delete
     * buttons. curIndex follows the visible page and is read by retake, delete and getIndex.
     */
    class GalleryPopView {

        PopupWindow popupWindow;
        ViewHolder viewHolder;
        MyPageAdapter pagerAdapter;
        int curIndex;
        ArrayList<View> popDatas;

        /**
         * Builds the window and its content only once; the page views are built separately in
         * initViewPager.
         */
        private void initPopWindow() {
            popupWindow = new PopupWindow(context);
            popupWindow.setWidth(SizeUtil.getSceenWidth(context));
            popupWindow.setHeight(SizeUtil.getSceenHeight(context));
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
            popupWindow.setAnimationStyle(R.style.task_pop_anim);

            View view = getLayoutInflater().inflate(R.layout.pop_task_gallery, null);
            viewHolder = new ViewHolder(view);
            viewHolder.mPicViewPager.setPageMargin(10);
            viewHolder.mPicViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps curIndex in step with swipes, so the buttons act on the page the user
                    // is seeing.
                    curIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            initBtn();
            popupWindow.setContentView(view);
        }

        /**
         * Rebuilds all pages from the current photo list, one PhotoView per photo, so it must run
         * after tempCameraPic changes.
         */
        private void initViewPager() {
            popDatas = new ArrayList<>();
            for (ImageItem img : tempCameraPic) {
                PhotoView photo = new PhotoView(context);
                photo.setBackgroundColor(Color.BLACK);
                photo.setImageBitmap(img.getBitmap());
                photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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

            viewHolder.mCameraBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempIndex = curIndex;
                    CameraUtil.openSystemCamera(TaskDetailActivity.this, IConst.Cache.CAMERA, tempCameraPic.get(curIndex).getName(), REQUEST_CODE_OPEN_CAMERA_POP);
                }
            });
            viewHolder.mDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting the last photo removes its file, recycles its bitmap, empties both
                    // lists and dismisses the popup. It then nulls the window so the next show
                    // builds it again.
                    if (popDatas.size() == 1) {
                        tempCameraPic.get(curIndex).getFile().delete();
                        tempCameraPic.get(curIndex).getBitmap().recycle();
                        tempCameraPic.clear();
                        popDatas.clear();
                        popupWindow.dismiss();
                        picGridAdapter.notifyDataSetChanged();
                        popupWindow=null;
                    } else {
                        // Otherwise, the page at curIndex is dropped and handed to the adapter
                        // through setListViews, which caches the new size. The matching photo's
                        // file and bitmap are then released, and it is removed from tempCameraPic.
                        viewHolder.mPicViewPager.removeAllViews();
                        popDatas.remove(curIndex);
                        pagerAdapter.setListViews(popDatas);
                        picGridAdapter.notifyDataSetChanged();
                        tempCameraPic.get(curIndex).getFile().delete();
                        tempCameraPic.get(curIndex).getBitmap().recycle();

                        tempCameraPic.remove(curIndex);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        class ViewHolder {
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

        /**
         * Called after a retake. It rebuilds the pages so the new bitmap shows, and stays on the
         * same index.
         */
        public void reload() {
            initViewPager();
            viewHolder.mPicViewPager.setCurrentItem(curIndex, false);
        }

        public int getIndex() {
            return curIndex;
        }

        /**
         * The window is built on first use. Pages are rebuilt on every call so they include photos
         * added since the last show. The requested index is only applied when the popup is not
         * already showing.
         */
        public void show(int index) {
            if (popupWindow == null) {
                initPopWindow();
            }
            initViewPager();
            if (!popupWindow.isShowing()) {
                curIndex = index;
                viewHolder.mPicViewPager.setCurrentItem(index, false);
                popupWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
            }

        }
    }

    /**
     * A read-only popup over the task's sample URLs that reuses the gallery layout, with its
     * camera and delete buttons hidden.
     */
    class SimplePopView {

        PopupWindow popupWindow;
        ViewHolder viewHolder;
        MyPageAdapter pagerAdapter;
        ArrayList<View> popDatas;

        private void initPopWindow() {
            popupWindow = new PopupWindow(context);
            popupWindow.setWidth(SizeUtil.getSceenWidth(context));
            popupWindow.setHeight(SizeUtil.getSceenHeight(context));
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
            popupWindow.setAnimationStyle(R.style.task_pop_anim);

            View view = getLayoutInflater().inflate(R.layout.pop_task_gallery, null);
            viewHolder = new ViewHolder(view);
            viewHolder.mPicViewPager.setPageMargin(10);
            initBtn();
            popupWindow.setContentView(view);
        }

        private void initViewPager() {
            popDatas = new ArrayList<>();
            for (String url : curTask.getSimple()) {
                PhotoView photo = new PhotoView(context);
                photo.setBackgroundColor(Color.BLACK);
                photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Picasso.with(context).load(url).into(photo);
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
            viewHolder.mCameraBtn.setVisibility(View.GONE);
            viewHolder.mDelBtn.setVisibility(View.GONE);
        }

        class ViewHolder {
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

        /**
         * Pages are built only once, together with the window, because the sample list is not
         * changed on this screen.
         */
        public void show(int index) {
            if (popupWindow == null) {
                initPopWindow();
                initViewPager();
            }
            if (!popupWindow.isShowing()) {
                viewHolder.mPicViewPager.setCurrentItem(index, false);
                popupWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
            }

        }
    }


    /**
     * size is cached when the adapter is built and in setListViews, so a changed list must be
     * passed through setListViews before notifyDataSetChanged.
     */
    class MyPageAdapter extends PagerAdapter {
        private int size;
        private ArrayList<View> listViews;

        public MyPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        public int getCount() {
            return size;
        }

        /**
         * Returning POSITION_NONE makes ViewPager drop and re-create every page on each refresh,
         * which is needed once a delete shifts positions.
         */
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // position % size maps a pager position back into the list; for position 2 with 3
            // views it stays 2.
            container.removeView(listViews.get(position % size));
        }

        public void finishUpdate(ViewGroup container) {
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // The view is added at index 0 and the view itself is returned as the page key, which
            // matches the identity check in isViewFromObject.
            container.addView(listViews.get(position % size), 0);
            return listViews.get(position % size);
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
}
