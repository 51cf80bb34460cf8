/*
 * Robolectric tests of the app's entry points, plus two helpers the other test classes reuse.
 * `startApp` follows the launcher intent to the splash screen, waits until the splash finishes,
 * and builds the main screen from the intent the splash started. `selectMenuItem` drives an
 * options menu without a real window or tap. Each test here checks the launch path, or one menu
 * action on the main screen.
 */
package com.lorridex.cpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Starts the app from its launcher entry and gives the main screen that the splash opens. */
	static ColorPicker startApp() throws InterruptedException {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lorridex.cpicker");
		assertEquals(ColorSplash.class.getName(), launch.getComponent().getClassName());
		ColorSplash splash = Robolectric.buildActivity(ColorSplash.class, launch).setup().get();
		// This gives the splash up to 50 polls of 100 ms, about five seconds of real time, to
		// begin finishing. The looper idle that follows then runs anything queued on the main
		// thread, so `isFinishing` is checked only after both.
		for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ColorPicker.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ColorPicker.class, next).setup().get();
	}

	/** Chooses the options menu item with this title, as a user's tap does. */
	static void selectMenuItem(Activity activity, String title) {
		// The PopupMenu only supplies an empty Menu to fill. The activity's own
		// `onCreateOptionsMenu` fills it, and `onMenuItemSelected` with the options panel feature
		// dispatches the item the way a tap would.
		Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			// Titles are compared exactly with the item's displayed text, so the first item whose
			// title matches is chosen.
			if (title.equals(menu.getItem(i).getTitle().toString())) {
				activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
				return;
			}
		}
		fail("no menu item " + title);
	}

	@Test
	public void launchOpensMainScreen() throws Exception {
		startApp();
	}

	@Test
	public void aboutShowsDialog() throws Exception {
		selectMenuItem(startApp(), "About");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("About this app", shadowOf(dialog).getTitle().toString());
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		String text = ((TextView) content.getChildAt(0)).getText().toString();
		// The dialog's first content child is taken as its message view. Only the start of the
		// text is checked, so the rest of the About text can change without breaking this test.
		assertTrue(text, text.startsWith("Color Picker\nPick a color"));
	}

	@Test
	public void exitFinishesMainScreen() throws Exception {
		ColorPicker main = startApp();
		selectMenuItem(main, "Exit");
		assertTrue(main.isFinishing());
	}
}
