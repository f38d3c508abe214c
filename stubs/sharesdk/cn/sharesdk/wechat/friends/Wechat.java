package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.AbstractWeibo;

/** Stand-in for ShareSDK's Wechat platform. */
public class Wechat extends AbstractWeibo {

	public Wechat(Context context) {
		super(context, "Wechat");
	}

	public static class ShareParams extends AbstractWeibo.ShareParams {
		public int shareType;
	}
}
