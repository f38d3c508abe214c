/*
 * Plain holder for a version-check reply, filled by ParseJson.getCheckVersion. status is always
 * set from the reply, while msg, dataMsg and apkURL are empty strings when the server leaves them
 * out.
 */
package solrifen.mcp.hdzfdx.model;

/**
 * 版本检测结果.
 * status: 0 版本一致  1 有更新版本  2 版本强制升级; apkURL 为 HttpHelper.HEAD_URL 下的路径.
 */
public class CheckVersionModel {

	/**
	 * Kept as text, so callers compare it with "0", "1" or "2" rather than with numbers.
	 */
	private String status;
	private String msg;
	private String dataMsg;
	private String apkURL;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getDataMsg() {
		return dataMsg;
	}

	public void setDataMsg(String dataMsg) {
		this.dataMsg = dataMsg;
	}

	public String getApkURL() {
		return apkURL;
	}

	public void setApkURL(String apkURL) {
		this.apkURL = apkURL;
	}
}
