/*
 * Fetches the current user's alarm messages for the stored user and company. It joins each entry's
 * info text with newlines and shows them in one dialog that cannot be cancelled, whose button also
 * closes the activity. A reply without status 1, missing or empty data, or a failed request shows
 * no dialog and leaves the activity open.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.reciver.AlarmBroadcastReceiver;
import cn.quatetix.shangdan2.util.JsonUtil;

public class ShowActivity extends Activity {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        GetData(context);
    }

    /**
     * Starts the request at once from onCreate. The callback below is the only place the result is
     * used.
     */
    public void GetData(final Context context) {
        NetApi.getAlarm(context, SDApp.getUserId_2(),SDApp.getCompanyId(), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                AlarmBroadcastReceiver.ResultBean bean = JsonUtil.fromJson(responseInfo.result, AlarmBroadcastReceiver.ResultBean.class);
                // The null bean is checked first, and only status 1 goes on to read the data list.
                if (bean != null && bean.getStatus() == 1) {
                    if (bean.getData() != null) {
                        // Each info gets a trailing newline, so the substring drops just the last
                        // one. For example, entries A and B build "A\nB\n" and show "A\nB". An
                        // empty list leaves res empty, so no dialog appears.
                        String res = "";
                        for (AlarmBroadcastReceiver.DataEntity d : bean.getData()) {
                            res += d.getInfo() + "\n";
                        }
                        if (res.length() > 0) {
                            ShowDialog(context, res.substring(0, res.length() - 1));
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
    }

    void ShowDialog(Context context, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage(content);
        // Back and outside taps cannot close it, so the button is the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Closing the dialog also ends this activity.
                finish();
            }
        });
        AlertDialog alert = builder.create();
        // The dialog belongs to this screen, so an application window type needs no overlay permission.
        alert.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        alert.show();
    }
}
