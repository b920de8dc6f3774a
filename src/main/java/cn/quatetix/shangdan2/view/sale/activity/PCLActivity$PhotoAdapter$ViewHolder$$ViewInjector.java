package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PCLActivity$PhotoAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.PCLActivity.PhotoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picImg, "field 'mPicImg'");
    target.mPicImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.picName, "field 'mPicName'");
    target.mPicName = (TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.PCLActivity.PhotoAdapter.ViewHolder target) {
    target.mPicImg = null;
    target.mPicName = null;
  }
}
