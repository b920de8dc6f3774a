/*
 * Binds AddRecordDialog's views from an inflated layout and wires its click handlers. inject looks
 * up each id through the ButterKnife Finder, casts three views into the target's fields, and
 * attaches listeners that call clickPlay, clickSure and clickCancel. reset clears those three
 * fields again. AddRecordDialog runs inject before any code touches the fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class AddRecordDialog$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final AddRecordDialog target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // or method in that error.
        view = finder.findRequiredView(source, R.id.state, "field 'mState'");
        target.mState = (TextView) view;
        view = finder.findRequiredView(source, R.id.recordBtn, "field 'mRecordBtn'");
        target.mRecordBtn = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.playBtn, "field 'mPlayBtn' and method 'clickPlay'");
        target.mPlayBtn = (ImageButton) view;
        // The anonymous listener holds the final target reference and forwards each click to it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.clickPlay();
            }
        });
        // sureBtn and cancelBtn only receive listeners; no field keeps a reference to them.
        view = finder.findRequiredView(source, R.id.sureBtn, "method 'clickSure'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.clickSure();
            }
        });
        view = finder.findRequiredView(source, R.id.cancelBtn, "method 'clickCancel'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.clickCancel();
            }
        });
    }

    /**
     * Only the field references are cleared; listeners set by inject stay on the views and still
     * reference target.
     */
    public static void reset(AddRecordDialog target) {
        target.mState = null;
        target.mRecordBtn = null;
        target.mPlayBtn = null;
    }
}
