package cn.quatetix.shangdan2.print;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PrinterAllOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PrinterAllOrderActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.printBtn, "field 'mPrintBtn' and method 'clickPrint'");
        target.mPrintBtn = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.clickPrint();
            }
        });
        view = finder.findRequiredView(source, R.id.previewBtn, "field 'mPreviewBtn' and method 'mPreviewBtn'");
        target.mPreviewBtn = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.mPreviewBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.connectBtn, "field 'mConnectBtn' and method 'clickConnect'");
        target.mConnectBtn = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.clickConnect();
            }
        });
        view = finder.findRequiredView(source, R.id.disconnectBtn, "field 'mDisconnectBtn' and method 'clickDisconnect'");
        target.mDisconnectBtn = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.clickDisconnect();
            }
        });
        target.stateView = (TextView) finder.findRequiredView(source, R.id.connectState, "field 'stateView'");
    }

    public static void reset(PrinterAllOrderActivity target) {
        target.mPrintBtn = null;
        target.mPreviewBtn = null;
        target.mConnectBtn = null;
        target.mDisconnectBtn = null;
        target.stateView = null;
    }
}
