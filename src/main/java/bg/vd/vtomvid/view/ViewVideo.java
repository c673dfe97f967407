/*
 * Plays a chosen video, lets the user mark a slice with a two-thumb seek bar, and converts that
 * slice to MP3. onCreate takes the file path from the intent, or from the retained state after a
 * configuration change, wires the touch and trim handlers, then calls initVideoView. The prepared
 * callback in initVideoView sizes the seek bar to the video's duration and hooks up the play
 * button. Thumb moves store start and stop milliseconds in the shared VideoPlayerState. Playback
 * starts at the left thumb and StateObserver polls until the right thumb is reached. The trim
 * button runs tomp3task, which converts in the background and opens the result in
 * VideoViewActivity.
 */
package bg.vd.vtomvid.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import bg.vd.vtomvid.Mp3Converter;
import bg.vd.vtomvid.model.VideoPlayerState;
import bg.vd.vtomvid.util.FileUtils;
import bg.vd.vtomvid.view.VideoSliceSeekBar.SeekBarChangeListener;

import com.galvifen.convertvideotomp.R;

import java.io.File;

@SuppressLint("HandlerLeak")
/** Video player view - for playing selected video with video slice functionality */
public class ViewVideo extends Activity
{
	private PowerManager pm;
	/**
	 * The screen-dim wake lock is created in onCreate, acquired in onResume and released in
	 * onPause, so it is held only while this screen is in front.
	 */
	private PowerManager.WakeLock wl;

	/** Video view, for playing video */
	private VideoView videoView;
	/**
	 * Play button. It is hidden while playback started from it runs, and shown again when playback
	 * is paused by touch or stops at the right thumb.
	 */
	View videoControlBtn;
	
	/** Seek bar range, for setting begin and end of video */
	VideoSliceSeekBar videoSliceSeekBar;

	/** Text for getting begin and end time of video */
	private TextView textViewLeft, textViewRight;
	 /**
	  * Id shared by showDialog, removeDialog and onCreateDialog for the conversion progress
	  * dialog.
	  */
	 protected final int LOADING_DIALOG = 1;
	boolean ok=false;
	int counter=0;
	/** Observer for saving current state of video */
	private VideoPlayerState videoPlayerState = new VideoPlayerState();
	String path = null;
	/**
	 * Formatted hh:mm:ss labels of the slice ends. They are refreshed on every thumb move, and
	 * endTime is set to the full duration once the video is prepared.
	 */
	String startTime = "00";
	String endTime;
	private TextView textName;
	/**
	 * Format time from milliseconds to <tt>hh:mm:ss</tt> string
	 * view
	 * @param millis time in milliseconds
	 * @return formated string (<tt>hh:mm:ss</tt>)
	 */
        public static String getTimeForTrackFormat(final int millis, final boolean zeroPadded) {
		final StringBuilder sb = new StringBuilder();
                // Hours are not wrapped, minutes are total minutes shown modulo 60, and seconds
                // are the remainder. For 3725000 ms that is 1 h, 62 min shown as 2, and 5 s,
                // giving "01:02:05" padded or "1:2:05" unpadded, since seconds are always padded.
                final int hours = millis / (1000 * 60 * 60);
                final int minutes = millis / (60 * 1000);
                final int seconds = (millis - minutes * 60 * 1000) / 1000;

		sb.append((zeroPadded && (hours < 10)) ? "0" : "").append(hours).append(":");
		sb.append((zeroPadded && (minutes % 60 < 10)) ? "0" : "").append(minutes % 60).append(":");

		if (seconds < 10) sb.append("0");
		sb.append(seconds);

		return sb.toString();
	}

	/** State observer, for observing video view state during playing */
	private StateObserver videoStateObserver = new StateObserver();

	/** Open video at defined location */
	private void initVideoView()
	{
		// The prepared callback is the first point where the media player reports a valid
		// duration, so the seek bar range and the play button wiring wait for it.
		videoView.setOnPreparedListener(new OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mediaPlayer)
			{
				videoSliceSeekBar
						.setSeekBarChangeListener(new SeekBarChangeListener()
						{
							@Override
							public void SeekBarValueChanged(int leftThumb,
															int rightThumb)
							{
								// Playback seeks only while the left thumb is selected. Moving the
								// other thumb only updates its label and the stored stop.
								if (videoSliceSeekBar.getSelectedThumb() == VideoSliceSeekBar.SELECT_THUMB_LEFT)
								{
									videoView.seekTo(videoSliceSeekBar
											.getLeftProgress());
								}

								textViewLeft.setText(getTimeForTrackFormat(
										leftThumb, true));
                                                                
                                                                startTime = getTimeForTrackFormat(leftThumb, true);
                                                                // Start and stop are kept in milliseconds in the
                                                                // shared state; tomp3task later reads the start from
                                                                // it and divides by 1000.
                                                                videoPlayerState.setStart(leftThumb);
								textViewRight.setText(getTimeForTrackFormat(
										rightThumb, true));
                                                                
                                                               endTime = getTimeForTrackFormat(rightThumb, true);
                                                                videoPlayerState.setStop(rightThumb);
							}
						});
				endTime = getTimeForTrackFormat(mediaPlayer.getDuration(), true);
				// By default the slice covers the whole video: range 0 to duration, left thumb at
				// 0 and right thumb at the end. A minimum difference of 0 lets both thumbs meet.
				videoSliceSeekBar.setMaxValue(mediaPlayer.getDuration());
				videoSliceSeekBar.setLeftProgress(0);
				videoSliceSeekBar.setRightProgress(mediaPlayer.getDuration());
				videoSliceSeekBar.setProgressMinDiff(0);
				videoControlBtn.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// playPressed is true while playback was started from the button. The button
						// is hidden then and shown again on pause.
						if (!playPressed)
						{
							videoControlBtn.setVisibility(View.GONE);
							playPressed=true;
						}
						else
						{
							videoControlBtn.setVisibility(View.VISIBLE);
							playPressed=false;
						}
						// The button's visibility flips first, then performVideoViewClick pauses
						// or starts according to the player's actual state.
						performVideoViewClick();
					}
				});
			}
		});
		
                // Loading starts here and runs asynchronously; the prepared listener registered
                // above fires later.
                videoView.setVideoPath(videoPlayerState.getFilename());
                endTime = getTimeForTrackFormat(videoView.getDuration(), true);
	}

	/** Invoke on play / pause button click */
	private void performVideoViewClick()
	{
		// Pausing unlocks the thumbs and hides the playback position marker so the slice can be
		// edited again.
		if (videoView.isPlaying())
		{
			videoView.pause();
			/**
			 * Enable to press seek bar thumbs during video paused
			 */
			videoSliceSeekBar.setSliceBlocked(false);
			videoSliceSeekBar.removeVideoStatusThumb();
		}
		else
		{
			// Every start seeks to the left thumb first, so playing again after a pause restarts
			// from the slice start, not from the paused position.
			videoView.seekTo(videoSliceSeekBar.getLeftProgress());
			videoView.start();
			videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar.getLeftProgress());
			// The observer polls the position and pauses playback itself once the right thumb is
			// reached.
			videoStateObserver.startVideoProgressObserving();
		} 
	}

	/** Listen for trim button click */
	private View.OnClickListener trimClickListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                            
                            // Playback is paused before the conversion starts.
                            videoView.pause();
                        
                           // The task is created and started on the UI thread, so its constructor
                           // may show the loading dialog.
                           new tomp3task().execute();

                             showDialog(LOADING_DIALOG);
				
			}
		};
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cut_view_layout);

		textViewLeft = (TextView) findViewById(R.id.left_pointer);
		textViewRight = (TextView) findViewById(R.id.right_pointer);
		textName=(TextView) findViewById(R.id.textfilename);
		
		View iv=findViewById(R.id.imgGetMore);
		iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				loadGetMore(); 
			}
		});
		  Typeface tf =  Typeface.createFromAsset(getAssets(), "helvetica_neue_bold.ttf");
		   Typeface.createFromAsset(getAssets(), "helvetica_normal.ttf");

		videoControlBtn = findViewById(R.id.buttonply);
		videoSliceSeekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);

		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Created once per activity instance; acquire and release are paired in onResume and
		// onPause.
		wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

		/** Obtain current video view or create new one */
		final Object o = getLastNonConfigurationInstance();
		// After a configuration change the retained state restores the file name, slice and
		// position, and the intent extras are not read.
		if (o != null)
		{
			/** Read last state */
			videoPlayerState = (VideoPlayerState) o;
		}
		else
		{
			/** Read intent extras (video file location) and save it */
			Bundle b = getIntent().getExtras();
			// The intent must carry the "videofilename" extra; its value is stored both in the
			// state and in path.
			videoPlayerState.setFilename(b.getString("videofilename"));
			path = b.getString("videofilename");
			// The last path segment is shown as the name, so "/sdcard/Movies/a.mp4" shows "a.mp4".
			String[] pathParts = path.split("/");
                        
			textName.setText(pathParts[pathParts.length - 1]);
		}

		videoView = (VideoView) findViewById(R.id.videoView1);
		// Returning true consumes every touch. A touch pauses only while playPressed is set.
		videoView.setOnTouchListener(new OnTouchListener()
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(playPressed)
				{
					videoView.pause();
					playPressed=false;
					videoControlBtn.setVisibility(View.VISIBLE);
				}
				return true;
			}
		});

		// initVideoView uses videoView, videoSliceSeekBar and videoControlBtn, so it runs only
		// after those views are found.
		initVideoView();
		Button button = (Button) findViewById(R.id.trimbut);
		button.setOnClickListener(trimClickListener());
		button.setTypeface(tf);

	}
	/**
	 * Shared by the play button, the video touch listener and StateObserver, all of which run on
	 * the main thread.
	 */
	Boolean playPressed=false;
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) 
		{
		case LOADING_DIALOG:
			// The dialog is shown first, then its content is replaced by the custom layout with an
			// animated image.
			dialog = ProgressDialog.show(this, "", "Video To MP3 Converting...",
					true, true);
			dialog.setCancelable(false);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogLayout = inflater.inflate(R.layout.custom_dialog,
					null);

			ViewHolder holder = new ViewHolder();
			holder.ivVideoThumb = (ImageView) dialogLayout
					.findViewById(R.id.image);
			dialog.setCancelable(false);
			// The image's drawable must be an AnimationDrawable for this cast and for the start
			// call below.
			AnimationDrawable loadingAnimation = (AnimationDrawable) holder.ivVideoThumb
					.getDrawable();

			dialog.setContentView(dialogLayout);
			holder.ivVideoThumb.setVisibility(View.VISIBLE);
			loadingAnimation.start();
		}
		// Any other id returns null.
		return dialog;
	}
	@Override
	protected void onPause()
	{
		 // Releases the lock taken in onResume, then saves the position so onResume can seek back
		 // to it.
		 wl.release();
		super.onPause();

		videoPlayerState.setCurrentTime(videoView.getCurrentPosition());
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		 wl.acquire();

		videoView.seekTo(videoPlayerState.getCurrentTime());
	}

	/** Return losing video view during activity destruction */
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		// The same state object comes back through getLastNonConfigurationInstance in the next
		// onCreate.
		return videoPlayerState;
	}

	/** Class for observing state of video view (current position of it) */
	private class StateObserver extends Handler
	{
		/**
		 * Prevents a second poll from being queued while one is already pending.
		 */
		private boolean alreadyStarted = false;

		private Runnable observerWork = new Runnable()
		{
			@Override
			public void run()
			{
				startVideoProgressObserving();
			}
		};

		private void startVideoProgressObserving()
		{
			if (!alreadyStarted)
			{
				alreadyStarted = true;
				// The message's what value is never checked; each message runs one poll.
				sendEmptyMessage(0);
			}
		}

		@Override
		public void handleMessage(Message msg)
		{
			// The flag is cleared first, so the postDelayed runnable can queue the next poll.
			alreadyStarted = false;
			videoSliceSeekBar.videoPlayingProgress(videoView.getCurrentPosition());
			// Polling every 50 ms means playback may pass the right thumb by up to one interval
			// before it is paused.
			if (videoView.isPlaying()
                                && videoView.getCurrentPosition() < videoSliceSeekBar.getRightProgress())
			{
				postDelayed(observerWork, 50);
			}
			else
			{
				// When playback reaches the right thumb, it is paused and the button restored. If
				// it has already stopped, only the seek bar is reset.
				if (videoView.isPlaying())
				{
					videoView.pause();
					playPressed=false;
					videoControlBtn.setVisibility(View.VISIBLE);
				}

				/**
				 * Enable to press seek bar thumbs during video stopped
				 */
				videoSliceSeekBar.setSliceBlocked(false);
				videoSliceSeekBar.removeVideoStatusThumb();
			}
		}
	}

    @SuppressLint("NewApi")
    private class tomp3task extends AsyncTask<Void, Void, Void> {

        String inputFileName;

        public tomp3task() {
            showDialog(LOADING_DIALOG);
        }

        @Override
        protected Void doInBackground(Void... params) {


            inputFileName = videoPlayerState.getFilename();
            // path is overwritten with the MP3 target file, which onPostExecute scans and passes
            // on.
            path = FileUtils.getTargetFileName(inputFileName);

            // Start and duration are passed as whole seconds in strings; a start of 12500 ms
            // becomes "12".
            new Mp3Converter().convert(inputFileName,
                    path,
                    videoPlayerState.getStart() / 1000 + "",
                    videoPlayerState.getDuration() / 1000 + "");

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @SuppressLint({"ShowToast", "NewApi"})
        @Override
        protected void onPostExecute(Void result) {

            // Registers the new file as audio/mpeg with the media scanner; no completion callback
            // is given.
            MediaScannerConnection.scanFile(
                    ViewVideo.this,
                    new String[]{new File(path).getAbsolutePath()},
                    new String[]{"audio/mpeg"},
                    null);
            removeDialog(LOADING_DIALOG);
           


            Intent intent = new Intent(
                    ViewVideo.this,
                    VideoViewActivity.class);

            // VideoViewActivity receives the MP3 path under "videourl", plus a flag marking that
            // it was opened from here.
            intent.putExtra("videourl",
                    path);

            intent.putExtra("isfrommain", true);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // Ends this activity only, so the scan and the MP3's screen are not lost.
            finish();
        }
    }
        
private void loadGetMore() {
		
		Intent intentG = new Intent(Intent.ACTION_VIEW);
		// Opens a store search for the publisher name held in Utility.DEV_ACC_NAME.
		intentG.setData(Uri.parse("market://search?q=pub:" +  Utility.DEV_ACC_NAME));
		startActivity(intentG);
	}
	}
