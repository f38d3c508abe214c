/*
 * Plain holder for one home-screen app, as returned by ApplistDBManager.getHomeAppList for the
 * home grid. appType is kept as text holding the codes named above. Utility.setIconBitmap treats
 * "1" as an assets icon and every other value as an unzipped one.
 */
package solrifen.mcp.hdzfdx.model;

/**
 * 首页应用.
 * appType: 1 公共应用  2 私有应用  3 需下载的应用.
 */
public class HomeAppEntity {

	private String appID;
	private String name;
	private String appType;
	/**
	 * Its accessors are getURL and setURL, whose parameter is named uRL.
	 */
	private String URL;
	private String zipPath;
	private String localPath;
	/**
	 * needUpdate and downloaded are ints, not booleans; the getter for downloaded is named
	 * isDownloaded but returns the int.
	 */
	private int needUpdate;
	private int downloaded;

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getZipPath() {
		return zipPath;
	}

	public void setZipPath(String zipPath) {
		this.zipPath = zipPath;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public int getNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(int needUpdate) {
		this.needUpdate = needUpdate;
	}

	public int isDownloaded() {
		return downloaded;
	}

	public void setDownloaded(int downloaded) {
		this.downloaded = downloaded;
	}
}
