/*
 * Test helper that makes real media with ffmpeg from lavfi sources and measures it with ffprobe,
 * both found on the PATH and waited for.
 */
package bg.vd.vtomvid.view;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** Media files for the tests, made by ffmpeg on external storage. */
final class Media {

	static File video(String name, int seconds) {
		// A test-pattern picture of 160x120 at 10 fps and a sine tone, each lasting the given
		// seconds; the output format follows the name's extension.
		return make(name, "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=160x120:rate=10",
				"-f", "lavfi", "-i", "sine=duration=" + seconds, "-pix_fmt", "yuv420p");
	}

	static File mp3(String name) {
		return make(name, "-f", "lavfi", "-i", "sine=duration=1");
	}

	private static File make(String name, String... input) {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
		command.addAll(Arrays.asList(input));
		command.add(file.getPath());
		// A nonzero ffmpeg exit fails the test here rather than later, on a missing file.
		assertEquals(0, run(command.toArray(new String[0])).exitValue());
		return file;
	}

	static double seconds(File file) {
		Process probe = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
				file.getPath());
		// csv=p=0 makes ffprobe print the bare duration in seconds, read as the first token.
		return Double.parseDouble(new Scanner(probe.getInputStream()).next());
	}

	private static Process run(String... command) {
		try {
			Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
			// Waits before returning, so exitValue and the full standard output are ready;
			// standard output stays piped for seconds to read.
			process.waitFor();
			return process;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
