package solrifen.mcp.hdzfdx.component.http;

import android.content.Context;

import java.util.HashMap;

/**
 * Http请求对象(地址、参数).
 */
public class RequestObject {

	private Context context;
	private String url;
	private HashMap<String, String> params;

	public RequestObject(Context context, String url, HashMap<String, String> params) {
		this.context = context;
		this.url = url;
		this.params = params;
	}

	public Context getContext() {
		return context;
	}

	public String getUrl() {
		return url;
	}

	public HashMap<String, String> getParams() {
		return params;
	}
}
