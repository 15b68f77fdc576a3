/*
 * A seek bar that draws a scaled tile bitmap repeatedly across its filled part; since super.onDraw
 * is not called, no standard track or thumb is drawn. initialize sizes the bar from
 * ActivityStart.screenWidth, so it must run after that field is set and after the view has layout
 * params.
 */
package com.cymetec.durak.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.cymetec.durak.R;

public class CustomProgressbar extends SeekBar
{
	Bitmap filler;
	Paint bmpPaint = new Paint();
	int tileWidth, tileHeight;
	Paint textPaint = new Paint();
	
	private void init(Context c)
	{
		filler = BitmapFactory.decodeResource(c.getResources(), R.drawable.clip_progress);
		if (!isInEditMode())
			textPaint.setShadowLayer(2.0f, 0.0f, 0.0f, Color.WHITE);
		textPaint.setColor(Color.BLUE);
		textPaint.setTextSize(10);
	}
	
	public void initialize()
	{
		// The bar is about 35% of the screen width: 800 gives 280, with tiles 35 wide and 57 high
		// (35*1.63 truncated), and the bar is as tall as one tile. A width of 0 falls back to 200.
		int w = (int)(ActivityStart.screenWidth * 1.05/3.0);
		if (w == 0)
			w = 200;
		getLayoutParams().width = w;
		
		tileWidth = getLayoutParams().width/8;
		tileHeight = (int)(tileWidth * 1.63);
		getLayoutParams().height = tileHeight;
	}
	
	public CustomProgressbar(Context context)
	{
		super(context);
		init(context);
	}
	
	public CustomProgressbar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	
	public CustomProgressbar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		if (!isInEditMode())
		{
			int w = getWidth();
			// The tile is rescaled from the original bitmap on every draw.
			Bitmap tile = Bitmap.createScaledBitmap(filler, tileWidth, tileHeight, true);
			// The filled width scales with progress. At width 280 and progress 50 of 100, pos is
			// 140 and tiles start at x 5, 40, 75 and 110; no tile starts at or past pos, though
			// the last one may extend beyond it.
			int pos = w * getProgress() / getMax();
			for (int i =5; i < pos; i+=tile.getWidth())
				canvas.drawBitmap(tile, i, 0, bmpPaint);
			Rect r = new Rect(0, 0, 0, 0);
			if (!isInEditMode())
				textPaint.getTextBounds("" + getProgress(), 0, (""+getProgress()).length(), r);
		}
	}
	
}
