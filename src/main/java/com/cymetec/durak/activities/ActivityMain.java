/*
 * Shows one Game and turns taps into moves: a card tap calls Game.play, the button takes or ends
 * the round, and after each accepted move afterMove lets the phone answer in mode 0, then refresh
 * rebuilds every view from the game's lists. No view state is kept between refreshes. The bitmaps
 * come from the static cardDrawer, which onCreate reads at once, so it must exist before this
 * activity starts.
 */
package com.cymetec.durak.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymetec.durak.Card;
import com.cymetec.durak.CardDrawer;
import com.cymetec.durak.Game;
import com.cymetec.durak.MyStaff;
import com.cymetec.durak.R;

import java.util.Random;

/**
 * The game. Mode 0 is against the phone, mode 1 two people passing the device: the hand of the
 * player to move shows at the bottom, the other as backs at the top.
 */
public class ActivityMain extends Activity
{
	/** Made by ActivityStart's background task. */
	public static CardDrawer cardDrawer;
	
	/**
	 * Each activity shuffles and deals a new game when it is made, before onCreate runs.
	 */
	Game game = new Game(new Random());
	int mode;
	String[] players;
	LinearLayout llTop, llTable, llBottom;
	ImageView ivDeck, ivTrump;
	TextView tvStatus;
	Button btnAction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
		mode = getIntent().getIntExtra(MyStaff.EXTRA_MODE, 0);
		players = getResources().getStringArray(
				mode == 0 ? R.array.players_phone : R.array.players_friends);
		llTop = findViewById(R.id.llTop);
		llTable = findViewById(R.id.llTable);
		llBottom = findViewById(R.id.llBottom);
		ivDeck = findViewById(R.id.ivDeck);
		ivTrump = findViewById(R.id.ivTrump);
		tvStatus = findViewById(R.id.tvStatus);
		btnAction = findViewById(R.id.btnAction);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Hagin_Caps_Medium.ttf");
		tvStatus.setTypeface(tf);
		btnAction.setTypeface(tf);
		btnAction.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The button is visible only while attack cards lie on the table and the game is
				// not over (see refresh), so it never ends an empty round.
				if (game.unbeaten())
					game.take();
				else
					game.done();
				afterMove();
			}
		});
		
		ivDeck.setImageBitmap(cardDrawer.getBack());
		ivTrump.setImageBitmap(cardDrawer.getCard(game.trumpCard));
		refresh();
	}
	
	void afterMove()
	{
		if (mode == 0)
			game.phoneAnswer();
		refresh();
	}
	
	void refresh()
	{
		// In mode 0 the person's hand always stays at the bottom; in mode 1 the hand of whoever is
		// to move goes there, so after each move the device shows the other player's hand.
		int bottom = mode == 0 ? 0 : game.toMove();
		llTop.removeAllViews();
		for (int i = 0; i < game.hands[1 - bottom].size(); i++)
			llTop.addView(cardView(cardDrawer.getBack()));
		llBottom.removeAllViews();
		for (final Card c : game.hands[bottom])
		{
			ImageView iv = cardView(cardDrawer.getCard(c));
			iv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// play refuses a card the rules do not allow and changes nothing, so no answer
					// or redraw follows.
					if (game.play(c))
						afterMove();
				}
			});
			llBottom.addView(iv);
		}
		
		// Each attack card with its cover shifted over it.
		llTable.removeAllViews();
		for (int i = 0; i < game.attack.size(); i++)
		{
			FrameLayout pair = new FrameLayout(this);
			pair.addView(cardView(cardDrawer.getCard(game.attack.get(i))));
			if (i < game.cover.size())
			{
				ImageView iv = cardView(cardDrawer.getCard(game.cover.get(i)));
				// Each cover sits half a card right and a quarter card down from its attack card;
				// the padding below leaves that room so the next pair does not overlap it.
				iv.setTranslationX(Card.CARD_WIDTH / 2f);
				iv.setTranslationY(Card.CARD_HEIGHT / 4f);
				pair.addView(iv);
			}
			pair.setPadding(0, 0, Card.CARD_WIDTH / 2, Card.CARD_HEIGHT / 4);
			llTable.addView(pair);
		}
		
		// The trump card is the last card of the deck: with one card left only the trump shows,
		// with none neither does.
		ivDeck.setVisibility(game.deck.size() > 1 ? View.VISIBLE : View.INVISIBLE);
		ivTrump.setVisibility(game.deck.isEmpty() ? View.INVISIBLE : View.VISIBLE);
		btnAction.setText(game.unbeaten() ? R.string.take : R.string.done);
		// Hidden on an empty table, where neither take nor done is a move, and once the game is
		// over.
		btnAction.setVisibility(game.over || game.attack.isEmpty() ? View.INVISIBLE : View.VISIBLE);
		if (!game.over)
			tvStatus.setText(getString(R.string.status_move, players[game.toMove()]));
		else if (game.durak < 0)
			tvStatus.setText(R.string.status_draw);
		else
			tvStatus.setText(getString(R.string.status_durak, players[game.durak]));
	}
	
	ImageView cardView(Bitmap bitmap)
	{
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(bitmap);
		// A dark frame tells cards side by side apart.
		iv.setBackgroundColor(Color.BLACK);
		iv.setPadding(1, 1, 1, 1);
		iv.setLayoutParams(new LinearLayout.LayoutParams(Card.CARD_WIDTH, Card.CARD_HEIGHT));
		return iv;
	}
}
