package cn.sharesdk.framework;

import android.content.SharedPreferences;

/** Stand-in for ShareSDK's store of a platform's binding. */
public class WeiboDb {

	private final SharedPreferences mPrefs;

	WeiboDb(SharedPreferences prefs) {
		mPrefs = prefs;
	}

	public String getToken() {
		return mPrefs.getString("token", null);
	}

	public String getTokenSecret() {
		return mPrefs.getString("tokenSecret", "");
	}

	public String getWeiboId() {
		return mPrefs.getString("weiboId", null);
	}

	public String getWeiboNname() {
		return mPrefs.getString("weiboId", null);
	}

	public long getExpiresIn() {
		return 86400L;
	}

	public long getExpiresTime() {
		return mPrefs.getLong("expiresTime", 0);
	}

	public float getWeiboVersion() {
		return 1;
	}
}
