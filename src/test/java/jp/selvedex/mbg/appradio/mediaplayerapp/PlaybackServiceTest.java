/*
 * Exercises MediaPlaybackService through the binder that MediaUtils hands out and through the
 * head-unit link that PioneerKit and ExtRequiredListener drive. setUp installs the media store and
 * the head unit, starts the kit and creates the service. It then registers the service's binder so
 * MediaUtils.bindToService connects to it, and after one looper pass MediaUtils.sService holds the
 * interface every test uses. Playback time moves only as the tests idle the main looper, so
 * positions and track changes are checked against the durations in media.csv.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaUtils;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtRequiredListener;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.IMediaPlaybackService;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlaybackActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlaybackService;
import jp.selvedex.mbg.pioneerkit.PioneerKit;
import jp.selvedex.standin.MediaStoreStandIn;
import jp.selvedex.standin.PioneerHeadUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The playback service as the screens reach it (MediaUtils.bindToService) and as the Pioneer head
 * unit reaches it through the kit and ExtRequiredListener. Songs come from media.csv: 1 Blue
 * Highway 212 s, 2 Coastal Drive 185 s, 3 Night Signal 243 s, 4 Open Window 198 s.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {

	private Application mApp;
	private PioneerHeadUnit mHeadUnit;
	private ServiceController<MediaPlaybackService> mController;
	private MediaUtils.ServiceToken mToken;
	private IMediaPlaybackService mService;

	@Before
	public void setUp() {
		mApp = RuntimeEnvironment.getApplication();
		MediaStoreStandIn.install(mApp);
		mHeadUnit = PioneerHeadUnit.install(mApp);
		// The same ExtRequiredListener.Instance() is handed to pStopPioneerKit in tearDown.
		PioneerKit.pStartPioneerKit(mApp, ExtRequiredListener.Instance());
		mController = Robolectric.buildService(MediaPlaybackService.class).create();
		// Robolectric connects bindService for this component only once a binder is registered;
		// here it is the service's own onBind result.
		shadowOf(mApp).setComponentNameAndServiceForBindService(
				new ComponentName(mApp, MediaPlaybackService.class), mController.get().onBind(new Intent()));
		mToken = MediaUtils.bindToService(mApp, null);
		// The connection callback is posted to the main looper, so sService is set only after this
		// pass.
		idle(0);
		mService = MediaUtils.sService;
	}

	@After
	public void tearDown() {
		MediaUtils.unbindFromService(mToken);
		mController.destroy();
		PioneerKit.pStopPioneerKit(mApp, ExtRequiredListener.Instance());
		// statics the next test class would see
		MediaUtils.mbIsVideoPlayed = false;
		MediaUtils.bIsStart = false;
	}

	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private void startAdvancedMode() throws Exception {
		// Enters advanced mode with the spec arguments the other tests use, then idles so the
		// listener's callbacks arrive.
		mHeadUnit.startAdvancedMode(PioneerHeadUnit.spec(1, 1, 0, 1, 0, 0));
		idle(0);
	}

	private List<Notification> notifications() {
		// Reads back what the service posted through NotificationManager, as Robolectric's shadow
		// records it.
		return shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	@Test
	public void playsTheListAndGoesOnAtCompletion() throws Exception {
		// The queue keeps the given order, and index 0 makes id 3 the first track.
		mService.open(new long[] { 3, 1 }, 0);

		assertArrayEquals(new long[] { 3, 1 }, mService.getQueue());
		assertEquals(3, mService.getAudioId());
		assertEquals("Night Signal", mService.getTrackName());
		assertEquals("Amber Lane", mService.getArtistName());
		assertEquals("Long Way Home", mService.getAlbumName());
		// Night Signal's 243 s from media.csv, in ms.
		assertEquals(243000, mService.duration());
		assertTrue(mService.isPlaying());
		// ongoing while playing, opening the now-playing screen
		assertEquals(1, notifications().size());
		Notification n = notifications().get(0);
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MediaPlaybackActivity.class.getName(), open.getComponent().getClassName());

		idle(10000);
		assertEquals(10000, mService.position());

		// 10 s + 234 s = 244 s, one second past Night Signal's 243 s, so the service has moved on
		// to Blue Highway and played 1000 ms of it.
		idle(234000);
		assertEquals(1, mService.getAudioId());
		assertEquals("Blue Highway", mService.getTrackName());
		assertTrue(mService.isPlaying());
		assertEquals(1000, mService.position());

		// the last track stops and stays loaded
		idle(212000);
		// 1 s + 212 s = 213 s is past Blue Highway's 212 s; as the last queued track it ends
		// playback without wrapping, and the notification is removed.
		assertFalse(mService.isPlaying());
		assertEquals(1, mService.getAudioId());
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void remoteCodesDriveTheMusic() throws Exception {
		startAdvancedMode();
		mService.open(new long[] { 1, 2, 3 }, 0);

		// As the assertions show, code 2 pauses, 0 toggles, 1 plays, 5 goes forward 5 s, 6 goes
		// back 5 s, 3 is next and 4 is previous.
		mHeadUnit.sendRemoteCode(2);
		idle(0);
		assertFalse(mService.isPlaying());
		mHeadUnit.sendRemoteCode(0);
		idle(0);
		assertTrue(mService.isPlaying());
		mHeadUnit.sendRemoteCode(0);
		idle(0);
		assertFalse(mService.isPlaying());
		mHeadUnit.sendRemoteCode(1);
		idle(0);
		assertTrue(mService.isPlaying());

		mHeadUnit.sendRemoteCode(5);
		idle(0);
		assertEquals(5000, mService.position());
		mHeadUnit.sendRemoteCode(6);
		// Two steps back from 5000 ms would reach -5000, yet the position stops at 0.
		mHeadUnit.sendRemoteCode(6);
		idle(0);
		assertEquals(0, mService.position());

		mHeadUnit.sendRemoteCode(3);
		idle(0);
		assertEquals(2, mService.getAudioId());
		// previous: under 3 s the track before, wrapping from the first to the last
		mHeadUnit.sendRemoteCode(4);
		mHeadUnit.sendRemoteCode(4);
		idle(0);
		// From track 2 the first previous reaches 1 and the second wraps to the last, 3.
		assertEquals(3, mService.getAudioId());
		// Next from the last track wraps to the first, 1.
		mHeadUnit.sendRemoteCode(3);
		idle(0);
		assertEquals(1, mService.getAudioId());
		// from 3 s on the same track restarts
		idle(4000);
		// Track 1 has now played 4 s, which is at least 3 s, so previous seeks it to 0 instead of
		// changing track.
		mHeadUnit.sendRemoteCode(4);
		idle(0);
		assertEquals(1, mService.getAudioId());
		assertEquals(0, mService.position());

		// the video screen takes the codes while it plays
		mService.playVideo(true);
		mHeadUnit.sendRemoteCode(2);
		idle(0);
		// With playVideo(true) set, the pause code leaves the music playing.
		assertTrue(mService.isPlaying());
		mService.playVideo(false);
		// With playVideo off, the static MediaUtils.mbIsVideoPlayed alone also keeps the code from
		// pausing; tearDown resets it.
		MediaUtils.mbIsVideoPlayed = true;
		mHeadUnit.sendRemoteCode(2);
		idle(0);
		assertTrue(mService.isPlaying());
	}

	/** The head unit's view of a reply: type, 8-byte token, then the rest. */
	private ByteBuffer lastTrackInfo(int type) {
		// getTrackInfos keeps every payload sent, so the last one answers the latest request.
		List<byte[]> sent = mHeadUnit.getTrackInfos();
		ByteBuffer reply = ByteBuffer.wrap(sent.get(sent.size() - 1));
		// After the type byte the buffer is left at the 8-byte token.
		assertEquals(type, reply.get());
		return reply;
	}

	private static String string(ByteBuffer reply) {
		// The length is a signed short in ByteBuffer's default big-endian order, followed by that
		// many UTF-8 bytes.
		byte[] text = new byte[reply.getShort()];
		reply.get(text);
		return new String(text, StandardCharsets.UTF_8);
	}

	@Test
	public void trackInfoReachesTheHeadUnit() throws Exception {
		startAdvancedMode();

		mHeadUnit.requestTrackInfoSetting();
		idle(0);
		// no auto notification; number/duration, title, artist, album and elapsed time
		assertArrayEquals(new byte[] { 1, 0, 0x4F, 0 }, mHeadUnit.getTrackInfoSettings().get(0));

		// The request carries token 7, but the reply's token is -1 while no track is loaded.
		mHeadUnit.requestTrackInfo(PioneerKit.TYPE_TRACK_TITLE, 7);
		idle(0);
		ByteBuffer reply = lastTrackInfo(PioneerKit.TYPE_TRACK_TITLE);
		assertEquals(-1, reply.getLong());
		// nothing loaded: an empty title
		assertEquals("", string(reply));

		// Index 1 of {2, 4} starts Open Window, and 65 s of idling makes the elapsed time 65.
		mService.open(new long[] { 2, 4 }, 1);
		idle(65000);
		mHeadUnit.requestTrackInfo(PioneerKit.TYPE_TRACK_TITLE, 4);
		idle(0);
		reply = lastTrackInfo(PioneerKit.TYPE_TRACK_TITLE);
		assertEquals(4, reply.getLong());
		// Text for a loaded track ends with a NUL that the length prefix counts, unlike the empty
		// title above.
		assertEquals("Open Window\0", string(reply));

		mHeadUnit.requestTrackInfo(PioneerKit.TYPE_TRACK_ARTIST, 4);
		idle(0);
		reply = lastTrackInfo(PioneerKit.TYPE_TRACK_ARTIST);
		assertEquals(4, reply.getLong());
		assertEquals("Kiko Sato\0", string(reply));

		mHeadUnit.requestTrackInfo(PioneerKit.TYPE_TRACK_ELAPSED_TIME, 4);
		idle(0);
		reply = lastTrackInfo(PioneerKit.TYPE_TRACK_ELAPSED_TIME);
		assertEquals(4, reply.getLong());
		// Elapsed time is in whole seconds: 65000 ms gives 65.
		assertEquals(65, reply.getShort());

		// second of the queue, 198 s long
		mHeadUnit.requestTrackInfo(PioneerKit.TYPE_TRACK_INFO, 4);
		idle(0);
		reply = lastTrackInfo(PioneerKit.TYPE_TRACK_INFO);
		assertEquals(4, reply.getLong());
		assertEquals(2, reply.getShort());
		assertEquals(198, reply.getShort());
	}

	@Test
	public void focusReportsStatusAndItsLossPauses() throws Exception {
		startAdvancedMode();
		mService.open(new long[] { 1 }, 0);

		// startFocus returns true for this package, and the status then reported follows the
		// service's playing state.
		assertTrue(mHeadUnit.startFocus(mApp.getPackageName()));
		idle(0);
		assertEquals(ExtRequiredListener.MEDIA_PLAYSTATUS_PLAY, (int) mHeadUnit.getMediaPlayerStatus(mApp.getPackageName()));

		mHeadUnit.stopFocus();
		idle(0);
		// Losing focus pauses playback.
		assertFalse(mService.isPlaying());

		mHeadUnit.startFocus(mApp.getPackageName());
		idle(0);
		// The pause persists through regaining focus, so PAUSE is now reported.
		assertEquals(ExtRequiredListener.MEDIA_PLAYSTATUS_PAUSE, (int) mHeadUnit.getMediaPlayerStatus(mApp.getPackageName()));
	}

	private static String text(MediaPlaybackActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void nowPlayingScreenShowsTheTrackAndDrivesIt() throws Exception {
		mService.open(new long[] { 1, 2 }, 0);
		idle(65000);
		// The screen opens on a track already 65 s in and reads the service's state after the next
		// idle.
		ActivityController<MediaPlaybackActivity> screen = Robolectric.buildActivity(MediaPlaybackActivity.class).setup();
		MediaPlaybackActivity activity = screen.get();
		idle(0);

		assertEquals("Blue Highway", text(activity, R.id.trackname));
		assertEquals("Amber Lane", text(activity, R.id.artistname));
		assertEquals("Long Way Home", text(activity, R.id.albumname));
		// 65 s shows as 1:05 and Blue Highway's 212 s as 3:32.
		assertEquals("1:05", text(activity, R.id.currenttime));
		assertEquals("3:32", text(activity, R.id.totaltime));
		// 1000 × 65 / 212 = 306.6, truncated to 306.
		assertEquals(306, ((ProgressBar) activity.findViewById(android.R.id.progress)).getProgress());
		assertEquals("Pause", text(activity, R.id.pause));

		// performClick runs synchronously, so the service and the label have changed by the next
		// line.
		activity.findViewById(R.id.pause).performClick();
		assertFalse(mService.isPlaying());
		assertEquals("Play", text(activity, R.id.pause));

		// Next while paused moves to Coastal Drive and starts it playing.
		activity.findViewById(R.id.next).performClick();
		assertEquals("Coastal Drive", text(activity, R.id.trackname));
		assertTrue(mService.isPlaying());
		// refreshed while playing
		idle(2500);
		// 2.5 s shows as 0:02: seconds are truncated.
		assertEquals("0:02", text(activity, R.id.currenttime));

		// At 2.5 s, under 3 s, prev goes back to the track before instead of restarting this one.
		activity.findViewById(R.id.prev).performClick();
		assertEquals("Blue Highway", text(activity, R.id.trackname));
		screen.pause().stop().destroy();
	}
}
