/*
 * Runs the launcher under Robolectric. setUp installs the media store and both head-unit classes
 * before the launcher starts, and start records each activity it builds so tearDown can destroy
 * them all, stop both kits and reset MediaUtils.bIsStart. Tests drive the UI through list clicks,
 * menu items and head-unit advanced-mode calls, calling idle after each step that posts work. They
 * then read the result from the started-activity queue, the latest AlertDialog or each screen's
 * requested orientation.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaLauncherActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaUtils;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MusicTrackList;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.VideoPlayerActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtBaseActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtRequiredListener;
import jp.selvedex.mbg.pioneerkit.PioneerKit;
import jp.selvedex.standin.MediaStoreStandIn;
import jp.selvedex.standin.PioneerHeadUnit;
import jp.selvedex.standin.ToyotaHeadUnit;
import jp.selvedex.toyota.aamkit.ToyotaAdvancedAppModeKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The launcher as the user meets it, with the media database and both head units stood in.
 * media.csv: playlists 1 Road Trip, 2 Quiet Evening; videos 1 Beach Walk, 2 Harbor Lights,
 * 3 Mountain Pass.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private Application mApp;
	private PioneerHeadUnit mPioneer;
	private ToyotaHeadUnit mToyota;
	/**
	 * Holds every controller that start builds, in order, so tearDown can pause, stop and destroy
	 * each one; the launcher from setUp is always the first entry.
	 */
	private final List<ActivityController<?>> mControllers = new ArrayList<ActivityController<?>>();
	private MediaLauncherActivity mLauncher;

	@Before
	public void setUp() {
		mApp = RuntimeEnvironment.getApplication();
		// The media store and head units are installed before the launcher is built, so its
		// startup finds them.
		MediaStoreStandIn.install(mApp);
		mPioneer = PioneerHeadUnit.install(mApp);
		mToyota = ToyotaHeadUnit.install(mApp);
		mLauncher = start(MediaLauncherActivity.class, null);
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : mControllers) {
			c.pause().stop().destroy();
		}
		// The kits are stopped and bIsStart is cleared after the activities are destroyed, so
		// static state does not carry into the next test; the final idle runs what these calls
		// posted.
		PioneerKit.pStopPioneerKit(mApp, ExtRequiredListener.Instance());
		ToyotaAdvancedAppModeKit.tStopToyotaAdvancedAppModeKit(mApp, ExtRequiredListener.Instance());
		MediaUtils.bIsStart = false;
		idle();
	}

	private <T extends ExtBaseActivity> T start(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start and resume; idle then runs what that
		// lifecycle posted before the activity is returned.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		mControllers.add(c);
		idle();
		return c.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks by position, so null stands in for the row view, and returns the next Intent the
	 * launcher started, or null if there is none; each call consumes that Intent.
	 */
	private Intent clickRow(int position) {
		ListView list = mLauncher.getListView();
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		return shadowOf(mLauncher).getNextStartedActivity();
	}

	@Test
	public void listsTheMediaAndEachRowOpensItsScreen() {
		String pkg = mApp.getPackageName();
		assertTrue(mPioneer.isRegistered(pkg));
		assertTrue(mToyota.isRegistered(pkg));

		ListView list = mLauncher.getListView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView line1 = list.getAdapter().getView(i, null, list).findViewById(R.id.line1);
			rows.add(line1.getText().toString());
		}
		// Playlists come out in name order, not id order: Quiet Evening (id 2) precedes Road Trip
		// (id 1).
		assertEquals(Arrays.asList("All songs", "Quiet Evening", "Road Trip", "Beach Walk", "Harbor Lights",
				"Mountain Pass"), rows);

		Intent songs = clickRow(0);
		assertEquals(MusicTrackList.class.getName(), songs.getComponent().getClassName());
		assertFalse(songs.hasExtra(MusicTrackList.PLAYLIST));
		Intent playlist = clickRow(2);
		assertEquals(MusicTrackList.class.getName(), playlist.getComponent().getClassName());
		assertEquals(1L, playlist.getLongExtra(MusicTrackList.PLAYLIST, -1));
		// Row 4 is Harbor Lights, video id 2; its cursor position is 1 because video rows start
		// after the three rows above them (4 - 3 = 1).
		Intent video = clickRow(4);
		assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("2", video.getStringExtra("video_id"));
		assertEquals("1", video.getStringExtra("video_cursor_position"));
	}

	@Test
	public void backAsksBeforeLeavingAndCancelStays() {
		mLauncher.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Quit the media player?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(mLauncher.isFinishing());

		// The on-screen back view raises the same confirmation as the back key, and the launcher
		// is still not finishing.
		mLauncher.findViewById(R.id.back).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(mLauncher.isFinishing());
	}

	@Test
	public void aboutShowsVersionAndItsLinksOpenTheBrowserOrTheNotice() throws Exception {
		shadowOf(mLauncher).clickMenuItem(0);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Version : 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
		assertEquals(mApp.getString(R.string.STR_03_01_13_ID_07),
				((TextView) about.findViewById(R.id.copyright)).getText().toString());
		about.findViewById(R.id.eula_tv).performClick();
		Intent eula = shadowOf(mLauncher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, eula.getAction());
		assertEquals(mApp.getString(R.string.about_dialog_eula_address), eula.getDataString());

		// While a Pioneer advanced-mode session runs, the privacy link starts no activity and
		// shows a message dialog instead.
		mPioneer.startAdvancedMode(PioneerHeadUnit.spec(1, 2, 0, 1, 0, 0));
		idle();
		about.findViewById(R.id.privacy_policy_tv).performClick();
		assertNull(shadowOf(mLauncher).getNextStartedActivity());
		assertEquals(mApp.getString(R.string.STR_03_01_13_ID_09),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		mPioneer.stopAdvancedMode();
	}

	@Test
	public void manualOpensThePageOrItsDialogInAdvancedMode() throws Exception {
		shadowOf(mLauncher).clickMenuItem(1);
		Intent manual = shadowOf(mLauncher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, manual.getAction());
		assertEquals(ExtBaseActivity.MANUAL_WEB_ADDRESS, manual.getDataString());

		mPioneer.startAdvancedMode(PioneerHeadUnit.spec(1, 2, 0, 1, 0, 0));
		idle();
		// The latest dialog is captured first, so the check below proves the menu item opened a
		// new dialog and did not just find an older one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(mLauncher).clickMenuItem(1);
		assertNull(shadowOf(mLauncher).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog != before && dialog.isShowing());
		assertTrue(shadowOf(dialog).getCustomTitleView() != null);
		mPioneer.stopAdvancedMode();
	}

	@Test
	public void advancedModeTurnsEveryScreenLandscapeAndStopTurnsThemBack() throws Exception {
		// The song list opens from the Intent row 0 produced, so two screens are live when
		// advanced mode changes.
		MusicTrackList songs = start(MusicTrackList.class, clickRow(0));
		List<ExtBaseActivity> screens = Arrays.<ExtBaseActivity>asList(mLauncher, songs);
		assertOrientation(screens, ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// idle runs before each check so any work the head unit posted has been handled.
		mPioneer.startAdvancedMode(PioneerHeadUnit.spec(1, 2, 0, 1, 0, 0));
		idle();
		assertOrientation(screens, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		mPioneer.stopAdvancedMode();
		idle();
		assertOrientation(screens, ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		mToyota.startAdvancedMode(ToyotaHeadUnit.spec(1, 2, 0, 1));
		idle();
		assertOrientation(screens, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		mToyota.stopAdvancedMode();
		idle();
		assertOrientation(screens, ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	private static void assertOrientation(List<ExtBaseActivity> screens, int orientation) {
		for (ExtBaseActivity screen : screens) {
			// The class name is the failure message, so a failing check names the screen that kept
			// the wrong orientation.
			assertEquals(screen.getClass().getSimpleName(), orientation, screen.getRequestedOrientation());
		}
	}
}
