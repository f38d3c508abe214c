package solrifen.mcp.hdzfdx.logic.logic.itf;

import android.os.Handler;

/**
 * 分享逻辑.
 */
public interface IShareSendLogic {

	/** 获取分享绑定信息, 回复 GET_SHARE_SUC / GET_SHARE_FAIL */
	void getWeiboMessage();

	/** 提交绑定, 向 handler 发送 VALID_SHARE_SUC / VALID_SHARE_FAIL */
	void commitWeiboMessage(String url, int which, Handler handler);
}
