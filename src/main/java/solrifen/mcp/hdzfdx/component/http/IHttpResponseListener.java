package solrifen.mcp.hdzfdx.component.http;

/**
 * Http请求回调(在UI线程调用).
 */
public interface IHttpResponseListener {

	void onError(String errStr);

	void doHttpResponse(String json);
}
