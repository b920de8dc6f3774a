/*
 * Robolectric test of the boss's expense-claim list, reached from the finance screen. setUp adds
 * an approved claim to the backend, so the list holds one waiting and one approved claim. Each row
 * is checked by salesman name for its kind, amount and status.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Json;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.boss.BossScreens;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

/**
 * Money applications: 财务情况 -> 费用申请 lists today's expense claims of the salesmen, the one
 * still waiting as 未审批 and an approved one as 已审批.
 */
@RunWith(RobolectricTestRunner.class)
public class BossMoneyApplicationsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.logIn("boss", "boss2024");
        // This inserts a claim of 80, already approved and dated now, for user "3"; the other
        // claim, still waiting, comes from the existing records.
        BossScreens.records().insert("costs", Json.obj("companyId", "1", "userId", "3", "subId", "2", "money", 80,
                "remark", "请客户吃饭", "status", "已审批", "date", Records.now()));
    }

    @Test
    public void todaysClaims() {
        BossCWInfoActivity cw = Robolectric.buildActivity(BossCWInfoActivity.class).setup().get();
        cw.findViewById(R.id.Costlist).performClick();
        Intent open = AppTestSupport.nextStartedActivity();
        assertEquals(BossMoneyApplyListActivity.class.getName(), open.getComponent().getClassName());

        BossMoneyApplyListActivity claims = Robolectric.buildActivity(BossMoneyApplyListActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) claims.findViewById(R.id.common_refresh_list)).getRefreshableView();
        // The adapter count includes header and footer views, so this waits for exactly two data
        // rows.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2);
        // Positions start after the header views, so k runs over the two data rows only.
        for (int k = list.getHeaderViewsCount(); k < list.getHeaderViewsCount() + 2; k++) {
            List<String> row = BossScreens.texts(list.getAdapter().getView(k, null, list));
            // Amounts are shown with two decimals, so 80 is expected as "80.00".
            assertTrue(row.toString(), row.contains("李明") ? row.contains("差旅费") && row.contains("120.00") && row.contains("未审批")
                    : row.contains("赵强") && row.contains("招待费") && row.contains("80.00") && row.contains("已审批"));
        }
    }
}
