package solrifen.mcp.hdzfdx.common.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import solrifen.mcp.hdzfdx.R;

/**
 * 闹钟到时: 提示提醒内容.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		Toast.makeText(context, context.getString(R.string.Alarm_title) + ": " + message, Toast.LENGTH_LONG).show();
	}
}
