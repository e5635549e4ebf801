/*
 * Drives MusicTrackList and CreatePlaylist as the launcher opens them, reading playlist order
 * straight from MediaStore's playlist members. setUp installs the media store and head units,
 * registers the playback service's binder and starts the launcher through start(), which keeps
 * each controller in mControllers. tearDown ends all of them before destroying the service and
 * stopping both kits. Each idle() advances main-looper time by 50 ms, and sorting is driven by
 * touch events aimed at the vertical centers of visible rows.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaLauncherActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MediaUtils;
import jp.selvedex.mbg.appradio.mediaplayerapp.app.MusicTrackList;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.CreatePlaylist;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtRequiredListener;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlaybackActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.service.MediaPlaybackService;
import jp.selvedex.mbg.pioneerkit.PioneerKit;
import jp.selvedex.standin.MediaStoreStandIn;
import jp.selvedex.standin.PioneerHeadUnit;
import jp.selvedex.standin.ToyotaHeadUnit;
import jp.selvedex.toyota.aamkit.ToyotaAdvancedAppModeKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

/**
 * MusicTrackList opened from the launcher: playing, sorting a playlist, saving as a playlist.
 * media.csv: songs 1 Blue Highway, 2 Coastal Drive, 3 Night Signal, 4 Open Window, 5 Summer Rain;
 * Road Trip (launcher row 2) holds 2, 4, 1.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackListTest {
	/**
	 * Ids looked up in the options menu; they must match the ids the screen gives its items.
	 */
	private static final int MENU_SORT = 2;
	private static final int MENU_SAVE_AS_PLAYLIST = 3;

	private Application mApp;
	private PioneerHeadUnit mPioneer;
	private ServiceController<MediaPlaybackService> mService;
	/**
	 * Every controller built by start(), launcher first, ended in that order in tearDown.
	 */
	private final List<ActivityController<?>> mControllers = new ArrayList<ActivityController<?>>();
	private MediaLauncherActivity mLauncher;

	@Before
	public void setUp() {
		mApp = RuntimeEnvironment.getApplication();
		MediaStoreStandIn.install(mApp);
		mPioneer = PioneerHeadUnit.install(mApp);
		ToyotaHeadUnit.install(mApp);
		mService = Robolectric.buildService(MediaPlaybackService.class).create();
		ComponentName service = new ComponentName(mApp, MediaPlaybackService.class);
		// The binder is registered for an intent carrying only the component.
		shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(service), service,
				mService.get().onBind(new Intent()));
		mLauncher = start(MediaLauncherActivity.class, null);
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : mControllers) {
			c.pause().stop().destroy();
		}
		mService.destroy();
		PioneerKit.pStopPioneerKit(mApp, ExtRequiredListener.Instance());
		ToyotaAdvancedAppModeKit.tStopToyotaAdvancedAppModeKit(mApp, ExtRequiredListener.Instance());
		MediaUtils.bIsStart = false;
		idle();
	}

	private <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		mControllers.add(c);
		idle();
		return c.get();
	}

	private static void idle() {
		// Runs only what falls due within the next 50 ms; later tasks stay queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Taps a launcher row and opens the track list it starts. */
	private MusicTrackList open(int row) {
		ListView list = mLauncher.getListView();
		// The launcher handles the tap by starting the track list, and that started intent is used
		// to build it.
		list.performItemClick(null, row, list.getItemIdAtPosition(row));
		return start(MusicTrackList.class, shadowOf(mLauncher).getNextStartedActivity());
	}

	private long[] members(long playlistId) {
		// Members come back in play order, and each id is stored at its cursor position, so entry
		// i is the i-th song played.
		Cursor c = mApp.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
				new String[] { MediaStore.Audio.Playlists.Members.AUDIO_ID }, null, null,
				MediaStore.Audio.Playlists.Members.PLAY_ORDER);
		long[] ids = new long[c.getCount()];
		while (c.moveToNext()) {
			ids[c.getPosition()] = c.getLong(0);
		}
		c.close();
		return ids;
	}

	/** A finger goes down on one row and moves to the middle of another. */
	private static void drag(ListView list, int from, int to) {
		// Only down and move are sent; the caller decides whether the finger lifts.
		touch(list, MotionEvent.ACTION_DOWN, middle(list, from));
		touch(list, MotionEvent.ACTION_MOVE, middle(list, to));
	}

	private static float middle(ListView list, int row) {
		// getChildAt counts visible children, so the row must be on screen.
		View child = list.getChildAt(row);
		return (child.getTop() + child.getBottom()) / 2f;
	}

	private static void touch(ListView list, int action, float y) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	/** The sort item as the menu shows it now. */
	private static MenuItem sortItem(Activity screen) {
		// Invalidating and idling rebuilds the menu, so enabled state and title are current.
		screen.invalidateOptionsMenu();
		idle();
		return shadowOf(screen).getOptionsMenu().findItem(MENU_SORT);
	}

	@Test
	public void aTapPlaysTheListFromThatSongAndShowsThePlayingButton() throws Exception {
		MusicTrackList roadTrip = open(2);
		View playing = roadTrip.findViewById(R.id.playing);
		// The playing button stays hidden until something plays.
		assertEquals(View.GONE, playing.getVisibility());

		ListView list = roadTrip.getListView();
		// Tapping row 1 (Open Window) queues the whole playlist 2, 4, 1 and starts at 4.
		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		assertArrayEquals(new long[] { 2, 4, 1 }, MediaUtils.sService.getQueue());
		assertEquals(4, MediaUtils.sService.getAudioId());
		assertTrue(MediaUtils.sService.isPlaying());
		assertEquals(View.VISIBLE, playing.getVisibility());
		// The playing button opens MediaPlaybackActivity.
		playing.performClick();
		assertEquals(MediaPlaybackActivity.class.getName(),
				shadowOf(roadTrip).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sortingMovesTheDroppedSongInThePlaylistAndDoneEndsIt() {
		MusicTrackList roadTrip = open(2);
		assertTrue(roadTrip.mbSortable);
		shadowOf(roadTrip).clickMenuItem(MENU_SORT);
		idle();
		ListView list = roadTrip.getListView();
		// The first row, Coastal Drive (2), dropped on the third turns 2, 4, 1 into 4, 1, 2 in
		// playlist 1.
		drag(list, 0, 2);
		touch(list, MotionEvent.ACTION_UP, middle(list, 2));
		assertArrayEquals(new long[] { 4, 1, 2 }, members(1));
		// The list is reloaded from the new order, so Open Window is now on top.
		assertEquals("Open Window", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.line1)).getText().toString());

		// A second click on sort ends sorting, so the same drag changes nothing.
		shadowOf(roadTrip).clickMenuItem(MENU_SORT);
		idle();
		drag(list, 0, 2);
		touch(list, MotionEvent.ACTION_UP, middle(list, 2));
		assertArrayEquals(new long[] { 4, 1, 2 }, members(1));
	}

	/** Each item of the menu as it shows now: title, icon and, when so, disabled. */
	private static List<String> menu(Activity screen) {
		screen.invalidateOptionsMenu();
		idle();
		Menu menu = shadowOf(screen).getOptionsMenu();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Each entry joins title, icon resource name and, if disabled, the word disabled.
			items.add(item.getTitle() + " " + screen.getResources().getResourceEntryName(
					shadowOf(item.getIcon()).getCreatedFromResId()) + (item.isEnabled() ? "" : " disabled"));
		}
		return items;
	}

	@Test
	public void menuItemsCarryTheirIconsAndSortNeedsAPlaylistOfTwoSongs() {
		MusicTrackList quiet = open(1);
		assertFalse(quiet.mbSortable);
		// Row 1's playlist lacks the two songs sort needs, so sort is listed but disabled, and no
		// save item appears.
		assertEquals(Arrays.asList("Sort icon_sort disabled", "About icon_about", "Manual icon_manual"), menu(quiet));

		MusicTrackList songs = open(0);
		// Row 0 lists all songs rather than a playlist: not sortable, but it offers save as
		// playlist.
		assertFalse(songs.mbSortable);
		assertEquals(Arrays.asList("Sort icon_sort disabled", "Save as playlist icon_save", "About icon_about",
				"Manual icon_manual"), menu(songs));
	}

	@Test
	public void driveStartInAdvancedModeTurnsSortOffAndDropsTheDraggedRow() throws Exception {
		MusicTrackList roadTrip = open(2);
		mPioneer.startAdvancedMode(PioneerHeadUnit.spec(1, 2, 0, 1, 0, 0));
		idle();
		// In advanced mode with the car stopped, sort is enabled.
		assertTrue(sortItem(roadTrip).isEnabled());
		mPioneer.setDriveStopping(false);
		idle();
		// setDriveStopping(false) disables sort.
		assertFalse(sortItem(roadTrip).isEnabled());
		mPioneer.setDriveStopping(true);
		idle();

		shadowOf(roadTrip).clickMenuItem(MENU_SORT);
		idle();
		ListView list = roadTrip.getListView();
		// Row 0 is dragged to row 1 without lifting; when driving starts, sorting ends and the row
		// is dropped where it is: 2, 4, 1 becomes 4, 2, 1.
		drag(list, 0, 1);
		mPioneer.setDriveStopping(false);
		idle();
		assertArrayEquals(new long[] { 4, 2, 1 }, members(1));
		// sorting has ended: the finger going on moves nothing
		drag(list, 0, 2);
		touch(list, MotionEvent.ACTION_UP, middle(list, 2));
		assertArrayEquals(new long[] { 4, 2, 1 }, members(1));
		// The sort item is back to its STR_03_01_13_ID_04 title.
		assertEquals(mApp.getString(R.string.STR_03_01_13_ID_04), sortItem(roadTrip).getTitle().toString());
		mPioneer.stopAdvancedMode();
	}

	@Test
	public void saveAsPlaylistSavesTheListedSongsInOrder() {
		MusicTrackList songs = open(0);
		// Save as playlist starts CreatePlaylist for a result.
		shadowOf(songs).clickMenuItem(MENU_SAVE_AS_PLAYLIST);
		ShadowActivity.IntentForResult request = shadowOf(songs).getNextStartedActivityForResult();
		assertEquals(CreatePlaylist.class.getName(), request.intent.getComponent().getClassName());

		CreatePlaylist create = start(CreatePlaylist.class, request.intent);
		((EditText) create.findViewById(R.id.playlist)).setText("Drive");
		// checkedPerformClick returns true only if the view is enabled and able to take the click.
		assertTrue(shadowOf((View) create.findViewById(R.id.create)).checkedPerformClick());
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
		Intent result = shadowOf(create).getResultIntent();
		// Passing the result back makes the track list write its listed songs into the new
		// playlist.
		shadowOf(songs).receiveResult(request.intent, Activity.RESULT_OK, result);

		// The new playlist's id is the last path segment of the result URI.
		long id = Long.parseLong(result.getData().getLastPathSegment());
		// All five songs, in the order the list shows them.
		assertArrayEquals(new long[] { 1, 2, 3, 4, 5 }, members(id));
	}

	@Test
	public void aBlankNameIsRefusedAndBackCreatesNothing() {
		// Opened directly with no intent.
		CreatePlaylist create = start(CreatePlaylist.class, null);
		View save = create.findViewById(R.id.create);
		// Save stays disabled while the name is empty and while it is only spaces.
		assertFalse(save.isEnabled());
		((EditText) create.findViewById(R.id.playlist)).setText("   ");
		assertFalse(save.isEnabled());

		create.onBackPressed();
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(create).getResultCode());
		Cursor c = mApp.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null, null,
				null, null);
		// Still only the two playlists the store starts with, so backing out created none.
		assertEquals(2, c.getCount());
		c.close();
	}
}
