/*
 * Robolectric tests of the converted-file list and the player: listing, opening, playing, deleting
 * with the result handed back, and where Back goes from each screen.
 */
package bg.vd.vtomvid.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.galvifen.convertvideotomp.R;

import media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyMp3Test {

	@Test
	public void listOpensPlaysAndDeletesTheConvertedFiles() {
		// Two files in the VideotoMP3 folder and one outside it; the list must show only the first
		// two.
		Media.mp3("VideotoMP3/first.mp3");
		File second = Media.mp3("VideotoMP3/second.mp3");
		Media.mp3("Music/other.mp3");
		// MediaStoreProvider is registered under the media authority before the list queries it.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// AsyncTask work runs inline, and idling the main looper below delivers what it posted, so
		// the list is filled before it is read.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		VideoListActivity list = Robolectric.setupActivity(VideoListActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) list.findViewById(R.id.lvVideoList);
		assertEquals(2, rows.getAdapter().getCount());
		// Row order is not asserted, so the row of second.mp3 is found by its name.
		int row = ((VideoData) rows.getAdapter().getItem(0)).videoName.equals("second.mp3") ? 0 : 1;
		TextView name = (TextView) rows.getAdapter().getView(row, null, rows).findViewById(R.id.tvVideolistname);
		assertEquals("second.mp3", name.getText().toString());

		name.performClick();
		ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(VideoViewActivity.class.getName(), open.intent.getComponent().getClassName());
		assertEquals(second.getPath(), open.intent.getStringExtra("videourl"));
		// The row index travels to the player and comes back as pos in its result.
		assertEquals(row, open.intent.getIntExtra("position", -1));

		VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, open.intent).setup().get();
		assertEquals("second.mp3", ((TextView) player.findViewById(R.id.tvVideoName)).getText().toString());
		VideoView video = (VideoView) player.findViewById(R.id.videoView1);
		assertEquals(second.getPath(), shadowOf(video).getVideoPath());
		// Each tap on the screen image toggles playback.
		player.findViewById(R.id.ivScreen).performClick();
		assertTrue(video.isPlaying());
		player.findViewById(R.id.ivScreen).performClick();
		assertFalse(video.isPlaying());

		player.findViewById(R.id.btnDeleteVideo).performClick();
		assertFalse(second.exists());
		assertTrue(player.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
		// The player's result intent is handed to the list by hand, and the list must then drop
		// the deleted row.
		shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(player).getResultIntent());
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("first.mp3", ((VideoData) rows.getAdapter().getItem(0)).videoName);

		list.onBackPressed();
		// Back from the list goes to the home screen.
		assertEquals(start_activity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAfterAConversionGoesHome() {
		// The path need not exist, since the player only shows its name and sets it on the
		// VideoView; no position is given.
		VideoViewActivity converted = Robolectric.buildActivity(VideoViewActivity.class,
				new Intent().putExtra("videourl", "/sdcard/VideotoMP3/a.mp3").putExtra("isfrommain", true))
				.setup().get();
		converted.onBackPressed();
		Intent home = shadowOf(converted).getNextStartedActivity();
		assertEquals(start_activity.class.getName(), home.getComponent().getClassName());
		// Only the CLEAR_TOP bit is checked, though NEW_TASK is set too.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
