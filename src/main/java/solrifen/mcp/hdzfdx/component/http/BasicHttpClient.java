package solrifen.mcp.hdzfdx.component.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 所有请求共用的连接; 会话(cookie)只属于 HEAD_URL 的服务器.
 */
public class BasicHttpClient {

	private static final int TIMEOUT = 15000;

	private static String sessionCookie;

	public static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(HttpHelper.getFullURL(url)).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		if (sessionCookie != null && isCampusHost(conn.getURL())) {
			conn.setRequestProperty("Cookie", sessionCookie);
		}
		return conn;
	}

	/** 检查返回码, 保存会话, 返回正文 */
	public static String getResponse(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		String cookie = conn.getHeaderField("Set-Cookie");
		if (cookie != null && isCampusHost(conn.getURL())) {
			sessionCookie = cookie.split(";")[0];
		}
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + code);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toString("UTF-8");
	}

	public static String encodeParams(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		return sb.toString();
	}

	public static boolean isCampusHost(URL url) throws IOException {
		URL head = new URL(HttpHelper.HEAD_URL);
		return url.getHost().equalsIgnoreCase(head.getHost()) && port(url) == port(head);
	}

	private static int port(URL url) {
		return url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
	}

	/** 清除会话 */
	public static void clearHttpClient() {
		sessionCookie = null;
	}
}
