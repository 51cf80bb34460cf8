/*
 * Home activity of the color picker. The user picks an image from the gallery or takes a photo.
 * The image is decoded into the static mBitmap, fitted to the screen by scaleAndFrame and then
 * shown by starting Picker. The screen size is stored statically in onCreate because scaleAndFrame
 * needs it later, when results come back. A photo reaches this activity through a fixed temp file:
 * the camera app writes it and onActivityResult reads it back. The buttons and options menu also
 * open SavedColor, an about dialog or close the activity.
 */
package com.lorridex.cpicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ColorPicker extends Activity implements OnClickListener {
	/**
	 * Holds the decoded, screen-fitted image that Picker and PickerView read directly; it is
	 * replaced on each successful pick.
	 */
	public static Bitmap mBitmap;
	Context ctx = this;
	ColorPicker c = this;
	/**
	 * Set from the default display in onCreate and used as the bounding box passed to
	 * scaleAndFrame.
	 */
	public static int mScreenWidth;
	public static int mScreenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_picker);

		Button btnPickGallery = (Button) findViewById(R.id.btn_pickgallery);
		Button btnPickCamera = (Button) findViewById(R.id.btn_pickcamera);
		Button btnSavedColor = (Button) findViewById(R.id.btn_saved_color);

		// get screen's dimension
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		mScreenWidth = display.getWidth();
		mScreenHeight = display.getHeight();


		// pick image from gallery
		btnPickGallery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, Constants.Activity.GALLERY_ACT);

			}
		});

		// pick image from camera
		btnPickCamera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera app writes the full photo to the temp file instead of returning it in
				// the result intent; onActivityResult reads it back from the same path.
				i.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(getTempFile(ctx)));
				ColorPicker.this.startActivityForResult(i, Constants.Activity.TAKE_PHOTO_ACT);
			}
		});

		// open saved color
		btnSavedColor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(c, SavedColor.class);
				startActivity(i);
			}
		});

	}
	/**
	 * Returns a fixed path to image.tmp inside a folder named after the package on external
	 * storage, creating the folder if it is absent; both the capture request and its result use
	 * this path, so each photo overwrites the previous one.
	 */
	private File getTempFile(Context context){
		File path = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
		if(!path.exists()){
			path.mkdir();
		}
		return new File(path, "image.tmp");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results with any other request code, or with a result code other than RESULT_OK, are
		// ignored.
		if (requestCode == Constants.Activity.GALLERY_ACT) {
			if (resultCode == Activity.RESULT_OK) {
				// get image uri
				Uri selectedImage = data.getData();
				Log.d("IMAGE SEL", "" + selectedImage);

				// pass selected image to main activity
				ColorPicker.refreshBitmap();
				// The previous bitmap has just been recycled; if decoding or scaling throws, the
				// method returns without starting Picker.
				try {
					mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
							selectedImage);
					mBitmap = scaleAndFrame(mBitmap, mScreenWidth, mScreenHeight);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				Intent intent = new Intent(this, Picker.class);
				intent.putExtra("image_uri", selectedImage.toString());
				startActivity(intent);

			}
		}else if(requestCode == Constants.Activity.TAKE_PHOTO_ACT){
			if(resultCode == Activity.RESULT_OK){

				File file = getTempFile(this);
				try {
					// Unlike the gallery branch, the old bitmap is not recycled first; on an I/O
					// failure the stack trace is printed and Picker is not started.
					mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
							Uri.fromFile(file));
					mBitmap = scaleAndFrame(mBitmap, mScreenWidth,
							mScreenHeight);
					
					Intent intent = new Intent(this, Picker.class);
					intent.putExtra("image_uri", file.toURI().toString());
					startActivity(intent);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/** try to recycle the bitmap */
	public static void refreshBitmap() {
		// Does nothing when there is no bitmap; otherwise it recycles it, drops the reference and
		// requests garbage collection, pausing 100 ms before and after.
		if (mBitmap != null) {
			mBitmap.recycle();
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
			mBitmap = null;
			System.gc();
			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
		}
	}

	// show menu item
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
			// menu Item selector
			switch (item.getItemId()) {
			// show about app
			case R.id.about:
				// Id 1 is the about dialog built in onCreateDialog.
				showDialog(1);
				break;
			// exit app
			case R.id.exit:
				finish();
				break;
			default:
				return false;
			}
			return true;
	
	}

	// show alert dialog / about dialog
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 1 builds a dialog; any other id returns null.
		switch (id) {
		case 1:
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.about);
			dialog.setTitle("About this app");
			break;

		}
		return dialog;
	}

	/**
	 * Images wider than tall are turned a quarter turn, then all images are scaled uniformly by
	 * the smaller of two ratios so they fit inside w_sc by h_sc, with the sides swapped for
	 * rotated images. Example: a 2000x1000 image on a 480x800 screen gives 480/1000=0.48 and
	 * 800/2000=0.4, so the scale is 0.4 and the result is 400x800. Images smaller than the screen
	 * get a scale above 1 and are enlarged; square images take the unrotated branch.
	 */
	static Bitmap scaleAndFrame(Bitmap resource, int w_sc, int h_sc) {

		int w = resource.getWidth();
		int h = resource.getHeight();

		float xSc;

		Matrix matrix = new Matrix();
		float scale = 1.0f;

		if (w > h) {
			// landscape images are rotated, so width and height swap
			matrix.postRotate(90);
			xSc = (float) w_sc / h;
			scale = Math.min(((float) h_sc / w), xSc);
		} else {

			xSc = (float) w_sc / w;
			scale = Math.min(((float) h_sc / h), xSc);

		}
		matrix.postScale(scale, scale);

		return Bitmap.createBitmap(resource, 0, 0, w, h, matrix, true);
	}

	@Override
	public void onClick(View v) {
		showDialog(2);
	}

}
