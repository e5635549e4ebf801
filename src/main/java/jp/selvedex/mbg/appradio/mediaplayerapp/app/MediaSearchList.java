/*
 * Searches the media database for songs and shows the hits as two-line rows of title and artist.
 * Text reaches doSearch from the search button, or through onTextChange once recognition started
 * by the voice button returns a result. Each search installs a new adapter and closes the previous
 * cursor; mCursor keeps the current one, so a tap can turn its rows into the play queue. Voice
 * setup and listener registration are taken in onResume and released in onPause.
 */
package jp.selvedex.mbg.appradio.mediaplayerapp.app;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import jp.selvedex.mbg.appradio.mediaplayerapp.R;
import jp.selvedex.mbg.appradio.mediaplayerapp.controller.DensityUtil;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtBaseListActivity;
import jp.selvedex.mbg.appradio.mediaplayerapp.kitservice.ExtRequiredListener;

/**
 * Search screen. Lists the songs whose title, artist or album contains the typed or spoken text;
 * a tap plays the listed songs from the tapped one. While resumed it holds VoiceRecognitionTools
 * and receives the head unit's voice callbacks through ExtRequiredListener.
 */
public class MediaSearchList extends ExtBaseListActivity implements VoiceRecognitionTools.TextListener {

	/**
	 * _ID is column 0, which onListItemClick reads as the audio id; TITLE and ARTIST fill the row
	 * texts.
	 */
	private String[] mCols = new String[] {
			MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.ARTIST,
			MediaStore.Audio.Media.ALBUM
	};

	private MediaUtils.ServiceToken mToken = null;
	private EditText mSearchText;
	/** Songs now listed; null while nothing was searched. */
	private Cursor mCursor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DensityUtil.setSearchListContentView(this);
		mToken = MediaUtils.bindToService(this, this);

		mSearchText = (EditText) findViewById(R.id.search_text);
		findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doSearch(mSearchText.getText().toString());
			}
		});
		findViewById(R.id.voice_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				VoiceRecognitionTools.getInstance().StartVoiceRecognition();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redone on every resume, since onPause releases the voice resources and both
		// registrations.
		VoiceRecognitionTools.getInstance().InitResource(this);
		VoiceRecognitionTools.getInstance().RegisterTextListener(this);
		ExtRequiredListener.Instance().regMediaSearchListActivity(this);
	}

	@Override
	protected void onPause() {
		VoiceRecognitionTools.getInstance().StopVoiceRcognizer(this);
		VoiceRecognitionTools.getInstance().UnRegisterTextListener();
		ExtRequiredListener.Instance().unregMediaSearchListActivity();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		MediaUtils.unbindFromService(mToken);
		// Null when nothing was searched or the last search was blank.
		if (mCursor != null) {
			mCursor.close();
		}
		super.onDestroy();
	}

	/**
	 * Lists the songs matching the text; an empty or blank text leaves the list empty.
	 */
	private void doSearch(String text) {
		Cursor cursor = null;
		// Trimming makes a blank text count as empty; the cursor then stays null and the list
		// shows no rows.
		String word = text.trim();
		if (word.length() > 0) {
			// The word goes in as a bound argument, not into the SQL text; e.g. "love" becomes
			// "%love%" and matches a title, an artist or an album containing it.
			String like = "%" + word + "%";
			cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mCols,
					MediaStore.Audio.Media.TITLE + " LIKE ? OR " + MediaStore.Audio.Media.ARTIST
							+ " LIKE ? OR " + MediaStore.Audio.Media.ALBUM + " LIKE ?",
					new String[] { like, like, like },
					MediaStore.Audio.Media.TITLE + " COLLATE UNICODE");
		}
		// The new adapter is set before the old cursor is closed, so the list never shows a closed
		// cursor.
		setListAdapter(new SimpleCursorAdapter(this, DensityUtil.getListItem(this), cursor,
				new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST },
				new int[] { R.id.line1, R.id.line2 }, 0));
		if (mCursor != null) {
			mCursor.close();
		}
		mCursor = cursor;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Column 0 is _ID, so the queue is every hit's audio id in list order, started at the
		// tapped row; e.g. tapping the third of five hits opens at index 2.
		MediaUtils.playAll(MediaUtils.getSongList(mCursor, 0), position);
		setPlayingButtonStatus();
	}

	/** The chosen voice result fills the field and is searched. */
	public void onTextChange(String text) {
		// The result is searched directly, not read back from the field.
		mSearchText.setText(text);
		doSearch(text);
	}

	/**
	 * These voice callbacks reach this screen only between regMediaSearchListActivity and
	 * unregMediaSearchListActivity, and each one is passed straight on to VoiceRecognitionTools.
	 */
	public void onReceiveVRStateInfo(boolean vrStateInfo) {
		VoiceRecognitionTools.getInstance().onReceiveVRStateInfo(vrStateInfo);
	}

	public void onReceiveVRReply(int cmd, int result) {
		VoiceRecognitionTools.getInstance().onReceiveVRReply(cmd, result);
	}

	public void onReceiveVRTerminate() {
		VoiceRecognitionTools.getInstance().onReceiveVRTerminate();
	}
}
