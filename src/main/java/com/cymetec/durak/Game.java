package com.cymetec.durak;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The rules of two-player Durak. Player 0 is the person (player one), player 1 the phone or the
 * second person. The table holds the attack cards and, in the same order, the cards covering them.
 */
public class Game
{
	public final List<Card> deck = new ArrayList<Card>();
	@SuppressWarnings("unchecked")
	public final List<Card>[] hands = new List[] {new ArrayList<Card>(), new ArrayList<Card>()};
	public final List<Card> attack = new ArrayList<Card>();
	public final List<Card> cover = new ArrayList<Card>();
	public final Card trumpCard;
	public final int trump;
	public int attacker;
	public boolean over;
	/** At the end, the player still holding cards, or -1 for a draw. */
	public int durak = -1;
	
	public Game(Random random)
	{
		for (int i = 0; i < 36; i++)
			deck.add(new Card(i / 9, i % 9 + 6));
		Collections.shuffle(deck, random);
		// The last card is turned up and drawn last.
		trumpCard = deck.get(deck.size() - 1);
		trump = trumpCard.suit;
		drawUp();
	}
	
	public int defender()
	{
		return 1 - attacker;
	}
	
	public boolean unbeaten()
	{
		return cover.size() < attack.size();
	}
	
	/** The defender while a card lies unbeaten, else the attacker. */
	public int toMove()
	{
		return unbeaten() ? defender() : attacker;
	}
	
	/** Whether c covers a. */
	public boolean beats(Card c, Card a)
	{
		return c.suit == a.suit ? c.rank > a.rank : c.suit == trump;
	}
	
	public boolean canPlay(Card c)
	{
		if (unbeaten())
			return beats(c, attack.get(cover.size()));
		boolean rankOnTable = attack.isEmpty();
		for (Card t : attack)
			rankOnTable |= t.rank == c.rank;
		for (Card t : cover)
			rankOnTable |= t.rank == c.rank;
		return rankOnTable && attack.size() < 6
				&& attack.size() - cover.size() < hands[defender()].size();
	}
	
	/** Plays c from the hand of the player to move, where the rules allow it. */
	public boolean play(Card c)
	{
		List<Card> hand = hands[toMove()];
		if (over || !hand.contains(c) || !canPlay(c))
			return false;
		hand.remove(c);
		(unbeaten() ? cover : attack).add(c);
		return true;
	}
	
	/** The defender takes the table, and the same attacker attacks again. */
	public void take()
	{
		hands[defender()].addAll(attack);
		hands[defender()].addAll(cover);
		endRound(false);
	}
	
	/** Every card is beaten: the table is discarded and the defender attacks next. */
	public void done()
	{
		endRound(true);
	}
	
	void endRound(boolean swap)
	{
		attack.clear();
		cover.clear();
		drawUp();
		if (swap)
			attacker = defender();
		if (deck.isEmpty() && (hands[0].isEmpty() || hands[1].isEmpty()))
		{
			over = true;
			durak = hands[0].isEmpty() ? (hands[1].isEmpty() ? -1 : 1) : 0;
		}
	}
	
	/** The attacker, then the defender, draws up to six while the deck lasts. */
	void drawUp()
	{
		for (int p : new int[] {attacker, defender()})
			while (hands[p].size() < 6 && !deck.isEmpty())
				hands[p].add(deck.remove(0));
	}
	
	/** The phone plays its lowest fitting card, non-trumps first; else it takes or says Done. */
	public void phoneMove()
	{
		Card best = null;
		for (Card c : hands[toMove()])
			if (canPlay(c) && (best == null || value(c) < value(best)))
				best = c;
		if (best != null)
			play(best);
		else if (unbeaten())
			take();
		else
			done();
	}
	
	int value(Card c)
	{
		return c.suit == trump ? c.rank + 20 : c.rank;
	}
	
	/** Against the phone (player 1) it moves until the person is to move. */
	public void phoneAnswer()
	{
		while (!over && toMove() == 1)
			phoneMove();
	}
}
