/*
 * Binds seven views from LJCXDetailActivity's layout onto the activity's fields, and can clear
 * them again. inject must run on the inflated layout before any of those fields is read; reset
 * drops every reference it set.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class LJCXDetailActivity$$ViewInjector {
	/**
	 * Each id is looked up in source through the finder, cast to the field's declared type and
	 * stored. The quoted text names the field in the error the finder raises when the id is
	 * missing. R.id.list, for example, must be a ListView or the cast throws ClassCastException.
	 */
	public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.LJCXDetailActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
		target.shopName = (TextView) view;
		view = finder.findRequiredView(source, R.id.actName, "field 'actName'");
		target.actName = (TextView) view;
		view = finder.findRequiredView(source, R.id.time, "field 'time'");
		target.time = (TextView) view;
		view = finder.findRequiredView(source, R.id.type, "field 'type'");
		target.type = (TextView) view;
		view = finder.findRequiredView(source, R.id.num, "field 'num'");
		target.num = (TextView) view;
		view = finder.findRequiredView(source, R.id.num_leiji, "field 'num_leiji'");
		target.num_leiji = (TextView) view;
		view = finder.findRequiredView(source, R.id.list, "field 'listView'");
		target.listView = (ListView) view;
	}

	/**
	 * Nulls the same seven fields that inject fills, so the activity keeps no reference to those
	 * views after unbinding.
	 */
	public static void reset(cn.quatetix.shangdan2.view.sale.activity.LJCXDetailActivity target) {
		target.shopName = null;
		target.actName = null;
		target.time = null;
		target.type = null;
		target.num = null;
		target.num_leiji = null;
		target.listView = null;
	}
}
