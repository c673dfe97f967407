/*
 * Runs ffmpeg to write one time range of a media file's sound as MP3, blocking until it ends and
 * reporting any failure as an IllegalStateException.
 */
package bg.vd.vtomvid;

import java.io.IOException;

/**
 * Cuts a range out of a video and encodes its sound as an MP3 with ffmpeg.
 */
public class Mp3Converter {

	/**
	 * Writes the sound of input from startSeconds, durationSeconds long, as an MP3 at output, and
	 * returns once ffmpeg has finished.
	 */
	public void convert(String input, String output, String startSeconds, String durationSeconds) {
		// -ss and -t before -i cut the input; -vn drops the picture; -y replaces an existing
		// output.
		ProcessBuilder ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error",
				"-ss", startSeconds, "-t", durationSeconds, "-i", input,
				"-vn", "-codec:a", "libmp3lame", output);
		// Error output joins standard output, which is inherited, so no pipe fills up and blocks
		// waitFor.
		ffmpeg.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT);
		try {
			int exit = ffmpeg.start().waitFor();
			if (exit != 0) {
				throw new IllegalStateException("ffmpeg exited with " + exit + " for " + input);
			}
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
