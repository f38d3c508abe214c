package solrifen.mcp.hdzfdx.app.contact.http;

import android.content.Context;

import java.util.HashMap;

import solrifen.mcp.hdzfdx.common.FusionMessageType;
import solrifen.mcp.hdzfdx.component.http.HttpTask;
import solrifen.mcp.hdzfdx.component.http.IHttpResponseListener;
import solrifen.mcp.hdzfdx.component.http.RequestObject;

/**
 * 通讯录请求.
 */
public class ContactHttpManager {

	private static ContactHttpManager instance;

	public static synchronized ContactHttpManager getInstance(Context context) {
		if (instance == null) {
			instance = new ContactHttpManager();
		}
		return instance;
	}

	public void getContactDetail(Context context, String url, IHttpResponseListener listener) {
		RequestObject obj = new RequestObject(context, url, new HashMap<String, String>());
		new HttpTask().start(obj, FusionMessageType.ContactMsgType.WHAT_CONTACT_DETAIL, HttpTask.REQUEST_TYPE_GET, listener);
	}
}
