/*
 * Tests the video screen with Robolectric by reaching it the way a user does, through the launcher
 * list. setUp installs the media data and both head units, hands the already created playback
 * service's binder to every bind, and starts the launcher. Each test opens a video by title and
 * then acts through buttons, dialogs, remote codes or drive-state changes. It checks the position,
 * the video URI, the playing state and the stored bookmark. open sets mController, mActivity and
 * mVideo, so it must run before click, hold, drive or restrict, and tearDown relies on it too.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.concurrent.TimeUnit;

import jp.selvedex.mbg.appradio.mediaplayerapp.app.DrivingResistantActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaLauncherActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaUtils;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.VideoPlayerActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.RepeatingImageButton;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtRequiredListener;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlaybackService;
import jp.selvedex.mbg.pioneerkit.PioneerKit;
import jp.selvedex.standin.MediaStoreStandIn;
import jp.selvedex.standin.PioneerHeadUnit;
import jp.selvedex.standin.ToyotaHeadUnit;
import jp.selvedex.standin.VideoStandIn;
import jp.selvedex.toyota.aamkit.ToyotaAdvancedAppModeKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The video screen and the driving restriction screen. Videos from media.csv in title order:
 * 1 Beach Walk 60 s, 2 Harbor Lights 90 s with a bookmark at 12 s, 3 Mountain Pass 45 s.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	private Application mApp;
	private PioneerHeadUnit mPioneer;
	private ToyotaHeadUnit mToyota;
	/**
	 * Created once in setUp; its binder is given to every bind of MediaPlaybackService made during
	 * the test.
	 */
	private ServiceController<MediaPlaybackService> mService;
	private ActivityController<MediaLauncherActivity> mLauncher;
	/**
	 * Set by open for the video just chosen and null until then; tearDown reads mActivity, so each
	 * test must call open.
	 */
	private ActivityController<VideoPlayerActivity> mController;
	private VideoPlayerActivity mActivity;
	private VideoView mVideo;

	@Before
	public void setUp() {
		mApp = RuntimeEnvironment.getApplication();
		// Installed before any component is created, so the service and the launcher start against
		// this data and these head units.
		MediaStoreStandIn.install(mApp);
		mToyota = ToyotaHeadUnit.install(mApp);
		mPioneer = PioneerHeadUnit.install(mApp);
		mService = Robolectric.buildService(MediaPlaybackService.class).create();
		Intent bind = new Intent(mApp, MediaPlaybackService.class);
		// Robolectric does not run real service binding, so this registers the service's binder
		// for any bindService whose intent names this component.
		shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
				mService.get().onBind(bind));
		mLauncher = Robolectric.buildActivity(MediaLauncherActivity.class).setup();
		// Runs whatever the launcher and the binding posted to the main looper before a test
		// starts.
		idle();
	}

	@After
	public void tearDown() {
		// Only a video screen not yet destroyed is taken down.
		if (!mActivity.isDestroyed()) {
			mController.pause().stop().destroy();
		}
		mLauncher.pause().stop().destroy();
		mService.destroy();
		// Both kits are stopped with ExtRequiredListener's shared instance, so their static state
		// does not carry into the next test.
		PioneerKit.pStopPioneerKit(mApp, ExtRequiredListener.Instance());
		ToyotaAdvancedAppModeKit.tStopToyotaAdvancedAppModeKit(mApp, ExtRequiredListener.Instance());
		// These static flags are not reset by the activity lifecycle, so they are cleared by hand.
		MediaUtils.bIsStart = false;
		MediaUtils.mbIsVideoPlayed = false;
	}

	private static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** Chooses the video on the launcher. */
	private void open(String title) {
		ListView list = mLauncher.get().getListView();
		// Each row is built anew with getView to read its line1 title, and every row whose title
		// matches is clicked with its position as the id.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (title.equals(((TextView) row.findViewById(R.id.line1)).getText().toString())) {
				list.performItemClick(row, i, i);
			}
		}
		// The click makes the launcher start the video screen; that intent is taken from the
		// launcher's shadow and used to build the screen, so the screen sees exactly what the
		// launcher sent.
		Intent intent = shadowOf(mLauncher.get()).getNextStartedActivity();
		mController = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
		mActivity = mController.get();
		mVideo = (VideoView) mActivity.findViewById(R.id.advancedVideo);
		idle();
		// prepare runs after idle, once the screen's setup work has run; tests that switch to
		// another video call it again.
		VideoStandIn.prepare(mVideo);
	}

	private void click(int id) {
		mActivity.findViewById(id).performClick();
	}

	private String uri(int id) {
		// Content URI expected for a video's media id; for example, uri(3) is Mountain Pass, the
		// third video by title.
		return MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id;
	}

	private int bookmark(int id) {
		// Reads the BOOKMARK column straight from the content resolver, and try-with-resources
		// closes the cursor; the row must exist, because moveToFirst's result is not checked.
		try (Cursor c = mApp.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.BOOKMARK }, "_id=?",
				new String[] { String.valueOf(id) }, null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	/** Holds the button down for about ms; returns how long it was held. */
	private long hold(int id, long ms) {
		RepeatingImageButton button = (RepeatingImageButton) mActivity.findViewById(id);
		button.setPressed(true);
		// The start time is read before performLongClick, so held covers the whole press,
		// including any step the long click makes at once.
		long start = SystemClock.elapsedRealtime();
		button.performLongClick();
		// Advances the main looper clock by ms and runs every message that comes due, which drives
		// the button's repeats; held is then read from that same moved clock.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
		button.setPressed(false);
		long now = SystemClock.uptimeMillis();
		long held = SystemClock.elapsedRealtime() - start;
		// Releasing the press and then sending ACTION_CANCEL ends the repeating, so no later idle
		// in the test moves the position further.
		button.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
		return held;
	}

	private Intent drive(boolean stopping) throws Exception {
		// false means the car is moving. After idle, this returns the activity the video screen
		// started in response, or null if it started none.
		mPioneer.setDriveStopping(stopping);
		idle();
		return shadowOf(mActivity).getNextStartedActivity();
	}

	/** Runs the restriction screen until it finishes and hands its result to the video screen. */
	private void restrict(Intent intent, boolean back) throws Exception {
		// intent must come from drive(false) and must name the restriction screen.
		assertEquals(DrivingResistantActivity.class.getName(), intent.getComponent().getClassName());
		// The video screen is paused first, as the platform does when another screen comes in
		// front.
		mController.pause();
		ActivityController<DrivingResistantActivity> resist =
				Robolectric.buildActivity(DrivingResistantActivity.class, intent).setup();
		// The screen is left either by back or by the car stopping again; in the second case the
		// video screen must start nothing new.
		if (back) {
			resist.get().onBackPressed();
		} else {
			assertEquals(null, drive(true));
		}
		assertTrue(resist.get().isFinishing());
		// The restriction screen's result code and intent reach the video screen as the result for
		// intent. The video screen is resumed only afterwards, keeping the platform's order of
		// result before resume.
		shadowOf(mActivity).receiveResult(intent, shadowOf(resist.get()).getResultCode(),
				shadowOf(resist.get()).getResultIntent());
		resist.pause().stop().destroy();
		mController.resume();
	}

	@Test
	public void playsAndSeeks() {
		open("Beach Walk");
		assertTrue(mVideo.isPlaying());
		assertEquals(0, mVideo.getCurrentPosition());
		// A total of 60 s is shown as minutes and seconds.
		assertEquals("1:00", ((TextView) mActivity.findViewById(R.id.totaltime)).getText().toString());

		// Each click moves 5 s: two forward clicks from 0 give 10000, and one back click gives
		// 5000.
		click(R.id.fast_forward);
		click(R.id.fast_forward);
		assertEquals(10000, mVideo.getCurrentPosition());
		click(R.id.rew);
		assertEquals(5000, mVideo.getCurrentPosition());
		// held: 10 s per second held, measured from where the press began
		long held = hold(R.id.fast_forward, 1000);
		// If held is 1000 ms, the position is 5000 + 10 * 1000 = 15000.
		assertEquals(5000 + 10 * held, mVideo.getCurrentPosition());
		// About 20 s back from about 15000 would go below zero, so the position stops at 0.
		hold(R.id.rew, 2000);
		assertEquals(0, mVideo.getCurrentPosition());
	}

	@Test
	public void nextAndPreviousWrap() {
		open("Mountain Pass");
		// Mountain Pass is the last video, so next wraps to video 1, and previous at position 0 of
		// video 1 wraps back to video 3.
		click(R.id.track_up);
		assertEquals(uri(1), shadowOf(mVideo).getVideoURIString());
		// Each new URI has to be prepared before the screen can play or seek it.
		VideoStandIn.prepare(mVideo);
		click(R.id.track_down);
		assertEquals(uri(3), shadowOf(mVideo).getVideoURIString());
		VideoStandIn.prepare(mVideo);
		// from 3 s on, previous restarts the video
		mVideo.seekTo(5000);
		click(R.id.track_down);
		assertEquals(uri(3), shadowOf(mVideo).getVideoURIString());
		assertEquals(0, mVideo.getCurrentPosition());
		assertTrue(mVideo.isPlaying());
	}

	@Test
	public void bookmarkResumesSavesAndStartsOver() {
		// Harbor Lights carries a 12 s bookmark, so opening it asks first and plays nothing until
		// the dialog is answered; positive resumes at 12000.
		open("Harbor Lights");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(mVideo.isPlaying());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(mVideo.isPlaying());
		assertEquals(12000, mVideo.getCurrentPosition());

		mVideo.seekTo(30000);
		// Pausing stores the current position, 30000, as this video's bookmark.
		mController.pause();
		assertEquals(30000, bookmark(2));
		mController.stop().destroy();
		// the closed screen's clock is refreshed no more
		TextView clock = (TextView) mActivity.findViewById(R.id.currenttime);
		String shown = clock.getText().toString();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(shown, clock.getText().toString());

		// The bookmark is now 30000, so the dialog appears again; negative starts from 0.
		open("Harbor Lights");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(mVideo.isPlaying());
		assertEquals(0, mVideo.getCurrentPosition());

		// completion clears the bookmark and plays the next video
		VideoStandIn.playToEnd(mVideo);
		assertEquals(0, bookmark(2));
		// Video 3 follows video 2 in title order.
		assertEquals(uri(3), shadowOf(mVideo).getVideoURIString());
		assertTrue(mVideo.isPlaying());
	}

	@Test
	public void remoteCodes() throws Exception {
		open("Beach Walk");
		mPioneer.startAdvancedMode(PioneerHeadUnit.spec(1, 1, 0, 1, 0, 0));
		idle();
		// Each pair is a remote code and whether the video must be playing after it. Code 2 leaves
		// it stopped, the first 0 starts it, the second 0 stops it, and 1 starts it again.
		int[][] steps = { { 2, 0 }, { 0, 1 }, { 0, 0 }, { 1, 1 } };
		for (int[] step : steps) {
			mPioneer.sendRemoteCode(step[0]);
			idle();
			assertEquals("code " + step[0], step[1] == 1, mVideo.isPlaying());
		}
		// Two 5s and one 6 end at 5000, the same as two forward steps and one back step of 5 s
		// from 0 in playsAndSeeks.
		mPioneer.sendRemoteCode(5);
		mPioneer.sendRemoteCode(5);
		mPioneer.sendRemoteCode(6);
		idle();
		assertEquals(5000, mVideo.getCurrentPosition());
		mPioneer.sendRemoteCode(3);
		idle();
		assertEquals(uri(2), shadowOf(mVideo).getVideoURIString());
		// At position 0, code 4 goes to the previous video instead of restarting this one.
		mVideo.seekTo(0);
		mPioneer.sendRemoteCode(4);
		idle();
		assertEquals(uri(1), shadowOf(mVideo).getVideoURIString());
	}

	@Test
	public void drivingRestriction() throws Exception {
		open("Beach Walk");
		mPioneer.startAdvancedMode(PioneerHeadUnit.spec(1, 1, 0, 1, 0, 0));
		idle();
		VideoStandIn.bringToFront(mActivity);
		// The restriction pause must later save exactly this position as the bookmark.
		mVideo.seekTo(20000);

		// the car stops: back to the paused video
		restrict(drive(false), false);
		assertFalse(mActivity.isFinishing());
		assertFalse(mVideo.isPlaying());
		// The bookmark of video 1 holds 20000, saved while the restriction screen was in front.
		assertEquals(20000, bookmark(1));

		// back on the restriction screen closes the video
		restrict(drive(false), true);
		// Back from the restriction screen finishes the video screen instead of only pausing it.
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void toyotaParkedReturnsToVideo() throws Exception {
		open("Beach Walk");
		mToyota.startAdvancedMode(ToyotaHeadUnit.spec(1, 1, 0, 1));
		idle();
		VideoStandIn.bringToFront(mActivity);
		// On this head unit too, a moving car starts the restriction screen.
		mToyota.setDriveStopping(false);
		idle();
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(DrivingResistantActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<DrivingResistantActivity> resist =
				Robolectric.buildActivity(DrivingResistantActivity.class, intent).setup();
		// parked takes the switch on and the car stopped
		mToyota.setParkingSwitch(false);
		// The switch goes off and then on, so the on value arrives as a change. With the car still
		// moving, the switch alone leaves the restriction screen open.
		mToyota.setParkingSwitch(true);
		idle();
		assertFalse(resist.get().isFinishing());
		mToyota.setDriveStopping(true);
		idle();
		// Only once the car has also stopped does the screen finish, and it returns
		// RESULT_CANCELED.
		assertTrue(resist.get().isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(resist.get()).getResultCode());
		resist.pause().stop().destroy();
		mToyota.stopAdvancedMode();
		idle();
	}
}
