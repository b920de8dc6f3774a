/*
 * Wires PrinterAllOrderTodayForTypeActivity the same way as the PrinterActivity injector. Four
 * RelativeLayout button rows are found by id, stored in fields and given click listeners that call
 * clickPrint, mPreviewBtn, clickConnect and clickDisconnect. A TextView for the connection state
 * is stored without a listener. Both injectors use the same ids, so each activity's layout must
 * contain printBtn, previewBtn, connectBtn, disconnectBtn and connectState.
 */
package cn.quatetix.shangdan2.print;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PrinterAllOrderTodayForTypeActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PrinterAllOrderTodayForTypeActivity target, Object source)
  {
    // Each cast to RelativeLayout throws ClassCastException if the layout declares a different
    // view type under that id.
    View view = finder.findRequiredView(source, R.id.printBtn, "field 'mPrintBtn' and method 'clickPrint'");
    target.mPrintBtn = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.clickPrint();
      }
    });
    view = finder.findRequiredView(source, R.id.previewBtn, "field 'mPreviewBtn' and method 'mPreviewBtn'");
    target.mPreviewBtn = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.mPreviewBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.connectBtn, "field 'mConnectBtn' and method 'clickConnect'");
    target.mConnectBtn = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.clickConnect();
      }
    });
    view = finder.findRequiredView(source, R.id.disconnectBtn, "field 'mDisconnectBtn' and method 'clickDisconnect'");
    target.mDisconnectBtn = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        target.clickDisconnect();
      }
    });
    target.stateView = ((TextView)finder.findRequiredView(source, R.id.connectState, "field 'stateView'"));
  }
  
  /**
   * Only nulls the fields, and the click listeners stay on the views.
   */
  public static void reset(PrinterAllOrderTodayForTypeActivity target)
  {
    target.mPrintBtn = null;
    target.mPreviewBtn = null;
    target.mConnectBtn = null;
    target.mDisconnectBtn = null;
    target.stateView = null;
  }
}
