/*
 * Drives the web-page detail screen in Robolectric through each capability its page bridge offers:
 * loading and retrying pages, driving the title bar, opening further pages, exchanging JSON and
 * uploads with the test server, downloads, camera, scanner, recorder, location, alarms, contacts,
 * sharing and user data. Most tests build the activity with open(), call a bridge method directly
 * and then read the last URL the WebView loaded with page(). Answers to the page arrive as
 * "javascript:callback(...)" URLs, so asserting on that string checks both the callback name and
 * how its argument was quoted. Calls that finish on another thread are awaited with waitFor before
 * asserting.
 */
package solrifen.mcp.hdzfdx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import campus.CampusServer;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import solrifen.mcp.hdzfdx.app.contact.domain.ContactDetailModel;
import solrifen.mcp.hdzfdx.app.decode.Decoding;
import solrifen.mcp.hdzfdx.common.FusionAction;
import solrifen.mcp.hdzfdx.component.http.BasicHttpClient;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.component.http.HttpTask;
import solrifen.mcp.hdzfdx.framework.ui.GalleryActivity;
import solrifen.mcp.hdzfdx.ui.DetailActivity;
import solrifen.mcp.hdzfdx.util.FileUtils;
import solrifen.mcp.hdzfdx.util.MyConstant;
import solrifen.mcp.hdzfdx.util.ShareprefenceUtil;

public class DetailActivityTest extends CampusHarness {

	/**
	 * Passes the page address as the "html" extra and a title as "titletext"; setup() takes the
	 * activity through create, start and resume, so the page load has already been requested when
	 * this returns.
	 */
	private ActivityController<DetailActivity> controller(String html) {
		Intent intent = new Intent(app, DetailActivity.class).putExtra("html", html).putExtra("titletext", "新闻");
		return Robolectric.buildActivity(DetailActivity.class, intent).setup();
	}

	/**
	 * Every test that calls this gets a fresh activity on the same news page, so two calls give
	 * two stacked detail screens.
	 */
	private DetailActivity open() {
		return controller(HttpHelper.HEAD_URL + "/pages/news.json").get();
	}

	/**
	 * Reads the URL the shadow WebView last received, which covers both page loads and javascript:
	 * callbacks.
	 */
	private static String page(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.detail_webview)).getLastLoadedUrl();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Throws a NullPointerException if the activity has not started anything for a result since
	 * the last call, because the shadow then returns null.
	 */
	private static Intent forResult(Activity activity) {
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/** Calls the bridge as a page does: from the WebView's JavaScript thread, not the UI thread. */
	private static void fromPage(Runnable call) throws Exception {
		// A one-element array lets the lambda hand back what it caught, since it cannot assign a
		// local variable; join() makes the read below see that write.
		Throwable[] thrown = new Throwable[1];
		Thread thread = new Thread(() -> {
			try {
				call.run();
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		thread.start();
		thread.join();
		// Fails the test if the bridge method threw on the background thread, which would
		// otherwise be lost with that thread.
		assertNull(thrown[0]);
	}

	@Test
	public void pageLoadsAndOfflinePageRetries() throws Exception {
		String url = HttpHelper.HEAD_URL + "/pages/news.json";
		DetailActivity activity = open();
		WebView webView = (WebView) activity.findViewById(R.id.detail_webview);
		assertEquals("新闻", text(activity, R.id.detail_title));
		assertEquals(url, page(activity));
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// The page may run JavaScript but may not reach other files or other origins from a file:
		// URL.
		assertFalse(webView.getSettings().getAllowFileAccessFromFileURLs());
		assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_progress).getVisibility());
		// The progress bar stays visible until the client reports that the page has finished, so
		// the test triggers that callback itself.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
		assertEquals(View.GONE, activity.findViewById(R.id.detail_progress).getVisibility());
		// Back with no page history in the WebView finishes the screen.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());

		offline();
		DetailActivity offline = open();
		assertEquals(View.VISIBLE, offline.findViewById(R.id.detail_network_error_layout).getVisibility());
		// With no network, the screen shows the error layout and a toast instead of loading.
		assertEquals(HttpTask.HTTPCONNECT_ERROR_NONETWORK_STR, ShadowToast.getTextOfLatestToast());
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Once a connected Wi-Fi network is reported, tapping the error image brings back the
		// WebView layout and reloads the same URL.
		offline.findViewById(R.id.detail_network_error_layout_img).performClick();
		assertEquals(View.VISIBLE, offline.findViewById(R.id.detail_webview_layout).getVisibility());
		assertEquals(url, page(offline));
	}

	@Test
	public void pageDrivesTheTitleBar() throws Exception {
		DetailActivity activity = open();
		activity.setRightSecondBtnVisible(true);
		// The title-bar setters are applied asynchronously, so the test waits for the second
		// button to show before it goes on.
		waitFor(() -> activity.findViewById(R.id.detail_rightsecond_button).isShown());
		activity.setTitleTxt("通知");
		activity.openRightBtn("发布", 0);
		activity.setLeftBtnText("关闭");
		// A condition that is always true is used as a pause, so the three text setters above take
		// effect before their text is read.
		waitFor(() -> true);
		assertEquals("通知", text(activity, R.id.detail_title));
		assertEquals("发布", text(activity, R.id.detail_right_button));
		assertEquals("关闭", text(activity, R.id.detail_left_button));
		activity.findViewById(R.id.detail_right_button_layout).performClick();
		// Each title-bar tap is passed to the page by loading a fixed constant URL, so tapping the
		// right, second and centre buttons in turn gives three different last URLs.
		assertEquals(DetailActivity.RIGHT_BUTTON_CLICK_URL, page(activity));
		activity.findViewById(R.id.detail_rightsecond_button).performClick();
		assertEquals(DetailActivity.RIGHT_SECOND_BUTTON_CLICK_URL, page(activity));
		activity.findViewById(R.id.detail_center).performClick();
		assertEquals(DetailActivity.CENTER_BUTTON_CLICK_URL, page(activity));
		activity.setRightBtnVisible(false);
		waitFor(() -> activity.findViewById(R.id.detail_right_button_layout).getVisibility() == View.GONE);
		// Selecting the right button from the page's thread both marks it selected and shows it
		// again after it was hidden just above.
		fromPage(() -> activity.setRightBtnSelect(true));
		waitFor(() -> activity.findViewById(R.id.detail_right_button_layout).isSelected());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_right_button_layout).getVisibility());
		// After this call the left button goes back through page history, and with none it
		// finishes the screen.
		activity.setLeftBtnGoHistory();
		activity.findViewById(R.id.detail_left_button).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pagesOpenStoreValuesAndReturnToTheRoot() throws Exception {
		// Kept as a controller rather than an activity so that it can be paused and resumed later
		// in the test.
		ActivityController<DetailActivity> root = controller(HttpHelper.HEAD_URL + "/pages/news.json");
		DetailActivity second = open();
		DetailActivity third = open();
		// A "res:" page maps to the unpacked zip folder, and its query string is split off as
		// "callbackparms" for the next screen while this screen also keeps it.
		third.openWebView("res:demo/index.html?id=5", 1, "演示");
		Intent next = nextStarted();
		assertEquals("file://" + MyConstant.JS_ZIP_PATH + "/demo/index.html", next.getStringExtra("html"));
		assertEquals("id=5", next.getStringExtra("callbackparms"));
		assertEquals("id=5", third.getCallbackParams());
		// A bare relative page maps under the bundled asset folder, and an https address loses its
		// query string.
		third.openWebView("notice/list.html", 0, "通知");
		assertEquals("file:///android_asset/apps/notice/list.html", nextStarted().getStringExtra("html"));
		third.openWebView("https://campus.example/list.html?id=6", 0, "通知");
		assertEquals("https://campus.example/list.html", nextStarted().getStringExtra("html"));
		// A value stored by the third screen is readable from the root screen, so stored values
		// are shared across detail screens rather than held by each one.
		third.setKeyValue("term", "2013");
		assertEquals("2013", root.get().getKeyValue("term"));

		// Finishes the stacked screens above the root but not the root; the root then loads the
		// RELOAD URL when it resumes.
		third.gotoRootDetail();
		assertTrue(second.isFinishing() && third.isFinishing());
		assertFalse(root.get().isFinishing());
		root.pause().resume();
		assertEquals(DetailActivity.RELOAD, page(root.get()));
		root.get().Return();
		assertTrue(root.get().isFinishing());
	}

	@Test
	public void serverDataComesBackToThePage() throws Exception {
		DetailActivity activity = open();
		// The callback receives the JSON body unquoted, as an object literal.
		activity.getJsonByGet("/pages/news.json", "show", "get");
		waitFor(() -> page(activity).startsWith("javascript:show({\"title\":\"校园新闻\""));
		activity.getJsonByGet("/pages/form", "sent", "post");
		// With "post" the form's reply is passed as a quoted string, whereas getJsonByPost below
		// passes the posted JSON back as an unquoted object.
		waitFor(() -> page(activity).equals("javascript:sent(\"{}\")"));
		activity.getJsonByPost("/pages/form", "saved", "{\"name\":\"张三\"}");
		waitFor(() -> page(activity).equals("javascript:saved({\"name\":\"张三\"})"));
		HttpServer other = CampusServer.start(0, data);
		// A full address on a second server started on a free port is fetched as well as a plain
		// path.
		activity.getJsonByGet("http://127.0.0.1:" + other.getAddress().getPort() + "/pages/news.json", "other", "get");
		waitFor(() -> page(activity).startsWith("javascript:other("));
		other.stop(0);
		// An https request is checked only by a raw socket accepting the connection; accept()
		// gives up after five seconds and throws, which fails the test if no connection arrives.
		try (ServerSocket secure = new ServerSocket(0)) {
			secure.setSoTimeout(5000);
			activity.getJsonByPost("https://127.0.0.1:" + secure.getLocalPort() + "/pages/form", "secure", "{}");
			secure.accept().close();
		}
		HttpURLConnection campus = BasicHttpClient.open("/pages/news.json");
		BasicHttpClient.getResponse(campus);
		// The campus server's reply carries no Set-Cookie header.
		assertNull(campus.getHeaderField("Set-Cookie"));
		offline();
		// With no network, a fetch is refused with the no-network toast.
		activity.getJsonByGet("/pages/news.json", "show", "get");
		assertEquals(HttpTask.HTTPCONNECT_ERROR_NONETWORK_STR, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uploadedPhotosAnswerTheirFileIds() throws Exception {
		File one = File.createTempFile("one", ".jpg");
		File two = File.createTempFile("two", ".jpg");
		DetailActivity activity = open();
		activity.uploadPhoto(new String[] { one.getPath(), two.getPath() }, "uploaded");
		waitFor(() -> page(activity).startsWith("javascript:uploaded('"));
		// The callback's single-quoted argument holds the server file ids joined by "@", so two
		// files give two ids.
		String[] ids = page(activity).split("'")[1].split("@");
		assertEquals(2, ids.length);
		for (String id : ids) {
			// Deleting each id under the server's photos folder proves it was stored there, and
			// also removes it for later tests.
			assertTrue(new File(data, "photos/" + id).delete());
		}
		// Nothing listens on port 1, so the upload fails; the test waits for the progress dialog
		// to close and checks that the failure callback was never loaded.
		HttpHelper.HEAD_URL = "http://127.0.0.1:1";
		activity.uploadPhoto(new String[] { one.getPath() }, "failed");
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(page(activity).startsWith("javascript:failed"));
	}

	@Test
	public void filesDownloadAndOfficeLinksNeedAnOfficeApp() throws Exception {
		DetailActivity activity = open();
		activity.downLoadFile("/photos/a.png", "pics", "a.png", "done");
		Intent[] viewer = new Intent[1];
		// The array lets the polling lambda keep the intent it found, since nextStarted() returns
		// each started activity only once.
		waitFor(() -> (viewer[0] = nextStarted()) != null);
		assertEquals("file://" + MyConstant.JS_ROOT_PATH + "/pics/a.png", viewer[0].getData().toString());
		assertTrue(ShadowToast.getTextOfLatestToast().contains(MyConstant.JS_ROOT_PATH + "/pics"));

		WebView webView = (WebView) activity.findViewById(R.id.detail_webview);
		String link = HttpHelper.HEAD_URL + "/pages/news.json";
		// An ordinary link is not overridden and raises no dialog.
		assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		String doc = HttpHelper.HEAD_URL + "/files/notice.doc";
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, doc);
		// With no office app installed, a .doc link only shows an alert dialog.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// Once that package is installed, the same link is downloaded to a local .doc file and
		// handed to a viewer.
		PackageInfo wps = new PackageInfo();
		wps.packageName = "cn.wps.moffice_eng";
		shadowOf(app.getPackageManager()).installPackage(wps);
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, doc);
		waitFor(() -> (viewer[0] = nextStarted()) != null);
		assertTrue(viewer[0].getData().getPath().endsWith(".doc"));
		assertTrue(new File(viewer[0].getData().getPath()).exists());
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
		// Sleeping and then waiting gives any background work from the plain link time to finish,
		// so the final check can show that nothing was started.
		Thread.sleep(500);
		waitFor(() -> true);
		assertNull(nextStarted());
	}

	@Test
	public void savedDocumentsKeepEveryByteOrFail() throws Exception {
		// A fixed seed gives the same 5000 bytes on every run.
		byte[] bytes = new byte[5000];
		new Random(1).nextBytes(bytes);
		// the network hands the document over a part at a time
		InputStream network = new ByteArrayInputStream(bytes) {
			@Override
			public synchronized int read(byte[] b, int off, int len) {
				// Returning at most 1000 bytes per read makes the writer loop five times, so a
				// writer that stops after one read would save only 1000 bytes.
				return super.read(b, off, Math.min(len, 1000));
			}
		};
		File saved = new FileUtils().writeToSDFromInput("docs/", "a.doc", network, bytes.length);
		// Files are saved under "solrifenHdzf/down" on external storage, followed by the folder
		// and the name passed in.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "solrifenHdzf/down/docs/a.doc"), saved);
		assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
		// A stream that ends after 100 of the 5000 bytes the caller announced gives null instead
		// of a file.
		assertNull(new FileUtils().writeToSDFromInput("docs/", "b.doc", new ByteArrayInputStream(bytes, 0, 100), bytes.length));
	}

	@Test
	public void devicePicturesAnswerThePage() throws Exception {
		// The camera and album flows query the media store, so the test provider answers for its
		// authority.
		Robolectric.setupContentProvider(DeviceProvider.class, MediaStore.AUTHORITY);
		DetailActivity activity = open();
		activity.callSysCamera("taken");
		Intent camera = forResult(activity);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The photo file already exists before the camera returns, and the test takes it to be the
		// only file in that folder.
		File photo = new File(MyConstant.CAMERA_PHOTO_PATH).listFiles()[0];
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("javascript:taken('" + photo.getPath() + "')", page(activity));

		// Mode "0" sends the captured photo on to a crop screen, and the cropped bitmap is saved
		// and passed to callSys with its path rather than to the callback name given.
		activity.callSysCamera("cropped", "0");
		shadowOf(activity).receiveResult(forResult(activity), Activity.RESULT_OK, null);
		Intent crop = forResult(activity);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
		String path = page(activity).replace("javascript:callSys('", "").replace("')", "");
		assertTrue(new File(path).exists());

		// Mode "1" opens a screen for posting instead of answering the page.
		activity.callSysCamera("posted", "1");
		shadowOf(activity).receiveResult(forResult(activity), Activity.RESULT_OK, null);
		assertEquals("发布启事", nextStarted().getStringExtra("titletext"));

		activity.twoDimension("scanned");
		Intent scan = forResult(activity);
		assertEquals(FusionAction.DECODING, scan.getAction());
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Decoding.TEXT_RESULT, "CARD 'A' 100%"));
		assertEquals("javascript:scanned(\"CARD 'A' 100\\u0025\")", page(activity));

		activity.startSoundRecord();
		Intent record = forResult(activity);
		assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, record.getAction());
		shadowOf(activity).receiveResult(record, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/audio/3")));
		// A recording is answered to callRecord with its content URI.
		assertEquals("javascript:callRecord('content://media/audio/3')", page(activity));

		activity.callSysAlbum("picked");
		assertEquals(Intent.ACTION_PICK, forResult(activity).getAction());
		// Index "1" with two comma-separated paths and names opens the gallery on the second
		// picture, so its name label shows the second name.
		activity.showImage("1", "/photos/a.png,/photos/b.png", "甲,乙", "", "");
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, nextStarted()).setup().get();
		assertEquals("乙", text(gallery, R.id.gallery_name));
	}

	@Test
	public void deviceAbilitiesAndLocation() throws Exception {
		DetailActivity activity = open();
		activity.callSystemAbility("tel:10086");
		// Each scheme gets its own intent: tel dials, sms becomes an smsto URI, and mailto sends
		// to the address.
		assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
		activity.callSystemAbility("sms:10086");
		assertEquals("smsto:10086", nextStarted().getData().toString());
		activity.callSystemAbility("mailto:a@campus.example");
		assertEquals(Intent.ACTION_SENDTO, nextStarted().getAction());
		activity.toSysBrowser("http://campus.example/");
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
		assertTrue(activity.checkInternetConnected());
		assertEquals(1, activity.getCurrLan());

		activity.getMyLocation("located");
		// With no location available, both values reach the page as the text 'null'.
		waitFor(() -> "javascript:located('null','null')".equals(page(activity)));
		LocationManager manager = app.getSystemService(LocationManager.class);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(30.5);
		location.setLongitude(114.3);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		activity.getXY("xy");
		// getXY answers at once with longitude first, while getMyLocation answers later with
		// latitude first.
		assertEquals("javascript:xy('114.3','30.5')", page(activity));
		activity.getMyLocation("located");
		waitFor(() -> "javascript:located('30.5','114.3')".equals(page(activity)));
	}

	@Test
	public void alarmIsSetFiredAndCancelled() throws Exception {
		DetailActivity activity = open();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// Both alarms use id 7, and the next scheduled alarm carries the second time, 09:30.
		activity.openAlarmClock(7, "2030-01-02 08:30", "教务会议");
		activity.openAlarmClock(7, "2030-01-02 09:30", "调课会议");
		Calendar when = Calendar.getInstance();
		// clear() zeroes the seconds and milliseconds so that the time matches exactly; month 0 is
		// January.
		when.clear();
		when.set(2030, 0, 2, 9, 30);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(when.getTimeInMillis(), alarm.triggerAtTime);
		// Sending the saved broadcast fires the alarm, which shows its title in a toast.
		app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("调课会议"));
		activity.cancelAlarm(7);
		assertNull(alarms.getNextScheduledAlarm());
		// A date without a time, or with "/" separators, is rejected with a format toast.
		activity.openAlarmClock(8, "2030/01/02", "教务会议");
		assertEquals("时间格式不正确", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactCardOpensOrToastsTheError() throws Exception {
		DetailActivity activity = open();
		// A known id opens the contact card with its model and a search flag; an unknown id only
		// shows a toast.
		activity.openContactDetailActivity("1001");
		Intent[] card = new Intent[1];
		waitFor(() -> (card[0] = nextStarted()) != null);
		assertEquals(FusionAction.ContactAction.CONTACT_DETAIL, card[0].getAction());
		assertEquals("张老师", ((ContactDetailModel) card[0].getSerializableExtra("model")).getName());
		assertTrue(card[0].getBooleanExtra("search", false));
		activity.openContactDetailActivity("9999");
		waitFor(() -> "联系人不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static int background(Activity activity, int id) {
		// Returns the drawable resource the view's background was built from, which is how the
		// tests tell its states apart.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void sharingBindsAPlatformThenOpensTheShareScreen() throws Exception {
		ShareprefenceUtil.setUser(app, "2013001");
		DetailActivity activity = open();
		// Sharing is started from the page's thread, and the drawer becomes visible once the
		// queued work has run.
		fromPage(() -> activity.share("shared"));
		waitFor(() -> true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.campusmap_sldingdrawer).getVisibility());
		waitFor(() -> activity.findViewById(R.id.xinlang).getBackground() != null);
		// The first tap on the unbound platform binds it and swaps its icon; the second tap opens
		// the share screen with the platform and page titles.
		assertEquals(R.drawable.bt_sina_gray2, background(activity, R.id.xinlang));
		activity.findViewById(R.id.xinlang).performClick();
		waitFor(() -> background(activity, R.id.xinlang) == R.drawable.bt_sina_bangding2);
		activity.findViewById(R.id.xinlang).performClick();
		Intent send = nextStarted();
		assertEquals(FusionAction.SHARE_SEND_ACTION, send.getAction());
		assertEquals("新浪微博", send.getStringExtra("weiboTitle"));
		assertEquals("#新闻#", send.getStringExtra("newsTitle"));
		activity.findViewById(R.id.cancle_share).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.campusmap_sldingdrawer).getVisibility());
	}

	@Test
	public void userDataAndPromptsForThePage() throws Exception {
		ShareprefenceUtil.setLoginUserName(app, "2013001");
		ShareprefenceUtil.setLoginPassword(app, "secret");
		ShareprefenceUtil.setUserRoleid(app, "3");
		HttpTask.loginToken = "token-1";
		DetailActivity activity = open();
		WebView webView = (WebView) activity.findViewById(R.id.detail_webview);
		// On a page of the campus server, the bridge hands out the stored login, role and token.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, HttpHelper.HEAD_URL + "/pages/news.json", null);
		assertEquals("2013001", activity.getUserName());
		assertEquals("secret", activity.getPassword());
		assertEquals("3", activity.getUserRoleID());
		assertEquals("token-1", activity.openToken());
		// Once a page from another host starts, the password and token come back null.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://elsewhere.example/news.html", null);
		assertNull(activity.getPassword());
		assertNull(activity.openToken());
		activity.showToast("已保存");
		assertEquals("已保存", ShadowToast.getTextOfLatestToast());
		activity.showAlertDialog("提示", "确定提交？");
		// The OK button of the dialog is passed to the page as a fixed constant URL.
		clickInDialog(R.id.custom_dialog_ok);
		assertEquals(DetailActivity.DIALOG_RIGHT_BUTTON_CLICK_URL, page(activity));
		activity.openCampusmapActivity("1", "图书馆", "5");
		Intent map = nextStarted();
		assertEquals(FusionAction.CAMPUSMAP_MAIN_ACTION, map.getAction());
		assertEquals("5", map.getStringExtra("loccat"));
		activity.openCampusDetailRouteMapActivity("东门", "图书馆", "路线");
		assertEquals("东门", nextStarted().getStringExtra("begin"));
	}
}
