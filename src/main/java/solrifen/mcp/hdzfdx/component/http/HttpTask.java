package solrifen.mcp.hdzfdx.component.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import solrifen.mcp.hdzfdx.util.Utility;

/**
 * Http请求: 在子线程中请求, 在UI线程回调.
 */
public class HttpTask {

	private static final String TAG = "HttpTask";

	public static final int REQUEST_TYPE_GET = 0;
	public static final int REQUEST_TYPE_POST = 1;

	public static final String HTTPCONNECT_ERROR_NONETWORK_STR = "网络未连接，请检查网络设置";
	public static final String HTTPCONNECT_ERROR_STR = "连接服务器失败，请稍后重试";

	public static String loginToken;

	public void start(final RequestObject obj, final int requestCode, final int requestType,
			final IHttpResponseListener listener) {
		if (!Utility.CheckNetwork(obj.getContext())) {
			listener.onError(HTTPCONNECT_ERROR_NONETWORK_STR);
			return;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					final String result = request(obj, requestType);
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.doHttpResponse(result);
						}
					});
				} catch (IOException e) {
					Log.e(TAG, "request " + requestCode + " : " + e);
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onError(HTTPCONNECT_ERROR_STR);
						}
					});
				}
			}
		}.start();
	}

	private String request(RequestObject obj, int requestType) throws IOException {
		String params = BasicHttpClient.encodeParams(obj.getParams());
		String url = obj.getUrl();
		if (requestType == REQUEST_TYPE_GET && params.length() > 0) {
			url += (url.indexOf('?') == -1 ? "?" : "&") + params;
		}
		HttpURLConnection conn = BasicHttpClient.open(url);
		if (requestType == REQUEST_TYPE_POST) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
		}
		return BasicHttpClient.getResponse(conn);
	}
}
