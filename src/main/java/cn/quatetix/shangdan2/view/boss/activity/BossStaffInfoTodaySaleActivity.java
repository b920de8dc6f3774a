/*
 * Shows one staff member's sales data for a chosen time range by hosting a BossProDataFragment and
 * feeding it the current selection. initView builds the six time ranges, starts on the company's
 * first staff member and the first range, adds the fragment and then opens the staff picker at
 * once. The staff picker and the time picker each overwrite their own shared field, curStaff or
 * timeData, and call refreshDataByStaff with both, so a later pick keeps the other choice. Both
 * date arguments are always today's date, so only the type number tells the ranges apart.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.boss.fragment.BossProDataFragment;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;

import java.util.ArrayList;

public class BossStaffInfoTodaySaleActivity extends BaseActivity {
    /**
     * Loaded from the local database for the current company; initView reads element 0, so the
     * list must hold at least one staff member.
     */
    ArrayList<Staff> staffs;
    Staff curStaff;
    BossProDataFragment fragment;

    ArrayList<TimeData> timeDatas;
    TimeData timeData;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_role_info_today_sale;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        timeDatas=new ArrayList<>();
        for (int i = 0; i <times.length; i++) {
            TimeData timeData=new TimeData();
            // Types start at 1 and follow the order of times, so 今日 gets 1 and 上月 gets 6.
            timeData.setType(i+1);
            timeData.setName(times[i]);
            timeDatas.add(timeData);
        }
        timeData=timeDatas.get(0);

        // The title is the range name plus 销售额, e.g. 今日销售额, and the time picker rebuilds it on
        // every choice.
        initActionBar(timeData.getName()+"销售额");
        staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());
        curStaff=staffs.get(0);

        fragment = BossProDataFragment.newInstance(
                curStaff.getId(),"0","", 1,
                TimeUtils.getCurrentTimeInString("yyyy-MM-dd"),
                TimeUtils.getCurrentTimeInString("yyyy-MM-dd"),
                timeData.getType(),0);
        // The fragment is kept in a field because both dialogs call refreshDataByStaff on this
        // same instance, so it must be created before either dialog can fire.
        getSupportFragmentManager().beginTransaction().replace(R.id.rootView, fragment).commit();

        // Cancelling this first picker leaves the first staff member selected.
        showStaffChoice();
    }

    protected void showStaffChoice() {
        StaffChoiceDialog choiceDialog = new StaffChoiceDialog(context, staffs, curStaff, new StaffChoiceDialog.OnChoiceStaffListener() {
            @Override
            public void OnChoiceStaff(Staff s) {
                curStaff=s;
                fragment.refreshDataByStaff(curStaff.getId(),"0",1,
                        TimeUtils.getCurrentTimeInString("yyyy-MM-dd"),
                        TimeUtils.getCurrentTimeInString("yyyy-MM-dd"),
                        timeData.getType());
            }
        }, new StaffChoiceDialog.OnChoiceStaffCancleListener() {
            @Override
            public void OnChoiceStaffCancle() {

            }
        });
        choiceDialog.show();
    }

    static String[] times = {"今日", "昨日", "本周", "上周", "本月", "上月"};
    protected void showTimeChoice() {
        SingleChoiceDialog dialog=new SingleChoiceDialog(context, "请选择时间段", timeDatas, this.timeData, new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData singleData) {
                // The cast holds because timeDatas contains only TimeData items.
                timeData =(TimeData) singleData;

                initActionBar(timeData.getName()+"销售额");

                fragment.refreshDataByStaff(curStaff.getId(),"0",1,
                        TimeUtils.getCurrentTimeInString("yyyy-MM-dd"),
                        TimeUtils.getCurrentTimeInString("yyyy-MM-dd"),
                        timeData.getType());
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.boss_screenstaff, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // These are separate ifs rather than else-if, and super is called for every item,
        // including home.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        if(item.getItemId()==R.id.screen){
            showStaffChoice();
        }
        if(item.getItemId()==R.id.time){
            showTimeChoice();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds the numeric range type, which is what the fragment receives, to the name set through
     * SingleData.
     */
    static class TimeData extends SingleData{
        int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
