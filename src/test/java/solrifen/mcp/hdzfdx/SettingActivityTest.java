package solrifen.mcp.hdzfdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.AbstractWeibo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import solrifen.mcp.hdzfdx.common.FusionAction;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;
import solrifen.mcp.hdzfdx.component.http.HttpTask;
import solrifen.mcp.hdzfdx.ui.SettingActivity;
import solrifen.mcp.hdzfdx.util.MyConstant;
import solrifen.mcp.hdzfdx.util.ShareprefenceUtil;
import solrifen.mcp.hdzfdx.util.Utility;

public class SettingActivityTest extends CampusHarness {

	private SettingActivity open() throws Exception {
		return launch(new Intent(FusionAction.SETTING_ACTION));
	}

	private void setAppVersion(String version) {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
	}

	@Test
	public void rowsFollowTheUserAndStartTheirScreens() throws Exception {
		SettingActivity guest = open();
		assertEquals("设置", ((TextView) guest.findViewById(R.id.title_text)).getText().toString());
		for (int id : new int[] { R.id.setting_persion_layout, R.id.setting_message_layout, R.id.setting_share_layout, R.id.setting_logout }) {
			assertEquals(View.GONE, guest.findViewById(id).getVisibility());
		}
		int[] rows = { R.id.setting_changestyle_layout, R.id.setting_changebg_layout, R.id.setting_about_layout };
		String[] actions = { FusionAction.CHANGESTYLE_ACTION, FusionAction.CHANGEBG_ACTION, FusionAction.ABOUT_ACTION };
		for (int i = 0; i < rows.length; i++) {
			guest.findViewById(rows[i]).performClick();
			assertEquals(actions[i], nextStarted().getAction());
		}

		ShareprefenceUtil.setUser(app, "2013001");
		Utility.headerBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		SettingActivity user = open();
		assertEquals(View.VISIBLE, user.findViewById(R.id.setting_logout).getVisibility());
		user.findViewById(R.id.setting_persion_layout).performClick();
		assertEquals(FusionAction.PERSION_ACTION, nextStarted().getAction());
		user.findViewById(R.id.setting_message_layout).performClick();
		assertEquals(FusionAction.MESSAGE_SETTING_ACTION, nextStarted().getAction());
		Utility.headerBitmap = null;

		File wallpaper = new File(MyConstant.SDCARD_WALLPAPER_PATH, "bg.png");
		wallpaper.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(wallpaper);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ShareprefenceUtil.setHomeStyle(app, ShareprefenceUtil.HOMESTYLE_PAGEMARK);
		SettingActivity styled = open();
		assertEquals(View.INVISIBLE, styled.findViewById(R.id.title_left_btn).getVisibility());
		assertTrue(styled.findViewById(R.id.setting_layout).getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void newerServerVersionShowsTheBadge() throws Exception {
		SettingActivity activity = open();
		waitFor(() -> activity.findViewById(R.id.setting_checkversion_new).getVisibility() == View.VISIBLE);
	}

	@Test
	public void sameVersionHidesBadgeAndToastsServerMessage() throws Exception {
		setAppVersion("1.1");
		SettingActivity activity = open();
		activity.findViewById(R.id.setting_checkversion_layout).performClick();
		waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, activity.findViewById(R.id.setting_checkversion_new).getVisibility());
	}

	@Test
	public void updateDownloadsApkAndDeletesOneOfAnotherSigner() throws Exception {
		SettingActivity activity = open();
		waitFor(() -> activity.findViewById(R.id.setting_checkversion_new).getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.setting_checkversion_layout).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_text) != null);
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_text);
		assertTrue(text.getText().toString().contains("修复了若干问题"));
		clickInDialog(R.id.custom_dialog_ok);
		ProgressBar bar = (ProgressBar) ShadowDialog.getLatestDialog().findViewById(R.id.down_pb);
		waitFor(() -> bar.getProgress() == 100);
		waitFor(() -> !new File(MyConstant.PROGECT_HEAD_PATH + "/apk/" + SettingActivity.getNowTime() + "_update.apk").exists());
		assertNull(nextStarted());
	}

	@Test
	public void forcedUpdateDownloadsAtOnceAndCanBeCancelled() throws Exception {
		setAppVersion("0.5");
		SettingActivity activity = open();
		waitFor(() -> activity.findViewById(R.id.setting_checkversion_new).getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.setting_checkversion_layout).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.down_pb) != null);
		clickInDialog(R.id.down_bt);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void clearCacheDeletesCachedFiles() throws Exception {
		File cached = new File(MyConstant.CACHE_PHOTO_PATH, "a.jpg");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		SettingActivity activity = open();
		activity.findViewById(R.id.setting_clear_layout).performClick();
		waitFor(() -> "缓存已清空".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cached.exists());
	}

	private SettingActivity loggedIn() throws Exception {
		ShareprefenceUtil.setUser(app, "2013001");
		ShareprefenceUtil.setLoginRole(app, "student");
		ShareprefenceUtil.setLoginPassword(app, "secret");
		ShareprefenceUtil.setUserLoginInfo(app, "2013001", "secret", "1");
		ShareprefenceUtil.setToken(app, "token");
		AbstractWeibo.getWeibo(app, "SinaWeibo").authorize();
		SettingActivity activity = open();
		activity.findViewById(R.id.setting_logout).performClick();
		return activity;
	}

	@Test
	public void confirmedLogoutClearsCredentialsAndOpensHome() throws Exception {
		loggedIn();
		clickInDialog(R.id.custom_dialog_ok);
		Intent[] home = new Intent[1];
		waitFor(() -> (home[0] = nextStarted()) != null && FusionAction.ENTER_HOME_ACTION.equals(home[0].getAction()));
		assertEquals("guest", ShareprefenceUtil.getUser(app));
		assertEquals("", ShareprefenceUtil.getLoginRole(app));
		assertNull(ShareprefenceUtil.getLoginPassword(app));
		assertEquals("", ShareprefenceUtil.getUserLoginInfo(app)[1]);
		assertNotEquals("token", ShareprefenceUtil.getToken(app));
		assertFalse(AbstractWeibo.getWeibo(app, "SinaWeibo").isValid());
	}

	@Test
	public void cancelledLogoutKeepsLoginRole() throws Exception {
		loggedIn();
		clickInDialog(R.id.custom_dialog_cancel);
		assertEquals("student", ShareprefenceUtil.getLoginRole(app));
		assertEquals("2013001", ShareprefenceUtil.getUser(app));
	}

	@Test
	public void serverFailureToastsTheError() throws Exception {
		HttpHelper.HEAD_URL = "http://127.0.0.1:1";
		SettingActivity activity = open();
		activity.findViewById(R.id.setting_checkversion_layout).performClick();
		waitFor(() -> HttpTask.HTTPCONNECT_ERROR_STR.equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
