/*
 * Robolectric checks of two fixed rules: the time formats, and how the seek bar clamps a dragged
 * thumb.
 */
package bg.vd.vtomvid.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import bg.vd.vtomvid.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void timesShowHoursOnlyWhenThereAreAny() {
		assertEquals("59:59", TimeUtils.toFormattedTime(3599999));
		assertEquals("1:02:03", TimeUtils.toFormattedTime(3723000));
		assertEquals("01:02:03", ViewVideo.getTimeForTrackFormat(3723000, true));
	}

	@Test
	public void thumbsStayApartAndWithinTheBar() {
		VideoSliceSeekBar bar = new VideoSliceSeekBar(RuntimeEnvironment.getApplication(), null);
		// A 1000-pixel bar; at density 1 the track runs from x 10 to 990, so x 990 lies exactly on
		// the right thumb at 5000.
		bar.layout(0, 0, 1000, 40);
		bar.setMaxValue(5000);
		bar.setRightProgress(5000);
		bar.setLeftProgress(2000);
		bar.setProgressMinDiff(1000);

		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 990, 20, 0));
		assertEquals(VideoSliceSeekBar.SELECT_THUMB_RIGHT, bar.getSelectedThumb());
		// Dragging right to x 0 is held at left 2000 plus the 1000 gap; x 2000 lies past the bar
		// and is held at the 5000 maximum.
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 20, 0));
		assertEquals(3000, bar.getRightProgress());
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2000, 20, 0));
		assertEquals(5000, bar.getRightProgress());
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2000, 20, 0));
		assertEquals(VideoSliceSeekBar.SELECT_THUMB_NONE, bar.getSelectedThumb());

		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, 20, 0));
		// The left thumb at 2000 is nearer; x −50 maps below 0 and is clamped to 0.
		assertEquals(0, bar.getLeftProgress());
	}
}
