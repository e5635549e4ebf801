package jp.selvedex.mbg.pioneerkit.common.event;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Hands events from the head unit to the input manager that injects them. Runs on the event
 * thread. While touch delivery is off, events are dropped.
 */
public class EventDeliver {

	private static PEventInputManager sInputManager = null;

	private static boolean sTouchDeliver = true;

	public static void setPEventInputManager(PEventInputManager inputManager) {
		sInputManager = inputManager;
	}

	public static void setTouchDeliver(boolean touchDeliver) {
		sTouchDeliver = touchDeliver;
	}

	/**
	 * Anything other than a MotionEvent or KeyEvent is ignored, as is every event before an input
	 * manager is set.
	 */
	public static void deliverEvent(Object event) {
		PEventInputManager inputManager = sInputManager;
		if (!sTouchDeliver || inputManager == null) {
			return;
		}
		if (event instanceof MotionEvent) {
			MotionEvent ev = (MotionEvent) event;
			if (ev.isFromSource(InputDevice.SOURCE_TRACKBALL)) {
				inputManager.injectTrackballEvent(ev, true);
			} else {
				inputManager.injectPointerEvent(ev, true);
			}
		} else if (event instanceof KeyEvent) {
			inputManager.injectKeyEvent((KeyEvent) event, true);
		}
	}
}
