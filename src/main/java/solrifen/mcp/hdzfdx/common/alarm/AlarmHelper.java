package solrifen.mcp.hdzfdx.common.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 闹钟提醒: 与 DetailActivity.cancelAlarm 使用同一广播与请求码.
 */
public class AlarmHelper {

	public static final String ALARM_ACTION = "solrifen.mcp.hdzfdx.CONFERENCE_ALARM";

	private static AlarmHelper instance;

	private Context mContext;

	private AlarmHelper(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized AlarmHelper getInstance(Context context) {
		if (instance == null || instance.mContext != context.getApplicationContext()) {
			instance = new AlarmHelper(context);
		}
		return instance;
	}

	public void openAlarm(int id, long timeMillis, String message) {
		Intent intent = new Intent(ALARM_ACTION);
		intent.putExtra("_id", id);
		intent.putExtra("message", message);
		intent.setClass(mContext, AlarmReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pi);
	}
}
