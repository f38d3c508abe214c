/*
 * Base for the logic classes. It holds the context used for requests and delivers each result to
 * the screen's Handler as a Message whose what is the reply type and whose obj is the payload.
 */
package solrifen.mcp.hdzfdx.logic.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 逻辑基类: 结果以 Message 发给界面的 handleStateMessage.
 */
public class BaseLogic {

	protected Context mContext;
	private Handler mHandler;

	public BaseLogic(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
	}

	protected void sendMessage(int what, Object obj) {
		// obtainMessage takes the Message from the platform pool; sendMessage queues it so the
		// handler runs it on its own thread.
		Message msg = mHandler.obtainMessage(what, obj);
		mHandler.sendMessage(msg);
	}
}
