package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossPeopleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossPeopleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv_content, "field 'elvContent'");
    target.elvContent = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.srl_content, "field 'srlContent'");
    target.srlContent = (SwipeRefreshLayout) view;
  }

  public static void reset(BossPeopleActivity target) {
    target.elvContent = null;
    target.srlContent = null;
  }
}
