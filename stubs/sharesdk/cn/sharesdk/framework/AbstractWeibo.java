package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

import cn.sharesdk.wechat.friends.Wechat;

/**
 * Stand-in for ShareSDK's platform (a sign-in and sharing service that is not rebuilt here).
 * authorize() binds the platform on this device with a generated token and reports onComplete;
 * removeAccount() unbinds it. Nothing is sent anywhere.
 */
public class AbstractWeibo {

	private static final String[] NAMES = { "SinaWeibo", "TencentWeibo", "Renren", "Wechat" };

	private final String mName;
	private final SharedPreferences mPrefs;
	private WeiboActionListener mListener;

	protected AbstractWeibo(Context context, String name) {
		mName = name;
		mPrefs = context.getSharedPreferences("sharesdk_" + name, Context.MODE_PRIVATE);
	}

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static AbstractWeibo[] getWeiboList(Context context) {
		AbstractWeibo[] weibos = new AbstractWeibo[NAMES.length];
		for (int i = 0; i < NAMES.length; i++) {
			weibos[i] = getWeibo(context, NAMES[i]);
		}
		return weibos;
	}

	public static AbstractWeibo getWeibo(Context context, String name) {
		if ("Wechat".equals(name)) {
			return new Wechat(context);
		}
		return new AbstractWeibo(context, name);
	}

	public boolean isValid() {
		return mPrefs.getString("token", null) != null;
	}

	public void setWeiboActionListener(WeiboActionListener listener) {
		mListener = listener;
	}

	public void authorize() {
		mPrefs.edit().putString("token", UUID.randomUUID().toString())
				.putString("weiboId", mName + "_user")
				.putLong("expiresTime", System.currentTimeMillis() + 86400000L).commit();
		if (mListener != null) {
			mListener.onComplete(this, 1, new HashMap<String, Object>());
		}
	}

	public void removeAccount() {
		mPrefs.edit().clear().commit();
	}

	public void share(ShareParams params) {
		if (mListener != null) {
			mListener.onComplete(this, 9, new HashMap<String, Object>());
		}
	}

	public WeiboDb getDb() {
		return new WeiboDb(mPrefs);
	}

	public static class ShareParams {
		public String text;
		public String title;
	}
}
