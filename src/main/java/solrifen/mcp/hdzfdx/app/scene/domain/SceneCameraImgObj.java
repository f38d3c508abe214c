/*
 * Serializable holder for one page of scene results. It carries two lists of categoryEntity, a
 * list of SceneCameraImgEntity, the current and next page numbers and a total count. Each field
 * has a plain getter and setter, and nothing here checks that the values agree with each other.
 */
package solrifen.mcp.hdzfdx.app.scene.domain;

import java.io.Serializable;
import java.util.List;

/**
* @ClassName: SceneCameraImgObj
* @Description: 校园场景返回数据实体类
*
*/
public class SceneCameraImgObj implements Serializable{

	/**
	 * category and schoolAreaList share the categoryEntity element type. Each setter stores the
	 * caller's list reference itself, and each getter returns that same reference.
	 */
	private List<categoryEntity> category;
	private List<categoryEntity> schoolAreaList;
	/**
	 * Both page numbers stay 0 until their setters are called, and nextPage is not worked out from
	 * currPage or total.
	 */
	private int currPage;
	private int nextPage;
	private List<SceneCameraImgEntity> imgList;
	/***数据的总条数*/
	private int total;
	
	public List<categoryEntity> getCategory(){
		return category;
	}
	public void setCategory(List<categoryEntity> category){
		this.category = category;
	}
	public List<categoryEntity> getSchoolAreaList(){
		return schoolAreaList;
	}
	public void setSchoolAreaList(List<categoryEntity> schoolAreaList){
		this.schoolAreaList = schoolAreaList;
	}
	public int getCurrPage() {
		return currPage;
	}
	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}
	public int getNextPage() {
		return nextPage;
	}
	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}
	public List<SceneCameraImgEntity> getImgList() {
		return imgList;
	}
	public void setImgList(List<SceneCameraImgEntity> imgList) {
		this.imgList = imgList;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}


}
