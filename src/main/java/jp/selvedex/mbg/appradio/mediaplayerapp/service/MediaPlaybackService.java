package jp.selvedex.mbg.appradio.mediaplayerapp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.widget.RemoteViews;

import java.io.IOException;
import java.util.Arrays;

import jp.selvedex.mbg.appradio.mediaplayerapp.R;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaUtils;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.VideoPlayerActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.DensityUtil;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtRequiredListener;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.IExtServiceListener;
import jp.selvedex.mbg.pioneerkit.ExtCertifiedInfo;
import jp.selvedex.mbg.pioneerkit.ExtDeviceSpecInfo;
import jp.selvedex.mbg.pioneerkit.ExtLocation;
import jp.selvedex.mbg.pioneerkit.PioneerKit;
import jp.selvedex.mbg.pioneerkit.replydata.TrackAlbumTitleReplyData;
import jp.selvedex.mbg.pioneerkit.replydata.TrackArtistNameReplyData;
import jp.selvedex.mbg.pioneerkit.replydata.TrackElapsedTimeNotificationData;
import jp.selvedex.mbg.pioneerkit.replydata.TrackInfoReplyData;
import jp.selvedex.mbg.pioneerkit.replydata.TrackInfoReplyDataBase;
import jp.selvedex.mbg.pioneerkit.replydata.TrackSettingInfoReplyData;
import jp.selvedex.mbg.pioneerkit.replydata.TrackTitleReplyData;
import jp.selvedex.toyota.aamkit.ToyotaExtCertifiedInfo;
import jp.selvedex.toyota.aamkit.ToyotaExtDeviceSpecInfo;

/**
 * Plays a queue of audio ids from the media database, one MediaPlayer per track, and goes on to
 * the next track at completion. It takes the head units' remote codes and answers their
 * track-info requests through ExtRequiredListener.
 */
public class MediaPlaybackService extends Service implements IExtServiceListener {

	private static final String CHANNEL_ID = "playback";
	private static final int PLAYBACK_NOTIFICATION = 1;

	private static final String[] TRACK_COLS = new String[] {
			MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.ARTIST,
			MediaStore.Audio.Media.ALBUM,
	};

	/** null until a track opened */
	private MediaPlayer mPlayer = null;
	private long[] mPlayList = new long[0];
	/** index into mPlayList, -1 until open */
	private int mPlayPos = -1;
	private String mTrackName = null;
	private String mArtistName = null;
	private String mAlbumName = null;
	/** set by playVideo while the video screen is in front */
	private boolean mIsVideoPlaying = false;

	@Override
	public void onCreate() {
		super.onCreate();
		ExtRequiredListener.Instance().reg(this);
		ExtRequiredListener.Instance().regService(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onDestroy() {
		ExtRequiredListener.Instance().unreg(this);
		ExtRequiredListener.Instance().unregService();
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(PLAYBACK_NOTIFICATION);
		super.onDestroy();
	}

	/**
	 * Playing ends at the last track, which stays loaded.
	 */
	private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			if (mPlayPos + 1 < mPlayList.length) {
				mPlayPos++;
				openCurrent();
				play();
			} else {
				updateNotification();
			}
		}
	};

	/**
	 * Reads the current track's names and prepares a new player for it. A track that can't be
	 * opened leaves no player, so it reports no position and does not play.
	 */
	private void openCurrent() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		long id = mPlayList[mPlayPos];
		mTrackName = null;
		mArtistName = null;
		mAlbumName = null;
		Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, TRACK_COLS,
				MediaStore.Audio.Media._ID + "=?", new String[] { String.valueOf(id) }, null);
		if (c != null) {
			if (c.moveToFirst()) {
				mTrackName = c.getString(0);
				mArtistName = c.getString(1);
				mAlbumName = c.getString(2);
			}
			c.close();
		}
		MediaPlayer player = new MediaPlayer();
		player.setOnCompletionListener(mCompletionListener);
		try {
			player.setDataSource(this, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id));
			player.prepare();
			mPlayer = player;
		} catch (IOException ex) {
			MediaPlayerLog.e(toString() + " FUNC: " + "openCurrent");
			MediaPlayerLog.e(ex.getClass().getName() + " : " + ex.getMessage());
			player.release();
		}
	}

	private void open(long[] list, int position) {
		mPlayList = Arrays.copyOf(list, list.length);
		mPlayPos = position;
		openCurrent();
		play();
	}

	public boolean isPlaying() {
		return mPlayer != null && mPlayer.isPlaying();
	}

	private void play() {
		if (mPlayer != null && !mPlayer.isPlaying()) {
			mPlayer.start();
		}
		updateNotification();
	}

	public void pause() {
		if (isPlaying()) {
			mPlayer.pause();
		}
		updateNotification();
	}

	/**
	 * Wraps from the last track to the first.
	 */
	private void next() {
		if (mPlayList.length == 0) {
			return;
		}
		mPlayPos = (mPlayPos + 1) % mPlayList.length;
		openCurrent();
		play();
	}

	/**
	 * As on the video screen: from 3 s on the track restarts, before that the previous one plays
	 * (the first wraps to the last).
	 */
	private void prev() {
		if (mPlayList.length == 0) {
			return;
		}
		if (position() >= VideoPlayerActivity.MIN_TRACK_DOWN_SEC) {
			seek(0);
		} else {
			mPlayPos = (mPlayPos + mPlayList.length - 1) % mPlayList.length;
			openCurrent();
		}
		play();
	}

	private long getAudioId() {
		return mPlayPos < 0 ? -1 : mPlayList[mPlayPos];
	}

	private long position() {
		return mPlayer == null ? -1 : mPlayer.getCurrentPosition();
	}

	private long duration() {
		return mPlayer == null ? -1 : mPlayer.getDuration();
	}

	/**
	 * Clamped to the track.
	 */
	private void seek(long pos) {
		if (mPlayer != null) {
			mPlayer.seekTo((int) Math.max(0, Math.min(pos, mPlayer.getDuration())));
		}
	}

	/**
	 * Ongoing while playing, removed otherwise; a tap opens the now-playing screen.
	 */
	private void updateNotification() {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if (!isPlaying()) {
			nm.cancel(PLAYBACK_NOTIFICATION);
			return;
		}
		RemoteViews views = new RemoteViews(getPackageName(), DensityUtil.getNotificationLayout(this));
		views.setTextViewText(R.id.trackname, mTrackName);
		views.setTextViewText(R.id.artistalbum, mArtistName + " - " + mAlbumName);
		Intent intent = new Intent(this, MediaPlaybackActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.label_now_playing), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(android.R.drawable.ic_media_play)
				.setContent(views)
				.setOngoing(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, intent,
						PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		nm.notify(PLAYBACK_NOTIFICATION, builder.build());
	}

	/**
	 * Remote codes: 0 toggles, 1 plays, 2 pauses, 3 next, 4 previous, 5 and 6 seek +-5000 ms.
	 * While the video screen is open, paused too (mbIsVideoPlayed), the codes are its own.
	 */
	@Override
	public void onReceiveRemoteCtrl(int remoteCtrlInfo) {
		if (mIsVideoPlaying || MediaUtils.mbIsVideoPlayed) {
			return;
		}
		switch (remoteCtrlInfo) {
		case 0:
			if (isPlaying()) {
				pause();
			} else {
				play();
			}
			break;
		case 1:
			play();
			break;
		case 2:
			pause();
			break;
		case 3:
			next();
			break;
		case 4:
			prev();
			break;
		case 5:
			seek(position() + 5000);
			break;
		case 6:
			seek(position() - 5000);
			break;
		default:
			break;
		}
	}

	@Override
	public void onToyotaReceiveRemoteCtrl(int remoteCtrlInfo) {
		onReceiveRemoteCtrl(remoteCtrlInfo);
	}

	/**
	 * Number and duration, title, artist, album and elapsed time can be sent; nothing is sent
	 * unasked.
	 */
	public void onReceiveTrackInfoSettingRequest() {
		TrackSettingInfoReplyData reply = new TrackSettingInfoReplyData();
		reply.setAutoNotification(false);
		reply.setTrackInformation(true);
		reply.setTrackTitle(true);
		reply.setArtistName(true);
		reply.setAlbumTitle(true);
		reply.setElapsedTime(true);
		PioneerKit.pSendTrackInfoSetting(reply);
	}

	/**
	 * Answers for the current track whatever token was asked; its audio id is the token, -1 when
	 * nothing is loaded (the strings then go out empty). Times are in seconds.
	 */
	public void onReceiveTrackInfoRequest(int type, long token) {
		long id = getAudioId();
		TrackInfoReplyDataBase reply;
		switch (type) {
		case PioneerKit.TYPE_TRACK_INFO:
			TrackInfoReplyData info = new TrackInfoReplyData(id);
			info.setTrackNumber(mPlayPos + 1);
			info.setDurationTime((int) (duration() / 1000));
			reply = info;
			break;
		case PioneerKit.TYPE_TRACK_TITLE:
			TrackTitleReplyData title = new TrackTitleReplyData(id);
			title.setTrackTitle(mTrackName);
			reply = title;
			break;
		case PioneerKit.TYPE_TRACK_ARTIST:
			TrackArtistNameReplyData artist = new TrackArtistNameReplyData(id);
			artist.setArtistName(mArtistName);
			reply = artist;
			break;
		case PioneerKit.TYPE_TRACK_ALBUM:
			TrackAlbumTitleReplyData album = new TrackAlbumTitleReplyData(id);
			album.setAlbumTitle(mAlbumName);
			reply = album;
			break;
		case PioneerKit.TYPE_TRACK_ELAPSED_TIME:
			TrackElapsedTimeNotificationData elapsed = new TrackElapsedTimeNotificationData(id);
			elapsed.setElapsedTime((int) (position() / 1000));
			reply = elapsed;
			break;
		default:
			return;
		}
		PioneerKit.pSendTrackInfo(type, reply);
	}

	@Override
	public void onStartAdvancedAppMode(ExtDeviceSpecInfo deviceSpecInfo) {
	}

	@Override
	public void onStopAdvancedAppMode() {
	}

	@Override
	public void onReceiveParkingInfo(boolean parkingInfo) {
	}

	@Override
	public void onReceiveParkingSwitch(boolean stateOfParkingSwitch) {
	}

	@Override
	public void onReceiveDriveStopping(boolean stateOfDriveStopping) {
	}

	@Override
	public ExtCertifiedInfo onRequireCertification() {
		return null;
	}

	@Override
	public void onCertifiedResult(boolean authenticated) {
	}

	@Override
	public void onReceiveLocationInfo(ExtLocation location) {
	}

	@Override
	public void onToyotaStartAdvancedAppMode(ToyotaExtDeviceSpecInfo deviceSpecInfo) {
	}

	@Override
	public void onToyotaStopAdvancedAppMode() {
	}

	@Override
	public void onToyotaReceiveDriveStopping(boolean stateOfDriveStopping) {
	}

	@Override
	public void onToyotaReceiveParkingSwitch(boolean stateOfParkingSwitch) {
	}

	@Override
	public ToyotaExtCertifiedInfo onToyotaRequireCertification() {
		return null;
	}

	@Override
	public void onToyotaCertifiedResult(boolean authenticated) {
	}

	/**
	 * The names inside the Stub are its own, so each call goes to the service explicitly.
	 */
	private final IMediaPlaybackService.Stub mBinder = new IMediaPlaybackService.Stub() {
		public long[] getQueue() {
			return mPlayList;
		}

		public long getAudioId() {
			return MediaPlaybackService.this.getAudioId();
		}

		public boolean isPlaying() {
			return MediaPlaybackService.this.isPlaying();
		}

		public void pause() {
			MediaPlaybackService.this.pause();
		}

		public void play() {
			MediaPlaybackService.this.play();
		}

		public void prev() {
			MediaPlaybackService.this.prev();
		}

		public void next() {
			MediaPlaybackService.this.next();
		}

		public void playVideo(boolean play) {
			mIsVideoPlaying = play;
		}

		public void open(long[] list, int position) {
			MediaPlaybackService.this.open(list, position);
		}

		public long position() {
			return MediaPlaybackService.this.position();
		}

		public long duration() {
			return MediaPlaybackService.this.duration();
		}

		public String getTrackName() {
			return mTrackName;
		}

		public String getArtistName() {
			return mArtistName;
		}

		public String getAlbumName() {
			return mAlbumName;
		}
	};
}
