/*
 * Lists the visits recorded for one shop, whose id arrives in the launching intent. initView wires
 * an empty adapter to the list view and then calls getData. getData checks connectivity and
 * requests the visits through NetApi.getBfList, then parses the JSON reply into ShowListBean. On
 * code 200 the parsed rows replace the activity's list field and are handed to the adapter; any
 * other code shows the server message. OutletsAdatper binds each DataEntity's staff name and visit
 * time into rows with alternating background colours.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.boss.Level;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;

import java.util.ArrayList;
import java.util.List;

public class BossShowBfListActivity extends BaseActivity
{
	/**
	 * Read from the "shopid" intent extra and passed unchanged to the visit-list request.
	 */
	String shopid;
	/**
	 * Rows being displayed. onBindViewHolder reads this field rather than the adapter's own data,
	 * so getData reassigns it before calling changeData to keep both pointing at the same rows.
	 */
	ArrayList<BossShowBfListActivity.DataEntity> list;
	@InjectView(R.id.shopoutlets_list)
	ListView mList;
	OutletsAdatper adatper;
	ArrayList<Staff> staffs;
	Level level;
	ArrayList<Level> levels;
	Staff curStaff;
	String title = "";
	int type = -1;
	int page = 1;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.boss_activity_show_list;
	}

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		initActionBar("拜访列表");
		shopid = getIntent().getStringExtra("shopid");
		list = new ArrayList<>();
		adatper = new OutletsAdatper(context, list);
		// The adapter is attached before getData runs, so an empty list is shown until the reply
		// arrives.
		mList.setAdapter(adatper);
		getData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Nothing is inflated, so the bar has no menu items and only the home button below is
		// handled.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	class OutletsAdatper extends BaseListAdapter<OutletsAdatper.ViewHolder>
	{
		public OutletsAdatper(Context context, List datas)
		{
			super(context, datas);
		}
		int[] color = SDApp.color;

		@Override
		public int getConvertViewLayoutResourceId()
		{
			return R.layout.item_show_list;
		}

		@Override
		public ViewHolder onCreatViewHolder(View view)
		{
			return new OutletsAdatper.ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, View convertview, int position)
		{
			// Alternates backgrounds, starting with the second colour. Position 0 gives (0+1)%2 =
			// 1, so color[1]; position 1 gives color[0]; position 2 gives color[1] again.
			// SDApp.color therefore needs at least two entries.
			holder.child.setBackgroundColor(color[(position + 1) % 2]);
			DataEntity bean = list.get(position);
			holder.tvName.setText(bean.getStaff_name());
			holder.tvTime.setText(bean.getVisit_time());
		}

		class ViewHolder extends BaseListAdapter.ViewHolder
		{
			public ViewHolder(View view)
			{
				super(view);
			}

			@InjectView(R.id.tv_name)
			TextView tvName;
			@InjectView(R.id.tv_time)
			TextView tvTime;
			@InjectView(R.id.child)
			LinearLayout child;
		}
	}

	private void getData()
	{
		// Made visible before the request and hidden again in the callback's onFinish, or at once
		// when there is no connection.
		mProgressBar.setVisibility(View.VISIBLE);
		if (Network.isNetworkConnected(context))
		{
			NetApi.getBfList(context, shopid, new RequestCallBack<String>()
			{
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo)
				{
					ShowListBean baseResp = JsonUtil.fromJson(responseInfo.result, ShowListBean.class);
					if (baseResp != null)
					{
						switch (baseResp.getCode())
						{
							case 200:
								// The field is reassigned first so that onBindViewHolder, which
								// indexes this list, sees the new rows once changeData refreshes
								// the view.
								list = (ArrayList<DataEntity>) baseResp.getData();
								adatper.changeData(list);
								break;
							default:
								// Any code other than 200 leaves the current rows untouched and
								// shows the reply's msg.
								showToast(baseResp.getMsg());
								break;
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
		else
		{
			// Without a connection no request is sent, so none of the callbacks run.
			showToast("请保证网络畅通");
			mProgressBar.setVisibility(View.GONE);
		}
	}
	/**
	 * Envelope of the visit-list reply, filled by JsonUtil.fromJson. A code of 200 marks success,
	 * msg is shown for other codes, and data holds the rows.
	 */
	static class ShowListBean {

		private int code;
		private String msg;
		private List<DataEntity> data;

		public void setCode(int code) {
			this.code = code;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public void setData(List<DataEntity> data) {
			this.data = data;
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


	}

	/**
	 * One visit row from the reply. Only staff_name and visit_time are shown in the list.
	 */
	public static class DataEntity {

		private String staff_name;
		private String staff_id;
		private String visit_time;

		public void setStaff_id(String staff_id) {
			this.staff_id = staff_id;
		}

		public void setStaff_name(String staff_name) {
			this.staff_name = staff_name;
		}

		public void setVisit_time(String visit_time) {
			this.visit_time = visit_time;
		}


		public String getStaff_id() {
			return staff_id;
		}

		public String getStaff_name() {
			return staff_name;
		}

		public String getVisit_time() {
			return visit_time;
		}

	}

}
