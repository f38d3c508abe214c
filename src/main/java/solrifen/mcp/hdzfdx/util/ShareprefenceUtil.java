/*
 * Static getters and setters that keep several kinds of values in Android SharedPreferences: login
 * details, user identity, tokens, cookies, the server address, splash image data, the home layout
 * and wheel positions. Each value lives under a fixed file name and key, and most groups use their
 * own file. Every setter commits synchronously, and getters return a stated default when the key
 * is missing. The clear methods remove login and identity values so that later reads fall back to
 * those defaults.
 */
package solrifen.mcp.hdzfdx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import solrifen.mcp.hdzfdx.R;

/**
 * 偏好类(用户名、密码,token等等)
 * 
 */
public class ShareprefenceUtil {
	
	private Context mContext;
	
	/**
	 * File for the account, password and login flag written by setUserLoginInfo and wiped by
	 * clearUserInfo.
	 */
	public static final String PREFERENCES_LOGIN = "sharepreferenceLogin";
	
	/**
	 * Shared file for identity values (type, display name, account, role id); its "userName" key
	 * is separate from the one in PREFERENCES_LOGIN.
	 */
	public static final String PREFERENCES_NAME = "COMMON_DATA";
	
	/**
	 * File for the saved login name, password and role used by the setLogin and getLogin methods.
	 */
	private static String LOGIN_SP_LABEL = "login_sp_label";
	
	private static String LOGIN_USERNMAE_LABEL = "login_usernmae_label";
	
	private static String LOGIN_PASSWORD_LABEL = "login_password_label";
	
	private static String LOGIN_ROLE_LABEL = "login_role_label";
	
	/**
	 * File holding the splash background time and image path.
	 */
	private static String SLASH_SP_LABEL = "slash_sp_label";
	
	private static String SLASH__TIME_LABEL = "slash__time_label";
	
	private static String SLASH__IMGSRC_LABEL = "slash__imgsrc_label";
	
	public ShareprefenceUtil(Context contex){
		this.mContext = contex;
	}
	/**
	 * 得到当前登录用户信息
	 * @param context
	 * @return String[] {用户账号,用户密码，用户是否登录(0未登录,1已登录)}
	 */
	public static String[] getUserLoginInfo(Context context){
		// Index 0 is the account, 1 the password and 2 the login flag; missing values come back as
		// "", "" and "0".
		String[] user = new String[3];
		// Nothing is cached in this class; every method looks the file up by name on each call.
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(PREFERENCES_LOGIN, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		user[0] = login_sharedPreferences.getString("userName", "");
		user[1] = login_sharedPreferences.getString("passWord", "");
		// Stored as a string, so a missing flag reads as "0", not logged in.
		user[2] = login_sharedPreferences.getString("isLogin", "0");
		return user;
	}
	/**
	 * 设置当前用户信息
	 * @param context
	 * @param userName 用户账号
	 * @param pwd 用户密码
	 */
	public static void setUserLoginInfo(Context context,String userName,String pwd,String isLogin){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(PREFERENCES_LOGIN, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// These keys match those read by getUserLoginInfo, and all three are written in one
		// commit.
		login_editor.putString("userName", userName);// 用putString的方法保存数据
		login_editor.putString("passWord", pwd);// 用putString的方法保存数据
		login_editor.putString("isLogin", isLogin);// 用putString的方法保存数据
		// commit writes synchronously, so a read right after this call sees the new values.
		login_editor.commit();// 提交当前数据 
	}
	/**
	 * 设置用户身份类型
	 * <p> USERTYPE_STUDENT 学生
	 * <p> USERTYPE_TEACHER 老师
	 * <p> USERTYPE_VISITOR 游客
	 * @param context
	 * @param user
	 */
	public static void setUserType(Context context,String user){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// Intended values are USERTYPE_STUDENT, USERTYPE_TEACHER or USERTYPE_VISITOR, but any
		// string is stored as given.
		login_editor.putString("userType", user);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	/**
	 * 获取用户身份类型
	 * <p> USERTYPE_STUDENT 学生
	 * <p> USERTYPE_TEACHER 老师
	 * <p> USERTYPE_VISITOR 游客
	 * @param context
	 * @return 默认为USERTYPE_VISITOR 游客
	 */
	public static String getUserType(Context context){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// With nothing stored, or after clearUserInfo removed the key, this yields
		// USERTYPE_VISITOR, "guest".
		String user = login_sharedPreferences.getString("userType", USERTYPE_VISITOR);
		return user;
	}
	/**
	 * 设置用户姓名
	 * @param context
	 * @param user
	 */
	public static void setUserName(Context context,String user){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// Writes the display name in PREFERENCES_NAME and leaves the login account saved by
		// setUserLoginInfo untouched.
		login_editor.putString("userName", user);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	/**
	 * 获取用户姓名
	 * @param context
	 * @return 默认为R.string.Setting_guest
	 */
	public static String getUserName(Context context){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// The fallback is looked up from the Setting_guest string resource on each call.
		String user = login_sharedPreferences.getString("userName", context.getResources().getString(R.string.Setting_guest));
		return user;
	}
	
	/**
	 * 设置用户登录所用账号
	 * @param context
	 * @param user
	 */
	public static void setUser(Context context,String user){
		// The login account kept in PREFERENCES_NAME, distinct from the account stored in
		// PREFERENCES_LOGIN.
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		login_editor.putString("user", user);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	/**
	 * 获取用户登录所用账号
	 * @param context
	 * @return 默认为“guest”
	 */
	public static String getUser(Context context){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Same "guest" text as USERTYPE_VISITOR, written here as a literal.
		String user = login_sharedPreferences.getString("user", "guest");
		return user;
	}
	
	/**
	 * 设置用户ROLEID
	 * @param context
	 * @param roleid
	 */
	public static void setUserRoleid(Context context,String roleid){
		// Role id is stored as a string with no check on its form.
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		login_editor.putString("roleid", roleid);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	/**
	 * 获取用户ROLEID
	 * @param context
	 * @return 默认为“”
	 */
	public static String getUserRoleid(Context context){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Empty string, not null, when no role id is stored.
		String roleid = login_sharedPreferences.getString("roleid", "");
		return roleid;
	}
	/**
	 * 退出登录把这些清空
	 * @param context
	 */
	public static void clearUserInfo(Context context){
		// Clears both the PREFERENCES_LOGIN file and the identity keys in PREFERENCES_NAME; the
		// LOGIN_SP_LABEL file and the token files are left alone.
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(PREFERENCES_LOGIN, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// For a String value, putString with null removes the key, so getUserLoginInfo reads the
		// flag as "0" again.
		login_editor.putString("isLogin", null);// 用putString的方法保存数据
		login_editor.commit();
		// The second commit applies clear(), removing every key in this file, including account
		// and password.
		login_editor.clear();
		login_editor.commit();// 账号和密码也清掉
		
		SharedPreferences login_sharedPreferences2 = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor2 = login_sharedPreferences2.edit();// 实例化SharedPreferences.Editor对象
		
		// Null removes each of these four keys, so the getters fall back to "", "guest", the
		// Setting_guest text and "guest"; other keys in this file stay.
		login_editor2.putString("roleid", null);
		login_editor2.putString("user", null);
		login_editor2.putString("userName", null);
		login_editor2.putString("userType", null);
		// One commit applies all four removals.
		login_editor2.commit();
	}
	//登入信息
	public static void setLoginUserName(Context context,String userName){
		// A separate file from PREFERENCES_LOGIN; setUserLoginInfo and clearUserInfo do not touch
		// it.
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(LOGIN_SP_LABEL, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		login_editor.putString(LOGIN_USERNMAE_LABEL, userName);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	public static String getLoginUserName(Context context){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(LOGIN_SP_LABEL, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Null when no name has been saved or after clearLogin.
		String user = login_sharedPreferences.getString(LOGIN_USERNMAE_LABEL, null);
		return user;
	}
	public static String getLoginRole(Context context){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(LOGIN_SP_LABEL, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		String role = login_sharedPreferences.getString(LOGIN_ROLE_LABEL, null);
		return role;
	}
	/**
	 * Writes the password into LOGIN_SP_LABEL, next to the saved name and role.
	 */
	public static void setLoginPassword(Context context,String pwd){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(LOGIN_SP_LABEL, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		login_editor.putString(LOGIN_PASSWORD_LABEL, pwd);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	/**
	 * The role is stored as a string and getLoginRole returns it unchanged.
	 */
	public static void setLoginRole(Context context,String role){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(LOGIN_SP_LABEL, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		login_editor.putString(LOGIN_ROLE_LABEL, role);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	public static String getLoginPassword(Context context){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(LOGIN_SP_LABEL, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Null when none is saved or after clearLogin.
		String pwd = login_sharedPreferences.getString(LOGIN_PASSWORD_LABEL, null);
		return pwd;
	}
	public static void clearLogin(Context context){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(LOGIN_SP_LABEL, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// Only these two keys are removed, so getLoginRole still returns the last saved role.
		login_editor.putString(LOGIN_PASSWORD_LABEL, null);// 用putString的方法保存数据
		login_editor.putString(LOGIN_USERNMAE_LABEL, null);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
		login_editor.clear();
	}
	//闪屏信息
	public static void setSlashBgTime(Context context,String time){
		// The time is kept as an opaque string; no format is checked here.
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(SLASH_SP_LABEL, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		login_editor.putString(SLASH__TIME_LABEL, time);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	public static String getSlashBgTime(Context context){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(SLASH_SP_LABEL, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Null until setSlashBgTime has run once.
		String time = login_sharedPreferences.getString(SLASH__TIME_LABEL, null);
		return time;
	}
	public static void setSlashBgPath(Context context,String imgSrc){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(SLASH_SP_LABEL, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// Stores the image path as given; whether a file exists there is not checked.
		login_editor.putString(SLASH__IMGSRC_LABEL, imgSrc);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	public static String getSlashBgPath(Context context){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(SLASH_SP_LABEL, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Null until setSlashBgPath has stored a path.
		String src = login_sharedPreferences.getString(SLASH__IMGSRC_LABEL, null);
		return src;
	}
	/**
	 * Values saved by setHomeStyle; HOMESTYLE_DEFAULT is also what getHomeStyle returns when
	 * nothing is saved.
	 */
	public final static int HOMESTYLE_DEFAULT = 0;
	public final static int HOMESTYLE_PAGEMARK = 1;
	public final static int HOMESTYLE_VIEWPAGER = 2;
	
	//=================NEW SHARED PREFENCE=================//
	public final static String HOMESTYLE_SP = "homestyle_sp";
	public final static String HOMESTYLE_LABEL = "homestyle_label";
	/**
	 * Private, so the saved server address is reached only through setHttpURL and getHttpURL.
	 */
	private final static String HTTPURL_SP = "httpurl_sp";
	private final static String HTTPURL_SP_VALUE = "httpurl_sp_value";
	public final static String JS_STATUS_SP = "js_status_sp";
	public final static String JS_STATUS_LABEL = "js_status_label";
	public final static String CAPUSMAP_AREA_SP = "capusmap_area_sp";
	public final static String CAPUSMAP_AREA_SP_LABEL = "capusmap_area_sp_label";
	/**
	 * 保存当前的URL
	 */
	public static void setHttpURL(Context context,String httpURL){
		// Passing null removes the saved address, so getHttpURL returns null again and startup
		// keeps the default HEAD_URL.
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(HTTPURL_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		login_editor.putString(HTTPURL_SP_VALUE, httpURL);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	public static String getHttpURL(Context context){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(HTTPURL_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Null when no address was saved; MainApplication.onCreate replaces HttpHelper.HEAD_URL
		// only when this is non-null.
		String src = login_sharedPreferences.getString(HTTPURL_SP_VALUE, null);
		return src;
	}
	public static int getHomeStyle(Context context){
		SharedPreferences SharedPreferences = context.getSharedPreferences(HOMESTYLE_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Any int is returned as stored, including values outside 0 to 2.
		int style = SharedPreferences.getInt(HOMESTYLE_LABEL, HOMESTYLE_DEFAULT);
		return style;
	}
	public static void setHomeStyle(Context context,int style){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(HOMESTYLE_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// Expected to be one of the HOMESTYLE_ constants, though any int is accepted.
		login_editor.putInt(HOMESTYLE_LABEL, style);// 用putInt的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	public static boolean getJSStatus(Context context){
		SharedPreferences SharedPreferences = context.getSharedPreferences(JS_STATUS_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// False until setJSStatus(true) has been committed.
		boolean installed = SharedPreferences.getBoolean(JS_STATUS_LABEL, false);
		return installed;
	}
	public static void setJSStatus(Context context,boolean status){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(JS_STATUS_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// This only records a status flag; nothing is installed or removed by setting it.
		login_editor.putBoolean(JS_STATUS_LABEL, status);// 用putBoolean的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	public static String getCapusmap_areaID(Context context){
		SharedPreferences SharedPreferences = context.getSharedPreferences(CAPUSMAP_AREA_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Stored as a string id and null when none is saved.
		String installed = SharedPreferences.getString(CAPUSMAP_AREA_SP_LABEL, null);
		return installed;
	}
	public static void setCapusmap_areaID(Context context,String area){
		SharedPreferences login_sharedPreferences = context.getSharedPreferences(CAPUSMAP_AREA_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor login_editor = login_sharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// Passing null removes the key, so getCapusmap_areaID returns null again.
		login_editor.putString(CAPUSMAP_AREA_SP_LABEL, area);// 用putString的方法保存数据
		login_editor.commit();// 提交当前数据 
	}
	//用户curr_token保存
	public final static String TOKEN_SP = "token_sp";
	/**
	 * Each *_SP or *_PRO name below is a preference file, and the matching *_LABEL is the single
	 * key stored in it.
	 */
	public final static String TOKEN_SP_LABEL = "token_sp_label";
	
	//用户token（新版）保存
	public final static String TOKEN_PRO = "token_pro";
	public final static String TOKEN_PRO_LABEL = "token_pro_label";
	
	//用户COOKIE保存
	public final static String COOKIE_SP = "cookie_sp";
	public final static String COOKIE_SP_LABEL = "cookie_sp_label";

	//用户登录角色保存
	public final static String USERTYPE_STUDENT = "student";
	/**
	 * USERTYPE_VISITOR doubles as the default that getUserType returns.
	 */
	public final static String USERTYPE_TEACHER = "teacher";
	public final static String USERTYPE_VISITOR = "guest";
	
	//保存用户登录成功后应用同步后列表
	public final static String HOME_APPLIST_SP = "home_applist_sp";
	public final static String HOME_APPLIST_SP_LABEL = "home_applist_sp_label";

	//要保存的gexin clientid信息
	public final static String GEXIN_CLIENTID_SP = "gexin_client_sp";
	public final static String GEXIN_CLIENTID_SP_LABEL = "gexin_client_sp_label";
	/**
	 * 保存wheelView位置的SharedPreferences名称
	 */
	public static final String WHEELVIEW_LOCATION = "wheel";
	
	
	
	public static String getToken(Context context){
		SharedPreferences SharedPreferences = context.getSharedPreferences(TOKEN_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Null before any token is saved; after setToken(null) it reads as an empty string
		// instead.
		String installed = SharedPreferences.getString(TOKEN_SP_LABEL, null);
		return installed;
	}
	public static String getTokenPro(Context context){
		SharedPreferences SharedPreferences = context.getSharedPreferences(TOKEN_PRO, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Kept in a separate file from getToken, so the two tokens are stored independently.
		String installed = SharedPreferences.getString(TOKEN_PRO_LABEL, null);
		return installed;
	}
	public static void setToken(Context context,String token){
		SharedPreferences SharedPreferences = context.getSharedPreferences(TOKEN_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor SharedPreferences_editor = SharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// On commit the editor applies clear() before any puts, whatever the call order, so a null
		// token empties the file and then stores "" under the key.
		if(token == null){
			SharedPreferences_editor.putString(TOKEN_SP_LABEL, "");// 用putString的方法保存数据
			SharedPreferences_editor.clear();
		}else{
			SharedPreferences_editor.putString(TOKEN_SP_LABEL, token);// 用putString的方法保存数据
		}
		SharedPreferences_editor.commit();// 提交当前数据 
	}
	
	public static void setTokenPro(Context context,String token){
		SharedPreferences SharedPreferences = context.getSharedPreferences(TOKEN_PRO, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor SharedPreferences_editor = SharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// Same null handling as setToken: the file is cleared and the key ends up holding "".
		if(token == null){
			SharedPreferences_editor.putString(TOKEN_PRO_LABEL, "");// 用putString的方法保存数据
			SharedPreferences_editor.clear();
		}else{
			SharedPreferences_editor.putString(TOKEN_PRO_LABEL, token);// 用putString的方法保存数据
		}
		SharedPreferences_editor.commit();// 提交当前数据 
	}
	
	public static String getCookie(Context context){
		SharedPreferences SharedPreferences = context.getSharedPreferences(COOKIE_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Null only before the first setCookie; setCookie(null) leaves "" here.
		String cookie = SharedPreferences.getString(COOKIE_SP_LABEL, null);
		return cookie;
	}
	public static void setCookie(Context context,String cookie){
		SharedPreferences SharedPreferences = context.getSharedPreferences(COOKIE_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor SharedPreferences_editor = SharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// A null cookie clears this file and stores "" for the key.
		if(cookie == null){
			SharedPreferences_editor.putString(COOKIE_SP_LABEL, "");// 用putString的方法保存数据
			SharedPreferences_editor.clear();
		}else{
			SharedPreferences_editor.putString(COOKIE_SP_LABEL, cookie);// 用putString的方法保存数据
		}
		SharedPreferences_editor.commit();// 提交当前数据 
	}
	
	
	public static String getHomeApplist(Context context){
		SharedPreferences SharedPreferences = context.getSharedPreferences(HOME_APPLIST_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Returned as the raw saved string; parsing is left to the caller.
		String homeApplist = SharedPreferences.getString(HOME_APPLIST_SP_LABEL, null);
		return homeApplist;
	}
	public static void setHomeApplist(Context context,String homeApplist){
		SharedPreferences SharedPreferences = context.getSharedPreferences(HOME_APPLIST_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor SharedPreferences_editor = SharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// Null input clears the file and keeps "" under the key, as in setToken.
		if(homeApplist == null){
			SharedPreferences_editor.putString(HOME_APPLIST_SP_LABEL, "");// 用putString的方法保存数据
			SharedPreferences_editor.clear();
		}else{
			SharedPreferences_editor.putString(HOME_APPLIST_SP_LABEL, homeApplist);// 用putString的方法保存数据
		}
		SharedPreferences_editor.commit();// 提交当前数据 
	}
	
	public static String getGexin_clientId(Context context){
		SharedPreferences SharedPreferences = context.getSharedPreferences(GEXIN_CLIENTID_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Null before any client id is saved, and "" after setGexin_clientId(null).
		String homeApplist = SharedPreferences.getString(GEXIN_CLIENTID_SP_LABEL, null);
		return homeApplist;
	}
	public static void setGexin_clientId(Context context,String clientID){
		SharedPreferences SharedPreferences = context.getSharedPreferences(GEXIN_CLIENTID_SP, Context.MODE_APPEND);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor SharedPreferences_editor = SharedPreferences.edit();// 实例化SharedPreferences.Editor对象
		// A null id clears the file and leaves "" under the key.
		if(clientID == null){
			SharedPreferences_editor.putString(GEXIN_CLIENTID_SP_LABEL, "");// 用putString的方法保存数据
			SharedPreferences_editor.clear();
		}else{
			SharedPreferences_editor.putString(GEXIN_CLIENTID_SP_LABEL, clientID);// 用putString的方法保存数据
		}
		SharedPreferences_editor.commit();// 提交当前数据 
	}
	
	/**
	 * 保存wheelView所在的位置index
	 */
	public static void setWheelViewLocation(Context context,int area,int type){
		// The only file here opened with MODE_PRIVATE; it keeps two int keys, "area" and "type",
		// both written by one commit.
		SharedPreferences wheelLocation = context.getSharedPreferences(WHEELVIEW_LOCATION, Context.MODE_PRIVATE);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		Editor editor = wheelLocation.edit();// 实例化SharedPreferences.Editor对象
		editor.putInt("area", area);// 用putInt的方法保存数据
		editor.putInt("type", type);// 用putInt的方法保存数据
		editor.commit();// 提交当前数据 
	}
	
	public static int getWheelViewLocation(Context context,String  wheelName){
		// Starts at 0, so an unknown wheelName returns the first position.
		int index = 0 ;
		SharedPreferences wheelLocation = context.getSharedPreferences(WHEELVIEW_LOCATION, Context.MODE_PRIVATE);// 实例化SharedPreferences对象（参数1：存储文件名称，参数2：存储方式）
		// Names are compared exactly and case-sensitively; a null wheelName falls through to 0
		// without throwing.
		if("area".equals(wheelName)){
			index = wheelLocation.getInt("area", 0);
		}else if("type".equals(wheelName)){
			index = wheelLocation.getInt("type", 0);
		}
		// Returns the stored index, or 0 when nothing was saved for that wheel.
		return index ;
	}
}
