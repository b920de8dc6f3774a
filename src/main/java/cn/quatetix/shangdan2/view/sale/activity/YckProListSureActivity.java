/*
 * Shows the goods, gift and promotional lines handed over in the intent as one sectioned list,
 * totals the goods lines, and submits the order to the server. initView reads the extras, initlist
 * merges the groups into list_all under header rows, and initTotal prices list_pro into total and
 * the submit-button label. The submit button leads either to InputDialog, whose choice of order
 * way picks submitOrder's prefix and store, or to showDhDialog, which collects amounts and a pay
 * style for submitDhOrder. Deleting a row in ProductAdapter edits the source lists and rebuilds
 * list_all and the total. The network callbacks restore the submit button's label from tt whether
 * a request succeeds or fails.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.PayStyle;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.SaleMode;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Confirmation screen for a pre-deposit order. When subType is 0 the order goes through
 * InputDialog and submitOrder; any other subType goes through showDhDialog and submitDhOrder.
 */
public class YckProListSureActivity extends BaseActivity {

	/**
	 * Container that insertListView adds the inflated product list into.
	 */
	@InjectView(R.id.rootView)
	LinearLayout mRootView;
	@InjectView(R.id.submitBtn)
	Button mSubmitBtn;
	ArrayList<Product> list_pro;// 商品
	/**
	 * Extra goods and gift lines from the intent that are submitted with the order but never added
	 * to list_all, so they are neither shown nor counted in total.
	 */
	ArrayList<Product> list_pro_xvni;
	ArrayList<Product> list_zp_xvni;
	ArrayList<Product> list_cxp;// 促销品
	ArrayList<Product> list_zp;// 赠品
	/**
	 * Display rows: a header Product with id 999999999 before each non-empty group, then that
	 * group's items; rebuilt by initlist after deletions.
	 */
	ArrayList<Product> list_all;
	HashMap<SaleMode, ArrayList<Product>> cxps;
	private String orderId;
	private Shop mShop;
	/**
	 * Sum of num times price over list_pro only; gifts and promotional lines add nothing.
	 */
	private double total;
	ProductAdapter adapter;
	ListView mlistView;
	int index;
	@InjectView(R.id.orderCode)
	TextView mOrderCode;
	@InjectView(R.id.shopName)
	TextView mShopName;
	private boolean isBoss;
	private int type;
	private int printtype;
	String yuid;
	String yushopid;
	int subType;
	String yuName;
	String hdMoney;
	String zsMoney;
	String realMoney;
	String reMark;
	double ye = 1.0;
	/**
	 * Formatted total, kept so the network callbacks can restore the submit label after a request.
	 */
	String tt = "";

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_product_sure;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		index = -1;
		list_pro = new ArrayList<>();
		list_pro_xvni = new ArrayList<>();
		list_zp_xvni = new ArrayList<>();
		list_cxp = new ArrayList<>();
		list_zp = new ArrayList<>();
		list_all = new ArrayList<>();
		printtype = 1;
		isBoss = getIntent().getBooleanExtra("isBoss", false);
		subType = getIntent().getIntExtra("subType", 0);
		type = getIntent().getIntExtra("type", 0);
		mShop = getIntent().getParcelableExtra("shop");
		yuid = getIntent().getStringExtra("yuid");
		yuName = getIntent().getStringExtra("yuname");
		yushopid = getIntent().getStringExtra("yushopid");
		hdMoney = getIntent().getStringExtra("hdMoney");
		zsMoney = getIntent().getStringExtra("zsMoney");
		realMoney = getIntent().getStringExtra("realMoney");
		reMark = getIntent().getStringExtra("reMark");
		// These extras may be absent and come back null; only the two xvni lists are replaced by
		// empty lists below.
		list_pro = getIntent().getParcelableArrayListExtra("list_pro");
		list_cxp = getIntent().getParcelableArrayListExtra("list_cxp");
		list_zp = getIntent().getParcelableArrayListExtra("list_zp");
		list_zp_xvni = getIntent().getParcelableArrayListExtra("list_xvni_zp");
		list_pro_xvni = getIntent().getParcelableArrayListExtra(
				"list_xvni_pro");
		if (list_zp_xvni == null) {
			list_zp_xvni = new ArrayList<>();
		}
		if (list_pro_xvni == null) {
			list_pro_xvni = new ArrayList<>();
		}
		initlist();
		// Math.random() is in [0, 1), so r is 0 to 99 and the order id is the 12-digit timestamp
		// followed by one or two digits; submitOrder later adds a two-letter prefix.
		int r = (int) (Math.random() * 100);
		orderId = TimeUtils.getCurrentTimeInString("yyMMddHHmmss") + r;
		mOrderCode.setVisibility(View.GONE);
		mShopName.setText("店铺名称 : " + mShop.getName());

		initActionBar("预存款订单信息");
		initListView();
		initTotal();
	}

	/**
	 * Builds list_all in the order goods, gifts, promotional items, each non-empty group preceded
	 * by a header Product with id 999999999 that the adapter draws as a section title. For
	 * example, two goods, no gifts and one promotional item give five rows: header, goods, goods,
	 * header, promotional item. list_all must be empty first, since this only appends.
	 */
	private void initlist() {

		if (list_pro != null && list_pro.size() > 0) {
			Product p = new Product();
			p.setName("商品");
			p.setId("999999999");
			list_all.add(p);
			list_all.addAll(list_pro);
		}
		if (list_zp != null && list_zp.size() > 0) {
			Product p = new Product();
			p.setName("赠品");
			p.setId("999999999");
			list_all.add(p);
			list_all.addAll(list_zp);

		}
		if (list_cxp != null && list_cxp.size() > 0) {
			Product p = new Product();
			p.setName("促销品");
			p.setId("999999999");
			list_all.add(p);
			list_all.addAll(list_cxp);
		}
	}

	/**
	 * Recomputes total from list_pro and stores its formatted form in tt; for example lines of 3
	 * at 2.5 and 1 at 4 give 11.5. Called again after each deletion so the button label follows
	 * the list.
	 */
	private void initTotal() {
		total = 0;
		for (Product mode : list_pro) {
			total += mode.num * mode.price;
		}
		tt = SDApp.df.format(total);
		mSubmitBtn.setText("订单总金额 : " + SDApp.df.format(total) + "    确定下单");
	}

	private void initListView() {
		insertListView(list_all);
	}

	/**
	 * An empty list adds no view and leaves adapter and mlistView as they were. Otherwise the
	 * inflated list is appended to mRootView with width -1 and height -2, the platform's
	 * match-parent and wrap-content values.
	 */
	private void insertListView(ArrayList<Product> products) {
		if (products.size() == 0)
			return;
		View view = getLayoutInflater().inflate(R.layout.common_product_list,
				null);
		TextView view1 = ButterKnife.findById(view, R.id.label);

		mlistView = ButterKnife.findById(view, R.id.list);
		adapter = new ProductAdapter(context, products);
		mlistView.setAdapter(adapter);
		mRootView.addView(view, -1, -2);
		setListViewHeightBasedOnChildren(mlistView);
	}

	@OnClick(R.id.submitBtn)
	public void clickSubmit() {
		// Focus is given back when the dialog is cancelled or a submitOrder request ends.
		mSubmitBtn.setFocusable(false);
		if (subType == 0) {

			// A new InputDialog is built whenever none is visible, so it shows the current total,
			// and showing it twice is avoided while it is already visible.
			if (dialog == null || !dialog.getisshow()) {
				dialog = new InputDialog();
			}
			if (!dialog.getisshow()) {
				dialog.show();
			}
		} else {
			showDhDialog(context);
		}

	}

	/**
	 * Written by the buttons of showDialog.
	 */
	boolean isok;
	/**
	 * Kept across clicks so a visible dialog is reused rather than stacked.
	 */
	InputDialog dialog;

	/**
	 * Payment dialog for subType 0. The view field is inflated by its initializer before the
	 * constructor body runs, which is what lets ButterKnife.inject bind the fields from it first.
	 */
	class InputDialog implements View.OnClickListener {
		@InjectView(R.id.money)
		EditText mMoney;
		@InjectView(R.id.content)
		EditText mContent;
		@InjectView(R.id.list)
		ListView mList;
		@InjectView(R.id.cancelBtn)
		Button mCancelBtn;
		@InjectView(R.id.sureBtn)
		Button mSureBtn;
		@InjectView(R.id.pay_style)
		LinearLayout pay_style;
		@InjectView(R.id.ll_real)
		LinearLayout ll_real;
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_product_shoukuan, null);
		ArrayList<OrderWay> orderWays;
		public OrderWay orderWay;
		Dialog dialog;
		public String money;
		public String content;
		/**
		 * Order way chosen in this dialog, shadowing the activity's type: 0 or 1 for non-boss
		 * users, always 1 for boss users.
		 */
		int type;
		/**
		 * Checked state per list position, shared with ChoiceAdapter so notifyDataSetChanged
		 * redraws the radio buttons from it.
		 */
		SparseBooleanArray states;
		ChoiceAdapter adapter;

		public InputDialog() {
			ButterKnife.inject(this, view);
			dialog = new AlertDialog.Builder(context).setView(view)
					.setCancelable(false).create();
			// "###.00" leaves out the leading zero for values below one, for example ".50" for 0.5,
			// so that zero is added here.
			DecimalFormat df = new DecimalFormat("###.00");
			String tt = df.format(total);
			if (tt.indexOf(".") == 0) {
				tt = "0" + tt;
			}
			pay_style.setVisibility(View.GONE);
			ll_real.setVisibility(View.GONE);
			mMoney.setText(tt + "");
			mSureBtn.setOnClickListener(this);
			mCancelBtn.setOnClickListener(this);
			orderWays = new ArrayList<>();
			OrderWay way = new OrderWay(0, "车销订单");
			OrderWay way1 = new OrderWay(1, "预售订单");
			// Boss users see only the second way, so position 0 of the list then means id 1.
			if (!isBoss) {
				orderWays.add(way);
			}
			orderWays.add(way1);
			// The amount is not editable; it always starts at the order total.
			mMoney.setFocusable(false);
			orderWay = way1;
			// Position 0 starts checked in both cases; get() on a key never put returns false.
			states = new SparseBooleanArray(2);
			states.append(0, true);
			if (!isBoss) {
				states.append(1, false);
				type = 0;
			} else {
				type = 1;
			}
			adapter = new ChoiceAdapter(context, orderWays, states);
			mList.setAdapter(adapter);
			mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// For boss users type stays 1, since their single row is id 1 rather than
					// position 0.
					if (!isBoss) {
						type = position;
					}
					for (int i = 0; i < orderWays.size(); i++) {
						if (i == position) {
							states.put(i, true);
						} else {
							states.put(i, false);
						}
					}
					// Unlike the constructor this writes the raw double, so a total of 7.5 shows
					// as 7.5 rather than 7.50.
					mMoney.setText(total + "");
					orderWay = orderWays.get(position);
					adapter.notifyDataSetChanged();

				}

			});
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.sureBtn) {
				save();
			} else if (v.getId() == R.id.cancelBtn) {
				dialog.dismiss();
				mSubmitBtn.setFocusable(true);
				mSubmitBtn.setEnabled(true);
			}
		}

		/**
		 * An empty amount only shows a toast. Way 1 dismisses this dialog, asks for a store from
		 * the company's stores and submits with type 2, which gives a YD prefix; way 0 submits at
		 * once with no store and type 1, which gives a CX prefix.
		 */
		void save() {
			money = mMoney.getText().toString();
			content = mContent.getText().toString();
			if (!TextUtils.isEmpty(money)) {
				if (type == 1) {
					dialog.dismiss();
					StoreChoiceDialog sg = new StoreChoiceDialog(context,
							DBHelper.getStoreByCompanyId(SDApp.getCompanyId()),
							"", new StoreChoiceDialog.OnChoiceStoreListener() {
						@Override
						public void OnChoiceStore(Store store) {
							// The store is kept in storeid so showYeDialog can pass it on later.
							mSubmitBtn.setEnabled(false);
							mSubmitBtn.setText("提交中...");
							storeid = store.getId();
							submitOrder(money, store.getId(), content, 2);
						}
					});
					sg.show();
				} else {
					mSubmitBtn.setEnabled(false);
					mSubmitBtn.setText("提交中...");
					submitOrder(money, "", content, 1);
					dialog.dismiss();
				}

			} else {
				showToast("实收金额不能为空");
			}
		}

		/**
		 * Formats the remainder with the same zero padding as the constructor and asks through two
		 * buttons that write isok.
		 */
		boolean showDialog(Double m) {
			isok = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("提示");
			DecimalFormat df = new DecimalFormat("###.00");
			String money = df.format(m);
			if (money.indexOf(".") == 0) {
				money = "0" + money;
			}
			builder.setMessage("是否将剩余的" + money + "转入赊账单?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					isok = true;
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					isok = false;
					dialog.dismiss();
				}
			});
			builder.create().show();
			return isok;
		}

		/**
		 * The confirm button opens ProductListYePayActivity with this order's id, shop, the given
		 * balance, date, total, way and remark, plus the goods and promotional lists.
		 */
		void showYeDialog(String orderm, String ye) {
			isok = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("提示");
			builder.setMessage("余额不足，是否有先使用余额?");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(context,
							ProductListYePayActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("shop", mShop);
					intent.putExtra("yue", ye);
					intent.putExtra("time",
							TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
					intent.putExtra("total", total);
					intent.putExtra("type", type);
					intent.putExtra("remark", content);
					intent.putParcelableArrayListExtra("modes", list_pro);
					// A null promotional list is replaced with an empty one so the extra is always
					// a list.
					if (list_cxp == null) {
						list_cxp = new ArrayList<>();
					}
					intent.putParcelableArrayListExtra("cxps", list_cxp);
					// Only way 1 carries a chosen store; any other way sends -1.
					if (type != 1) {
						storeid = "-1";
					}
					intent.putExtra("storeid", storeid);
					startActivity(intent);
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}

		void show() {
			dialog.show();
		}

		/**
		 * Reports whether the wrapped AlertDialog is on screen; clickSubmit uses it to avoid
		 * building or showing a second copy.
		 */
		public boolean getisshow() {
			return dialog.isShowing();
		}

		/**
		 * A selectable order way with a numeric id and a display label.
		 */
		class OrderWay {
			String name;
			int id;

			public OrderWay(int id, String name) {
				this.id = id;
				this.name = name;

			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

		}

		/**
		 * Single-choice list of OrderWay rows whose radio state is read from the checked array by
		 * position, not stored in the rows.
		 */
		class ChoiceAdapter extends BaseListAdapter<ChoiceAdapter.ViewHolder> {
			SparseBooleanArray checked;

			public ChoiceAdapter(Context context, List datas,
								 SparseBooleanArray checked) {
				super(context, datas);
				this.checked = checked;
			}

			@Override
			public int getConvertViewLayoutResourceId() {
				return R.layout.item_choice;
			}

			@Override
			public ChoiceAdapter.ViewHolder onCreatViewHolder(View view) {
				return new ChoiceAdapter.ViewHolder(view);
			}

			@Override
			public void onBindViewHolder(ChoiceAdapter.ViewHolder holder,
										 View convertview, int position) {
				// Items must be OrderWay objects; the cast fails otherwise.
				OrderWay data = (OrderWay) datas.get(position);
				holder.mName.setText(data.getName());
				holder.mCheck.setChecked(checked.get(position));
			}

			class ViewHolder extends BaseListAdapter.ViewHolder {

				@InjectView(R.id.name)
				TextView mName;

				@InjectView(R.id.checkBtn)
				RadioButton mCheck;

				public ViewHolder(View view) {
					super(view);
				}
			}
		}

	}

	/**
	 * Builds the request lines and sends a pre-deposit order. type 2 gives the order id a YD
	 * prefix and anything else CX; both prefixes are stripped first, so a retry after a failure
	 * switches prefix instead of stacking, e.g. YD2101 submitted again as type 1 becomes CX2101.
	 */
	public void submitOrder(String money, String storeid, String content,
							int type) {
		orderId = orderId.replaceAll("YD", "");
		orderId = orderId.replaceAll("CX", "");
		if (type == 2) {
			orderId = "YD" + orderId;
		} else {
			orderId = "CX" + orderId;
		}
		ArrayList<SmbBean> smb_pro = new ArrayList<>();
		// The spec text is cut out of the name and an empty spec is sent. submitDhOrder instead
		// sends the full name and the spec separately.
		for (Product product : list_pro) {
			// For example, name "Cola 500ml" with spec "500ml" is sent as "Cola " with its
			// trailing space.
			SmbBean body = new SmbBean(product.getId(), product.getName()
					.replace(product.getSpec(), ""), product.unitId,
					product.unit, "", product.num + "", product.price + "",
					product.f_id, product.is_hidden);
			smb_pro.add(body);
		}
		// Extra goods lines join the goods array, just as extra gift lines join the gift array
		// below.
		for (Product product : list_pro_xvni) {
			SmbBean body = new SmbBean(product.getId(), product.getName()
					.replace(product.getSpec(), ""), product.unitId,
					product.unit, "", product.num + "", product.price + "",
					product.f_id, product.is_hidden);
			smb_pro.add(body);
		}
		ArrayList<SmbBean> smb_cxp = new ArrayList<>();
		for (Product product : list_cxp) {
			SmbBean body = new SmbBean(product.getId(), product.getName()
					.replace(product.getSpec(), ""), product.unitId,
					product.unit, "", product.num + "", product.price + "",
					product.f_id, product.is_hidden);
			smb_cxp.add(body);
		}
		ArrayList<SmbBean> smb_zp = new ArrayList<>();
		for (Product product : list_zp) {
			SmbBean body = new SmbBean(product.getId(), product.getName()
					.replace(product.getSpec(), ""), product.unitId,
					product.unit, "", product.num + "", product.price + "",
					product.f_id, product.is_hidden);
			smb_zp.add(body);
		}
		for (Product product : list_zp_xvni) {
			SmbBean body = new SmbBean(product.getId(), product.getName()
					.replace(product.getSpec(), ""), product.unitId,
					product.unit, "", product.num + "", product.price + "",
					product.f_id, product.is_hidden);
			smb_zp.add(body);
		}
		// With no connection nothing is sent and the button label and state are restored at once.
		if (Network.isNetworkConnected(context)) {
			NetApi.submitYckOrder(context, yuid, yushopid, storeid,
					mShop.getId(), orderId, smb_pro, smb_cxp, smb_zp, content,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Info resp = JsonUtil.fromJson(responseInfo.result,
									Info.class);
							// Status 1 means the order was accepted; any other status shows the
							// server's info text and keeps the screen open.
							if (resp.getStatus() == 1) {
								Intent intent = new Intent(YckProListSureActivity.this.context,
										ProductListFinishActivity.class);
								intent.putExtra("isyckdh", 1);
								intent.putExtra("yuid", yuid);
								intent.putExtra("yuname", yuName);
								intent.putExtra("yushopid", yushopid);
								intent.putExtra("orderId", orderId);
								intent.putExtra("shop", mShop);
								intent.putExtra("money", money);
								intent.putExtra("time", TimeUtils
										.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss"));
								intent.putExtra("total", total);
								intent.putExtra("addtype", 4);
								intent.putExtra("remark", content);
								intent.putExtra("isBoss", isBoss);
								intent.putParcelableArrayListExtra("modes",
										list_pro);
								// This appends the promotional lines into list_zp itself, so the
								// cxps extra carries gifts and promotional items together.
								list_zp.addAll(list_cxp);
								intent.putParcelableArrayListExtra("cxps",
										list_zp);
								startActivity(intent);
								YckProListSureActivity.this.finish();// 下单成功，关闭页面
							} else {
								showToast(resp.getInfo());
							}
						}

						// onFinish and onFailure both put back the label from tt, since save
						// replaced it with a submitting text before the request.
						@Override
						public void onFinish() {
							mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
							mSubmitBtn.setEnabled(true);
							mSubmitBtn.setFocusable(true);
						}

						@Override
						public void onFailure(HttpException error) {
							mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
							mSubmitBtn.setFocusable(true);
							mSubmitBtn.setEnabled(true);
							showToast(error.errorMsg);
						}
					});
		} else {
			mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
			mSubmitBtn.setEnabled(true);
			mSubmitBtn.setFocusable(true);
			showToast("请保证网络畅通");
		}
	}

	/**
	 * Store chosen in InputDialog.save; showYeDialog overwrites it with -1 for way 0.
	 */
	String storeid;

	/**
	 * Builds a fresh dialog on each call for amounts, remark and pay style. The spinner lists the
	 * user's configured pay styles; with none, it gets no adapter and the pay style sent is 0.
	 */
	public void showDhDialog(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_yck_dh, null);
		AlertDialog dialog = new AlertDialog.Builder(context).setView(view)
				.setCancelable(false).create();
		EditText _hdMoney = ButterKnife.findById(view, R.id.yck_dh_tv_hd);
		EditText _realMoney = ButterKnife.findById(view, R.id.yck_dh_tv_real);
		EditText _zsMoney = ButterKnife.findById(view, R.id.yck_dh_tv_zs);
		EditText _reMark = ButterKnife.findById(view, R.id.yck_dh_tv_mark);
		Button cancelBtn = ButterKnife.findById(view, R.id.cancelBtn);
		Button sureBtn = ButterKnife.findById(view, R.id.sureBtn);
		Spinner payStyleSpinner = (Spinner) ButterKnife.findById(view, R.id.pay_style_spinner);
		List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
		if (payStyleList != null) {
			ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<PayStyle>(
					context, android.R.layout.simple_spinner_item,
					payStyleList);
			payStyleSpinner.setAdapter(payStyleAdapter);
		} else {
			payStyleSpinner.setAdapter(null);
		}
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Activity, received and gift amounts are required, checked in that order; the
				// remark may be empty. The dialog stays open while the request runs.
				if (TextUtils.isEmpty(_hdMoney.getText().toString())) {
					showToast("活动金额不能为空");
				} else if (TextUtils.isEmpty(_realMoney.getText().toString())) {
					showToast("实收金额不能为空");
				} else if (TextUtils.isEmpty(_zsMoney.getText().toString())) {
					showToast("赠送金额不能为空");
				} else {
					sureBtn.setFocusable(false);
					int payStyle = 0;
					if (payStyleList != null) {
						PayStyle salesTypeItem = (PayStyle) payStyleSpinner
								.getSelectedItem();
						// The selected PayStyle's id must be a decimal integer string, as parseInt
						// throws NumberFormatException otherwise.
						payStyle = Integer.parseInt(salesTypeItem.getId());
					}
					submitDhOrder(_hdMoney.getText().toString(), _realMoney
							.getText().toString(), _zsMoney.getText()
							.toString(), _reMark.getText().toString(), payStyle);
				}
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		_hdMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Forces the soft keyboard to stay visible once the activity amount field gains
				// focus.
				if (hasFocus) {
					dialog.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});

		dialog.show();

	}

	/**
	 * Sends a pre-deposit goods-taking order with the entered amounts, remark and pay style. Names
	 * go out whole with the spec in its own field, and promotional lines are not sent. On success
	 * YCKpayGoodsActivity.finish and YCKDetailActivity.isRef are set and this screen closes.
	 */
	public void submitDhOrder(String hdMoney, String realMoney, String zsMoney,
							 String reMark, int payStyle) {
		ArrayList<SmbBean> smb_pro = new ArrayList<>();
		for (Product product : list_pro) {
			SmbBean body = new SmbBean(product.getId(), product.getName(),
					product.unitId, product.unit, product.getSpec(), product.num
					+ "", product.price + "", product.f_id, product.is_hidden);
			smb_pro.add(body);
		}
		if (list_pro_xvni != null) {
			for (Product product : list_pro_xvni) {
				SmbBean body = new SmbBean(product.getId(), product.getName(),
						product.unitId, product.unit, product.getSpec(),
						product.num + "", product.price + "", product.f_id,
						product.is_hidden);
				smb_pro.add(body);
			}
		}

		ArrayList<SmbBean> smb_zp = new ArrayList<>();
		for (Product product : list_zp) {
			SmbBean body = new SmbBean(product.getId(), product.getName(),
					product.unitId, product.unit, product.getSpec(), product.num
					+ "", product.price + "", product.f_id, product.is_hidden);
			smb_zp.add(body);
		}
		if (list_zp_xvni != null) {
			for (Product product : list_zp_xvni) {
				SmbBean body = new SmbBean(product.getId(), product.getName(),
						product.unitId, product.unit, product.getSpec(),
						product.num + "", product.price + "", product.f_id,
						product.is_hidden);
				smb_zp.add(body);
			}
		}
		// Offline, only the button's enabled state is restored and a toast is shown.
		if (Network.isNetworkConnected(context)) {
			NetApi.submitYckDhOrder(context, yuid, yushopid, mShop.getId(),
					hdMoney, zsMoney, realMoney, reMark, smb_pro, smb_zp,
					payStyle, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							Info resp = JsonUtil.fromJson(responseInfo.result,
									Info.class);
							if (resp.getStatus() == 1) {
								YCKpayGoodsActivity.finish = true;
								YCKDetailActivity.isRef = true;
								showToast("订货成功");
								YckProListSureActivity.this.finish();
							} else {
								showToast(resp.getInfo());
							}
						}

						@Override
						public void onFinish() {
							mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
							mSubmitBtn.setEnabled(true);
							mSubmitBtn.setFocusable(true);
						}

						@Override
						public void onFailure(HttpException error) {
							mSubmitBtn.setText("订单总金额 : " + tt + "    确定下单");
							mSubmitBtn.setFocusable(true);
							mSubmitBtn.setEnabled(true);
							showToast(error.errorMsg);
						}
					});
		} else {
			mSubmitBtn.setEnabled(true);
			showToast("请保证网络畅通");
		}
	}

	/**
	 * Draws list_all: header rows as red section titles and product rows with spec, quantity and
	 * line total, plus swipe-to-delete.
	 */
	class ProductAdapter extends
			BaseListAdapter<ProductAdapter.ViewHolder> {

		/**
		 * Row backgrounds alternate on position % 2, so this array needs at least two entries.
		 */
		int[] color = SDApp.color;

		public ProductAdapter(Context context, List datas) {
			super(context, datas);
		}

		@Override
		public int getConvertViewLayoutResourceId() {
			return R.layout.item_return_goods;
		}

		@Override
		public ViewHolder onCreatViewHolder(View view) {
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, View convertview,
									 int position) {
			final Product product = (Product) datas.get(position);
			// The price label is hidden on every row.
			holder.mPrice.setVisibility(View.GONE);
			// Header rows are recognised only by id 999999999 and cannot be swiped.
			if (product == null || product.getId().equals("999999999")) {
				if (product != null) {
					holder.mSwipe.setBackgroundColor(color[position % 2]);
					holder.mName
							.setTextColor(YckProListSureActivity.this.getResources().getColor(R.color.red));
					holder.mName.setTextSize(14);
					holder.mName.setText(product.getName());
					holder.mSpec.setVisibility(View.GONE);
					holder.mNum.setVisibility(View.GONE);
					holder.mTotal.setVisibility(View.GONE);
					holder.mSwipe.setEnabled(false);
				}
			} else {
				// Every property the header branch changes is set again here, so a row view used
				// earlier for a header shows a product correctly.
				holder.mSwipe.setEnabled(true);
				holder.mSwipe.setBackgroundColor(color[position % 2]);
				holder.mName.setTextColor(YckProListSureActivity.this.getResources().getColor(R.color.gray));
				holder.mName.setTextSize(12);
				holder.mName.setText(product.getName());
				holder.mSpec.setText(product.getSpec());
				holder.mNum.setText(product.num + product.unit);
				// Line total num * price; for example 0.5 formats to .50 under ###.00 and is
				// padded to 0.50.
				DecimalFormat df = new DecimalFormat("###.00");
				String tt = df.format(product.num * product.price);
				if (tt.indexOf(".") == 0) {
					tt = "0" + tt;
				}
				holder.mTotal.setText(tt);
				holder.mSpec.setVisibility(View.VISIBLE);
				holder.mNum.setVisibility(View.VISIBLE);
				holder.mTotal.setVisibility(View.VISIBLE);
				holder.mDelete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						holder.mSwipe.close();
						// protype 1 removes from goods, 2 from promotional items and any other
						// value from gifts. The deletion then refills the same list_all object
						// initListView passed to this adapter and recomputes total and tt.
						if (product.getProtype() == 1) {
							list_pro.remove(product);
						} else if (product.getProtype() == 2) {
							list_cxp.remove(product);
						} else {
							list_zp.remove(product);
						}
						if (list_cxp != null
								&& list_cxp.size() == 1
								&& list_cxp.get(0).getId()
								.equals("999999999")) {
							list_cxp.clear();
						}
						if (list_zp != null && list_zp.size() == 1
								&& list_zp.get(0).getId().equals("999999999")) {
							list_zp.clear();
						}
						list_all.clear();
						initlist();
						initTotal();
						ProductAdapter.this.notifyDataSetChanged();
						BaseActivity.setListViewHeightBasedOnChildren(mlistView);
					}
				});
			}

		}

		class ViewHolder extends BaseListAdapter.ViewHolder {

			@InjectView(R.id.delete)
			TextView mDelete;
			@InjectView(R.id.name)
			TextView mName;
			@InjectView(R.id.num)
			TextView mNum;
			@InjectView(R.id.swipe)
			SwipeLayout mSwipe;
			@InjectView(R.id.spec)
			TextView mSpec;
			@InjectView(R.id.price)
			TextView mPrice;
			@InjectView(R.id.total)
			TextView mTotal;

			public ViewHolder(View view) {
				super(view);
				// When a row is swiped open, the delete label plays a Tada animation for 500 ms
				// after a 100 ms delay.
				mSwipe.addSwipeListener(new SimpleSwipeListener() {
					@Override
					public void onOpen(SwipeLayout layout) {
						YoYo.with(Techniques.Tada).duration(500).delay(100)
								.playOn(layout.findViewById(R.id.delete));
					}
				});
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean result = true;
		switch (id) {
			// Printing needs at least one row in list_all; the home button closes the screen;
			// other ids go to the base class.
			case R.id.action_print:
				if (list_all.size() == 0) {
					showToast("请最起码选择一种商品");
				} else {
					gotoPrint();
				}
				break;
			case android.R.id.home:
				finish();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Opens PrinterActivity with printtype, the goods and, only when non-empty, the promotional
	 * items; remark is sent empty.
	 */
	public void gotoPrint() {
		Intent intent = new Intent(context, PrinterActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("shop", mShop);
		intent.putExtra("type", printtype);
		intent.putExtra("shopname", mShop.getName());
		intent.putExtra("remark", "");
		intent.putExtra("time",
				TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss"));
		intent.putParcelableArrayListExtra("modes", list_pro);
		if (list_cxp != null && list_cxp.size() > 0) {
			intent.putParcelableArrayListExtra("cxps", list_cxp);
		}
		startActivity(intent);
	}

	/**
	 * One request line with every value as a string, in the constructor order id, name, unit id,
	 * unit, spec, quantity, price, f_id and is_hidden; only code inside YckProListSureActivity can
	 * call the constructor.
	 */
	public static class SmbBean {
		private String goods_id;
		private String goods_name;
		private String cv_id;
		private String goods_unit;
		private String goods_spec;
		private String number;
		private String price;
		private String f_id;
		private String is_hidden;

		private SmbBean(String goods_id, String goods_name, String cv_id,
						String goods_unit, String goods_spec, String number,
						String price, String f_id, String is_hidden) {
			super();
			this.goods_id = goods_id;
			this.goods_name = goods_name;
			this.cv_id = cv_id;
			this.goods_unit = goods_unit;
			this.goods_spec = goods_spec;
			this.number = number;
			this.price = price;
			this.f_id = f_id;
			this.is_hidden = is_hidden;
		}

		public String getF_id() {
			return f_id;
		}

		public void setF_id(String f_id) {
			this.f_id = f_id;
		}

		public String getIs_hidden() {
			return is_hidden;
		}

		public void setIs_hidden(String is_hidden) {
			this.is_hidden = is_hidden;
		}

		public void setCv_id(String cv_id) {
			this.cv_id = cv_id;
		}

		public void setGoods_id(String goods_id) {
			this.goods_id = goods_id;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public void setGoods_spec(String goods_spec) {
			this.goods_spec = goods_spec;
		}

		public void setGoods_unit(String goods_unit) {
			this.goods_unit = goods_unit;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getCv_id() {
			return cv_id;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_spec() {
			return goods_spec;
		}

		public String getGoods_unit() {
			return goods_unit;
		}

		public String getNumber() {
			return number;
		}

		public String getPrice() {
			return price;
		}
	}

	/**
	 * Server reply read from JSON by JsonUtil: status 1 is treated as success by both submit
	 * methods, and info is the message shown otherwise.
	 */
	static class Info {
		private String info;
		private int status;

		public void setStatus(int status) {
			this.status = status;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public int getStatus() {
			return status;
		}

		public String getInfo() {
			return info;
		}
	}
}
