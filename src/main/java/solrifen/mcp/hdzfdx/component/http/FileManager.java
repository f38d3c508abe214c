package solrifen.mcp.hdzfdx.component.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.FileInputStream;

/**
 * 文件下载与解压.
 * 下载在子线程中进行, 进度与回调在UI线程.
 */
public class FileManager {

	private static FileManager instance;

	private volatile boolean stopped = false;

	public interface downloadListener {
		void downloading();

		void downloadSuccess();

		void downloadErr();
	}

	public static synchronized FileManager getInstance() {
		if (instance == null) {
			instance = new FileManager();
		}
		return instance;
	}

	public void downLoadFile(Context context, String url, String dir, String fileName, downloadListener listener) {
		downLoadFile(context, url, dir, fileName, null, null, listener);
	}

	/**
	 * 下载文件到 dir/fileName, 在 progressBar 与 textView 中显示进度.
	 */
	public void downLoadFile(Context context, final String url, final String dir, final String fileName,
			final ProgressBar progressBar, final TextView textView, final downloadListener listener) {
		stopped = false;
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.downloading();
					}
				});
				boolean success;
				try {
					success = save(url, dir, fileName, progressBar, textView, handler);
				} catch (IOException e) {
					new File(dir, fileName).delete();
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.downloadErr();
						}
					});
					return;
				}
				if (success) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.downloadSuccess();
						}
					});
				}
			}
		}.start();
	}

	/** 停止当前下载 */
	public void stop() {
		stopped = true;
	}

	/**
	 * 下载到 dir/fileName; 被停止时删除文件并返回 false.
	 */
	boolean save(String url, String dir, String fileName, final ProgressBar progressBar,
			final TextView textView, Handler handler) throws IOException {
		HttpURLConnection conn = BasicHttpClient.open(url);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + conn.getResponseCode());
		}
		final long total = conn.getContentLength();
		new File(dir).mkdirs();
		File file = new File(dir, fileName);
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		long done = 0;
		int count;
		try {
			while (!stopped && (count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
				done += count;
				if (progressBar != null && total > 0) {
					final int percent = (int) (done * 100 / total);
					handler.post(new Runnable() {
						@Override
						public void run() {
							progressBar.setProgress(percent);
							if (textView != null) {
								textView.setText(percent + "%");
							}
						}
					});
				}
			}
		} finally {
			out.close();
			in.close();
		}
		if (stopped) {
			file.delete();
			return false;
		}
		return true;
	}

	/**
	 * 解压 zipFile 到 outDir.
	 */
	public void unZipFolder(String zipFile, String outDir) throws Exception {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		ZipEntry entry;
		byte[] buffer = new byte[4096];
		while ((entry = in.getNextEntry()) != null) {
			File file = new File(outDir, entry.getName());
			if (entry.isDirectory()) {
				file.mkdirs();
				continue;
			}
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			out.close();
		}
		in.close();
	}
}
