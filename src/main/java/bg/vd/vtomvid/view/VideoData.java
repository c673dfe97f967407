/*
 * Row fields read directly by VideoGridAdapter: videoId as item id, videoName as text.
 */
package bg.vd.vtomvid.view;

/** One converted file of the MP3 list. */
public class VideoData {
	long videoId;
	String videoName;
	String videoPath;
}
