/*
 * Binds the map view from the activity's layout into AMapActivity.mapView, and clears that field
 * again on reset. findRequiredView is used, so a layout without R.id.mapView makes injection fail
 * instead of leaving the field null.
 */
package cn.quatetix.shangdan2.map;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.amap.api.maps.MapView;

public class AMapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.map.AMapActivity target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (MapView) view;
  }

  public static void reset(cn.quatetix.shangdan2.map.AMapActivity target) {
    target.mapView = null;
  }
}
