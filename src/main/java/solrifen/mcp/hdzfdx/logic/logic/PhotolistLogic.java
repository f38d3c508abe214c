/*
 * Fetches the photo list with a GET to PHOTOLIST_URL without parameters and always replies with
 * PhotolistMsgType.PHOTOLIST. The reply carries either the parsed SceneCameraImgObj or null. A
 * network error and an unparsable body both arrive as null, so the screen cannot tell them apart,
 * but it can always end its pull-to-refresh.
 */
package solrifen.mcp.hdzfdx.logic.logic;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

import solrifen.mcp.hdzfdx.common.FusionMessageType;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.component.http.HttpTask;
import solrifen.mcp.hdzfdx.component.http.IHttpResponseListener;
import solrifen.mcp.hdzfdx.component.http.RequestObject;
import solrifen.mcp.hdzfdx.logic.json.ParseJson;
import solrifen.mcp.hdzfdx.logic.logic.itf.IPhotolistLogic;

/**
 * 照片列表逻辑.
 * 成功与失败都回复 PHOTOLIST(失败时 obj 为 null), 以结束下拉刷新.
 */
public class PhotolistLogic extends BaseLogic implements IPhotolistLogic {

	public PhotolistLogic(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void getPhotolist() {
		RequestObject obj = new RequestObject(mContext, HttpHelper.PHOTOLIST_URL, new HashMap<String, String>());
		// PHOTOLIST is passed to HttpTask here and reused below as the reply's message type.
		new HttpTask().start(obj, FusionMessageType.PhotolistMsgType.PHOTOLIST, HttpTask.REQUEST_TYPE_GET,
				new IHttpResponseListener() {

					@Override
					public void onError(String errStr) {
						sendMessage(FusionMessageType.PhotolistMsgType.PHOTOLIST, null);
					}

					@Override
					public void doHttpResponse(String json) {
						// getPhotolist returns null on bad JSON, giving the same null reply as a
						// network error.
						sendMessage(FusionMessageType.PhotolistMsgType.PHOTOLIST, ParseJson.getPhotolist(json));
					}
				});
	}
}
