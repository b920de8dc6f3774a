/*
 * Shows the current company's team: the captain's name, the member count and a grid of members,
 * each with a photo and a name. initView first fills corpRoles from the local database through
 * DBHelper. updateStaff then fetches the member list from the server, saves it and hands it to the
 * adapter. A long press on a member asks for confirmation, then removes that member through
 * NetApi, in the database and from corpRoles. The add menu item opens BossInviteActivity.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.InnerGridView;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BossCorpsSettingActivity extends BaseActivity {

    /**
     * Format string for the member-count label. %d receives corpRoles.size() once, in initView;
     * the label is not set again after a server refresh or a deletion.
     */
    static final String CORP_COUNT = "已有队员 %d 名";
    @InjectView(R.id.captainImg)
    ImageView mCaptainImg;
    @InjectView(R.id.captainName)
    TextView mCaptainName;
    @InjectView(R.id.corpsNum)
    TextView mCorpsNum;
    @InjectView(R.id.corpsGrid)
    InnerGridView mCorpsGrid;

    CorpsAdapter adapter;

    /**
     * The list given to the adapter in initView; long-press lookups and deletions use it.
     */
    ArrayList<Staff> corpRoles;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_corps_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("战队设置");

        // The captain shown is the user returned by SDApp.getUser_2().
        mCaptainName.setText(SDApp.getUser_2().getName());

        // 设置队员
        if (DBHelper.getStaffCount(SDApp.getCompanyId()) == 0) {
            corpRoles = new ArrayList<>();
        } else {
            corpRoles = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
        }
        mCorpsNum.setText(String.format(CORP_COUNT, corpRoles.size()));

        adapter = new CorpsAdapter(context, corpRoles);
        mCorpsGrid.setAdapter(adapter);
        // A ColorDrawable with color 0 is transparent, so it hides the grid's default selection
        // highlight.
        mCorpsGrid.setSelector(new ColorDrawable(0));
        mCorpsGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes corpRoles directly. Returning false means the long press is not
                // marked as consumed.
                final Staff role = corpRoles.get(position);
                showDelDiolog(role);
                return false;
            }
        });

        updateStaff();
    }

    /**
     * A successful reply with a non-empty body overwrites the local records through saveStaffs and
     * hands the new list to the adapter. An empty body or a failure leaves the database data on
     * screen.
     */
    private void updateStaff() {
        NetApi.getStaffList(context, SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!TextUtils.isEmpty(responseInfo.result)) {
                    // The TypeToken subclass keeps the generic ArrayList<Staff> type, which a
                    // plain class literal would lose.
                    ArrayList<Staff> staffs = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<Staff>>() {
                    });
                    DBHelper.saveStaffs(staffs);
                    adapter.changeData(staffs);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    private void showDelDiolog(final Staff role) {
        String message = "是否将 " + role.getName() + " 从战队里删除";
        // setCancelable(false) means back or an outside tap does not close the dialog, so one of
        // the two buttons must be chosen.
        new AlertDialog.Builder(context).setTitle("删除").setMessage(message).setCancelable(false)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No result from delStaff is checked here before the database row and the
                        // list entry are removed.
                        NetApi.delStaff(context, role.getId());
                        DBHelper.delStaff(role);
                        // remove(Object) finds role in corpRoles, the list it was taken from;
                        // notifyDataSetChanged then redraws the grid without it.
                        corpRoles.remove(role);
                        adapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.boss_corps, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_add:
                // Opens the invite screen. The member list is not fetched again on return, because
                // updateStaff runs only from initView.
                startActivity(new Intent(context, BossInviteActivity.class));
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Binds each Staff in the list handed to BaseListAdapter into a boss_item_corps view through
     * ViewHolder. The constructor takes a raw List, so onBindViewHolder casts each element to
     * Staff.
     */
    class CorpsAdapter extends BaseListAdapter<CorpsAdapter.ViewHolder> {

        public CorpsAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_corps;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            Staff role = (Staff) datas.get(position);
            holder.mName.setText(role.getName());

            // A null or empty icon shows the default contact_photo. Otherwise Picasso loads the
            // icon with that same image as placeholder, so a reused view never keeps an earlier
            // member's photo.
            if (!TextUtils.isEmpty(role.getIcon())) {
                Picasso.with(context).load(role.getIcon()).placeholder(R.drawable.contact_photo).into(holder.mPhoto);
            } else {
                holder.mPhoto.setImageResource(R.drawable.contact_photo);
            }

        }

        /**
         * mPhoto and mName are the fields that
         * BossCorpsSettingActivity$CorpsAdapter$ViewHolder$$ViewInjector assigns; the constructor
         * hands the view to BaseListAdapter.ViewHolder.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.photo)
            ImageView mPhoto;
            @InjectView(R.id.name)
            TextView mName;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
