package solrifen.mcp.hdzfdx.logic.logic.itf;

/**
 * 照片列表逻辑.
 */
public interface IPhotolistLogic {

	/** 获取照片列表, 回复 PhotolistMsgType.PHOTOLIST */
	void getPhotolist();
}
