package solrifen.mcp.hdzfdx.component.http;

/**
 * 服务器地址.
 * HEAD_URL 由保存的设置(ShareprefenceUtil.getHttpURL)覆盖; 其余为相对地址, 请求时补全.
 */
public class HttpHelper {

	public static String HEAD_URL = "http://localhost:8080";

	//版本检测
	public static final String CHECK_VERSION_URL = "/mobile/checkVersion";
	//退出登录
	public static final String LOGOUT_URL = "/mobile/logout";
	//照片列表
	public static final String PHOTOLIST_URL = "/mobile/photoList";
	//照片上传
	public static final String PHOTO_UPLOAD_REQUEST = "/mobile/uploadPhoto";
	//获取分享绑定信息(后接用户名)
	public static final String GET_WEIBOMESSAGE_URL = "/mobile/weibo?user=";
	//提交分享绑定(后接用户名, 再接 &key=value)
	public static final String COMMINT_WEIBOMESSAGE_URL = "/mobile/commitWeibo?user=";

	/** 相对地址前补服务器地址 */
	public static String getFullURL(String url) {
		return url.startsWith("http") ? url : HEAD_URL + url;
	}
}
