/*
 * ImageView that, after the first touch, overlays a box near the picked point showing that pixel's
 * color, hex code and RGB values. Touch events and Picker's d-pad handler both call drawPopup.
 * drawPopup reads the pixel from the static ColorPicker.mBitmap, using view coordinates as bitmap
 * coordinates, stores the point, color and hex string, and then invalidates so onDraw repaints.
 */
package com.lorridex.cpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PickerView extends ImageView{
	/**
	 * Display density; box size, margin, text size and text offsets are multiplied by it so they
	 * keep a similar physical size across screens.
	 */
	final float scale = getResources().getDisplayMetrics().density;
	private boolean isTouched = false;
	private int mColor = 0xff000000;
	public int mX = 0;
	public int mY = 0;
	private int MARGIN_TOP = (int)(50*scale);
	private int SIZE = (int)(80*scale);
	private String mHexStr;
	Paint paint = new Paint();
	Rect r = new Rect();

	public Bitmap image_bitmap;

	public PickerView(Context ctx, AttributeSet attrs){
		super(ctx, attrs);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Once set, onDraw paints the box on every redraw.
		if(isTouched == false)	isTouched = true;
		final int action = event.getAction();
		final int x = (int)event.getX();
		final int y = (int)event.getY();

		switch(action){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		try {
			drawPopup(x, y);
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
		return true;
	}

	public void drawPopup(int x, int y){
		try {
			// getPixel throws for coordinates outside the bitmap; the catch then leaves the
			// previous point, color and hex unchanged.
			mColor = ColorPicker.mBitmap.getPixel(x, y);
			mX = x;
			mY = y;
			// Example: 0xFF336699 gives FF336699, and dropping the first two characters removes
			// the alpha byte, leaving 336699.
			mHexStr = Integer.toHexString(mColor).toUpperCase();
			mHexStr = mHexStr.substring(2, mHexStr.length());
			invalidate();
		} catch (Exception e) {
			// do nothing
		}


	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		if(isTouched == true){
			float[] mHSV = new float[3];
			Color.colorToHSV(mColor, mHSV);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLACK);
			// The box goes below the point when there is no room above it. Example at density 2:
			// SIZE is 160 and the margin is 100, so a point at y=150 (under 260) gets a box from
			// y=250 to 410, while y=400 gets one from 140 to 300. A line joins the point to the
			// box's near edge.
			if(mY < SIZE+MARGIN_TOP){
				r.set(mX - SIZE /2, mY + MARGIN_TOP,
						mX + SIZE/ 2, mY +SIZE + MARGIN_TOP);
				canvas.drawLine(mX, mY, r.left + SIZE/2, r.top, paint);
			}else{
				r.set(mX - SIZE /2, mY - SIZE - MARGIN_TOP,
						mX + SIZE/ 2, mY - MARGIN_TOP);
				canvas.drawLine(mX, mY, r.left + SIZE/2, r.bottom, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(mColor);
			canvas.drawRect(r, paint);

			paint.setColor(Color.WHITE);
			// Text is black on bright colors (HSV value above 0.5) and white on dark ones.
			if(mHSV[2] > 0.5){
				paint.setColor(Color.BLACK);
			}
			paint.setTextSize(12 * scale);
			// Lines are placed upward from the box bottom at 5, 25, 45 and 65 scaled pixels, so
			// the hex sits lowest with B, G and R stacked above it.
			canvas.drawText("#"+mHexStr, r.left + 5*scale, r.bottom-5*scale, paint);
			
			canvas.drawText("R: "+Color.red(mColor), r.left + 5*scale, r.bottom-65*scale, paint);
			canvas.drawText("G: "+Color.green(mColor), r.left + 5*scale, r.bottom-45*scale, paint);
			canvas.drawText("B: "+Color.blue(mColor), r.left + 5*scale, r.bottom-25*scale, paint);
			
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLACK);
			canvas.drawRect(r, paint);
		}
		

	}
	public String getHexColor(){
		return mHexStr;
	}

	
}
