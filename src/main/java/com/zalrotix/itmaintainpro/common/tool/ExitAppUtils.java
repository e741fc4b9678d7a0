/*
 * Singleton list of open screens in creation order, used to find the screen below the top one and
 * to close them all.
 */
package com.zalrotix.itmaintainpro.common.tool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的页面栈（BaseActivity 创建时加入、销毁时移除），用于退出应用
 */
public class ExitAppUtils {
    private static final ExitAppUtils instance = new ExitAppUtils();
    private final List<Activity> actList = new ArrayList<>();

    public static ExitAppUtils getInstance() {
        return instance;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Activity> getActList() {
        return actList;
    }

    public void addActivity(Activity activity) {
        actList.add(activity);
    }

    public void removeActivity(Activity activity) {
        actList.remove(activity);
    }

    /** 当前页面下面的那个页面 */
    public Activity getBeforeActivity() {
        // The second-to-last entry, or null when fewer than two screens are open.
        return actList.size() < 2 ? null : actList.get(actList.size() - 2);
    }

    public void exit() {
        // Loops over a copy so removals while screens finish do not disturb the iteration.
        for (Activity act : new ArrayList<>(actList)) {
            act.finish();
        }
        actList.clear();
    }
}
