/*
 * Small UI helpers that take a View, a Context or an Activity and share no state. skipNext routes
 * away from the launch screen. With no saved user it opens the login page; otherwise it sets the
 * server address and then calls the activity's own autoLogin(User) by reflection, so the activity
 * passed in must declare that method.
 */
package cn.quatetix.shangdan2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.bean.User;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.view.common.activity.EnterActivity;

/**
 * 界面相关的杂项: 软键盘、回桌面、启动页之后的去向。
 */
public class AppUtil {

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The keyboard is hidden for the window that holds this view, so any attached view of that
        // window works, not only the focused one.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftkeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method shows for the focused view; without it the
        // call may do nothing.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 回到系统桌面, 应用留在后台
     */
    public static void goHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK lets this start from a context that is not an Activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动页之后的去向: 没有保存的用户时进登录页 (EnterActivity, enter=0) 并关掉启动页;
     * 有时先按保存的线路设好服务器地址, 再交给启动页自己的 autoLogin(User) 用保存的账号重新登录,
     * 它的登录回调会按角色打开主界面 (登录失败则回登录页)。
     */
    public static void skipNext(Activity activity) {
        User user = SDApp.getUser_2();
        if (user == null) {
            Intent intent = new Intent(activity, EnterActivity.class);
            intent.putExtra("enter", IConst.INTENT_ENTER.LOGIN);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        // 空线路: 用保存的 "line" (登录时 LoginFragment 存下的)
        NetApi.SET_BASE_URL(activity, "");
        try {
            // getDeclaredMethod searches only the runtime class itself and not its superclasses,
            // so autoLogin must be declared on the concrete activity; setAccessible lets it be
            // private.
            Method autoLogin = activity.getClass().getDeclaredMethod("autoLogin", User.class);
            autoLogin.setAccessible(true);
            autoLogin.invoke(activity, user);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(activity.getClass().getName() + " has no autoLogin(User)", e);
        }
    }
}
