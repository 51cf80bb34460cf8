/*
 * Robolectric tests of the saved-colours list and of DataHelper. Colours are inserted directly
 * through DataHelper, the app is started, and the list is opened from the main screen's button.
 * Rows are then read back through the list adapter, and context-menu and options-menu actions are
 * checked against both the list and the database. `listOpensEmptyWithNothingSaved` relies on the
 * database starting empty in each test.
 */
package com.lorridex.cpicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedColorTest {

	static DataHelper data() {
		// Each call opens a new helper on the same database file, so helpers made in one test see
		// each other's rows.
		return new DataHelper(RuntimeEnvironment.getApplication());
	}

	/** Saves the colours, starts the app and opens the saved list from the main screen's button. */
	static SavedColor openSaved(String... colors) throws Exception {
		DataHelper dh = data();
		for (String color : colors) {
			dh.insert(color);
		}
		ColorPicker main = AppTest.startApp();
		main.findViewById(R.id.btn_saved_color).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		SavedColor saved = Robolectric.buildActivity(SavedColor.class, next).setup().get();
		// This runs work that SavedColor queued on the main thread while starting, before its list
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		return saved;
	}

	/** The list's rows as the user reads them, each "text=swatch colour". */
	static String rows(SavedColor saved) {
		ListView lv = saved.getListView();
		ListAdapter adapter = lv.getAdapter();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing a null convertView makes the adapter build and bind a fresh row, so
			// `bindView` sets the swatch even for rows not laid out on screen.
			View row = adapter.getView(i, null, lv);
			ColorDrawable swatch = (ColorDrawable) row.findViewById(R.id.colordesc).getBackground();
			rows.append(((TextView) row.findViewById(R.id.text1)).getText()).append('=')
					.append(Integer.toHexString(swatch.getColor())).append(' ');
		}
		return rows.toString().trim();
	}

	/** Long-presses a row and chooses an item of its context menu. */
	static void longPressChoose(SavedColor saved, int position, String title) {
		ListView lv = saved.getListView();
		// The child index is used as the row position, which holds while every row is visible and
		// the list is not scrolled. The context menu then shows as an AlertDialog whose list items
		// are the MenuItems.
		lv.showContextMenuForChild(lv.getChildAt(position));
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < items.getCount(); i++) {
			if (title.equals(((MenuItem) items.getItemAtPosition(i)).getTitle().toString())) {
				// There is no break, so every item with a matching title is clicked; the click
				// passes a null view.
				items.performItemClick(null, i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listShowsSavedColorsInOrderWithSwatches() throws Exception {
		SavedColor saved = openSaved("#FF0000", "#00FF00", "#null");
		assertEquals("Saved color", saved.getTitle().toString());
		// "#null" is not a colour, so `parseColor` throws and the adapter leaves its swatch
		// transparent, read back as "0".
		assertEquals("#FF0000=ffff0000 #00FF00=ff00ff00 #null=0", rows(saved));
	}

	@Test
	public void listOpensEmptyWithNothingSaved() throws Exception {
		assertEquals(0, openSaved().getListView().getCount());
	}

	@Test
	public void longPressShareSendsThatColor() throws Exception {
		SavedColor saved = openSaved("#FF0000", "#00FF00");
		longPressChoose(saved, 1, "Share");
		Intent chooser = shadowOf(saved).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(saved.getString(R.string.share) + "#00FF00",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void longPressDeleteRemovesOnlyThatRow() throws Exception {
		SavedColor saved = openSaved("#FF0000", "#00FF00");
		// After the first delete, the remaining row is re-shown at position 0, so the second
		// delete also targets position 0.
		longPressChoose(saved, 0, "Delete");
		assertArrayEquals(new String[] { "#00FF00" }, data().selectAllAsArray("color"));
		assertEquals("#00FF00=ff00ff00", rows(saved));
		longPressChoose(saved, 0, "Delete");
		assertEquals(0, data().selectAllAsArray("color").length);
		assertEquals("", rows(saved));
	}

	@Test
	public void deleteAllEmptiesDatabaseAndList() throws Exception {
		SavedColor saved = openSaved("#FF0000", "#00FF00");
		AppTest.selectMenuItem(saved, "Delete all");
		assertEquals(0, data().selectAllAsArray("_id").length);
		assertEquals(0, saved.getListView().getCount());
	}

	@Test
	public void deleteByIdKeepsTheOthersAndArraysAgreeWithCursor() {
		DataHelper dh = data();
		dh.insert("#111111");
		dh.insert("#222222");
		dh.insert("#333333");
		// Index 1 of the `_id` array is the second row inserted, so only "#222222" is removed.
		dh.delete(dh.selectAllAsArray("_id")[1]);
		// A fresh helper reads back the change, showing the delete reached the database file.
		DataHelper reopened = data();
		String[] colors = reopened.selectAllAsArray("color");
		String[] ids = reopened.selectAllAsArray("_id");
		assertArrayEquals(new String[] { "#111111", "#333333" }, colors);
		Cursor cursor = reopened.getTableContent();
		assertEquals(2, cursor.getCount());
		// `ids[i]`, `colors[i]` and cursor row i agree because all three queries sort by `_id`.
		for (int i = 0; cursor.moveToNext(); i++) {
			assertEquals(ids[i], cursor.getString(cursor.getColumnIndex("_id")));
			assertEquals(colors[i], cursor.getString(cursor.getColumnIndex("color")));
		}
	}
}
