/*
 * The start command, for Robolectric as the app's host: not part of the app. It copies the videos
 * of the folder named by -Dvideos onto external storage, registers the media-store stand-in,
 * starts the launcher activity as a phone's launcher does, prints what the screen shows and saves
 * a screenshot of it as the PNG file named by -Dscreenshot (target/screen.png unless given).
 * Run: mvn -q test -Dtest=StartApp -Dvideos=DIR
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		String videos = System.getProperty("videos");
		File[] files = videos == null ? new File[0] : new File(videos).listFiles();
		for (File file : files) {
			if (file.isFile()) {
				Files.copy(file.toPath(), new File(Environment.getExternalStorageDirectory(),
						file.getName()).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
			}
		}
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		shadowOf(activity.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		System.out.println("Screen of " + activity.getLocalClassName() + ":");
		print(screen, "  ");
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File png = new File(System.getProperty("screenshot", "target/screen.png"));
		try (OutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println(indent + view.getClass().getSimpleName() + " "
					+ view.getResources().getResourceEntryName(view.getId()) + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
