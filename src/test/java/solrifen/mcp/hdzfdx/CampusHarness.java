/*
 * Base class for Robolectric tests that drive the app against a CampusServer. Before each test it
 * starts the server on a temporary copy of the data directory, but only if the static server field
 * is still empty, so tests can change data without touching the source files. It then points
 * HttpHelper at that server and resets the HTTP client. Helpers run the main looper until a
 * condition holds, launch activities as the manifest resolves them, read started intents, go
 * offline and click views in the latest dialog.
 */
package solrifen.mcp.hdzfdx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import campus.CampusServer;
import solrifen.mcp.hdzfdx.component.http.BasicHttpClient;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.framework.ui.MCActivityManager;

/** Runs the app's jobs against the campus server stand-in, started once on a copy of its data. */
@RunWith(RobolectricTestRunner.class)
public abstract class CampusHarness {

	/** The device's media and gallery providers: one row with a picture's path in _data; a scanned file gets a media address. */
	public static class DeviceProvider extends ContentProvider {
		/**
		 * Every query returns the same single row, whatever the URI or selection, so the app's
		 * picture lookups all resolve to one path.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "_data" });
			cursor.addRow(new Object[] { 1, "/sdcard/DCIM/campus.jpg" });
			return cursor;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Whatever method is called, the answer carries the same media URI under "uri".
			Bundle out = new Bundle();
			out.putParcelable("uri", Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Inserts store nothing and return null, and deletes and updates report 0 rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Static so that the copy made for the first test is shared by later ones and visible to
	 * subclasses.
	 */
	protected static File data;
	private static HttpServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		// The copy and the server are created once; later tests reuse them along with whatever
		// data earlier tests left.
		if (server == null) {
			data = Files.createTempDirectory("campus").toFile();
			Path from = new File("stubs/server/data").toPath();
			try (Stream<Path> paths = Files.walk(from)) {
				// Files.walk lists each directory before its contents, so copying a directory
				// creates it before its files are copied in; the root maps onto data itself.
				for (Path p : (Iterable<Path>) paths::iterator) {
					Files.copy(p, data.toPath().resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			server = CampusServer.start(0, data);
		}
		// Set for every test, because HEAD_URL is a static field that other code can change.
		HttpHelper.HEAD_URL = "http://127.0.0.1:" + server.getAddress().getPort();
		BasicHttpClient.clearHttpClient();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void closeScreens() {
		MCActivityManager.getInstance().clearActivities();
		// DetailActivity's office-document job sets a VM policy that kills the process on a leak
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
	}

	/** Lets the UI thread run until the condition holds (background work posts back to it). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 400 rounds of idling plus a 25 ms sleep, about ten seconds, before failing; the
		// condition is checked right after each idle, so one already true returns after a single
		// idle.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("timed out");
	}

	/** Starts the activity that the manifest resolves for the intent, as Android would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T launch(Intent intent) throws Exception {
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// The manifest's class name is also set on the intent, so the activity gets an explicit
		// intent; setup drives it through creation to resumed and visible.
		return Robolectric.buildActivity((Class<T>) Class.forName(name), intent.setClassName(app, name)).setup().get();
	}

	protected Intent nextStarted() {
		// Takes the next intent recorded by startActivity, or null when none is left.
		return shadowOf(app).getNextStartedActivity();
	}

	protected static void offline() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// A null active network makes Utility.CheckNetwork report no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	protected static void clickInDialog(int id) {
		// Only the most recently shown dialog is searched, and the view must exist in it.
		View view = ShadowDialog.getLatestDialog().findViewById(id);
		view.performClick();
	}
}
