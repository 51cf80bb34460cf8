package com.lorridex.cpicker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.SimpleCursorAdapter;

/** Shows each saved colour's text and paints its swatch with that colour. */
public class ColorCursorAdapter extends SimpleCursorAdapter {
	private String[] colors;

	public ColorCursorAdapter(Context context, int layout, Cursor c,
			String[] from, int[] to, String[] colors) {
		super(context, layout, c, from, to);
		this.colors = colors;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		super.bindView(view, context, cursor);
		View swatch = view.findViewById(R.id.colordesc);
		try {
			// colors must hold one entry per cursor row, in the cursor's order. Only text that is
			// no colour is caught; a position past the array still throws.
			swatch.setBackgroundColor(Color.parseColor(colors[cursor.getPosition()]));
		} catch (IllegalArgumentException e) {
			// a text that is no colour gets no swatch
			swatch.setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
