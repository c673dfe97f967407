/*
 * Turns milliseconds into a clock string, dropping the hour field when it is zero.
 */
package bg.vd.vtomvid.util;

import java.util.Locale;

/**
 * Formats media durations for the video list.
 */
public class TimeUtils {

	/** mm:ss, or h:mm:ss when the time runs past an hour. */
	public static String toFormattedTime(int millis) {
		// Whole seconds are truncated: 3599999 gives 3599 s, "59:59"; 3723000 gives 1 h, 2 min and
		// 3 s, "1:02:03".
		int seconds = millis / 1000;
		int hours = seconds / 3600;
		int minutes = seconds / 60 % 60;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
		}
		return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
	}
}
