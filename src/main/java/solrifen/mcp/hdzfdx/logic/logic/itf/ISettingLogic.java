package solrifen.mcp.hdzfdx.logic.logic.itf;

/**
 * 设置逻辑.
 */
public interface ISettingLogic {

	/** 版本检测, 回复 SettingMsgType.VERSION */
	void getVersion(String version);

	/** 清除缓存, 回复 SettingMsgType.CLEARCACHE */
	void clearCache();

	/** 退出登录, 回复 SettingMsgType.LOGOUT */
	void logout();
}
