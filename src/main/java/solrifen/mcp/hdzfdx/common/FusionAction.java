/*
 * Holds action name strings as public static final constants, so callers can name a screen by
 * constant instead of spelling out its text. Most top-level values share the prefix
 * solrifen.mcp.hdzfdx.action. followed by a screen name. The nested interfaces ShuttleAction and
 * ContactAction group the shuttle and contact entries, whose values leave out the .action segment.
 * The values are compile-time constants, so they are inlined into any code that reads them, and an
 * edit takes effect there only after that code is recompiled.
 */
package solrifen.mcp.hdzfdx.common;

public class FusionAction {
	/**
	 * DECODING ends in Decoding rather than an ...Activity screen name, unlike the other top-level
	 * entries.
	 */
	public static final String DECODING = "solrifen.mcp.hdzfdx.action.Decoding";
	public static final String INPUT_ACTION = "solrifen.mcp.hdzfdx.action.InputActivity";
	public static final String LOGIN_ACTION = "solrifen.mcp.hdzfdx.action.LoginActivity";

	// 默认home
	public static final String HOME_ACTION = "solrifen.mcp.hdzfdx.action.HomeActivity";
	public static final String PERSION_ACTION = "solrifen.mcp.hdzfdx.action.PersionActivity";
	//设置
	public static final String SETTING_ACTION="solrifen.mcp.hdzfdx.action.SettingActivity";
	//相册列表
	public static final String PHOTOLIST_ACTION="solrifen.mcp.hdzfdx.action.PhotolistActivity";
	//浏览相册
	public static final String BROWSEWALLPAPER_ACTION="solrifen.mcp.hdzfdx.action.BrowseWallpaperActivity";
	//分享设置
	public static final String SHARE_ACTION="solrifen.mcp.hdzfdx.action.ShareSettingActivity";
	//发布微博
	public static final String SHARE_SEND_ACTION="solrifen.mcp.hdzfdx.action.ShareSendActivity";
	//查看分享
	public static final String CHECK_SHARE_ACTION="solrifen.mcp.hdzfdx.action.CheckShareActivity";
	//关于
	public static final String ABOUT_ACTION="solrifen.mcp.hdzfdx.action.AboutActivity";
	//风格切换
	public static final String CHANGESTYLE_ACTION="solrifen.mcp.hdzfdx.action.ChangeStyleActivity";
	//应用市场
	public static final String APPMARKET_ACTION="solrifen.mcp.hdzfdx.action.AppMarketActivity";	
	//换肤
	public static final String CHANGEBG_ACTION="solrifen.mcp.hdzfdx.action.ChangebgActivity";
	//校园地图主入口
	public static final String CAMPUSMAP_MAIN_ACTION="solrifen.mcp.hdzfdx.action.CampusmapActivity";
	//校园地图
	public static final String CAMPUSDETAILROUTEMAP_ACTION="solrifen.mcp.hdzfdx.action.CampusDetailRouteMapActivity";
	//消息中心
	public static final String MESSAGE_ACTION="solrifen.mcp.hdzfdx.action.MessageActivity";
	//新消息
	public static final String MESSAGE_NEW_ACTION="solrifen.mcp.hdzfdx.action.MessageNewActivity";
	//消息设置
	public static final String MESSAGE_SETTING_ACTION="solrifen.mcp.hdzfdx.action.MessageSettingActivity";
	//消息详情
	public static final String MESSAGEDETAIL_ACTION="solrifen.mcp.hdzfdx.action.MessageDetailActivity";
	//新闻
	public static final String NEWS_ACTION="solrifen.mcp.hdzfdx.action.NewsActivity";
	//多语言切换
	public static final String LANGUAGE_ACTION="solrifen.mcp.hdzfdx.action.LanguageActivity";
	//自定义应用
	public static final String CUSTOMLIST_ACTION="solrifen.mcp.hdzfdx.action.CustomListActivity";
	//新版固定风格
	public static final String STYLE2_HOMETAB_ACTION="solrifen.mcp.hdzfdx.action.Style2_HomeTab";
	/**
	 * The Style2 values keep the underscore and casing of their screen names as written, and
	 * STYLE2_HOMETAB_ACTION has no Activity suffix. Copy them exactly wherever the same text is
	 * matched.
	 */
	public static final String STYLE2_HOMEACTIVITY_ACTION="solrifen.mcp.hdzfdx.action.Style2_HomeActivity";
	public static final String STYLE2_APPACTIVITY_ACTION="solrifen.mcp.hdzfdx.action.Style2_AppActivity";

	/**
	 * The scene and upload actions use the same "solrifen.mcp.hdzfdx.action." prefix as the
	 * activities above.
	 */
	public static final String SCENE_MYPHOTO_ACTION="solrifen.mcp.hdzfdx.action.SceneMyPhotoActivity";
	public static final String SCENETAB_ACTION="solrifen.mcp.hdzfdx.action.SceneTabActivity";
	public static final String ENTER_HOME_ACTION="solrifen.mcp.hdzfdx.action.Enter_HomeActivity";
	public static final String SCENE_ACTION="solrifen.mcp.hdzfdx.action.SceneActivity";
	public static final String UPLOADPHOTO_ACTION="solrifen.mcp.hdzfdx.action.UploadPhotoActivity";
	/**
	 * Members of a nested interface are implicitly public static final and are read as
	 * FusionAction.ShuttleAction.NAME.
	 */
	public interface ShuttleAction {
		/**
		 * EXTRA_SHUTTLE_START_AND_END is a short key with no package prefix, unlike the three
		 * prefixed values after it.
		 */
		public final static String EXTRA_SHUTTLE_START_AND_END = "shuttle_start_and_end";
		public final static String SHUTTLE_BUS_LINE = "solrifen.mcp.hdzfdx.SHUTTLE_BUS";
		public final static String SHUTTLE_LIST = "solrifen.mcp.hdzfdx.SHUTTLE_LIST";
		public final static String SHUTTLE_ROUTE = "solrifen.mcp.hdzfdx.SHUTTLE_ROUTE";
	}
	/**
	 * Contact values use upper-case suffixes after solrifen.mcp.hdzfdx., and FEEDBACK, though
	 * grouped here, has the suffix PROFILE_FEEDBACK.
	 */
	public interface ContactAction {
		public final static String CONTACT_DETAIL = "solrifen.mcp.hdzfdx.CONTACT_DETAIL";
		public final static String CONTACT_DEPARTMENT = "solrifen.mcp.hdzfdx.CONTACT_DEPARMENT";
		/**
		 * This value differs from CONTACT_DEPARTMENT only by the _2 suffix, so the two strings
		 * stay distinct.
		 */
		public final static String CONTACT_DEPARTMENT_2 = "solrifen.mcp.hdzfdx.CONTACT_DEPARMENT_2";
		public final static String CONTACT_MAIN_ACTION = "solrifen.mcp.hdzfdx.CONTACT_MAIN";
		public final static String FEEDBACK = "solrifen.mcp.hdzfdx.PROFILE_FEEDBACK";
	}

}
