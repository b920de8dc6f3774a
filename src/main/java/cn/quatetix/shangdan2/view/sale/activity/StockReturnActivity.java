/*
 * Shows the current stock grouped by brand and lets the user return it in three ways: by entering
 * a quantity per product, by ticking products in batch mode, or by clearing everything at once.
 * getCurStock fetches the stock records, pairs each Pro record with the local Product from
 * DBHelper, and fills the shared brands, products and pros collections that ProductAdapter
 * renders. Barcodes arrive either through a broadcast receiver, which is registered in onResume
 * and removed in onPause, or through the key-event helper. Both routes go to searchByCode, which
 * opens an InputDialog. The pos field switches between quantity mode (0) and batch mode (1), and
 * this decides what submit and a child click do.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.common.ScanGunKeyEventHelper;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StockReturnActivity extends BaseActivity {
	/**
	 * Broadcast action listened for when Build.BRAND equals "SUNMI" exactly; every other device
	 * listens for "ACTION_BAR_SCAN".
	 */
	private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
	/**
	 * Extra key read for the scan result on any action other than "ACTION_BAR_SCAN".
	 */
	private static final String DATA = "data";
	@InjectView(R.id.list)
	FloatingGroupExpandableListView mList;
	@InjectView(R.id.loading)
	ProgressBar mLoading;
	/**
	 * isreturn turns true once any loaded record has a positive total, and it gates the one-tap
	 * clear. isIsloding stays true while getCurStock is in flight and blocks switching to batch
	 * mode.
	 */
	boolean isreturn, isIsloding;
	/**
	 * Overwritten in InputDialog.save with the per-unit limits of the product being edited.
	 */
	List<CountsEntity> counts;
	ArrayList<Brand> brands;
	/**
	 * For each brand, the child click and searchByCode read the same index from its products list
	 * and its pros list, so they rely on the two lists staying aligned.
	 */
	HashMap<Brand, ArrayList<Product>> products;
	HashMap<Brand, ArrayList<Pro>> pros;
	ProductAdapter productAdapter;
	/**
	 * Ids of the products ticked in batch mode. A second tap removes the id again, and clearStock
	 * sends this list.
	 */
	ArrayList<String> idlist;
	Store store;
	ProResp resp;
	/**
	 * 0 means quantity mode and 1 means batch mode. The value is copied into the adapter through
	 * setData whenever it changes.
	 */
	int pos;
	/**
	 * Per-goods unit type passed in by the launching intent. getCurStock uses it to choose each
	 * product's default unit index.
	 */
	ArrayList<ProUnitBean> ProUnitlist;
	/**
	 * When this is true at onResume, the activity resets it and closes itself.
	 */
	public static boolean isfinish = false;
	/**
	 * True while an InputDialog is shown. Scans are ignored while it is set, so a second dialog
	 * cannot open over the first.
	 */
	public static boolean isEditing = false;

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The scan text comes from a different extra key depending on which action delivered
			// it.
			String code;
			if (intent.getAction().equals("ACTION_BAR_SCAN")) {
				code = intent.getStringExtra("EXTRA_SCAN_DATA");
			} else {
				code = intent.getStringExtra(DATA);
			}
			if (code != null && !code.isEmpty()) {
				L.e("扫描结果-" + code);
				// Scans that arrive while a dialog is editing are dropped without a toast.
				if (!isEditing) {
					searchByCode(code);
				}
			} else {
				showToast("获取扫描结果失败");
			}
		}
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_stock_return;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is reset before finish so it does not close the next instance of this screen as
		// well.
		if (isfinish) {
			isfinish = false;
			finish();
		}
		// The receiver is registered on every resume and unregistered in onPause, so it is never
		// registered twice.
		String brand = Build.BRAND;
		if (brand != null && brand.equals("SUNMI")) {
			registerReceiver(ACTION_DATA_CODE_RECEIVED);
		} else {
			registerReceiver("ACTION_BAR_SCAN");
		}

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		store = getIntent().getParcelableExtra("store");
		// The launching intent must carry a "bundle" extra. The ProUnitlist inside it may be
		// absent, and getCurStock only logs that case.
		ProUnitlist = (ArrayList<ProUnitBean>) getIntent().getBundleExtra("bundle").getSerializable("ProUnitlist");
		initActionBar("退库");
		counts = new ArrayList<>();
		brands = new ArrayList<>();
		products = new HashMap<>();
		pros = new HashMap<>();
		pos = 0;
		idlist = new ArrayList<>();
		// The adapter holds the same brands and products instances, so filling them later and
		// calling notifyDataSetChanged is enough to refresh the list.
		productAdapter = new ProductAdapter(brands, products, pos);
		WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(productAdapter);
		mList.setAdapter(wrapperAdapter);
		mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				final Brand brand = brands.get(groupPosition);
				Product product = products.get(brand).get(childPosition);
				final Pro pro = pros.get(brand).get(childPosition);
				// In quantity mode a tap opens the quantity dialog. In batch mode it toggles the
				// product's tick and its id in idlist.
				if (pos == 0) {
					InputDialog dialog = new InputDialog(brand, product, pro, productAdapter);
					dialog.show();
				} else {
					if (product.getisclick()) {
						idlist.remove(product.getId());
						product.setIsclick(false);
					} else {
						idlist.add(product.getId());
						product.setIsclick(true);
					}
					productAdapter.notifyDataSetChanged();
				}
				// Returning false leaves the click unconsumed, so the list's default child
				// handling still runs.
				return false;
			}
		});

		// The progress bar stays visible until the request's onFinish hides it.
		getCurStock();

		// Barcodes read as key input go through the same isEditing check as broadcast scans.
		scanGunKeyEventHelper = new ScanGunKeyEventHelper(new ScanGunKeyEventHelper.OnScanSuccessListener() {
			@Override
			public void onScanSuccess(String barcode) {
				if (!isEditing) {
					searchByCode(barcode);
				}
			}
		});
	}

	/**
	 * Builds the brand groups from the server's stock list. Each record's brand is looked up
	 * locally and gets a group the first time it appears; the record is appended to pros and the
	 * matching local Product to products.
	 */
	public void getCurStock() {
		isIsloding = true;
		NetApi.getCurStock(context, SDApp.getCompanyId(), SDApp.getUserId_2(), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
				// An error value of -1 means success. Only then is the body parsed a second time
				// as ProResp to read the data list.
				if (baseResp.getError() == -1) {
					resp = JsonUtil.fromJson(responseInfo.result, ProResp.class);
					for (Pro pro : resp.getPros()) {
						if (!isreturn) {
							// total is a string and is parsed as an int, so a non-numeric value
							// throws NumberFormatException here.
							if (Integer.parseInt(pro.getTotal()) > 0)
								isreturn = true;
						}
						Brand brand = DBHelper.getBrandById(pro.getBrandId());
						if (brand != null) {
							// The first record of a brand creates that brand's empty product and
							// Pro lists; later records of the same brand append to them.
							if (!brands.contains(brand)) {
								brands.add(brand);
								products.put(brand, new ArrayList<Product>());
								StockReturnActivity.this.pros.put(brand, new ArrayList<Pro>());
							}
						} else {
							// Records whose brand is not in the local database get no group and
							// are only logged.
							L.d("brand---->" + pro.getName() + "---->" + pro.getId());
						}
						Product po = DBHelper.getProductById(pro.getId());
						if (po != null) {
							if (ProUnitlist != null) {
								for (ProUnitBean proUnitBean : ProUnitlist) {
									if (po.getId().equals(proUnitBean.getGoods_id())) {
										// Maps the unit type to a unit index. A type of 0 gives
										// index 0, a type within the unit count gives type minus
										// 1, and a larger type falls back to 0. For example, with
										// three units, type 2 gives index 1 and type 5 gives index
										// 0.
										int t = Integer.parseInt(proUnitBean.getGoods_unit_type());
										if (t == 0) {
											po.setIndex(0);
										} else {
											if (po.getUnitIds().length < t) {
												po.setIndex(0);
											} else {
												po.setIndex(t - 1);
											}
										}
										// Only the first ProUnitBean whose goods id matches is
										// used.
										break;
									}
								}
							} else {
								L.d("ProUnitlist===null");
							}
							// Copies the price, unit and unit id at the chosen index onto the
							// product. With no matching ProUnitBean, the index is whatever the
							// Product already held.
							po.price = po.getPrices()[po.getIndex()];
							po.unit = po.getUnits()[po.getIndex()];
							po.unitId = po.getUnitIds()[po.getIndex()];
							// The record and its product are added together, so both lists stay
							// index-aligned; without a brand neither is added.
							if (brand != null) {
								products.get(brand).add(po);
								pros.get(brand).add(pro);
							}
						} else {
							L.d("pro---->" + pro.getName() + "---->" + pro.getId());
						}
					}
					// The list is refreshed once, after every record has been processed.
					productAdapter.notifyDataSetChanged();
				} else {
					showToast(baseResp.getMsg());
				}
			}

			@Override
			public void onFinish() {
				isIsloding = false;
				mLoading.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(HttpException error) {
				showToast(error.errorMsg);
			}
		});
	}

	/**
	 * True from the moment a clear is confirmed until clearStock's request finishes. While set,
	 * the one-tap clear menu only shows a toast.
	 */
	boolean isloding;

	@OnClick(R.id.submitBtn)
	public void clickSubmit() {
		 if (pos == 0) {
			ArrayList<Product> list = new ArrayList<>();
			for (Brand brand : brands) {
				ArrayList<Product> temp = products.get(brand);
				for (Product product : temp)
					if (product.num > 0) list.add(product);
			}
			if (list.size() > 0) {
				Intent intent = new Intent(context, StockReturnSureActivity.class);
				intent.putExtra("list", list);
				intent.putExtra("store", store);
				startActivity(intent);
			} else {
				showToast("请至少选择一件商品");
			}
		} else {
			new AlertDialog.Builder(context)
					.setMessage("是否退库选中的产品?").setCancelable(false)
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).setPositiveButton("退库", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					isloding = true;
					clearStock(1);
					dialog.dismiss();
				}
			}).create().show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated only when is_carport_hide is 0, so the clear and batch items exist
		// only in that case.
		int hide = SDApp.getUserConfig().is_carport_hide;
		if (hide == 0)
			getMenuInflater().inflate(R.menu.stock_clear, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == R.id.action_clear) {
			// Blocks a second clear while one is still running, and refuses to clear when no
			// loaded record had a positive total.
			if (isloding) {
				showToast("正在退库中...");
			} else {
				if (!isreturn) {
					showToast("暂无车存");
				} else {
					new AlertDialog.Builder(context)
							.setMessage("是否使用一键退库，清空车存?").setCancelable(false)
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).setPositiveButton("退库", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							isloding = true;
							clearStock(0);
							dialog.dismiss();
						}
					}).create().show();
				}
			}
		} else if (item.getItemId() == R.id.action_some) {
			// The mode cannot be switched while getCurStock is still loading.
			if (isIsloding) {
				showToast("正在加载数据 请稍后...");
			} else {
				// Flips pos, pushes it into the adapter so rows switch between checkbox and
				// quantity, and swaps the menu icon to match.
				if (pos == 0) {
					pos = 1;
					productAdapter.setData(pos);
					productAdapter.notifyDataSetChanged();
					item.setIcon(R.drawable.icon_quxiao);
				} else {
					pos = 0;
					productAdapter.setData(pos);
					productAdapter.notifyDataSetChanged();
					item.setIcon(R.drawable.icon_piliang);
				}
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * tp 0 clears all stock and tp 1 returns only the products in idlist; idlist is sent in both
	 * cases. On success both modes show the success dialog. On failure, tp 0 shows the message as
	 * a toast and tp 1 lists the product strings from the response data.
	 */
	private void clearStock(int tp) {
		NetApi.clearStock(context, SDApp.getCompanyId(), SDApp.getUserId_2(), store.getId(), tp, idlist, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				resultBean baseResp = JsonUtil.fromJson(responseInfo.result, resultBean.class);
				if (baseResp.getError() == -1) {
					showSuccessDialog(tp);
				} else {
					if (tp == 0) {
						showToast(baseResp.getMsg());
					} else {
						showDialog(baseResp.getData());
					}
				}
			}

			@Override
			public void onFinish() {
				// Resets isloding once the request has ended, so another clear can be started.
				isloding = false;
			}

			@Override
			public void onFailure(HttpException error) {
				showToast(error.errorMsg);
			}
		});
	}

	/**
	 * The message depends on t (0 for one-tap, otherwise batch). Confirming opens MyStoctActivity
	 * with FLAG_ACTIVITY_CLEAR_TOP, which drops any screens above an existing instance of it in
	 * the task.
	 */
	public void showSuccessDialog(int t) {
		String s;
		if (t == 0) s = "一键退库成功";
		else s = "批量退库成功";
		new AlertDialog.Builder(context).setMessage(s).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(context, MyStoctActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}).setCancelable(false).create().show();
	}

	/**
	 * Joins the entries with newlines and then strips the trailing newline. For example, ["A","B"]
	 * becomes "A\nB\n" and then "A\nB".
	 */
	public void showDialog(List<String> list) {
		String s = "退库失败，请检查以下产品库存";
		String con = "";
		for (String co : list) {
			con += co + "\n";
		}
		new AlertDialog.Builder(context).setTitle(s).setMessage(con.isEmpty() ? con : con.substring(0, con.length() - 1)).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setCancelable(false).create().show();
	}


	/**
	 * Scans brands in list order and each brand's products by index, comparing the code against
	 * the three barcodes. The first match opens a dialog with the Pro at the same index and
	 * returns; if nothing matches, a toast is shown.
	 */
	public void searchByCode(String code) {
		boolean ishv = false;
		for (Brand brand : brands) {
			ArrayList<Product> list = products.get(brand);
			for (int i = 0; i < list.size(); i++) {
				Product pro = list.get(i);
				if (pro.getFst_barcode().equals(code) || pro.getSnd_barcode().equals(code) || pro.getSml_barcode().equals(code)) {
					InputDialog dialog = new InputDialog(brand, pro, pros.get(brand).get(i), productAdapter);
					dialog.show();
					return;
				}
			}
		}
		if (!ishv) {
			showToast("没有相关商品");
		}
	}

	/**
	 * Dialog that edits the return quantity and unit of one product. It writes unit, unitId,
	 * price, num and total straight onto the shared Product and refreshes the adapter.
	 */
	class InputDialog implements View.OnClickListener {
		Dialog dialog;
		Brand brand;
		Product product;
		Pro pro;
		ProductAdapter adapter;

		public InputDialog(final Brand brand, final Product product, final Pro pro, final ProductAdapter adapter) {
			// view is a field initializer, so it is already inflated when the constructor body
			// runs and can be used here and by ButterKnife.inject.
			this.dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
			isEditing = true;
			ButterKnife.inject(this, view);
			this.brand = brand;
			this.product = product;
			this.pro = pro;
			this.adapter = adapter;
			init();
			// Dismissing clears isEditing and hides the soft keyboard 100 ms later, based on
			// whatever view has focus then.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					isEditing = false;
					Handler handler = new Handler(Looper.getMainLooper());
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							AppUtil.hideSoftInput(StockReturnActivity.this.getCurrentFocus());
						}
					}, 100);
				}
			});

			// Showing sets isEditing again and, 100 ms after the dialog appears, focuses the
			// number field and opens the keyboard.
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					isEditing = true;
					Handler handler = new Handler(Looper.getMainLooper());
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							showSoft();
						}
					}, 100);
				}
			});
		}

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_stock_apply_input, null);
		@InjectView(R.id.name)
		TextView mName;
		@InjectView(R.id.stock)
		TextView mStock;
		@InjectView(R.id.basePrice)
		TextView mBasePrice;
		@InjectView(R.id.num)
		EditText mNum;
		@InjectView(R.id.lastNum)
		TextView mLastNum;
		@InjectView(R.id.unitGroup)
		RadioGroup mUnitGroup;
		@InjectView(R.id.cancelBtn)
		Button mCancelBtn;
		@InjectView(R.id.sureBtn)
		Button mSureBtn;

		/**
		 * Fills the name, the returnable quantity and the current num. It adds one radio button
		 * per unit, skipping units named "无". If the product has no unit yet, index 0 is checked
		 * and its unit, id and price are written to the product; otherwise the button matching
		 * product.unit is checked.
		 */
		void init() {
			mName.setText(product.getName() + " " + product.getSpec());
			mStock.setText("可退数量 : " + pro.getNum());
			mBasePrice.setVisibility(View.GONE);
			mLastNum.setVisibility(View.GONE);
			mNum.setText(product.num + "");
			for (int i = 0; i < product.getUnits().length; i++) {
				if (!product.getUnits()[i].equals("无")) {
					RadioButton tempButton = new RadioButton(context);
					RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					lpn.setMargins(6, 6, 6, 6);
					tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
					tempButton.setButtonDrawable(new ColorDrawable());
					tempButton.setText(product.getUnits()[i]);
					tempButton.setTextSize(12);
					tempButton.setTextColor(Color.WHITE);
					mUnitGroup.addView(tempButton, lpn);
					if (TextUtils.isEmpty(product.unit)) {
						if (i == 0) {
							tempButton.setChecked(true);
							product.unit = product.getUnits()[0];
							product.unitId = product.getUnitIds()[0];
							product.price = product.getPrices()[0];
						}
					} else {
						boolean isChance = product.getUnits()[i].equals(product.unit);
						tempButton.setChecked(isChance);
					}
					// Each button carries its unit, unit id and price as strings, so the change
					// listener can copy them back without looking up the index.
					tempButton.setTag(new String[]{product.getUnits()[i], product.getUnitIds()[i], product.getPrices()[i] + ""});
				}
			}
			mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
					String[] tags = (String[]) tempButton.getTag();
					product.unit = tags[0];
					product.unitId = tags[1];
					// The price is stored as a string in the tag and parsed back to a double here.
					product.price = Double.parseDouble(tags[2]);
				}
			});
			mSureBtn.setOnClickListener(this);
			mCancelBtn.setOnClickListener(this);
		}

		public void showSoft() {
			if (mNum != null) {
				mNum.setFocusable(true);
				mNum.setFocusableInTouchMode(true);
				mNum.requestFocus();
				mNum.selectAll();
				AppUtil.showSoftkeyboard(mNum);
			}
		}

		@Override
		public void onClick(View v) {
			// Confirming with an empty field leaves num unchanged. In both branches the dialog is
			// dismissed after save returns.
			if (v.getId() == R.id.sureBtn) {
				if (!TextUtils.isEmpty(mNum.getText().toString())) {
					save();
				}
				dialog.dismiss();
			} else if (v.getId() == R.id.cancelBtn) {
				dialog.dismiss();
			}
		}

		void save() {
			int j;
			for (j = 0; j < product.getUnitIds().length; j++) {
				if (product.unitId.equals(product.getUnitIds()[j]))
					break;
			}
			// Rejects the entry if a per-unit limit whose unit equals product.unitId is exceeded.
			// For example, limits {unit 3, num 5} with unitId "3" reject 7, and the dialog still
			// closes because onClick dismisses it. Accepting 4 at price 2.5 gives a total of 10.0.
			int num = StringUtils.toInt(mNum.getText().toString());
			counts = pro.getCounts();
			for (CountsEntity ce : counts) {
				if (product.unitId.equals(ce.getUnit() + "")) {
					int n = ce.getNum();
					if (num > n) {
						showToast("不能超过最大车存");
						return;
					}
				}
			}
			product.num = num;
			product.total = product.price * product.num;
			adapter.notifyDataSetChanged();
			dialog.dismiss();
		}


		void show() {
			dialog.show();
		}
	}

	/**
	 * Renders the activity's brands as groups and their products as rows. Its own pos decides
	 * whether rows show a checkbox (1) or the quantity (0).
	 */
	class ProductAdapter extends BaseExpandableListAdapter {
		/**
		 * Row backgrounds alternate between the first two colours by childPosition % 2.
		 */
		int[] color = SDApp.color;
		ArrayList<Brand> brands;
		HashMap<Brand, ArrayList<Product>> products;
		int mode;
		int pos;

		public ProductAdapter(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products, int pos) {
			this.brands = brands;
			this.products = products;
			this.pos = pos;
		}

		public void setData(int pos) {
			this.pos = pos;
		}

		@Override
		public int getGroupCount() {
			return brands == null ? 0 : brands.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A brand without a product list reports zero children.
			return products.get(brands.get(groupPosition)) == null ? 0 : products.get(brands.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return brands == null ? null : brands.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return products.get(brands.get(groupPosition)) == null ? null : products.get(brands.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			Brand brand = brands.get(groupPosition);
			final GroupHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_product_group, null);
				viewHolder = new GroupHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (GroupHolder) convertView.getTag();
			}
			viewHolder.mBrandName.setText(brand.getName());
			// The arrow icon follows the group's expanded state on every bind.
			int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
			viewHolder.mExpandedImage.setImageResource(i);
			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			Brand brand = brands.get(groupPosition);
			final Product product = products.get(brand).get(childPosition);
			final ChildHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_cur, null);
				viewHolder = new ChildHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ChildHolder) convertView.getTag();
			}
			if (pos == 1) {
				viewHolder.mCb.setVisibility(View.VISIBLE);
				viewHolder.mNum.setVisibility(View.GONE);
			} else {
				viewHolder.mCb.setVisibility(View.GONE);
				viewHolder.mNum.setVisibility(View.VISIBLE);
			}
			viewHolder.mCb.setChecked(product.getisclick());
			// The checkbox is made non-focusable so it does not take focus from the row, which
			// lets row clicks reach the list's child click listener.
			viewHolder.mCb.setFocusable(false);
			// The listener is rebound on every bind because rows are recycled, so it always acts
			// on this position's product. It keeps idlist and the tick in step the same way a row
			// click does.
			viewHolder.mCb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (product.getisclick()) {
						idlist.remove(product.getId());
						product.setIsclick(false);
					} else {
						idlist.add(product.getId());
						product.setIsclick(true);
					}
					productAdapter.notifyDataSetChanged();
				}
			});
			viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
			viewHolder.mName.setText(product.getName() + product.getSpec());
			// A product without a unit gets unit index 0, so the row shows the quantity directly
			// followed by the unit name; for example, num 3 with a unit of "box" shows "3box".
			if (TextUtils.isEmpty(product.unit)) {
				product.unit = product.getUnits()[0];
				product.unitId = product.getUnitIds()[0];
			}
			viewHolder.mNum.setText(product.num + product.unit);
			return convertView;
		}


		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}


		class GroupHolder {
			@InjectView(R.id.brandName)
			TextView mBrandName;
			@InjectView(R.id.expandedImage)
			ImageView mExpandedImage;

			GroupHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}

		class ChildHolder {
			@InjectView(R.id.child)
			LinearLayout mChild;
			@InjectView(R.id.name)
			TextView mName;
			@InjectView(R.id.num)
			TextView mNum;
			@InjectView(R.id.cb)
			CheckBox mCb;

			ChildHolder(View view) {
				ButterKnife.inject(this, view);
			}
		}
	}

	/**
	 * Maps the JSON "data" array to pros. getCurStock reads brandId, id, total and the per-unit
	 * counts from each entry.
	 */
	static class ProResp extends BaseResp {
		@SerializedName("data")
		ArrayList<Pro> pros;

		public ArrayList<Pro> getPros() {
			return pros;
		}

		public void setPros(ArrayList<Pro> pros) {
			this.pros = pros;
		}
	}

	/**
	 * Failure payload of clearStock. Its data holds the product lines listed by showDialog.
	 */
	static class resultBean extends BaseResp {

		private List<String> data;

		public void setData(List<String> data) {
			this.data = data;
		}

		public List<String> getData() {
			return data;
		}
	}

	/**
	 * One stock record from the server. total is parsed as an int to decide whether anything can
	 * be returned, num is shown as the returnable quantity, and counts holds the per-unit limits
	 * checked in save.
	 */
	static class Pro {
		private String brandId;
		private String id;
		private String name;
		private String total;
		private String num;
		private List<CountsEntity> counts;

		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public void setCounts(List<CountsEntity> counts) {
			this.counts = counts;
		}

		public String getBrandId() {
			return brandId;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getTotal() {
			return total;
		}

		public String getNum() {
			return num;
		}

		public List<CountsEntity> getCounts() {
			return counts;
		}
	}

	/**
	 * unit is a numeric unit id compared against the string form of Product.unitId, and num is the
	 * largest quantity allowed for that unit.
	 */
	public static class CountsEntity {

		private int unit;
		private int num;

		public void setUnit(int unit) {
			this.unit = unit;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public int getUnit() {
			return unit;
		}

		public int getNum() {
			return num;
		}
	}

	/**
	 * Registers the shared receiver for a single action; onPause removes it again.
	 */
	private void registerReceiver(String action) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(receiver);
	}
}
