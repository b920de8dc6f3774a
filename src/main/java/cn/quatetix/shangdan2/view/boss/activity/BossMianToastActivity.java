/*
 * Shows a list of warning rows whose kind comes from the int extra "type"; types 1, 2 and 4 each
 * get their own title, filter options, JSON reply shape and tap action. initView reads the type,
 * builds the staff and level choices, wires the ListView to OutletsAdatper and calls getData.
 * getData sends the type, the chosen staff id and the chosen level id to NetApi.getYujingInfo,
 * parses the reply into LDShopBean, LDDisplayBean or LDSheqianBean by type, and maps each row into
 * a ShowBean in the shared list before the adapter redraws. Menu dialogs overwrite curStaff or
 * level and reload.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.boss.Level;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.dialog.LevelChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BossMianToastActivity extends BaseActivity{

	@InjectView(R.id.shopoutlets_list)
	ListView mList;
	@InjectView(R.id.ll_sheqian)
	LinearLayout ll_sheqian;
	@InjectView(R.id.tv_chaochu)
	TextView tv_chaochu;
	@InjectView(R.id.tv_total)
	TextView tv_total;
	
	/**
	 * Rows shown by the adapter; getData clears and refills this one instance, and the item click
	 * handler reads ids and names from it by position.
	 */
	ArrayList<ShowBean> list;
	OutletsAdatper adatper;
	/**
	 * Staff read from the local database for the current company, with one extra entry inserted at
	 * index 0; curStaff is the current pick and its id goes into every request.
	 */
	ArrayList<Staff> staffs;
	Staff curStaff;
	
	/**
	 * Filter options, built in initView only for type 1 and type 4; for any other type the list
	 * stays empty and level stays null.
	 */
	ArrayList<Level> levels;
	/**
	 * For type 4 the chosen level's id is also passed on as the "type" extra of the per-shop
	 * detail screen.
	 */
	Level level;

	String title = "";
	/**
	 * Stays -1 when the intent lacks the extra, in which case no title branch, menu, parser or
	 * click action matches.
	 */
	int type = -1;
	@Override
	protected int getLayoutResId() {
		return R.layout.boss_activity_yujing;
	}

	/**
	 * Decides how a reply is applied: page 1 replaces the list, a later page appends, and an empty
	 * later page, or a failure while above 1, steps it back by one.
	 */
	int page = 1;

	@Override
	protected void initView(Bundle savedInstanceState) {
		
		type = getIntent().getIntExtra("type", -1);
		if(type == 1){
			title = "漏店预警";
		}else if(type == 2){
			title = "陈列预警";
		}else if(type == 4){
			title = "赊欠预警";
			// Only type 4 shows the summary bar holding tv_total and tv_chaochu; getData hides it
			// again when that type returns no rows.
			ll_sheqian.setVisibility(View.VISIBLE);
		}
		initActionBar(title);

		staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
		// The inserted entry has an empty id and is selected first, so the first request carries
		// that id rather than a real staff member's.
		Staff s = new Staff();
		s.setName("全部");
		s.setId("");
		staffs.add(0, s);
		curStaff = staffs.get(0);
		

		levels = new ArrayList<>();
		// names and ls are parallel arrays, so level i pairs names[i] with ls[i]: type 1 gets four
		// levels and type 4 gets two, the first of each with an empty id.
		if(type == 1){
			String[] names = new String[]{"全部","A类","B类","C类"};
			String[] ls = new String[]{"","A","B","C"};
			for(int i = 0;i<names.length;i++){
				Level l = new Level();
				l.setName(""+names[i]);
				l.setId(""+ls[i]);
				levels.add(l);
			}
		}else if(type == 4){
			String[] names = new String[]{"按店铺显示","按业务员显示"};
			String[] ls = new String[]{"","1"};
			for(int i = 0;i<names.length;i++){
				Level l = new Level();
				l.setName(""+names[i]);
				l.setId(""+ls[i]);
				levels.add(l);
			}
		}
		// Guarded because type 2 and unknown types build no levels; getData then sends an empty
		// level id.
		if(levels.size()>0){
			level = levels.get(0);
		}
		
		list = new ArrayList<>();
		adatper = new OutletsAdatper(context, list);
		mList.setAdapter(adatper);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Type 1 opens the shop visit list with the shop looked up locally by the row id
				// plus that raw id, type 2 does nothing, and type 4 opens the per-shop detail for
				// the current month.
				if(type == 1){
					Intent detailIntent = new Intent(context, BossShowBfListActivity.class);
					Shop shop = DBHelper.getShopById(list.get(position).getId());
					detailIntent.putExtra("shop", shop);
					detailIntent.putExtra("shopid", list.get(position).getId());
					startActivity(detailIntent);
				}else if(type == 2){
					//陈列预警没有详情页
				}else if(type == 4){

					// Builds the current month's range: day 1 gives startTime, then the month's
					// actual maximum day gives endTime, both as yyyy-MM-dd; in a 30-day month the
					// range runs from day 1 to day 30.
					Calendar calendar = Calendar.getInstance();
					calendar.add(Calendar.MONTH, 0);
					calendar.set(Calendar.DAY_OF_MONTH, 1);
					String startTime= TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
					calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
					String endTime= TimeUtils.getTime(calendar.getTimeInMillis(), new SimpleDateFormat("yyyy-MM-dd"));
					Intent intent = new Intent(context,BossShopSheqianActivity.class);
					intent.putExtra("startTime", startTime);
					intent.putExtra("endTime", endTime);
					intent.putExtra("shopid", list.get(position).getId());
					intent.putExtra("shopname", list.get(position).getShopname());
					// level is non-null here because type 4 always builds two options and selects
					// the first in initView.
					intent.putExtra("type", level.getId());
					startActivity(intent);
				
					
				}
			}
		});
		

		
		// Runs after the adapter is attached, so the reply can fill list and notify the adapter.
		getData();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Types 1 and 4 inflate different filter menus; other types add no items.
		if (type == 1)
			getMenuInflater().inflate(R.menu.boss_screen_shopyujing, menu);
		else if(type == 4){
			getMenuInflater().inflate(R.menu.boss_screen_sheqianyujing, menu);
		}
		return true;
	}

	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes the screen; the ids level and type both open the same level dialog, so one
		// levels list serves both menus.
		boolean result = true;
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == R.id.staff) {
			showStaffChoice();
		} else if (item.getItemId() == R.id.level) {
			showLevelChoice();
		}else if (item.getItemId() == R.id.type) {
			showLevelChoice();
		}
		else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	
	/**
	 * Passes the current pick so the dialog can show it; choosing a staff replaces curStaff and
	 * reloads, while cancelling changes nothing.
	 */
	protected void showStaffChoice() {
		StaffChoiceDialog dialog = new StaffChoiceDialog(
				context, staffs,curStaff,
				new StaffChoiceDialog.OnChoiceStaffListener(){

					@Override
					public void OnChoiceStaff(Staff staff) {
						curStaff = staff;
						getData();
					}
					
				}, new StaffChoiceDialog.OnChoiceStaffCancleListener() {
					
					@Override
					public void OnChoiceStaffCancle() {
					}
				});
		dialog.show();
	}

	/**
	 * Choosing a level replaces level and reloads, so the next request carries the new level id.
	 */
	protected void showLevelChoice() {
		LevelChoiceDialog dialog = new LevelChoiceDialog(
				context, levels,level,
				new LevelChoiceDialog.OnChoiceLevelListener(){

					@Override
					public void OnChoiceLevel(Level l) {
						level = l;
						getData();
					}
					
				});
		dialog.show();
	}

	

	/**
	 * Loads the list for the current type, staff and level; if there is no network, a toast
	 * appears and the progress bar is hidden again.
	 */
	private void getData() {

		// Shown before the network check so both branches can hide it: the offline branch
		// directly, the request in onFinish.
		mProgressBar.setVisibility(View.VISIBLE);

		if (Network.isNetworkConnected(context)) {
			// level is null for types without options, so an empty id is sent in that case.
			String lel = "";
			if(level!=null)
				lel = level.getId();
			// The reply is parsed by the same type value, so the class picked in onSuccess must
			// match the shape returned for that type.
			NetApi.getYujingInfo(context, type, curStaff.getId(), lel, new RequestCallBack<String>() {
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if(type == 1){
						LDShopBean baseResp = JsonUtil.fromJson(responseInfo.result, LDShopBean.class);
						// Only code 200 counts as success; a parsed error reply clears the list
						// and shows its msg, while a null parse result leaves the list as it was.
						if(baseResp != null && baseResp.getCode() == 200) {
							//结果正确 
							if(page == 1) {
								//第一页
								if(baseResp.getData() == null || baseResp.getData().size() == 0){
									//没有数据
									list.clear();
									showToast("暂无数据");
								}else {
									//有数据
									list.clear();
									// Each row maps cust_name, addr, staff_name, mobile and
									// cust_id, and content is days followed by fixed text, so days
									// "7" gives content starting with "7".
									for(int i = 0;i<baseResp.getData().size();i++) {
										ShowBean b = new ShowBean();
										b.setShopname(baseResp.getData().get(i).getCust_name());
										b.setAddress(baseResp.getData().get(i).getAddr());
										b.setStaff(baseResp.getData().get(i).getStaff_name());
										b.setContent(baseResp.getData().get(i).getDays()+"天未拜访");
										b.setTel(baseResp.getData().get(i).getMobile());
										b.setId(baseResp.getData().get(i).getCust_id());
										list.add(b);
									}
								}
								
							}else {
								//加载更多
								if(baseResp.getData() == null || baseResp.getData().size() == 0){
									//没有数据
									//当前页为最后一页
									showToast("当前页为最后一页");
									//页回减一
									page-=1;
									
								}else {
									//有数据
									for(int i = 0;i<baseResp.getData().size();i++) {
										// Same mapping as the first page, appended after the rows
										// already in list.
										ShowBean b = new ShowBean();
										b.setShopname(baseResp.getData().get(i).getCust_name());
										b.setAddress(baseResp.getData().get(i).getAddr());
										b.setStaff(baseResp.getData().get(i).getStaff_name());
										b.setContent(baseResp.getData().get(i).getDays()+"天未拜访");
										b.setTel(baseResp.getData().get(i).getMobile());
										b.setId(baseResp.getData().get(i).getCust_id());
										list.add(b);
									}
								}
								
							}
						
						}else {
							//错误
							if(baseResp != null) {
								list.clear();
								showToast(baseResp.getMsg());
							}
						}
					}
					else if(type == 2){
						// Type 2 rows set no address and take their id from shop_id; content is
						// qiankuan followed by fixed text.
						LDDisplayBean baseResp = JsonUtil.fromJson(responseInfo.result, LDDisplayBean.class);
						if(baseResp != null && baseResp.getCode() == 200) {
							//结果正确 
							if(page == 1) {
								//第一页
								if(baseResp.getData() == null || baseResp.getData().size() == 0){
									//没有数据
									showToast("暂无数据");
								}else {
									//有数据
									list.clear();
									for(int i = 0;i<baseResp.getData().size();i++) {
										ShowBean b = new ShowBean();
										b.setShopname(baseResp.getData().get(i).getCust_name());
										b.setStaff(baseResp.getData().get(i).getStaff_name());
										b.setContent(baseResp.getData().get(i).getQiankuan()+"元未兑付");
										b.setTel(baseResp.getData().get(i).getMobile());
										b.setId(baseResp.getData().get(i).getShop_id());
										list.add(b);
									}
								}
								
							}else {
								//加载更多
								if(baseResp.getData() == null || baseResp.getData().size() == 0){
									//没有数据
									//当前页为最后一页
									showToast("当前页为最后一页");
									//页回减一
									page-=1;
									
								}else {
									//有数据
									for(int i = 0;i<baseResp.getData().size();i++) {
										ShowBean b = new ShowBean();
										b.setShopname(baseResp.getData().get(i).getCust_name());
										b.setStaff(baseResp.getData().get(i).getStaff_name());
										b.setContent(baseResp.getData().get(i).getQiankuan()+"元未兑付");
										b.setTel(baseResp.getData().get(i).getMobile());
										b.setId(baseResp.getData().get(i).getShop_id());
										list.add(b);
									}
								}
								
							}
						
						}else {
							//错误
							if(baseResp != null) {
								list.clear();
								showToast(baseResp.getMsg());
							}
						}
					}
					else if(type == 4){
						
						// Type 4 wraps rows in a data object that also carries sum and over_money
						// for the summary bar, so data, its list and the list size are all
						// checked.
						LDSheqianBean baseResp = JsonUtil.fromJson(responseInfo.result, LDSheqianBean.class);
						if(baseResp != null && baseResp.getCode() == 200) {
							//结果正确 
							if(page == 1) {
								//第一页
								if(baseResp.getData() == null 
										|| baseResp.getData().getList()==null
										|| baseResp.getData().getList().size()<=0){
									//没有数据
									list.clear();
									ll_sheqian.setVisibility(View.GONE);
									showToast("暂无数据");
								}else {
									//有数据
									list.clear();
									ll_sheqian.setVisibility(View.VISIBLE);
									// The totals come from the same reply as the rows and are
									// written only when that reply has rows.
									tv_total.setText(""+baseResp.getData().getSum());
									tv_chaochu.setText(""+baseResp.getData().getChaochu());
									for(int j = 0;j<baseResp.getData().getList().size();j++) {
										ShowBean b = new ShowBean();
										b.setShopname(baseResp.getData().getList().get(j).getCust_name());
										b.setAddress(baseResp.getData().getList().get(j).getAddr());
										b.setStaff(baseResp.getData().getList().get(j).getStaff_name());
										// content places qian_days and qiankuan inside fixed text,
										// so qian_days "30" and qiankuan "500" put 30 and 500 at
										// those two spots.
										b.setContent("赊欠超过"+baseResp.getData().getList().get(j).getQian_days()+"天、"
												+baseResp.getData().getList().get(j).getQiankuan()+"元预警");
										b.setTel(baseResp.getData().getList().get(j).getMobile());
										b.setId(baseResp.getData().getList().get(j).getCust_id());
										list.add(b);
									}
								}
								
							}else {
								//加载更多
								if(baseResp.getData() == null 
										|| baseResp.getData().getList()==null
										|| baseResp.getData().getList().size()<=0){
									//没有数据
									//当前页为最后一页
									showToast("当前页为最后一页");
									//页回减一
									page-=1;
									
								}else {
									//有数据
									tv_total.setText(""+baseResp.getData().getSum());
									tv_chaochu.setText(""+baseResp.getData().getChaochu());
									for(int j = 0;j<baseResp.getData().getList().size();j++) {
										ShowBean b = new ShowBean();
										b.setShopname(baseResp.getData().getList().get(j).getCust_name());
										b.setAddress(baseResp.getData().getList().get(j).getAddr());
										b.setStaff(baseResp.getData().getList().get(j).getStaff_name());
										b.setContent("赊欠超过"+baseResp.getData().getList().get(j).getQian_days()+"天、"
												+baseResp.getData().getList().get(j).getQiankuan()+"元预警");
										b.setTel(baseResp.getData().getList().get(j).getMobile());
										b.setId(baseResp.getData().getList().get(j).getCust_id());
										list.add(b);
									}
								}
								
							}
						
						}else {
							//错误
							if(baseResp != null) {
								list.clear();
								showToast(baseResp.getMsg());
							}
						}
						
					}
					
					// Runs once at the end of onSuccess whatever the type or outcome, after every
					// change to list.
					adatper.notifyDataSetChanged();
					
				}
				
				@Override
				public void onFinish() {
					// Hides the progress bar that getData showed before the request.
					mProgressBar.setVisibility(View.GONE);
				}
				
				@Override
				public void onFailure(HttpException error) {
					// Shows the error text; page steps back only when above 1, so this branch
					// never takes it below 1.
					showToast(error.errorMsg);
					if (page > 1)
						page -= 1;
				}
			});
		} else {
			// No request is made, so list keeps the rows it already had.
			showToast("请保证网络畅通");
			mProgressBar.setVisibility(View.GONE);
		}
	}
	

	/**
	 * Binds ShowBean rows to item_boss_yujing: onCreatViewHolder wraps each inflated row in a
	 * ViewHolder and onBindViewHolder fills it for a position.
	 */
	class OutletsAdatper extends BaseListAdapter<OutletsAdatper.ViewHolder> {

		/**
		 * Row background colours; onBindViewHolder reads only indexes 0 and 1, so the array needs
		 * at least two entries.
		 */
		int[] color = SDApp.color;

		public OutletsAdatper(Context context, List datas) {
			super(context, datas);
		}
	
		@Override
		public int getConvertViewLayoutResourceId() {
			return R.layout.item_boss_yujing;
		}

		@Override
		public ViewHolder onCreatViewHolder(View view) {
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, View convertview,
				int position) {
			// Alternates backgrounds: position 0 gets color[1], position 1 gets color[0], position
			// 2 gets color[1] again.
			holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
			
			ShowBean bean = list.get(position);
			holder.mName.setText(bean.getShopname());
			holder.mAddress.setText(bean.getAddress());
			holder.mToast.setText(""+bean.getContent());
			// Staff and phone views are hidden when their value is null or empty and set visible
			// otherwise, so a reused row never keeps the previous row's visibility.
			if(TextUtils.isEmpty(bean.getStaff())){
				holder.mPname.setVisibility(View.GONE);
			}else {
				holder.mPname.setVisibility(View.VISIBLE);
				holder.mPname.setText(""+bean.getStaff());
			}
			if(TextUtils.isEmpty(bean.getTel())){
				holder.mTel.setVisibility(View.GONE);
			}else {
				holder.mTel.setVisibility(View.VISIBLE);
				holder.mTel.setText(""+bean.getTel());
			}
		}


		/**
		 * Holds the six row views by id;
		 * BossMianToastActivity$OutletsAdatper$ViewHolder$$ViewInjector.inject assigns them.
		 */
		class ViewHolder extends BaseListAdapter.ViewHolder {


			@InjectView(R.id.tv_shop_name)
			TextView mName;
			@InjectView(R.id.tv_address)
			TextView mAddress;
			@InjectView(R.id.tv_toast)
			TextView mToast;
			@InjectView(R.id.tv_name)
			TextView mPname;
			@InjectView(R.id.tv_tel)
			TextView mTel;
			
			@InjectView(R.id.child)
			LinearLayout mChild;
			public ViewHolder(View view) {
				super(view);
			}
		}
	}
	
	/**
	 * One display row for all three types; getData sets id, shopname, staff, content, tel and, for
	 * types 1 and 4, address, and the click handler reads id and shopname.
	 */
	class ShowBean{
		String id;
		String shopname;
		String address;
		String staff;
		String tel;
		String content;
		String create_time;
		
		String order_id;
		String qiankuan;
		String qktotal;
		String qkreal;
		//陈列
		String displayid;
		String aid;
		
		public String getAid() {
			return aid;
		}
		public void setAid(String aid) {
			this.aid = aid;
		}
		public String getDisplayid() {
			return displayid;
		}
		public void setDisplayid(String displayid) {
			this.displayid = displayid;
		}
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getOrder_id() {
			return order_id;
		}
		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}
		public String getQiankuan() {
			return qiankuan;
		}
		public void setQiankuan(String qiankuan) {
			this.qiankuan = qiankuan;
		}
		public String getQktotal() {
			return qktotal;
		}
		public void setQktotal(String qktotal) {
			this.qktotal = qktotal;
		}
		public String getQkreal() {
			return qkreal;
		}
		public void setQkreal(String qkreal) {
			this.qkreal = qkreal;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTotal() {
			return total;
		}
		public void setTotal(String total) {
			this.total = total;
		}
		String total;
		public String getShopname() {
			return shopname;
		}
		public void setShopname(String shopname) {
			this.shopname = shopname;
		}
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public String getStaff() {
			return staff;
		}
		public void setStaff(String staff) {
			this.staff = staff;
		}
		public String getTel() {
			return tel;
		}
		public void setTel(String tel) {
			this.tel = tel;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		
	}
	
	/**
	 * JSON shape for type 1: code, msg and a flat list of rows, with code 200 treated as success
	 * by getData.
	 */
	class LDShopBean{
		private boolean status;
		private int code;
		private String msg;
		private List<DataEntity> data;
		public void setStatus(boolean status) {
			this.status = status;
		}
		public void setCode(int code) {
			this.code = code;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		public void setData(List<DataEntity> data) {
			this.data = data;
		}
		public boolean getStatus() {
			return status;
		}
		public int getCode() {
			return code;
		}
		public String getMsg() {
			return msg;
		}
		public List<DataEntity> getData() {
			return data;
		}
		/**
		 * One type 1 row; days is kept as a string and only joined into the content text.
		 */
		public class DataEntity {
			private String cust_id;
			private String staff_name;
			private String mobile;
			private String cust_name;
			private String addr;
			private String days;
			public void setCust_id(String cust_id) {
				this.cust_id = cust_id;
			}
			public void setStaff_name(String staff_name) {
				this.staff_name = staff_name;
			}
			public void setMobile(String mobile) {
				this.mobile = mobile;
			}
			public void setCust_name(String cust_name) {
				this.cust_name = cust_name;
			}
			public void setAddr(String addr) {
				this.addr = addr;
			}
			public void setDays(String days) {
				this.days = days;
			}
			public String getCust_id() {
				return cust_id;
			}
			public String getStaff_name() {
				return staff_name;
			}
			public String getMobile() {
				return mobile;
			}
			public String getCust_name() {
				return cust_name;
			}
			public String getAddr() {
				return addr;
			}
			public String getDays() {
				return days;
			}
			
		}
	}
	
	/**
	 * JSON shape for type 2, the same envelope as LDShopBean, but its rows carry shop_id and
	 * qiankuan instead of an address and days.
	 */
	class LDDisplayBean{
		private boolean status;
		private int code;
		private String msg;
		private List<DataEntity> data;
		public void setStatus(boolean status) {
			this.status = status;
		}
		public void setCode(int code) {
			this.code = code;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		public void setData(List<DataEntity> data) {
			this.data = data;
		}
		public boolean getStatus() {
			return status;
		}
		public int getCode() {
			return code;
		}
		public String getMsg() {
			return msg;
		}
		public List<DataEntity> getData() {
			return data;
		}
		public class DataEntity {
			private String display_id;
			private String shop_id;
			private String staff_name;
			private String mobile;
			private String cust_name;
			private String qiankuan;
			public void setDisplay_id(String display_id) {
				this.display_id = display_id;
			}
			public void setShop_id(String shop_id) {
				this.shop_id = shop_id;
			}
			public void setStaff_name(String staff_name) {
				this.staff_name = staff_name;
			}
			public void setMobile(String mobile) {
				this.mobile = mobile;
			}
			public void setCust_name(String cust_name) {
				this.cust_name = cust_name;
			}
			public void setQiankuan(String qiankuan) {
				this.qiankuan = qiankuan;
			}
			public String getDisplay_id() {
				return display_id;
			}
			public String getShop_id() {
				return shop_id;
			}
			public String getStaff_name() {
				return staff_name;
			}
			public String getMobile() {
				return mobile;
			}
			public String getCust_name() {
				return cust_name;
			}
			public String getQiankuan() {
				return qiankuan;
			}
			
		}
	}

	/**
	 * JSON shape for type 4: data is one object, not a list, holding sum, over_money and the row
	 * list.
	 */
	class LDSheqianBean{
		private boolean status;
		private int code;
		private String msg;
		private DataEntity data;
		public void setStatus(boolean status) {
			this.status = status;
		}
		public void setCode(int code) {
			this.code = code;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		public void setData(DataEntity data) {
			this.data = data;
		}
		public boolean getStatus() {
			return status;
		}
		public int getCode() {
			return code;
		}
		public String getMsg() {
			return msg;
		}
		public DataEntity getData() {
			return data;
		}
		public class DataEntity {
			private String sum;
			private List<ListEntity> list;
			private String over_money;
			/**
			 * getChaochu and setChaochu read and write the over_money field, whose value getData
			 * shows in tv_chaochu.
			 */
			public String getChaochu() {
				return over_money;
			}
			public void setChaochu(String over_money) {
				this.over_money = over_money;
			}
			public void setSum(String sum) {
				this.sum = sum;
			}
			public void setList(List<ListEntity> list) {
				this.list = list;
			}
			public String getSum() {
				return sum;
			}
			public List<ListEntity> getList() {
				return list;
			}
			/**
			 * One type 4 row; getData reads every field here except create_time.
			 */
			public class ListEntity {
				private String cust_name;
				private String create_time;
				private String cust_id;
				private String addr;
				private String staff_name;
				private String mobile;
				private String qiankuan;
				private String qian_days;
				public void setCust_name(String cust_name) {
					this.cust_name = cust_name;
				}
				public void setCreate_time(String create_time) {
					this.create_time = create_time;
				}
				public void setCust_id(String cust_id) {
					this.cust_id = cust_id;
				}
				public void setAddr(String addr) {
					this.addr = addr;
				}
				public void setStaff_name(String staff_name) {
					this.staff_name = staff_name;
				}
				public void setMobile(String mobile) {
					this.mobile = mobile;
				}
				public void setQiankuan(String qiankuan) {
					this.qiankuan = qiankuan;
				}
				public void setQian_days(String qian_days) {
					this.qian_days = qian_days;
				}
				public String getCust_name() {
					return cust_name;
				}
				public String getCreate_time() {
					return create_time;
				}
				public String getCust_id() {
					return cust_id;
				}
				public String getAddr() {
					return addr;
				}
				public String getStaff_name() {
					return staff_name;
				}
				public String getMobile() {
					return mobile;
				}
				public String getQiankuan() {
					return qiankuan;
				}
				public String getQian_days() {
					return qian_days;
				}
				
			}
		}
	}
}
