/*
 * Lists the device's videos from MediaStore, newest first, in a ListView backed by
 * VideoCursorAdapter, and opens ViewVideo with the file path of a tapped row. onCreate makes sure
 * the VideotoMP3 folder exists on external storage, prepares the loading dialog and creates a
 * screen-dim wake lock. onResume then acquires the lock and onPause releases it. The header button
 * opens a store search for the publisher named in Utility.
 */
package bg.vd.vtomvid.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvifen.convertvideotomp.R;

import java.io.File;

public class VideoActivity extends Activity {
	/**
	 * Created once in onCreate, so it exists before the first onResume acquires the lock; acquire
	 * and release must stay paired across resume and pause.
	 */
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;
	ListView videogrid;
	Cursor videocursor;
	/**
	 * Set by the row click listener just before loadViewVideo reads it.
	 */
	protected String videoPath;
	private File folder;
	ProgressDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// Same folder name that VideoListActivity matches when it searches for converted audio
		// files.
		folder = new File(Environment.getExternalStorageDirectory()
				+ "/VideotoMP3");
		bindview();
		addListener();
		if (!folder.exists()) {
			folder.mkdirs();
		}
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Loding...");
		loadingDialog.setCancelable(false);
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Keeps the screen on, dimmed, while this activity is in the foreground.
		wakeLock = this.powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"My Tag");
		// _ID is needed by the cursor adapter and for thumbnail lookup, DISPLAY_NAME and DURATION
		// by the row binding, and DATA by the click handler.
		String[] projection = new String[] { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
				MediaStore.Video.Media.DATE_ADDED };
		// The sort column need not be in the projection; DESC puts the most recently taken video
		// first. managedQuery lets the activity manage the cursor over its lifecycle.
		videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Video.Media.DATE_TAKEN
						+ " DESC");

		videogrid = (ListView) findViewById(R.id.VideogridView);

		videogrid.setAdapter(new VideoCursorAdapter(this, this,
				R.layout.video_preview, videocursor));
		videogrid.setOnItemClickListener(videogridlistener);
	}

	private void bindview() {
		Typeface.createFromAsset(getAssets(),
				"helvetica_neue_bold.ttf");
		Typeface.createFromAsset(getAssets(),
				"helvetica_normal.ttf");
	}

	private void addListener() {

		findViewById(R.id.imgGetMore).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadGetMore();
					}
				});
	}

	@Override
	protected void onPause() {
		// onPause always follows an onResume, so the lock being released here is always held.
		wakeLock.release();
		super.onPause();
	}

	@Override
	protected void onResume() {
		wakeLock.acquire();
		super.onResume();
	}

	@Override
	protected void onStop() {

		// The dialog shown on a row tap stays up until this activity is no longer visible, once
		// ViewVideo has covered it.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onStop();
	}

	/**
	 * Shows the loading dialog with an animated image, reads the tapped row's file path and starts
	 * ViewVideo.
	 */
	private AdapterView.OnItemClickListener videogridlistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView parent, View v, int position,
				long id) {
			loadingDialog.show();
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.custom_dialog, null);

			ViewHolder holder = new ViewHolder();
			holder.ivVideoThumb = (ImageView) layout.findViewById(R.id.image);
			// The image in custom_dialog must carry an AnimationDrawable or this cast fails.
			AnimationDrawable frameAnimation = (AnimationDrawable) holder.ivVideoThumb
					.getDrawable();
			loadingDialog.setContentView(layout);
			holder.ivVideoThumb.setVisibility(View.VISIBLE);
			frameAnimation.start();
			// For a cursor adapter this is the shared cursor moved to the tapped row, so its DATA
			// column holds the chosen file's path.
			Cursor cur = (Cursor) parent.getItemAtPosition(position);

			videoPath = cur.getString(cur
					.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
			loadViewVideo();
		}
	};

	private void loadGetMore() {

		Intent i = new Intent(Intent.ACTION_VIEW);
		// The market scheme is handled by the store app; without a handler startActivity throws
		// ActivityNotFoundException.
		i.setData(Uri.parse("market://search?q=pub:"
				+ Utility.DEV_ACC_NAME));
		startActivity(i);

	}

	private void loadViewVideo() {
		Intent nextActivity = new Intent(VideoActivity.this, ViewVideo.class);
		// ViewVideo receives the chosen path under the key videofilename.
		nextActivity.putExtra("videofilename", videoPath);
		startActivity(nextActivity);
	}

}
