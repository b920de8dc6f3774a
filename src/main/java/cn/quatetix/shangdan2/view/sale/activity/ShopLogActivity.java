/*
 * Shows one shop's log as a paged pull-to-refresh list of text and voice entries, and lets the
 * user add, edit and play them. initView marks the shop's log flag in the local database, then the
 * refresh listener sets page and calls getLogDatas, whose callback replaces or extends mLogDatas,
 * the same list LogAdatper2 reads. Text rows open ShopLogAddActivity for editing, and voice rows
 * go through playLogVoice, which plays a cached recording or downloads it first. The row's frame
 * animation follows the shared PlayManager. A RESULT_OK return, or a voice upload that succeeds
 * from the add popup, reloads the list.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.ShopLog;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.ZPFHttpClient;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ShopLogResp;
import cn.quatetix.shangdan2.record.IOnPlayChangeListener;
import cn.quatetix.shangdan2.record.PlayManager;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;

public class ShopLogActivity extends BaseActivity {

	/**
	 * Page sent with the next request; getLogDatas replaces the list only when this is 1 and
	 * appends otherwise.
	 */
	int page = 1;

	Shop mShop;

	@InjectView(R.id.noteList)
	PullToRefreshListView mLogList;
	/**
	 * The adapter holds this same instance, so it is changed in place and never reassigned after
	 * initListView.
	 */
	ArrayList<ShopLog> mLogDatas;
	LogAdatper2 mLogAdapter;

	PlayManager playManager;

	static final int REQUEST_CODE_LOG_EDIT = 1;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_shop_log;
	}


	@Override
	protected void initView(Bundle savedInstanceState) {
		// 修改状态
		mShop = getIntent().getParcelableExtra("shop");
		mShop.setLog(1);
		DBHelper.saveShop(mShop);

		// onPause and the adapter both use this instance, and playLogVoice fetches it again if it
		// is still null.
		playManager = PlayManager.getInstance(context);
		initActionBar();
		initListView();
	}

	private void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("店铺日志");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
		actionBar.setIcon(new ColorDrawable());
		actionBar.setElevation(0);
	}

	private void initListView() {
		mLogDatas = new ArrayList<>();
		mLogAdapter = new LogAdatper2(context, mLogDatas);
		mLogList.getRefreshableView().setAdapter(mLogAdapter);
		mLogList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(int mode) {
				// Mode 1 starts over from the first page and mode 2 asks for the next one; any
				// other mode reloads the current page.
				switch (mode) {
				case 1:
					page = 1;
					break;
				case 2:
					page++;
					break;
				}
				getLogDatas();
			}
		});
		mLogList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions count header views, so they are subtracted to index mLogDatas;
				// with one header, a tap at position 1 reads entry 0.
				position = position - mLogList.getRefreshableView().getHeaderViewsCount();
				ShopLog log = mLogDatas.get(position);
				// Type 0 is edited in ShopLogAddActivity with type 2 plus the log and shop; every
				// other type is handled as a recording.
				if (log.getType() == 0) {
					// 文字
					Intent intent = new Intent(context, ShopLogAddActivity.class);
					intent.putExtra("type", ShopLogAddActivity.LOG_EDIT);
					intent.putExtra("log", log);
					intent.putExtra("shop", mShop);
					startActivityForResult(intent, REQUEST_CODE_LOG_EDIT);
				} else {
					// 录音
					playLogVoice(view, log);
				}
			}
		});

		// 刷新一次数据
		mLogList.setRefreshing();
	}


	/**
	 * The tapped view must be a voice row whose voiceImg holds an AnimationDrawable, or the cast
	 * fails. Recordings are cached as dir/fileName, where dir is the record cache path followed by
	 * the MD5 of the log's user id.
	 */
	private void playLogVoice(View view, ShopLog log) {
		ImageView img = (ImageView) view.findViewById(R.id.voiceImg);
		final AnimationDrawable anim = ((AnimationDrawable) img.getDrawable());

		String dir = IConst.Cache.RECORD + Md5Encryption.getMD5(log.getUserId());
		String fileName = log.getFileName();
		if(playManager == null){
			playManager = PlayManager.getInstance(context);
		}

		if (!TextUtils.isEmpty(dir + File.separator + fileName)) {
			// 正在播放别的文件
			if (playManager.isPlaying() && !playManager.isPlaying(dir + File.separator + fileName)) {
				playManager.stopPlayback();
				L.d("停止播放其他");
			}
			// The listener is bound to this row's animation, so PlayManager's start and stop
			// events start and stop this row's frames.
			playManager.setOnPlayChangeListener(new IOnPlayChangeListener() {

				@Override
				public void onPlayStart() {
					L.d("start");
					anim.start();
				}

				@Override
				public void onPlayStop() {
					L.d("stop");
					anim.stop();
				}
			});

			// 存在这个文件
			if (new File(dir).exists() && new File(dir + File.separator + fileName).exists()) {
				L.d("0000000000--0");
				// 正在播放,停止播放
				if (playManager.isPlaying()) {
					L.d("0000000000--1");
					playManager.stopPlayback();
				} else {
					// 没有在播放
					playManager.playRecording(dir + File.separator + log.getFileName(), true);
				}
			} else {
				// 下载文件
				L.d("11111111111--0");
				if(log != null){
					if(log.getFilePath() != null && log.getFileName() != null){
						L.d("log.getFilePath()--" + log.getFilePath());
						L.d("log.getFileName()--" + log.getFileName());
						// The download goes into the same dir and file name, so the next tap finds
						// it cached; the downloaded file is then played.
						ZPFHttpClient.download(log.getFilePath(), dir, log.getFileName(), new RequestCallBack<File>() {
							@Override
							public void onSuccess(ResponseInfo<File> responseInfo) {
								L.d(responseInfo.result.getAbsolutePath());
								// 下载完成播放
								playManager.playRecording(responseInfo.result.getAbsolutePath(), true);
							}

							@Override
							public void onFinish() {

							}

							@Override
							public void onFailure(HttpException error) {
								showToast(error.errorMsg);
							}
						});
					}
				}

			}
		}
	}

	/**
	 * The body is parsed first as BaseResp, where an error of -1 means success, and only then as
	 * ShopLogResp. Page 1 replaces the list and later pages append to it. Any other error code
	 * shows the server message and leaves the list unchanged.
	 */
	private void getLogDatas() {
		NetApi.getShopLog(context, SDApp.getUserId_2(), mShop.getId(), page, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				L.d(responseInfo.result);
				BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
				if (baseResp.getError() == -1) {
					ShopLogResp resp = JsonUtil.fromJson(responseInfo.result, ShopLogResp.class);
					if (page == 1) {
						// 刷新
						mLogDatas.clear();
						mLogDatas.addAll(resp.getShopLogDatas());
						mLogAdapter.notifyDataSetChanged();
					} else {
						// 加载更多
						mLogDatas.addAll(resp.getShopLogDatas());
						mLogAdapter.notifyDataSetChanged();
					}
					mLogAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(context, baseResp.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				// Ends the refresh indicator started by setRefreshing or by a user pull.
				mLogList.onRefreshComplete();
			}

			@Override
			public void onFailure(HttpException error) {
				if (page > 1) {
					page--;
				}
				showToast(error.errorMsg);
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_LOG_EDIT) {
				mLogList.setRefreshing();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops playback when the screen leaves the foreground, so a recording does not keep
		// playing behind another screen.
		if (playManager.isPlaying()) {
			playManager.stopPlayback();
		}
	}

	@Override
	public void onDestroy() {
		if (playManager != null) {
			playManager.setOnPlayChangeListener(null);
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.shop_log, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = false;
		int id = item.getItemId();
		if(id == android.R.id.home){
			finish();
			res = true;
		} else {
			if (id == R.id.action_add) {
				showAddPopView();
			}
			res = super.onOptionsItemSelected(item);
		}

		return res;
	}

	/**
	 * Text opens ShopLogAddActivity with type 1 and the shop. Voice opens AddRecordDialog, uploads
	 * the finished file, and reloads the list when the upload returns error -1.
	 */
	private void showAddPopView() {
		final PopupWindow popupWindow = new PopupWindow(context);
		popupWindow.setOutsideTouchable(true);
		// Together with setOutsideTouchable, a background drawable lets a tap outside the popup
		// close it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View view = getLayoutInflater().inflate(R.layout.pop_shop_log_add, null);
		view.findViewById(R.id.addTextLog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopLogAddActivity.class);
				intent.putExtra("type", ShopLogAddActivity.LOG_ADD);
				intent.putExtra("shop", mShop);
				startActivityForResult(intent, REQUEST_CODE_LOG_EDIT);
				popupWindow.dismiss();
			}
		});
		view.findViewById(R.id.addRecordLog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final AddRecordDialog dialog = new AddRecordDialog(ShopLogActivity.this, new AddRecordDialog.OnRecordFinishListener() {
					@Override
					public void onRecordFinish(String filePath) {
						// 上传,成功后刷新
						NetApi.addRecordLog(context, SDApp.getUserId_2(), mShop.getId(), filePath, new RequestCallBack<String>() {
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
								if (baseResp.getError() == -1) {
									mLogList.setRefreshing();
								} else {
									Toast.makeText(context, baseResp.getMsg(), Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFinish() {

							}

							@Override
							public void onFailure(HttpException error) {
								showToast(error.errorMsg);
							}
						});
					}
				});
				dialog.show();
			}
		});
		popupWindow.setContentView(view);
		// Measuring with 0 specs (UNSPECIFIED) gives the content's natural size, which then
		// becomes the popup's width and height.
		view.measure(0,0);
		popupWindow.setWidth(view.getMeasuredWidth());
		popupWindow.setHeight(view.getMeasuredHeight());
		// Placed at the top right of the window, 160 pixels down; the offset is in raw pixels, not
		// dp.
		popupWindow.showAtLocation(mLogList, Gravity.RIGHT | Gravity.TOP, 0, 160);
	}


	/**
	 * Reads the activity's mLogDatas directly and uses two row layouts: item_shop_note for type 0
	 * (text) and item_shop_note2 for type 1 (voice).
	 */
	class LogAdatper2 extends BaseAdapter {
		Context ctx;
		ArrayList<ShopLog> datas;

		public LogAdatper2(Context ctx, ArrayList<ShopLog> datas) {
			this.ctx = ctx;
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// With two view types, getItemViewType must return 0 or 1, and the log type is used
			// directly as the view type.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return datas.get(position).getType();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ShopLog shopLog = datas.get(position);
			ViewHolder holder = null;
			ViewHolder2 holder2 = null;

			// Because the view type follows the log type, a recycled convertView carries the
			// holder that matches this row's type.
			if (convertView == null) {
				if (shopLog.getType() == 0) {
					convertView = LayoutInflater.from(ctx).inflate(R.layout.item_shop_note, null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
				} else {
					convertView = LayoutInflater.from(ctx).inflate(R.layout.item_shop_note2, null);
					holder2 = new ViewHolder2(convertView);
					convertView.setTag(holder2);
				}
			} else {
				if (shopLog.getType() == 0) {
					holder = (ViewHolder) convertView.getTag();
				} else {
					holder2 = (ViewHolder2) convertView.getTag();
				}
			}

			if(holder != null && shopLog.getType() == 0){
				holder.mTimeView.setText(shopLog.getTime1());
				holder.mTimeView2.setText(shopLog.getTime2());
				// 文字
				if (shopLog.getType() == 0) {
					holder.mContentView.setText(shopLog.getUserName() + ":\n" + shopLog.getContent());
					// The alarm icon shows only while the alarm time, in epoch milliseconds, is
					// still ahead; 0 or a past time hides it.
					if(shopLog.getAlarm() > 0 && shopLog.getAlarm() > System.currentTimeMillis()){
						holder.mAlarmImg.setVisibility(View.VISIBLE);
					} else {
						holder.mAlarmImg.setVisibility(View.INVISIBLE);
					}
				}
			}else if(holder2 != null && shopLog.getType() == 1){
				holder2.mTimeView.setText(shopLog.getTime1());
				holder2.mTimeView2.setText(shopLog.getTime2());
				holder2.userName.setText(shopLog.getUserName() + ": ");

				AnimationDrawable animationDrawable = (AnimationDrawable) holder2.mVoiceImg.getDrawable();

				String dir = IConst.Cache.RECORD + Md5Encryption.getMD5(shopLog.getUserId());
				String fileName = shopLog.getFileName();
				// A recycled voice row may still hold a running animation, so it is stopped unless
				// PlayManager is playing this row's file.
				if( ! playManager.isPlaying(dir + File.separator + fileName)) {
					animationDrawable.stop();
				}

			}

			return convertView;
		}

		/**
		 * Holder for text rows, filled from item_shop_note by ButterKnife.
		 */
		class ViewHolder {
			@InjectView(R.id.iv_icon)
			ImageView mIvIcon;
			@InjectView(R.id.timeView)
			TextView mTimeView;
			@InjectView(R.id.timeView2)
			TextView mTimeView2;
			@InjectView(R.id.contentView)
			TextView mContentView;
			@InjectView(R.id.alarmImg)
			ImageView mAlarmImg;

			public ViewHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}

		/**
		 * Holder for voice rows; mVoiceImg is the image that playLogVoice animates.
		 */
		class ViewHolder2 {
			@InjectView(R.id.iv_icon)
			ImageView mIvIcon;
			@InjectView(R.id.timeView)
			TextView mTimeView;
			@InjectView(R.id.timeView2)
			TextView mTimeView2;
			@InjectView(R.id.voiceImg)
			ImageView mVoiceImg;
			@InjectView(R.id.userName)
			TextView userName;

			public ViewHolder2(View view) {
				ButterKnife.inject(this, view);
			}
		}

	}
}
