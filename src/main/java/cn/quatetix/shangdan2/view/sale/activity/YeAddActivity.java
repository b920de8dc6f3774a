/*
 * Screen with balance entry fields whose submit button shows a confirmation dialog; submit reads
 * none of the inputs and sends no request. The layout comes from getLayoutResId. onCreate binds
 * the annotated view fields through ButterKnife after the base class's onCreate. initView takes
 * the Shop passed under the "shop" intent extra and sets the action bar title. Confirming the
 * dialog closes the screen and sets the static flag YeYhuoActivity.isref to true.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.view.sale.fragment.YueFragment;
import cn.quatetix.shangdan2.view.sale.fragment.YuhuoFragment;

import java.util.List;

public class YeAddActivity extends BaseActivity {
    List<Fragment> fragmentList;
    YueFragment yueFragment;
    YuhuoFragment yuhuoFragment;
    @InjectView(R.id.img_shop)
    ImageView imgShop;
    @InjectView(R.id.tv_shop_money)
    TextView tvShopMoney;
    @InjectView(R.id.et_money)
    EditText etMoney;
    @InjectView(R.id.ll_yue)
    LinearLayout llYue;
    @InjectView(R.id.et_money_s)
    EditText etMoneyS;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.et_money_mark)
    EditText etMoneyMark;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Shop taken from the launching intent. getParcelableExtra returns null when the caller passed
     * no "shop" extra, so this can be null.
     */
    private Shop shop;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yue_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        shop = getIntent().getParcelableExtra("shop");
        initActionBar("余额充值");
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Tapping submit only opens the dialog. The activity stays open until the dialog's button
        // is pressed.
        showSuccessDialog();
    }

    /**
     * setCancelable(false) blocks closing the dialog with back or an outside touch, so its
     * positive button is the only way out.
     */
    public void showSuccessDialog() {
        new AlertDialog.Builder(context)
                .setMessage("充值已完成")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // finish only asks the system to end the activity, so the flag assignment
                        // on the next line still runs.
                        finish();
                        YeYhuoActivity.isref = true;
                    }
                }).setCancelable(false).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the activity's current content view for each required id and throws if
        // one is missing, so it must follow super.onCreate.
        ButterKnife.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getDisShowTypeList() {
        NetApi.getDisShowTypeList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }


    /**
     * Returning true with no items added shows an options menu with no entries of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home (up) button closes this screen, and the call still passes on to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
