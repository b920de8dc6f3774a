package cn.quatetix.shangdan2.view.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的界面栈 (BaseActivity 在创建时加入、销毁时移除), 用来一次关掉一批界面。
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关掉栈里除 except 类以外的所有界面
     */
    public synchronized void finishAllActivity(Class<? extends Activity> except) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (except == null || !except.equals(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /**
     * 退回到最近一个 target 类的界面: 关掉栈里它上面、current 以外的所有界面,
     * 使 current 直接位于它之上。栈里没有 target 时什么也不做。
     */
    public synchronized void returnToActivity(Class<? extends Activity> target, Activity current) {
        int index = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (target.equals(activities.get(i).getClass())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        for (Activity activity : new ArrayList<>(activities.subList(index + 1, activities.size()))) {
            if (activity != current) {
                activity.finish();
            }
        }
    }
}
