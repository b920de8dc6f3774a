/*
 * Binds the nine views of one entry in the payment log list. These are the row container, the time
 * and amount texts, the nested goods list with its empty text and divider row, the total text, the
 * remark container and the remark input. onBindViewHolder reads these fields, so they must be set
 * first. reset sets each back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ChenliePayInfoCashActivity$CashLogListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity.CashLogListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chenlielog_child, "field 'mChild'");
    target.mChild = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.change_time, "field 'mTime'");
    target.mTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.change_money, "field 'mMoney'");
    target.mMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.change_list_list, "field 'mList'");
    // The nested list is cast to the scroll-friendly list view type that the holder declares. A
    // layout using a plain ListView at this id would fail the cast at injection.
    target.mList = (cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.change_list_text, "field 'mListText'");
    target.mListText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTotalmoney'");
    target.mTotalmoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.change_remark, "field 'mRemark'");
    target.mRemark = (android.widget.LinearLayout) view;
    // The remark input is stored as mContext, which is a holder field holding an EditText and not
    // an Android Context.
    view = finder.findRequiredView(source, R.id.chenlie_pay_add_et_context, "field 'mContext'");
    target.mContext = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.cashlog_line, "field 'mListLine'");
    target.mListLine = (android.widget.LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoCashActivity.CashLogListAdapter.ViewHolder target) {
    target.mChild = null;
    target.mTime = null;
    target.mMoney = null;
    target.mList = null;
    target.mListText = null;
    target.mTotalmoney = null;
    target.mRemark = null;
    target.mContext = null;
    target.mListLine = null;
  }
}
