/*
 * Wires the nine views of one stock-check child row into a ChildHolder and later releases them;
 * ButterKnife.inject, called from the holder's constructor, runs inject, and ButterKnife.reset
 * runs reset. inject asks the finder for each id as a required view, so a row layout lacking any
 * of them fails at once with the quoted field name in the error, and reset nulls the same nine
 * fields.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCheckStockProductAdapter$ChildHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossCheckStockProductAdapter.ChildHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    // The three number fields are cast to TextView, the type the holder declares, not to an
    // editable widget.
    view = finder.findRequiredView(source, R.id.et_frist_num, "field 'etFristNum'");
    target.etFristNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_snd_num, "field 'etSndNum'");
    target.etSndNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_sml_num, "field 'etSmlNum'");
    target.etSmlNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_frist_unit, "field 'tvFristUnit'");
    target.tvFristUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_snd_unit, "field 'tvSndUnit'");
    target.tvSndUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sml_unit, "field 'tvSmlUnit'");
    target.tvSmlUnit = (TextView) view;
  }

  public static void reset(BossCheckStockProductAdapter.ChildHolder target) {
    target.tvName = null;
    target.tvSpec = null;
    target.tvNum = null;
    target.etFristNum = null;
    target.etSndNum = null;
    target.etSmlNum = null;
    target.tvFristUnit = null;
    target.tvSndUnit = null;
    target.tvSmlUnit = null;
  }
}
