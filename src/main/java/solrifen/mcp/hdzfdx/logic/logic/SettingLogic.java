/*
 * Runs the settings actions. Version check and logout go to the server through HttpTask, while
 * cache clearing runs synchronously on the caller's thread. Every outcome is posted to the
 * screen's handler through BaseLogic. Failed requests share one reply, SETTING_HTTP_ONERROR with
 * the error text, which comes from the SettingResponse base listener, so each request only adds
 * its success handler.
 */
package solrifen.mcp.hdzfdx.logic.logic;

import android.content.Context;
import android.os.Handler;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;

import solrifen.mcp.hdzfdx.common.FusionCode;
import solrifen.mcp.hdzfdx.common.FusionMessageType;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.component.http.HttpTask;
import solrifen.mcp.hdzfdx.component.http.IHttpResponseListener;
import solrifen.mcp.hdzfdx.component.http.RequestObject;
import solrifen.mcp.hdzfdx.logic.json.ParseJson;
import solrifen.mcp.hdzfdx.logic.logic.itf.ISettingLogic;
import solrifen.mcp.hdzfdx.model.CheckVersionModel;
import solrifen.mcp.hdzfdx.util.MyConstant;

/**
 * 设置逻辑: 版本检测、清除缓存、退出登录.
 */
public class SettingLogic extends BaseLogic implements ISettingLogic {

	public SettingLogic(Context context, Handler handler) {
		super(context, handler);
	}

	// 请求失败时回复 SETTING_HTTP_ONERROR
	private abstract class SettingResponse implements IHttpResponseListener {
		@Override
		public void onError(String errStr) {
			sendMessage(FusionMessageType.SETTING_HTTP_ONERROR, errStr);
		}
	}

	@Override
	public void getVersion(String version) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The caller's version is the only parameter of the GET.
		map.put("version", version);
		RequestObject obj = new RequestObject(mContext, HttpHelper.CHECK_VERSION_URL, map);
		new HttpTask().start(obj, FusionCode.REQUEST_CHECK_VERSION, HttpTask.REQUEST_TYPE_GET,
				new SettingResponse() {

					@Override
					public void doHttpResponse(String json) {
						CheckVersionModel model = ParseJson.getCheckVersion(json);
						// A reply that fails to parse is reported like a network failure, with
						// PARSE_ERROR as its text, so the screen handles both in one place.
						if (model == null) {
							sendMessage(FusionMessageType.SETTING_HTTP_ONERROR, ParseJson.PARSE_ERROR);
						} else {
							sendMessage(FusionMessageType.SettingMsgType.VERSION, model);
						}
					}
				});
	}

	@Override
	public void clearCache() {
		// Empties CACHE_PATH recursively but keeps the directory itself; a missing directory lists
		// as null and is skipped.
		deleteFiles(new File(MyConstant.CACHE_PATH));
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The loader's memory and disk caches are cleared only once it has been initialised, for
		// example by WaterfallAdapter.
		if (imageLoader.isInited()) {
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		}
		// The reply has no payload and is sent after the synchronous deletion.
		sendMessage(FusionMessageType.SettingMsgType.CLEARCACHE, null);
	}

	private void deleteFiles(File file) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Children are emptied before delete is called, because File.delete cannot remove
				// a non-empty directory.
				deleteFiles(child);
				child.delete();
			}
		}
	}

	@Override
	public void logout() {
		RequestObject obj = new RequestObject(mContext, HttpHelper.LOGOUT_URL, new HashMap<String, String>());
		// Logout is a POST with an empty form.
		new HttpTask().start(obj, FusionCode.REQUEST_LOGOUT, HttpTask.REQUEST_TYPE_POST,
				new SettingResponse() {

					@Override
					public void doHttpResponse(String json) {
						// The raw reply is passed on unparsed; the screen interprets it.
						sendMessage(FusionMessageType.SettingMsgType.LOGOUT, json);
					}
				});
	}
}
