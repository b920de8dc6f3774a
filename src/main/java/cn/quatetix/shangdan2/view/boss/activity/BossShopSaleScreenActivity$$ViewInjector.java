/*
 * Binds the activity's views. inject looks up the required rcv view and stores it in the activity,
 * and sets a click listener on btn_save that calls sure(). reset clears rcv again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossShopSaleScreenActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BossShopSaleScreenActivity target, Object source) {
        View view;
        // The description string passed with each lookup names the binding that needs the view.
        view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
        target.rcv = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.btn_save, "method 'sure'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.sure();
            }
        });
    }

    /**
     * Only rcv is cleared here; the click listener set in inject stays on the button.
     */
    public static void reset(BossShopSaleScreenActivity target) {
        target.rcv = null;
    }
}
