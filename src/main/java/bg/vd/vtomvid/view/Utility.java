/*
 * Shared static text values; the publisher name feeds both activities' store search.
 */
package bg.vd.vtomvid.view;

public class Utility {	
	public static final String Privacy_policy = "https://docs.example/privacy-policy";
	public static String DEV_ACC_NAME = "Sample Studio";
}
