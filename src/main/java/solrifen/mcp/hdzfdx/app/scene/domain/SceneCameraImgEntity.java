package solrifen.mcp.hdzfdx.app.scene.domain;

import java.io.Serializable;

/**
 * 校园场景图片(地址相对 HttpHelper.HEAD_URL).
 */
public class SceneCameraImgEntity implements Serializable {

	private String imgId;
	private String imgUrl;

	public String getImgId() {
		return imgId;
	}

	public void setImgId(String imgId) {
		this.imgId = imgId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
