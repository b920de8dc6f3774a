/*
 * Binds the four views that BossInviteActivity uses (search bar, contact list, index dialog and
 * letter bar) to its annotated fields by looking up each id in the source, and reset clears them
 * again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ClearEditText;
import cn.quatetix.shangdan2.view.widget.MyLetterView;

public class BossInviteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossInviteActivity target, Object source) {
    View view;
    // The quoted text names the field in the error the finder raises when the id is absent from
    // the layout; each cast below also assumes the layout declares that widget type.
    view = finder.findRequiredView(source, R.id.searchBar, "field 'mSearchBar'");
    target.mSearchBar = (ClearEditText) view;
    
    view = finder.findRequiredView(source, R.id.contactList, "field 'mContactList'");
    target.mContactList = (ListView) view;
    
    view = finder.findRequiredView(source, R.id.indexDialog, "field 'mIndexDialog'");
    target.mIndexDialog = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.letterView, "field 'mLetterView'");
    target.mLetterView = (MyLetterView) view;
  }

  /**
   * Dropping the references lets the activity stop holding its views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossInviteActivity target) {
    target.mSearchBar = null;
    target.mContactList = null;
    target.mIndexDialog = null;
    target.mLetterView = null;
  }
}
