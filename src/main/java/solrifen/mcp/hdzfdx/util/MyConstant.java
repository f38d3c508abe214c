/*
 * Holds asset paths, storage paths built from Utility.getSDPath() plus "/solrifenHdzf", and a few
 * mutable static flags shared across the app.
 */
package solrifen.mcp.hdzfdx.util;

public class MyConstant {
	
	//加载资源APP的根路径
	public static final String ASSET_PATH_ROOT = "assets/" ;
	public static final String ASSET_WALLPAPER_BIG_PATH = "wallpaper/big" ;
	public static final String ASSET_WALLPAPER_ICON_PATH = "wallpaper/icon" ;
	public static final String IMAGE_END = ".png";
	
	public static final boolean showChangeIP = false;
	/**
	 * Evaluated once when the class loads, so the storage root stays fixed from then on; every
	 * path below is built from it.
	 */
	public static final String PROGECT_HEAD_PATH = Utility.getSDPath() + "/solrifenHdzf";

	/**
	 * These flags are not persisted and start false in each new process.
	 */
	public static boolean isLoginDetail = false;//是否已授权
	public static boolean isLoadingLoginDetail = false;//是否正在授权
	public static boolean hasMarket = false;//手机是否有应用商店
//	=========NEW PATH===========//	
	public static final String SLASH_BG_PATH = PROGECT_HEAD_PATH + "/slash";
	
	public static final String CAMERA_PHOTO_PATH = PROGECT_HEAD_PATH + "/camera";
	
	public static final String JS_ROOT_PATH = PROGECT_HEAD_PATH + "/JS";
	
	public static final String JS_ZIP_PATH = JS_ROOT_PATH + "/apps";
	
	public static final String CACHE_PATH = PROGECT_HEAD_PATH + "/" + "cache";
	public static final String CACHE_PHOTO_PATH = CACHE_PATH + "/photo";
	
	public static final String SDCARD_WALLPAPER_PATH = PROGECT_HEAD_PATH + "/wallpaper";
	public static final String PERSION_HEADERIMG_PATH = PROGECT_HEAD_PATH + "/" + "persionHeaderImg";
}
