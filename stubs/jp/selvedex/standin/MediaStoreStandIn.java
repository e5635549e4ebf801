// Stand-in for the phone's MediaStore provider (authority "media"): an SQLite database with the
// audio, video (with bookmark), playlist and playlist-member tables the app uses, seeded from
// stubs/media.csv, and the durations of the seeded items told to Robolectric's MediaPlayer.
package jp.selvedex.standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MediaStoreStandIn extends ContentProvider {
	private static final String SEED_FILE = "stubs/media.csv";

	private static final int AUDIO = 1;
	private static final int AUDIO_ID = 2;
	private static final int VIDEO = 3;
	private static final int VIDEO_ID = 4;
	private static final int PLAYLISTS = 5;
	private static final int PLAYLIST_ID = 6;
	private static final int MEMBERS = 7;
	private static final int MEMBER_ID = 8;

	/**
	 * Only these external-volume audio, video and playlist paths are known; any other URI, such as
	 * the internal volume, albums, artists or genres that MediaStore serves, throws
	 * IllegalArgumentException here.
	 */
	private static final UriMatcher sMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		sMatcher.addURI("media", "external/audio/media", AUDIO);
		sMatcher.addURI("media", "external/audio/media/#", AUDIO_ID);
		sMatcher.addURI("media", "external/video/media", VIDEO);
		sMatcher.addURI("media", "external/video/media/#", VIDEO_ID);
		sMatcher.addURI("media", "external/audio/playlists", PLAYLISTS);
		sMatcher.addURI("media", "external/audio/playlists/#", PLAYLIST_ID);
		sMatcher.addURI("media", "external/audio/playlists/#/members", MEMBERS);
		sMatcher.addURI("media", "external/audio/playlists/#/members/#", MEMBER_ID);
	}

	private SQLiteOpenHelper mHelper;

	/**
	 * Registers the provider for authority "media" and gives ShadowMediaPlayer the duration of every
	 * seeded audio and video item under its content URI.
	 */
	public static void install(Context context) {
		MediaStoreStandIn provider = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		SQLiteDatabase db = provider.mHelper.getReadableDatabase();
		addMediaInfo(context, db, "audio", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
		addMediaInfo(context, db, "video", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
	}

	private static void addMediaInfo(Context context, SQLiteDatabase db, String table, Uri base) {
		try (Cursor c = db.query(table, new String[] { "_id", "duration" }, null, null, null, null, null)) {
			while (c.moveToNext()) {
				ShadowMediaPlayer.addMediaInfo(
						DataSource.toDataSource(context, ContentUris.withAppendedId(base, c.getLong(0))),
						new ShadowMediaPlayer.MediaInfo(c.getInt(1), 0));
			}
		}
	}

	@Override
	public boolean onCreate() {
		// In memory: every install starts from the seed.
		mHelper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// The tables hold only these columns, so a projection or selection naming any
				// other MediaStore column fails with an SQLite error, where the real provider
				// answers it.
				db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT,"
						+ " album TEXT, duration INTEGER, _data TEXT)");
				db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT,"
						+ " mime_type TEXT, artist TEXT, bookmark INTEGER DEFAULT 0, duration INTEGER)");
				db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, _data TEXT)");
				db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY, playlist_id INTEGER,"
						+ " audio_id INTEGER, play_order INTEGER)");
				// Members are read with their song's columns, as the real provider gives them.
				db.execSQL("CREATE VIEW members AS SELECT m._id AS _id, m.playlist_id, m.audio_id,"
						+ " m.play_order, a.title, a.artist, a.album, a.duration, a._data"
						+ " FROM playlist_members m JOIN audio a ON a._id = m.audio_id");
				db.execSQL("CREATE TRIGGER playlist_cleanup DELETE ON playlists BEGIN"
						+ " DELETE FROM playlist_members WHERE playlist_id = old._id; END");
				seed(db);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/** Each table's first line in the seed file names its columns; the lines after it are rows. */
	private static void seed(SQLiteDatabase db) {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(SEED_FILE), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + SEED_FILE, e);
		}
		Map<String, String[]> columns = new HashMap<String, String[]>();
		for (String line : lines) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split(",", -1);
			String[] names = columns.get(fields[0]);
			if (names == null) {
				columns.put(fields[0], fields);
				continue;
			}
			ContentValues values = new ContentValues();
			for (int i = 1; i < fields.length; i++) {
				values.put(names[i], fields[i]);
			}
			db.insertOrThrow(fields[0], null, values);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		int match = match(uri);
		List<String> args = new ArrayList<String>();
		String where = where(uri, match, selection, selectionArgs, args);
		String table = (match == MEMBERS || match == MEMBER_ID) ? "members" : table(match);
		Cursor c = mHelper.getReadableDatabase().query(table, projection, where,
				args.toArray(new String[0]), null, null, sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int match = match(uri);
		if (match != AUDIO && match != VIDEO && match != PLAYLISTS && match != MEMBERS) {
			throw new IllegalArgumentException("cannot insert into " + uri);
		}
		ContentValues row = new ContentValues(values);
		if (match == MEMBERS) {
			row.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
		}
		long id = mHelper.getWritableDatabase().insertOrThrow(table(match), null, row);
		Uri inserted = ContentUris.withAppendedId(uri, id);
		getContext().getContentResolver().notifyChange(inserted, null);
		return inserted;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int match = match(uri);
		int count;
		if (match == MEMBER_ID && "true".equals(uri.getQueryParameter("move"))) {
			// Playlists.Members.moveItem: the last segment is the position moved from, play_order
			// the position moved to.
			count = moveItem(Long.parseLong(uri.getPathSegments().get(3)),
					Integer.parseInt(uri.getLastPathSegment()), values.getAsInteger("play_order"));
		} else {
			List<String> args = new ArrayList<String>();
			String where = where(uri, match, selection, selectionArgs, args);
			count = mHelper.getWritableDatabase().update(table(match), values, where,
					args.toArray(new String[0]));
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int match = match(uri);
		List<String> args = new ArrayList<String>();
		String where = where(uri, match, selection, selectionArgs, args);
		int count = mHelper.getWritableDatabase().delete(table(match), where,
				args.toArray(new String[0]));
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// This stub gives no MIME type for any URI, whereas MediaStore returns the directory or
		// item type of its audio, video and playlist URIs.
		return null;
	}

	/** Renumbers the playlist's members 0..n-1 in their order, with the row at from moved to to. */
	private int moveItem(long playlistId, int from, int to) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		List<Long> ids = new ArrayList<Long>();
		try (Cursor c = db.query("playlist_members", new String[] { "_id" }, "playlist_id=?",
				new String[] { String.valueOf(playlistId) }, null, null, "play_order")) {
			while (c.moveToNext()) {
				ids.add(c.getLong(0));
			}
		}
		// A position outside the playlist changes nothing and reports 0 rows.
		if (from < 0 || from >= ids.size() || to < 0 || to >= ids.size()) {
			return 0;
		}
		ids.add(to, ids.remove(from));
		for (int i = 0; i < ids.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("play_order", i);
			db.update("playlist_members", values, "_id=?", new String[] { String.valueOf(ids.get(i)) });
		}
		return 1;
	}

	private static int match(Uri uri) {
		int match = sMatcher.match(uri);
		if (match == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("unknown URI " + uri);
		}
		return match;
	}

	private static String table(int match) {
		switch (match) {
		case AUDIO:
		case AUDIO_ID:
			return "audio";
		case VIDEO:
		case VIDEO_ID:
			return "video";
		case PLAYLISTS:
		case PLAYLIST_ID:
			return "playlists";
		default:
			return "playlist_members";
		}
	}

	/**
	 * The caller's selection joined with what the URI names (an item id, a playlist's members);
	 * the URI's values come first in args.
	 */
	private static String where(Uri uri, int match, String selection, String[] selectionArgs,
			List<String> args) {
		List<String> segments = uri.getPathSegments();
		String where = null;
		switch (match) {
		case AUDIO_ID:
		case VIDEO_ID:
		case PLAYLIST_ID:
			where = "_id=?";
			args.add(uri.getLastPathSegment());
			break;
		case MEMBERS:
			where = "playlist_id=?";
			args.add(segments.get(3));
			break;
		case MEMBER_ID:
			where = "playlist_id=? AND _id=?";
			args.add(segments.get(3));
			args.add(uri.getLastPathSegment());
			break;
		default:
			break;
		}
		if (selectionArgs != null) {
			for (String arg : selectionArgs) {
				args.add(arg);
			}
		}
		if (selection == null || selection.isEmpty()) {
			return where;
		}
		return where == null ? selection : where + " AND (" + selection + ")";
	}
}
