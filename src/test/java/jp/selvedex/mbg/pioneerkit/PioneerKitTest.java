/*
 * Exercises the kit's static API from the app's side against the head unit object, under
 * Robolectric. setUp starts the kit and idles, so every test begins after certification has been
 * refused. Listener records each callback as a string in mEvents, and tests compare that list with
 * the order in which the head unit sent things. Callbacks from the head unit show up only once the
 * main looper is idled. Touch injection also passes through the kit's event thread, and sendTap
 * waits for that thread.
 */
package jp.selvedex.mbg.pioneerkit;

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

import jp.selvedex.mbg.pioneerkit.common.event.EventProcessManager;
import jp.selvedex.mbg.pioneerkit.replydata.TrackTitleReplyData;
import jp.selvedex.standin.PioneerHeadUnit;
import jp.selvedex.standin.ShadowInputInjection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInputInjection.class)
public class PioneerKitTest {

	private Application mApp;
	private String mPkg;
	private PioneerHeadUnit mUnit;
	/**
	 * Callbacks in arrival order; setUp leaves "certified false" in it, and startAdvancedMode
	 * clears it.
	 */
	private final List<String> mEvents = new ArrayList<String>();
	/**
	 * Spec given to onStartAdvancedAppMode, kept so its fields can be checked.
	 */
	private ExtDeviceSpecInfo mSpec;

	/** The app's side: every kit callback it can register for, recorded in order. */
	private class Listener implements IExtRequiredListener, IExtRemoteCtrlListener, IExtMediaInfoReqListener,
			IExtAppFocusListener, IExtVRStateListener, ISPPStatusListener {
		public void onStartAdvancedAppMode(ExtDeviceSpecInfo info) { mSpec = info; mEvents.add("start"); }
		public void onStopAdvancedAppMode() { mEvents.add("stop"); }
		public void onReceiveParkingInfo(boolean parking) { mEvents.add("parkingInfo " + parking); }
		public void onReceiveParkingSwitch(boolean on) { mEvents.add("parking " + on); }
		public void onReceiveDriveStopping(boolean stopping) { mEvents.add("stopping " + stopping); }
		/**
		 * Sends the app's own package name, which startBindsAndCertificationIsRefused expects
		 * among the head unit's certification requests.
		 */
		public ExtCertifiedInfo onRequireCertification() { return new ExtCertifiedInfo("c", mPkg, "key"); }
		public void onCertifiedResult(boolean ok) { mEvents.add("certified " + ok); }
		public void onReceiveRemoteCtrl(int code) { mEvents.add("remote " + code); }
		public void onReceiveTrackInfoSettingRequest() { mEvents.add("setting?"); }
		public void onReceiveTrackInfoRequest(int type, long token) { mEvents.add("info? " + type + " " + token); }
		public void onStartFocus() { mEvents.add("focus"); }
		public void onStopFocus() { mEvents.add("unfocus"); }
		public void onReceiveVRStateInfo(boolean on) { mEvents.add("vr " + on); }
		public void onReceiveVRReply(int cmd, int result) { mEvents.add("vrReply " + cmd + " " + result); }
		public void onReceiveVRTerminate() { mEvents.add("vrEnd"); }
		public void handleReset() { mEvents.add("spp reset"); }
		public void handleAccept() { mEvents.add("spp accept"); }
		public void handleConnecting() { mEvents.add("spp connecting"); }
		public void handleConnected() { mEvents.add("spp connected"); }
		public void handleException() { mEvents.add("spp exception"); }
	}

	private final Listener mListener = new Listener();

	@Before
	public void setUp() {
		mApp = RuntimeEnvironment.getApplication();
		mPkg = mApp.getPackageName();
		mUnit = PioneerHeadUnit.install(mApp);
		// Starting returns true at once; binding and certification complete only during idle.
		assertTrue(PioneerKit.pStartPioneerKit(mApp, mListener));
		idle();
	}

	@After
	public void tearDown() {
		// Touch delivery is turned back on before stopping, because
		// touchesAreInjectedUnlessTouchDeliveryIsOff switches it off.
		PioneerKit.pTouchDeliver(true);
		// remoteFocusAndVoiceRecognitionReachRegisteredListeners registers this listener without
		// unregistering it, so it is removed here.
		PioneerKit.pUnregisterVRStateListener(mListener);
		PioneerKit.pStopPioneerKit(mApp, mListener);
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Advanced mode as ExtRequiredListener enters it: spec, then the three listeners. */
	private void startAdvancedMode() throws Exception {
		// The remote, track info and focus listeners are registered only after the spec arrives.
		// The log is then cleared, so a test sees only what follows.
		mUnit.startAdvancedMode(PioneerHeadUnit.spec(7, 2, 1, 1, 0, 1));
		idle();
		PioneerKit.pRegisterRemoteCtrlListener(mListener);
		PioneerKit.pRegisterMediaInfoReqListener(mListener);
		PioneerKit.pRegisterAppFocusListener(mListener);
		mEvents.clear();
	}

	@Test
	public void startBindsAndCertificationIsRefused() {
		assertTrue(mUnit.isRegistered(mPkg));
		assertTrue(mUnit.hasMessenger());
		// The kit reports its version to the head unit when it registers.
		assertEquals("1.1.1.1", mUnit.getKitVersion(mPkg));
		assertEquals(Arrays.asList(mPkg), mUnit.getCertificationRequests());
		assertEquals(Arrays.asList("certified false"), mEvents);
		// A refused certification leaves advanced mode off.
		assertFalse(PioneerKit.pIsAdvancedAppMode());
	}

	@Test
	public void advancedModeStartHandsOverTheSpecAndStopEndsIt() throws Exception {
		mUnit.startAdvancedMode(PioneerHeadUnit.spec(7, 2, 1, 1, 0, 1));
		idle();
		assertTrue(PioneerKit.pIsAdvancedAppMode());
		// Each spec field arrives unchanged, 7, 2, 1, 1, 0, 1, in the order they were built.
		assertEquals(Arrays.asList(7, 2, 1, 1, 0, 1), Arrays.asList(mSpec.getExtDeviceID(), mSpec.getPointerNum(),
				mSpec.getLocationDevice(), mSpec.getRemoteController(), mSpec.getConnectedMode(), mSpec.getCanBusController()));
		mUnit.stopAdvancedMode();
		idle();
		assertFalse(PioneerKit.pIsAdvancedAppMode());
		assertEquals(Arrays.asList("certified false", "start", "stop"), mEvents);
	}

	@Test
	public void driveStoppingAndParkingReachTheListener() throws Exception {
		// Drive stopping reads true before the head unit has sent any value.
		assertTrue(PioneerKit.pIsDriveStopping());
		mUnit.setDriveStopping(false);
		mUnit.setParkingSwitch(false);
		idle();
		assertFalse(PioneerKit.pIsDriveStopping());
		// Each change gives one callback, in the order sent, after the certification entry.
		assertEquals(Arrays.asList("certified false", "stopping false", "parking false"), mEvents);
	}

	@Test
	public void remoteFocusAndVoiceRecognitionReachRegisteredListeners() throws Exception {
		startAdvancedMode();
		PioneerKit.pRegisterVRStateListener(mListener);
		mUnit.sendRemoteCode(3);
		mUnit.startFocus(mPkg);
		mUnit.stopFocus();
		mUnit.setVRAvailable(true);
		mUnit.replyVR(1, 1);
		mUnit.terminateVR();
		idle();
		assertTrue(PioneerKit.pIsVRStateAvailable());
		// Each event arrives once, in the order the head unit sent it, and the VR state flag
		// follows the last value sent.
		assertEquals(Arrays.asList("remote 3", "focus", "unfocus", "vr true", "vrReply 1 1", "vrEnd"), mEvents);
	}

	@Test
	public void trackInfoRequestIsAnsweredWithEncodedBytes() throws Exception {
		startAdvancedMode();
		mUnit.requestTrackInfoSetting();
		mUnit.requestTrackInfo(PioneerKit.TYPE_TRACK_TITLE, 0x0102030405060708L);
		idle();
		// The request type 3 and the full 64-bit token arrive unchanged.
		assertEquals(Arrays.asList("setting?", "info? 3 " + 0x0102030405060708L), mEvents);

		TrackTitleReplyData reply = new TrackTitleReplyData(0x0102030405060708L);
		reply.setTrackTitle("A");
		assertTrue(PioneerKit.pSendTrackInfo(PioneerKit.TYPE_TRACK_TITLE, reply));
		// The head unit receives type 3, the eight token bytes big-endian, and length 2 for 'A'
		// plus its terminator, followed by 'A' and 0.
		assertArrayEquals(new byte[] {3, 1, 2, 3, 4, 5, 6, 7, 8, 0, 2, 'A', 0}, mUnit.getTrackInfos().get(0));
	}

	@Test
	public void mediaStatusAndVoiceRequestsReachTheHeadUnit() throws Exception {
		mUnit.setVRAvailable(true);
		// Each call returns true, and the head unit keeps the value it was given.
		assertTrue(PioneerKit.pSetMediaPlayerStatus(1));
		assertTrue(PioneerKit.pRequestVoiceRecognition(1));
		assertTrue(PioneerKit.pSendVRTerminateReply(1));
		assertEquals(Integer.valueOf(1), mUnit.getMediaPlayerStatus(mPkg));
		assertEquals(Arrays.asList(1), mUnit.getVRRequests());
		assertEquals(Arrays.asList(1), mUnit.getVRTerminateReplies());
	}

	@Test
	public void deviceServiceSppCallsAndListener() throws Exception {
		ExtDeviceServiceIF.registerSPPListener(mListener);
		assertTrue(ExtDeviceServiceIF.startSpp());
		// startSpp followed by a connected state gives accept and then connected on the listener,
		// and the device address is kept.
		mUnit.setSppState(ExtDeviceServiceIF.SPP_STATE_CONNECTED, "00:11:22:33:44:55");
		idle();
		assertEquals(ExtDeviceServiceIF.SPP_STATE_CONNECTED, ExtDeviceServiceIF.getSppState());
		assertEquals("00:11:22:33:44:55", ExtDeviceServiceIF.getSppConnectedDevice());
		ExtDeviceServiceIF.setServiceAutoBoot(true);
		ExtDeviceServiceIF.setSppNotification(ExtDeviceServiceIF.SPP_NOTIFICATION_ON);
		assertTrue(ExtDeviceServiceIF.isServiceAutoBoot());
		assertEquals(ExtDeviceServiceIF.SPP_NOTIFICATION_ON, ExtDeviceServiceIF.getSppNotification());
		// After unregistering and stopping, the state is none again and no further SPP callback
		// reaches the log.
		ExtDeviceServiceIF.unregisterSPPListener(mListener);
		ExtDeviceServiceIF.stopSpp();
		idle();
		assertEquals(ExtDeviceServiceIF.SPP_STATE_NONE, ExtDeviceServiceIF.getSppState());
		assertEquals(Arrays.asList("certified false", "spp accept", "spp connected"), mEvents);
	}

	@Test
	public void touchesAreInjectedUnlessTouchDeliveryIsOff() throws Exception {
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
		int[] at = new int[2];
		// The head unit sends screen coordinates, so the tap lands 10 px inside the view's
		// position on screen.
		view.getLocationOnScreen(at);

		sendTap(at[0] + 10, at[1] + 10);
		assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), touches);
		// There is one inject result per event, and both are true.
		assertEquals(Arrays.asList(true, true), mUnit.getInjectResults());

		// With delivery off, neither event reaches the view or adds an inject result, so both
		// counts stay at 2.
		PioneerKit.pTouchDeliver(false);
		sendTap(at[0] + 10, at[1] + 10);
		assertEquals(2, touches.size());
		assertEquals(2, mUnit.getInjectResults().size());
	}

	/** Sends down and up through the head unit and waits until the event thread has handled both. */
	private void sendTap(float x, float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		assertTrue(mUnit.sendInputEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)));
		assertTrue(mUnit.sendInputEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0)));
		final CountDownLatch done = new CountDownLatch(1);
		// A marker posted after the two events runs only once the handler has taken both, because
		// the handler processes messages in order.
		EventProcessManager.Instance().getEventHandler().post(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		// Waits at most 500 rounds of 10 ms, about 5 s, and idles the main looper between waits so
		// work handed to it can run. A timeout does not fail here; the caller's assertions catch
		// it.
		for (int i = 0; i < 500 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
			idle();
		}
		// A last idle runs anything posted to the main looper after the marker ran.
		idle();
	}

	@Test
	public void stopUnregistersAndUnbinds() throws Exception {
		startAdvancedMode();
		PioneerKit.pStopPioneerKit(mApp, mListener);
		idle();
		assertFalse(mUnit.isRegistered(mPkg));
		assertFalse(mUnit.hasMessenger());
		assertFalse(PioneerKit.pIsAdvancedAppMode());
		mUnit.sendRemoteCode(1);
		mUnit.setDriveStopping(false);
		idle();
		// startAdvancedMode cleared the log, so an empty log shows that the remote code and the
		// drive change sent after stopping reached no listener.
		assertEquals(new ArrayList<String>(), mEvents);
		// The stop unbound exactly one connection.
		assertEquals(1, shadowOf(mApp).getUnboundServiceConnections().size());

		// a stop before the service has connected still unbinds
		assertTrue(PioneerKit.pStartPioneerKit(mApp, mListener));
		PioneerKit.pStopPioneerKit(mApp, mListener);
		assertEquals(1, shadowOf(mApp).getUnboundServiceConnections().size());
		assertEquals(0, shadowOf(mApp).getBoundServiceConnections().size());
		// Robolectric still delivers the withdrawn connection; the stop in tearDown ends it
		idle();
	}
}
