package jp.selvedex.mbg.appradio.mediaplayerapp.controller;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jp.selvedex.mbg.appradio.mediaplayerapp.R;

/**
 * Asks for a playlist name (ExtBaseActivity's "save as playlist"). Save creates the playlist in
 * the media database and returns RESULT_OK with its URI; back returns RESULT_CANCELED and creates
 * nothing. The save button stays off while the name is empty or blank.
 */
public class CreatePlaylist extends Activity {
	private EditText mPlaylist;
	private Button mSaveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_playlist);
		mPlaylist = (EditText) findViewById(R.id.playlist);
		mSaveButton = (Button) findViewById(R.id.create);
		mPlaylist.addTextChangedListener(mTextWatcher);
	}

	private TextWatcher mTextWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			mSaveButton.setEnabled(s.toString().trim().length() > 0);
		}

		public void afterTextChanged(Editable s) {
		}
	};

	public void OnSaveClick(View v) {
		ContentValues values = new ContentValues(1);
		values.put(MediaStore.Audio.Playlists.NAME, mPlaylist.getText().toString().trim());
		Uri uri = getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
		setResult(RESULT_OK, new Intent().setData(uri));
		finish();
	}
}
