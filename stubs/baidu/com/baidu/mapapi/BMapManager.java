package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's engine manager (the vendor's jar is not served here).
 * The vendor checks the key against its licence server; this stand-in has no such server,
 * so the key check always refuses: init reports permission error 300.
 */
public class BMapManager {

	public static final int PERMISSION_KEY_ERROR = 300;

	private final Context mContext;

	public BMapManager(Context context) {
		mContext = context;
	}

	/** Starts the engine; the key is never accepted. */
	public boolean init(String key, MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(PERMISSION_KEY_ERROR);
		}
		return mContext != null;
	}

	public void destroy() {
	}
}
