/*
 * Builds a dashboard screen from several independent NetApi requests, each parsing its JSON with
 * JsonUtil into the nested bean classes below. The requests fill four areas: a swipeable pager of
 * ValueFragment figure cards with page dots, a nine-cell menu grid of counts, four warning badges,
 * and a paged news list. onResume re-binds the click listeners and re-runs the figure, grid and
 * warning requests; initView does the first load only when a network is present. Shared fields tie
 * the asynchronous callbacks together: index keeps the selected card across rebuilds, and two
 * flags let whichever of two requests finishes later set the update red dot. Five isDown flags let
 * the last of several cache downloads close the progress dialog, while the user's role and
 * SDApp.isShow decide which cards, buttons and target screens are offered.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.PriceSystem;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.UpdateInfoResult;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.event.BossMenuChangeEvent;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.net.response.ShopListResp;
import cn.quatetix.shangdan2.net.response.UserConfigResp;
import cn.quatetix.shangdan2.reciver.AlarmBroadcastReceiver;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.boss.activity.BossCWInfoActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossChecunListActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossChenliePayActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossCxCostActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossDealListActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossMaintainShopActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossMianToastActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossMianToastStockActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossPreDepositsActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossSettingActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossShopInfoActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossShopListInMapActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossStaffInfoActionActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossStaffInfoActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossStockHomeActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossStockInfoActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossTodayProfitActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossTodayQingActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossTodayReturnListActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossTodaySaleActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossTodaySheqianActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossTodaySheqianListActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossTodayShishouActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossVistStaffInfoActionActivity;
import cn.quatetix.shangdan2.view.common.activity.BossWebActivity;
import cn.quatetix.shangdan2.view.common.activity.LogoActivity;
import cn.quatetix.shangdan2.view.common.activity.UpdateInfoActivity;
import cn.quatetix.shangdan2.view.sale.view.NotificationImage;
import cn.quatetix.shangdan2.view.widget.CustomViewPager;
import cn.quatetix.shangdan2.view.widget.InnerGridView;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BossMainFragmentNew extends BaseFragment implements View.OnClickListener {

    /**
     * Badge views whose numbers come from the warning request in initYujing; the shop and stock
     * badges are declared further down and are filled by the same response.
     */
    @InjectView(R.id.tv_ntmg_sheqian)
    NotificationImage ntimg_sheqian;
    @InjectView(R.id.tv_ntmg_chenlie)
    NotificationImage ntimg_chenlie;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads those
     * arguments back.
     */
    public static BossMainFragmentNew newInstance() {
        BossMainFragmentNew fragment = new BossMainFragmentNew();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dot views under the card pager, rebuilt on every successful figures response. imageView only
     * holds the dot being created inside that loop, while imageViews keeps all of them so the page
     * listener can restyle every dot.
     */
    private ImageView imageView;
    private ImageView[] imageViews;

    /**
     * Activity captured in onCreate and used for intents, toasts, network checks and preferences,
     * so any code using it has to run after onCreate.
     */
    private Context context;

    /**
     * Four large entry buttons. initView hides caiwuInfoBtn for the INTERNAL role, and the staff,
     * finance and shop handlers refuse the STOCKER role with a toast.
     */
    @InjectView(R.id.shopInfoBtn)
    LinearLayout shopInfoBtn;
    @InjectView(R.id.caiwuInfoBtn)
    LinearLayout caiwuInfoBtn;
    @InjectView(R.id.stockInfoBtn)
    LinearLayout stockInfoBtn;
    @InjectView(R.id.staffInfoBtn)
    LinearLayout staffInfoBtn;


    @InjectView(R.id.tv_ntmg_shop)
    NotificationImage ntimg_shop;
    @InjectView(R.id.tv_ntmg_stock)
    NotificationImage ntimg_stock;


    /**
     * Rows that wrap the warning badges; initview routes their clicks to onClick, which opens the
     * matching detail screen for each.
     */
    @InjectView(R.id.ll_chenlie)
    LinearLayout ll_chenlie;
    @InjectView(R.id.ll_sheqian)
    LinearLayout ll_sheqian;
    @InjectView(R.id.ll_shop)
    LinearLayout ll_shop;
    @InjectView(R.id.ll_stock)
    LinearLayout ll_stock;

    /**
     * Two day labels that only swap highlight colours in onClick; no request reads which one is
     * selected.
     */
    @InjectView(R.id.tv_today)
    TextView tv_today;
    @InjectView(R.id.tv_yd)
    TextView tv_yd;


    /**
     * Logged-in user read from SDApp in initView. Its role gates buttons, menu items and the
     * profit card, so every role check assumes initView has already run.
     */
    private User user;

    /**
     * One Intent is built up front and used by the three BossMianToastActivity rows, which pass
     * the target the int extra "type" (4, 1 or 2) to pick what it shows. The stock row opens its
     * own activity, and the two day labels start nothing at all.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, BossMianToastActivity.class);
        switch (v.getId()) {
            case R.id.ll_sheqian:
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.ll_shop:
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_chenlie:
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.ll_stock:
                Intent i = new Intent(context, BossMianToastStockActivity.class);
                startActivity(i);

                break;
            // Only colours change here: the chosen label turns cpb_red and the other one turns
            // gray.
            case R.id.tv_today:
                tv_yd.setTextColor(getResources().getColor(R.color.gray));
                tv_today.setTextColor(getResources().getColor(R.color.cpb_red));
                break;
            case R.id.tv_yd:
                tv_today.setTextColor(getResources().getColor(R.color.gray));
                tv_yd.setTextColor(getResources().getColor(R.color.cpb_red));
                break;
        }
    }

    /**
     * setHasOptionsMenu(true) is what makes the framework call onCreateOptionsMenu and
     * onOptionsItemSelected further down. index is reset to 0 so a newly created fragment starts
     * on the first figure card, and pending AlarmBroadcastReceiver alarms are cancelled each time
     * the fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        context = getActivity();
        index = 0;
        CancleAlarm();
    }

    /**
     * AlarmManager.cancel only removes an alarm whose PendingIntent matches the one it was set
     * with by component, action and request code. Each PendingIntent here rebuilds that match with
     * request code 0 and the actions "testalarm0" and "testalarm1". If the code that sets these
     * alarms changes either value without this method changing too, those alarms keep firing.
     */
    private void CancleAlarm() {
        Intent intent = new Intent(getActivity(), AlarmBroadcastReceiver.class);
        intent.setAction("testalarm0");
        PendingIntent pi = PendingIntent.getBroadcast(getActivity(),
                0, intent, 0);
        AlarmManager am = (AlarmManager) getActivity().getSystemService(
                Context.ALARM_SERVICE);
        am.cancel(pi);


        Intent intent11 = new Intent(getActivity(), AlarmBroadcastReceiver.class);
        intent11.setAction("testalarm1");
        PendingIntent pi1 = PendingIntent.getBroadcast(getActivity(),
                0, intent11, 0);
        AlarmManager am1 = (AlarmManager) getActivity().getSystemService(
                Context.ALARM_SERVICE);
        am1.cancel(pi1);
    }


    /**
     * Runs on every return to the screen. initview re-attaches the click listeners, the grid is
     * built once and afterwards only its values are re-fetched, and the figures and warning badges
     * are always requested again, so each resume sends several network calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        initview();
        // gridAdapter doubles as the built-once marker: initMenuGrid sets it and ends by calling
        // updateMainValue itself, so the else branch refreshes values without creating a second
        // adapter.
        if (gridAdapter == null) {
            initMenuGrid();
        } else {
            updateMainValue();
        }
        initData();
        initYujing();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_fragment_main_new;
    }

    @InjectView(R.id.ll_top)
    LinearLayout ll_top;
    @InjectView(R.id.ll_today)
    LinearLayout ll_today;

    /**
     * First setup of the view. SDApp.isShow decides whether the top row is visible and, in other
     * handlers, picks between alternate target screens; ll_today is always hidden. With no
     * network, none of the pager, grid or news list is loaded here, and the requests in onResume
     * each show the network toast again.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        user = SDApp.getUser_2();
        if (SDApp.isShow) {
            ll_top.setVisibility(View.VISIBLE);
        } else {
            ll_top.setVisibility(View.GONE);
        }
        ll_today.setVisibility(View.GONE);


        if (Network.isNetworkConnected(context)) {
            initValueViewPager();
            initMenuGrid();
            initNewsView();
        } else {
            showToast("请保证网络畅通");
        }
        // INTERNAL users lose the finance button here and the profit card in initData.
        if (user.getRole() == IConst.USER_ROLE.INTERNAL) {
            caiwuInfoBtn.setVisibility(View.GONE);
        }
    }

    /**
     * A lower-case helper, separate from the initView override. It only routes the six row and
     * label clicks to this class's onClick; repeating it on every resume just replaces each view's
     * earlier listener.
     */
    private void initview() {
        ll_shop.setOnClickListener(this);
        ll_chenlie.setOnClickListener(this);
        ll_stock.setOnClickListener(this);
        ll_sheqian.setOnClickListener(this);
        tv_today.setOnClickListener(this);
        tv_yd.setOnClickListener(this);
    }

    @InjectView(R.id.todayValueViewPager)
    CustomViewPager todayValueViewPager;
    @InjectView(R.id.pointGroup)
    ViewGroup pointGroup;
    /**
     * The adapter is replaced on each successful figures response. pageChangeListener keeps the
     * listener added last time so it can be removed before a new one is attached.
     */
    ValueViewPagerAdapter valueViewPagerAdapter;
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Position of the selected card. onPageSelected updates it, and initData restores it with
     * setCurrentItem after rebuilding the pager, so a refresh does not jump back to the first
     * card.
     */
    int index;
    /**
     * Last parsed figures response; only the initData callback reads it.
     */
    Boss boss;
    private ShishouBean shishou;

    /**
     * Requests the daily figures and rebuilds the whole card pager from them. Each figure becomes
     * one Value, wrapped in its own ValueFragment through a Parcelable bundle, and gets one dot.
     * Four figures carry a direction and a percent change against a comparison amount, while the
     * shishou and qing cards use fixed states 3 and 2 to hide the arrow. A failed request changes
     * nothing, so the previous cards stay on screen.
     */
    private void initData() {

        if (Network.isNetworkConnected(context)) {
            NetApi.getBossmaindata(context, new RequestCallBack<String>() {


                @Override
                public void onFinish() {
                }


                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // When parsing yields null, values stays empty, so the pager gets an adapter
                    // with no cards and pointGroup gets no dots.
                    boss = JsonUtil.fromJson(responseInfo.result, Boss.class);
                    ArrayList<Value> values = new ArrayList<>();
                    if (boss != null) {


                        //今日销售
                        String r_sh;
                        // Every amount arrives as a string and must parse as a number. t is tsell
                        // minus ysell, and only its sign picks shd: +1.0 for growth or no change,
                        // -1.0 for a drop.
                        Double hb = 0.00;
                        Double shd = 1.0;
                        Double t = Double.parseDouble(String.valueOf(boss.getXiaoshou().getTsell())) - Double.parseDouble(String.valueOf(boss.getXiaoshou().getYsell()));
                        if (t >= 0) {
                            shd = 1.0;
                        } else {
                            shd = -1.0;
                        }
                        // The percent stays "0" when the comparison amount is zero, which also
                        // keeps the division below from running with a zero divisor, and when both
                        // amounts are equal.
                        if (Double.parseDouble(boss.getXiaoshou().getYsell()) == 0 || t == 0) {
                            r_sh = "0";
                        } else {
                            // The ratio is folded to its distance from 1, so the percent carries
                            // no sign and the arrow alone shows direction. For example, tsell 150
                            // against ysell 100 gives 1.5, then 0.5, then 50.0; tsell 50 against
                            // 100 gives 0.5, then 0.5, then 50.0 as well, and the two cases differ
                            // only in shd.
                            Double sh = Double.parseDouble(String.valueOf(boss.getXiaoshou().getTsell())) / Double.parseDouble(String.valueOf(boss.getXiaoshou().getYsell()));
                            if (sh >= 1) {
                                sh = sh - 1;
                            } else {
                                sh = 1 - sh;
                            }
                            sh = sh * 100;

                            // Keeps the digits before the decimal point of the double's string
                            // form, which truncates instead of rounding: 50.0 becomes "50" and
                            // 12.9 becomes "12".
                            r_sh = String.valueOf(sh).substring(0, String.valueOf(sh).indexOf("."));
                        }

                        // shd is added as a string through "" + Double, so it reads "1.0" or
                        // "-1.0", and ValueFragment compares against exactly "1.0" to pick the up
                        // arrow. rsell becomes this card's real line; the shishou card passes
                        // spaces there, and the other cards pass an empty string, which leaves
                        // their real view untouched.
                        values.add(new Value(0, "今日销售额", "" + boss.getXiaoshou().getTsell(), "" + r_sh, "" + shd, "    本月销售" + boss.getXiaoshou().getM(), "" + boss.getXiaoshou().getRsell()));
                        //今日收益

                        String r_sy;
                        // Same comparison as the sales card, using tshou against yshou. r_sy and
                        // syd are computed even for INTERNAL users, whose profit card is then left
                        // out below.
                        Double syd = 1.0;
                        Double sy;
                        Double ty = Double.parseDouble(String.valueOf(boss.getShouyi().getTshou())) - Double.parseDouble(String.valueOf(boss.getShouyi().getYshou()));
                        if (ty >= 0) {
                            syd = 1.0;
                        } else {
                            syd = -1.0;
                        }
                        if (Double.parseDouble(boss.getShouyi().getYshou()) == 0 || ty == 0) {
                            r_sy = "0";
                        } else {
                            sy = Double.parseDouble(String.valueOf(boss.getShouyi().getTshou())) / Double.parseDouble(String.valueOf(boss.getShouyi().getYshou()));
                            if (sy >= 1) {
                                sy = sy - 1;
                            } else {
                                sy = 1 - sy;
                            }
                            sy = sy * 100;


                            r_sy = String.valueOf(sy).substring(0, String.valueOf(sy).indexOf("."));
                        }
                        // The shishou card has no comparison: state "3" makes ValueFragment hide
                        // the arrow and clear the side label, and its percent text is empty.
                        values.add(new Value(1, "今日实收", boss.getShishou().getTotal(), "", "3", "本月实收", "   "));

                        // Leaving this card out for INTERNAL users shifts every later card back by
                        // one page. This is why ValueFragment dispatches clicks on the stored id
                        // instead of the page position.
                        if (user.getRole() != IConst.USER_ROLE.INTERNAL) {
                            values.add(new Value(2, "今日收益", "" + boss.getShouyi().getTshou(), "" + r_sy, "" + syd, "    本月收益" + boss.getShouyi().getM(), ""));
                        }
                        //今日赊欠
                        String r_sz;
                        // Same comparison again, here for tqian against yqian.
                        Double szd = 1.0;
                        Double sz;
                        Double tz = Double.parseDouble(String.valueOf(boss.getQiankuan().getTqian())) - Double.parseDouble(String.valueOf(boss.getQiankuan().getYqian()));
                        if (tz >= 0) {
                            szd = 1.0;
                        } else {
                            szd = -1.0;
                        }
                        if (Double.parseDouble(boss.getQiankuan().getYqian()) == 0 || tz == 0) {
                            r_sz = "0";
                        } else {
                            sz = Double.parseDouble(String.valueOf(boss.getQiankuan().getTqian())) / Double.parseDouble(String.valueOf(boss.getQiankuan().getYqian()));
                            if (sz >= 1) {
                                sz = sz - 1;
                            } else {
                                sz = 1 - sz;
                            }
                            sz = sz * 100;
                            r_sz = String.valueOf(sz).substring(0, String.valueOf(sz).indexOf("."));
                        }
                        values.add(new Value(3, "今日赊账", "" + boss.getQiankuan().getTqian(), "" + r_sz, "" + szd, "    本月赊欠" + boss.getQiankuan().getM(), ""));

                        //今日退货

                        String r_shz;
                        // Same comparison again, here for ttui against ytui.
                        Double thd = 1.0;
                        Double th;
                        Double thz = Double.parseDouble(String.valueOf(boss.getTuihuo().getTtui())) - Double.parseDouble(String.valueOf(boss.getTuihuo().getYtui()));
                        if (thz >= 0) {
                            thd = 1.0;
                        } else {
                            thd = -1.0;
                        }
                        if (Double.parseDouble(boss.getTuihuo().getYtui()) == 0 || thz == 0) {
                            r_shz = "0";
                        } else {
                            th = Double.parseDouble(String.valueOf(boss.getTuihuo().getTtui())) / Double.parseDouble(String.valueOf(boss.getTuihuo().getYtui()));
                            if (th >= 1) {
                                th = th - 1;
                            } else {
                                th = 1 - th;
                            }
                            th = th * 100;

                            r_shz = String.valueOf(th).substring(0, String.valueOf(th).indexOf("."));
                        }
                        values.add(new Value(4, "今日退货", "" + boss.getTuihuo().getTtui(), "" + r_shz, "" + thd, "    本月退货" + boss.getTuihuo().getM(), ""));
                        // The qing card puts qian_total in the percent slot and uses state "2",
                        // which ValueFragment shows under the owed-total label instead of an
                        // arrow; its main value is today's cleared total.
                        values.add(new Value(5, "今日清欠", "" + boss.getQing().getQing_today_total(), boss.getQing().getQian_total(), "2", "    本月清欠" + boss.getQing().getQing_month_total(), ""));
                    }


                    // Each card gets its own bundle under the key "value", which is the key
                    // ValueFragment.initView reads back.
                    ArrayList<ValueFragment> fragments = new ArrayList<>();

                    for (Value value : values) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("value", value);
                        ValueFragment f = ValueFragment.newInstance(bundle);

                        fragments.add(f);
                    }

                    // The child fragment manager is used because the cards are nested inside this
                    // fragment. An offscreen limit of 4 keeps up to four cards on each side of the
                    // current one attached, and setCurrentItem(index) returns to the card that was
                    // showing before the rebuild.
                    valueViewPagerAdapter = new ValueViewPagerAdapter(getChildFragmentManager(), fragments);
                    todayValueViewPager.setOffscreenPageLimit(4);
                    todayValueViewPager.setAdapter(valueViewPagerAdapter);
                    todayValueViewPager.setCurrentItem(index);
                    // Old dots are cleared first; otherwise each refresh would append one more row
                    // of dots.
                    pointGroup.removeAllViews();

                    imageViews = new ImageView[values.size()];
                    for (int i = 0; i < values.size(); i++) {
                        // LinearLayout.LayoutParams takes pixels, so each dot is 15 by 5 pixels
                        // with a 10-pixel left margin. The dot at index starts with the focus
                        // drawable and every other dot gets the plain one.
                        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
                                15, 5);
                        margin.setMargins(10, 0, 0, 0);
                        imageView = new ImageView(getActivity());

                        if (i == index) {
                            imageView.setImageResource(R.drawable.boss_main_point_focus);
                        } else {
                            imageView.setImageResource(R.drawable.boss_main_point);
                        }
                        imageViews[i] = imageView;
                        pointGroup.addView(imageViews[i], margin);
                    }
                    // Removing the previous listener first means only one listener stays attached,
                    // however many times the figures refresh.
                    todayValueViewPager.removeOnPageChangeListener(pageChangeListener);
                    pageChangeListener = new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position,
                                                           float positionOffset, int positionOffsetPixels) {
                                }

                                // Gives the selected dot the focus drawable, resets every other
                                // dot to the plain one, and stores the position in index so the
                                // next rebuild reopens this card.
                                @Override
                                public void onPageSelected(int position) {
                                    for (int i = 0; i < imageViews.length; i++) {
                                        imageViews[position]
                                                .setImageResource(R.drawable.boss_main_point_focus);
                                        if (position != i) {
                                            imageViews[i]
                                                    .setImageResource(R.drawable.boss_main_point);
                                        } else {
                                            index = position;
                                        }
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            };
                    todayValueViewPager.addOnPageChangeListener(pageChangeListener);
                }

                @Override
                public void onFailure(HttpException error) {


                }

            });
        } else {
            showToast("请保证网络畅通");
        }
    }

    /**
     * Clears the pager's views and the dots, then requests the figures and badges again. It is
     * called from initView, and onResume requests both as well.
     */
    private void initValueViewPager() {
        todayValueViewPager.removeAllViews();
        pointGroup.removeAllViews();
        initData();
        initYujing();
    }

    /**
     * Fills the four badges with warning counts and checks the account. If is_close equals "1", or
     * pwd differs from the locally stored password, a dialog with cancelling turned off appears;
     * pressing OK logs out, opens LogoActivity and finishes the host activity. When code is 200,
     * data, is_close and pwd must all be present, because they are read without checks.
     */
    private void initYujing() {
        if (Network.isNetworkConnected(context)) {
            NetApi.getYujingNum(getActivity(), new RequestCallBack<String>() {


                @Override
                public void onFinish() {
                }


                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    YujingBean baseResp = JsonUtil.fromJson(responseInfo.result, YujingBean.class);
                    if (baseResp != null && baseResp.getCode() == 200) {
                        DataEntity data = baseResp.getData();
                        ntimg_shop.setNotificationNumber(data.getOmitshopNum());
                        ntimg_chenlie.setNotificationNumber(data.getUnpaidDisplayNum());
                        ntimg_stock.setNotificationNumber(data.getDepotStockLowNum());
                        ntimg_sheqian.setNotificationNumber(data.getSheqianShopNum());
                        // The closed-account check returns before the password check, so at most
                        // one dialog appears per response, and in both dialog cases the list
                        // re-measure at the end is skipped.
                        if (data.getIs_close().equals("1")) {
                            new AlertDialog.Builder(getActivity()).setTitle("溫馨提示!").setMessage("您的账号已停用").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SDApp.logOut();
                                    startActivity(new Intent(getActivity(), LogoActivity.class));
                                    getActivity().finish();
                                }
                            }).setCancelable(false).create().show();
                            return;
                        }
                        String pwd = data.getPwd();
                        if (!pwd.equals(SDApp.getUser_2().getPassword())) {
                            new AlertDialog.Builder(getActivity()).setTitle("溫馨提示!").setMessage("密码已修改，请重新登录").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SDApp.logOut();
                                    startActivity(new Intent(getActivity(), LogoActivity.class));
                                    getActivity().finish();
                                }
                            }).setCancelable(false).create().show();
                            return;
                        }

                    }
                    // This also runs when parsing fails or the code is not 200; it re-measures
                    // adListView through the BaseActivity helper.
                    BaseActivity.setListViewHeightBasedOnChildren(adListView);

                }


                @Override
                public void onFailure(HttpException error) {


                }

            });
        } else {
            showToast("请保证网络畅通");
        }
    }


    @InjectView(R.id.adListView)
    ListView adListView;
    /**
     * newsPage is the 1-based page requested last; getBossNews replaces the rows for page 1 and
     * appends them for later pages.
     */
    NewsAdapter newsAdapter;
    ArrayList<BossNew> news;
    int newsPage;
    int lastNewsIndex;

    /**
     * Treats five items as a full page: after page 2, fewer than 10 entries in news means the last
     * page came back short, so no further page is requested. Otherwise newsPage moves forward
     * before the request, so getBossNews appends. For example, page 1 with exactly 5 items passes
     * the check and asks for page 2.
     */
    @OnClick(R.id.newsMore)
    public void NewsLoadMore() {
        if (news.size() < newsPage * 5) {
            showToast("没有更多新闻了!");
        } else {
            newsPage = newsPage + 1;
            getBossNews();
        }
    }

    /**
     * Staff are read from the local database, not the network. When none are stored for the
     * company, updateStaff downloads and saves them in the background, and the toast asks the user
     * to tap again because this tap does not wait for that download.
     */
    @OnClick(R.id.staffInfoBtn)
    public void clickStaffInfoBtn() {
        if (user.getRole() == IConst.USER_ROLE.STOCKER) {
            showToast("没有相关权限!");
        } else {
            if (DBHelper.getStaffCount(SDApp.getCompanyId()) > 0) {
                startActivity(new Intent(getActivity(), BossStaffInfoActivity.class));
            } else {
                updateStaff();
                showToast("没有找到业务员请重试");
            }
        }
    }

    /**
     * Same STOCKER refusal as the staff button; INTERNAL users never reach this handler because
     * initView hides the button.
     */
    @OnClick(R.id.caiwuInfoBtn)
    public void clickCaiwuInfoBtnBtn() {
        if (user.getRole() == IConst.USER_ROLE.STOCKER) {
            showToast("没有相关权限!");
        } else {
            startActivity(new Intent(getActivity(), BossCWInfoActivity.class));
        }
    }

    /**
     * There is no role check here. FLAG_ACTIVITY_CLEAR_TOP means that if the chosen activity is
     * already in the task, the activities above it are finished and it comes to the top instead of
     * a second copy being stacked.
     */
    @OnClick(R.id.stockInfoBtn)
    public void clickStockInfoBtnBtn() {
        Intent intent = new Intent();
        if (SDApp.isShow) {
            intent.setClass(context, BossStockHomeActivity.class);
        } else {
            intent.setClass(context, BossStockInfoActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * SDApp.isShow picks the shop information screen or the map list; STOCKER users get the
     * refusal toast instead.
     */
    @OnClick(R.id.shopInfoBtn)
    public void clickShopInfoBtnBtn() {
        if (user.getRole() == IConst.USER_ROLE.STOCKER) {
            showToast("没有相关权限!");
        } else {
            if (SDApp.isShow) {
                startActivity(new Intent(getActivity(), BossShopInfoActivity.class));
            } else {
                startActivity(new Intent(getActivity(), BossShopListInMapActivity.class));
            }

        }
    }

    /**
     * Settings open only when SDApp.isShow is set; otherwise a tap from a permitted user does
     * nothing.
     */
    @OnClick(R.id.settingBtn)
    public void clickSettingBtn() {
        if (user.getRole() == IConst.USER_ROLE.STOCKER) {
            showToast("没有相关权限!");
        } else {
            if (SDApp.isShow) {
                startActivity(new Intent(getActivity(), BossSettingActivity.class));
            }
        }
    }

    /**
     * Downloads the company's staff list and stores it with DBHelper.saveStaffs. An empty body is
     * ignored and failures show nothing, so the next tap on a staff entry simply checks the stored
     * count again.
     */
    private void updateStaff() {

        if (Network.isNetworkConnected(context)) {
            NetApi.getStaffList(getActivity(), SDApp.getCompanyId(), new RequestCallBack<String>() {

                @Override
                public void onFinish() {


                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (!TextUtils.isEmpty(responseInfo.result)) {
                        ArrayList<Staff> staffs = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<Staff>>() {
                        });
                        DBHelper.saveStaffs(staffs);
                    }
                }

                @Override
                public void onFailure(HttpException error) {

                }

            });
        } else {
            showToast("请保证网络畅通");
        }
    }

    /**
     * gridDatas is replaced by a new list on each successful grid response, and other code reads
     * it by index: 0 for maintained shops, 3 for paid display, and 8 for the update notes cell.
     */
    @InjectView(R.id.bossGridMenu)
    InnerGridView bossGridMenu;
    MenuGridAdapter gridAdapter;
    ArrayList<MenuGrid> gridDatas;

    /**
     * Binds the adapter to an empty list first, so the grid shows nothing until the response in
     * updateMainValue arrives. Clicks are dispatched by position, so the switch below must follow
     * the order in which updateMainValue adds the nine cells.
     */
    private void initMenuGrid() {
        gridDatas = new ArrayList<>();
        gridAdapter = new MenuGridAdapter(getActivity(), gridDatas);
        bossGridMenu.setAdapter(gridAdapter);
        bossGridMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), BossMaintainShopActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), BossDealListActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), BossCxCostActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), BossChenliePayActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), BossTodaySheqianActivity.class));
                        break;
                    case 5:
                        // With SDApp.isShow, the visit screen opens directly; otherwise staff must
                        // already be stored locally, as in clickStaffInfoBtn.
                        if (SDApp.isShow) {
                            startActivity(new Intent(getActivity(), BossVistStaffInfoActionActivity.class));

                        } else {
                            if (DBHelper.getStaffCount(SDApp.getCompanyId()) > 0) {
                                startActivity(new Intent(getActivity(), BossStaffInfoActionActivity.class));
                            } else {
                                updateStaff();
                                showToast("没有找到业务员请重试");
                            }
                        }
                        break;
                    case 6:
                        startActivity(new Intent(context, BossPreDepositsActivity.class));
                        break;
                    case 7:
                        startActivity(new Intent(context, BossChecunListActivity.class));
                        break;
                    case 8:
                        // This class only ever writes false to the "show_updateinfo_time"
                        // preference, which is the read flag that keeps this cell's red dot off.
                        startActivity(new Intent(context, UpdateInfoActivity.class));
                        break;

                }
            }
        });
        updateMainValue();
    }

    /**
     * Sends two independent requests, grid counts and update notes, whose responses can arrive in
     * either order. Both flags are reset first. isHasGetUpdateInfo records that the notes response
     * succeeded, and isSetRedOval records that a callback has already decided the red dot, so
     * whichever response arrives later settles the dot.
     */
    private void updateMainValue() {
        if (Network.isNetworkConnected(context)) {
            isHasGetUpdateInfo = false;
            isSetRedOval = false;
            //先解析bossmainfragment
            NetApi.getBosshomeGrid(getActivity(), new RequestCallBack<String>() {


                @Override
                public void onFinish() {
                }


                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    GridBean gridBean = JsonUtil.fromJson(responseInfo.result, GridBean.class);
                    if (gridBean != null) {
                        if (gridBean.getCode() == 200) {
                            gridDatas = new ArrayList<>();
                            gridDatas.add(new MenuGrid(R.drawable.boss_main_new_grid_shop, "维护门店", "" + gridBean.getList().getWeihuNum(), "家"));
                            gridDatas.add(new MenuGrid(R.drawable.boss_main_new_grid_order, "成交数量", "" + gridBean.getList().getChengjiaoNum(), "单"));
                            gridDatas.add(new MenuGrid(R.drawable.boss_main_new_grid_cx, "促销费用", "" + gridBean.getList().getCuxiaoFee(), "元"));
                            gridDatas.add(new MenuGrid(R.drawable.boss_main_new_grid_chenlie, "付费陈列", "" + gridBean.getList().getChenlieNum(), "家"));
                            gridDatas.add(new MenuGrid(R.drawable.boss_main_new_grid_qiantiao, "赊欠情况", "" + gridBean.getList().getSheqianNum(), "单"));
                            gridDatas.add(new MenuGrid(R.drawable.boss_main_new_grid_staff, "行动管理", "", ""));
                            gridDatas.add(new MenuGrid(R.drawable.yucunkuan_icon, "预存款", "", ""));
                            // applyNum is read directly from its public field and, unlike the
                            // other counts, is not prefixed with "", so a null count stays null
                            // and the adapter hides the number.
                            gridDatas.add(new MenuGrid(R.drawable.bill, "车存申请审核", gridBean.getList().applyNum, "单"));
                            MenuGrid menuGrid = new MenuGrid(R.drawable.update_info, "升级说明", "", "");
                            // If isHasGetUpdateInfo is already true, the notes response came first
                            // and has stored its time under "updateinfo_time", so this branch
                            // decides the dot from preferences alone. Otherwise the dot starts
                            // off, and the notes callback may switch it on later.
                            if (isHasGetUpdateInfo) {
                                isSetRedOval = true;
                                // Times are compared in seconds. With a stored time of 1000000 and
                                // now at 1200000, the gap is 200000, below the limit, so the dot
                                // shows unless the read flag is true; at 1300000 the gap is 300000
                                // and the dot stays off.
                                String addTime = PreferenceHelper.getString(context, SDApp.getUserId_2(), "updateinfo_time");
                                //接口返回成功，显示红点
                                //如果小于3天或者不阅读过
                                //3天的秒数 259200
                                if (((System.currentTimeMillis() / 1000) - Long.parseLong(addTime) < 259200) && !PreferenceHelper.getBoolean(context, SDApp.getUserId_2(), "show_updateinfo_time", false)) {
                                    menuGrid.setShowOval(true);
                                } else {
                                    menuGrid.setShowOval(false);
                                }
                            } else {

                                menuGrid.setShowOval(false);
                            }
                            gridDatas.add(menuGrid);
                            gridAdapter.changeData(gridDatas);
                        } else {
                            // A non-200 code shows the server's msg, while a null parse shows the
                            // network toast instead.
                            showToast(gridBean.getMsg());
                        }
                    } else {
                        showToast("请保证网络通畅");
                    }
                }


                @Override
                public void onFailure(HttpException error) {

                }

            });


            //再解析
            NetApi.getUpdateInfo(new RequestCallBack<String>() {

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                    // Only status "1" counts as success. The previous "updateinfo_time" is read
                    // before the new one is stored so the two can be compared. A missing or
                    // changed time then clears the read flag, which lets new notes bring the dot
                    // back.
                    final UpdateInfoResult result = JsonUtil.fromJson(responseInfo.result, cn.quatetix.shangdan2.bean.UpdateInfoResult.class);
                    if (result.getStatus().equals("1")) {
                        isHasGetUpdateInfo = true;

                        String addtime = PreferenceHelper.getString(context, SDApp.getUserId_2(), "updateinfo_time");
                        PreferenceHelper.put(context, SDApp.getUserId_2(), "updateinfo_time", result.getData());

                        //存储数据，如果更新了，就不是已读的
                        if (addtime == null || !addtime.equals(result.getData())) {
                            PreferenceHelper.put(context, SDApp.getUserId_2(), "show_updateinfo_time", false);
                        }
                        //如果红点没显示
                        if (!isSetRedOval && gridDatas.size() > 0) {
                            // gridDatas being empty means the grid response has not arrived yet;
                            // in that case the grid callback decides the dot itself, because
                            // isHasGetUpdateInfo is now true. Index 8 is the update notes cell,
                            // the ninth one added. When the time is unchanged, the dot follows age
                            // and the read flag as in the grid callback; when the time has
                            // changed, the dot shows regardless of age.
                            isSetRedOval = true;
                            //接口返回成功，显示红点
                            //本地保存的添加时间与接口返回的添加时间相等
                            if (addtime != null && addtime.equals(result.getData())) {
                                //如果还是原来的数据
                                //如果小于3天或者不阅读过
                                //3天的秒数 259200
                                if (((System.currentTimeMillis() / 1000) - Long.parseLong(result.getData()) < 259200) && !PreferenceHelper.getBoolean(context, SDApp.getUserId_2(), "show_updateinfo_time", false)) {

                                    gridDatas.get(8).setShowOval(true);
                                    gridAdapter.changeData(gridDatas);
                                } else {
                                    gridDatas.get(8).setShowOval(false);
                                    gridAdapter.changeData(gridDatas);
                                }
                            } else {
                                //与本地保存的添加时间不同，显示红点
                                gridDatas.get(8).setShowOval(true);
                                gridAdapter.changeData(gridDatas);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error) {

                }

            });
        } else {
            showToast("请保证网络畅通");
        }
    }

    /**
     * Otto subscriber that updates two grid counts without a request: value[0] goes to cell 0 and
     * value[1] to cell 3. It does nothing until a grid response has filled gridDatas, so an event
     * that arrives before then is dropped.
     */
    @Subscribe
    public void onMenuChangeEvent(BossMenuChangeEvent event) {
        if (gridDatas != null && gridDatas.size() > 0 && gridAdapter != null) {
            gridDatas.get(0).setValue("" + event.value[0]);
            gridDatas.get(3).setValue("" + event.value[1]);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the news list at page 1 with an empty list, and wires row taps to open
     * BossWebActivity with that item's link and title.
     */
    private void initNewsView() {
        news = new ArrayList<>();
        newsAdapter = new NewsAdapter(getActivity(), news);
        adListView.setAdapter(newsAdapter);
        adListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BossNew bossNew = news.get(position);
                Intent intent = new Intent(getActivity(), BossWebActivity.class);
                intent.putExtra("url", bossNew.getLink());
                intent.putExtra("title", bossNew.getTitle());
                startActivity(intent);
            }
        });
        newsPage = 1;
        getBossNews();
    }

    /**
     * An error of -1 marks success for BaseResp-based responses in this class. Page 1 replaces the
     * rows and later pages add to them. The list is re-measured after every response, even one
     * that brought no rows.
     */
    private void getBossNews() {
        if (Network.isNetworkConnected(context)) {
            NetApi.getAdNews(getActivity(), newsPage, new RequestCallBack<String>() {


                @Override
                public void onFinish() {
                }


                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BossNewResp.class);
                    if (baseResp != null && baseResp.getError() == -1) {
                        BossNewResp resp = JsonUtil.fromJson(responseInfo.result, BossNewResp.class);
                        if (newsPage == 1) {
                            newsAdapter.changeData(resp.getNews());
                        } else {
                            newsAdapter.addAll(resp.getNews());
                        }
                    }
                    BaseActivity.setListViewHeightBasedOnChildren(adListView);
                }


                @Override
                public void onFailure(HttpException error) {

                }

            });
        } else {
            showToast("请保证网络畅通");
        }
    }


    /**
     * Gson maps the response's "data" array onto news; the error code comes from BaseResp.
     */
    static class BossNewResp extends BaseResp {
        @SerializedName("data")
        ArrayList<BossNew> news;

        public ArrayList<BossNew> getNews() {
            return news;
        }

        public void setNews(ArrayList<BossNew> news) {
            this.news = news;
        }
    }

    /**
     * One news row as sent by the server; img_url may be empty, in which case the row hides its
     * picture.
     */
    static class BossNew {
        @SerializedName("id")
        int id;
        @SerializedName("title")
        String title;
        @SerializedName("link")
        String link;
        @SerializedName("img_url")
        String imgUrl;
        @SerializedName("time")
        String time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Binds BossNew rows to the news item layout and loads each picture with Picasso.
     */
    static class NewsAdapter extends BaseListAdapter<NewsAdapter.ViewHolder> {
        public NewsAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_main_new_news;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            BossNew news = (BossNew) datas.get(position);
            // Visibility is set in both branches because a row view can be reused for another
            // item, and it must not keep the previous item's hidden or shown picture.
            if (TextUtils.isEmpty(news.getImgUrl())) {
                holder.img.setVisibility(View.GONE);
            } else {
                holder.img.setVisibility(View.VISIBLE);
                Picasso.with(context).load(news.getImgUrl()).into(holder.img);
            }
            holder.title.setText(news.getTitle());
            holder.time.setText(news.getTime());
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder{
            @InjectView(R.id.img)
            ImageView img;
            @InjectView(R.id.title)
            TextView title;
            @InjectView(R.id.time)
            TextView time;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Grid counts response: code 200 means success, msg is shown otherwise, and list holds the
     * counts as strings.
     */
    static class GridBean {

        private int code;
        private ListEntity list;

        private String msg;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setList(ListEntity list) {
            this.list = list;
        }

        public String getMsg() {

            return msg;
        }

        public int getCode() {
            return code;
        }

        public ListEntity getList() {
            return list;
        }

        /**
         * Counts for the grid cells. applyNum is public and has no accessors, so updateMainValue
         * reads the field directly.
         */
        public static class ListEntity {
            private String chengjiaoNum;
            private String chenlieNum;
            private String cuxiaoFee;
            private String sheqianNum;
            private String weihuNum;
            public String applyNum;

            public void setWeihuNum(String weihuNum) {
                this.weihuNum = weihuNum;
            }

            public void setChengjiaoNum(String chengjiaoNum) {
                this.chengjiaoNum = chengjiaoNum;
            }

            public void setCuxiaoFee(String cuxiaoFee) {
                this.cuxiaoFee = cuxiaoFee;
            }

            public void setChenlieNum(String chenlieNum) {
                this.chenlieNum = chenlieNum;
            }

            public void setSheqianNum(String sheqianNum) {
                this.sheqianNum = sheqianNum;
            }

            public String getWeihuNum() {
                return weihuNum;
            }

            public String getChengjiaoNum() {
                return chengjiaoNum;
            }

            public String getCuxiaoFee() {
                return cuxiaoFee;
            }

            public String getChenlieNum() {
                return chenlieNum;
            }

            public String getSheqianNum() {
                return sheqianNum;
            }
        }
    }

    /**
     * Binds MenuGrid cells: icon, name, an optional count with its unit, and the red dot.
     */
    static class MenuGridAdapter extends BaseListAdapter<MenuGridAdapter.ViewHolder> {
        public MenuGridAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_main_new_grid;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            MenuGrid grid = (MenuGrid) datas.get(position);
            holder.img.setImageResource(grid.getImgId());
            holder.menu.setText(grid.getName());
            // An empty value makes menuValue INVISIBLE rather than GONE, so a cell without a count
            // keeps its layout space; cells 5, 6 and 8 are added with empty values.
            if (TextUtils.isEmpty(grid.getValue())) {
                holder.menuValue.setVisibility(View.INVISIBLE);
            } else {
                holder.menuValue.setVisibility(View.VISIBLE);
                holder.value.setText(grid.getValue());
                holder.valueUnit.setText(grid.getValueUnit());
            }
            if (grid.isShowOval) {
                holder.viewRedOval.setVisibility(View.VISIBLE);
            } else {
                holder.viewRedOval.setVisibility(View.GONE);
            }
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.img)
            ImageView img;
            @InjectView(R.id.menu)
            TextView menu;
            @InjectView(R.id.value)
            TextView value;
            @InjectView(R.id.valueUnit)
            TextView valueUnit;
            @InjectView(R.id.menuValue)
            LinearLayout menuValue;
            @InjectView(R.id.view_oval)
            View viewRedOval;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * One grid cell. An empty value hides the count, and isShowOval drives the red dot; the
     * adapter reads that field directly.
     */
    static class MenuGrid {
        int imgId;
        String name;
        String value;
        String valueUnit;
        boolean isShowOval;


        public MenuGrid() {
        }

        public MenuGrid(int imgId, String name, String value, String valueUnit) {
            this.imgId = imgId;
            this.name = name;
            this.value = value;
            this.valueUnit = valueUnit;
        }

        public boolean isShowOval() {
            return isShowOval;
        }

        public void setShowOval(boolean showOval) {
            isShowOval = showOval;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValueUnit() {
            return valueUnit;
        }

        public void setValueUnit(String valueUnit) {
            this.valueUnit = valueUnit;
        }
    }


    /**
     * Figures response that Gson fills by field name. Each entity holds amounts as strings, which
     * initData parses as doubles.
     */
    public static class Boss {

        private QingEntity qing;
        private QiankuanEntity qiankuan;
        private ShouyiEntity shouyi;
        private TuihuoEntity tuihuo;
        private XiaoshouEntity xiaoshou;
        private ShishouBean shishou;

        public QingEntity getQing() {
            return qing;
        }

        public void setQing(QingEntity qing) {
            this.qing = qing;
        }

        public void setShouyi(ShouyiEntity shouyi) {
            this.shouyi = shouyi;
        }

        public void setXiaoshou(XiaoshouEntity xiaoshou) {
            this.xiaoshou = xiaoshou;
        }

        public void setQiankuan(QiankuanEntity qiankuan) {
            this.qiankuan = qiankuan;
        }

        public void setTuihuo(TuihuoEntity tuihuo) {
            this.tuihuo = tuihuo;
        }

        public ShouyiEntity getShouyi() {
            return shouyi;
        }

        public XiaoshouEntity getXiaoshou() {
            return xiaoshou;
        }

        public QiankuanEntity getQiankuan() {
            return qiankuan;
        }

        public TuihuoEntity getTuihuo() {
            return tuihuo;
        }

        public ShishouBean getShishou() {
            return shishou;
        }

        public void setShishou(ShishouBean shishou) {
            this.shishou = shishou;
        }

        /**
         * tqian is the credit card's value and is compared with yqian; m is appended to the month
         * label.
         */
        public static class QiankuanEntity {
            private String m;
            private String tqian;
            private String yqian;

            public void setTqian(String tqian) {
                this.tqian = tqian;
            }

            public void setYqian(String yqian) {
                this.yqian = yqian;
            }

            public void setM(String m) {
                this.m = m;
            }

            public String getTqian() {
                return tqian;
            }

            public String getYqian() {
                return yqian;
            }

            public String getM() {
                return m;
            }
        }

        /**
         * tsell is the sales card's value and ysell its comparison base, m is the month figure,
         * and rsell becomes the text of the card's real line.
         */
        public static class XiaoshouEntity {
            private String m;
            private String rsell;
            private String tsell;
            private String ysell;

            public String getRsell() {
                return rsell;
            }

            public void setRsell(String rsell) {
                this.rsell = rsell;
            }

            public void setTsell(String tsell) {
                this.tsell = tsell;
            }

            public void setYsell(String ysell) {
                this.ysell = ysell;
            }

            public void setM(String m) {
                this.m = m;
            }

            public String getTsell() {
                return tsell;
            }

            public String getYsell() {
                return ysell;
            }

            public String getM() {
                return m;
            }
        }

        /**
         * tshou is the profit card's value and is compared with yshou; m is appended to the month
         * label.
         */
        public static class ShouyiEntity {
            private String m;
            private String tshou;
            private String yshou;

            public void setTshou(String tshou) {
                this.tshou = tshou;
            }

            public void setYshou(String yshou) {
                this.yshou = yshou;
            }

            public void setM(String m) {
                this.m = m;
            }

            public String getTshou() {
                return tshou;
            }

            public String getYshou() {
                return yshou;
            }

            public String getM() {
                return m;
            }
        }

        /**
         * ttui is the returns card's value and is compared with ytui; m is appended to the month
         * label.
         */
        public static class TuihuoEntity {
            private String m;
            private String ttui;
            private String ytui;

            public void setTtui(String ttui) {
                this.ttui = ttui;
            }

            public void setYtui(String ytui) {
                this.ytui = ytui;
            }

            public void setM(String m) {
                this.m = m;
            }

            public String getTtui() {
                return ttui;
            }

            public String getYtui() {
                return ytui;
            }

            public String getM() {
                return m;
            }
        }

        /**
         * qing_today_total is the card value, qing_month_total follows the month label, and
         * qian_total fills the slot shown under the owed-total label.
         */
        public static class QingEntity {
            private String qing_today_total;
            private String qing_month_total;
            private String qian_total;

            public String getQing_today_total() {
                return qing_today_total;
            }

            public void setQing_today_total(String qing_today_total) {
                this.qing_today_total = qing_today_total;
            }

            public String getQing_month_total() {
                return qing_month_total;
            }

            public void setQing_month_total(String qing_month_total) {
                this.qing_month_total = qing_month_total;
            }

            public String getQian_total() {
                return qian_total;
            }

            public void setQian_total(String qian_total) {
                this.qian_total = qian_total;
            }
        }


    }

    public ShishouBean getShishou() {
        return shishou;
    }

    public void setShishou(ShishouBean shishou) {
        this.shishou = shishou;
    }

    /**
     * This screen shows only total, on card id 1. Gson fills drive and staff by their field names,
     * so the JSON key for drivers is "drive" even though the accessors say drivers.
     */
    public static class ShishouBean {

        private String total;

        private List<StaffBean> drive;
        private List<StaffBean> staff;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<StaffBean> getStaff() {
            return staff;
        }

        public void setStaff(List<StaffBean> staff) {
            this.staff = staff;
        }

        public List<StaffBean> getDrivers() {
            return drive;
        }

        public void setDrivers(List<StaffBean> drivers) {
            this.drive = drivers;
        }

        public static class StaffBean {
            private String staff_id;
            private String staff_name;
            private String order;
            @SerializedName("return")
            private String returnX;
            private String change;
            private String clear;
            private String display;
            private String yufu;
            private String total;
            private String yufuqingkuan;

            /**
             * The two constructors differ only in yufuqingkuan, which this shorter one leaves
             * null.
             */
            public StaffBean(String staff_id, String staff_name, String order, String returnX, String change, String clear, String display, String yufu, String total) {
                this.staff_id = staff_id;
                this.staff_name = staff_name;
                this.order = order;
                this.returnX = returnX;
                this.change = change;
                this.clear = clear;
                this.display = display;
                this.yufu = yufu;
                this.total = total;
            }

            public StaffBean(String staff_id, String staff_name, String order, String returnX, String change, String clear, String display, String yufu, String total, String yufuqingkuan) {
                this.staff_id = staff_id;
                this.staff_name = staff_name;
                this.order = order;
                this.returnX = returnX;
                this.change = change;
                this.clear = clear;
                this.display = display;
                this.yufu = yufu;
                this.total = total;
                this.yufuqingkuan = yufuqingkuan;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public String getStaff_name() {
                return staff_name;
            }

            public void setStaff_name(String staff_name) {
                this.staff_name = staff_name;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getReturnX() {
                return returnX;
            }

            public void setReturnX(String returnX) {
                this.returnX = returnX;
            }

            public String getChange() {
                return change;
            }

            public void setChange(String change) {
                this.change = change;
            }

            public String getClear() {
                return clear;
            }

            public void setClear(String clear) {
                this.clear = clear;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public String getYufu() {
                return yufu;
            }

            public void setYufu(String yufu) {
                this.yufu = yufu;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getYufuqingkuan() {
                return yufuqingkuan;
            }

            public void setYufuqingkuan(String yufuqingkuan) {
                this.yufuqingkuan = yufuqingkuan;
            }

            @Override
            public String toString() {
                return "StaffBean{" +
                        "staff_id='" + staff_id + '\'' +
                        ", staff_name='" + staff_name + '\'' +
                        ", order='" + order + '\'' +
                        ", returnX='" + returnX + '\'' +
                        ", change='" + change + '\'' +
                        ", clear='" + clear + '\'' +
                        ", display='" + display + '\'' +
                        ", yufu='" + yufu + '\'' +
                        ", total='" + total + '\'' +
                        '}';
            }
        }
    }

    /**
     * One card of the figures pager. It is rebuilt from its Value argument each time its view is
     * created, and fragment arguments survive recreation by the fragment manager, so a recreated
     * card needs no new request.
     */
    public static class ValueFragment extends BaseFragment {
        @InjectView(R.id.upOrDown)
        ImageView upOrDown;
        @InjectView(R.id.valuePercent)
        TextView valuePercent;
        Value valueBean;
        @InjectView(R.id.valueTitle)
        TextView valueTitle;

        @InjectView(R.id.value)
        TextView value;
        @InjectView(R.id.compareDes)
        TextView compareDes;


        @InjectView(R.id.real)
        TextView real;


        @InjectView(R.id.tv_val)
        TextView tv_val;

        public static ValueFragment newInstance(Bundle bundle) {
            ValueFragment fragment = new ValueFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected int getLayoutResId() {
            return R.layout.boss_fragment_main_new_value;
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
            // The arguments must hold a Value under "value", as initData puts it. real keeps its
            // layout state unless the Value carries text. State "2" relabels the side text for the
            // owed total, state "3" clears it, and both hide the arrow.
            valueBean = getArguments().getParcelable("value");
            if (!TextUtils.isEmpty(valueBean.getReal())) {
                real.setVisibility(View.VISIBLE);
                real.setText(valueBean.getReal());
            }
            valueTitle.setText(valueBean.getTitle());
            value.setText(valueBean.getValue());
            valuePercent.setText(valueBean.getValuePercent());
            if (valueBean.getState().equals("2")) {
                upOrDown.setVisibility(View.GONE);
                tv_val.setText("欠款总额");
            } else if (valueBean.getState().equals("3")) {
                upOrDown.setVisibility(View.GONE);
                tv_val.setText("");
            }

            // The arrow image is chosen regardless of the branch above; only the exact string
            // "1.0" gives the up drawable, and "-1.0" or anything else gives the down one.
            if (valueBean.getState().equals("1.0")) {
                upOrDown.setImageResource(R.drawable.boss_main_value_up);
            } else {
                upOrDown.setImageResource(R.drawable.boss_main_value_down);
            }
            compareDes.setText(valueBean.getCompareDes());
        }

        /**
         * Dispatches on the Value id, not the page position, so the mapping still holds when the
         * profit card, id 2, is left out for INTERNAL users.
         */
        @OnClick(R.id.rootView)
        public void clickRootView() {
            switch (valueBean.getId()) {
                case 0:
                    startActivity(new Intent(getActivity(), BossTodaySaleActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), BossTodayShishouActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), BossTodayProfitActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), BossTodaySheqianListActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(getActivity(), BossTodayReturnListActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(getActivity(), BossTodayQingActivity.class));
                    break;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.inject(this, rootView);
            return rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.reset(this);
        }
    }

    /**
     * Card data handed to each ValueFragment as a Parcelable. The existing comments on state list
     * its values.
     */
    static class Value implements android.os.Parcelable {
        int id;
        String title;
        //值
        String value;
        //增长百分比
        String valuePercent;
        //状态 1.0：上升 -1.0：下降 2、3：隐藏箭头
        String state;
        //下方describe
        String compareDes;

        String real;

        public Value() {
        }


        public String getReal() {
            return real;
        }

        public void setReal(String real) {
            this.real = real;
        }

        public Value(int id, String title, String value, String valuePercent, String state, String compareDes, String real) {
            this.id = id;
            this.title = title;
            this.value = value;
            this.valuePercent = valuePercent;
            this.state = state;
            this.compareDes = compareDes;
            this.real = real;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValuePercent() {
            return valuePercent;
        }

        public void setValuePercent(String valuePercent) {
            this.valuePercent = valuePercent;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCompareDes() {
            return compareDes;
        }

        public void setCompareDes(String compareDes) {
            this.compareDes = compareDes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel reading is positional, so the Parcel constructor below must read the fields in
         * exactly this order: id first, then the six strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.value);
            dest.writeString(this.valuePercent);
            dest.writeString(this.state);
            dest.writeString(this.compareDes);
            dest.writeString(this.real);
        }

        private Value(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.value = in.readString();
            this.valuePercent = in.readString();
            this.state = in.readString();
            this.compareDes = in.readString();
            this.real = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR; getParcelable in ValueFragment uses it to
         * rebuild the Value.
         */
        public static final Creator<Value> CREATOR = new Creator<Value>() {
            public Value createFromParcel(Parcel source) {
                return new Value(source);
            }

            public Value[] newArray(int size) {
                return new Value[size];
            }
        };
    }

    static class ValueAdapter extends FragmentStatePagerAdapter {
        List<? extends BaseFragment> fragmentList;

        public ValueAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager);
        }

        public void setdata(List<? extends BaseFragment> fragmentList) {
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return BossMainFragmentNew.newInstance();
        }
    }

    /**
     * Passes the card fragment list to BaseFragmentPagerAdapter unchanged.
     */
    static class ValueViewPagerAdapter extends BaseFragmentPagerAdapter {
        public ValueViewPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }
    }

    /**
     * Inflates R.menu.boss_main with the activity's inflater rather than the one passed in. The
     * framework only calls this because onCreate set setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.boss_main, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * action_refresh opens a checklist of four cache sections; each row is a map with "name" and a
     * Boolean "isChoiced", and tapping a row flips its flag and redraws. OK reads the flags by
     * position 0 to 3, so the rows must stay in the order shop, product, price scheme, base data
     * to match the parameters of refreshProduct.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_refresh:
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_store_choice, null);
                final Button btnCancle = (Button) view.findViewById(R.id.cancelBtn);
                final Button btnOk = (Button) view.findViewById(R.id.sureBtn);
                final ListView lv = (ListView) view.findViewById(R.id.list);
                final ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                HashMap<String, Object> hm = new HashMap<>();
                hm.put("name", "店铺信息");
                hm.put("isChoiced", false);
                list.add(hm);
                HashMap<String, Object> hm1 = new HashMap<>();
                hm1.put("name", "产品信息");
                hm1.put("isChoiced", false);
                list.add(hm1);
                HashMap<String, Object> hm2 = new HashMap<>();
                hm2.put("name", "价格方案");
                hm2.put("isChoiced", false);
                list.add(hm2);

                HashMap<String, Object> hm3 = new HashMap<>();
                hm3.put("name", "基础数据");
                hm3.put("isChoiced", false);
                list.add(hm3);
                final ChoiceRefreshAdapter adapter = new ChoiceRefreshAdapter(context, list);
                lv.setAdapter(adapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        list.get(i).put("isChoiced", !(Boolean) list.get(i).get("isChoiced"));
                        adapter.notifyDataSetChanged();
                    }
                });
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvTitle.setText("请选择更新选项");

                final AlertDialog dialog = new AlertDialog.Builder(context)
                        .setView(view)
                        .create();

                dialog.show();
                btnCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        // The dialog is cancelled before any reading, so the progress dialog from
                        // refreshProduct replaces it on screen.
                        boolean isdownShopInfo = (boolean) list.get(0).get("isChoiced");
                        boolean isdownProductInfo = (boolean) list.get(1).get("isChoiced");
                        boolean isdownSchemePrice = (boolean) list.get(2).get("isChoiced");
                        boolean isdownBase = (boolean) list.get(3).get("isChoiced");
                        // With nothing ticked, the dialog just closes, and neither a refresh nor a
                        // progress dialog starts.
                        if (isdownShopInfo || isdownProductInfo || isdownSchemePrice || isdownBase) {
                            refreshProduct(isdownShopInfo, isdownProductInfo, isdownSchemePrice, isdownBase);
                        }
                    }
                });
                return true;

            // Same STOCKER refusal as the shop button; returning true marks the item as handled.
            case R.id.action_map:
                if (user.getRole() == IConst.USER_ROLE.STOCKER) {
                    showToast("没有相关权限!");
                } else {
                    Intent listIntent = new Intent(getActivity(),
                            BossShopListInMapActivity.class);
                    startActivity(listIntent);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Flags that coordinate the update-notes red dot; updateMainValue resets both before its two
     * requests.
     */
    private boolean isHasGetUpdateInfo;
    private boolean isSetRedOval;

    /**
     * Binds the checklist maps, name to the label and isChoiced to the radio button through a
     * Boolean cast, so every map must hold both keys.
     */
    public static class ChoiceRefreshAdapter extends BaseListAdapter<ChoiceRefreshAdapter.ViewHolder> {
        public ChoiceRefreshAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_choice;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            HashMap<String, Object> hm = (HashMap<String, Object>) datas.get(position);
            holder.mStore.setText(hm.get("name").toString());
            holder.mCheck.setChecked((Boolean) hm.get("isChoiced"));
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView mStore;
            @InjectView(R.id.checkBtn)
            RadioButton mCheck;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Each isDown flag means finished or not requested. Sections that were not chosen start true,
     * so the shared completion check ignores them. Each chosen download sets its own flag when it
     * ends and closes the progress dialog once all five are true. Product info needs two requests,
     * list and units, so it drives two flags. For example, choosing only the price scheme leaves
     * four flags true, and the dialog closes when that single request finishes.
     */
    private void refreshProduct(boolean isdownShopInfo, boolean isdownProductInfo, boolean isdownSchemePrice, boolean isdownBase) {
        //标记 此次更新 不需要更新的置为true
        isDownProduct = !isdownProductInfo;
        // Units belong to product info, so this flag follows the same choice as isDownProduct.
        isDownUnit = !isdownProductInfo;
        isDownShop = !isdownShopInfo;
        isDownSchemePrice = !isdownSchemePrice;
        isDownBase = !isdownBase;
        // The dialog is indeterminate and cannot be cancelled by the user, so it closes only
        // through those completion checks.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity(),
                ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(true); // 设置ProgressDialog 的进度条是否不明确
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setProgressPercentFormat(null);
        progressDialog.setTitle("正在更新缓存...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        if (isdownProductInfo) {
            NetApi.getProductListOrder(context, SDApp.getCompanyId(), new RequestCallBack<String>() {


                // The flag is set in onFinish, so this request counts as done whether it succeeded
                // or failed.
                @Override
                public void onFinish() {
                    isDownProduct = true;
                    if (isDownUnit && isDownShop && isDownSchemePrice && isDownBase) {
                        progressDialog.cancel();
                    }
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Brands and products are stored only when error is -1; otherwise the local
                    // cache is left as it was.
                    BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                    if (resp.getError() == -1) {
                        ProductResp productResp = JsonUtil.fromJson(responseInfo.result, ProductResp.class, true);
                        DBHelper.saveBrandListAndDelete(productResp.getBrands());
                        DBHelper.saveProductListAndDelete(productResp.getProducts());
                    }
                }

                @Override
                public void onFailure(HttpException error) {

                }

            });

            // Units come back as a bare JSON array, which is parsed with a TypeToken into
            // ProUnitBean objects and stored as one list.
            NetApi.getProUnitList(context,new RequestCallBack<String>() {  //获取产品单位list


                @Override
                public void onFinish() {
                    isDownUnit = true;
                    if (isDownProduct && isDownShop && isDownSchemePrice && isDownBase) {
                        progressDialog.cancel();
                    }
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ArrayList<ProUnitBean> ProUnitlist = JsonUtil.fromJson(responseInfo.result,
                            new TypeToken<ArrayList<ProUnitBean>>() {
                            });
                    DBHelper.saveProductunit(ProUnitlist);
                }

                @Override
                public void onFailure(HttpException error) {

                }

            });
        }
        if (isdownShopInfo) {
            updateShopInfos(progressDialog, 1);
        }
        if (isdownSchemePrice) {
            updatePriceSchemePrice(progressDialog);
        }
        if (isdownBase) {
            updateUserConfig(progressDialog);
        }
    }

    //更新基础数据
    protected void updateUserConfig(final ProgressDialog progressDialog) {
        // Downloads the user's configuration and stores it when error is -1. Its completion check
        // leaves out only its own flag, since that flag has just been set.
        if (Network.isNetworkConnected(context)) {
            NetApi.getUserConfig(context, SDApp.getUserId_2(), SDApp.getCompanyId(), new RequestCallBack<String>() {


                @Override
                public void onFinish() {
                    isDownBase = true;
                    if (isDownProduct && isDownShop && isDownUnit && isDownSchemePrice) {
                        progressDialog.cancel();
                    }
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                    L.d("userConfig->"+responseInfo.result);
                    if (resp.getError() == -1) {
                        UserConfigResp configResp = JsonUtil.fromJson(responseInfo.result, UserConfigResp.class);
                        DBHelper.saveUserConfig(configResp.getUserConfig());
                    }
                }

                @Override
                public void onFailure(HttpException error) {

                }

            });
        } else {
            // Offline, the flag is set at once, so the progress dialog does not wait for a request
            // that was never sent.
            isDownBase = true;
            if (isDownProduct && isDownShop && isDownUnit && isDownSchemePrice) {
                progressDialog.cancel();
            }
        }
    }

    ///更新价格方案
    private void updatePriceSchemePrice(final ProgressDialog progressDialog) {
        // Stores the parsed price system without checking the network or an error code; onFinish
        // sets the section's flag.
        NetApi.getPriceScheme(SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                PriceSystem priceSystem = JsonUtil.fromJson(responseInfo.result, PriceSystem.class);
                DBHelper.savePriceSystem(priceSystem);
            }

            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onFinish() {
                isDownSchemePrice = true;
                if (isDownProduct && isDownShop && isDownUnit && isDownBase) {
                    progressDialog.cancel();
                }
            }
        });
    }

    /**
     * Downloads shops page by page. Page 1 first deletes every stored shop, then each page's shops
     * are written with replaceShops, and a page of 2000 or more counts as full and triggers the
     * next one. For 4500 shops that means pages 1 and 2 with 2000 each, then page 3 with 500,
     * after which the flag is set. Completion is marked in onSuccess and onFailure instead of
     * onFinish, so a full page cannot mark the section done while the next page is still pending.
     */
    private void updateShopInfos(final ProgressDialog progressDialog, final int page) {
        NetApi.getBossShopList(getActivity(), SDApp.getCompanyId(), page, 0, null, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    ShopListResp shopListResp = JsonUtil.fromJson(responseInfo.result, ShopListResp.class);
                    // Deleting only on page 1 lets later pages add to what earlier pages wrote
                    // during the same refresh.
                    if (page == 1) {
                        DBHelper.delAllShop();
                    }
                    ArrayList<Shop> shopList = shopListResp.getShopList();

                    if (shopList != null && shopList.size() > 0) {
                        DBHelper.replaceShops(shopList);
                    }

                    // A response without a shop list counts as the last page.
                    if (shopList != null && shopList.size() >= 2000) {
                        updateShopInfos(progressDialog, page + 1);
                    } else {
                        isDownShop = true;
                        if (isDownProduct && isDownUnit && isDownSchemePrice && isDownBase) {
                            progressDialog.cancel();
                        }
                    }
                } else {
                    isDownShop = true;
                    if (isDownProduct && isDownUnit && isDownSchemePrice && isDownBase) {
                        progressDialog.cancel();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error) {
                isDownShop = true;
                if (isDownProduct && isDownUnit && isDownSchemePrice && isDownBase) {
                    progressDialog.cancel();
                }
                // A failure also shows the HttpException's errorMsg to the user.
                Toast.makeText(context, error.errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Completion flags shared by the refresh downloads; refreshProduct writes each one before the
     * requests start, and afterwards only that section's callback writes it.
     */
    private boolean isDownProduct, isDownUnit, isDownShop, isDownSchemePrice, isDownBase;

    /**
     * Warning response: code 200 means success, and data holds the badge counts and the account
     * checks.
     */
    class YujingBean {

        private int code;
        private DataEntity data;
        private String msg;
        private boolean status;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public DataEntity getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }
    }

    /**
     * The four counts feed the badges, while pwd and is_close drive the forced logout in
     * initYujing.
     */
    public class DataEntity {

        private String pwd;
        private int omitshopNum;
        private int unpaidDisplayNum;
        private int depotStockLowNum;
        private int sheqianShopNum;

        public void setOmitshopNum(int omitshopNum) {
            this.omitshopNum = omitshopNum;
        }


        public void setUnpaidDisplayNum(int unpaidDisplayNum) {
            this.unpaidDisplayNum = unpaidDisplayNum;
        }

        public void setDepotStockLowNum(int depotStockLowNum) {
            this.depotStockLowNum = depotStockLowNum;
        }

        public void setSheqianShopNum(int sheqianShopNum) {
            this.sheqianShopNum = sheqianShopNum;
        }

        public int getOmitshopNum() {
            return omitshopNum;
        }

        public int getUnpaidDisplayNum() {
            return unpaidDisplayNum;
        }

        public int getDepotStockLowNum() {
            return depotStockLowNum;
        }

        public int getSheqianShopNum() {
            return sheqianShopNum;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        private String is_close;

        public String getIs_close() {
            return is_close;
        }

        public void setIs_close(String is_close) {
            this.is_close = is_close;
        }
    }

}
