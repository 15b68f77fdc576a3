package com.cymetec.durak.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plays an animated GIF with a Movie. Where no Movie can be decoded, the GIF's first frame shows as
 * a plain image.
 */
public class GifView extends ImageView
{
	Movie movie;
	boolean playing;
	// The animation's time 0 in uptime, and the time shown.
	long start;
	int position;
	
	public GifView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public void setGif(int resId)
	{
		// The first frame also gives the view its size.
		setImageResource(resId);
		movie = Movie.decodeStream(getResources().openRawResource(resId));
		if (movie != null)
			setLayerType(LAYER_TYPE_SOFTWARE, null);
	}
	
	public void play()
	{
		playing = true;
		start = SystemClock.uptimeMillis() - position;
		invalidate();
	}
	
	public void pause()
	{
		playing = false;
	}
	
	public void stop()
	{
		playing = false;
		position = 0;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (movie == null)
		{
			super.onDraw(canvas);
			return;
		}
		if (playing)
		{
			position = (int) (SystemClock.uptimeMillis() - start);
			invalidate();
		}
		int duration = movie.duration();
		movie.setTime(duration > 0 ? position % duration : 0);
		movie.draw(canvas, 0, 0);
	}
}
