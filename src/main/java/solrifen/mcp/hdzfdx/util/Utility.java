/*
 * Static helpers shared by screens: network check, external storage path, one prompt dialog, one
 * loading dialog, app icons, token encoding and the interface language. Each dialog kind is held
 * in a static field, so showing a new one first dismisses the previous one, and the close methods
 * clear the field. The avatar bitmaps are likewise process-wide static state.
 */
package solrifen.mcp.hdzfdx.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.util.Locale;

import solrifen.mcp.hdzfdx.R;

/**
 * 公共工具: 网络、对话框、图标等.
 */
public class Utility {

	// 用户头像
	public static Bitmap headerBitmap;
	public static Bitmap headerBitmap_round;

	/**
	 * At most one of each dialog exists at a time; each field keeps its dialog, and the screen
	 * context it was built with, until it is closed.
	 */
	private static Dialog customDialog;
	private static Dialog loadingDialog;

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().toString();
	}

	/** 是否有可用网络 */
	public static boolean CheckNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null info and false, and a network that exists but is not
		// connected also gives false.
		return info != null && info.isConnected();
	}

	public static void showCustomDialog(Context context, String title, String text, View.OnClickListener listener) {
		// Passing null for okText keeps the OK button's text from the layout.
		showCustomDialog(context, title, text, null, listener);
	}

	/**
	 * 提示对话框: 确定按钮执行 listener, 取消按钮关闭.
	 */
	public static void showCustomDialog(Context context, String title, String text, String okText,
			View.OnClickListener listener) {
		// Dismisses any earlier prompt first, so two quick calls leave only the second one on
		// screen.
		closeCustomDialog();
		customDialog = new Dialog(context, R.style.custom_dialog_style);
		customDialog.setContentView(R.layout.custom_dialog);
		((TextView) customDialog.findViewById(R.id.custom_dialog_title)).setText(title);
		((TextView) customDialog.findViewById(R.id.custom_dialog_text)).setText(text);
		Button okBtn = (Button) customDialog.findViewById(R.id.custom_dialog_ok);
		if (okText != null) {
			okBtn.setText(okText);
		}
		// The listener is set as is, so the dialog stays open after OK unless the listener calls
		// closeCustomDialog.
		okBtn.setOnClickListener(listener);
		customDialog.findViewById(R.id.custom_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeCustomDialog();
			}
		});
		customDialog.show();
	}

	public static void closeCustomDialog() {
		if (customDialog != null) {
			customDialog.dismiss();
			customDialog = null;
		}
	}

	public static void showLoadingDialog(Context context, String text) {
		closeLoadingDialog();
		loadingDialog = new Dialog(context, R.style.custom_dialog_style);
		loadingDialog.setContentView(R.layout.loading_dialog);
		// A null text keeps the layout's own label.
		if (text != null) {
			((TextView) loadingDialog.findViewById(R.id.loading_dialog_text)).setText(text);
		}
		loadingDialog.show();
	}

	public static void closeLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 应用图标: 公共应用取自 assets/apps, 下载的应用取自解压目录.
	 */
	public static void setIconBitmap(Context context, String appType, String localPath, ImageView imageView,
			ImageLoader imageLoader, DisplayImageOptions options) {
		String uri;
		if ("1".equals(appType)) {
			uri = "assets://apps/" + localPath;
		} else {
			uri = "file://" + MyConstant.JS_ZIP_PATH + "/" + localPath;
		}
		imageLoader.displayImage(uri, imageView, options);
	}

	/** 人人网token提交服务器前编码 */
	public static String renrenTokenToService(String token) {
		try {
			// Form-encodes the token, so "a+b/c" becomes "a%2Bb%2Fc"; if encoding throws, the
			// token is returned unchanged.
			return URLEncoder.encode(token, "UTF-8");
		} catch (Exception e) {
			return token;
		}
	}

	/** 当前语言: 0 中文, 1 英文 */
	public static int getLanguge(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		// Any language other than zh, such as en or fr, yields 1.
		return "zh".equals(locale.getLanguage()) ? 0 : 1;
	}
}
