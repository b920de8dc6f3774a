/*
 * Binds SKCXActivity's filter views, submit button and result list by id. The start and end date
 * buttons call clickStartTime and clickEndTime when clicked. The submit button calls search. The
 * pull-to-refresh list gets no listener here; the activity sets one itself in initList. reset
 * nulls the seven fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class SKCXActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SKCXActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopSearch, "field 'mShopSearch'");
    target.mShopSearch = (EditText) view;
    // The same view is both stored in the field and given the click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.startTime, "field 'mStartTime' and method 'clickStartTime'");
    target.mStartTime = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickStartTime();
        }
      });
    view = finder.findRequiredView(source, R.id.endTime, "field 'mEndTime' and method 'clickEndTime'");
    target.mEndTime = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickEndTime();
        }
      });
    view = finder.findRequiredView(source, R.id.startMoney, "field 'mStartMoney'");
    target.mStartMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.endMoney, "field 'mEndMoney'");
    target.mEndMoney = (EditText) view;
    // A click on submit reaches the activity only through search; no request is made directly from
    // here.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'search'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.search();
        }
      });
    // Only the list's field is bound here; the list is cast to PullToRefreshListView, so the
    // layout's view with this id must be of that type.
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mCommonRefreshList'");
    target.mCommonRefreshList = (PullToRefreshListView) view;
  }

  /**
   * Only the field references are cleared; the three click listeners stay attached to the buttons.
   */
  public static void reset(SKCXActivity target) {
    target.mShopSearch = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mStartMoney = null;
    target.mEndMoney = null;
    target.mSubmitBtn = null;
    target.mCommonRefreshList = null;
  }
}
