package jp.selvedex.mbg.appradio.mediaplayerapp.app;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import jp.selvedex.mbg.appradio.mediaplayerapp.R;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.DensityUtil;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.TouchInterceptor;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtBaseListActivity;

/**
 * All songs, or one playlist's songs when started with PLAYLIST. A tap plays the listed songs
 * from the tapped one. ExtBaseActivity's menu sorts a playlist (sortOn / sortOff: each drop on
 * the TouchInterceptor moves the song in the playlist's play order) and saves the all-songs list
 * as a new playlist (CreatePlaylist, then onActivityResult).
 */
public class MusicTrackList extends ExtBaseListActivity {
	/** Intent extra: the id (long) of the playlist to list; without it all songs are listed. */
	public static final String PLAYLIST = "playlist";

	/** ExtBaseActivity's request code for CreatePlaylist. */
	private static final int SAVE_AS_PLAYLIST = 17;

	/** True when the listed playlist holds two songs or more. */
	public boolean mbSortable = false;

	private long mPlaylistId = -1;
	private MediaUtils.ServiceToken mToken = null;
	private TouchInterceptor mTrackList;
	private SimpleCursorAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DensityUtil.setAbcListContentView(this);
		mToken = MediaUtils.bindToService(this, this);

		mPlaylistId = getIntent().getLongExtra(PLAYLIST, -1);
		mTrackList = (TouchInterceptor) getListView();
		mAdapter = new SimpleCursorAdapter(this, DensityUtil.getListItem(this, false), query(),
				new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST },
				new int[] { R.id.line1, R.id.line2 }, 0);
		setListAdapter(mAdapter);
		mbSortable = mPlaylistId >= 0 && mAdapter.getCount() >= 2;
	}

	@Override
	protected void onDestroy() {
		MediaUtils.unbindFromService(mToken);
		mAdapter.changeCursor(null);
		super.onDestroy();
	}

	/**
	 * All songs by title, or the playlist's members in play order.
	 */
	private Cursor query() {
		if (mPlaylistId < 0) {
			return getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
							MediaStore.Audio.Media.ARTIST },
					MediaStore.Audio.Media.TITLE + " != ''", null,
					MediaStore.Audio.Media.TITLE + " COLLATE UNICODE");
		}
		return getContentResolver().query(
				MediaStore.Audio.Playlists.Members.getContentUri("external", mPlaylistId),
				new String[] { MediaStore.Audio.Playlists.Members._ID,
						MediaStore.Audio.Playlists.Members.AUDIO_ID,
						MediaStore.Audio.Playlists.Members.TITLE,
						MediaStore.Audio.Playlists.Members.ARTIST },
				null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
	}

	/**
	 * The listed songs' audio ids, in list order.
	 */
	private long[] getAudioIds() {
		Cursor c = mAdapter.getCursor();
		int col = c.getColumnIndexOrThrow(mPlaylistId < 0 ? MediaStore.Audio.Media._ID
				: MediaStore.Audio.Playlists.Members.AUDIO_ID);
		return MediaUtils.getSongList(c, col);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		MediaUtils.playAll(getAudioIds(), position);
		setPlayingButtonStatus();
	}

	/** Both lists show Sort (ExtBaseActivity's menu icons follow from it); mbSortable enables it. */
	public boolean showSortMenuOrNot() {
		return true;
	}

	public boolean showSaveMenuorNot() {
		return mPlaylistId < 0;
	}

	public TouchInterceptor getTrackList() {
		return mTrackList;
	}

	/**
	 * Rows switch to the edit rows and drag; setting the adapter again makes the list inflate
	 * its rows anew.
	 */
	public void sortOn() {
		mAdapter.setViewResource(DensityUtil.getListItem(this, true));
		setListAdapter(mAdapter);
		mTrackList.setDropListener(mDropListener);
	}

	public void sortOff() {
		mTrackList.setDropListener(null);
		mAdapter.setViewResource(DensityUtil.getListItem(this, false));
		setListAdapter(mAdapter);
	}

	private TouchInterceptor.DropListener mDropListener = new TouchInterceptor.DropListener() {
		public void drop(int from, int to) {
			MediaStore.Audio.Playlists.Members.moveItem(getContentResolver(), mPlaylistId, from, to);
			mAdapter.changeCursor(query());
		}
	};

	/**
	 * Save as playlist: the listed songs go, in order, into the playlist CreatePlaylist made.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SAVE_AS_PLAYLIST && resultCode == RESULT_OK) {
			long[] list = getAudioIds();
			ContentValues[] values = new ContentValues[list.length];
			for (int i = 0; i < list.length; i++) {
				values[i] = new ContentValues(2);
				values[i].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, list[i]);
				values[i].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i);
			}
			getContentResolver().bulkInsert(MediaStore.Audio.Playlists.Members.getContentUri(
					"external", ContentUris.parseId(data.getData())), values);
		}
	}
}
