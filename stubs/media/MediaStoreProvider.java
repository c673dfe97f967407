/*
 * STAND-IN for the phone's media store, which Robolectric, the app's host here, does not have.
 * A ContentProvider for the authority "media", registered by the tests and the start command,
 * never by the app. At each query it lists the files on external storage into an in-memory SQLite
 * table with the MediaStore columns that the app asks for, then runs the caller's own projection,
 * selection, arguments and sort order on it: the video table holds the videos, the audio table the
 * sound-only files. Durations come from ffprobe; a video's thumbnail is a frame written by ffmpeg.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each query empties the files table and refills it from a recursive scan, so rows always match
 * the disk, while the path-to-id map outlives scans so a file keeps its _id, which
 * openTypedAssetFile maps back to a path.
 */
public class MediaStoreProvider extends ContentProvider {
	private final Map<String, Long> ids = new HashMap<>();
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
				+ " _size INTEGER, duration INTEGER, date_added INTEGER, datetaken INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		db.delete("files", null, null);
		scan(Environment.getExternalStorageDirectory(), uri.getPathSegments().contains("video"));
		// Only the video segment of the URI is read, so a URI ending in an item id still returns
		// every row, unlike the real media store, which narrows to that item.
		return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
	}

	private void scan(File dir, boolean videos) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				scan(file, videos);
				continue;
			}
			// ffprobe names each stream's type and, for playable media, the duration in seconds.
			String probe = run("ffprobe", "-v", "error", "-show_entries",
					"format=duration:stream=codec_type", "-of", "default=nw=1", file.getPath());
			Matcher seconds = Pattern.compile("duration=([0-9.]+)").matcher(probe);
			boolean video = probe.contains("codec_type=video");
			if (!seconds.find() || video != videos || !(video || probe.contains("codec_type=audio"))) {
				continue;
			}
			ContentValues row = new ContentValues();
			row.put("_id", ids.computeIfAbsent(file.getPath(), path -> ids.size() + 1L));
			row.put("_data", file.getPath());
			row.put("_display_name", file.getName());
			row.put("_size", file.length());
			row.put("duration", Math.round(Double.parseDouble(seconds.group(1)) * 1000));
			row.put("date_added", file.lastModified() / 1000);
			row.put("datetaken", file.lastModified());
			db.insert("files", null, row);
		}
	}

	/** A video's thumbnail, as MediaStore.Video.Thumbnails.getThumbnail asks for it. */
	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
			throws FileNotFoundException {
		String path = null;
		for (Map.Entry<String, Long> entry : ids.entrySet()) {
			if (entry.getValue() == ContentUris.parseId(uri)) {
				path = entry.getKey();
			}
		}
		if (path == null) {
			throw new FileNotFoundException(uri.toString());
		}
		try {
			File thumb = File.createTempFile("thumb", ".png");
			thumb.deleteOnExit();
			run("ffmpeg", "-y", "-v", "error", "-i", path, "-frames:v", "1", "-vf", "scale=96:-2",
					thumb.getPath());
			return new AssetFileDescriptor(ParcelFileDescriptor.open(thumb,
					ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
		} catch (IOException e) {
			throw new FileNotFoundException(e.toString());
		}
	}

	private static String run(String... command) {
		try {
			Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = process.getInputStream()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			}
			process.waitFor();
			return out.toString("UTF-8");
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Writes are refused here, unlike the real media store, which accepts inserts, deletes and
		// updates.
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
