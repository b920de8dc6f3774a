package cn.quatetix.shangdan2.print;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import btmanager.Pos;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.SaleMode;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.CaheUtil;
import cn.quatetix.shangdan2.util.FileUtils;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.StringUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PrinterAllOrderActivity extends BaseActivity {
	public static final int REQUEST_CODE_CONNECT = 1;

	@InjectView(R.id.printBtn) RelativeLayout mPrintBtn;
	@InjectView(R.id.previewBtn) RelativeLayout mPreviewBtn;
	@InjectView(R.id.connectBtn) RelativeLayout mConnectBtn;
	@InjectView(R.id.disconnectBtn) RelativeLayout mDisconnectBtn;
	@InjectView(R.id.connectState) TextView stateView;
	IntentFilter intentFilter;
	String printerName, printerMac;
	ArrayList<Product> list_xs, list_cxps;

	String money, orderId;
	Bean bean;  //公司配置信息
	Bitmap bitmap;
	volatile Boolean isCompanyImg, isCompanyDown;  //记录公司logo数据，解决网络下载安装公章和打印时序
	final int nWidthTimes = 0, nHeightTimes = 0;
	int wht = 362;   //位移锁定手持机参数
	int wht_unit = 30;    //位移锁定手持机参数
	int wht_price = 210;   //位移锁定手持机参数
	int printerType;  //0:标准，1：58的机器

	String printSplit1 = "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014";
	String printSplit2 = "================================";
	private AllOrderInfoBean allOrderInfoBean;
	DecimalFormat df;
	String shopid;

	/**
	 * 是否打印条形码
	 */
	private boolean isPrintBar = true;

	class Bean{
		private String orgName;
		private String tel;
		private String telephone;
		private String company_chop;
		private String acti_message;

		public void setTelephone(String telephone) {
			this.telephone = telephone;
		}

		public void setActi_message(String acti_message) {
			this.acti_message = acti_message;
		}

		public void setCompany_chop(String company_chop) {
			this.company_chop = company_chop;
		}

		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getTelephone() {
			return telephone;
		}

		public String getActi_message() {
			return acti_message;
		}

		public String getCompany_chop() {
			return company_chop;
		}

		public String getOrgName() {
			return orgName;
		}

		public String getTel() {
			return tel;
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_printer;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		df = new DecimalFormat("###0.00");
		isCompanyImg = false;
		isCompanyDown = false;
		m_sale = "0.00";
		m_order_real = "0.00";
		m_sheq = "0.00";
		m_return = "0.00";
		m_clear = "0.00";
		m_rep_cj = "0.00";
		m_sheq_his = "0.00";

		initActionBar("");
		getCompanyInfo();

		shopid = getIntent().getStringExtra("shopid");
		shopname = getIntent().getStringExtra("shopname");

		getAllOrderInfo();

		stateView.setText("没有连接设备");
		mPrintBtn.setEnabled(false);
		mDisconnectBtn.setEnabled(false);

		intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_DISCONNECTED");
		intentFilter.addAction("ACTION_CONNECTED");
		intentFilter.addAction("ACTION_STARTCONNECTING");
		registerReceiver(receiver , intentFilter);

		Pos.APP_Init(this);
		Pos.POS_isDebug(true);
		printerName = PreferenceHelper.getString(context, "shangdan.pre", "printer_name");
		printerMac = PreferenceHelper.getString(context, "shangdan.pre", "printer_mac");
		printerType = PreferenceHelper.getInt(context, "shangdan.pre", "sd_printer_type");
		isPrintBar =  PreferenceHelper.getBoolean(this, "shangdan.pre", "sd_print_bar",true );

		if(printerType == 1){
			wht = 212;
			wht_unit = 10;
			wht_price = 130;
			printSplit1 = "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014";
			printSplit2 = "====================================";
		}
		if(Pos.POS_isConnected()){
			stateView.setText("" + printerName);
			mPrintBtn.setEnabled(true);
			mDisconnectBtn.setEnabled(true);
		}else if(!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)){

		}
	}



	@Override
	public void finish() {
		super.finish();
		if (bitmap != null)
			bitmap.recycle();
	}

	private void getAllOrderInfo() {
		NetApi.getPrientAllOrderInfo(context, SDApp.getCompanyId(), SDApp.getUserId_2(), shopid, shopname, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				allOrderInfoBean = JsonUtil.fromJson(responseInfo.result, AllOrderInfoBean.class);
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

	private void getCompanyInfo(){
		NetApi.getCompanyInfo(context, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				bean = JsonUtil.fromJson(responseInfo.result, Bean.class);

				if (!StringUtils.isEmpty(bean.getCompany_chop())) {
					String[] imgnames = bean.getCompany_chop().split(File.separator);
					String imgname = imgnames[imgnames.length - 2] + "-" + imgnames[imgnames.length - 1];

					if (FileUtils.isFileExists(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname)) {  //已存在，直接使用
						bitmap = CaheUtil.getbitmapforcahe(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname);
						isCompanyImg = true;
						isCompanyDown = true;   //已有图片，可以直接使用公章

					} else {
						String computerImgUrl = PreferenceHelper.getString(context, "computerImgUrl", SDApp.getCompanyId());
						if (computerImgUrl != null) {   //已存在就文件目录就删除
							if (!computerImgUrl.equals(getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname)) {
								FileUtils.delFolder(computerImgUrl);
							}
						}
						isCompanyImg = true;
						isCompanyDown = false;
						new Thread() {
							@Override
							public void run() {
								try {   //不存在，或不是最新的，下载
									bitmap = CaheUtil.getBitmapForNet(bean.getCompany_chop());
									if (bitmap != null) {
										CaheUtil.saveComputerBitmap(getFilesDir() + File.separator + "ingot" + File.separator + "image", imgname, bitmap);
										PreferenceHelper.put(context, "computerImgUrl", SDApp.getCompanyId(), getFilesDir() + File.separator + "ingot" + File.separator + "image" + imgname);
										isCompanyImg = true;
										isCompanyDown = true;   //已有图片，可以直接使用公章
									} else {
										isCompanyImg = false;
										isCompanyDown = false;
									}
								} catch (Exception E) {
									E.printStackTrace();
									isCompanyImg = false;
								}
							}
						}.start();
					}
				} else {
					isCompanyImg = false;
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



	@OnClick(R.id.printBtn)
	public void clickPrint(){
		if(Pos.POS_isConnected()){
			if (allOrderInfoBean != null) {
				//判断打印机类型
				String brand = Build.BRAND;
				if (brand !=null && brand.equals("SUNMI")) {
					printOrderAllSunmi();
				} else {
					printOrderAll();
				}
			}else{
				showToast("加载订单数据中请稍后...");
			}
		}else if(!TextUtils.isEmpty(printerName) && !TextUtils.isEmpty(printerMac)){
			Pos.POS_Open(printerMac);
		}
	}

	@OnClick(R.id.connectBtn)
	public void clickConnect(){
		Intent intent = new Intent(context, PrinterDeviceActivity.class);
		startActivityForResult(intent, REQUEST_CODE_CONNECT);
	}

	@OnClick(R.id.disconnectBtn)
	public void clickDisconnect(){
		if(Pos.POS_isConnected()){
			Pos.POS_Close();
			mPrintBtn.setEnabled(false);
			mDisconnectBtn.setEnabled(false);
			stateView.setText("没有连接设备");
		}
	}

	@OnClick(R.id.previewBtn)
	public void mPreviewBtn() {
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			if(action.equals("ACTION_CONNECTED")){

				if(device != null){
					stateView.setText("" + printerName);
					mPrintBtn.setEnabled(true);
					mDisconnectBtn.setEnabled(true);
					PreferenceHelper.put(context, "shangdan.pre", "printer_name", printerName);
					PreferenceHelper.put(context, "shangdan.pre", "printer_mac", printerMac);
				}
			}else if(action.equals("ACTION_DISCONNECTED")){
				if(device != null){
					stateView.setText("没有连接设备");
				}
			}else if(action.equals("ACTION_STARTCONNECTING")){
				if(device != null){
					stateView.setText("正在连接设备 " + device.getName());
				}
			}
		}
	};

	String orderTime;//录单时间
	String shopname;//商户名称
	String m_sale;//在售
	String m_order_real;//原货款
	String m_sheq;// 原欠款
	String m_return;//退货款
	String m_clear;// 交款
	String m_rep_cj;// 今日状差
	String m_sheq_his;// 历史欠款
	int addtype;
	ArrayList<SaleMode> saleModes;

	private void printOrderAll() {
		if(isCompanyImg && !isCompanyDown){
			showToast("公司公章正在下载中，请稍后!!!!");
			return;
		}

		Pos.POS_S_Align(1);
		String orgname="";
		if(bean!=null) {
			orgname=bean.getOrgName();
			SDApp.getUser_2().setCompanyName(orgname);
		}
		else {
			orgname= SDApp.getUser_2().getCompanyName();
		}
		Pos.POS_S_TextOut(orgname, 0, 0, 0, printerType, 8);
		if(printerType == 1){
			Pos.POS_Write(new byte[]{});
		}else{
			Pos.POS_FeedLine();
		}

		Pos.POS_FeedLine();

		Pos.POS_Reset();
		if(printerType == 1){
			Pos.POS_Write(new byte[]{});
		}
		Pos.POS_S_Align(0);

		Pos.POS_S_TextOut( "" +allOrderInfoBean.getToday() , 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		String tel,con,companytel;
		if(bean!=null){
			tel=bean.getTel();
			con=bean.getActi_message();
			companytel=bean.getTelephone();
			SDApp.getUser_2().setCompanyTel(companytel);
			SDApp.getUser_2().setCon(con);
			SDApp.getUser_2().setTel(tel);
		}
		else {
			if(SDApp.getUser_2()!= null&& SDApp.getUser_2().getCompanyTel()!=null &&!TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel())) {
				companytel=SDApp.getUser_2().getCompanyTel();
			}
			else{companytel="";}
			if(!TextUtils.isEmpty(SDApp.getUser_2().getCon())){
				con=SDApp.getUser_2().getCon();
			}
			else{con="";}
			if(SDApp.getUser_2()!= null &&SDApp.getUser_2().getTel()!=null &&!TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
				tel=SDApp.getUser_2().getTel();
			}
			else{tel="";}
		}
		String te="";
		if(!TextUtils.isEmpty(tel)){
			te="(" + tel+")";
		}
		Pos.POS_S_TextOut( "" +SDApp.getUser_2().getName()+ te, 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_TextOut( "" +allOrderInfoBean.getShop_name(), 0, 0,0,printerType, 0);
		if(printerType == 1){
			Pos.POS_Write(new byte[]{});
			Pos.POS_FeedLine();
			Pos.POS_Write(new byte[]{});
			Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
		}else{
			Pos.POS_FeedLine();
			Pos.POS_FeedLine();
			Pos.POS_S_TextOut("", 0, 0, 0, 0, 0);
		}
		Pos.POS_FeedLine();

		Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();

		if (allOrderInfoBean != null) {

			//销售 xiaoshouList
			if (allOrderInfoBean.getXiaoshouList() != null && allOrderInfoBean.getXiaoshouList().size() > 0) {
				double total = 0.00;
				Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_S_TextOut("" + allOrderInfoBean.getXiaoshouList().size() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);
				for (GoodsBean p : allOrderInfoBean.getXiaoshouList()) {
					Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
					Pos.POS_FeedLine();
					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_S_TextOut("" + p.getUnit_code(), 0, 0, 0, printerType, 0);
							Pos.POS_FeedLine();
						}
					}
					Pos.POS_S_TextOut(p.getUnit_number() + p.getUnit_name(), wht_unit - String.valueOf(p.getUnit_number()).length() * 10 / 2, 0, 0, printerType, 0);
					Pos.POS_S_TextOut(String.valueOf(p.getUnit_price()), wht_price - String.valueOf(p.getUnit_price()).length() * 10 / 2, 0, 0, printerType, 0);
					Pos.POS_S_TextOut(p.getUnit_total() + " ", wht - String.valueOf(p.getUnit_total()).length() * 10, 0, 0, printerType, 0);

					Pos.POS_FeedLine();

					total += Double.parseDouble("" + p.getUnit_total().replace(",", ""));
				}
				Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_total_money() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();
			}
			//促销 cuxiaoList
			if (allOrderInfoBean.getCuxiaoList() != null && allOrderInfoBean.getCuxiaoList().size() > 0) {
				Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();
				Pos.POS_S_Align(1);
				Pos.POS_S_TextOut("" + allOrderInfoBean.getCuxiaoList().size() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);
				for (GoodsBean p : allOrderInfoBean.getCuxiaoList()) {
					Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
					if(printerType == 1) {
						Pos.POS_S_TextOut(p.getUnit_number() + p.getUnit_name() + " ", 222 - String.valueOf(p.getUnit_number()).length() * 10, 0, 0, printerType, 0);
					}else{
						Pos.POS_S_TextOut(p.getUnit_number() + p.getUnit_name() + " ", 352 - String.valueOf(p.getUnit_number()).length() * 10, 0, 0, printerType, 0);
					}
					if (isPrintBar && !StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
						if(printerType == 1){
							Pos.POS_FeedLine();
						}
						Pos.POS_S_TextOut("" + p.getUnit_code(), 0, 0, 0, printerType, 0);
						Pos.POS_FeedLine();
					}else {
						Pos.POS_FeedLine();
					}
				}
				Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_cuxiao_money() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();
			}
			//factory    chenlieList 陈列
			if (allOrderInfoBean.getChenlieList() != null && allOrderInfoBean.getChenlieList().size() > 0) {
				double total = 0.00;
				Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_S_TextOut("" + allOrderInfoBean.getChenlieList().size() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);

				for (GoodsBean p : allOrderInfoBean.getChenlieList()) {
					Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_FeedLine();
							Pos.POS_S_TextOut("" + p.getUnit_code(), 0, 0, 0, printerType, 0);
							Pos.POS_FeedLine();
						}
					}
					if(printerType == 1) {
						Pos.POS_S_TextOut(p.getUnit_number() + p.getUnit_name(), 200 - String.valueOf(p.getUnit_number()).length() * 10, 0, 0, printerType, 0);
					}else{
						Pos.POS_S_TextOut(p.getUnit_number() + p.getUnit_name(), 352 - String.valueOf(p.getUnit_number()).length() * 10, 0, 0, printerType, 0);
					}
					Pos.POS_FeedLine();

					total += Double.parseDouble("" + p.getUnit_total().replace(",", ""));
				}
				Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_chenlie_goods_money() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();
			}
			//郁存 yucunList
			if (allOrderInfoBean.getYucunList() != null && allOrderInfoBean.getYucunList().size() > 0) {
				Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_S_TextOut("" + allOrderInfoBean.getYucunList().size() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);

				for (GoodsBean p : allOrderInfoBean.getYucunList()) {
					Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_FeedLine();
							Pos.POS_S_TextOut("" + p.getUnit_code(), 0, 0, 0, printerType, 0);
							Pos.POS_FeedLine();
						}
					}
					if(printerType == 1) {
						Pos.POS_S_TextOut(p.getUnit_number() + p.getUnit_name(), 200 - String.valueOf(p.getUnit_number()).length() * 10, 0, 0, printerType, 0);
					}else{
						Pos.POS_S_TextOut(p.getUnit_number() + p.getUnit_name(), 352 - String.valueOf(p.getUnit_number()).length() * 10, 0, 0, printerType, 0);
					}
					Pos.POS_FeedLine();
				}
				Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_yufu_money() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();
			}
			//退货 tuihuoList
			if (allOrderInfoBean.getTuihuoList() != null && allOrderInfoBean.getTuihuoList().size() > 0) {
				Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_S_TextOut("" + allOrderInfoBean.getTuihuoList().size() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);

				for (GoodsBean p : allOrderInfoBean.getTuihuoList()) {
					Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
					Pos.POS_FeedLine();
					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_S_TextOut("" + p.getUnit_code(), 0, 0, 0, printerType, 0);
							Pos.POS_FeedLine();
						}
					}
					Pos.POS_S_TextOut(p.getUnit_number() + p.getUnit_name(), wht_unit - String.valueOf(p.getUnit_number()).length() * 10 / 2, 0, 0, printerType, 0);
					Pos.POS_S_TextOut(String.valueOf(p.getUnit_price()), wht_price - String.valueOf(p.getUnit_price()).length() * 10 / 2, 0, 0, printerType, 0);
					Pos.POS_S_TextOut(p.getUnit_total() + " ", wht - String.valueOf(p.getUnit_total()).length() * 10, 0, 0, printerType, 0);

					Pos.POS_FeedLine();
				}
				Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_return_money() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();
			}

			//换货 changeInList   换入  changeOutList  换出
			if (allOrderInfoBean.getChangeInList() != null && allOrderInfoBean.getChangeOutList() != null && allOrderInfoBean.getChangeInList().size() > 0) {
				Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();
				Pos.POS_S_TextOut("" + allOrderInfoBean.getChangeInList().size() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);

				for (GoodsBean p : allOrderInfoBean.getChangeInList()) {
					Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
					Pos.POS_FeedLine();
					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_S_TextOut("" + p.getUnit_code(), 0, 0, 0, printerType, 0);
							Pos.POS_FeedLine();
						}
					}
					Pos.POS_S_TextOut(p.getUnit_number() + p.getUnit_name(), wht_unit - (p.getUnit_number() + p.getUnit_name()).length() * 10 / 2, 0, 0, printerType, 0);
					Pos.POS_S_TextOut(String.valueOf(p.getUnit_price()), wht_price - String.valueOf(p.getUnit_price()).length() * 10 / 2, 0, 0, printerType, 0);
					Pos.POS_S_TextOut(p.getUnit_total() + " ", wht - String.valueOf(p.getUnit_total()).length() * 10, 0, 0, printerType, 0);

					Pos.POS_FeedLine();
				}
				Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_change_in_money() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_S_TextOut("" + allOrderInfoBean.getChangeOutList().size() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);

				for (GoodsBean p : allOrderInfoBean.getChangeOutList()) {
					Pos.POS_S_TextOut(p.getGoods_name(), 0, 0, 0, printerType, 0);
					Pos.POS_FeedLine();

					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_S_TextOut("" + p.getUnit_code(), 0, 0, 0, printerType, 0);
							Pos.POS_FeedLine();
						}
					}
					Pos.POS_S_TextOut(p.getUnit_number() + p.getUnit_name(), wht_unit - (p.getUnit_number() + p.getUnit_name()).length() * 10 / 2, 0, 0, printerType, 0);
					Pos.POS_S_TextOut(String.valueOf(p.getUnit_price()), wht_price - String.valueOf(p.getUnit_price()).length() * 10 / 2, 0, 0, printerType, 0);
					Pos.POS_S_TextOut(p.getUnit_total() + " ", wht - String.valueOf(p.getUnit_total()).length() * 10, 0, 0, printerType, 0);

					Pos.POS_FeedLine();
				}
				Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_change_out_money() + "", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();
			}

			//核对
			if(allOrderInfoBean.getAmount_list()!=null &&allOrderInfoBean.getAmount_list().size()>0)
			{
				Pos.POS_S_TextOut(printSplit1, 0, 0, 0, 0, 0);
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
				Pos.POS_FeedLine();
				Pos.POS_S_Align(0);

				for (AmountListEntity p :allOrderInfoBean.getAmount_list()){
					Pos.POS_S_TextOut(p.getName(), 0, 0, 0, printerType, 0);
					Pos.POS_FeedLine();
					Pos.POS_S_TextOut(String.valueOf(p.getHdMoney()), wht_unit - String.valueOf(p.getHdMoney()).length() * 10 / 2, 0, 0, printerType, 0);
					Pos.POS_S_TextOut(String.valueOf(p.getZsMoney()), wht_price - String.valueOf(p.getZsMoney()).length() * 10 / 2, 0, 0, printerType, 0);
					if(printerType == 1) {
						Pos.POS_S_TextOut(p.getBalance() + " ",210 - String.valueOf(p.getBalance()).length() * 10, 0, 0, printerType, 0);
					}else{
						Pos.POS_S_TextOut(p.getBalance() + " ", wht - String.valueOf(p.getBalance()).length() * 10, 0, 0, printerType, 0);
					}
					Pos.POS_FeedLine();
					if(p.getGoods_list()!=null &&p.getGoods_list().size()>0)
					{
						Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
						Pos.POS_FeedLine();
						for(YckGood g :p.getGoods_list()){
							Pos.POS_S_TextOut(p.getName(), 0, 0, 0, printerType, 0);
							Pos.POS_FeedLine();
							Pos.POS_S_TextOut(String.valueOf(g.getGoods_name()), wht_unit - String.valueOf(g.getGoods_name()).length() * 10 / 2, 0, 0, printerType, 0);
							if(printerType == 1) {
								Pos.POS_S_TextOut(g.getRead_num() + " ",210-  g.getRead_num().length() * 10, 0, 0, printerType, 0);
							}else{
								Pos.POS_S_TextOut(g.getRead_num() + " ", wht - g.getRead_num().length() * 10, 0, 0, printerType, 0);
							}
							Pos.POS_FeedLine();
						}
					}
				}
			}
		}
		Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_Align(1);
		Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_Align(0);
		Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_total_money() + "", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_real_money() + "", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_qian_all_money() + "", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_qian_money() + "", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_return_money() + "", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_change_money() + "", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_qing_money() + "", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_chenlie_duifu_money() + "", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();

		Pos.POS_S_TextOut(printSplit1, 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_TextOut("" + allOrderInfoBean.getOrder_check_money() + "", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();

		Pos.POS_S_TextOut("________________________________", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_TextOut("", 0, 0, 0, printerType, 0);
		if(printerType == 1){
			Pos.POS_Write(new byte[]{});
		}else{
			Pos.POS_FeedLine();
		}
		Pos.POS_FeedLine();
		if(printerType == 1){
			Pos.POS_Write(new byte[]{});
		}

		Pos.POS_S_TextOut(printSplit2, 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();

		Pos.POS_S_Align(1);
		Pos.POS_S_TextOut("(此小票是唯一凭证,请妥善保管)", 0, 0, 0, printerType, 0);
		Pos.POS_FeedLine();
		Pos.POS_S_TextOut("" + companytel, 0, 0, 0, printerType, 0);
		if(!TextUtils.isEmpty(con))
		{
			Pos.POS_FeedLine();
			Pos.POS_S_TextOut(con, 0, 0, 0, printerType, 0);
		}
		if(isCompanyImg){  //需要打印公司公章
			if (bitmap != null) {
				Pos.POS_FeedLine();
				Pos.POS_FeedLine();

				Pos.POS_PrintPicture(bitmap, 300, 0);   //进行打印公章。
			}
		}

		Pos.POS_FeedLine();
		Pos.POS_FeedLine();
		Pos.POS_FeedLine();
	}
	private void printOrderAllSunmi() {
		if(isCompanyImg && !isCompanyDown){
			showToast("公司公章正在下载中，请稍后!!!!");
			return;
		}
		Pos.POS_S_Align(1);
		String orgname="";
		if(bean!=null) {
			orgname=bean.getOrgName();
			SDApp.getUser_2().setCompanyName(orgname);
		}
		else {
			orgname= SDApp.getUser_2().getCompanyName();
		}
		Pos.POS_Write(new byte[] {});
		Pos.POS_Write(StringUtils.getByteArray(orgname));
		Pos.POS_FeedLine();

		Pos.POS_FeedLine();

		Pos.POS_Reset();
		Pos.POS_S_Align(0);

		Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getToday()));
		Pos.POS_FeedLine();

		String tel,con,companytel;
		if(bean!=null){
			tel=bean.getTel();
			con=bean.getActi_message();
			companytel=bean.getTelephone();
			SDApp.getUser_2().setCompanyTel(companytel);
			SDApp.getUser_2().setCon(con);
			SDApp.getUser_2().setTel(tel);
		}
		else {
			if(SDApp.getUser_2()!= null&& SDApp.getUser_2().getCompanyTel()!=null &&!TextUtils.isEmpty(SDApp.getUser_2().getCompanyTel())) {
				companytel=SDApp.getUser_2().getCompanyTel();
			}
			else{companytel="";}
			if(!TextUtils.isEmpty(SDApp.getUser_2().getCon())){
				con=SDApp.getUser_2().getCon();
			}
			else{con="";}
			if(SDApp.getUser_2()!= null &&SDApp.getUser_2().getTel()!=null &&!TextUtils.isEmpty(SDApp.getUser_2().getTel())) {
				tel=SDApp.getUser_2().getTel();
			}
			else{tel="";}
		}
		String te="";
		if(!TextUtils.isEmpty(tel)){
			te="(" + tel+")";
		}
		Pos.POS_Write(StringUtils.getByteArray("" + SDApp.getUser_2().getName() + te));
		Pos.POS_FeedLine();
		Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getShop_name()));

		Pos.POS_FeedLine();
		Pos.POS_FeedLine();

		Pos.POS_Write(StringUtils.getByteArray(""));
		Pos.POS_FeedLine();

		Pos.POS_Write(StringUtils.getByteArray(printSplit2));
		Pos.POS_FeedLine();

		if (allOrderInfoBean != null) {

			//销售 xiaoshouList
			if (allOrderInfoBean.getXiaoshouList() != null && allOrderInfoBean.getXiaoshouList().size() > 0) {
				double total = 0.00;
				Pos.POS_Write(StringUtils.getByteArray(printSplit1));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getXiaoshouList().size() + ""));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);
				for (GoodsBean p : allOrderInfoBean.getXiaoshouList()) {
					Pos.POS_Write(StringUtils.getByteArray(p.getGoods_name()));
					Pos.POS_FeedLine();
					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_Write(StringUtils.getByteArray("" + p.getUnit_code()));
							Pos.POS_FeedLine();
						}
					}
					int nOrgx = wht_unit-String.valueOf(p.getUnit_number()).length()*10/2;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getUnit_number() + p.getUnit_name()));
					nOrgx = wht_price-String.valueOf(p.getUnit_price()).length()*10/2;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getUnit_price())));
					nOrgx = wht-String.valueOf(p.getUnit_total()).length()*10;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getUnit_total()));

					Pos.POS_FeedLine();

					total += Double.parseDouble("" + p.getUnit_total().replace(",", ""));
				}
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_total_money() + ""));
				Pos.POS_FeedLine();
			}
			//促销 cuxiaoList
			if (allOrderInfoBean.getCuxiaoList() != null && allOrderInfoBean.getCuxiaoList().size() > 0) {
				Pos.POS_Write(StringUtils.getByteArray(printSplit1));
				Pos.POS_FeedLine();
				Pos.POS_S_Align(1);
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getCuxiaoList().size() + ""));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);
				for (GoodsBean p : allOrderInfoBean.getCuxiaoList()) {
					Pos.POS_Write(StringUtils.getByteArray(p.getGoods_name()));

					int nOrgx = 352-String.valueOf(p.getUnit_number()).length()*10;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getUnit_number() + p.getUnit_name() ));

					if (isPrintBar && !StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
						Pos.POS_Write(StringUtils.getByteArray("" + p.getUnit_code()));
						Pos.POS_FeedLine();
					}else {
						Pos.POS_FeedLine();
					}
				}
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_cuxiao_money() + ""));
				Pos.POS_FeedLine();
			}
			//factory    chenlieList 陈列
			if (allOrderInfoBean.getChenlieList() != null && allOrderInfoBean.getChenlieList().size() > 0) {
				double total = 0.00;
				Pos.POS_Write(StringUtils.getByteArray(printSplit1));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getChenlieList().size() + ""));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);

				for (GoodsBean p : allOrderInfoBean.getChenlieList()) {
					Pos.POS_Write(StringUtils.getByteArray(p.getGoods_name()));
					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_FeedLine();
							Pos.POS_Write(StringUtils.getByteArray("" + p.getUnit_code()));
							Pos.POS_FeedLine();
						}
					}

					int nOrgx = 352-String.valueOf(p.getUnit_number()).length()*10;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getUnit_number() + p.getUnit_name()));

					Pos.POS_FeedLine();

					total += Double.parseDouble("" + p.getUnit_total().replace(",", ""));
				}
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_chenlie_goods_money() + ""));
				Pos.POS_FeedLine();
			}
			//郁存 yucunList
			if (allOrderInfoBean.getYucunList() != null && allOrderInfoBean.getYucunList().size() > 0) {
				Pos.POS_Write(StringUtils.getByteArray(printSplit1));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getYucunList().size() + ""));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);

				for (GoodsBean p : allOrderInfoBean.getYucunList()) {
					Pos.POS_Write(StringUtils.getByteArray(p.getGoods_name()));
					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_FeedLine();
							Pos.POS_Write(StringUtils.getByteArray("" + p.getUnit_code()));
							Pos.POS_FeedLine();
						}
					}

					int nOrgx = 352-String.valueOf(p.getUnit_number()).length()*10;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getUnit_number() + p.getUnit_name()));
					Pos.POS_FeedLine();
				}
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_yufu_money() + ""));
				Pos.POS_FeedLine();
			}
			//退货 tuihuoList
			if (allOrderInfoBean.getTuihuoList() != null && allOrderInfoBean.getTuihuoList().size() > 0) {
				Pos.POS_Write(StringUtils.getByteArray(printSplit1));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getTuihuoList().size() + ""));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);

				for (GoodsBean p : allOrderInfoBean.getTuihuoList()) {
					Pos.POS_Write(StringUtils.getByteArray(p.getGoods_name()));
					Pos.POS_FeedLine();
					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_Write(StringUtils.getByteArray("" + p.getUnit_code()));
							Pos.POS_FeedLine();
						}
					}

					int nOrgx = wht_unit-String.valueOf(p.getUnit_number()).length()*10/2;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getUnit_number() + p.getUnit_name()));
					nOrgx = wht_price - String.valueOf(p.getUnit_price()).length()*10/2;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getUnit_price())));
					nOrgx = wht-String.valueOf(p.getUnit_total()).length()*10;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getUnit_total()));

					Pos.POS_FeedLine();
				}
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_return_money() + ""));
				Pos.POS_FeedLine();
			}

			//换货 changeInList   换入  changeOutList  换出
			if (allOrderInfoBean.getChangeInList() != null && allOrderInfoBean.getChangeOutList() != null && allOrderInfoBean.getChangeInList().size() > 0) {
				Pos.POS_Write(StringUtils.getByteArray(printSplit1));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_Write(StringUtils.getByteArray(""));
				Pos.POS_FeedLine();
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getChangeInList().size() + ""));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);

				for (GoodsBean p : allOrderInfoBean.getChangeInList()) {
					Pos.POS_Write(StringUtils.getByteArray(p.getGoods_name()));
					Pos.POS_FeedLine();
					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_Write(StringUtils.getByteArray("" + p.getUnit_code()));
							Pos.POS_FeedLine();
						}
					}
					int nOrgx = wht_unit-(p.getUnit_number() + p.getUnit_name()).length()*10/2;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getUnit_number() + p.getUnit_name()));
					nOrgx = wht_price-String.valueOf(p.getUnit_price()).length()*10/2;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getUnit_price())));
					nOrgx = wht-String.valueOf(p.getUnit_total()).length()*10;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getUnit_total()));
					Pos.POS_FeedLine();
				}
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_change_in_money() + ""));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getChangeOutList().size() + ""));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(0);

				for (GoodsBean p : allOrderInfoBean.getChangeOutList()) {
					Pos.POS_Write(StringUtils.getByteArray(p.getGoods_name()));
					Pos.POS_FeedLine();

					if (isPrintBar) {
						if (!StringUtils.isEmpty(p.getUnit_code())) {  //需要打印条形码并且有条形码的从新换行进行条形码打印
							Pos.POS_Write(StringUtils.getByteArray("" + p.getUnit_code()));
							Pos.POS_FeedLine();
						}
					}
					int nOrgx = wht_unit-(p.getUnit_number() + p.getUnit_name()).length()*10/2;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getUnit_number() + p.getUnit_name()));
					nOrgx = wht_price-String.valueOf(p.getUnit_price()).length()*10/2;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getUnit_price())));
					nOrgx = wht-String.valueOf(p.getUnit_total()).length()*10;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getUnit_total()));
					Pos.POS_FeedLine();
				}
				Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_change_out_money() + ""));
				Pos.POS_FeedLine();
			}

			//核对
			if(allOrderInfoBean.getAmount_list()!=null &&allOrderInfoBean.getAmount_list().size()>0)
			{
				Pos.POS_Write(StringUtils.getByteArray(printSplit1));
				Pos.POS_FeedLine();

				Pos.POS_S_Align(1);
				Pos.POS_Write(StringUtils.getByteArray(""));
				Pos.POS_FeedLine();
				Pos.POS_S_Align(0);

				for (AmountListEntity p :allOrderInfoBean.getAmount_list()){
					Pos.POS_Write(StringUtils.getByteArray(p.getName()));
					Pos.POS_FeedLine();
					int nOrgx = wht_unit-String.valueOf(p.getHdMoney()).length()*10/2;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getHdMoney())));
					nOrgx = wht_price-String.valueOf(p.getZsMoney()).length()*10/2;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(String.valueOf(p.getZsMoney())));
					nOrgx = 362-String.valueOf(p.getBalance()).length()*10;
					Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
					Pos.POS_Write(StringUtils.getByteArray(p.getBalance()));
					Pos.POS_FeedLine();
					if(p.getGoods_list()!=null &&p.getGoods_list().size()>0)
					{
						Pos.POS_Write(StringUtils.getByteArray(""));
						Pos.POS_FeedLine();
						for(YckGood g :p.getGoods_list()){
							Pos.POS_Write(StringUtils.getByteArray(p.getName()));
							Pos.POS_FeedLine();
							nOrgx = wht_unit-String.valueOf(g.getGoods_name()).length()*10/2;
							Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
							Pos.POS_Write(StringUtils.getByteArray(String.valueOf(g.getGoods_name())));
							nOrgx = 362-g.getRead_num().length()*10;
							Pos.POS_Write(new byte[] { 0x1b, 0x24, (byte)(nOrgx%256), (byte)(nOrgx/256) });
							Pos.POS_Write(StringUtils.getByteArray(g.getRead_num()));
							Pos.POS_FeedLine();
						}
					}
				}
			}
		}
		Pos.POS_Write(StringUtils.getByteArray(printSplit1));
		Pos.POS_FeedLine();
		Pos.POS_S_Align(1);
		Pos.POS_Write(StringUtils.getByteArray(""));
		Pos.POS_FeedLine();
		Pos.POS_S_Align(0);
		Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_total_money() + ""));
		Pos.POS_FeedLine();
		Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_real_money() + ""));
		Pos.POS_FeedLine();
		Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_qian_all_money() + ""));
		Pos.POS_FeedLine();
		Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_qian_money() + ""));
		Pos.POS_FeedLine();
		Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_return_money() + ""));
		Pos.POS_FeedLine();
		Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_change_money() + ""));
		Pos.POS_FeedLine();
		Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_qing_money() + ""));
		Pos.POS_FeedLine();
		Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_chenlie_duifu_money() + ""));
		Pos.POS_FeedLine();

		Pos.POS_Write(StringUtils.getByteArray(printSplit1));
		Pos.POS_FeedLine();
		Pos.POS_Write(StringUtils.getByteArray("" + allOrderInfoBean.getOrder_check_money() + ""));
		Pos.POS_FeedLine();

		Pos.POS_Write(StringUtils.getByteArray("________________________________"));
		Pos.POS_FeedLine();
		Pos.POS_Write(StringUtils.getByteArray(""));
		if(printerType == 1){
			Pos.POS_Write(new byte[]{});
		}else{
			Pos.POS_FeedLine();
		}
		Pos.POS_FeedLine();
		if(printerType == 1){
			Pos.POS_Write(new byte[]{});
		}

		Pos.POS_Write(StringUtils.getByteArray(printSplit2));
		Pos.POS_FeedLine();

		Pos.POS_S_Align(1);
		Pos.POS_Write(StringUtils.getByteArray("(此小票是唯一凭证,请妥善保管)"));
		Pos.POS_FeedLine();
		Pos.POS_Write(StringUtils.getByteArray("" + companytel));

		if(!TextUtils.isEmpty(con))
		{
			Pos.POS_FeedLine();
			Pos.POS_Write(StringUtils.getByteArray(con));
		}
		if(isCompanyImg){  //需要打印公司公章
			if (bitmap != null) {
				Pos.POS_FeedLine();
				Pos.POS_FeedLine();

				Pos.POS_PrintPicture(bitmap, 300, 0);
			}
		}

		Pos.POS_FeedLine();
		Pos.POS_FeedLine();
		Pos.POS_FeedLine();

	}


	static class AllOrderInfoBean {
		private String order_total_money;//零售额
		private String order_cuxiao_money;//促销额
		private String order_real_money;//原货款
		private String order_qian_money;//原欠款
		private String order_qing_money;//清货款
		private String order_qian_all_money;//欠款
		private String order_return_money;//退货款
		private String order_change_in_money;//换入金额
		private String order_change_out_money;//换出金额
		private String order_change_money;//换货金额
		private String order_chenlie_goods_money;//陈列货款
		private String order_chenlie_duifu_money;//陈列货物对付金额
		private String order_yufu_money;//预存货款
		private String yufu_collect_money;//预付款
		private String yufu_return_money;//退预付款
		private String order_check_money;//核对金额

		private String shop_name;//商户名称
		private String today;//录单时间

		private List<GoodsBean> xiaoshouList;
		private List<GoodsBean> cuxiaoList;
		private List<GoodsBean> tuihuoList;
		private List<GoodsBean> changeInList;
		private List<GoodsBean> changeOutList;
		private List<GoodsBean> chenlieList;
		private List<GoodsBean> yucunList;
		private List<AmountListEntity> amount_list;

		public void setOrder_total_money(String order_total_money) {
			this.order_total_money = order_total_money;
		}

		public void setOrder_cuxiao_money(String order_cuxiao_money) {
			this.order_cuxiao_money = order_cuxiao_money;
		}

		public void setOrder_real_money(String order_real_money) {
			this.order_real_money = order_real_money;
		}

		public void setOrder_qian_money(String order_qian_money) {
			this.order_qian_money = order_qian_money;
		}

		public void setOrder_qing_money(String order_qing_money) {
			this.order_qing_money = order_qing_money;
		}

		public void setOrder_qian_all_money(String order_qian_all_money) {
			this.order_qian_all_money = order_qian_all_money;
		}

		public void setOrder_return_money(String order_return_money) {
			this.order_return_money = order_return_money;
		}

		public void setOrder_change_in_money(String order_change_in_money) {
			this.order_change_in_money = order_change_in_money;
		}

		public void setOrder_change_out_money(String order_change_out_money) {
			this.order_change_out_money = order_change_out_money;
		}

		public void setOrder_change_money(String order_change_money) {
			this.order_change_money = order_change_money;
		}

		public void setOrder_chenlie_goods_money(String order_chenlie_goods_money) {
			this.order_chenlie_goods_money = order_chenlie_goods_money;
		}

		public void setOrder_chenlie_duifu_money(String order_chenlie_duifu_money) {
			this.order_chenlie_duifu_money = order_chenlie_duifu_money;
		}

		public void setOrder_yufu_money(String order_yufu_money) {
			this.order_yufu_money = order_yufu_money;
		}

		public void setYufu_collect_money(String yufu_collect_money) {
			this.yufu_collect_money = yufu_collect_money;
		}

		public void setYufu_return_money(String yufu_return_money) {
			this.yufu_return_money = yufu_return_money;
		}

		public void setOrder_check_money(String order_check_money) {
			this.order_check_money = order_check_money;
		}

		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}

		public void setToday(String today) {
			this.today = today;
		}

		public void setXiaoshouList(List<GoodsBean> xiaoshouList) {
			this.xiaoshouList = xiaoshouList;
		}

		public void setCuxiaoList(List<GoodsBean> cuxiaoList) {
			this.cuxiaoList = cuxiaoList;
		}

		public void setTuihuoList(List<GoodsBean> tuihuoList) {
			this.tuihuoList = tuihuoList;
		}

		public void setChangeInList(List<GoodsBean> changeInList) {
			this.changeInList = changeInList;
		}

		public void setChangeOutList(List<GoodsBean> changeOutList) {
			this.changeOutList = changeOutList;
		}

		public void setChenlieList(List<GoodsBean> chenlieList) {
			this.chenlieList = chenlieList;
		}

		public void setYucunList(List<GoodsBean> yucunList) {
			this.yucunList = yucunList;
		}

		public void setAmount_list(List<AmountListEntity> amount_list) {
			this.amount_list = amount_list;
		}

		public String getOrder_total_money() {
			return order_total_money;
		}

		public String getOrder_cuxiao_money() {
			return order_cuxiao_money;
		}

		public String getOrder_real_money() {
			return order_real_money;
		}

		public String getOrder_qian_money() {
			return order_qian_money;
		}

		public String getOrder_qing_money() {
			return order_qing_money;
		}

		public String getOrder_qian_all_money() {
			return order_qian_all_money;
		}

		public String getOrder_return_money() {
			return order_return_money;
		}

		public String getOrder_change_in_money() {
			return order_change_in_money;
		}

		public String getOrder_change_out_money() {
			return order_change_out_money;
		}

		public String getOrder_change_money() {
			return order_change_money;
		}

		public String getOrder_chenlie_goods_money() {
			return order_chenlie_goods_money;
		}

		public String getOrder_chenlie_duifu_money() {
			return order_chenlie_duifu_money;
		}

		public String getOrder_yufu_money() {
			return order_yufu_money;
		}

		public String getYufu_collect_money() {
			return yufu_collect_money;
		}

		public String getYufu_return_money() {
			return yufu_return_money;
		}

		public String getOrder_check_money() {
			return order_check_money;
		}

		public String getShop_name() {
			return shop_name;
		}

		public String getToday() {
			return today;
		}

		public List<GoodsBean> getXiaoshouList() {
			return xiaoshouList;
		}

		public List<GoodsBean> getCuxiaoList() {
			return cuxiaoList;
		}

		public List<GoodsBean> getTuihuoList() {
			return tuihuoList;
		}

		public List<GoodsBean> getChangeInList() {
			return changeInList;
		}

		public List<GoodsBean> getChangeOutList() {
			return changeOutList;
		}

		public List<GoodsBean> getChenlieList() {
			return chenlieList;
		}

		public List<GoodsBean> getYucunList() {
			return yucunList;
		}

		public List<AmountListEntity> getAmount_list() {
			return amount_list;
		}
	}

	public static class AmountListEntity{
		private String id;
		private String name;
		private String hdMoney;
		private String zsMoney;
		private String balance;
		private List<YckGood> goods_list;

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setHdMoney(String hdMoney) {
			this.hdMoney = hdMoney;
		}

		public void setZsMoney(String zsMoney) {
			this.zsMoney = zsMoney;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public void setGoods_list(List<YckGood> goods_list) {
			this.goods_list = goods_list;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getHdMoney() {
			return hdMoney;
		}

		public String getZsMoney() {
			return zsMoney;
		}

		public String getBalance() {
			return balance;
		}

		public List<YckGood> getGoods_list() {
			return goods_list;
		}

	}

	public static class YckGood{
		String goods_id;
		String goods_name;
		String read_num;

		public String getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public String getRead_num() {
			return read_num;
		}

		public void setRead_num(String read_num) {
			this.read_num = read_num;
		}
	}

	public static class GoodsBean {
		String goods_id;
		String goods_name;
		String unit_id;
		String unit_code;
		String unit_price;
		String unit_name;
		String unit_number;
		String unit_total;

		public String getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public String getUnit_id() {
			return unit_id;
		}

		public void setUnit_id(String unit_id) {
			this.unit_id = unit_id;
		}

		public String getUnit_code() {
			return unit_code;
		}

		public void setUnit_code(String unit_code) {
			this.unit_code = unit_code;
		}

		public String getUnit_name() {
			return unit_name;
		}

		public void setUnit_name(String unit_name) {
			this.unit_name = unit_name;
		}

		public String getUnit_price() {
			return unit_price;
		}

		public void setUnit_price(String unit_price) {
			this.unit_price = unit_price;
		}

		public String getUnit_number() {
			return unit_number;
		}

		public void setUnit_number(String unit_number) {
			this.unit_number = unit_number;
		}

		public String getUnit_total() {
			return unit_total;
		}

		public void setUnit_total(String unit_total) {
			this.unit_total = unit_total;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				result = true;
				break;

			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CONNECT){
			printerName = data.getStringExtra("name");
			printerMac = data.getStringExtra("mac");
			stateView.setText("正在连接设备 " + printerName);
			Pos.POS_Open(printerMac);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
