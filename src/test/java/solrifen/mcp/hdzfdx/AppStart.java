/*
 * Launches the app in Robolectric against a local CampusServer and captures what the first screen
 * shows. The server's address is written to shared preferences and to HttpHelper.HEAD_URL before
 * any activity starts, so requests reach it. The activity is chosen by the manifest: the launcher
 * entry, or the one matching the action system property. After letting the main looper run for
 * about two seconds, it prints the visible texts and saves a PNG screenshot under target.
 */
package solrifen.mcp.hdzfdx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import campus.CampusServer;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.util.ShareprefenceUtil;

/**
 * Starts the app as Android would (not a test: surefire's default includes skip it):
 * the campus server stand-in on 127.0.0.1, the application, then the launcher activity or the
 * one the manifest resolves for -Daction=...; prints the screen's texts and saves a screenshot
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back on the next line.
		HttpServer server = CampusServer.start(0, new File("stubs/server/data"));
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		Application app = RuntimeEnvironment.getApplication();
		ShareprefenceUtil.setHttpURL(app, url);
		HttpHelper.HEAD_URL = url;

		// Empty when the action property is absent, which selects the launcher activity.
		String action = System.getProperty("action", "");
		Intent intent = action.isEmpty()
				? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())
				: new Intent(action).setPackage(app.getPackageName());
		// Resolution follows the manifest's intent filters; an action that no activity declares
		// gives null here.
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		// Naming the class on the intent gives the activity an explicit intent, as when the system
		// starts it.
		intent.setClassName(app, info.activityInfo.name);
		Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(info.activityInfo.name), intent)
				.setup().get();
		// Twenty rounds of idling plus a 100 ms sleep, about two seconds, give background requests
		// time to post their results to the UI thread.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen: " + info.activityInfo.name);
		printTexts(root);
		// The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/screenshot-" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream stream = new FileOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("Screenshot: " + out.getAbsolutePath());
		// Delay 0 stops the server at once.
		server.stop(0);
	}

	private static void printTexts(View view) {
		// A view that is not visible is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out; nested views print depth first, each indented two spaces.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
