/*
 * Shows a dialog that downloads and installs the offline map of the city the device is in, using
 * the AMap OfflineMapManager. The constructor reads the stored state, builds the dialog and starts
 * a location lookup. Its callback stores the city and checks whether that city's map is already
 * downloaded. The sure button drives download, pause, resume or unpack through dowm, and the SDK
 * reports progress back through onDownload. All these share the sta field, mirrored to the
 * city_statu preference: 0 not downloaded, 1 downloaded but not unpacked, 2 installed, and -1 when
 * nothing is stored yet.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.core.AsyncTask;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.map.LocationInfo;
import cn.quatetix.shangdan2.record.PlayManager;
import cn.quatetix.shangdan2.record.RecordManager;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.PreferenceHelper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own download listener, so OfflineMapManager callbacks arrive in onDownload and
 * onRemove of this instance.
 */
public final class DownOfflineMapDialog implements OfflineMapManager.OfflineMapDownloadListener {
	OfflineMapManager amapManager = null;
	boolean isDownload=false;
	String cityname;
	String citycode;
	String filePath;
	/**
	 * Set in initView and cleared only in checkAndrDownload; while it is true, clickSure shows a
	 * wait toast instead of acting.
	 */
	boolean isfinding=false;
	/**
	 * True while a download started from this dialog runs; dowm uses it to choose between pausing
	 * and starting.
	 */
	boolean isdowning;
	Context context;
	/**
	 * Set once a download is paused from the sure button; later starts call restart instead of a
	 * fresh downloadByCityName.
	 */
	boolean ispuas;
	/**
	 * True from the unpack request until unpacking reaches 100%, so a second unpack request only
	 * shows a toast.
	 */
	boolean isziping=false;
	int sta;

	@InjectView(R.id.tv_address)
	TextView tv_address;
	@InjectView(R.id.tv_statu)
	TextView tv_statu;
	@InjectView(R.id.cancelBtn)
	Button cancelBtn;
	@InjectView(R.id.sureBtn)
	Button sureBtn;

	@InjectView(R.id.downstatull)
	LinearLayout downstatull;
	View rootView;
	AlertDialog dialog;
	AMapLocationUtil locationUtil;
	RecordManager recordManager;
	PlayManager playManager;

	/**
	 * The manager is created only when the application instance exists; context must be able to
	 * host an AlertDialog, since initView builds one from it.
	 */
	public DownOfflineMapDialog(Context context) {
		this.context=context;
		if (SDApp.getInstance() != null) {
			String appfileDir = context.getApplicationContext().getFilesDir()
					.getAbsolutePath() + File.separator + "map";
			L.d(MapsInitializer.sdcardDir);
			amapManager = new OfflineMapManager(SDApp.getInstance(), this);
		
		}
		// Read before initView, which picks its first labels from it; with -1 the layout's own
		// texts stay.
		sta=PreferenceHelper.getInt(context, "shangdan.pre", "city_statu", -1);
		initView();
		start();
	}
	void initView(){
		isfinding=true;
		// The last stored city is shown until the location callback replaces it.
		cityname=PreferenceHelper.getString(SDApp.getInstance(),"shangdan.pre", "cityname");
		citycode=PreferenceHelper.getString(SDApp.getInstance(), "shangdan.pre", "citycode");
		rootView=LayoutInflater.from(context).inflate(R.layout.dialog_map_down, null);
		ButterKnife.inject(this,rootView);
		// Not cancelable, so it closes only through the cancel button or when installation
		// completes in onDownload.
		dialog =new AlertDialog.Builder(context).setView(rootView).setCancelable(false).create();
		tv_address.setText(cityname);
		if(sta==1){
			tv_statu.setText("未解压");
			sureBtn.setText("继续");
		}else if(sta==2){
			tv_statu.setText("已安装");
		}
		
	} 
	public void start(){
		// The location lookup always runs, also on a first run without a stored city name.
		{
			locationUtil=new AMapLocationUtil(SDApp.getInstance(),new AMapLocationUtil.LocationInfoListener() {
				
				@Override
				public void onReciveLocationInfo(LocationInfo info) {
					// A null location result is ignored, so the stored city and status stay as
					// they were.
					if(info!=null){
					 
					  tv_address.setText(info.getCity());
					  cityname=info.getCity();
					  citycode=info.getAdCode();
					  // Saved so that the next dialog shows this city at once in initView.
					  PreferenceHelper.put(SDApp.getInstance(), "shangdan.pre", "cityname", cityname);
					
					  PreferenceHelper.put(SDApp.getInstance(), "shangdan.pre", "citycode", citycode);
						checkAndrDownload(info.getCity(),citycode);
						L.d("dialog获取城市为-->"+info.getCity());
						new AsyncTask() {
							@Override
							protected Object doInBackground(Object... params) {
							
								return null;
							}
						}.execute();
						
					}
					
				}
			});
			locationUtil.start();
		}
	}
	/**
	 * Unlike show, this skips the call when the dialog is already visible.
	 */
	public void showdialog(){
	   if(dialog!=null && !dialog.isShowing()){dialog.show();}
	}
	/**
	 * 检查当前城市离线地图的下载状态
	 */
	private void checkAndrDownload(String cityName, String citycode) {
		// On any exception below, the trace is printed and isfinding is cleared.
		List<OfflineMapCity> list = amapManager.getDownloadOfflineMapCityList();
		try {
			L.d("city size->"+list.size());
			if(list.size()==0){
				isfinding=false;
				PreferenceHelper.put(context, "shangdan.pre", "city_statu", 0);
				sta=0;
				tv_statu.setText("未下载");
				sureBtn.setText("下载");
			}
			boolean ishave=false;
			// Matching is by containment and stops at the first hit: a located name "ABC" matches
			// a downloaded entry whose city is "AB".
			for (OfflineMapCity offlineMapCity : list) {
				if (offlineMapCity.getCity() != null
						&& cityName.contains(offlineMapCity.getCity())) {
					ishave=true;
					if (amapManager.getDownloadOfflineMapCityList().indexOf(offlineMapCity) != -1) {
						
						// A city found in the downloaded list shows as installed unless it still
						// waits for unpacking (sta 1).
						if(sta!=1){
							PreferenceHelper.put(context, "shangdan.pre", "city_statu", 2);
							sta=2;
							tv_statu.setText("已安装");
							L.d(cityName + "已经是最新的");
							isDownload=true;
						}
						isfinding=false;
					} 
					
					
					break;
				}
			}
			if(!ishave){
				isfinding=false;
				PreferenceHelper.put(context, "shangdan.pre", "city_statu", 0);
				sta=0;
				tv_statu.setText("未下载");
				sureBtn.setText("下载");
			}
			// At this point sta is 0, 1 or 2. For 1 or 2 the method ends here with the located
			// name kept, and status 1 turns the button into the unpack action.
			if(sta!=0){
				cityname=cityName;
				if(sta==1){
					tv_statu.setText("未解压");
					sureBtn.setText("解压");
				}
				isfinding=false;
				return;
			}
			// Reached only with sta 0.
			isfinding=false;
			tv_statu.setText("未下载");
		} catch (Exception e) {
			e.printStackTrace();
			isfinding=false;
		}
	}

	/**
	 * 根据城市名下载
	 */
	private void downloadMap(String cityName, String citycode) {
			try {
				// Unless the city waits for unpacking (sta 1), any existing data or task for the
				// city is removed before downloading again, so the download starts fresh and does
				// not merge with old state.
				if(sta!=1){amapManager.remove(cityName);}
				amapManager.downloadByCityName(cityName);
				// An empty downloading list right after the request is taken as a failed start.
				// This is logged, and the button, label and flags are reset.
				boolean isEmpty = amapManager.getDownloadingCityList()
						.size() == 0;
				if (isEmpty) {
					L.d("下载离线地图数据失败");
					resetStart();
				} else {
					L.d("开始下载离线地图数据");
				
				}
			} catch (AMapException e) {
				e.printStackTrace();
				L.d(e.toString());
				L.d("开启下载失败,请检查网络是否开启!");
				Toast.makeText(context, "开启下载失败,请检查网络是否开启!",
						Toast.LENGTH_SHORT).show();
				resetStart();
			}
	}

	/**
	 * Restores the idle labels for the current sta: unpack labels for status 1, download labels
	 * otherwise. It also clears both progress flags.
	 */
	private void resetStart() {
		isdowning=false;
		isziping=false;
		sureBtn.setText(sta==1?"解压":"下载");
		tv_statu.setText(sta==1?"未解压":"未下载");
	}

	/**
	 * Status codes handled: -1 is only logged, with flags untouched; 0 is download progress; 1 is
	 * unpack progress; 2 is only logged; 4 is treated like finished unpacking. Other codes are
	 * ignored.
	 */
	@Override
	public void onDownload(int status, int completeCode, String downName) {
		
		switch (status) {
		case -1:
			L.d("下载离线错误"+downName+" "+completeCode+"%");
			break;

		case 0:
			// 下载进度
			 if(sta!=1){
				 // While status is 1 the percentage is not shown, so a repeated request made for
				 // unpacking keeps its unpack label.
				 tv_statu.setText("已下载 "+completeCode+"%");
			 }
			 L.d("下载离线地图"+downName+" "+completeCode+"%");
			 // At 100% status 1 is persisted, so a reopened dialog offers unpacking rather than a
			 // new download.
			 if(completeCode==100){
				isdowning=false;
				PreferenceHelper.put(context, "shangdan.pre", "city_statu", 1);
				 sta=1;
				tv_statu.setText("准备解压");
			 }
			break;
		case 1:
			// 解压进度
			isziping=true;
			PreferenceHelper.put(context, "shangdan.pre", "city_statu", 1);
			sta=1;
			tv_statu.setText("已解压 "+completeCode+"%");
			L.d("解压离线地图"+downName+" "+completeCode+"%");
			if(completeCode==100){
				PreferenceHelper.put(context, "shangdan.pre", "city_statu", 2);
				sta=2;
				isziping=false;
				tv_statu.setText("已安装");
				sureBtn.setText("下载");
				// Status 2 is already saved, so the next dialog opens showing installed.
				dialog.dismiss();
			}
			break;
		case 2:
			L.d("下载离线等待"+downName+" "+completeCode+"%");
			break;
			
		case 4:
			PreferenceHelper.put(context, "shangdan.pre", "city_statu", 2);
			sta=2;
			isziping=false;
			tv_statu.setText("已安装");
			sureBtn.setText("下载");
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckUpdate(boolean hasNew, String name) {
		
	}
	/**
	 * Pauses only when the SDK lists a downloading city, but always resets the status to 0 in
	 * memory and in preferences.
	 */
	public void pause() {
		ArrayList<OfflineMapCity> downloadingList = amapManager.getDownloadingCityList();
		if (downloadingList != null && downloadingList.size() > 0) {
			amapManager.pause();
			
		}
		PreferenceHelper.put(context, "shangdan.pre", "city_statu", 0);
		sta=0;
	}
	/**
	 * The order of checks is: still querying, then no network, then mobile network (which asks for
	 * confirmation first); otherwise dowm runs directly.
	 */
	@OnClick(R.id.sureBtn)
	public void clickSure(){
		if(isfinding)Toast.makeText(context,"正在查询中，请稍后", Toast.LENGTH_SHORT).show();
		else{
			if(Network.isNetworkConnected(SDApp.getInstance())){
				if (Network.isMobileConnected(SDApp.getInstance())) {
					AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
					builder1.setMessage("当前为移动网络确认继续下载吗？");
					builder1.setTitle("提示");
					builder1.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dowm();
							dialog.dismiss();
						}
					});
					builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder1.create().show();	
				}else{
					dowm();
				}
			}else {
				Toast.makeText(context,"请检查网络连接", Toast.LENGTH_SHORT).show();
			}
			
		}
	
	 
	}
	
	/**
	 * Toggles on the sure button. A running download is paused. Otherwise sta decides: 2 asks the
	 * SDK for an update, 1 requests unpacking once, and any other value starts or resumes the
	 * download.
	 */
	private void dowm(){
		if (isdowning) {
			pause();
			sureBtn.setText("继续");
			isdowning=false;
			ispuas=true;
		}
		else{
			if (sta!=2) {
				if(sta==1){
					if(!isziping){
						tv_statu.setText("准备解压");
						isziping=true;
						// downloadMap keeps the downloaded data here, so the SDK can unpack it.
						downloadMap(cityname, citycode);
					}else {
					  Toast.makeText(context, "解压中...", Toast.LENGTH_SHORT).show();	
					}
				}else{
					isdowning=true;
					sureBtn.setText("暂停");
					if(!ispuas){
						L.d("开始下载-"+cityname+"--"+citycode+"-任务");
						tv_statu.setText("准备下载");
						downloadMap(cityname, citycode);}else{
							// After a pause, restart continues the paused task instead of removing
							// it and downloading again.
							amapManager.restart();
						}
				}
			}else {
				try {
					amapManager.updateOfflineCityByName(cityname);
				} catch (AMapException e) {
					e.printStackTrace();
				}
				Toast.makeText(context, "已经下载过了", Toast.LENGTH_SHORT).show();
			}
			
			
		}
	}
	@OnClick(R.id.cancelBtn)
	public void clickCancel(){
		// Only a running download with status 0 is paused, with the button set to continue; the
		// dialog is dismissed in every case.
		if(sta==0 && isdowning){pause();
		sureBtn.setText("继续");
		isdowning=false;}
		dialog.dismiss();
	}
	public void show(){
		dialog.show();
	}
    /**
     * 删除操作的回调函数。
     */
	@Override
	public void onRemove(boolean success, String info, String cityCode) {

		
	}

}
