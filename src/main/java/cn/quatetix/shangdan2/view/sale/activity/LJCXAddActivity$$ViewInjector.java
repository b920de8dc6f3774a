/*
 * Copies the layout's views into the activity's eight view fields and hooks three clickable areas
 * to the activity's handler methods; reset clears the same fields. The layout must already be in
 * place when inject runs, because every view is looked up by id.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class LJCXAddActivity$$ViewInjector {
	/**
	 * Each lookup is a required one, and the string names the field or method for the library's
	 * error message. The cast that follows throws ClassCastException if the view under that id is
	 * of another widget type.
	 */
	public static void inject(ButterKnife.Finder finder, final LJCXAddActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.nameSpinner, "field 'nameSpinner'");
		target.nameSpinner = (Spinner)view;
		view = finder.findRequiredView(source, R.id.content, "field 'content'");
		target.content = (TextView)view;
		view = finder.findRequiredView(source, R.id.startTime, "field 'startTime'");
		target.startTime = (TextView)view;
		view = finder.findRequiredView(source, R.id.startTimeBtn, "field 'startTimeBtn' and method 'clickStartTime'");
		target.startTimeBtn = (LinearLayout)view;
		// The listener ignores the clicked view and always forwards to the same handler, so it
		// does not matter which child of the row took the tap.
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(
				View p0
			) {
				target.clickStartTime();
			}
		});
		view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
		target.endTime = (TextView)view;
		view = finder.findRequiredView(source, R.id.endTimeBtn, "field 'endTimeBtn' and method 'clickEndTimeBtn'");
		target.endTimeBtn = (LinearLayout)view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(
				View p0
			) {
				target.clickEndTimeBtn();
			}
		});
		view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
		target.remark = (EditText)view;
		view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'clickSubmitBtn'");
		target.submitBtn = (Button)view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(
				View p0
			) {
				target.clickSubmitBtn();
			}
		});
	}

	/**
	 * Drops every reference set in inject so the activity no longer holds the views, for example
	 * after they are torn down.
	 */
	public static void reset(LJCXAddActivity target) {
		target.nameSpinner = null;
		target.content = null;
		target.startTime = null;
		target.startTimeBtn = null;
		target.endTime = null;
		target.endTimeBtn = null;
		target.remark = null;
		target.submitBtn = null;
	}
}
