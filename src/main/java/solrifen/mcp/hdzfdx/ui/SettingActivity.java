/*
 * Builds the settings screen, whose rows open other screens by action string. Version check, cache
 * clearing and logout go through the settings logic and return as state messages to
 * handleStateMessage. onCreate registers a header-image receiver and, in the wallpaper home style
 * only, a wallpaper receiver; onDestroy unregisters both. A version reply either toggles the "new"
 * badge or, after a user-triggered check, offers the update. The download goes through
 * FileManager, and the APK is installed only if its package name and signatures match the running
 * app. Logout wipes stored credentials, header bitmaps, the HTTP client and third-party accounts,
 * then restarts at the home activity.
 */
package solrifen.mcp.hdzfdx.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.AbstractWeibo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import solrifen.mcp.hdzfdx.R;
import solrifen.mcp.hdzfdx.common.FusionMessageType;
import solrifen.mcp.hdzfdx.common.FusionMessageType.SettingMsgType;
import solrifen.mcp.hdzfdx.component.http.BasicHttpClient;
import solrifen.mcp.hdzfdx.component.http.FileManager;
import solrifen.mcp.hdzfdx.component.http.FileManager.downloadListener;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.framework.ui.BasicActivity;
import solrifen.mcp.hdzfdx.framework.ui.MCActivityManager;
import solrifen.mcp.hdzfdx.logic.logic.LogicBuilder;
import solrifen.mcp.hdzfdx.logic.logic.itf.ISettingLogic;
import solrifen.mcp.hdzfdx.model.CheckVersionModel;
import solrifen.mcp.hdzfdx.util.MyConstant;
import solrifen.mcp.hdzfdx.util.ShareprefenceUtil;
import solrifen.mcp.hdzfdx.util.Utility;

/**
 * <p>Title: SettingActivity</p>
 * <p>Description: 设置</p>
 */
public class SettingActivity extends BasicActivity implements OnClickListener{

	private static final String TAG = "SettingActivity";

	private ISettingLogic iSettingLogic;

	private Button logoutBtn;

	private TextView  mTVDownLoadProcess, mCheckVersionNew;
	private ProgressBar mPProcessBar;
	private Button  mBCancel;
	private Dialog  mDialog;

	private final String  saveFilePath = MyConstant.PROGECT_HEAD_PATH + "/apk/";
	/**
	 * Computed once when the activity object is built, using the static "yyyy-MM-dd" format, so
	 * one instance always downloads to the same day-stamped file name.
	 */
	private String  mNowTime = getNowTime();
	/**
	 * The download name is that day string followed by "_update.apk".
	 */
	private final String  saveFileName = mNowTime + "_update.apk";
	/**
	 * False until the first VERSION reply or a user-triggered check. It selects the branch taken
	 * in handleStateMessage.
	 */
	private   boolean versionCheckFlag = false;
	// 壁纸广播是否已注册
	private boolean wallpaperReceiverRegistered = false;

	private LinearLayout mainLayout;
	private LinearLayout persionLayout, messageLayout, setlangLayout, shareLayout,
						 changebgLayout, checkVersionLayout, aboutLayout, clearLayout,
						 setipLayout, changestyleLayout;
	private ImageView headerIV;

	/**
	 * Shared by all instances and used only by getNowTime.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		findView();
		initView();

		// Registered on every create and unregistered unconditionally in onDestroy, so the two
		// calls must stay paired.
		registerReceiver(refreshHeaderImageBR, new IntentFilter("solrifen.mcp.hdzfdx.br.REFRESH_HEADERIMAGE_BR_ACTION"));
		// Home style 1 (HOMESTYLE_PAGEMARK) is the wallpaper style. Only then does this screen
		// follow wallpaper-change broadcasts and use a translucent background.
		if (ShareprefenceUtil.HOMESTYLE_PAGEMARK == ShareprefenceUtil.getHomeStyle(SettingActivity.this)) {
			registerReceiver(changeWallpaperBR, new IntentFilter("solrifen.mcp.hdzfdx.home.changwallpaper_BR"));
			wallpaperReceiverRegistered = true;
			super.setWallPaper(mainLayout);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(refreshHeaderImageBR);

		// Unregisters only what onCreate registered. Nulling the receiver makes any repeat of this
		// block skip.
		if (changeWallpaperBR != null && wallpaperReceiverRegistered)
        {
        	unregisterReceiver(changeWallpaperBR);
        	wallpaperReceiverRegistered = false;
        	changeWallpaperBR = null;
        }
	}

	/**
	 * findview.
	 */
	private void findView(){
		initTitle(getString(R.string.setting_titlename));
		if (ShareprefenceUtil.getHomeStyle(SettingActivity.this) == ShareprefenceUtil.HOMESTYLE_PAGEMARK) {
			// In the wallpaper style the left title button is hidden.
			hindLeftBtn();
		}
		mainLayout = (LinearLayout) findViewById(R.id.setting_layout);
		headerIV = (ImageView)findViewById(R.id.setting_persion_headerimg);
		persionLayout = (LinearLayout)findViewById(R.id.setting_persion_layout);
		messageLayout = (LinearLayout)findViewById(R.id.setting_message_layout);
		setlangLayout = (LinearLayout)findViewById(R.id.setting_language_layout);
		// The language row is hidden, so its click case below is not reached from the screen.
		setlangLayout.setVisibility(View.GONE);
		shareLayout = (LinearLayout)findViewById(R.id.setting_share_layout);
		changebgLayout = (LinearLayout)findViewById(R.id.setting_changebg_layout);
		changestyleLayout = (LinearLayout) findViewById(R.id.setting_changestyle_layout);
		checkVersionLayout = (LinearLayout)findViewById(R.id.setting_checkversion_layout);
		aboutLayout = (LinearLayout)findViewById(R.id.setting_about_layout);
		clearLayout = (LinearLayout)findViewById(R.id.setting_clear_layout);

		setipLayout = (LinearLayout) findViewById(R.id.setting_httpset_layout);

		logoutBtn = (Button)findViewById(R.id.setting_logout);
		mCheckVersionNew = (TextView)findViewById(R.id.setting_checkversion_new);

		persionLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		setlangLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		changebgLayout.setOnClickListener(this);
		checkVersionLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
		logoutBtn.setOnClickListener(this);
		setipLayout.setOnClickListener(this);
		changestyleLayout.setOnClickListener(this);

		// The HTTP settings row is hidden too, although its listener is attached.
		setipLayout.setVisibility(View.GONE);
		// Only the default and wallpaper styles set a background color here; other styles keep the
		// layout's own background.
		if (ShareprefenceUtil.getHomeStyle(SettingActivity.this) == ShareprefenceUtil.HOMESTYLE_DEFAULT) {
			mainLayout.setBackgroundColor(getResources().getColor(R.color.activity_bg1));
		}
		else if (ShareprefenceUtil.HOMESTYLE_PAGEMARK == ShareprefenceUtil.getHomeStyle(SettingActivity.this)) {
			mainLayout.setBackgroundColor(getResources().getColor(R.color.half_translate));
		}
	}

	/**
	 * initview.
	 */
	private void initView(){

		String user = ShareprefenceUtil.getUser(SettingActivity.this);
        // Guests lose the personal, message, share and logout rows, and the background row gets
        // the list_up drawable.
        if("guest".equals(user)){
        	persionLayout.setVisibility(View.GONE);
        	messageLayout.setVisibility(View.GONE);
        	shareLayout.setVisibility(View.GONE);
        	logoutBtn.setVisibility(View.GONE);
        	changebgLayout.setBackgroundResource(R.drawable.list_up);
        }else{
        	// The share row is hidden for signed-in users as well, so it is hidden in both
        	// branches.
        	shareLayout.setVisibility(View.GONE);
        	// The header image comes from the shared static bitmap, which logout recycles and
        	// nulls.
        	if(Utility.headerBitmap != null){
    			headerIV.setImageBitmap(Utility.headerBitmap);
    		}
        }
        String version = getAppVersionName(SettingActivity.this);
		// iSettingLogic must already be set by initLogic before onCreate reaches here. The reply
		// arrives as SettingMsgType.VERSION.
		iSettingLogic.getVersion(version);

	}

	@Override
	public void onClick(View v) {

		// Navigation rows start activities by action string; the other rows call the settings
		// logic or open dialogs.
		switch(v.getId()){

			//个人资料
			case R.id.setting_persion_layout:{
				Intent intent = new Intent("solrifen.mcp.hdzfdx.action.PersionActivity");
				startActivity(intent);
				break;
			}

			//信息交互
			case R.id.setting_message_layout:{
				Intent intent = new Intent("solrifen.mcp.hdzfdx.action.MessageSettingActivity");
				startActivity(intent);
				break;
			}

			//语言设置
			case R.id.setting_language_layout:{
				Intent intent = new Intent("solrifen.mcp.hdzfdx.action.LanguageActivity");
				startActivity(intent);
				break;
			}
			case R.id.setting_changestyle_layout: {
				Intent intent = new Intent("solrifen.mcp.hdzfdx.action.ChangeStyleActivity");
				startActivity(intent);
				break;
			}
			//第三方平台绑定设置
			case R.id.setting_share_layout:{
				Intent intent = new Intent("solrifen.mcp.hdzfdx.action.ShareSettingActivity");
				startActivity(intent);
				break;
			}

			//背景墙设置
			case R.id.setting_changebg_layout:{
				Intent intent = new Intent("solrifen.mcp.hdzfdx.action.ChangebgActivity");
				startActivity(intent);
				break;
			}

			//版本检测
			case R.id.setting_checkversion_layout:{
				//检测版本
				showLoadingDialog(getString(R.string.setting_get_version));
				String version = getAppVersionName(SettingActivity.this);   //当前版本
				Log.d("version", "version  : "+version);
				// 用户点的检测, 回复总是弹出更新提示
				versionCheckFlag = true;
				iSettingLogic.getVersion(version);
				break;
			}

			//帮助、关于
			case R.id.setting_about_layout:{
				Intent intent = new Intent("solrifen.mcp.hdzfdx.action.AboutActivity");
				startActivity(intent);
				break;
			}

			//清除缓存
			case R.id.setting_clear_layout:{
				// The loading dialog stays up until the CLEARCACHE reply, since handleStateMessage
				// closes it.
				showLoadingDialog(getString(R.string.setting_clear_cache));
				iSettingLogic.clearCache();
				break;
			}

			case R.id.setting_httpset_layout: {
				showChangeIPDialog(null);
				break;
			}

			//退出登录
			case R.id.setting_logout:{
				// The login role is cleared only when the user confirms the logout.
				showLogoutDialog();
				break;
			}

			default:
				break;
		}
	}

	/**
	 * Cancel in the download dialog stops FileManager's download and closes the dialog.
	 */
	private OnClickListener  mBCancelOnClick =  new OnClickListener() {

		@Override
		public void onClick(View v) {
			FileManager.getInstance().stop();
			mDialog.dismiss();
		}
	};

	/**
	 * Redraws the header from the shared bitmap whenever the refresh broadcast arrives; a null
	 * bitmap leaves the old image.
	 */
	private BroadcastReceiver refreshHeaderImageBR = new BroadcastReceiver() {

	  	@Override
	    public void onReceive(Context context, Intent intent) {

	    	if(Utility.headerBitmap != null){
	    		headerIV.setImageBitmap(Utility.headerBitmap);
	    	}
	    }
	};

	/**
	 * Public and non-final because onDestroy sets it to null after unregistering it.
	 */
	public BroadcastReceiver changeWallpaperBR = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	SettingActivity.super.setWallPaper(mainLayout);
        }
    };

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// Closes the loading dialog for every message, including replies that were not started
		// with one.
		closeLoadingDialog();
		switch (msg.what) {

			//获取最新版本
			case SettingMsgType.VERSION: {
				CheckVersionModel checkVerionModel = (CheckVersionModel) msg.obj;
				String  versionStatus = checkVerionModel.getStatus();
				String  versionMsgStr = checkVerionModel.getMsg();
				String  dataMsg = checkVerionModel.getDataMsg();
				// The reply's relative path is joined to HttpHelper.HEAD_URL; for example, a path
				// "/a.apk" becomes HEAD_URL + "/a.apk".
				final String apkURL = HttpHelper.HEAD_URL + checkVerionModel.getApkURL();

				// The version reply from initView only toggles the "new" badge, unless a user click
				// has set the flag first; a reply to a click drives the update dialogs.
				// Clearing this flag would pop update prompts on screen open.
				if (!versionCheckFlag) {
					versionCheckFlag = true;
					// Only statuses "1" and "2" show the badge; "0" or any other value hides it.
					if ((!versionStatus.equals("1")) && (!versionStatus.equals("2"))) {
						mCheckVersionNew.setVisibility(View.GONE);
					} else {
						mCheckVersionNew.setVisibility(View.VISIBLE);
					}
				} else {
					// 0 版本一致  1 有更新版本  2 版本强制升级
					if ("1".equals(versionStatus)) {
						updateSelectDialog(apkURL, dataMsg);
					} else if ("2".equals(versionStatus)) {
						updateDialog(apkURL);
					} else {
						// String concatenation turns a null message into the text "null".
						showToast(versionMsgStr + "", Toast.LENGTH_SHORT);
					}
				}
				break;
			}

			//清除缓存
			case SettingMsgType.CLEARCACHE:{
				Toast.makeText(SettingActivity.this, R.string.Setting_cache_empty, Toast.LENGTH_SHORT).show();
				break;
			}

			//退出登录
			case SettingMsgType.LOGOUT:{

				// The stored login data is cleared first, then the recycled bitmaps are nulled so
				// later null checks skip them.
				ShareprefenceUtil.clearUserInfo(this);
				ShareprefenceUtil.setLoginPassword(this, null);
				ShareprefenceUtil.setUserName(this, getResources().getString(R.string.Setting_guest));// 用户姓名
				ShareprefenceUtil.setUserRoleid(this, "");// 用户身份
				if(Utility.headerBitmap != null){
					Utility.headerBitmap.recycle();
					Utility.headerBitmap = null;
				}
				if(Utility.headerBitmap_round != null){
					Utility.headerBitmap_round.recycle();
					Utility.headerBitmap_round = null;
				}

				// Marking the user as "guest" makes initView hide the personal rows next time.
				ShareprefenceUtil.setUser(SettingActivity.this, "guest");
				BasicHttpClient.clearHttpClient();
				ShareprefenceUtil.setToken(this, null);
				ShareprefenceUtil.setCookie(this, null);

				// Third-party unbinding is wrapped so that any exception there is only printed and
				// the restart below still runs.
				try {
					//解除第三方平台绑定
					AbstractWeibo.initSDK(SettingActivity.this);
					AbstractWeibo weibos[] = AbstractWeibo.getWeiboList(SettingActivity.this);
					if(weibos != null){

						int iLength = weibos.length;
						for(int i=0; i<iLength; i++){
							weibos[i].removeAccount();
						}
					}

					AbstractWeibo.stopSDK(SettingActivity.this);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// This screen is finished and tracked activities are cleared before home is
				// started with FLAG_ACTIVITY_CLEAR_TOP.
				finish();
				MCActivityManager.getInstance().clearActivities();

				Intent intent = new Intent("solrifen.mcp.hdzfdx.action.Enter_HomeActivity");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			}

			case FusionMessageType.SETTING_HTTP_ONERROR: {
				// obj holds the error text to show.
				String errStr = (String)msg.obj;
				Toast.makeText(SettingActivity.this, errStr, Toast.LENGTH_SHORT).show();
				break;
			}

			default:
				break;
		}
	}

	/**
     * update dialog(need select)
     *
     * @param url apk地址
     * @param str 更新说明
     */
    private void updateSelectDialog(final String  url, String  str) {
    	// A null description, or the literal text "null", becomes empty so it is not shown.
    	if (str == null || str.equals("null")) {
    		str = "";
		}
        // The confirm button closes the prompt and starts the download through updateDialog.
        showCustomDialog(getResources().getString(R.string.Campusmap_prompt), getResources().getString(R.string.Home_is_upgrade) + "\n" + str, getResources().getString(R.string.Home_upgrade), new OnClickListener() {

            @Override
            public void onClick(View v) {
                closeCustomDialog();
                updateDialog(url);
            }
        });
    }

	/**
     * logout
     */
    private void showLogoutDialog() {
        showCustomDialog(getResources().getString(R.string.Campusmap_prompt), getResources().getString(R.string.Setting_sure_exit), new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCustomDialog();
                // The login role is cleared before the request, and the LOGOUT reply performs the
                // rest of the cleanup.
                ShareprefenceUtil.setLoginRole(SettingActivity.this, "");
                showLoadingDialog(getResources().getString(R.string.Setting_exit_ing));
                iSettingLogic.logout();
            }
        });
    }

	@Override
	protected void initLogic() {
		super.initLogic();

		iSettingLogic = (ISettingLogic)LogicBuilder.getInstance(this).getLogicByInterface(ISettingLogic.class);
	}


	/**
	 * Shows a determinate progress dialog that FileManager updates with the bar and text view. A
	 * successful download calls installApk; failure and progress callbacks do nothing here.
	 */
	private void updateDialog(final String url)
	{
		mDialog = new Dialog(this, R.style.updateDialog);
		mDialog.setContentView(R.layout.update_version);

		mBCancel = (Button) mDialog.findViewById(R.id.down_bt);
		mBCancel.setOnClickListener(mBCancelOnClick);
		mTVDownLoadProcess = (TextView) mDialog.findViewById(R.id.down_tv);
		mPProcessBar = (ProgressBar) mDialog.findViewById(R.id.down_pb);
		mPProcessBar.setVisibility(View.VISIBLE);
		mPProcessBar.setIndeterminate(false);

		mDialog.show();
		FileManager.getInstance().downLoadFile(this, url, saveFilePath, saveFileName, mPProcessBar, mTVDownLoadProcess,
		        new downloadListener() {

			        @Override
			        public void downloading() {
			        }

			        @Override
			        public void downloadSuccess() {
			            installApk();
			        }

			        @Override
			        public void downloadErr() {

			        }
        });
	}

    /**
	 * install apk
	 *
	 */
	private void installApk() {
		// Reads the file at saveFilePath plus saveFileName; if it is missing, nothing happens.
		File apkfile = new File(saveFilePath + saveFileName);
		if (apkfile.exists()) {
			// A package that fails the signature check is deleted and not installed.
			if (!hasSameSignature(apkfile)) {
				apkfile.delete();
				return;
			}
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(apkfile),
					"application/vnd.android.package-archive");
			startActivity(i);
			// The settings screen closes once the system installer has been started.
			finish();   //强制关闭
		}
	}

	/**
	 * Returns false when the archive cannot be parsed, either side has no signatures, the package
	 * name differs, or the app's own package is not found. Arrays.equals compares element by
	 * element in order, so the same signatures in a different order also give false.
	 */
	private boolean hasSameSignature(File apkfile) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || installed.signatures == null
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


	public static String getNowTime(){
		// Formats today's date with the shared "yyyy-MM-dd" pattern.
		return dateFormat.format(new Date());
	}
}
