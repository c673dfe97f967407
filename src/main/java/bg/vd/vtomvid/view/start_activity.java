/*
 * Home screen of the app. onCreate binds and styles the buttons, starts a rotation animation on
 * four app icons, and registers this activity as the click listener for every tappable view.
 * onClick routes by view id, either to another screen of the app or to an external view intent. A
 * screen-dim wake lock is held from onResume to onPause. Pressing back opens GetMoreActivity and
 * then finishes this screen.
 */
package bg.vd.vtomvid.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.galvifen.convertvideotomp.R;

public class start_activity extends Activity implements View.OnClickListener {
	/**
	 * Tag of the last tapped app icon, used as the store details id.
	 */
	private String tag;
	private Animation rotateAnimation;   

	private PowerManager pm;
	private PowerManager.WakeLock wl;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);

		bindview();
		addListener();

	}

	Button btnStart, btnList;

	private void bindview() {

		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Created once here; onResume acquires it and onPause releases it, so each release matches
		// one acquire.
		wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

		btnStart = (Button) findViewById(R.id.btnStart);

		btnList = (Button) findViewById(R.id.btnList);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"helvetica_neue_bold.ttf");
		Typeface.createFromAsset(getAssets(),
				"helvetica_normal.ttf");

		btnList.setTypeface(tf);

		btnStart.setTypeface(tf);
		
		rotateAnimation=AnimationUtils.loadAnimation(this, R.anim.rotate_my);
		// One Animation instance drives all four icons, so they rotate in step.
		findViewById(R.id.imgApp1).startAnimation(rotateAnimation);
		findViewById(R.id.imgApp2).startAnimation(rotateAnimation);
		findViewById(R.id.imgApp3).startAnimation(rotateAnimation);
		findViewById(R.id.imgApp4).startAnimation(rotateAnimation);
	}

	private void addListener() {
		findViewById(R.id.imgApp1).setOnClickListener(this);
		findViewById(R.id.imgApp2).setOnClickListener(this);
		findViewById(R.id.imgApp3).setOnClickListener(this);
		findViewById(R.id.imgApp4).setOnClickListener(this);
		findViewById(R.id.tvPolicy).setOnClickListener(this);

		findViewById(R.id.ivGetMore).setOnClickListener(this);
		findViewById(R.id.btnList).setOnClickListener(this);
		findViewById(R.id.btnStart).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The four app icons share one branch. Each icon's tag text is appended as the store
		// details id, and a null tag becomes the text "null".
		case R.id.imgApp1:
		case R.id.imgApp2:
		case R.id.imgApp3:
		case R.id.imgApp4:
			tag = (String) view.getTag();
			Intent in = new Intent(Intent.ACTION_VIEW);
			in.setData(Uri.parse("market://details?id=" + tag));
			startActivity(in);
			break;
		case R.id.btnStart:
			loadStartVideo();
			break;
		case R.id.ivGetMore:
			loadGetMore();
			break;
		case R.id.btnList:
			loadVideoList();
			break;
		case R.id.tvPolicy:
			loadPrivacy();
			break;

		default:
			break;
		}

	}

	private void loadPrivacy() {
		Intent  intentR=new Intent(Intent.ACTION_VIEW);
		intentR.setData(Uri.parse("https://privacy-policy.example/pub"));
		startActivity(intentR);
	}
	
	@Override
	protected void onPause() 
	{
	        wl.release(); 
		super.onPause();
	}

	@Override
	protected void onResume() 
	{ 
		 wl.acquire();
		super.onResume();
		
	}

	private void loadGetMore() {
		Intent intentG=new Intent(Intent.ACTION_VIEW);
		intentG.setData(Uri.parse("market://search?q=pub:" + Utility.DEV_ACC_NAME));
		startActivity(intentG);
	}

	private void loadVideoList() {
		Intent in = new Intent(this,
        		VideoListActivity.class);
        startActivity(in);
	}

	private void loadStartVideo() {
		Intent in = new Intent(this,
				VideoActivity.class);
		startActivity(in);
	}

	@Override
	public void onBackPressed() {
		// Default back handling runs first, then GetMoreActivity is started and this screen is
		// finished.
		super.onBackPressed();
		
		Intent in = new Intent(this,
				GetMoreActivity.class);
		startActivity(in);
		finish();
	}
}
