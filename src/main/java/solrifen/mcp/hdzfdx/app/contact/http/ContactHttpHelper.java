package solrifen.mcp.hdzfdx.app.contact.http;

/**
 * 通讯录地址(相对 HttpHelper.HEAD_URL).
 */
public class ContactHttpHelper {

	// 联系人详情(后接用户ID)
	public static final String CONTACT_DETAIL_URL = "/mobile/contactDetail?userId=";
}
