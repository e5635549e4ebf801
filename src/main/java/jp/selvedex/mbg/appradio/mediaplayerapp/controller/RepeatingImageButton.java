package jp.selvedex.mbg.appradio.mediaplayerapp.controller;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * An ImageButton that repeats while held. The long press starts it: the listener hears count 0,
 * then 1, 2, ... every interval, and once more with -1 on release. A short tap stays a click.
 */
public class RepeatingImageButton extends ImageButton {

	private long mStartTime;
	private int mRepeatCount;
	private RepeatListener mListener;
	private long mInterval = 500;

	public interface RepeatListener {
		/**
		 * @param v           the button
		 * @param howlong     ms since the long press began
		 * @param repeatcount 0, 1, 2, ... while held, -1 on release
		 */
		void onRepeat(View v, long howlong, int repeatcount);
	}

	public RepeatingImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLongClickable(true);
	}

	public void setRepeatListener(RepeatListener l, long interval) {
		mListener = l;
		mInterval = interval;
	}

	@Override
	public boolean performLongClick() {
		mStartTime = SystemClock.elapsedRealtime();
		mRepeatCount = 0;
		post(mRepeater);
		// Handled, so the release gives no click.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			stopRepeat();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			stopRepeat();
		}
		return super.onKeyUp(keyCode, event);
	}

	private Runnable mRepeater = new Runnable() {
		public void run() {
			doRepeat(false);
			if (isPressed()) {
				postDelayed(this, mInterval);
			}
		}
	};

	/**
	 * The -1 call goes out only when a long press had begun.
	 */
	private void stopRepeat() {
		removeCallbacks(mRepeater);
		if (mStartTime != 0) {
			doRepeat(true);
			mStartTime = 0;
		}
	}

	private void doRepeat(boolean last) {
		long now = SystemClock.elapsedRealtime();
		if (mListener != null) {
			mListener.onRepeat(this, now - mStartTime, last ? -1 : mRepeatCount++);
		}
	}
}
