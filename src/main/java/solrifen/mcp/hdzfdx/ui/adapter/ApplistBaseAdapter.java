/*
 * Binds the tiles of the home app grid and runs what happens when one is tapped: the market tile
 * opens the app market, and a normal tile either downloads or updates a zipped package or launches
 * the app. An update runs in three steps. updateApp asks for confirmation and then starts
 * AppMarketDownloadManager. Its listener callbacks post Object[]{layout, label, text} messages to
 * mHandler. The handler locks or unlocks the tile and rewrites its label on the handler's thread.
 * The tile's label also serves as the busy marker that updateApp checks. startApp routes by app
 * type and app ID to native activities, installed packages or an H5 page built by
 * openDetailActivity.
 */
package solrifen.mcp.hdzfdx.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import solrifen.mcp.hdzfdx.R;
import solrifen.mcp.hdzfdx.app.bus.BusMainActivity;
import solrifen.mcp.hdzfdx.component.http.AppMarketDownloadManager;
import solrifen.mcp.hdzfdx.component.http.FileManager;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.logic.adapter.db.ApplistDBManager;
import solrifen.mcp.hdzfdx.model.HomeAppEntity;
import solrifen.mcp.hdzfdx.ui.DetailActivity;
import solrifen.mcp.hdzfdx.ui.HomeActivity;
import solrifen.mcp.hdzfdx.ui.LoginDetailActivity;
import solrifen.mcp.hdzfdx.util.MD5;
import solrifen.mcp.hdzfdx.util.MyConstant;
import solrifen.mcp.hdzfdx.util.ShareprefenceUtil;
import solrifen.mcp.hdzfdx.util.Utility;

/**
 * The four BaseAdapter overrides report no rows, so an AdapterView bound directly to this class
 * never calls getView. The tile-binding and launch helpers below are public and can be used
 * independently.
 */
public class ApplistBaseAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * Message codes for mHandler. Each message's obj is an Object[] of {LinearLayout tile,
	 * TextView label, String new label text}.
	 */
	private static final int WHAT_UPDATE_BEGIN = 10011;
	private static final int WHAT_UPDATE_END = 10012;
	private static final int WHAT_UPDATE_ERROR = 10013;
	
	public ImageLoader imgLoader;
	public DisplayImageOptions options;
	
	/**
	 * The localized "updating" text, shown on a tile while it updates. updateApp compares the
	 * label against this value to decide whether a download is already running.
	 */
	private String UPDATEING;
	private String prompt;
	private static final String TAG = "ApplistBaseAdapter";
	
	public ApplistBaseAdapter(Context context) {
		mContext = context;
		
		UPDATEING = context.getString(R.string.HomeGridView_updating);
		prompt = context.getString(R.string.Campusmap_prompt);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				mContext).build();
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
		
		// Icons are cached in memory and on disc. These options and imgLoader are passed to
		// Utility.setIconBitmap for every normal tile.
		options = new DisplayImageOptions.Builder()
			.cacheInMemory()
			.cacheOnDisc()
			.build();
	}
	
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that builds the
	 * adapter. The adapter must therefore be created on the UI thread for these view updates to be
	 * legal.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Disables further taps on the tile and shows the progress text chosen in
			// beginDownload.
			case WHAT_UPDATE_BEGIN:
				Object[] arrObj = (Object[]) msg.obj;
				((LinearLayout)arrObj[0]).setClickable(false);
				((TextView)arrObj[1]).setText((String) arrObj[2]);
				break;
			// Re-enables the tile and restores the app name. It then sends the update-applist
			// broadcast so any registered receiver can react to the changed entry.
			case WHAT_UPDATE_END:
				Object[] arrObj1 = (Object[]) msg.obj;
				((LinearLayout)arrObj1[0]).setClickable(true);
				((TextView)arrObj1[1]).setText((String) arrObj1[2]);
				
				Intent intent=new Intent("solrifen.mcp.hdzfdx.home.updateapplist_br");
				mContext.sendBroadcast(intent);
				break;
			// Unlocks the tile and restores the name, so the next tap can retry the download.
			case WHAT_UPDATE_ERROR:
				Object[] arrObj2 = (Object[]) msg.obj;
				((LinearLayout)arrObj2[0]).setClickable(true);
				((TextView)arrObj2[1]).setText((String) arrObj2[2]);
				Toast.makeText(mContext, R.string.HomeGridView_update_fail, Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
	
	/*
	 * 设置应用市场条目
	 */
	public void setMarketItem(TextView textView, ImageView imgView , LinearLayout imgLayout) {
		// INVISIBLE keeps the label's space in the layout, while GONE removes the icon entirely,
		// leaving only the add background.
		textView.setVisibility(View.INVISIBLE);
		imgView.setVisibility(View.GONE);
		imgLayout.setBackgroundResource(R.drawable.home_gridview_add);
		imgLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent("solrifen.mcp.hdzfdx.action.AppMarketActivity");
				mContext.startActivity(intent);
				// overridePendingTransition only takes effect when called right after
				// startActivity, so it is applied to the home activity immediately after launching
				// the market.
				HomeActivity.getInstance().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			}
		});
	}
	
	/*
	 * 设置普通条目
	 */
	public void setNomalItem(TextView textView, ImageView imgView , LinearLayout imgLayout,
			ImageView needUpdateIV, final HomeAppEntity appEntity) {
		textView.setVisibility(View.VISIBLE);
		imgView.setVisibility(View.VISIBLE);
		
		textView.setText(appEntity.getName());
		// The download badge takes precedence over the update badge. For example, an app of type
		// "3" with isDownloaded()==0 and getNeedUpdate()==1 shows the download icon. Anything else
		// hides the badge.
		if (("3".equals(appEntity.getAppType())&&appEntity.isDownloaded()==0)||appEntity.getNeedUpdate()==1) {
			if (("3".equals(appEntity.getAppType())&&appEntity.isDownloaded()==0)) {
				needUpdateIV.setBackgroundResource(R.drawable.icon_home_app_download);
			}else if(appEntity.getNeedUpdate()==1){
				needUpdateIV.setBackgroundResource(R.drawable.ic_renew);
			}
			
			needUpdateIV.setVisibility(View.VISIBLE);
		} else {
			needUpdateIV.setVisibility(View.GONE);
		}
		
		Utility.setIconBitmap(mContext,appEntity.getAppType(),appEntity.getLocalPath(),
				imgView,imgLoader,options);
		
		imgLayout.setBackgroundResource(R.drawable.home_gridview_item);
		// The tap uses the same precedence as the badge. An undownloaded type "3" app asks to
		// download, then needUpdate==1 asks to update, and otherwise the app is launched.
		imgLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (("3".equals(appEntity.getAppType())&&appEntity.isDownloaded()==0)) {
					updateApp(imgLayout,needUpdateIV,textView,appEntity,mContext.getString(R.string.HomeGridView_new_download));
				}else {
					if (appEntity.getNeedUpdate()==1) {
						updateApp(imgLayout,needUpdateIV,textView,appEntity,mContext.getString(R.string.HomeGridView_new_update));
					} else {
						startApp(appEntity);
					}
				}
			}
		});
	}
	
	/**
	 * 更新app
	 * 
	 * @param imgLayout
	 * @param needUpdateIV
	 * @param textView
	 * @param appEntity
	 * @param dialogText
	 */
	public void updateApp(final LinearLayout imgLayout, final ImageView needUpdateIV,
			final TextView textView, final HomeAppEntity appEntity,
			final String dialogText) {
		Log.d(TAG, "updateApp");
		// A label equal to UPDATEING means a download for this tile is in progress. Only a toast
		// is shown and no second download starts. Type "3" gets the updating toast and other types
		// get the downloading toast.
		if(UPDATEING.equals(textView.getText().toString())){
			if ("3".equals(appEntity.getAppType())) {
				Toast.makeText(mContext, R.string.HomeGridView_updating, Toast.LENGTH_LONG).show();
			}else {
				Toast.makeText(mContext, R.string.HomeGridView_downloading, Toast.LENGTH_LONG).show();
			}
		}else{
			// The confirm dialog's message is the app name followed by dialogText. Confirming
			// downloads HEAD_URL + zipPath into JS_ZIP_PATH under the name "update.zip".
			Utility.showCustomDialog(mContext, 
					prompt, appEntity.getName() + dialogText,
					new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Utility.closeCustomDialog();
							String downLoadURL = HttpHelper.HEAD_URL
									+ appEntity.getZipPath();
							AppMarketDownloadManager.getInstance()
							.startThread(mContext, downLoadURL, "",
									MyConstant.JS_ZIP_PATH, "update.zip", appEntity,
									new AppMarketDownloadManager.DownloadAppListener() {
										
										@Override
										public void downloading() {
										}
										
										@Override
										public void downloadSuccess(String successFileName, Object obj) {
											Log.d(TAG, "downloadSuccess");
											// Looper.prepare() gives the calling thread its own
											// Looper and throws if that thread already has one.
											// This callback can therefore run only once on any
											// given thread.
											Looper.prepare();
											HomeAppEntity appEntity = (HomeAppEntity) obj;
											
											// For example, a successFileName of "update.zip" gives
											// JS_ZIP_PATH/update.zip. Its contents are extracted
											// directly into JS_ZIP_PATH.
											String zipFileString = MyConstant.JS_ZIP_PATH
													+ "/" + successFileName;
											
											try {
												FileManager.getInstance().unZipFolder(
														zipFileString, MyConstant.JS_ZIP_PATH);
												// 解压成功才算下载、更新完成, 失败时再点仍会重新下载
												appEntity.setNeedUpdate(0);
												// Only type "3" entries track a downloaded flag.
												// Other types only clear needUpdate.
												if ("3".equals(appEntity.getAppType())) {
													appEntity.setDownloaded(1);
												}
												
												// Persists the cleared flags, so the badge stays
												// hidden after the list is rebuilt from the
												// database.
												ApplistDBManager dbManager = ApplistDBManager.getInstance(mContext);
												dbManager.insertHomeApp(appEntity);
												
												Message msg = new Message();

												msg.what = WHAT_UPDATE_END;
												
												msg.obj = new Object[] { imgLayout,
														textView,
														 appEntity.getName() };
												mHandler.sendMessage(msg);
												// 下载线程不再等消息, loop 随即返回, 线程结束
												Looper.myLooper().quit();
												Looper.loop();
											} catch (Exception e) {
												e.printStackTrace();
												downloadErr(e.getMessage());
											}
										}
										
										@Override
										public void downloadErr(String errMsg) {
											Message msg = new Message();

											msg.what = WHAT_UPDATE_ERROR;
											msg.obj = new Object[] { imgLayout,
													textView,
													 appEntity.getName() };
											mHandler.sendMessage(msg);
										}
										
										@Override
										public void beginDownload() {
											Log.d(TAG, "beginDownload ");
											Message msg = new Message();

											msg.what = WHAT_UPDATE_BEGIN;
											// Type "3" shows the downloading text and other types
											// show UPDATEING. This label is what updateApp's busy
											// guard compares against.
											String textStr = null;
											if ("3".equals(appEntity.getAppType())) {
												textStr = mContext.getString(R.string.HomeGridView_downloading);
											}else {
												textStr = UPDATEING;
											}
											msg.obj = new Object[] { imgLayout,
													textView,textStr };
											mHandler.sendMessage(msg);
										}
									});
						}
					});
		}
	}

	/**
	 * 打开应用
	 * 
	 * @param appEntity
	 */
	public void startApp(HomeAppEntity appEntity) {
		// Dispatches first on type ("1", "2" or "3") and then on app ID. Any other type does
		// nothing, and most branches do nothing when the URL is null.
		String appType = appEntity.getAppType();
		String appURL = appEntity.getURL();
		String appID = appEntity.getAppID();

		if ("1".equals(appType)) {
			/*
			 * 公共应用
			 */
			if ("0012".equals(appID)) {
				if (appURL != null) {
					if (appURL.startsWith("native")) {
						Intent intent = new Intent(
								"solrifen.mcp.hdzfdx.action.NewsActivity");
						intent.putExtra("name", appEntity.getName());
						mContext.startActivity(intent);
					} else {
						openDetailActivity(true, appURL, appEntity.getName());
					}
				}
			} else if ("0015".equals(appID)) {
				if (appURL != null && !appURL.startsWith("native")) {
					openDetailActivity(true, appURL, appEntity.getName());
				}
			} else if ("0016".equals(appID)) {
				if (appURL != null) {
					if (appURL.startsWith("native")) {
						// 公交查询
						 Intent intent = new Intent(mContext,BusMainActivity.class);
						 intent.putExtra("name", appEntity.getName());
						 mContext.startActivity(intent);
					} else {
						openDetailActivity(true, appURL, appEntity.getName());
					}
				}
			} else if ("0013".equals(appID)) {
				if (appURL != null) {
					if (appURL.startsWith("native")) {
						Intent intent = new Intent(
								"solrifen.mcp.hdzfdx.CONTACT_MAIN");
						intent.putExtra("name", appEntity.getName());
						mContext.startActivity(intent);
					} else {
						openDetailActivity(true, appURL, appEntity.getName());
					}
				}
			} else if ("0014".equals(appID)) {
				if (appURL != null) {
					if (appURL.startsWith("native")) {
						// A "guest" user gets the single scene screen, and any other user gets the
						// tabbed variant.
						String user = ShareprefenceUtil.getUser(mContext);
						if ("guest".equals(user)) {
							Intent intent = new Intent(
									"solrifen.mcp.hdzfdx.action.SceneActivity");
							intent.putExtra("name", appEntity.getName());
							mContext.startActivity(intent);
						} else {
							Intent intent = new Intent(
									"solrifen.mcp.hdzfdx.action.SceneTabActivity");
							intent.putExtra("name", appEntity.getName());
							mContext.startActivity(intent);
						}
					} else {
						openDetailActivity(true, appURL, appEntity.getName());
					}
				}

			} else if ("0023".equals(appID)) {
				if (appURL != null) {
					if (appURL.startsWith("native")) {
						// 解码
						Intent intent = new Intent(
								"solrifen.mcp.hdzfdx.action.Decoding");
						intent.putExtra("name", appEntity.getName());
						mContext.startActivity(intent);
					} else {
						openDetailActivity(true, appURL, appEntity.getName());
					}
				}
			} else if ("0022".equals(appID)) {
				if (appURL != null) {
					if (appURL.startsWith("native")) {
						// 校园地图
						Intent intent = new Intent(
								"solrifen.mcp.hdzfdx.action.CampusmapActivity");
						intent.putExtra("name", appEntity.getName());
						mContext.startActivity(intent);
					} else {
						openDetailActivity(true, appURL, appEntity.getName());
					}
				}
			}
			else {
				/*
				 * 普通
				 */
				if (appURL != null) {
					openDetailActivity(true, appURL, appEntity.getName());
				}
			}
		} else if ("2".equals(appType)) {
			/*
			 * 私有应用
			 */
			// 安卓OA
			if ("100".equals(appID)) {
				// If the package is installed, it is launched with token and username extras.
				// Otherwise the APK bundled in assets is copied out and the installer is offered.
				if (checkPackageIsExit("com.ecology.view")) {
					mContext.startActivity(getMainIntent("com.ecology.view"));
				} else {
					installApk();
				}
			}else 
				// 玩校
				if ("4028e4854d2ca65a014e52dfeda67cb6".equals(appID)) {
					// If the package is missing, a dialog is shown that links to its download
					// page. The dialog is stored in oaDialog so the listener can dismiss it.
					if (checkPackageIsExit("com.newcapec.mobile.ncp")) {
						mContext.startActivity(getWanxiaoMainIntent("com.newcapec.mobile.ncp"));
					} else {
						View view1 = LayoutInflater.from(mContext).inflate(
								R.layout.downoa, null);
						Button oaBtn = (Button) view1.findViewById(R.id.openoa);
						oaBtn.setText("打开玩校下载页面");
						oaBtn.setOnClickListener(wanxiaoDownloadListener);

						oaDialog = new AlertDialog.Builder(mContext)
								.setIcon(android.R.drawable.btn_star)
								.setTitle("您未下载玩校，请点击下面按钮，到下载页面进行下载")
								.setView(view1).create();
						oaDialog.show();
					}
			} else if (appURL != null) {
				// Private apps pass isPublic=false, so "res:" paths resolve against JS_ZIP_PATH,
				// where downloaded packages are unzipped, instead of the assets.
				openDetailActivity(false, appURL, appEntity.getName());
			}
		} else if ("3".equals(appType)) {
			if (appURL != null) {
				openDetailActivity(false, appURL, appEntity.getName());
			}
		}
	}
	
	/**
	 * 打开H5
	 * 
	 * @param isPublic
	 * @param appURL
	 * @param appName
	 */
	private void openDetailActivity(boolean isPublic, String appURL,
			String appName) {
		// Stays empty when appURL matches none of the prefixes below. DetailActivity is then
		// started with an empty "html" extra.
		String htmlURL = "";

		if (appURL.startsWith("res:")) {
			String[] arrAppURL = appURL.split("res:");
			if (isPublic) {
				htmlURL = "file:///android_asset/apps/" + arrAppURL[1];
			} else {
				htmlURL = "file://" + MyConstant.JS_ZIP_PATH + "/"
						+ arrAppURL[1];
			}
		} else if (appURL.startsWith("server:")) {
			// For example, "server:page/a.html" becomes HEAD_URL + "/page/a.html".
			String[] arrAppURL = appURL.split("server:");
			htmlURL = HttpHelper.HEAD_URL + "/" + arrAppURL[1];
		} else if (appURL.startsWith("http:") || appURL.startsWith("https:")) {
			htmlURL = appURL;
		}

		Intent intent = new Intent();
		intent.putExtra("html", htmlURL);
		intent.putExtra("titletext", appName);

		// The OA marker in the raw appURL overrides any htmlURL built above. The page is never
		// opened; the package is launched or the download dialog is shown instead.
		if (appURL.indexOf("android=com.ecology.view") != -1) {
			if (checkPackageIsExit("com.ecology.view")) {
				mContext.startActivity(getMainIntent("com.ecology.view"));
			} else {
				View view1 = LayoutInflater.from(mContext).inflate(
						R.layout.downoa, null);
				Button oaBtn = (Button) view1.findViewById(R.id.openoa);
				oaBtn.setOnClickListener(oaDownloadListener);

				oaDialog = new AlertDialog.Builder(mContext)
						.setIcon(android.R.drawable.btn_star)
						.setTitle("您未下载OA，请点击下面按钮，到下载页面进行下载")
						.setView(view1).create();
				oaDialog.show();
			}
		} else {
			// Only this exact URL prefix switches to LoginDetailActivity and sets the global
			// MyConstant.isLoginDetail flag. Everything else goes to DetailActivity.
			if (htmlURL.startsWith("http://elearning.example/portal/pda?force.login=yes&")) {
				// 打开loginDetailWeb
				MyConstant.isLoginDetail = true;
				intent.setClass(mContext, LoginDetailActivity.class);
			} else {
				// 打开普通的DetailWeb
				intent.setClass(mContext, DetailActivity.class);
			}

			mContext.startActivity(intent);
		}
	}
	
	/**
	 * Holds whichever download dialog was shown most recently. Both listeners below dismiss this
	 * field, not their own dialog.
	 */
	public AlertDialog oaDialog;
	private View.OnClickListener oaDownloadListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Opens the download page in whatever app handles ACTION_VIEW for the URL, then closes
			// the prompt.
			Intent intent1 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://mserver.e-cology.cn/clientproduce.do"));
			mContext.startActivity(intent1);
			oaDialog.dismiss();
		}
	};
	private View.OnClickListener wanxiaoDownloadListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent1 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.17wanxiao.com/wapdown.html"));
			mContext.startActivity(intent1);
			oaDialog.dismiss();
		}
	};
	
	/**
	 * 安装在asset路径下的apk
	 */
	private void installApk() {
		// Copies the bundled APK out of assets into JS_ZIP_PATH, because the installer needs a
		// file it can read. It then fires ACTION_VIEW with the package-archive MIME type.
		AssetManager asset = mContext.getAssets();
		String apkPath = MyConstant.JS_ZIP_PATH + "/"
				+ "EMobile4.7.2.apk";
		File fileFolder = new File(MyConstant.JS_ZIP_PATH);
		// mkdirs also creates any missing parent directories of JS_ZIP_PATH.
		if (!fileFolder.exists()) {
			fileFolder.mkdirs();
		}
		try {
			InputStream is = asset.open("EMobile4.7.2.apk");
			FileOutputStream fos = new FileOutputStream(apkPath);
			byte[] buffer = new byte[1024];
			int count = 0;
			// read returns -1 at end of stream, so the loop copies 1024-byte chunks until then.
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.flush();
			is.close();
			fos.close();

		} catch (IOException e) {
			e.printStackTrace();
			// On any IOException the installer is not started.
			return;
		}

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");

		mContext.startActivity(i);
	}
	
	/**
	 * 判断该包名是否存在
	 * 
	 * @param packageName
	 * @return
	 */
	private boolean checkPackageIsExit(String packageName) {
		// Scans every installed package with no early exit and returns true if any name matches
		// exactly.
		boolean exit = false;
		List<PackageInfo> pi = mContext.getPackageManager()
				.getInstalledPackages(0);
		for (PackageInfo p : pi) {
			if (p.packageName.equals(packageName)) {
				exit = true;
			}
		}
		return exit;
	}
	
	/**
	 * oa
	 * 
	 * @param packageName
	 * @return
	 */
	private Intent getMainIntent(String packageName) {
		PackageManager packageManager = mContext.getPackageManager();
		// getLaunchIntentForPackage returns null for a package with no launcher entry. Callers
		// check checkPackageIsExit first before calling this method.
		Intent intent = packageManager.getLaunchIntentForPackage(packageName);
		Bundle bundle = new Bundle();
		bundle.putString("token", ShareprefenceUtil.getTokenPro(mContext));
		bundle.putString("username",
				ShareprefenceUtil.getLoginUserName(mContext));
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * 玩校
	 * 
	 * @param packageName
	 * @return
	 */
	private Intent getWanxiaoMainIntent(String packageName) {
		PackageManager packageManager = mContext.getPackageManager();
		Intent intent = packageManager
				.getLaunchIntentForPackage("com.newcapec.mobile.ncp");

		intent.putExtra("userName", ShareprefenceUtil.getLoginUserName(mContext));
		String publickey = "PUBLIC_KEY_PLACEHOLDER";
		// The same datetime string is sent as "time" and used to build "key". For example, key is
		// MD5 of datetime followed by publickey.
		String datetime = new Date().toString();
		intent.putExtra("flag", "794");
		intent.putExtra("time", datetime);
		intent.putExtra("mobile", "");
		intent.putExtra("key", MD5.GetMD5Code(datetime + publickey));

		return intent;
	}

}
