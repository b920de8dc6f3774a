/*
 * Binds the six views of one instalment row for FenqiAdapter.ViewHolder and releases them in
 * reset. Each id is resolved inside the row view passed as source. Ids such as child, which other
 * row layouts also use, therefore do not clash. reset nulls exactly the fields inject set.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

public class ChenliePayProtocolActivity$FenqiAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayProtocolActivity.FenqiAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.tv_fenqi_num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.child, "field 'mSwipe'");
    target.mSwipe = (LinearLayout) view;
    // mList is the nested list that FenqiAdapter gives a fresh FenqiItemAdapter on every bind.
    // mfenqiLine is the block it shows or hides depending on whether that instalment has products.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.fenqislist, "field 'mList'");
    target.mList = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.item_chenlie_protocol_fenqi_money, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.item_chenlie_protocol_fenqi_total, "field 'mTotal'");
    target.mTotal = (TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.fenqi_list, "field 'mfenqiLine'");
    target.mfenqiLine = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayProtocolActivity.FenqiAdapter.ViewHolder target) {
    target.mNum = null;
    target.mSwipe = null;
    target.mList = null;
    target.mMoney = null;
    target.mTotal = null;
    target.mfenqiLine = null;
  }
}
