/*
 * Composes a message and sends it to the recipients passed under the "lt" extra. initView joins
 * their names into the action-bar title, and clickSubmit sends the title and content through
 * NetApi.sendMsg. A boss sends one request per recipient in the list, while any other role sends a
 * single request to the first entry. A reply body of "1" counts as success and closes the screen.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;

import java.util.ArrayList;

public class MsgSendActivity extends BaseActivity {
    @InjectView(R.id.title)
    EditText mTitle;
    @InjectView(R.id.content)
    EditText mContent;
    @InjectView(R.id.submitBtn)
    Button   mSubmitBtn;
    /**
     * Recipients read from the "lt" extra. The list must hold at least one entry.
     */
    ArrayList<Staff> list;
    String           tarId;
    String           tarName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg_send;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tarName = "";
        tarId = "";
        // The extra is read as a plain Object and then cast, so callers must put an ArrayList of
        // Staff there, as MsgActivity and MsgDetailActivity do.
        list = (ArrayList<Staff>) getIntent().getExtras().get("lt");
        if (getIntent().hasExtra("id")) {
            tarId = getIntent().getStringExtra("id");
        }
        for (Staff s : list) {
            // Each name is followed by a full-width comma, so recipients A and B give "A，B，".
            tarName += (s.getName() + "，");
        }
        // Dropping the last character removes the trailing comma, so "A，B，" becomes "A，B". An
        // empty list would make this substring(0, -1) and throw.
        tarName = tarName.substring(0, tarName.length()-1);
        // An empty joined name, such as a single recipient whose name is empty, falls back to the
        // fixed boss title.
        initActionBar("发送消息->" + (TextUtils.isEmpty(tarName) ? "老板" : tarName));
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        if (SDApp.getUser_2().getRole() == IConst.USER_ROLE.BOSS) {
            // Title and content are read and checked inside the loop. With three recipients and a
            // blank field, the incomplete-input toast appears three times, and with valid input
            // three separate requests are sent.
            for (Staff s : list) {
                final String title = mTitle.getText().toString();
                final String content = mContent.getText().toString();

                if (!isEmpty(title,content)) {
                    NetApi.sendMsg(context, s.getId(), title, content, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // Each successful reply shows a toast and calls finish. With several
                            // recipients, the first success closes the screen while the other
                            // requests may still be running.
                            if (responseInfo.result.equals("1")) {
                                showToast("发送成功");
                                finish();
                            } else {
                                showToast("发送失败");
                            }
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            showToast("发送失败");
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
                } else {
                    showToast("请补全信息!");
                }
            }
        } else {
            final String title = mTitle.getText().toString();
            final String content = mContent.getText().toString();
            if (!isEmpty(title,content)) {
                // Only the first recipient is used here, for example the placeholder MsgActivity
                // builds or the sender MsgDetailActivity passes for a reply.
                NetApi.sendMsg(context, list.get(0).getId(), title, content, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.equals("1")) {
                            showToast("发送成功");
                            finish();
                        } else {
                            showToast("发送失败");
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast("发送失败");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            } else {
                showToast("请补全信息!");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
