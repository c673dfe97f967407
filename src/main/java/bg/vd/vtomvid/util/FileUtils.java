/*
 * Builds the output path of a conversion from the video's file name; the folder is only named
 * here, never created.
 */
package bg.vd.vtomvid.util;

import android.os.Environment;

import java.io.File;

/**
 * Paths of the converted files.
 */
public class FileUtils {

	/** The MP3 for a video: its name with .mp3 in place of the extension, under VideotoMP3. */
	public static String getTargetFileName(String videoPath) {
		String name = new File(videoPath).getName();
		int dot = name.lastIndexOf('.');
		// dot > 0 keeps a leading-dot name whole: ".clip" gives ".clip.mp3", while "a.b.mp4" gives
		// "a.b.mp3".
		if (dot > 0) {
			name = name.substring(0, dot);
		}
		return new File(Environment.getExternalStorageDirectory() + "/VideotoMP3", name + ".mp3")
				.getAbsolutePath();
	}
}
