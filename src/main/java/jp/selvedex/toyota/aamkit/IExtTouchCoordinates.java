package jp.selvedex.toyota.aamkit;

import android.view.MotionEvent;

/**
 * Touch coordinates reported by the head unit.
 */
public interface IExtTouchCoordinates {
	public void onReceiveTouchCoordinates(MotionEvent event);
}
