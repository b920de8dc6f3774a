/*
 * Binds ShopListInMapActivity's map view, search box and progress bar to the views with the
 * matching ids in source, and routes clicks on the new-shop and filter buttons to the activity's
 * click methods; reset nulls the three view fields again.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.TextProgressBar;

import com.amap.api.maps.MapView;

public class ShopListInMapActivity$$ViewInjector {
  /**
   * Each lookup is required: the quoted text names the field or method in the error ButterKnife
   * raises when that id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ShopListInMapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'mSearchbarText'");
    target.mSearchbarText = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.ProgressBar, "field 'ProgressBar'");
    target.ProgressBar = (TextProgressBar) view;
    view = finder.findRequiredView(source, R.id.shopNewBtn, "method 'clickShopNewBtn'");
    // The listener holds the final target and forwards the clicked view unchanged.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickShopNewBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.typeBtn, "method 'clickScreenBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickScreenBtn(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the button views.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopListInMapActivity target) {
    target.mMapView = null;
    target.mSearchbarText = null;
    target.ProgressBar = null;
  }
}
