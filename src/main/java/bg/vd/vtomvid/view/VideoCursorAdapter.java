/*
 * Binds each MediaStore video row into the video_preview layout: a micro thumbnail fetched by the
 * row's _ID, the display name in upper case, and the formatted duration. The cursor must therefore
 * carry _ID, DISPLAY_NAME and DURATION. Building the adapter also configures the process-wide
 * ImageLoader singleton with a weak memory cache, disk caching, RGB_565 bitmaps and a fade-in.
 */
package bg.vd.vtomvid.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import bg.vd.vtomvid.util.TimeUtils;

import com.galvifen.convertvideotomp.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class VideoCursorAdapter extends ResourceCursorAdapter {

    ImageLoader imageLoader;
    Context ctx;
   
   /**
    * The context is stored first because initImageLoader takes the application context from it.
    */
   VideoCursorAdapter(VideoActivity videoActivity, Context context, int layout, Cursor c) {
        super(context, layout, c);
        ctx=context;
        initImageLoader();
    }
    
    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the cursor's
     * projection.
     */
    private int getInt(Cursor cur, String column) {
        return cur.getInt(cur.getColumnIndexOrThrow(column));
    }

    private String getString(Cursor cur, String column) {
        return cur.getString(cur.getColumnIndexOrThrow(column));
    }
    
    /**
     * Reads the column as an int, the duration in milliseconds for the DURATION column, and lets
     * TimeUtils format it.
     */
    private String getTime(Cursor cur, String column) {
        return TimeUtils.toFormattedTime(getInt(cur, column));
    }
    
    private void initImageLoader() {
		
		imageLoader = ImageLoader.getInstance();
		// The weak cache lets the garbage collector reclaim bitmaps. RGB_565 stores 2 bytes per
		// pixel instead of 4, and the fade-in runs for 400 ms.
		imageLoader.init(new ImageLoaderConfiguration.Builder(ctx.getApplicationContext())
		         .memoryCache(new WeakMemoryCache())
		          .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
		         .cacheInMemory()
		         .cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
		        .displayer(new FadeInBitmapDisplayer(400))  
		         .build())
	         .build());
			 
 	}
 
    @SuppressLint("NewApi")
	@Override
    public void bindView(View view, Context context, Cursor cur) {
    	ImageView imageview = (ImageView) view.findViewById( R.id.image_preview );

        imageview.setScaleType( ImageView.ScaleType.FIT_XY );
        // Only logged; the thumbnail itself is fetched by video id below.
        Uri VideoThumbnailsUri = MediaStore.Video.Thumbnails.getContentUri("external");
        Log.d("DEBUG_TAG", "VideoThumbnailsUri: " + VideoThumbnailsUri.toString());

             // MICRO_KIND asks for the small square thumbnail of the video whose _ID is in the
             // current row.
             long curid = cur.getLong(cur.getColumnIndex( MediaStore.Video.Media._ID ));
               Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(ctx.getContentResolver(),curid,MediaStore.Video.Thumbnails.MICRO_KIND,null);

              // Row views are recycled, so a missing thumbnail must clear the image or the
              // previous row's picture would show.
              if(curThumb != null)
              {
              imageview.setImageBitmap( curThumb );
              }
              else
              {
            	  imageview.setImageBitmap( null );
              }
               
        String path = getString(cur, MediaStore.MediaColumns.DISPLAY_NAME);
        Log.i(VideoCursorAdapter.class.getSimpleName(), "Binding view for : " + path);
        ((TextView) view.findViewById(R.id.file_name)).setText(path.toUpperCase());
        TextView tv = (TextView) view.findViewById(R.id.duration);
        tv.setText(getTime(cur, MediaStore.Video.Media.DURATION));
        // Raises the duration label above its siblings in the row's drawing order.
        tv.bringToFront();
        
    }

}
