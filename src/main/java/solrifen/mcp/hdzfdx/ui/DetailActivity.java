/*
 * Hosts one web page in a WebView and acts as the bridge between that page and the device. The
 * activity registers itself as a script interface named android, and the page calls its public
 * methods to change the title bar, open further pages, run HTTP requests, take or pick photos,
 * record sound, scan codes, locate the device, set alarms and share. Most device actions store the
 * page's callback name in callbackjs and answer later by loading a javascript: URL, either from an
 * HTTP listener or from onActivityResult keyed by request code. State shared across pages lives in
 * the js SharedPreferences file, where pageChangeFlag makes a resumed page reload itself. Document
 * links are downloaded on a worker thread and handed to an office viewer through the handler.
 */
package solrifen.mcp.hdzfdx.ui;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.AbstractWeibo;
import cn.sharesdk.framework.WeiboActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.location.BDLocation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solrifen.mcp.hdzfdx.R;
import solrifen.mcp.hdzfdx.app.campusmap.widget.SemiClosedSlidingDrawer;
import solrifen.mcp.hdzfdx.app.contact.domain.ContactDetailModel;
import solrifen.mcp.hdzfdx.app.contact.http.ContactHttpHelper;
import solrifen.mcp.hdzfdx.app.contact.http.ContactHttpManager;
import solrifen.mcp.hdzfdx.app.decode.Decoding;
import solrifen.mcp.hdzfdx.common.FusionMessageType.ShareSendMsgType;
import solrifen.mcp.hdzfdx.common.alarm.AlarmHelper;
import solrifen.mcp.hdzfdx.common.alarm.AlarmReceiver;
import solrifen.mcp.hdzfdx.component.http.BasicHttpClient;
import solrifen.mcp.hdzfdx.component.http.FileManager;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.component.http.HttpTask;
import solrifen.mcp.hdzfdx.component.http.IHttpResponseListener;
import solrifen.mcp.hdzfdx.component.http.RequestObject;
import solrifen.mcp.hdzfdx.component.http.upload.UploadFileTask;
import solrifen.mcp.hdzfdx.framework.ui.BasicActivity;
import solrifen.mcp.hdzfdx.framework.ui.GalleryActivity;
import solrifen.mcp.hdzfdx.framework.ui.MCActivityManager;
import solrifen.mcp.hdzfdx.logic.json.ParseJson;
import solrifen.mcp.hdzfdx.logic.logic.LogicBuilder;
import solrifen.mcp.hdzfdx.logic.logic.itf.IShareSendLogic;
import solrifen.mcp.hdzfdx.util.FileUtils;
import solrifen.mcp.hdzfdx.util.MyConstant;
import solrifen.mcp.hdzfdx.util.ShareprefenceUtil;
import solrifen.mcp.hdzfdx.util.StringUtil;
import solrifen.mcp.hdzfdx.util.Utility;

/**
 * The activity is also the page's script interface, so fields such as callbackjs, callbackparms,
 * strImgPath and fileName carry state from a page call to the later result that answers it; a
 * newer request overwrites the previous one.
 */
@SuppressLint({ "SimpleDateFormat", "NewApi" })
public class DetailActivity extends BasicActivity {
	private static final String TAG = "DetailActivity";
	// Background images that openRightBtn picks by index; with a single entry, only index 0 finds
	// an image.
	private static final int[] arrRightBtnRes = { R.drawable.js_icon_add };
	
	// Script URLs loaded when a title button or the dialog confirm button is pressed, or when
	// onResume sees the reload flag; each calls a function the loaded page has to define.
	public static final String RIGHT_BUTTON_CLICK_URL = "javascript:Right()";
	public static final String CENTER_BUTTON_CLICK_URL = "javascript:Center()";
	public static final String DIALOG_RIGHT_BUTTON_CLICK_URL = "javascript:clickConfirm()";
	public static final String RELOAD = "javascript:refreshPage()";
	
	/** 对应js跳转的URL */
	public static final String RIGHT_SECOND_BUTTON_CLICK_URL = "javascript:RightSecond()";
	public static final String RIGHT_BUTTON_ADD_URL = "javascript:RightAdd()";
	
	Context mContext;
	WebView mWebView;
	TextView mTileView, back;
	LinearLayout mProgressBar;
	TextView mTitleButtonCenter;
	LinearLayout mTitleButtonRightLayout;
	TextView mTitleButtonRight;
	RelativeLayout webView_Layout;
	RelativeLayout network_error_Layout;
	TextView mTitleButtonRightSecond;

	String mTitle = "";
	String mUrl = "";
	/** 当前打开的页面(onPageStarted 时记下) */
	volatile String mPageUrl;
	// Name of the page function that receives the next asynchronous result; set by the camera,
	// album, scan and HTTP methods and read when their results arrive.
	String callbackjs = "";
	// Query part taken from the page address in openWebView, handed to the child page as an extra
	// and read back by the page through getCallbackParams.
	String callbackparms = "";
	// Folder and file name of the photo requested with request code 4; onActivityResult rebuilds
	// the path from these two fields, so they must stay unchanged until the camera returns.
	String strImgPath = "";
	String fileName = "";
	// Document written by the download thread in showAlert and opened by the handler on message
	// 66; it stays null when the URL matched none of the extensions.
	File resultFile = null;
	
	// 侧滑
	private TextView  renrenBt,xinlangBt,txBt,shareCancle,weixinBt;
	private SemiClosedSlidingDrawer viewpagerSlidingDrawer;
	// Share text and optional picture used by the share buttons; newsTitle is copied from the
	// title bar in share().
	private String imageURL,newsTitle;
	// Share logic obtained in initLogic; it loads the account data with getWeiboMessage and
	// uploads binding details with commitWeiboMessage.
	private IShareSendLogic issLogic;

	
	// Distinct codes naming the four share targets; the same values select the icon in
	// setIconChecked, the query in sendWeiboToService and the arg1 of authorisation error
	// messages.
	private  final static int SINA_FLAG = 100+1; // 新浪标志
	private final static int TENCENT_FLAG = 100+2; // 腾讯标志
	private final static int RENREN_FLAG = 100+3;// 人人标志
	private final static int WEIXIN_FLAG = 100+4;// 微信标志
	// Share platform objects created in initWeiboView; they stay null until that runs, which is
	// why the handler checks them before use.
	private AbstractWeibo sinaWeibo,qqWeibo,renrenWeibo,weixinWeibo;
	
	/** 用于闹钟 */
	Calendar mCalendar;
	// Alarm scheduler obtained in findView and used by openAlarmClock.
	private AlarmHelper mAlarmHelper;
	// File URI the camera writes into for the two-argument callSysCamera; read again by the
	// REQUEST_CODE_CAMERA and REQUEST_CODE_CAMERA_NEW results.
	private Uri mCachePicUri;
	// JPEG written from the cropped bitmap; its path is what the page function callSys receives.
	private File mPhotoCacheFile;
	// Content URI returned by the recorder and passed to callRecord.
	private Uri soundRecordUri;

	/** 调用系统相机 */
	private static final int REQUEST_CODE_CAMERA = 0x10000000 + 2;
	/** 调用系统选择照片 */
	private static final int REQUEST_CODE_SELECT_PICTURE = 0x10000000 + 1;
	/** 打开指定页面 */
	private static final int REQUEST_CODE_TO_PIC_PERVIEW = 0x10000000 + 3;
	/** 第二次调用系统相机 */
	private static final int REQUEST_CODE_CAMERA_SECOND = 0x10000000 + 5;

	/** 调用系统录音 */
	private static final int REQUEST_CODE_SOUNDRECORD = 0x10000000 + 4;
	/** 调用设备检测二维码时请求码 */
	private static final int REQUEST_CODE_DECODE = 0x10000000 + 9;
	/** 调用系统相机(供微站) */
	private static final int REQUEST_CODE_CAMERA_NEW = 0x10000000 + 7;
	
	// getIntentData runs before the view setup because initTitleView shows mTitle and setWebView
	// loads mUrl; with no network the error layout offers a retry instead of loading.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.detail);
		this.mContext = DetailActivity.this;

		getIntentData();
		findView();
		this.initTitleView();
		this.initClick();
		if (Utility.CheckNetwork(this)) { // 有网络
			this.showWebViewLayout();
			this.setWebView();
		} else {
			this.showNetworkerrorLayout();
		}
		
	}
	
	
	// Fetches the share logic through LogicBuilder by interface; share() and sendWeiboToService
	// call it, so it must be set before either runs.
	@Override
	protected void initLogic() {
		super.initLogic();
		issLogic = (IShareSendLogic) LogicBuilder.getInstance(this).getLogicByInterface(IShareSendLogic.class);
	}
	
	// Missing extras leave mUrl and mTitle null; a null title later shows as the text null,
	// because it is joined to an empty string.
	public void getIntentData() {
		this.mUrl = getIntent().getStringExtra("html");
		this.mTitle = getIntent().getStringExtra("titletext");
	}

	private void findView() {
		// Looks up the WebView, the progress panel and the two alternative layouts; the calendar
		// and alarm helper are created here too so openAlarmClock finds them ready.
		this.mWebView = (WebView) findViewById(R.id.detail_webview);
		this.mProgressBar = (LinearLayout) findViewById(R.id.detail_progress);
		webView_Layout = (RelativeLayout) findViewById(R.id.detail_webview_layout);
		network_error_Layout = (RelativeLayout) findViewById(R.id.detail_network_error_layout);
		
		// 为闹钟功能准备
		mCalendar = Calendar.getInstance();
		// 为闹钟功能准备
		mAlarmHelper = AlarmHelper.getInstance(this);
		
	}

	// Configures the WebView and loads mUrl; it is also the retry path from the no-network layout,
	// so it can run more than once on the same WebView.
	@SuppressLint("NewApi")
	private void setWebView() {
		// The progress panel is shown only for addresses starting with http; local file pages load
		// without it.
		if (mUrl != null && mUrl.startsWith("http")) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
		try {
			// The query string stored by the parent's openWebView; null when the activity was not
			// started that way.
			this.callbackparms = getIntent().getStringExtra("callbackparms");
		} catch (Exception e) {
		}
		WebSettings webSetting = mWebView.getSettings();
		
		webSetting.setJavaScriptEnabled(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setAllowFileAccess(true);

		// Both setters are looked up by reflection first so they are called only when the runtime
		// settings class declares them; turning them off keeps script in file pages from reaching
		// other files or origins.
		if (getMethodIsExit(webSetting.getClass(), "setAllowFileAccessFromFileURLs")
				&& getMethodIsExit(webSetting.getClass(), "setAllowUniversalAccessFromFileURLs")) {
			webSetting.setAllowFileAccessFromFileURLs(false);
			webSetting.setAllowUniversalAccessFromFileURLs(false);
		}

		// Registers the activity as the object the page reaches as android; the public methods
		// below are what the page calls.
		mWebView.addJavascriptInterface(this, "android");
		mWebView.setVisibility(View.VISIBLE);
		mWebView.requestFocus();
		// Installs the WebViewClient before loadUrl so the first page already goes through its
		// link, progress and certificate handling.
		showAlert();
		Log.d(TAG, "mUrl --> " + mUrl);
		mWebView.loadUrl(mUrl);
	}
	
	// Returns true as soon as a method with that name is found among those cl itself declares;
	// inherited methods are not searched, and a class with no match returns false. For a settings
	// class declaring setAllowFileAccessFromFileURLs, the first call in setWebView returns true.
	public boolean getMethodIsExit(Class cl, String methodName) {
		boolean flag = false;
		Method[] methods = cl.getDeclaredMethods();
		for (Method m : methods) {
			String name = m.getName();
			if (methodName.equals(name)) {
				flag = true;
				break;
			} else {
				flag = false;
			}
		}
		return flag;
	}

	// The center and right buttons start hidden and the second right button takes no space; the
	// page shows them through openRightBtn, setRightBtnVisible and setRightSecondBtnVisible.
	private void initTitleView() {
		back = (TextView) findViewById(R.id.detail_left_button);
		mTileView = (TextView) findViewById(R.id.detail_title);
		mTileView.setText("" + this.mTitle);
		
		mTitleButtonCenter = (TextView) findViewById(R.id.detail_center);
		mTitleButtonCenter.setVisibility(View.INVISIBLE);
		mTitleButtonRightLayout = (LinearLayout) findViewById(R.id.detail_right_button_layout);
		mTitleButtonRight = (TextView) findViewById(R.id.detail_right_button);
		mTitleButtonRightLayout.setVisibility(View.INVISIBLE);
		mTitleButtonRightSecond = (TextView) findViewById(R.id.detail_rightsecond_button);
		mTitleButtonRightSecond.setVisibility(View.GONE);
	}

	private void initClick() {
		// Back closes the activity instead of stepping back through WebView history, until
		// setLeftBtnGoHistory replaces this listener.
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// Each title button only calls a page function; what the button does is decided by the
		// loaded page.
		mTitleButtonCenter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mWebView.loadUrl(CENTER_BUTTON_CLICK_URL);
			}
		});

		mTitleButtonRightLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mWebView.loadUrl(RIGHT_BUTTON_CLICK_URL);
			}
		});

		mTitleButtonRightSecond.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mWebView.loadUrl(RIGHT_SECOND_BUTTON_CLICK_URL);
			}
		});
	}

	// Posted to the layout's queue because page calls do not arrive on the UI thread. A null text
	// clears the label; a resID other than 0 falls outside arrRightBtnRes, so the exception is
	// logged and the button keeps its text but gets no new background.
	public void openRightBtn(final String text, final int resID) {
		mTitleButtonRightLayout.post(new Runnable() {
			@Override
			public void run() {
				mTitleButtonRightLayout.setVisibility(View.VISIBLE);
				if (text != null) {
					mTitleButtonRight.setText("" + text);
				} else {
					mTitleButtonRight.setText("");
				}
				try {
					mTitleButtonRight.setBackgroundResource(arrRightBtnRes[resID]);
				} catch (Exception e) {
					Log.e(TAG, "e--->" + e.getMessage());
				}
			}
		});
	}

	public void setRightBtnImage(String imgSrc) {
		// imgSrc is relative to the unpacked page folder, so a page can name its own icon file.
		final String imgSDPath = MyConstant.JS_ZIP_PATH + "/" + imgSrc;
		Log.d(TAG, imgSDPath);
		mTitleButtonRightLayout.post(new Runnable() {
			@Override
			public void run() {
				mTitleButtonRightLayout.setVisibility(View.VISIBLE);
				try {
					Log.d(TAG, "mTitleButtonRight visible ");
					Bitmap bitmap = BitmapFactory.decodeFile(imgSDPath);
					Drawable drawable = new BitmapDrawable(bitmap);
					mTitleButtonRight.setBackgroundDrawable(drawable);
				} catch (Exception e) {
					Log.e(TAG, "e--->" + e.getMessage());
				}
			}
		});
	}

	// True shows the layout; false uses GONE, which also removes its space from the title bar.
	public void setRightBtnVisible(final boolean isVisible) {
		mTitleButtonRightLayout.post(new Runnable() {
			@Override
			public void run() {
				System.out.println("setTitle");
				if (isVisible) {
					mTitleButtonRightLayout.setVisibility(View.VISIBLE);
				} else {
					mTitleButtonRightLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	// Also makes the layout visible, so selecting the button cannot leave it hidden.
	public void setRightBtnSelect(final boolean selected) {
		mTitleButtonRightLayout.post(new Runnable() {
			@Override
			public void run() {
				System.out.println("setTitle");
				mTitleButtonRightLayout.setVisibility(View.VISIBLE);
				mTitleButtonRightLayout.setSelected(selected);
			}
		});
	}

	// Posted through mTitleButtonRight's queue, which runs on the UI thread like the other title
	// calls.
	public void setRightSecondBtnVisible(final boolean isVisible) {
		mTitleButtonRight.post(new Runnable() {
			@Override
			public void run() {
				System.out.println("setTitle");
				if (isVisible) {
					mTitleButtonRightSecond.setVisibility(View.VISIBLE);
				} else {
					mTitleButtonRightSecond.setVisibility(View.GONE);
				}
			}
		});
	}

	public void setRightSecondBtnSelect(final boolean selected) {
		mTitleButtonRight.post(new Runnable() {
			@Override
			public void run() {
				System.out.println("setTitle");
				mTitleButtonRightSecond.setSelected(selected);
			}
		});
	}

	// Replaces the right button's label on the UI thread.
	public void setRightBtnText(final String text) {
		mTitleButtonRight.post(new Runnable() {
			@Override
			public void run() {
				System.out.println("setTitle");
				text.trim();
				mTitleButtonRight.setText(text);
			}
		});
	}

	// Hiding waits 1000 ms while showing is posted with no delay, and a queued hide is not
	// cancelled: hide followed by show within a second ends with the panel hidden once the delayed
	// hide runs.
	public void setProgressBar(boolean visible) {
		if (!visible) {
			mProgressBar.postDelayed(new Runnable() {
				@Override
				public void run() {
					mProgressBar.setVisibility(View.GONE);
				}
			}, 1000);
		} else {
			mProgressBar.postDelayed(new Runnable() {
				@Override
				public void run() {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}, 0);
		}
	}

	/** 显示加载网页布局 */
	private void showWebViewLayout() {
		// Shows the page area and hides the error layout; setWebView still has to be called to
		// load anything.
		webView_Layout.setVisibility(View.VISIBLE);
		network_error_Layout.setVisibility(View.GONE);
	}

	/** 显示无网络布局 */
	private void showNetworkerrorLayout() {
		// The retry image checks the network again on each tap; while still offline it calls this
		// method again, which shows another toast and sets the same listener.
		Toast.makeText(this, HttpTask.HTTPCONNECT_ERROR_NONETWORK_STR, Toast.LENGTH_SHORT).show();
		webView_Layout.setVisibility(View.GONE);
		network_error_Layout.setVisibility(View.VISIBLE);
		network_error_Layout.findViewById(R.id.detail_network_error_layout_img).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Utility.CheckNetwork(DetailActivity.this)) {
					showWebViewLayout();
					setWebView();
				} else {
					showNetworkerrorLayout();
				}
			}
		});
	}

	// Maps a page address to a full URL and opens it in a new DetailActivity. res: and bare names
	// resolve under the unpacked page folder, server: under HttpHelper.HEAD_URL, http and https
	// stay as given, and four fixed names resolve into the bundled asset folder. With no network
	// only a toast is shown.
	public void openWebView(String url, int titletype, String titletext) {
		if (Utility.CheckNetwork(this)) {
			String jsURL = "";
			if (url.startsWith("res:")) {
				// Splitting on the prefix leaves an empty first element, so index 1 is the rest of
				// the address; for res:news/a.html it is news/a.html.
				String[] arrAppURL = url.split("res:");
				jsURL = "file://" + MyConstant.JS_ZIP_PATH + "/" + arrAppURL[1];
			} else if (url.startsWith("server:")) {
				String[] arrAppURL = url.split("server:");
				jsURL = HttpHelper.HEAD_URL + "/" + arrAppURL[1];
			} else if (url.startsWith("http:") || url.startsWith("https:")) {
				jsURL = url;
			} else if (url.startsWith("schoolIntroduction") || url.startsWith("xsjz") || url.startsWith("notice") || url.startsWith("schoolnews")) {
				jsURL = "file:///android_asset/apps/" + url;
			} else {
				jsURL = "file://" + MyConstant.JS_ZIP_PATH + "/" + url;
			}
			Log.d(TAG, "jsURL: " + jsURL);
			String[] parts = jsURL.split("\\?");
			this.callbackparms = parts[parts.length - 1];
			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra("html", parts[0]);
			intent.putExtra("titletype", titletype);
			intent.putExtra("titletext", titletext);
			intent.putExtra("callbackparms", callbackparms);
			startActivity(intent);
		} else {
			Toast.makeText(this, HttpTask.HTTPCONNECT_ERROR_NONETWORK_STR, Toast.LENGTH_LONG).show();
		}
	}

	// Lets the page read the query string its parent passed in.
	public String getCallbackParams() {
		return callbackparms;
	}

	// Posts the title change to the UI thread; a null title shows as the text null.
	public void setTitleTxt(final String title) {
		this.mTileView.post(new Runnable() {
			@Override
			public void run() {
				System.out.println("setTitle");
				mTileView.setText("" + title);
			}
		});
	}

	// Runs a request and hands the response to the page function jscallback. url must have at
	// least four characters, since its first four are compared with http; relative paths get
	// HttpHelper.HEAD_URL in front. A requestType other than get or post sends nothing.
	public void getJsonByGet(String url, String jscallback, String requestType) {
		if (Utility.CheckNetwork(this)) {
			DetailActivity.this.callbackjs = jscallback;
			String thisUrl = url;
			if (!url.substring(0, 4).equals("http")) {
				thisUrl = HttpHelper.HEAD_URL + url;
			}

			// No parameters are sent; any query has to be part of url.
			HashMap<String, String> map = new HashMap<String, String>();
			RequestObject obj = new RequestObject(this, thisUrl, map);
			if (requestType.equals("get")) {
				new HttpTask().start(obj, 1, HttpTask.REQUEST_TYPE_GET,

						new IHttpResponseListener() {

							@Override
							public void onError(String errStr) {
								Log.d(TAG, errStr);
							}

							@Override
							public void doHttpResponse(String json) {
								// The GET response text goes between the parentheses as it is, so
								// the page function receives whatever script value that text
								// forms, such as an object for a JSON object.
								if (DetailActivity.this.callbackjs != null
										&& DetailActivity.this.mWebView != null) {
									mWebView.loadUrl("javascript:"
											+ callbackjs + "(" + json
											+ ")");
								}
							}
						});
			} else if (requestType.equals("post")) {
				new HttpTask().start(obj, 1, HttpTask.REQUEST_TYPE_POST,
						new IHttpResponseListener() {

							@Override
							public void onError(String errStr) {
								Log.d(TAG, errStr);
							}

							@Override
							public void doHttpResponse(String json) {
								// The POST response goes through jsString, so the page function
								// receives one quoted string it has to parse itself; % characters
								// survive because jsString writes each one as an escape that
								// loadUrl does not decode.
								Log.d(TAG, json);
								if (DetailActivity.this.callbackjs != null && DetailActivity.this.mWebView != null) {
									mWebView.loadUrl("javascript:"
											+ callbackjs + "(" + jsString(json)
											+ ")");
								}
							}
						});
			}
		} else {
			Toast.makeText(this, HttpTask.HTTPCONNECT_ERROR_NONETWORK_STR, Toast.LENGTH_LONG).show();
		}
	}

	// Opens the dialer, the SMS composer or the mail composer for tel:, sms: and mailto:
	// addresses; the dialer only fills in the number, and any other scheme or null is ignored.
	public void callSystemAbility(String url) {
		Log.d(TAG, "callSystemAbility url : " + url);
		if (url != null) {
			// Splitting on the scheme gives an empty first element, so element 1 is the number or
			// address; for tel:12345 it is 12345.
			if (url.startsWith("tel:")) {
				String telURL = url.split("tel:")[1];
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telURL));
				startActivity(intent);
			} else if (url.startsWith("sms:")) {
				String smsURL = url.split("sms:")[1];
				Uri uri = Uri.parse("smsto:" + smsURL);
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				startActivity(intent);
			} else if (url.startsWith("mailto:")) {
				String mailURL = url.split("mailto:")[1];
				Uri uri = Uri.parse("mailto:" + mailURL);
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				startActivity(it);
			}
		}
	}

	public boolean checkInternetConnected() {
		return Utility.CheckNetwork(this);
	}

	public void showImage(String index, String images, String names, String xs,
			String ys) {
		// Hands the five strings unchanged to GalleryActivity as extras.
		Intent intent = new Intent(this, GalleryActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("images", images);
		intent.putExtra("names", names);
		intent.putExtra("xs", xs);
		intent.putExtra("ys", ys);
		startActivity(intent);

	}

	// Request code 4: the camera writes into strImgPath/fileName, and the case 4 branch of
	// onActivityResult sends that path to callback once the file exists. The name is the current
	// time down to the second plus .png.
	public void callSysCamera(String callback) {
		this.callbackjs = callback;
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		strImgPath = MyConstant.CAMERA_PHOTO_PATH;// 存放照片的文件夹

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		fileName = dateFormat.format(new java.util.Date()) + ".png";// 照片命名

		// The photo folder is created when missing so the output file's parent exists.
		File out = new File(strImgPath);
		if (!out.exists()) {
			out.mkdirs();
		}
		File out1 = new File(strImgPath, fileName);
		Uri uri = Uri.fromFile(out1);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("android.intent.extra.videoQuality", 1);
		startActivityForResult(intent, 4);
	}

	// Same capture as the one-argument form, but also keeps the output URI in mCachePicUri. flag 0
	// uses REQUEST_CODE_CAMERA, which crops the photo and reports it to callSys; any other flag
	// uses REQUEST_CODE_CAMERA_NEW, which opens the release page with the photo.
	public void callSysCamera(String jscallback, String flag) {
		this.callbackjs = jscallback;
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		strImgPath = MyConstant.CAMERA_PHOTO_PATH;// 存放照片的文件夹

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		fileName = dateFormat.format(new java.util.Date()) + ".png";// 照片命名

		File out = new File(strImgPath);
		if (!out.exists()) {
			out.mkdirs();
		}
		File out1 = new File(strImgPath, fileName);
		Uri uri = Uri.fromFile(out1);
		mCachePicUri = Uri.fromFile(out1);
		// 将照片的存储位置指定为out1
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("android.intent.extra.videoQuality", 1);
		if ("0".equals(flag)) {
			startActivityForResult(intent, REQUEST_CODE_CAMERA);
		} else {
			startActivityForResult(intent, REQUEST_CODE_CAMERA_NEW);
		}
	}

	// Sends the xs and ys extras of the starting intent to callback as two quoted strings; nothing
	// is sent when either extra or the callback is missing.
	public void picGetAdress(String callback) {
		String xs = "";
		String ys = "";
		try {
			xs = getIntent().getStringExtra("xs");
			ys = getIntent().getStringExtra("ys");
		} catch (Exception e) {
		}
		if( xs!=null&&ys!=null && callback!=null && mWebView!=null && mWebView!=null){
			mWebView.loadUrl("javascript:"
					+ callback + "('" + xs + "','" + ys + "')");
		}
	}

	// Request code 5 opens the image picker; the case 5 branch turns the chosen URI into a file
	// path with getPath and passes it to callback.
	public void callSysAlbum(String callback) {
		this.callbackjs = callback;
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 5);
	}

	// Stores a page value in the js preferences file, the same file that holds pageChangeFlag and
	// the url key written after the second camera, so a page can read those keys too; commit
	// writes synchronously.
	public void setKeyValue(String key, String value) {
		SharedPreferences mpreference = getSharedPreferences("js", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mpreference.edit();
		editor.putString(key, value);
		editor.commit();
	}

	// Missing keys come back as an empty string rather than null.
	public String getKeyValue(String key) {
		SharedPreferences mpreference = getSharedPreferences("js", Context.MODE_PRIVATE);

		return mpreference.getString(key, "");
	}

	// Lets the page close its own activity.
	public void Return() {
		finish();
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Dispatches on the request code alone; resultCode is not read, so each branch decides
		// from data or from the file on disk whether there is a result.
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		// Rebuilds the path from the fields callSysCamera set; a capture that wrote no file sends
		// nothing.
		case 4: // 单拍，回传地址到webview
			String path1 = new File(strImgPath, fileName).getPath();
			File mfile1 = new File(path1);
			if (mfile1.exists()) {
				mWebView.loadUrl("javascript:" + callbackjs
						+ "('" + path1 + "')");
			}
			break;

		case 5: // 相册选择，回传地址到webview
			// data is null when picking is cancelled; getPath reads the file path from the media
			// store.
			if ( data !=null){
				Uri uri = data.getData();
				String path = getPath(uri);
				File mfile = new File(path);
				if (mfile.exists()) {
					mWebView.loadUrl("javascript:" + callbackjs
							+ "('" + path + "')");
				}
			}
			break;
		// A picked picture goes to the cropper, whose result comes back under
		// REQUEST_CODE_TO_PIC_PERVIEW.
		case REQUEST_CODE_SELECT_PICTURE:
			if (data != null) {
				Uri pictureUri = data.getData();
				Log.d(TAG, "picture_uri = " + data.getData().toString());
				toPicCorp(REQUEST_CODE_TO_PIC_PERVIEW, pictureUri);
			}
			break;
		case REQUEST_CODE_CAMERA:
			// The photo the camera wrote to mCachePicUri goes to the cropper the same way.
			toPicCorp(REQUEST_CODE_TO_PIC_PERVIEW, mCachePicUri);
			break;
		case REQUEST_CODE_TO_PIC_PERVIEW:
			
			if (data != null) {
				// The cropper returns the 150 by 150 bitmap in the data extra because toPicCorp
				// sets return-data.
				Bitmap bm = data.getExtras().getParcelable("data"); // 获取处理后图片
				OutputStream outputStream = null;
				String mPhotoPath = null;
				try {
					// The file name comes from StringUtil.getCurrentDateString, inside the folder
					// getRecordPhotoDir creates.
					mPhotoPath = StringUtil.getCurrentDateString() + ".jpg";
					mPhotoCacheFile = new File(getRecordPhotoDir(), mPhotoPath);
					outputStream = new FileOutputStream(mPhotoCacheFile);
				} catch (FileNotFoundException e) {
					mPhotoPath = null;
					e.printStackTrace();
				}
				
				// Without a stream there is nothing to write, so a toast is shown and break leaves
				// the switch.
				if (outputStream == null) {
					Toast.makeText(this, R.string.Detail_sd, Toast.LENGTH_SHORT).show();
					break;
				}
				// Writes JPEG at quality 100; the path is then sent to callSys, a fixed page
				// function rather than callbackjs.
				bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
				// 回传拍照图片路径到webview
				try {
					outputStream.flush();
					mWebView.loadUrl("javascript:callSys('" + mPhotoCacheFile.getPath() + "')");
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;


		case REQUEST_CODE_SOUNDRECORD:
			if (data != null) {
				soundRecordUri = data.getData();
				if( soundRecordUri!=null ){
					// callRecord receives the recorder's content URI; playSoundRecord accepts the
					// same kind of URI later.
					mWebView.loadUrl("javascript:callRecord('" + soundRecordUri.toString() + "')");
				}
			}
			break;
			
		case REQUEST_CODE_CAMERA_NEW:// 第二次拍照，供微站回传图片路径到webview
			// Opens the release page in a new DetailActivity with the photo URI, and also stores
			// it under url in the js preferences so that page can read it with getKeyValue.
			Intent intent = new Intent();
			intent.putExtra("html", "file://"+MyConstant.JS_ZIP_PATH+"/lostfound/www/zl.html");
			intent.putExtra("titletext", getString(R.string.Detail_release_notice));
			intent.putExtra("photoUrl", mCachePicUri);
			
			setKeyValue("url", mCachePicUri.toString());
			intent.setClass(mContext, DetailActivity.class);
			mContext.startActivity(intent);
			break;
		case REQUEST_CODE_DECODE:
			// 二维码扫描结果回传到webview
			if (data != null && data.getExtras() != null) {
				// The scanned text goes through jsString, so any quotes or % characters in it
				// reach callbackjs as part of one string.
				mWebView.loadUrl("javascript:" + callbackjs + "(" + jsString(data.getExtras().getString(Decoding.TEXT_RESULT)) + ")");
			}
			break;
		default:
			break;
		}
	}
	
	/** 把文字写成页面脚本里的字符串, 其中的引号和脚本不会被执行 */
	private static String jsString(String text) {
		// loadUrl 会先解开 javascript: 地址里的 %XX
		return JSONObject.quote(text).replace("%", "\\u0025");
	}

	// Creates the photo cache folder on demand and returns its path.
	private String getRecordPhotoDir() {
		String dirPath = MyConstant.CACHE_PHOTO_PATH;
		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return dirPath;
	}
	
	// Resolves a content URI to a file path through the DATA column and plays that file. An empty
	// cursor or a missing file shows a toast; an IOException is only logged.
	public void playSoundRecord(String soundRecordUrl) {
		Uri soundUri = Uri.parse(soundRecordUrl);
		try {
			MediaPlayer mPlayer = new MediaPlayer();
			ContentResolver resolver = getContentResolver();
			
			if (resolver != null) {
				Cursor cursor = resolver.query(soundUri, null, null, null, null);
				if (cursor != null) {
					if (cursor.moveToNext()) {
						String strVideoPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
						File soundFile = new File(strVideoPath);
						
						if (soundFile.exists()) {
							FileInputStream fis = new FileInputStream(soundFile);
							// setDataSource takes the open descriptor before the stream is closed;
							// prepare then runs synchronously on the calling thread.
							mPlayer.setDataSource(fis.getFD());
							fis.close();
							mPlayer.prepare();
							mPlayer.start();
						} else {
							Toast.makeText(this, R.string.Detail_voice_noexist, Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this, R.string.Detail_voice_invalid, Toast.LENGTH_SHORT).show();
					}
					cursor.close();
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "playSoundRecord e--> " + e.getMessage());
		}
	}
	

	// When no app handles the record action, startActivityForResult throws and a toast is shown
	// instead.
	public void startSoundRecord(){
		try {
			Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
			startActivityForResult(intent, REQUEST_CODE_SOUNDRECORD);
		}catch( Exception e){
			Toast.makeText(this, R.string.Detail_not_record, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	// Closes the loading dialog that share() opened; on GET_SHARE_SUC it initialises the sharing
	// SDK and wires the share buttons.
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		closeLoadingDialog();
		switch (msg.what) {
		case ShareSendMsgType.GET_SHARE_SUC:
			AbstractWeibo.initSDK(DetailActivity.this);//   共享SDK集成
			initWeiboView();
			break;

		default:
			break;
		}
	}
	
	
	// Needs the button fields that share() looks up; the four icons first show whether each
	// account is already bound. A bound account opens ShareSendActivity with the title wrapped in
	// # signs and, when imageURL is non-empty, a one-item picList; an unbound one starts
	// authorisation.
	private void initWeiboView(){
		AbstractWeibo.initSDK(DetailActivity.this);//   共享SDK集成
		// 创建AbstractWeibo 对象（参数为一个字符串 用于确定微博发送类型）
		sinaWeibo = AbstractWeibo.getWeibo(DetailActivity.this, "SinaWeibo");
		qqWeibo = AbstractWeibo.getWeibo(DetailActivity.this, "TencentWeibo");
		renrenWeibo = AbstractWeibo.getWeibo(DetailActivity.this, "Renren");
		weixinWeibo = AbstractWeibo.getWeibo(DetailActivity.this, "Wechat");
		
		// 判断该微博是否绑定
		 setIconChecked(SINA_FLAG, sinaWeibo.isValid());
	     setIconChecked(TENCENT_FLAG, qqWeibo.isValid());
	     setIconChecked(RENREN_FLAG, renrenWeibo.isValid());
	     setIconChecked(WEIXIN_FLAG, weixinWeibo.isValid());
	     
	    xinlangBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!sinaWeibo.isValid()) { // 未绑定
					shareTosina();
				} else {
					// 跳转
					Intent intent = new Intent("solrifen.mcp.hdzfdx.action.ShareSendActivity");
					intent.putExtra("weiboTitle", "新浪微博");
					if(imageURL!=null&&imageURL.length()>0){
						ArrayList<String> photoList = new ArrayList<String>();
						photoList.add(imageURL);
						intent.putStringArrayListExtra("picList", photoList);
					}
					
					intent.putExtra("newsTitle", "#"+newsTitle+"#");
					mContext.startActivity(intent);
				}
			}
		});
	     
	     
	    txBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!qqWeibo.isValid()) { // 未绑定
					shareToTencent();
				} else {
					// 跳转
					Intent intent = new Intent("solrifen.mcp.hdzfdx.action.ShareSendActivity");
					intent.putExtra("weiboTitle", "腾讯微博");
					if(imageURL!=null&&imageURL.length()>0){
						ArrayList<String> photoList = new ArrayList<String>();
						photoList.add(imageURL);
						intent.putStringArrayListExtra("picList", photoList);
					}
					intent.putExtra("newsTitle", "#"+newsTitle+"#");
					mContext.startActivity(intent);
				}
			}
		});
	     
	    renrenBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!renrenWeibo.isValid()) { // 未绑定
					shareToRenRen();
				} else {
					// 跳转
					Intent intent = new Intent("solrifen.mcp.hdzfdx.action.ShareSendActivity");
					intent.putExtra("weiboTitle", "人人网");
					if(imageURL!=null&&imageURL.length()>0){
						ArrayList<String> photoList = new ArrayList<String>();
						photoList.add(imageURL);
						intent.putStringArrayListExtra("picList", photoList);
					}
					intent.putExtra("newsTitle", "#"+newsTitle+"#");
					mContext.startActivity(intent);
					}
			}
		});
	     
	  // This target does not authorise from here: when not valid only a toast is shown; when valid
	  // it shares newsTitle as both text and title.
	  weixinBt.setOnClickListener(new View.OnClickListener() {
				
		@Override
		public void onClick(View v) {
			if (!weixinWeibo.isValid()) { // 未绑定
				Toast.makeText(mContext, "请下载微信客户端！", 3).show();

			} else {
				// 跳转页面
				if(imageURL!=null&&imageURL.length()>0){
					ArrayList<String> photoList = new ArrayList<String>();
					photoList.add(imageURL);
				}
				Wechat.ShareParams sp = new Wechat.ShareParams();
				 sp.text= newsTitle;
				 sp.title = newsTitle;
					sp.shareType = 1;
				 weixinWeibo.share(sp);

			}
						}
						});
	     
	     // Cancel slides the drawer closed.
	     shareCancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					viewpagerSlidingDrawer.animateClose();
				}
			});
}
	
    // Picks the button by flag and sets its bound or unbound background; other values change
    // nothing.
    private void setIconChecked(int which, boolean isSelected) {
        switch (which) {
        case SINA_FLAG:
            if (isSelected) {
                xinlangBt
                        .setBackgroundResource(R.drawable.bt_sina_bangding2);
            } else {
                xinlangBt
                        .setBackgroundResource(R.drawable.bt_sina_gray2);
            }
            break;
        case TENCENT_FLAG:
            if (isSelected) {
                txBt.setBackgroundResource(R.drawable.bt_qq_bangding2);
            } else {
                txBt.setBackgroundResource(R.drawable.bt_qq_gray2);
            }
            break;
        case RENREN_FLAG:
            if (isSelected) {
            	renrenBt
                        .setBackgroundResource(R.drawable.bt_renren_bangding2);
            } else {
            	renrenBt
                        .setBackgroundResource(R.drawable.bt_renren_gray2);
            }
            break;
        case WEIXIN_FLAG:
            if (isSelected) {
                weixinBt
                        .setBackgroundResource(R.drawable.bt_friends_bangding);
            } else {
                weixinBt
                        .setBackgroundResource(R.drawable.bt_friends_nobangding);
            }
            break;
        default:
            break;
        }

    }

    
    // Checks whether a package is known to the package manager; GET_UNINSTALLED_PACKAGES also
    // counts packages removed with their data kept. Null or empty names return false.
    public boolean checkBrowser(String packageName){
		if(packageName == null || "".equals(packageName)){
			return false;
		}
		
		try {
			getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
    
    
    // Created with the activity on the UI thread, so its messages run there; message 66 comes from
    // the download thread in showAlert after resultFile is written.
    private Handler handler = new Handler() {
    	@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			closeLoadingDialog();
			switch (msg.what) {
			case 66:
				setProgressBar(false);
					 // resultFile is still null when the URL matched none of the extensions.
					 if (resultFile == null) {
						 break;
					 }
					 String name=resultFile.getName();
						// indexOf(".doc") also matches a .docx name, and .xls matches .xlsx, so
						// each pair is decided by its first test; for a .docx file the msword
						// intent is chosen.
						if( name.indexOf(".doc")!=-1 ||name.indexOf(".docx")!=-1 ) {
							
							if(checkBrowser("com.olivephone.office")){
								startActivity(getWordFileIntent(resultFile, "com.olivephone.edit"));
							}else{
								// Without the office package the file is opened with a plain VIEW
								// intent that carries no type, for all three kinds.
								startActivity(getWordFileWps(resultFile));
							}
						  		
						} else if ( name.indexOf(".xls")!=-1  || name.indexOf(".xlsx")!=-1 ) {
							if(checkBrowser("com.olivephone.office")){
								startActivity(getExcelFileIntent(resultFile, "com.olivephone.edit"));
							}else{
								startActivity(getWordFileWps(resultFile));
							}
						}else if ( name.indexOf(".pdf")!=-1 ) {
							if(checkBrowser("com.olivephone.office")){
								startActivity(getPDFFileIntent(resultFile, "com.olivephone.edit"));
							}else{
								startActivity(getWordFileWps(resultFile));
							}
						}
				
				break;
			case ShareSendMsgType.VALID_SHARE_SUC:
				// The share objects exist only after initWeiboView; the fourth one is not checked
				// or refreshed here, and icons are only switched to bound, never back.
				if (sinaWeibo != null && qqWeibo != null
						&& renrenWeibo != null) {
					if (sinaWeibo.isValid()) {
						setIconChecked(SINA_FLAG, true);
					}
					if (qqWeibo.isValid()) {
						setIconChecked(TENCENT_FLAG, true);
					}
					if (renrenWeibo.isValid()) {
						setIconChecked(RENREN_FLAG, true);
					}
				}
				break;
			
			default:
				break;
			}
		}
    };
    
         
    // Both buttons of the download dialog open a fixed package address with ACTION_VIEW so a
    // browser can fetch it.
    private View.OnClickListener oliveclickListener = new View.OnClickListener( ){  
        @Override  
        public void onClick( View v ){ 
        	
        	Intent intent = new Intent(Intent.ACTION_VIEW, 
					  Uri.parse("http://upgrade.olivephone.com/oliveapk/AndroidAPKS/oliveoffice-premium-v2_2.0.1.apk"));
			   startActivity(intent);
        }
    };
    
   private View.OnClickListener wpsclickListener = new View.OnClickListener( ){  
        @Override  
        public void onClick( View v ){ 
        	  Intent intent = new  Intent(Intent.ACTION_VIEW, 
					 Uri.parse("http://gdown.baidu.com/data/wisegame/16eeaa8ac58f345e/WPSOfficeKingsoftOffice_79.apk"));  
					   startActivity(intent);
        }
    };  
     
    //安卓获取excel文件的intent  
    public Intent getExcelFileIntent( File file,String packageName){  
        // setAction replaces the VIEW action with packageName, so the intent's action is that
        // string; the data is the file URI with the spreadsheet MIME type, started in a new task.
        Intent intent = new Intent("android.intent.action.VIEW");  
        intent.setAction(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);  
        intent.setDataAndType(uri,"application/vnd.ms-excel"); 
        return intent;  
    }  
     
    //安卓获取Word文件的intent  
    public Intent getWordFileIntent( File file,String packageName){  
        // Same shape as getExcelFileIntent, with the msword MIME type.
        Intent intent = new Intent("android.intent.action.VIEW");  
        intent.setAction(packageName);  
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);  
        intent.setDataAndType(uri,"application/msword");//docx、doc文件
        return intent;  
    }
    
    //安卓获取Word文件的intent  
    public  Intent getWordFileWps( File file){  
        // Plain VIEW intent with the file URI and no MIME type; used for all three document kinds
        // when the office package is absent.
        Intent intent  = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       intent.setAction("android.intent.action.VIEW");
       Uri url = Uri.fromFile(file);
       intent.setData(url);
      return intent;  
    }
    
    //安卓获取pdf文件的intent  
    public Intent getPDFFileIntent( File file,String packageName){  
        // Same shape as getExcelFileIntent, with the PDF MIME type.
        Intent intent = new Intent("android.intent.action.VIEW");  
        intent.setAction(packageName);  
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);  
        intent.setDataAndType(uri,"application/pdf");//pdf文件
        return intent;  
    } 
    
	
    // Installs the WebViewClient that routes document links, hides the progress panel and records
    // mPageUrl; a dialog appears only when a document link is tapped without an office app
    // installed.
    public  void showAlert() {
        mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				// 只有文档链接(doc、xls、pdf)用office打开, 其余链接照常在页面中打开
				if (url.indexOf(".doc") == -1 && url.indexOf(".xls") == -1 && url.indexOf(".pdf") == -1) {
					return false;
				}
				// With either office package installed the document is downloaded; otherwise a
				// dialog offers the two download buttons.
				if(checkBrowser("com.olivephone.office") || checkBrowser("cn.wps.moffice_eng") ){
				// The thread policy logs disk and network use; the VM policy ends the process when
				// a SQLite object or closeable is leaked.
				StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
			    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
				.penaltyLog().penaltyDeath().build());

				SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
				// The saved file is named after the current time to the second, with the extension
				// added per type.
				final String fileName=dateFormat.format(new Date()).toString();
				
			
                    // The download runs on a new thread because network use is not allowed on the
                    // UI thread; the handler picks up the result.
                    new Thread(new Runnable() {
						 public void run (){
						        	FileUtils fileUtils = new FileUtils();  
						        	URL urlnew;
									try {
										urlnew = new URL(url);
								    	HttpURLConnection urlConn = (HttpURLConnection) urlnew.openConnection();  
								    	// identity asks the server not to compress, so the content
								    	// length matches the bytes written.
								    	urlConn.setRequestProperty("Accept-Encoding", "identity");
								    	InputStream inputStream=urlConn.getInputStream();
								    	long size = urlConn.getContentLength();
								    	String SDPATH=Environment.getExternalStorageDirectory()+"/";
								    	// .docx is tested before .doc and .xlsx before .xls
								    	// because the shorter extension is contained in the longer
								    	// one; for report.docx the first branch saves a .docx
								    	// file.
								    	if(url.indexOf(".docx")!=-1) {
									    	resultFile=fileUtils.writeToSDFromInput(SDPATH+"solrifenHdzf/down/", fileName+".docx", inputStream,size);
								    	}else  if(url.indexOf(".doc")!=-1){  
									    	resultFile=fileUtils.writeToSDFromInput(SDPATH+"solrifenHdzf/down/", fileName+".doc", inputStream,size);
								    	} else  if(url.indexOf(".xlsx")!=-1){
									    	resultFile=fileUtils.writeToSDFromInput(SDPATH+"solrifenHdzf/down/", fileName+".xlsx", inputStream,size);
								    	} else  if(url.indexOf(".xls")!=-1){
									    	resultFile=fileUtils.writeToSDFromInput(SDPATH+"solrifenHdzf/down/", fileName+".xls", inputStream,size);
								    	}else  if(url.indexOf(".pdf")!=-1){
									    	resultFile=fileUtils.writeToSDFromInput(SDPATH+"solrifenHdzf/down/", fileName+".pdf", inputStream,size);
								    	}
								    	inputStream.close();
								    	   // Message 66 is sent only when no exception was thrown,
								    	   // so the handler is not told about a failed download.
								    	   Message  msg = new Message();
								        	msg.what = 66;
								        	handler.sendMessage(msg);
									} catch (Exception e) {
										e.printStackTrace();
									}  
						 	
						 }
							})
						.start();
				
				}else{
					
					View view1 = LayoutInflater.from(DetailActivity.this).inflate(R.layout.down, null);
					Button wpsBtn=(Button) view1.findViewById(R.id.wps);
					Button oliveBtn=(Button) view1.findViewById(R.id.olive);
					oliveBtn.setOnClickListener(oliveclickListener);
					wpsBtn.setOnClickListener(wpsclickListener);
				
				new AlertDialog.Builder(DetailActivity.this)
				.setIcon(android.R.drawable.btn_star)
				.setTitle("下载office 友情提示：请选择浏览器！")
				.setView(view1).create().show();
				
				}
				
				// false lets the WebView go on loading the tapped URL itself, as for ordinary
				// links.
				return false;
			}
        	
        	 @Override
			 public void onPageFinished(WebView view, String url) {
		            super.onPageFinished(view, url);
		            // setCancelProgressBar(false) keeps the panel up after the page finishes, so
		            // the page can hide it itself with setProgressBar.
		            if(isCancelProgressBar){
			            if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE)
			            	mProgressBar.setVisibility(View.GONE);
		            }
		        }
		        @Override
		        public void onPageStarted(WebView view, String url, Bitmap favicon) {
		            super.onPageStarted(view, url, favicon);
		            // mPageUrl is written here on the UI thread and read by isCampusPage on the
		            // thread page calls arrive on, which is why it is volatile.
		            mPageUrl = url;
		            
		        }
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) {  
				 // cancel stops the load on a certificate error; the progress panel is hidden
				 // since this page will not load.
				 handler.cancel();   
				  if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE)
	            	mProgressBar.setVisibility(View.GONE);
		    } 
		    
			
        });
	}

    // Shows message as a toast on behalf of the page.
    public void alert(final String message){
    	Toast.makeText(this,message , 3*1000).show();
    }
    
    // Writes page log lines under the jslog tag.
    public void log(String msg){
    	Log.v("jslog",msg);
    }
    
	// Returns the telephony device id, or null when reading it throws.
	public String getUuid() {
		TelephonyManager telephonemanage = (TelephonyManager) getWindow()
				.getContext().getSystemService(Context.TELEPHONY_SERVICE);

		String deviceId = null;
		try {
			deviceId = telephonemanage.getDeviceId();
		} catch (Exception e) {
			Log.i("error", e.getMessage());
		}

		return deviceId;
	}

	// Opens the address in whatever app handles VIEW for it; null or empty addresses are ignored.
	public void toSysBrowser(String suri) {
		if (suri != null && !suri.equals("")) {
			Uri uri = Uri.parse(suri);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		}
	}

	// Looks up the DATA column for a media URI and returns it from the first row; the cursor is
	// managed by the activity.
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/** 判断GPS是否打开 */
	private boolean initGPS() {
		// Returns true only when the GPS provider is on; otherwise it opens location settings with
		// request code 6, which onActivityResult has no branch for, so the page has to call again.
		boolean isOpen = false;
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Toast.makeText(DetailActivity.this, R.string.Detail_gps, Toast.LENGTH_SHORT)
					.show();
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivityForResult(intent, 6);
		} else {
			isOpen = true;
		}
		return isOpen;
	}

	/** 获取坐标 */
	public void getXY(String callback) {
		// Reports the network provider's last known position as longitude then latitude strings;
		// no fresh fix is requested, so a missing last position gives a toast and no callback.
		// getMyLocation sends the two values in the opposite order.
		if (initGPS()) {
			/** 获取定位管理者 */
			LocationManager manager = (LocationManager) this
					.getSystemService(Context.LOCATION_SERVICE);
			/** 创建Criteria精准度 */
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			/** 允许产生费用 */
			criteria.setCostAllowed(true);
			/** 允许高耗电 */
			criteria.setPowerRequirement(Criteria.POWER_HIGH);
			/** 是否要求手机速度 */
			criteria.setSpeedRequired(true);
			/** 是否要求海拔 */
			criteria.setAltitudeRequired(true);
			manager.getBestProvider(criteria, true);
			// 通过网络定位获取最后一次的位置对象
			Location location = manager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null) {
				Toast.makeText(this, R.string.Detail_location_fail, 3).show();
			}else{
				location.getAccuracy();
				String x = location.getLongitude() + "";
				String y = location.getLatitude() + "";
				Log.v("zhy", x+"____"+y);
				mWebView.loadUrl("javascript:" + callback + "('" + x + "','" + y + "')");
			}

		}
	}

	/** 提示信息 */
	public void showToast(String text) {// 文字信息

		// Logs and shows the page's text as a long toast.
		Log.d(TAG, "showToast: " + text);
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// Reloads the page when refreshwebView set pageChangeFlag to 1, then resets it to 0, so only
	// the first DetailActivity to resume after the change reloads.
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences mpreference = getSharedPreferences("js", Context.MODE_PRIVATE);
		String pageChangeFlag = mpreference.getString("pageChangeFlag", "");
		if (pageChangeFlag.equals("1")) {
			mWebView.loadUrl(RELOAD);

			mpreference = getSharedPreferences("js", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mpreference.edit();

			editor.putString("pageChangeFlag", "0");
			editor.commit();
		}
	}

	@Override
	public void onDestroy() {
		// mWebView is cleared so callbacks that check it for null stop writing to the destroyed
		// page.
		if (mWebView != null) {
			mWebView.stopLoading();
			mWebView.clearHistory();
			mWebView.clearCache(true);
			mWebView = null;
		}
		System.gc();
		super.onDestroy();
	}

	// Back finishes the activity rather than stepping through WebView history; returning false
	// reports each key as unhandled.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {

		} else if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();

		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	// Returns the login token only to pages isCampusPage accepts; other pages get null.
	public String openToken() {
		return isCampusPage() ? HttpTask.loginToken : null;
	}

	/** 登录信息只交给本地页面和校园服务器上的页面 */
	private boolean isCampusPage() {
		// Accepts local file pages and pages on hosts BasicHttpClient.isCampusHost accepts; a
		// string that cannot be parsed throws MalformedURLException, an IOException, and counts as
		// not accepted. Before the first onPageStarted mPageUrl is null and the answer is false.
		String page = mPageUrl;
		try {
			return page != null && (page.startsWith("file:") || BasicHttpClient.isCampusHost(new URL(page)));
		} catch (IOException e) {
			return false;
		}
	}

	// The dialog's confirm button closes it and calls clickConfirm in the page.
	public void showAlertDialog(String title, String content) {
		Utility.showCustomDialog(this, title, content,new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utility.closeCustomDialog();
				mWebView.loadUrl(DIALOG_RIGHT_BUTTON_CLICK_URL);
			}
		});
	}
	

	/**
	 * @param jsDataStr 2013-12-11 10:11
	 * @param message 提醒内容
	 */
	public void openAlarmClock(int id, String jsDataStr, String message) {
		// Expects jsDataStr as a date and a time separated by one space, the date split by - into
		// year, month, day and the time by : into hour, minute. Any missing part or non-number
		// throws and becomes a format toast.
		Log.d(TAG, "openAlarmClock---> jsDataStr: " + jsDataStr);
		try {
			String[] arrDataStr = jsDataStr.split(" ");
			String dataStr = arrDataStr[0];
			String timeStr = arrDataStr[1];
			String[] yearMonthAndDateStr = dataStr.split("-");

			String yearStr = yearMonthAndDateStr[0];
			String monthStr = yearMonthAndDateStr[1];
			String dateStr = yearMonthAndDateStr[2];

			String[] minAndSecondStr = timeStr.split(":");
			String hourStr = minAndSecondStr[0];
			String minuteStr = minAndSecondStr[1];

			int yearValue = Integer.parseInt(yearStr);
			int monthValue = Integer.parseInt(monthStr);
			int dateValue = Integer.parseInt(dateStr);
			
			int hourValue = Integer.parseInt(hourStr);
			int minuteValue = Integer.parseInt(minuteStr);
			
			Log.d("DATE", "yearValue : " + yearValue);
			Log.d("DATE", "monthValue : " + monthValue);
			Log.d("DATE", "dateValue : " + dateValue);
			
			Log.d("DATE", "hourValue : " + hourValue);
			Log.d("DATE", "minuteValue : " + minuteValue);
			
			mCalendar.setTimeInMillis(System.currentTimeMillis());
			mCalendar.set(Calendar.YEAR, yearValue);
			// Calendar months start at 0, so month 12 from the page becomes 11.
			mCalendar.set(Calendar.MONTH, monthValue - 1);
			mCalendar.set(Calendar.DAY_OF_MONTH, dateValue);
			mCalendar.set(Calendar.HOUR_OF_DAY, hourValue);
			mCalendar.set(Calendar.MINUTE, minuteValue);
			// Seconds and milliseconds are zeroed so the alarm fires at the start of the minute.
			mCalendar.set(Calendar.SECOND, 0);
			mCalendar.set(Calendar.MILLISECOND, 0);
			
			// The id is passed on so cancelAlarm can later target the same alarm.
			mAlarmHelper.openAlarm(id, mCalendar.getTimeInMillis(), message);
		}catch( Exception e){
			Toast.makeText(this, R.string.Detail_time_format, Toast.LENGTH_SHORT).show();
		}
	}

	// Rebuilds the broadcast PendingIntent with the same action, receiver class and request code
	// id; AlarmManager.cancel removes an alarm only when its intent matches in those, and extras
	// take no part in the match. Exceptions are only printed.
	public void cancelAlarm(int id) {
		try {
			AlarmManager mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent("solrifen.mcp.hdzfdx.CONFERENCE_ALARM");
			intent.putExtra("_id", id);
			intent.putExtra("flag", "flage_close");
			intent.setClass(mContext, AlarmReceiver.class);
			PendingIntent pi = PendingIntent.getBroadcast(mContext, id, intent, 0);

			mAlarmManager.cancel(pi);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @param userID 用户ID
	 */
	public void openContactDetailActivity(String userID) {
		// Shows a loading dialog, fetches the contact by userID and opens the contact detail
		// screen with the parsed model; the dialog closes on both success and error, and a parse
		// error only shows a toast.
		Utility.showLoadingDialog(this, null);
		String contactDetailHttp = ContactHttpHelper.CONTACT_DETAIL_URL + userID;
		ContactHttpManager.getInstance(this).getContactDetail(this, contactDetailHttp, new IHttpResponseListener() {
			
			@Override
			public void onError(String errStr) {
				Utility.closeLoadingDialog();
			}
			
			@Override
			public void doHttpResponse(String json) {
				Utility.closeLoadingDialog();
				Log.d(TAG, json);
				
				ContactDetailModel detailModel = ParseJson.getContactDetail(json, new ParseJson.ParseJsonListener() {
					
					@Override
					public void parseJsonErr(String err) {
						Toast.makeText(DetailActivity.this, err, Toast.LENGTH_LONG).show();
					}
				});
				
				if( detailModel != null ){
					Intent intent = new Intent("solrifen.mcp.hdzfdx.CONTACT_DETAIL");
					intent.putExtra("model", detailModel);
					intent.putExtra("search", true);
					startActivity(intent);
				}
			}
		});
	}
	
	// Returns the stored login name to any page, without the page check used by getPassword and
	// openToken.
	public String getUserName(){
		return ShareprefenceUtil.getLoginUserName(this);
	}
	
	// Same page check as openToken.
	public String getPassword(){
		return isCampusPage() ? ShareprefenceUtil.getLoginPassword(this) : null;
	}
	
	// Asks the crop action for a square 150 by 150 image returned inline through return-data,
	// which the REQUEST_CODE_TO_PIC_PERVIEW branch reads from the data extra.
	private void toPicCorp(int requestCode, Uri uri){
    	Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);//图片的X轴比例
        intent.putExtra("aspectY", 1);//图片的Y轴比例
        intent.putExtra("outputX", 150);//输出图片尺寸
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCode);
	}

	/** 获取手机当前语言 */
	public int getCurrLan(){
		// Returns the language value Utility.getLanguge reports for this context.
		return Utility.getLanguge(this);
	}
	// 分享到微博调用
	public void share(String jscallback){
		// 页面从JS线程调用, 界面在UI线程改
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 // Takes the current title as share text, looks up the drawer's buttons and opens
				 // it, then requests account data; the loading dialog stays until
				 // handleStateMessage closes it, and the buttons get listeners only on
				 // GET_SHARE_SUC.
				 newsTitle = mTileView.getText().toString();
				 renrenBt = (TextView) findViewById(R.id.renren);
				 xinlangBt = (TextView) findViewById(R.id.xinlang);
				 txBt = (TextView) findViewById(R.id.tengxun);
				 weixinBt = (TextView) findViewById(R.id.weixin);
				 shareCancle = (TextView) findViewById(R.id.cancle_share);
				 viewpagerSlidingDrawer = (SemiClosedSlidingDrawer) findViewById(R.id.campusmap_sldingdrawer);
					 viewpagerSlidingDrawer.animateOpen();
			 
					 showLoadingDialog(getString(R.string.ShareSend_share_data));
					 issLogic.getWeiboMessage();
			}
		});
	 }
		
	// Marks the icon when already bound; otherwise starts authorisation, and on completion uploads
	// the new binding through sendWeiboToService. Errors post a message with arg1 set to the flag;
	// cancel does nothing.
	private void shareTosina() {

		if (sinaWeibo.isValid()) {
			setIconChecked(SINA_FLAG, true);
		} else {
			sinaWeibo.setWeiboActionListener(new WeiboActionListener() {

				@Override
				public void onError(AbstractWeibo arg0, int arg1, Throwable arg2) {
					Log.e(TAG, "onError -->arg1: " + arg1);
					Message msg = new Message();
					msg.arg1 = SINA_FLAG;
					handler.sendMessage(msg);
				}

				@Override
				public void onComplete(AbstractWeibo arg0, int arg1,
						HashMap<String, Object> arg2) {
					sendWeiboToService(SINA_FLAG);
				}

				@Override
				public void onCancel(AbstractWeibo arg0, int arg1) {
				}
			});
			sinaWeibo.authorize();
		}
	}
	
	// Same flow as shareTosina, for TENCENT_FLAG.
	private void shareToTencent() {

		if ( qqWeibo.isValid()) {
			setIconChecked(TENCENT_FLAG, true);
		} else {
			qqWeibo.setWeiboActionListener(new WeiboActionListener() {

				@Override
				public void onError(AbstractWeibo arg0, int arg1, Throwable arg2) {
					Log.e(TAG, "onError -->arg1: " + arg1);
					Message msg = new Message();
					msg.arg1 = TENCENT_FLAG;
					handler.sendMessage(msg);
				}

				@Override
				public void onComplete(AbstractWeibo arg0, int arg1,
						HashMap<String, Object> arg2) {
					sendWeiboToService(TENCENT_FLAG);
				}

				@Override
				public void onCancel(AbstractWeibo arg0, int arg1) {
				}
			});
			qqWeibo.authorize();
		}
	}

	// Same flow as shareTosina, for RENREN_FLAG.
	private void shareToRenRen() {
		if (renrenWeibo.isValid()) {
			setIconChecked(RENREN_FLAG, true);
		} else {
			renrenWeibo.setWeiboActionListener(new WeiboActionListener() {

				@Override
				public void onError(AbstractWeibo arg0, int arg1, Throwable arg2) {
					Log.e(TAG, "onError -->arg1: " + arg1);
					Message msg = new Message();
					msg.arg1 = RENREN_FLAG;
					handler.sendMessage(msg);
				}

				@Override
				public void onComplete(AbstractWeibo arg0, int arg1,
						HashMap<String, Object> arg2) {
					sendWeiboToService(RENREN_FLAG);
				}

				@Override
				public void onCancel(AbstractWeibo arg0, int arg1) {
				}
			});
			renrenWeibo.authorize();
		}
	}
	
	
	// Appends the account's token, secret, id, name, expiry and version to the user's commit URL,
	// with a type number per target (2, 0 and 1); any other flag sends the bare URL. The handler
	// is passed along so the logic can report back, and its VALID_SHARE_SUC branch refreshes the
	// icons.
	private void sendWeiboToService(int which) {
		// 上传服务器
		String sendMsgURL = HttpHelper.COMMINT_WEIBOMESSAGE_URL
				+ ShareprefenceUtil.getUser(this);

		switch(which){
		case SINA_FLAG:
			int sinaWeiboType = 2;
			String sinaToken = sinaWeibo.getDb().getToken();
			String sinaTokenSecret = sinaWeibo.getDb().getTokenSecret();
			String sinaWeiboID = sinaWeibo.getDb().getWeiboId();
			String sinaWeiboName = sinaWeibo.getDb().getWeiboNname();
			long sinaExIn = sinaWeibo.getDb().getExpiresIn();
			long sinaExTime = sinaWeibo.getDb().getExpiresTime();
			int sinaVersion = (int) sinaWeibo.getDb().getWeiboVersion();

			sendMsgURL += "&weiboType=" + sinaWeiboType + "&binding=1"
					+ "&token=" + sinaToken + "&tokenSecret=" + sinaTokenSecret
					+ "&weiboId=" + sinaWeiboID + "&weiboNname=" + sinaWeiboName
					+ "&expiresIn=" + sinaExIn + "&expiresTime=" + sinaExTime
					+ "&weiboVersion=" + sinaVersion;
			break;
			
		case TENCENT_FLAG:
			int qqWeiboType = 0;
			String qqToken = qqWeibo.getDb().getToken();
			String qqTokenSecret = qqWeibo.getDb().getTokenSecret();
			String qqWeiboID = qqWeibo.getDb().getWeiboId();
			String qqWeiboName = qqWeibo.getDb().getWeiboNname();
			long qqExIn = qqWeibo.getDb().getExpiresIn();
			long qqExTime = qqWeibo.getDb().getExpiresTime();
			int qqVersion = (int) qqWeibo.getDb().getWeiboVersion();

			sendMsgURL += "&weiboType=" + qqWeiboType + "&binding=1"
					+ "&token=" + qqToken + "&tokenSecret=" + qqTokenSecret
					+ "&weiboId=" + qqWeiboID + "&weiboNname=" + qqWeiboName
					+ "&expiresIn=" + qqExIn + "&expiresTime=" + qqExTime
					+ "&weiboVersion=" + qqVersion;
			break;
			
		case RENREN_FLAG:
			int renrenWeiboType = 1;
			String renrenToken = renrenWeibo.getDb().getToken();
			String renrenTokenSecret = renrenWeibo.getDb().getTokenSecret();
			String renrenWeiboID = renrenWeibo.getDb().getWeiboId();
			String renrenWeiboName = renrenWeibo.getDb().getWeiboNname();
			long renrenExIn = renrenWeibo.getDb().getExpiresIn();
			long renrenExTime = renrenWeibo.getDb().getExpiresTime();
			int renrenVersion = (int) renrenWeibo.getDb().getWeiboVersion();
			
			// This target's token is converted with Utility.renrenTokenToService before it is
			// appended.
			renrenToken = Utility.renrenTokenToService(renrenToken);
			sendMsgURL += "&weiboType=" + renrenWeiboType + "&binding=1"
					+ "&token=" + renrenToken + "&tokenSecret=" + renrenTokenSecret
					+ "&weiboId=" + renrenWeiboID + "&weiboNname=" + renrenWeiboName
					+ "&expiresIn=" + renrenExIn + "&expiresTime=" + renrenExTime
					+ "&weiboVersion=" + renrenVersion;
			break;
			
		default:
			break;
		}
		
		issLogic.commitWeiboMessage(sendMsgURL, which, handler);
	}

	public void getJsonByPost(String url, String jscallback, String json) {
		DetailActivity.this.callbackjs = jscallback;
		HashMap<String, String> map = new HashMap<String, String>();
		JSONObject jsonobject = null;
		// 相对地址补全为服务器地址
		if (!url.contains("http://") && !url.contains("https://")) {
			url = HttpHelper.HEAD_URL + url;
		}
		try {
			jsonobject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Text that is not a JSON object leaves jsonobject null, so the request goes out with no
		// parameters.
		if (jsonobject == null) {
			jsonobject = new JSONObject();
		}
		for (@SuppressWarnings("unchecked")
		Iterator<String> it = jsonobject.keys(); it.hasNext();) {
			String keyObj = it.next();
			// Every value is sent as text: for {"a":1,"b":true} the map holds a=1 and b=true.
			map.put(keyObj, jsonobject.optString(keyObj));
		}
		// Spaces are removed from the whole URL, including any in the query.
		url = url.replace(" ", "");
		RequestObject obj = new RequestObject(this, url, map);
		new HttpTask().start(obj, 1, HttpTask.REQUEST_TYPE_POST,
				new IHttpResponseListener() {

					@Override
					public void onError(String errStr) {
						Log.d(TAG, errStr);
					}

					@Override
					public void doHttpResponse(String json) {
						Log.d(TAG, json);
						if (DetailActivity.this.callbackjs != null
								&& DetailActivity.this.mWebView != null) {
							// Unlike the POST branch of getJsonByGet, the response is not quoted,
							// so the page function gets the script value the text forms.
							DetailActivity.this.mWebView
									.loadUrl("javascript:"
											+ DetailActivity.this.callbackjs + "("
											+ json + ")");
						}
					}
				});
	}

	// Sets pageChangeFlag so the next DetailActivity to resume reloads its page; nothing reloads
	// now.
	public void refreshwebView() {
		SharedPreferences mpreference = getSharedPreferences("js", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mpreference.edit();
		editor.putString("pageChangeFlag", "1");
		editor.commit();
	}

	// Starts the location client from BasicActivity and sends the city name to callback. The first
	// non-null result unregisters the listener; a null result or an error sends the string null
	// and keeps the listener.
	public void getCityName(final String callback) {
		Log.d(TAG, "getCityCode-----------> ");
		super.initMyLocationClient();
		super.startMyLocation();
		super.setMyLocationResultListener(new MyLocationResultListener() {
			
			@Override
			public void locationResult(BDLocation location) {
				if( location != null ){
					unRegisterLocationListener();
					String cityCode  = location.getCity();
					mWebView.loadUrl("javascript:"+callback+"('"+cityCode+"')");
					Log.d(TAG, "cityCode=  "+cityCode);
				}else {
					Log.e(TAG, "location=  null ");
					mWebView.loadUrl("javascript:"+callback+"('null')");
				}
			}
			
			@Override
			public void locationError() {
				Log.e(TAG, "locationError");
				mWebView.loadUrl("javascript:"+callback+"('null')");
			}
		});
	}
	
	// Opens the campus map screen through its action with js set to true; the three-argument form
	// below adds loccat.
	public void openCampusmapActivity(String type, String title) {
		Log.d(TAG, "openCampusmapActivity: type : " + type + " title: " + title);
		Intent intent = new Intent("solrifen.mcp.hdzfdx.action.CampusmapActivity");
		intent.putExtra("js", true);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		startActivity(intent);
	}
	
	public void openCampusmapActivity(String type, String title, String loccat) {
		Intent intent = new Intent("solrifen.mcp.hdzfdx.action.CampusmapActivity");
		intent.putExtra("js", true);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		intent.putExtra("loccat", loccat);
		startActivity(intent);
	} 
	

	/** 具体的路线 */
	public void openCampusDetailRouteMapActivity(String begin, String end, String title) {
		// Opens the route screen with the begin and end values as given.
		Intent intent = new Intent("solrifen.mcp.hdzfdx.action.CampusDetailRouteMapActivity");
		intent.putExtra("js", true);
		intent.putExtra("begin", begin);
		intent.putExtra("end", end);
		intent.putExtra("title", title);
		
		startActivity(intent);
	}
	/** 定位 */
	public void getMyLocation(final String callback) {
		// Same location flow as getCityName, but sends latitude first and longitude second; a null
		// result or error sends two null strings.
		Log.d(TAG, "getMyLocation-----------> ");
		super.initMyLocationClient();
		super.startMyLocation();
		super.setMyLocationResultListener(new MyLocationResultListener() {
			
			@Override
			public void locationResult(BDLocation location) {
				Log.d(TAG, "locationResult-----------> ");
				if( location != null ){
					unRegisterLocationListener();
					double locationX  = location.getLatitude();
					double locationY = location.getLongitude();
					
					mWebView.loadUrl("javascript:"+callback+"('"+locationX+"','"+locationY+"')");
				}else {
					mWebView.loadUrl("javascript:"+callback+"('null','null')");
				}
			}
			
			@Override
			public void locationError() {
				mWebView.loadUrl("javascript:"+callback+"('null','null')");
			}
		});

	}

	/**
	 * 设置左侧按钮显示文字
	 */
	public void setLeftBtnText(final String text) {
		// Empty or null text leaves the button unchanged; otherwise it gets the button background
		// and the text on the UI thread.
		if (text != null && text.length() > 0) {
			back.post(new Runnable() {
				@Override
				public void run() {
					back.setBackgroundResource(R.drawable.btn1);
					back.setText(text);
				}
			});
		}
	}

	/**
	 * 设置左侧为历史路由
	 */
	public void setLeftBtnGoHistory() {
		// Replaces the back listener so the title button steps through WebView history and closes
		// the activity only when none is left; the hardware back key still finishes at once
		// through onKeyDown.
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mWebView != null && mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * 设置右侧为历史路由
	 */
	public void setRightBtnGoHistory() {
		// Same history behaviour on the right button, replacing its call to Right().
		mTitleButtonRightLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mWebView != null && mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					finish();
				}
			}
		});
	}

	// Static, so all DetailActivity instances share it; uploadPhoto clears it at the start of each
	// batch.
	private static String jsUrl="";
	// js上传照片
	public void uploadPhoto(final String[] json, final String jscallback) {
		// Uploads each path as its own request, showing the loading dialog for each. Every
		// response prepends its fileId values with @ to jsUrl, and the callback fires once the
		// @-separated count equals the number of paths. For two paths answered a then b: a@ splits
		// into one part, then b@a@ into two, so jscallback receives b@a@, last answer first.
		if ( json == null  || "".equals(json)) {
			return;
		}else {
			jsUrl ="";
		File photoUpload = null;
			for (final String path : json) {
				photoUpload = new File(path);
				HashMap<String, String> map = new HashMap<String, String>();
				RequestObject obj = new RequestObject(this,
						HttpHelper.PHOTO_UPLOAD_REQUEST, map);
				Utility.showLoadingDialog(mContext, getString(R.string.Detail_picture_upload));
				new UploadFileTask().upload(obj, photoUpload, HttpTask.REQUEST_TYPE_POST,new IHttpResponseListener() {
					
					@Override
					public void onError(String errStr) {
						Utility.closeLoadingDialog();
					}
					
					@Override
					public void doHttpResponse(String result) {
						try {
							JSONObject jo = new JSONObject(result);
							JSONArray jsonArray= jo.optJSONArray("data");
							if (jsonArray!=null) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsons= jsonArray.optJSONObject(i);
									jsUrl=jsons.optString("fileId")+"@"+jsUrl;
								}
								// split drops the trailing empty string, so a@ counts as one id.
								String[]  check =jsUrl.split("@"); 
								if (json.length==check.length) {
									mWebView.loadUrl("javascript:" + jscallback + "('" + jsUrl + "')");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Utility.closeLoadingDialog();
					}
				});
			}
		}
	}

	/**
	* @param url 下载文件的url地址
	* @param filePath 下载后存放的目录【不带文件分隔符】
	* @param fileName 下载到本地保存的文件名称
	*/
	public void downLoadFile(String url, String filePath, final String fileName, final String jscallback) {
		
		// filePath is taken relative to MyConstant.JS_ROOT_PATH; on success the folder is shown in
		// a toast, and .jpg, .jpeg or .png files are opened in the image viewer.
		final String fullPath = MyConstant.JS_ROOT_PATH + "/" + filePath;

		FileManager.getInstance().downLoadFile(this, url, fullPath, fileName, new FileManager.downloadListener() {
			
			@Override
			public void downloading() {}
			
			@Override
			public void downloadSuccess() {

				Toast.makeText(DetailActivity.this, getString(R.string.Detail_file_route)+"\n"+fullPath, Toast.LENGTH_LONG).show();
				if( fullPath != null && (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")) ){
					showImageBySystemPhoto(fullPath+ "/" + fileName);
				}
			}
			
			@Override
			public void downloadErr() {
				Toast.makeText(DetailActivity.this, R.string.Detail_retry, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * @param imagePath 文件路径
	 */
	public void showImageBySystemPhoto(String imagePath) {
		Log.d(TAG, "imagePath: " + imagePath);
		try {
			Intent intent =new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://"+imagePath),"image/*");
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(this, R.string.Detail_invalid_picture, Toast.LENGTH_SHORT).show();
		}
	}

	// 二维码调用
	public void twoDimension(String jscallback) {
		// Starts the scanner with REQUEST_CODE_DECODE; onActivityResult passes its text to this
		// callback.
		this.callbackjs = jscallback;
		Intent intent = new Intent("solrifen.mcp.hdzfdx.action.Decoding");
		intent.putExtra("decode", "decode");
		startActivityForResult(intent, REQUEST_CODE_DECODE);
	}

	/**
	 *  返回根详情页面
	 */
	public void gotoRootDetail() {
		// Sets the reload flag first so the root detail page refreshes when it resumes, then lets
		// MCActivityManager return to it.
		refreshwebView(); 
		MCActivityManager.getInstance().gotoRootDetail(this.getLocalClassName());
	}
	
	// Returns the stored role id of the logged-in user.
	public String getUserRoleID(){
		return ShareprefenceUtil.getUserRoleid(this);
	}


	
	// When true, onPageFinished hides the progress panel; the page can turn that off with
	// setCancelProgressBar.
	private boolean isCancelProgressBar = true;

	public void setCancelProgressBar(boolean isCancel) {
		isCancelProgressBar = isCancel;
	}

	
}
