/*
 * Turns server JSON replies into model objects for the logic classes, building a fresh JSONObject
 * from the reply text in each method. Failures come back as false or null. Only getContactDetail
 * also reports through the ParseJsonListener, which it calls before returning null. Optional
 * fields are read with opt*, so a missing one becomes an empty string or 0. Required keys
 * ("status" for versions, "imgList", "data") throw instead and end in null.
 */
package solrifen.mcp.hdzfdx.logic.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import solrifen.mcp.hdzfdx.app.contact.domain.ContactDetailModel;
import solrifen.mcp.hdzfdx.app.scene.domain.SceneCameraImgEntity;
import solrifen.mcp.hdzfdx.app.scene.domain.SceneCameraImgObj;
import solrifen.mcp.hdzfdx.model.CheckVersionModel;

/**
 * 解析服务器返回的json.
 */
public class ParseJson {

	/**
	 * Shared failure text; SettingLogic also sends it when version parsing yields null.
	 */
	public static final String PARSE_ERROR = "数据解析失败";

	public interface ParseJsonListener {
		void parseJsonErr(String err);
	}

	/** status 为 "0" 时成功 */
	public static boolean isSuccess(String json) {
		try {
			// optString gives "" for a missing status, so a reply without one counts as failure;
			// text that is not a JSON object ends in the catch.
			return "0".equals(new JSONObject(json).optString("status"));
		} catch (JSONException e) {
			return false;
		}
	}

	/** 版本检测, 解析失败返回 null */
	public static CheckVersionModel getCheckVersion(String json) {
		try {
			JSONObject jo = new JSONObject(json);
			CheckVersionModel model = new CheckVersionModel();
			// getString makes status mandatory: a reply lacking it throws, and the method returns
			// null instead of a half-filled model.
			model.setStatus(jo.getString("status"));
			model.setMsg(jo.optString("msg"));
			model.setDataMsg(jo.optString("dataMsg"));
			model.setApkURL(jo.optString("apkURL"));
			return model;
		} catch (JSONException e) {
			return null;
		}
	}

	/** 照片列表, 解析失败返回 null */
	public static SceneCameraImgObj getPhotolist(String json) {
		try {
			JSONObject jo = new JSONObject(json);
			SceneCameraImgObj obj = new SceneCameraImgObj();
			obj.setCurrPage(jo.optInt("currPage"));
			obj.setNextPage(jo.optInt("nextPage"));
			obj.setTotal(jo.optInt("total"));
			// A reply without imgList, or with a non-object entry in it, gives null for the whole
			// page rather than a partial list; an empty array gives an empty list.
			JSONArray array = jo.getJSONArray("imgList");
			List<SceneCameraImgEntity> imgList = new ArrayList<SceneCameraImgEntity>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject img = array.getJSONObject(i);
				SceneCameraImgEntity entity = new SceneCameraImgEntity();
				entity.setImgId(img.optString("imgId"));
				entity.setImgUrl(img.optString("imgUrl"));
				imgList.add(entity);
			}
			obj.setImgList(imgList);
			return obj;
		} catch (JSONException e) {
			return null;
		}
	}

	/** 联系人详情, 失败时先回调 parseJsonErr 再返回 null */
	public static ContactDetailModel getContactDetail(String json, ParseJsonListener listener) {
		try {
			JSONObject jo = new JSONObject(json);
			if (!"0".equals(jo.optString("status"))) {
				// A well-formed reply with a non-zero status is reported with the server's msg,
				// falling back to PARSE_ERROR when msg is absent.
				listener.parseJsonErr(jo.optString("msg", PARSE_ERROR));
				return null;
			}
			JSONObject data = jo.getJSONObject("data");
			ContactDetailModel model = new ContactDetailModel();
			model.setUserId(data.optString("userId"));
			model.setName(data.optString("name"));
			model.setDepartment(data.optString("department"));
			model.setPhone(data.optString("phone"));
			model.setMobile(data.optString("mobile"));
			model.setEmail(data.optString("email"));
			return model;
		} catch (JSONException e) {
			listener.parseJsonErr(PARSE_ERROR);
			return null;
		}
	}
}
