/*
 * Builds all 36 face bitmaps once, each a mutable copy of one scaled blank face with its rank and
 * suit symbol written in the top-left corner, and keeps one scaled back; ActivityMain fetches them
 * by card. The array index is suit * 9 + (rank - 6), the same order Game builds its deck in.
 */
package com.cymetec.durak;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.cymetec.durak.activities.CustomProgressbar;

/**
 * Makes the bitmaps of the 36 cards and of the card back at the given size, advancing the progress
 * bar with each card.
 */
public class CardDrawer
{
	static final String[] RANKS = {"6", "7", "8", "9", "10", "J", "Q", "K", "A"};
	static final String[] SUITS = {"\u2660", "\u2663", "\u2665", "\u2666"};
	
	Bitmap[] cards = new Bitmap[36];
	Bitmap back;
	
	public CardDrawer(Context ctx, CustomProgressbar progress, int width, int height)
	{
		Resources res = ctx.getResources();
		Bitmap face = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(res, R.drawable.card_face), width, height, true);
		back = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(res, R.drawable.card_back), width, height, true);
		progress.setMax(cards.length);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(height / 5f);
		for (int i = 0; i < cards.length; i++)
		{
			// Hearts and diamonds are red.
			paint.setColor(i / 9 >= 2 ? Color.RED : Color.BLACK);
			// copy with mutable true gives a bitmap a Canvas can draw on, and keeps the shared
			// face blank for the next card.
			cards[i] = face.copy(Bitmap.Config.ARGB_8888, true);
			Canvas canvas = new Canvas(cards[i]);
			canvas.drawText(RANKS[i % 9], width / 10f, height / 5f, paint);
			canvas.drawText(SUITS[i / 9], width / 10f, height * 2 / 5f, paint);
			progress.setProgress(i + 1);
		}
	}
	
	public Bitmap getCard(Card card)
	{
		// Example: the queen of hearts, suit 2 rank 12, is 2 * 9 + 12 - 6 = 24, the cell drawn
		// with RANKS[24 % 9] = "Q" and SUITS[24 / 9], the heart.
		return cards[card.suit * 9 + card.rank - 6];
	}
	
	public Bitmap getBack()
	{
		return back;
	}
}
