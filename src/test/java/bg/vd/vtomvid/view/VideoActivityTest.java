/*
 * Robolectric test of the video picker VideoActivity over two real clips: the get-more link, the
 * list order, the row texts and thumbnails, and the intent a tapped row sends to ViewVideo.
 */
package bg.vd.vtomvid.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvifen.convertvideotomp.R;

import media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	@Test
	public void listsVideosNewestFirstAndOpensTheTappedOne() {
		File older = Media.video("old clip.mp4", 2);
		// An hour older than the other clip, which the test expects to be listed second.
		older.setLastModified(System.currentTimeMillis() - 3_600_000);
		// This clip sits in a subfolder, yet both clips are expected in the list.
		File newer = Media.video("Movies/new.mp4", 65);
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

		VideoActivity activity = Robolectric.setupActivity(VideoActivity.class);
		assertEquals("market://search?q=pub:Sample Studio", HomeTest.click(activity, R.id.imgGetMore).getDataString());
		ListView list = (ListView) activity.findViewById(R.id.VideogridView);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		// Names are expected upper-cased, and 65 s as 01:05 with no hour field.
		assertEquals("NEW.MP4", ((TextView) first.findViewById(R.id.file_name)).getText().toString());
		assertEquals("01:05", ((TextView) first.findViewById(R.id.duration)).getText().toString());
		Bitmap thumbnail = ((BitmapDrawable) ((ImageView) first.findViewById(R.id.image_preview))
				.getDrawable()).getBitmap();
		// Thumbnails are expected 96 pixels wide, whatever the 160x120 source.
		assertEquals(96, thumbnail.getWidth());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("OLD CLIP.MP4", ((TextView) second.findViewById(R.id.file_name)).getText().toString());
		assertEquals("00:02", ((TextView) second.findViewById(R.id.duration)).getText().toString());

		// The tap goes through the list's item-click path with row 1's id, not through a click on
		// the row view.
		list.performItemClick(second, 1, list.getAdapter().getItemId(1));
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewVideo.class.getName(), open.getComponent().getClassName());
		assertEquals(older.getPath(), open.getStringExtra("videofilename"));
	}
}
