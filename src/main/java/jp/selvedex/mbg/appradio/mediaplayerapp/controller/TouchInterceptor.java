package jp.selvedex.mbg.appradio.mediaplayerapp.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The track list (@android:id/list of the abc list layouts). While a drop listener is set (sort
 * mode), a touch takes the row under it, the row follows the finger, and on release the listener
 * hears the row's position and the position it was dropped on. Without a listener it is a plain
 * ListView.
 */
public class TouchInterceptor extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener mDropListener = null;
	/** The row being dragged; null while no drag is in progress. */
	private View mDragView = null;
	/** Position the drag began at, and the position now under the finger. */
	private int mSrcDragPos;
	private int mDragPos;
	private int mStartY;

	public TouchInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDropListener == null) {
			return super.onTouchEvent(ev);
		}
		// Sort mode: touches drag rows instead of scrolling or clicking.
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mSrcDragPos = mDragPos = rowAt(y);
			if (mDragPos != INVALID_POSITION) {
				mDragView = getChildAt(mDragPos - getFirstVisiblePosition());
				mStartY = y;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDragView != null) {
				mDragView.setTranslationY(y - mStartY);
				int pos = rowAt(y);
				if (pos != INVALID_POSITION) {
					mDragPos = pos;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			DropItem();
			break;
		}
		return true;
	}

	/**
	 * Ends a drag in progress by dropping the row where it is now; does nothing without a drag.
	 */
	public void DropItem() {
		if (mDragView == null) {
			return;
		}
		mDragView.setTranslationY(0);
		mDragView = null;
		if (mDragPos != mSrcDragPos && mDropListener != null) {
			mDropListener.drop(mSrcDragPos, mDragPos);
		}
	}

	/**
	 * The row whose place in the list holds y; the dragged row's offset is not counted.
	 */
	private int rowAt(int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (y >= child.getTop() && y < child.getBottom()) {
				return getFirstVisiblePosition() + i;
			}
		}
		return INVALID_POSITION;
	}
}
