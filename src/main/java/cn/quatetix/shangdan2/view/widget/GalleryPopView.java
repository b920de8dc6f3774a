/*
 * Wraps a PopupWindow that is shown centred over the parent view passed in, sized to the screen
 * width minus 50 px and the screen height minus 100 px. toggle shows it when hidden and dismisses
 * it when shown, and rebuilds the window first if it is null.
 */
package cn.quatetix.shangdan2.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.util.SizeUtil;

public class GalleryPopView {
    PopupWindow popupWindow;
    Context context;
    View parentView;

    public GalleryPopView(Context context, View view) {
        this.context = context;
        parentView = view;
        initPopWindow();
    }


    private void initPopWindow() {
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(SizeUtil.getSceenWidth(context) - 50);
        popupWindow.setHeight(SizeUtil.getSceenHeight(context) - 100);
        // Focusable so the popup takes key and touch focus while it is open.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.task_pop_anim);
    }

    public void toggle(int position) {
        if (popupWindow == null) {
            initPopWindow();
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.dismiss();
        }
    }

}
