/*
 * Drives the kit's static API from the app's side against the head unit object, under Robolectric.
 * setUp starts the kit with mRequired and idles, so every test begins after a refused
 * certification. Callbacks are logged as strings and compared with what the head unit sent.
 * Listeners other than mRequired are created inside a test and unregistered at its end. Touch
 * events pass through the kit's own event thread, so the touch test waits on wall-clock time and
 * on a marker posted to that thread's handler.
 */
package jp.selvedex.toyota.aamkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.selvedex.standin.ShadowInputInjection;
import jp.selvedex.standin.ToyotaHeadUnit;
import jp.selvedex.toyota.aamkit.common.event.EventProcessManager;
import jp.selvedex.toyota.aamkit.main.ExtScreenServiceManager;
import jp.selvedex.toyota.aamkit.replydata.TrackSettingInfoReplyData;
import jp.selvedex.toyota.aamkit.replydata.TrackTitleReplyData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The kit as an app uses it, against the stand-in head unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputInjection.class)
public class ToyotaAdvancedAppModeKitTest {

	private Application mApp;
	private String mPkg;
	private ToyotaHeadUnit mUnit;
	/**
	 * Log of the required listener's callbacks, and in one test also of the focus and VR
	 * callbacks.
	 */
	private final List<String> mEvents = new ArrayList<String>();
	private ToyotaExtDeviceSpecInfo mSpec;

	/**
	 * Sends certification info naming the app's own package; the head unit refuses it anyway, so
	 * setUp logs "certified false".
	 */
	private final IToyotaExtRequiredListener mRequired = new IToyotaExtRequiredListener() {
		public void onToyotaStartAdvancedAppMode(ToyotaExtDeviceSpecInfo info) { mSpec = info; mEvents.add("start"); }
		public void onToyotaStopAdvancedAppMode() { mEvents.add("stop"); }
		public void onToyotaReceiveDriveStopping(boolean state) { mEvents.add("drive " + state); }
		public void onToyotaReceiveParkingSwitch(boolean state) { mEvents.add("parking " + state); }
		public ToyotaExtCertifiedInfo onToyotaRequireCertification() {
			return new ToyotaExtCertifiedInfo("pioneer", mPkg, "KEY");
		}
		public void onToyotaCertifiedResult(boolean result) { mEvents.add("certified " + result); }
	};

	@Before
	public void setUp() {
		mApp = RuntimeEnvironment.getApplication();
		mPkg = mApp.getPackageName();
		mUnit = ToyotaHeadUnit.install(mApp);
		assertTrue(ToyotaAdvancedAppModeKit.tStartToyotaAdvancedAppModeKit(mApp, mRequired));
		idle();
	}

	@After
	public void tearDown() {
		// Stops the kit, turns touch delivery back on after the touch test switched it off, and
		// releases ExtScreenServiceManager's instance.
		ToyotaAdvancedAppModeKit.tStopToyotaAdvancedAppModeKit(mApp, mRequired);
		ToyotaAdvancedAppModeKit.tTouchDeliver(true);
		ExtScreenServiceManager.releaseInstance();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startBindsAndCertificationIsRefused() {
		assertTrue(mUnit.isRegistered(mPkg));
		assertTrue(mUnit.hasMessenger());
		// The head unit logs one certification request, and it comes from this package.
		assertEquals(Arrays.asList(mPkg), mUnit.getCertificationRequests());
		assertEquals(Arrays.asList("certified false"), mEvents);
	}

	@Test
	public void advancedModeStartHandsOverTheSpec() throws Exception {
		// Advanced mode stays off until the head unit starts it.
		assertFalse(ToyotaAdvancedAppModeKit.tIsToyotaAdvancedAppMode());
		mUnit.startAdvancedMode(ToyotaHeadUnit.spec(7, 2, 0, 1));
		idle();
		// The check uses contains, not equals, because the log also holds "certified false".
		assertTrue(mEvents.contains("start"));
		assertEquals(7, mSpec.getExtDeviceID());
		assertEquals(2, mSpec.getPointerNum());
		assertTrue(ToyotaAdvancedAppModeKit.tIsToyotaAdvancedAppMode());
	}

	@Test
	public void driveStoppingAndParkingSwitchReachTheListener() throws Exception {
		// Drive stopping reads true before any drive state has been sent.
		assertTrue(ToyotaAdvancedAppModeKit.tIsDriveStopping());
		mUnit.setDriveStopping(false);
		mUnit.setParkingSwitch(false);
		idle();
		// containsAll ignores both the order and the certification entry.
		assertTrue(mEvents.containsAll(Arrays.asList("drive false", "parking false")));
		assertFalse(ToyotaAdvancedAppModeKit.tIsDriveStopping());
		assertFalse(ToyotaAdvancedAppModeKit.tIsParkingSwitch());
	}

	@Test
	public void remoteControlNeedsSpecInfoThenReceivesCodes() throws Exception {
		final List<Integer> codes = new ArrayList<Integer>();
		IToyotaExtRemoteCtrlListener remote = new IToyotaExtRemoteCtrlListener() {
			public void onToyotaReceiveRemoteCtrl(int code) { codes.add(code); }
		};
		// Registration fails until advanced mode has delivered the spec, and succeeds afterwards.
		assertFalse(ToyotaAdvancedAppModeKit.tRegisterRemoteCtrlListener(remote));
		mUnit.startAdvancedMode(ToyotaHeadUnit.spec(1, 1, 0, 1));
		idle();
		assertTrue(ToyotaAdvancedAppModeKit.tRegisterRemoteCtrlListener(remote));
		mUnit.sendRemoteCode(ToyotaAdvancedAppModeKit.TOYOTA_EXT_REMOTE_CTRL_AV_CMD_TRACKUP);
		idle();
		// The track-up constant arrives as code 3.
		assertEquals(Arrays.asList(3), codes);
		ToyotaAdvancedAppModeKit.tUnregisterRemoteCtrlListener(remote);
	}

	@Test
	public void focusAndVoiceRecognitionGoBothWays() throws Exception {
		IExtAppFocusListener focus = new IExtAppFocusListener() {
			public void onStartFocus() { mEvents.add("focus"); }
			public void onStopFocus() { mEvents.add("unfocus"); }
		};
		IExtVRStateListener vr = new IExtVRStateListener() {
			public void onReceiveVRStateInfo(boolean state) { mEvents.add("vr " + state); }
			public void onReceiveVRReply(int cmd, int result) { mEvents.add("reply " + cmd + "," + result); }
			public void onReceiveVRTerminate() { mEvents.add("terminate"); }
		};
		mUnit.startAdvancedMode(ToyotaHeadUnit.spec(1, 1, 0, 1));
		idle();
		assertTrue(ToyotaAdvancedAppModeKit.tRegisterAppFocusListener(focus));
		assertTrue(ToyotaAdvancedAppModeKit.tRegisterVRStateListener(vr));
		// Cleared so that the log holds only the focus and VR events.
		mEvents.clear();
		// startFocus reports true for this package.
		assertTrue(mUnit.startFocus(mPkg));
		mUnit.setVRAvailable(true);
		idle();
		assertTrue(ToyotaAdvancedAppModeKit.tIsFocused());
		assertTrue(ToyotaAdvancedAppModeKit.tIsVRStateAvailable());
		assertTrue(ToyotaAdvancedAppModeKit.tSetMediaPlayerStatus(1));
		assertTrue(ToyotaAdvancedAppModeKit.tRequestVoiceRecognition(1));
		mUnit.replyVR(1, 0);
		mUnit.terminateVR();
		assertTrue(ToyotaAdvancedAppModeKit.tSendVRTerminateReply(1));
		mUnit.stopFocus();
		idle();
		// The order follows the calls: focus, VR available, reply, terminate, unfocus. The VR
		// terminate reply sent in between adds no callback.
		assertEquals(Arrays.asList("focus", "vr true", "reply 1,0", "terminate", "unfocus"), mEvents);
		assertEquals(Integer.valueOf(1), mUnit.getMediaPlayerStatus(mPkg));
		assertEquals(Arrays.asList(1), mUnit.getVRRequests());
		assertEquals(Arrays.asList(1), mUnit.getVRTerminateReplies());
		assertFalse(ToyotaAdvancedAppModeKit.tIsFocused());
		ToyotaAdvancedAppModeKit.tUnregisterAppFocusListener(focus);
		ToyotaAdvancedAppModeKit.tUnregisterVRStateListener(vr);
	}

	@Test
	public void trackInfoRequestsAndReplies() throws Exception {
		final List<String> requests = new ArrayList<String>();
		IExtMediaInfoReqListener media = new IExtMediaInfoReqListener() {
			public void onReceiveTrackInfoSettingRequest() { requests.add("setting"); }
			public void onReceiveTrackInfoRequest(int type, long token) { requests.add(type + ":" + token); }
		};
		// Unlike the remote listener, this registration succeeds without advanced mode.
		assertTrue(ToyotaAdvancedAppModeKit.tRegisterMediaInfoReqListener(media));
		mUnit.requestTrackInfoSetting();
		mUnit.requestTrackInfo(ToyotaAdvancedAppModeKit.TYPE_TRACK_TITLE, 42L);
		idle();
		// The setting request arrives first, then title type 3 with token 42, both unchanged.
		assertEquals(Arrays.asList("setting", "3:42"), requests);

		TrackSettingInfoReplyData setting = new TrackSettingInfoReplyData();
		setting.setAutoNotification(true);
		setting.setTrackInformation(true);
		setting.setTrackTitle(true);
		assertTrue(ToyotaAdvancedAppModeKit.tSendTrackInfoSetting(setting));
		// Type 1, then auto notification 1, then bitmask 0x03 for the two items enabled, then 0.
		assertArrayEquals(new byte[] { 1, 1, 0x03, 0 }, mUnit.getTrackInfoSettings().get(0));

		TrackTitleReplyData title = new TrackTitleReplyData(42L);
		title.setTrackTitle("Ab");
		assertTrue(ToyotaAdvancedAppModeKit.tSendTrackInfo(ToyotaAdvancedAppModeKit.TYPE_TRACK_TITLE, title));
		// Token 42 fills the last of the eight big-endian bytes, and length 3 counts 'A', 'b' and
		// the terminator.
		assertArrayEquals(new byte[] { 3, 0, 0, 0, 0, 0, 0, 0, 42, 0, 3, 'A', 'b', 0 }, mUnit.getTrackInfos().get(0));
		ToyotaAdvancedAppModeKit.tUnregisterMediaInfoReqListener(media);
	}

	@Test
	public void sppStateReachesTheListenerThroughExtDeviceServiceIF() throws Exception {
		final List<String> states = new ArrayList<String>();
		ISPPStatusListener spp = new ISPPStatusListener() {
			public void handleReset() { states.add("reset"); }
			public void handleAccept() { states.add("accept"); }
			public void handleConnecting() { states.add("connecting"); }
			public void handleConnected() { states.add("connected"); }
			public void handleException() { states.add("exception"); }
		};
		ExtDeviceServiceIF.registerSPPListener(spp);
		assertTrue(ExtDeviceServiceIF.startSpp());
		// The connected state brings accept and then connected, and the device address is kept.
		mUnit.setSppState(ExtDeviceServiceIF.SPP_STATE_CONNECTED, "00:11:22:33:44:55");
		idle();
		assertEquals(Arrays.asList("accept", "connected"), states);
		assertEquals(ExtDeviceServiceIF.SPP_STATE_CONNECTED, ExtDeviceServiceIF.getSppState());
		assertEquals("00:11:22:33:44:55", ExtDeviceServiceIF.getSppConnectedDevice());
		ExtDeviceServiceIF.unregisterSPPListener(spp);
	}

	@Test
	public void touchThroughTheMessengerReachesTheView() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Integer> touches = new ArrayList<Integer>();
		View view = new View(activity);
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent ev) {
				touches.add(ev.getActionMasked());
				return true;
			}
		});
		activity.setContentView(view);
		idle();

		// the head unit sends screen coordinates: touch 10 px into the view
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		long now = SystemClock.uptimeMillis();
		mUnit.sendInputEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
		// The event thread is a real thread, so wall-clock time is used: poll for up to 5 s,
		// idling the main looper and sleeping 5 ms between checks.
		long end = System.currentTimeMillis() + 5000;
		while (touches.isEmpty() && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(5);
		}
		assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN), touches);
		// The DOWN was injected successfully.
		assertEquals(Arrays.asList(true), mUnit.getInjectResults());

		// With delivery off, the UP must be dropped before injection.
		ToyotaAdvancedAppModeKit.tTouchDeliver(false);
		mUnit.sendInputEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
		// the event thread handles messages in order: once this runs, the UP has been dropped
		final CountDownLatch done = new CountDownLatch(1);
		EventProcessManager.Instance().getEventHandler().post(new Runnable() {
			public void run() { done.countDown(); }
		});
		// Allows 5 s of wall-clock time for the marker; the idle after it lets anything posted to
		// the main looper run before counting.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		idle();
		// Only the DOWN and its single inject result remain.
		assertEquals(1, touches.size());
		assertEquals(1, mUnit.getInjectResults().size());
	}

	@Test
	public void stopUnregistersAndUnbinds() {
		// Stop returns true and takes effect at once, without idling.
		assertTrue(ToyotaAdvancedAppModeKit.tStopToyotaAdvancedAppModeKit(mApp, mRequired));
		assertFalse(mUnit.isRegistered(mPkg));
		assertFalse(mUnit.hasMessenger());
		// The stop unbound exactly one connection.
		assertEquals(1, shadowOf(mApp).getUnboundServiceConnections().size());
		assertFalse(ToyotaAdvancedAppModeKit.tIsToyotaAdvancedAppMode());

		// a stop before the service has connected still unbinds
		assertTrue(ToyotaAdvancedAppModeKit.tStartToyotaAdvancedAppModeKit(mApp, mRequired));
		assertTrue(ToyotaAdvancedAppModeKit.tStopToyotaAdvancedAppModeKit(mApp, mRequired));
		assertEquals(1, shadowOf(mApp).getUnboundServiceConnections().size());
		// Nothing is left bound after the second stop.
		assertEquals(0, shadowOf(mApp).getBoundServiceConnections().size());
	}
}
