/*
 * Keeps a process-wide stack of activities that callers register and unregister, and finishes them
 * one at a time, by class, or all at once. The stack is static, so every caller works on the same
 * one through the lazily created instance.
 */
package com.fenrenix.blaze.sys;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    //结束最后加入的Activity
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // lastElement is the most recently added activity still in the stack.
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    //结束该类的所有Activity
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the stack during the loop. The
        // class match is exact, so subclasses of cls are left running.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        // finish is called on each activity in a copy, and then the stack is emptied in one step
        // rather than through removeActivity.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
