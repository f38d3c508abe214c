/*
 * Application subclass that, on start, records itself as the shared instance, restores a saved
 * server address into HttpHelper.HEAD_URL and starts the Baidu map engine with a key. Engine
 * errors reach MyGeneralListener, which shows them as toasts, and a rejected key clears
 * m_bKeyRight. The engine is destroyed on terminate.
 */
package solrifen.mcp.hdzfdx.util;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

import solrifen.mcp.hdzfdx.R;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;

/**
 * 百度地图网络连接配置类
 */
public class MainApplication extends Application {
	
	private static MainApplication mInstance = null;
	public static final String BAIDU_MAP_ANTHORITY_KEY = "YOUR_BAIDU_MAP_KEY";
	public static final String EXTRA_SHUTTLE_START_AND_END = "123242";

	public boolean m_bKeyRight = true;	// 授权Key正确，验证通过
	public BMapManager mBMapManager = null;
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first because the listener's toasts and other getInstance callers depend on it.
		mInstance = this;
		// 恢复保存的服务器地址
		if (ShareprefenceUtil.getHttpURL(this) != null) {
			// Only a saved non-null address replaces the default HEAD_URL.
			HttpHelper.HEAD_URL = ShareprefenceUtil.getHttpURL(this);
		}
		initEngineManager(this);
	}
	@Override
	public void onTerminate() {
		if (mBMapManager != null) {
			mBMapManager.destroy();
			mBMapManager = null;
		}
		super.onTerminate();
	}
	public void initEngineManager(Context context) {
		// An existing manager is reused, but init runs again on every call.
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(context);
		}
		if (!mBMapManager.init(BAIDU_MAP_ANTHORITY_KEY, new MyGeneralListener())) {
			Toast.makeText(
					MainApplication.getInstance().getApplicationContext(),
					R.string.MainApplication_ini_error, Toast.LENGTH_LONG)
					.show();
		}
	}
	/**
	 * 常用事件监听，用来处理通常的网络错误，授权验证错误等
	 */
	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			// 2：网络连接错误，3：网络数据错误
			if (iError == 2) {
				Toast.makeText(MainApplication.getInstance()
						.getApplicationContext(),
						R.string.MainApplication_network_excep,
						Toast.LENGTH_LONG).show();
			} else if (iError == 3) {
				Toast.makeText(MainApplication.getInstance()
						.getApplicationContext(),
						R.string.MainApplication_right_search,
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			// 300 is the permission code treated as a wrong key; other codes are ignored.
			if (iError == 300) {
				// 授权Key错误：
				Toast.makeText(
						MainApplication.getInstance().getApplicationContext(),
						R.string.MainApplication_key, Toast.LENGTH_LONG).show();
				MainApplication.getInstance().m_bKeyRight = false;
			}
		}
	}
	public static MainApplication getInstance() {
		return mInstance;
	}
}
