/*
 * Shows one staff member's visit points for a chosen day and lets the user change the day, the
 * staff member, or both. initView picks the starting staff from the company's locally stored staff
 * and loads data immediately. Choosing a date, choosing a staff member in StaffChoiceDialog, or
 * returning from the map screen updates the shared calendar and curStaff, refreshes the two labels
 * and calls getStaffActionData again. Each request sends the company id, the calendar's day as
 * yyyy-MM-dd and curStaff's id.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.boss.BossActionPoint;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossStaffInfoActionActivity extends BaseActivity
{
	@InjectView(R.id.timeView)
	TextView mTimeView;
	@InjectView(R.id.staffView)
	TextView mStaffView;
	@InjectView(R.id.list)
	ListView mList;

	PointAdapter adapter;

	/**
	 * Holds the selected day. Only year, month and day are ever changed, so the time of day stays
	 * whatever it was at creation or as returned by the map screen.
	 */
	Calendar calendar;

	ArrayList<Staff> staffs;
	Staff curStaff;
	ArrayList<BossActionPoint> points;

	String staid, staname;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.boss_activity_staff_info_action;
	}

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		mProgressBar.setVisibility(View.VISIBLE);
		initActionBar("行动管理");
		calendar = Calendar.getInstance();
		// Every fallback below takes staffs.get(0), so the company needs at least one stored staff
		// member.
		staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
		// In this mode the staff member is matched by the "staffid" extra against the stored list;
		// staid must be non-null for equals to be called.
		if (SDApp.isShow)
		{
			staid = getIntent().getStringExtra("staffid");
			staname = getIntent().getStringExtra("staffname");
			for (Staff f : staffs)
			{
				if (staid.equals(f.getId()))
				{
					curStaff = f;
					break;
				}
			}
			if (curStaff == null)
			{
				// When no stored staff member has that id, the first one is shown instead and the
				// toast names the requested staff member by the "staffname" extra.
				curStaff = staffs.get(0);
				showToast("暂无" + staname + "有关数据");
			}

		}
		else
		{
			// Otherwise a Staff object itself is expected in the "staff" extra.
			curStaff = (Staff) getIntent().getSerializableExtra("staff");
			if (curStaff == null || "".equals(curStaff))
			{
				curStaff = staffs.get(0);
			}
		}
		mTimeView.setText(TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")));
		mStaffView.setText(curStaff.getName());

		points = new ArrayList<>();
		adapter = new PointAdapter(context, points);
		mList.setAdapter(adapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Looks the tapped point's shop up in the local database by its shop id and opens
				// the detail screen with it.
				Shop shop = DBHelper.getShopById(points.get(position).getShopId());
				Intent intent = new Intent(context, BossShopDetailActivity.class);
				intent.putExtra("shop", shop);
				startActivity(intent);
			}
		});

		// Hides the progress bar shown at the start of initView once the request's onFinish runs.
		getStaffActionData();

	}

	protected void getStaffActionData()
	{
		// The same yyyy-MM-dd string shown in mTimeView is sent, so the label and the requested
		// day always match.
		NetApi.getStaffAction(context, SDApp.getCompanyId(), TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")), curStaff.getId(), new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo)
			{
				ArrayList<BossActionPoint> list = new ArrayList<>();
				// The TypeToken keeps the generic element type so the reply is parsed into
				// BossActionPoint objects.
				list = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<BossActionPoint>>()
				{
				});
				// A null parse result is treated as an empty reply, so the previous rows are cleared.
				if (list == null)
				{
					list = new ArrayList<>();
				}
				if (list != null)
				{
					if (list.size() > 0)
					{
						adapter.changeData(list);
					}
					else
					{
						// An empty list is still passed on so the rows of the previous day or
						// staff member are cleared before the toast.
						adapter.changeData(list);
						showToast("暂无数据");
					}
				}
			}

			@Override
			public void onFinish()
			{
				mProgressBar.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(HttpException error)
			{
				showToast(error.errorMsg);
			}
		});
	}

	@OnClick(R.id.timeChoice)
	public void selectTime()
	{
		// The picker opens on the currently selected day. Month values are zero-based on both
		// sides, so they pass straight into Calendar.MONTH.
		DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
			{
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, monthOfYear);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				mTimeView.setText(TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")));
				getStaffActionData();
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	@OnClick(R.id.staffChoice)
	public void selectStaff()
	{
		// The current staff member is passed to the dialog; a choice reloads the data, while
		// cancelling changes nothing.
		StaffChoiceDialog dialog = new StaffChoiceDialog(context, staffs, curStaff, new StaffChoiceDialog.OnChoiceStaffListener()
		{
			@Override
			public void OnChoiceStaff(Staff staff)
			{
				curStaff = staff;
				mStaffView.setText(curStaff.getName());
				getStaffActionData();
			}
		}, new StaffChoiceDialog.OnChoiceStaffCancleListener()
		{
			@Override
			public void OnChoiceStaffCancle()
			{

			}
		});
		dialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The inflated menu supplies the action_map item handled below.
		getMenuInflater().inflate(R.menu.shop_list, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		else if (item.getItemId() == R.id.action_map)
		{
			// Passes the current staff member and the selected day in milliseconds; the reply
			// comes back through onActivityResult under request code 1.
			Intent intent = new Intent(context, BossStaffInfoActionMapActivity.class);
			intent.putExtra("staff", curStaff);
			intent.putExtra("time", calendar.getTimeInMillis());
			startActivityForResult(intent, 1);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			curStaff = (Staff) data.getParcelableExtra("staff");
			// If the map screen returns no "time", the current selection is kept as the default.
			calendar.setTimeInMillis(data.getLongExtra("time", calendar.getTimeInMillis()));
			mTimeView.setText(TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd")));
			mStaffView.setText(curStaff.getName());
			getStaffActionData();
		}
	}

	/**
	 * Binds BossActionPoint rows from the base adapter's datas list, which changeData replaces.
	 */
	static class PointAdapter extends BaseListAdapter<PointAdapter.ViewHolder>
	{

		public PointAdapter(Context context, List datas)
		{
			super(context, datas);
		}
		int[] color = SDApp.color;
		@Override
		public int getConvertViewLayoutResourceId()
		{
			return R.layout.boss_item_staff_info_action;
		}

		@Override
		public ViewHolder onCreatViewHolder(View view)
		{
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(PointAdapter.ViewHolder holder, View convertview, int position)
		{
			BossActionPoint point = (BossActionPoint) datas.get(position);
			// Starts with the first colour: position 0 uses color[0], position 1 uses color[1].
			holder.mChild.setBackgroundColor(color[position % 2]);
			holder.mShop.setText(point.getShopName());
			holder.mEnterTime.setText(point.getEnterTime());
			// Shows a one-based sequence number; position 0 displays "1".
			holder.mSort.setText(""+(position+1));
		}

		static class ViewHolder extends BaseListAdapter.ViewHolder
		{
			public ViewHolder(View view)
			{
				super(view);
			}

			@InjectView(R.id.child)
			LinearLayout mChild;
			@InjectView(R.id.shop)
			TextView mShop;
			@InjectView(R.id.enterTime)
			TextView mEnterTime;
			@InjectView(R.id.tv_sort)
			TextView mSort;

		}
	}
}
