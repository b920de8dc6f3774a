/*
 * Looks up five views by id in the given source through a ButterKnife Finder, stores them in
 * PrinterActivity fields and hooks four of them to the activity's click handlers. inject has to
 * run before the activity reads mPrintBtn, mPreviewBtn, mConnectBtn, mDisconnectBtn or stateView,
 * and reset clears the same five fields afterward.
 */
package cn.quatetix.shangdan2.print;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PrinterActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PrinterActivity target, Object source)
  {
    // findRequiredView does not hand back null for a missing id; the string only names the field
    // and method for its error message.
    View view = finder.findRequiredView(source, R.id.printBtn, "field 'mPrintBtn' and method 'clickPrint'");
    target.mPrintBtn = ((RelativeLayout)view);
    // The anonymous listener captures target, which is why the parameter is final; the clicked
    // view v is ignored.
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
   * Drops every reference inject set, but the listeners stay attached to the views themselves.
   */
  public static void reset(PrinterActivity target)
  {
    target.mPrintBtn = null;
    target.mPreviewBtn = null;
    target.mConnectBtn = null;
    target.mDisconnectBtn = null;
    target.stateView = null;
  }
}
