/*
 * Base for the objects that inject pointer, trackball and key events into the system. EventDeliver
 * picks among the three inject methods by event type and source. init is left to subclasses, which
 * can call checkState to refuse work before setup.
 */
package jp.selvedex.mbg.pioneerkit.common.event;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

public abstract class PEventInputManager {

	/**
	 * checkState() throws IllegalStateException until a subclass sets this to true.
	 */
	protected boolean bInited = false;

	public abstract boolean init(Context context);

	protected void checkState() {
		if (bInited == false) {
			throw new IllegalStateException("PEventInputManager hasn't been initialized!");
		}
	}

	public abstract boolean injectPointerEvent(MotionEvent event, boolean immediateSync);
	public abstract boolean injectTrackballEvent(MotionEvent event, boolean immediateSync);
	public abstract boolean injectKeyEvent(KeyEvent event, boolean immediateSync);

}
