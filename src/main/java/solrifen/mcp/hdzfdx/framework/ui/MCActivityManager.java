package solrifen.mcp.hdzfdx.framework.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的界面栈.
 */
public class MCActivityManager {

	private static MCActivityManager instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized MCActivityManager getInstance() {
		if (instance == null) {
			instance = new MCActivityManager();
		}
		return instance;
	}

	void addActivity(Activity activity) {
		activities.add(activity);
	}

	void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** 关闭所有界面 */
	public void clearActivities() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	/** 关闭该类第一个详情页之上的同类详情页, 回到根详情页 */
	public void gotoRootDetail(String localClassName) {
		boolean rootFound = false;
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (localClassName.equals(activity.getLocalClassName())) {
				if (rootFound) {
					activity.finish();
				}
				rootFound = true;
			}
		}
	}
}
