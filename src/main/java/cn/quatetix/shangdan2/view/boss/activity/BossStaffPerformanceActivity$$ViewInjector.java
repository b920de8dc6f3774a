/*
 * Looks up each view of BossStaffPerformanceActivity by id in the source, stores it in the
 * matching field and, for ids tied to a click method, attaches a listener that calls that method
 * on the activity. inject must run before any of these fields are read, and reset clears the
 * stored views afterwards. A single local view variable is reused for every lookup, so each
 * listener is set right after its own lookup.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStaffPerformanceActivity$$ViewInjector {
    /**
     * target is final so the anonymous listeners can keep calling methods on the same activity
     * instance after inject returns.
     */
    public static void inject(ButterKnife.Finder finder, final BossStaffPerformanceActivity target, Object source) {
        View view;
        //visitValue
        view = finder.findRequiredView(source, R.id.visitValue, "field 'visitValue'");
        // findRequiredView fails with the given description when the id is missing from the
        // source, so each of these ids must exist in the layout; the cast then needs the view to
        // be of the field's class.
        target.visitValue = (TextView) view;
        //successValue
        view = finder.findRequiredView(source, R.id.successValue, "field 'successValue' and method 'clickSuccessBtn'");
        target.successValue = (TextView) view;
        // successValue is both a stored field and a click target, so its listener is set on the
        // same view that the field holds.
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        // The clicked view p0 is ignored; every handler takes no arguments.
                        target.clickSuccessBtn();
                    }
                }
        );
        //pclNumValue
        view = finder.findRequiredView(source, R.id.pclNumValue, "field 'pclNumValue' and method 'clickPclNumBtn'");
        target.pclNumValue = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickPclNumBtn();
                    }
                }
        );
        //orderNumValue
        view = finder.findRequiredView(source, R.id.orderNumValue, "field 'orderNumValue'");
        target.orderNumValue = (TextView) view;
        //salemoneyNum
        view = finder.findRequiredView(source, R.id.salemoney, "field 'salemoneyNum'");
        target.salemoneyNum = (TextView) view;
        //maoliNum
        view = finder.findRequiredView(source, R.id.maoli, "field 'maoliNum'");
        target.maoliNum = (TextView) view;
        //maolilvNum
        view = finder.findRequiredView(source, R.id.malivalue, "field 'maolilvNum'");
        target.maolilvNum = (TextView) view;
        //jpsjNumValue
        view = finder.findRequiredView(source, R.id.jpsjNumValue, "field 'jpsjNumValue'");
        target.jpsjNumValue = (TextView) view;
        //stockCheckNumValue
        view = finder.findRequiredView(source, R.id.stockCheckNumValue, "field 'stockCheckNumValue'");
        target.stockCheckNumValue = (TextView) view;
        //staffBtn
        view = finder.findRequiredView(source, R.id.staffBtn, "field 'staffBtn' and method 'clickStaffBtn'");
        target.staffBtn = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickStaffBtn();
                    }
                }
        );
        //jpsjNumBtn
        view = finder.findRequiredView(source, R.id.jpsjNumBtn, "field 'jpsjNumBtn' and method 'clickJpsjNumBtnBtn'");
        // The listener stays attached even though initView sets this row to GONE; a view that is
        // GONE receives no touches.
        target.jpsjNumBtn = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickJpsjNumBtnBtn();
                    }
                }
        );
        //stockCheckNumBtn
        view = finder.findRequiredView(source, R.id.stockCheckNumBtn, "field 'stockCheckNumBtn' and method 'clickStockCheckNumBtn'");
        target.stockCheckNumBtn = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickStockCheckNumBtn();
                    }
                }
        );
        //salemoenyBtn
        view = finder.findRequiredView(source, R.id.salemoenyBtn, "field 'salemoenyBtn'");
        // This row and the next two are stored only so initView can change their visibility; they
        // get no click listener.
        target.salemoenyBtn = (RelativeLayout) view;

        //maliBtn
        view = finder.findRequiredView(source, R.id.maliBtn, "field 'maliBtn'");
        target.maliBtn = (RelativeLayout) view;
        //malivalueBtn
        view = finder.findRequiredView(source, R.id.malivalueBtn, "field 'malivalueBtn'");
        target.malivalueBtn = (RelativeLayout) view;
        //visitBtn
        view = finder.findRequiredView(source, R.id.visitBtn, "method 'clickVisitBtn'");
        // visitBtn and orderNumBtn are only click sources: no field is kept for them, so reset has
        // nothing to clear for them.
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickVisitBtn();
                    }
                }
        );
        //orderNumBtn
        view = finder.findRequiredView(source, R.id.orderNumBtn, "method 'clickOrderNumBtn'");
        view.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View p0) {
                        target.clickOrderNumBtn();
                    }
                }
        );
    }

    /**
     * Nulls every stored view so the activity no longer holds them; the listeners attached by
     * inject are not removed.
     */
    public static void reset(BossStaffPerformanceActivity target) {
        target.visitValue = null;
        target.successValue = null;
        target.pclNumValue = null;
        target.orderNumValue = null;
        target.salemoneyNum = null;
        target.maoliNum = null;
        target.maolilvNum = null;
        target.jpsjNumValue = null;
        target.stockCheckNumValue = null;
        target.staffBtn = null;
        target.jpsjNumBtn = null;
        target.stockCheckNumBtn = null;
        target.salemoenyBtn = null;
        target.maliBtn = null;
        target.malivalueBtn = null;
    }
}
