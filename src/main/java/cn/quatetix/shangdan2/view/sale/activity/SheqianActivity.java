/*
 * Hosts SaleMonthSheqianFragment for one shop and lets the user toggle a filter from the options
 * menu. initView reads the intent extras and puts the shop id, today's date and the current user
 * id into a Bundle for the fragment, which is created and added only on first creation. The menu
 * item opens a one-row dialog. Tapping that row flips isShow, closes the dialog and asks the
 * fragment to reload with the new flag.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.view.sale.fragment.SaleMonthSheqianFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SheqianActivity extends BaseActivity {


    SaleMonthSheqianFragment fragment;
    String shopId;
    int type;
    int istd;
    /**
     * Filter flag sent to the fragment; it starts false and is flipped on each tap in the choice
     * dialog.
     */
    boolean isShow = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sheqian;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("赊欠情况");
        type = getIntent().getIntExtra("type", type);
        istd = getIntent().getIntExtra("type",0);
        shopId = getIntent().getStringExtra("shopId");

        final Calendar c=Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);//获取当前年份
        int mMonth = c.get(Calendar.MONTH);//获取当前月份

        // Four-digit year, then two-digit month and day, separated by dashes.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间  
        String time = formatter.format(curDate);
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("time", time);
        bundle.putString("userId", SDApp.getUserId_2());

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            fragment = SaleMonthSheqianFragment.newInstance(type, istd, bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        } else {
            fragment = (SaleMonthSheqianFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.choice_dept, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }else if(item.getItemId() == R.id.action_choice){
            showChoiceDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showChoiceDialog(){
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice,null);
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText("预单未到货");
        RadioButton rb = (RadioButton) view.findViewById(R.id.checkBtn);
        // The radio button shows the current flag value each time the dialog opens.
        rb.setChecked(isShow);
        final AlertDialog dialog= new AlertDialog.Builder(context)
                .setView(view)
                .create();
        dialog.show();
        // The listener is on the whole row view rather than the radio button, so a tap anywhere
        // flips the flag, closes the dialog and reloads.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow=!isShow;
                dialog.cancel();
                getSheQianData();
            }
        });
    }

    private void getSheQianData(){
        // The reload itself is done by the fragment, which receives only the flag.
        fragment.getSheQianData(isShow);
    }

}
