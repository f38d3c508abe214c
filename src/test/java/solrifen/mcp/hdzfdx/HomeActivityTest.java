/*
 * Covers the home screen, whose grid lists the apps stored in the local app database, and the
 * actions behind its cells: opening the market and settings, downloading and unpacking zipped web
 * apps, routing each kind of app to its screen, and recovering from failed downloads. Each test
 * first stores entities with app(), then launches the home screen with home(), which lays out the
 * grid so that its cells exist. The last test checks the QR decoding screen on its own.
 */
package solrifen.mcp.hdzfdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import solrifen.mcp.hdzfdx.app.decode.Decoding;
import solrifen.mcp.hdzfdx.common.FusionAction;
import solrifen.mcp.hdzfdx.logic.adapter.db.ApplistDBManager;
import solrifen.mcp.hdzfdx.model.HomeAppEntity;
import solrifen.mcp.hdzfdx.ui.DetailActivity;
import solrifen.mcp.hdzfdx.ui.HomeActivity;
import solrifen.mcp.hdzfdx.ui.LoginDetailActivity;
import solrifen.mcp.hdzfdx.ui.adapter.ApplistBaseAdapter;
import solrifen.mcp.hdzfdx.util.MainApplication;
import solrifen.mcp.hdzfdx.util.MyConstant;

public class HomeActivityTest extends CampusHarness {

	/**
	 * Stores the entity in the database before the home screen is launched, so the grid finds it
	 * when it loads; the icon path is always "<id>/icon.png".
	 */
	private HomeAppEntity app(String id, String name, String type, String url, String zip, int downloaded) {
		HomeAppEntity entity = new HomeAppEntity();
		entity.setAppID(id);
		entity.setName(name);
		entity.setAppType(type);
		entity.setURL(url);
		entity.setZipPath(zip);
		entity.setLocalPath(id + "/icon.png");
		entity.setDownloaded(downloaded);
		ApplistDBManager.getInstance(this.app).insertHomeApp(entity);
		return entity;
	}

	private GridView home() throws Exception {
		HomeActivity activity = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()));
		GridView grid = (GridView) activity.findViewById(R.id.home_gridview);
		// The grid is measured and laid out at 480 by 800 by hand, since no window does it here
		// and getChildAt would otherwise find no cells.
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 800);
		return grid;
	}

	private static String name(GridView grid, int position) {
		return ((TextView) grid.getChildAt(position).findViewById(R.id.home_item_name)).getText().toString();
	}

	@Test
	public void applicationStartsAndMapKeyIsRefused() {
		// Launching the application leaves the map key flag false and shows the refusal toast.
		assertFalse(MainApplication.getInstance().m_bKeyRight);
		assertEquals("请输入正确的授权Key！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gridShowsSavedAppsThenMarketAndSettings() throws Exception {
		app("0012", "新闻", "1", "native", null, 0);
		app("0030", "校历", "1", "res:calendar/index.html", null, 0);
		GridView grid = home();
		// Two stored apps give three cells, because a market cell follows them; settings is
		// reached from the title bar, not the grid.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("新闻", name(grid, 0));
		assertEquals("校历", name(grid, 1));
		grid.getChildAt(2).findViewById(R.id.home_item_layout).performClick();
		assertEquals(FusionAction.APPMARKET_ACTION, nextStarted().getAction());
		grid.getRootView().findViewById(R.id.title_right_btn).performClick();
		assertEquals(FusionAction.SETTING_ACTION, nextStarted().getAction());
	}

	@Test
	public void downloadUnpacksZipSavesAppAndReloadsGrid() throws Exception {
		app("demo", "演示", "3", "res:demo/index.html", "/apps/demo.zip", 0);
		app("lib", "图书馆", "3", "res:lib/index.html", "/apps/lib.zip", 0);
		GridView grid = home();
		View badge = grid.getChildAt(0).findViewById(R.id.home_item_badge);
		// An app of type "3" that is not yet downloaded shows the download badge.
		assertEquals(R.drawable.icon_home_app_download, shadowOf(badge.getBackground()).getCreatedFromResId());
		grid.getChildAt(0).findViewById(R.id.home_item_layout).performClick();
		clickInDialog(R.id.custom_dialog_ok);
		// After the confirm dialog is accepted, the download marks the app as downloaded and
		// unpacks its zip under the zip folder.
		waitFor(() -> ApplistDBManager.getInstance(app).getHomeAppList().get(0).isDownloaded() == 1);
		assertTrue(new File(MyConstant.JS_ZIP_PATH, "demo/index.html").exists());
		waitFor(() -> {
			// Laying out again on each check lets the grid rebuild its cells after the list
			// reloads, so the badge can be seen to go.
			grid.layout(0, 0, 480, 800);
			return grid.getChildAt(0).findViewById(R.id.home_item_badge).getVisibility() == View.GONE;
		});
		assertEquals("演示", name(grid, 0));
		// the download thread ends
		waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(frame -> frame.getClassName().startsWith(ApplistBaseAdapter.class.getName())));
	}

	@Test
	public void failedDownloadRestoresTheCell() throws Exception {
		app("gone", "失效", "3", "res:gone/index.html", "/apps/missing.zip", 0);
		byte[] zip = Files.readAllBytes(new File(data, "apps/demo.zip").toPath());
		// The first 60 bytes of a real zip make a file that exists but cannot be unpacked.
		Files.write(new File(data, "apps/broken.zip").toPath(), Arrays.copyOf(zip, 60));
		app("broken", "损坏", "3", "res:broken/index.html", "/apps/broken.zip", 0);
		GridView grid = home();
		grid.getChildAt(0).findViewById(R.id.home_item_layout).performClick();
		clickInDialog(R.id.custom_dialog_ok);
		waitFor(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("失效", name(grid, 0));
		// A missing zip gives the retry toast, keeps the cell's name and leaves the app marked as
		// not downloaded.
		assertEquals(0, ApplistDBManager.getInstance(app).getHomeAppList().get(0).isDownloaded());
		int toasts = ShadowToast.shownToastCount();
		grid.getChildAt(1).findViewById(R.id.home_item_layout).performClick();
		clickInDialog(R.id.custom_dialog_ok);
		// The second failure shows the same text, so the toast count is compared instead of the
		// text.
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());
		assertEquals("损坏", name(grid, 1));
		// After a failure the cell stays clickable and asks again before downloading; the test
		// cancels that dialog.
		assertTrue(grid.getChildAt(1).findViewById(R.id.home_item_layout).isClickable());
		grid.getChildAt(1).findViewById(R.id.home_item_layout).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		clickInDialog(R.id.custom_dialog_cancel);
	}

	@Test
	public void startAppRoutesEachKindOfApp() throws Exception {
		ApplistBaseAdapter adapter = (ApplistBaseAdapter) home().getAdapter();
		// An app of type "1" with the URL "native" opens the news screen.
		adapter.startApp(app("0012", "新闻", "1", "native", null, 0));
		Intent news = nextStarted();
		assertEquals(FusionAction.NEWS_ACTION, news.getAction());
		assertEquals("新闻", news.getStringExtra("name"));

		adapter.startApp(app("0030", "校历", "1", "res:calendar/index.html", null, 0));
		Intent page = nextStarted();
		assertEquals(DetailActivity.class.getName(), page.getComponent().getClassName());
		// A "res:" page that has no zip comes from the bundled assets, while a downloaded zip app
		// is read from the unpacked folder.
		assertEquals("file:///android_asset/apps/calendar/index.html", page.getStringExtra("html"));

		adapter.startApp(app("demo", "演示", "3", "res:demo/index.html", "/apps/demo.zip", 1));
		assertEquals("file://" + MyConstant.JS_ZIP_PATH + "/demo/index.html", nextStarted().getStringExtra("html"));

		// This portal URL opens the login detail screen and sets the isLoginDetail flag.
		adapter.startApp(app("0040", "门户", "1", "http://elearning.example/portal/pda?force.login=yes&x=1", null, 0));
		assertEquals(LoginDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(MyConstant.isLoginDetail);
	}

	@Test
	public void decodingReturnsTheTextOfAQrPicture() throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode("CARD-2013001", BarcodeFormat.QR_CODE, 200, 200);
		Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		// Copies the QR matrix into the bitmap as opaque black or white pixels.
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				picture.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
			}
		}
		// With the "decode" extra the screen starts the camera, and the picture returned in the
		// "data" extra is decoded into the result.
		Decoding decoding = Robolectric.buildActivity(Decoding.class, new Intent(FusionAction.DECODING).putExtra("decode", "decode")).setup().get();
		Intent camera = shadowOf(decoding).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(decoding).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		assertEquals(Activity.RESULT_OK, shadowOf(decoding).getResultCode());
		assertEquals("CARD-2013001", shadowOf(decoding).getResultIntent().getStringExtra(Decoding.TEXT_RESULT));
	}
}
