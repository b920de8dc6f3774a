/*
 * Looks up the map view and the search box in the source and stores them in
 * BossShopListMapFragment's fields, and makes a click on the type button call the fragment's
 * clickScreenBtn. reset sets the two view fields back to null.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.amap.api.maps.MapView;

public class BossShopListMapFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossShopListMapFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in its message. Each cast below also needs the view to be of that widget type.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'mSearchbarText'");
    target.mSearchbarText = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.typeBtn, "method 'clickScreenBtn'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickScreenBtn(p0);
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossShopListMapFragment target) {
    target.mMapView = null;
    target.mSearchbarText = null;
  }
}
