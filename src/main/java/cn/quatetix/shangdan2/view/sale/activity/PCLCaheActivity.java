/*
 * Lists shops whose photo records are cached on the device and lets the user open one, or in batch
 * mode select several to delete or upload. The cached shop ids come from a stored CaheListBean,
 * and each id also names a stored ListPCLBean of photos and an internal file. cahelist, sublist
 * and pos are shared by the activity and its inner adapter: pos switches between browse (0) and
 * batch (1), and sublist holds the chosen ids. Every selection change updates the select-all box
 * and the count label. Deleting, or a successful upload, removes ids from cahelist and writes the
 * shortened list back to storage.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.CaheListBean;
import cn.quatetix.shangdan2.bean.ListPCLBean;
import cn.quatetix.shangdan2.bean.PclPhoto;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.CaheUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存的
 */
public class PCLCaheActivity extends BaseActivity{
    @InjectView(R.id.showcahe_lv)
    ListView lv;
    /**
     * Stored container of cached shop ids; it is null when nothing has been saved under
     * SDApp.caheListName.
     */
    CaheListBean caheListBean;
    /**
     * Ids of the cached shops in display order; the adapter shares this list, and it is rewritten
     * to storage after each removal.
     */
    ArrayList<String> cahelist;
    CaheUtil u;

    /**
     * Photos of the shop currently being submitted; clearFile reads this list to delete the image
     * files.
     */
    ArrayList<PclPhoto> photoDatas;

    String curPicPath;
    int curIndex ;

    CaheAdapter adapter;
    @InjectView(R.id.do_ll)
    LinearLayout do_ll;
    @InjectView(R.id.deleteBtn)
    Button deleteBtn;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    @InjectView(R.id.cb_all)
    CheckBox cbAll;
    @InjectView(R.id.tv_selete_num)
    TextView tvSeleteNum;
    /**
     * Shop ids chosen in batch mode, matched by equals against the entries of cahelist.
     */
    ArrayList<String> sublist;
    /**
     * List mode: 0 opens a shop on tap, while 1 toggles the shop's selection and shows the
     * checkboxes.
     */
    int pos;
    int shopto;
    String mark;
    boolean isloding;
    @InjectView(R.id.do_show)
    LinearLayout doShow;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cahe_pcl;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("photoDatas", photoDatas);
        outState.putInt("curIndex", curIndex);
        outState.putInt("shopto", shopto);
        outState.putString("curPicPath", curPicPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initView( Bundle savedInstanceState) {
        u = new CaheUtil(context);
        sublist=new ArrayList<>();
        cahelist=new ArrayList<>();
        initActionBar();
        // readObject may return null when no list was saved, and cahelist then stays empty.
        caheListBean = (CaheListBean) u.readObject(SDApp.caheListName);
        cahelist=new ArrayList<>();
        pos=0;
        do_ll.setVisibility(View.GONE);

        cbAll.setVisibility( View.GONE );

        // The adapter starts on an empty list; deletePcl below hands it the loaded list.
        adapter = new CaheAdapter(context, cahelist,pos);
        lv.setAdapter(adapter);
        if(caheListBean!=null) {
            cahelist = caheListBean.getList();
        }
        // Collects the cached ids whose shop is no longer in the database so they can be purged.
        // deletePcl still saves the list and refreshes the adapter when none are found.
        ArrayList<String> idlist=new ArrayList<String>();
        for (String sid: cahelist){
         Shop s=DBHelper.getShopById(sid);
         if(s==null){
         idlist.add(sid);
         }
        }
        deletePcl(idlist);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In browse mode this opens the shop's photo page. getShopById must find the shop,
                // and the purge above drops ids that had no shop at startup.
                if(pos==0) {
                    Intent intent = new Intent(context, PCLActivity.class);
                    intent.putExtra("shopid", cahelist.get(position));
                    intent.putExtra("shopto", DBHelper.getShopById(cahelist.get(position)).getNotTo());
                    intent.putExtra("intotype", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    // Toggles the tapped id, then ticks select-all only when every cached id is
                    // chosen; for example, 3 of 3 ticks it, while 2 of 3 or 0 of 0 clears it.
                    if(sublist.indexOf(cahelist.get(position))!=-1){
                        sublist.remove(cahelist.get(position));
                    }
                    else {
                        sublist.add(cahelist.get(position));
                    }
                    if(sublist.size()==cahelist.size()&&sublist.size()>0){
                        cbAll.setChecked(true);
                    }else{
                        cbAll.setChecked(false);

                    }
                    tvSeleteNum.setText("当前选中"+sublist.size()+"项");
                    adapter.notifyDataSetChanged();
                }
            }
        });
        if(cahelist.size()==0){
            showToast("暂无缓存");
        }

    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("缓存列表");
        actionBar.setDisplayHomeAsUpEnabled( true );
        actionBar.setHomeAsUpIndicator( R.drawable.ic_back );
        actionBar.setIcon( new ColorDrawable() );
        actionBar.setElevation(0);
    }

    @OnClick(R.id.cb_all)
    public void SeleteAll(){
        // Clearing first means an unticked box leaves nothing selected, and a ticked box selects
        // each cached id exactly once.
        sublist.clear();
        if(cbAll.isChecked()){
            for (String s: cahelist){
                sublist.add(s);
            }
        }
        adapter.notifyDataSetChanged();
        tvSeleteNum.setText("当前选中"+sublist.size()+"项");

    }

    @OnClick(R.id.deleteBtn)
    public void deletesub(){
        if(sublist!=null&&sublist.size()>0) {
            // deletePcl removes these ids from cahelist, so sublist must be cleared only after it
            // returns.
            deletePcl(sublist);
            sublist.clear();
            tvSeleteNum.setText("当前选中"+sublist.size()+"项");
        }else {
            Toast.makeText(context, "请至少选择一个", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit(View v) {
        if(sublist!=null&&sublist.size()>0) {
            // The button stays disabled until a request's onFinish runs, which blocks a second
            // submit while uploading.
            mSubmitBtn.setEnabled(false);
            mSubmitBtn.setText("提交中...");
            submitPcl(sublist);
        }else {
            Toast.makeText(context, "请至少选择一个", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * For each id, deletes the internal file named after it. It then drops the ids from cahelist,
     * saves the shortened list and refreshes the adapter; an empty list only rewrites the list and
     * refreshes.
     */
    public void deletePcl(ArrayList<String> list) {
        for (String shopid: list){
            File d = context.getFileStreamPath(shopid);
            if(d.exists()) {
                d.delete();
            }
        }
        CaheListBean c=new CaheListBean();
        cahelist.removeAll(list);
        c.setList(cahelist);
        u.saveObject(c,SDApp.caheListName );
        adapter.setData(cahelist);
        adapter.notifyDataSetChanged();

    }
    /**
     * Static reload flag: when it is set, the next onResume or touch-down clears it and reloads
     * the list from storage.
     */
    public static boolean isref= false;
    @Override
    public void onResume() {
        super.onResume();
        if(isref) {
            isref = false;
            refData();
        }
    }

    /**
     * Uploads each selected shop's cached photos and mark as its own request, and each response is
     * handled independently in its callback.
     */
    public void submitPcl(ArrayList<String> list){
        for (final String shopid: list){
            // Each selected id needs a stored ListPCLBean and a database shop here, because lpb is
            // dereferenced for its photos and mark.
            ListPCLBean lpb = (ListPCLBean) u.readObject(shopid);
            final Shop shop = DBHelper.getShopById(shopid);
            // photoDatas is overwritten each pass, so each callback sets it back to its own
            // shop's photos before clearFile runs.
            final ArrayList<PclPhoto> photos = lpb.getList();
            photoDatas = photos;
            // Without a user id or a shop id, the loop stops and the button is restored; requests
            // already sent still complete.
            if (SDApp.getUserId_2() == null || TextUtils.isEmpty(SDApp.getUserId_2()) || shopid == null) {
                mSubmitBtn.setEnabled(true);
                mSubmitBtn.setText("提交");
                break;
            }
            NetApi.submitPcl(context, SDApp.getUserId_2(), shopid,
                    lpb.getMark().toString(), 0, 0, photoDatas, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            BaseResp be = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                            if (be != null) {
                                showToast(be.getMsg());
                                // An error code of -1 counts as success here, so the shop's cached
                                // file, list entry and photos are removed.
                                if (be.getError() == -1) {
                                    File data = context.getFileStreamPath(shopid);
                                    if(data.exists()) {
                                        data.delete();
                                    }
                                    File d = context.getFileStreamPath(shopid);
                                    if(d.exists()) {
                                        d.delete();
                                    }
                                    CaheListBean c=new CaheListBean();
                                    // The id may no longer be in cahelist. In that case the lists
                                    // and label are left alone and the list is only saved again.
                                    boolean ishave=false;
                                    for (String s :cahelist){
                                        if(s.equals(shopid)){
                                            ishave=true;
                                            break;
                                        }
                                    }
                                    if(ishave) {
                                        cahelist.remove(shopid);
                                        sublist.remove(shopid);
                                        tvSeleteNum.setText("当前选中"+sublist.size()+"项");
                                        // Once the last cached shop has been uploaded, batch mode
                                        // is left and its controls are hidden.
                                        if( cahelist.size()==0){
                                            do_ll.setVisibility(View.GONE);
                                            cbAll.setVisibility(View.GONE);
                                            doShow.setVisibility(View.GONE);
                                            pos=0;
                                            adapter.SetData(pos);
                                        }
                                     adapter.notifyDataSetChanged();
                                    }
                                    c.setList(cahelist );
                                   u.saveObject(c, SDApp.caheListName);
                                    // Reloads the shop from the database and saves it with NotTo
                                    // set to 0 and today's date, formatted yyyy-MM-dd, as its sign
                                    // time.
                                    if(shop.getNotTo()!=0) {

                                        Shop mShop = DBHelper.getShopById(shopid);
                                        mShop.setNotTo(0);
                                        mShop.setSignTime(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                                        DBHelper.saveShop(mShop);
                                    }
                                    photoDatas = photos;
                                    clearFile();
                                }
                            } else {
                                showToast("请求失败，保证网络畅通");
                            }
                        }
                        @Override
                        public void onFinish() {
                            mSubmitBtn.setEnabled(true);
                            mSubmitBtn.setText("提交");
                            isloding = false;
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            //网络异常或其他
                            showToast(error.errorMsg);
                        }
                    });
        }
    }
    /**
     * Deletes the image file of each photo in photoDatas that has a path, and skips entries with
     * an empty path.
     */
    private void clearFile() {
        for (PclPhoto photo : photoDatas) {
            if (!TextUtils.isEmpty(photo.getPath())) {
                File file = new File(photo.getPath());
                file.delete();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(cahelist.size()>0){
        getMenuInflater().inflate(R.menu.shop_sheqian_sx, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_print toggles batch mode. Entering it shows the selection bar with the current
        // count; leaving it hides the bar but keeps sublist as it was.
        switch (id){
            case R.id.action_print:
                if(pos==0){
                    pos=1;
                    adapter.SetData(pos);
                    adapter.notifyDataSetChanged();
                    item.setIcon(R.drawable.icon_quxiao);
                    if(cahelist.size()>0) {
                        do_ll.setVisibility(View.VISIBLE);
                        cbAll.setVisibility(View.VISIBLE);
                        doShow.setVisibility(View.VISIBLE);
                        tvSeleteNum.setText("当前选中" + sublist.size() + "项");
                    }
                }else {
                    pos=0;
                    adapter.SetData(pos);
                    adapter.notifyDataSetChanged();
                    item.setIcon(R.drawable.icon_piliang);
                    do_ll.setVisibility(View.GONE);
                    cbAll.setVisibility(View.GONE);
                    doShow.setVisibility(View.GONE);
                }
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Binds the annotated views and click methods through the generated injector.
       ButterKnife.inject(this);

    }

    /**
     * Row adapter for cached shops. Its own pos copy decides whether the row checkboxes show, so
     * SetData must follow every change to the activity's pos.
     */
    class CaheAdapter extends BaseListAdapter<CaheAdapter.ViewHolder> {

        int pos;
        public CaheAdapter(Context context, List datas,int pos) {
            super(context, datas);
            this.pos=pos;
        }

        public void SetData(int pos){
            this.pos=pos;

        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_shop_pcl_cahe;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            if(pos==1) { //批量
                holder.mCb.setVisibility(View.VISIBLE);
            }else {
                holder.mCb.setVisibility(View.GONE);
            }

            // Each bind reads the shop's stored photo list and database record, so both must exist
            // for every listed id.
            final String shopid=(String) datas.get(position);
            ListPCLBean lb = (ListPCLBean) u.readObject(shopid);
            // The first photo with a path becomes the thumbnail, and sz counts all photos with a
            // path; for example, paths ["a", "", "b"] give photo "a" and sz 2.
            PclPhoto photo = null;
            int sz=0;
            for (PclPhoto p: lb.getList() ){
                if (!TextUtils.isEmpty(p.getPath())) {
                     photo = p;
                    break;
                    }

            }
            for (PclPhoto p: lb.getList() ){
                if (!TextUtils.isEmpty(p.getPath())) {
                sz++;
                }
            }
            Shop s = DBHelper.getShopById(shopid);
            holder.mPicName.setText(s.getName() + "(" + sz + "张" + ")");
            if (photo != null && !TextUtils.isEmpty(photo.getPath())) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;   //只解析图片边沿，获取宽高
                BitmapFactory.decodeFile(photo.getPath(), options);

                // Landscape images get a 120x90 box and all others, including squares, get 90x120;
                // for example, a 4000x3000 photo is loaded scaled into 120x90.
                if (options.outWidth > options.outHeight) {

                    Picasso.with(context)
                            .load(new File( photo.getPath()))
                            .resize(120,90)
                            .centerInside()
                            .into(holder.mPicImg);
                }else {

                    Picasso.with(context)
                            .load(new File( photo.getPath()))
                            .resize(90,120)
                            .centerInside()
                            .into(holder.mPicImg);
                }
            }
                // The row checkbox state is taken from sublist, so a recycled row shows its
                // current shop's selection and not a previous one's.
                if(sublist.indexOf(shopid)!=-1){
                    holder. mCb.setChecked(true);
                }else {
                    holder. mCb.setChecked(false);
                }

            // A focusable checkbox in a ListView row would stop the row from receiving item
            // clicks.
            holder. mCb.setFocusable(false);
            // Uses the same toggle as a batch-mode row tap, so tapping the box or the row has the
            // same effect.
            holder. mCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(sublist.indexOf(shopid)!=-1){
                        sublist.remove(shopid);
                    }
                    else {
                        sublist.add(shopid);
                    }
                    if(sublist.size()==cahelist.size()&&sublist.size()>0){
                        cbAll.setChecked(true);
                    }else{
                        cbAll.setChecked(false);

                    }
                    tvSeleteNum.setText("当前选中"+sublist.size()+"项");
                    adapter.notifyDataSetChanged();
                }
            });

        }


        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.picImg)
            ImageView mPicImg;
            @InjectView(R.id.picName)
            TextView mPicName;
            @InjectView(R.id.item_shop_pcl_cahe_cb)
            CheckBox mCb;

            public ViewHolder(View view) {
                super(view);

            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(isref) {
                    isref=false;
                    refData();
                }
                return true;
        }

        return super.onTouchEvent(event);
    }



    /**
     * Reloads the saved id list, falling back to an empty list when none exists, and passes it to
     * the adapter.
     */
    void refData(){
        caheListBean = (CaheListBean) u.readObject(SDApp.caheListName);
        cahelist=new ArrayList<>();
        if(caheListBean!=null) {
            cahelist = caheListBean.getList();
        }
        adapter.changeData(cahelist);
    }



}
