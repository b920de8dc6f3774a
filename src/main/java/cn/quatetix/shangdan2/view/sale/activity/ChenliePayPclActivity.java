/*
 * 陈列活动拍照：给一个陈列活动（PayDisplays 的活动，ChenLieActive）按照片类型拍照并上传
 * （PayDisplays/addPic）。照片类型来自 PayDisplays/getPicType，每种类型一格，点格子拍照。
 * 打开它的界面带 "shop"（可能为空）、"active"（新提交的活动）或 "shopid"/"aid"/"type"。
 * isinit：活动新增/修改后置 true，表示活动列表要重新加载（列表页在回到前台时读它）。
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.ChenLieActive;
import cn.quatetix.shangdan2.bean.DisPclPhoto;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.CameraUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.InnerGridView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in photos, one cell per photo type, plus curIndex, curPicPath and savedPaths.
 * These are written to the instance state so that a shot taken while the activity was recreated is
 * not lost.
 */
public class ChenliePayPclActivity extends BaseActivity {
    static final int REQUEST_CODE_OPEN_CAMERA = 1;

    /**
     * 活动有新增或修改时置 true：活动列表回到前台时据此重新加载。
     */
    public static boolean isinit;

    @InjectView(R.id.shopName)
    TextView shopName;
    @InjectView(R.id.activeTime)
    TextView activeTime;
    @InjectView(R.id.activeContent)
    TextView activeContent;
    @InjectView(R.id.gv_parts)
    InnerGridView gridView;
    @InjectView(R.id.remarkEdit)
    EditText remarkEdit;
    @InjectView(R.id.submitBtn)
    Button submitBtn;

    Shop shop;
    ChenLieActive active;
    String shopid;
    String aid;
    int type;
    /**
     * One entry per photo type, in server order; its position equals the grid position, and an
     * empty path means no photo yet. The adapter shares this list.
     */
    ArrayList<DisPclPhoto> photos = new ArrayList<DisPclPhoto>();
    PhotoAdapter photoAdapter;
    /**
     * Grid position of the cell whose camera capture is pending.
     */
    int curIndex;
    /**
     * File path the camera was asked to write to; it is stored into photos only when the capture
     * returns RESULT_OK.
     */
    String curPicPath;
    /**
     * Paths restored from saved state, kept until the photo types arrive and then applied by
     * position in getPicTypes.
     */
    String[] savedPaths;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay_pcl;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        shop = getIntent().getParcelableExtra("shop");
        active = getIntent().getParcelableExtra("active");
        shopid = getIntent().getStringExtra("shopid");
        aid = getIntent().getStringExtra("aid");
        // Defaults to 1, which selects the 活动拍照 title; any other value shows 修改照片.
        type = getIntent().getIntExtra("type", 1);
        if (savedInstanceState != null) {
            curIndex = savedInstanceState.getInt("curIndex");
            curPicPath = savedInstanceState.getString("curPicPath");
            savedPaths = savedInstanceState.getStringArray("photoPaths");
        }
        // Ids missing from the intent are taken from the shop and active objects, and a shop given
        // only by id is read from DBHelper, so an intent carrying just shopid still shows a shop
        // name.
        if (shopid == null && shop != null) {
            shopid = shop.getId();
        }
        if (aid == null && active != null) {
            aid = active.getId() + "";
        }
        if (shop == null && shopid != null) {
            shop = DBHelper.getShopById(shopid);
        }
        initActionBar(type == 1 ? "活动拍照" : "修改照片");
        if (shop != null) {
            shopName.setText(shop.getName());
        }
        if (active != null) {
            activeTime.setText(active.getStartTime() + "~" + active.getEndTime());
            activeContent.setText(active.getContent());
        }
        // The adapter holds the same photos list, so filling that list and calling
        // notifyDataSetChanged updates the grid.
        photoAdapter = new PhotoAdapter(context, photos);
        gridView.setAdapter(photoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // curIndex is set before the camera opens so that the result lands in the tapped
                // cell.
                curIndex = position;
                curPicPath = CameraUtil.openSystemCamera(ChenliePayPclActivity.this, IConst.Cache.CAMERA, REQUEST_CODE_OPEN_CAMERA);
                // An empty path from openSystemCamera is reported as a missing SD card.
                if (TextUtils.isEmpty(curPicPath)) {
                    showToast("没有找到SD卡");
                }
            }
        });
        getPicTypes();
    }

    private void getPicTypes() {
        NetApi.getChenliePayTypes(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                PicTypeResp resp = JsonUtil.fromJson(responseInfo.result, PicTypeResp.class);
                // Cells are rebuilt only on code 200 with a data list; clearing first keeps a
                // repeated call from adding duplicate cells.
                if (resp != null && resp.code == 200 && resp.data != null) {
                    photos.clear();
                    for (PicType t : resp.data) {
                        DisPclPhoto p = new DisPclPhoto();
                        p.setId(t.id);
                        p.setName(t.name);
                        p.setPath("");
                        photos.add(p);
                    }
                    // Restored paths are matched by position: with savedPaths a.jpg and an empty
                    // entry and three types, cell 0 gets a.jpg and cells 1 and 2 stay empty. Saved
                    // entries beyond the type count are dropped, and the array is cleared so it is
                    // applied only once.
                    if (savedPaths != null) {
                        for (int i = 0; i < savedPaths.length && i < photos.size(); i++) {
                            if (!TextUtils.isEmpty(savedPaths[i])) {
                                photos.get(i).setPath(savedPaths[i]);
                            }
                        }
                        savedPaths = null;
                    }
                    photoAdapter.notifyDataSetChanged();
                } else {
                    // A parsed reply with a non-200 code shows its msg; an unparsable reply shows
                    // a fixed text.
                    showToast(resp == null ? "获取照片类型失败" : resp.msg);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                showToast("获取照片类型失败，" + error.errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture counts only with RESULT_OK; a cancelled one leaves the cell unchanged.
        if (requestCode == REQUEST_CODE_OPEN_CAMERA && resultCode == RESULT_OK && curIndex < photos.size()) {
            photos.get(curIndex).setPath(curPicPath);
            photoAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_OPEN_CAMERA && resultCode == RESULT_OK && savedPaths != null && curIndex < savedPaths.length) {
            savedPaths[curIndex] = curPicPath;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curIndex", curIndex);
        outState.putString("curPicPath", curPicPath);
        // Paths come from the cells when they are loaded; otherwise the restored savedPaths are
        // passed on, so the photos survive a second recreation that happens before the types
        // arrive.
        String[] paths = savedPaths;
        if (!photos.isEmpty()) {
            paths = new String[photos.size()];
            for (int i = 0; i < photos.size(); i++) {
                paths[i] = photos.get(i).getPath();
            }
        }
        outState.putStringArray("photoPaths", paths);
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        // files and typeIds are built in the same order and skip empty cells: for cells with ids
        // 3, 5 and 7 where only 3 and 7 have photos, files holds those two files and typeIds is
        // 3,7.
        ArrayList<File> files = new ArrayList<File>();
        StringBuilder typeIds = new StringBuilder();
        for (DisPclPhoto p : photos) {
            if (!TextUtils.isEmpty(p.getPath())) {
                files.add(new File(p.getPath()));
                if (typeIds.length() > 0) {
                    typeIds.append(",");
                }
                typeIds.append(p.getId());
            }
        }
        // The check comes before the button is disabled, so an empty submit leaves the button
        // usable.
        if (files.size() == 0) {
            showToast("请至少添加一张照片!");
            return;
        }
        // The button stays disabled during the upload so it cannot be sent twice; onFinish
        // re-enables it.
        submitBtn.setEnabled(false);
        submitBtn.setText("上传图片中...");
        NetApi.submitChenliePay(context, shopid, aid, "", remarkEdit.getText().toString(), typeIds.toString(), files, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The upload reply is also parsed with PicTypeResp; only code and msg are read
                // here.
                PicTypeResp resp = JsonUtil.fromJson(responseInfo.result, PicTypeResp.class);
                if (resp != null && resp.code == 200) {
                    showToast("上传成功");
                    isinit = true;
                    finish();
                } else {
                    showToast(resp == null ? "请求失败，服务器返回错误" : resp.msg);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                showToast("请求失败，" + error.errorMsg);
            }

            @Override
            public void onFinish() {
                // Restores the button text and state so the user can retry after an error reply or
                // a failure.
                submitBtn.setEnabled(true);
                submitBtn.setText("上传图片");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen; the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Grid adapter over the activity's photos list: each cell shows a type name and, once taken,
     * its photo.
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
            // datas is a raw list here, so each item is cast to DisPclPhoto.
            DisPclPhoto photo = (DisPclPhoto) datas.get(position);
            holder.mPicName.setText(photo.getName());
            if (!TextUtils.isEmpty(photo.getPath())) {
                // Picasso decodes the local file scaled to fit within 90 by 120, keeping its
                // aspect ratio.
                Picasso.with(context).load(new File(photo.getPath())).resize(90, 120).centerInside().into(holder.mPicImg);
            } else {
                // A cell without a photo is cleared so that a reused view does not keep another
                // cell's image.
                holder.mPicImg.setImageDrawable(null);
            }
        }

        /**
         * Its two view fields are filled by
         * ChenliePayPclActivity$PhotoAdapter$ViewHolder$$ViewInjector.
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
     * getPicType 和 addPic 的回答：code、msg，getPicType 的 data 是照片类型。
     */
    static class PicTypeResp {
        /**
         * Both callers treat 200 as the only success code.
         */
        int code;
        String msg;
        List<PicType> data;
    }

    /**
     * One photo type from getPicType: id is sent back in the comma-separated type ids on upload,
     * and name labels the grid cell.
     */
    static class PicType {
        String id;
        String name;
    }
}
