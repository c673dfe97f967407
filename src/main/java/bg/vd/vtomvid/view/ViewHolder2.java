package bg.vd.vtomvid.view;

import android.widget.ImageView;

/** Holds the loading animation's image of custom_dialog. */
public class ViewHolder2 {
	ImageView ivVideoThumb;
}
