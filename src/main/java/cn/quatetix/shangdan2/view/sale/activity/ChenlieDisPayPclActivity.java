/*
 * Lets the user take one photo for each slot of a display activity at a shop and then upload the
 * new photos. Setup reads the shop id, activity id, photo list, type and time range from saved
 * state or from the launching intent, shows the shop header and fills a grid of photo slots.
 * Tapping a slot records its index and a camera path and opens the camera. A successful result
 * starts a background task that puts the new path into that slot and stamps watermark lines onto
 * the picture. Submitting collects the slots whose paths lie in the camera folder and sends their
 * files, names and ids in one request.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.DisPclPhoto;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.core.SimpleTask;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.map.LocationInfo;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.CameraUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.widget.InnerGridView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChenlieDisPayPclActivity extends BaseActivity {
    static final int REQUEST_CODE_OPEN_CAMERA = 1;
    static final int REQUEST_CODE_ACTIVE_EDIT = 2;


    String shopid;
    String aid;
    /**
     * 1 means adding photos and any other value means editing; it only picks the action bar title
     * and defaults to 1 when the intent lacks it.
     */
    int type;
    /**
     * Path the camera was told to write. It is set on item click and read when the result arrives,
     * so it is saved with the instance state in case the activity is recreated while the camera is
     * open.
     */
    String curPicPath;
    /**
     * Written only by the location callback, so it stays null until a location arrives and becomes
     * the last watermark line.
     */
    String address;
    /**
     * Grid position of the slot being photographed, read again when the camera result comes back.
     */
    int curIndex;
    PhotoAdapter photoAdapter;
    String starttime;
    String endtime;
    String content;
    Shop s;

    static boolean isinit;
    @InjectView(R.id.shopName)
    TextView shopName;
    @InjectView(R.id.activeTime)
    TextView activeTime;
    @InjectView(R.id.activeContent)
    TextView activeContent;
    /**
     * One entry per grid slot; the adapter is built on this list, and a capture writes its new
     * path into the entry at curIndex.
     */
    ArrayList<DisPclPhoto> displayPhoto;
    @InjectView(R.id.gv_parts)
    InnerGridView gridView;
    @InjectView(R.id.remarkEdit)
    EditText remarkEdit;
    @InjectView(R.id.submitBtn)
    Button submitBtn;
    boolean isloding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay_pic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        displayPhoto = new ArrayList<>();
        // The remark field is hidden and cannot take focus, so no remark text is sent with the
        // upload.
        remarkEdit.setFocusable(false);
        remarkEdit.setVisibility(View.GONE);
        isinit = false;
        // After recreation the bundle is used instead of the intent, with the same keys that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            displayPhoto = savedInstanceState.getParcelableArrayList("photoDatas");
            shopid = savedInstanceState.getString("shopid");
            aid = savedInstanceState.getString("aid");
            starttime = savedInstanceState.getString("starttime");
            endtime = savedInstanceState.getString("endtime");
            content = savedInstanceState.getString("content");
            curPicPath = savedInstanceState.getString("curPicPath");
            curIndex = savedInstanceState.getInt("curIndex");

        } else {
            // getExtras() has to be non-null here, so the caller must put shopid, aid and
            // photoDatas into the intent.
            shopid = getIntent().getExtras().getString("shopid");
            aid = getIntent().getExtras().getString("aid");
            displayPhoto = (ArrayList<DisPclPhoto>) getIntent().getExtras().get("photoDatas");
            type = getIntent().getIntExtra("type", 1);
            starttime = getIntent().getStringExtra("starttime");
            endtime = getIntent().getStringExtra("endtime");
            content = getIntent().getStringExtra("content");
        }

        // Starts a location lookup. A photo taken before the callback fires is watermarked with a
        // null address.
        new AMapLocationUtil(context, new AMapLocationUtil.LocationInfoListener() {
            @Override
            public void onReciveLocationInfo(LocationInfo locationInfo) {
                //获取定位到的地址
                if (locationInfo != null) {
                    address = locationInfo.getAddress();
                }

            }
        }).start();

        if (type == 1) {
            initActionBar("新增照片");
        } else {
            initActionBar("修改照片");

        }
        // May return null. Then the header stays empty, and the watermark gets an empty shop
        // line.
        s = DBHelper.getShopById(shopid);

        if (s != null) {
            shopName.setText(s.getName());
            // The start and end values are joined with "~", for example "a" and "b" give "a~b".
            activeTime.setText(starttime + "~" + endtime);
            activeContent.setText(content);

        }
        photoAdapter = new PhotoAdapter(context, displayPhoto);

        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index and path are stored now because the capture result only arrives later,
                // in onActivityResult.
                curIndex = position;
                curPicPath = CameraUtil.openSystemCamera(ChenlieDisPayPclActivity.this, IConst.Cache.CAMERA, REQUEST_CODE_OPEN_CAMERA);
                // An empty path is treated as missing storage, and the user gets a toast instead
                // of the camera.
                if (TextUtils.isEmpty(curPicPath)) {
                    Toast.makeText(context, "没有找到SD卡", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //打开摄像头前先从服务器取到了服务器端的时间
        CameraUtil.saveWebsiteDatetime(getApplicationContext());

    }


    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> idnames = new ArrayList<>();
        String sb = "";
        String sb2 = "";
        // Only paths in the camera folder are local captures taken on this screen; other paths are
        // server images that are already uploaded, so they are skipped.
        for (DisPclPhoto pclPhoto : displayPhoto) {
            if (!TextUtils.isEmpty(pclPhoto.getPath()) && pclPhoto.getPath().startsWith(IConst.Cache.CAMERA)) {
                StringBuilder picName = new StringBuilder();
                files.add(new File(pclPhoto.getPath()));
                idnames.add(pclPhoto.getId());

                // Each name and id is added with a leading comma, so photos A and B build ",A,B".
                sb = sb + "," + pclPhoto.getName();
                sb2 = sb2 + "," + pclPhoto.getId();
            }
        }

        // Nothing is sent when there are no new captures, even if the list already holds server
        // photos.
        if (files.size() == 0) {
            //未拍摄照片
            showToast("请至少添加一张照片!");
        } else {

            // This branch runs only when at least one photo was collected, so both strings start
            // with a comma; ",A,B" becomes "A,B".
            sb2 = sb2.substring(1, sb2.length());
            sb = sb.substring(1, sb.length());

            if (remarkEdit.getText().toString().equals("备注")) {}
            // The button stays disabled until onFinish, so a second tap cannot start another
            // upload while this one runs.
            submitBtn.setEnabled(false);
            submitBtn.setText("上传图片中...");
            // files and idnames are in the same order as the joined name and id strings, with one
            // entry per new capture.
            NetApi.AddDisPhoto(context, aid, sb.toString(), sb2.toString(), files, idnames, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A null bean is reported as a generic server error; any code other than 200
                    // shows the server's msg.
                    UpResBean be = JsonUtil.fromJson(responseInfo.result, UpResBean.class);
                    if (be != null && be.getCode() == 200) {
                        showToast("上传成功");
                        // Sets the info screen's static change flag before this screen closes.
                        ChenliePayInfoActivity.listisChange = true;
                        finish();
                    } else {
                        showToast(be == null ? "请求失败，服务器返回错误" : be.getMsg());
                    }

                }

                @Override
                public void onFinish() {
                    // Re-enables the button and restores its label.
                    submitBtn.setEnabled(true);
                    submitBtn.setText("上传图片");
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast("请求失败，" + error.errorMsg);
                }
            });


        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The photos and shop id are restored here; the other saved fields are restored in
        // initView.
        displayPhoto = savedInstanceState.getParcelableArrayList("photoDatas");
        shopid = savedInstanceState.getString("shopid");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // shopid is stored with putSerializable but read back with getString. This works because a
        // String is Serializable and the same object is returned.
        outState.putSerializable("shopid", shopid);
        outState.putParcelableArrayList("photoDatas", displayPhoto);
        outState.putInt("type", type);
        outState.putString("aid", aid);
        outState.putString("starttime", starttime);
        outState.putString("endtime", endtime);
        outState.putString("content", content);
        // curPicPath and curIndex are saved so that a capture which finishes after recreation
        // still goes into the right slot.
        outState.putString("curPicPath", curPicPath);
        outState.putInt("curIndex", curIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; a cancelled capture leaves the slot and its file as they
        // were.
        if (resultCode == RESULT_OK) {
            // Submit is disabled while the picture is processed, so no upload starts until
            // onPostExecute re-enables it.
            submitBtn.setEnabled(false);
            // The index and path are copied into final locals, so the background task keeps the
            // values from the moment the result arrived even if another tap changes the fields.
            final int index = curIndex;
            final String picPath = curPicPath;
            new SimpleTask<Void>() {
                @Override
                protected Void doInBackground() {
                    //打开摄像头成功执行回调
                    if (displayPhoto != null) {
                        // Any file at the slot's previous path is deleted first, so retaking a
                        // photo does not leave the earlier capture behind.
                        if (!TextUtils.isEmpty(displayPhoto.get(index).getPath())) {
                            File oldFile = new File(displayPhoto.get(index).getPath());
                            oldFile.delete();
                        }
                        displayPhoto.get(index).setPath(picPath);

                        // time is the watermark text and time2 is the device hour that is compared
                        // with the stored server time.
                        String time = TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss");
                        String time2 = TimeUtils.getCurrentTimeInString("yyyyMMddHH");

                        String tempT = PreferenceHelper.getString(context, "shangdan.pre", "sys_date");
                        // An empty stored value means only the device time is stamped.
                        if (!TextUtils.isEmpty(tempT)) {
                            // Both values are in yyyyMMddHH form, for example 2024010112 against
                            // "2024-01-01-12" with dashes removed. Both are read as hours, so a
                            // gap of more than one hour, across a day or month boundary too, adds
                            // the server time after the device time in the watermark.
                            if (CameraUtil.hoursApart(time2, tempT)) {
                                time = time + "(" + tempT + ")";
                            }
                        }

                        // With the flag at 0 the address is added as a fourth watermark line;
                        // otherwise only the user, time and shop lines are passed.
                        if (SDApp.getUserConfigOnly().is_close_watermark == 0) {//没有关闭的情况下
                            String[] water = new String[]{SDApp.getUser_2().getName(), time, s != null ? s.getName() : "", address};
                            CameraUtil.getSmallImage(picPath, 1080, 1920, context, water);
                        } else {
                            String[] water = new String[]{SDApp.getUser_2().getName(), time, s != null ? s.getName() : ""};
                            CameraUtil.getSmallImage(picPath, 1080, 1920, context, water);
                        }

                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // Runs after the background work, so the grid redraws with the new path and
                    // submit becomes usable again.
                    photoAdapter.notifyDataSetChanged();
                    submitBtn.setEnabled(true);
                }
            }.execute();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home arrow closes the screen, and the event still goes on to the base handler.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows one cell per DisPclPhoto with its name and, when the photo has a path, a thumbnail.
     */
    class PhotoAdapter extends BaseListAdapter<PhotoAdapter.ViewHolder> {

        public PhotoAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_shop_pcl;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            DisPclPhoto photo = (DisPclPhoto) datas.get(position);
            holder.mPicName.setText(photo.getName());
            if (!TextUtils.isEmpty(photo.getPath())) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds reads only the image size without loading pixels. For a file
                // that cannot be read, width and height come out equal, so the portrait size is
                // used.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photo.getPath(), options);

                L.d("photo.getImgurl()-->" + photo.getPath());

                // Paths outside the camera folder are treated as relative to the image server; others
                // are loaded from local files.
                if (!photo.getPath().startsWith(IConst.Cache.CAMERA)) {
                    // A landscape image such as 1920x1080 gets a 120x90 box and any other image
                    // gets 90x120, and centerInside keeps the aspect ratio inside the box.
                    if (options.outWidth > options.outHeight) {
                        // BaseImgUrl is put in front of the stored path to form the server URL.
                        Picasso.with(context).load(NetApi.BaseImgUrl + photo.getPath()).resize(120, 90).centerInside().into(holder.mPicImg);
                    } else {
                        Picasso.with(context).load(NetApi.BaseImgUrl + photo.getPath()).resize(90, 120).centerInside().into(holder.mPicImg);
                    }
                } else {
                    if (options.outWidth > options.outHeight) {
                        Picasso.with(context).load(new File(photo.getPath())).resize(120, 90).centerInside().into(holder.mPicImg);
                    } else {
                        Picasso.with(context).load(new File(photo.getPath())).resize(90, 120).centerInside().into(holder.mPicImg);
                    }
                }
            }


        }

        /**
         * The picImg and picName views are bound into these fields by the matching ViewInjector.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.picImg)
            ImageView mPicImg;
            @InjectView(R.id.picName)
            TextView mPicName;

            public ViewHolder(View view) {
                super(view);
            }

        }
    }

    /**
     * Shape of the upload reply that JsonUtil parses: code 200 means success, and msg is shown to
     * the user otherwise.
     */
    static class UpResBean {

        int code;

        String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
