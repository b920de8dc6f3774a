/*
 * Binds the activity's views and click handlers through the ButterKnife finder. Each
 * findRequiredView call looks up one id in the source, the result is cast and stored on the
 * target, and five of the views also get a listener that forwards the click to a no-argument
 * method on the target. inject must run before the activity touches these fields, and reset nulls
 * the stored fields again.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class NotDistributeListActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final NotDistributeListActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.srl_content, "field 'srlContent'");
    target.srlContent = ((SwipeRefreshLayout) view);
    // The description string names both the field and the handler method, so a lookup that fails
    // on a missing id can report what the view was needed for.
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onSelectAllClick'");
    target.cbSelectAll = ((CheckBox) view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        // The clicked view is ignored because the target handler takes no arguments.
        target.onSelectAllClick();
      }
    });
    target.lvContent = ((ListView) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"));
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitClick'");
    target.tvSubmit = ((TextView) view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.submitClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onSaleClick'");
    target.tvSale = ((TextView) view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onSaleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse' and method 'onWarehouse'");
    target.tvWarehouse = ((TextView) view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onWarehouse();
      }
    });
    // The search view gets a click handler but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_seach, "method 'seachClick'");
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.seachClick();
      }
    });
  }
  
  /**
   * Only the six stored fields are nulled; listeners already set on the views are left in place.
   */
  public static void reset(NotDistributeListActivity target)
  {
    target.srlContent = null;
    target.cbSelectAll = null;
    target.lvContent = null;
    target.tvSubmit = null;
    target.tvSale = null;
    target.tvWarehouse = null;
  }
}
