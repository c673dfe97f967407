/*
 * Robolectric tests of the home screen start_activity and of GetMoreActivity: the labels and an
 * endless rotation on one app image, the activities the buttons start, the store and policy links
 * the images and texts open, and the hand-off to GetMoreActivity on Back.
 */
package bg.vd.vtomvid.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;

import com.galvifen.convertvideotomp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Clicks the view and returns the next intent the activity started, taking it from
	 * Robolectric's queue so each call sees only its own click's intent.
	 */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void homeShowsItsControlsAndRotatesTheAppImages() {
		start_activity home = Robolectric.setupActivity(start_activity.class);
		assertEquals("Start", ((Button) home.findViewById(R.id.btnStart)).getText().toString());
		assertEquals("My MP3 list", ((Button) home.findViewById(R.id.btnList)).getText().toString());
		Animation rotation = home.findViewById(R.id.imgApp4).getAnimation();
		assertEquals(Animation.INFINITE, rotation.getRepeatCount());
		assertTrue(rotation instanceof RotateAnimation);

		assertEquals(VideoActivity.class.getName(), click(home, R.id.btnStart).getComponent().getClassName());
		assertEquals(VideoListActivity.class.getName(), click(home, R.id.btnList).getComponent().getClassName());
	}

	@Test
	public void linksOpenTheStoreAndThePrivacyPage() {
		start_activity home = Robolectric.setupActivity(start_activity.class);
		int[] apps = { R.id.imgApp1, R.id.imgApp2, R.id.imgApp3, R.id.imgApp4 };
		// Each image's tag is expected to name a different app, numbered from 1 in this order.
		for (int i = 0; i < apps.length; i++) {
			Intent store = click(home, apps[i]);
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=com.example.app" + (i + 1), store.getDataString());
		}
		assertEquals("market://search?q=pub:Sample Studio", click(home, R.id.ivGetMore).getDataString());
		assertEquals("https://privacy-policy.example/pub", click(home, R.id.tvPolicy).getDataString());
	}

	@Test
	public void backOnHomeOpensMoreApps() {
		start_activity home = Robolectric.setupActivity(start_activity.class);
		home.onBackPressed();
		// Back must finish home and start GetMoreActivity, not just leave.
		assertTrue(home.isFinishing());
		Intent more = shadowOf(home).getNextStartedActivity();
		assertEquals(GetMoreActivity.class.getName(), more.getComponent().getClassName());

		// The screen is built from the very intent home sent, so it opens as it would on a device.
		GetMoreActivity getMore = Robolectric.buildActivity(GetMoreActivity.class, more).setup().get();
		assertEquals("market://details?id=com.example.app3", click(getMore, R.id.imgApp3).getDataString());
	}
}
