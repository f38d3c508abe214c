/*
 * Creates a new logic object for a requested interface and wires it to the calling screen's state
 * handler, so replies come back to that screen. getInstance casts the context to BasicActivity, so
 * it must be called with such an activity.
 */
package solrifen.mcp.hdzfdx.logic.logic;

import android.content.Context;

import solrifen.mcp.hdzfdx.framework.ui.BasicActivity;
import solrifen.mcp.hdzfdx.logic.logic.itf.IPhotolistLogic;
import solrifen.mcp.hdzfdx.logic.logic.itf.ISettingLogic;
import solrifen.mcp.hdzfdx.logic.logic.itf.IShareSendLogic;

/**
 * 按接口创建逻辑对象, 其消息发回调用它的界面.
 */
public class LogicBuilder {

	private BasicActivity mActivity;

	private LogicBuilder(BasicActivity activity) {
		mActivity = activity;
	}

	public static LogicBuilder getInstance(Context context) {
		return new LogicBuilder((BasicActivity) context);
	}

	public Object getLogicByInterface(Class<?> itf) {
		if (itf == ISettingLogic.class) {
			return new SettingLogic(mActivity, mActivity.getStateHandler());
		} else if (itf == IPhotolistLogic.class) {
			return new PhotolistLogic(mActivity, mActivity.getStateHandler());
		} else if (itf == IShareSendLogic.class) {
			return new ShareSendLogic(mActivity, mActivity.getStateHandler());
		}
		// An interface not listed above yields null, so callers must check the result before
		// casting.
		return null;
	}
}
