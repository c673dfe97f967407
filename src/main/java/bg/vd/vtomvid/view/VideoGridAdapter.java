/*
 * Adapts a list of VideoData to rows of the new_layout layout and forwards a row tap, by its
 * position, to VideoListActivity.callVideo.
 */
package bg.vd.vtomvid.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvifen.convertvideotomp.R;

import java.util.ArrayList;

/**
 * One row per converted file, showing its name; a tap opens it through the activity's callVideo.
 */
public class VideoGridAdapter extends BaseAdapter {
	private final VideoListActivity activity;
	private final ArrayList<VideoData> videoList;

	public VideoGridAdapter(VideoListActivity activity, ArrayList<VideoData> videoList) {
		this.activity = activity;
		// The caller's list itself is kept, not a copy, so getCount and getView always see the
		// activity's current contents.
		this.videoList = videoList;
	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return videoList.get(position).videoId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent for its layout params but not attached, since the list
			// adds rows itself; recycled rows skip this.
			convertView = activity.getLayoutInflater().inflate(R.layout.new_layout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvVideolistname))
				.setText(videoList.get(position).videoName);
		// Set on every call because a recycled row still carries the listener, and so the
		// position, of the row it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.callVideo(position);
			}
		});
		return convertView;
	}
}
