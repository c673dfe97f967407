/*
 * Lists audio files in MediaStore whose path contains VideotoMP3, loaded by the loadVideo task
 * behind a progress dialog into a VideoGridAdapter. While loading, it also asks the media scanner
 * to rescan each file as audio/mpeg. callVideo opens VideoViewActivity for a row, and an OK result
 * removes the row index it returns. Pressing back finishes this screen and brings start_activity
 * to the front.
 */
package bg.vd.vtomvid.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvifen.convertvideotomp.R;

import java.io.File;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class VideoListActivity extends Activity {
	ListView lvVideoList;
	/**
	 * Filled by getVideoList on the task's worker thread and only handed to an adapter afterwards
	 * on the main thread; list indices equal row positions.
	 */
	ArrayList<VideoData> videoList = new ArrayList<VideoData>();

	/**
	 * Stays null until a load finds at least one file.
	 */
	VideoGridAdapter adapter;

	@SuppressLint("NewApi")
	private boolean getVideoList() { // collects the converted audio files stored under VideotoMP3
		// The bound LIKE pattern matches a path containing VideotoMP3 anywhere, e.g.
		// /storage/emulated/0/VideotoMP3/song.mp3.
		String selection = MediaStore.Audio.Media.DATA + " like ? ";
		String[] selectionArgs = { "%VideotoMP3%" };
		String[] projection = new String[] { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DISPLAY_NAME };
		Cursor videoCursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection,
				selectionArgs, null);
		// An empty result returns false, so no adapter is set and the list stays blank.
		int vCount = videoCursor.getCount();
		if (vCount > 0) {
			videoCursor.moveToFirst();
			// Steps through the cursor exactly vCount times with one moveToNext per row.
			for (int vi = 0; vi < vCount; vi++) {
				VideoData videoInfo = new VideoData();
				videoInfo.videoId = videoCursor
						.getLong(videoCursor.getColumnIndex(MediaStore.Audio.Media._ID));
				videoInfo.videoName = videoCursor.getString(videoCursor
						.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
				videoInfo.videoPath = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
				File file = new File(videoInfo.videoPath);
			    String absolutePath = file.getAbsolutePath();
			    String[] paths  = new String[] {absolutePath};
			    String[]mimetypes = new String[] {"audio/mpeg"};
				// Asks the media scanner to re-index the file as audio/mpeg; with no callback, the
				// scan runs without this method waiting for it.
				MediaScannerConnection.scanFile(this, paths, mimetypes, null);
				videoList.add(videoInfo);
				videoCursor.moveToNext();
			}
			return true;
		}
		else
		return false;

	}



	/**
	 * position indexes videoList. The target gets the path as videourl, the index and isfrommain
	 * set to false, and its result comes back to onActivityResult.
	 */
	public void callVideo(int position) { // this function is used to call new Activity with particular Video URI
		Intent intent = new Intent(VideoListActivity.this, VideoViewActivity.class);
		intent.putExtra("videourl", videoList.get(position).videoPath);
		intent.putExtra("position", position);
		intent.putExtra("isfrommain", false);
		startActivityForResult(intent, 99);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any code but RESULT_OK only refreshes. A missing "pos" removes row 0.
		if (resultCode != RESULT_OK){
			adapter.notifyDataSetChanged();
		}else if (resultCode == RESULT_OK) {
			// pos indexes videoList, and later entries shift down: with [a, b, c] and pos 1 the
			// list becomes [a, c]. An index outside the list throws IndexOutOfBoundsException.
			videoList.remove(data.getIntExtra("pos", 0));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity; CLEAR_TOP then drops any activities above an existing
		// start_activity instance.
		super.onBackPressed();
		Intent gotomainactivity = new Intent(this, start_activity.class);
		gotomainactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(gotomainactivity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lay_video_list);
		bindview();
		addListener();
		if ( videoList.size()>0)
			videoList.clear();
		// Started after bindview because onPostExecute sets the adapter on lvVideoList.
		new loadVideo().execute();
	}

	private void bindview() {
		lvVideoList = (ListView) this.findViewById(R.id.lvVideoList);
		Typeface.createFromAsset(getAssets(), "helvetica_neue_bold.ttf");
		Typeface.createFromAsset(getAssets(), "helvetica_normal.ttf");

	}
	
	private void addListener() {

		findViewById(R.id.imgGetMore).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadGetMore();
			}
		});
	}

	@SuppressLint("NewApi")
	private class loadVideo extends AsyncTask<Void, Void, Boolean> { // loads the file list in the background behind a progress dialog
		/**
		 * Created and shown in onPreExecute and dismissed in onPostExecute, both on the main
		 * thread.
		 */
		ProgressDialog pd = null;

		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs on a worker thread, so the list is filled before any adapter can read it.
			return getVideoList();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pd.dismiss();
			// On false the dialog is still dismissed but no adapter is attached.
			if (result) {
				adapter = new VideoGridAdapter(VideoListActivity.this, videoList);
				lvVideoList.setAdapter(adapter);
			} 
		}

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(VideoListActivity.this);
			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.show();
			// Replaces the dialog's content with the same animated custom_dialog image used in
			// VideoActivity.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.custom_dialog, null);

			ViewHolder holder = new ViewHolder();
			holder.ivVideoThumb = (ImageView) layout.findViewById(R.id.image);
			AnimationDrawable frameAnimation = (AnimationDrawable) holder.ivVideoThumb.getDrawable();
			pd.setContentView(layout);
			holder.ivVideoThumb.setVisibility(View.VISIBLE);
			frameAnimation.start();
		}
	}

	private void loadGetMore() {

		Intent i = new Intent(Intent.ACTION_VIEW);
		// Same store search as VideoActivity, driven by Utility.DEV_ACC_NAME.
		i.setData(Uri.parse("market://search?q=pub:" + Utility.DEV_ACC_NAME));
		startActivity(i);

	}
}
