// Stand-in for the phone's part behind VideoView, which Robolectric leaves passive: the decoder that
// reads a video's length (from the media info MediaStoreStandIn gave ShadowMediaPlayer), reports it
// prepared and plays it to its end; and the activity manager that reports which app is in front.
package jp.selvedex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Process;
import android.widget.VideoView;

import java.util.Collections;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

public final class VideoStandIn {

	private VideoStandIn() {
	}

	/** Opens the view's video: its length becomes known and the prepared listener runs. */
	public static void prepare(VideoView view) {
		ShadowVideoView video = shadowOf(view);
		Uri uri = Uri.parse(video.getVideoURIString());
		video.setDuration(ShadowMediaPlayer.getMediaInfo(DataSource.toDataSource(view.getContext(), uri)).duration);
		video.getOnPreparedListener().onPrepared(null);
	}

	/** Plays the video to its end: the position reaches the length and the completion listener runs. */
	public static void playToEnd(VideoView view) {
		view.seekTo(view.getDuration());
		shadowOf(view).getOnCompletionListener().onCompletion(null);
	}

	/** The activity's screen is the one in front: its process in the foreground, its task on top. */
	public static void bringToFront(Activity activity) {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				activity.getPackageName(), Process.myPid(), null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = activity.getComponentName();
		task.topActivity = activity.getComponentName();
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Collections.singletonList(process));
		shadowOf(am).setTasks(Collections.singletonList(task));
	}
}
