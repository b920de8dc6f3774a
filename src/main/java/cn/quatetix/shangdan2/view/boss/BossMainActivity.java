/*
 * Shows a home screen made of a navigation drawer of icon entries beside a fragment container
 * holding BossMainFragmentNew. When the network is up at creation, it builds the drawer and
 * requests fresh user config, driver info, staff, shops, products and price scheme, each callback
 * storing its parsed result in DBHelper, preferences or SDApp. Every resume refetches the message
 * count and starts an update check whose install step continues in onActivityResult under request
 * code 100. Drawer taps go through clickMenu, which checks the user's role before opening a
 * screen, and onRestart returns the user to EnterActivity once a stored expiry has passed.
 */
package cn.quatetix.shangdan2.view.boss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.PriceSystem;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.net.response.ShopListResp;
import cn.quatetix.shangdan2.net.response.UserConfigResp;
import cn.quatetix.shangdan2.util.CameraUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.boss.activity.BaoBiaoActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossCWInfoActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossShopListInMapActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossStaffInfoActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossStockHomeActivity;
import cn.quatetix.shangdan2.view.boss.activity.BossStockInfoActivity;
import cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew;
import cn.quatetix.shangdan2.view.common.activity.EnterActivity;
import cn.quatetix.shangdan2.view.common.activity.PCLInfoActivity;
import cn.quatetix.shangdan2.view.common.activity.PrivacyAgreementActivity;
import cn.quatetix.shangdan2.view.common.activity.SettingActivity;
import cn.quatetix.shangdan2.view.common.activity.UpdateManger;
import cn.quatetix.shangdan2.view.driver.bean.DriverInfoBean;
import cn.quatetix.shangdan2.view.sale.activity.MsgActivity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BossMainActivity extends BaseActivity {
  private static final String TAG = "BossMainActivity";
  /**
   * Request code for SettingActivity; a RESULT_OK coming back under it makes onActivityResult
   * finish this screen.
   */
  private static final int REQUEST_CODE_LOGOUT = 1;

  @InjectView(R.id.fragment)
  FrameLayout mFragment;
  @InjectView(R.id.userNameView)
  TextView mUserNameView;
  @InjectView(R.id.msgCountView)
  TextView mMsgCountView;
  @InjectView(R.id.msgBtn)
  LinearLayout mMsgBtn;
  @InjectView(R.id.header_ll)
  LinearLayout header_ll;
  @InjectView(R.id.drawer_menu_list)
  ListView mDrawerMenuList;
  @InjectView(R.id.main_drawer)
  DrawerLayout mMainDrawer;

  private ActionBarDrawerToggle mDrawerToggle;
  public ActionBar actionBar;

  private ArrayList<DrawerMenu> mDrawerDatas;

  /**
   * Drawer icons in menu order; initDrawerList gives each entry its array index as id, so moving
   * an icon here changes which case of clickMenu it triggers.
   */
  private static final int[] MenuResId = {R.drawable.boss_drawer_menu_0, R.drawable.boss_drawer_menu_1, R.drawable.boss_drawer_menu_2, R.drawable.boss_drawer_menu_3, R.drawable.boss_drawer_menu_4, R.drawable.boss_drawer_menu_5, R.drawable.boss_drawer_menu_bbgl, R.drawable.drawer_menu_8};

  /**
   * Holds the manager from the latest upVersion call, so onActivityResult can call installApk on
   * that same instance once install permission is settled.
   */
  private UpdateManger mUpdateManger;
  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the message count and the update check refresh each time the screen
    // comes back to the foreground, not only at creation.
    getMsgCount();
    upVersion();
    CameraUtil.saveWebsiteDatetime(context);
  }

  public void upVersion() {
    // A new manager replaces the previous one on each call; its getUnknow hook launches the given
    // intent for result with code 100, which onActivityResult answers.
    mUpdateManger = new UpdateManger(context) {
      @Override
      public void getUnknow(Intent intent) {
        BossMainActivity.this.startActivityForResult(intent, 100);
      }
    };
    mUpdateManger.checkUpdateInfo();
  }



  @Override
  protected int getLayoutResId() {
    return R.layout.activity_boss_main;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The drawer, its toggle, the fragment and all refresh requests are set up only on this
    // branch; offline, only a toast appears and mDrawerToggle stays unset.
    if (Network.isNetworkConnected(context)) {
      initDrawer();
      getSupportFragmentManager().beginTransaction().replace(R.id.fragment, BossMainFragmentNew.newInstance()).commit();

      // Each call below refreshes one stored data set, and none of them reads another's result
      // here.
      updateUserConfig();
      getDriverInfo();
      updateStaff();
      updateShopList();
      updateProductList();
      updatePriceSystem();
    } else {
      showToast("请保证网络畅通");
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Converted to seconds because the stored expiry is compared with it directly; for example, a
    // stored "1000" with a localTime of 1001 sends the user to EnterActivity.
    long localTime = System.currentTimeMillis() / 1000;
    String expired =  PreferenceHelper.getString(context,"shangdan.pre","expired","");
    //比较过期时间
    if (expired.equals("") || localTime > Long.parseLong(expired)) {
      PreferenceHelper.put(context,"shangdan.pre","expired",String.valueOf(0));
      Intent intent = new Intent(context, EnterActivity.class);
      intent.putExtra("enter",0);
      startActivity(intent);
      // Finishing removes this screen, so going back from EnterActivity does not land here.
      finish();
    }
   
  
   
  }

 //获取价格体系
  private void updatePriceSystem() {
    // Unlike most refresh methods here, this request is sent without a network check, and the body
    // is parsed straight into PriceSystem and saved with no error-code check.
    NetApi.getPriceScheme(SDApp.getUserId_2(),new RequestCallBack<String>() {
      @Override
      public void onFinish() {
      }
      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
        PriceSystem priceSystem = JsonUtil.fromJson(responseInfo.result, PriceSystem.class);
        DBHelper.savePriceSystem(priceSystem);
      }
      @Override
      public void onFailure(HttpException error) {
        
      }
    });
  }

  protected void updateUserConfig() {
    if (Network.isNetworkConnected(context)) {
      // Two-pass parse: BaseResp is read only for its error code, and the full UserConfigResp is
      // parsed and saved only when that code is -1.
      NetApi.getUserConfig(context,SDApp.getUserId_2(),SDApp.getCompanyId(),new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
          BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
          L.d("userConfig->" + responseInfo.result);
          if (resp.getError() == -1) {
            UserConfigResp configResp = JsonUtil.fromJson(responseInfo.result, UserConfigResp.class);
            DBHelper.saveUserConfig(configResp.getUserConfig());
          }
        }

        @Override
        public void onFailure(HttpException error) {

        }

        @Override
        public void onFinish() {
        }
      });
    }
  }

  private void updateStaff() {
    if (Network.isNetworkConnected(context)) {
      //更新员工列表
      NetApi.getStaffList(context,SDApp.getCompanyId(),new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
          // An empty body is skipped, which leaves the staff already stored in DBHelper untouched.
          if (!TextUtils.isEmpty(responseInfo.result)) {
            // The TypeToken subclass carries the full ArrayList<Staff> type to Gson, so the JSON
            // array is built into Staff objects rather than generic maps.
            ArrayList<Staff> mStaffs = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<Staff>>() {
            });
            DBHelper.saveStaffs(mStaffs);
          }
        }

        @Override
        public void onFailure(HttpException error) {
        }
        @Override
        public void onFinish() {
        }
      });
    }
  }

  /**
   * 更新商品信息
   */
  protected void updateProductList() {
    if (Network.isNetworkConnected(context)) {
      NetApi.getProductList(context,SDApp.getCompanyId(),new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
          BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
          // As in updateUserConfig, only an error code of -1 leads to the full parse; brands are
          // saved before products.
          if (resp.getError() == -1) {
            ProductResp productResp = JsonUtil.fromJson(responseInfo.result, ProductResp.class, true);
            //更新品牌
            DBHelper.saveBrandList(productResp.getBrands());
            //更新产品
            DBHelper.saveProductList(productResp.getProducts());
            L.d(productResp.getBrands().toString());
            L.d(productResp.getProducts().toString());
          }
        }

        @Override
        public void onFailure(HttpException error) {
        }
        @Override
        public void onFinish() {
        }
      });
    }
  }

  private void updateShopList() {
    if (Network.isNetworkConnected(context)) {

      NetApi.getBossShopList(context,SDApp.getCompanyId(),1,0,null,new RequestCallBack<String>() {
        @Override
        public void onFinish() {
        }
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
          L.d("获取店铺->" + responseInfo.result);
          BaseResp response = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
          if (response.getError() == -1) {
            ShopListResp resp = JsonUtil.fromJson(responseInfo.result, ShopListResp.class);
            // A null or empty shop list leaves the stored shops as they were, but the date below
            // is still written because it sits outside this check.
            if (resp.getShopList() != null && resp.getShopList().size() > 0) {
              DBHelper.replaceShops(resp.getShopList());
            }

            //记录本次更新的日期
            PreferenceHelper.put(context, "shangdan.pre", "last_user_time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
          }
        }

        @Override
        public void onFailure(HttpException error) {
        }
      });
    }
  }

  //更新消息
  private void getMsgCount() {
    if (Network.isNetworkConnected(context)) {
      NetApi.getMsgCount(context,new RequestCallBack<String>() {
        @Override
        public void onFinish() {
        }
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
          // The raw response body is shown as the count, replacing the cached value that
          // initDrawer set.
          mMsgCountView.setText(responseInfo.result);
        }

        @Override
        public void onFailure(HttpException error) {
        }
      });
    }
  }


  private void initDrawer() {

    // Needs SDApp's user to be loaded already, since its name is read here with no null check.
    mUserNameView.setText(SDApp.getUser_2().getName());
    // The toggle follows drawer slides to animate the action-bar indicator; syncState below aligns
    // that indicator with the drawer's current open or closed state once setup is done.
    mDrawerToggle = new ActionBarDrawerToggle(this, mMainDrawer, R.string.main_drawer_show, R.string.main_drawer_hide);
    mMainDrawer.setDrawerListener(mDrawerToggle);
    actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
    // The title is hidden, and a small logo image is shown as the action bar's custom view in its
    // place.
    actionBar.setDisplayShowCustomEnabled(true);
    actionBar.setElevation(0);
    ImageView logo = new ImageView(this);
    logo.setImageResource(R.drawable.logo_small);
    actionBar.setCustomView(logo);
    mDrawerToggle.syncState();
    // Shows the cached count at once; getMsgCount later overwrites it with the server's value.
    if (SDApp.getUserConfig() != null)
      mMsgCountView.setText("" + SDApp.getUserConfig().getMsgCount());
    initDrawerList();

    // Both links open PrivacyAgreementActivity: this one passes type 1, and the next one sends no
    // type extra.
    findViewById(R.id.sideslip_xieyi).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        context.startActivity(new Intent(context, PrivacyAgreementActivity.class).putExtra("type", 1));

      }
    });
    findViewById(R.id.sideslip_yinsi).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        context.startActivity(new Intent(context, PrivacyAgreementActivity.class));
      }
    });
  }

  private void initDrawerList() {
      mDrawerDatas = new ArrayList<>();

      // Builds eight entries with ids 0 to 7, one per MenuResId element, in array order.
      for (int i = 0; i < MenuResId.length; i++) {
          DrawerMenu mDrawerMenu = new DrawerMenu();
          mDrawerMenu.setId(i);
          mDrawerMenu.setResId(MenuResId[i]);
          mDrawerDatas.add(mDrawerMenu);
      }
      DrawerAdapter mDrawerAdapter = new DrawerAdapter(context, mDrawerDatas);
      mDrawerMenuList.setAdapter(mDrawerAdapter);
      mDrawerMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // The tapped position indexes mDrawerDatas, whose order matches MenuResId.
              clickMenu(position);
          }
      });
  }

  @OnClick(R.id.msgBtn)
  public void clickMsg() {
    startActivity(new Intent(context, MsgActivity.class));
  }



  private void clickMenu(int position) {
    User user = SDApp.getUser_2();
    Intent intent = new Intent();
    DrawerMenu mDrawerMenu  = mDrawerDatas.get(position);
      // The id equals the list position, so each case number is an index into MenuResId.
      switch (mDrawerMenu.getId()) {
          case 0:
              // The stocker role is refused for every entry except 3 (stock) and 7 (settings). Entry 2
              // also refuses the internal role.
              if (user.getRole() == IConst.USER_ROLE.STOCKER) {
                  showToast("没有相关权限!");
                  return;
              }
              intent.setClass(context, PCLInfoActivity.class);
              intent.putExtra("shopId", "-1");
              intent.putExtra("staffId", "-1");
              startActivity(intent);
              break;
          case 1:
              if (user.getRole() == IConst.USER_ROLE.STOCKER) {
                  showToast("没有相关权限!");
                  return;
              }
              // Opens staff info only when the local database has staff for this company;
              // otherwise it starts a staff refresh and asks the user to try again.
              if (DBHelper.getStaffCount(SDApp.getCompanyId()) > 0) {
                  intent.setClass(context, BossStaffInfoActivity.class);
                  startActivity(intent);
              } else {
                  updateStaff();
                  showToast("没有找到业务员请重试");
              }
              break;
          case 2:
              if (user.getRole() == IConst.USER_ROLE.INTERNAL || user.getRole() == IConst.USER_ROLE.STOCKER) {
                  showToast("没有操作权限");
                  return;
              } else {
                  intent.setClass(context, BossCWInfoActivity.class);
                  startActivity(intent);
                  break;
              }
          case 6:
              if (user.getRole() == IConst.USER_ROLE.STOCKER) {
                  showToast("没有相关权限!");
                  return;
              }
              intent.setClass(context, BaoBiaoActivity.class);
              startActivity(intent);
              break;
        case 3:
          // SDApp.isShow picks which stock screen opens, and CLEAR_TOP reuses an instance already
          // in the task, closing the screens above it.
          if (SDApp.isShow){
            intent.setClass(context, BossStockHomeActivity.class);

          }else{
            intent.setClass(context, BossStockInfoActivity.class);
          }
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(intent);
          break;
      case 4:
        if (user.getRole() == IConst.USER_ROLE.STOCKER) {
                  showToast("没有相关权限!");
                  return;
              }
              intent.setClass(context,BossShopListInMapActivity.class);
              startActivity(intent);
              break;
          case 5:
              if (user.getRole() == IConst.USER_ROLE.STOCKER) {
                  showToast("没有相关权限!");
                  return;
              }
              // Shows a dialog whose only content is an image, and tapping that image dismisses
              // it; dialog is final so the listener can reach it.
              ImageView imageView = new ImageView(context);
              imageView.setImageResource(R.drawable.jfsc_boss_tip);
              final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(imageView)
                .create();
              dialog.show();
              imageView.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          dialog.dismiss();
                      }
                  });
              break;
          case 7:
              intent.setClass(context, SettingActivity.class);
              // Started for result, so a RESULT_OK from settings finishes this screen in
              // onActivityResult.
              startActivityForResult(intent, REQUEST_CODE_LOGOUT);
              break;

      }
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The drawer toggle consumes the home-button tap to open or close the drawer, and other items
    // fall through to the default handling.
    return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // Finishes directly instead of running the default back handling.
    finish();
  }

  /**
   * Pairs a drawer icon resource with the id that clickMenu switches on.
   */
  static class DrawerMenu {
      int ResId;
      int id;

      public int getId() {
          return id;
      }

      public void setId(int id) {
          this.id = id;
      }


      public int getResId() {
          return ResId;
      }

      public void setResId(int resId) {
          ResId = resId;
      }
  }

  /**
   * Renders each DrawerMenu as an item_drawer_menu row that shows only its icon; the data list is
   * raw, so items are cast back in onBindViewHolder.
   */
  class DrawerAdapter extends BaseListAdapter<DrawerAdapter.ViewHolder> {

      public DrawerAdapter(Context context, List datas) {
          super(context, datas);
      }

      @Override
      public int getConvertViewLayoutResourceId() {
        return R.layout.item_drawer_menu;
      }

      @Override
      public DrawerAdapter.ViewHolder onCreatViewHolder(View view) {
          return new DrawerAdapter.ViewHolder(view);
      }

      @Override
      public void onBindViewHolder(DrawerAdapter.ViewHolder mViewHolder, View convertview, int position) {
          DrawerMenu mDrawerMenu = (DrawerMenu) getItem(position);
          mViewHolder.mImgView.setImageResource(mDrawerMenu.getResId());
      }

      class ViewHolder extends  BaseListAdapter.ViewHolder{
          @InjectView(R.id.imgView)
          ImageView mImgView;

          public ViewHolder(View view) {
              super(view);
          }
      }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The settings request finishes the screen only on RESULT_OK, while request 100 is handled
    // whatever the result code, since both the installer hook and the settings page return under
    // it.
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGOUT) {
      finish();
    } else if (requestCode == 100) {
      // Before Android O there is no per-app install permission, so installation starts at once;
      // from O on, canRequestPackageInstalls must be true.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls()) {
        //启动安装
        if (mUpdateManger != null) {
          mUpdateManger.installApk();
        }
      } else {
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        // Opens the system page that allows installs from this app, again under code 100, so each
        // return rechecks the permission and reopens the page while it is still denied.
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageURI);
        startActivityForResult(intent, 100);
        Toast.makeText(context, "安装应用需要打开未知来源权限，请去设置中开启权限", Toast.LENGTH_SHORT).show();
      }
    }
    // The superclass handler runs last, for every request code.
    super.onActivityResult(requestCode, resultCode, data);
  }


  public void getDriverInfo() {
    // This request is also sent without a network check; onFinish dismisses the inherited mDialog
    // whether the request succeeds or fails.
    NetApi.getDriverInfo(new RequestCallBack<String>() {
      @Override
      public void onFinish() {
        mDialog.dismiss();
      }
      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        Log.e(TAG, "onSuccess: " + result);
        DriverInfoBean driverInfoBean = JsonUtil.fromJson(result, DriverInfoBean.class);
        // Restores earlier choices: depot_list holds one repertory id, and sale_list holds a JSON
        // list of maps keyed by staffId.
        String staffId = PreferenceHelper.getString(context, "shangdan.pre", "sale_list");
        String depotId = PreferenceHelper.getString(context, "shangdan.pre", "depot_list");
        if (null != depotId) {
          if (!depotId.isEmpty()) {
            // Only the first depot whose repertory id matches is marked, because the loop breaks
            // there.
            for (int i = 0; i < driverInfoBean.getDepot_list().size(); i++) {
              if (driverInfoBean.getDepot_list().get(i).getRepertory_id().equals(depotId)) {
                driverInfoBean.getDepot_list().get(i).setSelect(true);
                break;
              }
            }
          }
        }
        if (null != staffId) {
          if (!staffId.isEmpty()) {
            // Every staff whose id equals any stored staffId is marked, so several can be
            // selected; for example, a stored list with staffId 5 and 9 marks both staff 5 and
            // staff 9.
            List<Map<String, String>> fromJson = JsonUtil.fromJson(staffId, new TypeToken<List<Map<String, String>>>() {
            });
            for (DriverInfoBean.StaffListBean staffListBean : driverInfoBean.getStaff_list()) {
              for (Map<String, String> map : fromJson) {
                if (staffListBean.getStaff_id().equals(map.get("staffId"))) {
                  staffListBean.setSelect(true);
                }
              }
            }
          }
        }
        // The bean, with its restored selections, becomes the shared driver info held by SDApp.
        SDApp.setDriverInfoBean(driverInfoBean);
      }

      @Override
      public void onFailure(HttpException error) {
        // On failure only a toast with the error message appears, and SDApp's driver info is left
        // as it was.
        showToast(error.errorMsg);
      }
    });
  }

}
