package com.lorridex.cpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ColorSplash extends Activity {

	// Set the thread timeout
	int _splashTime = 2000;
	boolean _active = true;
	boolean _chStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.color_splash);

		// Initialize a thread
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Loop until splashtime being reached
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							// Set the time 100 ms at each step
							waited += 100;
						}
					}

				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// start the color picker activity
					if (!_chStarted) {
						// The finally block also runs after an interrupt, so the picker starts
						// either way; _chStarted prevents a second launch.
						startColorPicker();
					}
					finish();
				}
			}
		};

		splashThread.start();

	}

	/**
	 * 
	 * Start the colorpicker activity
	 */
	public void startColorPicker() {
		Intent i = new Intent(this, ColorPicker.class);
		startActivityForResult(i, 0);
		_chStarted = true;

	}
}
