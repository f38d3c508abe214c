package solrifen.mcp.hdzfdx.component.http;

import android.content.Context;

import java.io.IOException;

/**
 * 应用下载: 在自己的下载线程中下载, 并在该线程中回调.
 */
public class AppMarketDownloadManager {

	private static AppMarketDownloadManager instance;

	public interface DownloadAppListener {
		void downloading();

		void downloadSuccess(String fileName, Object obj);

		void downloadErr(String errMsg);

		void beginDownload();
	}

	public static synchronized AppMarketDownloadManager getInstance() {
		if (instance == null) {
			instance = new AppMarketDownloadManager();
		}
		return instance;
	}

	/**
	 * 下载 url 到 dir/fileName, 完成后把 obj 交回给 listener.
	 */
	public void startThread(Context context, final String url, String appName, final String dir,
			final String fileName, final Object obj, final DownloadAppListener listener) {
		new Thread() {
			@Override
			public void run() {
				listener.beginDownload();
				try {
					listener.downloading();
					new FileManager().save(url, dir, fileName, null, null, null);
				} catch (IOException e) {
					listener.downloadErr(e.getMessage());
					return;
				}
				listener.downloadSuccess(fileName, obj);
			}
		}.start();
	}
}
