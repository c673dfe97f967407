/*
 * Shows the getmore layout and sends a tap on any of its four app images to the store app, through
 * an ACTION_VIEW intent built from that image's tag.
 */
package bg.vd.vtomvid.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.galvifen.convertvideotomp.R;

/**
 * Shown when the user leaves the home screen: other apps, each opening its store page.
 */
public class GetMoreActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getmore);
		// One listener serves all four images, so onClick tells them apart only by the tapped
		// view's tag.
		findViewById(R.id.imgApp1).setOnClickListener(this);
		findViewById(R.id.imgApp2).setOnClickListener(this);
		findViewById(R.id.imgApp3).setOnClickListener(this);
		findViewById(R.id.imgApp4).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// As on home, the image's tag is the package id of its store page.
		Intent in = new Intent(Intent.ACTION_VIEW);
		in.setData(Uri.parse("market://details?id=" + view.getTag()));
		startActivity(in);
	}
}
