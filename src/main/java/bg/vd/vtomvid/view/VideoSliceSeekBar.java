/*
 * Custom two-thumb range slider in progress units from 0 to maxValue. onTouchEvent picks the
 * nearer thumb on press, clamps it while dragging and reports through thumbsChanged; the setters
 * report the same way but store values unclamped. toX and toProgress map between progress and
 * pixels for both drawing and touch. videoPlayingProgress draws a red position line and blocks
 * touches until setSliceBlocked(false).
 */
package bg.vd.vtomvid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that choose a range of a video (0..max, in milliseconds), and a mark of the
 * playing position while the video plays.
 */
public class VideoSliceSeekBar extends View {
	public static final int SELECT_THUMB_NONE = 0;
	public static final int SELECT_THUMB_LEFT = 1;
	public static final int SELECT_THUMB_RIGHT = 2;

	/** Told of every change of a thumb, by touch or by the setters. */
	public interface SeekBarChangeListener {
		void SeekBarValueChanged(int leftThumb, int rightThumb);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float thumbRadius;
	private SeekBarChangeListener listener;
	private int maxValue = 100;
	/**
	 * Smallest gap kept between the thumbs while dragging; the default 0 lets them meet.
	 */
	private int progressMinDiff;
	private int leftProgress;
	private int rightProgress = 100;
	private int selectedThumb = SELECT_THUMB_NONE;
	private boolean sliceBlocked;
	private boolean videoStatusShown;
	private int videoProgress;

	public VideoSliceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A radius of 10 dp in pixels; the track is inset by it at both ends so whole thumbs fit.
		thumbRadius = 10 * getResources().getDisplayMetrics().density;
	}

	public void setSeekBarChangeListener(SeekBarChangeListener listener) {
		this.listener = listener;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	public void setProgressMinDiff(int progressMinDiff) {
		this.progressMinDiff = progressMinDiff;
	}

	public void setLeftProgress(int progress) {
		leftProgress = progress;
		thumbsChanged();
	}

	public void setRightProgress(int progress) {
		rightProgress = progress;
		thumbsChanged();
	}

	public int getLeftProgress() {
		return leftProgress;
	}

	public int getRightProgress() {
		return rightProgress;
	}

	/** 1 while the left thumb is being moved, 2 for the right one, else 0. */
	public int getSelectedThumb() {
		return selectedThumb;
	}

	public void setSliceBlocked(boolean sliceBlocked) {
		this.sliceBlocked = sliceBlocked;
	}

	/** Marks the playing position; the thumbs stay blocked until setSliceBlocked(false). */
	public void videoPlayingProgress(int progress) {
		videoStatusShown = true;
		videoProgress = progress;
		sliceBlocked = true;
		invalidate();
	}

	public void removeVideoStatusThumb() {
		videoStatusShown = false;
		invalidate();
	}

	/**
	 * Listener first, then redraw; a listener that calls a progress setter is called again from
	 * inside that call.
	 */
	private void thumbsChanged() {
		if (listener != null) {
			listener.SeekBarValueChanged(leftProgress, rightProgress);
		}
		invalidate();
	}

	private float toX(int progress) {
		// The track runs from thumbRadius to width minus thumbRadius, and Math.max avoids a
		// division by zero. Width 1000, radius 10, max 5000: progress 2000 gives 10 + 980 × 0.4 =
		// 402.
		return thumbRadius + (getWidth() - 2 * thumbRadius) * progress / Math.max(1, maxValue);
	}

	private int toProgress(float x) {
		// Inverse of toX, guarded against a zero width before layout; the result may fall outside
		// 0..maxValue and is clamped by the caller. With width 1000, radius 10 and max 5000, x 0
		// gives round(−10 × 5000 / 980) = −51.
		float track = Math.max(1, getWidth() - 2 * thumbRadius);
		return Math.round((x - thumbRadius) * maxValue / track);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (sliceBlocked) {
			// The touch is consumed but ignored, so a blocked bar does not pass it on to its
			// parent.
			return true;
		}
		float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Ties go to the left thumb, so with the thumbs at both ends a press in the exact
			// middle takes the left one.
			selectedThumb = Math.abs(x - toX(leftProgress)) <= Math.abs(x - toX(rightProgress))
					? SELECT_THUMB_LEFT : SELECT_THUMB_RIGHT;
			// fall through: the touch moves the thumb it took
		case MotionEvent.ACTION_MOVE:
			int progress = toProgress(x);
			if (selectedThumb == SELECT_THUMB_LEFT) {
				// Left stays within 0..right − minDiff and, below, right within left +
				// minDiff..maxValue; with left 2000 and minDiff 1000, the right thumb dragged to x
				// 0 stops at 3000.
				leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
			} else if (selectedThumb == SELECT_THUMB_RIGHT) {
				rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
			}
			// Also runs for a move with no thumb selected, reporting unchanged values.
			thumbsChanged();
			break;
		default:
			// Up, cancel and any other action end the drag.
			selectedThumb = SELECT_THUMB_NONE;
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		paint.setStrokeWidth(thumbRadius / 2);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(toX(0), y, toX(maxValue), y, paint);
		paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
		canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
		paint.setColor(Color.rgb(0x1A, 0x23, 0x7E));
		canvas.drawCircle(toX(leftProgress), y, thumbRadius, paint);
		canvas.drawCircle(toX(rightProgress), y, thumbRadius, paint);
		if (videoStatusShown) {
			paint.setColor(Color.RED);
			canvas.drawLine(toX(videoProgress), 0, toX(videoProgress), getHeight(), paint);
		}
	}
}
