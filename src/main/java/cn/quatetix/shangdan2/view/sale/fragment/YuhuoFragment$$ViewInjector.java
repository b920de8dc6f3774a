/*
 * Binds YuhuoFragment's list view and its two buttons from the source root. It wires btn_add
 * clicks to add and btn_jian clicks to jian, and reset nulls all three fields.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YuhuoFragment$$ViewInjector {
  /**
   * target is declared final so the anonymous listeners below can call back into the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final YuhuoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_refresh_list, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'add'");
    target.btnAdd = (Button) view;
    // The listener ignores the clicked view and forwards each click to the fragment's add method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.add();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_jian, "field 'btnJian' and method 'jian'");
    target.btnJian = (Button) view;
    // This listener works the same way but calls jian instead. Both listeners keep a reference to
    // the fragment for as long as the button exists.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.jian();
        }
      });
  }

  public static void reset(YuhuoFragment target) {
    target.mListView = null;
    target.btnAdd = null;
    target.btnJian = null;
  }
}
