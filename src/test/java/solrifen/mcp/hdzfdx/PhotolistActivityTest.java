/*
 * Checks the photo list screen: a pull on its waterfall list refreshes it from the server, a
 * failed refresh still closes the header, and a photo from the camera or the gallery opens the
 * upload screen with the photo's path. pullToRefresh() launches the screen and drags the list so
 * that its header, child 0, is showing, and images() counts the ImageViews that result.
 */
package solrifen.mcp.hdzfdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import solrifen.mcp.hdzfdx.common.FusionAction;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.ui.PhotolistActivity;
import solrifen.mcp.hdzfdx.ui.widget.multi.WaterfallListView;
import solrifen.mcp.hdzfdx.util.MyConstant;

public class PhotolistActivityTest extends CampusHarness {

	private WaterfallListView pullToRefresh() throws Exception {
		PhotolistActivity activity = launch(new Intent(FusionAction.PHOTOLIST_ACTION));
		assertEquals("随手拍", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		WaterfallListView list = (WaterfallListView) activity.findViewById(R.id.photolist_waterfall);
		long now = SystemClock.uptimeMillis();
		// A press at y 10 and a release at y 600 300 ms later form a drag long enough to show the
		// refresh header.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 600, 0));
		assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
		return list;
	}

	private static int images(View view) {
		// Counts recursively; a view that is neither an ImageView nor a ViewGroup counts as zero.
		if (view instanceof ImageView) {
			return 1;
		}
		int count = 0;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			count += images(((ViewGroup) view).getChildAt(i));
		}
		return count;
	}

	@Test
	public void refreshShowsTheServersPhotosInTheList() throws Exception {
		WaterfallListView list = pullToRefresh();
		// The header hides when the refresh ends, and the server's photos then make two images in
		// the list.
		waitFor(() -> list.getChildAt(0).getVisibility() == View.GONE);
		assertEquals(2, images(list));
	}

	@Test
	public void failedRefreshStillEnds() throws Exception {
		// Nothing listens on port 1, so the refresh fails, yet its header still hides and the list
		// stays empty.
		HttpHelper.HEAD_URL = "http://127.0.0.1:1";
		WaterfallListView list = pullToRefresh();
		waitFor(() -> list.getChildAt(0).getVisibility() == View.GONE);
		assertEquals(0, images(list));
	}

	@Test
	public void pickedPhotoGoesToTheUploadScreen() throws Exception {
		Robolectric.setupContentProvider(DeviceProvider.class, "campus.gallery");
		Robolectric.setupContentProvider(DeviceProvider.class, MediaStore.AUTHORITY);
		PhotolistActivity activity = launch(new Intent(FusionAction.PHOTOLIST_ACTION));
		activity.findViewById(R.id.photolist_photobtn).performClick();
		clickInDialog(R.id.photolist_selectdialog_camera);
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		// The camera photo is handed to the next screen from a path under the cache photo folder.
		assertTrue(nextStarted().getStringExtra("photoPath").startsWith(MyConstant.CACHE_PHOTO_PATH));
		activity.findViewById(R.id.photolist_photobtn).performClick();
		clickInDialog(R.id.photolist_selectdialog_localphoto);
		Intent chooser = nextStarted();
		assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://campus.gallery/1")));
		Intent upload = nextStarted();
		assertEquals(FusionAction.UPLOADPHOTO_ACTION, upload.getAction());
		// The picked URI is resolved through the test provider to the file path that is then
		// passed to the upload screen.
		assertEquals("/sdcard/DCIM/campus.jpg", upload.getStringExtra("photoPath"));
	}
}
