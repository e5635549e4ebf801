package jp.selvedex.mbg.appradio.mediaplayerapp.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.Locale;

import jp.selvedex.mbg.appradio.mediaplayerapp.service.IMediaPlaybackService;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlaybackService;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlayerLog;

/**
 * Shared state of the app and the connection to MediaPlaybackService.
 */
public class MediaUtils {

	public interface Defs {
	}

	/** True once the kits asked for certification; ExtBaseActivity then skips restarting them. */
	public static boolean bIsStart = false;
	/** True while the video screen is open. */
	public static boolean mbIsVideoPlayed = false;
	/** True while the video screen is paused; it then ignores remote codes. */
	public static boolean mbIsVideoBackGround = false;
	/** Set on each connection, cleared when the last token is unbound. */
	public static IMediaPlaybackService sService = null;

	private static HashSet<ServiceToken> sTokens = new HashSet<ServiceToken>();

	public static class ServiceToken {
		private Context mContext;
		private ServiceBinder mBinder;

		ServiceToken(Context context, ServiceBinder binder) {
			mContext = context;
			mBinder = binder;
		}
	}

	/**
	 * Sets sService before the caller's connection hears of it.
	 */
	private static class ServiceBinder implements ServiceConnection {
		private ServiceConnection mCallback;

		ServiceBinder(ServiceConnection callback) {
			mCallback = callback;
		}

		public void onServiceConnected(ComponentName className, IBinder service) {
			sService = IMediaPlaybackService.Stub.asInterface(service);
			if (mCallback != null) {
				mCallback.onServiceConnected(className, service);
			}
		}

		public void onServiceDisconnected(ComponentName className) {
			if (mCallback != null) {
				mCallback.onServiceDisconnected(className);
			}
			sService = null;
		}
	}

	/**
	 * Starts the service, so that it keeps playing after every screen is unbound, and binds to
	 * it. Returns null when the bind fails.
	 */
	public static ServiceToken bindToService(Context context, ServiceConnection callback) {
		context.startService(new Intent(context, MediaPlaybackService.class));
		ServiceBinder sb = new ServiceBinder(callback);
		if (context.bindService(new Intent(context, MediaPlaybackService.class), sb, 0)) {
			ServiceToken token = new ServiceToken(context, sb);
			sTokens.add(token);
			return token;
		}
		return null;
	}

	public static void unbindFromService(ServiceToken token) {
		if (token == null || !sTokens.remove(token)) {
			return;
		}
		token.mContext.unbindService(token.mBinder);
		if (sTokens.isEmpty()) {
			sService = null;
		}
	}

	/**
	 * The ids in column col of the cursor's rows, in order.
	 */
	public static long[] getSongList(Cursor cursor, int col) {
		long[] list = new long[cursor.getCount()];
		for (int i = 0; i < list.length; i++) {
			cursor.moveToPosition(i);
			list[i] = cursor.getLong(col);
		}
		return list;
	}

	/**
	 * Plays the list from position through the service.
	 */
	public static void playAll(long[] list, int position) {
		try {
			sService.open(list, position);
		} catch (RemoteException ex) {
			MediaPlayerLog.e("MediaUtils FUNC: playAll");
			MediaPlayerLog.e(ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * m:ss below one hour, h:mm:ss from one hour; e.g. 65 gives 1:05, 3661 gives 1:01:01.
	 */
	public static String makeTimeString(Context context, long secs) {
		if (secs < 3600) {
			return String.format(Locale.US, "%d:%02d", secs / 60, secs % 60);
		}
		return String.format(Locale.US, "%d:%02d:%02d", secs / 3600, (secs / 60) % 60, secs % 60);
	}
}
