/*
 * Defines the int codes that tell messages apart, with one nested interface for each screen or
 * feature. Each group takes a BASE and adds small offsets, and most bases are spaced 0x100000
 * apart so the groups do not collide. HTTP error codes instead count down from a private negative
 * base, -1048577. All members are compile-time constants, so code that compares against them has
 * the numbers inlined.
 */
package solrifen.mcp.hdzfdx.common;

public class FusionMessageType {

	/**
	 * The qualified name lets this line use BASE_HTTP_ONERROR before its declaration. That field
	 * is a compile-time constant, so the result is -1048577 - 9 = -1048586, not 0 - 9.
	 */
	public static final int WHAT_CONTACT_NO_NETWORK = FusionMessageType.BASE_HTTP_ONERROR - 9;

	// Http请求错误信息
	private static final int BASE_HTTP_ONERROR = - 1048577;
	/**
	 * Errors count downward from SLASH at -1048578 to MESSAGESETTING at -1048585. Offset -9 is
	 * already taken by WHAT_CONTACT_NO_NETWORK, so the next free one is -10.
	 */
	public static final int SLASH_HTTP_ONERROR = BASE_HTTP_ONERROR - 1;
	public static final int APPMARKET_HTTP_ONERROR =BASE_HTTP_ONERROR - 2;
	public static final int HOME_HTTP_ONERROR = BASE_HTTP_ONERROR - 3;
	public static final int SETTING_HTTP_ONERROR = BASE_HTTP_ONERROR - 4;
	public static final int CHANGEBG_HTTP_ONERROR = BASE_HTTP_ONERROR - 5;
	public static final int PERSION_HTTP_ONERROR = BASE_HTTP_ONERROR - 6;
	public static final int LOGIN_HTTP_ONERROR = BASE_HTTP_ONERROR - 7;
	public static final int MESSAGESETTING_HTTP_ONERROR = BASE_HTTP_ONERROR - 8;
	//contact广播指令
	public interface ContactMsgType{
		public final static int BASE=17825793;//0x1100001
		/**
		 * BASE - 2 puts SEARCH_FAIL below the base, while the other contact codes run from +1 to
		 * +10.
		 */
		public final static int WHAT_CONTACT_SEARCH_FAIL = BASE - 2;
		public final static int WHAT_CONTACT_LIST = BASE + 1;
		public final static int WHAT_CONTACT__SEARCH = BASE + 2;
		public final static int WHAT_CONTACT__SEARCH_UNSUPPORT_URL = BASE + 3;
		public final static int WHAT_CONTACT_FAIL = BASE + 4;
		// 部门部门列表广播
		public final static int WHAT_CONTACT_DPM_LIST = BASE + 5;
		public final static int WHAT_CONTACT_DPM_FAIL = BASE + 6;
		// 部门部门人员列表
		public final static int WHAT_CONTACT_DPM_2_LIST = BASE + 7;
		public final static int WHAT_CONTACT_DPM_2_FAIL = BASE + 8;
		// 部门部门成员详情
		public final static int WHAT_CONTACT_DETAIL = BASE + 9;
		public final static int WHAT_CONTACT_DETAIL_FAIL = BASE + 10;
	}
	
	
	/** SlashLogin页广播指令 */
	public interface SlashMsgType{
		/**
		 * With a base of 1, slash codes take 0 and 2 through 8, and UNRAR_FAIL is 0. Numeric order
		 * differs from declaration order: AUTOLOGIN_SUC is 4 while UNRAR_SUC is 3.
		 */
		public final static int BASE=1;
		public final static int UNRAR_FAIL=BASE - 1;
		public final static int TEST_MSG_ID=BASE + 1;
		public final static int AUTOLOGIN_SUC=BASE + 3;
		public final static int UNRAR_SUC=BASE + 2;
		public final static int GETBG_SUC=BASE + 4;
		public final static int COPY_JS_TO_SD_SUC=BASE + 5;
		public final static int COPY_JS_TO_SD_FAIL=BASE + 6;
		public final static int STARTHOME=BASE + 7;
		
	}
	
	/** 应用市场广播指令*/
	public interface AppmarketMsgType{
		/**
		 * This base equals FusionCode's HTTP request base, so APPMARKET_SUC is 0x100002, the same
		 * number as FusionCode.REQUEST_SLASH_AUTOLOGIN. Keep message codes and request codes
		 * apart.
		 */
		public final static int BASE=0x100001;
		public final static int APPMARKET_SUC=BASE + 1;
		
	}
	
	/** 首页广播指令*/
	public interface HomeMsgType{
		public final static int BASE=0x200001;
		public final static int HOME_SUC=BASE + 1;
		public final static int VERSION=BASE + 2;
	}
	
	/** 设置广播指令*/
	public interface SettingMsgType{
		public final static int BASE=0x300001;
		public final static int VERSION=BASE + 1;
		public final static int CLEARCACHE=BASE + 2;
		public final static int LOGOUT=BASE + 3;
	}
	
	/** 换肤广播指令*/
	public interface ChangebgMsgType{
		public final static int BASE=0x500001;
		public final static int LOCAL_IMAGE=BASE + 1;
		public final static int HTTP_IMAGE=BASE + 2;
	}
	
	
	/** 个人信息广播指令 */
	public interface PersionMsgType{
		public final static int BASE=0x600001;
		public final static int PERSION=BASE + 1;
		public final static int PERSION_SAVE=BASE + 2;
		/**
		 * Offsets jump from +2 to +7, leaving +3 to +6 unused within this group.
		 */
		public final static int NOTIFY_PHOTO_UPLOAD_SUCCESSFULLY=BASE + 7;
		public final static int NOTIFY_PHOTO_UPLOAD_FAILED=BASE + 8;		
		public final static int NOTIFY_PHOTO_MOTIFY_SUCCESSFULLY=BASE + 9;	
		public final static int NOTIFY_HOME_PHOTO_CHAGED=BASE + 10;
	}
	
	/** 登录广播指令 */
	public interface LoginMsgType{
		/**
		 * Bases are not declared in numeric order: Login uses 0x800001 and MessageList 0x700001.
		 * Check every base before picking a new one.
		 */
		public final static int BASE=0x800001;
		public final static int LOGIN=BASE + 1;
	}
	
	public interface MessageListMsgType{
		public final static int BASE=0x700001;
		public final static int MESSAGELIST=BASE + 1;
		public final static int REFRESHCOMPLETE=BASE + 2;
		
	}
	
	public interface MessageSettingMsgType{
		public final static int BASE=0x900001;
		public final static int MESSAGE_SETTING=BASE + 1;
		public final static int MESSAGE_SETTING_SAVE=BASE + 2;
	}
	
	public interface PhotolistMsgType{
		public final static int BASE=0x400001;
		public final static int PHOTOLIST=BASE + 1;
		
	}
	
	public interface ShuttleMsgType {
		/**
		 * 0x1000001 sits just above MessageSetting's 0x900001. Offsets below 0x100000 keep each
		 * group clear of the next base.
		 */
		public final static int BASE = 0x1000001;
		public final static int GET_SHUTTLE_LIST = BASE + 1;
		public final static int GET_SHUTTLE_ROUTE = BASE + 2;
		public final static int SHUTTLE_ERR = BASE + 3;
	}
	
	/** 分享设置广播指令 */
	public interface ShareSettingMsgType{
		/**
		 * ShareSettingMsgType and ShareSendMsgType reuse the same member names, so GET_SHARE_SUC
		 * is 0x1200002 here and 0x1300002 in ShareSendMsgType. Always qualify the interface name.
		 */
		public final static int BASE=0x1200001;
		public final static int GET_SHARE_SUC = BASE + 1;
		public final static int GET_SHARE_FAIL = BASE + 2;
		public final static int VALID_SHARE_SUC = BASE + 3;
		public final static int VALID_SHARE_FAIL = BASE + 4;
	}
	
	/** 分享内容发送广播指令 */
	public interface ShareSendMsgType{
		public final static int BASE=0x1300001;
		public final static int GET_SHARE_SUC = BASE + 1;
		public final static int GET_SHARE_FAIL = BASE + 2;
		public final static int VALID_SHARE_SUC = BASE + 3;
		public final static int VALID_SHARE_FAIL = BASE + 4;
		/**
		 * SHARE_MESSAGE_SEND at +5 exists only in ShareSendMsgType; the four names before it
		 * mirror ShareSettingMsgType.
		 */
		public final static int SHARE_MESSAGE_SEND = BASE + 5;
	}

}
