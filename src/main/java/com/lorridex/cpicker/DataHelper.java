/*
 * Keeps the app's saved colours as strings in one SQLite table with an integer `_id` key and a
 * text `color` column. The database is opened for writing once, in the constructor, and that
 * connection serves every call on the object. Colours are added one at a time and removed by id or
 * all at once. Reads sort by `_id`, either as a Cursor over both columns or as one column copied
 * into an array, so arrays taken from different columns line up by index with each other and with
 * the cursor.
 */
package com.lorridex.cpicker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's SQLite store of saved colours, one row a colour, in the order saved. */
public class DataHelper {
	private static final String DATABASE_NAME = "cpicker.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "colors";
	/**
	 * Sorting by the integer primary key returns rows in ascending `_id`, the same order for every
	 * query here.
	 */
	private static final String ORDER = "_id";
	private SQLiteDatabase db;

	public DataHelper(Context context) {
		db = new OpenHelper(context).getWritableDatabase();
	}

	public void insert(String color) {
		ContentValues values = new ContentValues();
		values.put("color", color);
		db.insert(TABLE_NAME, null, values);
	}

	public void delete(String id) {
		db.delete(TABLE_NAME, "_id = ?", new String[] { id });
	}

	public void deleteAll() {
		db.delete(TABLE_NAME, null, null);
	}

	public String[] selectAllAsArray(String column) {
		Cursor cursor = db.query(TABLE_NAME, new String[] { column }, null,
				null, null, null, ORDER);
		// The array is sized from the row count before reading; the loop starts from the cursor's
		// initial position before the first row, so `moveToNext` visits each row once.
		String[] list = new String[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) {
			list[i] = cursor.getString(0);
		}
		cursor.close();
		return list;
	}

	public Cursor getTableContent() {
		return db.query(TABLE_NAME, new String[] { "_id", "color" }, null,
				null, null, null, ORDER);
	}

	private static class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The key column must be named `_id` for Android cursor adapters, which read rows by
			// that column.
			db.execSQL("CREATE TABLE " + TABLE_NAME
					+ " (_id INTEGER PRIMARY KEY, color TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// version 1 is the only one
		}
	}
}
