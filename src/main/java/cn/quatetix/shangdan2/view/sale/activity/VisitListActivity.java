/*
 * Shows one user's shop visits for a single chosen day and can pass the same records on to a map
 * screen. A shared Calendar holds the chosen day: initView sets it to now and loads, the date
 * picker menu item overwrites its year, month and day and reloads, and the map menu item sends it
 * along with the loaded visits. Each load sends the day as a yyyy-MM-dd string to the server,
 * checks the error code, then parses the same JSON a second time into Visit records and hands them
 * to the list adapter. Visit is Parcelable so the list can travel in an Intent.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VisitListActivity extends BaseActivity {
    /**
     * These fields are package-visible because the generated injector assigns them directly.
     */
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.visit_tv_do)
    TextView visit_tv_do;

    /**
     * Empty list given to the adapter at start and sent as the map screen's "data" extra.
     */
    ArrayList<Visit> visits;
    VisitAdapter adapter;

    Calendar calendar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_visit_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The calendar must be set before changeVisitData runs, because the request date is read
        // from it.
        calendar = Calendar.getInstance();
        visit_tv_do.setVisibility(View.GONE);
        initActionBar("拜访记录");
        visits = new ArrayList<>();
        adapter = new VisitAdapter(context, visits);
        mList.setAdapter(adapter);

        changeVisitData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.visit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_map:
                // Passes the day both as the same yyyy-MM-dd text the request used and as separate
                // fields; month is Calendar.MONTH, so it is zero-based, with March sent as 2.
                Intent intent = new Intent(context, VisitListInMapActivity.class);
                intent.putExtra("data", visits);
                intent.putExtra("time", TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")));
                intent.putExtra("year", calendar.get(Calendar.YEAR));
                intent.putExtra("month", calendar.get(Calendar.MONTH));
                intent.putExtra("day", calendar.get(Calendar.DAY_OF_MONTH));
                startActivity(intent);
                break;
            case R.id.action_screen:
                // The picker opens on the current selection, and its zero-based month matches
                // Calendar.MONTH, so it can be stored without conversion.
                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The calendar is updated before reloading, because changeVisitData
                        // formats the date from it.
                        changeVisitData();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
        }
        // Every item, including the ones handled above, still goes on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    private void changeVisitData() {
        String date = TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
        NetApi.getVisitDatas(context, SDApp.getCompanyId(), SDApp.getUserId_2(), date, new RequestCallBack<String>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is first read only as BaseResp to check the status, and an error value
                // of -1 is the one treated as success.
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                ArrayList<Visit> list_v = new ArrayList<Visit>();
                if (baseResp.getError() == -1) {
                    // The same JSON is parsed again, this time as VisitResp, to get the records
                    // under "data".
                    VisitResp resp = JsonUtil.fromJson(responseInfo.result, VisitResp.class);
                    list_v = resp.getVisits();
                    if (list_v.size() == 0) {
                        // The empty list is still passed on below, so the previous day's rows are
                        // cleared.
                        showToast("暂无数据");
                    }
                    adapter.changeData(list_v);
                } else {
                    // On a server error the adapter gets the fresh empty list, so stale rows
                    // disappear before the message is shown.
                    adapter.changeData(list_v);
                    showToast(baseResp.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // A transport failure only shows the message and leaves the rows already shown in
                // the list.
                showToast(error.errorMsg);
            }
        });
    }

    static class VisitResp extends BaseResp {
        /**
         * Maps the response's "data" array onto the visit list.
         */
        @SerializedName("data")
        ArrayList<Visit> visits;

        public ArrayList<Visit> getVisits() {
            return visits;
        }

        public void setVisits(ArrayList<Visit> visits) {
            this.visits = visits;
        }
    }

    /**
     * With no name annotations, the JSON keys must match the field names exactly, including
     * now_time, which the getter and setter expose as time.
     */
    static class Visit implements Parcelable {
        String shopId;
        String shopName;
        String action;
        String now_time;
        String latitude;
        String longitude;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getTime() {
            return now_time;
        }

        public void setTime(String time) {
            this.now_time = time;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in Visit(Parcel); reordering or adding a
            // field in one place only would shift every value after it.
            dest.writeString(this.shopId);
            dest.writeString(this.shopName);
            dest.writeString(this.action);
            dest.writeString(this.now_time);
            dest.writeString(this.latitude);
            dest.writeString(this.longitude);
        }

        public Visit() {
        }


        private Visit(Parcel in) {
            this.shopId = in.readString();
            this.shopName = in.readString();
            this.action = in.readString();
            this.now_time = in.readString();
            this.latitude = in.readString();
            this.longitude = in.readString();
        }

        /**
         * Used by Android to rebuild the Visit objects in the list put into the map intent.
         */
        public static final Creator<Visit> CREATOR = new Creator<Visit>() {
            public Visit createFromParcel(Parcel source) {
                return new Visit(source);
            }

            public Visit[] newArray(int size) {
                return new Visit[size];
            }
        };
    }

    static class VisitAdapter extends BaseListAdapter<VisitAdapter.ViewHolder> {
        /**
         * Only indexes 0 and 1 are used, so the array needs at least two colours.
         */
        int[] color = SDApp.color;

        public VisitAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_visit_list;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // The adapter holds a raw List, so each element is cast to Visit.
            Visit visit = (Visit) datas.get(position);
            // Alternates the row background: rows 0, 1, 2 get color[0], color[1], color[0].
            holder.bgView.setBackgroundColor(color[position % 2]);
            holder.mShop.setText(visit.getShopName());

            // This view shows the 1-based row number, not the visit's action field: position 0
            // shows "1".
            holder.mAction.setText(String.valueOf(position + 1));
            holder.mTime.setText(visit.getTime());
        }

        /**
         * The generated injector fills these four package-visible fields from the row view.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.bgView)
            LinearLayout bgView;
            @InjectView(R.id.shop)
            TextView mShop;
            @InjectView(R.id.action)
            TextView mAction;
            @InjectView(R.id.time)
            TextView mTime;


            public ViewHolder(View view) {
                super(view);
            }
        }
    }

}
