/*
 * Shows the image prepared by ColorPicker in a PickerView, taking it from the static
 * ColorPicker.mBitmap. Touches on the view and d-pad presses move the picked point. The options
 * menu saves the current pick through DataHelper, opens SavedColor or shares the hex code as plain
 * text; saving and sharing both need a pick first.
 */
package com.lorridex.cpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

public class Picker extends Activity {
	PickerView mImage;
	PopupInfoView mPopup;
	/**
	 * Created in onCreate and used by the save menu item.
	 */
	DataHelper dh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picker);
		dh = new DataHelper(this);
		
		mImage = (PickerView)findViewById(R.id.p_img);
		// show picked image
		mImage.setImageBitmap(ColorPicker.mBitmap);


		Toast.makeText(this, "Touch screen to pick a color", Toast.LENGTH_SHORT).show();

	}

	// handle movement using dpad
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each d-pad press moves the point one pixel from PickerView's last valid position; a move
		// off the bitmap is swallowed in drawPopup, so the point stays put. Other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			mImage.drawPopup(mImage.mX + 1, mImage.mY);
			
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			mImage.drawPopup(mImage.mX, mImage.mY + 1);
			
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			mImage.drawPopup(mImage.mX - 1, mImage.mY);
			
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			mImage.drawPopup(mImage.mX, mImage.mY - 1);
			
		}else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
	// show menu item
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.picker_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
			// menu Item selector
			switch (item.getItemId()) {
			// save the picked color
			case R.id.save:
				// getHexColor stays null until a pixel has been read, so saving before any pick
				// only shows the hint.
				if (mImage.getHexColor() == null) {
					Toast.makeText(this, "Touch screen to pick a color", Toast.LENGTH_SHORT).show();
					break;
				}
				// Stored with a leading # so saved values read like #336699.
				dh.insert("#"+mImage.getHexColor());
				
				Toast.makeText(this, "Color saved!", Toast.LENGTH_SHORT).show();
				break;
			// open saved color activity
			case R.id.viewsaved:
				Intent i = new Intent(this, SavedColor.class);
				startActivity(i);
				break;
			case R.id.pickershare:
				if (mImage.getHexColor() == null) {
					Toast.makeText(this, "Touch screen to pick a color", Toast.LENGTH_SHORT).show();
					break;
				}
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The shared text is the share string resource followed directly by the hex code.
				sendIntent.putExtra(Intent.EXTRA_TEXT, getResources()
						.getString(R.string.share) + "#"+mImage.getHexColor());
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Select media"));
				break;
			default:
				return false;
			}
			return true;
	}
	
}
