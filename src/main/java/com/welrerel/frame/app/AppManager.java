package com.welrerel.frame.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the live activities: BaseActivity pushes each one on create and removes it on destroy,
 * so the top is the newest live activity.
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		return InstanceHolder.instance;
	}

	public void onActivityCreate(Activity activity) {
		activityStack.add(activity);
	}

	public void onActivityDestroy(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 当前Activity（最后创建的那个），没有时返回null
	 */
	public Activity currentActivity() {
		if (activityStack.isEmpty()) {
			return null;
		}
		return activityStack.lastElement();
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		// A copy is walked, because each finished activity removes itself in onDestroy.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}

	/**
	 * 退出应用程序
	 */
	public void AppExit(Context context) {
		finishAllActivity();
		// Ends only this app's process; System.exit would also end a host JVM such as a test
		// runner's.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private static final class InstanceHolder {
		private static AppManager instance = new AppManager();
	}
}
