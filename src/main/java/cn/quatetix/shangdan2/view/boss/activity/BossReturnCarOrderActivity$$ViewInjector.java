package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossReturnCarOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossReturnCarOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'clickSubmit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  public static void reset(BossReturnCarOrderActivity target) {
    target.mList = null;
    target.mLoading = null;
    target.tvInfo = null;
    target.mSubmitBtn = null;
  }
}
