/*
 * Shows one message passed from MsgActivity under the "msg" extra and offers a reply. The
 * new-message menu item opens MsgSendActivity with a one-entry recipient list built from the
 * message's sender id and name.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Msg;
import cn.quatetix.shangdan2.bean.boss.Staff;

import java.util.ArrayList;

public class MsgDetailActivity extends BaseActivity {
    @InjectView(R.id.title)
    TextView  mTitle;
    @InjectView(R.id.time)
    TextView  mTime;
    @InjectView(R.id.from)
    TextView  mFrom;
    @InjectView(R.id.contentView)
    TextView  mContentView;
    /**
     * Kept as a field so the reply menu item can read the sender after initView has run.
     */
    private Msg msg;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("信息详情");
        // The "msg" extra is required. Without it msg is null, and the setText calls below throw
        // NullPointerException.
        msg = (Msg) getIntent().getParcelableExtra("msg");
        mTitle.setText(msg.getTitle());
        mTime.setText(msg.getTime());
        mFrom.setText(msg.getFrom());
        mContentView.setText(msg.getContent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sale_msg, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_new_msg:
                // reply to the sender of this message
                Intent intent = new Intent(context, MsgSendActivity.class);
                ArrayList<Staff> list = new ArrayList<>();
                Staff staff = new Staff();
                // The reply goes to getFromId. The sender's name also becomes MsgSendActivity's
                // action-bar title, because that screen builds its title from recipient names.
                staff.setId(msg.getFromId());
                staff.setName(msg.getFrom());
                list.add(staff);
                intent.putExtra("lt", list);
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
