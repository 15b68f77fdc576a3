/*
 * Checks Game's rules on chosen hands: deal replaces the hands and deck of a fresh seeded game
 * with player 0 attacking, and play plays the player's first card, asserting it is accepted. t
 * gives a trump of a rank, p and o cards of the next two suits.
 */
package com.cymetec.durak;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import org.junit.Test;

import java.util.List;
import java.util.Random;

public class GameTest
{
	/**
	 * deal rebuilds the game with the same seed, so the trump is unchanged and cards made by t, p
	 * and o before a deal still have the right suits.
	 */
	Game g = new Game(new Random(1));
	
	/** Trumps and two plain suits. */
	Card t(int rank)
	{
		return new Card(g.trump, rank);
	}
	
	Card p(int rank)
	{
		return new Card((g.trump + 1) % 4, rank);
	}
	
	Card o(int rank)
	{
		return new Card((g.trump + 2) % 4, rank);
	}
	
	/** Sets the hands and the deck; player 0 attacks. */
	void deal(List<Card> h0, List<Card> h1, Card... deck)
	{
		g = new Game(new Random(1));
		g.hands[0].clear();
		g.hands[0].addAll(h0);
		g.hands[1].clear();
		g.hands[1].addAll(h1);
		g.deck.clear();
		g.deck.addAll(asList(deck));
	}
	
	void play(int player)
	{
		assertTrue(g.play(g.hands[player].get(0)));
	}
	
	@Test
	public void covering()
	{
		assertTrue(g.beats(p(10), p(9)));
		assertTrue(g.beats(t(6), p(9)));
		assertFalse(g.beats(p(8), p(9)));
		assertFalse(g.beats(o(14), p(9)));
		assertFalse(g.beats(t(7), t(8)));
	}
	
	@Test
	public void throwIn()
	{
		Card e = p(10), f = o(12);
		deal(asList(p(9), e, t(9), f), asList(p(12), t(12)));
		play(0);
		play(1);
		// Only ranks on the table.
		assertFalse(g.play(e));
		// Hand 0 is now e, t(9), f, so this plays t(9), whose rank 9 is already on the table,
		// while e's 10 is not.
		assertTrue(g.play(g.hands[0].get(1)));
		play(1);
		// Not more unbeaten cards than the defender holds.
		assertFalse(g.canPlay(f));
		g.hands[1].add(t(13));
		assertTrue(g.canPlay(f));
		// At most six attack cards.
		g.attack.addAll(asList(e, e, e, e));
		g.cover.addAll(asList(e, e, e, e));
		assertFalse(g.canPlay(f));
	}
	
	@Test
	public void takeGivesDefenderTheTableAndAttackerAttacksAgain()
	{
		deal(asList(p(6), o(7)), asList(p(7), p(14)), t(6));
		play(0);
		play(1);
		play(0);
		g.take();
		assertTrue(g.attack.isEmpty() && g.cover.isEmpty());
		// The defender keeps p(14) and takes the three table cards, 4 in all; the attacker, left
		// empty, draws the only deck card.
		assertEquals(4, g.hands[1].size());
		assertEquals(1, g.hands[0].size());
		assertEquals(0, g.attacker);
	}
	
	@Test
	public void doneDiscardsAndSwapsAfterAttackerDrawsFirst()
	{
		Card x = t(6), y = t(7);
		deal(asList(p(6)), asList(p(7), p(8)), x, y);
		play(0);
		play(1);
		g.done();
		assertTrue(g.attack.isEmpty() && g.cover.isEmpty());
		// Attacker 0 draws both deck cards before the defender, who is left with p(8) alone.
		assertEquals(asList(x, y), g.hands[0]);
		assertEquals(1, g.hands[1].size());
		assertEquals(1, g.attacker);
		assertFalse(g.over);
	}
	
	@Test
	public void endsWithDurakOrDraw()
	{
		deal(asList(p(6)), asList(p(7), p(8)));
		play(0);
		play(1);
		g.done();
		assertTrue(g.over);
		assertEquals(1, g.durak);
		assertFalse(g.play(g.hands[1].get(0)));
		
		deal(asList(p(6)), asList(p(7)));
		play(0);
		play(1);
		g.done();
		assertTrue(g.over);
		assertEquals(-1, g.durak);
	}
	
	@Test
	public void phoneChoices()
	{
		Card p8 = p(8), t6 = t(6), t9 = t(9), o7 = o(7);
		deal(asList(p(6), o(8)), asList(t6, p(14), p8, t9, o7), o(9), t(10));
		// Covers with its lowest fitting card, a non-trump before a trump.
		play(0);
		// p(8) is valued 8 against 26 for t(6), so the plain card covers.
		g.phoneAnswer();
		assertSame(p8, g.cover.get(0));
		play(0);
		g.phoneAnswer();
		assertSame(t6, g.cover.get(1));
		// Attacks with its lowest non-trump, throws in a rank on the table, then says Done.
		g.done();
		// After done, player 0 draws o(9) and t(10); the phone, now attacking, leads o(7), its
		// lowest value.
		g.phoneAnswer();
		assertSame(o7, g.attack.get(0));
		play(0);
		g.phoneAnswer();
		assertSame(t9, g.attack.get(1));
		play(0);
		g.phoneAnswer();
		// Holding only p(14), whose rank is not on the table, the phone says Done, which swaps the
		// attack back to 0 and ends the game with the phone holding a card.
		assertTrue(g.attack.isEmpty());
		assertEquals(0, g.attacker);
		// Takes when it cannot cover.
		deal(asList(p(14), p(13)), asList(p(6)), o(6));
		play(0);
		g.phoneAnswer();
		assertEquals(2, g.hands[1].size());
		assertEquals(0, g.toMove());
	}
}
