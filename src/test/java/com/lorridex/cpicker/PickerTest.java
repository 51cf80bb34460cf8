/*
 * Robolectric tests of the image path from the main screen to the Picker. ColorPicker asks the
 * camera or gallery for an image and, on a result, starts Picker with it; Picker shows the image
 * fitted to 235 x 470 on a 320 x 470 screen, turning landscape images. The tests then pick pixels
 * by drag or D-pad, save and share. Images are built in code so the colour of every pixel is known
 * and each expected value can be worked out.
 */
package com.lorridex.cpicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
	/**
	 * This is the content URI the gallery result points at. The test registers PNG bytes for it on
	 * the shadow content resolver, so reading this URI gives back the built image.
	 */
	static final Uri IMAGE = Uri.parse("content://media/external/images/media/7");

	/** An image w x h, red on its left half and blue on its right. */
	static Bitmap halves(int w, int h) {
		Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		// Blue starts at column w / 2. For w = 40, columns 20 to 39 are blue; with an odd width
		// the middle column is blue.
		for (int x = w / 2; x < w; x++) {
			for (int y = 0; y < h; y++) {
				image.setPixel(x, y, Color.BLUE);
			}
		}
		return image;
	}

	static byte[] png(Bitmap image) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// PNG is lossless, so every pixel decodes back to exactly the colour set; the quality
		// value is ignored for PNG.
		image.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		return bytes.toByteArray();
	}

	/** The Picker that ColorPicker opens once the gallery answered with this image. */
	static Picker openFromGallery(Bitmap image) throws Exception {
		ColorPicker main = AppTest.startApp();
		main.findViewById(R.id.btn_pickgallery).performClick();
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, started.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, started.intent.getData());
		shadowOf(main.getContentResolver()).registerInputStream(IMAGE,
				new ByteArrayInputStream(png(image)));
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(IMAGE));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Picker.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Picker.class, next).setup().get();
	}

	/** A 320 x 470 image, the screen's size, so no scaling: pixel (x, y) is rgb(x, y, 0x80). */
	static Picker openGradient() throws Exception {
		int[] pixels = new int[320 * 470];
		for (int i = 0; i < pixels.length; i++) {
			// `i % 320` is the pixel's x and `i / 320` its y, each wrapped at 256 to stay in
			// channel range. For example, i = 20 * 320 + 100 = 6500 gives rgb(100, 20, 0x80).
			// Values repeat past 255 (y = 300 has green 44), so the tests pick points below 256.
			pixels[i] = Color.rgb(i % 320 % 256, i / 320 % 256, 0x80);
		}
		return openFromGallery(Bitmap.createBitmap(pixels, 320, 470, Bitmap.Config.ARGB_8888));
	}

	/** The picker shows a 235 x 470 image, red at one point and blue at the other. */
	static void assertShown(Picker picker, int redX, int redY, int blueX, int blueY) {
		// This reads the Bitmap set on the ImageView itself, so it checks the scaled and turned
		// image rather than how it is laid out on screen.
		Bitmap shown = ((BitmapDrawable) picker.mImage.getDrawable()).getBitmap();
		assertEquals(235, shown.getWidth());
		assertEquals(470, shown.getHeight());
		assertEquals(Color.RED, shown.getPixel(redX, redY));
		assertEquals(Color.BLUE, shown.getPixel(blueX, blueY));
	}

	static void drag(Picker picker, int x, int y) {
		// Only a move event is sent, with no down before it and zero times; the tests rely on
		// Picker picking on move events alone.
		picker.mImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
	}

	@Test
	public void cameraPhotoOpensPickerScaled() throws Exception {
		ColorPicker main = AppTest.startApp();
		main.findViewById(R.id.btn_pickcamera).performClick();
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
		// The capture intent names the file the photo must be written to. The test writes the PNG
		// there before answering with an empty result, so the picture can only come from that
		// file.
		Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		FileOutputStream file = new FileOutputStream(new File(output.getPath()));
		file.write(png(halves(40, 80)));
		file.close();
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
		Intent next = shadowOf(main).getNextStartedActivity();
		// portrait 40 x 80 fits the 320 x 470 screen at 235 x 470
		assertShown(Robolectric.buildActivity(Picker.class, next).setup().get(), 50, 200, 180, 200);
	}

	/**
	 * After the quarter turn, 80 x 40 becomes 40 x 80 and is scaled to 235 x 470. Point (100, 50)
	 * lies in the top half and is red; (100, 400) lies in the bottom half and is blue.
	 */
	@Test
	public void galleryImageOpensPickerRotatedAndScaled() throws Exception {
		// landscape 80 x 40 is turned a quarter: its left half, red, comes on top
		assertShown(openFromGallery(halves(80, 40)), 100, 50, 100, 400);
	}

	@Test
	public void cancelledGalleryOpensNothing() throws Exception {
		ColorPicker main = AppTest.startApp();
		main.findViewById(R.id.btn_pickgallery).performClick();
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// A cancelled result carries null data; ColorPicker must start nothing in reply.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		// the last activity started is still the gallery: no Picker
		assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void dragPicksPixelUnderFingerAndIgnoresPointsOutside() throws Exception {
		Picker picker = openGradient();
		drag(picker, 100, 20);
		// Pixel (100, 20) is rgb(100, 20, 0x80), which is 0x64, 0x14, 0x80, so the hex text is
		// "641480", with no '#' and no alpha.
		assertEquals("641480", picker.mImage.getHexColor());
		Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		picker.mImage.draw(new Canvas(screen));
		// The view is drawn into a screen-sized bitmap. Screen pixel (135, 75), 35 right of and 55
		// below the touch, holds the picked colour. The image there would be rgb(135, 75, 0x80),
		// so the view paints the pick on top of the image.
		assertEquals(Color.rgb(100, 20, 0x80), screen.getPixel(135, 75));
		// x = 400 lies beyond the 320-pixel width. The drag is ignored, and both the colour and
		// `mX` stay at the last valid pick.
		drag(picker, 400, 20);
		assertEquals("641480", picker.mImage.getHexColor());
		assertEquals(100, picker.mImage.mX);
	}

	@Test
	public void dpadMovesPickOnePixel() throws Exception {
		Picker picker = openGradient();
		drag(picker, 100, 20);
		int[] keys = { KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP };
		// Each key moves the pick one pixel. Right gives x 101 = 0x65, down gives y 21 = 0x15,
		// then left and up return to (100, 20), the starting colour.
		String[] picked = { "651480", "651580", "641580", "641480" };
		for (int i = 0; i < keys.length; i++) {
			picker.onKeyDown(keys[i], new KeyEvent(KeyEvent.ACTION_DOWN, keys[i]));
			assertEquals(picked[i], picker.mImage.getHexColor());
		}
	}

	@Test
	public void saveStoresColorAndSavedListShowsIt() throws Exception {
		Picker picker = openGradient();
		drag(picker, 100, 20);
		AppTest.selectMenuItem(picker, "Save");
		assertEquals("Color saved!", ShadowToast.getTextOfLatestToast());
		// The database stores the colour with a '#' prefix, unlike `getHexColor`.
		assertArrayEquals(new String[] { "#641480" }, SavedColorTest.data().selectAllAsArray("color"));
		AppTest.selectMenuItem(picker, "Saved colors");
		Intent next = shadowOf(picker).getNextStartedActivity();
		SavedColor saved = Robolectric.buildActivity(SavedColor.class, next).setup().get();
		// Each row reads as shown text '=' swatch colour; `ff` is the opaque alpha of the parsed
		// colour.
		assertEquals("#641480=ff641480", SavedColorTest.rows(saved));
	}

	@Test
	public void shareSendsPickedColor() throws Exception {
		Picker picker = openGradient();
		drag(picker, 100, 20);
		AppTest.selectMenuItem(picker, "Share");
		// The started activity is a chooser; the send intent is held in its EXTRA_INTENT, and its
		// text is the share string followed by the colour with '#'.
		Intent send = shadowOf(picker).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(picker.getString(R.string.share) + "#641480", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
