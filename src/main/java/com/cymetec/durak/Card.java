package com.cymetec.durak;

/**
 * A playing card: suit 0 to 3 (spades, clubs, hearts, diamonds), rank 6 to 14 (11 jack, 12 queen,
 * 13 king, 14 ace). The card size in pixels is set from the display at start.
 */
public class Card
{
	public static int CARD_WIDTH;
	public static int CARD_HEIGHT;
	
	public final int suit;
	public final int rank;
	
	public Card(int suit, int rank)
	{
		this.suit = suit;
		this.rank = rank;
	}
}
