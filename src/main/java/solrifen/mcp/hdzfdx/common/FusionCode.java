/*
 * Defines int codes for HTTP requests and activity results, plus two string names and three
 * shuttle line ids. The codes are offsets from two private bases, 0x100001 for HTTP requests and
 * 0x500001 for results, which keeps each family in its own range. Callers see only the derived
 * public constants.
 */
package solrifen.mcp.hdzfdx.common;

public class FusionCode {

  
	public static final String CONTROL_MAP_CONTACT = "contactAdapter";
	public static final String CONTROL_MAP_CONTACT_DPM = "contact_dpm_Adapter";
	
	// 关于Http请求对应int判断基数调整
	private static final int HTTP_REQUEST_BASE = 0x100001;
	/**
	 * Offsets run from +1 to +17 with no gaps. For example, SLASH_AUTOLOGIN is 0x100001 + 1 =
	 * 0x100002, while LOGIN takes +9 and PUSH_MESSAGE +8, so declaration order is not numeric
	 * order. A new request code should take +18 so it does not clash.
	 */
	public static final int REQUEST_SLASH_AUTOLOGIN = HTTP_REQUEST_BASE + 1;
	public static final int REQUEST_APPMARKET = HTTP_REQUEST_BASE + 2;
	public static final int REQUEST_HOME = HTTP_REQUEST_BASE + 3;
	public static final int REQUEST_LOGOUT = HTTP_REQUEST_BASE + 4;
	public static final int REQUEST_WALLPAPER = HTTP_REQUEST_BASE + 5;
	public static final int REQUEST_PERSION = HTTP_REQUEST_BASE + 6;
	public static final int REQUEST_CHECK_VERSION = HTTP_REQUEST_BASE + 7;
	public static final int REQUEST_LOGIN = HTTP_REQUEST_BASE + 9;
	public static final int REQUEST_PUSH_MESSAGE = HTTP_REQUEST_BASE + 8;
	public static final int REQUEST_UPLOAD_PHOTO = HTTP_REQUEST_BASE + 10;
	public static final int REQUEST_PHOTO_MOTIFY = HTTP_REQUEST_BASE + 11;
	public static final int REQUEST_PERSION_SAVE=HTTP_REQUEST_BASE + 12;
	public static final int REQUEST_MESSAGESETTING=HTTP_REQUEST_BASE + 13;
	public static final int REQUEST_MESSAGESETTING_SAVE=HTTP_REQUEST_BASE + 14;
	public static final int REQUEST_SLASH_GETBG=HTTP_REQUEST_BASE + 15;
	
	public static final int REQUEST_WEIBO=HTTP_REQUEST_BASE + 16;
	public static final int REQUEST_COMMIT_WEIBO=HTTP_REQUEST_BASE + 17;
	
	// 关于ActivityResult调整
	private static final int ONRESULT_REQUEST_BASE=0x500001;
	/**
	 * Result codes run from 0x500002 to 0x500008. That range overlaps
	 * FusionMessageType.ChangebgMsgType, where LOCAL_IMAGE is also 0x500002, so result codes and
	 * message codes must not share one comparison.
	 */
	public static final int ONRESULT_REQUEST_PERSION_SIGNNAME=ONRESULT_REQUEST_BASE + 1;
	public static final int ONRESULT_REQUEST_PERSION_MOBILE=ONRESULT_REQUEST_BASE + 2;
	public static final int ONRESULT_REQUEST_PERSION_EMAIL=ONRESULT_REQUEST_BASE + 3;
	public static final int ONRESULT_REQUEST_PERSION_QQ=ONRESULT_REQUEST_BASE + 4;
	public static final int ONRESULT_REQUEST_PHOTOLIST_LOCALPHOTO=ONRESULT_REQUEST_BASE + 5;
	public static final int ONRESULT_REQUEST_PHOTOLIST_CAMERA=ONRESULT_REQUEST_BASE + 6;
	public static final int ONRESULT_REQUEST_PHOTOLIST_PERVIEW=ONRESULT_REQUEST_BASE + 7;
	
	/**
	 * Shuttle line ids are strings, not ints: afternoon is "2" and night is "3", even though night
	 * is declared first.
	 */
	public static final String SHUTTLE_LINE_MORNING = "1";
	public static final String SHUTTLE_LINE_NIGHT = "3";
	public static final String SHUTTLE_LINE_AFTERNOON = "2";

}
