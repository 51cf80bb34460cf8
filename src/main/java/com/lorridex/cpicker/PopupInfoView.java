/*
 * View that draws the same color box as PickerView, but in raw pixels without density scaling. The
 * color comes from the caller instead of being read from a bitmap. Both constructors start it
 * INVISIBLE. drawPopup records the color and point and invalidates; onDraw then paints the box
 * unconditionally.
 */
package com.lorridex.cpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class PopupInfoView extends View{

	private int mColor = 0xff000000;
	private int mX = 0;
	private int mY = 0;
	private int MARGIN_TOP = 50;
	private int SIZE = 80;
	private String mHexStr;
	Paint paint = new Paint();
	Rect r = new Rect();
	
	
	public PopupInfoView(Context context) {
		super(context);
		setVisibility(View.INVISIBLE);
	}
	
	public PopupInfoView(Context contex, AttributeSet attr){
		super(contex, attr);
		setVisibility(View.INVISIBLE);
	}
	
	/**
	 * The caller supplies the color; the hex string drops its first two characters, so 0xFF336699
	 * becomes 336699.
	 */
	public void drawPopup(int color, int x, int y){
		mColor = color;
		mX = x;
		mY = y;
		mHexStr = Integer.toHexString(mColor).toUpperCase();
		mHexStr = mHexStr.substring(2, mHexStr.length());
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		float[] mHSV = new float[3];
		Color.colorToHSV(mColor, mHSV);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		// With the fixed 80-pixel box and 50-pixel margin, points with y under 130 get the box
		// below them and all others get it above, joined by a line to its near edge.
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
		// Black text on colors whose HSV value exceeds 0.5, white otherwise.
		if(mHSV[2] > 0.5){
			paint.setColor(Color.BLACK);
		}
		// Offsets are unscaled pixels: hex 5 above the box bottom, then B, G and R at 25, 45 and
		// 65.
		canvas.drawText("#"+mHexStr, r.left + 5, r.bottom-5, paint);
		canvas.drawText("R: "+Color.red(mColor), r.left + 5, r.bottom-65, paint);
		canvas.drawText("G: "+Color.green(mColor), r.left + 5, r.bottom-45, paint);
		canvas.drawText("B: "+Color.blue(mColor), r.left + 5, r.bottom-25, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		canvas.drawRect(r, paint);
	}
}
