/*
 * Reads and submits the user's third-party sharing bindings over GET. getWeiboMessage answers
 * through the logic's own handler, marking success only when the reply's status is "0", and passes
 * the raw JSON either way. commitWeiboMessage instead posts to a handler given by the caller and
 * carries the caller's which value in arg1, so commits in flight can be told apart.
 */
package solrifen.mcp.hdzfdx.logic.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import solrifen.mcp.hdzfdx.common.FusionCode;
import solrifen.mcp.hdzfdx.common.FusionMessageType.ShareSendMsgType;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.component.http.HttpTask;
import solrifen.mcp.hdzfdx.component.http.IHttpResponseListener;
import solrifen.mcp.hdzfdx.component.http.RequestObject;
import solrifen.mcp.hdzfdx.logic.json.ParseJson;
import solrifen.mcp.hdzfdx.logic.logic.itf.IShareSendLogic;
import solrifen.mcp.hdzfdx.util.ShareprefenceUtil;

/**
 * 分享逻辑: 获取与提交第三方平台绑定.
 */
public class ShareSendLogic extends BaseLogic implements IShareSendLogic {

	public ShareSendLogic(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void getWeiboMessage() {
		// The stored user value is appended directly, so GET_WEIBOMESSAGE_URL must end where that
		// value belongs.
		String url = HttpHelper.GET_WEIBOMESSAGE_URL + ShareprefenceUtil.getUser(mContext);
		new HttpTask().start(new RequestObject(mContext, url, new HashMap<String, String>()),
				FusionCode.REQUEST_WEIBO, HttpTask.REQUEST_TYPE_GET, new IHttpResponseListener() {

					@Override
					public void onError(String errStr) {
						sendMessage(ShareSendMsgType.GET_SHARE_FAIL, errStr);
					}

					@Override
					public void doHttpResponse(String json) {
						// A reply that is not JSON or has a non-zero status is sent as
						// GET_SHARE_FAIL with the raw text, which lets the screen read the
						// server's message.
						sendMessage(ParseJson.isSuccess(json) ? ShareSendMsgType.GET_SHARE_SUC
								: ShareSendMsgType.GET_SHARE_FAIL, json);
					}
				});
	}

	@Override
	public void commitWeiboMessage(String url, final int which, final Handler handler) {
		new HttpTask().start(new RequestObject(mContext, url, new HashMap<String, String>()),
				FusionCode.REQUEST_COMMIT_WEIBO, HttpTask.REQUEST_TYPE_GET, new IHttpResponseListener() {

					@Override
					public void onError(String errStr) {
						// arg1 carries which, arg2 is 0 and obj holds the error text.
						handler.sendMessage(Message.obtain(handler, ShareSendMsgType.VALID_SHARE_FAIL, which, 0, errStr));
					}

					@Override
					public void doHttpResponse(String json) {
						int what = ParseJson.isSuccess(json) ? ShareSendMsgType.VALID_SHARE_SUC
								: ShareSendMsgType.VALID_SHARE_FAIL;
						// The JSON goes along in obj for both outcomes.
						handler.sendMessage(Message.obtain(handler, what, which, 0, json));
					}
				});
	}
}
