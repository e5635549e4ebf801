/*
 * Checks that MediaUtils.makeTimeString adds an hours field from 3600 s on, and how
 * RepeatingImageButton reports a held press versus a tap. button() places the button in a
 * Robolectric activity. It wires a repeat listener that records each repeat count into mCounts and
 * each held time into mHeld, and a click listener that sets mClicked. Each test then dispatches
 * touch events and advances the main looper's clock so the button's delayed callbacks run.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaUtils;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.RepeatingImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The time format the screens show and the held seek buttons of the video screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackControlsTest {

	@Test
	public void makeTimeStringShowsHoursFromOneHour() {
		// 3599 s is 59 min 59 s, the largest value shown without hours; one second more gives
		// 1:00:00.
		assertEquals("59:59", MediaUtils.makeTimeString(null, 3599));
		assertEquals("1:00:00", MediaUtils.makeTimeString(null, 3600));
	}

	/**
	 * JUnit builds a new test instance for each test method, so these recorders start empty in
	 * every test.
	 */
	private final List<Integer> mCounts = new ArrayList<Integer>();
	private final List<Long> mHeld = new ArrayList<Long>();
	private boolean mClicked = false;

	private RepeatingImageButton button() {
		// setup() takes the activity through create, start and resume, so the button is attached
		// to a live window.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RepeatingImageButton button = new RepeatingImageButton(activity, null);
		activity.setContentView(button);
		// The 260 passed with the listener is the repeat interval in ms; the held times asserted
		// below grow in steps of 260.
		button.setRepeatListener(new RepeatingImageButton.RepeatListener() {
			public void onRepeat(View v, long howlong, int repeatcount) {
				mCounts.add(repeatcount);
				mHeld.add(howlong);
			}
		}, 260);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mClicked = true;
			}
		});
		// Runs the pending main-looper work of attaching the button before any touch arrives.
		ShadowLooper.idleMainLooper();
		return button;
	}

	private static void touch(View v, int action) {
		// Down time and event time are the same uptime; (5, 5) lies inside the button and 0 is the
		// meta state.
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
	}

	@Test
	public void heldButtonCountsAtItsIntervalAndEndsWithMinusOne() {
		RepeatingImageButton button = button();

		touch(button, MotionEvent.ACTION_DOWN);
		// The first repeat fires after the long-press timeout and two more follow 260 ms apart;
		// the extra 10 ms covers the third without reaching a fourth, which would need another
		// 260.
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 2 * 260 + 10, TimeUnit.MILLISECONDS);
		assertEquals(Arrays.asList(0, 1, 2), mCounts);
		assertEquals(Arrays.asList(0L, 260L, 520L), mHeld);

		// Held time counts from the first repeat, so release comes at 520 + 10 + 100 = 630 ms, the
		// value the final -1 call carries.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		touch(button, MotionEvent.ACTION_UP);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(Arrays.asList(0, 1, 2, -1), mCounts);
		assertEquals(630L, (long) mHeld.get(3));
		// a held press is no click
		assertFalse(mClicked);
	}

	@Test
	public void tapIsAClickWithoutRepeats() {
		RepeatingImageButton button = button();

		touch(button, MotionEvent.ACTION_DOWN);
		// 100 ms is shorter than the platform's long-press timeout, so no repeat has started when
		// the finger lifts.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		touch(button, MotionEvent.ACTION_UP);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertTrue(mClicked);
		assertTrue(mCounts.isEmpty());
	}
}
