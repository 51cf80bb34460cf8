/*
 * Lists saved colors from DataHelper through a ColorCursorAdapter. A long press shares or deletes
 * one entry, and the options menu deletes them all. makeList rebuilds everything: a new
 * DataHelper, parallel arrays of color values and row ids, and a managed cursor. It runs on create
 * and after every delete, so the list and the arrays stay in step.
 */
package com.lorridex.cpicker;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class SavedColor extends ListActivity {
	private DataHelper dh;
	/**
	 * Parallel arrays indexed by list position; colorId holds the row id passed to delete.
	 */
	String[] color, colorId;
	ColorCursorAdapter adapter;
	int colorindex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorsaved);

		makeList();
		ListView lv = getListView();
		registerForContextMenu(lv);
		setTitle("Saved color");

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.saved_color_menu, menu);
		return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		if (v == getListView()) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			// Kept here because onContextItemSelected receives only the menu item; it indexes
			// color and colorId there, so both arrays must list rows in cursor order.
			colorindex = info.position;

			String[] menuItems = { "Share", "Delete" };
			for (int i = 0; i < menuItems.length; i++) {
				// Item ids 0 and 1 are matched as Share and Delete in onContextItemSelected.
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}

	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 0) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(
					R.string.share) + color[colorindex]);
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Select media"));
		} else if (item.getItemId() == 1) {
			dh.delete("" + colorId[colorindex]);
			makeList();
			return false;
		} else {
			return false;
		}
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.deleteall:
			dh.deleteAll();
			makeList();
			return true;
		default:
			return false;
		}
	}

	public void makeList() {
		// A fresh helper is created on every rebuild and replaces the one used for deletes.
		dh = new DataHelper(this);
		color = dh.selectAllAsArray("color");
		colorId = dh.selectAllAsArray("_id");
		String[] from = new String[] { "color" };
		int[] to = new int[] { R.id.text1 };

		Cursor c = dh.getTableContent();
		startManagingCursor(c);
		adapter = new ColorCursorAdapter(this, R.layout.list_row, c, from,
				to, color);

		setListAdapter(adapter);

	}

}
