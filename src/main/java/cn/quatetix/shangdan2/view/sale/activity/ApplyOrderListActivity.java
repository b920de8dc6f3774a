/*
 * Lists stock-in orders for one warehouse filter and a date range, loaded from the server into a
 * pull-to-refresh list. initView builds the warehouse choices from the local database: an entry
 * with type 0 comes first, then one entry per store keyed by its numeric id. The two date pickers
 * fill start_time and end_time. Once a valid pair exists, the pickers call setRefreshing on the
 * list, whose listener calls refreshListData. That method sends type and both dates to
 * NetApi.getBossStockIntoList and hands the returned dep_orders_list to the adapter, whose rows
 * open an order detail screen keyed by the order code.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.view.boss.activity.BossInStockOrderDetailActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossRankReturnActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossStockIntoTJActivity;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.widget.ClearEditText;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The filter state shared by the pickers, the warehouse chooser and the request is type,
 * start_time, end_time, and startlong/endlong for the order check between the two dates.
 */
public class ApplyOrderListActivity extends BaseActivity {
    @InjectView(R.id.searchBar)
    ClearEditText mSearchBar;
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mListView;
    @InjectView(R.id.money)
    TextView mtotal;
	@InjectView(R.id.tv_stock_name)
	TextView  tvStockName;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.ll_starttime)
    LinearLayout llStarttime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.ll_endtime)
    LinearLayout llEndtime;
	/**
	 * Backed by mListDatas; after a successful load its rows are DepOrdersListEntity objects,
	 * which onBindViewHolder casts to.
	 */
	BossStockInfoAdapter adapter;
	private String curTime;//当前日期
    private Calendar calendar;
    /**
     * The start_* and end_* fields hold the last picked date, month zero-based as in Calendar, and
     * seed each picker's initial date.
     */
    private int start_month;
    private int start_day;
    private int start_year;
    private int end_month;
    private int end_day;
    private int end_year;


    /**
     * initStoreDatas fills this with stores tagged STORE followed by staff tagged STAFF; curStore
     * is its first entry, or null when there are no stores.
     */
    StoreData curStore;
    ArrayList<StoreData> storeDatas;
    /**
     * Both stay empty until their picker fires; refreshListData refuses to send a request while
     * either is empty.
     */
    String start_time = "";
    String end_time = "";
    /**
     * Type tags that initStoreDatas puts on StoreData entries to tell stores from staff.
     */
    public static final int STORE = 1;
    public static final int STAFF = 2;
	/**
	 * Display names for the chooser: index 0 is the all entry, and index i >= 1 is stores.get(i -
	 * 1), an alignment that initView relies on when building timeDatas.
	 */
	ArrayList<String> stocks;
    /**
     * Current chooser selection; type is its numeric id and is sent as the warehouse filter, 0 for
     * the first entry.
     */
    BossRankReturnActivity.TimeData stockData;
    int type;
	ArrayList<Store> stores;
	ArrayList<BossRankReturnActivity.TimeData> timeDatas;
    ArrayList<StockIntoInfoBean> mListDatas;
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_apply_order_list;
	}

	/**
	 * Reset to 1 on pull-down and incremented on pull-up by the refresh listener.
	 */
	int page;

	@Override
	protected void initView(Bundle savedInstanceState) {
		initActionBar("入库单明细");
		mSearchBar.setVisibility(View.GONE);
        // 时间
        curTime = start_year + "-" + new
                DecimalFormat("00").format(start_month + 1) + "-" + new
                DecimalFormat("00").format(start_day);

        // Start and end both default to today, read from one Calendar instance.
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);

        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);

		// Loaded for the current company; its order fixes the order of the chooser entries below.
		stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
		stocks = new ArrayList<>();
        initStoreDatas();
		mListDatas = new ArrayList<>();
        adapter = new BossStockInfoAdapter(context, mListDatas);
        mListView.getRefreshableView().setAdapter(adapter);
        // mode 1 is pull-down and mode 2 is pull-up; any other mode is ignored.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(int mode) {
				// 1: 下拉刷新, 2: 上拉加载
				if (mode == 1) {
					page = 1;
					refreshListData();
				} else if (mode == 2) {
					page++;
					refreshListData();
				}
			}
		});
		// The first entry is built by hand with type 0; store entries follow.
		stocks.add("全部");
        timeDatas=new ArrayList<>();
        BossRankReturnActivity.TimeData datas=new BossRankReturnActivity.TimeData();
        datas.setType(0);
        datas.setName(stocks.get(0));
        timeDatas.add(datas);
		for (int i=0;i<stores.size();i++) {
			stocks.add(stores.get(i).getName());
		}
		for (int i = 1; i < stocks.size(); i++) {
            BossRankReturnActivity.TimeData data=new BossRankReturnActivity.TimeData();
            // Store ids are stored as strings and parsed here, so a non-numeric id throws
            // NumberFormatException and initView fails.
            data.setType(Integer.parseInt(stores.get(i-1).getId()));
			data.setName(stocks.get(i));
            timeDatas.add(data);
		}
        // The screen starts on entry 0, so type is 0 until the user chooses a warehouse.
        stockData=timeDatas.get(0);
        type=stockData.getType();
        tvStockName.setText(stockData.getName());
	}

	@OnClick(R.id.ll_starttime)
	public void selectStartTime() {
        showTimeSelcet();
	}

	@OnClick(R.id.ll_endtime)
	public void selectEndTime() {
        showfinish();
	}

	@OnClick(R.id.tv_stock_name)
	public void selectStock() {
		showSelectDialog();
	}

    /**
     * 加载仓库数据
     */
    private void initStoreDatas() {
        storeDatas = new ArrayList<>();
        ArrayList<Store> stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
        if (stores != null && stores.size() > 0) {
            for (Store store : stores) {
                StoreData storeData = new StoreData();
                storeData.setId(store.getId());
                storeData.setName(store.getName());
                storeData.setType(STORE);
                storeDatas.add(storeData);
            }

            ArrayList<Staff> staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
            for (Staff staff : staffs) {
                StoreData staffData = new StoreData();
                staffData.setId(staff.getId());
                staffData.setName(staff.getName());
                staffData.setType(STAFF);
                storeDatas.add(staffData);
            }

            // Stores were added first, so this is the first store, never a staff entry.
            curStore = storeDatas.get(0);
        }
    }

	/**
	 * Opens a single-choice dialog over timeDatas with the current stockData preselected. A choice
	 * updates the label and type, then refreshes only when both dates are set; type+"" is never
	 * empty, so the two dates alone decide.
	 */
	private void showSelectDialog(){
		SingleChoiceDialog dialog=new SingleChoiceDialog(context, "请选择仓库", timeDatas, stockData, new SingleChoiceDialog.OnChoiceListener() {
			@Override
			public void OnChoice(SingleData data) {
				stockData= (BossRankReturnActivity.TimeData) data;
                tvStockName.setText(stockData.getName());
                type = stockData.getType();
                if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)&&!TextUtils.isEmpty(type+"")) {
                    mListView.setRefreshing();
                }
            }
		});
		dialog.show();
	}
    /**
     * Opens a date picker seeded with the last start date. A start after an end date that has
     * already been picked is refused and not stored. Otherwise the chosen text is stored and turned
     * into startlong by removing the dashes and parsing the digits, so with zero-padded
     * year-month-day text a larger number is a later day.
     */
    public void showTimeSelcet() {
        MyDatePickerDialog datePickerDialog = new
                MyDatePickerDialog(context, new
                MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(boolean mIsShowTime, DatePicker
                            view, String time, int year, int monthOfYear, int
                                                  dayOfMonth) {

                        if (endlong != 0 && Integer.parseInt(time.replace("-", "")) > endlong) {
                            showToast("开始时间不能大于结束时间");
                            return;
                        }
                        start_year = year;
                        start_month = monthOfYear;
                        start_day = dayOfMonth;
                        start_time = time;
                        startlong = Integer.parseInt(start_time.replace("-", ""));
                        // endlong 0 means no end date was picked yet, so any start is shown and no
                        // refresh is attempted.
                        if (endlong == 0){
                            tvStartTime.setText(start_time + "");
                        }else if (startlong > endlong) {
                            showToast("开始时间不能大于结束时间");
                        } else {
                            tvStartTime.setText(start_time + "");
                            if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)&&!TextUtils.isEmpty(type+"")) {
                                mListView.setRefreshing();
                            }
                        }

                    }
                }, start_year, start_month, start_day, true);

        // isuptitle is static, so it is shared by every picker; both pickers clear it before
        // showing.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();
    }

    /**
     * 0 means that date has not been picked; after a pick each holds the dashes-removed date as an
     * int.
     */
    int startlong = 0, endlong = 0;

    /**
     * Mirror of showTimeSelcet for the end date: it refuses an end before a picked start without
     * storing it, else stores the fields, computes endlong, and accepts an end equal to the start.
     */
    private void showfinish() {
        MyDatePickerDialog datePickerDialog = new
                MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(boolean mIsShowTime, DatePicker
                            view, String time, int year, int monthOfYear, int
                                                  dayOfMonth) {
                        if (startlong != 0 && Integer.parseInt(time.replace("-", "")) < startlong) {
                            showToast("结束时间不能大于开始时间");
                            return;
                        }
                        end_year = year;
                        end_month = monthOfYear;
                        end_day = dayOfMonth;
                        end_time = time;
                        endlong = Integer.parseInt(end_time.replace("-", ""));
                        if (startlong == 0) {
                            tvEndTime.setText(end_time + "");
                        }else if (endlong<startlong) {
                            showToast("结束时间不能大于开始时间");
                        } else {
                            tvEndTime.setText(end_time + "");
                            if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)&&!TextUtils.isEmpty(type+"")) {
                                mListView.setRefreshing();
                            }
                        }
                    }
                }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择结束时间");
        datePickerDialog.show();
    }



    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// ButterKnife.inject runs ApplyOrderListActivity$$ViewInjector, which fills the
		// @InjectView fields and wires the two date-row clicks and the warehouse click.
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.boss_tongji, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == R.id.action_tongji) {
			startActivity(new Intent(context, BossStockIntoTJActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}

	static class BossStockInfo {
		@SerializedName("depot_name")
		String stock;
		@SerializedName("goods_name")
		String name;
		@SerializedName("num")
		String num;
		@SerializedName("total_money")
		String money;

		public BossStockInfo() {
		}

		public BossStockInfo(String stock, String name, String num, String money) {
			this.stock = stock;
			this.name = name;
			this.num = num;
			this.money = money;
		}

		public String getStock() {
			return stock;
		}

		public void setStock(String stock) {
			this.stock = stock;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}
	}

	/**
	 * The server's data array is read into info through the data key; code and message handling
	 * come from BaseResp.
	 */
	static class BossStockInfoResp extends BaseResp {
		@SerializedName("data")
		ArrayList<BossStockInfo> info;

		public ArrayList<BossStockInfo> getInfo() {
			return info;
		}

		public void setInfo(ArrayList<BossStockInfo> info) {
			this.info = info;
		}
	}

    /**
     * A chooser entry that adds an id string and a STORE or STAFF tag to SingleData.
     */
    static class StoreData extends SingleData {
        String id;
        int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

	/**
	 * On ACTION_DOWN, if the focused view is an EditText and the touch lands outside it, focus is
	 * cleared and the keyboard hidden before normal dispatch. Other actions go to the window
	 * first, and onTouchEvent runs only when the window does not consume them.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				// isShouldHideInput returns true only for a non-null view, so v is set here.
				assert v != null;
				v.clearFocus();
				AppUtil.hideSoftInput(v);
			}
			return super.dispatchTouchEvent(ev);
		}
		return this.getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
	}

	/**
	 * Finds the view's bounds in window coordinates and reports true when the touch lies outside
	 * them. The comparisons are strict, so a touch exactly on an edge counts as outside: with left
	 * 100 and width 200, right is 300 and x = 300 returns true. Non-EditText and null views always
	 * return false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		boolean result = false;
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (!(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom)) {
				result = true;
			}
		}
		return result;
	}

    /**
     * 入库列表返回
     */
    static class StockIntoInfoBean {
        private int code;
        private String msg;

        private DataEntity data;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(DataEntity data) {
            this.data = data;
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

        /**
         * Holds both lists from the response; only dep_orders_list is displayed.
         */
        public static class DataEntity {
            private List<RepListEntity> rep_list;

            private List<DepOrdersListEntity> dep_orders_list;

            public void setRep_list(List<RepListEntity> rep_list) {
                this.rep_list = rep_list;
            }

            public void setDep_orders_list(List<DepOrdersListEntity> dep_orders_list) {
                this.dep_orders_list = dep_orders_list;
            }

            public List<RepListEntity> getRep_list() {
                return rep_list;
            }

            public List<DepOrdersListEntity> getDep_orders_list() {
                return dep_orders_list;
            }

            /**
             * Warehouse entry with id, code and name, all kept as strings.
             */
            public static class RepListEntity {
                private String repertory_id;
                private String repertory_code;
                private String repertory_name;

                public void setRepertory_id(String repertory_id) {
                    this.repertory_id = repertory_id;
                }

                public void setRepertory_code(String repertory_code) {
                    this.repertory_code = repertory_code;
                }

                public void setRepertory_name(String repertory_name) {
                    this.repertory_name = repertory_name;
                }

                public String getRepertory_id() {
                    return repertory_id;
                }

                public String getRepertory_code() {
                    return repertory_code;
                }

                public String getRepertory_name() {
                    return repertory_name;
                }
            }
        }
    }

    /**
     * One stock-in order row. Every value is kept as the string received; in_num, in_price and
     * repertory_id are not shown by the adapter.
     */
    public static class DepOrdersListEntity {
        private String depot_in_code;//入库单号
        private String repertory_name;
        private String repertory_id;
        private String create_name;
        private String create_date;
        private String in_num;//详细入库数量
        private String in_price;
        private String amounts;//总金额

        public void setDepot_in_code(String depot_in_code) {
            this.depot_in_code = depot_in_code;
        }

        public void setRepertory_name(String repertory_name) {
            this.repertory_name = repertory_name;
        }

        public void setRepertory_id(String repertory_id) {
            this.repertory_id = repertory_id;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setIn_num(String in_num) {
            this.in_num = in_num;
        }

        public void setIn_price(String in_price) {
            this.in_price = in_price;
        }

        public void setAmounts(String amounts) {
            this.amounts = amounts;
        }

        public String getDepot_in_code() {
            return depot_in_code;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getRepertory_id() {
            return repertory_id;
        }

        public String getCreate_name() {
            return create_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getIn_num() {
            return in_num;
        }

        public String getIn_price() {
            return in_price;
        }

        public String getAmounts() {
            return amounts;
        }
    }

    /**
     * Without both dates it shows a prompt and ends the pull indicator at once. Otherwise it
     * requests only when the device reports a connection. On code 200 the adapter's rows are
     * replaced by dep_orders_list. Any other code clears the rows and shows the server message,
     * and a transport failure shows the error text.
     */
    private void refreshListData() {
        if (start_time.equals("") || end_time.equals("")) {
            showToast("请选择条件");
            mListView.onRefreshComplete();
        } else {
            if (Network.isNetworkConnected(context)) {
                NetApi.getBossStockIntoList(context, type, start_time, end_time, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        StockIntoInfoBean baseResp = JsonUtil.fromJson(responseInfo.result, StockIntoInfoBean.class);
                        if (baseResp.getCode() == 200) {
                            // A 200 response with no data or no order list leaves the rows already
                            // shown unchanged.
                            if (baseResp.getData() != null && baseResp.getData().getDep_orders_list() != null) {
                                adapter.changeData(baseResp.getData().getDep_orders_list());
                            }
                        } else {
                            adapter.clear();
                            showToast(baseResp.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the pull indicator for a request that was sent; the empty-date
                        // and no-network branches end it directly instead.
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);
                    }
                });
            } else {
                showToast("请保证网络畅通");
                mListView.onRefreshComplete();
            }
        }
    }

	/**
	 * Rows alternate their background between SDApp.color[0] and SDApp.color[1] by position
	 * parity, so that array needs at least two entries.
	 */
	static class BossStockInfoAdapter extends BaseListAdapter<BossStockInfoAdapter.ViewHolder> {
		int[]color= SDApp.color;

		public BossStockInfoAdapter(Context context, List datas) {
			super(context, datas);
		}

		@Override
		public int getConvertViewLayoutResourceId() {
			return R.layout.boss_item_stock_info_into;
		}

		@Override
		public ViewHolder onCreatViewHolder(View view) {
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, View convertview, final int position) {
			// datas holds whatever changeData received, here DepOrdersListEntity objects; other
			// row types would throw ClassCastException.
			final DepOrdersListEntity info = (DepOrdersListEntity) datas.get(position);
			holder.child.setBackgroundColor(color[position % 2]);
			// The view ids do not match the shown fields: stock shows the order code, name the
			// warehouse, staff the creator, num the creation date and total the amount.
			holder.stock.setText(info.getDepot_in_code());
			holder.name.setText(info.getRepertory_name());
			holder.staff.setText(info.getCreate_name());
			holder.num.setText(info.getCreate_date());
			holder.total.setText(info.getAmounts());
            // A tap on the row passes the order code as the orderCode extra; rows with a null code
            // still start the detail screen.
            holder.child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BossInStockOrderDetailActivity.class);
                    intent.putExtra("orderCode", info.getDepot_in_code());
                    context.startActivity(intent);

                }
            });

		}

		/**
		 * Fields are filled by
		 * ApplyOrderListActivity$BossStockInfoAdapter$ViewHolder$$ViewInjector when the base
		 * holder binds the row view.
		 */
		static class ViewHolder extends BaseListAdapter.ViewHolder {
			@InjectView(R.id.stock)
			TextView stock;
			@InjectView(R.id.name)
			TextView name;
			@InjectView(R.id.staff)
			TextView staff;
			@InjectView(R.id.num)
			TextView num;
			@InjectView(R.id.total)
			TextView total;

            @InjectView(R.id.child)
            LinearLayout child;


			public ViewHolder(View view) {
				super(view);
			}
		}
	}
}
