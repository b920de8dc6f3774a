/*
 * Hosts a PCLInfoFragment and feeds it filter values: shop id, staff id, and start and end dates
 * as zero-padded year-month-day strings. initView reads the shop and staff ids from the intent and
 * sets the initial date range; the menu opens date or staff pickers whose callbacks update these
 * fields and then call updatePhoto, which pushes all current filters to the fragment at once. The
 * id "-1" stands for no filter for both shop and staff.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.view.common.fragment.PCLInfoFragment;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

// 按时间和员工筛选查看店铺照片
public class PCLInfoActivity extends BaseActivity {

	@InjectView(R.id.rootView) FrameLayout mRootView;

	PCLInfoFragment fragment;

	/**
	 * Picker values in Calendar form, with the month counted from 0.
	 */
	private int start_month;

	private int start_year;

	private int start_day;

	private int end_month;

	private int end_year;

	private int end_day;

	ArrayList<Staff> staffs ;
	Staff curStaff;
	String staffID = "-1";
	String shopID = "-1";
	String start_time;
	String end_time;
	private Calendar calendar;
	/**
	 * Chosen dates as plain integers, compared in showfinish to order the range.
	 */
	int startlong;
	int endlong;
	private String curTime;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_pcl_info;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initActionBar("店铺照片");
		calendar = Calendar.getInstance();
		end_month = calendar.get(Calendar.MONTH);
		end_year = calendar.get(Calendar.YEAR);
		end_day = calendar.get(Calendar.DAY_OF_MONTH);
		// An empty shop id is normalised to "-1".
		shopID = getIntent().getStringExtra("shopId");
		if(shopID.isEmpty()){
			shopID = "-1";
		}
		// With a specific shop the range starts one year before today; without one, start and end
		// are both today.
		if(!shopID.equals("-1")){
			calendar.add(Calendar.YEAR, -1);
		}

		start_year = calendar.get(Calendar.YEAR);
		start_month = calendar.get(Calendar.MONTH);
		start_day= calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar months start at 0, so one is added before formatting; DecimalFormat("00") pads
		// to two digits, e.g. month index 2 becomes "03".
		curTime = start_year + "-" + (new DecimalFormat("00")).format(start_month+1)
				+ "-" + (new DecimalFormat("00")).format(start_day);
		start_time = curTime;
		end_time = end_year + "-" + (new DecimalFormat("00")).format(end_month+1)
				+ "-" + (new DecimalFormat("00")).format(end_day);

		staffID = getIntent().getStringExtra("staffId");
		if(staffID.isEmpty()){
			staffID = "-1";
		}
		// An entry with id "-1" is put at the front of the staff list and preselected to mean any
		// staff.
		staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
			Staff all = new Staff();
		all.setId("-1");
		all.setName("不限");
		staffs.add(0, all);
		curStaff = staffs.get(0);

		// On recreation the fragment manager restores the existing fragment, so a new one is only
		// added on first creation.
		if (savedInstanceState == null) {
			fragment = PCLInfoFragment.newInstance(shopID,staffID,start_time,end_time);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.rootView, fragment)
					.commit();
		} else {
			fragment = (PCLInfoFragment) getSupportFragmentManager().findFragmentById(R.id.rootView);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.boss_photo, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id){
			case R.id.photo_screen:
				showTimeSelcet();
				break;
			case R.id.photo_staff:
				showStaffSelect();
				break;
			case android.R.id.home:
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}


	public void showTimeSelcet(){
		// Without a shop a single day is picked and used as both start and end; with a shop the
		// start date is picked here and showfinish then asks for the end.
		if(shopID.equals("-1")){
			MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(boolean isShowDay, DatePicker view, String time,
											  int year, int monthOfYear, int dayOfMonth) {
							start_year = year;
							start_month = monthOfYear;
							start_day = dayOfMonth;
							start_time = time;
							end_time = time;
							// Stripping the dashes turns the date string into a number whose order
							// matches date order for zero-padded year-month-day strings.
							startlong = Integer.parseInt(start_time.replace("-",""));
							updatePhoto();
						}

					}, start_year, start_month, start_day, true);
			datePickerDialog.isuptitle = false;
			datePickerDialog.setTitle("请选择时间");
			datePickerDialog.show();
		}else{
			MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(boolean isShowDay, DatePicker view, String time,
											  int year, int monthOfYear, int dayOfMonth) {
							start_year = year;
							start_month = monthOfYear;
							start_day = dayOfMonth;
							start_time = time;
							startlong = Integer.parseInt(start_time.replace("-",""));
							showfinish();
						}

					}, start_year, start_month, start_day, true);
			datePickerDialog.isuptitle = false;
			datePickerDialog.setTitle("请选择开始时间");
			datePickerDialog.show();
		}
	}

	private void showfinish(){
		MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(boolean isShowDay, DatePicker view, String time,
								  int year, int monthOfYear, int dayOfMonth) {
				end_year = year;
				end_month = monthOfYear;
				end_day = dayOfMonth;
				end_time = time;
				endlong = Integer.parseInt(end_time.replace("-",""));
				// An end date before the start is kept in the fields but does not refresh, so the
				// fragment keeps its previous list until a later valid choice.
				if(endlong <startlong){
					showToast("结束时间不能大于开始时间");
				}else{
					updatePhoto();
				}
			}

		}, end_year, end_month, end_day, true);
		d.isuptitle = false;
		d.setTitle("请选择结束时间");
		d.show();

	}

	public void showStaffSelect(){
		StaffChoiceDialog dialog = new StaffChoiceDialog(
				context,
				staffs,
				curStaff,
				new StaffChoiceDialog.OnChoiceStaffListener() {

					@Override
					public void OnChoiceStaff(Staff staff) {
						// The chosen id replaces the staff filter and the list reloads with the
						// current shop and dates.
						staffID = staff.getId();
						updatePhoto();
					}
				},
				new StaffChoiceDialog.OnChoiceStaffCancleListener() {

					@Override
					public void OnChoiceStaffCancle() {
					}
				});
		dialog.show();
	}

	public void updatePhoto(){
		fragment.refreshListView(shopID,staffID, start_time, end_time,1);
	}


}
