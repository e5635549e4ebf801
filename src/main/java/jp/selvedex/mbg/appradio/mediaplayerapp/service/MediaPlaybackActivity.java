/*
 * Shows the bound playback service's current track and controls it with previous, play/pause and
 * next. A REFRESH handler message runs refreshNow and then queueNextRefresh, so each refresh
 * schedules the next one while the screen is resumed. onPause clears mResumed and removes the
 * pending message, which stops the loop until onResume starts it again. Each button calls the
 * service and then refreshes at once, so the labels and times follow the action. The binding token
 * is taken in onCreate and released in onDestroy.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.service;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.selvedex.mbg.appradio.mediaplayerapp.R;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaUtils;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtBaseActivity;

/**
 * Now-playing screen: names and times of the service's current track with previous, play/pause
 * and next. It refreshes itself while resumed, so a track changed by completion or by a remote
 * code shows too.
 */
public class MediaPlaybackActivity extends ExtBaseActivity {

	/**
	 * The only message the handler acts on; queueNextRefresh removes any pending one before
	 * sending, so at most one is queued.
	 */
	private static final int REFRESH = 1;

	private MediaUtils.ServiceToken mToken = null;
	private TextView mTrackName;
	private TextView mArtistName;
	private TextView mAlbumName;
	private TextView mCurrentTime;
	private TextView mTotalTime;
	private ProgressBar mProgress;
	private Button mPauseButton;
	/**
	 * Set only between onResume and onPause; onServiceConnected checks it, so a connection
	 * arriving while paused starts no loop.
	 */
	private boolean mResumed = false;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == REFRESH) {
				// The delay comes from refreshNow itself, so the tick rate follows the playing
				// state.
				queueNextRefresh(refreshNow());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_player);
		mTrackName = (TextView) findViewById(R.id.trackname);
		mArtistName = (TextView) findViewById(R.id.artistname);
		mAlbumName = (TextView) findViewById(R.id.albumname);
		mCurrentTime = (TextView) findViewById(R.id.currenttime);
		mTotalTime = (TextView) findViewById(R.id.totaltime);
		mProgress = (ProgressBar) findViewById(android.R.id.progress);
		mPauseButton = (Button) findViewById(R.id.pause);
		// Progress is per mille of the duration.
		mProgress.setMax(1000);
		// Kept so onDestroy can unbind the same connection.
		mToken = MediaUtils.bindToService(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mResumed = true;
		queueNextRefresh(refreshNow());
	}

	@Override
	protected void onPause() {
		mResumed = false;
		// Without this the queued refresh would keep updating the views after the screen left the
		// front.
		mHandler.removeMessages(REFRESH);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		MediaUtils.unbindFromService(mToken);
		super.onDestroy();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		super.onServiceConnected(name, service);
		if (mResumed) {
			queueNextRefresh(refreshNow());
		}
	}

	public void OnPrevClick(View v) {
		try {
			if (mService != null) {
				mService.prev();
			}
		} catch (RemoteException ex) {
			MediaPlayerLog.e(toString() + " FUNC: " + "OnPrevClick");
			MediaPlayerLog.e(ex.getClass().getName() + " : " + ex.getMessage());
		}
		// Refreshes right away instead of waiting up to a second, so the new track shows at once.
		queueNextRefresh(refreshNow());
	}

	public void OnPauseClick(View v) {
		try {
			if (mService != null) {
				if (mService.isPlaying()) {
					mService.pause();
				} else {
					mService.play();
				}
			}
		} catch (RemoteException ex) {
			MediaPlayerLog.e(toString() + " FUNC: " + "OnPauseClick");
			MediaPlayerLog.e(ex.getClass().getName() + " : " + ex.getMessage());
		}
		queueNextRefresh(refreshNow());
	}

	public void OnNextClick(View v) {
		try {
			if (mService != null) {
				mService.next();
			}
		} catch (RemoteException ex) {
			MediaPlayerLog.e(toString() + " FUNC: " + "OnNextClick");
			MediaPlayerLog.e(ex.getClass().getName() + " : " + ex.getMessage());
		}
		queueNextRefresh(refreshNow());
	}

	/**
	 * Keeps one refresh pending.
	 */
	private void queueNextRefresh(long delay) {
		// Removing first keeps button presses and connection callbacks from stacking parallel
		// refresh loops.
		mHandler.removeMessages(REFRESH);
		mHandler.sendEmptyMessageDelayed(REFRESH, delay);
	}

	/**
	 * Shows the service's current track; returns the ms until the next refresh, at the next
	 * whole second while playing.
	 */
	private long refreshNow() {
		// 500 ms is the delay used with no service, while paused, and after a failed remote call.
		long remaining = 500;
		if (mService == null) {
			return remaining;
		}
		try {
			mTrackName.setText(mService.getTrackName());
			mArtistName.setText(mService.getArtistName());
			mAlbumName.setText(mService.getAlbumName());
			long pos = mService.position();
			long duration = mService.duration();
			// The service reports -1 for both values when no track is loaded, so placeholders show
			// then.
			if (pos >= 0 && duration > 0) {
				mCurrentTime.setText(MediaUtils.makeTimeString(this, pos / 1000));
				mTotalTime.setText(MediaUtils.makeTimeString(this, duration / 1000));
				// Computed in long, so it cannot overflow int; for example, pos 30000 and duration
				// 120000 give 30000000 / 120000 = 250 of 1000.
				mProgress.setProgress((int) (1000 * pos / duration));
			} else {
				mCurrentTime.setText("--:--");
				mTotalTime.setText("--:--");
				mProgress.setProgress(0);
			}
			if (mService.isPlaying()) {
				mPauseButton.setText(R.string.playback_pause);
				// Aligns the next tick with the next whole second; for example, pos 12340 leaves
				// 1000 - 340 = 660 ms.
				remaining = 1000 - (pos % 1000);
			} else {
				mPauseButton.setText(R.string.playback_play);
			}
		} catch (RemoteException ex) {
			MediaPlayerLog.e(toString() + " FUNC: " + "refreshNow");
			MediaPlayerLog.e(ex.getClass().getName() + " : " + ex.getMessage());
		}
		return remaining;
	}
}
