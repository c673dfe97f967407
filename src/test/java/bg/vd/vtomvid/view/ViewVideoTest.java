/*
 * Robolectric tests of the trimming screen ViewVideo on a real five-second clip: how the thumbs
 * set the range and the video position, how playback starts at the left thumb, pauses on a touch
 * and stops at the right one, and how trimming writes the range as MP3, passes it to the media
 * scanner and opens it.
 */
package bg.vd.vtomvid.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import bg.vd.vtomvid.model.VideoPlayerState;

import com.galvifen.convertvideotomp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewVideoTest {

	/** ViewVideo on a 5-second video made by ffmpeg, once its VideoView is prepared. */
	private static ViewVideo prepared() {
		File clip = Media.video("clip.mp4", 5);
		ViewVideo activity = Robolectric.buildActivity(ViewVideo.class,
				new Intent().putExtra("videofilename", clip.getPath())).setup().get();
		// The prepared callback is fired by hand with a player reporting 5000 ms, so the screen
		// sets its range as for a 5000 ms video.
		shadowOf(videoView(activity)).getOnPreparedListener().onPrepared(new MediaPlayer() {
			@Override
			public int getDuration() {
				return 5000;
			}
		});
		return activity;
	}

	private static VideoView videoView(ViewVideo activity) {
		return (VideoView) activity.findViewById(R.id.videoView1);
	}

	private static String text(ViewVideo activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void touch(View view, int action, float x) {
		// Goes through dispatchTouchEvent, so touch listeners set on the view run, unlike a direct
		// onTouchEvent call.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
	}

	@Test
	public void thumbsChooseTheRangeAndPlaybackStopsAtTheRightThumb() {
		ViewVideo activity = prepared();
		// The later asserts read this same object after changes, so it must hold the screen's live
		// values.
		VideoPlayerState state = (VideoPlayerState) activity.onRetainNonConfigurationInstance();
		assertEquals("clip.mp4", text(activity, R.id.textfilename));
		assertEquals("00:00:00", text(activity, R.id.left_pointer));
		assertEquals("00:00:05", text(activity, R.id.right_pointer));
		assertEquals(5000, state.getDuration());

		// A drag from the middle takes the left thumb, which is as near as the right one.
		VideoSliceSeekBar bar = (VideoSliceSeekBar) activity.findViewById(R.id.seek_bar);
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f);
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f);
		// The middle of the bar maps to half of 5000; the label shows whole seconds, so 2.5 s
		// reads 00:00:02.
		assertEquals(2500, state.getStart());
		assertEquals(2500, state.getDuration());
		assertEquals("00:00:02", text(activity, R.id.left_pointer));
		assertEquals(2500, videoView(activity).getCurrentPosition());

		View play = activity.findViewById(R.id.buttonply);
		// Moving the video elsewhere first shows that play starts from the left thumb, not from
		// the current position.
		videoView(activity).seekTo(4000);
		play.performClick();
		assertTrue(videoView(activity).isPlaying());
		assertEquals(2500, videoView(activity).getCurrentPosition());
		assertEquals(View.GONE, play.getVisibility());
		touch(bar, MotionEvent.ACTION_DOWN, 0);
		assertEquals("the range is fixed while playing", 2500, state.getStart());

		// A touch on the video pauses it and shows the play button again.
		touch(videoView(activity), MotionEvent.ACTION_DOWN, 10);
		assertFalse(videoView(activity).isPlaying());
		assertEquals(View.VISIBLE, play.getVisibility());

		play.performClick();
		// Jumping to the right thumb's 5000 and advancing the looper 50 ms lets the screen's
		// posted work see the end of the range.
		videoView(activity).seekTo(5000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertFalse(videoView(activity).isPlaying());
		assertEquals(View.VISIBLE, play.getVisibility());
		// Once stopped, the bar takes touches again.
		touch(bar, MotionEvent.ACTION_DOWN, 0);
		assertEquals(0, state.getStart());
	}

	@Test
	public void trimWritesTheRangeAsMp3AndOpensIt() {
		ViewVideo activity = prepared();
		VideoSliceSeekBar bar = (VideoSliceSeekBar) activity.findViewById(R.id.seek_bar);
		// The setters notify the bar's listener as a drag does, so the range becomes 1000 to 3000
		// ms.
		bar.setLeftProgress(1000);
		bar.setRightProgress(3000);
		// The trim's background task runs inline, so the MP3 exists once idle returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File mp3 = new File(Environment.getExternalStorageDirectory(), "VideotoMP3/clip.mp3");
		mp3.getParentFile().mkdirs(); // as VideoActivity does before a video is picked

		// An exit of the process would lose the scan and the MP3's screen; here it fails the test.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Every permission is allowed, so the installed manager stops nothing but an exit.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			activity.findViewById(R.id.trimbut).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			System.setSecurityManager(previous);
		}

		// A 2 s range must give 2 s of audio within 0.1 s.
		assertEquals(2.0, Media.seconds(mp3), 0.1);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(mp3.getPath(), open.getStringExtra("videourl"));
		assertTrue(open.getBooleanExtra("isfrommain", false));
		// The new file's path must have been passed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(mp3.getPath()));
		assertTrue(activity.isFinishing());
	}
}
