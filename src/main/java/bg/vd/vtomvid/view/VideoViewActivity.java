/*
 * Reads the file path, list row and origin flag from its intent, then lets the user play, pause or
 * delete that file. Deleting returns RESULT_OK with the row so the caller can drop it, and Back
 * after a conversion restarts the home screen.
 */
package bg.vd.vtomvid.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.galvifen.convertvideotomp.R;

import java.io.File;

/**
 * Plays one converted MP3 and can delete it. Opened from the MP3 list ("position" names its row)
 * or after a conversion ("isfrommain" true).
 */
public class VideoViewActivity extends Activity {
	VideoView videoView;
	ImageView ivScreen;
	String videoUrl;
	int position;
	boolean isFromMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_video_view);
		videoUrl = getIntent().getStringExtra("videourl");
		// Defaults to 0 when opened after a conversion, where no list waits for the result.
		position = getIntent().getIntExtra("position", 0);
		isFromMain = getIntent().getBooleanExtra("isfrommain", false);

		((TextView) findViewById(R.id.tvVideoName)).setText(new File(videoUrl).getName());
		videoView = (VideoView) findViewById(R.id.videoView1);
		videoView.setVideoPath(videoUrl);
		ivScreen = (ImageView) findViewById(R.id.ivScreen);
		ivScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The screen image doubles as the play/pause toggle, showing the action the next
				// tap would take.
				if (videoView.isPlaying()) {
					videoView.pause();
					ivScreen.setImageResource(R.drawable.play);
				} else {
					videoView.start();
					ivScreen.setImageResource(R.drawable.pause);
				}
			}
		});
		findViewById(R.id.btnDeleteVideo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Playback stops before the file is removed from under the player.
				videoView.stopPlayback();
				new File(videoUrl).delete();
				// The list drops the row at "pos".
				setResult(RESULT_OK, new Intent().putExtra("pos", position));
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen first; home is then started with CLEAR_TOP, which clears
		// activities above an existing home instance.
		super.onBackPressed();
		if (isFromMain) {
			// After a conversion there is no list below this screen: go home, as the list's Back does.
			Intent gotomainactivity = new Intent(this, start_activity.class);
			gotomainactivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(gotomainactivity);
		}
	}
}
