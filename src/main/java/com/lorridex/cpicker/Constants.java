/*
 * Integer request codes ColorPicker passes to startActivityForResult and matches in
 * onActivityResult.
 */
package com.lorridex.cpicker;

public class Constants {

	public final class Activity {
		public static final int GALLERY_ACT = 1;
		public static final int CAMERA_ACT = 2;
		public static final int PAYPAL_ACT = 3;
		public static final int TAKE_PHOTO_ACT = 4;
	}
	
	

}
