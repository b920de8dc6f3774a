/*
 * Shows the return orders for a date range, starting with today. initView sets up the list, the
 * adapter and the row click handler, sets both ends of the range to the current day and makes the
 * first request. getReturnList asks NetApi for the range held in startTime and endTime, then
 * refills the adapter. The history menu item opens two date dialogs, start then end; these rewrite
 * the range fields, retitle the action bar and reload. Tapping a row opens the return detail
 * screen with that order's fields as extras.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossTodayReturnListActivity extends BaseActivity {

    @InjectView(R.id.returnListView)
    ListView returnListView;
    
	private ArrayList<ReturnOrder> orderList;
	private ReturnAdapter adapter;
    private Calendar calendar;
	/**
	 * Calendar months here are zero-based, as the dialogs take them; these values open each dialog
	 * at the last date picked.
	 */
	private int start_year,start_month,start_day;
	private int end_year,end_month,end_day;
	/**
	 * Dashed date strings sent to the server; curTime is the current day and marks the range that
	 * keeps the "today" title.
	 */
	private String startTime,endTime,curTime;
	/**
	 * Integers built from startTime and endTime with the dashes removed, used only to check that
	 * the range is in order.
	 */
	int startlong,endlong;
	@Override
	protected int getLayoutResId() {
		return R.layout.boss_activity_today_return_list;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The bar is hidden again in the request's onFinish callback.
		mProgressBar.setVisibility(View.VISIBLE);

		initActionBar("今日退货记录" );
        
        orderList = new ArrayList<ReturnOrder>();
        adapter = new ReturnAdapter(context, orderList);
        
        returnListView.setAdapter(adapter);
        returnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView positions count header views, so the header count is subtracted to
				// index orderList, the list handed to the adapter.
				ReturnOrder order = orderList.get(position-returnListView.getHeaderViewsCount());
				Intent intent = new Intent(context, BossReturnDetailActivity.class);
				intent.putExtra("return_id", order.getReturn_id());
				intent.putExtra("orderCode", order.getReturn_code());
				intent.putExtra("orderTime", order.getCreate_time());
				intent.putExtra("orderMoney", order.getReturn_total_money());
				// Concatenating with "" makes the extra a String; a null remark becomes the text
				// "null".
				intent.putExtra("remark", ""+order.getReturn_remark());
				intent.putExtra("type", order.getType());
				startActivity(intent);
			}
		});
        
		// Both ends start at the current day, so the first load covers a single day.
		calendar = Calendar.getInstance();
        start_year=calendar.get(Calendar.YEAR);//取出系统当前时间的年、月、日部分  
        start_month=calendar.get(Calendar.MONTH);
        start_day=calendar.get(Calendar.DAY_OF_MONTH);
        
        end_day=start_day;
        end_month= start_month;
        end_year=start_year;
        
        // Calendar.MONTH is zero-based, hence the +1; DecimalFormat("00") pads to two digits, so
        // month index 2 becomes "03" and day 5 becomes "05".
        curTime=start_year+"-"+new DecimalFormat("00").format(start_month+1)+"-"+new DecimalFormat("00").format(start_day);
        startTime=curTime;
        endTime=curTime;
		getReturnList();
	}	

	private void getReturnList() {
        NetApi.getBossTodayReturnList(context,startTime,endTime,"",new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The response string is parsed through a Gson TypeToken into a list of
				// ReturnOrder; a null result clears the list instead of leaving an older range on
				// screen.
				ArrayList<ReturnOrder> datas=JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ReturnOrder>>(){});
				if(datas != null){
					adapter.changeData(datas);
				}else{
					adapter.clear();
				}
			}
			
			@Override
			public void onFinish() {
				mProgressBar.setVisibility(View.GONE);
			}
			
			@Override
			public void onFailure(HttpException error) {
				// On failure the list keeps its previous rows and only the error message is shown.
				showToast(error.errorMsg);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sale_today, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen and the history item starts picking a date range; only other
		// items take the superclass result.
		boolean toggle=true;
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == R.id.action_history) {
			showTimeSelcet();
		}else{
			toggle=super.onOptionsItemSelected(item);
		}
		return toggle;
	}
	
	/**
	 * First step of choosing a range: the listener stores the start date, then opens the end
	 * dialog, so the list reloads only after both dates are set.
	 */
	public void showTimeSelcet() {
		MyDatePickerDialog datePickerDialog=new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year,int monthOfYear, int dayOfMonth) {
				start_year=year;
				start_month=monthOfYear;
				start_day=dayOfMonth;
				startTime=timeFormat;
				// If timeFormat is a dashed year-month-day string, removing the dashes gives an
				// integer whose numeric order matches date order. Text that is not digits would
				// make parseInt throw.
				startlong = Integer.parseInt(startTime.replace("-", ""));
				showfinish();
			}
		}, start_year, start_month, start_day,true);
		// The flag is static, so setting it here applies to the MyDatePickerDialog class, not just
		// this dialog.
		MyDatePickerDialog.isuptitle=false;
		datePickerDialog.setTitle("请选择开始时间");
		datePickerDialog.show();
    }
	
	
	/**
	 * Second step: it reads startlong and startTime as set by the start dialog, so it must run
	 * after that dialog's listener.
	 */
	private void showfinish() {
		MyDatePickerDialog d=new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year,int monthOfYear, int dayOfMonth) {
				end_year=year;
				end_month=monthOfYear;
				end_day=dayOfMonth;
				endTime=timeFormat;
			endlong = Integer.parseInt(endTime.replace("-", ""));
				// An end date before the start date shows a toast and skips the reload.
				if(endlong<startlong){
					showToast("结束时间不能大于开始时间");
				}else if(startTime.equals(endTime)&&endTime.endsWith(curTime)){
					getSupportActionBar().setTitle("今日退货记录");
					getReturnList();
				}else{
					if(startTime.equals(endTime)){
						getSupportActionBar().setTitle(startTime+" 退货记录");
					}else{
						getSupportActionBar().setTitle(startTime+"~"+endTime+" 今退货记录");
					}
					getReturnList();
				}	
			}
		}, end_year, end_month, end_day,true);
		MyDatePickerDialog.isuptitle=false;
		d.setTitle("请选择结束时间");
		d.show();
			
	}
	
	
	/**
	 * One return order read from the response JSON. The adapter shows code, time, staff and money;
	 * the click handler also passes id, remark and type to the detail screen.
	 */
	static class ReturnOrder {
        private String return_id;
        private String return_code;
        private String staff_name;
        private String create_time;
		private String return_total_money;
		private String return_remark;
		private String type;

		public String getReturn_remark() {
			return return_remark;
		}

		public void setReturn_remark(String return_remark) {
			this.return_remark = return_remark;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setReturn_id(String return_id) {
			this.return_id = return_id;
		}

		public void setReturn_code(String return_code) {
			this.return_code = return_code;
		}

		public void setStaff_name(String staff_name) {
			this.staff_name = staff_name;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public void setReturn_total_money(String return_total_money) {
			this.return_total_money = return_total_money;
		}

		public String getReturn_id() {
			return return_id;
		}

		public String getReturn_code() {
			return return_code;
		}

		public String getStaff_name() {
			return staff_name;
		}

		public String getCreate_time() {
			return create_time;
		}

		public String getReturn_total_money() {
			return return_total_money;
		}
	}
	
	/**
	 * Row layout and holder come from the two overrides; BaseListAdapter calls onBindViewHolder to
	 * fill each row.
	 */
	static class ReturnAdapter extends BaseListAdapter<ReturnAdapter.ViewHolder> {

        public ReturnAdapter(Context context, List datas) {
			super(context, datas);
		}

		@Override
		public int getConvertViewLayoutResourceId() {
			return R.layout.boss_item_return_list;
		}
		
		@Override
		public ViewHolder onCreatViewHolder(View view) {
			return new ViewHolder(view);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Elements are cast to ReturnOrder, so the list given to the constructor must hold
            // only ReturnOrder objects.
            ReturnOrder order = (ReturnOrder) datas.get(position);
            holder.orderId.setText("退单号: "+order.getReturn_code());
            holder.orderTime.setText(order.getCreate_time());
            holder.staff.setText("业务员: "+order.getStaff_name());
            holder.money.setText("退款金额: "+order.getReturn_total_money());
		}
	
		static class ViewHolder extends BaseListAdapter.ViewHolder{
			@InjectView(R.id.orderId)
			TextView orderId;
			@InjectView(R.id.orderTime)
			TextView orderTime;
			@InjectView(R.id.staff)
			TextView staff;
			@InjectView(R.id.money)
			TextView money;
			public ViewHolder(View view) {
				super(view);
			}
		}
	}
}
