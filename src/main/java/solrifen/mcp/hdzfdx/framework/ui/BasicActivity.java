package solrifen.mcp.hdzfdx.framework.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.io.File;

import solrifen.mcp.hdzfdx.R;
import solrifen.mcp.hdzfdx.commom.location.LocationListener;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.util.MyConstant;
import solrifen.mcp.hdzfdx.util.ShareprefenceUtil;
import solrifen.mcp.hdzfdx.util.Utility;

/**
 * 界面基类: 逻辑初始化、状态消息、标题栏、对话框与定位.
 */
public class BasicActivity extends Activity {

	/** 定位结果 */
	public interface MyLocationResultListener {
		void locationResult(BDLocation location);

		void locationError();
	}

	private LocationClient mLocationClient;
	private MyLocationResultListener mLocationResultListener;

	private LocationListener mLocationListener = new LocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (mLocationResultListener == null) {
				return;
			}
			if (location == null) {
				mLocationResultListener.locationError();
			} else {
				mLocationResultListener.locationResult(location);
			}
		}

		@Override
		public void onReceivePoi(BDLocation location) {
		}
	};

	// 逻辑层的消息在UI线程交给 handleStateMessage
	private Handler mStateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handleStateMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MCActivityManager.getInstance().addActivity(this);
		initLogic();
	}

	@Override
	protected void onDestroy() {
		unRegisterLocationListener();
		MCActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public Handler getStateHandler() {
		return mStateHandler;
	}

	protected void initLogic() {
	}

	protected void handleStateMessage(Message msg) {
	}

	/** 标题栏: 标题, 左侧按钮返回 */
	protected void initTitle(String title) {
		((TextView) findViewById(R.id.title_text)).setText(title);
		findViewById(R.id.title_left_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected void hindLeftBtn() {
		findViewById(R.id.title_left_btn).setVisibility(View.INVISIBLE);
	}

	/** 以换肤界面保存的壁纸作背景(最新的一张), 没有则不变 */
	protected void setWallPaper(View view) {
		File[] files = new File(MyConstant.SDCARD_WALLPAPER_PATH).listFiles();
		File newest = null;
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) {
					newest = file;
				}
			}
		}
		if (newest != null) {
			Bitmap bitmap = BitmapFactory.decodeFile(newest.getPath());
			if (bitmap != null) {
				view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
			}
		}
	}

	protected void showLoadingDialog(String text) {
		Utility.showLoadingDialog(this, text);
	}

	protected void closeLoadingDialog() {
		Utility.closeLoadingDialog();
	}

	protected void showCustomDialog(String title, String text, String okText, OnClickListener listener) {
		Utility.showCustomDialog(this, title, text, okText, listener);
	}

	protected void showCustomDialog(String title, String text, OnClickListener listener) {
		Utility.showCustomDialog(this, title, text, listener);
	}

	protected void closeCustomDialog() {
		Utility.closeCustomDialog();
	}

	protected void showToast(String text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

	/** 当前应用的版本名 */
	protected String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** 修改服务器地址 */
	protected void showChangeIPDialog(String url) {
		final EditText editText = new EditText(this);
		editText.setText(url != null ? url : HttpHelper.HEAD_URL);
		new AlertDialog.Builder(this).setTitle(R.string.ChangeIP_title).setView(editText)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String httpURL = editText.getText().toString().trim();
						ShareprefenceUtil.setHttpURL(BasicActivity.this, httpURL);
						HttpHelper.HEAD_URL = httpURL;
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}

	protected void initMyLocationClient() {
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(getApplicationContext());
			mLocationClient.registerLocationListener(mLocationListener);
		}
	}

	protected void startMyLocation() {
		mLocationClient.start();
	}

	protected void setMyLocationResultListener(MyLocationResultListener listener) {
		mLocationResultListener = listener;
	}

	protected void unRegisterLocationListener() {
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(mLocationListener);
			mLocationClient.stop();
			mLocationClient = null;
		}
	}
}
