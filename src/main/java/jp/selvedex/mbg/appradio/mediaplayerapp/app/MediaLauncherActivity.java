/*
 * Builds the launcher list from the media database and opens the matching screen on a tap.
 * onResume refills mRows every time: one fixed all-songs row, then one row per playlist by name,
 * then one row per titled video by title. The adapter reads mRows directly and picks one of two
 * row layouts by kind. onListItemClick turns the tapped row into an Intent, and the binding made
 * in onCreate is released in onDestroy.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.mbg.appradio.mediaplayerapp.R;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.DensityUtil;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtBaseListActivity;

/**
 * The app's start (MAIN/LAUNCHER). ExtBaseActivity starts both kits; this screen starts the
 * playback service and lists the media database: all songs, each playlist, each video. A songs
 * or playlist row opens MusicTrackList, a video row VideoPlayerActivity. Back asks before leaving
 * the app.
 */
public class MediaLauncherActivity extends ExtBaseListActivity {
	/**
	 * Only ROW_VIDEO changes the row layout and the tap target; ROW_SONGS and ROW_PLAYLIST both
	 * open MusicTrackList and differ only in whether a playlist id goes along.
	 */
	private static final int ROW_SONGS = 0;
	private static final int ROW_PLAYLIST = 1;
	private static final int ROW_VIDEO = 2;

	/** A row: its kind, its playlist or video id, a video's index and its two lines. */
	private static class Row {
		int mKind;
		/**
		 * mId is -1 for the all-songs row and unused there; mVideoPos stays 0 except on video
		 * rows, where it is the row's index in the video cursor.
		 */
		long mId;
		int mVideoPos;
		String mLine1;
		String mLine2;
	}

	/**
	 * Null when the bind failed; unbindFromService returns at once on null, so onDestroy needs no
	 * check.
	 */
	private MediaUtils.ServiceToken mToken = null;
	/**
	 * Refilled in place on each resume; the adapter keeps no copy, so notifyDataSetChanged after
	 * refilling is what updates the screen.
	 */
	private ArrayList<Row> mRows = new ArrayList<Row>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DensityUtil.setNormalListContentView(this);
		mToken = MediaUtils.bindToService(this, this);
		// The adapter is set while mRows is still empty; onResume fills it before the list shows.
		setListAdapter(mAdapter);
	}

	@Override
	protected void onDestroy() {
		MediaUtils.unbindFromService(mToken);
		super.onDestroy();
	}

	/** Read again on every resume, so a playlist saved meanwhile shows. */
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first keeps rows from doubling when the screen resumes again.
		mRows.clear();
		addRow(ROW_SONGS, -1, 0, getString(R.string.tracklist_all_songs), "");

		Cursor c = getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME },
				null, null, MediaStore.Audio.Playlists.NAME + " COLLATE UNICODE");
		while (c.moveToNext()) {
			addRow(ROW_PLAYLIST, c.getLong(0), 0, c.getString(1), getString(R.string.tracklist_playlist));
		}
		c.close();

		// The same filter and order as VideoPlayerActivity's query, so that a row's index is
		// the video_cursor_position it reads.
		c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
						MediaStore.Video.Media.DURATION },
				MediaStore.Video.Media.TITLE + " != ''", null,
				MediaStore.Video.Media.TITLE + " COLLATE UNICODE");
		while (c.moveToNext()) {
			// getPosition counts videos only, so the third video gives 2 however many playlist
			// rows precede it. DURATION is in ms and is divided into seconds, e.g. 65000 shows as
			// 1:05.
			addRow(ROW_VIDEO, c.getLong(0), c.getPosition(), c.getString(1),
					MediaUtils.makeTimeString(this, c.getLong(2) / 1000));
		}
		c.close();
		mAdapter.notifyDataSetChanged();
	}

	private void addRow(int kind, long id, int videoPos, String line1, String line2) {
		Row row = new Row();
		row.mKind = kind;
		row.mId = id;
		row.mVideoPos = videoPos;
		row.mLine1 = line1;
		row.mLine2 = line2;
		mRows.add(row);
	}

	private BaseAdapter mAdapter = new BaseAdapter() {
		public int getCount() {
			return mRows.size();
		}

		public Object getItem(int position) {
			return mRows.get(position);
		}

		public long getItemId(int position) {
			// The id is just the position; onListItemClick looks rows up by position.
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types make ListView recycle video rows only into video rows, which getView
			// relies on, since it picks the layout only when inflating.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return mRows.get(position).mKind == ROW_VIDEO ? 1 : 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Row row = mRows.get(position);
			// A recycled view already has the layout for its kind, so only the two texts are set
			// on reuse.
			if (convertView == null) {
				int layout = (row.mKind == ROW_VIDEO) ? DensityUtil.getVideoListItem(MediaLauncherActivity.this)
						: DensityUtil.getListItem(MediaLauncherActivity.this);
				convertView = getLayoutInflater().inflate(layout, parent, false);
			}
			((TextView) convertView.findViewById(R.id.line1)).setText(row.mLine1);
			((TextView) convertView.findViewById(R.id.line2)).setText(row.mLine2);
			return convertView;
		}
	};

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Row row = mRows.get(position);
		Intent intent;
		if (row.mKind == ROW_VIDEO) {
			// VideoPlayerActivity reads both as decimal strings.
			intent = new Intent(this, VideoPlayerActivity.class);
			intent.putExtra("video_id", String.valueOf(row.mId));
			intent.putExtra("video_cursor_position", String.valueOf(row.mVideoPos));
		} else {
			intent = new Intent(this, MusicTrackList.class);
			// The all-songs row adds no extra; MusicTrackList then reads -1 and lists all songs.
			if (row.mKind == ROW_PLAYLIST) {
				intent.putExtra(MusicTrackList.PLAYLIST, row.mId);
			}
		}
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// super is never called, so back never finishes this screen directly; only the dialog's
		// positive button leaves.
		showExitAplDialog();
	}

	@Override
	public void OnBackClick(View v) {
		showExitAplDialog();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Confirm calls exitApl; cancel has no listener and only dismisses the dialog.
		if (id == DLG_APP_EXIT) {
			return new AlertDialog.Builder(this)
					.setMessage(R.string.tracklist_exit_message)
					.setPositiveButton(R.string.STR_03_01_13_ID_08, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							exitApl();
						}
					})
					.setNegativeButton(android.R.string.cancel, null)
					.create();
		}
		// Other dialog ids are left to the base class.
		return super.onCreateDialog(id);
	}
}
